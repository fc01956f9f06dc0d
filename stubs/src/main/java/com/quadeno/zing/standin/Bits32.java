package com.quadeno.zing.standin;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Part of the bitmap list stand-in (BitmapListStandIn): a set of unsigned 32-bit entries in
 * [0, 2^32 - 1), held in chunks of 2^16 by the entries' high 16 bits: a chunk is a bitmap of the low
 * 16 bits, or FULL, so that a complement stays small.
 * Byte form (getAsByteArray and the calls that take one): "BM32", then per chunk in order its high
 * 16 bits (2 bytes, big-endian), 0 for FULL or 1 followed by the 8192-byte bitmap. The empty buffer
 * is the empty set.
 */
final class Bits32 {

    private static final int CHUNK = 1 << 16;
    private static final int LAST = CHUNK - 1;
    private static final BitSet FULL = new BitSet(0);
    private static final byte[] MAGIC = {'B', 'M', '3', '2'};

    /** Not a byte form: too short or cut inside a chunk. */
    static final class InvalidData extends Exception {
    }

    /** Not a byte form: another header. */
    static final class NotMatched extends Exception {
    }

    private final TreeMap<Integer, BitSet> _c = new TreeMap<Integer, BitSet>();

    static Bits32 of(List<Integer> entries) {
        Bits32 b = new Bits32();
        if (entries != null) {
            for (Integer e : entries) {
                b.add(e);
            }
        }
        return b;
    }

    Bits32 copy() {
        Bits32 b = new Bits32();
        for (Map.Entry<Integer, BitSet> e : _c.entrySet()) {
            b._c.put(e.getKey(), e.getValue() == FULL ? FULL : (BitSet) e.getValue().clone());
        }
        return b;
    }

    /** The bitmap of a chunk, FULL made explicit. */
    private static BitSet bits(BitSet c, int high) {
        if (c != FULL) {
            return c;
        }
        BitSet b = new BitSet();
        b.set(0, high == LAST ? LAST : CHUNK);
        return b;
    }

    private static int size(int high) {
        return high == LAST ? LAST : CHUNK;
    }

    /** Stores a chunk, as FULL when it is, dropping it when empty. */
    private void putChunk(int high, BitSet b) {
        if (b.isEmpty()) {
            _c.remove(high);
        } else {
            _c.put(high, b.cardinality() == size(high) ? FULL : b);
        }
    }

    void add(int entry) {
        int high = entry >>> 16;
        if (high == LAST && (entry & LAST) == LAST) {
            return;
        }
        BitSet c = _c.get(high);
        if (c == null) {
            _c.put(high, c = new BitSet());
        }
        if (c != FULL) {
            c.set(entry & LAST);
        }
    }

    void remove(int entry) {
        int high = entry >>> 16;
        BitSet c = _c.get(high);
        if (c != null) {
            BitSet b = c == FULL ? bits(c, high) : c;
            b.clear(entry & LAST);
            if (b.isEmpty()) {
                _c.remove(high);
            } else {
                _c.put(high, b);
            }
        }
    }

    boolean contains(int entry) {
        BitSet c = _c.get(entry >>> 16);
        return c != null && (c == FULL ? entry != -1 : c.get(entry & LAST));
    }

    long count() {
        long n = 0;
        for (Map.Entry<Integer, BitSet> e : _c.entrySet()) {
            n += e.getValue() == FULL ? size(e.getKey()) : e.getValue().cardinality();
        }
        return n;
    }

    boolean isEmpty() {
        return _c.isEmpty();
    }

    static Bits32 fromBytes(ByteBuffer ba) throws InvalidData, NotMatched {
        ByteBuffer b = ba.duplicate();
        Bits32 s = new Bits32();
        if (b.remaining() == 0) {
            return s;
        }
        if (b.remaining() < MAGIC.length) {
            throw new InvalidData();
        }
        for (byte m : MAGIC) {
            if (b.get() != m) {
                throw new NotMatched();
            }
        }
        while (b.hasRemaining()) {
            if (b.remaining() < 3) {
                throw new InvalidData();
            }
            int high = b.getShort() & LAST;
            byte type = b.get();
            if (type == 0) {
                s._c.put(high, FULL);
            } else if (type == 1 && b.remaining() >= CHUNK / 8) {
                byte[] bytes = new byte[CHUNK / 8];
                b.get(bytes);
                s.putChunk(high, BitSet.valueOf(bytes));
            } else {
                throw new InvalidData();
            }
        }
        return s;
    }

    int byteSize() {
        if (_c.isEmpty()) {
            return 0;
        }
        int n = MAGIC.length;
        for (BitSet c : _c.values()) {
            n += c == FULL ? 3 : 3 + CHUNK / 8;
        }
        return n;
    }

    ByteBuffer toBytes() {
        ByteBuffer b = ByteBuffer.allocate(byteSize());
        if (!_c.isEmpty()) {
            b.put(MAGIC);
        }
        for (Map.Entry<Integer, BitSet> e : _c.entrySet()) {
            b.putShort((short) (int) e.getKey());
            if (e.getValue() == FULL) {
                b.put((byte) 0);
            } else {
                byte[] bytes = e.getValue().toByteArray();
                b.put((byte) 1).put(bytes).put(new byte[CHUNK / 8 - bytes.length]);
            }
        }
        b.flip();
        return b;
    }

    /**
     * Up to count entries in ascending (or, if reverse, descending) order, after skipping pos of
     * them, starting from the first entry not below (not above) from; from null starts at the end.
     */
    List<Integer> slice(Long from, long pos, int count, boolean reverse) {
        List<Integer> out = new ArrayList<Integer>();
        long skip = Math.max(0, pos);
        NavigableMap<Integer, BitSet> chunks = _c;
        if (from != null) {
            int high = (int) (from >>> 16);
            chunks = reverse ? _c.headMap(high, true) : _c.tailMap(high, true);
        }
        for (Map.Entry<Integer, BitSet> e : (reverse ? chunks.descendingMap() : chunks).entrySet()) {
            if (out.size() >= count) {
                break;
            }
            int high = e.getKey();
            BitSet b = bits(e.getValue(), high);
            int low = from == null || (from >>> 16) != high ? (reverse ? LAST : 0) : (int) (from & LAST);
            for (int i = reverse ? b.previousSetBit(low) : b.nextSetBit(low); i >= 0 && out.size() < count;
                    i = reverse ? b.previousSetBit(i - 1) : (i == LAST ? -1 : b.nextSetBit(i + 1))) {
                if (skip > 0) {
                    skip--;
                } else {
                    out.add((high << 16) | i);
                }
            }
        }
        return out;
    }

    List<Integer> entries() {
        return slice(null, 0, (int) Math.min(Integer.MAX_VALUE, count()), false);
    }

    enum Op {
        AND, OR, XOR, SUB
    }

    Bits32 not() {
        Bits32 r = new Bits32();
        for (int high = 0; high < CHUNK; high++) {
            BitSet c = _c.get(high);
            if (c == null) {
                r._c.put(high, FULL);
            } else if (c != FULL) {
                BitSet b = (BitSet) c.clone();
                b.flip(0, size(high));
                r.putChunk(high, b);
            }
        }
        return r;
    }

    static Bits32 op(Bits32 x, Bits32 y, Op op) {
        Bits32 r = new Bits32();
        TreeMap<Integer, BitSet> highs = new TreeMap<Integer, BitSet>(x._c);
        highs.putAll(y._c);
        for (int high : highs.keySet()) {
            BitSet a = x._c.get(high), b = y._c.get(high);
            BitSet out = a == null ? new BitSet() : (BitSet) bits(a, high).clone();
            BitSet other = b == null ? new BitSet(0) : bits(b, high);
            switch (op) {
                case AND: out.and(other); break;
                case OR: out.or(other); break;
                case XOR: out.xor(other); break;
                default: out.andNot(other); break;
            }
            r.putChunk(high, out);
        }
        return r;
    }
}
