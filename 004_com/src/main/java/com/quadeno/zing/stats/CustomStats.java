/*
 * Renders HTML-fragment status text for a stats page. Each stat name maps to a handler that
 * appends lines ending in <br/> to a caller's StringBuilder, with values that need attention
 * wrapped in <b>. Nine built-in handlers are registered at class load under commonStatNames.
 * addHandler(String, ...) adds more, and those names also go into a sorted set guarded by a
 * read-write lock. getHandlerContent looks the name up in the lock-free map and runs its handler.
 * The built-in handlers take a registry list, print one block per live entry with dashed
 * separators, and release the list in finally.
 */
package com.quadeno.zing.stats;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZObjectPool;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jettyserver.WebServers;
import com.quadeno.zing.jni.zicache.JZiCache;
import com.quadeno.zing.jni.zicache.MCZiCache;
import com.quadeno.zing.jni.zicache.NumZiCache;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.log4z.Log4zSubsys;
import com.quadeno.zing.memcached.whalin.MemCached.MemCachedClient;
import com.quadeno.zing.thriftpool.TClientPoolBase;
import com.quadeno.zing.thriftpool.TClientPoolMan;
import com.quadeno.zing.thriftserver.ThriftServers;
import com.quadeno.zing.zscribe.ZScribeSubsys;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.cliffc.high_scale_lib.NonBlockingHashMap;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class CustomStats
{
  /**
   * Contract for every value in the handler map. getHandlerContent passes the caller's builder
   * straight in, so anything already in it stays ahead of the output. A handler that throws leaves
   * its partial output in place, and the error trace is appended after it.
   */
  public interface ICustomStatsHandler
  {
    public void prepareStatsContent(StringBuilder sb);
  }

  /**
   * A named handler that returns its text as a String instead of appending it; instances order by
   * name. The name must be non-null and non-empty, but that is checked only by an assert, which
   * runs only when assertions are enabled.
   */
  public static abstract class CustomStatsHandlerBase implements Comparable<CustomStatsHandlerBase>
  {
    private final String _name;

    public CustomStatsHandlerBase(String name)
    {
      assert name != null && !name.isEmpty();
      this._name = name;
    }

    public final String getName()
    {
      return this._name;
    }

    // string content
    abstract public String getStatsContent();

    // Used to sort custom stats
    public final int compareTo(CustomStatsHandlerBase o)
    {
      // A null argument compares as smaller, so this handler sorts after null. Otherwise the order
      // is case-sensitive natural String order, for example "Zeta" before "alpha", because 'Z'
      // precedes 'a'.
      if (o == null)
      {
        return 1;
      }
      return this._name.compareTo(o._name);
    }
  }

  /**
   * This block runs before the field initializers below because static initialization follows text
   * order. When the check reports Profiler as not loaded, calling its static getThreadProfiler
   * forces the JVM to load and initialize Profiler; the returned value is discarded.
   */
  static
  {
    // make sure the "Profiler" class is loaded
    if (!ZUtil.isClassLoaded("com.quadeno.zing.stats.Profiler"))
    {
      Profiler.getThreadProfiler();
    }
  }

  /**
   * Names of the built-in handlers. The static block below registers handlers by index, so entry i
   * must stay paired with the handler put at index i; reordering or inserting entries changes
   * which name reaches which handler. These names never enter _statNames, which is why hasHandler
   * and getDefaultHandlerName check this array separately.
   */
  public static final String[] commonStatNames = new String[]{
          "Log4z",
          "ZScribe",
          "ZObjectPool",
          "ZSimpleObjectPool",
          "ZStringBuilderPool",
          "TClientPool",
          "Server",
          "Cache",
          "Queue"};
  /**
   * Holds every handler, built-in and custom, keyed by name. This is a lock-free concurrent map,
   * so getHandlerContent reads it without taking _lock.
   */
  private static final ConcurrentMap<String, ICustomStatsHandler> _statHandlers
          = new NonBlockingHashMap<String, ICustomStatsHandler>();
  /**
   * Holds only the names added through addHandler, sorted in natural String order. TreeSet is not
   * thread-safe, so every access goes through _lock: writes under the write lock in addHandler,
   * reads under the read lock.
   */
  private static final Set<String> _statNames = new TreeSet<String>();
  /**
   * Read-only view returned by getHandlerNamesForReading. It is a live view that reflects later
   * additions, so callers must hold the read lock while they iterate it.
   */
  private static final Set<String> _roStatNames = Collections.unmodifiableSet(_statNames);
  /**
   * Guards _statNames only; the concurrent handler map needs no lock.
   */
  private static final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

  /**
   * Must stay below the field initializers, because it reads commonStatNames and writes
   * _statHandlers, and both must already exist. The first two handlers are inner-class instances
   * bound to their subsystem singletons; the other seven are nested classes of this class.
   */
  static
  {
    _statHandlers.put(commonStatNames[0], Log4zSubsys.Instance.new StatHandler());
    _statHandlers.put(commonStatNames[1], ZScribeSubsys.Instance.new StatHandler());
    _statHandlers.put(commonStatNames[2], new ZObjectPoolStatHandler());
    _statHandlers.put(commonStatNames[3], new ZSimpleObjectPoolStatHandler());
    _statHandlers.put(commonStatNames[4], new ZStringBuilderPoolStatHandler());
    _statHandlers.put(commonStatNames[5], new TClientPoolStatHandler());
    _statHandlers.put(commonStatNames[6], new ServerStatHandler());
    _statHandlers.put(commonStatNames[7], new CacheStatHandler());
    _statHandlers.put(commonStatNames[8], new QueueStatHandler());
  }

  /**
   * Returns part as a percentage of total, for example getRate(750, 1000) = 75.0. A non-positive
   * total or a zero part yields 0 rather than dividing. A negative part with a positive total
   * gives a negative result. Multiplying by 100. makes the arithmetic double before the division,
   * so nothing is truncated to an integer.
   */
  public static double getRate(long part, long total)
  {
    return (total <= 0 || part == 0) ? 0
            : (part * 100. / total);
  }

  /**
   * Same percentage as getRate, formatted with more decimals as the value shrinks so that small
   * rates do not print as zero.
   */
  public static String getRateAsString(long part, long total)
  {
    // A zero part or a non-positive total returns the fixed text without formatting. The -1 counts
    // used when a cache has no queue stat therefore print as 0.0%.
    if (total <= 0 || part == 0)
    {
      return "0.0%";
    }
    else
    {
      double rate = part * 100. / total;
      // The decimal places depend on the size of the rate. 1 of 3 is 33.333 and prints "33.3%"; 1
      // of 200 is 0.5 and prints "0.50%"; 1 of 2000 is 0.05 and prints "0.050%"; 1 of 200000 is
      // 0.0005 and prints "0.0005%". Any negative rate falls below 0.01 and gets four places.
      int decimalPlace = 1;
      if (rate < 0.01)
      {
        decimalPlace = 4;
      }
      else if (rate < 0.1)
      {
        decimalPlace = 3;
      }
      else if (rate < 1)
      {
        decimalPlace = 2;
      }

      // Builds a pattern such as "%.2f%%", where the doubled percent sign prints a literal %.
      // String.format uses the default locale, so the decimal separator follows that locale.
      return String.format("%." + decimalPlace + "f%%", rate);
    }
  }

  /**
   * commonStatNames holds nine names, so this returns true at the first test. The locked look at
   * registered names is reached only when that array is empty.
   */
  public static boolean hasCustomStat()
  {
    if (commonStatNames.length > 0)
    {
      return true;
    }

    _lock.readLock().lock();
    try
    {
      return !_roStatNames.isEmpty();
    }
    finally
    {
      _lock.readLock().unlock();
    }
  }

  /**
   * True if name is a built-in name or was registered through addHandler. Matching is exact:
   * addHandler stores trimmed names, so " Jobs " does not match "Jobs". A null name passes the
   * array scan and then reaches TreeSet.contains, which throws NullPointerException under natural
   * ordering.
   */
  public static boolean hasHandler(String name)
  {
    for (String csn : commonStatNames)
    {
      if (csn.equals(name))
      {
        return true;
      }
    }

    _lock.readLock().lock();
    try
    {
      return _roStatNames.contains(name);
    }
    finally
    {
      _lock.readLock().unlock();
    }
  }

  public static boolean addHandler(CustomStatsHandlerBase handler)
  {
    return false;
  }

  /**
   * Picks the page to show when none is requested: the first custom name in sorted order,
   * otherwise the first built-in name. With custom names "Jobs" and "Cache2" it returns "Cache2";
   * with none it returns "Log4z".
   */
  public static String getDefaultHandlerName()
  {
    String ret = null;
    _lock.readLock().lock();
    try
    {
      Iterator<String> iterator = _roStatNames.iterator();
      if (iterator.hasNext())
      {
        ret = iterator.next();
      }
    }
    finally
    {
      _lock.readLock().unlock();
    }
    // Reached when no custom name exists. The length test keeps an empty array from being indexed,
    // in which case null is returned.
    if (ret == null && commonStatNames.length > 0)
    {
      ret = commonStatNames[0];
    }
    return ret;
  }

  /**
   * Get a read-only list of handler's names. Remember to call unaccessHandlerNames() after finishing,
   * to release the lock.
   * @return read-only list of handler's name
   */
  public static Set<String> getHandlerNamesForReading()
  {
    // Locks without unlocking: the read lock stays held by the calling thread until that same
    // thread calls unaccessHandlerNames. While it is held, addHandler blocks on the write lock
    // whenever a new name arrives. The returned set holds custom names only; built-in names are in
    // commonStatNames.
    _lock.readLock().lock();
    return _roStatNames;
  }

  public static Set<String> unaccessHandlerNames()
  {
    // Releases one hold of the read lock taken by getHandlerNamesForReading.
    // ReentrantReadWriteLock throws IllegalMonitorStateException if the calling thread holds no
    // read lock. This method always returns null.
    _lock.readLock().unlock();
    return null;
  }

  /**
   * Returns true after writing the named stat into sb. Returns false for a null or empty name, an
   * unknown name, or a handler that threw. Names are matched exactly, with no trimming, against
   * the map that holds both built-in and custom handlers.
   */
  public static boolean getHandlerContent(StringBuilder sb, String name)
  {
    try
    {
      if (name == null || name.isEmpty())
      {
        return false;
      }

      ICustomStatsHandler handler = _statHandlers.get(name);
      if (handler == null)
      {
        return false;
      }

      handler.prepareStatsContent(sb);
      return true;
    }
    catch (Throwable t)
    {
      // Whatever the handler appended before throwing stays in sb, and the trace follows it.
      // Capacity is reserved at about 100 characters per stack frame plus one for the header line;
      // 20 frames reserve 2100 more characters, so the builder does not grow repeatedly while the
      // frames are appended.
      sb.ensureCapacity(sb.length() + 100 * (t.getStackTrace().length + 1));
      sb.append("<br/>").append(t.toString()).append("<br/>");
      for (StackTraceElement element : t.getStackTrace())
      {
        sb.append("at ").append(element).append("<br/>");
      }
      return false;
    }
  }

  /**
   * Registers or replaces a handler under the trimmed name and returns true. A null handler, a
   * null name, or a name that is blank after trimming returns false. For example, "  Jobs " is
   * stored as "Jobs", and later lookups must use "Jobs".
   */
  public static boolean addHandler(String name, ICustomStatsHandler handler)
  {
    if (handler == null || name == null || name.isEmpty())
    {
      return false;
    }

    name = name.trim();
    if (name.isEmpty())
    {
      return false;
    }

    // The map entry is written before the name set, so for a moment getHandlerContent can serve
    // the name while hasHandler does not yet report it. Only a first-time name reaches the set.
    // Replacing a custom handler leaves the set unchanged. Replacing a built-in name such as
    // "Log4z" swaps the handler but never adds the name to _statNames, because put returns the old
    // handler.
    ICustomStatsHandler old = _statHandlers.put(name, handler);
    if (old == null)
    {
      _lock.writeLock().lock();
      try
      {
        _statNames.add(name);
      }
      finally
      {
        _lock.writeLock().unlock();
      }
    }
    return true;
  }

  /**
   * Prints one block per ZObjectPool and skips pools whose object class is null. Because entries
   * can be skipped, a first flag rather than iter.hasNext places the separators: every printed
   * block after the first is preceded by one.
   */
  private static class ZObjectPoolStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      // Paired with unaccessPoolList in the finally below, so the list is released even if a stat
      // getter throws.
      List<ZObjectPool> listPool = ZObjectPool.getPoolListForReading();
      try
      {
        boolean first = true;
        for (Iterator<ZObjectPool> iter = listPool.iterator(); iter.hasNext();)
        {
          ZObjectPool pool = iter.next();

          ZObjectPool.Stat stat = pool.getStat();
          Class clazz = pool.getObjectClass();
          if (clazz == null)
          {
            continue;
          }
          long nalloc = stat.getNalloc();
          long nidle = stat.getNumIdle();
          long nborrow = stat.getNborrow();
          long nreturn = stat.getNreturn();
          long ninvalidate = stat.getNinvalidate();
          // Two independent counts of objects still out. The traffic count is borrowed minus
          // returned minus invalidated; the stock count is allocated minus idle. Borrow 100,
          // return 90 and invalidate 2 give 8; alloc 10 and idle 2 give 8, so the plain line
          // prints. With idle 3 the stock count is 7, and the line is bolded as "Unreturn: 8(1)",
          // where the parenthesised number is traffic minus stock.
          long unreturn = nborrow - nreturn - ninvalidate;
          long unreturn2 = nalloc - nidle;

          if (!first)
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
          else
          {
            first = false;
          }

          sb.append("Pool name: ").append("<b>").append(pool.getName()).append("</b>").append("<br/>");
          sb.append("Object class: ").append((clazz != null) ? clazz.getName() : "").append("<br/>");
          sb.append("Borrow: ").append(ZUtil.formatNum(nborrow)).append(" | ");
          sb.append("Return: ").append(ZUtil.formatNum(nreturn)).append(" | ");
          sb.append("Invalidate: ").append(ZUtil.formatNum(ninvalidate)).append("<br/>");

          // Shows allocations as a share of borrows; 10 allocations for 100 borrows prints
          // "(10.0%)", and with no borrows it prints "0.0%".
          sb.append("Alloc: ").append(ZUtil.formatNum(nalloc)).
                  append(" (").append(getRateAsString(nalloc, nborrow)).append(") | ");
          sb.append("Idle: ").append(ZUtil.formatNum(nidle)).append(" | ");
          if (unreturn != unreturn2)
          {
            sb.append("<b>Unreturn: ").append(ZUtil.formatNum(unreturn)).
                    append("(").append(ZUtil.formatNum(unreturn - unreturn2)).append(")").append("</b>").append("<br/>");
          }
          else
          {
            sb.append("Unreturn: ").append(ZUtil.formatNum(unreturn)).append("<br/>");
          }
        }
      }
      finally
      {
        ZObjectPool.unaccessPoolList();
      }
    }
  }

  /**
   * Covers pools that also track expiry, destroy and unused-eviction counters. The block text
   * comes from printDynamicPoolStats, which the string-builder pool handler also uses.
   */
  private static class ZSimpleObjectPoolStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      List<ZSimpleObjectPool> listPool = ZSimpleObjectPool.getPoolListForReading();
      try
      {
        boolean first = true;
        for (Iterator<ZSimpleObjectPool> iter = listPool.iterator(); iter.hasNext();)
        {
          ZSimpleObjectPool pool = iter.next();

          ZSimpleObjectPool.Stat stat = pool.getStat();
          Class clazz = pool.getObjectClass();
          long nalloc = stat.getNalloc();
          long nevictExpired = stat.getNevictExpired();
          long nidle = stat.getNumIdle();
          long nborrow = stat.getNborrow();
          long nreturn = stat.getNreturn();
          long ninvalidate = stat.getNinvalidate();
          long ndestroy = stat.getNdestroy();
          long nevictUnused = stat.getNevictUnused();
          // Skips pools with no recorded activity; allocation and idle counts are not part of this
          // test. Because of the skip, the first flag rather than iter.hasNext places the
          // separators.
          if (nborrow == 0 && nreturn == 0 && ninvalidate == 0 && ndestroy == 0 && nevictUnused == 0 && nevictExpired == 0)
          {
            continue;
          }
          // Expired evictions and destroys are subtracted from the counts. Borrow 50, return 40,
          // invalidate 1, destroy 2 and expired 3 give a traffic count of 4; alloc 12, expired 3
          // and idle 5 give a stock count of 4. The two are equal, so Unreturn prints plain.
          long unreturn = nborrow - nreturn - ninvalidate - ndestroy - nevictExpired;
          long unreturn2 = nalloc - nevictExpired - nidle;

          if (!first)
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
          else
          {
            first = false;
          }

          printDynamicPoolStats(sb, pool.getName(), clazz,
                  nborrow, nreturn, nevictExpired, ninvalidate, ndestroy, nalloc, nidle, unreturn, unreturn2, nevictUnused);
        }
      }
      finally
      {
        ZSimpleObjectPool.unaccessPoolList();
      }
    }

    /**
     * Appends one pool block: identity, traffic counters, the allocation rate against borrows, the
     * idle count, and the unreturned count. The unreturned count is bolded, with unreturn minus
     * unreturn2 in parentheses, when the two counts disagree. The evict-unused line is written
     * only when that count is positive. Callers compute both unreturned counts; this method only
     * formats them.
     */
    public static void printDynamicPoolStats(StringBuilder sb,
                                             String name, Class clazz,
                                             long nborrow,
                                             long nreturn,
                                             long nevictExpired,
                                             long ninvalidate,
                                             long ndestroy,
                                             long nalloc,
                                             long nidle,
                                             long unreturn,
                                             long unreturn2,
                                             long nevictUnused)
    {
      sb.append("Pool name: ").append("<b>").append(name).append("</b>").append("<br/>");
      sb.append("Object class: ").append((clazz != null) ? clazz.getName() : "").append("<br/>");
      sb.append("Borrow: ").append(ZUtil.formatNum(nborrow)).append(" | ");
      sb.append("Return: ").append(ZUtil.formatNum(nreturn)).append(" | ");
      sb.append("Evict expired: ").append(ZUtil.formatNum(nevictExpired)).append(" | ");
      sb.append("Invalidate: ").append(ZUtil.formatNum(ninvalidate)).append(" | ");
      sb.append("Destroy: ").append(ZUtil.formatNum(ndestroy)).append("<br/>");

      sb.append("Alloc: ").append(ZUtil.formatNum(nalloc)).
              append(" (").append(getRateAsString(nalloc, nborrow)).append(") | ");
      sb.append("Idle: ").append(ZUtil.formatNum(nidle)).append(" | ");
      if (unreturn != unreturn2)
      {
        sb.append("<b>Unreturn: ").append(ZUtil.formatNum(unreturn)).
                append("(").append(ZUtil.formatNum(unreturn - unreturn2)).append(")").append("</b>").append("<br/>");
      }
      else
      {
        sb.append("Unreturn: ").append(ZUtil.formatNum(unreturn)).append("<br/>");
      }
      if (nevictUnused > 0)
      {
        sb.append("<b>Evict unused: ").append(ZUtil.formatNum(nevictUnused)).append("</b>").append("<br/>");
      }
    }
  }

  /**
   * Walks every string-builder pool without skipping any, so iter.hasNext correctly decides
   * whether a separator follows each block. The counters and both unreturned counts use the same
   * formulas as the simple object pool.
   */
  private static class ZStringBuilderPoolStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      List<ZStringBuilderPool> listPool = ZStringBuilderPool.getPoolListForReading();
      try
      {
        for (Iterator<ZStringBuilderPool> iter = listPool.iterator(); iter.hasNext();)
        {
          ZStringBuilderPool pool = iter.next();

          ZStringBuilderPool.Stat stat = pool.getStat();
          Class clazz = pool.getObjectClass();
          long nalloc = stat.getNalloc();
          long nevictExpired = stat.getNevictExpired();
          long nidle = stat.getNumIdle();
          long nborrow = stat.getNborrow();
          long nreturn = stat.getNreturn();
          long ninvalidate = stat.getNinvalidate();
          long ndestroy = stat.getNdestroy();
          long nevictUnused = stat.getNevictUnused();
          long unreturn = nborrow - nreturn - ninvalidate - ndestroy - nevictExpired;
          long unreturn2 = nalloc - nevictExpired - nidle;

          ZSimpleObjectPoolStatHandler.printDynamicPoolStats(sb, pool.getName(), clazz,
                  nborrow, nreturn, nevictExpired, ninvalidate, ndestroy, nalloc, nidle, unreturn, unreturn2, nevictUnused);

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        ZStringBuilderPool.unaccessPoolList();
      }
    }
  }

  /**
   * Prints one block per thrift client pool, with the pool's toString as its Info line and a
   * bolded Dead status when isAlive is false. The counters and the unreturned comparison follow
   * the plain object pool: borrowed minus returned minus invalidated against allocated minus idle.
   */
  private static class TClientPoolStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      // The list comes from the pool manager singleton and is released through the same singleton
      // in finally.
      List<TClientPoolBase> listPool = TClientPoolMan.Instance.getPoolListForReading();
      try
      {
        for (Iterator<TClientPoolBase> iter = listPool.iterator(); iter.hasNext();)
        {
          TClientPoolBase pool = iter.next();

          TClientPoolBase.Stat stat = pool.getStat();
          Class clazz = pool.getClientClass();
          boolean isAlive = pool.isAlive();
          long nalloc = stat.getNalloc();
          long nidle = stat.getNumIdle();
          long nborrow = stat.getNborrow();
          long nreturn = stat.getNreturn();
          long ninvalidate = stat.getNinvalidate();
          long unreturn = nborrow - nreturn - ninvalidate;
          long unreturn2 = nalloc - nidle;

          sb.append("Pool name: ").append("<b>").append(pool.getName()).append("</b>").append("<br/>");
          sb.append("Object class: ").append((clazz != null) ? clazz.getName() : "").append("<br/>");
          sb.append("Info: ").append(pool.toString()).append("<br/>");
          if (isAlive)
          {
            sb.append("Status: Alive<br/>");
          }
          else
          {
            sb.append("<b>Status: Dead</b><br/>");
          }
          sb.append("Borrow: ").append(ZUtil.formatNum(nborrow)).append(" | ");
          sb.append("Return: ").append(ZUtil.formatNum(nreturn)).append(" | ");
          sb.append("Invalidate: ").append(ZUtil.formatNum(ninvalidate)).append("<br/>");

          sb.append("Alloc: ").append(ZUtil.formatNum(nalloc)).
                  append(" (").append(getRateAsString(nalloc, nborrow)).append(") | ");
          sb.append("Idle: ").append(ZUtil.formatNum(nidle)).append(" | ");
          if (unreturn != unreturn2)
          {
            sb.append("<b>Unreturn: ").append(ZUtil.formatNum(unreturn)).
                    append("(").append(ZUtil.formatNum(unreturn - unreturn2)).append(")").append("</b>").append("<br/>");
          }
          else
          {
            sb.append("Unreturn: ").append(ZUtil.formatNum(unreturn)).append("<br/>");
          }

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        TClientPoolMan.Instance.unaccessPoolList();
      }
    }
  }

  /**
   * Prints thrift servers first, then web servers. The thrift pass reports whether it printed
   * anything, so the web pass knows whether a separator must precede its first block.
   */
  private static class ServerStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      boolean hasThriftServers = prepareThriftServerStatsContent(sb);
      prepareWebServerStatsContent(sb, hasThriftServers);
    }

    /**
     * Returns true once any thrift server reference is still live. Idle threads are the executor's
     * current pool size minus its active count; 10 threads with 4 active gives 6 idle.
     */
    public boolean prepareThriftServerStatsContent(StringBuilder sb)
    {
      boolean hasThriftServers = false;
      List<WeakReference<ThriftServers>> listServer = ThriftServers.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<ThriftServers>> iter = listServer.iterator(); iter.hasNext();)
        {
          // Entries are weak references, so a server that has been garbage-collected reads as null
          // and is skipped.
          ThriftServers server = iter.next().get();
          if (server == null)
          {
            continue;
          }

          hasThriftServers = true;

          Class clazz = server.getServerClass();
          ThreadPoolExecutor executor = server.getExecutor();
          boolean isRunning = server.isRunning();
          int ncoreThread = executor.getCorePoolSize();
          int nmaxThread = executor.getMaximumPoolSize();
          int nlargestThread = executor.getLargestPoolSize();
          int nactiveThread = executor.getActiveCount();
          int nidleThread = executor.getPoolSize() - nactiveThread;
          // All figures are read one after another while the executor keeps running, so the values
          // in one block may come from slightly different moments.
          int nwaitingJob = executor.getQueue().size();
          long readBufferAllocated = server.getReadBufferAllocated();
          long totalFrameSize = server.getConfig().totalFrameSize;
          long totalFrameSizeReachedCount = server.getTotalFrameSizeReachedCount();

          // Passes the core pool size in the minimum-thread slot. The largest pool size ever
          // reached goes in as a non-null Integer, so prepareServerStatsContent prints
          // LargestEverThread and ignores the false low-on-threads flag.
          prepareServerStatsContent(sb, server.getName(), clazz, server.getInfo(),
                  isRunning, ncoreThread, nmaxThread, nlargestThread, false, nactiveThread, nidleThread, nwaitingJob,
                  readBufferAllocated, totalFrameSize, totalFrameSizeReachedCount);

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        ThriftServers.Instances.unaccessList();
      }
      return hasThriftServers;
    }

    /**
     * Writes the separator requested by the caller once, just before the first live web server. If
     * no web server is live, no separator is written.
     */
    public void prepareWebServerStatsContent(StringBuilder sb, boolean needSeparatorBefore)
    {
      List<WeakReference<WebServers>> listServer = WebServers.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<WebServers>> iter = listServer.iterator(); iter.hasNext();)
        {
          WebServers server = iter.next().get();
          if (server == null)
          {
            continue;
          }

          if (needSeparatorBefore)
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
            needSeparatorBefore = false;
          }

          Class clazz = server.getServerClass();
          QueuedThreadPool threadPool = server.getThreadPool();
          boolean isRunning = server.isRunning();
          int nminThread = threadPool.getMinThreads();
          int nmaxThread = threadPool.getMaxThreads();
          boolean isLowOnThread = threadPool.isLowOnThreads();
          int nidleThread = threadPool.getIdleThreads();
          // Jetty reports total and idle threads, and active is their difference; 50 threads with
          // 45 idle gives 5 active.
          int nactiveThread = threadPool.getThreads() - nidleThread;
          int nwaitingJob = server.getNWaitingJob();

          // The null largest-thread count makes prepareServerStatsContent print Jetty's
          // low-on-threads flag instead. The three -1 values make it omit the read-buffer line,
          // which only thrift servers supply.
          prepareServerStatsContent(sb, server.getName(), clazz, server.getInfo(), isRunning,
                  nminThread, nmaxThread, null, isLowOnThread,
                  nactiveThread, nidleThread, nwaitingJob,
                  -1, -1, -1);

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        WebServers.Instances.unaccessList();
      }
    }

    /**
     * Shared layout for both server kinds. The third figure is LargestEverThread when
     * nlargestThread is non-null, otherwise the LowOnThreads flag, which is bolded when true. A
     * waiting-job count above zero is bolded.
     */
    private void prepareServerStatsContent(StringBuilder sb, String name, Class clazz, String info, boolean isRunning,
                                           int nminThread, int nmaxThread, Integer nlargestThread, boolean isLowOnThread,
                                           int nactiveThread, int nidleThread, int nwaitingJob,
                                           long readBufferAllocated, long totalFrameSize, long totalFrameSizeReachedCount)
    {
      sb.append("Name: ").append("<b>").append(name).append("</b>").append("<br/>");
      sb.append("Type: ").append((clazz != null) ? clazz.getName() : "").append("<br/>");
      sb.append("Info: ").append(info).append("<br/>");
      if (isRunning)
      {
        sb.append("Status: Running<br/>");
      }
      else
      {
        sb.append("<b>Status: Stopped</b><br/>");
      }
      sb.append("MinThread: ").append(ZUtil.formatNum(nminThread)).append(" | ");
      sb.append("MaxThread: ").append(ZUtil.formatNum(nmaxThread)).append(" | ");
      if (nlargestThread != null)
      {
        sb.append("LargestEverThread: ").append(ZUtil.formatNum(nlargestThread.intValue())).append("<br/>");
      }
      else if (isLowOnThread)
      {
        sb.append("<b>LowOnThreads: true</b>").append("<br/>");
      }
      else
      {
        sb.append("LowOnThreads: false").append("<br/>");
      }

      sb.append("ActiveThread: ").append(ZUtil.formatNum(nactiveThread)).append(" | ");
      sb.append("IdleThread: ").append(ZUtil.formatNum(nidleThread)).append(" | ");
      if (nwaitingJob > 0)
      {
        sb.append("<b>WaitingJob: ").append(ZUtil.formatNum(nwaitingJob)).append("</b>").append("<br/>");
      }
      else
      {
        sb.append("WaitingJob: ").append(ZUtil.formatNum(nwaitingJob)).append("<br/>");
      }

      // A negative value in any of the three buffer figures suppresses the whole read-buffer
      // section. The buffer share is bolded above 75 percent of the total frame size: 800 of 1000
      // gives 80.0 and bolds "(80.0%)", while 700 of 1000 gives 70.0 and does not. A zero total
      // frame size makes the rate 0, so it never bolds.
      if (readBufferAllocated >= 0 && totalFrameSize >= 0 && totalFrameSizeReachedCount >= 0)
      {
        if (getRate(readBufferAllocated, totalFrameSize) > 75)
        {
          sb.append("<b>ReadBufferAlloc: ").append(ZUtil.formatNum(readBufferAllocated)).
                  append(" (").append(getRateAsString(readBufferAllocated, totalFrameSize)).append(")").
                  append("</b>").append(" | ");
        }
        else
        {
          sb.append("ReadBufferAlloc: ").append(ZUtil.formatNum(readBufferAllocated)).
                  append(" (").append(getRateAsString(readBufferAllocated, totalFrameSize)).append(") | ");
        }

        // Any positive count of reaching the total frame size is bolded.
        if (totalFrameSizeReachedCount > 0)
        {
          sb.append("<b>TotalFrameSizeReachedCount: ").
                  append(ZUtil.formatNum(totalFrameSizeReachedCount)).append("</b>").append("<br/>");
        }
        else
        {
          sb.append("TotalFrameSizeReachedCount: ").
                  append(ZUtil.formatNum(totalFrameSizeReachedCount)).append("<br/>");
        }
      }
    }
  }

  /**
   * Prints four cache registries in a fixed order: ZiCache, NumZiCache, JZiCache, then MCZiCache.
   * Each pass returns whether it printed a live cache. The next pass receives the OR of all
   * earlier results as its need-separator flag, so a separator goes between groups but never
   * before the first printed one.
   */
  private static class CacheStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      boolean hasZiCache = prepareZiCacheStatsContent(sb);
      boolean hasNumZiCache = prepareNumZiCacheStatsContent(sb, hasZiCache);
      boolean hasJZiCache = prepareJZiCacheStatsContent(sb, hasZiCache || hasNumZiCache);
      prepareMCZiCacheStatsContent(sb, hasZiCache || hasNumZiCache || hasJZiCache);
    }

    /**
     * Returns true once a live ZiCache is found. Only this cache kind prints its compression
     * settings and copyOnGet in the Cache info line.
     */
    public boolean prepareZiCacheStatsContent(StringBuilder sb)
    {
      boolean hasZiCache = false;
      List<WeakReference<ZiCache>> listCache = ZiCache.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<ZiCache>> iter = listCache.iterator(); iter.hasNext();)
        {
          // A cleared weak reference yields null and is skipped without setting the found flag.
          ZiCache cache = iter.next().get();
          if (cache == null)
          {
            continue;
          }

          hasZiCache = true;

          // The display name falls back from getName to getCacheName, then to an HTML-escaped
          // "<empty>", so the angle brackets show as text rather than being read as a tag.
          String name = cache.getName();
          if (name.isEmpty())
          {
            name = cache.getCacheName();

            if (name.isEmpty())
            {
              name = "&lt;empty&gt;";
            }
          }

          // The Type line prints the runtime class of the cache object, so a subclass shows its
          // own name.
          Class cacheClazz = cache.getClass();
          Class keyClazz = cache.getKeyClass();
          Class valueClazz = cache.getValueClass();
          int expSeconds = cache.getExpTime();
          int thresholdComp = cache.getThresholdComp();
          CompressMed compressMed = cache.getCompressMed();
          Boolean copyOnGet = cache.getCopyOnGet();
          boolean autoDump = cache.getAutoDump();
          int autoDumpRestSecs = cache.getAutoDumpRestSecs();
          int dumpSleepMicrosecs = cache.getDumpSleepMicrosecs();
          int purgeCount = cache.getPurgeCount();
          Boolean restoreFlag = cache.getRestoreFlag();
          boolean autoRestorationBg = cache.getAutoRestorationBg();
          PutPolicy autoRestorationPutPolicy = cache.getAutoRestorationPutPolicy();
          int autoRestorationSecs = cache.getAutoRestorationSecs();
          // Callbacks are shown by class name, or "null" when unset. The getter is called twice,
          // once for the null test and once for the class.
          Class jobCbClazz = (cache.getLoadCallback() == null) ? null : cache.getLoadCallback().getClass();
          Class multiJobCbClazz = (cache.getMultiLoadCallback() == null) ? null : cache.getMultiLoadCallback().getClass();
          long maxNfSize = cache.getMaxNfSize();
          int nloadsAtime = cache.getNumLoadsAtime();
          int nthreadsLoad = cache.getNumThreadsLoad();

          sb.append("Name: ").append("<b>").append(name).append("</b>").append("<br/>");
          sb.append("Type: ").append(cacheClazz.getName()).append("<br/>");
          sb.append("Key-Value type: ").append((keyClazz != null) ? keyClazz.getName() : "null").append(" - ").
                  append((valueClazz != null) ? valueClazz.getName() : "null").append("<br/>");
          sb.append("Cache info: ").append("expSeconds=").append(ZUtil.formatNum(expSeconds)).
                  append(", compressMed=").append(compressMed).
                  append(", thresholdComp=").append(ZUtil.formatNum(thresholdComp)).
                  append(", copyOnGet=").append(copyOnGet).
                  append(", autoDump=").append(autoDump).
                  append(", autoDumpRestSecs=").append(ZUtil.formatNum(autoDumpRestSecs)).
                  append(", dumpSleepMicrosecs=").append(ZUtil.formatNum(dumpSleepMicrosecs)).
                  append(", purgeCount=").append(ZUtil.formatNum(purgeCount)).
                  append(", restoreFlag=").append(restoreFlag).
                  append(", autoRestorationBg=").append(autoRestorationBg).
                  append(", autoRestorationPutPolicy=").append(autoRestorationPutPolicy).
                  append(", autoRestorationSecs=").append(ZUtil.formatNum(autoRestorationSecs)).
                  append("<br/>");
          sb.append("Queue info: ").append((jobCbClazz != null) ? jobCbClazz.getName() : "null").
                  append(", ").append((multiJobCbClazz != null) ? multiJobCbClazz.getName() : "null").
                  append(", maxSize=").append(ZUtil.formatNum(maxNfSize)).
                  append(", jobsAtime=").append(ZUtil.formatNum(nloadsAtime)).
                  append(", thread=").append(ZUtil.formatNum(nthreadsLoad)).
                  append("<br/>");

          // Size, miss, queue and overload figures use one layout across all four cache kinds,
          // built by prepareDynamicStats.
          prepareDynamicStats(sb, cache.getLruSize(), cache.size(), cache.getStat(), cache.queueLoadStat(), cache.queueLoadSize());

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        ZiCache.Instances.unaccessList();
      }
      return hasZiCache;
    }

    /**
     * Same layout as the ZiCache pass, without the compression and copyOnGet fields. The caller's
     * flag adds a single separator before the first live cache and is then cleared.
     */
    public boolean prepareNumZiCacheStatsContent(StringBuilder sb, boolean needSeparatorBefore)
    {
      boolean hasNumZiCache = false;
      List<WeakReference<NumZiCache>> listCache = NumZiCache.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<NumZiCache>> iter = listCache.iterator(); iter.hasNext();)
        {
          NumZiCache cache = iter.next().get();
          if (cache == null)
          {
            continue;
          }

          hasNumZiCache = true;

          if (needSeparatorBefore)
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
            needSeparatorBefore = false;
          }

          String name = cache.getName();
          if (name.isEmpty())
          {
            name = cache.getCacheName();

            if (name.isEmpty())
            {
              name = "&lt;empty&gt;";
            }
          }

          Class cacheClazz = cache.getClass();
          Class keyClazz = cache.getKeyClass();
          Class valueClazz = cache.getValueClass();
          int expSeconds = cache.getExpTime();
          boolean autoDump = cache.getAutoDump();
          int autoDumpRestSecs = cache.getAutoDumpRestSecs();
          int dumpSleepMicrosecs = cache.getDumpSleepMicrosecs();
          int purgeCount = cache.getPurgeCount();
          Boolean restoreFlag = cache.getRestoreFlag();
          boolean autoRestorationBg = cache.getAutoRestorationBg();
          PutPolicy autoRestorationPutPolicy = cache.getAutoRestorationPutPolicy();
          int autoRestorationSecs = cache.getAutoRestorationSecs();
          Class jobCbClazz = (cache.getLoadCallback() == null) ? null : cache.getLoadCallback().getClass();
          Class multiJobCbClazz = (cache.getMultiLoadCallback() == null) ? null : cache.getMultiLoadCallback().getClass();
          long maxNfSize = cache.getMaxNfSize();
          int nloadsAtime = cache.getNumLoadsAtime();
          int nthreadsLoad = cache.getNumThreadsLoad();

          sb.append("Name: ").append("<b>").append(name).append("</b>").append("<br/>");
          sb.append("Type: ").append(cacheClazz.getName()).append("<br/>");
          sb.append("Key-Value type: ").append((keyClazz != null) ? keyClazz.getName() : "null").append(" - ").
                  append((valueClazz != null) ? valueClazz.getName() : "null").append("<br/>");
          sb.append("Cache info: ").append("expSeconds=").append(ZUtil.formatNum(expSeconds)).
                  append(", autoDump=").append(autoDump).
                  append(", autoDumpRestSecs=").append(ZUtil.formatNum(autoDumpRestSecs)).
                  append(", dumpSleepMicrosecs=").append(ZUtil.formatNum(dumpSleepMicrosecs)).
                  append(", purgeCount=").append(ZUtil.formatNum(purgeCount)).
                  append(", restoreFlag=").append(restoreFlag).
                  append(", autoRestorationBg=").append(autoRestorationBg).
                  append(", autoRestorationPutPolicy=").append(autoRestorationPutPolicy).
                  append(", autoRestorationSecs=").append(ZUtil.formatNum(autoRestorationSecs)).
                  append("<br/>");
          sb.append("Queue info: ").append((jobCbClazz != null) ? jobCbClazz.getName() : "null").
                  append(", ").append((multiJobCbClazz != null) ? multiJobCbClazz.getName() : "null").
                  append(", maxSize=").append(ZUtil.formatNum(maxNfSize)).
                  append(", jobsAtime=").append(ZUtil.formatNum(nloadsAtime)).
                  append(", thread=").append(ZUtil.formatNum(nthreadsLoad)).
                  append("<br/>");

          prepareDynamicStats(sb, cache.getLruSize(), cache.size(), cache.getStat(), cache.queueLoadStat(), cache.queueLoadSize());

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        NumZiCache.Instances.unaccessList();
      }

      return hasNumZiCache;
    }

    /**
     * Same layout and separator handling as the NumZiCache pass, reading from the JZiCache
     * registry.
     */
    public boolean prepareJZiCacheStatsContent(StringBuilder sb, boolean needSeparatorBefore)
    {
      boolean hasJZiCache = false;
      List<WeakReference<JZiCache>> listCache = JZiCache.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<JZiCache>> iter = listCache.iterator(); iter.hasNext();)
        {
          JZiCache cache = iter.next().get();
          if (cache == null)
          {
            continue;
          }

          hasJZiCache = true;

          if (needSeparatorBefore)
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
            needSeparatorBefore = false;
          }

          String name = cache.getName();
          if (name.isEmpty())
          {
            name = cache.getCacheName();

            if (name.isEmpty())
            {
              name = "&lt;empty&gt;";
            }
          }

          Class cacheClazz = cache.getClass();
          Class keyClazz = cache.getKeyClass();
          Class valueClazz = cache.getValueClass();
          int expSeconds = cache.getExpTime();
          boolean autoDump = cache.getAutoDump();
          int autoDumpRestSecs = cache.getAutoDumpRestSecs();
          int dumpSleepMicrosecs = cache.getDumpSleepMicrosecs();
          int purgeCount = cache.getPurgeCount();
          Boolean restoreFlag = cache.getRestoreFlag();
          boolean autoRestorationBg = cache.getAutoRestorationBg();
          PutPolicy autoRestorationPutPolicy = cache.getAutoRestorationPutPolicy();
          int autoRestorationSecs = cache.getAutoRestorationSecs();
          Class jobCbClazz = (cache.getLoadCallback() == null) ? null : cache.getLoadCallback().getClass();
          Class multiJobCbClazz = (cache.getMultiLoadCallback() == null) ? null : cache.getMultiLoadCallback().getClass();
          long maxNfSize = cache.getMaxNfSize();
          int nloadsAtime = cache.getNumLoadsAtime();
          int nthreadsLoad = cache.getNumThreadsLoad();

          sb.append("Name: ").append("<b>").append(name).append("</b>").append("<br/>");
          sb.append("Type: ").append(cacheClazz.getName()).append("<br/>");
          sb.append("Key-Value type: ").append((keyClazz != null) ? keyClazz.getName() : "null").append(" - ").
                  append((valueClazz != null) ? valueClazz.getName() : "null").append("<br/>");
          sb.append("Cache info: ").append("expSeconds=").append(ZUtil.formatNum(expSeconds)).
                  append(", autoDump=").append(autoDump).
                  append(", autoDumpRestSecs=").append(ZUtil.formatNum(autoDumpRestSecs)).
                  append(", dumpSleepMicrosecs=").append(ZUtil.formatNum(dumpSleepMicrosecs)).
                  append(", purgeCount=").append(ZUtil.formatNum(purgeCount)).
                  append(", restoreFlag=").append(restoreFlag).
                  append(", autoRestorationBg=").append(autoRestorationBg).
                  append(", autoRestorationPutPolicy=").append(autoRestorationPutPolicy).
                  append(", autoRestorationSecs=").append(ZUtil.formatNum(autoRestorationSecs)).
                  append("<br/>");
          sb.append("Queue info: ").append((jobCbClazz != null) ? jobCbClazz.getName() : "null").
                  append(", ").append((multiJobCbClazz != null) ? multiJobCbClazz.getName() : "null").
                  append(", maxSize=").append(ZUtil.formatNum(maxNfSize)).
                  append(", jobsAtime=").append(ZUtil.formatNum(nloadsAtime)).
                  append(", thread=").append(ZUtil.formatNum(nthreadsLoad)).
                  append("<br/>");

          prepareDynamicStats(sb, cache.getLruSize(), cache.size(), cache.getStat(), cache.queueLoadStat(), cache.queueLoadSize());

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        JZiCache.Instances.unaccessList();
      }

      return hasJZiCache;
    }

    /**
     * Memcached-backed caches. The Cache info line lists hosts, weights and client settings
     * instead of expiry and dump options, and status and connection lines come before the shared
     * dynamic stats.
     */
    private boolean prepareMCZiCacheStatsContent(StringBuilder sb, boolean needSeparatorBefore)
    {
      boolean hasMCZiCache = false;
      List<WeakReference<MCZiCache>> listCache = MCZiCache.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<MCZiCache>> iter = listCache.iterator(); iter.hasNext();)
        {
          MCZiCache cache = iter.next().get();
          if (cache == null)
          {
            continue;
          }

          hasMCZiCache = true;

          if (needSeparatorBefore)
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
            needSeparatorBefore = false;
          }

          String name = cache.getName();
          if (name.isEmpty())
          {
            name = cache.getCacheName();

            if (name.isEmpty())
            {
              name = "&lt;empty&gt;";
            }
          }

          Class cacheClazz = cache.getClass();
          Class keyClazz = cache.getKeyClass();
          Class valueClazz = cache.getValueClass();
          String[] hosts = cache.getHosts();
          Integer[] weights = cache.getWeights();
          int timeout = cache.getTimeout();
          boolean failover = cache.getFailover();
          MemCachedClient.SocketType socketType = cache.getSocketType();
          int clientListSize = cache.getClientListSize();
          boolean useReadyForGet = cache.getUseReadyForGet();
          int expSeconds = cache.getExpTime();
          int syncSizeIntervalSeconds = cache.getSyncSizeIntervalSeconds();
          Class jobCbClazz = (cache.getLoadCallback() == null) ? null : cache.getLoadCallback().getClass();
          Class multiJobCbClazz = (cache.getMultiLoadCallback() == null) ? null : cache.getMultiLoadCallback().getClass();
          long maxNfSize = cache.getMaxNfSize();
          int nloadsAtime = cache.getNumLoadsAtime();
          int nthreadsLoad = cache.getNumThreadsLoad();
          boolean isAlive = cache.isAlive();
          // The pair holds active connections first and idle second, and the total is their sum; 3
          // active and 5 idle print "Total: 8 | Active: 3". Both values are unboxed here, so they
          // must be non-null.
          ZPair<Integer, Integer> activeIdleConnCount = cache.getActiveIdleConnCount();
          int activeConn = activeIdleConnCount.getFirst();
          int totalConn = activeConn + activeIdleConnCount.getSecond();

          sb.append("Name: ").append("<b>").append(name).append("</b>").append("<br/>");
          sb.append("Type: ").append(cacheClazz.getName()).append("<br/>");
          sb.append("Key-Value type: ").append((keyClazz != null) ? keyClazz.getName() : "null").append(" - ").
                  append((valueClazz != null) ? valueClazz.getName() : "null").append("<br/>");
          // ZUtil.toString writes the host and weight arrays element by element with a comma
          // separator, and each list is wrapped in braces.
          sb.append("Cache info: ").append("hosts={");
          ZUtil.toString(sb, hosts, ", ");
          sb.append("}");
          sb.append(", weights={");
          ZUtil.toString(sb, weights, ", ");
          sb.append("}").
                  append(", timeout=").append(ZUtil.formatNum(timeout)).
                  append(", failover=").append(failover).
                  append(", socketType=").append(socketType).
                  append(", clientListSize=").append(ZUtil.formatNum(clientListSize)).
                  append(", useReadyForGet=").append(useReadyForGet).
                  append(", expSeconds=").append(ZUtil.formatNum(expSeconds)).
                  append(", syncSizeIntervalSeconds=").append(ZUtil.formatNum(syncSizeIntervalSeconds)).
                  append("<br/>");
          sb.append("Queue info: ").append((jobCbClazz != null) ? jobCbClazz.getName() : "null").
                  append(", ").append((multiJobCbClazz != null) ? multiJobCbClazz.getName() : "null").
                  append(", maxSize=").append(ZUtil.formatNum(maxNfSize)).
                  append(", jobsAtime=").append(ZUtil.formatNum(nloadsAtime)).
                  append(", thread=").append(ZUtil.formatNum(nthreadsLoad)).
                  append("<br/>");
          // A false isAlive prints a bolded Dead status.
          if (isAlive)
          {
            sb.append("Status: Alive<br/>");
          }
          else
          {
            sb.append("<b>Status: Dead</b><br/>");
          }
          sb.append("Conn: ").
                  append("Total: ").append(ZUtil.formatNum(totalConn)).append(" | ").
                  append("Active: ").append(ZUtil.formatNum(activeConn)).append("<br/>");

          prepareDynamicStats(sb, cache.getLruSize(), cache.size(), cache.getStat(), cache.queueLoadStat(), cache.queueLoadSize());

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        MCZiCache.Instances.unaccessList();
      }
      return hasMCZiCache;
    }

    /**
     * Formats the two shared lines for a cache: size and read-miss figures first, then the load
     * queue's totals, waiting jobs and overload count.
     */
    private void prepareDynamicStats(StringBuilder sb,
                                     long lruSize, long size,
                                     ZCacheBase.Stat cacheStat,
                                     ZQueueBase.Stat queueStat, long queueSize)
    {
      long nkeyGet = cacheStat.nkeyGet();
      long nkeyGetMiss = cacheStat.nkeyGetMiss();
      // -1 marks a cache without a queue stat. It prints as the Total and Fail numbers, and their
      // rate shows 0.0% because getRateAsString treats a non-positive total as zero.
      long nJob = -1;
      long nJobFail = -1;
      if (queueStat != null)
      {
        nJob = queueStat.nJob();
        nJobFail = queueStat.nJobFail();
      }
      long nkeyEnqueLoadOver = cacheStat.nkeyEnqueLoadOver();

      // print
      sb.append("Cache stats: ");
      // When the size carries an error code, it is printed as text instead of a number. A negative
      // LRU size drops the LRU figure and the share, printing only the size. Otherwise size is
      // shown as a share of the LRU size; size 250 against LRU size 1000 prints "(25.0%)".
      if (ZErrorHelper.isFail(size))
      {
        sb.append("Size: ").append(ZErrorHelper.errorToString(size)).append(" | ");
      }
      else if (lruSize < 0)
      {
        sb.append("Size: ").append(ZUtil.formatNum(size)).append(" | ");
      }
      else
      {
        sb.append("LruSize: ").append(ZUtil.formatNum(lruSize)).append(" | ");
        sb.append("Size: ").append(ZUtil.formatNum(size)).
                append(" (").append(getRateAsString(size, lruSize)).append(") | ");
      }

      sb.append("Read: ").append(ZUtil.formatNum(nkeyGet)).append(" | ");
      // Miss rate is misses over reads; 5 misses in 200 reads is 2.5 and prints "(2.5%)".
      sb.append("Miss: ").append(ZUtil.formatNum(nkeyGetMiss)).
              append(" (").append(getRateAsString(nkeyGetMiss, nkeyGet)).append(")").
              append("<br/>");

      sb.append("Queue stats: ");

      // stats
      sb.append("Total: ").append(ZUtil.formatNum(nJob)).append(" | ");
      sb.append("Fail: ").append(ZUtil.formatNum(nJobFail)).
              append(" (").append(getRateAsString(nJobFail, nJob)).append(") | ");

      // Waiting jobs are bolded when above zero; a count of zero prints plain.
      if (queueSize > 0)
      {
        sb.append("<b>WaitingJob: ").append(ZUtil.formatNum(queueSize)).append("</b> | ");
      }
      else
      {
        sb.append("WaitingJob: ").append(ZUtil.formatNum(queueSize)).append(" | ");
      }

      // The overload count comes from the cache stat, not the queue stat, and is bolded when
      // positive.
      if (nkeyEnqueLoadOver > 0)
      {
        sb.append("<b>Overload: ").append(ZUtil.formatNum(nkeyEnqueLoadOver)).append("</b>").append("<br/>");
      }
      else
      {
        sb.append("Overload: ").append(ZUtil.formatNum(nkeyEnqueLoadOver)).append("<br/>");
      }
    }
  }

  /**
   * Prints one block per live ProducerConsumerQueue: name, job class, callback classes and sizing,
   * then job totals, the failure share and waiting jobs. Cleared weak references are skipped.
   */
  private static class QueueStatHandler implements ICustomStatsHandler
  {
    @Override
    public void prepareStatsContent(StringBuilder sb)
    {
      List<WeakReference<ProducerConsumerQueue>> listCache = ProducerConsumerQueue.Instances.getListForReading();
      try
      {
        for (Iterator<WeakReference<ProducerConsumerQueue>> iter = listCache.iterator(); iter.hasNext();)
        {
          ProducerConsumerQueue queue = iter.next().get();
          if (queue == null)
          {
            continue;
          }

          ZQueueBase.Stat stat = queue.getStat();
          Class jobClazz = queue.getJobClass();
          Class jobCbClazz = (queue.getJobCallback() == null) ? null : queue.getJobCallback().getClass();
          Class multiJobCbClazz = (queue.getMultiJobCallback() == null) ? null : queue.getMultiJobCallback().getClass();
          String name = queue.getName();
          long maxSize = queue.getMaxSize();
          int nJobsAtime = queue.getNumJobsAtime();
          int nthreads = queue.getNumThreads();
          long size = queue.size();
          long nJob = stat.nJob();
          long nJobFail = stat.nJobFail();

          // An empty queue name is shown as an HTML-escaped "<empty>". There is no second name to
          // fall back on, unlike the caches.
          sb.append("Name: ").append("<b>").append(name.isEmpty() ? "&lt;empty&gt;" : name).append("</b>").append("<br/>");
          sb.append("Job class: ").append((jobClazz != null) ? jobClazz.getName() : "").append("<br/>");
          sb.append("Info: ").append((jobCbClazz != null) ? jobCbClazz.getName() : "null").
                  append(", ").append((multiJobCbClazz != null) ? multiJobCbClazz.getName() : "null").
                  append(", maxSize=").append(ZUtil.formatNum(maxSize)).
                  append(", jobsAtime=").append(ZUtil.formatNum(nJobsAtime)).
                  append(", threads=").append(ZUtil.formatNum(nthreads)).
                  append("<br/>");

          sb.append("Total: ").append(ZUtil.formatNum(nJob)).append(" | ");
          // Failure share is failed jobs over total jobs; 3 failures out of 400 jobs is 0.75 and
          // prints "(0.75%)".
          sb.append("Fail: ").append(ZUtil.formatNum(nJobFail)).
                  append(" (").append(getRateAsString(nJobFail, nJob)).append(") | ");

          // Jobs still waiting in the queue are bolded when there are any.
          if (size > 0)
          {
            sb.append("<b>WaitingJob: ").append(ZUtil.formatNum(size)).append("</b>").append("<br/>");
          }
          else
          {
            sb.append("WaitingJob: ").append(ZUtil.formatNum(size)).append("<br/>");
          }

          if (iter.hasNext())
          {
            sb.append("--------------------------------------------------------------------------------").append("<br/>");
          }
        }
      }
      finally
      {
        // Releases the registry list even when a getter above throws.
        ProducerConsumerQueue.Instances.unaccessList();
      }
    }
  }
}
