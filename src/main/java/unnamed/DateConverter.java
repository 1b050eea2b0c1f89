package unnamed;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converter: a Date is stored as epoch milliseconds.
 */
public final class DateConverter {
    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }
}
