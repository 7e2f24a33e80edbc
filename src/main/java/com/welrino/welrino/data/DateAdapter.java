/*
 * Converts java.util.Date to and from JSON strings for the Gson built in RestServiceFactory.
 * Writing always uses the millisecond pattern in UTC. Reading tries the millisecond, zoned and
 * plain patterns in that order and keeps the first that parses.
 */
package com.welrino.welrino.data;

import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer {

  private final DateFormat isoMillisFormat;
  private final DateFormat isoZoneFormat;
  private final DateFormat isoPlainFormat;

  public DateAdapter() {
    // Z writes an RFC 822 offset, so serialized dates end in +0000 because the zone is UTC.
    isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    isoMillisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    isoZoneFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    isoZoneFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    // No zone is set here, so text read by this pattern is taken in the device's default time
    // zone.
    isoPlainFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
  }

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    return fromJsonElement(json, typeOfT, context);
  }

  @Override
  public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
    String dateString = isoMillisFormat.format(src);
    return new JsonPrimitive(dateString);
  }

  public Date fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Only primitive values are accepted; an object or array fails here.
    if (!(json instanceof JsonPrimitive)) {
      throw new JsonParseException("The date should be a string value");
    }
    Date date = parseDate(json);

    // Also serves the java.sql Date and Timestamp subclasses. Any other target type throws
    // IllegalArgumentException instead of JsonParseException.
    if (typeOfT == Date.class) {
      return date;
    } else if (typeOfT == Timestamp.class) {
      return new Timestamp(date.getTime());
    } else if (typeOfT == java.sql.Date.class) {
      return new java.sql.Date(date.getTime());
    } else {
      throw new IllegalArgumentException(getClass() + " cannot deserialize to " + typeOfT);
    }
  }

  private Date parseDate(JsonElement json) {
    // try each supported format in turn, reporting the first failure
    Date date;
    // S reads every digit as milliseconds, so a longer fraction (microseconds) is cut to three digits.
    String text = json.getAsString().replaceFirst("(\\.\\d{3})\\d+", "$1");
    try {
      date = isoMillisFormat.parse(text);
    } catch (ParseException e) {
      try {
        date = isoZoneFormat.parse(text);
      } catch (ParseException e1) {
        try {
          // DateFormat.parse ignores text after what the pattern matches. A string with a fraction
          // but no offset fails the first two patterns and is read here up to the seconds, which
          // drops the milliseconds.
          date = isoPlainFormat.parse(text);
        } catch (ParseException e2) {
          // The thrown exception carries the original text, with the first pattern's failure as
          // its cause.
          throw new JsonSyntaxException(json.getAsString(), e);
        }
      }
    }
    return date;
  }
}
