/*
 * Stream wrappers that the rewritten Socket.getInputStream and getOutputStream return, so that
 * bytes on a socket's streams reach NetworkEventListenerWrapper.Instance tagged with that socket.
 * Each wrapper holds the socket and the real stream, forwards each overridden call to that stream,
 * and reports the data moved.
 */
package com.quadeno.zing.instrumentation.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Only a holder for the two nested stream classes.
 */
public class SocketIOStreamWrapper {
    /**
     * Reports each successful read on the wrapped socket stream; available and close reach _in.
     */
    public static class SocketMonitoringInputStream extends InputStream {
        private final Socket _socket;
        private final InputStream _in;
        
        public SocketMonitoringInputStream(Socket socket, InputStream in) throws IOException {
            this._socket = socket;
            this._in = in;
        }
        
        @Override
        public int read() throws IOException {
            int result = _in.read();
            // result >= 0 admits every byte value from 0 to 255 and excludes -1 at end of stream.
            // The listener gets the byte as an int.
            if (result >= 0) NetworkEventListenerWrapper.Instance.read(this._socket, result);
            return result;
        }
        
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int length = _in.read(b, off, len);
            // length > 0 drops the -1 at end of stream and the 0 returned when len is 0.
            // InputStream's read(byte[]) funnels into this method, so it is reported here too.
            if (length > 0) NetworkEventListenerWrapper.Instance.read(this._socket, b, off, length);
            
            return length;
        }
        
        @Override
        public int available() throws IOException {
            return _in.available();
        }
        
        @Override
        public void close() throws IOException {
            _in.close();
        }
    }
    
    /**
     * Each write is reported only after the underlying write returns without throwing. flush and
     * close are forwarded to _out.
     */
    public static class SocketMonitoringOutputStream extends OutputStream {
        private final Socket _socket;
        private final OutputStream _out;
        
        public SocketMonitoringOutputStream(Socket socket, OutputStream out) throws IOException {
            this._socket = socket;
            this._out = out;
        }
        
        @Override
        public void write(int b) throws IOException {
            _out.write(b);
            // The listener receives the full int b, even though the stream writes only its low
            // eight bits.
            NetworkEventListenerWrapper.Instance.write(this._socket, b);
        }
        
        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            _out.write(b, off, len);
            // OutputStream's write(byte[]) delegates to this overload, so whole-array writes are
            // reported here, with len exactly as the caller gave it.
            NetworkEventListenerWrapper.Instance.write(this._socket, b, off, len);
        }
        
        @Override
        public void flush() throws IOException {
            _out.flush();
        }
        
        @Override
        public void close() throws IOException {
            _out.close();
        }
    }
}
