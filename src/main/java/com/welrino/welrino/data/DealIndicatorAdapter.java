/*
 * Converts DealIndicator to and from JSON integers for Gson, using the constant's ordinal both
 * ways. Reordering the enum's constants therefore changes what every number means.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.models.DealIndicator;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class DealIndicatorAdapter implements JsonSerializer<DealIndicator>, JsonDeserializer {

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    return fromJsonElement(json, typeOfT, context);
  }

  public DealIndicator fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // A number below 0 or past the last ordinal throws ArrayIndexOutOfBoundsException, not
    // JsonParseException.
    return DealIndicator.values()[json.getAsInt()];
  }

  @Override
  public JsonElement serialize(DealIndicator src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(src.ordinal());
  }

}
