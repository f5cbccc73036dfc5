// Stand-in for Firebase Remote Config: hears live config updates.
package g4;

public interface c_2 {
    /** A new config was fetched. */
    void b(b_2 update);

    /** A new config could not be had. */
    void a(k_2 error);
}
