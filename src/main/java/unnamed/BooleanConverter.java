package unnamed;

import androidx.room.TypeConverter;

/**
 * Room type converter: booleans are stored as INTEGER 1 or 0.
 */
public final class BooleanConverter {
    public static final BooleanConverter INSTANCE = new BooleanConverter();

    @TypeConverter
    public static int fromBoolean(boolean value) {
        return value ? 1 : 0;
    }

    @TypeConverter
    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
