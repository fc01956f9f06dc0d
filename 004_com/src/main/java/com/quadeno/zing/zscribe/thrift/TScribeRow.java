/*
 * Lets a scribe row's fields hold any objects. addToFields appends raw objects, and write turns
 * each one into text with afieldObjToString in a new TScribeRowBase, then serializes that row.
 */
package com.quadeno.zing.zscribe.thrift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * A queued scribe row (the generated TScribeRowBase) whose fields hold any objects; they are
 * written as their text, and null as "<null>".
 */
public class TScribeRow extends TScribeRowBase {

    public static String afieldObjToString(Object field) {
        return (field == null) ? "<null>" : field.toString();
    }

    public void addToFields(Collection fields) {
        if (this.fields == null) {
            // The list is created on the first add, sized to that batch; later calls append to it.
            this.fields = new ArrayList<String>(fields.size());
        }
        ((List) this.fields).addAll(fields);
    }

    public void addToFields(Object... fields) {
        addToFields(Arrays.asList(fields));
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Only timestamp, category and fields are copied. The stored objects stay unconverted.
        TScribeRowBase row = new TScribeRowBase().setTimestamp(timestamp).setCategory(category);
        if (fields != null) {
            List<String> sfields = new ArrayList<String>(fields.size());
            // For example, fields [42, null] are written as "42" and "<null>".
            for (Object field : (List) fields) {
                sfields.add(afieldObjToString(field));
            }
            row.setFields(sfields);
        }
        row.write(oprot);
    }
}
