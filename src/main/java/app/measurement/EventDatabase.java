package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * The analytics store of the measurement service: the SQLite database that holds its raw_events
 * table, and the service it reports to.
 */
public final class EventDatabase {

    /**
     * The {@link MeasurementService} this store belongs to.
     */
    public final Object service;

    private final SQLiteDatabase database;

    public EventDatabase(Object service, SQLiteDatabase database) {
        this.service = service;
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The first column of the first row sql gives for args, or fallback when there is no row. A
     * SQLiteException is logged and rethrown.
     */
    public long queryLong(String sql, String[] args, long fallback) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            return cursor.moveToFirst() ? cursor.getLong(0) : fallback;
        } catch (SQLiteException e) {
            Logger logger = ((MeasurementService) service).logger;
            MeasurementService.ensureInitialized(logger);
            logger.errorLog.log(sql, e, "Database error");
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
