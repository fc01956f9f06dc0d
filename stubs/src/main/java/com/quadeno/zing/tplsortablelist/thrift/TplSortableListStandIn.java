package com.quadeno.zing.tplsortablelist.thrift;

import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Stand-in for the tplsortablelist server, which can't be had here: serves TplSortableListService
 * (004_com/src/main/thrift/tplsortablelist.thrift) on 127.0.0.1, port -Dtplsortablelist.port
 * (default 9081, the host the wrapper's test main names), over the framed binary transport the
 * client pools use. Each key holds a list of entries in memory, kept sorted by s_ ascending, then
 * sample_ descending; equal entries keep the order they came in.
 * An entry is looked up by its id and the sort fields it carries: with both fields the sorted
 * list is searched by halves, otherwise it is walked.
 * It does the calls of the wrapper's test main and the base calls: put, get, exist, remove,
 * getCountEntries, getSlice, rgetSlice, hasEntry, putEntry, removeEntry, getSliceFrom,
 * rgetSliceFrom. Any other call answers a TApplicationException (UNKNOWN_METHOD).
 * Results follow ZErrorHelper: 0 or more is success, a failure is the negated ECode; the
 * asynchronous writes answer a request sequence number.
 */
public class TplSortableListStandIn {

    /** The order of a key's list. */
    public static final Comparator<TValueEntry> ORDER = Comparator
            .comparing((TValueEntry e) -> e.s_, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
            .thenComparing(e -> e.sample_, Comparator.nullsFirst(Comparator.<String>reverseOrder()));

    private final Map<String, List<TValueEntry>> _store = new HashMap<String, List<TValueEntry>>();
    private final AtomicLong _reqSeq = new AtomicLong();
    private TServer _server;
    private Thread _thread;

    public static void main(String[] args) throws Exception {
        TplSortableListStandIn standIn = new TplSortableListStandIn();
        System.out.println("tplsortablelist stand-in on 127.0.0.1:" + standIn.start(Integer.getInteger("tplsortablelist.port", 9081)));
        standIn._thread.join();
    }

    /**
     * Listens on 127.0.0.1:port (0 takes a free port) and serves on a daemon thread.
     * @return the port bound
     */
    public int start(int port) throws Exception {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
        _server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .transportFactory(new TFramedTransport.Factory(16 * 1024 * 1024))
                .processor(new TplSortableListService.Processor<TplSortableListService.Iface>(iface())));
        _thread = new Thread(_server::serve, "TplSortableListStandIn");
        _thread.setDaemon(true);
        _thread.start();
        return socket.getServerSocket().getLocalPort();
    }

    public void stop() {
        _server.stop();
    }

    /**
     * The service interface over this stand-in: each call goes to the public method of the same
     * name and parameters here.
     */
    public TplSortableListService.Iface iface() {
        return (TplSortableListService.Iface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TplSortableListService.Iface.class}, (proxy, m, args) -> {
                    Method own;
                    try {
                        own = TplSortableListStandIn.class.getMethod(m.getName(), m.getParameterTypes());
                    } catch (NoSuchMethodException ex) {
                        throw new TApplicationException(TApplicationException.UNKNOWN_METHOD, m.getName() + " is not served by the stand-in");
                    }
                    try {
                        return own.invoke(this, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                });
    }

    private static int fail(ECode code) {
        return -code.getValue();
    }

    private long nextSeq() {
        return _reqSeq.incrementAndGet();
    }

    /**
     * Index of the stored entry with probe's id whose sort fields equal those probe sets, or -1.
     */
    static int find(List<TValueEntry> list, TValueEntry probe) {
        if (probe.isSetS_() && probe.isSetSample_()) {
            int lo = 0;
            int hi = list.size();
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (ORDER.compare(list.get(mid), probe) < 0) {
                    lo = mid + 1;
                } else {
                    hi = mid;
                }
            }
            for (int i = lo; i < list.size() && ORDER.compare(list.get(i), probe) == 0; i++) {
                if (list.get(i).id == probe.id) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            TValueEntry e = list.get(i);
            if (e.id == probe.id && (!probe.isSetS_() || Objects.equals(e.s_, probe.s_))
                    && (!probe.isSetSample_() || Objects.equals(e.sample_, probe.sample_))) {
                return i;
            }
        }
        return -1;
    }

    /** Entries from index from (inclusive) up (step 1) or down (step -1), at most max of them. */
    private static TValueResult slice(List<TValueEntry> list, int from, int step, int max) {
        List<TValueEntry> out = new ArrayList<TValueEntry>();
        for (int i = from; i >= 0 && i < list.size() && out.size() < max; i += step) {
            out.add(list.get(i).deepCopy());
        }
        return new TValueResult(0).setValue(new TValue().setEntries(out));
    }

    private static List<TValueEntry> copy(List<TValueEntry> entries) {
        List<TValueEntry> ret = new ArrayList<TValueEntry>(entries == null ? 0 : entries.size());
        if (entries != null) {
            for (TValueEntry e : entries) {
                ret.add(e.deepCopy());
            }
        }
        return ret;
    }

    // ----- zcommon.ZBaseService
    public void ping() {
    }

    public String getIfSig() {
        return getClass().getSimpleName();
    }

    public TAppInfo getAppInfo() {
        return new TAppInfo().setWConnInfo(new TAppConnInfo());
    }

    public TAppConnInfo getAppConnInfo() {
        return new TAppConnInfo();
    }

    public TServiceState getServiceState() {
        return new TServiceState();
    }

    public long getReqSeq() {
        return _reqSeq.get();
    }

    public long getEnqueSeq() {
        return _reqSeq.get();
    }

    public long getDequeSeq() {
        return _reqSeq.get();
    }

    // ----- whole lists
    /** Stores the entries, sorted, under the policy. */
    public synchronized long put(OpHandle oh, String key, TValue tvalue, PutPolicy pp) {
        boolean exists = _store.containsKey(key);
        if (pp == PutPolicy.ADD && exists) {
            return fail(ECode.ALREADY_EXIST);
        }
        if (pp == PutPolicy.UPDATE && !exists) {
            return fail(ECode.NOT_EXIST);
        }
        List<TValueEntry> list = copy(tvalue.entries);
        list.sort(ORDER);
        _store.put(key, list);
        return nextSeq();
    }

    public synchronized TValueResult get(OpHandle oh, String key) {
        List<TValueEntry> list = _store.get(key);
        return list == null ? new TValueResult(fail(ECode.NOT_EXIST)) : new TValueResult(0).setValue(new TValue().setEntries(copy(list)));
    }

    public synchronized int exist(OpHandle oh, String key) {
        return _store.containsKey(key) ? 0 : fail(ECode.NOT_EXIST);
    }

    public synchronized long remove(OpHandle oh, String key) {
        _store.remove(key);
        return nextSeq();
    }

    public synchronized int getCountEntries(OpHandle oh, String key) {
        List<TValueEntry> list = _store.get(key);
        return list == null ? fail(ECode.NOT_EXIST) : list.size();
    }

    /** At most maxEntry entries from position fromPos, in list order. */
    public synchronized TValueResult getSlice(OpHandle oh, String key, int fromPos, int maxEntry) {
        List<TValueEntry> list = _store.get(key);
        return list == null ? new TValueResult(fail(ECode.NOT_EXIST)) : slice(list, Math.max(fromPos, 0), 1, maxEntry);
    }

    /** The same from the end: fromPos counts back from the last entry, and entries come last first. */
    public synchronized TValueResult rgetSlice(OpHandle oh, String key, int fromPos, int maxEntry) {
        List<TValueEntry> list = _store.get(key);
        return list == null ? new TValueResult(fail(ECode.NOT_EXIST)) : slice(list, list.size() - 1 - Math.max(fromPos, 0), -1, maxEntry);
    }

    // ----- entries
    public synchronized int hasEntry(OpHandle oh, String key, TValueEntry entry) {
        List<TValueEntry> list = _store.get(key);
        return list != null && find(list, entry) >= 0 ? 0 : fail(ECode.NOT_FOUND);
    }

    /**
     * Puts the entry in its sorted place; an entry with the same id is replaced. A missing key
     * starts an empty list.
     */
    public synchronized long putEntry(OpHandle oh, String key, TValueEntry entry, PutEntryOption option) {
        List<TValueEntry> list = _store.computeIfAbsent(key, k -> new ArrayList<TValueEntry>());
        int at = find(list, new TValueEntry(entry.id));
        if (at >= 0) {
            list.set(at, entry.deepCopy());
        } else {
            list.add(entry.deepCopy());
        }
        list.sort(ORDER);
        return nextSeq();
    }

    /** Removes the entry found as hasEntry finds it; an entry that is not there leaves the list as it is. */
    public synchronized long removeEntry(OpHandle oh, String key, TValueEntry entry, FindMed medFind) {
        List<TValueEntry> list = _store.get(key);
        int at = list == null ? -1 : find(list, entry);
        if (at >= 0) {
            list.remove(at);
        }
        return nextSeq();
    }

    /**
     * At most maxEntry entries from the found entry on, skipping afterEntry + 1 of them (-1 starts at
     * the entry itself). An entry that is not found answers the positive NOT_FOUND and no value.
     */
    public synchronized TValueResult getSliceFrom(OpHandle oh, String key, TValueEntry entry, int afterEntry, int maxEntry) {
        List<TValueEntry> list = _store.get(key);
        if (list == null) {
            return new TValueResult(fail(ECode.NOT_EXIST));
        }
        int at = find(list, entry);
        return at < 0 ? new TValueResult(ECode.NOT_FOUND.getValue()) : slice(list, at + 1 + afterEntry, 1, maxEntry);
    }

    /** The same walking back towards the head of the list. */
    public synchronized TValueResult rgetSliceFrom(OpHandle oh, String key, TValueEntry entry, int afterEntry, int maxEntry) {
        List<TValueEntry> list = _store.get(key);
        if (list == null) {
            return new TValueResult(fail(ECode.NOT_EXIST));
        }
        int at = find(list, entry);
        return at < 0 ? new TValueResult(ECode.NOT_FOUND.getValue()) : slice(list, at - 1 - afterEntry, -1, maxEntry);
    }
}
