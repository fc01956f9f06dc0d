/*
 * Static helpers for servlet code: packing two ints into a long, reading and writing cookies,
 * finding the client address from proxy headers, and redirects. Text helpers build slugs,
 * Vietnamese relative times, dot-grouped numbers, HTML escapes and tag-stripped text, and check
 * names and email addresses. checkValidName relies on alphabet and in_array, and setCookie relies
 * on hasCookieDelimiter and formatDate. No method writes a static field.
 */
package com.quadeno.zing.lib;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class Utils {

    private static final int[] MONTH_31_DAYS = new int[]{1, 3, 5, 7, 8, 10, 12};

    /*
     * Pack two number into long value
     */
    public static long pack(int number1, int number2) {
        long val = (long) number1;
        val <<= 32;
        // number2 is masked to its low 32 bits so that a negative value does not sign-extend over
        // number1. Example: pack(1, -1) is 0x00000001FFFFFFFF; without the mask it would be -1.
        return val | (number2 & 0xffffffffL);
    }

    /*
     * Parse a number lower value (32 bits from left)
     */
    public static int unpackLow(long lnumber) {
        // Returns the upper 32 bits, which is number1 as passed to pack.
        return (int) (lnumber >>> 32);
    }

    /*
     * Parse a number higher value (32 bits from right)
     */
    public static int unpackHigh(long lnumber) {
        // The cast keeps the lower 32 bits, which is number2 as passed to pack.
        return (int) lnumber;
    }

    /*
     * Get cookie variable by name
     */
    public static String getCookieByName(HttpServletRequest req, String cookieName) {
        Cookie[] cookies = req.getCookies();
        String value = null;
        if (cookies == null) {
            return value;
        }
        // The loop has no break, so when several cookies share the name the last one wins. The
        // result is null when there are no cookies or no match.
        for (int i = 0; i < cookies.length; i++) {
            String name = cookies[i].getName();
            if (name.equals(cookieName)) {
                value = cookies[i].getValue();
            }
        }
        return value;
    }

    /*
     * Set cookie to client 
     */
    public static void setCookie(String cookieName, String value, int expire, boolean httponly, String path, String domain, HttpServletRequest req, HttpServletResponse resp) {
        try {
            // Writes no header if any part contains CR, LF or a semicolon, since these would end
            // the header line or start a new cookie attribute. Null parts pass this check.
            if (hasCookieDelimiter(cookieName) || hasCookieDelimiter(value)
                    || hasCookieDelimiter(path) || hasCookieDelimiter(domain)) {
                return;
            }
            String strExpire = "";
            // An expire of 0 dates Expires one year back, so the client drops the cookie. A
            // positive value means seconds from now. A negative value leaves out Expires entirely,
            // which gives a session cookie.
            if (expire == 0) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.YEAR, -1);
                String ex = formatDate("EEE, dd-MMM-yyyy HH:mm:ss zzz", cal.getTime());
                strExpire = ";Expires=" + ex;
            } else if (expire > 0) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.SECOND, expire);
                String ex = formatDate("EEE, dd-MMM-yyyy HH:mm:ss zzz", cal.getTime());
                strExpire = ";Expires=" + ex;
            }

            String strHttponly = "";
            if (httponly) {
                strHttponly = ";HttpOnly";
            }
            String headerValue = cookieName + "=" + value + ";Path=" + path + ";Domain=" + domain + strExpire + strHttponly;
            resp.addHeader("Set-Cookie", headerValue);
        } catch (Exception e) {
        }
    }

    private static boolean hasCookieDelimiter(String s) {
        return s != null && (s.indexOf('\r') >= 0 || s.indexOf('\n') >= 0 || s.indexOf(';') >= 0);
    }

    public static String formatDate(String format, Date d) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);

            return formatter.format(d);
        } catch (Exception e) {
            return null;
        }
    }

    /*
     * Get user agent from HTTP header
     */
    public static String getUserAgent(HttpServletRequest req) {
        String userAgent = req.getHeader("User-Agent");
        if (userAgent == null) {
            userAgent = "";
        }
        return userAgent;
    }

    /*
     * Get client ip (normal + proxy)
     */
    public static String getClientIP(HttpServletRequest req) {
        String clientIp = "";
        try {
            // Header order: HTTP_X_FORWARDED_FOR, then X-Forwarded-For, then a header literally
            // named REMOTE_ADDR. The first one present is returned as it is, so a forwarded list
            // of several addresses comes back unsplit.
            if (req.getHeader("HTTP_X_FORWARDED_FOR") != null) {
                clientIp = req.getHeader("HTTP_X_FORWARDED_FOR");
            } else {
                if (req.getHeader("X-Forwarded-For") != null) {
                    clientIp = req.getHeader("X-Forwarded-For");
                } else {
                    if (req.getHeader("REMOTE_ADDR") != null) {
                        clientIp = req.getHeader("REMOTE_ADDR");
                    }
                }
            }
            if (clientIp == null || clientIp.isEmpty()) {
                // With no header found, the remote address of the connection is returned instead of
                // an empty string.
                clientIp = req.getRemoteAddr();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clientIp;
    }

    /*
     * Redirect to another page
     */
    public static void redirect(HttpServletResponse resp, String url) {
        resp.setStatus(302);
        resp.setHeader("Location", url);
    }
    public final static String[] VIETNAMESE_WEEKDAYS = new String[]{"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};

    /*
     * Convert a string to string slug for SEO
     */
    public static String getSlug(String string) {
        // Decomposes accented letters with NFD and drops the combining marks. Each run of
        // characters other than ASCII letters and digits then becomes one hyphen, and hyphens at
        // either end are kept. Example: "Hà Nội!" becomes "ha-noi-".
        return Normalizer.normalize(string.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").replaceAll("[^\\p{Alnum}]+", "-");
    }

    /*
     * Get human readable date format
     */
    public static String getHumanDateFormat(long time) {
        Date current = new Date();
        Date d = new Date(time);
        // Whole seconds since time. A future time gives a negative delta, which the first branch
        // shows as 0. Items up to twelve hours old show only a count; older ones show the clock
        // time.
        int delta = (int) ((current.getTime() - d.getTime()) / 1000); // in seconds

        if (delta < 60) {
            return String.valueOf(delta < 0 ? 0 : delta) + " giây trước";
        } else if (delta < 3600) { // minutes
            return String.valueOf(delta / 60) + " phút trước";
        } else if (delta < 43200) { // hours
            return String.valueOf(delta / 3600) + " tiếng trước";
        }

        int h = d.getHours();
        int m = d.getMinutes();
        // Within six days, a period word is chosen by hour (above 19, above 14, above 11,
        // otherwise the last one) and the hour is reduced mod 12. Older dates keep 24-hour time.
        // Example: 13:05 prints 01:05, and 12:30 prints 00:30.
        String prefix = delta >= 6 * 24 * 3600 ? "" : (h > 19 ? "tối " : (h > 14 ? "chiều " : (h > 11 ? "trưa " : "sáng ")));
        if (!prefix.isEmpty()) {
            h %= 12;
        }
        String dayStr = null;
        if (delta < 6 * 24 * 3600) {
            // check day
            delta = (current.getDay() + 7 - d.getDay()) % 7;
            if (delta == 0) {
                dayStr = "hôm nay";
            } else if (delta == 1) {
                dayStr = "hôm qua";
            } else {
                dayStr = VIETNAMESE_WEEKDAYS[d.getDay()];
            }
        } else {
            // dd/MM/yyyy
            dayStr = String.format("%02d/%02d/%d", d.getDate(), d.getMonth() + 1, d.getYear() + 1900);
        }
        return String.format("%02d:%02d %s%s", h, m, prefix, dayStr);
    }
    
      /**
       * Puts a dot between each group of three digits, counted from the right. The first dot goes
       * after length % 3 digits, or after 3 when that remainder is 0, and pos then moves by 4 to
       * skip the dot just inserted. Example: 1234567 gives pos 1 and count 2, so 1.234.567.
       */
      public static String formatNumber(int number) {
        StringBuilder sb = new StringBuilder();
        sb.append(number);
        if (sb.length() > 3) {
            int pos = sb.length() % 3;
            if (pos == 0) {
                pos = 3;
            }

            // number of dot characters
            int count = (sb.length() - 1) / 3;
            for (int i = 0; i < count; ++i) {
                sb.insert(pos, '.');
                pos += 4;   // next dot pos
            }
        }
        return sb.toString();
    }

    public static String htmlEntity(String text) {
        // Ampersands are replaced first; otherwise the ampersands of the entities added afterwards
        // would be escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replaceAll("\"", "&#34;").replaceAll("'", "&#39;");
    }

    /**
     * Keeps only line breaks. Non-empty lines are joined with br tags, Jsoup's clean drops every
     * other tag through a br-only whitelist, and newlines left in its output are removed. Runs of
     * br then become one newline each. Example: a, an empty line, then b comes out as a, newline,
     * b. Null or empty text is returned unchanged.
     */
    public static String strip_tags(String text, String allowedTags) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        text = text.replaceAll("&#x", "");
        String[] arrtext = text.split("\n");
        if (arrtext != null && arrtext.length > 0) {
            StringBuilder sb = new StringBuilder();
            int len = arrtext.length, i = 1;
            for (String s : arrtext) {
                if (s != null && !s.isEmpty()) {
                    sb.append(s);
                    if (i < len) {
                        sb.append("<br />");
                    }
                }
                ++i;
            }
            text = sb.toString();
        }
        Whitelist wl = new Whitelist();
        wl.addTags("br");
        // Entities are decoded before cleaning, so escaped tags are removed like plain ones and
        // the result stays HTML-escaped.
        String cleanText = Jsoup.clean(StringEscapeUtils.unescapeHtml(text), wl);

        cleanText = cleanText.replaceAll("(\n)+", "");
        cleanText = cleanText.replaceAll("(<br\\s*/?>)+", "\n");
        return cleanText;
    }

    /**
     * Each UTF-16 unit must be in the alphabet list of precomposed Vietnamese letters, ASCII
     * letters and a space. Digits, punctuation, decomposed accents and an empty name all fail.
     */
    public static boolean checkValidName(String name) {
        if (name.length() <= 0) {
            return false;
        }

        String[] alphabet = Utils.alphabet();

        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Utils.in_array(String.valueOf(c), alphabet)) {
                return false;
            }
        }

        return true;
    }

    private static String[] alphabet() {
        String[] alphabet = new String[]{"a", "á", "à", "ã", "ả", "ạ", "ă", "ắ", "ằ", "ẵ", "ẳ", "ặ", "â", "ấ", "ầ", "ẫ", "ẩ", "ậ",
            "A", "Á", "À", "Ã", "Ả", "Ạ", "Ă", "Ắ", "Ằ", "Ẵ", "Ẳ", "Ặ", "Â", "Ấ", "Ầ", "Ẫ", "Ẩ", "Ậ",
            "b", "c", "B", "C",
            "d", "đ", "D", "Đ",
            "e", "é", "è", "ẽ", "ẻ", "ẹ", "ế", "ề", "ê", "ễ", "ể", "ệ",
            "E", "É", "È", "Ẽ", "Ẻ", "Ẹ", "Ế", "Ề", "Ê", "Ễ", "Ể", "Ệ",
            "f", "g", "h", "F", "G", "H",
            "i", "í", "ì", "ĩ", "ỉ", "ị",
            "I", "Í", "Ì", "Ĩ", "Ỉ", "Ị",
            "j", "k", "l", "m", "n",
            "J", "K", "L", "M", "N",
            "o", "ó", "ò", "õ", "ỏ", "ọ", "ô", "ố", "ồ", "ỗ", "ổ", "ộ", "ơ", "ớ", "ờ", "ỡ", "ở", "ợ",
            "O", "Ó", "Ò", "Õ", "Ỏ", "Ọ", "Ô", "Ố", "Ồ", "Ỗ", "Ổ", "Ộ", "Ơ", "Ớ", "Ờ", "Ỡ", "Ở", "Ợ",
            "p", "q", "r", "s", "t",
            "P", "Q", "R", "S", "T",
            "u", "ú", "ù", "ũ", "ủ", "ụ", "ư", "ứ", "ừ", "ữ", "ử", "ự",
            "U", "Ú", "Ù", "Ũ", "Ủ", "Ụ", "Ư", "Ứ", "Ừ", "Ữ", "Ử", "Ự",
            "v", "w", "x", "V", "W", "X",
            "y", "ý", "ỳ", "ỹ", "ỷ", "ỵ",
            "Y", "Ý", "Ỳ", "Ỹ", "Ỷ", "Ỵ",
            "z", "Z", " "
        };

        return alphabet;
    }

    /**
     * Sorts the given array in place, which binarySearch requires, so the caller's order changes.
     * alphabet builds a fresh array on every call, so checkValidName is not affected.
     */
    public static boolean in_array(Object needle, Object[] haystack) {
        Arrays.sort(haystack);
        return Arrays.binarySearch(haystack, needle) >= 0;
    }

    /*
     * Check valid email
     */
    public static boolean validEmail(String email) {
        try {
            StringBuilder regex = new StringBuilder();
            regex.append("^");
            regex.append("[_a-z0-9-]+(\\.[_a-z0-9-]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,4})");
            regex.append("$");

            Pattern pattern = Pattern.compile(regex.toString());
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        } catch (Exception e) {
            return false;
        }
    }
}
