/*
 * Holds the pass, fail and unsupported counts for one test. Instances never change and add returns
 * a new sum; each shared constant stands for one outcome, and null stands for an ignored test.
 */
package com.quadeno.zing.testbase;

import com.quadeno.zing.common.ZUtil;

public class TestResult {
    public final int passed;
    public final int failed;
    public final int unsupported;

    public static final TestResult EmptyResult = new TestResult(0, 0, 0);
    // ignored ~ null
    public static final TestResult IgnoredResult = null;
    public static final TestResult PassedResult = new TestResult(1, 0, 0);
    public static final TestResult FailedResult = new TestResult(0, 1, 0);
    public static final TestResult UnsupportedResult = new TestResult(0, 0, 1);

    /**
     * Negative counts become zero.
     */
    public TestResult(int passed_, int failed_, int unsupported_) {
        assert (passed_ >= 0
                || failed_ >= 0
                || unsupported_ >= 0);

        this.passed = (passed_ >= 0) ? passed_ : 0;
        this.failed = (failed_ >= 0) ? failed_ : 0;
        this.unsupported = (unsupported_ >= 0) ? unsupported_ : 0;
    }

    /**
     * Adding null returns this, which is how a test's first counted assertion yields the shared
     * constant itself.
     */
    TestResult add(TestResult another) {
        if (another == null) {
            return this;
        }

        return new TestResult(
                this.passed + another.passed,
                this.failed + another.failed,
                this.unsupported + another.unsupported);
    }

    public boolean isPassed() {
        return this.passed > 0 && this.failed == 0 && this.unsupported == 0;
    }

    public String format(String testName, int leadSpaces, int lineWidth) {
        return Util.FormatAny(testName, leadSpaces, this.toString(), lineWidth);
    }

    /**
     * The empty case and the four single-outcome patterns get a fixed word. Three passes alone
     * give "Passed 3/3", and three passes with one failure give "Failed 1/4". Any mix that
     * includes unsupported gets the full breakdown.
     */
    @Override
    public String toString() {
        if (this.passed == 0 && this.failed == 0 && this.unsupported == 0) {
            return "<Nil test>";
        }

        if (this.passed == 1 && this.failed == 0 && this.unsupported == 0) {
            return "Passed";
        }

        if (this.passed == 0 && this.failed == 1 && this.unsupported == 0) {
            return "Failed";
        }

        if (this.passed == 0 && this.failed == 0 && this.unsupported == 1) {
            return "Unsupported";
        }

        if (this.passed > 0 && this.failed == 0 && this.unsupported == 0) {
            return ("Passed " + ZUtil.formatNum(this.passed) + "/" + ZUtil.formatNum(this.passed));
        }

        if (this.passed >= 0 && this.failed > 0 && this.unsupported == 0) {
            return ("Failed " + ZUtil.formatNum(this.failed) + "/" + ZUtil.formatNum(this.passed + this.failed));
        }

        return ("Passed=" + ZUtil.formatNum(this.passed) + ", Failed=" + ZUtil.formatNum(this.failed) + ", Unsupported=" + ZUtil.formatNum(this.unsupported));
    }
}
