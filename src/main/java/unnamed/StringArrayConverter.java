package unnamed;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

/**
 * Room type converter: reads a JSON array of strings written by ColorConverter.
 */
public final class StringArrayConverter {
    @TypeConverter
    public static String[] toStringArray(String json) {
        return json == null ? null : new Gson().fromJson(json, String[].class);
    }
}
