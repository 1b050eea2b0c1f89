/*
 * Gson deserializer that reads a JSON string of the form year-month-day, a space, then
 * hours:minutes:seconds as a local date-time. It then pins that value to UTC, so the text is taken
 * as UTC and no zone conversion happens.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateDeserializer implements JsonDeserializer<OffsetDateTime> {
    @Override
    @Nullable
    public OffsetDateTime deserialize(@NotNull JsonElement jsonElement, @NotNull Type type, @NotNull JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // A new formatter is built on each call. Text that does not match the pattern exactly,
        // such as one with a T separator, missing seconds or a trailing zone, makes parse throw a
        // DateTimeParseException, which is not caught here.
        return LocalDateTime.parse(jsonElement.getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atOffset(ZoneOffset.UTC);
    }
}
