/*
 * Gson deserializer that reads any JSON value as a Boolean by its string form: only the exact text
 * "false" gives false, so "true", "1", "0", "False" and "" all give true.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public final class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
    @Override
    @NotNull
    public Boolean deserialize(@NotNull JsonElement jsonElement, @NotNull Type type, @NotNull JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return Boolean.valueOf(!jsonElement.getAsString().equals("false"));
    }
}
