/*
 * Converts between text in one fixed year-month-day hour:minute:second pattern and OffsetDateTime
 * values, treating every parsed time as UTC. Both methods return null for null input.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateTimeUtils {
    @NotNull
    public static final DateTimeUtils INSTANCE = new DateTimeUtils();
    public static DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Nullable
    public static final OffsetDateTime parseDateTime(@Nullable String value) {
        if (value == null) {
            return null;
        }
        // The pattern has no zone, so the local value is pinned to UTC. Text that does not match
        // the pattern makes the library parse throw rather than return null.
        OffsetDateTime offsetDateTime = LocalDateTime.parse(value, dateFormatter).atOffset(ZoneOffset.UTC);
        return offsetDateTime;
    }

    @Nullable
    public static final String formatDateTime(@Nullable OffsetDateTime offsetDateTime) {
        // Formatting writes the value's own clock fields and does not convert them, so a time at
        // +02:00 is not shifted to UTC first.
        String format = offsetDateTime == null ? null : offsetDateTime.format(dateFormatter);
        return format != null ? format : null;
    }
}
