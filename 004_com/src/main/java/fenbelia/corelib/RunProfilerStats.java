/*
 * Starts 200 threads on one shared Runnable, and the parity of each thread's id sends it either to
 * dosth1 or to dosth2. dosth1 opens and closes a profiler 300 times around busy loops and sleeps,
 * and dosth2 does so once with shorter loops. Each helper fetches the current thread's profiler
 * and wraps its work in a push and pop of its own label, so the helpers must run between
 * createThreadProfiler and closeThreadProfiler on the same thread. The instance has no fields, so
 * the threads share no state through it.
 */
package fenbelia.corelib;

import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.ThreadProfiler;

public class RunProfilerStats implements Runnable {

    
    public static void main(String[] args) {
        RunProfilerStats app = new RunProfilerStats();
        for (int i = 0; i < 200; i++) {
            Thread thread = new Thread(app);
            thread.start();
        }
    }
    @Override
    public void run() {
        // Even ids go to dosth1 and odd ids to dosth2: id 12 runs dosth1, id 13 runs dosth2.
        if(Thread.currentThread().getId() % 2==0)
            dosth1();
        else dosth2();
    }
    public void dosth1() {
        for (int i = 0; i < 300; i++) {
            // A new profiler is opened and closed on each of the 300 passes, so each pass is
            // profiled on its own.
            Profiler.createThreadProfiler("dosth1", true);
            dosth1_1();
            dosth1_2();
            Profiler.closeThreadProfiler();
        }
    }

    public void dosth2() {
        Profiler.createThreadProfiler("dosth2", true);
        dosth2_1();
        dosth2_2();
        Profiler.closeThreadProfiler();
    }
    private void dosth1_1(){
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        profiler.push(RunProfilerStats.class, "dosth1_1");
        for (int i = 0; i < 10000000; i++) {
        }
        profiler.pop(RunProfilerStats.class, "dosth1_1");
    }
    private void dosth1_2(){
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        profiler.push(RunProfilerStats.class, "dosth1_2");
        // Each of the 20 passes nests a prepare frame (busy loop) and a process frame (10 ms
        // sleep) inside the dosth1_2 frame, so one call sleeps at least 200 ms.
        for(int j=0;j<20;j++){
        profiler.push(RunProfilerStats.class, "prepare");
        for (int i = 0; i < 10000000; i++) {
        }
        profiler.pop(RunProfilerStats.class, "prepare");
        profiler.push(RunProfilerStats.class, "process");
        // An interrupt is ignored, so the process frame is still popped and the frame stack stays
        // balanced.
        try {
            Thread.sleep(10);
        } catch (InterruptedException ex) {
        }
        profiler.pop(RunProfilerStats.class, "process");
        }
        profiler.pop(RunProfilerStats.class, "dosth1_2");
    }
    private void dosth2_1(){
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        profiler.push(RunProfilerStats.class, "dosth2_1");
        for (int i = 0; i < 500000; i++) {
        }
        profiler.pop(RunProfilerStats.class, "dosth2_1");
    }
    private void dosth2_2(){
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        profiler.push(RunProfilerStats.class, "dosth2_2");
        for (int i = 0; i < 100000; i++) {
        }
        profiler.pop(RunProfilerStats.class, "dosth2_2");
    }
    
}
