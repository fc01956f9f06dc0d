/*
 * Registers every constructed test in a shared static list, and Run runs them in the order they
 * were created. Run prints a header, calls each test's run, adds the results into a
 * MultiTestResult and prints the totals between start and end times. While a test runs,
 * LastRunningTest points to it, so the static Assert methods add their pass and fail counts to
 * that test's TestResult and call its onAssertFalse hook. Subclasses put their checks in onRun.
 * Throwing TestIgnoredException or TestUnsupportedException there marks the test ignored or
 * unsupported, and any other exception marks it failed.
 */
package com.quadeno.zing.testbase;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Use {@link #AutoTest(String) } or {@link #AutoTest(Class) } to create a test case.
 */
public abstract class AutoTest implements Runnable {
    /**
     * Only created to carry an assertion message and capture the caller's stack for printing;
     * nothing here throws it.
     */
    private static class TestAssertionError extends RuntimeException {
        static final long serialVersionUID = -7034897190745766930L;

        public TestAssertionError() {
        }

        public TestAssertionError(String message) {
            super(message);
        }

        public TestAssertionError(String message, Throwable cause) {
            super(message, cause);
        }

        public TestAssertionError(Throwable cause) {
            super(cause);
        }
    }

    private static final Object Lock = new Object();
    /**
     * Filled by the constructors and emptied only by Clear, so each instance created runs once per
     * Run call.
     */
    private static final List<AutoTest> Tests = new LinkedList<>();
    // test currently running; failed assertions are counted into its result
    private static AutoTest LastRunningTest;
    // print format
    private static int LeadSpaces = 4;
    private static int LineWidth = 80;
    // stop on the 1st failed test
    private static boolean StopOnFail = false;

    protected final String name;
    /**
     * Null until an assertion or run sets it. Assertions made during onRun add their counts here,
     * and run then collapses the total to a single-test outcome.
     */
    private TestResult _result;

    protected AutoTest(String name_) {
        // test khong bao gio thay doi name trong no, cu bang roi -> immutable
        this.name = name_;

        // Creating an instance is enough for Run to pick it up, and it stays listed until Clear.
        Tests.add(this);
    }

    protected AutoTest(Class clazz_) {
        // test khong bao gio thay doi name trong no, cu bang roi -> immutable
        this.name = ZUtil.getClassSimpleName(clazz_);

        Tests.add(this);
    }

    public static void Clear() {
        Tests.clear();
    }

    public static boolean IsStopOnFail() {
        return StopOnFail;
    }

    public static void SetStopOnFail(boolean stopOnFail_) {
        StopOnFail = stopOnFail_;
    }

    public static int GetLeadSpaces() {
        return LeadSpaces;
    }

    public static int GetLineWidth() {
        return LineWidth;
    }

    /**
     * The check only runs when JVM assertions are enabled; otherwise non-positive values are
     * stored, and FormatAny then skips padding.
     */
    public static void SetFormat(int leadSpaces_, int lineWidth_) {
        assert (leadSpaces_ > 0 && lineWidth_ > 0);
        LeadSpaces = leadSpaces_;
        LineWidth = lineWidth_;
    }

    public String getName() {
        return this.name;
    }

    public TestResult getResult() {
        return this._result;
    }

    /**
     * Called on the running test after a failed Assert or AssertPart, with the caller's extra
     * argument, or null for overloads without one.
     */
    public abstract void onAssertFalse(Object arg);

    /**
     * Handles a failed full assertion. It counts one failure on the running test, where
     * FailedResult.add on a null result yields FailedResult itself. It then calls the hook, prints
     * the stack and exits with status -1 when StopOnFail is set.
     */
    private static void AssertFalse(String message, Object onAssertFalseArg) {
        AutoTest lastRunningTest = null;

        // Read under Lock, matching the write in Run, so assertions made from helper threads also
        // reach the test Run set.
        synchronized (Lock) {
            lastRunningTest = LastRunningTest;
        }

        if (lastRunningTest != null) {
            lastRunningTest._result = TestResult.FailedResult.add(lastRunningTest._result);
            lastRunningTest.onAssertFalse(onAssertFalseArg);
        }

        ZUtil.FlushSysStreams();
        ZUtil.PrintStackTrace(new TestAssertionError(message), 2);

        if (StopOnFail) {
            System.out.println("\nStop application!");
            System.exit(-1);
        }
    }

    /**
     * Reports like AssertFalse but neither counts a failure nor honours StopOnFail, so a partial
     * check can fail without changing the test's result.
     */
    private static void AssertFalsePart(String message, Object onAssertFalseArg) {
        AutoTest lastRunningTest = null;

        synchronized (Lock) {
            lastRunningTest = LastRunningTest;
        }

        if (lastRunningTest != null) {
            lastRunningTest.onAssertFalse(onAssertFalseArg);
        }

        ZUtil.FlushSysStreams();
        ZUtil.PrintStackTrace(new TestAssertionError(message), 2);

        ZUtil.FlushSysStreams();
    }

    private static void AssertFalsePart(String message) {
        AssertFalsePart(message, null);
    }

    /**
     * Counts every call on the running test, pass or fail, so ten small cases leave ten counts. A
     * failure prints only the message, with no stack trace and no stop.
     */
    public static boolean AssertSmallCase(boolean expr, String message) {
        AutoTest lastRunningTest = null;

        synchronized (Lock) {
            lastRunningTest = LastRunningTest;
        }

        if (lastRunningTest != null) {
            lastRunningTest._result = expr
                    ? TestResult.PassedResult.add(lastRunningTest._result)
                    : TestResult.FailedResult.add(lastRunningTest._result);
        }

        if (!expr) {
            ZUtil.FlushSysStreams();
            System.err.println(message);
        }

        return expr;
    }

    public static boolean Assert(boolean expr) {
        if (!expr) {
            AssertFalse("False condition", null);
        }

        return expr;
    }

    public static boolean Assert(boolean expr, String message) {
        if (!expr) {
            AssertFalse(message, null);
        }

        return expr;
    }

    public static boolean Assert(boolean expr, String message, Object onAssertFalseArg) {
        if (!expr) {
            AssertFalse(message, onAssertFalseArg);
        }

        return expr;
    }

    public static boolean AssertPart(boolean expr, String message) {
        if (!expr) {
            AssertFalsePart(message);
        }

        return expr;
    }

    public static boolean AssertPart(boolean expr, String message, Object onAssertFalseArg) {
        if (!expr) {
            AssertFalsePart(message, onAssertFalseArg);
        }

        return expr;
    }

    /**
     * With isErrorCode set, each value's ZErrorHelper text follows its number; otherwise the
     * message reads like "a(3) != b(4)".
     */
    public static boolean AssertPart(long value1, long value2, String name1, String name2, boolean isErrorCode) {
        if (value1 != value2) {
            String message;

            if (isErrorCode) {
                message = name1 + "(" + value1 + " " + ZErrorHelper.errorToString(value1) + ") != " + name2
                        + "(" + value2 + " " + ZErrorHelper.errorToString(value2) + ")";
            } else {
                message = name1 + "(" + value1 + ") != " + name2 + "(" + value2 + ")";
            }

            AssertFalsePart(message);
            return false;
        }

        return true;
    }

    /**
     * Two nulls count as equal, and a null on one side goes through AssertFalsePart with the other
     * side's size. Non-null collections are compared with c1.equals(c2), and on a mismatch both
     * are printed to standard error without counting or calling the hook.
     */
    public static <T> boolean AssertPart(Collection<T> c1, Collection<T> c2, String name1, String name2) {
        if (c1 == null && c2 != null) {
            AssertFalsePart(name1 + "(null) != " + name2 + "(sz=" + c2.size() + ")");
            return false;
        }

        if (c1 != null && c2 == null) {
            AssertFalsePart(name1 + "(sz=" + c1.size() + ") != " + name2 + "(null)");
            return false;
        }

        if (c1 != null
                && !c1.equals(c2)) {
            System.err.println(name1 + "(sz=" + c1.size() + ") != " + name2 + "(sz=" + c2.size() + ")"
                    + "\n1st " + ZUtil.toString(new StringBuilder(), c1, ",")
                    + "\n2nd " + ZUtil.toString(new StringBuilder(), c2, ","));
            return false;
        }

        return true;
    }

    /**
     * With no registered tests, it prints a notice and returns an empty result with no start or
     * end time.
     */
    public static MultiTestResult Run(String testSuiteName) {
        String line;

        if (Tests.isEmpty()) {
            System.out.println(testSuiteName + ": No test.");
            return new MultiTestResult();
        }

        Util.PrintWholeTestStartedTime();
        line = Util.FormatAny(testSuiteName, 0 /*noSpace*/, "Result", LineWidth);
        System.out.println(line);

        String separatedline = Util.FilledLine('-', LineWidth);

        if (separatedline != null) {
            System.out.println(separatedline);
        }

        MultiTestResult finalResult = new MultiTestResult();
        TestResult result;

        Iterator<AutoTest> it = Tests.iterator();

        while (it.hasNext()) {
            AutoTest test = it.next();

            if (test != null) {
                synchronized (Lock) {
                    LastRunningTest = test;
                }

                test.run();

                result = test.getResult();

                // A null result, set for TestIgnoredException, counts as one ignored test.
                // Otherwise the collapsed result adds exactly one to passed, failed or
                // unsupported.
                if (result != null) {
                    finalResult = finalResult.add(result);
                } else {
                    ++finalResult.ignored;
                }

                if (it.hasNext()) {
                    System.out.println();
                }
            }
        }

        if (separatedline != null) {
            System.out.println(separatedline);
        }

        line = finalResult.toString();
        System.out.println(line);
        Util.PrintWholeTestEndedTime();

        return finalResult;
    }

    public abstract void onRun();

    /**
     * Calls onRun once and prints one result line. Any exception other than the ignored or
     * unsupported ones has its stack printed, and StopOnFail can end the process. After a normal
     * return, the line shows the accumulated counts, such as "Failed 1/4" for three passed
     * assertions and one failed.
     */
    @Override
    @SuppressWarnings("ThrowableResultIgnored")
    public void run() {
        ZUtil.FlushSysStreams();
        System.out.println("~~~~~~~~~~ Test: " + getName() + " ~~~~~~~~~~");

        Exception ex = null;

        try {
            onRun();
        } catch (TestIgnoredException ex_) {
            this._result = TestResult.IgnoredResult;
            ex = ex_;
        } catch (TestUnsupportedException ex_) {
            this._result = TestResult.UnsupportedResult;
            ex = ex_;
        } catch (Exception ex_) {
            this._result = TestResult.FailedResult;
            ex = ex_;
        }

        String line;

        if (ex != null) {
            if (this._result == TestResult.FailedResult) {
                ZUtil.FlushSysStreams();
                ZUtil.PrintStackTrace(ex, 0);

                if (StopOnFail) {
                    System.out.println("\nStop application!");
                    System.exit(-1);
                }
            }

            if (this._result == null) {
                line = Util.FormatAny(getName(), LeadSpaces, "Ignored", LineWidth);
            } else {
                line = this._result.format(getName(), LeadSpaces, LineWidth);
            }
        } else {
            if (this._result == null) {
                line = Util.FormatAny(getName(), LeadSpaces, "Ignored", LineWidth);
                this._result = TestResult.PassedResult;
            } else {
                line = this._result.format(getName(), LeadSpaces, LineWidth);
                this._result = correctResult(this._result);
            }
        }

        ZUtil.FlushSysStreams();
        System.out.println(line);
    }

    /**
     * Failure wins over unsupported, which wins over passed: counts (3, 1, 0) become FailedResult
     * and (5, 0, 2) become UnsupportedResult, so Run adds one outcome per test.
     */
    private static TestResult correctResult(TestResult result_) {
        if (result_ == null) {
            return null;
        }

        if (result_.failed > 0) {
            return TestResult.FailedResult;
        } else if (result_.unsupported > 0) {
            return TestResult.UnsupportedResult;
        } else {
            return TestResult.PassedResult;
        }
    }
}
