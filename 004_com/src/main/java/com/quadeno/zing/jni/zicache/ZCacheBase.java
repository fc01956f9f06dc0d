/*
 * Adds background loading and dump-file management to a key-value cache whose storage operations
 * are left to subclasses. A missed key can be loaded on the calling thread through user callbacks.
 * It can also be turned into a string and queued on a lazily created queue, which a pool of
 * LoadWorker threads drains in batches. A dump is written to a temporary ".dumping" file, then
 * renamed to a name that encodes its start time, record count and slow or fast duration. After
 * each dump only the newest file stays in the cache directory; older ones move to an archive
 * subdirectory and are purged beyond a count. File lists are rebuilt lazily from directory scans
 * under _dumpFilesLstLock, dump state is guarded by _dumpingLock and restore state by
 * _restoringLock. A restore always reads the latest dump file and is gated differently for each
 * RestoredType.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.jni.znfqueue.ZNfQueueGeneric;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.IZStorage;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Storage calls such as get, put with a policy, remove, pop, exist, clear and size are resolved by
 * IZStorage and the subclass; this class builds batching, background loading, dumping, archiving
 * and restoring from them.
 */
public abstract class ZCacheBase<_KType, _VType> implements IZStorage<_KType, _VType> {
	// General constants:
	protected static final String _DumpFileNameTimeFormat = "yyyyMMdd_HHmmss";
	/**
	 * Finished dumps end in ".dump"; ".dumping" marks a file still being written, which is renamed
	 * on success or deleted on failure.
	 */
	protected static final String _DumpFileNameExtension = "dump";
	protected static final String _DumpingFileNameExtension = "dumping";
	/**
	 * Subdirectory inside the cache directory that holds archived dumps.
	 */
	protected static final String _ArchiveDirName = "archive";
	/**
	 * Floor for the gap between dumps: the auto-dump worker never waits less, and _isNearLastDump
	 * never allows a new dump sooner after the last one started. 120000 ms is two minutes.
	 */
	protected static final long _MinNextDumpWaitingTime = 120000;//in msecs
	
	/**
	 * JVM start instant in epoch milliseconds from the runtime MXBean; manual restores are refused
	 * once more than _StartUpTimeSpanMillis (900000 ms, 15 minutes) have passed since it.
	 */
	protected static final long _StartTimeMillisInUTC = ManagementFactory.getRuntimeMXBean().getStartTime();
	protected static final long _StartUpTimeSpanMillis = 15 * 60 * 1000;
	
	/**
	 * A count with no leading zeros, used through _NumPattern: "0", "7" and "110" match, "007"
	 * does not.
	 */
	protected static final String _NotZeroNumPattern = "([1-9][\\d]*)";
	protected static final String _NumPattern = "(0|" + _NotZeroNumPattern + ")";
	/**
	 * A duration written as unpadded hours followed by two-digit minutes and seconds: 0 h 32 m 30
	 * s is "03230" and 2 h 5 m 9 s is "20509". At least five digits are needed, which is exactly
	 * what toString(DumpFile.Time) produces.
	 */
	protected static final String _DumpTimePattern = "((0|" + _NotZeroNumPattern + ")[0-5][0-9][0-5][0-9])";
	/**
	 * The star lets the empty name pass too; setCacheName accepts it, and an empty name switches
	 * dumping, archiving and restore off.
	 */
	protected static final String _AnyCacheNamePattern = "([\\w@-]*)";//word character (a-z A-Z_0-9) or special character '@', '-'.
	protected static final String _yyyyMMddPattern = "(([2-9][0-9][0-9][0-9])(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1]))";/*yyyyMMdd: yyyy = 2000-9999(year), MM = (01-12)(month), dd = (01-31)(day).*/
	protected static final String _HHmmssPattern = "(([0-1][0-9]|2[0-3])([0-5][0-9])([0-5][0-9]))";//HHmmss: HH = 00-23(hour), mm = 00-59(min), ss = 00-59(sec).
	/**
	 * Record-count segment such as "r0" or "r110"; loadFileFromDir skips the "r" by a fixed
	 * offset.
	 */
	protected static final String _RecordNumPattern = "(r" + _NumPattern + ")";
	/**
	 * Single-mode segment: "s" for a periodic (slow) dump or "f" for an on-demand (fast) dump,
	 * then its duration, e.g. "s03230".
	 */
	protected static final String _SingleModeDumpTimePattern = "((s|f)" + _DumpTimePattern + ")";
	/**
	 * Hybrid segment for a dump switched from slow to fast part way: the slow duration, the fast
	 * duration, then the progress percent 0 to 100 at the switch, e.g. "s03230f00045p5". The three
	 * matchers below join these parts after the cache name; each is one stateful Matcher reused
	 * through reset().
	 */
	protected static final String _HybridModeDumpTimePattern = "(s" + _DumpTimePattern + "f" + _DumpTimePattern + "p([\\d]|[1-9][0-9]|100))";
	
	//An incomplete dump file name pattern without cache part:
	protected final Matcher _dumpingFileNoCacheNameMatcher = Pattern.compile
	(
		  "_" + _yyyyMMddPattern
		+ "_" + _HHmmssPattern
		+ "." + _DumpingFileNameExtension
	).matcher("");//A single-char underscore '_' follows the cache name part.
		
	//A single-mode dump file name pattern without cache part:
	protected final Matcher _dumpFileNoCacheNameMatcher = Pattern.compile
	(
		  "_" + _yyyyMMddPattern
		+ "_" + _HHmmssPattern
		+ "_" + _RecordNumPattern
		+ "_" + _SingleModeDumpTimePattern
		+ "." + _DumpFileNameExtension
	).matcher("");//A single-char underscore '_' follows the cache name part.
		
	//A hybrid-mode dump file name pattern without cache part:
	protected final Matcher _slowAndFastDumpFileNoCacheNameMatcher = Pattern.compile
	(
		  "_" + _yyyyMMddPattern
		+ "_" + _HHmmssPattern
		+ "_" + _RecordNumPattern
		+ "_" + _HybridModeDumpTimePattern
		+ "." + _DumpFileNameExtension
	).matcher("");//A single-char underscore '_' follows the cache name part.
		
	//Operational properties:
	protected final AtomicInteger _expSeconds = new AtomicInteger(3600);
	/**
	 * Table name given at construction; it keys every ZConfig lookup and is the default cache
	 * (dump) name.
	 */
	protected final String _name;
	
	//Stats:
	public static class Stat {
		/**
		 * Counters read through the accessors below. Cb counters count callback calls from
		 * loadProc and multiLoadProc, GetaLoad counters count get-and-load calls, and EnqueLoad
		 * counters count background enqueue attempts, with Dup for keys whose placeholder put
		 * failed and Over for a full queue. The key* counters add per key, the others per call.
		 */
		protected final AtomicLong _nloadCb = new AtomicLong();
		protected final AtomicLong _nmultiLoadCb = new AtomicLong();
		protected final AtomicLong _nkeyLoadCb = new AtomicLong();
		protected final AtomicLong _ngetaLoad = new AtomicLong();
		protected final AtomicLong _nmultiGetaLoad = new AtomicLong();
		protected final AtomicLong _nkeyGetaLoad = new AtomicLong();
		protected final AtomicLong _nkeyGet = new AtomicLong();
		protected final AtomicLong _nkeyGetMiss = new AtomicLong();
		protected final AtomicLong _nkeyEnqueLoad = new AtomicLong();
		protected final AtomicLong _nkeyEnqueLoadDup = new AtomicLong();
		protected final AtomicLong _nkeyEnqueLoadOver = new AtomicLong();
		
		/**
		 * Resets each counter separately, so counts made by other threads during the reset may
		 * land before or after it.
		 */
		public void clear() {
			_nloadCb.set(0);
			_nmultiLoadCb.set(0);
			_nkeyLoadCb.set(0);
			_ngetaLoad.set(0);
			_nmultiGetaLoad.set(0);
			_nkeyGetaLoad.set(0);
			_nkeyGet.set(0);
			_nkeyGetMiss.set(0);
			_nkeyEnqueLoad.set(0);
			_nkeyEnqueLoadDup.set(0);
			_nkeyEnqueLoadOver.set(0);
		}
		
		/**
		 * Snapshot copy read counter by counter, so while other threads are counting it need not
		 * reflect a single instant; the original keeps counting.
		 */
		@Override
		public ZCacheBase.Stat clone() {
			ZCacheBase.Stat ret = new Stat();
			ret._nloadCb.set(_nloadCb.get());
			ret._nmultiLoadCb.set(_nmultiLoadCb.get());
			ret._nkeyLoadCb.set(_nkeyLoadCb.get());
			ret._ngetaLoad.set(_ngetaLoad.get());
			ret._nmultiGetaLoad.set(_nmultiGetaLoad.get());
			ret._nkeyGetaLoad.set(_nkeyGetaLoad.get());
			ret._nkeyGet.set(_nkeyGet.get());
			ret._nkeyGetMiss.set(_nkeyGetMiss.get());
			ret._nkeyEnqueLoad.set(_nkeyEnqueLoad.get());
			ret._nkeyEnqueLoadDup.set(_nkeyEnqueLoadDup.get());
			ret._nkeyEnqueLoadOver.set(_nkeyEnqueLoadOver.get());
			return ret;
		}
		
		public long nloadCb() {return _nloadCb.get();}
		public long nmultiLoadCb() {return _nmultiLoadCb.get();}
		public long nkeyLoadCb() {return _nkeyLoadCb.get();}
		public long ngetaLoad() {return _ngetaLoad.get();}
		public long nmultiGetaLoad() {return _nmultiGetaLoad.get();}
		public long nkeyGetaLoad() {return _nkeyGetaLoad.get();}
		public long nkeyGet() {return _nkeyGet.get();}
		public long nkeyGetMiss() {return _nkeyGetMiss.get();}
		public long nkeyEnqueLoad() {return _nkeyEnqueLoad.get();}
		public long nkeyEnqueLoadDup() {return _nkeyEnqueLoadDup.get();}
		public long nkeyEnqueLoadOver() {return _nkeyEnqueLoadOver.get();}
	}
	
	/**
	 * Runnable that drains the owning cache's load queue: it waits for one key, then pulls more
	 * without waiting to form a batch, and hands them to warmupProc or multiWarmupProc. The
	 * constructor asserts that the queue exists, so workers must be created after initQueueLoad
	 * has set it.
	 */
	public static class LoadWorker<__KType, __VType> implements Runnable {
		private final ZCacheBase<__KType, __VType> _zcache;
		/**
		 * Set by requestStop and cleared again when run exits, so the same worker object could be
		 * run again.
		 */
		private final AtomicBoolean _isRqStop = new AtomicBoolean(false);
		private final AtomicBoolean _isRunning = new AtomicBoolean(false);
		
		public LoadWorker(ZCacheBase<__KType, __VType> zcache) {
			assert zcache != null;
			_zcache = zcache;
			assert _zcache._queueLoad != null;
		}
		
		public boolean isStopping() {return _isRqStop.get();}
		public boolean isRunning() {return _isRunning.get();}
		
		public void requestStop() {
			_isRqStop.set(true);
		}
		
		/**
		 * Each pass blocks up to _waitDequeMilisecs for a key; a null result from a timeout or
		 * wake-up just re-checks the stop flag. With nloadsAtime 50, one blocking dequeue plus up
		 * to 49 non-blocking ones form a batch of at most 50 keys. Exceptions from key conversion
		 * or loading are logged and the loop goes on.
		 */
		@Override
		public void run() {
			_isRunning.set(true);
			List<__KType> keys = new LinkedList<__KType>();
			
			while(!_isRqStop.get()) {
				try {
					String strKey1 = _zcache._queueLoad.waitDequeueAsString(_zcache._waitDequeMilisecs.get());
					if(strKey1 == null) continue;
		
					// Read for every batch, so setNumLoadsAtime takes effect on the next key
					// without restarting threads.
					int loadsAtime = _zcache._nloadsAtime.get();
					if(loadsAtime <= 1) {
						_zcache.warmupProc(this, _zcache.keyFromString(strKey1));
						continue;
					}
					
					String strKey2 = null;
					keys.clear();
					// keys is reused across passes and cleared above; the first key is only added
					// once a second key has arrived, so after the loop keys is either empty or
					// holds at least two keys.
					for(int i = 1; i < loadsAtime; i ++) {//first key done, then starting at second one.
						strKey2 = _zcache._queueLoad.dequeueAsString();
						if(strKey2 == null) break;
						
						if(keys.isEmpty()) {//then add first out too.
							keys.add(_zcache.keyFromString(strKey1));
						}
						keys.add(_zcache.keyFromString(strKey2));
					}
					
					// An empty list means no second key was waiting, so the first key, already
					// dequeued, is loaded alone.
					if(keys.size() <= 1) {//single load is here
						_zcache.warmupProc(this, _zcache.keyFromString(strKey1));
					} else {//multi load is here
						// No fail-key list is passed, so per-key failures in a background batch
						// are not reported back.
						_zcache.multiWarmupProc(this, null, keys);
					}
				} catch(Exception ex) {
					ZLogger.getLogger(ZCacheBase.class).error("Fail load proc", ex);
				}
			}//End-while
			
			// Both flags are reset on exit; stopThreadsLoad joins the thread after requesting the
			// stop.
			_isRunning.set(false);
			_isRqStop.set(false);
		}
	}//End-LoadWorker
	
	/**
	 * Guards lazy creation of _queueLoad; the field is volatile, so the unsynchronized null check
	 * in initQueueLoad sees a fully assigned queue.
	 */
	protected final Object _queLdLock = new Object();
	/**
	 * Queue capacity from config; once the queue exists, this holds the value the queue reports
	 * back, which may differ from the value requested.
	 */
	protected final AtomicLong _maxNfSize = new AtomicLong(1000000);
	protected volatile ZNfQueueGeneric _queueLoad;
	
	/**
	 * Guards _threadsLoad and _workersLoad, which are created together and cleared together.
	 */
	protected final Object _thrdLdLock = new Object();
	/**
	 * Timeout of the blocking dequeue in LoadWorker.run; it bounds how long a worker takes to
	 * notice a stop request when nothing wakes it.
	 */
	protected final AtomicLong _waitDequeMilisecs = new AtomicLong(100);
	/**
	 * Maximum number of keys in one batch load; 1 or less makes workers load key by key.
	 */
	protected final AtomicInteger _nloadsAtime = new AtomicInteger(50);
	/**
	 * Worker count used when threads are created; a later change only affects the next
	 * initThreadsLoad or startThreadsLoad.
	 */
	protected final AtomicInteger _nthreadsLoad = new AtomicInteger(16);
	/**
	 * Null until the first initThreadsLoad; from then on it stays non-null and is empty while the
	 * workers are stopped.
	 */
	protected List<Thread> _threadsLoad;
	protected List<LoadWorker<_KType, _VType>> _workersLoad;
	
	/**
	 * Serializes the callback setters only; loadProc and multiLoadProc read the callback fields
	 * without this lock.
	 */
	protected final Object _ldCbLock = new Object();
	protected ILoadCallback<_KType, _VType> _loadCallback;
	protected IMultiLoadCallback<_KType, _VType> _multiLoadCallback;
	
	protected final Stat _stat = new Stat();
	
	//File-list section:
	protected final ReentrantReadWriteLock _dumpFilesLstLock = new ReentrantReadWriteLock();
	/**
	 * The three file lists are null until first needed and are set back to null on any name or
	 * directory change, so they are rebuilt from disk.
	 */
	protected String _cacheName = "";
	protected String _cacheDir = "";
	/**
	 * Optional hook: when set and it reports the current name as duplicated, dump, archive,
	 * unarchive and restore all refuse to run.
	 */
	protected IDuplicatedCacheNameChecker _cacheNameDupChecker = null;
	/**
	 * _fileList holds finished dumps in the cache directory, newest first. _roFileList is an
	 * unmodifiable view of it handed to readers, and _archivedFileList holds the archive
	 * subdirectory's files, also newest first.
	 */
	protected List<DumpFile> _fileList, _roFileList, _archivedFileList;
	
	//Dump properties:
	protected final AtomicBoolean _autoDump = new AtomicBoolean(false);
	/**
	 * Pause between automatic dumps; the setter asserts at least 120 s, and the worker raises any
	 * shorter value to that floor.
	 */
	protected final AtomicInteger _autoDumpRestSecs = new AtomicInteger(3600);//in secs
	
	//Restore properties:
	protected final AtomicReference<Boolean> _restoreFlag = new AtomicReference<Boolean>(null);
	/**
	 * When true, automatic restore runs on its own thread and doAutoRestore returns before the
	 * restore finishes.
	 */
	protected final AtomicBoolean _autoRestorationBg = new AtomicBoolean(false);
	/**
	 * Policy used by automatic restore; null makes doRestore use ADD_OR_UDP.
	 */
	protected final AtomicReference<PutPolicy> _autoRestorationPutPolicy = new AtomicReference<PutPolicy>(null);
	/**
	 * Maximum age of the latest dump for automatic restore when no restore flag is set: 172800 s
	 * is 48 hours, and 0 accepts any age.
	 */
	protected final AtomicInteger _autoRestorationSecs = new AtomicInteger(172800);
	/**
	 * Guards the _restoring* and _lastRestored* fields, so isRestoring reports a type and file
	 * that belong together.
	 */
	protected final Object _restoringLock = new Object();
	protected String _restoringFile = "";
	protected RestoredType _restoringType = null;
	protected String _lastRestoredFile = "";
	protected RestoredType _lastRestoredType = null;
	protected boolean _restoring = false;
	
	//Archive properties:
	protected final AtomicInteger _purgeCount = new AtomicInteger(5);
	
	//Main dump process:
	protected final Object _dumpingLock = new Object();
	/**
	 * True while a dump runs; doDump sets it under _dumpingLock and clears it in its finally
	 * block.
	 */
	protected boolean _dumping = false;
	/**
	 * Pause given to the storage layer for slow dumps; fast dumps get -1 instead.
	 */
	protected int _dumpSleepMicrosecs = 5000;
	/**
	 * Progress percent at which a running slow dump was switched to fast by an on-demand request;
	 * -1 means no switch has happened in the current dump.
	 */
	protected int _dumpPercentAtModeChange = -1;
	/**
	 * Time of that switch; it decides whether the finished file gets a hybrid name.
	 */
	protected long _dumpStartTimeAtModeChange = -1;//in UTC
	/**
	 * Start time of the last successful dump, used by _isNearLastDump to space dumps apart.
	 */
	protected long _lastDumpTime = -1;//in UTC
	/**
	 * Duration of the last on-demand dump; periodic dumps do not update it.
	 */
	protected long _lastFastDumpTimeSpan = -1;//in msecs
	
	//Auto-dump:
	public static class DumpFile {
		/**
		 * Elapsed time split into hours, minutes and seconds; hours are not capped at 23, so a
		 * long dump keeps its full length.
		 */
		public static class Time {
			int h, m, s;
			public int getH() {return h;}
			public int getM() {return m;}
			public int getS() {return s;}
		}
		
		/**
		 * Path carrying the ".dumping" extension during the write; directory scans skip that
		 * extension, so an unfinished dump is never listed.
		 */
		String WritingFilePath;//path of the file while it is being written.
		String FileName;
		String FilePath;
		/**
		 * Epoch milliseconds from the timestamp in the name, which is also the dump start; the
		 * lists are sorted on this value.
		 */
		long CreatedTime;//in UTC, can compute from filePath.
		/**
		 * Cache size() taken when the writing file was named, before the dump ran.
		 */
		long NRecord;//can compute from filePath.
		long Size;//in bytes.
		Time FastDumpTime;
		Time SlowDumpTime;
		int DumpPercentAtModeChange = -1;//set on hybrid mode only.
		
		public String getFileName() {return FileName;}
		public String getFilePath() {return FilePath;}
		public long getCreatedTime() {return CreatedTime;}
		public long getNRecord() {return NRecord;}
		public long getSize() {return Size;}
		public Time getFastDumpTime() {return FastDumpTime;}
		public Time getSlowDumpTime() {return SlowDumpTime;}
		public int getDumpPercentAtModeChange() {return DumpPercentAtModeChange;}
	}
	
	/**
	 * FAST and SLOW are told apart by the sign of the storage layer's current dump pause, not
	 * stored separately.
	 */
	public static enum DumpingType {
		NO_DUMP,
		FAST,
		SLOW
	}
	
	/**
	 * MANUAL is allowed only shortly after JVM start, AUTO is gated by the restore flag or the
	 * file's age, and DEMAND needs only that a dump file exists.
	 */
	public static enum RestoredType {
		MANUAL,
		AUTO,
		DEMAND;
	}
	
	/**
	 * Auto-dump loop: it waits the configured rest period on _dumpThrdLock, then runs a periodic
	 * (slow) dump, and repeats until reqStop. stopDumpThread notifies the same lock so a stop need
	 * not wait out the rest period.
	 */
	public class DumpWorker implements Runnable {
		private final AtomicBoolean _reqStop = new AtomicBoolean(false);
		private final AtomicBoolean _running = new AtomicBoolean(false);
		
		public void reqStop() {_reqStop.set(true);}
		public boolean isRunning() {return _running.get();}
		
		@Override
		public void run() {
			_reqStop.set(false);
			_running.set(true);
			ZLogger.getLogger(DumpWorker.class).warn("Auto dump thread started!");
			try {
				while(!_reqStop.get()) {
					try {
						// Multiplied as long so a large number of seconds cannot overflow int; 60
						// s becomes 60000 ms, which is below the 120000 ms floor and is raised to
						// it.
						long restTimeInMillis = _autoDumpRestSecs.get() * 1000L;
						if(restTimeInMillis < _MinNextDumpWaitingTime) {
							ZLogger.getLogger(DumpWorker.class).error("Auto dump rest time is very short!");
							restTimeInMillis = _MinNextDumpWaitingTime;
						}
						
						synchronized(_dumpThrdLock) {
							_dumpThrdLock.wait(restTimeInMillis);
						}

						// Checked after waking, so a stop requested during the wait does not
						// trigger one last dump.
						if(_reqStop.get()) break;
						doDump(false);
					}
					catch(InterruptedException e) {
						ZLogger.getLogger(DumpWorker.class).error("An error occurred while executing worker: " + e.getMessage(), e);
						break;
					}
					catch(Exception e) {
						ZLogger.getLogger(DumpWorker.class).error("An error occurred while executing worker: " + e.getMessage(), e);
					}
				}//End-while
			}
			catch(Exception e) {
				ZLogger.getLogger(DumpWorker.class).error("An error occurred while executing worker: " + e.getMessage(), e);
			}
			
			_running.set(false);
			ZLogger.getLogger(DumpWorker.class).warn("Auto dump thread stopped!");
		}
	}//End-DumpWorker
	/**
	 * Non-null while an auto-dump thread exists; startDumpThread and stopDumpThread set and clear
	 * it together with _dumpWorker under _dumpThrdLock.
	 */
	protected Thread _dumpThread;
	/**
	 * Monitor used both for starting and stopping the thread and for the worker's timed wait.
	 */
	protected final Object _dumpThrdLock = new Object();
	protected ZCacheBase<_KType, _VType>.DumpWorker _dumpWorker;
	
	//Main process:
	ZCacheBase(String name) {
		// Every setting starts from its field default and is overridden by a ZConfig value looked
		// up by class and table name.
		_name = name;

		//Config with Queue:
		setMaxNfSize(ZConfig.Instance.getLong(getClass(), _name, "max_size_queue_load", _maxNfSize.get()));
		
		//Config with warming-up threads:
		setNumLoadsAtime(ZConfig.Instance.getInt(getClass(), _name, "nloads_atime", _nloadsAtime.get()));
		setNumThreadsLoad(ZConfig.Instance.getInt(getClass(), _name, "nthreads_load", _nthreadsLoad.get()));
		
		//Config with Dump:
		setCacheName(_name);//default name is cache table name (directory).
		// Runs after setCacheName because the directory is built from _cacheName; an empty name
		// gives an empty directory.
		setCacheDir(makeCacheDir(getClass(), _cacheName));
		// Only records the setting; the thread itself is started by setAutoDump(boolean, true) or
		// startDumpThread.
		setAutoDump(ZConfig.Instance.getBoolean(getClass(), _name, "auto_dump", _autoDump.get()));
		setAutoDumpRestSecs(ZConfig.Instance.getInt(getClass(), _name, "auto_dump_rest_secs", _autoDumpRestSecs.get()));
		setDumpSleepMicrosecs(ZConfig.Instance.getInt(getClass(), _name, "dump_sleep_micros", _dumpSleepMicrosecs));
		
		//Config with Restore:
		if(ZConfig.Instance.getString(getClass(), _name, "restore_flag", null) != null)
			setRestoreFlag(ZConfig.Instance.getBoolean(getClass(), _name, "restore_flag", false));
		// restore_flag above is set only when the key is present, so when it is absent the flag
		// stays null and automatic restore falls back to the file-age rule.
		setAutoRestorationBg(ZConfig.Instance.getBoolean(getClass(), _name, "auto_restoration_bg", _autoRestorationBg.get()));
		setAutoRestorationPutPolicy(ZConfig.Instance.getEnum(PutPolicy.class, getClass(), _name, "auto_restoration_put_policy", _autoRestorationPutPolicy.get()));
		setAutoRestorationSecs(ZConfig.Instance.getInt(getClass(), _name, "auto_restoration_secs", _autoRestorationSecs.get()));
		
		//Config with archive:
		setPurgeCount(ZConfig.Instance.getInt(getClass(), _name, "purge_count", _purgeCount.get()));
	}
	
	/**
	 * Stops the auto-dump thread if one is still active when the object is finalized.
	 */
	@Override
	protected void finalize() throws Throwable {
		stopDumpThread();
		super.finalize();
	}
	
	public String getName() {return _name;}
	
	//Loading:
//---------------------------------------------- BEGIN QUEUE SECTION ----------------------------------------------
	protected ZNfQueueGeneric getQueueLoad() {return _queueLoad;}
	
	/**
	 * Double-checked creation: the queue is configured and its accepted size read back before it
	 * is published to the volatile field. initThreadsLoad then runs inside the same lock on every
	 * call that gets past the first check, and returns early once threads exist.
	 */
	protected void initQueueLoad() {
		if(_queueLoad != null) return;//no sync here*
		
		synchronized(_queLdLock) {
			if(_queueLoad == null) {
				ZNfQueueGeneric queueLoad = new ZNfQueueGeneric(_name);
				queueLoad.setMaxNfSize(_maxNfSize.get());
				_maxNfSize.set(queueLoad.getMaxNfSize());
				_queueLoad = queueLoad;
			}
			initThreadsLoad();
		}
	}
	
	/**
	 * Before the queue exists the value is only stored for initQueueLoad to apply; afterwards it
	 * goes to the live queue and the value the queue accepts is stored.
	 */
	public void setMaxNfSize(long maxNfSize) {
		ZNfQueueGeneric queueLoad = getQueueLoad();
		if(queueLoad != null) {
			queueLoad.setMaxNfSize(maxNfSize);
			_maxNfSize.set(queueLoad.getMaxNfSize());
		}
		else {
			_maxNfSize.set(maxNfSize);
		}
	}
	public long getMaxNfSize() {return _maxNfSize.get();}
	
	/**
	 * -1 tells "no queue created yet" apart from an empty queue.
	 */
	public long queueLoadSize() {
		ZNfQueueGeneric queueLoad = getQueueLoad();
		if(queueLoad == null) return -1;
		return queueLoad.size();
	}
	
	/**
	 * Null until the first background load has created the queue.
	 */
	public ZQueueBase.Stat queueLoadStat() {
		ZNfQueueGeneric queueLoad = getQueueLoad();
		if(queueLoad == null) return null;
		return queueLoad.getStat();	
	}
//---------------------------------------------- END QUEUE SECTION ----------------------------------------------

//---------------------------------------------- BEGIN THREAD SECTION ----------------------------------------------
	protected void initThreadsLoad() {
		// Creates and starts _nthreadsLoad workers only once. Later calls do nothing, even after
		// stopThreadsLoad has emptied the list; startThreadsLoad restarts them instead.
		if(_threadsLoad != null) return;//no sync here*
		
		synchronized(_thrdLdLock) {
			if(_threadsLoad == null) {
				_threadsLoad = new LinkedList<Thread>();
				_workersLoad = new LinkedList<LoadWorker<_KType, _VType>>();
				
				LoadWorker<_KType, _VType> worker;
				Thread thrd;
				int nthreadsLoad = _nthreadsLoad.get();
				for(int i = 0; i < nthreadsLoad; i ++) {
					worker = new LoadWorker<_KType, _VType>(this);
					thrd = new Thread
					(
							worker,
							ZUtil.getClassSimpleName(this.getClass()) + "-" + _name + "-" + ZUtil.nextGID()
					);
					_threadsLoad.add(thrd);
					_workersLoad.add(worker);
					thrd.start();
				}//End-for
			}//End-if
		}//End-sync
	}//End-method
	
	/**
	 * Restarts workers after stopThreadsLoad. Returns false if threads were never initialized or
	 * are still running (list not empty); otherwise fresh workers and threads with new names fill
	 * the cleared lists.
	 */
	public boolean startThreadsLoad() {
		if(_threadsLoad == null) return false;//no sync here*
		
		synchronized(_thrdLdLock) {
			if(_threadsLoad == null) return false;
			assert _workersLoad != null;
			if(!_threadsLoad.isEmpty()) return false;
			_workersLoad.clear();
			
			LoadWorker<_KType, _VType> worker;
			Thread thrd;
			int nthreadsLoad = _nthreadsLoad.get();
			for(int i = 0; i < nthreadsLoad; i ++) {
				worker = new LoadWorker<_KType, _VType>(this);
				thrd = new Thread
				(
						worker,
						ZUtil.getClassSimpleName(this.getClass()) + "-" + _name + "-" + ZUtil.nextGID()
				);
				_threadsLoad.add(thrd);
				_workersLoad.add(worker);
				thrd.start();
			}//End-for
			return true;
		}//End-sync
	}//End-method
	
	/**
	 * Stops in two passes: first every worker is flagged, then the queue is woken so blocked
	 * dequeues return, and each thread is interrupted and joined. The lists are emptied afterwards
	 * but stay non-null, which is what lets startThreadsLoad restart them.
	 */
	public void stopThreadsLoad() {
		if(_threadsLoad == null) return;//no sync here*
		
		synchronized(_thrdLdLock) {
			if(_threadsLoad == null) return;
			assert _workersLoad != null && _queueLoad != null;
			
			//notify workers to stop:
			if(!_workersLoad.isEmpty()) { 
				Iterator<LoadWorker<_KType, _VType>> workerIt = _workersLoad.iterator();
				LoadWorker<_KType, _VType> worker;
				while(workerIt.hasNext()) {
					worker = workerIt.next();
					if(worker == null) continue;
					worker.requestStop();
				}//End-while
			}
			
			//join all threads:
			if(!_threadsLoad.isEmpty()) {
				// Without this wake-up each worker would stay blocked until its dequeue timeout
				// before seeing its stop flag.
				_queueLoad.wakeUpAll();
				Iterator<Thread> thrdIt = _threadsLoad.iterator();
				Thread thrd;
				while(thrdIt.hasNext()) {
					thrd = thrdIt.next();
					if(thrd == null) continue;
					thrd.interrupt();
					try {
						thrd.join();
					}
					catch(InterruptedException ex) {
						// An interrupt of the stopping thread is only reported; the remaining
						// threads are still joined.
						System.err.println("Could not join a loading thread!");
					}
				}//End-while
			}//End-if<Threads not empty>
			
			_threadsLoad.clear();
			_workersLoad.clear();
		}//End-sync
	}//End-method
//---------------------------------------------- END THREAD SECTION ----------------------------------------------
	
	public static interface ILoadCallback<__KType, __VType> {
		/**
		 * Loads one key. sender is the calling LoadWorker, or null for calls made on a caller's
		 * thread; a null result, or one with a null value, counts as a failed load.
		 */
		public ValueResult<__VType> perform(LoadWorker<__KType, __VType> sender, __KType key);
	}
	public void setLoadCallback(ILoadCallback<_KType, _VType> loadCallback) {
		synchronized(_ldCbLock) {
			_loadCallback = loadCallback;
		}
	}
	public ILoadCallback<_KType, _VType> getLoadCallback() {return _loadCallback;}
	
	public static interface IMultiLoadCallback<__KType, __VType> {
		/**
		 * Loads a batch; the implementation may record failed keys and codes in errorMap, which
		 * can be null. Callers use the result's dataMap and error.
		 */
		public MapDataResult<__KType, __VType> perform(LoadWorker<__KType, __VType> sender, Map<__KType, Integer> errorMap, List<__KType> keys);
	}
	public void setMultiLoadCallback(IMultiLoadCallback<_KType, _VType> multiLoadCallback) {
		synchronized(_ldCbLock) {
			_multiLoadCallback = multiLoadCallback;
		}
	}
	public IMultiLoadCallback<_KType, _VType> getMultiLoadCallback() {return _multiLoadCallback;}
	
	public void setNumLoadsAtime(int nloadsAtime) {
		assert nloadsAtime > 0;
		_nloadsAtime.set(nloadsAtime);
	}
	public int getNumLoadsAtime() {return _nloadsAtime.get();}
	
	public void setNumThreadsLoad(int nthreadsLoad) {
		assert nthreadsLoad > 0;
		_nthreadsLoad.set(nthreadsLoad);
	}
	public int getNumThreadsLoad() {return _nthreadsLoad.get();}

	/**
	 * Empties the load queue and wakes the workers blocked on it, then clears the storage itself.
	 */
	public void clearAll() {
		if(_queueLoad != null) {
			_queueLoad.clear();
			_queueLoad.wakeUpAll();
		}
		clear();
	}
	
	/**
	 * Returns the live counters, not a copy; clone() gives a snapshot.
	 */
	public Stat getStat() {return _stat;}
	
	public void clearStat() {
		_stat.clear();
	}
	
	public abstract int getItemTimeExp(_KType key);
	public abstract boolean extItemTimeExp(_KType key, int expSeconds);
	public abstract boolean exist(_KType key, boolean reload);
	/**
	 * put with isLoad and expSeconds is the form loadBg uses to insert a null placeholder with an
	 * expiry.
	 */
	public abstract boolean put(_KType key, _VType value, boolean isLoad, int expSeconds, PutPolicy policy);
	
	public boolean multiPut(Map<_KType, _VType> dtMap, PutPolicy policy) {
		return multiPut(null, dtMap, policy);
	}
	/**
	 * Puts every non-null entry with the given policy, ADD_OR_UDP when null. Returns false if any
	 * put failed and appends those keys to _outFailKeys when one is given; an empty map returns
	 * true, a null map false.
	 */
	public boolean multiPut(List<_KType> _outFailKeys, Map<_KType, _VType> dtMap, PutPolicy policy) {
		if(dtMap == null) return false;
		if(policy == null) policy = PutPolicy.ADD_OR_UDP;
		
		Set<Map.Entry<_KType, _VType>> entries = dtMap.entrySet();
		Iterator<Map.Entry<_KType, _VType>> iter = entries.iterator();
		Map.Entry<_KType, _VType> entry;
		
		boolean lastEr = true;
		boolean er;
		while(iter.hasNext()) {
			entry = iter.next();
			if(entry == null) continue;

			er = put(entry.getKey(), entry.getValue(), policy);
			if(!er) {
				lastEr = er;
				if(_outFailKeys != null)
					_outFailKeys.add(entry.getKey());
			}
		}
		return lastEr;
	}
	
	public boolean multiRemove(List<_KType> keys) {
		return multiRemove(null, keys);
	}
	/**
	 * Removes each non-null key; returns false if any remove failed and appends those keys to
	 * _outFailKeys. Null keys are skipped without being reported.
	 */
	public boolean multiRemove(List<_KType> _outFailKeys, List<_KType> keys) {
		if(keys == null) return false;
		
		Iterator<_KType> iter = keys.iterator();
		_KType key;
		
		boolean lastEr = true;
		boolean er;
		while(iter.hasNext()) {
			key = iter.next();
			if(key == null) continue;
			er = remove(key);
			if(!er) {
				lastEr = er;
				if(_outFailKeys != null)
					_outFailKeys.add(key);
			}
		}
		return lastEr;
	}
	
	public Map<_KType, _VType> multiPop(List<_KType> keys) {
		return multiPop(null, keys);
	}
	/**
	 * Pops each key into the result; a key whose pop returns null is treated as missing and
	 * reported through _outFailKeys. A null input returns null, not an empty map.
	 */
	public Map<_KType, _VType> multiPop(List<_KType> _outFailKeys, List<_KType> keys) {
		if(keys == null) return null;
		
		Map<_KType, _VType> ret = new HashMap<_KType, _VType>(keys.size());
		Iterator<_KType> iter = keys.iterator();
		_KType key;
		_VType value;
		while(iter.hasNext()) {
			key = iter.next();
			if(key == null) continue;
			value = pop(key);
			if(value == null) {
				if(_outFailKeys != null)
					_outFailKeys.add(key);
				continue;
			}
			ret.put(key, value);
		}
		return ret;
	}
	
	public Map<_KType, _VType> multiGet(List<_KType> keys) {
		return multiGet(null, keys);
	}
	/**
	 * Same flow as multiPop but with get, so a stored null value looks like a miss. multiGetaLoad
	 * relies on the fail list to learn which keys still need loading.
	 */
	public Map<_KType, _VType> multiGet(List<_KType> _outFailKeys, List<_KType> keys) {
		if(keys == null) return null;
		
		Map<_KType, _VType> ret = new HashMap<_KType, _VType>(keys.size());
		Iterator<_KType> iter = keys.iterator();
		_KType key;
		_VType value;
		while(iter.hasNext()) {
			key = iter.next();
			if(key == null) continue;
			value = get(key);
			if(value == null) {
				if(_outFailKeys != null)
					_outFailKeys.add(key);
				continue;
			}
			ret.put(key, value);
		}
		return ret;
	}
	
	public List<_KType> multiExist(List<_KType> keys) {
		return multiExist(null, keys);
	}
	/**
	 * Returns the keys that exist, in input order, and reports the rest through _outFailKeys.
	 */
	public List<_KType> multiExist(List<_KType> _outFailKeys, List<_KType> keys) {
		if(keys == null) return null;
		
		List<_KType> ret = new LinkedList<_KType>();
		Iterator<_KType> iter = keys.iterator();
		_KType key;
		boolean er;
		while(iter.hasNext()) {
			key = iter.next();
			if(key == null) continue;
			er = exist(key);
			if(!er) {
				if(_outFailKeys != null)
					_outFailKeys.add(key);
				continue;
			}
			ret.add(key);
		}
		return ret;
	}
	
	public _VType getaLoad(_KType key) {return getaLoad(key, false);}
	/**
	 * Read-through get: returns the stored value unless reload is true; otherwise it calls the
	 * single-key callback on the caller's thread and stores a non-null result with ADD_OR_UDP.
	 * Both get-and-load counters rise once per call, hits included.
	 */
	public _VType getaLoad(_KType key, boolean reload) {
		if(key == null) return null;
		_stat._ngetaLoad.incrementAndGet();
		_stat._nkeyGetaLoad.incrementAndGet();
		if(!reload) {
			_VType value = get(key);
			if(value != null) return value;
		}
		
		ValueResult<_VType> vr = loadProc(null, key);
		if(vr != null && vr.value != null) {
			put(key, vr.value, PutPolicy.ADD_OR_UDP);
			return vr.value;
		}
		return null;
	}
	
	public ValueResult<_VType> getaLoadWithEC(_KType key) {
		return getaLoadWithEC(key, false);
	}
	/**
	 * Same flow as getaLoad, but the loader's ValueResult is returned so its error code reaches
	 * the caller; a hit is wrapped with error 0. Null means no callback is set or the loader
	 * returned null.
	 */
	public ValueResult<_VType> getaLoadWithEC(_KType key, boolean reload) {
		if(key == null) return null;
		_stat._ngetaLoad.incrementAndGet();
		_stat._nkeyGetaLoad.incrementAndGet();
		if(!reload) {
			_VType value = get(key);
			if(value != null) return new ValueResult<_VType>(value, 0);
		}
		
		ValueResult<_VType> vr = loadProc(null, key);
		if(vr == null) return null;
		
		if(vr.value != null)
			put(key, vr.value, PutPolicy.ADD_OR_UDP);
		
		return vr;
	}
	
	/**
	 * Worker-side load of one key: loads through the callback and stores a non-null value. False
	 * covers a null key, no callback, no value, or a failed put.
	 */
	protected boolean warmupProc(LoadWorker<_KType, _VType> sender, _KType key) {
		if(key == null) return false;
		ValueResult<_VType> vr = loadProc(sender, key);
		if(vr == null || vr.value == null) return false;
		
		boolean er = put(key, vr.value, PutPolicy.ADD_OR_UDP);
		return er;
	}
	
	public Map<_KType, _VType> multiGetaLoad(List<_KType> keys) {
		return multiGetaLoad(null, keys);
	}
	public Map<_KType, _VType> multiGetaLoad(List<_KType> _outFailKeys, List<_KType> keys) {
		return multiGetaLoad(_outFailKeys, keys, false);
	}
	/**
	 * Without reload, multiGet finds the hits and collects the misses; with reload, every key
	 * counts as missed and ret starts empty. The misses are loaded in one multiLoadProc call,
	 * merged into ret and stored. For 10 keys with 7 hits, 3 keys go to the loader; if 1 fails,
	 * ret holds 9 entries and _outFailKeys gets that key when the loader records it in the error
	 * map.
	 */
	public Map<_KType, _VType> multiGetaLoad(List<_KType> _outFailKeys, List<_KType> keys, boolean reload) {
		if(keys == null) return null;
		_stat._nmultiGetaLoad.incrementAndGet();
		_stat._nkeyGetaLoad.addAndGet(keys.size());
		
		List<_KType> missedKeys;
		Map<_KType, _VType> ret;
		if(reload) {
			missedKeys = new ArrayList<_KType>(keys);
			ret = new HashMap<_KType, _VType>();
		}
		else {
			missedKeys = new LinkedList<_KType>();
			ret = multiGet(missedKeys, keys);
		}
		
		Map<_KType, _VType> ldDtMap = null;
		if(missedKeys.size() > 0) {
			MapDataResult<_KType, _VType> mdr = null;
			// An error map is built only when the caller wants failed keys, since they are taken
			// from its key set.
			if(_outFailKeys != null) {
				Map<_KType, Integer> _errorMap = new HashMap<_KType, Integer>();
				mdr = multiLoadProc(null, _errorMap, missedKeys);
				_outFailKeys.addAll(_errorMap.keySet());
			}
			else {
				mdr = multiLoadProc(null, null, missedKeys);
			}
			if(mdr != null) {
				ldDtMap = mdr.dataMap;
			}
		}
		
		if(ldDtMap != null && ret != null) {
			ret.putAll(ldDtMap);
		}
		// multiPut returns false for a null map, so a load that produced nothing stores nothing.
		multiPut(ldDtMap, PutPolicy.ADD_OR_UDP);
		return ret;
	}
	
	public MapDataResult<_KType, _VType> multiGetaLoadWithEC(Map<_KType, Integer> _errorMap, List<_KType> keys) {
		return multiGetaLoadWithEC(_errorMap, keys, false);
	}
	/**
	 * Error-code variant: the caller's _errorMap goes straight to the loader. The returned error
	 * is the loader's last error, 0 when every key was a hit, or -1004 when the loader returned no
	 * result.
	 */
	public MapDataResult<_KType, _VType> multiGetaLoadWithEC(Map<_KType, Integer> _errorMap, List<_KType> keys, boolean reload) {
		if(keys == null) return null;
		_stat._nmultiGetaLoad.incrementAndGet();
		_stat._nkeyGetaLoad.addAndGet(keys.size());
		
		List<_KType> missedKeys;
		Map<_KType, _VType> ret;
		if(reload) {
			missedKeys = new ArrayList<_KType>(keys);
			ret = new HashMap<_KType, _VType>();
		}
		else {
			missedKeys = new LinkedList<_KType>();
			ret = multiGet(missedKeys, keys);
		}
		int lastEr = 0;
		
		Map<_KType, _VType> ldDtMap = null;
		if(missedKeys.size() > 0) {
			MapDataResult<_KType, _VType> mdr = multiLoadProc(null, _errorMap, missedKeys);
			if(mdr != null) {
				lastEr = mdr.error;
				ldDtMap = mdr.dataMap;
			}
			else {
				lastEr = -1004;
			}
		}
		
		if(ldDtMap != null && ret != null) {
			ret.putAll(ldDtMap);
		}
		multiPut(ldDtMap, PutPolicy.ADD_OR_UDP);
		return new MapDataResult<_KType, _VType>(ret, lastEr);
	}
	
	/**
	 * Batch counterpart of warmupProc for LoadWorker: loads the keys and stores whatever came
	 * back. Returns false when nothing was loaded or any put failed.
	 */
	protected boolean multiWarmupProc(LoadWorker<_KType, _VType> sender, List<_KType> _outFailKeys, List<_KType> keys) {
		if(keys == null) return false;
		
		Map<_KType, _VType> ldDtMap = null;
		MapDataResult<_KType, _VType> mdr = null;
		if(_outFailKeys != null) {
			Map<_KType, Integer> _errorMap = new HashMap<_KType, Integer>();
			mdr = multiLoadProc(sender, _errorMap, keys);
			_outFailKeys.addAll(_errorMap.keySet());
		}
		else {
			mdr = multiLoadProc(sender, null, keys);
		}
		if(mdr != null) {
			ldDtMap = mdr.dataMap;
		}

		if(ldDtMap == null) return false;
		boolean er = multiPut(ldDtMap, PutPolicy.ADD_OR_UDP);
		return er;
	}
	
	/**
	 * Non-blocking get: on a miss it queues the key for a worker and returns null at once; the
	 * value reaches the cache only after a worker has loaded it.
	 */
	public _VType getaLoadBg(_KType key) {
		if(key == null) return null;
		_stat._ngetaLoad.incrementAndGet();
		_stat._nkeyGetaLoad.incrementAndGet();
		
		_VType value = get(key);
		if(value != null) return value;
		
		loadBg(key);
		return value;
	}
	
	public Map<_KType, _VType> multiGetaLoadBg(List<_KType> keys) {
		return multiGetaLoadBg(null, keys);
	}
	/**
	 * Missed keys are queued for background loading, and every missed key is reported as failed,
	 * queued or not, since none of them has a value yet.
	 */
	public Map<_KType, _VType> multiGetaLoadBg(List<_KType> _outFailKeys, List<_KType> keys) {
		if(keys == null) return null;
		_stat._nmultiGetaLoad.incrementAndGet();
		_stat._nkeyGetaLoad.addAndGet(keys.size());
		
		List<_KType> missedKeys = new LinkedList<_KType>();
		Map<_KType, _VType> ret = multiGet(missedKeys, keys);
		
		if(missedKeys.size() > 0) {
			boolean er = multiLoadBg(missedKeys);
			if(!er) System.err.println("multiGetaLoadBg: multiLoadBg fail since unsupported or overload!");
			
			if(_outFailKeys != null)
				_outFailKeys.addAll(missedKeys);
		}
		
		return ret;
	}
	
	/**
	 * Keys cross the load queue as strings; keyFromString must reverse keyToString.
	 */
	protected abstract _KType keyFromString(String str);
	protected abstract String keyToString(_KType key);
	
	/**
	 * With no single-key callback set, every load yields null and the counters stay untouched.
	 */
	protected ValueResult<_VType> loadProc(LoadWorker<_KType, _VType> sender, _KType key) {
		if(key == null) return null;
		
		if(_loadCallback != null) {
			_stat._nloadCb.incrementAndGet();
			_stat._nkeyLoadCb.incrementAndGet();
			return _loadCallback.perform(sender, key);
		}
		
		return null;
	}
	/**
	 * A multi-load callback, if set, takes the whole batch. Otherwise keys are loaded one by one
	 * through loadProc, and the result's error is that of the last failing key, or 0 when none
	 * failed.
	 */
	protected MapDataResult<_KType, _VType> multiLoadProc(LoadWorker<_KType, _VType> sender, Map<_KType, Integer> _errorMap, List<_KType> keys) {
		if(keys == null) return null;
		if(_multiLoadCallback != null) {
			_stat._nmultiLoadCb.incrementAndGet();
			_stat._nkeyLoadCb.addAndGet(keys.size());
			return _multiLoadCallback.perform(sender, _errorMap, keys);
		}
		
		int lastEr = 0;
		Map<_KType, _VType> ret = new HashMap<_KType, _VType>(keys.size());
		Iterator<_KType> iter = keys.iterator();
		_KType key;
		ValueResult<_VType> vr;
		while(iter.hasNext()) {
			key = iter.next();
			if(key == null) continue;
			// Lets stopThreadsLoad cut a long batch short; keys not reached are neither loaded nor
			// entered in the error map.
			if(sender != null && sender.isStopping()) break;//Stop loop if requested!*
			
			vr = loadProc(sender, key);
			// No result at all is recorded as -1004; a result without a value keeps the loader's
			// own error code.
			if(vr == null) {
				lastEr = -1004;
				if(_errorMap != null) _errorMap.put(key, lastEr);
			}
			else if(vr.value == null) {
				lastEr = vr.error;
				if(_errorMap != null) _errorMap.put(key, lastEr);
			}
			else {
				ret.put(key, vr.value);
			}
		}
		
		return new MapDataResult<_KType, _VType>(ret, lastEr);
	}
	
	/**
	 * Assumes initQueueLoad has run; false means the queue refused the key.
	 */
	protected boolean _loadBg(_KType key) {
		return _queueLoad.enqueueString(keyToString(key));
	}
	
	/**
	 * Queues one key for a worker. A null placeholder is first put with the ADD policy and the
	 * entry expiry; if that put fails, the key is taken as already present or already queued and
	 * is not queued again.
	 */
	public boolean loadBg(_KType key) {
		if(key == null) return false;
		
		initQueueLoad();
		_stat._nkeyEnqueLoad.incrementAndGet();
		
		//Check duplicate to reduce queue size:
		boolean er = put(key, null, false, _expSeconds.get(), PutPolicy.ADD);
		if(!er) {
			_stat._nkeyEnqueLoadDup.incrementAndGet();
			return false;
		}
		
		er = _loadBg(key);
		if(!er) {
			_stat._nkeyEnqueLoadOver.incrementAndGet();
			System.err.println("loadBg: overload!");
			remove(key);
		}
		// An overflowing enqueue is counted in the stats, its placeholder removed, and false returned.
		return er;
	}
	/**
	 * Batch form of loadBg: keys whose placeholder put fails are skipped as duplicates without
	 * making the result false; only a full queue does that.
	 */
	public boolean multiLoadBg(List<_KType> keys) {
		if(keys == null) return false;
		
		initQueueLoad();
		int expSeconds = _expSeconds.get();
		Iterator<_KType> iter = keys.iterator();
		boolean lastEr = true;
		boolean er;
		_KType key;
		while(iter.hasNext()) {
			key = iter.next();
			if(key == null) continue;
			_stat._nkeyEnqueLoad.incrementAndGet();
			
			//Check duplicate to reduce queue size:
			er = put(key, null, false, expSeconds, PutPolicy.ADD);
			if(!er) {
				_stat._nkeyEnqueLoadDup.incrementAndGet();
				continue;
			}
			
			er = _loadBg(key);
			if(!er) {
				_stat._nkeyEnqueLoadOver.incrementAndGet();
				lastEr = er;
				remove(key);
				// Stops at the first overflow: the queue is full, so later keys would fail as
				// well. The overflowing key's placeholder is removed; keys enqueued before keep theirs.
				break;//Stop loop as queue is in overload now.
			}
		}
		
		return lastEr;
	}
	
	//Dump:
	public boolean dump() {
		// Public dumps are on-demand (fast); the auto-dump worker calls doDump(false) for slow
		// dumps.
		return doDump(true);
	}
	
	public boolean isDumping() {
		synchronized(_dumpingLock) {
			return _dumping;
		}
	}
	
	/**
	 * Reads the storage layer's current pause: a negative value means the running dump is fast.
	 */
	public DumpingType getDumpingType() {
		synchronized(_dumpingLock) {
			if(!_dumping) return DumpingType.NO_DUMP;
			int dumpSleepMicrosecsInternal = getDumpSleepMicrosecsInternal();
			return (dumpSleepMicrosecsInternal < 0) ? DumpingType.FAST : DumpingType.SLOW;
		}
	}
	/**
	 * Returns 100 when no dump reports progress (negative value) or the total is not positive;
	 * otherwise progress over total, so 250 of 1000 gives 25.0.
	 */
	public float getDumpProgressPercent() {//Valid if dumping only.
		long progress = getDumpProgress();
		if(progress < 0) return 100;
		long total = getDumpProgressTotal();
		if(total <= 0) return 100;
		return (float)(progress * 100.0 / total);
	}
	
	/**
	 * True while the last dump is too recent for another; see _isNearLastDump.
	 */
	public boolean isNearLastDump() {
		synchronized(_dumpingLock) {
			return _isNearLastDump();
		}
	}
	
	public long getLastDumpTime() {
		synchronized(_dumpingLock) {
			return _lastDumpTime;
		}
	}
	
	/**
	 * Name and checker are read under the read lock, but the checker itself runs outside it.
	 */
	public boolean isCacheNameDuplicated() {
		_dumpFilesLstLock.readLock().lock();
		
		String cacheName;
		IDuplicatedCacheNameChecker checker;
		try {
			cacheName = _cacheName;
			checker = _cacheNameDupChecker;
		}
		finally {
			_dumpFilesLstLock.readLock().unlock();
		}
		
		return checker != null ? checker.isDuplicated(cacheName) : false;
	}
	
	public boolean archive() {return archive(null);}
	/**
	 * archiveDirRet receives the archive directory, or null when archiving was refused before it
	 * was computed.
	 */
	public boolean archive(ZRef<String> archiveDirRet) {
		return doArchive(archiveDirRet);
	}
	
	public boolean unarchive() {return unarchive(null);}
	/**
	 * cacheDirRet receives the cache directory whenever it was read, even if the unarchive itself
	 * then failed.
	 */
	public boolean unarchive(ZRef<String> cacheDirRet) {
		return doUnarchive(cacheDirRet);
	}
	
	public boolean restore() {return restore(null);}
	/**
	 * On-demand restore from the latest dump file; a null policy means ADD_OR_UDP.
	 */
	public boolean restore(PutPolicy policy) {
		return doRestore(RestoredType.DEMAND, policy);
	}
	
	/**
	 * Allowed only within 15 minutes of JVM start.
	 */
	public boolean manualRestore(PutPolicy policy) {
		return doRestore(RestoredType.MANUAL, policy);
	}
	
	public boolean isRestoring() {return isRestoring(null);}
	/**
	 * While a restore runs, info receives its type and file; otherwise it receives those of the
	 * last successful restore, which are null and empty before the first one.
	 */
	public boolean isRestoring(ZPair<RestoredType, String> info) {
		synchronized(_restoringLock) {
			if(info != null) {
				if(_restoring) {
					info.setFirst(_restoringType);
					info.setSecond(_restoringFile);
				}
				else {
					info.setFirst(_lastRestoredType);
					info.setSecond(_lastRestoredFile);
				}
			}
			return _restoring;
		}
	}
	
	/**
	 * Changing the name drops all three file lists so the next access rescans the directory.
	 */
	protected void setCacheName(String cacheName) {
		assert cacheName != null;
		if(!cacheName.isEmpty() && !Pattern.matches(_AnyCacheNamePattern, cacheName))
			throw new ZRuntimeException("Cache name " + cacheName + " contains unsupported characters (not in " + _AnyCacheNamePattern + ")!");
		
		_dumpFilesLstLock.writeLock().lock();
		try {
			_cacheName = cacheName;
			_roFileList = null;//force reload on demand.
			_fileList = null;//force reload on demand.
			_archivedFileList = null;//force reload on demand.
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
	}
	
	public String getCacheName() {
		_dumpFilesLstLock.readLock().lock();
		try {
			return _cacheName;
		}
		finally {
			_dumpFilesLstLock.readLock().unlock();
		}
	}
	
	/**
	 * Resets the file lists just as setCacheName does; the directory is expected to end with the
	 * cache name, as makeCacheDir builds it.
	 */
	protected void setCacheDir(String cacheDir/*Including cacheName*/) {
		assert cacheDir != null;
		
		_dumpFilesLstLock.writeLock().lock();
		try {
			_cacheDir = cacheDir;
			_roFileList = null;//force reload on demand.
			_fileList = null;//force reload on demand.
			_archivedFileList = null;//force reload on demand.
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
	}
	
	public String getCacheDir() {
		_dumpFilesLstLock.readLock().lock();
		try {
			return _cacheDir;
		}
		finally {
			_dumpFilesLstLock.readLock().unlock();
		}
	}
	
	/**
	 * With autoStartDumpThread the thread follows the flag: it is started when turning on (if a
	 * cache name exists) and stopped when turning off.
	 */
	public void setAutoDump(boolean autoDump, boolean autoStartDumpThread) {
		setAutoDump(autoDump);
		
		if(autoStartDumpThread) {
			if(autoDump) {
				startDumpThread();
			}
			else {
				stopDumpThread();
			}
		}
	}
	
	protected void setAutoDump(boolean autoDump) {
		_autoDump.set(autoDump);
	}
	public boolean getAutoDump() {return _autoDump.get();}
	
	/**
	 * The assert requires at least 120 s; when assertions are disabled a shorter value is stored,
	 * and the worker raises it to 120 s.
	 */
	public void setAutoDumpRestSecs(int autoDumpRestSecs) {
		assert autoDumpRestSecs * 1000L >= _MinNextDumpWaitingTime;
		_autoDumpRestSecs.set(autoDumpRestSecs);
	}
	public int getAutoDumpRestSecs() {return _autoDumpRestSecs.get();}
	
	/**
	 * Changes the slow-dump pause. If a slow dump is running, the new value goes to the storage
	 * layer at once; a dump already switched to fast (negative internal value) stays fast.
	 */
	public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {
		assert dumpSleepMicrosecs >= 0;
		
		synchronized(_dumpingLock) {
			_dumpSleepMicrosecs = dumpSleepMicrosecs;
			if(_dumping) {
				dumpSleepMicrosecs = getDumpSleepMicrosecsInternal();
				if(dumpSleepMicrosecs >= 0 && _dumpSleepMicrosecs != dumpSleepMicrosecs)
					setDumpSleepMicrosecsInternal(_dumpSleepMicrosecs);
			}
		}
	}
	
	public int getDumpSleepMicrosecs() {
		synchronized(_dumpingLock) {
			return _dumpSleepMicrosecs;
		}
	}
	
	/**
	 * Null means undecided: automatic restore then follows the file-age rule.
	 */
	protected void setRestoreFlag(Boolean restoreFlag) {
		_restoreFlag.set(restoreFlag);
	}
	public Boolean getRestoreFlag() {
		return _restoreFlag.get();
	}
	
	protected void setAutoRestorationBg(boolean autoRestorationBg) {
		_autoRestorationBg.set(autoRestorationBg);
	}
	public boolean getAutoRestorationBg() {
		return _autoRestorationBg.get();
	}
	
	protected void setAutoRestorationPutPolicy(PutPolicy autoRestorationPutPolicy) {
		_autoRestorationPutPolicy.set(autoRestorationPutPolicy);
	}
	public PutPolicy getAutoRestorationPutPolicy() {
		return _autoRestorationPutPolicy.get();
	}
	
	/**
	 * 0 lets automatic restore accept a file of any age.
	 */
	protected void setAutoRestorationSecs(int autoRestorationSecs) {
		assert autoRestorationSecs >= 0;
		_autoRestorationSecs.set(autoRestorationSecs);
	}
	public int getAutoRestorationSecs() {
		return _autoRestorationSecs.get();
	}
	
	/**
	 * Number of archived dump files kept; removeOldArchivedFiles deletes the older ones.
	 */
	public void setPurgeCount(int purgeCount) {
		assert purgeCount > 0;
		_purgeCount.set(purgeCount);
	}
	public int getPurgeCount() {return _purgeCount.get();}
	
	/**
	 * Loads the lists under the write lock if needed, releases it, then takes the read lock and
	 * returns with it still held. The caller must call unaccessDumpFilesList exactly once
	 * afterwards, or writers such as dumping and archiving block forever. The returned view is
	 * read-only, and empty if the lists were reset in between.
	 */
	public List<DumpFile> getDumpFilesListForReading() {
		_dumpFilesLstLock.writeLock().lock();
		try {
			if(_fileList == null) {//Load file list before re-lock as read lock.
				loadFileList();
				removeOldArchivedFiles();
			}
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}

		_dumpFilesLstLock.readLock().lock();
		return _roFileList == null ? Collections.emptyList() : _roFileList;
	}
	/**
	 * Releases the read lock left held by getDumpFilesListForReading; calling it without that
	 * pairing makes ReentrantReadWriteLock throw IllegalMonitorStateException.
	 */
	public void unaccessDumpFilesList() {
		_dumpFilesLstLock.readLock().unlock();
	}
	
/**
 * The interface to wrap checking method to check the duplication of the cache name.
 */
	public static interface IDuplicatedCacheNameChecker {
		public boolean isDuplicated(String cacheName);
	}
	
	/**
	 * Joins a fixed root, the application name, the subclass's simple name and the cache name into
	 * one path; an empty name gives an empty directory.
	 */
	protected String makeCacheDir(Class clazz, String cacheName) {
		if(cacheName.isEmpty()) return "";
		return 
			"/data/apps/" + ZSystemProp.GetAppName()
			+ "/" + ZUtil.getClassSimpleName(clazz)
			+ "/" + cacheName;
	}
	protected String makeArchiveDir(String cacheDir/*Including cacheName*/, String archiveDirName) {
		return cacheDir + "/" + archiveDirName;
	}
	
	/**
	 * Names the temporary file after the current second; if that name is taken it tries one second
	 * later, and if that is taken too it gives up with null. CreatedTime is the instant used in
	 * the name and later serves as the dump start time.
	 */
	protected DumpFile makeWritingDumpFile(String cacheName, String cacheDir) {
		DumpFile result = new DumpFile();
		SimpleDateFormat sdf = new SimpleDateFormat(_DumpFileNameTimeFormat);
		Date now = new Date();
		result.WritingFilePath = cacheDir + "/" + cacheName + "_" + sdf.format(now) + "." + _DumpingFileNameExtension;

		if(new File(result.WritingFilePath).exists()) {//Must be rare, but to ensure!*
			now = new Date(now.getTime() + 1000);
			result.WritingFilePath = cacheDir + "/" + cacheName + "_" + sdf.format(now) + "." + _DumpingFileNameExtension;
		}
		
		if(new File(result.WritingFilePath).exists()) {//Must be rare, but to ensure!*
			ZLogger.getLogger(ZCacheBase.class).error("Make new dump file " + result.WritingFilePath + " failed (already exists)!");
			return null;//Very rare case -> Return null to fail quickly!*
		}
		
		result.CreatedTime = now.getTime();
		// The record count is taken here, before the dump starts, so it reflects the size at this
		// moment.
		result.NRecord = this.size();
		return result;
	}
	
	/**
	 * True if the directory already exists or was created together with any missing parents.
	 */
	protected boolean makeParentDir(String cacheDir) {
		File parentDir = new File(cacheDir);
		if(!parentDir.exists()) return parentDir.mkdirs();
		return true;
	}
	
	/**
	 * Whole seconds between two epoch times, truncated: 1950000 ms gives 1950 s, which is 0 h, 32
	 * m and 30 s.
	 */
	protected DumpFile.Time makeTime(long start, long end) {
		DumpFile.Time ret = new DumpFile.Time();
		long totalSec = (end - start) / 1000L;
		ret.s = (int)(totalSec % 60);
		ret.m = (int)((totalSec / 60) % 60);
		ret.h = (int)(totalSec / 3600);
		return ret;
	}
	
	/**
	 * Pads minutes and seconds to two digits but leaves hours unpadded, so 0 h 32 m 30 s gives
	 * "03230" and 12 h 0 m 5 s gives "120005", the form _DumpTimePattern expects.
	 */
	protected String toString(DumpFile.Time t) {
		return "" + t.h
				+ ((t.m < 10) ? "0" + t.m : t.m)
				+ ((t.s < 10) ? "0" + t.s : t.s);
	}
	
	/**
	 * Reverses toString: "s03230" parses to 3230, giving 30 s, 32 m and 0 h. Hours take all the
	 * leading digits, so values above 99 also work, within int range.
	 */
	protected DumpFile.Time makeTime(String modeTime) {//modeTime is from file name.
		/*
		 * modeTime: (s|f)(0|[1-9][0-9]*)[0-5][0-9][0-5][0-9]
		 */
		DumpFile.Time ret = new DumpFile.Time();
		int t = Integer.parseInt(modeTime.substring(1));
		ret.s = t % 100;
		ret.m = t / 100 % 100;
		ret.h = t / 10000;
		return ret;
	}
	
	/**
	 * Builds the final name from the start time, the record count and the durations. When the
	 * slow-to-fast switch fell strictly between start and end, both durations and the switch
	 * percent are written; otherwise a single duration is marked f for on-demand or s for
	 * periodic. dumpStartTimeAtModeChange is -1 when no switch happened, so it never falls in that
	 * range.
	 */
	protected void makeFinishedDumpFile(DumpFile dumpFile, String cacheName, String cacheDir, boolean onDemand,
			long dumpStartTime,//in UTC
			long dumpEndTime,//in UTC
			int dumpPercentAtModeChange,
			long dumpStartTimeAtModeChange//in UTC
	) {
		SimpleDateFormat sdf = new SimpleDateFormat(_DumpFileNameTimeFormat);
		dumpFile.FileName = cacheName + "_" + sdf.format(dumpStartTime) + "_r" + dumpFile.NRecord;
		
		if(dumpStartTime < dumpStartTimeAtModeChange && dumpStartTimeAtModeChange < dumpEndTime) {
			//Hybrid-mode file name:
			dumpFile.SlowDumpTime = makeTime(dumpStartTime, dumpStartTimeAtModeChange);
			dumpFile.FastDumpTime = makeTime(dumpStartTimeAtModeChange, dumpEndTime);
			dumpFile.DumpPercentAtModeChange = dumpPercentAtModeChange;
			dumpFile.FileName = dumpFile.FileName
					+ "_s" + toString(dumpFile.SlowDumpTime)
					+ "f" + toString(dumpFile.FastDumpTime)
					+ "p" + dumpPercentAtModeChange;
		}
		else {
			//Single-mode file name:
			if(onDemand) {//Fast-mode file name:
				dumpFile.FastDumpTime = makeTime(dumpStartTime, dumpEndTime);
				dumpFile.FileName = dumpFile.FileName + "_f" + toString(dumpFile.FastDumpTime);
			}
			else {//Slow-mode file name:
				dumpFile.SlowDumpTime = makeTime(dumpStartTime, dumpEndTime);
				dumpFile.FileName = dumpFile.FileName + "_s" + toString(dumpFile.SlowDumpTime);
			}
		}
		dumpFile.FileName += "." + _DumpFileNameExtension;
		dumpFile.FilePath = cacheDir + "/" + dumpFile.FileName;
	}
	
	/**
	 * Newest first by CreatedTime; files with equal times keep their order, since Collections.sort
	 * is stable.
	 */
	protected void sortFileList(List<DumpFile> fileList/*Gurranteeing no null fileList here*/) {
		//Sort decending by created-time:
		if(fileList.size() < 2) return;
		Collections.sort(fileList, new Comparator<DumpFile>() {
			@Override
			public int compare(DumpFile f1, DumpFile f2) {
				// The long difference is reduced to -1, 0 or 1 because compare must return an int.
				long delta = f1.CreatedTime - f2.CreatedTime;
				if(delta > 0) return -1;
				if(delta < 0) return 1;
				return 0;
			}
		});
	}
	
	/**
	 * Scans one directory and appends each file named with the cache name plus a valid dump
	 * suffix, parsing its timestamp, record count, size and durations, then re-sorts the whole
	 * list. Mismatched or unreadable files are logged and skipped, and subdirectories such as the
	 * archive are ignored. The shared Matcher fields are reset for each name, and every caller
	 * shown runs this under the write lock.
	 */
	protected void loadFileFromDir(List<DumpFile> fileList/*Gurranteeing no null fileList here*/, String dirPath, String cacheName) {
		/*
         * Single-mode: cacheName + "_" + yyyyMMdd_HHmmss + "_r" + record_number + "_s" + dump_time + "." + "dump"
         * Single-mode: cacheName + "_" + yyyyMMdd_HHmmss + "_r" + record_number + "_f" + dump_time + "." + "dump"
         * Hybrid-mode: cacheName + "_" + yyyyMMdd_HHmmss + "_r" + record_number + "_s" + dump_time + "f" + dump_time + "p" + percent + "." + "dump"
		 */
		File dir = new File(dirPath);
		if(!dir.exists()) return;
		
		File[] list = dir.listFiles();
		if(list == null || list.length == 0) {
			ZLogger.getLogger(ZCacheBase.class).warn("Directory " + dirPath + " is empty!");
			return;
		}
		
		// SimpleDateFormat is not thread-safe, so each scan makes its own.
		final SimpleDateFormat fNameDateFormat = new SimpleDateFormat(_DumpFileNameTimeFormat);
		DumpFile dumpFile = null;
		for(File file: list) {
			try {
				dumpFile = new DumpFile();
				dumpFile.FileName = file.getName();
				if(file.isFile()) {
					// The prefix test alone would also accept a longer name that begins with this
					// one; the suffix patterns below, which must start with "_" and a date, reject
					// such names.
					if(!dumpFile.FileName.startsWith(cacheName)) {
						ZLogger.getLogger(ZCacheBase.class).error("File " + file.getAbsolutePath() + " does not start with cache name!");
						continue;
					}

					/*
					 * FileName:
					 ************************************************************
					 * PART 1: FILE PART
					 ************************************************************
					 * cacheName:
					 *   Value: Cache part set by user.
					 * yyyyMMdd:
					 *   Value: yyyy = 2000-9999(year), MM = (01-12)(month), dd = (01-31)(day).
					 * HHmmss:
					 *   Value: HH = 00-23(hour), mm = 00-59(min), ss = 00-59(sec).
					 *   
					 ************************************************************
					 * PART 2: RECORD NUMBER PART
					 ************************************************************
					 * r:
					 *   Description: The record character.
					 *   Value: r.
					 * record_count:
					 *   Description: The number of record written to the dump file = the cache table's size at dump moment.
					 *   Value: (0|[1-9][0-9]*).
					 *   
					 ************************************************************
					 * PART 3: MODE PART
					 ************************************************************
					 * s:
					 *   Description: The slow-mode character.
					 *   Value: s.
					 *   
					 * f:
					 *   Description: The fast-mode character.
					 *   Value: f.
					 *   
					 * p:
					 *   Description: The fixed percent character used in hybrid mode.
					 *   Value: p.
					 *   
					 * dump_time:
					 *   Description: The time ammount used for dumping.
					 *   Value: (0|[1-9][0-9]*)[0-5][0-9][0-5][0-9] (hours, minutes, seconds).
					 *   
					 * percent:
					 *   Description: The percent of the dump process in [0..100] when switching from slow-mode to fast-mode that triggers from a demand.
					 *   Value: ([\\d]|[1-9][0-9]|100).
					 *   
					 ************************************************************
					 * PART 4: FILE EXTENSION PART
					 ************************************************************
					 * Value: "." + "dump".
					 *   
					 * Sample #1: CTDemoCache_20210111_102020_r0_s003000.dump
					 * Sample #2: CTDemoCache_20210111_102020_r0_f000034.dump
					 * Sample #3: CTDemoCache_20210111_102020_r110_s003000f000034p5.dump
					 * 
					 * Total pattern:
					 * FileName = cacheName + //Part 1
					 *            "_" + yyyyMMdd + "_" + HHmmss + //Part 1
					 *            "_" + record_count = "r" + record_num + //Part 2
					 *            [
					 *                "_" + "s" + dump_time + //Part 3
					 *            |
					 *                "_" + "f" + dump_time + //Part 3
					 *            |
					 *                "_" + "s" + dump_time + "f" + dump_time + "p" + percent + //Part 3
					 *            ] +
					 *            "." + "dump" //Part 4
					 */
					boolean isSingleMode = true;
					// Temporary ".dumping" names are recognised first and skipped with a warning,
					// so running or interrupted dumps never enter the list.
					if(_dumpingFileNoCacheNameMatcher.reset(dumpFile.FileName.substring(cacheName.length())).matches()) {//To check incompleted file:
						ZLogger.getLogger(ZCacheBase.class).warn("An incomplete dump File " + file.getAbsolutePath() + "!");
						continue;
					}
					
					// A name that fails the single-mode pattern gets a second try as hybrid;
					// isSingleMode records which one matched.
					if(!_dumpFileNoCacheNameMatcher.reset(dumpFile.FileName.substring(cacheName.length())).matches()) {//To check single-mode file:
						if(!_slowAndFastDumpFileNoCacheNameMatcher.reset(dumpFile.FileName.substring(cacheName.length())).matches()) {//To check hybrid-mode file:
							ZLogger.getLogger(ZCacheBase.class).error("File " + file.getAbsolutePath() + " does not match file name pattern!");
							continue;
						}
						isSingleMode = false;
					}
					
					//Name is ok, then continue get more info:
					int startIndex = 0, endIndex = 0;
					
					//Get Created-Time:
					startIndex = cacheName.length() + 1;
					// The timestamp spans two underscores: in "<name>_<yyyyMMdd>_<HHmmss>_r..."
					// the first search finds the underscore between date and time, the second the
					// one before "r".
					endIndex = dumpFile.FileName.indexOf("_", startIndex) + 1;
					endIndex = dumpFile.FileName.indexOf("_", endIndex);
					String timeStamp = dumpFile.FileName.substring(startIndex, endIndex);
					Date createdDate = fNameDateFormat.parse(timeStamp);
					// Lenient SimpleDateFormat parsing rolls an impossible value, such as day 31
					// of a 30-day month, into the next month, so formatting back and comparing
					// rejects such names.
					if(!fNameDateFormat.format(createdDate).equals(timeStamp)) {
						ZLogger.getLogger(ZCacheBase.class).error("File " + file.getAbsolutePath() + " has name with invalid time part!");
						continue;
					}
					
					//Get found-file info if the file-name is valid:
					dumpFile.FilePath = file.getAbsolutePath();
					dumpFile.CreatedTime = createdDate.getTime();
					
					//Get record-number and mode-time:
					startIndex = endIndex + 2;//skip "_r" (fixed).
					endIndex = dumpFile.FileName.indexOf("_", startIndex);//dynamic index.
					String nrecord = dumpFile.FileName.substring(startIndex, endIndex);
					dumpFile.NRecord = Long.parseLong(nrecord);
					dumpFile.Size = file.length();
					
					startIndex = endIndex + 1;//skip "_" (fixed).
					// modeTime is everything between that underscore and ".dump", e.g. "s03230" or
					// "s03230f00045p5".
					endIndex = dumpFile.FileName.length() - _DumpFileNameExtension.length() - 1;//skip fixed "." + _DumpFileNameExtension.
					String modeTime = dumpFile.FileName.substring(startIndex, endIndex);
					/*
					 * s((0|[1-9][0-9]*)[0-5][0-9][0-5][0-9])
					 * f((0|[1-9][0-9]*)[0-5][0-9][0-5][0-9])
					 * s((0|[1-9][0-9]*)[0-5][0-9][0-5][0-9])f((0|[1-9][0-9]*)[0-5][0-9][0-5][0-9])p([\\d]|[1-9][0-9]|100)
					 */
					if(isSingleMode) {
						if(modeTime.charAt(0) == 's')//slow-mode.
							dumpFile.SlowDumpTime = makeTime(modeTime);
						else//fast-mode.
							dumpFile.FastDumpTime = makeTime(modeTime);
					}
					else {
						//Get slow-mode-time and fast-mode-time:
						startIndex = 0;
						// For "s03230f00045p5": the first "f" splits off "s03230", the "p" after
						// it ends "f00045", and "5" remains as the percent.
						endIndex = modeTime.indexOf("f");
						String slowModeTime = modeTime.substring(startIndex, endIndex);
						dumpFile.SlowDumpTime = makeTime(slowModeTime);
						
						startIndex = endIndex;
						endIndex = modeTime.indexOf("p", startIndex + 1);
						String fastModeTime = modeTime.substring(startIndex, endIndex);
						dumpFile.FastDumpTime = makeTime(fastModeTime);
						
						//Get percent:
						startIndex = endIndex + 1;//skip "p" (fixed).
						String percent = modeTime.substring(startIndex);
						dumpFile.DumpPercentAtModeChange = Integer.parseInt(percent);
					}

					fileList.add(dumpFile);
				}//End-if
			}
			catch(Exception ex) {
				ZLogger.getLogger(ZCacheBase.class).error("Load file " + file.getAbsolutePath() + " failed!", ex);
				continue;
			}
		}
		
		sortFileList(fileList);
	}
	
	/**
	 * Replaces all three lists with new ones before the early return, so callers always find them
	 * non-null. The read-only view wraps the new _fileList, so later additions to it show through.
	 */
	protected void loadFileList() {//No lock needed (caller should have locked it).
		_fileList = new ArrayList<DumpFile>();
		_roFileList = Collections.unmodifiableList(_fileList);
		_archivedFileList = new ArrayList<DumpFile>(_purgeCount.get() + 1);
		if(_cacheName.isEmpty()) return;//Must be here to set empty result above!*
		
		//Not-incompleted files included:
		loadFileFromDir(_fileList, _cacheDir, _cacheName);
	
		//Archive files included:
		loadFileFromDir(_archivedFileList, makeArchiveDir(_cacheDir, _ArchiveDirName), _cacheName);
	}
	
	/**
	 * Deletes from the tail, which holds the oldest file after sorting, until at most _purgeCount
	 * remain: with 5 kept and 7 listed, indexes 6 and 5 are deleted. An entry leaves the list even
	 * when its file could not be deleted.
	 */
	protected void removeOldArchivedFiles() {//No lock needed (caller should have locked it).
		//Remove PURGE_COUNT old archived files:
		DumpFile dumpFile = null;
		while(_archivedFileList.size() > _purgeCount.get()) {//An archived file is always old than normal files.
			int index = _archivedFileList.size() - 1;
			try {
				dumpFile = _archivedFileList.get(index);
				if(new File(dumpFile.FilePath).delete())
					ZLogger.getLogger(ZCacheBase.class).info("Delete old dump file " + dumpFile.FilePath + " successfully!");
				else
					ZLogger.getLogger(ZCacheBase.class).error("Delete old dump file " + dumpFile.FilePath + " failed!");
			}
			catch(Exception ex) {
				ZLogger.getLogger(ZCacheBase.class).error("Delete old dump file " + dumpFile.FilePath + " failed!", ex);
			}
			_archivedFileList.remove(index);
		}
	}
	
	//Add the given file to file list:
	protected void addToFileList(DumpFile dumpFile, String oldCacheName, String oldCacheDir) {
		// Registers a finished dump only if the name and directory still equal those the dump
		// started with; otherwise the file stays on disk but is not listed here. With null old
		// values it only makes sure the lists are loaded.
		_dumpFilesLstLock.writeLock().lock();
		try {
			if(_fileList == null) {
				loadFileList();
				removeOldArchivedFiles();
			}
			
			if(oldCacheName == null || oldCacheDir == null) {
				return;
			}
			// The new file goes to index 0, and archiving with keepLatestFile moves every older
			// file out, so after each successful dump only the newest stays in the cache
			// directory.
			if(oldCacheName.equals(_cacheName) && oldCacheDir.equals(_cacheDir)) {//If no dir change.
				_fileList.add(0, dumpFile);
				
				//Only archive if not changed!*:
				doArchive(true, makeArchiveDir(_cacheDir, _ArchiveDirName));
			}//Else ignore this file (-> cache name not match!*).
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
	}
	
	/**
	 * Returns the newest finished dump in the cache directory, loading the lists first if needed,
	 * or null when there is none. Callers hold the write lock because loading may run.
	 */
	protected DumpFile getLatestDumpFile() {
		//No sync here (caller should have locked it).
		if(_fileList == null) {
			loadFileList();
			removeOldArchivedFiles();
		}
		if(_fileList.isEmpty()) return null;
		return _fileList.get(0);
	}
	
	/**
	 * A negative value marks a fast dump; a non-negative value is the slow-dump pause in
	 * microseconds.
	 */
	protected abstract void setDumpSleepMicrosecsInternal(int dumpSleepMicrosecs);
	protected abstract int getDumpSleepMicrosecsInternal();
	
	//Restore:
	protected void setCacheNameDupChecker(IDuplicatedCacheNameChecker checker) {
		_dumpFilesLstLock.writeLock().lock();
		try {
			_cacheNameDupChecker = checker;
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
	}
	
	protected IDuplicatedCacheNameChecker getCacheNameDupChecker() {
		_dumpFilesLstLock.readLock().lock();
		try {
			return _cacheNameDupChecker;
		}
		finally {
			_dumpFilesLstLock.readLock().unlock();
		}
	}
	
	/**
	 * startDump begins writing the given file, canEndDump reports when the write may be completed,
	 * and endDump completes it; results are checked with ZErrorHelper.
	 */
	protected abstract int startDump(String filePath, boolean onDemand);
	protected abstract int endDump(int timeout);
	protected abstract boolean canEndDump();
	
	protected abstract long getDumpProgress();
	protected abstract long getDumpProgressTotal();
	
	//Auto-dump thread:
	protected boolean startDumpThread() {
		// Requires auto dump to be enabled and a non-empty cache name; the unsynchronized check is
		// repeated under the lock so only one thread gets created.
		if(!_autoDump.get() || _dumpThread != null) return false;
		String cacheName = getCacheName();
		if(cacheName.isEmpty()) return false;
		
		synchronized(_dumpThrdLock) {
			if(_dumpThread != null) return false;
			_dumpWorker = new DumpWorker();
			_dumpThread = new Thread
			(
				_dumpWorker,
				ZUtil.getClassSimpleName(this.getClass()) + "-" + cacheName + "-" + "DumpWorker-" + ZUtil.nextGID()
			);
			_dumpThread.start();
			return true;
		}
	}
	
	/**
	 * Flags the worker, wakes its timed wait, waits up to 100 ms for it to end, interrupts it if
	 * it is still marked running, then drops both references.
	 */
	protected void stopDumpThread() {
		if(_dumpThread == null) return;
		synchronized(_dumpThrdLock) {
			if(_dumpThread == null) return;
			_dumpWorker.reqStop();
			_dumpThrdLock.notify();
			
			try {_dumpThread.join(100L);}catch(Exception ex) {ZLogger.getLogger(ZCacheBase.class).error("Join failed!", ex);}
			if(_dumpWorker.isRunning())
				try {_dumpThread.interrupt();}catch(Exception ex) {ZLogger.getLogger(ZCacheBase.class).error("Interrupt failed!", ex);}
			
			_dumpThread = null;
			_dumpWorker = null;
		}
	}
	
	/**
	 * Refuses a new dump until twice the last fast dump's duration has passed since the last dump
	 * started, with 120 s as the minimum: a 90 s fast dump gives 180000 ms, a 20 s one gives
	 * 120000 ms. False before any dump.
	 */
	protected boolean _isNearLastDump() {//Caller holds the dumping lock.
		if(_lastDumpTime < 0) return false;
		long waitingTime = _lastFastDumpTimeSpan * 2;
		if(waitingTime < _MinNextDumpWaitingTime) waitingTime = _MinNextDumpWaitingTime;
		return (System.currentTimeMillis() < _lastDumpTime + waitingTime);
	}
	
	/**
	 * Moves a file but refuses when the source is missing or the target exists, so an existing
	 * dump is never overwritten; each refusal is logged with its reason.
	 */
	protected boolean renameTo(File srcFile, File destFile) {
		if(srcFile == null || destFile == null) return false;
		if(!srcFile.exists()) {
			ZLogger.getLogger(ZCacheBase.class).error("Move from " + srcFile.getAbsolutePath() + " to " + destFile.getAbsolutePath() + " failed with error NOT_EXIST!");
			return false;
		}
		if(destFile.exists()) {
			ZLogger.getLogger(ZCacheBase.class).error("Move from " + srcFile.getAbsolutePath() + " to " + destFile.getAbsolutePath() + " failed with error ALREADY_EXIST!");
			return false;
		}
		if(!srcFile.renameTo(destFile)) {
			ZLogger.getLogger(ZCacheBase.class).error("Move from " + srcFile.getAbsolutePath() + " to " + destFile.getAbsolutePath() + " failed!");
			return false;
		}

		return true;
	}
	
	protected boolean renameTo(String srcileFPath, String destFilePath) {
		return renameTo(new File(srcileFPath), new File(destFilePath));
	}
	
	/**
	 * Records the written size before renaming the ".dumping" file to its final name.
	 */
	protected boolean renameBack(DumpFile dumpFile) {
		try {
			File dumpingFile = new File(dumpFile.WritingFilePath);
			dumpFile.Size = dumpingFile.length();
			return renameTo(dumpingFile, new File(dumpFile.FilePath));
		}
		catch(Exception ex) {
			ZLogger.getLogger(ZCacheBase.class).error("Rename from " + dumpFile.WritingFilePath + " to " + dumpFile.FilePath + " failed!", ex);
		}
		return false;
	}
	
	/**
	 * startDump always gets onDemand false here; doDump selects fast or slow separately through
	 * setDumpSleepMicrosecsInternal. The loop below spins with zero-length sleeps until the
	 * storage layer reports that the write can be completed.
	 */
	protected boolean _doDumpInternal(String filePath) {//This blocks the calling thread until canEndDump() returns true!*
		int er = startDump(filePath, false);
		if(ZErrorHelper.isFail(er)) {
			ZLogger.getLogger(ZCacheBase.class).error("Start dump to file " + filePath + " failed with error " + ZErrorHelper.errorToString(er) + "!");
			return false;
		}
		
		while(!canEndDump()) {ZUtil.sleep(0);}//EXPLICITELY BLOCK here, don't remove!*
		
		// 60000 is the timeout handed to endDump.
		er = endDump(60000);
		if(ZErrorHelper.isFail(er)) {
			ZLogger.getLogger(ZCacheBase.class).error("End dump to file " + filePath + " failed with error " + ZErrorHelper.errorToString(er) + "!");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Writes the dump into a ".dumping" file, renames it to a name built from the run's timing,
	 * and registers it. Any failure after the file path is chosen deletes the temporary file and
	 * returns false.
	 */
	protected boolean _doDump(boolean onDemand, String cacheName, String cacheDir) {
		DumpFile dumpFile = null;
		dumpFile = makeWritingDumpFile(cacheName, cacheDir);
		if(dumpFile == null || dumpFile.WritingFilePath == null || dumpFile.WritingFilePath.isEmpty()) return false;
		if(!makeParentDir(cacheDir)) {
			ZLogger.getLogger(ZCacheBase.class).error("Make dump directory " + cacheDir + " failed!");
			return false;
		}

		long start = dumpFile.CreatedTime;
		boolean er = _doDumpInternal(dumpFile.WritingFilePath);
		if(!er) {
			ZUtil.deleteFileOrDir(dumpFile.WritingFilePath);
			return false;
		}
		long end = System.currentTimeMillis();
		
		int dumpPercentAtModeChange;
		long dumpStartTimeAtModeChange;
/*Begin sync lock*/
		synchronized (_dumpingLock) {
			// The switch point is read under the lock because an on-demand doDump on another
			// thread may set it while this dump runs; doDump resets it only after this method
			// returns.
			dumpPercentAtModeChange = _dumpPercentAtModeChange;
			dumpStartTimeAtModeChange = _dumpStartTimeAtModeChange;
			_lastDumpTime = start;
			// Only fast dumps set the span that _isNearLastDump doubles.
			if(onDemand) _lastFastDumpTimeSpan = end - start;
		}
/*End sync lock*/

		//Make dump info still not have sync issues because it is only used by current method.*
		makeFinishedDumpFile
		(
				dumpFile, cacheName, cacheDir, onDemand,
				start,
				end,
				dumpPercentAtModeChange,
				dumpStartTimeAtModeChange
		);
		if(dumpFile.FilePath == null || dumpFile.FilePath.isEmpty()) {//Make dump info should have no such error!*
			ZUtil.deleteFileOrDir(dumpFile.WritingFilePath);
			return false;
		}
		
		//Remove extension "dumping":
		if(!renameBack(dumpFile)) {
			ZUtil.deleteFileOrDir(dumpFile.WritingFilePath);
			return false;
		}

		//Store files results:
		addToFileList(dumpFile, cacheName, cacheDir);

		ZLogger.getLogger(ZCacheBase.class).info("Dump to file " + dumpFile.FilePath + " successfully!");
		return true;
	}
	
	/**
	 * Entry point for periodic and on-demand dumps. Name, directory and checker are copied under
	 * the read lock, so the whole dump uses one target even if they change meanwhile. Only one
	 * dump runs at a time.
	 */
	protected boolean doDump(boolean onDemand) {
		String cacheName = null;
		String cacheDir = null;
		IDuplicatedCacheNameChecker checker = null;
		
/*Begin sync*/
		_dumpFilesLstLock.readLock().lock();
		try {
			cacheName = _cacheName;
			cacheDir = _cacheDir;
			checker = _cacheNameDupChecker;
		}
		finally {
			_dumpFilesLstLock.readLock().unlock();
		}
/*End sync*/
		if(cacheName.isEmpty()) {
			ZLogger.getLogger(ZCacheBase.class).error("doDump: Cache name is empty!");
			return false;
		}
		if(checker != null && checker.isDuplicated(cacheName)) {
			ZLogger.getLogger(ZCacheBase.class).error("Cache " + cacheName + ": Cache name is duplicated!");
			return false;
		}
		
/*Begin sync lock*/
		synchronized(_dumpingLock) {
			if(_dumping) {
				// An on-demand request during a slow dump starts no second dump: it records the
				// current percent and time once, and switches the running dump to fast with a
				// negative pause. A request at 37.8% stores 37, and the file name later ends in
				// "p37".
				if(onDemand && _dumpPercentAtModeChange < 0) {
					_dumpPercentAtModeChange = (int)getDumpProgressPercent();
					_dumpStartTimeAtModeChange = System.currentTimeMillis();
					setDumpSleepMicrosecsInternal(-1);
				}
				return false;
			}
			// Checked only when no dump is running, so a switch request is never refused by this
			// spacing rule.
			if(_isNearLastDump()) {
				ZLogger.getLogger(ZCacheBase.class).error("Cache " + cacheName + ": Dump too many times!");
				return false;
			}
			
			_dumping = true;
			// Fast dumps run with -1, slow ones with the configured pause.
			setDumpSleepMicrosecsInternal(onDemand ? -1 : _dumpSleepMicrosecs);
		}
/*End sync lock*/
		try {
			return _doDump(onDemand, cacheName, cacheDir);
		}
		finally {
/*Begin sync lock*/
			synchronized(_dumpingLock) {
				// Reset in finally, so a failed or throwing dump neither leaves the cache marked
				// as dumping nor carries a switch point into the next dump.
				_dumping = false;
				_dumpPercentAtModeChange = -1;
				_dumpStartTimeAtModeChange = -1;
			}
/*End sync lock*/
		}
	}
	
	/**
	 * Moves every finished dump, the newest included, into the archive subdirectory under the
	 * write lock, after the same name and duplicate checks as dumping.
	 */
	protected boolean doArchive(ZRef<String> archiveDirRet) {
		boolean ret = true;
		String archiveDir = null;
		_dumpFilesLstLock.writeLock().lock();
		try {
			if(_cacheName.isEmpty()) {
				ZLogger.getLogger(ZCacheBase.class).error("doArchive: Cache name is empty!");
				return false;
			}
			if(_cacheNameDupChecker != null && _cacheNameDupChecker.isDuplicated(_cacheName)) {
				ZLogger.getLogger(ZCacheBase.class).error("Cache " + _cacheName + ": Cache name is duplicated!");
				return false;
			}
			if(_fileList == null) {
				loadFileList();
				removeOldArchivedFiles();
			}
			archiveDir = makeArchiveDir(_cacheDir, _ArchiveDirName);
			ret = doArchive(false, archiveDir);
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
		
		if(archiveDirRet != null)
			archiveDirRet.set(archiveDir);
		return ret;
	}
	
	/**
	 * The caller holds the write lock. Files move from oldest to newest into the archive list,
	 * which is then re-sorted and purged beyond _purgeCount. Returns false if the directory cannot
	 * be made or any move failed.
	 */
	protected boolean doArchive(boolean keepLatestFile, String archiveDir) {
		// Creates the archive directory itself, with its parents, if it is missing.
		boolean ret = makeParentDir(archiveDir + "/");
		if(!ret) {
			ZLogger.getLogger(ZCacheBase.class).error("Make archive directory " + archiveDir + " failed!");
			return ret;
		}
		if(_fileList == null || _fileList.isEmpty()) return ret;
		
/*Begin sync*/
		boolean ret_t;
		DumpFile dumpFile;
		String newDestFilePath = null;
		for(int i = _fileList.size() - 1/*old_to_new*/; i >= 0; i --) {//Archive from the highest index (oldest) to the lowest one!*
			// Index 0 is the newest file; keepLatestFile leaves it in place.
			if(keepLatestFile && i == 0) continue;
			dumpFile = _fileList.remove(i);
			try {
				newDestFilePath = archiveDir + "/" + dumpFile.FileName;
				ret_t = renameTo(dumpFile.FilePath, newDestFilePath);
				if(ret_t) {
					dumpFile.FilePath = newDestFilePath;
					_archivedFileList.add(dumpFile);
				}
				ret = ret && ret_t;
			}
			catch(Exception ex) {
				ZLogger.getLogger(ZCacheBase.class).error("Move from " + dumpFile.FilePath + " to " + newDestFilePath + " failed!", ex);
			}
		}
		
		//Last thing: Re-arrange _archivedFileList:
		sortFileList(_archivedFileList);
		removeOldArchivedFiles();
/*End sync*/

		return ret;
	}
	
	/**
	 * Moves the newest archived dump back into the cache directory, so restore will pick it. This
	 * only happens when the directory holds no finished dump.
	 */
	protected boolean doUnarchive(ZRef<String> cacheDirRet) {
		boolean ret = false;
		String cacheDir = null;//New cache-dir.
		_dumpFilesLstLock.writeLock().lock();
		try {
			if(_cacheName.isEmpty()) {
				ZLogger.getLogger(ZCacheBase.class).error("doUnarchive: Cache name is empty!");
				return false;
			}
			if(_cacheNameDupChecker != null && _cacheNameDupChecker.isDuplicated(_cacheName)) {
				ZLogger.getLogger(ZCacheBase.class).error("Cache " + _cacheName + ": Cache name is duplicated!");
				return false;
			}
			cacheDir = _cacheDir;
			if(_fileList == null) {
				loadFileList();
				removeOldArchivedFiles();
			}
			if(!_fileList.isEmpty()) {
				ZLogger.getLogger(ZCacheBase.class).error("Cache " + _cacheName + ": dump file already exists!");
				return false;
			}
			
			if(_archivedFileList.isEmpty()) {
				ZLogger.getLogger(ZCacheBase.class).error("Cache " + _cacheName + ": There is no archived file!");
				return false;
			}
			// Index 0 of the archive list is its newest file.
			DumpFile dumpFile = _archivedFileList.remove(0);
			String newDestFilePath = cacheDir + "/" + dumpFile.FileName;
			try {
				ret = renameTo(dumpFile.FilePath, newDestFilePath);
				if(ret) {
					dumpFile.FilePath = newDestFilePath;
					_fileList.add(dumpFile);
				}
			}
			catch(Exception ex) {
				ZLogger.getLogger(ZCacheBase.class).error("Move from " + dumpFile.FilePath + " to " + newDestFilePath + " failed!", ex);
			}
			
			sortFileList(_fileList);
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
		
		if(cacheDirRet != null && cacheDir != null)
			cacheDirRet.set(cacheDir);
		return ret;
	}
	
	/**
	 * putPolicy is the numeric value of a PutPolicy; doRestore always passes reload as false.
	 */
	protected abstract int restore(String filePath, boolean reload, int putPolicy);
	
	//Return true if less than the auto-restoration seconds:
	protected boolean isAutomaticallyRestored(long createdTime) {
		// With 0 seconds any file qualifies; otherwise the file may be at most that old. With
		// 172800 s, a file 3600 s old qualifies and one 200000 s old does not.
		if(_autoRestorationSecs.get() == 0) return true;
		if(createdTime < 0) return false;

		long curTime = System.currentTimeMillis();
		long timespanFromLatestFilePathToNowSecs = (curTime - createdTime) / 1000L;
		
		return timespanFromLatestFilePathToNowSecs <= _autoRestorationSecs.get();
	}
	
	/**
	 * In background mode, true only means the thread was started; the restore's own result is not
	 * reported.
	 */
	protected boolean doAutoRestore() {
		if(getAutoRestorationBg()) {//Restore in background thread!*
			String cacheName = getCacheName();
			if(cacheName.isEmpty()) return false;
			(new Thread
			(
				new Runnable() {
					@Override
					public void run() {
						doRestore(RestoredType.AUTO, getAutoRestorationPutPolicy());
					}
				},
				ZUtil.getClassSimpleName(this.getClass()) + "-" + cacheName + "-" + "AutoRestoreWorker-" + ZUtil.nextGID()
			)).start();
			return true;
		}
		else {
			return doRestore(RestoredType.AUTO, getAutoRestorationPutPolicy());
		}
	}
	
	/**
	 * Copies the latest file's path and time under the write lock, then runs the restore without
	 * holding the list lock. The checks for each type follow, then _restoringLock admits one
	 * restore at a time.
	 */
	protected boolean doRestore(RestoredType type, PutPolicy policy) {
		_dumpFilesLstLock.writeLock().lock();//Cannot get read lock then write lock in same thread!*
		
		String filePath/*Need keep until finish!*/;
		long createdTime/*Need keep until finish!*/;
		try {
			if(_cacheName.isEmpty()) {
				if(type == RestoredType.DEMAND)
					ZLogger.getLogger(ZCacheBase.class).error("doRestore: Cache name is empty!");
				return false;
			}
			if(_cacheNameDupChecker != null && _cacheNameDupChecker.isDuplicated(_cacheName)) {
				ZLogger.getLogger(ZCacheBase.class).error("Cache " + _cacheName + ": Cache name is duplicated!");
				return false;
			}
			
			//Restore from the latest dump file in the list:
			DumpFile dumpFile = getLatestDumpFile();
			if(dumpFile == null || dumpFile.FilePath == null || dumpFile.FilePath.isEmpty()) {
				if(type == RestoredType.DEMAND || type == RestoredType.MANUAL) {
					ZLogger.getLogger(ZCacheBase.class).error("Cache " + _cacheName + ": No dump file!");
				}
				return false;
			}
			createdTime = dumpFile.CreatedTime;
			filePath = dumpFile.FilePath;
		}
		finally {
			_dumpFilesLstLock.writeLock().unlock();
		}
		
		// The file may have been archived or removed after the lock was released.
		if(!(new File(filePath).exists())) {
			ZLogger.getLogger(ZCacheBase.class).error("doRestore: file" + filePath + " does not exist!");
			return false;
		}
		
		if(type == RestoredType.AUTO) {
			//Auto-restoration follows restoreFlag if set, otherwise it depends on auto-restoration time-span logic:
			Boolean restoreFlag = _restoreFlag.get();
			if(restoreFlag == null) restoreFlag = isAutomaticallyRestored(createdTime);
			if(!restoreFlag) return false;
		}
		// Manual restores are refused more than 15 minutes (900000 ms) after JVM start; with 20
		// minutes of uptime this returns false with a warning.
		if(type == RestoredType.MANUAL
			&& (System.currentTimeMillis() - _StartTimeMillisInUTC) > _StartUpTimeSpanMillis
		) {
			ZLogger.getLogger(ZCacheBase.class).warn("Cache " + _cacheName + ": Too late!");
			return false;
		}
		
/*Begin sync*/
		synchronized(_restoringLock) {
			// If a restore is already running, this call returns false without waiting.
			if(_restoring)
				return false;

			_restoring = true;
			_restoringType = type;
			_restoringFile = filePath;
		}
/*End sync*/
		
		boolean ret = false;
		try {
			int er = restore
			(
				filePath,
				false,
				(policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue()
			);
			ret = ZErrorHelper.isSuccess(er);
			if(ret)
				ZLogger.getLogger(ZCacheBase.class).info("Restore from file " + filePath + " successfully!");
			else
				ZLogger.getLogger(ZCacheBase.class).error("Restore from file " + filePath + " failed with error " + ZErrorHelper.errorToString(er) + "!");
		}
		finally {
/*Begin sync*/
			synchronized(_restoringLock) {
				// Only a successful restore updates the last-restored pair that isRestoring
				// reports.
				if(ret) {
					_lastRestoredType = type;
					_lastRestoredFile = filePath;
				}
				_restoring = false;
			}
/*End sync*/
		}

		return ret;
	}
}
