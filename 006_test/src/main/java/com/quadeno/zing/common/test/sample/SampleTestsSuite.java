/*
 * Demonstrates the runner with four suites: one test of each sample outcome, an emptied registry,
 * a lone ignored test, and three passed tests.
 */
package com.quadeno.zing.common.test.sample;

import com.quadeno.zing.common.test.AutoTest;

public class SampleTestsSuite
{
    
    public static void main(String[] args)
    {
        // The suites below go on past the failing sample, so a failure is counted, not thrown.
        AutoTest.SetAssert(false);
        
        new PassedSampleTest();
        new FailedSampleTest();
        new UnsupportedSampleTest();
        new IgnoredSampleTest();
        
        // This counts 1 passed, 1 failed, 1 unsupported and 1 ignored, so the summary shows 3 done
        // with a 33 % pass rate.
        AutoTest.Run("Sample Tests Suite");
        System.out.println();

        AutoTest.Clear();
        // The list was just cleared, so only the title followed by "No test." is printed.
        AutoTest.Run("Sample Tests Suite 2");
        System.out.println();
        
        new IgnoredSampleTest();
        // One ignored test leaves done at zero, so the summary reads "No test was done."
        AutoTest.Run("Sample Tests Suite 3");
        System.out.println();

        AutoTest.Clear();
        new PassedSampleTest("testcase6");
        new PassedSampleTest("testcase9");
        new PassedSampleTest("testcase10");
        AutoTest.Run("Sample Tests Suite 4");

    }
    
}
