package rollouts;

/**
 * Gathers the parts of a {@link RolloutAssignment}; setFields has bit 1 set once the fetch time is
 * given, and build refuses to run without it.
 */
public final class RolloutAssignmentBuilder {

    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long fetchTime;
    public int setFields;

    public RolloutAssignment build() {
        if ((setFields & 1) == 0 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            throw new IllegalStateException("Missing required properties of a rollout assignment");
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, fetchTime);
    }
}
