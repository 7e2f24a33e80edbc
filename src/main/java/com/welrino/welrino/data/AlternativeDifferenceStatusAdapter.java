/*
 * Converts AlternativeDifferenceStatus to and from the JSON integers the server uses, for the Gson
 * built in RestServiceFactory. Reading and writing follow different rules: reading indexes the
 * enum constants by the number plus one, and writing emits each constant's val field.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.models.AlternativeDifferenceStatus;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class AlternativeDifferenceStatusAdapter implements JsonSerializer<AlternativeDifferenceStatus>, JsonDeserializer {
  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    return fromJsonElement(json, typeOfT, context);
  }

  /**
   * A server value of 0 selects the constant at ordinal 1, and -1 selects ordinal 0. A number
   * outside that range throws ArrayIndexOutOfBoundsException rather than JsonParseException.
   */
  public AlternativeDifferenceStatus fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // server values are offset by one from the enum's ordinals
    return AlternativeDifferenceStatus.values()[json.getAsInt()+1];
  }

  @Override
  public JsonElement serialize(AlternativeDifferenceStatus src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(src.val);
  }
}
