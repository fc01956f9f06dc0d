/*
 * Gathers transactions to compensate as AdjustData records, either from a one-day MySQL query over
 * month-named tables or from a delimited file. It then acts on them through remote handlers: it
 * credits or adjusts balances, rewrites each user's cached transaction list and marks transaction
 * status in storage. A cache entry is a Base64 serialized Vector of serialized T_Transaction byte
 * arrays: getDataFromXCache reads it, it is changed in place, and putXCache writes it back whole.
 * Most steps log and swallow exceptions per record, so one bad record does not end a batch.
 */
package com.quadeno.zing.credits.compensation.model;

import com.quadeno.jcore.common.Config;
import com.quadeno.zing.credits.compensation.util.Utils;
import com.quadeno.zing.credits.service.MysqlService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.apache.thrift.TException;

import vng.zingme.payment.bo.thrift.AdminHandler;
import vng.zingme.payment.bo.thrift.ObjectSerialize;
import vng.zingme.payment.bo.thrift.SerializeDeserializeHandler;
import vng.zingme.payment.bo.thrift.StorageHandler;
import vng.zingme.payment.bo.thrift.XCache2Handler;
import vng.zingme.payment.thrift.T_TranStat;
import vng.zingme.payment.thrift.T_Transaction;
import vng.zingme.util.LogUtil;
import vng.zingme.xcache2_payment.thrift.TDataResult;
import vng.zingme.xcache2_payment.thrift.TOperationPolicy;

public class CompensationHandler {

	private static final Logger _logger = Logger.getLogger(CompensationHandler.class);

	/**
	 * Each %t conversion consumes its own argument, so getQuery passes the same Calendar ten times
	 * before the status list. A day in month 03 of year YYYY selects tables transactions_YYYY03
	 * and a lastUpdate window over that whole day. HAVING keeps transactions whose summed status
	 * values fall in the comma-separated status string.
	 */
	private static final String FILTER
					= "select tx.agentID, tx.txTime, tx.txID, tx.userID, tx.userName,"
					+ " tx.amount, tx.itemNames, tx.prices, tx.quantities from"
					+ " zingcredits.transactions_%tY%tm tx, zingcredits.transactions_status_%tY%tm   txs "
					+ " where tx.lastUpdate>='%tY-%tm-%td 00:00' and tx.lastUpdate<='%tY-%tm-%td 23:59' and "
					+ "tx.txid=txs.txid and tx.txid!=17971598 and tx.txid!=17971213 GROUP BY tx.txid "
					+ "having sum(txs.txStatus) IN (%s) order by tx.agentID;";

	/**
	 * Used as a String.format pattern that takes the formatted transaction time and the txID
	 * string.
	 */
	private static final String REASON = Config.getParam("COMPENSATION", "reason");

	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	public static String getQuery(long milisecs, String status) {
		Calendar cl = Calendar.getInstance();
		cl.setTimeInMillis(milisecs);
		return String.format(FILTER, cl, cl, cl, cl, cl, cl, cl, cl, cl, cl, status);
	}
	private static DateFormat vdf = new SimpleDateFormat("HH:mm dd/MM/yyy");

	/**
	 * The date is parsed as yyyy-MM-dd in the default time zone. Any error (bad date, SQL failure)
	 * is logged, and the rows read so far are returned, possibly none. Each record's time is the
	 * run time, not the transaction time.
	 */
	public static List<AdjustData> getCompensationList(String date, String status) {
		List<AdjustData> clist = new ArrayList<AdjustData>();
		Connection dbConnection = MysqlService.getInstance().getDbConnection();
		try {
			ResultSet rs = dbConnection.createStatement().executeQuery(getQuery(df.parse(date).getTime(), status));
			while (rs.next()) {
				AdjustData data = new AdjustData();
				data.setUserID(rs.getInt("userID"));
				data.setUserName(rs.getString("userName"));
				// txTime holds epoch seconds; it is cast to long before the multiply so the
				// millisecond value cannot overflow int.
				Date d = new Date((long) rs.getInt("txTime") * 1000);
				data.setReason(
								String.format(REASON, vdf.format(d),
												rs.getString("txID")
								)
				);
				data.setAdjustMoney(rs.getDouble("amount"));
				data.setTime((int) (System.currentTimeMillis() / 1000));
				data.setTxID(rs.getLong("txID"));
				data.setItemsName(rs.getString("itemNames"));
				clist.add(data);
			}
		} catch (Exception ex) {
			_logger.error(ex);
		}
		// Reached on both success and failure, because the try block catches every exception.
		MysqlService.getInstance().releaseDbConnection(dbConnection);
		return clist;
	}
	private static final String SIG = Config.getParam("COMPENSATION", "sig");
	private static final String CLIENT_IP = Config.getParam("COMPENSATION", "clientIP");
	/**
	 * Built when the class loads; a missing or non-numeric port makes class initialization fail,
	 * and the same holds for xcache and stHandler.
	 */
	private static final AdminHandler adHandler
					= AdminHandler.getMainInstance(Config.getParam("COMPENSATION", "host"),
									Integer.parseInt(Config.getParam("COMPENSATION", "port")));

	/**
	 * Each failure is logged with its record, and the loop continues with the next one.
	 */
	public static void processCompensaionList(List<AdjustData> data) {
		for (int i = 0; i < data.size(); i++) {
			AdjustData ad = data.get(i);
			try {
				adHandler.adjustUser(ad.getUserID(), ad.getAdjustMoney(), SIG,
								ad.getReason(), CLIENT_IP, ad.getTime());

			} catch (Exception ex) {
				_logger.error(ad, ex);
			}
		}
	}
	private static final SerializeDeserializeHandler serderhandler = SerializeDeserializeHandler.getMainInstance();

	/**
	 * Rewrites only the first entry that matches both user and txID, replacing its bytes in the
	 * caller's Vector. It returns false when no entry matches.
	 */
	private synchronized static boolean updateTransactionStat(int userID, long tranxID, String desc, Vector<byte[]> _lastCache) {
		for (int i = 0; i < _lastCache.size(); i++) {
			byte[] element = _lastCache.get(i);
			T_Transaction t_Transaction = serderhandler.deserialize(element);
			if (t_Transaction != null && t_Transaction.userID == userID && t_Transaction.txID == tranxID) {
				t_Transaction.responseCode = -103;
				t_Transaction.description = desc;
				_lastCache.set(i, serderhandler.serialize(t_Transaction).clone());
				return true;
			}
		}
		return false;
	}

	/**
	 * Insertion sort into descending txID order. Each element goes before the first placed element
	 * with a smaller txID, so equal IDs keep their input order. Example: 5, 9, 7 gives [5], then
	 * [9,5], then [9,7,5]. The same Vector is cleared, refilled and returned.
	 */
	private synchronized static Vector<byte[]> sortTranx(Vector<byte[]> _lastCache) {
		if (_lastCache.size() > 0) {

			Vector<byte[]> temp = new Vector<byte[]>(_lastCache);
			_lastCache.clear();
			for (int i = 0; i < temp.size(); i++) {
				byte[] element = temp.get(i);
				T_Transaction t_Transaction = serderhandler.deserialize(element);
				byte[] el = null;
				int j = 0;
				for (; j < _lastCache.size(); j++) {
					el = _lastCache.get(j);
					T_Transaction cTranx = serderhandler.deserialize(el);
					if (cTranx.getTxID() < t_Transaction.getTxID()) {
						break;
					}
				}
				_lastCache.insertElementAt(element, j);
			}
		}
		return _lastCache;
	}

	private static void printTranx(Vector<byte[]> _lastCache) {
		if (_lastCache.size() > 0) {
			for (int i = 0; i < _lastCache.size(); i++) {
				byte[] element = _lastCache.get(i);
				T_Transaction t_Transaction = serderhandler.deserialize(element);
				System.out.println(t_Transaction);
			}
		}
	}
	private static XCache2Handler xcache = XCache2Handler.getMainInstance(Config.getParam("XCACHE", "host"),
					Integer.parseInt(Config.getParam("XCACHE", "port")));

	/**
	 * Reads one object from Base64 text. Any class other than Vector, Object[] or byte[] raises
	 * InvalidClassException, which fits the cache layout.
	 */
	private static Object deserialize(String s) throws IOException, ClassNotFoundException {
		byte[] bytes = Base64.decodeBase64(s.getBytes());
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!Vector.class.getName().equals(name)
								&& !Object[].class.getName().equals(name)
								&& !byte[].class.getName().equals(name)) {
					throw new InvalidClassException(name, "Unexpected class in cached data");
				}
				return super.resolveClass(desc);
			}
		};
		return in.readObject();
	}
	private static final ObjectSerialize objSerialize = new ObjectSerialize();
	private static final Object lockObj = new Object();

	/**
	 * Every caller shares one ObjectSerialize, and lockObj makes them use it one at a time.
	 */
	private static String serialize(Object o) {
		String res = "";
		synchronized (lockObj) {
			res = objSerialize.serializeS(o);
		}
		return res;
	}

	/**
	 * Returns null when the cache reports a negative error or any exception occurs; callers treat
	 * null as nothing to do.
	 */
	private static Vector<byte[]> getDataFromXCache(int userID) {

		Vector<byte[]> res = null;
		try {
			TDataResult data = xcache.getData(String.valueOf(userID), TOperationPolicy.OPPOL_NONE);
			if (data.error < 0) {
				res = null;
			} else {
				res = (Vector<byte[]>) deserialize(data.data.value);
			}
		} catch (Exception ex) {
			_logger.error(ex);
			res = null;
		}
		return res;
	}

	static String auth = Config.getParam("XCACHE", "auth");

	/**
	 * Replaces the whole entry with insert-or-update policy; a failed write is only logged and
	 * leaves the old value in place.
	 */
	private static void putXCache(int userID, Vector<byte[]> value) {
		try {
			xcache.put(auth, String.valueOf(userID), serialize(value), TOperationPolicy.OPPOL_INS_OR_UPD);
		} catch (Exception ex) {
			_logger.error(ex);
		}
	}

	/**
	 * Read-modify-write per record. The vector is written back even when updateTransactionStat
	 * finds no matching transaction.
	 */
	public static void processUpdateCache(List<AdjustData> data) {
		for (int i = 0; i < data.size(); i++) {
			AdjustData ad = data.get(i);
			try {
				Vector<byte[]> value = getDataFromXCache(ad.getUserID());
				if (value != null) {
					updateTransactionStat(ad.getUserID(), ad.getTxID(), "Mua "
									+ ad.getItemsName(), value);
					putXCache(ad.getUserID(), value);
				}
			} catch (Exception ex) {
				_logger.error(ad, ex);
			}
		}
	}

	/**
	 * Sorts one user's entry, stores it, then prints it; an absent entry changes nothing.
	 */
	public static void processSortCache(int userID) {
		try {
			Vector<byte[]> value = getDataFromXCache(userID);
			if (value != null) {
				value = sortTranx(value);
				putXCache(userID, value);
				printTranx(value);
			}
		} catch (Exception ex) {
			_logger.error("userID: " + userID, ex);
		}
	}

	private static StorageHandler stHandler
					= StorageHandler.getMainInstance(Config.getParam("STORAGE", "host"),
									Integer.parseInt(Config.getParam("STORAGE", "port")));
	private static int HOPE_COUNT = 3;

	/**
	 * Calls storage until it returns 1 or HOPE_COUNT attempts are used. A TException still uses up
	 * an attempt and keeps the earlier res. The result is 1 on success, -1 if every attempt threw,
	 * or otherwise the last code returned.
	 */
	private static int tryUpdateTranxStat(T_TranStat ts) {
		int hope_count = HOPE_COUNT;
		int res = -1;
		while (hope_count > 0 && res != 1) {
			try {
				res = stHandler.updateTransactionStatus(ts);
			} catch (TException ex) {
				_logger.warn(LogUtil.stackTrace(ex));
			}
			hope_count--;
		}
		return res;
	}

	/**
	 * Every transaction gets the same status record; the retry result is not checked here.
	 */
	public static void processUpdateStorage(List<AdjustData> data) {
		for (int i = 0; i < data.size(); i++) {
			AdjustData ad = data.get(i);
			try {
				tryUpdateTranxStat(new T_TranStat(ad.getTxID(),
								(short) -103, (short) -1001, "Lỗi GD"));
			} catch (Exception ex) {
				_logger.error(ad, ex);
			}
		}
	}

	public static void printXCacheValue(int userID) {
		System.out.println("----" + userID+"----");
		try {
			Vector<byte[]> value = getDataFromXCache(userID);
			if (value != null) {
				printTranx(value);
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * A non-numeric adjustMoney throws NumberFormatException, which is printed and logged, and no
	 * call is made.
	 */
	public static void compensateUser(String adjustMoney) {
		try {
			String compansate_sig = Config.getParam("COMPENSATE", "sig");
			String appID = Config.getParam("COMPENSATE", "appID");
			String reason = Config.getParam("COMPENSATE", "reason");
			int userID = Integer.parseInt(Config.getParam("COMPENSATE", "userID"));
			adHandler.compensate(
							userID,
							Double.valueOf(adjustMoney),
							compansate_sig,
							reason,
							CLIENT_IP,
							(int) (System.currentTimeMillis() / 1000),
							appID, 301);
		} catch (Exception ex) {
			System.out.println("ex = " + ex.getMessage());
			_logger.error(ex);
		}
	}

	/**
	 * For each positive user ID, the configured compensation account is first debited by the
	 * negated amount (type 302), then the user is credited (type 301). A failed debit is written
	 * and ends the whole batch, so no user is credited without a matching debit. A failed credit
	 * is only recorded. Results go to appID_result.txt, which is flushed after each record.
	 */
	public static void processCompensaionListForgame(List<AdjustData> data) {
		AdjustData ad = null;
		try {
			String compansate_sig = Config.getParam("COMPENSATE", "sig");
			String appID = Config.getParam("COMPENSATE", "appID");
			int compensate_accountID = Integer.parseInt(Config.getParam("COMPENSATE", "userID"));
			OutputStreamWriter os = new FileWriter(appID + "_result.txt");
			for (int i = 0; i < data.size(); i++) {
				ad = data.get(i);
				if (ad.getUserID() > 0) {
					int rs = adHandler.compensate(compensate_accountID,
									0 - ad.getAdjustMoney(),
									compansate_sig,
									ad.getReason(),
									CLIENT_IP,
									ad.getTime(),
									appID,
									302);
					if (rs != 0) {
						os.append(rs + " Adjust Failed: " + ad.toString() + "\n");
						break;
					}
					rs = adHandler.compensate(ad.getUserID(),
									ad.getAdjustMoney(),
									compansate_sig,
									ad.getReason(),
									CLIENT_IP,
									ad.getTime(), appID, 301);
					if (rs == 0) {
						os.append("Success: " + ad.toString() + "\n");
					} else {
						os.append(rs + " Adjust Failed: " + ad.toString() + "\n");
					}
				} else {
					os.append("-2: Not exist Username=" + ad.getUserName() + "\n");
				}
				os.flush();
			}
			os.close();
		} catch (Exception ex) {
			_logger.error(ex);
		}
	}

	/**
	 * Columns are user ID, user name, amount and reason. A blank ID is looked up from the name, a
	 * blank name is looked up from the ID, and otherwise both are used as given. Example with ';':
	 * ';name1;10;text' resolves the ID for name1. Only IOException is caught, so a short line or a
	 * non-numeric ID or amount throws out of this method.
	 */
	public static List<AdjustData> getListFromCSV(String csvFilename, String regex) {
		BufferedReader br = null;
		List<AdjustData> result = new ArrayList<AdjustData>();
		try {
			String dataRow = "";
			br = new BufferedReader(new FileReader(csvFilename));
			while ((dataRow = br.readLine()) != null) {
				String[] dataArray = dataRow.split(regex);
				AdjustData adjustData = new AdjustData();
				String userID = dataArray[0];
				String userName = dataArray[1];
				if (userID.trim().length() == 0 && userName.trim().length() > 0) {
					adjustData.setUserID(Utils.getMainInstance().getZingId(userName));
					adjustData.setUserName(userName);
				} else if (userID.trim().length() > 0 && userName.trim().length() == 0) {
					int iUserID = Integer.parseInt(userID);
					adjustData.setUserID(iUserID);
					adjustData.setUserName(Utils.getMainInstance().getZingName(iUserID));
				} else {
					int iUserID = Integer.parseInt(userID);
					adjustData.setUserID(iUserID);
					adjustData.setUserName(userName);
				}
				adjustData.setAdjustMoney(Double.parseDouble(dataArray[2]));
				adjustData.setReason(dataArray[3]);
				adjustData.setTime((int) (System.currentTimeMillis() / 1000));
				result.add(adjustData);
				//export for logging
				System.out.println(adjustData.toString());
			}
			br.close();
		} catch (IOException ex) {
			_logger.error(ex);
		}
		return result;
	}

	/**
	 * The separator defaults to ';'. It is a regular expression, so characters such as '|' must be
	 * escaped.
	 */
	public static void compensationForGame(String inputFile) {
		String regex = System.getProperty("regex");
		if (regex == null || "".equals(regex)) {
			regex = ";";
		}
		List<AdjustData> listdata = getListFromCSV(inputFile, regex);
		processCompensaionListForgame(listdata);
	}
	
	/**
	 * Like the game variant, but it credits users directly with fixed appID "zing" and type 1017,
	 * with no debit and no early stop.
	 */
	public static void processCompensaionListForCard(List<AdjustData> data) {
		AdjustData ad = null;
		try {
			String compansate_sig = Config.getParam("COMPENSATE", "sig");
			String appID = "zing";
			OutputStreamWriter os = new FileWriter(appID + "_result.txt");
			for (int i = 0; i < data.size(); i++) {
				ad = data.get(i);
				if (ad.getUserID() > 0) {
					int rs = adHandler.compensate(ad.getUserID(),
									ad.getAdjustMoney(),
									compansate_sig,
									ad.getReason(),
									CLIENT_IP,
									ad.getTime(), 
									appID, 
									1017);
					if (rs == 0) {
						os.append("Success: " + ad.toString() + "\n");
					} else {
						os.append(rs + " Adjust Failed: " + ad.toString() + "\n");
					}
				} else {
					os.append("-2: Not exist Username=" + ad.getUserName() + "\n");
				}
				os.flush();
			}
			os.close();
		} catch (Exception ex) {
			_logger.error(ex);
		}
	}	
	public static void compensationForCard(String inputFile) {
		String regex = System.getProperty("regex");
		if (regex == null || "".equals(regex)) {
			regex = ";";
		}
		List<AdjustData> listdata = getListFromCSV(inputFile, regex);
		processCompensaionListForCard(listdata);
	}	
}
