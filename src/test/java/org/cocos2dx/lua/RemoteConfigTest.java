/*
 * Publishes a JSON update to the FirebaseRemoteConfig used in tests. It checks that Lua receives
 * the update as one JSON string and how getLongSafe reads values that are stored, negative or
 * absent.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class RemoteConfigTest extends GameTest {
    @Test
    public void liveUpdateReachesLuaAndValuesAreReadSafely() throws IOException {
        start("US");
        File update = File.createTempFile("remote-config", ".json");
        update.deleteOnExit();
        Files.writeString(update.toPath(), "{\"AIDifficulty\": 5, \"BoosterBuy\": -3}");

        FirebaseRemoteConfig.publish(update.getPath());
        idle();

        assertTrue(lua().contains("callLuaGlobalFunctionWithString g_NativeGlobalGetRemoteConfig {\"BoosterBuy\":-3,\"AIDifficulty\":5}"));
        RemoteConfigMgr config = RemoteConfigMgr.getInstance();
        assertEquals(Long.valueOf(5), config.getLongSafe("AIDifficulty"));
        // -3 comes back as -1 and a missing key as 0, so negative and absent values are not passed
        // through as stored.
        assertEquals(Long.valueOf(-1), config.getLongSafe("BoosterBuy"));
        assertEquals(Long.valueOf(0), config.getLongSafe("Missing"));
    }
}
