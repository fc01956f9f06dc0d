/*
 * Runs a multithreaded stress test against one shared ZiCache and one Kcdb store. The constructor
 * wipes the store's directory, opens the Kcdb, reads thread counts and batch sizes from ZConfig,
 * and builds four kinds of workers. Reader workers use the full key range. Each writer gets its
 * own slice of that range. run() then starts one thread per worker. Readers issue random single or
 * batch get/exist calls and ignore the results. Writers apply random put/remove/pop calls to the
 * store and to a private LocalStorage mirror, then check every mirrored key against the store and
 * end the process on any mismatch.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.kcdb.Kcdb;
import com.quadeno.zing.jni.kcdb.KcdbConfig;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.tpldb.thrift.TValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.thrift.TBase;

public class TestXLibWithThread {

  /** Some static util method(s) */
  public static class Util {
    /**
     * Keys are the drawn number itself, widened to long, so a key can always be mapped back to the
     * number its value was built from.
     */
    public static Long keyFromInt(int num) {
      return (long)num;
    }

    /**
     * Builds the value deterministically from num and med, so a key always gets an equal value.
     * For example, num=5 and med=1 gives b=false (because 6 is even), i=6, s="s_5_1",
     * sample="sample_5_1" and bin=bytes of "bin_5_1". doVerify compares values with equals, so
     * this determinism lets a mirrored value match the stored one.
     */
    public static TValue valueFromInt(int num, int med) {
      TValue ret = new TValue();
      ret.setB_(((num+med)%2 != 0) ? true : false);
      ret.setBin_(("bin_" + Integer.toString(num) + "_" + Integer.toString(med)).getBytes());
      ret.setI_(num+med);
      ret.setS_("s_" + Integer.toString(num) + "_" + Integer.toString(med));
      ret.setSample_("sample_" + Integer.toString(num) + "_" + Integer.toString(med));
      return ret;
    }

    /**
     * Returns a value in [from, to-2], because nextInt(to-from-1) excludes its bound. For example,
     * from=0 and to=50000 yields 0..49998. It needs to-from >= 2, otherwise Random.nextInt gets a
     * bound of zero or less and throws IllegalArgumentException.
     */
    public static int randIntInRange(Random rand, int from, int to) {
      return from + rand.nextInt(to-from-1);
    }

    public static Long randKey(Random rand, int from, int to) {
      int tmp = randIntInRange(rand, from, to);
      return keyFromInt(tmp);
    }

    public static TValue randValue(Random rand, int from, int to, int med) {
      int tmp = randIntInRange(rand, from, to);
      return valueFromInt(tmp, med);
    }

    /**
     * Picks ADD, UPDATE or ADD_OR_UDP with equal chance.
     */
    public static PutPolicy randPutPolicy(Random rand) {
      int tmp = rand.nextInt(3);
      return (tmp == 0) ? PutPolicy.ADD : ((tmp == 1) ? PutPolicy.UPDATE : PutPolicy.ADD_OR_UDP);
    }

    /**
     * The length is nextInt(maxListSize), so the list has 0..maxListSize-1 keys and may be empty
     * or hold duplicates. maxListSize must be positive. The assert only runs when assertions are
     * enabled.
     */
    public static List<Long> randListKey(Random rand, int maxListSize, int from, int to) {
      assert to-from >= maxListSize;

      int len = rand.nextInt(maxListSize);
      List<Long> ret = new ArrayList<Long>(len);
      for(int i=0; i<len; i++) {
        ret.add(randKey(rand, from, to));
      }
      return ret;
    }

    /**
     * Repeated draws overwrite the same key, so the map can hold fewer than len entries. Each
     * value is built from its own key number and med.
     */
    public static Map<Long, TValue> randMapKV(Random rand, int maxListSize, int from, int to, int med) {
      assert to-from > maxListSize;

      int len = rand.nextInt(maxListSize);
      Map<Long, TValue> ret = new HashMap(len);
      for(int i=0; i<len; i++) {
        int tmp = randIntInRange(rand, from, to);
        ret.put(keyFromInt(tmp), valueFromInt(tmp, med));
      }
      return ret;
    }

    /**
     * Loads KcdbConfig under the KcdbTest name, which is the same name the constructor later
     * passes to Kcdb. It removes that home directory with rm -rf and waits, so the directory is
     * gone before the store is opened. Any exception prints a message and exits with status 0.
     */
    public static void clearAllDBDir() {
      KcdbConfig dbConfig = new KcdbConfig();
      dbConfig.loadConfig(Kcdb.class, KcdbTest.class.getSimpleName());
      try {
        Process proc =  Runtime.getRuntime().exec("rm -rf " + dbConfig.getDbHome());
        proc.waitFor();
      } catch(Exception e) {
        System.err.println(e.getMessage());
        System.exit(0);
      }
    }
  }

  /** LocalStorage */
  public static class LocalStorage<K,V> {
    /**
     * Plain HashMap with no locking. Each write worker owns one instance and touches it only from
     * its own thread.
     */
    private Map<K,V> _loStorage = new HashMap();

    public LocalStorage() {
    }

    public Iterator<Map.Entry<K,V>> getIterator() {
      return _loStorage.entrySet().iterator();
    }

    public int size() {
      return _loStorage.size();
    }

    public boolean isEmpty() {
      return _loStorage.isEmpty();
    }

    public V get(V key) {
      return _loStorage.get(key);
    }

    /**
     * Models the put policies. ADD writes only when the key is absent, UPDATE only when it is
     * present, and ADD_OR_UDP always writes. Any other policy value leaves the map unchanged.
     * Policies are compared by getValue().
     */
    public void put(K key, V value, PutPolicy putPolicy) {
      if (putPolicy.getValue() == PutPolicy.ADD.getValue()) {
        if (_loStorage.containsKey(key)) {
          return;
        }
      } else if (putPolicy.getValue() == PutPolicy.UPDATE.getValue()) {
        if (!_loStorage.containsKey(key)) {
          return;
        }
      } else if (putPolicy.getValue() == PutPolicy.ADD_OR_UDP.getValue()) {
      } else {
        return;
      }

      _loStorage.put(key, value);
    }

    public void remove(K key) {
      _loStorage.remove(key);
    }

    /**
     * A batch is modelled as single puts applied one by one with the same policy.
     */
    public void multiPut(Map<K,V> map, PutPolicy putPolicy) {
      Iterator it = map.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<K,V> entry = (Map.Entry<K,V>)it.next();
        put(entry.getKey(), entry.getValue(), putPolicy);
      }
    }

    public void multiRemove(List<K> keys) {
      Iterator<K> it = keys.iterator();
      while (it.hasNext()) {
        remove(it.next());
      }
    }

    public void clear() {
      _loStorage.clear();
    }
  }

  /** My Worker */
  public abstract class MyZLoopWorker extends ZLoopWorker {
    /**
     * Each worker has its own Random, so no generator state is shared between threads.
     */
    protected Random _random = new Random();
    protected final int _maxListSize;
    protected final int _from;
    protected final int _to;
    /**
     * from and to bound every key this worker draws, and maxListSize bounds the batch length. Only
     * from <= to is asserted, but drawing keys needs to-from >= 2.
     */
    public MyZLoopWorker(int periodTimeInMilliSecs, int maxListSize, int from, int to) {
      super(periodTimeInMilliSecs);
      _maxListSize = maxListSize;
      _from = from;
      _to = to;
      assert _from <= _to;
    }
  }

  public abstract class MyWrZLoopWorker extends MyZLoopWorker {
    /**
     * Expected contents of the store for the keys this worker wrote. All of them come from the
     * worker's own slice.
     */
    protected LocalStorage<Long, TValue> _storage = new LocalStorage();

    public MyWrZLoopWorker(int periodTimeInMilliSecs, int maxListSize, int from, int to) {
      super(periodTimeInMilliSecs, maxListSize, from, to);
    }

    protected abstract TValue getForDoingVeification(Long key);

    /**
     * Walks every mirrored entry, reads the same key back through getForDoingVeification and
     * compares the two values with equals. Two nulls count as a match. Every mismatch is printed
     * before the process exits with status 1. Only keys still in the mirror are checked, so a
     * removed key is never checked for absence in the store.
     */
    protected void doVerify(String src) {
      boolean isFailed = false;
      Iterator<Map.Entry<Long,TValue>> it = _storage.getIterator();
      while(it.hasNext()) {
        boolean iscurrentFailed = false;
        Map.Entry<Long,TValue> entry  = it.next();
        TValue loVal = entry.getValue();
        TValue seVal = getForDoingVeification(entry.getKey());
        if (loVal != null) {
          if (!loVal.equals(seVal)) {
            iscurrentFailed = true;
          }
        } else {
          if (seVal != null) {
            iscurrentFailed = true;
          }
        }
        if (iscurrentFailed) {
          System.err.println("loVal");
          System.err.println(loVal != null ? loVal : "null");
          System.err.println("seVal");
          System.err.println(seVal != null ? seVal : "null");
          isFailed = true;
        }
      }
      if (isFailed) {
        System.err.println(Thread.currentThread().getName() + ", " + src + " verifies failed! at " + (new Date()).toString());
        System.exit(1);
      } else {
        System.out.println(Thread.currentThread().getName() + ", " + src + " verifies successfully at " + (new Date()).toString());
      }
    }
  }

  /** Read Worker for ZiCache */
  public class ZiCacheRWorker extends MyZLoopWorker {
    ZiCacheRWorker(int periodTimeInMilliSecs, int maxListSize, int from, int to) {
      super(periodTimeInMilliSecs, maxListSize, from, to);
    }

    @Override
    protected boolean runOne() {
      final int OP_COUNT = 4;
      // op is uniform over 0..3. Each else-if compares op with cnt and then increments it, so the
      // branches test 0, 1, 2, 3 in order. For example, op=2 fails the first two tests and matches
      // the third.
      int op = _random.nextInt(OP_COUNT), cnt = 0;
      Long key = Util.randKey(_random, _from, _to);
      boolean checkItemFlag = _random.nextBoolean();
      // Either a fresh empty list or null. It is passed as the first argument of the two-argument
      // batch overloads, and its contents are never read.
      List<Long> _outFailKeys = _random.nextBoolean() ? new ArrayList<Long>() : null;

      if (op == cnt++) {
        // Return values are discarded, so readers only add concurrent load.
        _cache.get(key);
      } else if (op == cnt++) {
        if (_random.nextBoolean()) {
          _cache.exist(key);
        } else {
          _cache.exist(key, checkItemFlag);
        }
      } else if (op == cnt++) {
        if (_random.nextBoolean()) {
          _cache.multiGet(
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        } else {
          _cache.multiGet(
              _outFailKeys,
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        }
      } else if (op == cnt++) {
        if (_random.nextBoolean()) {
          _cache.multiExist(
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        } else {
          _cache.multiExist(
              _outFailKeys,
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        }
      }

      return true;
    }
  }

  /** Write Worker for ZiCache */
  public class ZiCacheWWorker extends MyWrZLoopWorker {
    /**
     * Cache values use med 1 and Kcdb values use med 2, so the same key gives different values in
     * the two stores.
     */
    private static final int MED = 1;

    private ZiCacheWWorker(int periodTimeInMilliSecs, int maxListSize, int from, int to) {
      super(periodTimeInMilliSecs, maxListSize, from, to);
    }

    @Override
    protected boolean runOne() {
      final boolean REMOVE = true;
      final int OP_COUNT = 6;
      int op = _random.nextInt(OP_COUNT), cnt = 0;
      // num comes from this writer's own slice, and the key and value are both derived from it.
      int num = Util.randIntInRange(_random, _from, _to);
      Long key = Util.keyFromInt(num);
      TValue value = Util.valueFromInt(num, MED);
      PutPolicy putPolicy = Util.randPutPolicy(_random);
      List<Long> _outFailKeys = _random.nextBoolean() ? new ArrayList<Long>() : null;

      // Each branch calls the store first and then the mirror with the same arguments, keeping the
      // mirror in step with the expected state.
      if (op == cnt++) {
        _cache.put(key, value, putPolicy);
        _storage.put(key, value, putPolicy);
      } else if (op == cnt++) {
        _cache.remove(key);
        _storage.remove(key);
      } else if (op == cnt++) {
        // In the mirror, pop is treated exactly like remove.
        _cache.pop(key);
        _storage.remove(key);
      } else if (op == cnt++) {
        Map<Long, TValue> map = Util.randMapKV(_random, _maxListSize, _from, _to, MED);
        if (_random.nextBoolean()) {
          _cache.multiPut(map, putPolicy);
        } else {
          _cache.multiPut(_outFailKeys, map, putPolicy);
        }
        // The mirror receives the same map and policy that the cache got, whichever overload was
        // called.
        _storage.multiPut(map, putPolicy);
      } else if (op == cnt++) {
        List<Long> keys = Util.randListKey(_random, _maxListSize, _from, _to);
        if (_random.nextBoolean()) {
          _cache.multiRemove(keys);
        } else {
          _cache.multiRemove(_outFailKeys, keys);
        }
        _storage.multiRemove(keys);
      } else if (op == cnt++) {
        List<Long> keys = Util.randListKey(_random, _maxListSize, _from, _to);

        if (_random.nextBoolean()) {
          _cache.multiPop(keys);
        } else {
          _cache.multiPop(_outFailKeys, keys);
        }
        _storage.multiRemove(keys);
      }

      // Verification runs after every operation and covers the whole mirror, so each pass costs
      // time in proportion to the mirror's size.
      doVerify(ZiCacheWWorker.class.getSimpleName());

      return true;
    }

    /**
     * Reads the current value back from the shared cache for the comparison in doVerify.
     */
    protected TValue getForDoingVeification(Long key) {
      return _cache.get(key);
    }
  }

  /** Read Worker for Kcdb */
  public class KcdbRWorker extends MyZLoopWorker {
    KcdbRWorker(int periodTimeInMilliSecs, int maxListSize, int from, int to) {
      super(periodTimeInMilliSecs, maxListSize, from, to);
    }

    @Override
    protected boolean runOne() {
      final int OP_COUNT = 4;
      int op = _random.nextInt(OP_COUNT), cnt = 0;
      Long key = Util.randKey(_random, _from, _to);
      List<Long> _outFailKeys = _random.nextBoolean() ? new ArrayList<Long>() : null;

      if (op == cnt++) {
        // Same random read mix as the cache reader, except exist has no flag variant here.
        _db.get(key);
      } else if (op == cnt++) {
        _db.exist(key);
      } else if (op == cnt++) {
        if (_random.nextBoolean()) {
          _db.multiGet(
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        } else {
          _db.multiGet(
              _outFailKeys,
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        }
      } else if (op == cnt++) {
        if (_random.nextBoolean()) {
          _db.multiExist(
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        } else {
          _db.multiExist(
              _outFailKeys,
              Util.randListKey(_random, _maxListSize, _from, _to)
          );
        }
      }

      return true;
    }
  }

  /** Write Worker for Kcdb */
  public class KcdbWWorker extends MyWrZLoopWorker {
    /**
     * Kcdb values use med 2, unlike the cache writer.
     */
    private static final int MED = 2;

    private KcdbWWorker(int periodTimeInMilliSecs, int maxListSize, int from, int to) {
      super(periodTimeInMilliSecs, maxListSize, from, to);
    }

    @Override
    protected boolean runOne() {
      final boolean REMOVE = true;
      final int OP_COUNT = 6;
      int op = _random.nextInt(OP_COUNT), cnt = 0;
      int num = Util.randIntInRange(_random, _from, _to);
      Long key = Util.keyFromInt(num);
      TValue value = Util.valueFromInt(num, MED);
      PutPolicy putPolicy = Util.randPutPolicy(_random);
      List<Long> _outFailKeys = _random.nextBoolean() ? new ArrayList<Long>() : null;

      if (op == cnt++) {
        // The store is written first and then the mirror, using the same key, value and policy.
        _db.put(key, value, putPolicy);
        _storage.put(key, value, putPolicy);
      } else if (op == cnt++) {
        _db.remove(key);
        _storage.remove(key);
      } else if (op == cnt++) {
        _db.pop(key);
        _storage.remove(key);
      } else if (op == cnt++) {
        Map<Long, TValue> map = Util.randMapKV(_random, _maxListSize, _from, _to, MED);
        if (_random.nextBoolean()) {
          _db.multiPut(map, putPolicy);
        } else {
          _db.multiPut(_outFailKeys, map, putPolicy);
        }
        _storage.multiPut(map, putPolicy);
      } else if (op == cnt++) {
        List<Long> keys = Util.randListKey(_random, _maxListSize, _from, _to);
        if (_random.nextBoolean()) {
          _db.multiRemove(keys);
        } else {
          _db.multiRemove(_outFailKeys, keys);
        }
        _storage.multiRemove(keys);
      } else if (op == cnt++) {
        List<Long> keys = Util.randListKey(_random, _maxListSize, _from, _to);

        if (_random.nextBoolean()) {
          _db.multiPop(keys);
        } else {
          _db.multiPop(_outFailKeys, keys);
        }
        _storage.multiRemove(keys);
      }

      // Checks the whole mirror against the Kcdb after each operation.
      doVerify(KcdbWWorker.class.getSimpleName());

      return true;
    }

    protected TValue getForDoingVeification(Long key) {
      // Reads the current value back from the Kcdb store.
      return _db.get(key);
    }
  }

  /** TValueStructor */
  public static class TValueStructor implements IZStructor<TValue> {
    /**
     * Produces the empty TValue instances that the cache and the store need. It is paired with
     * LongStructor for the keys.
     */
    public TValue ctor() {return new TValue();}
  }

  /**
   * One cache is shared by every cache worker. It is created when the field is initialised, before
   * the constructor sets its expiry.
   */
  private ZiCache<Long, TValue> _cache = new ZiCache(new IZStructor.LongStructor(), new TValueStructor(), 2000000L);
  /**
   * Assigned and opened in the constructor, after the old directory has been removed.
   */
  private Kcdb<Long, TValue> _db;
  private List<ZLoopWorker> _workers;
  private List<Thread> _threads;

  /** Constructor */
  TestXLibWithThread() {
    _cache.setExpTime(720000);
    // The order matters: the directory is cleared first, then the store is created and opened,
    // then the code pauses for 1000 through ZUtil.sleep before any worker exists.
    Util.clearAllDBDir();
    _db = new Kcdb(KcdbTest.class.getSimpleName(), new IZStructor.LongStructor(), new TValueStructor());
    _db.open();
    ZUtil.sleep(1000);

    final Class clazz = TestXLibWithThread.class;
    final String instName = clazz.getSimpleName();
    // Each setting is read from ZConfig under this class's simple name and falls back to the
    // default shown.
    final int periodTimeInMilliSecs = ZConfig.Instance.getInt(clazz, instName, "periodTimeInMilliSecs", 1);
    final int rdCacheThreadNum = ZConfig.Instance.getInt(clazz, instName, "rdCacheThreadNum", 30);
    final int wrCacheThreadNum = ZConfig.Instance.getInt(clazz, instName, "wrCacheThreadNum", 20);
    final int maxRdCacheATime = ZConfig.Instance.getInt(clazz, instName, "maxRdCacheATime", 250);
    final int maxWrCacheATime = ZConfig.Instance.getInt(clazz, instName, "maxWrCacheATime", 50);
    final int rdDbThreadNum = ZConfig.Instance.getInt(clazz, instName, "rdDbThreadNum", 20);
    final int wrDbThreadNum = ZConfig.Instance.getInt(clazz, instName, "wrDbThreadNum", 5);
    final int maxRdDbATime = ZConfig.Instance.getInt(clazz, instName, "maxRdDbATime", 50);
    final int maxWrDbATime = ZConfig.Instance.getInt(clazz, instName, "maxWrDbATime", 10);

    final int from = 0;
    final int to = 1000000;
    assert from < to;
    // Width of each writer's slice. The divisor falls back to 1 when the thread count is 0. With
    // the defaults, 1000000/20 gives 50000 for cache writers and 1000000/5 gives 200000 for Kcdb
    // writers.
    int cacheWrRangeAmount = (to-from) / (wrCacheThreadNum > 0 ? wrCacheThreadNum : 1);
    int dbWrRangeAmount = (to-from) / (wrDbThreadNum > 0 ? wrDbThreadNum : 1);

    int workerNum = rdCacheThreadNum + wrCacheThreadNum + rdDbThreadNum + wrDbThreadNum;
    _workers = new ArrayList<ZLoopWorker>(workerNum);
    int i = 0;
    // Readers share the full [from, to) range and may read keys that any writer is changing.
    for (int j=0; j<rdCacheThreadNum; j++) {
      _workers.add(new ZiCacheRWorker(periodTimeInMilliSecs, maxRdCacheATime, from, to));
    }
    // fromRange advances by one slice per writer, so the slices do not overlap. For example, cache
    // writer j covers [50000j, 50000j+50000) and draws keys up to 50000j+49998. This lets each
    // mirror stay accurate while the writers run at the same time.
    for (int j=0, fromRange=from; j<wrCacheThreadNum; j++,fromRange+=cacheWrRangeAmount) {
      _workers.add(new ZiCacheWWorker(periodTimeInMilliSecs, maxWrCacheATime, fromRange, fromRange+cacheWrRangeAmount));
    }
    for (int j=0; j<rdDbThreadNum; j++) {
      _workers.add(new KcdbRWorker(periodTimeInMilliSecs, maxRdDbATime, from, to));
    }
    // Kcdb writers are split the same way using dbWrRangeAmount. Any remainder of the range beyond
    // the last slice is never written.
    for (int j=0, fromRange=from; j<wrDbThreadNum; j++,fromRange+=dbWrRangeAmount) {
      _workers.add(new KcdbWWorker(periodTimeInMilliSecs, maxWrDbATime, fromRange, fromRange+dbWrRangeAmount));
    }
  }

  /** main() */
  public static void main(String[] args) {
    // Construction clears and opens the store. run() then starts the threads, and main returns
    // while they keep running.
    TestXLibWithThread app = new TestXLibWithThread();
    app.run();
  }

  /** method: run() */
  public void run() {
    // Creates one thread per worker and starts each one immediately in list order. The threads are
    // never joined.
    _threads = new ArrayList(_workers.size());
    for(int i=0; i<_workers.size(); i++) {
      _threads.add(new Thread(_workers.get(i)));
      _threads.get(i).start();
    }
  }
}
