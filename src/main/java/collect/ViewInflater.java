package collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Freezes a property map built step by step for an encoder field descriptor, so the descriptor
 * keeps its own copy that nobody can change afterwards.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * An unmodifiable copy of properties.
     */
    public static Map wrap(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
