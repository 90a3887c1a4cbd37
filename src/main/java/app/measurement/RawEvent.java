package app.measurement;

import com.google.android.gms.internal.measurement.U0_2;

/**
 * One row of the raw_events table, read back: its row id, the fingerprint of the metadata it was
 * logged with, whether it is a realtime event, and the event itself.
 */
public final class RawEvent {

    public final long rowId;
    public final long metadataFingerprint;
    public final boolean realtime;
    public final U0_2 event;

    public RawEvent(long rowId, long metadataFingerprint, boolean realtime, U0_2 event) {
        this.rowId = rowId;
        this.metadataFingerprint = metadataFingerprint;
        this.realtime = realtime;
        this.event = event;
    }
}
