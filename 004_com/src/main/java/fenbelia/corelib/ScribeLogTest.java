/*
 * Calls each profiler method on the profiler fetched before one is opened for the thread. It then
 * opens a profiler and sends sample records through a scribe client and through the scribe
 * subsystem. Finally it prints the profiler's HTML export, which includes the heavylog frame from
 * heavyTest.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.ThreadProfiler;
import com.quadeno.zing.zscribe.ZScribeSubsys;
import com.quadeno.zing.zscribe.thrift.wrapper.ZScribeClient;

import org.apache.commons.lang.RandomStringUtils;

public class ScribeLogTest {
    public static void main(String[] args) {
        ScribeLogTest app = new ScribeLogTest();
        // These calls run before createThreadProfiler, so they test the profiler returned when
        // none has been opened for this thread.
        ThreadProfiler nullProfiler = Profiler.getThreadProfiler();
        nullProfiler.push(app.getClass(), "test");
        nullProfiler.pop(app.getClass(), "test");
        nullProfiler.logObject("test", "test");
        nullProfiler.isOpenning();
        nullProfiler.isDebug();
        nullProfiler.getName();
        nullProfiler.exportHtml(false);
        
        ThreadProfiler profiler = Profiler.createThreadProfiler("testScribe", true);
        try {
            ZScribeClient scribe = new ZScribeClient("test");
            // The fields put tabs at the start, middle and end and doubled, to show how tabs
            // inside fields reach the log; each call returns an error code that errorToString
            // turns into text.
            int er = scribe.ow_Log("Test", "a\t1!", "\ta\t2!\t", "a\t\t3!", "a\t\t4!", "a\t\t5!", "a\t\t6!");
            System.out.println("ow_Log: " + ZErrorHelper.errorToString(er));
            er = scribe.syn_Log("Test", "b1!", "b2!", "b3!", "b4!", "b5!", "b6!");
            System.out.println("syn_Log: " + ZErrorHelper.errorToString(er));
            ZScribeSubsys.Instance.log("Test", new String[]{"c\t1!", "\tc\t2!\t", "c\t\t3!", "c\t\t4!", "c\t\t5!", "c\t\t6!"});
            // This overload takes an extra integer argument before the fields.
            ZScribeSubsys.Instance.log("Test", 1, "d1!", "d2!", "d3!", "d4!", "d5!", "d6!");
            app.heavyTest();
            System.out.println(profiler.exportHtml(false));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The close follows the catch, so the profiler is closed even when a step above throws an
        // Exception.
        Profiler.closeThreadProfiler();
    }
    public void heavyTest(){
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        // The character set mixes letters, digits, punctuation, quotes, backslash and tab, so
        // random fields can contain the separators tested above.
        String charSet = "";
        charSet += "qwertyuiopasdfghjklzxcvbnm";
        charSet += "QWERTYUIOPASDFGHJKLZXCVBNM";
        charSet += "`1234567890-=";
        charSet += "~!@#$%^&*()_+";
        charSet += "[]\\;',./";
        charSet += "{}|:\"<>?";
        charSet += "\t";

        profiler.push(getClass(), "heavylog");
        // 1000 records of six 10-character random fields each go both to the subsystem and to
        // ZLogger.scribe under one heavylog frame, so the export shows the total time for both
        // paths.
        for (int i = 0; i < 1000; ++i) {
            String field[] = new String[6];
            for (int j = 0; j < 6; j++) {
                field[j] = RandomStringUtils.random(10,charSet);
            }
            ZScribeSubsys.Instance.log("Test2",field);
            ZLogger.scribe("Test3",field);
        }
        profiler.pop(getClass(), "heavylog");
    }
}
