/*
 * Manual test driver for ZiDBClientWithCache that checks how getaLoad and getaLoadBg combine the
 * cache and the backing store. main builds one instance and calls run, which wipes keys 0 to 299,
 * then runs three scenarios that each end by wiping again. Keys are decimal strings and values are
 * built from the same integer, so every key has a value that can be predicted. All checks are Java
 * assert statements, so they run only with -ea. Without -ea the getaLoad calls inside them are
 * skipped, and only the puts, removes and sleeps happen.
 */
package fenbelia.corelib;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zidb.thrift.TValue;
import com.quadeno.zing.zidb.thrift.wrapper.ZiDBClientWithCache;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Random;

public class ZiDBClientWithCacheTest
{
    private static final String CharsetName = "UTF-8";
    private ZiDBClientWithCache _cli = new ZiDBClientWithCache(ZiDBClientWithCacheTest.class.getSimpleName());
    private final int _from, _to;
    private final int _maxListSize;
    private final int _maxRdATime, _maxWrATime;
    private final int _minValue;
    private Random _random;

    public ZiDBClientWithCacheTest()
    {
        _from = 0;
        _to = 300;
        _maxListSize = 10;
        _maxRdATime = ZConfig.Instance.getInt(ZiDBClientWithCache.class, ZiDBClientWithCacheTest.class.getSimpleName(), "maxRdATime", 50);
        _maxWrATime = ZConfig.Instance.getInt(ZiDBClientWithCache.class, ZiDBClientWithCacheTest.class.getSimpleName(), "maxWrATime", 10);
        _minValue = ZConfig.Instance.getInt(ZiDBClientWithCacheTest.class, ZiDBClientWithCacheTest.class.getSimpleName(), "minvalue", 0);
        assert _from < _to;
        // With the fixed range and the defaults this is 0 + 50 + 10 < 75, which holds. A config
        // that raises maxRdATime above 64 makes it fail when assertions are enabled.
        assert _from + _maxRdATime + _maxListSize < (_to / 4);

        _random = new Random();
    }

    public static void main(String[] args)
    {
        ZiDBClientWithCacheTest app = new ZiDBClientWithCacheTest();
        app.run();
    }

    private void run()
    {
        clearAll();
        testGetaLoad();
        testGetaLoad2();
        testGetaLoadBg();

        System.out.println("Done!");
        // Reached only if no assert failed, because an AssertionError ends main first.
        System.exit(0);
    }

    /**
     * Encodes the number as its decimal text, so 42 becomes the bytes of "42". The catch returns
     * null, but every JVM must support UTF-8, so in practice a key is always produced.
     */
    public static ByteBuffer keyFromInt(int i)
    {
        try
        {
            return ByteBuffer.wrap(Integer.toString(i).getBytes(CharsetName));
        }
        catch (UnsupportedEncodingException ex)
        {
            return null;
        }
    }

    /**
     * Builds a value from the key number: flag is i mod 1000 and data is the decimal text of i +
     * 10. For example, 1234 gives flag 234 and data "1244". Adding 10L in long keeps i =
     * Integer.MAX_VALUE from overflowing and gives "2147483657".
     */
    public static TValue valueFromInt(int i)
    {
        TValue v = new TValue();
        v.setFlag(i % 1000);
        try
        {
            v.setData(ByteBuffer.wrap(Long.toString(i + 10L).getBytes(CharsetName)));
            return v;
        }
        catch (UnsupportedEncodingException ex)
        {
            return null;
        }
    }

    /**
     * An interrupt ends the pause early and is otherwise ignored.
     */
    public static void sleep(int milliSecs)
    {
        try
        {
            Thread.sleep(milliSecs);
        }
        catch (InterruptedException ex)
        {
        }
    }

    /**
     * Covers every key the tests write: the largest is 297, from testGetaLoad.
     */
    private void clearAll()
    {
        _cli.clearAll();

        for (int i = _from; i < _to; i++)
        {
            _cli.remove(keyFromInt(i));
        }

        _cli.clearAll();
    }
    
    private void testGetaLoad()
    {
        int plus = 2;
        // Steps by two, so each pass tests an even key only in the cache and the next odd key in
        // the store. i stops at 296.
        for(int i=_from; i+plus<_to; i+=plus) {
            ByteBuffer key1 = keyFromInt(i);
            ByteBuffer key2 = keyFromInt(i+1);
            TValue value1 = valueFromInt(i);
            TValue value2 = valueFromInt(i+1);

            //Test Cache 1
            assert (_cli.getaLoad(key1) == null);
            _cli.putCache(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert (_cli.getaLoad(key1).equals(value1));
            _cli.removeCache(key1);
            sleep(50);
            // After removeCache, getaLoad must return null, which shows it finds nothing in the
            // store for a key that was only cached.
            assert (_cli.getaLoad(key1) == null);
            
            //Test DB 2
            assert(_cli.getaLoad(key2) == null);
            _cli.put(key2, value2, PutPolicy.ADD_OR_UDP);
            sleep(100);
            // Checks the store directly twice: once with the field-by-field helper below and once
            // with TValue.equals.
            assert(equals(_cli.getInnerClient().get(key2).getValue(), value2));
            assert(_cli.getInnerClient().get(key2).getValue().equals(value2));
            assert(_cli.getaLoad(key2).equals(value2)); //To add value2 to Cache
            assert(_cli.getCache(key2).equals(value2));
            assert(_cli.getaLoad(key2).equals(value2));
            _cli.removeCache(key2);
            sleep(50);
            assert(_cli.getCache(key2) == null);
            // After the cache entry is dropped, getaLoad still finds the value, now from the
            // store. Only remove then makes it disappear from both.
            assert(_cli.getaLoad(key2).equals(value2)); // To assign again value2 to Cache
            _cli.remove(key2);
            sleep(50);
            assert(_cli.getaLoad(key2) == null);
        }
        
        clearAll();
        System.out.print("testGetaLoad successfully!\n");
    }
    
    private void testGetaLoad2()
    {
        int plus = 2;
        // i + 2 < 3 lets only i = 0 through, so this runs exactly once, with keys "0" and "1".
        for(int i=_from; i+plus<_from+3; i+=plus) {
            ByteBuffer key1 = keyFromInt(i);
            ByteBuffer key2 = keyFromInt(i+1);
            TValue value1 = valueFromInt(i);
            
            // Test Clear Cache
            assert(_cli.getaLoad(key1) == null);
            _cli.putCache(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert(_cli.getaLoad(key1).equals(value1));
            assert(!value1.equals(_cli.getaLoad(key2)));
            // Key "1" was never written, so a value cached for key "0" must not show up under it.
            assert(_cli.getaLoad(key2) == null);
        }
        
        clearAll();
        System.out.print("getaLoad 2 successfully!\n");
    }
    
    private void testGetaLoadBg()
    {
        int plus = 1;
        // Steps by one while i + 1 < 3, so it runs for i = 0 and i = 1.
        for(int i=_from; i+plus<_from+3; i+=plus) {
            ByteBuffer key1 = keyFromInt(i);
            TValue value1 = valueFromInt(i);
            
            assert(_cli.getaLoadBg(key1) == null);
            sleep(200);
            assert(_cli.getCache(key1) == null);
            _cli.put(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(200);
            // The asserts expect getaLoadBg to return null on the first read after a store write.
            // Only a later read, after the pause, may return the stored value.
            assert(_cli.getaLoadBg(key1) == null);
            sleep(200);
            assert(_cli.getaLoadBg(key1).equals(value1));
        }
        
        clearAll();
        System.out.print("testGetaLoadBg successfully!\n");
    }
    
    /**
     * Compares two values field by field. Each of flag and data must be either unset in both or
     * set and equal in both. For example, two values with unset flags and equal data are equal. A
     * null that returns false, while a null a throws NullPointerException.
     */
    public boolean equals(TValue a, TValue that) {
        if (that == null) {
            return false;
        }
        TValue this_tvalue = a;
        TValue that_tvalue = that;
        
        boolean this_present_flag = this_tvalue.isSetFlag();
        boolean that_present_flag = that_tvalue.isSetFlag();
        if (this_present_flag || that_present_flag) {
            if (!(this_present_flag && that_present_flag)) {
                return false;
            }
            if (this_tvalue.flag != that_tvalue.flag) {
                return false;
            }
        }
        
        boolean this_present_data = this_tvalue.isSetData();
        boolean that_present_data = that_tvalue.isSetData();
        if (this_present_data || that_present_data) {
            if (!(this_present_data && that_present_data)) {
                return false;
            }
            // ByteBuffer.equals compares only the remaining bytes, so buffer positions matter.
            if (!this_tvalue.data.equals(that_tvalue.data)) {
                return false;
            }
        }
        return true;
    }
}
