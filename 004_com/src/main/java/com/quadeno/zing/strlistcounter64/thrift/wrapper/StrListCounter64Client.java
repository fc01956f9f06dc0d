/*
 * Wraps a pooled Thrift client for a string-list counter service so that each remote call borrows
 * a connection, runs once or for up to a configured number of attempts, and maps failures to fixed
 * codes. Construction registers default pool properties under this class and the given name,
 * builds the pools, and caches the business config. That config later supplies the retry count,
 * the per-call batch limits and the operation handle sent with every retried request. A transport
 * exception discards the connection and tries again; any other Thrift or runtime exception
 * discards it and stops. The mmulti* methods cut large lists into batches, call the matching
 * multi* method for each batch and fold the results, while static helpers build TDate values and
 * date-type bit masks for the by-date calls.
 */
package com.quadeno.zing.strlistcounter64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlistcounter64.thrift.DateTimeBitField;
import com.quadeno.zing.strlistcounter64.thrift.StrListCounter64Service;
import com.quadeno.zing.strlistcounter64.thrift.TCountsByDateParam;
import com.quadeno.zing.strlistcounter64.thrift.TCountsParam;
import com.quadeno.zing.strlistcounter64.thrift.TData;
import com.quadeno.zing.strlistcounter64.thrift.TDate;
import com.quadeno.zing.strlistcounter64.thrift.TListDataByDateResult;
import com.quadeno.zing.strlistcounter64.thrift.TMapDataResult;
import com.quadeno.zing.strlistcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strlistcounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strlistcounter64.thrift.TPairKey;
import com.quadeno.zing.strlistcounter64.thrift.TPairKeyDate;
import com.quadeno.zing.strlistcounter64.thrift.TPairKeyDateValueResult;
import com.quadeno.zing.strlistcounter64.thrift.TValue;
import com.quadeno.zing.strlistcounter64.thrift.TValueResult;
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
 * Pooled wrapper around {@link StrListCounter64Service.Client}
 */
public class StrListCounter64Client
{
    /**
     * For {@linkplain #ow_multiCountsByDate } method.
     * <p/>
     * We usually set value for <code>key</code>,
     * <code>cntXXX / incXXX / decXXX</code> and
     * <code>indexValues</code>
     */
    public static class TupleKeyTimeIndexValues
    {
        /**
         * Object key.
         */
        public String key;
        /**
         * If <code>TRUE</code> then count, otherwise ignore.
         */
        public boolean cntMonth = false;
        /**
         * If <code>TRUE</code> then count, otherwise ignore.
         */
        public boolean cntWeek = false;
        /**
         * If <code>TRUE</code> then count, otherwise ignore.
         */
        public boolean cntDay = false;
        /**
         * If <code>TRUE</code> then count, otherwise ignore.
         */
        public boolean cntHour = false;
        /**
         * Pairs of (<code>Index</code>, <code>Value</code>)
         */
        public List<TPairIndexValue> indexValues;

        /**
         * Stores the given references as they are; the indexValues list is not copied, so a caller
         * that changes it afterwards changes what buildListCountsByDateParam later reads from this
         * tuple.
         */
        public TupleKeyTimeIndexValues(String key, boolean cntMonth, boolean cntWeek, boolean cntDay,
                boolean cntHour,
                List<TPairIndexValue> indexValues)
        {
            this.key = key;
            this.cntMonth = cntMonth;
            this.cntWeek = cntWeek;
            this.cntDay = cntDay;
            this.cntHour = cntHour;
            this.indexValues = indexValues;
        }

    }

    /**
     * Registry key shared by the pool utilities and the logger; together with _name it selects
     * which pool and which config this instance uses.
     */
    private static final Class _ThisClass = StrListCounter64Client.class;
    /**
     * One static logger for all instances, written by both Log overloads.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Pool name, fixed at construction and passed with _ThisClass to every ZClientPoolUtil lookup,
     * so two instances built with the same name share one pool entry.
     */
    private final String _name;
    /**
     * Set once in _initialize and then read by every retrying method for its retry count, its
     * batch limits and the operation handle sent with each request.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private StrListCounter64Service.Client _aclient;

    /**
     * Builds the pools inside the constructor, so an instance is ready for calls as soon as it
     * exists; the name must be non-empty because it keys the pool registry.
     */
    public StrListCounter64Client(String name)
    {
        // The assert only runs when the JVM has assertions enabled; otherwise a null or empty name
        // goes straight on into the pool setup below.
        assert name != null && !name.isEmpty();
        _name = name;
        // initialize pool for this service

        _initialize();
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Must finish before any call is made: it registers defaults, builds the pool list and fetches
     * the config that getBizzCfg hands out for the life of the instance.
     */
    private void _initialize()
    {
        // Default pool properties are registered first, ahead of building the pools on the next
        // line and ahead of the config lookup; the numeric arguments go to ZClientPoolUtil
        // unchanged.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Creates the pools for this class and name with a factory for the generated service
        // client; the raw TServiceClientFactory cast drops the generic type.
        ZClientPoolUtil.GetListPools(_ThisClass, _name,
                (TServiceClientFactory) new StrListCounter64Service.Client.Factory());

        // Fetched once and kept for the lifetime of the instance; the retrying methods never look
        // the config up again.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<StrListCounter64Service.Client> getClientPool()
    {
        // Looked up by class and name on every call rather than held in a field, then cast
        // unchecked to the typed pool.
        return (TClientPool<StrListCounter64Service.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg()
    {
        return _bizzCfg;
    }
    //<editor-fold defaultstate="collapsed" desc="TValueResult static variables">
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(
            -1001);
    /**
     * Shared result instances whose error code marks the failure kind: -1001 no client could be
     * borrowed, -1002 transport failures used up every attempt, -1003 any other exception. Callers
     * receive these same objects, so changing a returned result changes it for every later failure
     * of that kind.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    /**
     * -1002 is returned only after the retry loop ends, never for a single transport failure that
     * a later attempt recovered from.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(
            -1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    /**
     * -1003 covers both non-transport Thrift exceptions and any other Exception caught by the
     * retrying methods.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    //</editor-fold>

    private static void Log(Priority level, Throwable t)
    {
        // Used by the single-attempt methods such as ping; it passes no message, only the
        // throwable.
        _Logger.log(level, null, t);
    }

    /**
     * Used by the retrying methods, where retry is the number of failed attempts before this one,
     * so the first failure logs without a message and later ones name the retry that failed.
     */
    private static void Log(Priority level, Throwable t, int retry)
    {
        // Example with three attempts all failing: the first logs only the exception, the next two
        // log "Request's still failed at retry 1" and "... retry 2".
        if (retry > 0)
        {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        }
        else
            _Logger.log(level, null, t);
    }

    /**
     * Folds per-batch map results into one new result, in list order: error codes combine through
     * ZUtil.mergeError and both the data map and the error map through ZUtil.mergeMap. A null list
     * gives null; an empty list gives error 0 with the maps the new object starts with.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults)
    {
        if (listResults == null)
        {
            return null;
        }

        TMapDataResult ret = new TMapDataResult();
        // Starts from 0 so the first batch's code is merged against a success value.
        ret.error = 0;

        for (TMapDataResult aresult : listResults)
        {
            // Every element is dereferenced, so the list must not hold null results; the mmulti*
            // callers only add results returned by the multi* methods.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Same fold as MergeMapDataResult for results that carry only an error code and an error map;
     * null in gives null out.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults)
    {
        if (listResults == null)
        {
            return null;
        }

        TMapErrorResult ret = new TMapErrorResult();
        // Starts from 0 so a list of all-successful batches can stay at success after merging.
        ret.error = 0;

        for (TMapErrorResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Same -1001/-1002/-1003 scheme for by-date list results, returned by multiGetByDate and
     * passed on unchanged by mmultiGetByDate when one batch fails unrecoverably.
     */
    public static final TListDataByDateResult TListDataByDateResult_NO_CONNECTION = new TListDataByDateResult(
            -1001);
    public static final TListDataByDateResult TListDataByDateResult_BAD_CONNECTION = new TListDataByDateResult(
            -1002);
    public static final TListDataByDateResult TListDataByDateResult_BAD_REQUEST = new TListDataByDateResult(
            -1003);

    /**
     * This method build TDate object. <br>
     * {@link TDate#weekInYear} is set to <code>-1</code>.
     *
     * @param year must be in range [0..9].
     * @param month must be in range [0..11].
     * @param dayInMonth must be in range [1..31].
     * @param hour must be in range [0..23].
     * @param dateLevel
     * @return an instance of TDate
     */
    public static TDate buildTDate(int year, int month, int dayInMonth, int hour,
            DateTimeBitField dateLevel)
    {
        // Maps plain values to the stored encoding: year keeps only its last digit, month and hour
        // move up by one, and the day is kept. Example: year 2024, month 2, day 5, hour 14 gives
        // year 4, month 3, day 5, hour 15.
        TDate tdate = new TDate();

        // % 10 keeps the last decimal digit, so any year is accepted; a negative year stays
        // negative because Java's % keeps the sign of the dividend.
        tdate.setYear((byte) (year % 10));
        // month + 1 turns a 0-based month, as Calendar uses, into 1..12, so callers must pass the
        // 0-based value.
        tdate.setMonth((byte) (month + 1));
        // The week is never computed here; -1 is sent for it whatever dateLevel says.
        tdate.setWeekInYear((byte) (-1));
        // Cast to byte without a range check; values above 127 would wrap, though valid days 1..31
        // fit.
        tdate.setDayInMonth((byte) dayInMonth);
        // hour + 1 stores 0..23 as 1..24.
        tdate.setHour((byte) (hour + 1));
        tdate.setDateLevel(dateLevel);

        return tdate;
    }

    /**
     * This method build TDate object. <br>
     * {@link TDate#weekInYear} is set to <code>-1</code>.
     *
     * @param dateTime is an instance of {@link Calendar}.
     * @param dateLevel
     * @return an instance of TDate
     */
    public static TDate buildTDate(Calendar dateTime,
            DateTimeBitField dateLevel)
    {
        TDate tdate = new TDate();
        // Changes the caller's Calendar as a side effect; the YEAR, MONTH, DATE and HOUR_OF_DAY
        // fields read below do not depend on the first day of the week.
        dateTime.setFirstDayOfWeek(Calendar.MONDAY);

        // Example: a Calendar at 2024-03-05 14:30 gives year 4, month 3 (MONTH is 0-based, 2 + 1),
        // day 5 and hour 15; minutes and seconds are dropped.
        tdate.setYear((byte) (dateTime.get(Calendar.YEAR) % 10));
        tdate.setMonth((byte) (dateTime.get(Calendar.MONTH) + 1));
        tdate.setWeekInYear((byte) (-1));
        // Calendar.DATE is the day of the month and already 1-based, so it is stored without a
        // shift, unlike month and hour.
        tdate.setDayInMonth((byte) dateTime.get(Calendar.DATE));
        // HOUR_OF_DAY gives 0..23, stored shifted to 1..24 like the int overload.
        tdate.setHour((byte) (dateTime.get(Calendar.HOUR_OF_DAY) + 1));
        tdate.setDateLevel(dateLevel);

        return tdate;
    }

    /**
     * Build current time date object
     * for update action, with all date fields set to <code>255</code> (<code>-1</code> as byte).
     *
     * @param dateLevel
     * @return an instance of TDate.
     */
    public static TDate buildCurTimeTDate(DateTimeBitField dateLevel)
    {
        // No clock is read here; the method only puts the same marker in every date field,
        // including weekInYear, and sets the given level.
        TDate tdate = new TDate();
        tdate.setYear((byte) 255);
        tdate.setMonth((byte) 255);
        tdate.setWeekInYear((byte) 255);
        tdate.setDayInMonth((byte) 255);
        tdate.setHour((byte) 255);
        tdate.setDateLevel(dateLevel);

        return tdate;
    }

    /**
     * Cuts the list into consecutive chunks of mkeysAtime entries plus one shorter tail, keeping
     * order. Chunks are subList views of the input, so the input must not change structurally
     * while they are in use. Example: 7 entries with mkeysAtime 3 give [0,3), [3,6) and [6,7).
     */
    private List<List<TPairKeyDate>> SplitListPairKeyDates(List<TPairKeyDate> listPairKeyDate, int mkeysAtime)
    {
        if (listPairKeyDate == null)
        {
            // Null input gives null, not an empty list; mmultiGetByDate never passes null, because
            // it calls size() on the list first.
            return null;
        }

        // A zero or negative limit is raised to 1, so the division below cannot divide by zero and
        // each chunk then holds one entry.
        if (mkeysAtime < 1)
        {
            mkeysAtime = 1;
        }

        List<List<TPairKeyDate>> ret = new LinkedList<List<TPairKeyDate>>();

        int size = listPairKeyDate.size();
        // A list that already fits is returned whole as the only element, not as a view; an empty
        // list lands here as one empty chunk.
        if (size <= mkeysAtime)
        {
            ret.add(listPairKeyDate);

            return ret;
        }

        // split into 2 or many sub lists
        int nsubList = size / mkeysAtime;
        // Runs size / mkeysAtime times, one full chunk each; in the 7-by-3 example that is 2.
        for (int i = 0; i < nsubList; i++)
        {
            int startIndex = i * mkeysAtime;
            // The end index is exclusive, so chunk i covers positions i*m through i*m+m-1.
            ret.add(listPairKeyDate.subList(startIndex, startIndex + mkeysAtime));
        }

        // there's more element?
        int lastListSz = size % mkeysAtime;
        // The remainder, 7 % 3 = 1 in the example, forms the tail chunk; an exact multiple such as
        // 6 by 3 adds none.
        if (lastListSz > 0)
        {
            ret.add(listPairKeyDate.subList(size - lastListSz, size));
        }

        return ret;
    }

    /**
     * Appends dataList to out and returns out, creating a LinkedList only when there is something
     * to add. A null or empty dataList leaves out as it was, so the result stays null until some
     * batch returns data. A non-null out list is changed in place.
     */
    public static List<TPairKeyDateValueResult> MergeDataByDateList(List<TPairKeyDateValueResult> out,
            List<TPairKeyDateValueResult> dataList)
    {
        if (dataList != null && !dataList.isEmpty())
        {
            if (out == null)
            {
                out = new LinkedList<TPairKeyDateValueResult>();
            }

            out.addAll(dataList);
        }

        return out;
    }

    /**
     * Combines per-batch by-date results: codes through ZUtil.mergeError and data lists
     * concatenated in batch order by MergeDataByDateList. Null input gives null; a list whose
     * batches all returned no data leaves dataList as the new object starts with.
     */
    public static TListDataByDateResult MergeListDataByDateResult(List<TListDataByDateResult> listResults)
    {
        if (listResults == null)
        {
            return null;
        }

        TListDataByDateResult ret = new TListDataByDateResult();
        // Starts from 0 so the merged code reports success only if no batch code changes it.
        ret.error = 0;

        for (TListDataByDateResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataList = MergeDataByDateList(ret.dataList, aresult.dataList);
        }

        return ret;
    }

    /**
     * Builds the dateType mask for the by-date calls by ORing the bit of each selected period.
     * Example: month and day selected gives MONTH | DAY_IN_MONTH; nothing selected gives 0.
     */
    private byte buildDateType(boolean incMonth, boolean incWeek, boolean incDay, boolean incHour)
    {
        byte dateType = (byte) (0);
        if (incMonth)
        {
            // Compound |= on a byte casts the int result back to byte, so only the low eight bits
            // of each field value are kept.
            dateType |= DateTimeBitField.MONTH.getValue();
        }

        if (incWeek)
        {
            dateType |= DateTimeBitField.WEEK_IN_YEAR.getValue();
        }

        if (incDay)
        {
            dateType |= DateTimeBitField.DAY_IN_MONTH.getValue();
        }

        if (incHour)
        {
            dateType |= DateTimeBitField.HOUR.getValue();
        }

        return dateType;
    }

    /**
     * Turns each tuple into a TCountsByDateParam with its key, its four cnt flags folded into a
     * dateType byte, and its indexValues list passed by reference. Null tuples are skipped, so the
     * output can be shorter than the input; a null listParams throws at size().
     */
    private List<TCountsByDateParam> buildListCountsByDateParam(List<TupleKeyTimeIndexValues> listParams)
    {
        List<TCountsByDateParam> listCountsByDateParam = new LinkedList<TCountsByDateParam>();

        // build bytes dateType for each tuple
        for (int i = 0; i < listParams.size(); i++)
        {
            TupleKeyTimeIndexValues tuple = listParams.get(i);

            // A null entry drops out of the batch instead of failing the whole call.
            if (tuple != null)
            {
                TCountsByDateParam param = new TCountsByDateParam();

                param.setKey(tuple.key);
                // The same buildDateType used by the single-key by-date methods, so a tuple's
                // flags mean the same as the boolean parameters there.
                param.setDateType(buildDateType(tuple.cntMonth, tuple.cntWeek,
                        tuple.cntDay, tuple.cntHour));
                param.setIndexValues(tuple.indexValues);

                listCountsByDateParam.add(param);
            }
        }

        return listCountsByDateParam;
    }

    /**
     * Ping
     */
    public int ping()
    {
        // Single attempt, no retry: 0 on success, -1001 when the pool gives no client, -1002 on a
        // transport failure and -1003 on any other Thrift error. Exceptions that are not
        // TException are not caught here and propagate to the caller.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        // Borrowed before the try, so a missing client returns before any remote call is made.
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return -1001;
        }

        try
        {
            cli.ping();
            // The client goes back to the pool only after a successful call; on failure it is
            // passed to invalidateClient instead.
            pool.returnClient(cli);
            return 0;
        }
        catch (TTransportException ex)
        {
            // TTransportException is caught before TException because it is a subclass; the
            // reverse order would not compile.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * getIfSig
     */
    public String getIfSig()
    {
        // Single attempt like ping, but every failure, including a missing client, becomes null,
        // so the cause shows only in the log.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return null;
        }

        try
        {
            // The client is returned only after the value has been read, so a failing read takes
            // the invalidate path below.
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * getAppInfo
     */
    public TAppInfo getAppInfo()
    {
        // Same single-attempt, null-on-failure pattern as getIfSig, returning the service's
        // TAppInfo.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return null;
        }

        try
        {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * getAppConnInfo
     */
    public TAppConnInfo getAppConnInfo()
    {
        // Same single-attempt, null-on-failure pattern, returning the service's TAppConnInfo; no
        // retry even on a transport failure.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return null;
        }

        try
        {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * getServiceState
     */
    public TServiceState getServiceState()
    {
        // Same single-attempt pattern returning TServiceState; null means no client, a transport
        // failure or another Thrift error.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return null;
        }

        try
        {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * getReqSeq()
     */
    public long getReqSeq()
    {
        // Single attempt returning the service's sequence value; the -1001, -1002 and -1003 codes
        // come back as long through the same return value.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return -1001L;
        }

        try
        {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * getEnqueSeq()
     */
    public long getEnqueSeq()
    {
        // Same single-attempt pattern as getReqSeq for the enqueue sequence, with the same
        // negative codes.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return -1001L;
        }

        try
        {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * getDequeSeq()
     */
    public long getDequeSeq()
    {
        // Same single-attempt pattern as getReqSeq for the dequeue sequence, with the same
        // negative codes.
        TClientPool<StrListCounter64Service.Client> pool = getClientPool();
        StrListCounter64Service.Client cli = pool.borrowClient();

        if (cli == null)
        {
            return -1001L;
        }

        try
        {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        }
        catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * ow_put()
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp)
    {
        // Retry pattern used by every remaining call: each attempt borrows a fresh client, sends
        // the config's operation handle with the request, returns the client on success and
        // invalidates it on failure. Only TTransportException leads to another attempt; TException
        // and any other Exception stop at once with -1003. If getNRetry() is 0 or less no call is
        // made and -1002 comes back at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Counts failed transport attempts and is passed to Log so repeated failures are labelled.
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            // The pool is looked up again on each attempt rather than held across attempts.
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            // A missing client is not counted as an attempt: -1001 returns at once instead of
            // retrying.
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Any value the call produces is ignored; success is reported as 0.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                // The failed client goes to invalidateClient rather than returnClient, and the
                // next attempt borrows anew.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Example with getNRetry() of 3: failures at retry 0, 1 and 2 leave retry at 3,
                // the loop ends and -1002 is returned.
                retry++;
            }
            catch (TException ex)
            {
                // Non-transport Thrift errors are not retried; the method returns -1003 after the
                // first one.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                // Catches runtime failures as well, so no Exception propagates from this method;
                // they also map to -1003 and are not retried.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        // Reached only after every allowed attempt hit a transport failure, or when the retry
        // count allows no attempt at all.
        return -1002;
    }

    /**
     * ow_remove()
     */
    public int ow_remove(String key)
    {
        // Same retry pattern as ow_put for removing one key: 0 on success, or -1001, -1002 or
        // -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The operation handle comes from the cached config, so every call from this
                // instance sends the same handle.
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Only this transport branch loops; the two branches below end the method.
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_load()
     */
    public int ow_load(String key)
    {
        // Same retry pattern as ow_put for loading one key; the call's outcome is reported only as
        // 0 or a negative code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // A successful call returns the client before reporting 0; nothing from the reply
                // reaches the caller.
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_swapKey()
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull)
    {
        // Same retry pattern for swapping two keys; key1, key2 and swapNull go to the service
        // unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // A transport failure repeats the whole swap with a new client, so the request can
                // be sent more than once.
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_copyKey()
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        // Same retry pattern for copying key1 to key2; policy and remIfNull go to the service
        // unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // As with every retrying call, the copy is sent again after a transport failure
                // until getNRetry() attempts are used.
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_mmultiPut()
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp)
    {
        // Sends listData in batches of at most getMaxWrAtime() entries through ow_multiPut, each
        // batch with its own retry budget. A list within the limit goes out as one call and its
        // code is returned as is. Otherwise batches run in order; a code that
        // ZErrorHelper.isCustomError accepts stops the loop and is returned with earlier batches
        // already applied, while other failing codes are remembered and the last is returned, or 0
        // if every batch succeeded.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // A null listData throws here; with a limit of 100, a 250-entry list takes the split path
        // because 250 > 100.
        if (listData.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiPut(listData, pp);
        }

        // else
        // put each sublist
        int lastError = 0;

        // ZUtil.splitList supplies the batches; each is sent in its own ow_multiPut call with its
        // own retries.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData)
        {
            int error = ow_multiPut(subListData, pp);

            // Checked before isFail, so such a code ends the whole operation instead of being kept
            // while later batches run.
            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Later failures overwrite earlier ones, so only the last failing batch's code
                // survives; a failure followed by successes still reports that failure.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * ow_multiPut()
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // Single-batch write with the ow_put retry pattern; the whole list goes in one request
        // however long it is, so callers wanting the size limit use ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // On a transport failure the full list is sent again on the next attempt.
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_mmultiRemove()
     */
    public int ow_mmultiRemove(List<String> listKey)
    {
        // Batches keys by getMaxWrAtime() through ow_multiRemove with the same
        // stop-on-custom-error, keep-last-failure rule as ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiRemove(listKey);
        }

        // else
        // put each sublist
        int lastError = 0;

        // Each sublist gets its own retry budget in ow_multiRemove.
        List<List<String>> listListKeys = ZUtil.splitList(listKey,
                bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            int error = ow_multiRemove(subListKeys);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Only the last failing batch's code is kept; 0 means every batch reported
                // success.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * ow_multiRemove()
     */
    public int ow_multiRemove(List<String> listKey)
    {
        // One remove request for the whole key list, with the ow_put retry pattern and codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Reply contents are ignored; success is just 0.
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_mmultiLoad()
     */
    public int ow_mmultiLoad(List<String> listKey)
    {
        // Load counts as a read here: the batch limit is getMaxRdAtime(), not the write limit used
        // by ow_mmultiPut and ow_mmultiRemove. Batching and error handling otherwise match
        // ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return ow_multiLoad(listKey);
        }

        // else
        // put each sublist
        int lastError = 0;

        // The read limit also sizes the sublists, so the split matches the check above.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys)
        {
            int error = ow_multiLoad(subListKeys);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * ow_multiLoad()
     */
    public int ow_multiLoad(List<String> listKey)
    {
        // One load request for the whole key list, with the ow_put retry pattern; the caller sees
        // only 0 or a negative code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The full list is resent on each attempt that follows a transport failure.
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_mmultiSwapKey()
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Batches key pairs by the write limit through ow_multiSwapKey; swapNull applies to every
        // batch. An isCustomError code stops further batches and is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiSwapKey(listPairKey, swapNull);
        }

        // else
        // put each sublist
        int lastError = 0;

        // Pairs stay whole because the split is over the list of TPairKey entries.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey,
                bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey)
        {
            int error = ow_multiSwapKey(subListPairKey, swapNull);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Last failing batch's code wins; a fully successful run returns 0.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * ow_mmultiCopyKey()
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Batches key pairs by the write limit through ow_multiCopyKey, sending the same policy
        // and remIfNull with every batch.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        // else
        // put each sublist
        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey,
                bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey)
        {
            // Each batch retries on its own; a transport failure in one batch does not repeat
            // earlier batches.
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Only the most recent failing code is returned once all batches have run.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * ow_multiSwapKey()
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // One swap request for all key pairs with the ow_put retry pattern; no size limit is
        // applied here.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The whole pair list and swapNull go out unchanged on every attempt.
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_multiCopyKey()
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // One copy request for all key pairs with the ow_put retry pattern; policy and remIfNull
        // are passed unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The same request is resent after a transport failure.
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_removeCache()
     */
    public int ow_removeCache(String key)
    {
        // Same retry pattern as ow_put for the cache-removal call on one key; 0 or a negative
        // code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The key is passed as given; nothing here checks it for null or empty.
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_mmultiRemoveCache()
     */
    public int ow_mmultiRemoveCache(List<String> listKey)
    {
        // Batches keys by the write limit through ow_multiRemoveCache with the same error rule as
        // ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiRemoveCache(listKey);
        }

        // else
        // put each sublist
        int lastError = 0;

        // Sublists come from ZUtil.splitList with the write limit.
        List<List<String>> listListKeys = ZUtil.splitList(listKey,
                bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            int error = ow_multiRemoveCache(subListKeys);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Later failures replace earlier ones in lastError.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * ow_multiRemoveCache()
     */
    public int ow_multiRemoveCache(List<String> listKey)
    {
        // One cache-removal request for all keys with the ow_put retry pattern.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Any reply is ignored; success returns 0.
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * put()
     */
    public long put(String key, TValue tvalue, PutPolicy pp)
    {
        // Same retry pattern as ow_put but the service's long reply is returned on success;
        // failures come back as -1001L, -1002L or -1003L through the same value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Unlike ow_put, the reply is kept and returned to the caller.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Another attempt follows, with the retry count logged on the next failure.
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        // Reached when transport failures used every attempt, or when getNRetry() allows none.
        return -1002L;
    }

    /**
     * remove()
     */
    public long remove(String key)
    {
        // Retry pattern returning the service's long reply for removing one key, or a negative
        // failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The reply is returned as it comes; a negative reply from the service and a local
                // failure code share the same value.
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * load()
     */
    public long load(String key)
    {
        // Retry pattern returning the service's long reply for loading one key, or
        // -1001L/-1002L/-1003L.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The client is returned to the pool before the reply is handed back.
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * swapKey()
     */
    public long swapKey(String key1, String key2, boolean swapNull)
    {
        // Retry pattern returning the service's long reply for swapping two keys; swapNull is
        // passed unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The swap is resent after a transport failure, so a request that reached the
                // service before the connection broke can run again.
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * copyKey()
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        // Retry pattern returning the service's long reply for copying key1 to key2 with the given
        // policy and remIfNull.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // All four arguments go to the service unchanged on each attempt.
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * mmultiPut()
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp)
    {
        // Batches listData by the write limit through multiPut. An unsplit list returns multiPut's
        // value directly; once split, per-batch success values are dropped, and the result is the
        // first isCustomError code, else the last failing code, else 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime())
        {
            return multiPut(listData, pp);
        }

        // else
        // put each sublist
        long lastError = 0L;

        // Each sublist is sent with its own multiPut retry budget.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData)
        {
            long error = multiPut(subListData, pp);

            // A custom error ends the loop at once; batches already sent are not undone.
            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Only codes ZErrorHelper.isFail accepts are kept, so non-failing replies from the
                // service never reach the caller.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * multiPut()
     */
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        // One put request for the whole list, returning the service's long reply or a failure
        // code; no size limit is applied.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The full list goes out again if a transport failure forces another attempt.
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * mmultiRemove()
     */
    public long mmultiRemove(List<String> listKey)
    {
        // Batches keys by the write limit through multiRemove, with the mmultiPut rule for replies
        // and errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiRemove(listKey);
        }

        // else
        // put each sublist
        long lastError = 0L;

        // Sublists from ZUtil.splitList, each handled by one multiRemove call.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            long error = multiRemove(subListKeys);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // The last failing batch's code replaces any earlier one.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * multiRemove()
     */
    public long multiRemove(List<String> listKey)
    {
        // One remove request for all keys, returning the service's long reply or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Reply is returned unchanged after the client goes back to the pool.
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * mmultiLoad()
     */
    public long mmultiLoad(List<String> listKey)
    {
        // Batches keys by the read limit getMaxRdAtime() through multiLoad, with the mmultiPut
        // rule for replies and errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiLoad(listKey);
        }

        // else
        // put each sublist
        long lastError = 0L;

        // Read limit again, matching the size check above.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys)
        {
            long error = multiLoad(subListKeys);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Only failing codes are kept; the split path returns 0 when all batches succeed.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * multiLoad()
     */
    public long multiLoad(List<String> listKey)
    {
        // One load request for all keys, returning the service's long reply or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Resent in full after each transport failure until the attempts run out.
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * mmultiSwapKey()
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Batches key pairs by the write limit through multiSwapKey; swapNull applies to every
        // batch.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiSwapKey(listPairKey, swapNull);
        }

        // else
        // put each sublist
        long lastError = 0L;

        // Pairs are split as whole TPairKey entries, never separated.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey,
                bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey)
        {
            long error = multiSwapKey(subListPairKey, swapNull);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // A later failing code replaces an earlier one.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * mmultiCopyKey()
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Batches key pairs by the write limit through multiCopyKey, passing policy and remIfNull
        // to each batch.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }

        // else
        // put each sublist
        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey,
                bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey)
        {
            // Each batch has its own retry budget inside multiCopyKey.
            long error = multiCopyKey(subListPairKey, policy, remIfNull);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Last failing code wins; 0 when every batch succeeded.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * multiSwapKey()
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // One swap request for all pairs, returning the service's long reply or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // List and flag go out unchanged on every attempt.
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * multiCopyKey()
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // One copy request for all pairs, returning the service's long reply or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Policy and remIfNull are passed unchanged on each attempt.
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * removeCache()
     */
    public long removeCache(String key)
    {
        // Retry pattern for the cache-removal call on one key, returning its long reply or a
        // failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // A successful reply is returned as it comes.
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * mmultiRemoveCache()
     */
    public long mmultiRemoveCache(List<String> listKey)
    {
        // Batches keys by the write limit through multiRemoveCache with the mmultiPut rule for
        // replies and errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiRemoveCache(listKey);
        }

        // else
        // put each sublist
        long lastError = 0L;

        // Sublists use the write limit, the same one checked above.
        List<List<String>> listListKeys = ZUtil.splitList(listKey,
                bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            long error = multiRemoveCache(subListKeys);

            if (ZErrorHelper.isCustomError(error)) // unrecoverable error
            {
                return error;
            }

            // fail?
            if (ZErrorHelper.isFail(error))
            {
                // Only the last failing batch's code is kept.
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * multiRemoveCache()
     */
    public long multiRemoveCache(List<String> listKey)
    {
        // One cache-removal request for all keys, returning the long reply or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Resent in full after a transport failure.
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * syn_put()
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp)
    {
        // Retry pattern returning the service's int reply for a put on one key; the reply and the
        // -1001/-1002/-1003 codes share one int.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The service's int reply replaces the fixed 0 that ow_put reports.
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_remove()
     */
    public int syn_remove(String key)
    {
        // Retry pattern returning the service's int reply for removing one key, or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The reply is passed back unchanged.
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_pop()
     */
    public TValueResult syn_pop(String key)
    {
        // Returns TValueResult instead of a code: the reply on success, otherwise the shared
        // NO_CONNECTION, BAD_CONNECTION or BAD_REQUEST instance, which callers must not change.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // The result object from the service is returned as is after the client goes back
                // to the pool.
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // A non-transport Thrift error gives the shared BAD_REQUEST instance without a
                // retry.
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        // Transport failures on every attempt end here with the shared BAD_CONNECTION instance.
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * syn_load()
     */
    public int syn_load(String key)
    {
        // Retry pattern returning the service's int reply for loading one key, or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The reply is returned unchanged.
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_swapKey()
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull)
    {
        // Retry pattern returning the service's int reply for swapping two keys; swapNull is
        // passed unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The swap is resent after a transport failure, like every retried call here.
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_copyKey()
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        // Retry pattern returning the service's int reply for copying key1 to key2 with policy and
        // remIfNull.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // All arguments go to the service unchanged.
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_mmultiPut()
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp)
    {
        // Batches listData by the write limit through syn_multiPut and merges the per-batch
        // results with MergeMapErrorResult. An unsplit list returns syn_multiPut's result
        // directly. A batch whose code isCustomError accepts is returned alone, so the error maps
        // of earlier batches, which already ran, are left out.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiPut(listData, pp);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Each sublist is sent in its own syn_multiPut call with its own retries.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData)
        {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);

            // Checked per batch before the result is kept, so such a result never reaches the
            // merge.
            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Other results, failing or not, are kept and merged in batch order.
            listResults.add(aresult);
        }

        // The merged code and error map cover every batch that ran.
        return MergeMapErrorResult(listResults);
    }

    /**
     * syn_multiPut()
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        // One put request for the whole list returning a TMapErrorResult; failures give the shared
        // constants for no client, exhausted transport retries or other errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // The service's result object is returned unchanged.
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        // Shared BAD_CONNECTION instance after the attempts run out.
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_mmultiRemove()
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey)
    {
        // Batches keys by the write limit through syn_multiRemove, merging results with
        // MergeMapErrorResult; an isCustomError batch is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiRemove(listKey);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Each sublist is handled by one syn_multiRemove call.
        List<List<String>> listListKeys = ZUtil.splitList(listKey,
                bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Results are kept in batch order for the merge.
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * syn_multiRemove()
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
        // One remove request for all keys returning a TMapErrorResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_mmultiPop()
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey)
    {
        // Batches keys by the write limit, since pop changes data, and merges the data and error
        // maps with MergeMapDataResult. An isCustomError batch is returned alone; keys popped by
        // earlier batches are then missing from the reply.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiPop(listKey);
        }

        // else
        // put each sublist
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        // Sublists use the write limit, matching the check above.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapDataResult aresult = syn_multiPop(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Results are kept in order and merged after the last batch.
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * syn_multiPop()
     */
    public TMapDataResult syn_multiPop(List<String> listKey)
    {
        // One pop request for all keys returning a TMapDataResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // A transport failure resends the whole pop on the next attempt.
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * syn_mmultiLoad()
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey)
    {
        // Batches keys by the read limit through syn_multiLoad and merges error maps; an
        // isCustomError batch is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return syn_multiLoad(listKey);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // The read limit sizes the sublists, as in ow_mmultiLoad.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Kept for the merge in batch order.
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * syn_multiLoad()
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey)
    {
        // One load request for all keys returning a TMapErrorResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // The result is returned as the service sent it.
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_mmultiSwapKey()
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Batches key pairs by the write limit through syn_multiSwapKey with swapNull on each
        // batch, merging error maps.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiSwapKey(listPairKey, swapNull);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Pairs are split as whole entries.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey,
                bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey)
        {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Kept for MergeMapErrorResult below.
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * syn_mmultiCopyKey()
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Batches key pairs by the write limit through syn_multiCopyKey with the same policy and
        // remIfNull for every batch, merging error maps.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Sublists come from ZUtil.splitList with the write limit.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey,
                bCfg.getMaxWrAtime());

        for (List<TPairKey> subListPairKey : listListPairKey)
        {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Stored in batch order for the merge.
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * syn_multiSwapKey()
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // One swap request for all pairs returning a TMapErrorResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // Sent again in full after a transport failure.
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_multiCopyKey()
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // One copy request for all pairs returning a TMapErrorResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // Arguments go to the service unchanged.
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_removeCache()
     */
    public int syn_removeCache(String key)
    {
        // Retry pattern returning the service's int reply for the cache-removal call on one key,
        // or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The reply is returned unchanged.
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_mmultiRemoveCache()
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey)
    {
        // Batches keys by the write limit through syn_multiRemoveCache, merging error maps; an
        // isCustomError batch is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiRemoveCache(listKey);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Each sublist gets one syn_multiRemoveCache call.
        List<List<String>> listListKeys = ZUtil.splitList(listKey,
                bCfg.getMaxWrAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Kept in order for the merge.
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * syn_multiRemoveCache()
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey)
    {
        // One cache-removal request for all keys returning a TMapErrorResult, or a shared constant
        // on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * get()
     */
    public TValueResult get(String key)
    {
        // Reads one key with the retry pattern; success gives the service's TValueResult, failures
        // give the shared TValueResult constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // The result object is returned unchanged once the client is back in the pool.
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Not retried: a non-transport Thrift error returns the shared BAD_REQUEST
                // instance.
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * exist()
     */
    public int exist(String key)
    {
        // Retry pattern returning the service's int reply for one key's existence check, or a
        // negative failure code in the same int.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The reply is returned as the service sent it.
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * mmultiGet()
     */
    public TMapDataResult mmultiGet(List<String> listKey)
    {
        // Batches keys by the read limit through multiGet and merges the data and error maps with
        // MergeMapDataResult. An unsplit list returns multiGet's result directly; an isCustomError
        // batch is returned alone, so values read by earlier batches are not in the reply.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiGet(listKey);
        }

        // else
        // put each sublist
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        // The read limit also sizes the sublists.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapDataResult aresult = multiGet(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Kept in batch order; MergeMapDataResult combines the maps afterwards.
            listResults.add(aresult);
        }

        // The merged code comes from ZUtil.mergeError over every batch's code.
        return MergeMapDataResult(listResults);
    }

    /**
     * multiGet()
     */
    public TMapDataResult multiGet(List<String> listKey)
    {
        // One read request for all keys returning a TMapDataResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // The result is returned unchanged.
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * mmultiExist()
     */
    public TMapErrorResult mmultiExist(List<String> listKey)
    {
        // Batches keys by the read limit through multiExist and merges the error maps; an
        // isCustomError batch is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiExist(listKey);
        }

        // else
        // put each sublist
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Sublists use the read limit, matching the check above.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapErrorResult aresult = multiExist(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Results kept in order for MergeMapErrorResult.
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * multiExist()
     */
    public TMapErrorResult multiExist(List<String> listKey)
    {
        // One existence check for all keys returning a TMapErrorResult, or a shared constant on
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * getCache()
     */
    public TValueResult getCache(String key, boolean bln)
    {
        // Reads one key from the cache call with the retry pattern; bln is passed to the service
        // unchanged. Failures give the shared TValueResult constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // The result object is returned unchanged.
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * mmultiGetCache()
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln)
    {
        // Batches keys by the read limit through multiGetCache, passing bln to every batch and
        // merging with MergeMapDataResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiGetCache(listKey, bln);
        }

        // else
        // put each sublist
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        // Each sublist is one multiGetCache call with its own retries.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

        for (List<String> subListKeys : listListKeys)
        {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);

            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            // Kept for the merge in batch order.
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * multiGetCache()
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean bln)
    {
        // One cache read for all keys returning a TMapDataResult, or a shared constant on failure;
        // bln is passed unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * ow_increase()
     */
    public int ow_increase(String key, long value, int counterIndex, boolean autoCreateKey)
    {
        // Retry pattern for adding value to the counter at counterIndex of key; autoCreateKey is
        // passed unchanged and the reply is ignored, so success is 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Because the call is retried after a transport failure, an increase that reached
                // the service before the connection broke can be applied again.
                cli.ow_increase(bCfg.getOpHandle(), key, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_decrease()
     */
    public int ow_decrease(String key, long value, int counterIndex)
    {
        // Retry pattern for subtracting value from the counter at counterIndex of key; success is
        // 0, failures are negative codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Any reply is ignored; only the outcome code reaches the caller.
                cli.ow_decrease(bCfg.getOpHandle(), key, value, counterIndex);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_counts()
     */
    public int ow_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {

        // Retry pattern for applying several index/value pairs to one key in one call; the reply
        // is ignored and success is 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // indexValues is sent as given; an empty or null list is not checked here.
                cli.ow_counts(bCfg.getOpHandle(), key, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_multiCounts()
     */
    public int ow_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey)
    {
        // Retry pattern for a list of count parameters in one request; unlike the mmulti* methods,
        // no batch limit is applied.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The whole parameter list is resent after each transport failure.
                cli.ow_multiCounts(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_increaseByDate()
     */
    public int ow_increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, boolean incHour,
            long value, int counterIndex, boolean autoCreateKey)
    {
        // Folds the four period flags into a mask with buildDateType and delegates; e.g. incMonth
        // and incHour send MONTH | HOUR.
        return ow_increaseByDate(key, buildDateType(incMonth, incWeek, incDay, incHour), value,
                counterIndex, autoCreateKey);
    }

    /**
     * Protected overload taking a ready mask; the public overload builds it from four flags, and
     * the retry pattern and codes match ow_increase.
     */
    protected int ow_increaseByDate(String key, byte dateType, long value, int counterIndex,
            boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The mask byte is sent unchanged; a mask of 0 is not rejected here.
                cli.ow_increaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_decreaseByDate()
     */
    public int ow_decreaseByDate(String key, boolean decMonth, boolean decWeek, boolean decDay, boolean decHour, long value,
            int counterIndex)
    {
        // Builds the mask from the four dec flags with buildDateType and delegates to the byte
        // overload.
        return ow_decreaseByDate(key, buildDateType(decMonth, decWeek, decDay, decHour), value, counterIndex);
    }

    /**
     * Protected overload taking a ready mask, with the ow_decrease retry pattern; success is 0.
     */
    protected int ow_decreaseByDate(String key, byte dateType, long value, int counterIndex)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Sent unchanged on every attempt.
                cli.ow_decreaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_countsByDate()
     */
    public int ow_countsByDate(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour,
            List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Builds the mask from the four cnt flags and delegates to the byte overload.
        return ow_countsByDate(key, buildDateType(cntMonth, cntWeek, cntDay, cntHour), indexValues, autoCreateKey);
    }

    /**
     * Protected overload taking a ready mask, with the ow_counts retry pattern; the reply is
     * ignored.
     */
    protected int ow_countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // indexValues and the mask go out unchanged.
                cli.ow_countsByDate(bCfg.getOpHandle(), key, dateType, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_multiCountsByDate()
     */
    public int ow_multiCountsByDate(List<TupleKeyTimeIndexValues> listParams, boolean autoCreateKey)
    {
        // Converts the tuples with buildListCountsByDateParam, dropping null tuples, and sends all
        // of them in one request.
        return ow_multiCountsByDateOrgin(buildListCountsByDateParam(listParams), autoCreateKey);
    }

    /**
     * Protected entry point taking prebuilt parameters; no batch limit is applied.
     */
    protected int ow_multiCountsByDateOrgin(List<TCountsByDateParam> listParams, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The whole list is resent after a transport failure.
                cli.ow_multiCountsByDate(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_putByDate()
     */
    public int ow_putByDate(String key, TDate date, TValue tvalue, PutPolicy pp)
    {
        // Retry pattern for storing tvalue under key at date with policy pp; build date with
        // buildTDate or buildCurTimeTDate above. Success is 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The date object is sent as given, without checks here.
                cli.ow_putByDate(bCfg.getOpHandle(), key, date, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * ow_removeByDate()
     */
    public int ow_removeByDate(String key, TDate date)
    {
        // Retry pattern for removing key's entry at date; success is 0, failures are negative
        // codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The date is sent unchanged.
                cli.ow_removeByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * increase()
     */
    public long increase(String key, long value, int counterIndex, boolean autoCreateKey)
    {
        // Retry pattern returning the service's long reply for adding value to the counter at
        // counterIndex; the failure codes share the same long.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The reply is returned, unlike ow_increase which reports 0.
                long ret = cli.increase(bCfg.getOpHandle(), key, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * decrease()
     */
    public long decrease(String key, long value, int counterIndex)
    {
        // Retry pattern returning the service's long reply for subtracting value at counterIndex,
        // or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Returned as the service sent it.
                long ret = cli.decrease(bCfg.getOpHandle(), key, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * counts()
     */
    public long counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Retry pattern returning the service's long reply for applying several index/value pairs
        // to one key.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The reply is returned unchanged.
                long ret = cli.counts(bCfg.getOpHandle(), key, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * multiCounts()
     */
    public long multiCounts(List<TCountsParam> listParams, boolean autoCreateKey)
    {
        // Retry pattern returning the service's long reply for a whole list of count parameters in
        // one request, with no batch limit.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Sent in full on each attempt.
                long ret = cli.multiCounts(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * increaseByDate()
     */
    public long increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, boolean incHour,
            long value, int counterIndex, boolean autoCreateKey)
    {
        // Builds the mask with buildDateType and delegates; all four flags false sends a mask of
        // 0.
        return increaseByDate(key, buildDateType(incMonth, incWeek, incDay, incHour), value, counterIndex,
                autoCreateKey);
    }

    /**
     * Protected overload taking a ready mask; returns the service's long reply or a failure code.
     */
    protected long increaseByDate(String key, byte dateType, long value, int counterIndex, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Mask and counter arguments go out unchanged.
                long ret = cli.increaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * decreaseByDate()
     */
    public long decreaseByDate(String key, boolean decMonth, boolean decWeek, boolean decDay, boolean decHour, long value,
            int counterIndex)
    {
        // Builds the mask from the four dec flags and delegates to the byte overload.
        return decreaseByDate(key, buildDateType(decMonth, decWeek, decDay, decHour), value, counterIndex);
    }

    /**
     * Protected overload taking a ready mask; returns the long reply or a failure code.
     */
    protected long decreaseByDate(String key, byte dateType, long value, int counterIndex)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Returned as the service sent it.
                long ret = cli.decreaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * countsByDate()
     */
    public long countsByDate(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour,
            List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Builds the mask from the four cnt flags and delegates to the byte overload.
        return countsByDate(key, buildDateType(cntMonth, cntWeek, cntDay, cntHour), indexValues, autoCreateKey);
    }

    /**
     * Protected overload taking a ready mask; returns the long reply or a failure code.
     */
    protected long countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // indexValues is passed by reference and sent as given.
                long ret = cli.countsByDate(bCfg.getOpHandle(), key, dateType, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * multiCountsByDate()
     */
    public long multiCountsByDate(List<TupleKeyTimeIndexValues> listParams, boolean autoCreateKey)
    {
        // Converts the tuples with buildListCountsByDateParam, skipping null tuples, and sends one
        // request returning a long.
        return multiCountsByDateOrgin(buildListCountsByDateParam(listParams), autoCreateKey);
    }

    /**
     * Protected entry point for prebuilt parameters; no batching is applied.
     */
    protected long multiCountsByDateOrgin(List<TCountsByDateParam> listParams, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The reply is returned unchanged.
                long ret = cli.multiCountsByDate(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * putByDate()
     */
    public long putByDate(String key, TDate date, TValue tvalue, PutPolicy pp)
    {
        // Retry pattern returning the service's long reply for storing tvalue under key at date
        // with policy pp.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Sent unchanged on each attempt.
                long ret = cli.putByDate(bCfg.getOpHandle(), key, date, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * removeByDate()
     */
    public long removeByDate(String key, TDate date)
    {
        // Retry pattern returning the service's long reply for removing key's entry at date.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // Returned as the service sent it.
                long ret = cli.removeByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * syn_increase()
     */
    public TValueResult syn_increase(String key, long value, int counterIndex, boolean autoCreateKey)
    {
        // Retry pattern returning the service's TValueResult for an increase; failures give the
        // shared TValueResult constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // The result object is returned unchanged.
                TValueResult ret = cli.syn_increase(bCfg.getOpHandle(), key, value, counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * syn_decrease()
     */
    public TValueResult syn_decrease(String key, long value, int counterIndex)
    {
        // Retry pattern returning a TValueResult for a decrease at counterIndex; failures give the
        // shared constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TValueResult ret = cli.syn_decrease(bCfg.getOpHandle(), key, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * syn_counts()
     */
    public TValueResult syn_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Retry pattern returning a TValueResult for applying several index/value pairs to one
        // key.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // The result object is returned unchanged.
                TValueResult ret = cli.syn_counts(bCfg.getOpHandle(), key, indexValues, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * syn_multiCounts()
     */
    public TMapDataResult syn_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey)
    {
        // Retry pattern returning a TMapDataResult for a list of count parameters in one request;
        // failures give the shared TMapDataResult constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // No batch limit; the whole list goes out each attempt.
                TMapDataResult ret = cli.syn_multiCounts(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * syn_increaseByDate()
     */
    public TMapDataResult syn_increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, boolean incHour,
            long value, int counterIndex, boolean autoCreateKey)
    {
        // Builds the mask with buildDateType and delegates; the reply is a map result, not a
        // single value.
        return syn_increaseByDate(key, buildDateType(incMonth, incWeek, incDay, incHour), value,
                counterIndex, autoCreateKey);
    }

    /**
     * Protected overload taking a ready mask; returns the service's TMapDataResult or a shared
     * constant on failure.
     */
    protected TMapDataResult syn_increaseByDate(String key, byte dateType, long value, int counterIndex,
            boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // Mask and arguments are sent unchanged.
                TMapDataResult ret = cli.syn_increaseByDate(bCfg.getOpHandle(), key, dateType, value,
                        counterIndex, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * syn_decreaseByDate()
     */
    public TMapDataResult syn_decreaseByDate(String key, boolean decMonth, boolean decWeek, boolean decDay, boolean decHour,
            long value, int counterIndex)
    {
        // Builds the mask from the four dec flags and delegates to the byte overload.
        return syn_decreaseByDate(key, buildDateType(decMonth, decWeek, decDay, decHour), value, counterIndex);
    }

    /**
     * Protected overload taking a ready mask; returns a TMapDataResult or a shared constant.
     */
    protected TMapDataResult syn_decreaseByDate(String key, byte dateType, long value, int counterIndex)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TMapDataResult ret = cli.syn_decreaseByDate(bCfg.getOpHandle(), key, dateType, value, counterIndex);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * syn_countsByDate()
     */
    public TMapDataResult syn_countsByDate(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour,
            List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Builds the mask from the four cnt flags and delegates to the byte overload.
        return syn_countsByDate(key, buildDateType(cntMonth, cntWeek, cntDay, cntHour), indexValues, autoCreateKey);
    }

    /**
     * Protected overload taking a ready mask; returns a TMapDataResult or a shared constant.
     */
    protected TMapDataResult syn_countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // indexValues is passed by reference, unchanged.
                TMapDataResult ret = cli.syn_countsByDate(bCfg.getOpHandle(), key, dateType, indexValues,
                        autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * syn_multiCountsByDate()
     */
    public TMapDataResult syn_multiCountsByDate(List<TupleKeyTimeIndexValues> listParams, boolean autoCreateKey)
    {
        // Converts the tuples with buildListCountsByDateParam, skipping null tuples, and sends
        // them in one request.
        return syn_multiCountsByDateOrgin(buildListCountsByDateParam(listParams), autoCreateKey);
    }

    /**
     * Protected entry point for prebuilt parameters, returning a TMapDataResult or a shared
     * constant.
     */
    protected TMapDataResult syn_multiCountsByDateOrgin(List<TCountsByDateParam> listParams, boolean autoCreateKey)
    {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                // The whole list is resent after a transport failure.
                TMapDataResult ret = cli.syn_multiCountsByDate(bCfg.getOpHandle(), listParams, autoCreateKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * syn_putByDate()
     */
    public int syn_putByDate(String key, TDate date, TValue tvalue, PutPolicy pp)
    {
        // Retry pattern returning the service's int reply for storing tvalue under key at date, or
        // a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // Returned unchanged.
                int ret = cli.syn_putByDate(bCfg.getOpHandle(), key, date, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * syn_removeByDate()
     */
    public int syn_removeByDate(String key, TDate date)
    {
        // Retry pattern returning the service's int reply for removing key's entry at date, or a
        // failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001;
            }

            try
            {
                // The date is sent as given.
                int ret = cli.syn_removeByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * getByDate()
     */
    public TValueResult getByDate(String key, TDate date)
    {
        // Retry pattern returning the service's TValueResult for key at date; failures give the
        // shared TValueResult constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                // The result object is returned unchanged.
                TValueResult ret = cli.getByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * mmultiGetByDate()
     */
    public TListDataByDateResult mmultiGetByDate(List<TPairKeyDate> listPairKeyDate)
    {
        // Batches key-date pairs by the read limit through multiGetByDate, using
        // SplitListPairKeyDates instead of ZUtil.splitList, and concatenates the data lists with
        // MergeListDataByDateResult. Example: limit 3 and 7 pairs give three calls of 3, 3 and 1,
        // with lists joined in that order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // A null list throws here, so SplitListPairKeyDates never sees null from this path.
        if (listPairKeyDate.size() <= bCfg.getMaxRdAtime())
        {
            return multiGetByDate(listPairKeyDate);
        }

        List<TListDataByDateResult> listResults = new LinkedList<TListDataByDateResult>();

        // The sublists are views of the caller's list, so it must stay unchanged until this method
        // returns.
        List<List<TPairKeyDate>> listListPairKeyDates = SplitListPairKeyDates(listPairKeyDate, bCfg.getMaxRdAtime());

        for (List<TPairKeyDate> subListPairKeyDates : listListPairKeyDates)
        {
            TListDataByDateResult aresult = multiGetByDate(subListPairKeyDates);

            // An unrecoverable batch is returned alone; data from earlier batches is left out of
            // the reply.
            if (ZErrorHelper.isCustomError(aresult.error)) // unrecoverable error
            {
                return aresult;
            }

            listResults.add(aresult);
        }

        // Merged codes come from ZUtil.mergeError; data lists are appended in batch order.
        return MergeListDataByDateResult(listResults);
    }

    /**
     * multiGetByDate()
     */
    public TListDataByDateResult multiGetByDate(List<TPairKeyDate> listPairKeyDate)
    {
        // One by-date read for all pairs returning a TListDataByDateResult, or one of the shared
        // by-date constants on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return TListDataByDateResult_NO_CONNECTION;
            }

            try
            {
                // Returned as the service sent it.
                TListDataByDateResult ret = cli.multiGetByDate(bCfg.getOpHandle(), listPairKeyDate);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListDataByDateResult_BAD_REQUEST;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListDataByDateResult_BAD_REQUEST;
            }
        }

        return TListDataByDateResult_BAD_CONNECTION;
    }

    /**
     * Fetch the latest updated date-time of the key
     */
    public long getUpdatedDttm(String key)
    {
        // Same retry pattern; the timestamp comes back as a long that shares the return value with
        // the -1001L, -1002L and -1003L codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The reply is returned unchanged after the client goes back to the pool.
                long ret = cli.getUpdatedDttm(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Fetch the latest updated date-time of the key at the given date
     */
    public long getUpdatedDttmByDate(String key, TDate date)
    {
        // Same retry pattern for key at date; the timestamp and the negative failure codes share
        // one long.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;

        while (retry < bCfg.getNRetry())
        {
            TClientPool<StrListCounter64Service.Client> pool = getClientPool();
            StrListCounter64Service.Client cli = pool.borrowClient();

            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The date is sent as given.
                long ret = cli.getUpdatedDttmByDate(bCfg.getOpHandle(), key, date);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
            catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }
}
