/*
 * Test stub whose execute always returns the shared failed result, so Run counts one failure and,
 * with assert on, throws.
 */
package com.quadeno.zing.common.test.sample;

import com.quadeno.zing.common.test.AutoTest;
import com.quadeno.zing.common.test.TestResult;

public class FailedSampleTest extends AutoTest
{
    
    public FailedSampleTest(String name)
    {
        super(name);
    }
    
    public FailedSampleTest()
    {
        super(FailedSampleTest.class.getSimpleName());
    }
    
    @Override
    public TestResult execute()
    {
        return TestResult.GetFailedResult();
    }
    
}
