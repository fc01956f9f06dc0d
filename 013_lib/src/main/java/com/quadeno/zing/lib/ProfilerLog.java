/*
 * Collects named timing entries for one request and renders them as an HTML table when debugging
 * is on. getProfiler returns a fresh recording instance when enabled; otherwise it returns the
 * shared disabled instance, whose log and renderLog do nothing, so callers can log without
 * checking.
 */
package com.quadeno.zing.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ProfilerLog {

    public String funcName;
    public long nanoTime;
    public List<ProfilerLog> profiler = new ArrayList<>();
    public boolean isDebug = false;
    /**
     * Shared by every non-debug caller; its isDebug is false, so log never adds to its list.
     */
    public static final ProfilerLog DISABLE_PORFILER_LOG = new ProfilerLog(false);

    public static ProfilerLog getProfiler(HttpServletRequest req) {
        if (ProfilerLog.getDebug(req)) {
            return new ProfilerLog(true);
        }
        return DISABLE_PORFILER_LOG;
    }

    
    public static ProfilerLog getProfiler(boolean isDebug) {
        if (isDebug) {
            return new ProfilerLog(true);
        }
        return DISABLE_PORFILER_LOG;
    }

    public ProfilerLog(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public ProfilerLog(String fName, long naoTime) {
        this.funcName = fName;
        this.nanoTime = naoTime;
    }

    public void log(String funcName, long nanoTiem) {
        if (this.isDebug) {
            profiler.add(new ProfilerLog(funcName, nanoTiem));
        }
    }

    public String renderLog() {
        if (this.isDebug) {
            String str = "<table border='1' cellspacing='5' cellpadding='5' style='border-collapse:collapse'><tbody>";
            str += "<tr><th width='50'>No.</th><th>Func</th><th>Time elapsed in msecs</th></tr>";
            Iterator it = this.profiler.iterator();
            int index = 0;
            while (it.hasNext()) {
                ProfilerLog obj = (ProfilerLog) it.next();
                // Treats each stored value as nanoseconds and divides by 1,000,000 to get
                // milliseconds, so 2,500,000 shows as 2.5. Rows are numbered from 0.
                str += String.format("<tr><th width='50'>%s</th><th>%s</th><th>%s</th></tr>", index, obj.funcName, obj.nanoTime / 1000000f);
                index++;
            }
            str += "</tbody></table>";
            return str;
        }
        return "";

    }

    private static boolean getDebug(HttpServletRequest req) {
        String debug = req.getParameter("jdebug");
        // Debugging is on only for the exact value "true"; "TRUE" or a missing parameter leaves it
        // off.
        if (debug != null && debug.equals("true")) {
            return true;
        }
        return false;
    }
}
