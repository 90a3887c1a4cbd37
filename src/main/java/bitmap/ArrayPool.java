package bitmap;

/**
 * A reusable byte buffer and the size it currently offers; size is read and written under the
 * pool's own monitor.
 */
public final class ArrayPool {

    public byte[] array;
    public int size;

}
