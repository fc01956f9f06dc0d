/*
 * Tests PrivacyModel against a temporary ini file that gives the privacy, follower and friend
 * proxy services master names "p", "f" and "r". The file path goes in the "config" system property
 * before the model and pools are fetched. Then the test sets album privacy for owner 10, makes 11
 * a friend and has 12 follow, and checks who may view through both checkUserPrivacy and
 * checkUserPrivacyDetail.
 */
package com.quadeno.zing.lib;

import static org.junit.Assert.*;

import com.quadeno.zing.follow.thrift.FollowerServiceUPool;
import com.quadeno.zing.lib.cache.LocalProfile;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import vng.up.core.recentfriend.thrift.TFriendProxyServiceUPool;

public class PrivacyModelTest {

    @Test
    public void privacyLevelsDecideWhoSees() throws Exception {
        File config = File.createTempFile("lib", ".ini");
        config.deleteOnExit();
        Files.write(config.toPath(), "[privacy_service]\nmaster=p\n[follower]\nmaster=f\n[friend_proxy_service]\nmaster=r\n".getBytes());
        System.setProperty("config", config.getPath());
        PrivacyModel model = PrivacyModel.getInstance();
        LocalProfile owner = new LocalProfile(10);
        LocalProfile friend = new LocalProfile(11);
        LocalProfile stranger = new LocalProfile(12);
        short album = PrivacyModel.privacy_view_album_id;
        // A return of 0 means the level was set. With level 2 on, friend 11 sees the album and
        // stranger 12 does not.
        assertEquals(0, model.enableUserPrivacy(10, album, (byte) 2));
        TFriendProxyServiceUPool.getInstance("zmFriendRequest", "r", null).addFriends(10, 11);
        assertTrue(model.checkUserPrivacyDetail(10, album, (byte) 2));
        assertTrue(model.checkUserPrivacy(friend, owner, album));
        assertFalse(model.checkUserPrivacy(stranger, owner, album));
        assertFalse("an id past the owner's list denies", model.checkUserPrivacy(stranger, owner, 40));
        assertTrue("an owner who set nothing shows to all", model.checkUserPrivacy(stranger, new LocalProfile(20), album));
        // User 20 has set no level, so the detail check for level 1 is false.
        assertFalse(model.checkUserPrivacyDetail(20, album, (byte) 1));
        // The owner becomes user type 1, and 12 follows 10, before the level moves from 2 to 0.
        owner.userType = 1;
        FollowerServiceUPool.getInstance("FollowerService", "f", null).follow(10, 12);
        assertEquals(0, model.disableUserPrivacy(10, album, (byte) 2));
        assertEquals(0, model.enableUserPrivacy(10, album, (byte) 0));
        assertFalse(model.checkUserPrivacy(friend, owner, album));
        // Even at level 0, where friend 11 is denied, the owner can always view its own album.
        assertTrue(model.checkUserPrivacy(owner, owner, album));
    }
}
