/*
 * Seeds transactions, primes the cache with one entry for user 11, then runs Main with every step
 * switched on through system properties. It checks the effect of each step: the list written to a
 * file, the refunds sent to the admin handler, the rewritten cache entry and the stored status.
 * The step properties are cleared in finally, so later tests do not run these steps.
 */
package com.quadeno.zing.credits.compensation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.credits.CreditsDb;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

import vng.zingme.payment.bo.thrift.AdminHandler;
import vng.zingme.payment.bo.thrift.ObjectSerialize;
import vng.zingme.payment.bo.thrift.SerializeDeserializeHandler;
import vng.zingme.payment.bo.thrift.StorageHandler;
import vng.zingme.payment.bo.thrift.XCache2Handler;
import vng.zingme.payment.thrift.T_Transaction;
import vng.zingme.xcache2_payment.thrift.TOperationPolicy;

public class MainTest {

    /**
     * Property names, paired by index with the values set in the test.
     */
    static final String[] STEPS = {"date", "status", "file", "compensate", "updatecache", "updateStorage"};

    @Test
    public void listsTheDaysFailedTransactionsThenRunsEachStep() throws Exception {
        CreditsDb.seedMarch2024();
        // hosts and ports of the shipped config's COMPENSATION, XCACHE and STORAGE sections
        AdminHandler admin = AdminHandler.getMainInstance("127.0.0.1", 10110);
        admin.answer();
        XCache2Handler xcache = XCache2Handler.getMainInstance("127.0.0.1", 10111);
        SerializeDeserializeHandler serder = SerializeDeserializeHandler.getMainInstance();
        Vector<byte[]> cached = new Vector<byte[]>();
        cached.add(serder.serialize(new T_Transaction(11, 1L, 1, "")));
        // The read-back below unwraps Base64, then the Java serialization of the Vector, then the
        // Thrift bytes of each transaction, which matches how this entry is built.
        xcache.put("auth", "11", new ObjectSerialize().serializeS(cached), TOperationPolicy.OPPOL_INS_OR_UPD);
        File out = File.createTempFile("failed", ".txt");
        // The day, the statuses, the output path, and three 1s that switch on the compensate,
        // cache and storage steps.
        String[] values = {"2024-03-05", "2,4", out.getPath(), "1", "1", "1"};
        for (int i = 0; i < STEPS.length; i++) {
            System.setProperty(STEPS[i], values[i]);
        }
        try {
            Main.main(new String[0]);
        } finally {
            for (String step : STEPS) {
                System.clearProperty(step);
            }
        }

        List<String> lines = Files.readAllLines(out.toPath());
        out.delete();
        // Only users 11 and 12, of transactions 1 and 2, are written; the other seeded
        // transactions are left out.
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches("11;u11;5.0;Refund of the failed transaction at \\d\\d:\\d\\d \\d\\d/0[34]/2024 \\(txID 1\\);1;itemA"));
        assertTrue(lines.get(1), lines.get(1).startsWith("12;u12;7.0;") && lines.get(1).endsWith(";2;itemB"));
        // One refund per listed user, with the amount of the failed transaction.
        assertEquals(Arrays.asList("adjustUser 11 5.0 0 - 127.0.0.1", "adjustUser 12 7.0 0 - 127.0.0.1"), admin.calls());
        Vector<?> now = (Vector<?>) new ObjectInputStream(new ByteArrayInputStream(
                Base64.decodeBase64(xcache.getData("11", TOperationPolicy.OPPOL_NONE).data.value))).readObject();
        T_Transaction tx = serder.deserialize((byte[]) now.get(0));
        // The cache step rewrote the entry of transaction 1 with code -103 and a new description.
        assertEquals(-103, tx.responseCode);
        assertEquals("Mua itemA", tx.description);
        // The storage step set the stored status of transaction 2 to -103 as well.
        assertEquals(-103, StorageHandler.getMainInstance("127.0.0.1", 10112).getTransactionStatus(2).txStatus);
    }
}
