/*
 * Rewrites six JDK socket and channel classes as they load, so that connects, accepts, binds,
 * reads, writes, sends, receives and closes are reported to NetworkEventListenerWrapper.Instance.
 * transform picks a helper by the class's internal name. Each helper fetches that class by name
 * from the default Javassist pool, edits it, and returns the new bytecode, or the bytes it was
 * given if anything throws. Most wrapped methods follow one pattern: the original body is copied
 * into a new private _mon method, and the public method gets a body that calls that copy and then
 * notifies the listener. Close-style methods instead get the notification inserted ahead of their
 * existing body.
 */
package com.quadeno.zing.instrumentation.network;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.security.ProtectionDomain;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;
import javassist.CtMethod;

/**
 * Holds no state of its own apart from the constant; all Javassist state lives in the shared
 * default ClassPool.
 */
public class NetworkMonitoringTransformer implements ClassFileTransformer {
    /**
     * The injected close code builds its assignment from this constant, so it must spell the same
     * name as the boolean field added by CtField.make in the Socket and SocketChannelImpl helpers,
     * or that injected source will not compile.
     */
    public static final String AcceptedByServerMember = "acceptedByServer";
    
    @Override
    public byte[] transform(ClassLoader loader, String className, Class classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer)
            throws IllegalClassFormatException {
        // className arrives in internal form with slashes, so each test compares against names
        // like java/net/Socket. Matches are exact, so subclasses of these classes are not
        // rewritten.
        if ("java/net/Socket".equals(className)) {
            return addMonitoringToSocketClass(classFileBuffer);
        }
        if ("java/net/ServerSocket".equals(className)) {
            return addMonitoringToServerSocketClass(classFileBuffer);
        }
        if ("sun/nio/ch/SocketChannelImpl".equals(className)) {
            return addMonitoringToSocketChannelImplClass(classFileBuffer);
        }
        if ("sun/nio/ch/ServerSocketChannelImpl".equals(className)) {
            return addMonitoringToServerSocketChannelImplClass(classFileBuffer);
        }
        if ("java/net/DatagramSocket".equals(className)) {
            return addMonitoringToDatagramSocketClass(classFileBuffer);
        }
        if ("sun/nio/ch/DatagramChannelImpl".equals(className)) {
            return addMonitoringToDatagramChannelImplClass(classFileBuffer);
        }
        
        // Every other class passes through with its bytes unchanged.
        return classFileBuffer;
    }
    
    private byte[] addMonitoringToSocketClass(byte[] originByteCode) {
        try {
            // The class is read from the default pool by name rather than parsed from
            // originByteCode, which serves only as the fallback return value.
            ClassPool cp = ClassPool.getDefault();
            CtClass cc = cp.get("java.net.Socket");
            
            // The added field starts false, and the close hook below sets it back to false before
            // the original close body runs.
            CtField f = CtField.make("private boolean acceptedByServer = false;", cc);
            cc.addField(f);
            
            //add wrapping around connect method
            CtMethod[] connMethods = cc.getDeclaredMethods("connect");
            for (CtMethod m : connMethods) {
                // Only the two-argument connect(SocketAddress, int) is wrapped, and the break
                // means at most one overload is rewritten.
                if (m.getParameterTypes().length != 2) continue;
                
                // CtMethod.make creates a private method with a placeholder body. setBody(m, null)
                // then replaces that body with a copy of the original connect body, so _monConnect
                // keeps the real behaviour under a new name.
                CtMethod originMethod = CtMethod.make("private void _monConnect(java.net.SocketAddress addr, int timeout) throws java.io.IOException { }", cc);
                originMethod.setBody(m, null);
                cc.addMethod(originMethod);
                // $1 and $2 are the address and the timeout. The listener is told only after
                // _monConnect returns, so a connect that throws IOException produces no event.
                String newBody = "{ _monConnect($1, $2); \n"
                        + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.connect(this, $1, $2); }";
                m.setBody(newBody);
                break;
            }
            
            //add wrapping around getInputStream method
            CtMethod m = cc.getDeclaredMethod("getInputStream");
            CtMethod originMethod = CtMethod.make("private java.io.InputStream _monGetInputStream() throws java.io.IOException { return null; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // Every call to getInputStream returns a fresh SocketMonitoringInputStream around the
            // stream that the original method produced, so reads through it are reported against
            // this socket.
            String newBody = "return new com.quadeno.zing.instrumentation.network.SocketIOStreamWrapper.SocketMonitoringInputStream(this, this._monGetInputStream());";
            m.setBody(newBody);
            
            //add wrapping around getOutputStream method
            m = cc.getDeclaredMethod("getOutputStream");
            originMethod = CtMethod.make("private java.io.OutputStream _monGetOutputStream() throws java.io.IOException { return null; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // The same copy-and-wrap step for output: writes through the returned stream are
            // reported against this socket.
            newBody = "return new com.quadeno.zing.instrumentation.network.SocketIOStreamWrapper.SocketMonitoringOutputStream(this, this._monGetOutputStream());";
            m.setBody(newBody);
            
            m = cc.getDeclaredMethod("close");
            newBody = "{ " + AcceptedByServerMember + " = false;\n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.close(this); }";
            // insertBefore keeps the original close body and runs the reset and the close
            // notification ahead of it, so the listener sees the socket before it is closed.
            m.insertBefore(newBody);
            
            // toBytecode freezes the CtClass. detach then removes it from the shared default pool,
            // so the modified copy does not stay there after its bytes are returned.
            byte[] byteCode = cc.toBytecode();
            cc.detach();
            
            return byteCode;
        }
        catch (Throwable ex) {
            // Any failure, including a NotFoundException from getDeclaredMethod when a method is
            // absent, is printed and the class loads unmodified.
            ex.printStackTrace();
        }
        
        return originByteCode;
    }
    
    private byte[] addMonitoringToServerSocketClass(byte[] originByteCode) {
        try {
            ClassPool cp = ClassPool.getDefault();
            CtClass cc = cp.get("java.net.ServerSocket");
            
            // wrap around accept method
            CtMethod m = cc.getDeclaredMethod("accept");
            CtMethod originMethod = CtMethod.make("private java.net.Socket _monAccept() throws java.io.IOException { return null; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // accept may hand back null, so accepted is called only for a real Socket. The result
            // is returned unchanged either way.
            String newBody = "{ java.net.Socket s = _monAccept();\n"
                    + "if (s != null) {\n"
                    + "    com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.accepted(s);\n"
                    + "}\n"
                    + "return s; }";
            m.setBody(newBody);
            
            byte[] byteCode = cc.toBytecode();
            cc.detach();
            
            return byteCode;
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
        
        return originByteCode;
    }
    
    private byte[] addMonitoringToSocketChannelImplClass(byte[] originByteCode) {
        try {
            ClassPool cp = ClassPool.getDefault();
            CtClass cc = cp.get("sun.nio.ch.SocketChannelImpl");
            
            CtField f = CtField.make("private boolean acceptedByServer = false;", cc);
            cc.addField(f);
            
            // wrap around connect method
            CtMethod m = cc.getDeclaredMethod("connect");
            CtMethod originMethod = CtMethod.make("private boolean _monConnect(java.net.SocketAddress remote) throws java.io.IOException { return false; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // The original connect returns true when this call establishes the connection. A false
            // result, such as a pending non-blocking connect, is passed back with no event.
            String newBody = "{ boolean ret = _monConnect($1); \n"
                    + "if (ret) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.connect(this, $1);\n"
                    + "return ret; }";
            m.setBody(newBody);
            
            // wrap around read methods
            CtMethod[] readMethods = cc.getDeclaredMethods("read");
            for (CtMethod meth : readMethods) {
                // Read overloads are told apart by parameter count: one argument is
                // read(ByteBuffer) and three is read(ByteBuffer[], int, int), while any other
                // count is left alone. Both copies are named _monRead but differ in parameters, so
                // they coexist as overloads.
                if (meth.getParameterTypes().length == 1) {
                    originMethod = CtMethod.make("private int _monRead(java.nio.ByteBuffer data) throws java.io.IOException { return 0; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    // nread > 0 skips both 0 (nothing read) and -1 (end of stream), so only reads
                    // that moved bytes are reported. For example, a return of -1 goes straight
                    // back to the caller with no event.
                    newBody = "{ int nread = _monRead($1); \n"
                            + "if (nread > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.read(this, $1, nread);\n"
                            + "return nread; }";
                    meth.setBody(newBody);
                } else if (meth.getParameterTypes().length == 3) {
                    originMethod = CtMethod.make("private long _monRead(java.nio.ByteBuffer[] data, int pos, int len) throws java.io.IOException { return 0l; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    // The scattering form passes the array, offset, length and long total to the
                    // listener. The total is long because it can span several buffers.
                    newBody = "{ long nread = _monRead($1, $2, $3); \n"
                            + "if (nread > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.read(this, $1, $2, $3, nread);\n"
                            + "return nread; }";
                    meth.setBody(newBody);
                }
            }
            
            // wrap around write methods
            CtMethod[] writeMethods = cc.getDeclaredMethods("write");
            for (CtMethod meth : writeMethods) {
                // Writes mirror reads: the same parameter-count test, and nwrite > 0 keeps
                // zero-byte writes out of the events.
                if (meth.getParameterTypes().length == 1) {
                    originMethod = CtMethod.make("private int _monWrite(java.nio.ByteBuffer data) throws java.io.IOException { return 0; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ int nwrite= _monWrite($1); \n"
                            + "if (nwrite > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.write(this, $1, nwrite);\n"
                            + "return nwrite; }";
                    meth.setBody(newBody);
                } else if (meth.getParameterTypes().length == 3) {
                    originMethod = CtMethod.make("private long _monWrite(java.nio.ByteBuffer[] data, int pos, int len) throws java.io.IOException { return 0l; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ long nwrite = _monWrite($1, $2, $3); \n"
                            + "if (nwrite > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.write(this, $1, $2, $3, nwrite);\n"
                            + "return nwrite; }";
                    meth.setBody(newBody);
                }
            }
            
            // wrap around close method
            m = cc.getDeclaredMethod("implCloseSelectableChannel");
            newBody = "{ " + AcceptedByServerMember + " = false;\n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.close(this); }";
            m.insertBefore(newBody);
            
            byte[] byteCode = cc.toBytecode();
            cc.detach();
            
            return byteCode;
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
        
        return originByteCode;
    }
    
    private byte[] addMonitoringToServerSocketChannelImplClass(byte[] originByteCode) {
        try {
            ClassPool cp = ClassPool.getDefault();
            CtClass cc = cp.get("sun.nio.ch.ServerSocketChannelImpl");
            
            // wrap around accept method
            CtMethod m = cc.getDeclaredMethod("accept");
            CtMethod originMethod = CtMethod.make("private java.nio.channels.SocketChannel _monAccept() throws java.io.IOException { return null; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            String newBody = "{ java.nio.channels.SocketChannel sc = _monAccept();\n"
                    + "if (sc != null) {\n"
                    + "    com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.accepted(sc);\n"
                    + "}\n"
                    + "return sc; }";
            m.setBody(newBody);
            
            byte[] byteCode = cc.toBytecode();
            cc.detach();
            
            return byteCode;
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
        
        return originByteCode;
    }
    
    private byte[] addMonitoringToDatagramSocketClass(byte[] originByteCode) {
        try {
            ClassPool cp = ClassPool.getDefault();
            CtClass cc = cp.get("java.net.DatagramSocket");
            
            //wrap around bind method
            CtMethod m = cc.getDeclaredMethod("bind");
            CtMethod originMethod = CtMethod.make("private void _monBind(java.net.SocketAddress addr) throws java.io.IOException { }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // bind, receive and send on DatagramSocket notify after the original returns, with no
            // check on a result. Only a thrown exception suppresses the event.
            String newBody = "{ _monBind($1); \n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.bind(this); }";
            m.setBody(newBody);
            
            //wrap around receive method
            m = cc.getDeclaredMethod("receive");
            originMethod = CtMethod.make("private void _monReceive(java.net.DatagramPacket packet) throws java.io.IOException { }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // receive fills the packet in place, so the listener gets the same DatagramPacket, now
            // holding the data and the sender's address.
            newBody = "{ _monReceive($1); \n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.receive(this, $1); }";
            m.setBody(newBody);
            
            //wrap around send method
            m = cc.getDeclaredMethod("send");
            originMethod = CtMethod.make("private void _monSend(java.net.DatagramPacket packet) throws java.io.IOException { }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            newBody = "{ _monSend($1); \n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.send(this, $1); }";
            m.setBody(newBody);
            
            //wrap around close method
            m = cc.getDeclaredMethod("close");
            // This class gets no added field, so the close hook only notifies the listener ahead
            // of the original close body.
            newBody = "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.close(this);";
            m.insertBefore(newBody);
            
            byte[] byteCode = cc.toBytecode();
            cc.detach();
            
            return byteCode;
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
        
        return originByteCode;
    }
    
    private byte[] addMonitoringToDatagramChannelImplClass(byte[] originByteCode) {
        try {
            ClassPool cp = ClassPool.getDefault();
            CtClass cc = cp.get("sun.nio.ch.DatagramChannelImpl");
            
            // wrap around connect method
            CtMethod m = cc.getDeclaredMethod("connect");
            CtMethod originMethod = CtMethod.make("private java.nio.channels.DatagramChannel _monConnect(java.net.SocketAddress remote) throws java.io.IOException { return null; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            // The original connect returns the channel. It is captured, the listener is notified,
            // and the same reference is returned to the caller.
            String newBody = "{ java.nio.channels.DatagramChannel dc = _monConnect($1); \n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.connect(this, $1);"
                    + "return dc; }";
            m.setBody(newBody);
            
            // wrap around read methods
            CtMethod[] readMethods = cc.getDeclaredMethods("read");
            for (CtMethod meth : readMethods) {
                if (meth.getParameterTypes().length == 1) {
                    originMethod = CtMethod.make("private int _monRead(java.nio.ByteBuffer data) throws java.io.IOException { return 0; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ int nread = _monRead($1); \n"
                            + "if (nread > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.read(this, $1, nread);\n"
                            + "return nread; }";
                    meth.setBody(newBody);
                } else if (meth.getParameterTypes().length == 3) {
                    originMethod = CtMethod.make("private long _monRead(java.nio.ByteBuffer[] data, int pos, int len) throws java.io.IOException { return 0l; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ long nread = _monRead($1, $2, $3); \n"
                            + "if (nread > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.read(this, $1, $2, $3, nread);\n"
                            + "return nread; }";
                    meth.setBody(newBody);
                }
            }
            
            // wrap around write methods
            CtMethod[] writeMethods = cc.getDeclaredMethods("write");
            for (CtMethod meth : writeMethods) {
                if (meth.getParameterTypes().length == 1) {
                    originMethod = CtMethod.make("private int _monWrite(java.nio.ByteBuffer data) throws java.io.IOException { return 0; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ int nwrite= _monWrite($1); \n"
                            + "if (nwrite > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.write(this, $1, nwrite);\n"
                            + "return nwrite; }";
                    meth.setBody(newBody);
                } else if (meth.getParameterTypes().length == 3) {
                    originMethod = CtMethod.make("private long _monWrite(java.nio.ByteBuffer[] data, int pos, int len) throws java.io.IOException { return 0l; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ long nwrite = _monWrite($1, $2, $3); \n"
                            + "if (nwrite > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.write(this, $1, $2, $3, nwrite);\n"
                            + "return nwrite; }";
                    meth.setBody(newBody);
                }
            }
            
            // wrap around disconnect method
            m = cc.getDeclaredMethod("disconnect");
            // The disconnect notification runs before the original body, while the connection is
            // still in place.
            newBody = "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.disconnect(this);";
            m.insertBefore(newBody);
            
            //wrap around bind method
            m = cc.getDeclaredMethod("bind");
            originMethod = CtMethod.make("private java.nio.channels.DatagramChannel _monBind(java.net.SocketAddress remote) throws java.io.IOException { return null; }", cc);
            originMethod.setBody(m, null);
            cc.addMethod(originMethod);
            newBody = "{ java.nio.channels.DatagramChannel dc = _monBind($1); \n"
                    + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.bind(this, $1);"
                    + "return dc; }";
            m.setBody(newBody);
            
            //wrap around receive method
            CtMethod[] receiveMethods = cc.getDeclaredMethods("receive");
            for (CtMethod meth : receiveMethods) {
                // Only the single-argument receive(ByteBuffer) is wrapped, and the break stops
                // after the first match.
                if (meth.getParameterTypes().length == 1) {
                    originMethod = CtMethod.make("private java.net.SocketAddress _monReceive(java.nio.ByteBuffer data) throws java.io.IOException { return null; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    // receive returns a SocketAddress rather than a count, so the byte count is
                    // the change in buffer position. For example, position 10 before and 74 after
                    // gives 64 bytes. A null address means no datagram was taken and gives no
                    // event.
                    newBody = "{ int beforePos = $1.position();\n"
                            + "java.net.SocketAddress remote = _monReceive($1); \n"
                            + "int afterPos = $1.position();\n"
                            + "if (remote != null && afterPos > beforePos) "
                            + "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.receive(this, $1, remote, afterPos - beforePos);\n"
                            + "return remote; }";
                    meth.setBody(newBody);
                    break;
                }
            }
            
            //wrap around send method
            CtMethod[] sendMethods = cc.getDeclaredMethods("send");
            for (CtMethod meth : sendMethods) {
                // send(ByteBuffer, SocketAddress) returns the bytes sent. nwrite > 0 skips the
                // zero that a send which transferred nothing returns, and the break stops after
                // the first two-argument match.
                if (meth.getParameterTypes().length == 2) {
                    originMethod = CtMethod.make("private int _monSend(java.nio.ByteBuffer data, java.net.SocketAddress remote) throws java.io.IOException { return 0; }", cc);
                    originMethod.setBody(meth, null);
                    cc.addMethod(originMethod);
                    newBody = "{ int nwrite = _monSend($1, $2); \n"
                            + "if (nwrite > 0) com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.send(this, $1, $2, nwrite);\n"
                            + "return nwrite; }";
                    meth.setBody(newBody);
                    break;
                }
            }
            
            //wrap around close method
            m = cc.getDeclaredMethod("implCloseSelectableChannel");
            // Closing the datagram channel reaches this hook as well, and the notification runs
            // before the original close logic.
            newBody = "com.quadeno.zing.instrumentation.network.NetworkEventListenerWrapper.Instance.close(this);";
            m.insertBefore(newBody);
            
            byte[] byteCode = cc.toBytecode();
            cc.detach();
            
            return byteCode;
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
        
        return originByteCode;
    }
}
