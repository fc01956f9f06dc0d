/*
 * Test stub whose execute returns the shared unsupported result, adding one to the unsupported
 * count and printing "Unsupported" beside its name.
 */
package com.quadeno.zing.common.test.sample;

import com.quadeno.zing.common.test.AutoTest;
import com.quadeno.zing.common.test.TestResult;

public class UnsupportedSampleTest extends AutoTest
{
    
    public UnsupportedSampleTest(String name)
    {
        super(name);
    }
    
    public UnsupportedSampleTest()
    {
        super(UnsupportedSampleTest.class.getSimpleName());
    }
    
    @Override
    public TestResult execute()
    {
        return TestResult.GetUnsupportedResult();
    }
    
}
