package app.http;

import java.io.File;
import java.io.IOException;

/**
 * Empties a cache directory (the app's cache on logout, so nothing of the customer stays behind).
 */
public final class CacheCleaner {
    private final File directory;

    public CacheCleaner(File directory) {
        this.directory = directory;
    }

    /**
     * Deletes everything under the directory, which itself stays.
     *
     * @throws IOException when a file cannot be deleted
     */
    public void clear() throws IOException {
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }
}
