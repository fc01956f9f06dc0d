/*
 * Implements every thrift protocol method as a no-op. Writes discard their input, and reads return
 * empty or zero values without touching the transport. TClientFactory builds a client over it and
 * a TNullTransport only to learn the client's class, so no connection is needed.
 */
package com.quadeno.zing.thriftpool;

import java.nio.ByteBuffer;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TTransport;

/**
 * A protocol that writes nothing and reads empty values, over a TNullTransport.
 */
public class TNullProtocol extends TProtocol {

    /**
     * TProtocol keeps the transport, but no method here reads from it or writes to it.
     */
    public TNullProtocol(TTransport trans) {
        super(trans);
    }

    @Override
    public void writeMessageBegin(TMessage message) {
    }

    @Override
    public void writeMessageEnd() {
    }

    @Override
    public void writeStructBegin(TStruct struct) {
    }

    @Override
    public void writeStructEnd() {
    }

    @Override
    public void writeFieldBegin(TField field) {
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() {
    }

    @Override
    public void writeMapBegin(TMap map) {
    }

    @Override
    public void writeMapEnd() {
    }

    @Override
    public void writeListBegin(TList list) {
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeSetBegin(TSet set) {
    }

    @Override
    public void writeSetEnd() {
    }

    @Override
    public void writeBool(boolean b) {
    }

    @Override
    public void writeByte(byte b) {
    }

    @Override
    public void writeI16(short i16) {
    }

    @Override
    public void writeI32(int i32) {
    }

    @Override
    public void writeI64(long i64) {
    }

    @Override
    public void writeDouble(double dub) {
    }

    @Override
    public void writeString(String str) {
    }

    @Override
    public void writeBinary(ByteBuffer buf) {
    }

    /**
     * Returns a message with an empty name, type 0 and sequence id 0.
     */
    @Override
    public TMessage readMessageBegin() {
        return new TMessage();
    }

    @Override
    public void readMessageEnd() {
    }

    @Override
    public TStruct readStructBegin() {
        return new TStruct();
    }

    @Override
    public void readStructEnd() {
    }

    /**
     * A STOP field ends a struct read at once, so a struct read through this protocol gets no
     * fields set.
     */
    @Override
    public TField readFieldBegin() {
        return new TField("", TType.STOP, (short) 0);
    }

    @Override
    public void readFieldEnd() {
    }

    /**
     * Maps, lists and sets read as empty: their default constructors give size 0, so element loops
     * run zero times.
     */
    @Override
    public TMap readMapBegin() {
        return new TMap();
    }

    @Override
    public void readMapEnd() {
    }

    @Override
    public TList readListBegin() {
        return new TList();
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public TSet readSetBegin() {
        return new TSet();
    }

    @Override
    public void readSetEnd() {
    }

    /**
     * Scalars read as false or zero and strings as empty. Binary reads as a zero-length buffer,
     * never null.
     */
    @Override
    public boolean readBool() {
        return false;
    }

    @Override
    public byte readByte() {
        return 0;
    }

    @Override
    public short readI16() {
        return 0;
    }

    @Override
    public int readI32() {
        return 0;
    }

    @Override
    public long readI64() {
        return 0;
    }

    @Override
    public double readDouble() {
        return 0;
    }

    @Override
    public String readString() {
        return "";
    }

    @Override
    public ByteBuffer readBinary() {
        return ByteBuffer.allocate(0);
    }

    /**
     * Zero for every type, so no read asks the transport to have bytes available first.
     */
    @Override
    public int getMinSerializedSize(byte type) {
        return 0;
    }
}
