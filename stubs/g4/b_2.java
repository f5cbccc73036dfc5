// Stand-in for Firebase Remote Config: a live config update.
package g4;

import java.util.Set;

public class b_2 {
    private final Set<String> updatedKeys;

    public b_2(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    /** The keys whose values changed. */
    public Set<String> b() {
        return updatedKeys;
    }
}
