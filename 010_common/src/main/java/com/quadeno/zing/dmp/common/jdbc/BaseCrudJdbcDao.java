/*
 * Generic CRUD data access over one table, building SQL text at run time and binding every value
 * through JdbcTemplate placeholders. Subclasses supply the id column, whether ids are generated,
 * and two mappings: entity to a column-to-value map for writes, and result-set row to entity for
 * reads. Writes take column names and parameters from the same map iteration, so placeholder order
 * matches value order. Each public operation carries @ApiProfiler and is profiled when the
 * instance is built by Guice.
 */
package com.quadeno.zing.dmp.common.jdbc;

import com.quadeno.zing.dmp.common.interceptor.ApiProfiler;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public abstract class BaseCrudJdbcDao<E, K> extends BaseJdbcDao {
    /**
     * Table name, inserted verbatim into every statement.
     */
    protected String table;

    public BaseCrudJdbcDao(String table, JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate);
        this.table = table;
    }

    @ApiProfiler
    public Number create(E entity) {
        // With table t and field map {name="a", age=3} this builds INSERT INTO t (name,age) VALUES
        // (?,?) with params ["a", 3]; an empty map gives empty column and value lists.
        String sqlFormat = "INSERT INTO " + table + " (%s) VALUES (%s)";
        StringJoiner fieldsNames = new StringJoiner(",");
        StringJoiner valuesPlaceholders = new StringJoiner(",");
        List<Object> params = new ArrayList<>();
        Map<String, Object> dbFields = mapEntityToDbFields(entity);
        dbFields.forEach((fieldName, fieldValue) -> {
            fieldsNames.add(fieldName);
            valuesPlaceholders.add("?");
            params.add(fieldValue);
        });
        String sql = String.format(sqlFormat, fieldsNames.toString(), valuesPlaceholders.toString());
        return executeInsert(sql, params);
    }

    /**
     * Runs the insert; when the id is auto-generated, the statement is prepared
     * to return generated keys and the new id is returned, otherwise the
     * number of affected rows.
     */
    private Number executeInsert(String sql, List<Object> params) {
        if (!autoGenerateId()) {
            return jdbcTemplate.update(sql, params.toArray());
        }

        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(
                conn -> {
                    PreparedStatement ps =
                            conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                    // JDBC parameter indexes start at 1, so list element i binds to position i +
                    // 1.
                    for (int i = 0; i < params.size(); ++i) {
                        ps.setObject(i + 1, params.get(i));
                    }
                    return ps;
                }, keyHolder);
        return keyHolder.getKey();
    }

    @ApiProfiler
    public int update(E entity) {
        String sql = "UPDATE " + table + " SET %s WHERE " + idColumn() + " = ?";
        StringJoiner fieldValuesPlaceholder = new StringJoiner(",");
        List<Object> params = new ArrayList<>();
        Map<String, Object> dbFields = mapEntityToDbFields(entity);
        // The id entry is removed so it is not written in SET, then appended last to bind the
        // WHERE placeholder; e.g. {id=5, name="x"} gives UPDATE t SET name = ? WHERE id = ? with
        // ["x", 5]. The map must be mutable, and without an id entry the id binds as null.
        K id = (K) dbFields.remove(idColumn());
        dbFields.forEach((fieldName, fieldValue) -> {
            fieldValuesPlaceholder.add(fieldName + " = ?");
            params.add(fieldValue);
        });
        params.add(id);
        sql = String.format(sql, fieldValuesPlaceholder.toString());
        return jdbcTemplate.update(sql, params.toArray());
    }

    @ApiProfiler
    public E get(K id) {
        String sql = "SELECT * FROM " + table + " WHERE " + idColumn() + " = ?";
        Object[] params = {id};
        List<E> entities = jdbcTemplate.query(sql, params, (rs, rows) -> mapResultSetToEntity(rs));
        // Returns the first mapped row, or null when no row has that id.
        return CollectionUtils.isNotEmpty(entities) ? entities.get(0) : null;
    }

    @ApiProfiler
    public List<E> multiGet(List<K> ids) {
        // An empty id list returns without querying, since the IN list would otherwise have no
        // placeholders.
        if (ids.isEmpty()) {
            return Collections.emptyList();
        }
        String sql = "SELECT * FROM " + table + " WHERE " + idColumn() + " IN (%s)";
        StringJoiner idsPlaceholder = new StringJoiner(",");
        Object[] idParams = new Object[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            idsPlaceholder.add("?");
            idParams[i] = ids.get(i);
        }
        // E.g. ids [3, 7] give IN (?,?); rows come back in database order, not in ids order, and
        // unknown ids are simply absent.
        sql = String.format(sql, idsPlaceholder);
        List<E> entities = jdbcTemplate.query(sql, idParams, (rs, rows) -> mapResultSetToEntity(rs));
        return CollectionUtils.isNotEmpty(entities) ? entities : Collections.emptyList();
    }

    @ApiProfiler
    public int delete(K id) {
        String sql = "DELETE FROM " + table + " WHERE " + idColumn() + " = ?";
        Object[] params = {id};
        return jdbcTemplate.update(sql, params);
    }

    @ApiProfiler
    public List<E> list(Map<String, Object> filter, OrderBy orderBy, Paging paging) {
        String sql = "SELECT * FROM " + table;
        List<Object> params = new ArrayList<>();
        // Filter entries become equality conditions joined by AND; values are added in
        // filter.values() order, which follows the same map iteration as the keys used in
        // buildWhereClause.
        if (MapUtils.isNotEmpty(filter)) {
            sql += buildWhereClause(filter);
            params.addAll(filter.values());
        }
        // The sort column is quoted and the direction checked, e.g. field name with direction
        // "desc" gives ORDER BY `name` desc.
        if (orderBy != null) {
            sql += String.format(" ORDER BY %s %s",
                    quoteIdentifier(String.valueOf(orderBy.field)),
                    sortDirection(orderBy.direction));
        }
        // paging must be non-null and binds last as offset then count; e.g. filter {status=1} and
        // Paging.of(20, 10) give WHERE `status` = ? ... LIMIT ?, ? with params [1, 20, 10], i.e.
        // rows 21 to 30.
        sql += " LIMIT ?, ?";
        params.addAll(Arrays.asList(paging.offset, paging.limit));
        List<E> entities = jdbcTemplate.query(sql, params.toArray(), (rs, rows) -> mapResultSetToEntity(rs));
        return entities != null ? entities : Collections.emptyList();
    }

    @ApiProfiler
    public int count(Map<String, Object> filter) {
        // COUNT over the id column counts rows with a non-null id; the filter is applied exactly
        // as in list.
        StringBuilder sql = new StringBuilder("SELECT COUNT(" + idColumn() + ") FROM " + table);
        List<Object> params = new ArrayList<>();
        if (MapUtils.isNotEmpty(filter)) {
            sql.append(buildWhereClause(filter));
            params.addAll(filter.values());
        }
        return jdbcTemplate.queryForObject(sql.toString(), params.toArray(), Integer.class);
    }

    /**
     * Produces text like WHERE `a` = ? AND `b` = ?; both callers pass only a non-empty map.
     */
    private String buildWhereClause(Map<String, Object> filter) {
        StringJoiner conditions = new StringJoiner(" AND ");
        filter.keySet().stream().forEach(field -> {
            conditions.add(quoteIdentifier(field) + " = ?");
        });
        return " WHERE " + conditions.toString();
    }

    /**
     * Wraps the name in backticks and doubles any embedded backtick, e.g. a`b becomes `a``b`, so
     * the name cannot close the quoted identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "`" + name.replace("`", "``") + "`";
    }

    /**
     * Null or blank gives an empty string, leaving the database's default order; ASC or DESC in
     * any case pass through trimmed but not upper-cased; anything else throws
     * IllegalArgumentException.
     */
    private static String sortDirection(Object direction) {
        String value = direction == null ? "" : String.valueOf(direction).trim();
        if (value.isEmpty() || "ASC".equalsIgnoreCase(value) || "DESC".equalsIgnoreCase(value)) {
            return value;
        }
        throw new IllegalArgumentException("Invalid sort direction " + value);
    }

    /**
     * Column used in every by-id WHERE clause and removed from the write map in update.
     */
    protected abstract String idColumn();

    /**
     * Chooses executeInsert's path: true returns the generated key, false the affected row count.
     */
    protected abstract boolean autoGenerateId();

    /**
     * Called once per result row by get, multiGet and list.
     */
    protected abstract E mapResultSetToEntity(ResultSet rs) throws SQLException;

    /**
     * update removes the id entry from the returned map, and the map's iteration order fixes
     * column and parameter order.
     */
    protected abstract Map<String, Object> mapEntityToDbFields(E entity);
}
