/*
 * Tracks per-function request counts and execution times by second of the day, and renders them as
 * a fixed-width text table. addCurrentRequest bumps a function's running total, clears every
 * function's per-second data when the day of the month changes, then records the hit and the
 * execution time in the slot for the current second. printStat and the *FromDate helpers read
 * those slots back for the last five seconds and for a 60-second window. All state lives in the
 * stats array, indexed by function id, together with currentDay.
 */
package com.quadeno.zing.lib;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ZStat {
	/**
	 * One function's counters: a running total that is never reset by the day rollover, plus
	 * per-second hit counts and execution times kept in ZDayStat slots indexed by second of the
	 * day.
	 */
	static class StatItem {
		public AtomicLong _totalHits = new AtomicLong();
		public ZDayStat __hitInSecond = new ZDayStat();
		public ZDayStat __timeExecutedInSecond = new ZDayStat();
		
		public void clearSecondsData() {
			__hitInSecond.clear();
			__timeExecutedInSecond.clear();
		}
		public void clearTotalHits() {
			_totalHits.set(0);
		}
		
	}
	
	/**
	 * Number of tracked function ids, so valid ids run from 0 to FCOUNT-1.
	 */
	private int FCOUNT = 0;
	private StatItem[] stats;
	/**
	 * Starts at 0, but Date.getDate returns 1 to 31, so the first recorded request always triggers
	 * a clear.
	 */
	private int currentDay;
	
	
	/**
	 * Every slot is allocated up front so that lookups by fid never find null.
	 */
	public ZStat(int fcount) {
		FCOUNT = fcount;
		stats = new StatItem[FCOUNT];		
		for(int i=0; i<FCOUNT; i++) {
			stats[i] = new StatItem();
		}
	}
	
	public void addCurrentRequest(int fid, long execTime) {
		// An fid at or above FCOUNT is ignored without any error.
		if( fid < FCOUNT ) {
			stats[fid]._totalHits.incrementAndGet();
			// getDate is the day of the month, so a change means a new day; every function's
			// per-second slots are cleared so that yesterday's values at the same second do not
			// mix with today's.
			int _cd = new Date().getDate();
			if( _cd != currentDay ) {
				currentDay = _cd; 
				for(int i=0; i<FCOUNT; i++) {
					stats[i].clearSecondsData();
				}
			}
		
			// For example, 01:02:03 maps to slot 3723.
			int second = getCurrentSecond();
			stats[fid].__hitInSecond.inc(second);
			// Hits are counted with inc, while the execution time is stored with set for the same
			// second.
			stats[fid].__timeExecutedInSecond.set(second, execTime);
		}
	}
	
	public String printDateTime(long val) {
		return "";
	}

	/**
	 * methodMaps needs at least FCOUNT entries, and entry i labels function i.
	 */
	public String printStat(String[] methodMaps) {
		int second = getCurrentSecond();
		StringBuilder output = new StringBuilder();
		output.append("----------------------------------------------------------------------------------------------------------------------------------------------------\n");
		output.append("Method" +
		              "\t\t  Total Request" +
		              "\t Last RPS/ Last Exe Time" +
		              "\t\tMax RPS" +
		              "      Min RPS" +
		              "      Avg RPS" +
		              "      Max ExeT" +
		              "      Min ExeT" +
		              "      Avg ExeT" + "\n");
		output.append("----------------------------------------------------------------------------------------------------------------------------------------------------\n");
		
		for(int i=0; i<FCOUNT; i++ ) {
			output.append(padRight(methodMaps[i], 19));
			output.append(padRight(String.format("%,d", stats[i]._totalHits.get()), 14));
			
			// Shows the five completed seconds before the current one, so at second 10 it reads
			// slots 9 down to 5; in the first five seconds of the day these columns are left out.
			if( second > 5 ) {
				StringBuilder lastRPS = new StringBuilder();
				lastRPS.append(String.format("%,d", stats[i].__hitInSecond.get(second-1))).append(" ");
				lastRPS.append(String.format("%,d", stats[i].__hitInSecond.get(second-2))).append(" ");
				lastRPS.append(String.format("%,d", stats[i].__hitInSecond.get(second-3))).append(" ");
				lastRPS.append(String.format("%,d", stats[i].__hitInSecond.get(second-4))).append(" ");
				lastRPS.append(String.format("%,d", stats[i].__hitInSecond.get(second-5)));
				output.append(padRight(lastRPS.toString(), 39));
			}
			// Uses the window from second-60 to second, and is skipped during the first minute of
			// the day.
			if( second > 60 ) {
				output.append(padRight(String.format("%s", maxRpsFromDate(i, second-60, second)), 13));
				output.append(padRight(String.format("%s", minRpsFromDate(i, second-60, second)), 13));
				output.append(padRight(String.format("%.3f", avgRpsFromDate(i, second-60, second)), 13));
				output.append(padRight(String.format("%s", maxExeTFromDate(i, second-60, second)), 14));
				output.append(padRight(String.format("%s", minExeTFromDate(i, second-60, second)), 14));
				output.append(padRight(String.format("%.3f", avgExeTFromDate(i, second-60, second)), 10));
			}
			output.append("\n");
			
			// Puts the matching execution times on a second row, tab-indented under the last-RPS
			// column.
			if( second > 5) {
				StringBuilder lastExeT = new StringBuilder();
				lastExeT.append(String.format("%,d", stats[i].__timeExecutedInSecond.get(second-1))).append(" ");
				lastExeT.append(String.format("%,d", stats[i].__timeExecutedInSecond.get(second-2))).append(" ");
				lastExeT.append(String.format("%,d", stats[i].__timeExecutedInSecond.get(second-3))).append(" ");
				lastExeT.append(String.format("%,d", stats[i].__timeExecutedInSecond.get(second-4))).append(" ");
				lastExeT.append(String.format("%,d", stats[i].__timeExecutedInSecond.get(second-5)));
				output.append("\t\t\t\t ").append(lastExeT.toString());
			}
			
			output.append("\n");
		}
		
		
		return output.toString();
	}
	
	/**
	 * An out-of-range fid returns -1; otherwise the ZDayStat result is narrowed to int.
	 */
	public int maxRpsFromDate(int fid, int from, int to) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return (int) stats[fid].__hitInSecond.maxDataFromDate(from, to);
	}
	
	public int minRpsFromDate(int fid, int from, int to) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return (int) stats[fid].__hitInSecond.minDataFromDate(from, to);
	}
	
	public float avgRpsFromDate(int fid, int from, int to) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return stats[fid].__hitInSecond.avgDataFromDate(from, to);
	}
	
	public int maxExeTFromDate(int fid, int from, int to) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return (int) stats[fid].__timeExecutedInSecond.maxDataFromDate(from, to);
	}
	
	public int minExeTFromDate(int fid, int from, int to) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return (int) stats[fid].__timeExecutedInSecond.minDataFromDate(from, to);
	}
	
	public float avgExeTFromDate(int fid, int from, int to) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return stats[fid].__timeExecutedInSecond.avgDataFromDate(from, to);
	}
	
	/**
	 * Fills rpsData through ZDayStat and passes on its return value, or returns -1 for a bad fid.
	 */
	public int getRpsDataFromDate(int fid, int from, int to, List<Long> rpsData) {
		if( fid < 0 || fid >= FCOUNT ) {
			return -1;
		}
		return stats[fid].__hitInSecond.getDataFromDate(from, to, rpsData);
	}

	/**
	 * Local time as a second of the day, from 0 to 86399.
	 */
	private static int getCurrentSecond() {
		Date current = new Date();
		return current.getHours()*60*60 + current.getMinutes()*60 + current.getSeconds();
	}
	
	/**
	 * Left-justifies to width n without truncating; for example, padRight("ab", 4) gives "ab  ".
	 */
	public static String padRight(String s, int n) {
	     return String.format("%1$-" + n + "s", s);
	}

	public static String padLeft(String s, int n) {
	     return String.format("%1$" + n + "s", s);
	}  
 
	
}
