package com.quadeno.zing.lib.cache;

import static org.junit.Assert.*;

import com.quadeno.zing.stdprofile2.standin.ProfileStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProfileCacheTest {

    @Test
    public void cachesInFrontOfTheProfileService() throws Exception {
        ProfileStandIn service = new ProfileStandIn();
        service.put(7, "lan");
        service.put(8, "minh");
        int port = service.start(0);
        File config = File.createTempFile("lib", ".ini");
        config.deleteOnExit();
        Files.write(config.toPath(), ("[stdprofile]\nmaster=127.0.0.1:" + port + "\nslave=\nnumber_cache_item=100\nsource=test\nauth=x\n").getBytes());
        System.setProperty("config", config.getPath());

        assertEquals("lan", ProfileCache.getProfile(7).fullName);
        assertNull(ProfileCache.getProfile(9));
        assertEquals(8, ProfileCache.getProfileByName("minh").userId);
        assertEquals(8, Name2IdCache.getUserIdByUserName("minh"));
        Map<Integer, LocalProfile> profiles = new HashMap<>();
        assertEquals(0, ProfileCache.getProfiles(Arrays.asList(7, 8, 9), profiles));
        assertEquals(2, profiles.size());
        assertEquals(Integer.valueOf(7), Name2IdCache.multiGetUserIdByUserName(Arrays.asList("lan", "nobody")).get("lan"));
        service.stop();
        assertEquals("lan", ProfileCache.getProfile(7).userName);
        assertEquals(8, Name2IdCache.getUserIdByUserName("minh"));
    }
}
