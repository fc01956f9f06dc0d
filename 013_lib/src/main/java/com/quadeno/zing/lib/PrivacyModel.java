/*
 * Reads and changes per-user privacy settings kept by a remote Thrift privacy service, and decides
 * whether one profile may view a section of another. The service returns a list of bytes for a
 * user, indexed by setting id, and each byte's low bits say who may see that setting: bit 0 the
 * owner only, bit 1 everyone, bit 2 friends. checkUserPrivacy reads the owner's byte through
 * getValuePrivacy and getPrivacyById. For the friends case it then asks a follower service or a
 * friend proxy service about the viewer. The enable, disable and remove methods hand their
 * arguments to the service and return -1 when the Thrift call fails.
 */
package com.quadeno.zing.lib;

import com.privacy.thrift.PrivacyResult;
import com.privacy.thrift.PrivacyServiceUPool;
import com.quadeno.jcore.common.Config;
import com.quadeno.zing.follow.thrift.FollowerServiceUPool;
import com.quadeno.zing.lib.cache.LocalProfile;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.thrift.TException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vng.up.core.recentfriend.thrift.TFriendProxyServiceUPool;

public class PrivacyModel {
    private static Logger log = LoggerFactory.getLogger(PrivacyModel.class);
    private static String master = Config.getParam("privacy_service", "master");
    private static String slave = Config.getParam("privacy_service", "slave");
    /**
     * A single pool shared by the class, built once at class load from the master and slave config
     * entries, and used by every read and write below.
     */
    private static PrivacyServiceUPool cliPrivacy = PrivacyServiceUPool.getInstance("privacySevice", master, slave);
    private static PrivacyModel _instance;
    private static final Lock createLock_ = new ReentrantLock();
    /**
     * Key privacy của từng mục
     */
    public static short privacy_view_profile_id = 1;
    /**
     * Each id is used as the index into the byte list that the service returns for a user.
     */
    public static short privacy_view_album_id = 2;
    public static short privacy_view_blog_id = 3;
    public static short privacy_view_friendlist_id = 4;
    public static short privacy_view_medal_id = 5;
    public static short privacy_view_gift_id = 6;
    public static short privacy_view_group_id = 7;
    public static short privacy_write_wall_id = 8;
    public static short privacy_share_facebook_id = 9;
    public static short privacy_makefiend_id = 10;
    public static short privacy_send_email_to_me_id = 11;
    public static short privacy_show_notify_on_button_header_id = 12;
    public static short privacy_show_notify_on_title_browser_id = 13;
    public static short privacy_notify_wall_id = 14;
    public static short privacy_notify_friend_id = 15;
    public static short privacy_notify_photo_id = 16;
    public static short privacy_notify_blog_id = 17;
    public static short privacy_notify_link_id = 18;
    public static short privacy_notify_photo_from_public_id = 19;
    public static short privacy_notify_blog_from_public_id = 20;
    public static short privacy_show_notify_friendrequest_on_button_id = 21;
    public static short privacy_show_notify_friendrequest_on_title_id = 22;
    //Thông tin cá nhân
    public static short privacy_view_dob_id = 23;
    public static short privacy_view_hobby_id = 24;
    public static short privacy_view_about_id = 25;
    public static short privacy_view_contact_id = 26;
    public static short privacy_view_subscribe_id = 27;

    //tuong tac Vip
    public static short privacy_comment_wall_vip = 29;
    public static short privacy_show_tab_on_wall_vip = 30;


    /**
     * Key privacy chi tiết ứng với từng mục *
     */
    public static byte bit_index_all = 1; /* bit_index  <tat ca> */
    /**
     * These values are bit positions, not masks, so bit_index_only_me (0) tests mask 1 and
     * bit_index_all (1) tests mask 2.
     */
    public static byte bit_index_only_friend = 2; /* bit_index  <ban be> */
    public static byte bit_index_only_me = 0; /* bit_index  <chi minh toi>  */

    public static byte bit_index_comment_wall_vip_trust_user = 1;
    public static byte bit_index_comment_wall_vip_all = 2;

    public static byte bit_index_show_wall_vip_from_vip = 1;
    public static byte bit_index_show_wall_vip_from_fan = 2;

    /**
     * Builds the single instance the first time it is needed; the second null check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static PrivacyModel getInstance() {
        if (_instance == null) {
            createLock_.lock();
            try {
                if (_instance == null) {
                    _instance = new PrivacyModel();
                }
            } finally {
                createLock_.unlock();
            }
        }
        return _instance;
    }

    /**
     * Bits are tested in the order all, friend, me, and the first one set wins: a byte of 6 (bits
     * 1 and 2) gives 1, meaning all. If none of bits 0 to 2 is set, for example a byte of 8, the
     * caller's defaultValue is returned.
     */
    public byte getValuePrivacy(int userid, int privacyid, byte defaultValue) {
        byte result = defaultValue;
        int value = getPrivacyById(userid, privacyid);
        if (checkBitEnabled(value, bit_index_all)) {
            result = bit_index_all;

        } else if (checkBitEnabled(value, bit_index_only_friend)) {
            result = bit_index_only_friend;

        } else if (checkBitEnabled(value, bit_index_only_me)) {
            result = bit_index_only_me;
        }

        return result;
    }

    private int getPrivacyById(int userid, int privacyid) {
        // 1 << 1 = 2 sets bit 1, which getValuePrivacy reads as all. This value is kept when the
        // service returns null, when it returns an empty list, or when the call throws TException.
        int result = 1 << bit_index_all;//default = all user
        try {
            PrivacyResult data = cliPrivacy.get(userid);
            if (data != null) {
                List<Byte> ldata = data.data;
                if ((ldata != null) && (ldata.size() > 0)) {
                    result = ldata.get(privacyid);
                }
            }
        } catch (TException ex) {
            log.error("PrivacyClient.getPrivacyById:" + ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Tests one chosen bit of the raw byte. Any exception, such as a null result or an index
     * outside the list or outside BS_MASKS, is logged and gives false.
     */
    public boolean checkUserPrivacyDetail(int userid, int privacyid, byte bitIndex) {
        Boolean result = false;
        try {
            PrivacyResult data = cliPrivacy.get(userid);
            List<Byte> ldata = data.data;
            Byte value = ldata.get(privacyid);
            result = checkBitEnabled(value, bitIndex);
        } catch (Exception ex) {
            log.error("PrivacyClient.checkUserPrivacy:" + ex.getMessage(), ex);
        }
        return result;

    }

    public boolean checkUserPrivacy(LocalProfile viewer, LocalProfile owner, int privacyId) throws IOException {
        boolean permission = false;
        try {

            // Owners may always view their own data, and this returns before any remote call is
            // made.
            if (viewer.userId == owner.userId) {
                //Xem privacy của chính minh
                return true;
            }


            // The default of 1 means a byte with none of bits 0 to 2 set is treated as visible to
            // everyone.
            byte privacy = this.getValuePrivacy(owner.userId, privacyId, (byte) 1);

            if (privacy == 1) {//all
                permission = true;
            } else if (privacy == 0) {//me
                permission = false;
            } else if (privacy == 2) {//friend
                //Chu so huu la VIP thi dung API check fan
                //Neu la ca Nhan thi dung API friend

                permission = false;
                // An owner with userType above zero is checked with isFan(owner, viewer), while
                // any other owner is checked with isFriends(viewer, owner). Note that the argument
                // order differs between the two calls.
                if (owner.userType > 0) {
                    FollowerServiceUPool _insFollower = FollowerServiceUPool.getInstance("FollowerService", Config.getParamStr("follower", "master"), Config.getParamStr("follower", "slave"));
                    permission = _insFollower.isFan(owner.userId, viewer.userId);
                } else {
                    TFriendProxyServiceUPool _friendProxyService = TFriendProxyServiceUPool.getInstance("zmFriendRequest", Config.getParamStr("friend_proxy_service", "master"), Config.getParamStr("friend_proxy_service", "slave"));
                    permission = _friendProxyService.isFriends(viewer.userId, owner.userId);
                }
            }
        } catch (Exception ex) {
            log.error("PrivacyClient.checkUserPrivacy:" + ex.getMessage(), ex);
        }
        return permission;
    }

    /**
     * Returns the service's result, or -1 if the Thrift call throws.
     */
    public int enableUserPrivacy(int userid, short privacyId, byte bitIndex) {
        int data = -1;
        try {
            data = cliPrivacy.enablePrivacy(userid, privacyId, bitIndex);
        } catch (TException ex) {
            log.error("PrivacyClient.enableUserPrivacy:" + ex.getMessage(), ex);
        }
        return data;
    }

    public int disableUserPrivacy(int userid, short privacyId, byte bitIndex) {
        int data = -1;
        try {
            data = cliPrivacy.disablePrivacy(userid, privacyId, bitIndex);
        } catch (TException ex) {
            log.error("PrivacyClient.disableUserPrivacy:" + ex.getMessage(), ex);
        }
        return data;
    }

    public int removeUserPrivacy(int userid, short privacyId) {
        int data = -1;
        try {
            data = cliPrivacy.removePrivacy(userid, privacyId);
        } catch (TException ex) {
            log.error("PrivacyClient.removeUserPrivacy:" + ex.getMessage(), ex);
        }
        return data;
    }
    /**
     * One mask for each of the eight bits of a byte, so a bitIndex from 0 to 7 is valid.
     */
    private static final long[] BS_MASKS = {
        (1l << 0),
        (1l << 1),
        (1l << 2),
        (1l << 3),
        (1l << 4),
        (1l << 5),
        (1l << 6),
        (1l << 7),
    };

    /**
     * A byte passed as an int keeps its low eight bits, so negative bytes test correctly. For
     * example, val 6 with bitIndex 2 gives 6 & 4 = 4, which is true, and with bitIndex 0 gives 0,
     * which is false.
     */
    private static boolean checkBitEnabled(int val, int bitIndex) {
        return (val & BS_MASKS[bitIndex]) > (0);
    }

}
