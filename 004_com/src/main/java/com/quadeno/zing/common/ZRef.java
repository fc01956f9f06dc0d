/*
 * Holds one mutable value of type T and offers unsynchronized access plus synchronized get, set,
 * swap and two compare-and-swap variants that exchange values between two refs. The two-ref
 * operations lock both monitors in an order fixed by identity hash, so concurrent calls on the
 * same pair in either direction take them in the same order. A shared static pool recycles ZRef
 * instances and clears the value on return. Equality and hashing follow the held value, not the
 * ref.
 */
package com.quadeno.zing.common;

public class ZRef<T>
{
    /**
     * Shared pool of refs. Its destructor sets the value to null, so a pooled ref does not keep
     * its last value reachable.
     */
    public static final ZSimpleObjectPool<ZRef> ObjectPool = new ZSimpleObjectPool<ZRef>(ZUtil.getClassSimpleName(ZRef.class), 0, 
            new IZStructor<ZRef>(){
                @Override
                public ZRef ctor(){
                    return new ZRef();
                }                
    },null,new IZDestructor<ZRef>(){
                @Override
                public ZRef dtor(ZRef o) {
                    o.set(null);
                    return o;
                }                
    });
    
    public ZRef() {
    }

    public ZRef(T value_) {
        this._value = value_;
    }

    protected T _value;

    /**
     * Taken before both monitors only when two refs have equal identity hashes, because the hash
     * order cannot then decide which one to lock first.
     */
    private static final Object TIE_LOCK = new Object();

    public T get() {
        return _value;
    }

    public void set(T value_) {
        this._value = value_;
    }

    private void _swap(ZRef<T> other) {
        T tmp = _value;
        _value = other._value;
        other._value = tmp;
    }

    public void swap(ZRef<T> other) {
        // Swapping with null or with itself does nothing.
        if (other == null || other == this) {
            return;
        }
        this._swap(other);
    }

    /**
     * Returns false and leaves both refs untouched when both values are null or are the same
     * reference. In every other case, including exactly one null, the values are exchanged and
     * true is returned. Example: this holds a and other holds null; after the call this holds null
     * and other holds a.
     */
    private boolean _simpleCas(ZRef<T> other) {
        if (_value == null && other._value == null) {
            return false;
        }

        if (_value != null && other._value != null) {
            if (_value == other._value) {
                return false;
            }
            this._swap(other);
            return true;
        }
        this._swap(other);
        return true;
    }

    /**
     * Same as _simpleCas, except that two non-null values that are equal by equals() also count as
     * unchanged and are not swapped.
     */
    private boolean _cas(ZRef<T> other) {
        if (_value == null && other._value == null) {
            return false;
        }

        if (_value != null && other._value != null) {
            if (_value == other._value) {
                return false;
            }
            // Reached only when both values are non-null, so equals is never called on null here.
            if (_value.equals(other._value)) {
                return false;
            }
            this._swap(other);
            return true;
        }
        this._swap(other);
        return true;
    }

    public T synGet() {
        synchronized (this) {
            return this.get();
        }
    }

    public void synSet(T value_) {
        synchronized (this) {
            this.set(value_);
        }
    }

    /**
     * Both monitors are held during the swap, taken lower identity hash first. Equal identity
     * hashes take a shared tie lock first. Two callers on the same pair therefore lock in the
     * same order.
     */
    public void synSwap(ZRef<T> other) {
        if (other == null || other == this) {
            return;
        }
        int hc = System.identityHashCode(this);
        int otherHc = System.identityHashCode(other);
        if (hc == otherHc) {
            synchronized (TIE_LOCK) {
                synchronized (this) {
                    synchronized (other) {
                        this._swap(other);
                    }
                }
            }
        } else if (hc < otherHc) {
            synchronized (this) {
                synchronized (other) {                    
                    this._swap(other);
                }
            }
        } else {
            synchronized (other) {  
                synchronized (this) {
                    this._swap(other);
                }
            }
        }
    }

    public boolean synSimpleCas(ZRef<T> other) {
        // Null or self returns false without locking, which matches the no-swap result.
        if (other == null || other == this) {
            return false;
        }
        int hc = System.identityHashCode(this);
        int otherHc = System.identityHashCode(other);
        if (hc == otherHc) {
            synchronized (TIE_LOCK) {
                synchronized (this) {
                    synchronized (other) {
                        return this._simpleCas(other);
                    }
                }
            }
        } else if (hc < otherHc) {
            synchronized (this) {
                synchronized (other) {
                    return this._simpleCas(other);
                }
            }
        } else {
            synchronized (other) {
                synchronized (this) {
                    return this._simpleCas(other);
                }
            }
        }
    }

    public boolean synCas(ZRef<T> other) {
        if (other == null || other == this) {
            return false;
        }
        int hc = System.identityHashCode(this);
        int otherHc = System.identityHashCode(other);
        // Lock order as in synSwap.
        if (hc == otherHc) {
            synchronized (TIE_LOCK) {
                synchronized (this) {
                    synchronized (other) {
                        return this._cas(other);
                    }
                }
            }
        } else if (hc < otherHc) {
            synchronized (this) {
                synchronized (other) {
                    return this._cas(other);
                }
            }
        } else {
            synchronized (other) {
                synchronized (this) {
                    return this._cas(other);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which keeps hashing consistent with equals, since equals
        // treats two null values as equal.
        if (_value == null) {
            return 0;
        }
        return _value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain ZRef.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ZRef<T> other = (ZRef<T>) obj;
        if (this == other) {
            return true;
        }
        // Covers both values being null as well as both being the same reference.
        if (this._value == other._value) {
            return true;
        }
        if (this._value == null) {
            return false;
        }
        return this._value.equals(other._value);
    }

    @Override
    public String toString() {
        if (_value == null) {
            return "<null>";
        }
        return _value.toString();
    }
}
