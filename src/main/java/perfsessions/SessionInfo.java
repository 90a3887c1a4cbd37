package perfsessions;

import java.util.List;

/**
 * A performance-monitoring session a trace ran in, and whether it collects verbose data.
 */
public final class SessionInfo {

    public final String sessionId;
    public final boolean verbose;

    public SessionInfo(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.verbose = verbose;
    }

    /**
     * The records of sessions as a trace record lists them, a verbose one first; null when there
     * are none.
     */
    public static Record[] toRecords(List<SessionInfo> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        Record[] records = new Record[sessions.size()];
        int verbose = -1;
        for (int i = 0; i < records.length; i++) {
            SessionInfo session = sessions.get(i);
            records[i] = new Record(session.sessionId, session.verbose);
            if (verbose < 0 && session.verbose) {
                verbose = i;
            }
        }
        if (verbose > 0) {
            Record first = records[0];
            records[0] = records[verbose];
            records[verbose] = first;
        }
        return records;
    }

    /**
     * One session as a trace record holds it.
     */
    public static final class Record {

        public final String sessionId;
        public final boolean verbose;

        Record(String sessionId, boolean verbose) {
            this.sessionId = sessionId;
            this.verbose = verbose;
        }
    }
}
