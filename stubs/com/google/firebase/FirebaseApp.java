// Stand-in for the Firebase app: the default app, always there.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp defaultApp = new FirebaseApp();

    /** The default app. */
    public static FirebaseApp getInstance() {
        return defaultApp;
    }
}
