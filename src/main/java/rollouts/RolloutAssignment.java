package rollouts;

/**
 * One Remote Config rollout this device takes part in: which rollout and variant, the parameter it
 * sets and its value, and the fetch time of the config it came with. Two assignments are equal
 * when all of these are.
 */
public final class RolloutAssignment {

    /**
     * Version of the assignment format.
     */
    public static final int VERSION = 1;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long fetchTime;

    RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long fetchTime) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.fetchTime = fetchTime;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RolloutAssignment)) {
            return false;
        }
        RolloutAssignment that = (RolloutAssignment) other;
        return rolloutId.equals(that.rolloutId) && variantId.equals(that.variantId) && parameterKey.equals(that.parameterKey)
                && parameterValue.equals(that.parameterValue) && fetchTime == that.fetchTime;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(rolloutId, variantId, parameterKey, parameterValue, fetchTime);
    }
}
