// Stand-in for Firebase Remote Config: a live config update.
package com.google.firebase.remoteconfig;

import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    /** The keys whose values changed. */
    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
