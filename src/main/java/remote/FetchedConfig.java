package remote;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Remote Config fetch as it is kept: the parameter values, the rollouts the device takes part
 * in, and when it was fetched (milliseconds since the epoch).
 */
public final class FetchedConfig {

    public final JSONObject configValues;
    public final JSONArray rolloutsMetadata;
    public final long fetchTime;

    public FetchedConfig(JSONObject configValues, JSONArray rolloutsMetadata, long fetchTime) {
        this.configValues = configValues;
        this.rolloutsMetadata = rolloutsMetadata;
        this.fetchTime = fetchTime;
    }
}
