/*
 * Keeps an in-memory map of report mailing lists, keyed by app_id and loaded from the
 * app_mailinglist table, and runs a background loop that sends a report for each active list on a
 * fixed period. The static initializer loads the map once. The add and update methods check the
 * map before writing to the table, then reload it so the map follows the table. monitor starts a
 * thread that waits until the configured start time, then each period reloads the map and calls
 * AppReportModel.report for every active entry.
 */
package com.quadeno.zing.credits.report.mail.model;

import com.quadeno.jcore.common.Config;
import com.quadeno.zing.credits.report.mail.service.MysqlService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class AutoDailyReporter {

	private static String SELECT_MAILINGLIST = "SELECT * FROM `app_mailinglist`";
	private static String INSERT_MAILINGLIST = "INSERT INTO `app_mailinglist`(`app_id`, `app_name`, `to`, `cc`, `bcc`, `active`) "
			+ "VALUES (?, ?, ?, ?, ?, ?);";
	private static String UPDATE_MAILINGLIST = "UPDATE `app_mailinglist` SET `app_name` = ?, `to` = ?, `cc` = ?, `bcc` = ?, `active` = ? "
			+ "WHERE `app_id` = ?";

	private static final Logger _logger = Logger.getLogger(AutoDailyReporter.class);
	/**
	 * Never edited in place: refreshMailingList builds a new map and swaps it in, so readers
	 * always see one complete snapshot.
	 */
	private static HashMap<String, ReportMailingList> mailingList;

	static {
		refreshMailingList();
	}

	/**
	 * If the query fails partway, the rows read so far become the new map, or an empty map if none
	 * were read. A duplicate app_id keeps the later row.
	 */
	public static void refreshMailingList() {
		HashMap<String, ReportMailingList> curMailingList = new HashMap<String, ReportMailingList>();
		Connection cn = MysqlService.getInstance().getDbConnection();
		try {
			ResultSet rs = cn.createStatement().executeQuery(SELECT_MAILINGLIST);
			while (rs.next()) {
				ReportMailingList ml = new ReportMailingList();
				ml.setId(rs.getString("app_id"));
				ml.setAppList(rs.getString("app_name"));
				ml.setTo(rs.getString("to"));
				ml.setCc(rs.getString("cc"));
				ml.setBcc(rs.getString("bcc"));
				ml.setActive(rs.getBoolean("active"));

				curMailingList.put(ml.getId(), ml);
			}
		} catch (Exception ex) {
			_logger.error(ex.getMessage(), ex);
		} finally {
			MysqlService.getInstance().releaseDbConnection(cn);
		}

		// Assigned after the connection is released, so a failed load still replaces the map.
		mailingList = curMailingList;
	}

	/**
	 * Returns 1 on success, -1 when the id is already in the map (nothing is written), or -2 when
	 * the insert throws. The map is reloaded after every attempted insert, failed or not.
	 */
	public static int addMailingList(ReportMailingList ml) {
		int eCode = 1;
		if (mailingList.containsKey(ml.getId())) {
			eCode = -1;
		} else {
			Connection cn = MysqlService.getInstance().getDbConnection();
			try {
				PreparedStatement ps = cn.prepareStatement(INSERT_MAILINGLIST);
				ps.setString(1, ml.getId());
				ps.setString(2, ml.getAppList());
				ps.setString(3, ml.getTo());
				ps.setString(4, ml.getCc());
				ps.setString(5, ml.getBcc());
				ps.setBoolean(6, ml.isActive());
				ps.executeUpdate();
			} catch (Exception ex) {
				_logger.error(ex.getMessage(), ex);
				eCode = -2;
			} finally {
				MysqlService.getInstance().releaseDbConnection(cn);
			}

			refreshMailingList();
		}

		return eCode;
	}

	/**
	 * Mirrors addMailingList, but returns -1 when the id is not in the map.
	 */
	public static int updateMailingList(ReportMailingList ml) {
		int eCode = 1;
		if (!mailingList.containsKey(ml.getId())) {
			eCode = -1;
		} else {
			Connection cn = MysqlService.getInstance().getDbConnection();
			try {
				PreparedStatement ps = cn.prepareStatement(UPDATE_MAILINGLIST);
				ps.setString(1, ml.getAppList());
				ps.setString(2, ml.getTo());
				ps.setString(3, ml.getCc());
				ps.setString(4, ml.getBcc());
				ps.setBoolean(5, ml.isActive());
				// The id goes last because the WHERE placeholder is the last ? in the statement.
				ps.setString(6, ml.getId());
				ps.executeUpdate();
			} catch (Exception ex) {
				_logger.error(ex.getMessage(), ex);
				eCode = -2;
			} finally {
				MysqlService.getInstance().releaseDbConnection(cn);
			}

			refreshMailingList();
		}

		return eCode;
	}

	public static ReportMailingList getAppMailingList(String appId) {
		return mailingList.get(appId);
	}

	public static Collection<ReportMailingList> getMailingList() {
		return mailingList.values();
	}

	/**
	 * The config value is in seconds and is turned into milliseconds, so 86400 gives 86,400,000.
	 * It is read once, when the class is initialized.
	 */
	private static final long duration = Long.parseLong(Config.getParam("REPORT", "duration")) * 1000;

	private static void report(long duration) {

		System.out.println("Report monitor started!");

		DateFormat df = new SimpleDateFormat("yyy-MM-dd hh:mm:ss");
		long startTime = System.currentTimeMillis();
		try {
			// If the configured time cannot be read or parsed, the warning is logged and startTime
			// stays at the current time, so the first report runs at once.
			startTime = df.parse(Config.getParam("REPORT", "time")).getTime();
			if (startTime > System.currentTimeMillis()) {
				Thread.sleep(startTime - System.currentTimeMillis());
			} else {
				startTime = System.currentTimeMillis();
			}
		} catch (Exception ex) {
			_logger.warn(ex.getMessage(), ex);
		}

		while (true) {
			refreshMailingList();

			Collection<ReportMailingList> mList = mailingList.values();
			for (ReportMailingList ml : mList) {
				if (ml.isActive()) {
					new AppReportModel(ml).report();
				}
			}

			// The next run is counted from the scheduled start, not from when this run ended, so
			// the schedule does not drift. With a duration of 3,600,000 and a 10 s run, the sleep
			// is about 3,590 s. A run longer than the period gives a sleep of 0.
			startTime += duration;
			try {
				Thread.sleep(Math.max(0, startTime - System.currentTimeMillis()));
			} catch (InterruptedException ex) {
				_logger.warn(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Each call starts one more reporting thread.
	 */
	public static void monitor() {

		new Thread() {
			@Override
			public void run() {
				report(duration);
			}
		}.start();
	}
}
