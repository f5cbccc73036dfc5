// Stand-in for Firebase Remote Config: serves the values of a local JSON file, which plays the server.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import g4.b_2;
import g4.c_2;
import g4.k_2;
import g4.n_2;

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

public class a_2 {
    /** The JSON file that the server serves; a test or the start's own settings may name another. */
    public static String configFile = System.getProperty("remoteconfig.file", "stubs/remote-config.json");

    private static a_2 instance;
    private final List<c_2> updateListeners = new ArrayList<>();
    private JSONObject fetched = new JSONObject();
    private JSONObject active = new JSONObject();

    /** The instance. */
    public static synchronized a_2 j() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    /** The server pushes the config of the given file: it is fetched, and each update listener hears the changed keys. */
    public static void publish(String file) {
        configFile = file;
        a_2 config = j();
        onMain(() -> {
            try {
                config.fetch();
                b_2 update = new b_2(changedKeys(config.active, config.fetched));
                config.updateListeners.forEach(listener -> listener.b(update));
            } catch (IOException | JSONException e) {
                k_2 error = new k_2(e.toString(), k_2.NOT_FETCHED);
                config.updateListeners.forEach(listener -> listener.a(error));
            }
        });
    }

    /** Sets the settings, which a local file does not need. */
    public void s(n_2 settings) {
    }

    /** Fetches and activates; the result tells whether any value changed. */
    public Task<Boolean> i() {
        Task<Boolean> task = new Task<>();
        onMain(() -> {
            try {
                fetch();
                task.complete(activate(), null);
            } catch (IOException | JSONException e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    /** Activates the last fetched values; the result tells whether any value changed. */
    public Task<Boolean> f() {
        Task<Boolean> task = new Task<>();
        onMain(() -> task.complete(activate(), null));
        return task;
    }

    /** Adds a live update listener. */
    public void g(c_2 listener) {
        updateListeners.add(listener);
    }

    /** The active value of a key as a number, 0 when it is missing. */
    public long l(String key) {
        return active.optLong(key);
    }

    private void fetch() throws IOException, JSONException {
        fetched = new JSONObject(Files.readString(Path.of(configFile)));
    }

    private boolean activate() {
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
