/*
 * Builds a day's list of transactions chosen by their summed status, credits each user through an
 * admin service, and marks the matching transaction in that user's remote cache entry.
 * getCompensationList turns the rows of a formatted SQL query over monthly tables into AdjustData
 * objects. processCompensaionList sends one adjustment per entry. processUpdateCache reads each
 * user's cached Vector of serialized transactions, rewrites the matching entry and stores the
 * vector again. Hosts, ports, the reason template, the signature and the cache auth string are
 * read from Config when the class loads.
 */
package com.quadeno.zing.credits.compensaion.model;

import com.quadeno.jcore.common.Config;
import com.quadeno.zing.credits.service.MysqlService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

import vng.zingme.payment.bo.thrift.AdminHandler;
import vng.zingme.payment.bo.thrift.ObjectSerialize;
import vng.zingme.payment.bo.thrift.SerializeDeserializeHandler;
import vng.zingme.payment.bo.thrift.XCache2Handler;
import vng.zingme.payment.thrift.T_Transaction;
import vng.zingme.xcache2_payment.thrift.TDataResult;
import vng.zingme.xcache2_payment.thrift.TOperationPolicy;

public class CompensationHandler
{

    private static final Logger _logger = Logger.getLogger(CompensationHandler.class);

    /**
     * Each %t conversion takes its own argument, so getQuery passes the same calendar ten times:
     * four for the YYYYMM suffix of both monthly tables and six for the one-day bounds. For a
     * March date the suffix ends in 03. Rows are grouped per transaction and kept only when its
     * status rows sum to 4 or 7.
     */
    private static final String FILTER = "select tx.agentID, tx.txTime, tx.txID, tx.userID, tx.userName, tx.amount, tx.itemNames, tx.prices, tx.quantities " +
        "from zingcredits.transactions_%tY%tm tx, zingcredits.transactions_status_%tY%tm " +
        "  txs " +
        " where tx.lastUpdate>='%tY-%tm-%td 00:00' and tx.lastUpdate<='%tY-%tm-%td 23:59' and tx.txid=txs.txid " +
        "GROUP BY tx.txid having sum(txs.txStatus) IN (4, 7) order by tx.agentID;";

    private static final String REASON = Config.getParam("COMPENSATION", "reason");

    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * milisecs is epoch milliseconds, and the calendar uses the default time zone, which sets the
     * table month and the day bounds.
     */
    public static String getQuery(long milisecs)
    {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(milisecs);
        return String.format(FILTER, cl, cl, cl, cl, cl, cl, cl, cl, cl, cl);
    }

    private static DateFormat vdf = new SimpleDateFormat("HH:mm dd/MM/yyy");

    /**
     * date must match yyyy-MM-dd. A parse or SQL failure is only logged, and the rows read so far
     * are returned, so the list can be partial or empty. The connection is released after the
     * try/catch in either case.
     */
    public static List<AdjustData> getCompensationList(String date)
    {
        List<AdjustData> clist = new ArrayList<AdjustData>();
        Connection dbConnection = MysqlService.getInstance().getDbConnection();
        try {
            ResultSet rs = dbConnection.createStatement().executeQuery(getQuery(df.parse(date).getTime()));
            while (rs.next()) {
                AdjustData data = new AdjustData();
                data.setUserID(rs.getInt("userID"));
                data.setUserName(rs.getString("userName"));
                // txTime holds seconds. It is widened to long before multiplying by 1000 so the
                // milliseconds don't overflow an int.
                Date d = new Date(((long) rs.getInt("txTime")) * 1000);
                data.setReason(String.format(REASON, vdf.format(d), rs.getString("txID")));
                data.setAdjustMoney(rs.getDouble("amount"));
                // Stamped with the current time in seconds when the list is built, not with the
                // transaction time.
                data.setTime((int) (System.currentTimeMillis() / 1000));
                data.setTxID(rs.getLong("txID"));
                data.setItemsName(rs.getString("itemNames"));
                clist.add(data);
            }
        } catch (Exception ex) {
            _logger.error(ex);
        }
        MysqlService.getInstance().releaseDbConnection(dbConnection);
        return clist;
    }
    private static final String SIG = Config.getParam("COMPENSATION", "sig");
    private static final AdminHandler adHandler = AdminHandler.getMainInstance(Config.getParam("COMPENSATION", "host"), Integer.parseInt(Config.getParam("COMPENSATION", "port")));

    /**
     * Entries are sent one by one. A failing call is logged with its entry and the loop goes on,
     * so earlier adjustments stay applied.
     */
    public static void processCompensaionList(List<AdjustData> data)
    {
        for (int i = 0; i < data.size(); i++) {
            AdjustData ad = data.get(i);
            try {
                adHandler.adjustUser(ad.getUserID(), ad.getAdjustMoney(), SIG, ad.getReason(), "10.30.22.155", ad.getTime());
            } catch (Exception ex) {
                _logger.error(ad, ex);
            }
        }
    }
    private static final SerializeDeserializeHandler serderhandler = SerializeDeserializeHandler.getMainInstance();

    /**
     * Finds the first entry whose user, txID and responseCode 1 all match. It moves that entry to
     * index 0 with responseCode -103 and the given description, and returns whether one was found.
     * The break right after changing the vector keeps the iterator from advancing past the change,
     * which would throw ConcurrentModificationException. Entries that deserialize to null are
     * skipped.
     */
    private static synchronized boolean updateTransactionStat(int userID, long tranxID, String desc, Vector<byte[]> _lastCache)
    {
        boolean res = false;
        byte[] element;
        for (Iterator<byte[]> it = _lastCache.iterator(); it.hasNext();) {
            element = it.next();
            T_Transaction t_Transaction = serderhandler.deserialize(element);
            if (t_Transaction != null && t_Transaction.userID == userID && t_Transaction.txID == tranxID && t_Transaction.responseCode == 1) {
                _lastCache.removeElement(element);
                t_Transaction.responseCode = -103;
                t_Transaction.description = desc;
                _lastCache.insertElementAt((serderhandler.serialize(t_Transaction)).clone(), 0);
                res = true;
                break;
            }
        }

        return res;
    }
    private static XCache2Handler xcache = XCache2Handler.getMainInstance(Config.getParam("XCACHE", "host"), Integer.parseInt(Config.getParam("XCACHE", "port")));

    /**
     * The only classes the cached value may contain: the Vector, its Object[] backing array and
     * the byte[] elements.
     */
    private static final List<String> CACHE_CLASSES = Arrays.asList(
        "java.util.Vector", "[Ljava.lang.Object;", "[B");

    /**
     * Decodes Base64 text and reads one Java-serialized object. resolveClass throws
     * InvalidClassException for any class not listed in CACHE_CLASSES, and proxy classes are
     * always rejected. The finally block closes the stream even when reading fails.
     */
    private static Object deserialize(String s) throws IOException, ClassNotFoundException
    {
        byte[] bytes = Base64.decodeBase64(s.getBytes());
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))
        {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                String name = desc.getName();
                if (!CACHE_CLASSES.contains(name)) {
                    throw new InvalidClassException(name, "Unexpected class in cached data");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException("Unexpected proxy class in cached data");
            }
        };
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
    private static final ObjectSerialize objSerialize = new ObjectSerialize();
    private static final Object lockObj = new Object();

    private static String serialize(Object o)
    {
        String res = "";

        // Calls to the shared objSerialize are serialized through lockObj.
        synchronized (lockObj) {
            res = objSerialize.serializeS(o);
        }
        return res;
    }

    /**
     * Returns null when the cache reports a negative error or when any exception occurs. The
     * unchecked cast relies on the whitelist, which allows only a Vector of byte arrays.
     */
    private static Vector<byte[]> getDataFromXCache(int userID)
    {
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
     * Stores with the insert-or-update policy under the configured auth string. Failures are only
     * logged.
     */
    private static void putXCache(int userID, Vector<byte[]> value)
    {
        try {
            xcache.put(auth, String.valueOf(userID), serialize(value), TOperationPolicy.OPPOL_INS_OR_UPD);
        } catch (Exception ex) {
            _logger.error(ex);
        }
    }

    /**
     * Does a read-modify-write per entry. The vector is written back even when no transaction
     * matched, because the result of updateTransactionStat is ignored. Users with no cached vector
     * are skipped.
     */
    public static void processUpdateCache(List<AdjustData> data)
    {
        for (int i = 0; i < data.size(); i++) {
            AdjustData ad = data.get(i);
            try {
                Vector<byte[]> value = getDataFromXCache(ad.getUserID());
                if (value != null) {
                    updateTransactionStat(ad.getUserID(), ad.getTxID(), "Mua " + ad.getItemsName(), value);
                    putXCache(ad.getUserID(), value);
                }
            } catch (Exception ex) {
                _logger.error(ad, ex);
            }
        }
    }
}
