/*
 * Builds SQL text from clause strings held in fields and runs it on the one connection taken from
 * MysqlService when the instance is created. where, having, groupBy, order and limit each set a
 * single clause, and a later call replaces the earlier one. select, update and delete append the
 * clauses they use, and reset clears all of them. The connection is held until release is called,
 * and ResultSets returned by select are read from that connection.
 */
package com.quadeno.zing.credits.report.mail.model;

import com.quadeno.zing.credits.report.mail.service.MysqlService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;

public class QueryBuilder {

	private static final Logger _logger = Logger.getLogger(QueryBuilder.class);

	/**
	 * No method here changes COLS apart from reset, so select always asks for every column.
	 */
	String COLS = "*";
	String WHERE = "";
	String LIM = "";
	String HAVING = "";
	String GROUP = "";
	String ORDER = "";
	Connection dbConnection = MysqlService.getInstance().getDbConnection();

	public void release() {		
		MysqlService.getInstance().releaseDbConnection(dbConnection);
	}

	public static QueryBuilder getInstance() {
		return new QueryBuilder();
	}

	public void reset() {
		COLS = "*";
		WHERE = "";
		LIM = "";
		HAVING = "";
		GROUP = "";
		ORDER = "";
	}

	public void where(String condition) {
		WHERE = " WHERE " + condition;
	}

	public void having(String condition) {
		HAVING = " HAVING " + condition;
	}

	public void groupBy(String cols) {
		GROUP = " GROUP BY " + cols;
	}

	public void order(String order) {
		// Unlike the other clauses, no keyword is added, so the caller passes the full text, such
		// as "ORDER BY id DESC".
		ORDER = " " + order;
	}

	public void limit(String limit) {
		LIM = " LIMIT " + limit;
	}

	public ResultSet select(String tables) {
		ResultSet rs = null;
		try {
			// The clauses are joined in SQL grammar order. On table "t", where("a=1") and
			// limit("10") give "SELECT * FROM t WHERE a=1 LIMIT 10". On failure, null is returned.
			String sql = "SELECT " + COLS + " FROM " + tables + WHERE + GROUP + HAVING + ORDER + LIM;
			rs = dbConnection.createStatement().executeQuery(sql);
		} catch (SQLException ex) {
			_logger.error(ex.getMessage(), ex);
		}
		return rs;
	}

	public int update(String table, Map<String, Object> data) {
		try {
			int size = data.size();
			String[] keys = new String[size];
			// The keys are copied once so that the column order in the SQL matches the parameter
			// indexes. The keys {name, age} give "UPDATE t SET name=?,age=?" plus WHERE, bound as
			// parameters 1 and 2.
			data.keySet().toArray(keys);
			String sql = "UPDATE " + table + " SET ";
			for (int i = 0; i < size; ++i) {
				if (i > 0) {
					sql += ",";
				}
				sql += keys[i] + "=?";
			}
			sql += WHERE;

			PreparedStatement ps = dbConnection.prepareStatement(sql);
			for (int i = 0; i < size; ++i) {
				ps.setObject(i + 1, data.get(keys[i]));
			}

			// Returns -2 unless exactly one row changed, whether zero rows or several matched. A
			// thrown SQLException gives -1.
			if (ps.executeUpdate() != 1) {
				return -2;
			}

			return 1;
		} catch (SQLException ex) {
			_logger.error(ex.getMessage(), ex);
			return -1;
		}
	}

	public String quote(Object o) {
		// Only an exact String is quoted. Other values use toString, so 5 becomes 5 and O'Brien
		// becomes 'O''Brien'.
		if ("java.lang.String".equals(o.getClass().getName())) {
			// MySQL treats backslash as an escape character, so it is escaped before the quotes
			return "'" + ((String) o).replace("\\", "\\\\").replace("'", "''") + "'";
		}

		return o.toString();
	}

	public int insert(String table, Map<String, Object> data) {
		try {
			int size = data.size();
			String[] keys = new String[size];
			data.keySet().toArray(keys);
			String sql = "INSERT INTO " + table + "(";
			String values = ") VALUES (";
			for (int i = 0; i < size; ++i) {
				if (i > 0) {
					sql += ",";
					values += ",";
				}
				sql += keys[i];
				values += "?";
			}
			// The keys {a, b} on table "t" give "INSERT INTO t(a,b) VALUES (?,?)".
			sql += values + ")";

			PreparedStatement ps = dbConnection.prepareStatement(sql);
			for (int i = 0; i < size; ++i) {
				ps.setObject(i + 1, data.get(keys[i]));
			}
			ps.executeUpdate();

			return 1;
		} catch (SQLException ex) {
			_logger.error(ex.getMessage(), ex);
			return -1;
		}
	}

	/**
	 * Without an earlier where call, WHERE is empty and every row is deleted. Errors are only
	 * logged.
	 */
	public void delete(String table) {
		try {
			String sql = "DELETE FROM " + table + WHERE;
			dbConnection.createStatement().executeUpdate(sql);
		} catch (SQLException ex) {
			_logger.error(ex.getMessage(), ex);
		}
	}
}
