/*
 * Checks an in-memory ZiCache and an on-disk Kcdb store side by side by storing, reading back and
 * deleting a long run of Long keys with TValue values, and also holds static round-trip checks for
 * ZCommonX string and number transforms. run() drives the store check: it wipes the database
 * directory, opens the Kcdb, runs putData and then ClearAll, and exits. Both phases rebuild each
 * expected value with valueFromInt, so a key's value is the same when it is stored and later
 * verified. Any failed check prints a message to stderr and ends the process with status 1.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.ExpiredException;
import com.quadeno.zing.jni.kcdb.Kcdb;
import com.quadeno.zing.jni.kcdb.KcdbConfig;
import com.quadeno.zing.jni.zcommonx.wrapper.ZCommonX;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.tpldb.thrift.TValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TestXLib
{

    /**
     * Holds the cache half of each check; it is filled and emptied in step with _db, key by key.
     */
    private ZiCache<Long, TValue> _cache
            = new ZiCache<Long, TValue>(new IZStructor.LongStructor(), new TValueStructor(), 1000000, 1000000);
    /**
     * The Kcdb takes its configuration name from KcdbTest's simple name, and clearAllDBDir loads
     * the same name to find the directory it deletes, so the two must stay in agreement.
     */
    private Kcdb<Long, TValue> _db
            = new Kcdb(KcdbTest.class.getSimpleName(), new IZStructor.LongStructor(), new TValueStructor());
    /**
     * _from and _to bound the key loops; because both loops run while i + 1 < _to, the keys used
     * are 0 through 300003, so 300004 keys in all.
     */
    private final int _from;
    private final int _to;
    private final int _maxListSize;
    private final int _maxRdATime;
    private final int _maxWrATime;
    private final int _minValue;

    /**
     * Gives the cache and the store a factory that makes empty TValue instances for the value
     * side.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {

        public TValue ctor()
        {
            return new TValue();
        }
    }

    /**
     * Fixes the key range and list size in code and reads the other limits from ZConfig, falling
     * back to the given defaults when no setting is present.
     */
    TestXLib()
    {
        _from = 0;
        _to = 300005;
        _maxListSize = 10;
        _maxRdATime = ZConfig.Instance.getInt(Kcdb.class, TestXLib.class.getSimpleName(), "maxRdATime", 50);
        _maxWrATime = ZConfig.Instance.getInt(Kcdb.class, TestXLib.class.getSimpleName(), "maxWrATime", 10);
        _minValue = ZConfig.Instance.getInt(TestXLib.class, TestXLib.class.getSimpleName(), "minvalue", 0);

        assert _from < _to;
        // With the defaults, 0 + 50 + 10 = 60 must be below 300005 / 4 = 75001; Java checks assert
        // statements only when assertions are enabled at launch.
        assert _from + _maxRdATime + _maxListSize < _to / 4;
    }

    public static void main(String[] args)
    {
        TestXLib app = new TestXLib();
        app.run();

        System.out.println("----------------------app run finish!----------------------\n\n\n");
        System.exit(0);
    }

    /**
     * The steps must run in this order: the directory wipe comes before open so the store starts
     * empty, and putData must finish before ClearAll, which expects every key to be present.
     */
    private void run()
    {
        clearAllDBDir();

        //open db
        _db.open();
        // Waits one second after opening the store before any reads or writes start.
        ZUtil.sleep(1000);

        System.out.flush();
        System.out.println("\n\n\n----------------------run() begin!----------------------");

        putData();
        ClearAll();
        System.out.print("\n\ntest successfully!\n");
        System.out.println("----------------------run() end!----------------------\n\n\n");
        System.out.flush();

        System.exit(0);
    }

    /**
     * Deletes the configured database home directory by running a shell command and waits for it
     * to finish; any exception prints its message and ends the process with status 0.
     */
    private void clearAllDBDir()
    {
        KcdbConfig dbConfig = new KcdbConfig();
        dbConfig.loadConfig(Kcdb.class, KcdbTest.class.getSimpleName());
        try
        {
            Process proc = Runtime.getRuntime().exec("rm -rf " + dbConfig.getDbHome());
            proc.waitFor();
        }
        catch (Exception ex)
        {
            System.err.println(ex.getMessage());
            System.exit(0);
        }
    }

    /**
     * For each key, first requires that the key is absent from the cache and then from the store,
     * then puts it, then requires that get returns an equal value and that exist reports it. A key
     * left over from an earlier run fails the first check.
     */
    private void putData()
    {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);
            // test cache
            if (_cache.get(key) != null)
            {
                System.err.println("_cache.get(key) != null");
                System.exit(1);
            }
            if (_cache.exist(key))
            {
                System.err.println("_db.exist(key)");
                System.exit(1);
            }
            // ADD_OR_UDP is used for both puts, so the call is expected to succeed whether or not
            // the key is already there.
            _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            if (!_cache.get(key).equals(value))
            {
                System.err.println("!_cache.get(key).equals(value)");
                System.exit(1);
            }
            if (!_cache.exist(key))
            {
                System.err.println("!_db.exist(key)");
                System.exit(1);
            }
            // test Kcdb
            if (_db.get(key) != null)
            {
                System.err.println("_db.get(key) != null");
                System.exit(1);
            }
            if (_db.exist(key))
            {
                System.err.println("_db.exist(key)");
                System.exit(1);
            }
            _db.put(key, value, PutPolicy.ADD_OR_UDP);
            if (!_db.get(key).equals(value))
            {
                System.err.println("!_db.get(key).equals(value)");
                System.exit(1);
            }
            if (!_db.exist(key))
            {
                System.err.println("!_db.exist(key)");
                System.exit(1);
            }
            // Prints progress every 30000 keys, for example at 0, 30000 and 60000.
            if (i % 30000 == 0)
            {
                System.out.println(i);
            }
        }
    }

    /**
     * Empties both backends by two routes: even keys go through plain remove, and odd keys go
     * through pop, which must return the value that putData stored. After either route, every key
     * must read as null and must not exist in either backend. clearAll on both runs only after the
     * loop.
     */
    private void ClearAll()
    {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);

            if (i % 2 == 0)
            {
                _cache.remove(key);
                _db.remove(key);
            }
            else
            {
                // get and delete
                if (!_cache.pop(key).equals(value))
                {
                    System.err.println("!_db.get(key).equals(value)");
                    System.exit(1);
                }
                if (_cache.exist(key))
                {
                    System.err.println("_db.exist(key)");
                    System.exit(1);
                }
                if (!_db.pop(key).equals(value))
                {
                    System.err.println("!_db.get(key).equals(value)");
                    System.exit(1);
                }
                if (_db.exist(key))
                {
                    System.err.println("_db.exist(key)");
                    System.exit(1);
                }
            }
            // test cache
            if (_cache.get(key) != null)
            {
                System.err.println("_cache.get(key) != null");
                System.exit(1);
            }
            if (_cache.exist(key))
            {
                System.err.println("_cache.exist(key)");
                System.exit(1);
            }
            // test Kcdb
            if (_db.get(key) != null)
            {
                System.err.println("_db.get(key) != null");
                System.exit(1);
            }
            if (_db.exist(key))
            {
                System.err.println("_db.exist(key)");
                System.exit(1);
            }
            if (i % 30000 == 0)
            {
                System.out.println(i);
            }
        }

        _cache.clearAll();
        _db.clearAll();
    }

    // TEST functions
    public static void test_hexing()
    {
        System.out.println("\n***************test_hexing***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };

        for (String str : arrStr)
        {
            String str1 = ZCommonX.hexing(str);
            String str2 = ZCommonX.unhexing(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str))
            {
                System.out.println(" => successful");
            }
            else
            {
                System.err.println(" => failed");
                System.exit(1);
            }
        }
    }

    /**
     * Joins the elements and puts "|" after each one, so {"a","b"} gives "a|b|"; an empty array
     * gives "" and null gives "null".
     */
    public static String ArrStrToStr(String[] arrStr)
    {
        if (arrStr == null)
        {
            return "null";
        }

        StringBuilder strB = new StringBuilder(100);
        for (int i = 0; i < arrStr.length; i++)
        {
            strB.append(arrStr[i] + "|");
        }
        return strB.toString();
    }

    /**
     * Gives the same output as the array version, in the collection's iteration order.
     */
    public static String ArrStrToStr(Collection<String> arrStr)
    {
        if (arrStr == null)
        {
            return "null";
        }

        StringBuilder strB = new StringBuilder(100);
        for (String str : arrStr)
        {
            strB.append(str + "|");
        }
        return strB.toString();
    }


    public static void test_serialize()
    {
        System.out.println("\n***************test_serialize***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };

        String str1 = null;
        String[] arrStr2 = null;
        // If serialize or deserialize throws, only the message is printed and arrStr2 stays null,
        // so Arrays.equals returns false and the check below fails.
        try
        {
            str1 = ZCommonX.serialize(arrStr);
            arrStr2 = ZCommonX.deserialize(str1);
        }
        catch (Exception ex)
        {
            System.err.println(ex.getMessage());
        }
        System.out.print("from: " + ArrStrToStr(arrStr) + ", to: " + str1 + ", back to: " + ArrStrToStr(arrStr2));
        if (Arrays.equals(arrStr2, arrStr))
        {
            System.out.println(" => successful");
        }
        else
        {
            System.err.println(" => failed");
            System.exit(1);
        }
    }

    /**
     * Only prints the int hash of each sample using method 0; no result is checked.
     */
    public static void test_hash()
    {
        System.out.println("\n***************test_hash***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };
        int iMethod_i = 0;
        for (String str : arrStr)
        {
            int code = ZCommonX.hash(str, iMethod_i);
            System.out.println("from: " + str + ", to: " + code);
        }
    }

    /**
     * Prints the 64-bit hashes using method 0, again without checking them.
     */
    public static void test_hash64()
    {
        System.out.println("\n***************test_hash64***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };
        int iMethod_i = 0;
        for (String str : arrStr)
        {
            long code = ZCommonX.hash64(str, iMethod_i);
            System.out.println("from: " + str + ", to: " + code);
        }
    }

    /**
     * Round-trips each string through compress and decompress with method 0 and requires an exact
     * match.
     */
    public static void test_compress()
    {
        System.out.println("\n***************test_compress***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };
        int iMethod_i = 0;
        for (String str : arrStr)
        {
            String str1 = ZCommonX.compress(str, iMethod_i);
            String str2 = ZCommonX.decompress(str1, iMethod_i);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str))
            {
                System.out.println(" => successful");
            }
            else
            {
                System.err.println(" => failed");
                System.exit(1);
            }
        }
    }

    /**
     * Requires base64_decode to restore exactly what base64_encode was given.
     */
    public static void test_base64_encode()
    {
        System.out.println("\n***************test_base64_encode***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };

        for (String str : arrStr)
        {
            String str1 = ZCommonX.base64_encode(str);
            String str2 = ZCommonX.base64_decode(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str))
            {
                System.out.println(" => successful");
            }
            else
            {
                System.err.println(" => failed");
                System.exit(1);
            }
        }
    }

    /**
     * Requires denoise to undo noise for each sample string.
     */
    public static void test_noise()
    {
        System.out.println("\n***************test_noise***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };

        for (String str : arrStr)
        {
            String str1 = ZCommonX.noise(str);
            String str2 = ZCommonX.denoise(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str))
            {
                System.out.println(" => successful");
            }
            else
            {
                System.err.println(" => failed");
                System.exit(1);
            }
        }
    }

    /**
     * Runs noise64 and denoise64 with one fixed key, first over four fixed values and then over
     * every value from 1 to 1000; a mismatch at any value exits with status 1.
     */
    public static void test_noise64()
    {
        System.out.println("\n***************test_noise64***************\n");
        long[] arrStr =
        {
            655, 20555111, 158111333666L, 658333777111000L
        };
        long key = 23434164646L;
        for (long str : arrStr)
        {
            String str1 = ZCommonX.noise64(str, key);
            long str2 = ZCommonX.denoise64(str1, key);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2 == str)
            {
                System.out.println(" => successful");
            }
            else
            {
                System.err.println(" => failed");
                System.exit(1);
            }
        }
        long START = 1;
        long COUNT = 1000;
        for (long str = START; str < START + COUNT; str++)
        {
            String str1 = ZCommonX.noise64(str, key);
            long str2 = ZCommonX.denoise64(str1, key);
            // In this loop the printed "from" part is blank; the source value shows only in the
            // comparison.
            System.out.print("from: " + "" + ", to: " + str1 + ", back to: " + str2);
            if (str2 == str)
            {
                System.out.println(" => successful");
            }
            else
            {
                System.err.println(" => failed");
                System.exit(1);
            }
        }
    }

    /**
     * Encodes the whole array in one call and decodes it with the same key and method. An
     * ExpiredException is only logged, which leaves arrStr2 null and makes the comparison fail.
     */
    public static void test_zma_encode_withpadding()
    {
        System.out.println("\n***************test_zma_encode_withpadding***************\n");
        String[] arrStr =
        {
            "chao", "Le Minh", "3439844", "-52.484"
        };

        String key = "dfoo3jfd";

        int iMethod_i = 0;
        int uiExpSeconds_i = 0;

        String str1 = ZCommonX.zma_encode_withpadding(arrStr, key, iMethod_i);
        String[] arrStr2 = null;
        try
        {
            arrStr2 = ZCommonX.zma_decode(str1, key, iMethod_i, uiExpSeconds_i);
        }
        catch (ExpiredException ex)
        {
            Logger.getLogger(TestXLib.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.print("from: " + ArrStrToStr(arrStr) + ", to: " + str1 + ", back to: " + ArrStrToStr(arrStr2));
        if (Arrays.equals(arrStr2, arrStr))
        {
            System.out.println(" => successful");
        }
        else
        {
            System.err.println(" => failed");
            System.exit(1);
        }
    }

    /**
     * Uses the list form of zma_encode; this form of zma_decode fills the list passed in, so
     * arrStr2 is created before the call.
     */
    public static void test_zma_encode()
    {
        System.out.println("\n***************test_zma_encode***************\n");
        ArrayList<String> arrStr = new ArrayList<String>();
        arrStr.add("chao");
        arrStr.add("Le Minh");
        arrStr.add("3439844");
        arrStr.add("-52.48411");
        String key = "dfoo3jfd";
        int iMethod_i = 511;
        int uiExpSeconds_i = 0;

        String str1 = ZCommonX.zma_encode(arrStr, key, iMethod_i);
        ArrayList<String> arrStr2 = new ArrayList<String>();
        try
        {
            ZCommonX.zma_decode(arrStr2, str1, key, iMethod_i, uiExpSeconds_i);
        }
        catch (ExpiredException ex)
        {
            Logger.getLogger(TestXLib.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.print("from: " + ArrStrToStr(arrStr) + ", to: " + str1 + ", back to: " + ArrStrToStr(arrStr2));
        // ArrayList.equals compares element by element in order, so the decoded list must match in
        // both content and order.
        if (arrStr2.equals(arrStr))
        {
            System.out.println(" => successful");
        }
        else
        {
            System.err.println(" => failed");
            System.exit(1);
        }
    }

    /**
     * Widens the int to a Long, so key i is the long value i.
     */
    public static Long keyFromInt(int i)
    {
        return (long) i;
    }

    public static TValue valueFromInt(int i)
    {
        return valueFromInt(i, 0);
    }

    /**
     * Builds a value whose every field comes from i and med, so the same pair always gives the
     * same field values. For i = 3 and med = 0: b_ is true because 3 is odd, i_ is 3, s_ is
     * "s_3_0", sample_ is "sample_3_0", and bin_ holds the bytes of "bin_3_0" in the platform's
     * default charset.
     */
    public static TValue valueFromInt(int i, int med)
    {
        TValue value = new TValue();
        value.setB_(((i + med) % 2) != 0);
        value.setBin_(("bin_" + Integer.toString(i) + "_" + Integer.toString(med)).getBytes());
        value.setI_(i + med);
        value.setS_("s_" + Integer.toString(i) + "_" + Integer.toString(med));
        value.setSample_("sample_" + Integer.toString(i) + "_" + Integer.toString(med));
        return value;
    }
}
