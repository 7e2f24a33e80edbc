/*
 * Converts BookingSourceType to and from JSON integers by ordinal, for the Gson built in
 * RestServiceFactory.
 */
package com.welrino.welrino.data;

import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class BookingSourceTypeAdapter implements JsonSerializer<BookingSourceType>, JsonDeserializer {
  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    return fromJsonElement(json, typeOfT, context);
  }

  public BookingSourceType fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // The number indexes the constants by ordinal, not by the value field, so 2 reads as OTA. The
    // two agree only while each value equals its position, and a number below 0 or above 4 throws
    // ArrayIndexOutOfBoundsException.
    return BookingSourceType.values()[json.getAsInt()];
  }

  @Override
  public JsonElement serialize(BookingSourceType src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(src.ordinal());
  }
}
