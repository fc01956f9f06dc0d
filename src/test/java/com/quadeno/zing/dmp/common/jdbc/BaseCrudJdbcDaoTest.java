/*
 * Runs BaseCrudJdbcDao through a small Segment DAO against a local MariaDB database. The table is
 * dropped and recreated on each run and three rows are created. The test then checks reads,
 * update, filtered count, sorted paging, delete, and a sort direction that is refused.
 */
package com.quadeno.zing.dmp.common.jdbc;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class BaseCrudJdbcDaoTest {

    /**
     * Row entity; id stays null until the database assigns one.
     */
    static class Segment {
        Integer id;
        String name;
        int size;

        Segment(Integer id, String name, int size) {
            this.id = id;
            this.name = name;
            this.size = size;
        }
    }

    static class SegmentDao extends BaseCrudJdbcDao<Segment, Integer> {
        SegmentDao(JdbcTemplate jdbc) {
            super("segment", jdbc);
        }

        protected String idColumn() {
            return "id";
        }

        protected boolean autoGenerateId() {
            return true;
        }

        protected Segment mapResultSetToEntity(ResultSet rs) throws SQLException {
            return new Segment(rs.getInt("id"), rs.getString("name"), rs.getInt("size"));
        }

        /**
         * Leaves id out while it is null so the AUTO_INCREMENT column fills it; the LinkedHashMap
         * keeps the column order fixed.
         */
        protected Map<String, Object> mapEntityToDbFields(Segment s) {
            Map<String, Object> fields = new LinkedHashMap<>();
            if (s.id != null) {
                fields.put("id", s.id);
            }
            fields.put("name", s.name);
            fields.put("size", s.size);
            return fields;
        }
    }

    @Test
    public void crudOnMariaDb() {
        JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:mariadb://127.0.0.1:3306/dmplib", "dmplib", "dmplib"));
        jdbc.execute("DROP TABLE IF EXISTS segment");
        jdbc.execute("CREATE TABLE segment (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(32), size INT)");
        SegmentDao dao = new SegmentDao(jdbc);
        // create returns the generated key as a Number.
        int a = dao.create(new Segment(null, "a", 3)).intValue();
        int b = dao.create(new Segment(null, "b", 1)).intValue();
        int c = dao.create(new Segment(null, "c", 3)).intValue();
        assertEquals("b", dao.get(b).name);
        assertEquals(2, dao.multiGet(Arrays.asList(a, c)).size());
        // An empty id list gives an empty result, not an error.
        assertEquals(0, dao.multiGet(Collections.<Integer>emptyList()).size());
        assertEquals(1, dao.update(new Segment(b, "b2", 3)));
        assertEquals("b2", dao.get(b).name);
        Map<String, Object> filter = Collections.singletonMap("size", 3);
        // a and c were created with size 3 and b was updated to size 3, so all three rows match.
        assertEquals(3, dao.count(filter));
        // Names in descending order are c, b2, a; with a page size of 1, page 1 and offset 1 both
        // land on b2.
        List<Segment> page = dao.list(filter, OrderBy.of("name", "DESC"), Paging.of(1, 1));
        assertEquals("b2", page.get(0).name);
        assertEquals(1, page.size());
        assertEquals(1, dao.delete(a));
        assertNull(dao.get(a));
        try {
            // A direction that is not a plain keyword is refused with IllegalArgumentException.
            dao.list(null, OrderBy.of("name", "1; DROP TABLE segment"), Paging.of(0, 1));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
