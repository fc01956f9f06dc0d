/*
 * Two-part keys whose equality, hash and order all come from both values, so one type works in
 * HashMap and TreeMap alike. compareElement can order mixed or non-Comparable types, and Two
 * compares the first values, then the second. The shared ObjectPool lets lookups reuse a key
 * through set instead of allocating a new one.
 */
package com.quadeno.zing.common;

import java.util.Objects;

/**
 * Keys made of several values, usable in hash and sorted maps.
 */
public class CompositeKey {

    /**
     * Nulls sort first; Comparable values compare naturally, others by class name then by their
     * string form.
     */
    @SuppressWarnings("unchecked")
    static int compareElement(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        // The same class is required so that a Comparable is never handed a foreign type, which
        // would throw ClassCastException; Integer 1 against Long 1 falls to the class-name rule,
        // and "java.lang.Integer" sorts first.
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable) o1).compareTo(o2);
        }
        int ret = o1.getClass().getName().compareTo(o2.getClass().getName());
        if (ret != 0) {
            return ret;
        }
        return String.valueOf(o1).compareTo(String.valueOf(o2));
    }

    public static class Two<A, B> implements Comparable<Two<A, B>> {

        /**
         * Shared pool of keys for lookups; returned keys keep their values until set again.
         */
        public static final ZSimpleObjectPool<Two> ObjectPool = new ZSimpleObjectPool<Two>(
                "CompositeKeyTwoPool", 0,
                new IZStructor<Two>() {
                    @Override
                    public Two ctor() {
                        return new Two();
                    }
                });

        protected A _first;
        protected B _second;

        public Two() {
        }

        public Two(A first, B second) {
            _first = first;
            _second = second;
        }

        /**
         * Reuses this key for a new pair; a key already inside a map must not be changed this way,
         * since its hash would no longer match its bucket.
         */
        public Two<A, B> set(A first, B second) {
            _first = first;
            _second = second;
            return this;
        }

        public A getFirst() {
            return _first;
        }

        public B getSecond() {
            return _second;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Two)) {
                return false;
            }
            Two o = (Two) obj;
            return Objects.equals(_first, o._first) && Objects.equals(_second, o._second);
        }

        @Override
        public int hashCode() {
            // Matches equals, since both parts feed the hash; null parts hash to 0, so (null,
            // null) hashes to 0.
            return 31 * Objects.hashCode(_first) + Objects.hashCode(_second);
        }

        @Override
        public int compareTo(Two<A, B> o) {
            int ret = compareElement(_first, o._first);
            if (ret != 0) {
                return ret;
            }
            return compareElement(_second, o._second);
        }

        @Override
        public String toString() {
            return "(" + _first + ", " + _second + ")";
        }
    }
}
