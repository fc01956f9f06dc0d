/*
 * Runs CompensateMain over a three-line CSV, using a local profile server for user names and an
 * admin handler whose answers are scripted in call order. It then checks the admin calls made and
 * the result file written. Settings reach CompensateMain through system properties set just before
 * the run.
 */
package com.quadeno.zing.credits.compensation;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.stdprofile2.standin.ProfileStandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

import vng.zingme.payment.bo.thrift.AdminHandler;

public class CompensateMainTest {

    @Test
    public void csvDebitsTheAccountThenCreditsEachUserAndStopsOnAFailedDebit() throws Exception {
        System.setProperty("config", "007_credits/conf/credits.ini");
        // Maps ids 21 and 22 to names, so a CSV line may give either the id or the name and the
        // other is filled in.
        ProfileStandIn profile = new ProfileStandIn();
        profile.put(21, "u21");
        profile.put(22, "u22");
        System.setProperty("adminHost", "127.0.0.1");
        System.setProperty("adminPort", String.valueOf(profile.start(0)));
        File csv = File.createTempFile("compensate", ".csv");
        Files.write(csv.toPath(), ";u21;10;r1\n22;;5;r2\n23;u23;7;r3\n".getBytes("UTF-8"));
        AdminHandler admin = AdminHandler.getMainInstance("127.0.0.1", 10110);
        // The first debit and the credit succeed; the second debit answers -5, which stops the run
        // before the line of user 23 is read.
        admin.answer(0, 0, -5);
        System.setProperty("inputfile", csv.getPath());
        try {
            CompensateMain.main(new String[0]);
        } finally {
            System.clearProperty("inputfile");
            profile.stop();
            csv.delete();
        }

        // COMPENSATE account 1000 and appID sampleapp of the shipped config
        assertEquals(Arrays.asList("compensate 1000 -10.0 302 sampleapp 127.0.0.1", "compensate 21 10.0 301 sampleapp 127.0.0.1",
                "compensate 1000 -5.0 302 sampleapp 127.0.0.1"), admin.calls());
        // The result file lands in the working directory, named after the app ID, and is removed
        // after it is checked.
        File result = new File("sampleapp_result.txt");
        assertEquals(Arrays.asList("Success: 21;u21;10.0;r1;0;null", "-5 Adjust Failed: 22;u22;5.0;r2;0;null"),
                Files.readAllLines(result.toPath()));
        result.delete();
    }
}
