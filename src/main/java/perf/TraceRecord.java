package perf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import perfsessions.SessionInfo;

/**
 * A finished performance trace as it is logged: its name, start (microseconds since the epoch),
 * duration (microseconds), counters, subtraces, custom attributes and sessions. Built with a
 * {@link Builder}.
 */
public final class TraceRecord {

    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<TraceRecord> subtraces = new ArrayList<>();
    public final Map<String, String> customAttributes = new LinkedHashMap<>();
    public final List<SessionInfo.Record> perfSessions = new ArrayList<>();

    private TraceRecord() {
    }

    private TraceRecord(TraceRecord from) {
        name = from.name;
        clientStartTimeUs = from.clientStartTimeUs;
        durationUs = from.durationUs;
        counters.putAll(from.counters);
        subtraces.addAll(from.subtraces);
        customAttributes.putAll(from.customAttributes);
        perfSessions.addAll(from.perfSessions);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The custom attributes of record, to be written in place (after the builder's copyOnWrite).
     */
    public static Map<String, String> mutableAttributes(TraceRecord record) {
        return record.customAttributes;
    }

    /**
     * Adds sessions to record in place (after the builder's copyOnWrite).
     */
    public static void addAllSessions(TraceRecord record, List<SessionInfo.Record> sessions) {
        record.perfSessions.addAll(sessions);
    }

    /**
     * Builds a {@link TraceRecord}. The record under construction is {@code instance}; once build
     * has handed it out, the next write goes to a copy, so a built record never changes.
     */
    public static final class Builder {

        public TraceRecord instance = new TraceRecord();
        private boolean built;

        /**
         * Call before every write to instance.
         */
        public void copyOnWrite() {
            if (built) {
                instance = new TraceRecord(instance);
                built = false;
            }
        }

        public Builder setName(String name) {
            copyOnWrite();
            instance.name = name;
            return this;
        }

        public Builder setStartTime(long clientStartTimeUs) {
            copyOnWrite();
            instance.clientStartTimeUs = clientStartTimeUs;
            return this;
        }

        public Builder setDuration(long durationUs) {
            copyOnWrite();
            instance.durationUs = durationUs;
            return this;
        }

        public Builder putCounter(long count, String name) {
            copyOnWrite();
            instance.counters.put(name, count);
            return this;
        }

        public Builder addSubtrace(TraceRecord subtrace) {
            copyOnWrite();
            instance.subtraces.add(subtrace);
            return this;
        }

        public Object build() {
            built = true;
            return instance;
        }
    }
}
