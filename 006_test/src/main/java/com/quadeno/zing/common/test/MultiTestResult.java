/*
 * Accumulates passed, failed, unsupported and ignored counts across one run and renders them as a
 * three-line summary. AutoTest.Run adds to the public fields directly, while the four-argument
 * constructor clamps negative arguments to zero.
 */
package com.quadeno.zing.common.test;

public class MultiTestResult
{
    public int passed      = 0;
    public int failed      = 0;
    public int unsupported = 0;
    public int ignored     = 0;

    public MultiTestResult()
    {
    }

    public MultiTestResult(int passed, int failed, int unsupported, int ignored)
    {
        this.passed = passed >= 0 ? passed : 0;
        this.failed = failed >= 0 ? failed : 0;
        this.unsupported = unsupported >= 0 ? unsupported : 0;
        this.ignored  = ignored >= 0 ? ignored : 0;
    }
    
    public String format(String frmTitle, int leadSpaces, int lineWidth)
    {
        return TestResult.FormatAny(frmTitle, leadSpaces, this.toString(), lineWidth);
    }

    @Override
    public String toString()
    {
        // Ignored tests are left out of done, so a run in which every test was ignored also
        // reports that no test was done.
        int done = this.passed + this.failed + this.unsupported;

        if (done <= 0)
        {
            return "No test was done.";
        }

        StringBuffer sb = new StringBuffer();
        
        if (this.ignored > 0)
        {
            sb.append("Total: " + done + " test(s) done, " + this.ignored + " test(s) ignored\n");
        }
        else
        {
            sb.append("Total: " + done + " test(s) done\n");
        }

        sb.append("In that: passed=" + this.passed + ", failed=" + this.failed + ", unsupported="
                + this.unsupported + "\n");

        // Integer division truncates the rate, so 1 passed out of 3 done gives 33 %.
        sb.append("Passed rate: " + (100 * this.passed / done) + " %");
        return sb.toString();
    }
}
