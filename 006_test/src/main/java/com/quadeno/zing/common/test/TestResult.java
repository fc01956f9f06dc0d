/*
 * Holds the passed, failed and unsupported counts from one test's execute call and formats them as
 * a right-aligned result line. Negative counts are clamped to zero and the fields are final. Three
 * shared instances cover the single-outcome cases that the sample tests return. FormatAny is also
 * used by AutoTest for its header row and by MultiTestResult.format.
 */
package com.quadeno.zing.common.test;

public class TestResult
{
    public final int passed;
    public final int failed;
    public final int unsupported;
    
    private static final TestResult PassedResult = new TestResult(1, 0, 0);
    private static final TestResult FailedResult = new TestResult(0, 1, 0);
    private static final TestResult UnsupportedResult = new TestResult(0, 0, 1);
    
    public TestResult(int passed, int failed, int unsupported)
    {
        this.passed = passed >= 0 ? passed : 0;
        this.failed = failed >= 0 ? failed : 0;
        this.unsupported = unsupported >= 0 ? unsupported : 0;
    }
    
    public boolean isPassed()
    {
        // True only for at least one pass with no failure and no unsupported count, so an all-zero
        // result is not passed.
        return this.passed > 0 && this.failed == 0 && this.unsupported == 0;
    }
    
    /**
     * Shared object, DO NOT modify it
     */
    public static TestResult GetFailedResult()
    {
        return FailedResult;
    }
    
    /**
     * Shared object, DO NOT modify it
     */
    public static TestResult GetPassedResult()
    {
        return PassedResult;
    }
    
    /**
     * Shared object, DO NOT modify it
     */
    public static TestResult GetUnsupportedResult()
    {
        return UnsupportedResult;
    }
    
    public static String SpacesLine(int width)
    {
        // A zero or negative width gives an empty string instead of padding.
        if (width <= 0)
        {
            return "";
        }
        else
        {
            StringBuilder sb = new StringBuilder(width);
            for (int i = 0; i < width; i++)
            {
                sb.append(' ');
            }
            return sb.toString();
        }
    }
    
    /**
     * The leading spaces and the title take the left part, and the text is right-aligned to fill
     * the line up to lineWidth. A null or empty title is replaced by a placeholder.
     */
    public static String FormatAny(String frmTitle, int leadSpaces, String text, int lineWidth)
    {
        if (frmTitle == null || frmTitle.isEmpty())
        {
            frmTitle = "<Unknown>";
        }
        
        StringBuilder sb = new StringBuilder();
        
        if (leadSpaces > 0)
        {
            sb.append(SpacesLine(leadSpaces));
        }
        
        sb.append(frmTitle);
        int left = sb.length();
        
        if (lineWidth > 0 && left >= 0 && lineWidth > left)
        {
            // With 4 spaces, title "abc" and width 80, left is 7 and the text is padded to 73
            // characters. A text longer than that is never cut, and when the title already reaches
            // lineWidth the text is appended with no padding at all.
            sb.append(String.format("%1$" + (lineWidth - left) + "s", text));
        }
        else
        {
            sb.append(text);
        }
        
        return sb.toString();
    }
    
    public String format(String frmTitle, int leadSpaces, int lineWidth)
    {
        return FormatAny(frmTitle, leadSpaces, this.toString(), lineWidth);
    }
    
    @Override
    public String toString()
    {
        // The exact single-outcome cases map to one word. Any other mix, such as 2 passed and 1
        // failed, falls through to the full count list.
        if (this.passed == 0 && this.failed == 0 && this.unsupported == 0)
        {
            return "<Nil test>";
        }
        
        if (this.passed == 1 && this.failed == 0 && this.unsupported == 0)
        {
            return "Passed";
        }
        
        if (this.passed == 0 && this.failed == 1 && this.unsupported == 0)
        {
            return "Failed";
        }
        
        if (this.passed == 0 && this.failed == 0 && this.unsupported == 1)
        {
            return "Unsupported";
        }
        
        return "Passed=" + this.passed + ", Failed=" + this.failed +
                ", Unsupported=" + this.unsupported;
    }
}
