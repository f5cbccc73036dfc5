// Stand-in for Firebase Remote Config: an error with its code.
package g4;

public class k_2 extends Exception {
    /** The code of a config update that could not be fetched. */
    public static final int NOT_FETCHED = 3;

    private final int code;

    public k_2(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The code. */
    public int a() {
        return code;
    }
}
