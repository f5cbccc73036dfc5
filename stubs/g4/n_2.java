// Stand-in for Firebase Remote Config: its settings.
package g4;

public class n_2 {
    /** The builder. */
    public static class b_2 {
        /** The minimum fetch interval in seconds, which a local file does not need. */
        public b_2 d(long seconds) {
            return this;
        }

        /** Builds the settings. */
        public n_2 c() {
            return new n_2();
        }
    }
}
