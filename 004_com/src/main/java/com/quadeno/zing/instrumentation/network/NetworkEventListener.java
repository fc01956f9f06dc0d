/*
 * Takes socket, socket-channel, datagram-socket and datagram-channel events and fans each one out,
 * off the caller's thread, to every registered monitor of the matching kind. Each event method
 * wraps its arguments in a Runnable and enqueues it on one dispatcher loop. That loop drains the
 * queue and routes each job to one of eight single-thread executors, chosen by the hash of the
 * job's socket or channel. Monitors live in four copy-on-write sets, which add and remove change
 * while executor threads read them. initNetworkEventListener must run first: it builds the sets,
 * executors and dispatcher, registers the stats monitors and installs this singleton in
 * NetworkEventListenerWrapper.
 */
package com.quadeno.zing.instrumentation.network;

import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZThreadFactory;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.monitor.network.TCPConnectStats;
import com.quadeno.zing.stats.monitor.network.TCPListenStats;
import com.quadeno.zing.stats.monitor.network.UDPStats;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SocketChannel;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * network event listener.
 * a singleton class.
 */
public class NetworkEventListener implements ISocketMonitor, ISocketChannelMonitor, IDatagramSocketMonitor, IDatagramChannelMonitor
{
    // members
    private static final Logger _Logger = ZLogger.getLogger(NetworkEventListener.class);

    // singleton
    public static final NetworkEventListener Instance = new NetworkEventListener();

    // private members
    private Collection<ISocketMonitor> _socketMonitors;
    /**
     * Each of the four monitor sets stays null until init runs; a SocketChannel event reaches only
     * this set, never the Socket set.
     */
    private Collection<ISocketChannelMonitor> _socketChannelMonitors;
    private Collection<IDatagramSocketMonitor> _datagramSocketMonitors;
    private Collection<IDatagramChannelMonitor> _datagramChannelMonitors;
    /**
     * The dispatcher does no monitor work itself; it only moves queued jobs to executors, so a
     * slow monitor holds up its executor rather than the thread that reported the event.
     */
    protected ZLoopWorker _dispatcher;
    /**
     * Fixed array of single-thread executors; a job's slot is its hash modulo the array length, so
     * changing the length remaps every socket to a different executor.
     */
    protected ExecutorService[] _threadPools;

    /**
     * Leaves every field null, so the shared Instance cannot take add, remove or event calls until
     * initNetworkEventListener has called init.
     */
    private NetworkEventListener()
    {
    }

    /**
     * Creates the sets, the dispatcher and the executors, and starts the dispatcher last; being
     * private, it runs only through initNetworkEventListener.
     */
    private void init()
    {
        // Copy-on-write sets let add and remove run on any thread while executors iterate; each
        // loop walks a snapshot, and adding a monitor already present by equals changes nothing.
        _socketMonitors = new CopyOnWriteArraySet<ISocketMonitor>();
        _socketChannelMonitors = new CopyOnWriteArraySet<ISocketChannelMonitor>();
        _datagramSocketMonitors = new CopyOnWriteArraySet<IDatagramSocketMonitor>();
        _datagramChannelMonitors = new CopyOnWriteArraySet<IDatagramChannelMonitor>();

        _dispatcher = new ZLoopWorker("NetworkEventListenerDispatcher", 50, false, true)
        {
            @Override
            protected boolean runOne()
            {
                Runnable job = null;
                // Drains every job queued so far in one pass and stops when dequeue returns null.
                // For example, a job whose socket hashes to 19 goes to executor 19 % 8 = 3 every
                // time.
                while ((job = dequeue()) != null)
                {
                    // jobs hash by their socket/channel, so one socket's events always go to the same executor
                    NetworkEventListener.this._threadPools[job.hashCode() % NetworkEventListener.this._threadPools.length].execute(job);
                }
                return true;
            }
        };

        // Eight executors, each with one thread, so jobs routed to the same executor run one at a
        // time and in the order they were submitted.
        _threadPools = new ExecutorService[8];
        for (int i = 0; i < _threadPools.length; ++i)
        {
            // Each executor gets its own ZThreadFactory, all built with the same name.
            _threadPools[i] = Executors.newSingleThreadExecutor(new ZThreadFactory("NetworkEventExecutors"));
        }

        // Launched only after _threadPools is filled, because runOne indexes into that array as
        // soon as jobs arrive.
        ZLoopWorker.launch(_dispatcher);
    }

    /**
     * Call before anything else uses Instance. It runs init, registers the three stats singletons
     * under their monitor roles, then hands Instance to NetworkEventListenerWrapper.
     */
    public static void initNetworkEventListener()
    {
        Instance.init();

        // The cast picks which add overload, and so which monitor set, receives the stats object;
        // each stats singleton is added twice, once per role.
        Instance.add((ISocketMonitor) TCPListenStats.Instance);
        Instance.add((ISocketChannelMonitor) TCPListenStats.Instance);
        Instance.add((ISocketMonitor) TCPConnectStats.Instance);
        Instance.add((ISocketChannelMonitor) TCPConnectStats.Instance);
        Instance.add((IDatagramSocketMonitor) UDPStats.Instance);
        Instance.add((IDatagramChannelMonitor) UDPStats.Instance);

        // wrapper
        NetworkEventListenerWrapper.Instance.setEventListener(Instance, Instance, Instance, Instance);
    }

    /**
     * A new monitor is seen by every job whose loop starts after this call, including events
     * enqueued earlier but not yet run.
     */
    public void add(ISocketMonitor monitor)
    {
        _socketMonitors.add(monitor);
    }

    /**
     * Removing a monitor that is not in the set does nothing. A loop already running keeps its
     * snapshot and may still call the removed monitor for that event.
     */
    public void remove(ISocketMonitor monitor)
    {
        _socketMonitors.remove(monitor);
    }

    /**
     * Returns as soon as the job is queued; monitors see the accepted socket later, on the
     * executor picked by socket.hashCode().
     */
    @Override
    public void accepted(final Socket socket)
    {
        // The arguments are captured by the anonymous Runnable, so nothing about the socket is
        // read until the job runs.
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                // Each monitor gets its own try block, so an Exception from one is logged and the
                // rest still run; an Error is not caught and ends this job's loop.
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.accepted(socket);
                    }
                    catch (Exception ex)
                    {
                        // Logs an empty message with the stack trace, then moves on to the next
                        // monitor.
                        _Logger.error("", ex);
                    }
                }
            }

            // This hash serves only for routing. Because the same socket object always yields the
            // same value, its accepted, read, write and close jobs run in the order the dispatcher
            // submits them.
            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * timeout is forwarded to every monitor unchanged; the listener never interprets it.
     */
    @Override
    public void connect(final Socket socket, final SocketAddress remote, final int timeout)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.connect(socket, remote, timeout);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * Only the count is forwarded, so this overload carries no data bytes to monitors.
     */
    @Override
    public void read(final Socket socket, final int byteCount)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.read(socket, byteCount);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * b is captured by reference, not copied. Monitors read it on an executor thread after the job
     * is queued, so they see whatever b holds at that time; off and byteCount are not checked
     * here.
     */
    @Override
    public void read(final Socket socket, final byte[] b, final int off, final int byteCount)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.read(socket, b, off, byteCount);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * b is a plain int passed through as given, so unlike the array overloads there is no shared
     * buffer whose contents can change before monitors run.
     */
    @Override
    public void write(final Socket socket, final int b)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.write(socket, b);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * Same deferred, uncopied view of b as the array read: monitors see the array as it is when
     * the job runs.
     */
    @Override
    public void write(final Socket socket, final byte[] b, final int off, final int byteCount)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.write(socket, b, off, byteCount);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * Routed by the same socket hash as the earlier events, so monitors get close after every
     * earlier event the dispatcher submitted for this socket.
     */
    @Override
    public void close(final Socket socket)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketMonitor monitor : _socketMonitors)
                {
                    try
                    {
                        monitor.close(socket);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return socket.hashCode();
            }
        });
    }

    /**
     * Channel monitors form a separate set from Socket monitors, so a class watching both must be
     * added through both overloads.
     */
    public void add(ISocketChannelMonitor monitor)
    {
        _socketChannelMonitors.add(monitor);
    }

    public void remove(ISocketChannelMonitor monitor)
    {
        _socketChannelMonitors.remove(monitor);
    }

    /**
     * Keyed by sc.hashCode(), not by the channel's Socket, so events reported for a channel and
     * for its Socket object have no order between them.
     */
    @Override
    public void accepted(final SocketChannel sc)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.accepted(sc);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * Unlike the Socket connect, a channel connect carries no timeout; only the remote address is
     * forwarded.
     */
    @Override
    public void connect(final SocketChannel sc, final SocketAddress remote)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.connect(sc, remote);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * bb is shared, not copied: when monitors run, its position and limit may have moved, while
     * nread is the count fixed at call time.
     */
    @Override
    public void read(final SocketChannel sc, final ByteBuffer bb, final int nread)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.read(sc, bb, nread);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * The buffer array, offset and length are forwarded as given; nread is a long, matching the
     * count that a scattering read returns.
     */
    @Override
    public void read(final SocketChannel sc, final ByteBuffer[] bbs, final int offset, final int length, final long nread)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.read(sc, bbs, offset, length, nread);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * data stays a live reference, so monitors see the buffer's state when the job runs, paired
     * with the nwrite value fixed at this call.
     */
    @Override
    public void write(final SocketChannel sc, final ByteBuffer data, final int nwrite)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.write(sc, data, nwrite);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * Gathering-write counterpart of the array read, with the same long count and the same
     * uncopied buffers.
     */
    @Override
    public void write(final SocketChannel sc, final ByteBuffer[] data, final int offset, final int length, final long nwrite)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.write(sc, data, offset, length, nwrite);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * Shares the sc hash with this channel's earlier events, so close reaches monitors after them
     * on the same executor.
     */
    @Override
    public void close(final SocketChannel sc)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (ISocketChannelMonitor monitor : _socketChannelMonitors)
                {
                    try
                    {
                        monitor.close(sc);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return sc.hashCode();
            }
        });
    }

    /**
     * Datagram-socket monitors are kept apart from the datagram-channel set; a UDP monitor needs
     * both adds to see both APIs.
     */
    public void add(IDatagramSocketMonitor monitor)
    {
        _datagramSocketMonitors.add(monitor);
    }

    public void remove(IDatagramSocketMonitor monitor)
    {
        _datagramSocketMonitors.remove(monitor);
    }

    /**
     * Only the socket is forwarded; monitors that want the bound address must read it from ds when
     * the job runs.
     */
    @Override
    public void bind(final DatagramSocket ds)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramSocketMonitor monitor : _datagramSocketMonitors)
                {
                    try
                    {
                        monitor.bind(ds);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return ds.hashCode();
            }
        });
    }

    /**
     * dp is captured, not copied, so monitors read its data, length and address as they stand when
     * the job runs, which may differ from the packet's state at this call.
     */
    @Override
    public void receive(final DatagramSocket ds, final DatagramPacket dp)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramSocketMonitor monitor : _datagramSocketMonitors)
                {
                    try
                    {
                        monitor.receive(ds, dp);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return ds.hashCode();
            }
        });
    }

    /**
     * Same deferred, uncopied view of dp as receive; all jobs for ds keep their submission order
     * on one executor.
     */
    @Override
    public void send(final DatagramSocket ds, final DatagramPacket dp)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramSocketMonitor monitor : _datagramSocketMonitors)
                {
                    try
                    {
                        monitor.send(ds, dp);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return ds.hashCode();
            }
        });
    }

    /**
     * Follows earlier jobs for ds on the same executor, because every DatagramSocket job is keyed
     * by ds.hashCode().
     */
    @Override
    public void close(final DatagramSocket ds)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramSocketMonitor monitor : _datagramSocketMonitors)
                {
                    try
                    {
                        monitor.close(ds);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return ds.hashCode();
            }
        });
    }

    /**
     * Registers for DatagramChannel events only; its effect follows the same snapshot rule as the
     * other add methods.
     */
    public void add(IDatagramChannelMonitor monitor)
    {
        _datagramChannelMonitors.add(monitor);
    }

    public void remove(IDatagramChannelMonitor monitor)
    {
        _datagramChannelMonitors.remove(monitor);
    }

    /**
     * Only the channel and remote address travel with the job; no timeout is involved for datagram
     * channels.
     */
    @Override
    public void connect(final DatagramChannel dc, final SocketAddress remote)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.connect(dc, remote);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * bb is a live buffer reference and nread is fixed at call time, so the two can disagree if
     * the buffer is reused first.
     */
    @Override
    public void read(final DatagramChannel dc, final ByteBuffer bb, final int nread)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.read(dc, bb, nread);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Scattering-read form: the array and its offset and length pass through unchecked, with a
     * long count.
     */
    @Override
    public void read(final DatagramChannel dc, final ByteBuffer[] bbs, final int offset, final int length, final long nread)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.read(dc, bbs, offset, length, nread);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Same deferred buffer view as the channel read: monitors see bb as it is when the job runs.
     */
    @Override
    public void write(final DatagramChannel dc, final ByteBuffer bb, final int nwrite)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.write(dc, bb, nwrite);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Gathering-write form for datagram channels; its order relative to other dc events comes only
     * from the shared hash.
     */
    @Override
    public void write(final DatagramChannel dc, final ByteBuffer[] bbs, final int offset, final int length, final long nwrite)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.write(dc, bbs, offset, length, nwrite);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Carries no address; it is ordered after earlier jobs for dc only because they share dc's
     * hash.
     */
    @Override
    public void disconnect(final DatagramChannel dc)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.disconnect(dc);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Unlike the DatagramSocket bind, the local address is captured here and forwarded with dc.
     */
    @Override
    public void bind(final DatagramChannel dc, final SocketAddress local)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.bind(dc, local);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * remote and nread are fixed at call time, while data remains a live buffer reference read
     * when the job runs.
     */
    @Override
    public void receive(final DatagramChannel dc, final ByteBuffer data, final SocketAddress remote, final int nread)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.receive(dc, data, remote, nread);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Mirrors receive: a live data buffer, plus a remote address and count fixed when this method
     * is called.
     */
    @Override
    public void send(final DatagramChannel dc, final ByteBuffer data, final SocketAddress remote, final int nwrite)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.send(dc, data, remote, nwrite);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                return dc.hashCode();
            }
        });
    }

    /**
     * Keyed by dc.hashCode() like every DatagramChannel event, so close follows this channel's
     * earlier jobs on its executor.
     */
    @Override
    public void close(final DatagramChannel dc)
    {
        _dispatcher.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                for (IDatagramChannelMonitor monitor : _datagramChannelMonitors)
                {
                    try
                    {
                        monitor.close(dc);
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("", ex);
                    }
                }
            }

            @Override
            public int hashCode()
            {
                // Must match the hash used by dc's other jobs; a different key could send close to
                // a different executor, ahead of pending events.
                return dc.hashCode();
            }
        });
    }
}
