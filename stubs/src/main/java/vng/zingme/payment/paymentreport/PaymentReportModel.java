/*
 * Replaces vng.zingme.payment.paymentreport.PaymentReportModel, the client of the payment report
 * service (an outside billing service that can't be had here). Plain stand-in: it reports on the
 * transactions a test's own add(...) call gave it, and on nothing else.
 */
package vng.zingme.payment.paymentreport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import vng.zingme.payment.thrift.T_ReportSummary;
import vng.zingme.payment.thrift.T_ReportTransaction;

public class PaymentReportModel {

    /** responseCode of a transaction: 1 success, -2 network error, -3 time-out, any other a failure. */
    public static final int SUCCESS = 1, NET_ERROR = -2, TIME_OUT = -3;
    private static final List<T_ReportTransaction> transactions = new ArrayList<T_ReportTransaction>();

    public static synchronized void add(T_ReportTransaction tx) {
        transactions.add(tx);
    }

    /**
     * The app's transactions with startTime <= txTime < endTime (all "yyyy-MM-dd HH:mm:ss"); counts
     * them into summary and puts each paying user in users.
     */
    public List<T_ReportTransaction> getListTransaction(String appId, String startTime, String endTime,
            T_ReportSummary summary, LinkedHashMap<Integer, Byte> users, boolean isPushMoneyApp) throws ParseException {
        long start = time(startTime), end = time(endTime);
        List<T_ReportTransaction> list = new ArrayList<T_ReportTransaction>();
        synchronized (PaymentReportModel.class) {
            for (T_ReportTransaction tx : transactions) {
                long t = time(tx.txTime);
                if (!tx.appID.equals(appId) || t < start || t >= end) {
                    continue;
                }
                list.add(tx);
                summary.totalTransaction++;
                if (tx.responseCode == SUCCESS) {
                    summary.totalTransactionSuccess++;
                    summary.totalMoney += tx.amount;
                    users.put(tx.userID, (byte) 1);
                } else if (tx.responseCode == NET_ERROR) {
                    summary.totalTransactionNetError++;
                } else if (tx.responseCode == TIME_OUT) {
                    summary.totalTransactionTimeOut++;
                } else {
                    summary.totalTransactionFail++;
                }
            }
        }
        return list;
    }

    private static long time(String s) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.trim().replaceAll("\\s+", " ")).getTime();
    }
}
