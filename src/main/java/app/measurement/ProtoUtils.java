package app.measurement;

import java.io.IOException;

import com.google.android.gms.internal.measurement.T0_2;

/**
 * Reads stored protobuf messages into builders.
 */
public final class ProtoUtils {

    private ProtoUtils() {
    }

    /**
     * Reads blob, a protobuf message in wire format, into builder and returns builder. The fields
     * the stand-in event message does not hold are skipped; the name and time are set by the
     * caller from their own columns. A blob that is no well-formed message throws IOException.
     */
    public static T0_2 mergeFrom(T0_2 builder, byte[] blob) throws IOException {
        int[] position = {0};
        while (position[0] < blob.length) {
            long tag = readVarint(blob, position);
            int wireType = (int) (tag & 7);
            if (tag >>> 3 == 0) {
                throw new IOException("Protocol message contained an invalid tag (zero).");
            }
            switch (wireType) {
                case 0:
                    readVarint(blob, position);
                    break;
                case 1:
                    skip(blob, position, 8);
                    break;
                case 2:
                    skip(blob, position, (int) readVarint(blob, position));
                    break;
                case 5:
                    skip(blob, position, 4);
                    break;
                default:
                    throw new IOException("Protocol message tag had invalid wire type.");
            }
        }
        return builder;
    }

    private static long readVarint(byte[] blob, int[] position) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= blob.length) {
                throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = blob[position[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("CodedInputStream encountered a malformed varint.");
    }

    private static void skip(byte[] blob, int[] position, int length) throws IOException {
        if (length < 0 || position[0] + length > blob.length) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
        }
        position[0] += length;
    }
}
