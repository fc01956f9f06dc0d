/*
 * Static helpers for the test runner. They throw the ignored and unsupported signals, build padded
 * report lines, and print the whole run's start time, end time and duration, which share two
 * static fields.
 */
package com.quadeno.zing.testbase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
    private static long _StartedWholeTestTime;
    private static long _EndedWholeTestTime;

    /**
     * Meant for use inside onRun; AutoTest.run catches the exception and records the test as
     * ignored.
     */
    public static void TestIgnored() {
        throw new TestIgnoredException("test ignored");
    }

    /**
     * Caught by AutoTest.run, which records the test as unsupported instead of failed.
     */
    public static void TestUnsupported() {
        throw new TestUnsupportedException("test unsupported");
    }

    public static String FilledLine(char ch, int width) {
        if (width <= 0) {
            return "";
        }

        StringBuilder strBuilder = new StringBuilder(width);

        for (int i = 0; i < width; ++i) {
            strBuilder.append(ch);
        }

        return strBuilder.toString();
    }

    /**
     * Right-aligns the result to end at column lineWidth. With four lead spaces and the name "Foo"
     * the prefix is 7 wide, so at width 80 the result is left-padded to 73 characters. A longer
     * result is appended in full, as is any result once the prefix fills the width.
     */
    public static String FormatAny(String testName, int leadSpaces, String testResult, int lineWidth) {
        if (testName == null || testName.isEmpty()) {
            testName = "<Unknown>";
        }

        StringBuilder strBuilder = new StringBuilder();

        if (leadSpaces > 0) {
            strBuilder.append(Util.FilledLine(' ', leadSpaces));
        }

        strBuilder.append(testName);

        int testNameWidth = strBuilder.length();

        if (lineWidth > 0 && testNameWidth >= 0 && lineWidth > testNameWidth) {
            String format = "%1$" + (lineWidth - testNameWidth) + "s";
            strBuilder.append(String.format(format, testResult));
        } else {
            strBuilder.append(testResult);
        }

        return strBuilder.toString();
    }

    public static void PrintWholeTestStartedTime() {
        _StartedWholeTestTime = System.currentTimeMillis();
        System.out.println("Started at: " + GetCurrentTime(_StartedWholeTestTime));
    }

    /**
     * Duration is measured from the last PrintWholeTestStartedTime call and truncated to whole
     * seconds.
     */
    public static void PrintWholeTestEndedTime() {
        _EndedWholeTestTime = System.currentTimeMillis();
        System.out.println("Ended at: " + GetCurrentTime(_EndedWholeTestTime) + " (duration: "
                + GetDurationTime((_EndedWholeTestTime - _StartedWholeTestTime) / 1000L) + ")");
    }

    /**
     * 3725 seconds gives "01:02:05", and hours keep counting past 24.
     */
    public static String GetDurationTime(long durationInSecs) {
        long nsec = (durationInSecs % 60);
        long nmin = (durationInSecs % 3600) / 60;
        long nhour = (durationInSecs / 3600);
        return String.format("%02d:%02d:%02d", nhour, nmin, nsec);
    }

    public static String GetCurrentTime(long curTimeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(curTimeMillis));
    }
}
