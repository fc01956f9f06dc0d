/*
 * Registration request sent by a watcher. It sets three 0/1 flags (system watcher, persist event,
 * multi watcher), an events-per-package count, then instance name, source, auth and the list of
 * event names to receive. The constructor sets the flags to 0 and the count to 1. The setters
 * refuse flags other than 0/1, a count below 1 and null strings or lists, and report the refusal
 * through their boolean result. instanceName, source, auth and eventsRecv have no default and must
 * all be set before serialize, otherwise the size calculation fails and serialize returns null.
 */
package com.quadeno.zing.zeventbus.message;

import java.util.List;

public class MessageWatReqReg extends Message {

    /**
     * 0 or 1 when set through setSysWatcher.
     */
    protected Byte _sysWatcher;  //system watcher flag
    protected Byte _persistEvent;  //persist event
    protected Byte _multiWatcher;  //multi watcher can watch the same event
    /**
     * At least 1 when set through the setter.
     */
    protected Short _neventsPerPackage;  //number of events per package
    protected String _instanceName;  //instance name of the watcher
    protected String _source;  //data source
    protected String _auth;
    protected List<String> _eventsRecv;  //names of the events to receive

    public MessageWatReqReg() {
        _msgType = WAT_REQ_REG;

        _sysWatcher = 0;
        _persistEvent = 0;
        _multiWatcher = 0;
        _neventsPerPackage = 1;
    }

    public Byte getSysWatcher() {
        return _sysWatcher;
    }

    /**
     *
     * @param sysWatcher
     * @return true iff parameter is valid
     */
    public boolean setSysWatcher(final byte sysWatcher) {
        if (sysWatcher != 0 && sysWatcher != 1) {
            return false;
        }
        _sysWatcher = sysWatcher;
        return true;
    }

    public byte getPersistEvent() {
        return _persistEvent;
    }

    /**
     *
     * @param persistEvent
     * @return true iff parameter is valid
     */
    public boolean setPersistEvent(final byte persistEvent) {
        if (persistEvent != 0 && persistEvent != 1) {
            return false;
        }
        _persistEvent = persistEvent;
        return true;
    }

    public byte getMultiWatcher() {
        return _multiWatcher;
    }

    /**
     *
     * @param multiWatcher
     * @return true iff parameter is valid
     */
    public boolean setMultiWatcher(final byte multiWatcher) {
        if (multiWatcher != 0 && multiWatcher != 1) {
            return false;
        }
        _multiWatcher = multiWatcher;
        return true;
    }

    public short getNEventsPerPackage() {
        return _neventsPerPackage;
    }

    /**
     *
     * @param neventsPerPackage
     * @return true iff parameter is valid
     */
    public boolean setNEventsPerPackage(final short neventsPerPackage) {
        if (neventsPerPackage < 1) {
            return false;
        }
        _neventsPerPackage = neventsPerPackage;
        return true;
    }

    public String getInstanceName() {
        return _instanceName;
    }

    /**
     *
     * @param instanceName
     * @return true iff parameter is valid
     */
    public boolean setInstanceName(final String instanceName) {
        if (instanceName == null) {
            return false;
        }
        _instanceName = instanceName;
        return true;
    }

    public String getSource() {
        return _source;
    }

    /**
     *
     * @param source
     * @return true iff parameter is valid
     */
    public boolean setSource(final String source) {
        if (source == null) {
            return false;
        }
        _source = source;
        return true;
    }

    public String getAuth() {
        return _auth;
    }

    /**
     *
     * @param auth
     * @return true iff parameter is valid
     */
    public boolean setAuth(final String auth) {
        if (auth == null) {
            return false;
        }
        _auth = auth;
        return true;
    }

    public List<String> getEventsRecv() {
        return _eventsRecv;
    }

    /**
     *
     * @param eventsRecv
     * @return true iff parameter is valid
     */
    public boolean setEventsRecv(final List<String> eventsRecv) {
        if (eventsRecv == null) {
            return false;
        }
        _eventsRecv = eventsRecv;
        return true;
    }

    @Override
    protected boolean calculateFrameSize() {
        try {
            //sysWatcher, persistEvent, multiWatcher, neventsPerPackage, instanceName, source, auth, eventsRecv;
            _frameSize = HeaderSize + 1 + 1 + 1 + 2 + 4 + _instanceName.getBytes("UTF-8").length + 4 + _source.getBytes("UTF-8").length + 4 + _auth.getBytes("UTF-8").length + 4;
            for (String s : _eventsRecv) {
                _frameSize += 4 + s.getBytes("UTF-8").length;
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected byte[] serializeSpec(byte[] data, ZBufferWrapper wrapper) {
        // Field order here must match calculateFrameSize and deserializeSpec, or the sizeRemain
        // check and decoding fail.
        if (!wrapper.writeI8(_sysWatcher)) {
            return null;
        }

        if (!wrapper.writeI8(_persistEvent)) {
            return null;
        }

        if (!wrapper.writeI8(_multiWatcher)) {
            return null;
        }

        if (!wrapper.writeI16(_neventsPerPackage)) {
            return null;
        }

        if (!wrapper.writeString(_instanceName)) {
            return null;
        }

        if (!wrapper.writeString(_source)) {
            return null;
        }

        if (!wrapper.writeString(_auth)) {
            return null;
        }

        // Writes the count followed by each length-prefixed name, the layout counted in
        // calculateFrameSize.
        if (!wrapper.writeListString(_eventsRecv)) {
            return null;
        }

        if (wrapper.sizeRemain() != 0) {
            return null;
        }

        return data;
    }

    @Override
    protected int calculateMinFrameSize() {
        // 31 bytes: header, three flag bytes, the 2-byte count, and four empty length-prefixed
        // values (three strings and the list).
        return HeaderSize + 1 + 1 + 1 + 2 + 4 + 4 + 4 + 4;
    }

    @Override
    protected boolean deserializeSpec(ZBufferWrapper wrapper) {
        if (_msgType != WAT_REQ_REG) {
            return false;
        }

        //FrameSize, MsgType, Version, SeqId, _sysWatcher, _persistEvent, _multiWatcher, _neventsPerPackage, _instanceName, _source, _auth, _eventsRecv;
        _sysWatcher = wrapper.readI8();
        if (_sysWatcher == null) {
            return false;
        }

        _persistEvent = wrapper.readI8();
        if (_persistEvent == null) {
            return false;
        }

        _multiWatcher = wrapper.readI8();
        if (_multiWatcher == null) {
            return false;
        }

        _neventsPerPackage = wrapper.readI16();
        if (_neventsPerPackage == null) {
            return false;
        }

        _instanceName = wrapper.readString();
        if (_instanceName == null) {
            return false;
        }

        _source = wrapper.readString();
        if (_source == null) {
            return false;
        }

        _auth = wrapper.readString();
        if (_auth == null) {
            return false;
        }

        _eventsRecv = wrapper.readListString();
        if (_eventsRecv == null) {
            return false;
        }

        // Trailing bytes after the event list make the frame invalid.
        return wrapper.sizeRemain() == 0;
    }
    
    
}
