/*
 * Test helpers for driving a ZiCache with generated keys and TValue records. readConfig loads a
 * key range, worker count, list-size cap and put policy from an XML properties file into static
 * fields, so it must run before the other helpers: the -1 range sentinels, createValue's cutoff,
 * the random key generators and the default put policy all read those fields. The generators build
 * keys or key-to-value maps over an integer range, optionally sparse or shuffled, and split them
 * into batches. putRange and putListData write each entry to both the cache and a plain map,
 * applying the put policy to the map. randTestR and randTestW each issue one randomly chosen read
 * or write call on the cache, and Tick reports elapsed time and throughput.
 */
package com.quadeno.zing.jni.test.util;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZCmpHelper;
import com.quadeno.zing.testbase.AutoTest;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.zicache.ZiCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

import org.apache.thrift.TBase;

@SuppressWarnings("rawtypes")
public class TestUtil {

	public static enum ReadType {
		EXIST, NOTEXIST, MIX
	};

	public static class TListKey extends Vector<String> {
	};

	public static class TListData extends HashMap<String, TBase> {
	};

	/**
	 * Stopwatch started at construction. Elapsed time and rate are reported only when finalize
	 * runs, and _end guards against reporting more than once.
	 */
	public static class Tick {
		private long _start, _end;
		private String _name;
		private double _doTimes;
		private PrintStream _out1;
		private OutputStream _out2;

		/**
		 * Reports only to System.out, with no second stream.
		 */
		public Tick(String name, int doTimes) {
			this(name, doTimes, System.out, null);
		}

		public Tick(String name, int doTimes, PrintStream out1, OutputStream out2) {
			_name = name;
			_doTimes = doTimes;
			_out1 = out1;
			_out2 = out2;
			_end = -1;
			_start = System.currentTimeMillis();
		}

		/**
		 * Rate is _doTimes divided by elapsed milliseconds. For example, 1000 operations in 250 ms
		 * prints 4.0 rq/ms. A zero elapsed time yields Infinity through double division instead of
		 * throwing. Each non-null stream gets the same line, and write failures are printed rather
		 * than thrown.
		 */
		@Override
		public synchronized void finalize() {
			if (_end != -1)
				return;
			_end = System.currentTimeMillis();
			double milis = (double) (_end - _start);
			double speed = _doTimes / milis;
			StringBuilder out = new StringBuilder();
			out.append(" - Do [");
			out.append(_name);
			out.append("] in ");
			out.append(milis);
			out.append(" ms - Speed: ");
			out.append(speed);
			out.append(" rq/ms\n");
			try {
				if (_out1 != null) {
					_out1.print(out.toString());
					_out1.flush();
				}
				if (_out2 != null) {
					_out2.write(out.toString().getBytes());
					_out2.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static boolean _logicTest;
	private static boolean _benchmarkTest;
	private static boolean _loadTest;
	private static int _nworkers;
	private static int _testKeyBeg;
	private static int _testKeyEnd;
	private static int _listKeyMaxSize;
	private static PutPolicy _putPolicy;

	/**
	 * The file is read from the working directory. An IOException is only logged, after which
	 * parsing continues against whatever properties were loaded. An unrecognised putPolicy string
	 * falls back to ADD_OR_UDP.
	 */
	public static void readConfig() {
		Properties prop = new Properties();
		try {
			prop.loadFromXML(new FileInputStream(new File("TestConfig.xml")));
		} catch (IOException e) {
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
		_logicTest = Boolean.parseBoolean(prop.getProperty("logicTest"));
		_benchmarkTest = Boolean.parseBoolean(prop.getProperty("benchmarkTest"));
		_loadTest = Boolean.parseBoolean(prop.getProperty("loadTest"));
		_nworkers = Integer.parseInt(prop.getProperty("nworkers"));
		_testKeyBeg = Integer.parseInt(prop.getProperty("keyBeg"));
		_testKeyEnd = Integer.parseInt(prop.getProperty("keyEnd"));
		_listKeyMaxSize = Integer.parseInt(prop.getProperty("listKeyMaxSize"));
		try {
			_putPolicy = fromStringToPutPolicy(prop.getProperty("putPolicy"));
		} catch (InvalidPropertiesFormatException e) {
			System.err.println("Error: " + e.getMessage());
			_putPolicy = PutPolicy.ADD_OR_UDP;
		}
		outputConfig(", ");
	}

	/**
	 * Expects readConfig to have set _putPolicy, since its toString is called. The delimiter
	 * separates fields, and the line ends with a newline.
	 */
	public static void outputConfig(String delim) {
		System.out.print("_logicTest: " + _logicTest + delim);
		System.out.print("_benchmarkTest: " + _benchmarkTest + delim);
		System.out.print("_loadTest: " + _loadTest + delim);
		System.out.print("_nworkers: " + _nworkers + delim);
		System.out.print("_testKeyBeg: " + _testKeyBeg + delim);
		System.out.print("_testKeyEnd: " + _testKeyEnd + delim);
		System.out.print("_listKeyMaxSize: " + _listKeyMaxSize + delim);
		System.out.print("_putPolicy: " + _putPolicy.toString());
		System.out.println();
	}

	/**
	 * Matching ignores case, so "add" and "Add" both give ADD. Any other text raises the checked
	 * exception that readConfig turns into the ADD_OR_UDP fallback.
	 */
	public static PutPolicy fromStringToPutPolicy(String s) throws InvalidPropertiesFormatException {
		if (s.equalsIgnoreCase("ADD"))
			return PutPolicy.ADD;
		if (s.equalsIgnoreCase("UPDATE"))
			return PutPolicy.UPDATE;
		if (s.equalsIgnoreCase("ADD_OR_UDP"))
			return PutPolicy.ADD_OR_UDP;
		throw new InvalidPropertiesFormatException("unknown PutPolicy - " + s);
	}

	public static boolean isLogicTest() {
		return _logicTest;
	}

	public static boolean isBenchmarkTest() {
		return _benchmarkTest;
	}

	public static boolean isLoadTest() {
		return _loadTest;
	}

	public static int getNWorkers() {
		return _nworkers;
	}

	public static int getTestKeyBeg() {
		return _testKeyBeg;
	}

	/**
	 * Moves an odd start up by one. For example, 7 becomes 8 and 8 stays 8.
	 */
	public static int getTestKeyBegEven() {
		int kBeg = _testKeyBeg;
		if (kBeg % 2 == 1) {
			++kBeg;
		}
		return kBeg;
	}

	/**
	 * Moves an even start up by one. For example, 8 becomes 9 and 9 stays 9.
	 */
	public static int getTestKeyBegOdd() {
		int kBeg = _testKeyBeg;
		if (kBeg % 2 == 0) {
			++kBeg;
		}
		return kBeg;
	}

	public static int getTestKeyEnd() {
		return _testKeyEnd;
	}

	public static int getListKeyMaxSize() {
		return _listKeyMaxSize;
	}

	public static final int DEFAULT_ZSET = 1;

	public static String createKey(int key) {
		return String.valueOf(key);
	}

	public static TValue createValue(int key) {
		return createValue(key, DEFAULT_ZSET);
	}

	/**
	 * Every field is derived from key and zsetSize so a read-back value can be rebuilt and
	 * compared. For example, key 5 with zsetSize 3 gives name "name5zset3", birth 8 and image
	 * bytes 5, 6, 7; the byte cast wraps, so id 300 starts the image at 44. Keys at or past the
	 * configured end return null instead of a value.
	 */
	public static TValue createValue(int key, int zsetSize) {
		TValue value = new TValue();
		value.setId(key);
		value.setName("name" + value.id + "zset" + zsetSize);
		value.setDesc("desc" + value.id + "zset" + zsetSize);
		value.setBirth(value.id + zsetSize);
		byte[] zset = new byte[zsetSize];
		for (int i = 0; i < zsetSize; ++i) {
			zset[i] = (byte) (value.id + i);
		}
		value.setImage(zset);
		return (key >= _testKeyEnd ? null : value);
	}

	/**
	 * Two nulls are equal and a single null is not. Desc, birth and image compare their isSet
	 * flags as well as their contents, while id and name compare contents only.
	 */
	public static boolean equalValue(TValue v1, TValue v2) {
		if (v1 == null && v2 == null)
			return true;
		if (v1 == null || v2 == null)
			return false;
		if (!ZCmpHelper.equal(v1.getId(), v2.getId()))
			return false;
		if (!ZCmpHelper.equal(v1.getName(), v2.getName()))
			return false;
		if (!ZCmpHelper.equal(v1.isSetDesc(), v2.isSetDesc()))
			return false;
		if (!ZCmpHelper.equal(v1.getDesc(), v2.getDesc()))
			return false;
		if (!ZCmpHelper.equal(v1.isSetBirth(), v2.isSetBirth()))
			return false;
		if (!ZCmpHelper.equal(v1.getBirth(), v2.getBirth()))
			return false;
		if (!ZCmpHelper.equal(v1.isSetImage(), v2.isSetImage()))
			return false;
		if (!ZCmpHelper.equal(v1.bufferForImage(), v2.bufferForImage()))
			return false;
		return true;
	}

	public static int random_num() {
		Random r = new Random();
		int n = r.nextInt();
		n = (n >= 0 ? n : -n);
		return n;
	}

	/**
	 * The upper bound is exclusive. For example, (1, 4) yields 1, 2 or 3.
	 */
	public static int random_num(int from, int to) {
		AutoTest.Assert(from <= to, "from > to: " + String.valueOf(from) + ">" + String.valueOf(to));
		Random r = new Random();
		return r.nextInt(to - from) + from;
	}

	/**
	 * Each position is swapped with a randomly chosen index, and the swap is skipped when that
	 * index is the position itself. An empty vector never enters the loop, so the modulo by zero
	 * is never reached.
	 */
	public static void random_shuffle(TListKey v) {
		for (int sz = v.size(), i = 0; i < sz; ++i) {
			int rnd = (random_num() % sz);
			if (rnd == i)
				continue;
			String t = v.get(i);
			v.set(i, v.get(rnd));
			v.set(rnd, t);
		}
	}

	public static void random_shuffle(TListData v) {
		// Nothing
	}

	public static void make1ListData(int kBeg, int kEnd, int step, boolean DoShuffle, boolean sparse, TListData output) {
		make1ListData(kBeg, kEnd, step, DoShuffle, sparse, output, DEFAULT_ZSET);
	}

	/**
	 * Passing -1 for kBeg or kEnd substitutes the configured bound. With sparse set, each key is
	 * skipped on a coin flip. Keys at or above the configured end are stored with null values,
	 * because createValue returns null for them.
	 */
	public static void make1ListData(int kBeg, int kEnd, int step, boolean DoShuffle, boolean sparse, TListData output,
			int zsetSize) {
		if (kBeg == -1)
			kBeg = _testKeyBeg;
		if (kEnd == -1)
			kEnd = _testKeyEnd;
		AutoTest.Assert(kBeg <= kEnd);
		for (int k = kBeg; k < kEnd; k += step) {
			if (sparse && random_num() % 2 == 0)
				continue;
			output.put(createKey(k), createValue(k, zsetSize));
		}
		if (DoShuffle)
			random_shuffle(output);
	}

	/**
	 * Entries are taken from the map in iteration order, and each batch holds the next
	 * guessInnerSize of them. For example, 5 entries with a fixed size of 2 give batches of 2, 2
	 * and 1. Batches are appended to output without clearing what it already holds.
	 */
	public static void makeVectorListDataFromListData(TListData input, int ListDataSize, boolean RandomListDataSize,
			Vector<TListData> output) {
		int maxSize = input.size();
		int guessInnerSize = ListDataSize;
		Iterator<Map.Entry<String, TBase>> it = input.entrySet().iterator();
		for (int i = 0; i < maxSize;) {
			output.add(new TListData());
			TListData innerOut = output.lastElement();
			if (RandomListDataSize) {
				guessInnerSize = random_num(1, ListDataSize + 1);
			}
			// When RandomListDataSize is set, guessInnerSize is drawn from 1 to ListDataSize, so
			// each pass consumes at least one entry. With a fixed ListDataSize of 0 the outer loop
			// never ends.
			for (int minidx = Math.min(maxSize, i + guessInnerSize); i < minidx; ++i) {
				Map.Entry<String, TBase> e = it.next();
				innerOut.put(e.getKey(), e.getValue());
			}
		}
	}

	public static void makeVectorListData(int kBeg, int kEnd, int step, int ListDataSize, Vector<TListData> output) {
		makeVectorListData(kBeg, kEnd, step, ListDataSize, output, true, true, false, DEFAULT_ZSET);
	}

	public static void makeVectorListData(int kBeg, int kEnd, int step, int ListDataSize, Vector<TListData> output,
			int zsetSize) {
		makeVectorListData(kBeg, kEnd, step, ListDataSize, output, true, true, false, zsetSize);
	}

	/**
	 * Generates the whole range as one map first, then splits it into batches.
	 */
	public static void makeVectorListData(int kBeg, int kEnd, int step, int ListDataSize, Vector<TListData> output,
			boolean DoShuffle, boolean RandomListDataSize, boolean sparse, int zsetSize) {
		TListData inp = new TListData();
		make1ListData(kBeg, kEnd, step, DoShuffle, sparse, inp, zsetSize);
		makeVectorListDataFromListData(inp, ListDataSize, RandomListDataSize, output);
	}

	public static void make1ListKey(int kBeg, int kEnd, int step, TListKey output) {
		make1ListKey(kBeg, kEnd, step, output, true, false);
	}

	public static void make1ListKey(int kBeg, int kEnd, int step, TListKey output, boolean DoShuffle) {
		make1ListKey(kBeg, kEnd, step, output, DoShuffle, false);
	}

	/**
	 * Uses the same -1 sentinels as make1ListData. In sparse mode a key is kept when the random
	 * draw is odd.
	 */
	public static void make1ListKey(int kBeg, int kEnd, int step, TListKey output, boolean DoShuffle, boolean sparse) {
		if (kBeg == -1)
			kBeg = _testKeyBeg;
		if (kEnd == -1)
			kEnd = _testKeyEnd;
		AutoTest.Assert(kBeg <= kEnd);
		if (sparse)
			for (int k = kBeg; k < kEnd; k += step) {
				if (random_num() % 2 == 1)
					output.add(createKey(k));
			}
		else
			for (int k = kBeg; k < kEnd; k += step) {
				output.add(createKey(k));
			}
		if (DoShuffle)
			random_shuffle(output);
	}

	public static void make2ListKey(int kBeg, int kEnd, int step, TListKey output1, TListKey output2) {
		make2ListKey(kBeg, kEnd, step, output1, output2, true, false);
	}

	public static void make2ListKey(int kBeg, int kEnd, int step, TListKey output1, TListKey output2,
			boolean DoShuffle1) {
		make2ListKey(kBeg, kEnd, step, output1, output2, DoShuffle1, false);
	}

	/**
	 * Each key goes to exactly one of the two outputs on a coin flip, so together they partition
	 * the range. Each list can be shuffled separately.
	 */
	public static void make2ListKey(int kBeg, int kEnd, int step, TListKey output1, TListKey output2,
			boolean DoShuffle1, boolean DoShuffle2) {
		if (kBeg == -1)
			kBeg = _testKeyBeg;
		if (kEnd == -1)
			kEnd = _testKeyEnd;
		AutoTest.Assert(kBeg <= kEnd);
		for (int k = kBeg; k < kEnd; k += step) {
			if (random_num() % 2 == 1)
				output1.add(createKey(k));
			else
				output2.add(createKey(k));
		}
		if (DoShuffle1)
			random_shuffle(output1);
		if (DoShuffle2)
			random_shuffle(output2);
	}

	/**
	 * Keys are taken by index in order, and batch sizes follow the same rules as
	 * makeVectorListDataFromListData. For example, 7 keys with a fixed size of 3 give batches of
	 * 3, 3 and 1.
	 */
	public static void makeVectorListKeyFromListKey(TListKey input, int ListKeySize, boolean RandomListKeySize,
			Vector<TListKey> output) {
		int maxSize = input.size();
		int guessInnerSize = ListKeySize;
		for (int i = 0; i < maxSize;) {
			output.add(new TListKey());
			TListKey innerOut = output.lastElement();
			if (RandomListKeySize) {
				guessInnerSize = random_num(1, ListKeySize + 1);
			}
			// The same rule holds as for list data: a drawn size is at least 1, and a fixed
			// ListKeySize of 0 never advances i.
			for (int minidx = Math.min(maxSize, i + guessInnerSize); i < minidx; ++i) {
				innerOut.add(input.get(i));
			}
		}
	}

	public static void makeVectorListKey(int kBeg, int kEnd, int step, int ListKeySize, Vector<TListKey> output) {
		makeVectorListKey(kBeg, kEnd, step, ListKeySize, output, true, true, false);
	}

	public static void makeVectorListKey(int kBeg, int kEnd, int step, int ListKeySize, Vector<TListKey> output,
			boolean DoShuffle) {
		makeVectorListKey(kBeg, kEnd, step, ListKeySize, output, DoShuffle, true, false);
	}

	/**
	 * Defaults used by the shorter overloads: shuffle on, random batch size on, sparse off.
	 */
	public static void makeVectorListKey(int kBeg, int kEnd, int step, int ListKeySize, Vector<TListKey> output,
			boolean DoShuffle, boolean RandomListKeySize, boolean sparse) {
		TListKey inp = new TListKey();
		make1ListKey(kBeg, kEnd, step, inp, DoShuffle, sparse);
		makeVectorListKeyFromListKey(inp, ListKeySize, RandomListKeySize, output);
	}

	/**
	 * Interruption and other exceptions are printed, not propagated, so the sleep may end early.
	 */
	public static void sleep(long milisec) {
		try {
			Thread.sleep(milisec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putRange(Map<String, TBase> storage, ZiCache cache, int kBeg, int kEnd, int step) {
		putRange(storage, cache, kBeg, kEnd, step, cache.getExpTime(), false, false, null, _putPolicy, DEFAULT_ZSET);
	}

	public static void putRange(Map<String, TBase> storage, ZiCache cache, int kBeg, int kEnd, int step, int exptime) {
		putRange(storage, cache, kBeg, kEnd, step, exptime, false, false, null, _putPolicy, DEFAULT_ZSET);
	}

	/**
	 * When container is null a fresh local map is used. Otherwise the generated entries are added
	 * to the caller's map without clearing it, so entries already present there are written to the
	 * cache as well, and the caller can read the generated data afterwards.
	 */
	public static void putRange(Map<String, TBase> storage, ZiCache cache, int kBeg, int kEnd, int step, int exptime,
			boolean doShuffle, boolean doSparse, TListData container, PutPolicy policy, int zsetSize) {
		TListData cont = new TListData();
		if (container == null) {
			container = cont;
		}
		make1ListData(kBeg, kEnd, step, doShuffle, doSparse, container, zsetSize);
		putListData(storage, cache, container, policy);
	}

	/**
	 * Applies the put policy to the plain map. ADD inserts only absent keys, UPDATE replaces only
	 * present keys, and ADD_OR_UDP always writes. Any other policy value, or a null map, leaves
	 * the map untouched.
	 */
	public static void storagePut(Map<String, TBase> storage, String key, TBase value, PutPolicy policy) {
		if (storage == null) {
			return;
		}
		boolean containsKey = storage.containsKey(key);
		if (policy == PutPolicy.ADD && containsKey) {
			return;
		} else if (policy == PutPolicy.UPDATE && !containsKey) {
			return;
		} else if (policy != PutPolicy.ADD && policy != PutPolicy.ADD_OR_UDP && policy != PutPolicy.UPDATE) {
			return;
		}
		storage.put(key, value);
	}

	/**
	 * For each entry the map is updated before the cache, under the same policy.
	 */
	public static void putListData(Map<String, TBase> storage, ZiCache cache, TListData container, PutPolicy policy) {
		for (Map.Entry<String, TBase> e : container.entrySet()) {
			storagePut(storage, e.getKey(), e.getValue(), policy);
			cache.put(e.getKey(), e.getValue(), policy);
		}
	}

	public static String randKey() {
		return String.valueOf(random_num(_testKeyBeg, _testKeyEnd));
	}

	public static String randKey(int kBeg, int kEnd) {
		return String.valueOf(random_num(kBeg, kEnd));
	}

	/**
	 * The count is drawn from 0 up to one less than the smaller of the configured range width and
	 * the list-size cap. For example, range 0–1000 with a cap of 50 gives 0 to 49 keys. Keys are
	 * drawn independently, so duplicates can occur, and the vector is cleared first.
	 */
	public static void randListKey(Vector<String> keys) {
		int size = random_num(0, Math.min(_testKeyEnd - _testKeyBeg, _listKeyMaxSize));
		keys.clear();
		for (int i = 0; i < size; ++i) {
			keys.add(randKey());
		}
	}

	public static void randListKey(Vector<String> keys, int kBeg, int kEnd) {
		int size = random_num(0, kEnd - kBeg);
		keys.clear();
		for (int i = 0; i < size; ++i) {
			keys.add(randKey(kBeg, kEnd));
		}
	}

	/**
	 * Keys can repeat, and a repeat overwrites the earlier entry, so the map may end up smaller
	 * than the drawn count. Each value gets an image length from 0 to 99.
	 */
	public static void randListData(TListData container) {
		int size = random_num(0, Math.min(_testKeyEnd - _testKeyBeg, _listKeyMaxSize));
		container.clear();
		for (int i = 0; i < size; ++i) {
			int key = random_num(_testKeyBeg, _testKeyEnd);
			int zsetSize = random_num(0, 100);
			container.put(createKey(key), createValue(key, zsetSize));
		}
	}

	/**
	 * A draw of 0 gives ADD, 1 gives UPDATE, and anything else gives ADD_OR_UDP.
	 */
	public static PutPolicy randPutPolicy() {
		int key = random_num() % 3;
		if (key == 0) {
			return PutPolicy.ADD;
		} else if (key == 1) {
			return PutPolicy.UPDATE;
		}
		return PutPolicy.ADD_OR_UDP;
	}

	/**
	 * conk counts the branches in order, and the one whose position equals choice runs, after
	 * which break leaves the single-pass loop. One key is drawn up front for the single-key calls.
	 * The key list and the exptimes argument are built only when control falls past those
	 * single-key calls, and a coin flip passes exptimes as null or as an empty vector.
	 */
	public static void randTestR(ZiCache cache) {
		int choice = random_num() % 8;
		int conk = 0;
		String key = randKey();
		do { //get
			if (choice == conk++) {
				cache.get(key);
				break;
			} //getaLoad
			if (choice == conk++) {
				cache.getaLoad(key);
				break;
			} //getaLoadBg
			if (choice == conk++) {
				cache.getaLoadBg(key);
				break;
			} //loadBg
			if (choice == conk++) {
				cache.loadBg(key);
				break;
			} //exist
			if (choice == conk++) {
				boolean touch = random_num() % 2 == 0;
				cache.exist(key, touch);
				break;
			}
			Vector<String> keys = new Vector<String>();
			randListKey(keys);
			boolean exptimeNull = random_num() % 2 == 0;
			Vector<Long> exptimes = null;
			if (!exptimeNull) {
				exptimes = new Vector<Long>();
			}
			//multiGet
			if (choice == conk++) {
				cache.multiGet(exptimes, keys);
				break;
			} //multiGetaLoad
			if (choice == conk++) {
				cache.multiGetaLoad(exptimes, keys);
				break;
			} //multiGetaLoadBg
			if (choice == conk++) {
				cache.multiGetaLoadBg(exptimes, keys);
				break;
			} //multiLoadBg
			if (choice == conk++) {
				cache.multiLoadBg(keys);
				break;
			} //multiExist
			if (choice == conk++) {
				// A coin flip passes an empty vector or null as the first argument.
				boolean touch = random_num() % 2 == 0;
				if (touch) {
					cache.multiExist(new Vector<Long>(), keys);
				} else {
					cache.multiExist(null, keys);
				}
				break;
			}
		} while (false);
	}

	/**
	 * A draw from 0 to 99 is mapped to weighted operation codes. 0–34 gives put (35%), 35–54 gives
	 * remove, 55–74 gives pop, 75–89 gives multiPut, 90–94 gives multiRemove, 95–98 gives
	 * multiPop, and 99 gives code 6.
	 */
	public static void randTestW(ZiCache cache) {
		int choice = random_num() % 100;
		int  key = 0;
		if (choice < 35) {
			key = 0;
		} else if (choice < 35 + 20) {
			key = 1;
		} else if (choice < 35 + 20 + 20) {
			key = 2;
		} else if (choice < 35 + 20 + 20 + 15) {
			key = 3;
		} else if (choice < 35 + 20 + 20 + 15 + 5) {
			key = 4;
		} else if (choice < 35 + 20 + 20 + 15 + 5 + 4) {
			key = 5;
		} else {
			key = 6;
		}
		// One random key and value are prepared for every code, even the multi-key calls that
		// ignore them.
		int k = random_num(_testKeyBeg, _testKeyEnd);
		int zsetSize = random_num(0, 100);
		String skey = createKey(k);
		TValue tvalue = createValue(k, zsetSize);
		// For the multi-key writes, this coin flip passes null or a new empty vector as the first
		// argument.
		boolean exptimeNull = random_num() % 2 == 0;
		int exptime = random_num(20, 600);
		PutPolicy policy = randPutPolicy();
		int conk = 0;
		do { //put
			if (key == conk++) {
				cache.put(skey, tvalue, policy);
				break;
			} //remove
			if (key == conk++) {
				cache.remove(skey);
				break;
			} //pop
			if (key == conk++) {
				cache.pop(skey);
				break;
			} //multiPut
			if (key == conk++) {
				TListData container = new TListData();
				randListData(container);
				if (exptimeNull) {
					cache.multiPut(null, container, policy);
				} else {
					cache.multiPut(new Vector<Long>(), container, policy);
				}
				break;
			}
			// The key list is built only when the single-entry codes 0 to 3 did not match.
			Vector<String> keys = new Vector<String>();
			randListKey(keys);
			//multiRemove
			if (key == conk++) {
				if (exptimeNull) {
					cache.multiRemove(null, keys);
				} else {
					cache.multiRemove(new Vector<Long>(), keys);
				}
				break;
			} //multiPop
			if (key == conk++) {
				if (exptimeNull) {
					cache.multiPop(null, keys);
				} else {
					cache.multiPop(new Vector<Long>(), keys);
				}
				break;
			} //save
			if (key == conk++) {
				break;
			}
		} while (false);
	}
}
