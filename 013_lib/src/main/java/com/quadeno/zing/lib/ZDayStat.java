package com.quadeno.zing.lib;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ZDayStat {

    /**
     * 86400 counters, one per second of the day.
     */
    private int TSECOND = 60 * 60 * 24; // seconds in one day
    private AtomicLong[] _data = new AtomicLong[TSECOND];// one counter per second of the day

    public ZDayStat() {
        for (int i = 0; i < TSECOND; i++) {
            _data[i] = new AtomicLong();
        }
    }

    /**
     * Get data from a day
     *
     * @param pos: current seconds,
     * @return long
     */
    public long get(final int pos) {
        // pos equal to TSECOND passes this check and throws ArrayIndexOutOfBoundsException, since
        // the valid range is 0 to 86399; the same holds for every check below.
        if (pos < 0 || pos > TSECOND) {
            return -1;
        }
        return _data[pos].get();
    }

    /**
     * Set one position second in this data
     *
     * @param pos: current seconds,
     * @param value
     * @return
     */
    long set(final int pos, long value) {
        if (pos < 0 || pos > TSECOND) {
            return -1;
        }
        _data[pos].set(value);
        return value;
    }

    /**
     * Increase pos second in this data
     *
     * @param pos : current seconds
     * @return long: value
     */
    long inc(final int pos) {
        if (pos < 0 || pos > TSECOND) {
            return -1;
        }
        return _data[pos].incrementAndGet();
    }

    /**
     * Decrease pos second in this data
     *
     * @param pos: current seconds
     * @return value
     */
    long dec(final int pos) {
        if (pos < 0 || pos > TSECOND) {
            return -1;
        }

        return _data[pos].decrementAndGet();
    }

    /**
     * Add one value into current timestamp position (pos)
     *
     * @param pos: current seconds,
     * @param value
     * @return long: value after increment
     */
    long add(final int pos, long value) {
        if (pos < 0 || pos > TSECOND) {
            return -1;
        }
        return _data[pos].addAndGet(value);
    }

    /**
     * Subtraction
     *
     * @param pos
     * @param value
     * @return value after subtraction
     */
    long sub(final int pos, long value) {
        if (pos < 0 || pos > TSECOND) {
            return -1;
        }
        return _data[pos].addAndGet(-1 * value);
    }

    /**
     * Clear data store to empty
     */
    void clear() {
        for (int i = 0; i < TSECOND; i++) {
            _data[i].set(0);
        }
    }

    /**
     * Get maxi value from begin second to end second of the day (00:00:00 -> 23:59:59)
     *
     * @param from
     * @param to
     * @return
     */
    long maxDataFromDate(final int from, final int to) {
        if (from < 0 || from > TSECOND) {
            return -2;
        }
        if (to < 0 || to > TSECOND) {
            return -2;
        }
        long current_mv = 0;
        // Both ends are inclusive; with from greater than to the loop is skipped and the result is
        // 0.
        for (int i = from; i <= to; i++) {
            if (_data[i].get() > current_mv) {
                current_mv = _data[i].get();
            }
        }
        return current_mv;
    }

    /**
     * Get minimize value from begin second to end second of the day (00:00:00 -> 23:59:59)
     *
     * @param from
     * @param to
     * @return
     */
    long minDataFromDate(final int from, final int to) {
        if (from < 0 || from > TSECOND) {
            return -2;
        }
        if (to < 0 || to > TSECOND) {
            return -2;
        }
        // Returns Long.MAX_VALUE when the range is empty because from is greater than to.
        long current_mv = Long.MAX_VALUE;
        for (int i = from; i <= to; i++) {
            if (_data[i].get() < current_mv) {
                current_mv = _data[i].get();
            }
        }
        return current_mv;
    }

    /**
     * Get average value from begin second to end second of the day
     *
     * @param from
     * @param to
     * @return
     */
    float avgDataFromDate(final int from, final int to) {
        if (from < 0 || from > TSECOND) {
            return -2;
        }
        if (to < 0 || to > TSECOND) {
            return -2;
        }

        if (from == to) {
            return -2;
        }

        long total = 0;
        long count = 0;
        // Only positive seconds are summed, but the divisor is to - from + 1, not count; example:
        // 0..10 with values 5 and 5 gives 10/11.
        for (int i = from; i <= to; i++) {
            if (_data[i].get() > 0) {
                total += _data[i].get();
                ++count;
            }
        }
        return count > 0 ? (float) total / (to - from + 1) : 0;
    }

    /**
     * Get data from a range of seconds of the day (at most 3600 seconds)
     *
     * @param from
     * @param to
     * @param rpsData
     * @return
     */
    int getDataFromDate(int from, int to, List<Long> rpsData) {
        // The range is inclusive, so to - from + 1 values are added while the return value is to -
        // from.
        if (to - from == 0) {
            return -1;
        }
        if (from < 0 || from > TSECOND) {
            return -2;
        }
        if (to < 0 || to > TSECOND) {
            return -2;
        }
        if (to - from > 3600) {
            return -3;
        }
        for (int i = from; i <= to; i++) {
            rpsData.add(_data[i].get());
        }
        return to - from;
    }

    /**
     * Get seconds elapsed since midnight
     */
    static int getCurrentSecond() {
        Date current = new Date();
        // Uses the JVM's local time zone, so the index follows local midnight.
        return (current.getHours()) * 60 * 60 + (current.getMinutes()) * 60 + current.getSeconds();
    }
}
