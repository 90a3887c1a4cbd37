package app.util;

/**
 * A telemetry record that holds one barcode format; {@link FormatEncoder} writes it as field 1.
 */
public final class FormatRecord {

    public final int format;

    public FormatRecord(int format) {
        this.format = format;
    }
}
