/*
 * Mutable two-field holder with plain and monitor-guarded accessors and swapping of contents
 * between two pairs. A shared ZSimpleObjectPool of pairs is built from a constructor callback and
 * a destructor callback.
 */
package com.quadeno.zing.common;

public class ZPair<T1,T2>
{
    public static final ZSimpleObjectPool<ZPair> ObjectPool =
            new ZSimpleObjectPool<ZPair>(ZUtil.getClassSimpleName(ZPair.class),
            0,
            new IZStructor<ZPair>()
            {
                public ZPair ctor()
                {
                    return new ZPair();
                }
            }, null,
            new IZDestructor<ZPair>()
            {
                // Clears both fields and returns the same instance, so a pair handled by this
                // callback keeps no references to its old contents.
                public ZPair dtor(ZPair o)
                {
                    o.setFirst(null);
                    o.setSecond(null);
                    return o;
                }
            });

    protected T1 _first;
    protected T2 _second;

    public ZPair()
    {
    }

    public ZPair(T1 first, T2 second)
    {
        _first = first;
        _second = second;
    }

    public T1 getFirst()
    {
        return _first;
    }

    public void setFirst(T1 first)
    {
        _first = first;
    }

    public T2 getSecond()
    {
        return _second;
    }

    public void setSecond(T2 second)
    {
        _second = second;
    }

    /**
     * Exchanges both fields with no locking; callers provide any synchronization needed.
     */
    private void _swap(ZPair<T1,T2> other)
    {
        T1 tmp1 = _first;
        _first = other._first;
        other._first = tmp1;

        T2 tmp2 = _second;
        _second = other._second;
        other._second = tmp2;
    }

    public void swap(ZPair<T1,T2> other)
    {
        // Swapping with itself or with null does nothing.
        if (other == null || other == this) {
            return;
        }

        _swap(other);
    }

    public T1 synGetFirst()
    {
        // The plain getters and setters take no lock, so mixing them with these guarded forms
        // gives no ordering between threads.
        synchronized(this) {
            return getFirst();
        }        
    }

    public void synSetFirst(T1 first)
    {
        synchronized(this) {
            setFirst(first);
        }
    }

    public T2 synGetSecond()
    {
        synchronized(this) {
            return getSecond();
        }        
    }

    public void synSetSecond(T2 second)
    {
        synchronized(this) {
            setSecond(second);
        }
    }

    public void synSwap(ZPair<T1,T2> other)
    {
        if (other == null || other == this) {
            return;
        }

        // lock both pairs in hash-code order to avoid deadlock
        final int hc = hashCode();
        final int otherHc = other.hashCode();

        // The pair with the lower hash code is locked first, and both monitors are held across the
        // whole exchange.
        if (hc <= otherHc) {
            synchronized(this) {
                synchronized(other) {
                    _swap(other);
                }
            }
        } else {
            synchronized(other) {
                synchronized(this) {
                    _swap(other);
                }
            }
        }
    }
}
