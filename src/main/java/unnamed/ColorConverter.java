package unnamed;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

/**
 * Room type converter: a colour list is stored as a JSON array of strings (read back by
 * StringArrayConverter).
 */
public final class ColorConverter {
    @TypeConverter
    public static String toJson(String[] colors) {
        return colors == null ? null : new Gson().toJson(colors);
    }
}
