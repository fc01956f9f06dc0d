/*
 * Builds avatar image URLs from an MD5 hex digest of a username, returns span markup for a small
 * icon code, and maps point or fan counts to integer levels through fixed threshold ladders. The
 * first getAvatarUrl hashes the username and hands off to the second, so callers that already hold
 * the digest can skip rehashing. getFanpageLevel picks one of three private ladders by type. Every
 * method is static and depends only on its arguments.
 */
package com.quadeno.zing.lib;

import org.apache.commons.codec.digest.DigestUtils;

public class UserUtils {

    private static final String prefixUrl = "http://x.1.s50.avatar.example/avatar/";
    private static final String prefixUrlBig = "http://s120.avatar.example/";

    /**
     * md5Hex yields 32 lowercase hex characters, which the overload below reads by index.
     */
    public static String getAvatarUrl(String username, short avatarVersion, int size) {
        String md5 = DigestUtils.md5Hex(username);
        return getAvatarUrl(username, md5, avatarVersion, size);
    }

    /**
     * md5Username needs at least four characters, because its first four are read by index.
     * Example: a digest starting a3f9, user bob, size 50 and version 2 end in a/3/f/9/bob_50_2.jpg
     * after the chosen prefix.
     */
    public static String getAvatarUrl(String username, String md5Username, short avatarVersion, int size) {
        StringBuilder sb;
        // Any size up to 50, including zero or negative values, selects the small prefix. The size
        // itself is still written into the file name either way.
        if (size <= 50) {
            sb = new StringBuilder(prefixUrl);
            // Overwrites the character at index 7 of the small prefix with the first digest
            // character, so that part of the prefix varies by digest.
            sb.setCharAt(7, md5Username.charAt(0));
        } else {
            sb = new StringBuilder(prefixUrlBig);
        }
        sb.append(md5Username.charAt(0));
        sb.append("/");
        sb.append(md5Username.charAt(1));
        sb.append("/");
         sb.append(md5Username.charAt(2));
        sb.append("/");
        sb.append(md5Username.charAt(3));
        sb.append("/");
        sb.append(username);

        sb.append("_");
        sb.append(size);

        sb.append("_");
        sb.append(avatarVersion);
        sb.append(".jpg");
        return sb.toString();
    }

    /**
     * Codes 1 to 3 each give a span with its own class. Any other code gives an empty string, so
     * callers can concatenate the result without a null check.
     */
    public static String getVipIcon(byte type) {

        if (type == 1) {
            return "<span class=\"icofan star\"></span>";
        }

        if (type == 2) {
            return "<span class=\"icofan org\"></span>";
        }
        
          if (type == 3) {
            return "<span class=\"icofan icocmmnity\"></span>";
        }

        return "";
    }

    /**
     * Ranges are contiguous and half-open, so each point gets exactly one level. Points below 930,
     * including negatives, stay 0, and 2492400 or more gives 20. Example: 5000 lies in 3720..10229
     * and returns 2.
     */
    public static int getZMELevel(long point) {
        int level = 0;

        if (930 <= point && point < 3720) {
            level = 1;
        } else if (3720 <= point && point < 10230) {
            level = 2;
        } else if (10230 <= point && point < 22320) {
            level = 3;
        } else if (22320 <= point && point < 41850) {
            level = 4;
        } else if (41850 <= point && point < 70680) {
            level = 5;
        } else if (70680 <= point && point < 110670) {
            level = 6;
        } else if (110670 <= point && point < 163680) {
            level = 7;
        } else if (163680 <= point && point < 231570) {
            level = 8;
        } else if (231570 <= point && point < 316200) {
            level = 9;
        } else if (316200 <= point && point < 419430) {
            level = 10;
        } else if (419430 <= point && point < 543120) {
            level = 11;
        } else if (543120 <= point && point < 689130) {
            level = 12;
        } else if (689130 <= point && point < 859320) {
            level = 13;
        } else if (859320 <= point && point < 1055550) {
            level = 14;
        } else if (1055550 <= point && point < 1279680) {
            level = 15;
        } else if (1279680 <= point && point < 1533570) {
            level = 16;
        } else if (1533570 <= point && point < 1819080) {
            level = 17;
        } else if (1819080 <= point && point < 2138070) {
            level = 18;
        } else if (2138070 <= point && point < 2492400) {
            level = 19;
        } else if (2492400 <= point) {
            level = 20;
        }

        return level;
    }

    /**
     * Types other than 1, 2 and 3 return 0. Each helper returns at least 1, so 0 marks an unknown
     * type.
     */
    public static int getFanpageLevel(int num_fan, int type) {
        int levelSubcribe = 0;

        // Minh tinh
        if (type == 1) {
            levelSubcribe = _levelStar(num_fan);
        } // Doanh Nghiep
        else if (type == 2) {
            levelSubcribe = _levelBiz(num_fan);
        } // Cong dong
        else if (type == 3) {
            levelSubcribe = _levelCom(num_fan);
        }

        return levelSubcribe;
    }

    /**
     * Counts under 500, including negatives, give 1, and 10000 or more gives 9. Example: 4500 fans
     * falls in 4000..5999 and gives 6.
     */
    private static int _levelCom(int num_fan) {
        int levelSubcribe = 1;
        if (num_fan < 500) {
            levelSubcribe = 1;
        } else if (num_fan >= 500 && num_fan < 1000) {
            levelSubcribe = 2;
        } else if (num_fan >= 1000 && num_fan < 2000) {
            levelSubcribe = 3;
        } else if (num_fan >= 2000 && num_fan < 3000) {
            levelSubcribe = 4;
        } else if (num_fan >= 3000 && num_fan < 4000) {
            levelSubcribe = 5;
        } else if (num_fan >= 4000 && num_fan < 6000) {
            levelSubcribe = 6;
        } else if (num_fan >= 6000 && num_fan < 8000) {
            levelSubcribe = 7;
        } else if (num_fan >= 8000 && num_fan < 10000) {
            levelSubcribe = 8;
        } else if (num_fan >= 10000) {
            levelSubcribe = 9;
        }
        return levelSubcribe;
    }

    /**
     * Same shape as the community ladder but with wider upper steps. Example: 4500 fans gives 5
     * here.
     */
    private static int _levelBiz(int num_fan) {
        int levelSubcribe = 1;
        if (num_fan < 500) {
            levelSubcribe = 1;
        } else if (num_fan >= 500 && num_fan < 1000) {
            levelSubcribe = 2;
        } else if (num_fan >= 1000 && num_fan < 2000) {
            levelSubcribe = 3;
        } else if (num_fan >= 2000 && num_fan < 3000) {
            levelSubcribe = 4;
        } else if (num_fan >= 3000 && num_fan < 5000) {
            levelSubcribe = 5;
        } else if (num_fan >= 5000 && num_fan < 10000) {
            levelSubcribe = 6;
        } else if (num_fan >= 10000 && num_fan < 15000) {
            levelSubcribe = 7;
        } else if (num_fan >= 15000 && num_fan < 20000) {
            levelSubcribe = 8;
        } else if (num_fan >= 20000) {
            levelSubcribe = 9;
        }
        return levelSubcribe;
    }

    /**
     * Levels 2 and 4 are never returned: 500 to 999 fans give 3, and 1000 to 4999 give 5.
     */
    private static int _levelStar(int num_fan) {
        int levelSubcribe = 1;
        if (num_fan < 500) {
            levelSubcribe = 1;
        } else if (num_fan >= 500 && num_fan < 1000) {
            levelSubcribe = 3;
        } else if (num_fan >= 1000 && num_fan < 5000) {
            levelSubcribe = 5;
        } else if (num_fan >= 5000 && num_fan < 10000) {
            levelSubcribe = 6;
        } else if (num_fan >= 10000 && num_fan < 50000) {
            levelSubcribe = 7;
        } else if (num_fan >= 50000 && num_fan < 100000) {
            levelSubcribe = 8;
        } else if (num_fan >= 100000) {
            levelSubcribe = 9;
        }
        return levelSubcribe;
    }
}
