// Stand-in for Firebase Remote Config: serves the values of a local JSON file, which plays the server.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    /** The JSON file that the server serves; a test or the start's own settings may name another. */
    public static String configFile = System.getProperty("remoteconfig.file", "stubs/remote-config.json");

    private static FirebaseRemoteConfig instance;
    private final List<ConfigUpdateListener> updateListeners = new ArrayList<>();
    private JSONObject fetched = new JSONObject();
    private JSONObject active = new JSONObject();

    /** The instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** The server pushes the config of the given file: it is fetched, and each update listener hears the changed keys. */
    public static void publish(String file) {
        configFile = file;
        FirebaseRemoteConfig config = getInstance();
        onMain(() -> {
            try {
                config.fetch();
                ConfigUpdate update = new ConfigUpdate(changedKeys(config.active, config.fetched));
                config.updateListeners.forEach(listener -> listener.onUpdate(update));
            } catch (IOException | JSONException e) {
                FirebaseRemoteConfigException error = new FirebaseRemoteConfigException(e.toString(), FirebaseRemoteConfigException.NOT_FETCHED);
                config.updateListeners.forEach(listener -> listener.onError(error));
            }
        });
    }

    /** Sets the settings, which a local file does not need. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Fetches and activates; the result tells whether any value changed. */
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        onMain(() -> {
            try {
                fetch();
                task.complete(activateFetched(), null);
            } catch (IOException | JSONException e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    /** Activates the last fetched values; the result tells whether any value changed. */
    public Task<Boolean> activate() {
        Task<Boolean> task = new Task<>();
        onMain(() -> task.complete(activateFetched(), null));
        return task;
    }

    /** Adds a live update listener. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
    }

    /** The active value of a key as a number, 0 when it is missing. */
    public long getLong(String key) {
        return active.optLong(key);
    }

    private void fetch() throws IOException, JSONException {
        fetched = new JSONObject(Files.readString(Path.of(configFile)));
    }

    private boolean activateFetched() {
        boolean changed = !changedKeys(active, fetched).isEmpty();
        active = fetched;
        return changed;
    }

    private static Set<String> changedKeys(JSONObject before, JSONObject after) {
        Set<String> keys = new TreeSet<>();
        before.keys().forEachRemaining(keys::add);
        after.keys().forEachRemaining(keys::add);
        keys.removeIf(key -> Objects.equals(before.optString(key, null), after.optString(key, null)));
        return keys;
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
