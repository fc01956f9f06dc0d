/*
 * Helpers for the zscribe path: they borrow pooled TScribeRow records for ZScribeSubsys and turn
 * rows or raw field lists into pooled TLogEntry objects. Each entry's message is one delimited
 * line. The delimiter, its replacement, the time format and the default header option come from
 * ZConfig once at class load. The header option can also be overridden per category. Each Borrow
 * method pairs with a Return method on the same factory.
 */
package com.quadeno.zing.zscribe;

import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.zscribe.thrift.FormatRowOption;
import com.quadeno.zing.zscribe.thrift.TLogEntry;
import com.quadeno.zing.zscribe.thrift.TScribeRow;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

/**
 * <p>Importance attribute: <i>Source-Appname, Source-Appprofile</i>
 */
public class ZScribeUtil {

    /**
     * Fields in a message are separated by this char, a tab by default; any occurrence inside a
     * field is rewritten to FIELD_REPLACED_DELIM, a space by default.
     */
    public final static char FIELD_DELIM = (char) ZConfig.Instance.getInt("ZScribe.categories.fieldDelim", '\t');
    public final static char FIELD_REPLACED_DELIM = (char) ZConfig.Instance.getInt("ZScribe.categories.fieldReplacedDelim", ' ');

    /**
     * SimpleDateFormat is not thread-safe, so it is used only through FormatTime, which locks on
     * this instance.
     */
    private final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(ZConfig.Instance.getString("ZScribe.categories.timeFormat", "yyyy-MM-dd HH:mm:ss.SSS"));
    public final static String SOURCE_APPNAME = ZSystemProp.GetAppName();
    public final static String SOURCE_APPPROF = ZSystemProp.GetAppProf();

    /**
     * Default header option, TIME_FIELDS unless configured; FormatHeaderMessage uses it when no
     * per-category value is set.
     */
    public final static FormatRowOption FORMAT_OPTION = FormatRowOption.findByValue(ZConfig.Instance.getInt("ZScribe.categories.formatOption", FormatRowOption.TIME_FIELDS.getValue()));

    /**
     * Capacity asked for when borrowing the pooled StringBuilder for each message. The setter
     * refuses values under 1024, printing a warning and keeping the current size.
     */
    private static int _LogEntryBufferSize = 2048;

    public static int getLogEntryBufferSize() {
        return _LogEntryBufferSize;
    }

    public static void setLogEntryBufferSize(int logEntryBufferSize) {
        if (logEntryBufferSize < 1024) {
            System.err.println("WARN logEntryBufferSize is not less than 1024");
            return;
        }
        _LogEntryBufferSize = logEntryBufferSize;
    }

    /**
     * Null, empty or all-whitespace categories become "UNKNOWN"; others are trimmed, so "  ads "
     * becomes "ads".
     */
    public static String StdizeCategory(String category) {
        String ret = null;
        if (category == null) {
            ret = "UNKNOWN";
        } else {
            ret = category.trim();
            if (ret.isEmpty()) {
                ret = "UNKNOWN";
            }
        }
        return ret;
    }

    /**
     * Appends one field, preceded by delim unless the message is still empty. It then scans
     * backwards over exactly the field's characters and replaces any delim with replacedDelim, so
     * a field cannot split into extra columns. With message "a", field "b\tc" and the default
     * chars, the result is "a\tb c". The separator just added is left alone because the scan stops
     * at the field's length. The scan is skipped when afieldObjToString returns the "<null>"
     * literal itself.
     */
    public static StringBuilder AddFieldToMessage(StringBuilder message, Object field, char delim, char replacedDelim) {
        assert message != null;
        String sfield = TScribeRow.afieldObjToString(field);
        if (message.length() > 0) {
            message.append(delim);
        }
        message.append(sfield);
        if (sfield != "<null>") {
            int messageLength = message.length();
            int fieldLength = sfield.length();
            for (int i = 0; i < fieldLength; ++i) {
                if (message.charAt(messageLength - 1 - i) == delim) {
                    message.setCharAt(messageLength - 1 - i, replacedDelim);
                }
            }
        }
        return message;
    }

    private static String FormatTime(long timestamp) {
        synchronized (TIME_FORMAT) {
            return TIME_FORMAT.format(timestamp);
        }
    }

    /**
     *
     * @param formatOption Null ~ use system config
     * @param timestamp Non-positive ~ use system time
     */
    public static StringBuilder FormatHeaderMessage(FormatRowOption formatOption, StringBuilder message, String category, long timestamp) {
        // A null option falls back to the key ZScribe.categories.<category>.formatOption,
        // defaulting to FORMAT_OPTION. TIME_FIELDS writes only the time, TIME_SOURCE_FIELDS adds
        // app name and profile after it, and any other option leaves the message unchanged. Header
        // fields go through AddFieldToMessage, so a non-empty message gets a delimiter first.
        assert message != null && category != null;
        if (formatOption == null) {
            formatOption = FormatRowOption.findByValue(ZConfig.Instance.getInt("ZScribe.categories." + category + ".formatOption", FORMAT_OPTION.getValue()));
        }

        if (formatOption == FormatRowOption.TIME_FIELDS) {
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }
            AddFieldToMessage(message, FormatTime(timestamp), FIELD_DELIM, FIELD_REPLACED_DELIM);
            return message;
        }

        if (formatOption == FormatRowOption.TIME_SOURCE_FIELDS) {
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }
            AddFieldToMessage(message, FormatTime(timestamp), FIELD_DELIM, FIELD_REPLACED_DELIM);
            AddFieldToMessage(message, SOURCE_APPNAME, FIELD_DELIM, FIELD_REPLACED_DELIM);
            AddFieldToMessage(message, SOURCE_APPPROF, FIELD_DELIM, FIELD_REPLACED_DELIM);
            return message;
        }

        // default no header
        return message;
    }

    /**
     * Builds the message from the row's own timestamp, which BorrowLogRow set at log time. The
     * header therefore shows when the entry was logged, not when it was sent. The standardized
     * category is also the name used for the per-category format lookup. Returns null if no entry
     * can be borrowed.
     */
    public static TLogEntry BorrowLogEntry(FormatRowOption formatOption, TScribeRow row) {
        TLogEntry ret = TLogEntryFactory.BorrowExless();
        if (ret == null) {
            return null;
        }
        ret.setCategory(StdizeCategory(row.category));
        // The builder is pooled and goes back right after toString has produced the message
        // string.
        StringBuilder message = ZStringBuilderPool.Instance.borrowObject(_LogEntryBufferSize);
        FormatHeaderMessage(formatOption, message, ret.category, row.timestamp);
        for (Object field : row.fields) {
            AddFieldToMessage(message, field, FIELD_DELIM, FIELD_REPLACED_DELIM);
        }
        ret.setMessage(message.toString());
        ZStringBuilderPool.Instance.returnObject(message);
        return ret;
    }

    public static TLogEntry BorrowLogEntry(FormatRowOption formatOption, String category, Collection messageFields) {
        TLogEntry ret = TLogEntryFactory.BorrowExless();
        if (ret == null) {
            return null;
        }
        ret.setCategory(StdizeCategory(category));
        StringBuilder message = ZStringBuilderPool.Instance.borrowObject(_LogEntryBufferSize);
        // Passing 0 makes the header use the current time, since these entries have no row
        // timestamp.
        FormatHeaderMessage(formatOption, message, ret.category, 0);
        for (Object field : messageFields) {
            AddFieldToMessage(message, field, FIELD_DELIM, FIELD_REPLACED_DELIM);
        }
        ret.setMessage(message.toString());
        ZStringBuilderPool.Instance.returnObject(message);
        return ret;
    }

    public static TLogEntry BorrowLogEntry(FormatRowOption formatOption, String category, Object... messageFields) {
        TLogEntry ret = TLogEntryFactory.BorrowExless();
        if (ret == null) {
            return null;
        }
        ret.setCategory(StdizeCategory(category));
        StringBuilder message = ZStringBuilderPool.Instance.borrowObject(_LogEntryBufferSize);
        FormatHeaderMessage(formatOption, message, ret.category, 0);
        for (int i = 0; i < messageFields.length; ++i) {
            AddFieldToMessage(message, messageFields[i], FIELD_DELIM, FIELD_REPLACED_DELIM);
        }
        ret.setMessage(message.toString());
        ZStringBuilderPool.Instance.returnObject(message);
        return ret;
    }

    public static void ReturnLogEntry(TLogEntry obj) {
        TLogEntryFactory.Return(obj);
    }

    /**
     * Stamps the row with the current time and attaches the caller's list with setFields;
     * ZScribeSubsys clears it with unsetFields before returning such rows. Returns null if no row
     * can be borrowed.
     */
    public static TScribeRow BorrowLogRow(String category, List messageFields) {
        TScribeRow ret = TScribeRowFactory.BorrowExless();
        if (ret == null) {
            return null;
        }
        ret.setTimestamp(System.currentTimeMillis());
        ret.setCategory(category);
        ret.setFields(messageFields);
        return ret;
    }

    /**
     * Unlike the List overload, the fields go in through addToFields. The category is stored as
     * given in all three overloads; StdizeCategory is applied only when an entry is built.
     */
    public static TScribeRow BorrowLogRow(String category, Collection messageFields) {
        TScribeRow ret = TScribeRowFactory.BorrowExless();
        if (ret == null) {
            return null;
        }
        ret.setTimestamp(System.currentTimeMillis());
        ret.setCategory(category);
        ret.addToFields(messageFields);
        return ret;
    }

    public static TScribeRow BorrowLogRow(String category, Object... messageFields) {
        TScribeRow ret = TScribeRowFactory.BorrowExless();
        if (ret == null) {
            return null;
        }
        ret.setTimestamp(System.currentTimeMillis());
        ret.setCategory(category);
        ret.addToFields(messageFields);
        return ret;
    }

    public static void ReturnLogRow(TScribeRow obj) {
        TScribeRowFactory.Return(obj);
    }
}
