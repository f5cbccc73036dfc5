// Stand-in for Firebase Remote Config: hears live config updates.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    /** A new config was fetched. */
    void onUpdate(ConfigUpdate update);

    /** A new config could not be had. */
    void onError(FirebaseRemoteConfigException error);
}
