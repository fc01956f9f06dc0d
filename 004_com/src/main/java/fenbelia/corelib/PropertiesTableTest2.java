/*
 * Writes keys of each value type into the properties table named xample, then opens a second table
 * under the same name and loads it. Each loop writes its key ten times with changing values, and
 * compact is called after all writes.
 */
package fenbelia.corelib;

import com.quadeno.zing.storage.PropertiesTable;
import com.quadeno.zing.tpldb.thrift.TValue;

import org.apache.thrift.TBase;

public class PropertiesTableTest2 {
    public static PropertiesTable write() {
        PropertiesTable table = new PropertiesTable("xample");

        // Loading happens before any set call, so the writes go on top of whatever the table
        // already held.
        table.load();

        table.setInt("<null>", 1);
        table.setInt("<deleted>", 1);

        table.setLong("null", 1L);
        table.setLong("deleted", 1L);

        // The int and long loops both write the key integral, first with int values 0 to 9 and
        // then with long values 0 to 9.
        for (int i = 0; i < 10; i++) {
            table.setInt("integral", i);
        }

        for (int i = 0; i < 10; i++) {
            table.setLong("integral", i);
        }

        for (int i = 0; i < 10; i++) {
            table.setDouble("real", i);
        }

        for (int i = 0; i < 10; i++) {
            table.setBoolean("boolean", i % 2 == 0);
        }

        for (int i = 0; i < 10; i++) {
            table.setString("string", "" + i);
        }

        for (int i = 0; i < 10; i++) {
            table.setBinary("binary", ("" + i).getBytes());
        }

        for (int i = 0; i < 10; i++) {
            TValue value = new TValue();

            value.setB_(true);
            value.setBin_("abc".getBytes());
            value.setI_(i);
            value.setS_("def");
            value.setSample_("abc123");

            // TValue is cast to TBase to match the setTBase parameter type.
            table.setTBase("tbase", (TBase) value);
        }

        table.compact();

        return table;
    }

    public static void read() {
        // A fresh table under the same name reads back what write stored; nothing is done with it
        // after load.
        PropertiesTable table = new PropertiesTable("xample");

        table.load();
    }

    public static void main(String[] args) {
        write();
        read();

        System.out.println("Exit.");
    }
}
