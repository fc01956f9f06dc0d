/*
 * Tests CommittableMap's tracking of pending changes against maps kept by its handlers. Mirror
 * applies each commit's deletes and then its changes to a TreeMap. Keys records every flushed key
 * with its value. The random test drives puts, pops, removes and clears with periodic commits,
 * then requires the mirror to equal what a flush reports. The second test traces how loaded
 * entries, failed puts and delete/add sequences merge into one commit, and how a flush drops what
 * is pending.
 */
package com.quadeno.zing.storage;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

import com.quadeno.zing.common.PutPolicy;

public class CommittableMapTest
{
    /** Applies each commit to a plain map, as the commit handlers of the programs do. */
    static class Mirror extends CommittableMap.CommitEventHandler<Integer, String>
    {
        final Map<Integer, String> map = new TreeMap<Integer, String>();
        /**
         * Arguments of the last commit; the second test asserts they are null when a commit has
         * nothing of that kind pending.
         */
        Map<Integer, String> lastChanges;
        Set<Integer> lastDeletes;

        @Override
        protected void onCommit(Object args, Map<Integer, String> changes, Set<Integer> deletes)
        {
            lastChanges = changes;
            lastDeletes = deletes;
            // Deletes are applied before changes, so a key that is deleted and re-added ends up
            // with its new value. A deleted key must already be in the mirror, otherwise the
            // assert fails.
            if (deletes != null)
            {
                for (Integer key : deletes)
                {
                    assertNotNull("deleted key " + key + " was never committed", map.remove(key));
                }
            }
            if (changes != null)
            {
                map.putAll(changes);
            }
        }
    }

    static class Keys extends CommittableMap.FlushEventHandler<Integer, String>
    {
        final Map<Integer, String> all = new HashMap<Integer, String>();

        @Override
        protected void onFlush(Object args, Set<Integer> keys)
        {
            for (Integer key : keys)
            {
                // Stores each flushed key with the value that the handler's get returns for it.
                all.put(key, get(key));
            }
        }
    }

    @Test
    public void commitsKeepAPlainMapEqual()
    {
        CommittableMap<Integer, String> cm = new CommittableMap<Integer, String>();
        Mirror mirror = new Mirror();
        // The fixed seed 7 makes the 20000-step sequence the same on every run.
        Random rnd = new Random(7);
        for (int i = 1; i <= 20000; ++i)
        {
            // There are 200 keys; actions 0-59 put (60%), 60-79 pop (20%), 80-98 remove (19%), and
            // 99 clears (1%).
            int key = rnd.nextInt(200);
            int action = rnd.nextInt(100);
            if (action < 60)
            {
                // findByValue receives 1, 2 or 3, so puts vary their policy at random.
                cm.put(key, "v" + i, PutPolicy.findByValue(1 + rnd.nextInt(3)));
            }
            else if (action < 80)
            {
                cm.pop(key);
            }
            else if (action < 99)
            {
                cm.remove(key);
            }
            else
            {
                cm.clear();
            }
            // Commits every 97 steps, so each batch holds many operations on the same keys; the
            // commit after the loop applies the rest.
            if (i % 97 == 0)
            {
                cm.commit(mirror, null);
            }
        }
        cm.commit(mirror, null);
        Keys keys = new Keys();
        cm.flush(keys, null);
        // After the final commit, the flush must report exactly the keys and values the mirror
        // built from the commits alone.
        assertEquals(mirror.map, keys.all);
        assertEquals(cm.size(), mirror.map.size());
    }

    @Test
    public void pendingChangesMergeAndFlushDropsThem()
    {
        CommittableMap<Integer, String> cm = new CommittableMap<Integer, String>();
        // Entries put inside the load handler form the baseline and are not pending changes.
        cm.load(new CommittableMap.LoadEventHandler<Integer, String>()
        {
            @Override
            protected void onLoad(Object args)
            {
                put(0, "loaded", PutPolicy.ADD);
                put(5, "loaded", PutPolicy.ADD);
            }
        }, null);
        Mirror mirror = new Mirror();
        // The mirror is seeded by hand because the first commit does not report the loaded
        // entries.
        mirror.map.put(0, "loaded");
        mirror.map.put(5, "loaded");
        cm.commit(mirror, null);
        assertNull("loaded entries are not pending", mirror.lastChanges);
        assertNull(mirror.lastDeletes);

        // ADD on an existing key and UPDATE on an absent key both return false and leave the
        // stored value as it was.
        assertFalse(cm.put(0, "other", PutPolicy.ADD));
        assertFalse(cm.put(9, "absent", PutPolicy.UPDATE));
        assertEquals("loaded", cm.get(0));
        cm.put(1, "added", PutPolicy.ADD);
        cm.remove(1);                          // added then deleted: nothing to write
        cm.remove(0);
        cm.put(0, "again", PutPolicy.ADD);     // deleted then added: an update
        cm.remove(5);
        cm.commit(mirror, null);
        // Key 1 appears in neither set; key 0 comes back as a change, not a delete; key 5 is
        // deleted.
        assertEquals("{0=again}", mirror.lastChanges.toString());
        assertEquals("[5]", mirror.lastDeletes.toString());

        // The flush reports every live entry, including the uncommitted key 2, and the commit
        // after it finds nothing pending.
        cm.put(2, "x", PutPolicy.ADD_OR_UDP);
        Keys keys = new Keys();
        cm.flush(keys, null);
        assertEquals("{0=again, 2=x}", new TreeMap<Integer, String>(keys.all).toString());
        cm.commit(mirror, null);
        assertNull("flush drops pending changes", mirror.lastChanges);
    }
}
