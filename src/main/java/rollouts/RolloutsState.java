package rollouts;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The rollouts this device takes part in, from the active Remote Config.
 */
public final class RolloutsState {

    public final Set<RolloutAssignment> assignments;

    public RolloutsState(Set<RolloutAssignment> assignments) {
        this.assignments = Collections.unmodifiableSet(new HashSet<>(assignments));
    }
}
