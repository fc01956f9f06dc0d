/*
 * Puts ProfileCache and Name2IdCache in front of a ProfileStandIn service, with a Kafka notify bus
 * on loopback, all configured through a temporary ini named by the config property. It checks
 * lookups by id and by name, and that cached entries outlive changes in the service. It also
 * checks that a uid message on the profile topic evicts an entry, and that cached entries are
 * still served after the service stops.
 */
package com.quadeno.zing.lib.cache;

import static org.junit.Assert.*;

import bakainz.notifybus.ZConsumerManager;

import com.quadeno.zing.lib.KafkaOnLoopback;
import com.quadeno.zing.stdprofile2.standin.ProfileStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import kafka.javaapi.producer.Producer;
import kafka.producer.KeyedMessage;
import kafka.producer.ProducerConfig;

import org.junit.Test;

public class ProfileCacheTest {

    @Test
    public void cachesInFrontOfTheProfileService() throws Exception {
        ProfileStandIn service = new ProfileStandIn();
        service.put(7, "lan");
        service.put(8, "minh");
        // start(0) binds a free port and returns it for the ini.
        int port = service.start(0);
        try (KafkaOnLoopback kafka = new KafkaOnLoopback("profile")) {
            File config = File.createTempFile("lib", ".ini");
            config.deleteOnExit();
            Files.write(config.toPath(), ("[stdprofile]\nmaster=127.0.0.1:" + port + "\nslave=\nnumber_cache_item=100\nsource=test\nauth=x\n"
                    + "[notifybus_profile]\nenable=1\nhost=127.0.0.1\nport=" + kafka.port + "\ntopicv5=profile\n").getBytes());
            System.setProperty("config", config.getPath());

            assertEquals("lan", ProfileCache.getProfile(7).fullName);
            // An unknown id gives null rather than throwing.
            assertNull(ProfileCache.getProfile(9));
            assertEquals(8, ProfileCache.getProfileByName("minh").userId);
            assertEquals(8, Name2IdCache.getUserIdByUserName("minh"));
            Map<Integer, LocalProfile> profiles = new HashMap<>();
            // Of the three ids asked, only 7 and 8 exist, so the call returns 0 and fills two
            // entries.
            assertEquals(0, ProfileCache.getProfiles(Arrays.asList(7, 8, 9), profiles));
            assertEquals(2, profiles.size());
            assertEquals(Integer.valueOf(7), Name2IdCache.multiGetUserIdByUserName(Arrays.asList("lan", "nobody")).get("lan"));

            // A profile change published on the notify bus evicts the cached profile.
            service.put(7, "lan2");
            // The service already holds lan2, yet the cache still answers lan.
            assertEquals("lan", ProfileCache.getProfile(7).fullName);
            ProfileWorker.initWorkerWarmup();
            Properties props = new Properties();
            props.put("metadata.broker.list", "127.0.0.1:" + kafka.port);
            props.put("serializer.class", "kafka.serializer.StringEncoder");
            Producer<String, String> producer = new Producer<>(new ProducerConfig(props));
            // Publishes a uid 7 message every 200 ms, up to 100 times, until the cache stops
            // answering lan. Sends that throw before the topic has a leader are ignored and tried
            // again.
            for (int i = 0; i < 100 && ProfileCache.getProfile(7).fullName.equals("lan"); i++) {
                try {
                    producer.send(new KeyedMessage<String, String>("profile", "{\"uid\":7}"));
                } catch (RuntimeException leaderNotYet) {
                }
                Thread.sleep(200);
            }
            producer.close();
            ZConsumerManager.getInstance("ntb.profile").stop();
            // After eviction the reload fetches lan2 from the service.
            assertEquals("lan2", ProfileCache.getProfile(7).fullName);
        }
        service.stop();
        // The service is stopped, so these answers must come from the caches.
        assertEquals("minh", ProfileCache.getProfile(8).fullName);
        assertEquals(8, Name2IdCache.getUserIdByUserName("minh"));
    }
}
