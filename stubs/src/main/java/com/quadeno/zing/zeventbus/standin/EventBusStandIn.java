/*
 * Stands in for the event-bus server (an outside server that can't be had here), in memory, on
 * 127.0.0.1. Notifiers (zeventbus.Notifier) send events through EventBusNotifyService (framed
 * binary Thrift) on one or more notify ports. Watchers (zeventbus.Watcher, SysWatcher) connect to the
 * watcher port and speak their own TCP protocol (zeventbus.message): a registration answered with
 * the events granted (every event asked for; any source and auth are taken), then packages of at
 * most neventsPerPackage events, the next one sent once the watcher acks the last; pings.
 * Watchers that register under one instance name form a group: each event goes once to every group
 * that asked for its name, to one of the group's connections (a group without multiWatcher keeps
 * only its newest connection). Events not acked when a connection drops go back to the group; a
 * group without persistEvent is dropped with its last connection, and its pending events go to the
 * connected system watchers as lost events. Event ids count from 1; notify answers the id.
 * Run: java -cp ... com.quadeno.zing.zeventbus.standin.EventBusStandIn WATCHER_PORT NOTIFY_PORT...
 */
package com.quadeno.zing.zeventbus.standin;

import com.quadeno.zing.zeventbus.message.Message;
import com.quadeno.zing.zeventbus.message.MessageError;
import com.quadeno.zing.zeventbus.message.MessagePing;
import com.quadeno.zing.zeventbus.message.MessageSysWatResData;
import com.quadeno.zing.zeventbus.message.MessageWatReqAck;
import com.quadeno.zing.zeventbus.message.MessageWatReqReg;
import com.quadeno.zing.zeventbus.message.MessageWatResDatas;
import com.quadeno.zing.zeventbus.message.MessageWatResReg;
import com.quadeno.zing.zeventbus.message.ZBufferWrapper;
import com.quadeno.zing.zeventbus.thrift.EBSource;
import com.quadeno.zing.zeventbus.thrift.ECode;
import com.quadeno.zing.zeventbus.thrift.EventBusNotifyService;
import com.quadeno.zing.zeventbus.thrift.TEventEntry;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public class EventBusStandIn implements EventBusNotifyService.Iface {

    /** Seconds between pings to each watcher (the watchers' read timeout is 60 s by default). */
    public static final int PingPeriodSecs = 20;

    private final Object _lock = new Object();
    private final AtomicLong _lastEventId = new AtomicLong(0);
    private final Map<String, Group> _groups = new HashMap<String, Group>();
    private final List<Conn> _sysWatchers = new ArrayList<Conn>();
    private final List<TServer> _notifyServers = new ArrayList<TServer>();
    private final ScheduledExecutorService _timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "evbus-stand-in-timer");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket _watcherSocket;
    private Thread _accepter;
    private volatile boolean _stopped;

    private static final class Event {
        final long id;
        final String name;
        final byte[] data;
        final int priority;

        Event(long id, String name, byte[] data, int priority) {
            this.id = id;
            this.name = name;
            this.data = data;
            this.priority = priority;
        }

        MessageWatResDatas.EventEntry toEntry() {
            MessageWatResDatas.EventEntry e = new MessageWatResDatas.EventEntry();
            e.eventId = id;
            e.eventName = name;
            e.eventData = ByteBuffer.wrap(data);
            return e;
        }
    }

    private static final class Group {
        final String instanceName;
        List<String> events;
        boolean persist;
        boolean shared;
        final LinkedList<Event> queue = new LinkedList<Event>();
        final List<Conn> conns = new ArrayList<Conn>();

        Group(String instanceName) {
            this.instanceName = instanceName;
        }

        /** The latest registration's settings stand for the whole group. */
        void set(MessageWatReqReg reg) {
            events = reg.getEventsRecv();
            persist = reg.getPersistEvent() != 0;
            shared = reg.getMultiWatcher() != 0;
        }

        /** Higher priorities go first; equal ones keep their order. */
        void add(Event ev) {
            int i = queue.size();
            while (i > 0 && queue.get(i - 1).priority < ev.priority) {
                --i;
            }
            queue.add(i, ev);
        }
    }

    private final class Conn {
        final Socket socket;
        Group group;
        int neventsPerPackage = 1;
        List<Event> inFlight = new ArrayList<Event>();

        Conn(Socket socket) {
            this.socket = socket;
        }

        boolean send(byte[] frame) {
            if (frame == null) {
                return false;
            }
            try {
                synchronized (this) {
                    socket.getOutputStream().write(frame);
                }
                return true;
            } catch (IOException ex) {
                close();
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ex) {
                // already closed
            }
        }

        void serve() {
            try {
                MessageWatReqReg reg = new MessageWatReqReg();
                byte[] frame = readFrame(socket.getInputStream());
                if (frame == null || !reg.deserialize(frame)) {
                    send(new ErrorMessage(-ECode.INVALID_HDR.getValue(), "a registration is expected").serialize());
                    return;
                }
                if (!register(this, reg)) {
                    return;
                }
                while ((frame = readFrame(socket.getInputStream())) != null) {
                    if (frame.length > 4 && frame[4] == Message.WAT_REQ_ACK) {
                        MessageWatReqAck ack = new MessageWatReqAck();
                        if (!ack.deserialize(frame)) {
                            break;
                        }
                        acked(this, ack.getEventIds());
                    } else if (frame.length <= 4 || frame[4] != Message.PONG) {
                        send(new ErrorMessage(-ECode.UNSUPPORTED.getValue(), "unexpected message").serialize());
                        break;
                    }
                }
            } catch (IOException ex) {
                // the connection is gone
            } finally {
                close();
                unregister(this);
            }
        }
    }

    private static final class RegResponse extends MessageWatResReg {
        RegResponse(int errorCode, String errorMessage, List<String> eventsRecv) {
            _errorCode = errorCode;
            _errorMessage = errorMessage;
            _eventsRecv = eventsRecv;
        }
    }

    private static final class DataResponse extends MessageWatResDatas {
        DataResponse(List<Event> events) {
            _eventEntries = new ArrayList<EventEntry>(events.size());
            for (Event ev : events) {
                _eventEntries.add(ev.toEntry());
            }
        }
    }

    private static final class LostEvent extends MessageSysWatResData {
        LostEvent(String instanceName, Event ev) {
            _instanceName = instanceName;
            _eventEntry = ev.toEntry();
        }
    }

    private static final class ErrorMessage extends MessageError {
        ErrorMessage(int errorCode, String errorMessage) {
            _errorCode = errorCode;
            _errorMessage = errorMessage;
        }
    }

    /** A whole frame (size prefix included), or null at the end of the stream or on a bad size. */
    static byte[] readFrame(InputStream in) throws IOException {
        byte[] head = new byte[4];
        if (!readFully(in, head, 0, 4)) {
            return null;
        }
        Integer size = new ZBufferWrapper(head).readI32();
        if (size < 4 || size > 10485760) {
            return null;
        }
        byte[] frame = Arrays.copyOf(head, size);
        return readFully(in, frame, 4, size - 4) ? frame : null;
    }

    private static boolean readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            int n = in.read(b, off, len);
            if (n <= 0) {
                return false;
            }
            off += n;
            len -= n;
        }
        return true;
    }

    //------------------------------------------------------------------ servers
    /**
     * Listens for watchers on 127.0.0.1:port (0: a free one); returns the port.
     */
    public int startWatcherPort(int port) throws IOException {
        _watcherSocket = new ServerSocket();
        _watcherSocket.setReuseAddress(true);
        _watcherSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        _accepter = new Thread(() -> {
            while (!_stopped) {
                try {
                    Conn conn = new Conn(_watcherSocket.accept());
                    Thread t = new Thread(conn::serve, "evbus-stand-in-watcher");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException ex) {
                    // closed by stop()
                }
            }
        }, "evbus-stand-in-accept");
        _accepter.setDaemon(true);
        _accepter.start();
        _timer.scheduleAtFixedRate(this::pingWatchers, PingPeriodSecs, PingPeriodSecs, TimeUnit.SECONDS);
        return _watcherSocket.getLocalPort();
    }

    /**
     * Serves EventBusNotifyService on 127.0.0.1:port, framed binary like the notifiers' default.
     */
    public void startNotifyPort(int port) throws TTransportException, InterruptedException {
        TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).minWorkerThreads(2)
                .transportFactory(new TFramedTransport.Factory())
                .processor(new EventBusNotifyService.Processor<EventBusStandIn>(this)));
        Thread thread = new Thread(server::serve, "evbus-stand-in-notify");
        thread.setDaemon(true);
        thread.start();
        for (int i = 0; i < 500 && !server.isServing(); i++) {
            Thread.sleep(10);
        }
        _notifyServers.add(server);
    }

    /** Stops every port and drops every connection; the events held are lost. */
    public void stop() {
        _stopped = true;
        _timer.shutdownNow();
        for (TServer server : _notifyServers) {
            server.stop();
        }
        try {
            if (_watcherSocket != null) {
                _watcherSocket.close();
                // the port is free only once the accepting thread has left accept()
                _accepter.join(2000);
            }
        } catch (IOException | InterruptedException ex) {
            // already closed
        }
        synchronized (_lock) {
            for (Group g : _groups.values()) {
                for (Conn c : g.conns) {
                    c.close();
                }
            }
            for (Conn c : _sysWatchers) {
                c.close();
            }
        }
    }

    //------------------------------------------------------------------ watchers
    private boolean register(Conn conn, MessageWatReqReg reg) {
        synchronized (_lock) {
            if (_stopped) {
                return false;
            }
            List<String> granted = new ArrayList<String>(reg.getEventsRecv());
            if (!conn.send(new RegResponse(0, "", granted).serialize())) {
                return false;
            }
            conn.neventsPerPackage = reg.getNEventsPerPackage();
            if (reg.getSysWatcher() != 0) {
                _sysWatchers.add(conn);
                return true;
            }
            Group g = _groups.get(reg.getInstanceName());
            if (g == null) {
                g = new Group(reg.getInstanceName());
                _groups.put(g.instanceName, g);
            }
            g.set(reg);
            if (!g.shared) {
                for (Conn c : g.conns) {
                    c.close();
                }
            }
            conn.group = g;
            g.conns.add(conn);
            dispatch(g);
            return true;
        }
    }

    private void unregister(Conn conn) {
        synchronized (_lock) {
            _sysWatchers.remove(conn);
            Group g = conn.group;
            if (g == null || !g.conns.remove(conn)) {
                return;
            }
            g.queue.addAll(0, conn.inFlight);
            conn.inFlight = new ArrayList<Event>();
            if (g.conns.isEmpty() && !g.persist && _groups.get(g.instanceName) == g) {
                _groups.remove(g.instanceName);
                for (Event ev : g.queue) {
                    for (Conn sys : _sysWatchers) {
                        sys.send(new LostEvent(g.instanceName, ev).serialize());
                    }
                }
            } else {
                dispatch(g);
            }
        }
    }

    private void acked(Conn conn, List<Long> eventIds) {
        synchronized (_lock) {
            Iterator<Event> it = conn.inFlight.iterator();
            while (it.hasNext()) {
                if (eventIds.contains(it.next().id)) {
                    it.remove();
                }
            }
            if (conn.group != null) {
                dispatch(conn.group);
            }
        }
    }

    /** Sends the next package to each connection of the group that has nothing left to ack. */
    private void dispatch(Group g) {
        for (Conn c : new ArrayList<Conn>(g.conns)) {
            if (g.queue.isEmpty()) {
                return;
            }
            if (!c.inFlight.isEmpty()) {
                continue;
            }
            while (!g.queue.isEmpty() && c.inFlight.size() < c.neventsPerPackage) {
                c.inFlight.add(g.queue.removeFirst());
            }
            if (!c.send(new DataResponse(c.inFlight).serialize())) {
                g.queue.addAll(0, c.inFlight);
                c.inFlight = new ArrayList<Event>();
            }
        }
    }

    private void pingWatchers() {
        synchronized (_lock) {
            for (Group g : _groups.values()) {
                for (Conn c : g.conns) {
                    c.send(new MessagePing().serialize());
                }
            }
            for (Conn c : _sysWatchers) {
                c.send(new MessagePing().serialize());
            }
        }
    }

    //------------------------------------------------------------------ notifications
    private long publish(String eventName, ByteBuffer eventData, int priority) {
        if (eventName == null || eventName.isEmpty()) {
            return -ECode.INVALID_PARAM.getValue();
        }
        byte[] data = new byte[eventData == null ? 0 : eventData.remaining()];
        if (eventData != null) {
            eventData.duplicate().get(data);
        }
        synchronized (_lock) {
            Event ev = new Event(_lastEventId.incrementAndGet(), eventName, data, priority);
            for (Group g : _groups.values()) {
                if (g.events.contains(eventName)) {
                    g.add(ev);
                    dispatch(g);
                }
            }
            return ev.id;
        }
    }

    private long publishAll(List<TEventEntry> entries, int priority) {
        long ret = 0;
        for (TEventEntry e : entries) {
            ret = publish(e.getEventName(), e.bufferForEventData(), priority);
            if (ret < 0) {
                return ret;
            }
        }
        return ret;
    }

    private long publishSame(String eventName, List<ByteBuffer> listEventData, int priority) {
        long ret = 0;
        for (ByteBuffer data : listEventData) {
            ret = publish(eventName, data, priority);
            if (ret < 0) {
                return ret;
            }
        }
        return ret;
    }

    private long later(long delay, Runnable job) {
        if (delay < 0) {
            return -ECode.INVALID_PARAM.getValue();
        }
        _timer.schedule(job, delay, TimeUnit.MILLISECONDS);
        return 0;
    }

    @Override
    public void ping() {
    }

    @Override
    public long notify(EBSource src, TEventEntry eventEntry) {
        return publish(eventEntry.getEventName(), eventEntry.bufferForEventData(), 0);
    }

    @Override
    public long notifySchedule(EBSource src, TEventEntry eventEntry, long delay) {
        return later(delay, () -> notify(src, eventEntry));
    }

    @Override
    public long notifyPriority(EBSource src, TEventEntry eventEntry, int priority) {
        return publish(eventEntry.getEventName(), eventEntry.bufferForEventData(), priority);
    }

    @Override
    public long multiNotify(EBSource src, List<TEventEntry> eventEntries) {
        return publishAll(eventEntries, 0);
    }

    @Override
    public long multiNotifySchedule(EBSource src, List<TEventEntry> eventEntries, long delay) {
        return later(delay, () -> multiNotify(src, eventEntries));
    }

    @Override
    public long multiNotifyPriority(EBSource src, List<TEventEntry> eventEntries, int priority) {
        return publishAll(eventEntries, priority);
    }

    @Override
    public long multiNotifySameEvent(EBSource src, String eventName, List<ByteBuffer> listEventData) {
        return publishSame(eventName, listEventData, 0);
    }

    @Override
    public long multiNotifySameEventSchedule(EBSource src, String eventName, List<ByteBuffer> listEventData, long delay) {
        return later(delay, () -> multiNotifySameEvent(src, eventName, listEventData));
    }

    @Override
    public long multiNotifySameEventPriority(EBSource src, String eventName, List<ByteBuffer> listEventData, int priority) {
        return publishSame(eventName, listEventData, priority);
    }

    @Override
    public void ow_notify(EBSource src, TEventEntry eventEntry) {
        notify(src, eventEntry);
    }

    @Override
    public void ow_notifySchedule(EBSource src, TEventEntry eventEntry, long delay) {
        notifySchedule(src, eventEntry, delay);
    }

    @Override
    public void ow_notifyPriority(EBSource src, TEventEntry eventEntry, int priority) {
        notifyPriority(src, eventEntry, priority);
    }

    @Override
    public void ow_multiNotify(EBSource src, List<TEventEntry> eventEntries) {
        multiNotify(src, eventEntries);
    }

    @Override
    public void ow_multiNotifySchedule(EBSource src, List<TEventEntry> eventEntries, long delay) {
        multiNotifySchedule(src, eventEntries, delay);
    }

    @Override
    public void ow_multiNotifyPriority(EBSource src, List<TEventEntry> eventEntries, int priority) {
        multiNotifyPriority(src, eventEntries, priority);
    }

    @Override
    public void ow_multiNotifySameEvent(EBSource src, String eventName, List<ByteBuffer> listEventData) {
        multiNotifySameEvent(src, eventName, listEventData);
    }

    @Override
    public void ow_multiNotifySameEventSchedule(EBSource src, String eventName, List<ByteBuffer> listEventData, long delay) {
        multiNotifySameEventSchedule(src, eventName, listEventData, delay);
    }

    @Override
    public void ow_multiNotifySameEventPriority(EBSource src, String eventName, List<ByteBuffer> listEventData, int priority) {
        multiNotifySameEventPriority(src, eventName, listEventData, priority);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: EventBusStandIn WATCHER_PORT NOTIFY_PORT...");
            System.exit(2);
        }
        EventBusStandIn bus = new EventBusStandIn();
        bus.startWatcherPort(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            bus.startNotifyPort(Integer.parseInt(args[i]));
        }
        System.out.println("event bus stand-in: watchers on 127.0.0.1:" + args[0] + ", notifications on "
                + String.join(",", Arrays.copyOfRange(args, 1, args.length)));
        Thread.currentThread().join();
    }
}
