/*
 * Exercises a remote date-bucketed counter service, in which each key holds a list of 64-bit
 * counters per month, week, day and hour bucket. main runs four scenarios in order, each writing
 * through a client, pausing, then reading back and comparing with values computed alongside the
 * writes. Any failed comparison goes through check, which ends the process. TestOneKey, TestManual
 * and TestSomeDate all use the key "test" on the same server, so later scenarios inherit earlier
 * data. TestManual therefore starts by removing the current buckets. TestOneKey and TestMultiKeys
 * expect their keys to start empty.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.strncounter64.thrift.DateTimeBitField;
import com.quadeno.zing.strncounter64.thrift.TListDataByDateResult;
import com.quadeno.zing.strncounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strncounter64.thrift.TPairKeyDate;
import com.quadeno.zing.strncounter64.thrift.TValueResult;
import com.quadeno.zing.strncounter64.thrift.wrapper.StrNCounter64Client;
import com.quadeno.zing.strncounter64.thrift.wrapper.StrNCounter64ClientByDateWithQueue;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StrNCounter64ClientByDateWithQueueTest {
    /**
     * Stops the whole JVM with status -1 on the first false condition, so no later test runs after
     * a failure and nothing is rethrown to the caller.
     */
    public static void check(boolean expr, String message) {
        if (!expr) {
            System.err.println("Failed, " + message);
            System.exit(-1);
        }
    }

    /**
     * Order matters: TestManual's removes follow TestOneKey's writes to "test", and TestSomeDate
     * then writes fixed past dates under the same key.
     */
    public static void main(String[] args) {
        TestOneKey();
        TestMultiKeys();
        TestManual();
        TestSomeDate();
        // Exits with 0 only after every check has passed, because any failed check has already
        // exited with -1.
        System.exit(0);
    }

    /**
     * Parses seven day/month/year strings and reads each one's WEEK_OF_YEAR into a local. A
     * ParseException leaves the remaining values unread.
     */
    public static void checkDateTimeOfJava(){
         SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
        try{
              Date d11 =sdf.parse("01/01/2005");
              Date d12 =sdf.parse("02/01/2005");
              Date d13 =sdf.parse("03/01/2005");
              Date d14 =sdf.parse("31/12/2009");
              Date d2 =sdf.parse("28/12/2013");
              Date d3 =sdf.parse("01/01/2016");
              Date d4 =sdf.parse("31/12/2016");

              Calendar c11=Calendar.getInstance();
              Calendar c12=Calendar.getInstance();
              Calendar c13=Calendar.getInstance();
              Calendar c14=Calendar.getInstance();
              Calendar c2=Calendar.getInstance();
              Calendar c3=Calendar.getInstance();
              Calendar c4=Calendar.getInstance();


              
              // Each calendar counts weeks from Monday because the first weekday is set before any
              // get. The minimal days in the first week keep the default locale's setting.
              c11.setFirstDayOfWeek(java.util.Calendar.MONDAY);
              c12.setFirstDayOfWeek(java.util.Calendar.MONDAY);
              c13.setFirstDayOfWeek(java.util.Calendar.MONDAY);
              c14.setFirstDayOfWeek(java.util.Calendar.MONDAY);
              c2.setFirstDayOfWeek(java.util.Calendar.MONDAY);
              c3.setFirstDayOfWeek(java.util.Calendar.MONDAY);
              c4.setFirstDayOfWeek(java.util.Calendar.MONDAY);

              c11.setTime(d11);
              c12.setTime(d12);
              c13.setTime(d13);
              c14.setTime(d14);
              c2.setTime(d2);
              c3.setTime(d3);

              c4.setTime(d4);


              // The week numbers come from Calendar's own rules and are never compared here with
              // the service's week buckets or with weekTag.
              int t11= c11.get(Calendar.WEEK_OF_YEAR);
              int t12= c12.get(Calendar.WEEK_OF_YEAR);
              int t13= c13.get(Calendar.WEEK_OF_YEAR);

              int t14= c14.get(Calendar.WEEK_OF_YEAR);

                int t2= c2.get(Calendar.WEEK_OF_YEAR);
                int t3= c3.get(Calendar.WEEK_OF_YEAR);
                int t4= c4.get(Calendar.WEEK_OF_YEAR);






              int t=20;
        }catch(ParseException ex){

        }

    }
    /**
     * Writes to counter positions 0 to 19 of key "test" in all four current buckets, then checks
     * them. It then adds a second round of deltas and checks the running sums.
     */
    private static void TestOneKey() 
    {
        final int ncounters = 20;
        final String key = "test";

        // All writes go through this client, while all reads go through getInnerClient(), so the
        // reads only see writes that have already reached the server.
        StrNCounter64ClientByDateWithQueue client = new StrNCounter64ClientByDateWithQueue("ClientByDateWithQueueTest");

        long value = 0;
        for (int index = 0; index < ncounters; ++index) {
            // Flags all true means every bucket kind receives the delta. The pair of calls adds
            // (value - index) + index = value, so position index gains 10 * index, e.g. 30 at
            // index 3.
            check(client.count(key, true, true, true, true, value - index, index),
                "count() failed");
            check(client.count(key, true, true, true, true, index, index),
                "count() failed");
            value += 10;
        }

        // The reads below require every count() above to have taken effect, and this pause gives
        // them two seconds.
        ZUtil.sleep(2000);

        // Each read builds its date from the current time, so the test expects writes and reads to
        // fall in the same hour, day, week and month. If a boundary is crossed, the read hits a
        // fresh bucket.
        TValueResult[] valResults = new TValueResult[4];
        valResults[0] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.MONTH));
        valResults[1] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.WEEK_IN_YEAR));
        valResults[2] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.DAY_IN_MONTH));
        valResults[3] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.HOUR));
        for (TValueResult valResult : valResults) {
            check(ZErrorHelper.isSuccess(valResult.error),
                "key " + key + ", error " +
                ZErrorHelper.errorToString(valResult.error));
            check(valResult.value != null,
                "key " + key + ", get() returns result that value member is null");
            java.util.List<Long> val = valResult.value;

            long value1 = 0;
            for (int index = 0; index < ncounters; ++index) {
                // Allows a longer list but compares only the first 20 positions.
                check(val.size() >= index + 1,
                    "key " + key + ", values size " + val.size() + " < " + (index+1));
                final java.lang.Long value_t = val.get(index);
                // value1 runs 0, 10, 20, … in step with value in the write loop, matching the sum
                // each position received.
                check(value_t.longValue() == value1,
                    "key " + key + ", index " + index + ": value " + value1 +
                    " and value " + value_t + " mismatch");
                value1 += 10;
            }
        }

        System.out.println("Test 1 Passed!");

        // Even positions gain +index and odd positions gain -index, e.g. +4 at index 4 and -3 at
        // index 3.
        for (int index = 0; index < ncounters; ++index) {
            if (index % 2 == 0) {
                check(client.count(key, true, true, true, true, index, index),
                    "count() failed");
            } else {
                check(client.count(key, true, true, true, true, -index, index),
                    "count() failed");
            }
        }

        ZUtil.sleep(2000);

        valResults[0] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.MONTH));
        valResults[1] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.WEEK_IN_YEAR));
        valResults[2] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.DAY_IN_MONTH));
        valResults[3] = client.getInnerClient().getByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
                DateTimeBitField.HOUR));
        for (TValueResult valResult : valResults) {
            check(ZErrorHelper.isSuccess(valResult.error),
                "key " + key + ", error " +
                ZErrorHelper.errorToString(valResult.error));
            check(valResult.value != null,
                "key " + key + ", get() returns result that value member is null");
            java.util.List<Long> val = valResult.value;

            long oldValue = 0;
            for (int index = 0; index < ncounters; ++index) {
                // There is no size check here because the first round already proved at least 20
                // entries.
                final java.lang.Long value_t = val.get(index);
                // Expected value is the first-round sum 10 * index plus or minus index: index 4
                // gives 40 + 4 = 44, index 3 gives 30 - 3 = 27.
                if (index % 2 == 0) {
                    check(value_t.longValue() == oldValue + index,
                        "key " + key + ", index " + index + ": value " +
                        (oldValue + index) + " and value " +
                        value_t + " mismatch");
                } else {
                    check(value_t.longValue() == oldValue - index,
                        "key " + key + ", index " + index + ": value " +
                        (oldValue - index) + " and value " +
                        value_t + " mismatch");
                }

                oldValue += 10;
            }
        }

        System.out.println("Test 2 Passed!");
    }

    /**
     * Gives each of 100 keys "test0" to "test99" a single counter at position i % 4, with total 10
     * * i (or 1 for key 0). It checks that the lower positions read 0, then applies and checks a
     * second signed delta.
     */
    private static void TestMultiKeys() 
    {
        final int ncounters = 4;
        final int keyNum = 100;
        final String keyBaseName = "test";

        StrNCounter64ClientByDateWithQueue client = new StrNCounter64ClientByDateWithQueue("ClientByDateWithQueueTest");

        long value = 0;
        for (int i = 0; i < keyNum; ++i) {
            // The checks below expect this pair to reach two bucket kinds and the next pair the
            // other two. This agrees with TestManual, where flags false, true, false, false touch
            // only the week bucket. Each pair sums to value, e.g. 68 + 2 and 67 + 3 for key test7.
            check(client.count(keyBaseName + i, false, false, true, true,
                i == 0 ? 0L : value - 2, i % ncounters), "count() failed");
            check(client.count(keyBaseName + i, false, false, true, true,
                i == 0 ? 1L : 2L, i % ncounters), "count() failed");
            check(client.count(keyBaseName + i, true, true, false, false,
                i == 0 ? 0L : value - 3, i % ncounters), "count() failed");
            check(client.count(keyBaseName + i, true, true, false, false,
                i == 0 ? 1L : 3L, i % ncounters), "count() failed");
            value += 10;
        }

        ZUtil.sleep(2000);

        value = 0;
        for (int i = 0; i < keyNum; ++i) {
            TValueResult[] valResults = new TValueResult[4];
            valResults[0] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.MONTH));
            valResults[1] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.WEEK_IN_YEAR));
            valResults[2] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.DAY_IN_MONTH));
            valResults[3] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.HOUR));
            for (TValueResult valResult : valResults) {
                check(ZErrorHelper.isSuccess(valResult.error),
                    "key " + keyBaseName + i + ", error " +
                    ZErrorHelper.errorToString(valResult.error));
                check(valResult.value != null,
                    "key " + keyBaseName + i + ", get() returns result that value member is null");
                java.util.List<Long> val = valResult.value;

                // Key test7 uses position 3 and expects [0, 0, 0, 70]. Positions below the counted
                // one were never written, so they must read 0.
                final int countedIndex = i % ncounters;
                for (int index = 0; index < countedIndex; ++index) {
                    final java.lang.Long value_t = val.get(index);
                    check(value_t.longValue() == 0, "key " + keyBaseName + i +
                        ", index " + index + ": value " + 0 + " and value " +
                        value_t + " mismatch");
                }
                // The size must be exact: the list ends at the highest written position, e.g. key
                // test5 at position 1 gives size 2.
                check(val.size() == countedIndex + 1,
                    "key " + keyBaseName + i + ", values size " + val.size() +
                    " != " + (countedIndex + 1));
                final java.lang.Long value_t = val.get(countedIndex);
                // value tracks 10 * i in the same order as the write loop, so key i expects 10 *
                // i, except key 0, which expects 1.
                check(value_t.longValue() == (i == 0 ? 1 : value),
                    "key " + keyBaseName + i + ", index " + countedIndex +
                    ": value " + (i == 0 ? 1 : value) + " and value " +
                    value_t + " mismatch");
            }

            value += 10;
        }

        System.out.println("Test 3 Passed!");

        // Uses the same sign rule as TestOneKey, keyed by the counter position: key test6
        // (position 2) gains +2 and key test7 (position 3) gains -3.
        for (int i = 0; i < keyNum; ++i) {
            final int index = i % ncounters;
            if (index % 2 == 0) {
                check(client.count(keyBaseName + i, true, true, true, true, index,
                    index), "count() failed");
            } else {
                check(client.count(keyBaseName + i, true, true, true, true, -index,
                    index), "count() failed");
            }
        }

        ZUtil.sleep(2000);

        long oldValue = 0;
        for (int i = 0; i < keyNum; ++i) {
            TValueResult[] valResults = new TValueResult[4];
            valResults[0] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.MONTH));
            valResults[1] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.WEEK_IN_YEAR));
            valResults[2] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.DAY_IN_MONTH));
            valResults[3] = client.getInnerClient().getByDate(keyBaseName + i,
                StrNCounter64Client.buildTDate(Calendar.getInstance(),
                    DateTimeBitField.HOUR));
            for (TValueResult valResult : valResults) {
                check(ZErrorHelper.isSuccess(valResult.error),
                    "error " + ZErrorHelper.errorToString(valResult.error));
                check(valResult.value != null,
                    "key " + keyBaseName + i + ", get() returns result that value member is null");
                java.util.List<Long> val = valResult.value;

                final int countedIndex = i % ncounters;
                for (int index = 0; index < countedIndex; ++index) {
                    final java.lang.Long value_t = val.get(index);
                    check(value_t.longValue() == 0, "key " + keyBaseName + i +
                        ", index " + index + ": value " + 0 + " and value " +
                        value_t + " mismatch");
                }

                final java.lang.Long value_t = val.get(countedIndex);
                // The cast is lossless because oldValue peaks at 990 for key test99.
                final int oldValue_t = (i == 0 ? 1 : (int)oldValue);
                // Key test6 expects 60 + 2 = 62, key test7 expects 70 - 3 = 67, and key test0
                // expects 1 + 0 = 1.
                if (countedIndex % 2 == 0) {
                    check(value_t.longValue() == oldValue_t + countedIndex,
                        "key " + keyBaseName + i + ", index " + countedIndex +
                        ": value " + (oldValue_t + countedIndex) +
                        " and value " + value_t + " mismatch");
                } else {
                    check(value_t.longValue() == oldValue_t - countedIndex,
                        "key " + keyBaseName + i + ", index " + countedIndex +
                        ": value " + (oldValue_t - countedIndex) +
                        " and value " + value_t + " mismatch");
                }
            }

            oldValue += 10;
        }

        System.out.println("Test 4 Passed!");
    }

    /**
     * Calls the service directly for removes, puts, multi-gets, out-of-range dates and indexed
     * counts, and compares exact error codes. Each step depends on the bucket state left by the
     * one before.
     */
    private static void TestManual()
    {
        final String key = "test";

        // This client is used without the wrapper that the two previous tests wrote through.
        StrNCounter64Client client = new StrNCounter64Client("ClientByDateWithQueueTest");

        // clear existing data before the test
        check(ZErrorHelper.isSuccess(
            client.removeByDate(key, StrNCounter64Client.buildTDate(
            Calendar.getInstance(), DateTimeBitField.MONTH))),
            "removeByDate failed");
        // The four removes clear the current month, week, day and hour buckets of "test",
        // including what TestOneKey counted there.
        check(ZErrorHelper.isSuccess(
            client.removeByDate(key, StrNCounter64Client.buildTDate(
            Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR))),
            "removeByDate failed");
        check(ZErrorHelper.isSuccess(
            client.removeByDate(key, StrNCounter64Client.buildTDate(
            Calendar.getInstance(), DateTimeBitField.DAY_IN_MONTH))),
            "removeByDate failed");
        check(ZErrorHelper.isSuccess(
            client.removeByDate(key, StrNCounter64Client.buildTDate(
            Calendar.getInstance(), DateTimeBitField.HOUR))),
            "removeByDate failed");

        // Reading a removed bucket is expected to report NOT_EXIST rather than success with an
        // empty list.
        TValueResult valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR));
        // Errors are int codes, so == against the code built by ZErrorHelper compares values
        // exactly.
        check(valResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST),
            "error " + ZErrorHelper.errorToString(valResult.error));

        List<Long> value = new ArrayList<Long>();
        value.add(10L);
        value.add(15L);
        value.add(1L);
        // The list [10, 15, 1] is added to the emptied week and hour buckets, so each should then
        // read back exactly as sent.
        check(ZErrorHelper.isSuccess(client.putByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR),
            value, PutPolicy.ADD)),
            "putByDate failed");
        check(ZErrorHelper.isSuccess(client.putByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.HOUR),
            value, PutPolicy.ADD)),
            "putByDate failed");

        // The reads below need the two puts to have landed, and this pause gives them two seconds.
        ZUtil.sleep(2000);

        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
            "value " + value + " != valResult " + valResult.value);

        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.HOUR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
            "value " + value + " != valResult " + valResult.value);

        // value is now empty, and UPDATE with it is expected to leave the week bucket present but
        // holding an empty list. The next read must succeed, not return NOT_EXIST.
        value.clear();
        check(ZErrorHelper.isSuccess(client.putByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR),
            value, PutPolicy.UPDATE)),
            "putByDate failed");

        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
            "value " + value + " != valResult " + valResult.value);

        List<TPairKeyDate> list = new ArrayList<TPairKeyDate>();
        list.add(new TPairKeyDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.MONTH)));
        list.add(new TPairKeyDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR)));
        list.add(new TPairKeyDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.DAY_IN_MONTH)));
        list.add(new TPairKeyDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.HOUR)));
        // A date two months past now is used to provoke OVER_FLOW.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 2);
        list.add(new TPairKeyDate(key, StrNCounter64Client.buildTDate(cal,
            DateTimeBitField.HOUR)));
        // The request holds five entries: current month, week, day and hour, plus the future hour.
        // Month and day are absent, yet the expected overall error is OVER_FLOW, so the future
        // date decides the result.
        TListDataByDateResult listResult = client.mmultiGetByDate(list);
        check(listResult.error == ZErrorHelper.mkFail(ECode.OVER_FLOW),
            "error " + ZErrorHelper.errorToString(listResult.error));
        // A failing entry still yields one data item per request, in request order.
        check(listResult.dataList.size() == list.size(),
            "error " + listResult.dataList.size() + " != " + list.size());
        System.out.println(listResult);

        // With the future hour dropped, the absent month and day entries make the overall result
        // NOT_EXIST, even though week and hour exist.
        list.remove(list.size() - 1);
        listResult = client.multiGetByDate(list);
        check(listResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST),
            "error " + ZErrorHelper.errorToString(listResult.error));
        check(listResult.dataList.size() == list.size(),
            "error " + listResult.dataList.size() + " != " + list.size());
        System.out.println(listResult);

        // Removing index 2 before index 0 keeps positions valid: [month, week, day, hour] becomes
        // [month, week, hour], then [week, hour].
        list.remove(2);
        list.remove(0);
        list.add(new TPairKeyDate(key, StrNCounter64Client.buildTDate(cal,
            DateTimeBitField.HOUR)));
        // Even with every current entry present, adding the future hour again turns the result
        // into OVER_FLOW.
        listResult = client.multiGetByDate(list);
        check(listResult.error == ZErrorHelper.mkFail(ECode.OVER_FLOW),
            "error " + ZErrorHelper.errorToString(listResult.error));
        check(listResult.dataList.size() == list.size(),
            "error " + listResult.dataList.size() + " != " + list.size());
        System.out.println(listResult);

        // Month -1 is expected to be refused as INVALID_PARAM before any bucket lookup.
        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(2010, -1, 5, 10, DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkFail(ECode.INVALID_PARAM),
            "error " + ZErrorHelper.errorToString(valResult.error));

        // The week bucket still holds the empty list written by UPDATE.
        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
            "value " + value + " != valResult " + valResult.value);
        check(ZErrorHelper.isSuccess(client.removeByDate(key,
            StrNCounter64Client.buildTDate(Calendar.getInstance(),
            DateTimeBitField.WEEK_IN_YEAR))),
            "removeByDate failed");

        // The following NOT_EXIST check needs the remove to have landed, and this pause gives it
        // one second.
        ZUtil.sleep(1000);

        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST),
            "error " + ZErrorHelper.errorToString(valResult.error));

        List<TPairIndexValue> indexValues = new ArrayList<TPairIndexValue>();
        indexValues.add(new TPairIndexValue(1, 20L));

        // Adds 20 at counter position 1 of the current week bucket only, which was just removed.
        // The return value is not checked, so the next read is the only verification.
        client.countsByDate(key, false, true, false, false, indexValues, true);

        // Position 0 was never written, so after adding at position 1 the list is expected to be
        // [0, 20].
        value.clear();
        value.add(0L);
        value.add(20L);
        valResult = client.getByDate(key, StrNCounter64Client.
            buildTDate(Calendar.getInstance(), DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
            "value " + value + " != valResult " + valResult.value);

        cal = Calendar.getInstance();
        // Calendar is lenient by default, so month 12 rolls over to month 0 of the next year.
        // Read, put and remove for that week are all expected to fail with OVER_FLOW.
        cal.set(Calendar.MONTH, 12);
        valResult = client.getByDate(key, StrNCounter64Client.buildTDate(cal,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkFail(ECode.OVER_FLOW),
            "error " + ZErrorHelper.errorToString(valResult.error));

        // The syn_ calls return the int error code directly instead of a result object.
        int er = client.syn_putByDate(key, StrNCounter64Client.
            buildTDate(cal, DateTimeBitField.WEEK_IN_YEAR),
            value, PutPolicy.ADD_OR_UDP);
        check(er == ZErrorHelper.mkFail(ECode.OVER_FLOW),
            "error " + ZErrorHelper.errorToString(er));

        er = client.syn_removeByDate(key, StrNCounter64Client.
            buildTDate(cal, DateTimeBitField.WEEK_IN_YEAR));
        check(er == ZErrorHelper.mkFail(ECode.OVER_FLOW),
            "error " + ZErrorHelper.errorToString(er));

        System.out.println("Test 5 Passed!");
    }

    /**
     * Writes growing lists with ADD_OR_UDP into week buckets of fixed dates in 2011 and 2012, then
     * reads them back. It checks which days share a week bucket and that a later put replaces the
     * earlier list.
     */
    private static void TestSomeDate() {
        final String key = "test";
        StrNCounter64Client client = new StrNCounter64Client("ClientByDateWithQueueTest");

        List<Long> value = new ArrayList<Long>();
        value.add(10L);
        // Each put gets its own copy, so later value.add calls leave value1, value2 and the rest
        // unchanged for the comparisons below.
        List<Long> value1 = new ArrayList<Long>(value);
        int er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2011,
            0, 1, 1, DateTimeBitField.WEEK_IN_YEAR), value1, PutPolicy.ADD_OR_UDP);
        // A syn_ call returns 0 on success.
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        value.add(15L);
        List<Long> value2 = new ArrayList<Long>(value);
        er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2011,
            0, 2, 1, DateTimeBitField.WEEK_IN_YEAR), value2, PutPolicy.ADD_OR_UDP);
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        // Days 1 and 2 of month index 0 are expected to share one week bucket. Both reads must
        // return value2 = [10, 15], not a sum such as [20, 15], so ADD_OR_UDP replaced the first
        // list.
        TValueResult valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2011, 0, 1, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value2),
            "value " + value2 + " != valResult " + valResult.value);

        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2011, 0, 2, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value2),
            "value " + value2 + " != valResult " + valResult.value);

        value.add(1L);
        List<Long> value3 = new ArrayList<Long>(value);
        er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2011,
            0, 3, 1, DateTimeBitField.WEEK_IN_YEAR), value3, PutPolicy.ADD_OR_UDP);
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        value.add(6L);
        List<Long> value4 = new ArrayList<Long>(value);
        er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2011,
            0, 4, 1, DateTimeBitField.WEEK_IN_YEAR), value4, PutPolicy.ADD_OR_UDP);
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        // Days 3 and 4 must share their own bucket, separate from days 1 and 2, and both read the
        // later list value4 = [10, 15, 1, 6].
        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2011, 0, 3, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value4),
            "value " + value4 + " != valResult " + valResult.value);

        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2011, 0, 4, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value4),
            "value " + value4 + " != valResult " + valResult.value);

        value.add(10L);
        value1 = new ArrayList<Long>(value);
        // Days 24 and 30 of month index 11 in 2012 are expected to share a week bucket, holding
        // value2 = [10, 15, 1, 6, 10, 15] after the second put.
        er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2012,
            11, 24, 1, DateTimeBitField.WEEK_IN_YEAR), value1, PutPolicy.ADD_OR_UDP);
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        value.add(15L);
        value2 = new ArrayList<Long>(value);
        er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2012,
            11, 30, 1, DateTimeBitField.WEEK_IN_YEAR), value2, PutPolicy.ADD_OR_UDP);
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2012, 11, 24, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value2),
            "value " + value2 + " != valResult " + valResult.value);

        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2012, 11, 30, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value2),
            "value " + value2 + " != valResult " + valResult.value);

        value.add(1L);
        value3 = new ArrayList<Long>(value);
        // Day 31 is expected to start another week bucket, since its read returns value3 while day
        // 30 still returns value2.
        er = client.syn_putByDate(key, StrNCounter64Client.buildTDate(2012,
            11, 31, 1, DateTimeBitField.WEEK_IN_YEAR), value3, PutPolicy.ADD_OR_UDP);
        check(er == 0, "error " + ZErrorHelper.errorToString(er));

        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2012, 11, 31, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value3),
            "value " + value3 + " != valResult " + valResult.value);

        valResult = client.getByDate(key,
            StrNCounter64Client.buildTDate(2012, 11, 30, 1,
            DateTimeBitField.WEEK_IN_YEAR));
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
            "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value2),
            "value " + value2 + " != valResult " + valResult.value);

        System.out.println("Test 6 Passed!");
    }

    /**
     * Wraps one int as a single-element list of Long, matching the shape getByDate returns for a
     * bucket written with one counter.
     */
    public static java.util.List<Long> newList(int i)
    {
        java.util.List<Long> value = new ArrayList<Long>();
        value.add((long) i);
        return value;
    }

    /**
     * Returns a code for the Monday that starts the week containing year y, 0-based month m, day
     * d: (year * 100 + month) * 100 + day.
     */
    private static int weekTag(int y, int m, int d)
    {
        Calendar cal = Calendar.getInstance();
        // Clearing first drops the current time of day and other fields, so set works from
        // midnight of the given date alone.
        cal.clear();
        cal.set(y, m, d);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. (dow + 5) % 7 gives the days since
        // Monday: Monday (2) steps back 0, Tuesday (3) steps back 1, Sunday (1) steps back 6.
        // Stepping back can cross into the previous month or year.
        cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // The month stays 0-based, matching the codes TestRange stores for month and day buckets.
        return (cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH)) * 100 +
            cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Writes one value per month, week, day and hour bucket for 2010 to 2019, then reads them all
     * back. Each value encodes its date: month index 3 of 2015 gives 201503, day 7 gives
     * 20150307, and hour 14 of that day gives 2015030714. A week bucket holds the day code of
     * the Monday that starts its week, so days of one week in two months write the same value.
     */
    public static void TestRange()
    {
        final String key = "test";
        StrNCounter64Client client = new StrNCounter64Client("ClientByDateWithQueueTest");

        // For each month, the loop writes the month bucket once, then the week and day buckets for
        // every day and 24 hour buckets per day. All writes are synchronous and each is checked.
        for (int y = 2010; y <= 2019; ++y)
            for (int m = 0; m <= 11; ++m) {
                int er = client.syn_putByDate(key,
                    StrNCounter64Client.buildTDate(y, m, 1, 0,
                    DateTimeBitField.MONTH), newList(y * 100 + m),
                    PutPolicy.ADD_OR_UDP);
                check(er == 0, "error " + ZErrorHelper.errorToString(er));

                // Only the date part is set here, on an instance holding the current time.
                // getActualMaximum then gives that month's length, 28 to 31.
                Calendar cal = Calendar.getInstance();
                cal.set(y, m, 1);
                int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int d = 1; d <= lastDayOfMonth; ++d) {
                    // Every day of a week rewrites the same week bucket with the same weekTag. The
                    // read-back of a single value relies on ADD_OR_UDP replacing rather than
                    // summing, as TestSomeDate also expects.
                    er = client.syn_putByDate(key,
                        StrNCounter64Client.buildTDate(y, m, d, 0,
                        DateTimeBitField.WEEK_IN_YEAR),
                        newList(weekTag(y, m, d)), PutPolicy.ADD_OR_UDP);
                    check(er == 0, "error " + ZErrorHelper.errorToString(er));

                    er = client.syn_putByDate(key,
                        StrNCounter64Client.buildTDate(y, m, d, 0,
                        DateTimeBitField.DAY_IN_MONTH),
                        newList((y * 100 + m) * 100 + d), PutPolicy.ADD_OR_UDP);
                    check(er == 0, "error " + ZErrorHelper.errorToString(er));

                    for (int h = 0; h <= 23; ++h) {
                        // The largest hour code is 2019113123 (for 2019, 11, 31, 23), which is
                        // below Integer.MAX_VALUE (2147483647). The int arithmetic cannot overflow
                        // before newList widens it.
                        er = client.syn_putByDate(key,
                            StrNCounter64Client.buildTDate(y, m, d, h,
                            DateTimeBitField.HOUR),
                            newList(((y * 100 + m) * 100 + d) * 100 + h),
                            PutPolicy.ADD_OR_UDP);
                        check(er == 0, "error " + ZErrorHelper.errorToString(er));
                    }
                }
            }

        // The pause comes before the full read-back; the reads repeat the exact date loops so each
        // expected code is recomputed.
        ZUtil.sleep(5000);

        for (int y = 2010; y <= 2019; ++y)
            for (int m = 0; m <= 11; ++m) {
                TValueResult valResult = client.getByDate(key,
                    StrNCounter64Client.buildTDate(y, m, 1, 0,
                    DateTimeBitField.MONTH));
                // Here a successful read is tested as error == 0, the same value the syn_ writes
                // return on success.
                check(valResult.error == 0, "error " + ZErrorHelper.errorToString(
                    valResult.error));
                check(valResult.value.equals(newList(y * 100 + m)),
                    "value " + newList(y * 100 + m) + " != valResult " +
                    valResult.value);

                Calendar cal = Calendar.getInstance();
                cal.set(y, m, 1);
                int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int d = 1; d <= lastDayOfMonth; ++d) {
                    valResult = client.getByDate(key,
                        StrNCounter64Client.buildTDate(y, m, d, 0,
                        DateTimeBitField.WEEK_IN_YEAR));
                    check(valResult.error == 0, "error " + ZErrorHelper.errorToString(
                        valResult.error));
                    check(valResult.value.equals(newList(weekTag(y, m, d))),
                        "value " + newList(weekTag(y, m, d)) + " != valResult " +
                        valResult.value);

                    valResult = client.getByDate(key,
                        StrNCounter64Client.buildTDate(y, m, d, 0,
                        DateTimeBitField.DAY_IN_MONTH));
                    check(valResult.error == 0, "error " + ZErrorHelper.errorToString(
                        valResult.error));
                    check(valResult.value.equals(newList((y * 100 + m) * 100 + d)),
                        "value " + newList((y * 100 + m) * 100 + d) + " != valResult " +
                        valResult.value);

                    for (int h = 0; h <= 23; ++h) {
                        valResult = client.getByDate(key,
                            StrNCounter64Client.buildTDate(y, m, d, h,
                            DateTimeBitField.HOUR));
                        check(valResult.error == 0, "error " + ZErrorHelper.errorToString(
                            valResult.error));
                        check(valResult.value.equals(newList(
                            ((y * 100 + m) * 100 + d) * 100 + h)),
                            "value " + newList(((y * 100 + m) * 100 + d) * 100 + h) +
                            " != valResult " + valResult.value);
                    }
                }
            }

        System.out.println("Test 7 Passed!");
    }
}
