package unnamed;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

/**
 * Room type converter: gradient stops are stored as a JSON array of numbers.
 */
public final class FloatArrayConverter {
    @TypeConverter
    public static String toJson(float[] stops) {
        return stops == null ? null : new Gson().toJson(stops);
    }

    @TypeConverter
    public static float[] toFloatArray(String json) {
        return json == null ? null : new Gson().fromJson(json, float[].class);
    }
}
