/*
 * Holds a serializable snapshot of a user profile, built from a stdprofile TValue and stored by
 * ProfileCache. The constructor copies the remote fields, derives avatar URLs at two sizes and
 * splits the display name at its last space. getLocalProflie converts a whole result map, and
 * three static sentinels carry negative user ids.
 */
package com.quadeno.zing.lib.cache;

import com.quadeno.zing.lib.UserUtils;
import com.quadeno.zing.stdprofile2.thrift.TValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LocalProfile implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * uIN and userId are both filled from the same uID by the TValue constructor.
     */
    public int uIN = -1;
    public int userId = -1;
    public byte userType = 0;
    public String userName = "";
    public String fullName = "";
    public String lastName = "";
    public String firstName = "";
    public String avatarLarge = "";
    public String avatarSmall = "";
    public byte gender = 0;
    public long certDate = 0;
    public int status = 0;
    public long dob = 0;

    //Error cache
    public final static LocalProfile USER_NOT_LOGIN = new LocalProfile(-1);
    /**
     * Like USER_NOT_LOGIN, these sentinels differ only in userId (-1, -2, -3); they are shared
     * static objects, so changing their fields changes them everywhere.
     */
    public final static LocalProfile USER_NOT_FOUND = new LocalProfile(-2);
    public final static LocalProfile USER_EXCEPTION_ERROR = new LocalProfile(-3);

    public LocalProfile() {
    }

    public LocalProfile(int userId) {
        this.userId = userId;
    }

    public LocalProfile(TValue userInfo) {
        this.uIN = userInfo.uID;
        this.userId = userInfo.uID;
        this.userName = userInfo.userName;
        this.userType = userInfo.type;
        this.fullName = userInfo.displayName;
        // Both avatar URLs come from userName and avatarVersion, at sizes 50 and 120.
        this.avatarSmall = UserUtils.getAvatarUrl(userName, userInfo.avatarVersion, 50);
        this.avatarLarge = UserUtils.getAvatarUrl(userName, userInfo.avatarVersion, 120);
        this.certDate = userInfo.certDate;
        this.status = userInfo.status;
        this.gender = userInfo.gender;
        this.dob = userInfo.dateOfBirth;

        // Splits at the last space, so "A B C" gives firstName "C" and lastName "A B"; a single
        // word fills both, and an empty name leaves both as "".
        if (!fullName.isEmpty()) {
            if (fullName.indexOf(" ") < 0) {
                this.firstName = this.lastName = fullName;
            } else {
                this.firstName = fullName.substring(fullName.lastIndexOf(" ") + 1);
                this.lastName = fullName.substring(0, fullName.lastIndexOf(" "));
            }
        }

    }
    
    /**
     * Keys the result by each value's uID, not by the incoming map key, so two values with the
     * same uID keep only the last one iterated.
     */
    public static Map<Integer, LocalProfile> getLocalProflie(Map<Integer, TValue> dataMap){
        Map<Integer, LocalProfile> mapLocal = new HashMap<Integer, LocalProfile>(dataMap.size());
        for (TValue tProfile : dataMap.values()) {
            LocalProfile local = new LocalProfile(tProfile);
            mapLocal.put(tProfile.uID, local);
        }
        return mapLocal;
    }
}
