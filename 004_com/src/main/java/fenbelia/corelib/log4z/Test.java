/*
 * Manual logging check: builds five objects and calls selfTest on each with a message. It then
 * sends ZLogger alerts at four levels and interleaves scribe calls and alerts under one category.
 */
package fenbelia.corelib.log4z;

import com.quadeno.zing.logger.ZLogger;

import org.apache.log4j.Logger;

public class Test
{
    private static final Logger _Logger = ZLogger.getLogger(Test.class);

    public static void main(String[] args)
    {
        System.out.println("========================== Start the application ==========================");
        CA a = new CA();
        CB b = new CB();
        CC c = new CC();
        CD d = new CD();
        CE e = new CE();

        a.selfTest( a );
        b.selfTest( "CB.selftTest");
        c.selfTest( "CC.selftTest");
        d.selfTest( "CD.selftTest");
        e.selfTest( "CE.selftTest");

        // The name argument varies across null, empty, blank, plain and space-padded values.
        ZLogger.alertLow("coan_cat",null, "ddet");
        ZLogger.alertMedium("coan_cat","", "ddet");
        ZLogger.alertHigh("coan_cat","   ", "ddet");
        ZLogger.alertExtreme("coan_cat","name1", "ddet");
        ZLogger.alertMedium("coan_cat","  name1  ", "ddet");

        // Each scribe call passes the current time in milliseconds and one of the objects created
        // above.
        ZLogger.scribe("coan_cat", "dde ma ma", System.currentTimeMillis(), a);
        ZLogger.alertMedium("coan_cat","name1", "ddet");
        ZLogger.scribe("coan_cat", "dde ma ma", System.currentTimeMillis(), b);
        ZLogger.alertMedium("coan_cat","name2", "ddet");
        ZLogger.scribe("coan_cat", "dde ma ma", System.currentTimeMillis(), c);
        ZLogger.alertMedium("coan_cat","name3", "ddet");
        ZLogger.scribe("coan_cat", "dde ma ma", System.currentTimeMillis(), d);
        ZLogger.alertMedium("coan_cat","name4", "ddet");
        ZLogger.scribe("coan_cat", "dde ma ma", System.currentTimeMillis(), e);
    }

}
