/*
 * Nonblocking Thrift transport for selector-driven I/O. It connects through startConnect and
 * finishConnect, registers its channel with a Selector for given interest operations, and reads
 * and writes through ByteBuffers.
 */
package org.apache.thrift.transport;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

public abstract class TNonblockingTransport extends TTransport {

  public abstract String getRemoteHost();
  public abstract int getRemotePort();
  
  public abstract boolean startConnect() throws IOException;
  public abstract boolean finishConnect() throws IOException;
  public abstract SelectionKey registerSelector(Selector selector, int interests) throws IOException;

  public abstract int read(ByteBuffer buf) throws IOException;
  public abstract int write(ByteBuffer buf) throws IOException;
}
