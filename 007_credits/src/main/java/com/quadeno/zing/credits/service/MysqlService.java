package com.quadeno.zing.credits.service;

import com.quadeno.jcore.common.Config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * JDBC connections to the MariaDB (MySQL) server of config section MYSQL {host, port, database,
 * user, password}. Released connections are kept and handed out again while still valid.
 */
public class MysqlService {

	private static final Logger _logger = Logger.getLogger(MysqlService.class);
	private static final MysqlService instance = new MysqlService();
	/**
	 * Released connections waiting for reuse. The concurrent queue lets threads take and return
	 * them without a lock.
	 */
	private final Queue<Connection> idle = new ConcurrentLinkedQueue<Connection>();

	protected MysqlService() {
	}

	public static MysqlService getInstance() {
		return instance;
	}

	/** A connection, or null when the server cannot be reached (the error is logged). */
	public Connection getDbConnection() {
		Connection cn;
		while ((cn = idle.poll()) != null) {
			try {
				// Waits up to 2 seconds for the server to confirm the connection. A dead one is
				// closed and the next is tried.
				if (cn.isValid(2)) {
					return cn;
				}
				cn.close();
			} catch (SQLException ex) {
				// A failing check drops that connection and moves on to the next.
				_logger.warn(ex.getMessage());
			}
		}
		// With no usable idle connection, a new one is opened, with the config read again.
		String url = "jdbc:mariadb://" + Config.getParam("MYSQL", "host") + ":" + Config.getParam("MYSQL", "port")
				+ "/" + Config.getParam("MYSQL", "database");
		try {
			return DriverManager.getConnection(url, Config.getParam("MYSQL", "user"), Config.getParam("MYSQL", "password"));
		} catch (SQLException ex) {
			_logger.error(url + ": " + ex.getMessage(), ex);
			return null;
		}
	}

	public void releaseDbConnection(Connection cn) {
		if (cn != null) {
			// Null is ignored. Nothing caps the queue, so every released connection is kept.
			idle.offer(cn);
		}
	}
}
