// Stand-in for Firebase Remote Config: an error with its code.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    /** The code of a config update that could not be fetched. */
    public static final int NOT_FETCHED = 3;

    private final int code;

    public FirebaseRemoteConfigException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The code. */
    public int getCode() {
        return code;
    }
}
