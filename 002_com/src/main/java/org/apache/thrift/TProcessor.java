package org.apache.thrift;

import org.apache.thrift.protocol.TProtocol;

/**
 * A processor is a generic object which operates upon an input stream and
 * writes to some output stream.
 *
 */
public interface TProcessor {
  /**
   * Sets the encrypt version used by this processor.
   *
   * @return whether the processor accepted the encrypt version
   */
  boolean setEncryptVersion(byte[] encryptVersion);

  /**
   * @param iprot input protocol
   * @param oprot output protocol
   */
  boolean process(TProtocol iprot, TProtocol oprot) throws TException;
}
