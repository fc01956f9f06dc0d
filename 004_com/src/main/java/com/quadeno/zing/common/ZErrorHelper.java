/*
 * Maps numeric result codes to readable text and builds or tests them under one sign rule: a value
 * of zero or above is success, and a negative value is a failure whose magnitude indexes a message
 * table. The static block fills the table from ECode values plus three custom codes. errorToString
 * reads the table, and the mk* helpers flip signs so a caller can turn any code into its failure
 * or success form.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.zcommon.thrift.ECode;

/**
 * Look at com.quadeno.zing.zcommon.thrift.ECode, all error codes are put here.
 */
public class ZErrorHelper
{
    /**
     * Table size; only magnitudes 0 to 9999 can have a message, and anything larger reports
     * "Unknown error".
     */
    private static final int MAX_ER = 10000;
    private static final String[] ErsTable = new String[MAX_ER];

    static {
        // Each ECode value used as an index must lie in 0 to MAX_ER-1, otherwise the array store
        // throws and the class fails to initialize.
        ErsTable[ECode.C_SUCCESS.getValue()] = "Success";
        ErsTable[ECode.C_FAIL.getValue()] = "Fail";
        ErsTable[ECode.EXCEPTION.getValue()] = "Exception";
        ErsTable[ECode.NULL_PTR.getValue()] = "Null pointer";
        ErsTable[ECode.INVALID_PARAM.getValue()] = "Invalid parameter";
        ErsTable[ECode.INVALID_DATA.getValue()] = "Invalid data";
        ErsTable[ECode.INVALID_OPERATION.getValue()] = "Invalid operation";
        ErsTable[ECode.NOT_FOUND.getValue()] = "Not found";
        ErsTable[ECode.OUT_RANGE.getValue()] = "Out of range";
        ErsTable[ECode.NOT_EXIST.getValue()] = "Not exist";
        ErsTable[ECode.ALREADY_EXIST.getValue()] = "Already exist";
        ErsTable[ECode.C_EMPTY.getValue()] = "Empty";
        ErsTable[ECode.UNSUPPORTED.getValue()] = "Unsupported";
        ErsTable[ECode.UNLOADED.getValue()] = "Unloaded";
        ErsTable[ECode.TIMEOUT.getValue()] = "Timeout";
        ErsTable[ECode.OVER_FLOW.getValue()] = "Overflow";
        ErsTable[ECode.UNDER_FLOW.getValue()] = "Underflow";
        ErsTable[ECode.NOT_SERVE.getValue()] = "Not serve";
        ErsTable[ECode.NOT_PERMIT.getValue()] = "Not permit";
        ErsTable[ECode.NOT_ALLOW.getValue()] = "Not allow";
        ErsTable[ECode.UNREADABLE.getValue()] = "Unreadable";
        ErsTable[ECode.UNWRITABLE.getValue()] = "Unwritable";
        ErsTable[ECode.WRONG_AUTH.getValue()] = "Wrong authentication";
        ErsTable[ECode.NOT_CONNECTED.getValue()] = "Not connected";
        ErsTable[ECode.BAD_CONNECTION.getValue()] = "Bad connection";
        ErsTable[ECode.LOW_MEM.getValue()] = "Low memory";
        ErsTable[ECode.LOW_DISK_SPACE.getValue()] = "Low disk space";
        ErsTable[ECode.REACH_MAX.getValue()] = "Reach the max";
        ErsTable[ECode.NOT_OPENED.getValue()] = "Not opened";
        ErsTable[ECode.INVALID_HDR.getValue()] = "Invalid header";
        ErsTable[ECode.NOT_FIT.getValue()] = "Not fit";
        ErsTable[ECode.NOT_MATCHED.getValue()] = "Not matched";
        ErsTable[ECode.END_FILE.getValue()] = "End of file";
        ErsTable[ECode.UNCHANGED.getValue()] = "Unchanged";
        ErsTable[ECode.DUPLICATED.getValue()] = "Duplicated";
        ErsTable[ECode.NO_CONNECTION.getValue()] = "No connection";
        ErsTable[ECode.OVER_LOAD.getValue()] = "Overload";
        ErsTable[ECode.SVR_MOVED.getValue()] = "Service moved";
        // Custom codes are stored by magnitude: errorToString(-1002) negates to 1002 and returns
        // "Bad connection (-1002)". isCustomError tests the same three values.
        ErsTable[1001] = "No connection (-1001)";
        ErsTable[1002] = "Bad connection (-1002)";
        ErsTable[1003] = "Bad request (-1003)";
    }

    public static String errorToString(long er)
    {
        // Every non-negative value counts as success whatever its size, so this path never reads
        // the table.
        if (er >= 0) { return "Success"; }

        er = -er;

        // Example: -20000 becomes 20000, which is past the table, so the result is "Unknown
        // error"; unfilled slots give the same text.
        if (er >= MAX_ER) { return "Unknown error"; }
        if (ErsTable[(int) er] == null) { return "Unknown error"; }
        return ErsTable[(int) er];
    }

    public static String errorToString(ECode er)
    {
        return errorToString(er.getValue());
    }

    public static boolean isSuccess(long er)
    {
        return (er >= 0);
    }

    public static boolean isFail(long er)
    {
        return (er < 0);
    }

    public static boolean isCustomError(long err)
    {
        return (err == -1001 || err == -1002 || err == -1003);
    }

    /**
     * Forces a negative result: mkFail(5) and mkFail(-5) both give -5, while zero stays 0 and
     * still reads as success.
     */
    public static long mkFail(long err)
    {
        return (err < 0 ? err : -err);
    }

    /**
     * Negates the enum value unconditionally, so the result is a failure code only when that value
     * is positive.
     */
    public static long mkFail(ECode err)
    {
        return -err.getValue();
    }

    public static long mkSuccess(long err)
    {
        // Mirror of mkFail: mkSuccess(-5) gives 5 and mkSuccess(7) stays 7.
        return (err >= 0 ? err : -err);
    }

    public static long mkSuccess(ECode err)
    {
        return err.getValue();
    }
}
