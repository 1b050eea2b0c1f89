/*
 * Gson serializer that writes a Boolean as the JSON number 1 for true and 0 for false instead of a
 * JSON true or false; serialize unboxes the value and hands it to serializeBoolean.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public final class BooleanSerializer implements JsonSerializer<Boolean> {
    @NotNull
    public JsonElement serializeBoolean(boolean z, @NotNull Type type, @NotNull JsonSerializationContext jsonSerializationContext) {
        return z ? new JsonPrimitive(1) : new JsonPrimitive(0);
    }

    @Override
    public JsonElement serialize(Boolean src, Type type, JsonSerializationContext context) {
        // The Boolean is unboxed by this call, so a null src cannot be passed through here.
        return serializeBoolean(src, type, context);
    }
}
