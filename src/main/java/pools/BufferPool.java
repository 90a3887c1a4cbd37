package pools;

import java.util.ArrayList;

/**
 * Byte buffers for reuse: get hands out a released buffer of at least the size asked for, or a
 * new one; put takes a buffer back, keeping at most a few.
 */
public final class BufferPool {

    private static final int MAX_KEPT = 4;

    private final ArrayList<byte[]> free = new ArrayList<>();

    /**
     * A byte array of at least size bytes (type is byte[].class, the only kind kept).
     */
    public synchronized Object get(int size, Class type) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).length >= size) {
                return free.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void put(Object buffer) {
        if (free.size() < MAX_KEPT) {
            free.add((byte[]) buffer);
        }
    }
}
