/*
 * Test stub whose execute returns the shared passed result, adding one to the passed count and
 * printing "Passed".
 */
package com.quadeno.zing.common.test.sample;

import com.quadeno.zing.common.test.AutoTest;
import com.quadeno.zing.common.test.TestResult;

public class PassedSampleTest extends AutoTest
{
    
    public PassedSampleTest(String name)
    {
        super(name);
    }
    
    public PassedSampleTest()
    {
        super(PassedSampleTest.class.getSimpleName());
    }
    
    @Override
    public TestResult execute()
    {
        return TestResult.GetPassedResult();
    }
    
}
