/*
 * Wraps a pooled Thrift StrNCounter64Service client behind plain Java calls that return numeric
 * codes or result objects instead of throwing. Construction registers default pool properties and
 * client pools under this class and the given name, then caches the business config whose retry
 * count, operation handle and batch limits every call reads. Each remote call borrows a client
 * from the named pool, hands it back after success or invalidates it after any caught exception,
 * and retries only transport failures, up to getNRetry() attempts. The mmulti* variants cut large
 * lists into batches sized by the read or write limit and combine the batch outcomes with the
 * static Merge* helpers. The build* helpers turn flags and calendar values into the TDate and
 * date-type byte arguments of the by-date calls.
 */
package com.quadeno.zing.strncounter64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strncounter64.thrift.DateTimeBitField;
import com.quadeno.zing.strncounter64.thrift.StrNCounter64Service;
import com.quadeno.zing.strncounter64.thrift.TCountsByDateParam;
import com.quadeno.zing.strncounter64.thrift.TCountsParam;
import com.quadeno.zing.strncounter64.thrift.TData;
import com.quadeno.zing.strncounter64.thrift.TDate;
import com.quadeno.zing.strncounter64.thrift.TListDataByDateResult;
import com.quadeno.zing.strncounter64.thrift.TMapDataResult;
import com.quadeno.zing.strncounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strncounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strncounter64.thrift.TPairKey;
import com.quadeno.zing.strncounter64.thrift.TPairKeyDate;
import com.quadeno.zing.strncounter64.thrift.TPairKeyDateValueResult;
import com.quadeno.zing.strncounter64.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * One instance serves one service name; every remote method looks up the pool through that name on
 * each attempt and reads its limits from the config cached at construction, so the only
 * per-instance state is _name and _bizzCfg.
 */
public class StrNCounter64Client 
{
    /**
     * Plain holder for one entry of a multi-key count-by-date request. buildListCountsByDateParam
     * turns each instance into a TCountsByDateParam, folding the four cnt flags into a single
     * dateType byte through buildDateType.
     */
    public static class TupleKeyTimeIndexValues {
        public String key;

        /**
         * Each cnt flag that is true adds one DateTimeBitField bit to the dateType sent for this
         * key; when all four are false the dateType is 0.
         */
        public boolean cntMonth;

        public boolean cntWeek;

        public boolean cntDay;

        public boolean cntHour;

        /**
         * Forwarded into the request as it is; null tuples in the outer list are skipped, but
         * neither this list nor its entries are checked here.
         */
        public List<TPairIndexValue> indexValues;

        /**
         * Stores the given references without validation or copying, so later changes to the
         * indexValues list are still visible through this tuple.
         */
        public TupleKeyTimeIndexValues(String key, boolean cntMonth, boolean cntWeek, 
                boolean cntDay, boolean cntHour, List<TPairIndexValue> indexValues) {
            super();
            this.key = key;
            this.cntMonth = cntMonth;
            this.cntWeek = cntWeek;
            this.cntDay = cntDay;
            this.cntHour = cntHour;
            this.indexValues = indexValues;
        }
        
    }

    /**
     * _ThisClass together with _name is the key passed to every ZClientPoolUtil call, so two
     * instances built with the same name look up the same pool properties, pools and business
     * config.
     */
    private static final Class _ThisClass = StrNCounter64Client.class;
    /**
     * Shared by all instances; every caught failure in this class is logged through the Log
     * helpers at ERROR level.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Set once in the constructor and never changed; it is the only per-instance part of the pool
     * and config lookups.
     */
    private final String _name;
        
    /**
     * Filled by _initialize and never refreshed afterwards; each remote call takes its retry
     * count, operation handle and batch limits from this object.
     */
    private TClientPool.BizzConfig _bizzCfg;

    @SuppressWarnings("unused")
    private StrNCounter64Service.Client _aclient;
    
    /**
     * The assert runs only when the JVM enables assertions with -ea; otherwise a null or empty
     * name reaches _initialize unchecked.
     */
    public StrNCounter64Client(String name)
    {
        assert(name != null && !name.isEmpty());
        _name = name;

        // Everything the remote calls need is set up here, because getClientPool only calls
        // ZClientPoolUtil.GetPool and never GetListPools.
        _initialize();
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Three steps in order: default pool properties for this name, the pool list built with a
     * Thrift client factory, and finally the business config, which is read only after both
     * registration calls have run.
     */
    private void _initialize() {
        // The two nulls and the four numbers are passed straight through to ZClientPoolUtil, which
        // defines what each position means.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 
            3, 50, 10);

        // The factory goes in as a raw TServiceClientFactory; getClientPool later casts the pool
        // back to TClientPool<StrNCounter64Service.Client>, so the client type made here and the
        // type expected there must stay the same.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, 
            (TServiceClientFactory) new StrNCounter64Service.Client.Factory());
        
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up on every call instead of caching it, so each attempt inside a retry loop
     * uses whatever pool is registered under this class and name at that moment. The unchecked
     * cast relies on the factory chosen in _initialize.
     */
    private TClientPool<StrNCounter64Service.Client> getClientPool() {
        return (TClientPool<StrNCounter64Service.Client>)ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the object cached by _initialize without looking it up again.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    
    /**
     * Shared failure results: -1001 when the pool hands out no client, -1002 when every attempt
     * ended in a transport failure, -1003 when a call failed any other way. The same instance goes
     * to every caller that fails, so callers should not modify it.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs only the throwable with no message text; the single-attempt info calls use this form
     * since they have no retry index.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * On the first attempt (retry 0) only the throwable is logged; later attempts add the index,
     * so retry 2, the third attempt, logs "Request's still failed at retry 2" with the exception.
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Folds batch results into one: error starts at 0 and is combined with each batch error
     * through ZUtil.mergeError, while dataMap and errorMap are merged through ZUtil.mergeMap in
     * list order. A null list gives null, an empty list gives a fresh result with error 0, and a
     * null element would throw NullPointerException on aresult.error.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        
        for(TMapDataResult aresult : listResults) {
            // Each merge starts from the current fields of ret, so the first batch is merged into
            // whatever the newly built result holds before any batch.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Same fold as MergeMapDataResult restricted to the error code and errorMap, the shape
     * returned by the syn_ batch writes, the multi-load and the multi-exist calls.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        
        for(TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Failure results for multiGetByDate, carrying the same -1001, -1002 and -1003 codes as the
     * other shared results and likewise shared by every caller.
     */
    public static final TListDataByDateResult TListDataByDateResult_NO_CONNECTION = new TListDataByDateResult(-1001);
    public static final TListDataByDateResult TListDataByDateResult_BAD_CONNECTION = new TListDataByDateResult(-1002);
    public static final TListDataByDateResult TListDataByDateResult_BAD_REQUEST = new TListDataByDateResult(-1003);

    // Only the last digit of the year is kept; month and hour are stored 1-based.
    public static TDate buildTDate(int year, int month, int dayInMonth, int hour, DateTimeBitField dateLevel) {
        // Month and hour are expected in Calendar's 0-based form, because each is incremented
        // here: year 2024, month 2, day 15, hour 13 become year 4, month 3, day 15, hour 14. Day
        // in month is stored as given and week in year is always -1.
        TDate tdate = new TDate();
        tdate.setYear((byte)(year % 10));
        tdate.setMonth((byte)(month + 1));
        tdate.setWeekInYear((byte)-1);
        tdate.setDayInMonth((byte)dayInMonth);
        tdate.setHour((byte)(hour + 1));
        tdate.setDateLevel(dateLevel);
        return tdate;
    }

    /**
     * Reads the same fields from a Calendar: 15 March 2024 at 13:05 gives year 4, month 3
     * (Calendar.MONTH is 2), day 15 and hour 14. Minutes, seconds and the time zone do not reach
     * the TDate beyond what the Calendar reports for these fields.
     */
    public static TDate buildTDate(Calendar dateTime, DateTimeBitField dateLevel) {
        TDate tdate = new TDate();
        // The week start is set on the caller's own Calendar, so it stays changed after return; no
        // field read below is a week field, and week in year is set to -1 either way.
        dateTime.setFirstDayOfWeek(Calendar.MONDAY);
        tdate.setYear((byte)(dateTime.get(Calendar.YEAR) % 10));
        tdate.setMonth((byte)(dateTime.get(Calendar.MONTH) + 1));
        tdate.setWeekInYear((byte)-1);
        tdate.setDayInMonth((byte)dateTime.get(Calendar.DAY_OF_MONTH));
        tdate.setHour((byte)(dateTime.get(Calendar.HOUR_OF_DAY) + 1));
        tdate.setDateLevel(dateLevel);
        return tdate;
    }

    /**
     * Every calendar field is -1, the marker the other builders put only in week in year;
     * dateLevel is the single field carrying a value, so the result names no specific year, month,
     * day or hour.
     */
    public static TDate buildCurTimeTDate(DateTimeBitField dateLevel) {
        TDate tdate = new TDate();
        tdate.setYear((byte)-1);
        tdate.setMonth((byte)-1);
        tdate.setWeekInYear((byte)-1);
        tdate.setDayInMonth((byte)-1);
        tdate.setHour((byte)-1);
        tdate.setDateLevel(dateLevel);
        return tdate;
    }

    /**
     * Splits a list into consecutive views of at most mkeysAtime items. Example: 7 items with
     * mkeysAtime 3 give nsubList 2, views [0,3) and [3,6), then lastListSz 1 adds [6,7). The views
     * are backed by the input list, so it must not be changed structurally while they are in use.
     */
    private List<List<TPairKeyDate>> SplitListPairKeyDates(List<TPairKeyDate> listPairKeyDate, int mkeysAtime) {
        if (listPairKeyDate == null) {
            return null;
        }
        
        // Clamping to 1 keeps the division and remainder below away from zero and negative sizes;
        // a value of 0 therefore puts each item in its own view.
        if (mkeysAtime < 1) {
            mkeysAtime = 1;
        }

        List<List<TPairKeyDate>> ret = new LinkedList<List<TPairKeyDate>>();
        int size = listPairKeyDate.size();
        
        // A list that already fits, an empty one included, becomes the single element of the
        // result itself rather than a copy, so the caller's list object is what gets sent.
        if(size <= mkeysAtime) {
            ret.add(listPairKeyDate);
            return ret;
        }

        int nsubList = size / mkeysAtime;

        for(int i = 0; i < nsubList; ++i) {
            int startIndex = i * mkeysAtime;
            ret.add(listPairKeyDate.subList(startIndex, startIndex + mkeysAtime));
        }

        int lastListSz = size % mkeysAtime;
        if(lastListSz > 0) {
            ret.add(listPairKeyDate.subList(size - lastListSz, size));
        }
        
        return ret;
    }

    /**
     * Appends dataList to out and returns out. A new LinkedList is made only when there is
     * something to add, so a null out with empty input stays null; a non-null out is modified in
     * place and returned as the same object.
     */
    public static List<TPairKeyDateValueResult> MergeDataByDateList(List<TPairKeyDateValueResult> out, List<TPairKeyDateValueResult> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return out;
        }
        
        if (out == null) {
            out = new LinkedList<TPairKeyDateValueResult>();
        }
        out.addAll(dataList);
        return out;
    }
    
    /**
     * Concatenates each batch's dataList in batch order through MergeDataByDateList and combines
     * errors with ZUtil.mergeError from a starting 0; a null list yields null and a null element
     * would throw NullPointerException.
     */
    public static TListDataByDateResult MergeListDataByDateResult(List<TListDataByDateResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TListDataByDateResult ret = new TListDataByDateResult();
        ret.error = 0;
        
        for(TListDataByDateResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataList = MergeDataByDateList(ret.dataList, aresult.dataList);
        }

        return ret;
    }

    /**
     * Builds the date-type bitmask from four flags: month and day true with week and hour false
     * give MONTH | DAY_IN_MONTH, and all false give 0. Each compound |= narrows the result back to
     * byte, so the DateTimeBitField values must fit in eight bits for no bit to be lost.
     */
    private byte buildDateType(boolean incMonth, boolean incWeek, boolean incDay, boolean incHour) {
        byte dateType = 0;
        if (incMonth) {
            dateType |= DateTimeBitField.MONTH.getValue();
        }
        
        if (incWeek) {
            dateType |= DateTimeBitField.WEEK_IN_YEAR.getValue();
        }
        
        if (incDay) {
            dateType |= DateTimeBitField.DAY_IN_MONTH.getValue();
        }
        
        if (incHour) {
            dateType |= DateTimeBitField.HOUR.getValue();
        }

        return dateType;
    }
    
    /*CountDataByDate*/
    private List<TCountsByDateParam> buildListCountsByDateParam(List<TupleKeyTimeIndexValues> listParams) {
        // Converts each non-null tuple into a TCountsByDateParam with its key, its computed
        // dateType and its indexValues, keeping input order. Null tuples are skipped, so the
        // output can be shorter than the input; a null listParams throws NullPointerException at
        // size().
        List<TCountsByDateParam> listCountsByDateParam = new LinkedList<TCountsByDateParam>();
        TCountsByDateParam param;
        TupleKeyTimeIndexValues tuple;
        for (int i = 0; i < listParams.size(); ++i) {
            tuple = listParams.get(i);
            if (tuple == null) {
                continue;
            }
            
            param = new TCountsByDateParam();
            param.setKey(tuple.key);
            param.setDateType(buildDateType(tuple.cntMonth, tuple.cntWeek, tuple.cntDay, tuple.cntHour));
            param.setIndexValues(tuple.indexValues);
            
            listCountsByDateParam.add(param);
        }

        return listCountsByDateParam;
    }

    /**
     * Single attempt with no retry loop: success returns 0, no client returns -1001, a transport
     * failure returns -1002 at once, and any other Thrift failure returns -1003. Exceptions
     * outside TException are not caught here and reach the caller.
     */
    public int ping() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001;
        
        try
        {
            cli.ping();
            // The client goes back to the pool only after the call succeeds; on a caught failure
            // invalidateClient receives it together with the cause, and it is not returned.
            pool.returnClient(cli);
            return 0;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }
    
    /**
     * Single attempt like ping, but every failure, no client included, returns null, so a caller
     * cannot tell a missing connection from a failed request by the result alone.
     */
    public String getIfSig() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return null;
        
        try
        {
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }
    
    /**
     * Fetches the service's TAppInfo in one attempt; the log entry is the only place that shows
     * whether a null came from transport or from another Thrift error.
     */
    public TAppInfo getAppInfo() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return null;
        
        try
        {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }
    
    /**
     * Fetches connection information in one attempt, with null for no client and for every caught
     * failure, like getAppInfo.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return null;
        
        try
        {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }
    
    /**
     * Fetches the service state in one attempt; because transport failures are not retried here,
     * one dropped connection is enough to return null.
     */
    public TServiceState getServiceState() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return null;
        
        try
        {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Returns the server's request sequence in one attempt. Failures use the same long range as
     * -1001L, -1002L and -1003L, so a real value equal to one of these could not be told apart
     * from a failure.
     */
    public long getReqSeq() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001L;
        
        try
        {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * Returns the server's enqueue sequence in one attempt, with the same three negative codes for
     * no client, transport failure and other Thrift failure.
     */
    public long getEnqueSeq() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001L;
        
        try
        {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * Returns the server's dequeue sequence in one attempt; like the two calls above, it has no
     * retry loop and does not read _bizzCfg.
     */
    public long getDequeSeq() {
        TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
        StrNCounter64Service.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001L;
        
        try
        {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }


    /**
     * Retry loop used by every remote operation below: each attempt fetches the pool and borrows a
     * client; success hands the client back and returns; a TTransportException invalidates, logs
     * and moves on; any other TException or Exception invalidates, logs and returns -1003 at once.
     * With getNRetry() of 3 and three transport failures, attempts 0, 1 and 2 are logged and -1002
     * comes back. With getNRetry() of 0 or less the loop never runs and -1002 is returned without
     * a request.
     */
    public int ow_put(String key, List<Long> tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            // A missing client ends the call with -1001 right away; the remaining attempts are not
            // used to wait for one.
            if (cli == null)
                return -1001;

            try
            {
                // Every request carries the operation handle from the cached business config as
                // its first argument; nothing is read from the reply, so the ow_ form can only
                // report 0 or a client-side code.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                // Only this branch lets the loop continue; the client was invalidated, so the next
                // attempt borrows a different one from a freshly looked-up pool.
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Removes one key through the same attempt loop; 0 means only that the call completed without
     * an exception, not anything about the key on the server.
     */
    public int ow_remove(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Sends a load request for one key; as with every ow_ call, success returns 0 and the server's
     * reply is not read.
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Forwards both keys and the swapNull flag unchanged; a failure other than transport on the
     * first attempt ends the call with -1003 without trying again.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Forwards key1, key2, the put policy and remIfNull unchanged through the same attempt loop,
     * returning 0, -1001, -1002 or -1003.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Sends listData in batches no larger than getMaxWrAtime(). With a limit of 100, exactly 100
     * items go out as a single ow_multiPut, while 250 items are split by ZUtil.splitList and sent
     * batch by batch. listData must not be null, because size() is read first.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        // Inside the limit the single call's code is returned directly, so the batching rules
        // below apply only to oversized lists.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        
        int lastError = 0;

        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData) {
            final int error = ow_multiPut(subListData, pp);
            // A batch code flagged by ZErrorHelper.isCustomError stops the loop and is returned at
            // once; later batches are not sent and earlier ones are not undone here.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures are remembered without stopping the loop, so only the last failing
            // batch's code survives; if no batch fails, the 0 set above is returned.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Sends the whole list in one request whatever its size; ow_mmultiPut is the entry point that
     * respects the write limit.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Batches removals by getMaxWrAtime() with the same stop and last-failure rules as
     * ow_mmultiPut; listKey must not be null.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        
        int lastError = 0;

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            final int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }

    /**
     * One-request removal of every key in listKey; a retry after a transport failure sends the
     * same full list again.
     */
    public int ow_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Load batches are sized by getMaxRdAtime(), the read limit, not the write limit used by the
     * put, remove and swap batches.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        
        int lastError = 0;

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys) {
            final int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }

    /**
     * Sends every key in one load request; the attempt loop repeats the whole list after each
     * transport failure.
     */
    public int ow_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Swap pairs are batched by getMaxWrAtime(), and the same swapNull flag goes to every batch.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }
        
        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey) {
            final int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Copy pairs are batched by getMaxWrAtime(); policy and remIfNull are passed unchanged to
     * every batch.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }
        
        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey) {
            final int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }

    /**
     * Sends all key pairs in one swap request, returning 0 on success and the usual client-side
     * codes otherwise.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Sends all key pairs in one copy request; a non-transport failure on any attempt returns
     * -1003 without trying the remaining attempts.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Sends one cache-removal request for key; success gives 0 regardless of what the server
     * replies.
     */
    public int ow_removeCache(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Batches cache removals by getMaxWrAtime(), stopping on a custom error and otherwise
     * returning the last failing batch's code or 0.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        
        int lastError = 0;

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            final int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Sends every key in one cache-removal request through the common attempt loop.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Plain form of put: the server's long reply is returned as is, and the client-side codes
     * -1001L, -1002L and -1003L share its range.
     */
    public long put(String key, List<Long> tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Returns the server's long reply for removing key, or a client-side code when no request
     * completed.
     */
    public long remove(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Returns the server's long reply for loading key; after a transport failure the next attempt
     * sends the same request on another client.
     */
    public long load(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Forwards both keys and swapNull and returns the server's long reply unchanged.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Forwards key1, key2, policy and remIfNull and returns the server's long reply, or -1001L,
     * -1002L or -1003L.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * long form of batching by getMaxWrAtime(): once the list is split, a batch reply counts only
     * when ZErrorHelper flags it, so the caller gets 0 or a failure code and never a per-batch
     * success value. Inside the limit multiPut's own reply is returned unchanged.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        
        long lastError = 0L;

        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData) {
            final long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Sends the whole list in one request and returns the server's long reply.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Batches removals by getMaxWrAtime(); a custom error from any batch is returned at once and
     * stops later batches.
     */
    public long mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        
        long lastError = 0L;

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            final long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Removes all keys in one request, returning the server's long reply or a client-side code.
     */
    public long multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Load batches use the read limit getMaxRdAtime(); per-batch success values are dropped once
     * the list is split.
     */
    public long mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        
        long lastError = 0L;

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys) {
            final long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Loads all keys in one request and returns the server's long reply.
     */
    public long multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Batches swap pairs by getMaxWrAtime() and passes swapNull to each multiSwapKey call.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        
        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey) {
            final long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Batches copy pairs by getMaxWrAtime(); the last failing batch's code is returned when no
     * custom error stops the loop.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        
        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey) {
            final long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }

    /**
     * Swaps all pairs in one request, returning the server's long reply.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Copies all pairs in one request with policy and remIfNull, returning the server's long
     * reply.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Sends one cache-removal request and returns the server's long reply.
     */
    public long removeCache(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Batches cache removals by getMaxWrAtime() under the same rules as the other long batch
     * forms.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        
        long lastError = 0L;

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            final long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        
        return lastError;
    }
    
    /**
     * Removes cached entries for all keys in one request and returns the server's long reply.
     */
    public long multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }


    /**
     * syn_ calls return the server's int reply as the result code; only failures on the client
     * side produce -1001, -1002 or -1003.
     */
    public int syn_put(String key, List<Long> tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Returns the server's int reply for removing key, or a client-side code.
     */
    public int syn_remove(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Returns the server's TValueResult on success; each failure returns one of the shared static
     * results, whose error field carries the matching code.
     */
    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int reply for loading key through the common attempt loop.
     */
    public int syn_load(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Forwards key1, key2 and swapNull and returns the server's int reply.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Forwards key1, key2, policy and remIfNull and returns the server's int reply.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Unlike the int batch forms, every batch result is kept and merged with MergeMapErrorResult,
     * so per-key errors from all batches reach the caller. A custom error returns only that
     * batch's result and drops the ones gathered before it.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            
            // Reading aresult.error is safe against the client-side failures because those return
            // the shared non-null results; a successful batch returns what the server sent.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends the whole list in one request and returns the server's per-key error map or a shared
     * failure result.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Batches removals by getMaxWrAtime() and merges the per-batch error maps, returning a single
     * batch result on a custom error.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }

    /**
     * Removes all keys in one request, returning the server's TMapErrorResult or a shared failure
     * result.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Uses the write limit getMaxWrAtime() for pop batches and merges with MergeMapDataResult, so
     * both dataMap and errorMap accumulate across batches.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Pops all keys in one request and returns the server's TMapDataResult or a shared failure
     * result.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }
    
    /**
     * Load batches use the read limit getMaxRdAtime(), and their error maps are merged into one
     * result.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Loads all keys in one request and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Batches swap pairs by getMaxWrAtime(), passing swapNull to each batch and merging their
     * error maps.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Batches copy pairs by getMaxWrAtime(), merging error maps unless a batch reports a custom
     * error.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }

    /**
     * Swaps all pairs in one request, returning the server's TMapErrorResult or a shared failure
     * result.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Copies all pairs in one request with policy and remIfNull, returning the server's
     * TMapErrorResult.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int reply for removing key's cache entry, or a client-side code.
     */
    public int syn_removeCache(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Batches cache removals by getMaxWrAtime() and merges the error maps of all batches.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Removes cached entries for all keys in one request and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's TValueResult for key; a failure returns a shared result whose error is
     * -1001, -1002 or -1003.
     */
    public TValueResult get(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int reply for key as it is; values -1001 to -1003 come from the client
     * side.
     */
    public int exist(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Read batches use getMaxRdAtime(); the dataMap and errorMap of every batch are merged into
     * one TMapDataResult. listKey must not be null.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Reads all keys in one request and returns the server's TMapDataResult or a shared failure
     * result.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }
    
    /**
     * Existence checks are batched by the read limit and merged with MergeMapErrorResult, so the
     * errorMap collects the per-key outcome of every batch.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }

    /**
     * Checks all keys in one request and returns the server's TMapErrorResult.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try
            {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * The bln flag is forwarded to the server unchanged; the result follows the same success and
     * failure rules as get.
     */
    public TValueResult getCache(String key, boolean bln) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Batches cached reads by getMaxRdAtime(), sending the same bln flag with every batch and
     * merging their data and error maps.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        }
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);
            
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Reads cached values for all keys in one request, forwarding bln.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Forwards key, value, counterIndex and autoCreateKey unchanged; as an ow_ call it reports
     * only 0 or a client-side code.
     */
    public int ow_increase(String key, long value, int counterIndex, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_increase(bCfg.getOpHandle(), key, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Forwards key, value and counterIndex unchanged and returns 0 once the call completes without
     * an exception.
     */
    public int ow_decrease(String key, long value, int counterIndex) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_decrease(bCfg.getOpHandle(), key, value, counterIndex);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Sends the index-value list for one key in a single request; the list is forwarded as given.
     */
    public int ow_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_counts(bCfg.getOpHandle(), key, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * No batching here: the whole listParams goes out in one request even when it exceeds
     * getMaxWrAtime().
     */
    public int ow_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiCounts(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    /*CountByDate*/ 
    public int ow_increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, boolean incHour, 
            long value, int counterIndex, boolean autoCreateKey) {
        // The four flags become one dateType byte, e.g. incDay and incHour true give DAY_IN_MONTH
        // | HOUR, and the byte overload below sends it.
        byte dateType = buildDateType(incMonth, incWeek, incDay, incHour);
        return ow_increaseByDate(key, dateType, value, counterIndex, autoCreateKey);
    }
    
    /**
     * Byte overload chosen by the argument type; subclasses can pass a prebuilt dateType and skip
     * the flag conversion.
     */
    protected int ow_increaseByDate(String key, byte dateType, long value, int counterIndex, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_increaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    public int ow_decreaseByDate(String key, boolean decMonth, boolean decWeek, boolean decDay, boolean decHour, 
            long value, int counterIndex) {
        // Same conversion as ow_increaseByDate: each true flag sets one DateTimeBitField bit in
        // the byte forwarded below.
        byte dateType = buildDateType(decMonth, decWeek, decDay, decHour);
        return ow_decreaseByDate(key, dateType, value, counterIndex);
    }
    
    /**
     * Sends the prebuilt dateType with key, value and counterIndex through the common attempt
     * loop, returning 0 on success.
     */
    protected int ow_decreaseByDate(String key, byte dateType, long value, int counterIndex) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_decreaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    public int ow_countsByDate(String key, boolean cntMonth, boolean cntWeek, 
            boolean cntDay, boolean cntHour, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        // Builds dateType from the four cnt flags before the byte overload sends the index values.
        byte dateType = buildDateType(cntMonth, cntWeek, cntDay, cntHour);
        return ow_countsByDate(key, dateType, indexValues, autoCreateKey);
    }
    
    /**
     * Forwards key, dateType, indexValues and autoCreateKey in one request; success returns 0.
     */
    protected int ow_countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_countsByDate(bCfg.getOpHandle(), key, dateType, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Converts the tuples with buildListCountsByDateParam, dropping null entries, then sends every
     * parameter in one request with no batching.
     */
    public int ow_multiCountsByDate(List<TupleKeyTimeIndexValues> listParams, boolean autoCreateKey) {
        return ow_multiCountsByDateOrgin(buildListCountsByDateParam(listParams), autoCreateKey);
    }
    
    /**
     * Sends the already built parameter list as it is; an empty list still costs one request.
     */
    protected int ow_multiCountsByDateOrgin(List<TCountsByDateParam> listParams, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_multiCountsByDate(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }    

    /**
     * The date is sent as given, so it should come from buildTDate or buildCurTimeTDate; success
     * returns 0.
     */
    public int ow_putByDate(String key, TDate date, List<Long> tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_putByDate(bCfg.getOpHandle(), key, date, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Forwards key and date unchanged; 0 means only that the call completed without an exception.
     */
    public int ow_removeByDate(String key, TDate date) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                cli.ow_removeByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    /*Non Owerwrite*/
    
    public long increase(String key, long value, int counterIndex, boolean autoCreateKey)  {
        // Non-ow form of increase: the server's long reply is returned as is, alongside the
        // client-side codes -1001L, -1002L and -1003L.
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.increase(bCfg.getOpHandle(), key, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /**
     * Returns the server's long reply for the decrease, or a client-side code when no request
     * completed.
     */
    public long decrease(String key, long value, int counterIndex)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.decrease(bCfg.getOpHandle(), key, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Sends the index-value list for one key and returns the server's long reply.
     */
    public long counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.counts(bCfg.getOpHandle(), key, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Sends all count parameters in one request, unbatched, and returns the server's long reply.
     */
    public long multiCounts(List<TCountsParam> listParams, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiCounts(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    /*CountByDate*/ 

    public long increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, boolean incHour, 
            long value, int counterIndex, boolean autoCreateKey)  {
        // Builds the dateType byte from the inc flags and hands it to the protected overload,
        // which returns the server's long reply.
        byte dateType = buildDateType(incMonth, incWeek, incDay, incHour);
        return increaseByDate(key, dateType, value, counterIndex, autoCreateKey);
    }
    
    /**
     * Forwards key, dateType, value, counterIndex and autoCreateKey; transport failures are
     * retried up to getNRetry() attempts.
     */
    protected long increaseByDate(String key, byte dateType, long value, int counterIndex, boolean autoCreateKey)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.increaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    public long decreaseByDate(String key, boolean decMonth, boolean decWeek, boolean decDay, boolean decHour, 
            long value, int counterIndex)  {
        // Builds the dateType byte from the dec flags before delegating.
        byte dateType = buildDateType(decMonth, decWeek, decDay, decHour);
        return decreaseByDate(key, dateType, value, counterIndex);
    }
    
    /**
     * Forwards key, dateType, value and counterIndex and returns the server's long reply.
     */
    protected long decreaseByDate(String key, byte dateType, long value, int counterIndex)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.decreaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
    
    public long countsByDate(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour, 
            List<TPairIndexValue> indexValues, boolean autoCreateKey)  {
        // Builds the dateType byte from the cnt flags before delegating.
        byte dateType = buildDateType(cntMonth, cntWeek, cntDay, cntHour);
        return countsByDate(key, dateType, indexValues, autoCreateKey);
    }

    /**
     * Forwards key, dateType, indexValues and autoCreateKey and returns the server's long reply.
     */
    protected long countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.countsByDate(bCfg.getOpHandle(), key, dateType, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Converts the tuples with buildListCountsByDateParam and sends them in one request, returning
     * the server's long reply.
     */
    public long multiCountsByDate(List<TupleKeyTimeIndexValues> listParams, boolean autoCreateKey) {
        return multiCountsByDateOrgin(buildListCountsByDateParam(listParams), autoCreateKey);
    }
    
    /**
     * Sends the prebuilt parameter list unbatched; a null list is forwarded as it is.
     */
    protected long multiCountsByDateOrgin(List<TCountsByDateParam> listParams, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.multiCountsByDate(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }    

    /**
     * Sends date and tvalue for key with the put policy and returns the server's long reply.
     */
    public long putByDate(String key, TDate date, List<Long> tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.putByDate(bCfg.getOpHandle(), key, date, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Forwards key and date and returns the server's long reply.
     */
    public long removeByDate(String key, TDate date) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001L;

            try
            {
                long ret = cli.removeByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /*Result*/
    public TValueResult syn_increase(String key, long value, int counterIndex, boolean autoCreateKey)  {
        // syn_ form returning the server's TValueResult for the increase; failures return the
        // shared TValueResult objects.
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.syn_increase(bCfg.getOpHandle(), key, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }
    
    /**
     * Returns the server's TValueResult for the decrease, or a shared failure result.
     */
    public TValueResult syn_decrease(String key, long value, int counterIndex)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.syn_decrease(bCfg.getOpHandle(), key, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's TValueResult after counting indexValues for key.
     */
    public TValueResult syn_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.syn_counts(bCfg.getOpHandle(), key, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Sends all count parameters in one request and returns the server's TMapDataResult; no
     * batching is applied.
     */
    public TMapDataResult syn_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.syn_multiCounts(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }
    
    /*CountByDate*/ 

    public TMapDataResult syn_increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, 
            boolean incHour, long value, int counterIndex, boolean autoCreateKey)  {
        // Builds the dateType byte from the inc flags; the result is a TMapDataResult from the
        // byte overload.
        byte dateType = buildDateType(incMonth, incWeek, incDay, incHour);
        return syn_increaseByDate(key, dateType, value, counterIndex, autoCreateKey);
    }
    
    /**
     * Forwards key, dateType, value, counterIndex and autoCreateKey; failures return shared
     * TMapDataResult objects.
     */
    protected TMapDataResult syn_increaseByDate(String key, byte dateType, long value, int counterIndex, boolean autoCreateKey) { 
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.syn_increaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }
    
    public TMapDataResult syn_decreaseByDate(String key, boolean decMonth, boolean decWeek, 
            boolean decDay, boolean decHour, long value, int counterIndex)  {
        // Builds the dateType byte from the dec flags before delegating.
        byte dateType = buildDateType(decMonth, decWeek, decDay, decHour);
        return syn_decreaseByDate(key, dateType, value, counterIndex);
    }
    
    /**
     * Forwards key, dateType, value and counterIndex and returns the server's TMapDataResult.
     */
    protected TMapDataResult syn_decreaseByDate(String key, byte dateType, long value, int counterIndex)  {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.syn_decreaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    public TMapDataResult syn_countsByDate(String key, boolean cntMonth, boolean cntWeek, 
            boolean cntDay, boolean cntHour, List<TPairIndexValue> indexValues, boolean autoCreateKey)  { 
        // Builds the dateType byte from the cnt flags before delegating.
        byte dateType = buildDateType(cntMonth, cntWeek, cntDay, cntHour);
        return syn_countsByDate(key, dateType, indexValues, autoCreateKey);
    }

    /**
     * Forwards key, dateType, indexValues and autoCreateKey and returns the server's
     * TMapDataResult.
     */
    protected TMapDataResult syn_countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey)  { 
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.syn_countsByDate(bCfg.getOpHandle(), key, dateType, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Converts the tuples with buildListCountsByDateParam and sends them in one syn_ request.
     */
    public TMapDataResult syn_multiCountsByDate(List<TupleKeyTimeIndexValues> listParams, boolean autoCreateKey) {
        return syn_multiCountsByDateOrgin(buildListCountsByDateParam(listParams), autoCreateKey);
    }
    
    /**
     * Sends the prebuilt parameter list and returns the server's TMapDataResult or a shared
     * failure result.
     */
    protected TMapDataResult syn_multiCountsByDateOrgin(List<TCountsByDateParam> listParams, boolean autoCreateKey)  { 
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try
            {
                TMapDataResult ret = cli.syn_multiCountsByDate(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }    

    /**
     * Returns the server's int reply for putting tvalue at date under key, or a client-side code.
     */
    public int syn_putByDate(String key, TDate date, List<Long> tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_putByDate(bCfg.getOpHandle(), key, date, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Returns the server's int reply for removing key at date.
     */
    public int syn_removeByDate(String key, TDate date) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try
            {
                int ret = cli.syn_removeByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }
    
    /**
     * Returns the server's TValueResult for key at date; date is forwarded as built by the caller.
     */
    public TValueResult getByDate(String key, TDate date) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try
            {
                TValueResult ret = cli.getByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Read batches use getMaxRdAtime() and are cut by SplitListPairKeyDates instead of
     * ZUtil.splitList, so they are views over the caller's list; with a limit of 3, 7 pairs go out
     * as batches of 3, 3 and 1.
     */
    public TListDataByDateResult mmultiGetByDate(List<TPairKeyDate> listPairKeyDate) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        if (listPairKeyDate.size() <= bCfg.getMaxRdAtime()) {
            return multiGetByDate(listPairKeyDate);
        }
        
        List<TListDataByDateResult> listResults = new LinkedList<TListDataByDateResult>();

        // The split views stay backed by listPairKeyDate, which must not change structurally until
        // every batch has been sent.
        List<List<TPairKeyDate>> listListPairKeyDates = SplitListPairKeyDates(listPairKeyDate, bCfg.getMaxRdAtime());
        
        for (List<TPairKeyDate> subListPairKeyDates : listListPairKeyDates) {
            TListDataByDateResult aresult = multiGetByDate(subListPairKeyDates);
            
            // A custom error returns that batch's result alone; otherwise the batch results are
            // kept for MergeListDataByDateResult, which joins their dataList entries in batch
            // order.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            
            listResults.add(aresult);
        }
        
        return MergeListDataByDateResult(listResults);
    }
    
    /**
     * Sends all key-date pairs in one request and returns the server's TListDataByDateResult or
     * one of the shared by-date failure results.
     */
    public TListDataByDateResult multiGetByDate(List<TPairKeyDate> listPairKeyDate) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        
        for(int retry = 0; retry < bCfg.getNRetry(); ++retry)
        {
            TClientPool<StrNCounter64Service.Client> pool = this.getClientPool();
            StrNCounter64Service.Client cli = pool.borrowClient();
            if (cli == null)
                return TListDataByDateResult_NO_CONNECTION;

            try
            {
                TListDataByDateResult ret = cli.multiGetByDate(bCfg.getOpHandle(), listPairKeyDate);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
               return TListDataByDateResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListDataByDateResult_BAD_REQUEST;
            }
        }

        return TListDataByDateResult_BAD_CONNECTION;
    }
}
