// Stand-in for Firebase Remote Config: its settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /** The builder. */
    public static class Builder {
        /** The minimum fetch interval in seconds, which a local file does not need. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        /** Builds the settings. */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
