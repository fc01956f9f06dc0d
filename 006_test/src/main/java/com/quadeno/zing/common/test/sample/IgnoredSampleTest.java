/*
 * Test stub whose execute returns null, which Run counts as ignored and prints no result line for.
 */
package com.quadeno.zing.common.test.sample;

import com.quadeno.zing.common.test.AutoTest;
import com.quadeno.zing.common.test.TestResult;

public class IgnoredSampleTest extends AutoTest
{
    
    public IgnoredSampleTest(String name)
    {
        super(name);
    }
    
    public IgnoredSampleTest()
    {
        super(IgnoredSampleTest.class.getSimpleName());
    }
    
    @Override
    public TestResult execute()
    {
        return null;
    }
    
}
