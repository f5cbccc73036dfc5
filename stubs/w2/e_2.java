// Stand-in for the Firebase app: the default app, always there.
package w2;

public class e_2 {
    private static final e_2 defaultApp = new e_2();

    /** The default app. */
    public static e_2 l() {
        return defaultApp;
    }
}
