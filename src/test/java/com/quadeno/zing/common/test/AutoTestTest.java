/*
 * Checks that AutoTest tallies registered sample tests by outcome and formats a summary, and that
 * a failure throws while asserting is on. Samples register themselves in AutoTest's shared static
 * state when they are constructed, so tearDown clears that state and turns asserting back on
 * before the next test.
 */
package com.quadeno.zing.common.test;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.quadeno.zing.common.test.sample.FailedSampleTest;
import com.quadeno.zing.common.test.sample.IgnoredSampleTest;
import com.quadeno.zing.common.test.sample.PassedSampleTest;
import com.quadeno.zing.common.test.sample.UnsupportedSampleTest;

public class AutoTestTest
{
    @After
    public void tearDown()
    {
        AutoTest.Clear();
        AutoTest.SetAssert(true);
    }

    @Test
    public void suiteCountsEachKindOfSample()
    {
        // With asserting off, the failed sample is counted instead of thrown.
        AutoTest.SetAssert(false);
        new PassedSampleTest();
        new FailedSampleTest();
        new UnsupportedSampleTest();
        new IgnoredSampleTest();
        MultiTestResult r = AutoTest.Run("suite");
        assertEquals(1, r.passed);
        assertEquals(1, r.failed);
        assertEquals(1, r.unsupported);
        assertEquals(1, r.ignored);
        // The ignored sample is not among the 3 tests done, and 1 passed out of 3 gives 33 %.
        assertTrue(r.toString().contains("Total: 3 test(s) done, 1 test(s) ignored"));
        assertTrue(r.toString().endsWith("Passed rate: 33 %"));
    }

    @Test
    public void failureThrowsWhenAssertIsOn()
    {
        new PassedSampleTest();
        new FailedSampleTest();
        try
        {
            AutoTest.Run("suite");
            fail("a failed sample must throw while Assert is on");
        }
        catch (AssertionError e)
        {
            assertTrue(e.getMessage().contains("FailedSampleTest"));
        }
    }

    @Test
    public void onlyIgnoredMeansNoTestDone()
    {
        new IgnoredSampleTest();
        // A suite holding only ignored tests counts as none done.
        assertEquals("No test was done.", AutoTest.Run("suite").toString());
    }
}
