// Stand-in for the xxmd utility library (io.github.xxmd): a list per key kept as JSON in
// SharedPreferences, newest first and without duplicates.
package io.github.xxmd;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HistoryUtil {
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("history_util", Context.MODE_PRIVATE);
    }

    /** The stored list (a new mutable ArrayList), empty when nothing is stored under the key. */
    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        String json = prefs(context).getString(key, null);
        List<T> list = json == null ? null : GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Puts item first; an equal item already stored is moved rather than repeated. */
    public static <T> void prepend(Context context, String key, Class<T> cls, T item) {
        List<T> list = getList(context, key, cls);
        list.remove(item);
        list.add(0, item);
        save(context, key, list);
    }

    public static <T> void remove(Context context, String key, Class<T> cls, T item) {
        List<T> list = getList(context, key, cls);
        list.remove(item);
        save(context, key, list);
    }

    private static void save(Context context, String key, List<?> list) {
        prefs(context).edit().putString(key, GSON.toJson(list)).apply();
    }
}
