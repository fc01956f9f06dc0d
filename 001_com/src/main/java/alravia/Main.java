/*
 * Sets the native cache library's log level and prints its info. Then it initializes the library
 * and reads the test configuration, and constructs the test classes for exactly one test mode.
 * Last, it runs the AutoTest suite and uninitializes the library. The mode checks come after
 * readConfig, and uninitialize is the final call.
 */
package alravia;

import com.quadeno.zing.common.LogLevel;
import com.quadeno.zing.testbase.AutoTest;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest01;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest02;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest03;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest04;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest05;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest06;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest07;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest08;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest09;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest10;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest11;
import com.quadeno.zing.jni.test.benchmark.BenchmarkTest12;
import com.quadeno.zing.jni.test.load.LoadTest01;
import com.quadeno.zing.jni.test.logic.LogicTest1;
import com.quadeno.zing.jni.test.logic.LogicTestPCQ01;
import com.quadeno.zing.jni.test.util.TestUtil;
import com.quadeno.zing.jni.zicache.ZiCacheJNI;

public class Main {

    public static void main(String[] args) {
        // set log level
        ZiCacheJNI.zicachex__setLogLevel(LogLevel.NOLOG.getValue());
        // The library info is printed before zicachex__initialize is called.
        System.out.println("info:\n" + ZiCacheJNI.zicachex__info());

        // very important initialization
        {
            // call once before use
            ZiCacheJNI.zicachex__initialize(1000);

            // read configuration
            TestUtil.readConfig();
        }

        // The else-if chain picks only the first matching mode in the order logic, benchmark,
        // load. If several modes are set, the later ones are skipped.
        if (TestUtil.isLogicTest()) {
            // logic tests
            {
                // The instances are never used again in this block; constructing them is the only
                // effect here before AutoTest.Run.
                LogicTest1 test = new LogicTest1();
                LogicTestPCQ01 test_pcq_01 = new LogicTestPCQ01();
            }
        } else if (TestUtil.isBenchmarkTest()) {
            // benchmark tests
            {
                // All twelve benchmark classes are constructed in sequence inside one scoped
                // block, and none of the references is kept.
                BenchmarkTest01 test_bm_01 = new BenchmarkTest01();
                BenchmarkTest02 test_bm_02 = new BenchmarkTest02();

                BenchmarkTest03 test_bm_03 = new BenchmarkTest03();
                BenchmarkTest04 test_bm_04 = new BenchmarkTest04();
                BenchmarkTest05 test_bm_05 = new BenchmarkTest05();
                BenchmarkTest06 test_bm_06 = new BenchmarkTest06();
                BenchmarkTest07 test_bm_07 = new BenchmarkTest07();
                BenchmarkTest08 test_bm_08 = new BenchmarkTest08();
                BenchmarkTest09 test_bm_09 = new BenchmarkTest09();
                BenchmarkTest10 test_bm_10 = new BenchmarkTest10();
                BenchmarkTest11 test_bm_11 = new BenchmarkTest11();
                BenchmarkTest12 test_bm_12 = new BenchmarkTest12();
            }
        } else if (TestUtil.isLoadTest()) {
            // load tests
            {
                // Only one load-test class exists to construct here.
                LoadTest01 test_load_01 = new LoadTest01();
            }
        } else {
            // Reaching here does not skip the rest: AutoTest.Run and uninitialize still run below.
            System.out.println("Nothing to test.");
        }

        // run all declared test functions
        AutoTest.Run("zicachex Tests Suite");
        System.out.println("Complete tests!");

        // uninitialize at the end
        ZiCacheJNI.zicachex__uninitialize();
    }
}
