/*
 * Totals outcomes across tests for Run. Passed, failed and unsupported come from each test's
 * collapsed TestResult, while Run counts ignored directly, and toString renders the totals and a
 * pass rate.
 */
package com.quadeno.zing.testbase;

public class MultiTestResult {
    public int passed;
    public int failed;
    public int unsupported;
    public int ignored;

    public static final MultiTestResult EmptyResult = new MultiTestResult(0, 0, 0, 0);

    public MultiTestResult() {
        this.passed = 0;
        this.failed = 0;
        this.unsupported = 0;
        this.ignored = 0;
    }

    /**
     * Negative counts are stored as zero.
     */
    public MultiTestResult(int passed_, int failed_, int unsupported_, int ignored_) {
        this.passed = (passed_ >= 0) ? passed_ : 0;
        this.failed = (failed_ >= 0) ? failed_ : 0;
        this.unsupported = (unsupported_ >= 0) ? unsupported_ : 0;
        this.ignored = (ignored_ >= 0) ? ignored_ : 0;
    }

    /**
     * TestResult has no ignored count, so ignored carries over unchanged. The sum is a new object,
     * and null input returns this.
     */
    MultiTestResult add(TestResult another) {
        if (another == null) {
            return this;
        }

        return new MultiTestResult(
                this.passed + another.passed,
                this.failed + another.failed,
                this.unsupported + another.unsupported,
                this.ignored);
    }

    MultiTestResult add(MultiTestResult another) {
        if (another == null) {
            return this;
        }

        return new MultiTestResult(
                this.passed + another.passed,
                this.failed + another.failed,
                this.unsupported + another.unsupported,
                this.ignored + another.ignored);
    }

    public String format(String testName, int leadSpaces, int lineWidth) {
        return Util.FormatAny(testName, leadSpaces, this.toString(), lineWidth);
    }

    /**
     * Ignored tests are left out of the total, and "No test was done." is returned when nothing
     * else ran. The rate uses integer division, so 2 passed out of 3 gives 66 %.
     */
    @Override
    public String toString() {
        int total = this.passed + this.failed + this.unsupported;

        if (total <= 0) {
            return "No test was done.";
        }

        StringBuffer strBuilder = new StringBuffer();

        if (this.ignored > 0) {
            strBuilder.append("Total: " + total + " test(s) done, " + this.ignored + " test(s) ignored\n");
        } else {
            strBuilder.append("Total: " + total + " test(s) done\n");
        }

        strBuilder.append("In that: passed=" + this.passed + ", failed=" + this.failed + ", unsupported=" + this.unsupported + "\n");
        strBuilder.append("Passed rate: " + ((100 * this.passed) / total) + " %");
        return strBuilder.toString();
    }
}
