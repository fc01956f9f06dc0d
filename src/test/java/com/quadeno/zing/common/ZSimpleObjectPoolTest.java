/*
 * Checks ZSimpleObjectPool through a StringBuilder pool whose constructor makes an empty builder
 * and whose build step clears it on each borrow. It covers reuse of returned objects, the borrow
 * and allocation counters, eviction when the idle list is full, a destructor that drops objects,
 * and how ZStringBuilderPool reuses builders by capacity.
 */
package com.quadeno.zing.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ZSimpleObjectPoolTest {

    private static ZSimpleObjectPool<StringBuilder> pool(int max, IZDestructor<StringBuilder> dtor) {
        return new ZSimpleObjectPool<StringBuilder>("test", max,
                new IZStructor<StringBuilder>() {
                    @Override
                    public StringBuilder ctor() {
                        return new StringBuilder();
                    }
                },
                new IZObjectBuilder<StringBuilder>() {
                    @Override
                    public StringBuilder build(StringBuilder o) {
                        o.setLength(0);
                        return o;
                    }
                }, dtor);
    }

    @Test
    public void returnedObjectIsBorrowedAgainRebuilt() {
        // With max 0, a return still succeeds and the object stays idle.
        ZSimpleObjectPool<StringBuilder> p = pool(0, null);
        StringBuilder sb = p.borrowObject();
        sb.append("used");
        assertEquals(ZSimpleObjectPool.ReturnResult.SUCCESS, p.returnObject(sb));
        assertEquals(1, p.getNumIdle());

        StringBuilder again = p.borrowObject();
        assertSame(sb, again);
        assertEquals(0, again.length());
        // The only idle object was just borrowed, and borrowObjectWoCtor does not construct, so it
        // returns null.
        assertNull(p.borrowObjectWoCtor());
        // One construction and two borrows: the second borrow reused sb instead of allocating.
        assertEquals(1, p.getStat().getNalloc());
        assertEquals(2, p.getStat().getNborrow());
    }

    @Test
    public void fullPoolEvictsAndNullDestructorDrops() {
        ZSimpleObjectPool<StringBuilder> p = pool(1, null);
        assertEquals(ZSimpleObjectPool.ReturnResult.SUCCESS, p.returnObject(new StringBuilder()));
        // With max 1 and one object already idle, the second return is refused as EVICT_UNUSED and
        // counted.
        assertEquals(ZSimpleObjectPool.ReturnResult.EVICT_UNUSED, p.returnObject(new StringBuilder()));
        assertEquals(1, p.getNumIdle());
        assertEquals(1, p.getStat().getNevictUnused());

        ZSimpleObjectPool<StringBuilder> dropping = pool(0, new IZDestructor<StringBuilder>() {
            @Override
            public StringBuilder dtor(StringBuilder o) {
                // Returning null for a non-empty builder makes the pool drop it as NULL_BY_DTOR
                // and count one destroy.
                return o.length() > 0 ? null : o;
            }
        });
        assertEquals(ZSimpleObjectPool.ReturnResult.NULL_BY_DTOR, dropping.returnObject(new StringBuilder("x")));
        assertEquals(0, dropping.getNumIdle());
        assertEquals(1, dropping.getStat().getNdestroy());
    }

    @Test
    public void stringBuilderPoolReusesBySizeClass() {
        ZStringBuilderPool p = new ZStringBuilderPool("test");
        StringBuilder sb = p.borrowObject(100);
        // A request for 100 gets a builder of capacity 128.
        assertEquals(128, sb.capacity());
        sb.append("abc");
        p.returnObject(sb);

        // 70 falls in the same 128 class, so sb comes back cleared; the next request for 100 finds
        // that class empty and allocates again, giving two allocations.
        assertSame(sb, p.borrowObject(70));
        assertEquals(0, sb.length());
        assertNotSame(sb, p.borrowObject(100));
        assertEquals(2, p.getStat().getNalloc());
    }
}
