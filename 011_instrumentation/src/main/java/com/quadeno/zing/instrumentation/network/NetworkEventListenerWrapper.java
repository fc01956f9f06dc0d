/*
 * Fans socket and channel events out to listeners through one shared object that implements all
 * four monitor interfaces. Instrumented code calls Instance, and each method checks whether the
 * matching delegate field is set and, if so, forwards the call with its arguments unchanged.
 * Delegates are installed together by setEventListener, and until then every event is dropped,
 * apart from the two accepted methods, which always make their ZUtil call first.
 */
package com.quadeno.zing.instrumentation.network;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SocketChannel;

import sun.nio.ch.ZUtil;

public class NetworkEventListenerWrapper implements ISocketMonitor, ISocketChannelMonitor, IDatagramSocketMonitor, IDatagramChannelMonitor {

    /**
     * Single shared instance; the constructor is private, so every caller reaches the same
     * delegates through this field.
     */
    public static final NetworkEventListenerWrapper Instance = new NetworkEventListenerWrapper();
    /**
     * The four delegates are null until setEventListener succeeds, and are then set together; no
     * method here clears them.
     */
    ISocketMonitor _sm;
    ISocketChannelMonitor _scm;
    IDatagramSocketMonitor _dsm;
    IDatagramChannelMonitor _dcm;

    private NetworkEventListenerWrapper() {
    }

    /**
     * Installs all four delegates at once and returns true, but only if none is null and no
     * delegates are installed yet; _sm alone is tested because the four are always set together. A
     * second call, or one with any null argument, returns false and leaves the current delegates
     * in place.
     */
    public synchronized boolean setEventListener(ISocketMonitor sm, ISocketChannelMonitor scm, IDatagramSocketMonitor dsm, IDatagramChannelMonitor dcm) {
        if (sm != null && scm != null && dsm != null && dcm != null && _sm == null) {
            _sm = sm;
            _scm = scm;
            _dsm = dsm;
            _dcm = dcm;
            return true;
        }
        return false;
    }

    @Override
    public void accepted(Socket s) {
        // This ZUtil call with the name acceptedByServer and true runs before the null check, so
        // it happens even when no listener is installed.
        ZUtil.SetInstanceBooleanField(Socket.class, s, "acceptedByServer", true);
        if(_sm != null)
            _sm.accepted(s);
    }

    /**
     * Like the other Socket methods below, forwards to _sm only when it is set, so events seen
     * before setEventListener are lost.
     */
    @Override
    public void connect(Socket s, SocketAddress remote, int timeout) {
        if (_sm != null) {
            _sm.connect(s, remote, timeout);
        }
    }

    @Override
    public void read(Socket s, int data) {
        if (_sm != null) {
            _sm.read(s, data);
        }
    }

    @Override
    public void read(Socket s, byte[] data, int off, int len) {
        if (_sm != null) {
            _sm.read(s, data, off, len);
        }
    }

    @Override
    public void write(Socket s, int data) {
        if (_sm != null) {
            _sm.write(s, data);
        }
    }

    @Override
    public void write(Socket s, byte[] data, int off, int len) {
        if (_sm != null) {
            _sm.write(s, data, off, len);
        }
    }

    @Override
    public void close(Socket s) {
        if (_sm != null) {
            _sm.close(s);
        }
    }

    @Override
    public void accepted(SocketChannel sc) {
        // As with the Socket variant, this ZUtil call comes before the null check and runs whether
        // or not a listener is set.
        ZUtil.SetInstanceBooleanFieldOfSocketChannelImpl(sc, "acceptedByServer", true);
        if(_scm != null)
            _scm.accepted(sc);
    }

    @Override
    public void connect(SocketChannel sc, SocketAddress remote) {
        if (_scm != null) {
            _scm.connect(sc, remote);
        }
    }

    /**
     * The SocketChannel methods forward to _scm under the same null check; the array forms pass
     * pos, len and the long count through untouched.
     */
    @Override
    public void read(SocketChannel sc, ByteBuffer bb, int nread) {
        if (_scm != null) {
            _scm.read(sc, bb, nread);
        }
    }

    @Override
    public void read(SocketChannel sc, ByteBuffer[] bbs, int pos, int len, long nread) {
        if (_scm != null) {
            _scm.read(sc, bbs, pos, len, nread);
        }
    }

    @Override
    public void write(SocketChannel sc, ByteBuffer bb, int nwrite) {
        if (_scm != null) {
            _scm.write(sc, bb, nwrite);
        }
    }

    @Override
    public void write(SocketChannel sc, ByteBuffer[] bbs, int pos, int len, long nwrite) {
        if (_scm != null) {
            _scm.write(sc, bbs, pos, len, nwrite);
        }
    }

    @Override
    public void close(SocketChannel sc) {
        if (_scm != null) {
            _scm.close(sc);
        }
    }

    /**
     * DatagramSocket events go to _dsm, and only once it is installed.
     */
    @Override
    public void bind(DatagramSocket ds) {
        if (_dsm != null) {
            _dsm.bind(ds);
        }
    }

    @Override
    public void receive(DatagramSocket ds, DatagramPacket dp) {
        if (_dsm != null) {
            _dsm.receive(ds, dp);
        }
    }

    @Override
    public void send(DatagramSocket ds, DatagramPacket dp) {
        if (_dsm != null) {
            _dsm.send(ds, dp);
        }
    }

    @Override
    public void close(DatagramSocket ds) {
        if (_dsm != null) {
            _dsm.close(ds);
        }
    }

    /**
     * DatagramChannel events go to _dcm the same way; no method here reads or alters the buffers
     * or addresses it passes on.
     */
    @Override
    public void connect(DatagramChannel dc, SocketAddress remote) {
        if (_dcm != null) {
            _dcm.connect(dc, remote);
        }
    }

    @Override
    public void read(DatagramChannel dc, ByteBuffer bb, int nread) {
        if (_dcm != null) {
            _dcm.read(dc, bb, nread);
        }
    }

    @Override
    public void read(DatagramChannel dc, ByteBuffer[] bbs, int pos, int len, long nread) {
        if (_dcm != null) {
            _dcm.read(dc, bbs, pos, len, nread);
        }
    }

    @Override
    public void write(DatagramChannel dc, ByteBuffer bb, int nwrite) {
        if (_dcm != null) {
            _dcm.write(dc, bb, nwrite);
        }
    }

    @Override
    public void write(DatagramChannel dc, ByteBuffer[] bbs, int pos, int len, long nwrite) {
        if (_dcm != null) {
            _dcm.write(dc, bbs, pos, len, nwrite);
        }
    }

    @Override
    public void disconnect(DatagramChannel dc) {
        if (_dcm != null) {
            _dcm.disconnect(dc);
        }
    }

    @Override
    public void bind(DatagramChannel dc, SocketAddress local) {
        if (_dcm != null) {
            _dcm.bind(dc, local);
        }
    }

    @Override
    public void receive(DatagramChannel dc, ByteBuffer bb, SocketAddress remote, int nread) {
        if (_dcm != null) {
            _dcm.receive(dc, bb, remote, nread);
        }
    }

    @Override
    public void send(DatagramChannel dc, ByteBuffer bb, SocketAddress remote, int nwrite) {
        if (_dcm != null) {
            _dcm.send(dc, bb, remote, nwrite);
        }
    }

    @Override
    public void close(DatagramChannel dc) {
        if (_dcm != null) {
            _dcm.close(dc);
        }
    }
}
