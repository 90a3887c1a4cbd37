package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import nl.garlatro.ApptonizeApplication;

/**
 * Objects and lists kept as JSON in their own SharedPreferences file: the startup sections under
 * the STARTUP_ keys, and list snapshots that fragments keep under a random UUID instead of in
 * their saved state. What was read or written once is kept in memory, so every reader gets the
 * same instance until it is written again.
 */
public class PreferenceStore {

    private static final String PREFERENCES_NAME = "preference_store";
    private static final Gson GSON = new Gson();
    private static final HashMap<String, Object> CACHE = new HashMap<>();

    /**
     * Only for the classes that give this store the names other packages import.
     */
    protected PreferenceStore() {
    }

    private static SharedPreferences getPreferences() {
        return ApptonizeApplication.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores an object under a key, replacing what was there.
     */
    public static synchronized void put(String key, Object value) {
        CACHE.put(key, value);
        getPreferences().edit().putString(key, GSON.toJson(value)).apply();
    }

    public static synchronized void saveObject(String key, Object value) {
        put(key, value);
    }

    /**
     * Forgets everything stored, as after a change of shop.
     */
    public static synchronized void clearSettings() {
        CACHE.clear();
        getPreferences().edit().clear().apply();
    }

    /**
     * Stores a list under a key. With keep false the list is only held in memory.
     */
    public static synchronized void putList(String key, ArrayList<?> list, boolean keep) {
        CACHE.put(key, list);
        if (keep) {
            getPreferences().edit().putString(key, GSON.toJson(list)).apply();
        }
    }

    /**
     * The object stored under a key, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key, Class<T> type) {
        if (CACHE.containsKey(key)) {
            return (T) CACHE.get(key);
        }
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return null;
        }
        T value = GSON.fromJson(json, type);
        CACHE.put(key, value);
        return value;
    }

    /**
     * The list stored under a key, its element type taken from the creator, or the fallback when
     * there is none. With remove true the entry is dropped once read, as a saved-state snapshot is
     * read only once.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Parcelable> ArrayList<T> getList(String key, Parcelable.Creator<T> creator, boolean remove, ArrayList<T> fallback) {
        ArrayList<T> list;
        if (CACHE.containsKey(key)) {
            list = (ArrayList<T>) CACHE.get(key);
        } else {
            String json = getPreferences().getString(key, null);
            Class<?> elementType = creator.newArray(0).getClass().getComponentType();
            list = json == null ? null : (ArrayList<T>) GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, elementType).getType());
            CACHE.put(key, list);
        }
        if (remove) {
            CACHE.remove(key);
            getPreferences().edit().remove(key).apply();
        }
        return list != null ? list : fallback;
    }

    // The names other screens call the methods above by.

    public static synchronized void save(String key, ArrayList<?> list, boolean keep) {
        putList(key, list, keep);
    }

    public static synchronized void saveList(String key, ArrayList<?> list, boolean keep) {
        putList(key, list, keep);
    }

    public static synchronized void storeList(String key, ArrayList<?> list, boolean keep) {
        putList(key, list, keep);
    }

    public static synchronized void store(String key, ArrayList<?> list, boolean keep) {
        putList(key, list, keep);
    }

    public static synchronized <T extends Parcelable> ArrayList<T> loadList(String key,
            Parcelable.Creator<T> creator, boolean remove, ArrayList<T> fallback) {
        return getList(key, creator, remove, fallback);
    }

    public static synchronized <T extends Parcelable> ArrayList<T> restoreList(String key,
            Parcelable.Creator<T> creator, boolean remove, ArrayList<T> fallback) {
        return getList(key, creator, remove, fallback);
    }

    public static synchronized <T extends Parcelable> ArrayList<T> restore(String key,
            Parcelable.Creator<T> creator, boolean remove, ArrayList<T> fallback) {
        return getList(key, creator, remove, fallback);
    }
}
