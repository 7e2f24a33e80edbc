/*
 * Checks DateAdapter's round trip: the six-digit fraction 770307 is read as microseconds, so only
 * 770 milliseconds remain in getTime, and writing the date back gives three fraction digits.
 */
package com.welrino.welrino.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

public class DateAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();

    @Test
    public void sixDigitFractionsAreMicroseconds() {
        Date date = gson.fromJson("\"2016-01-14T12:06:44.770307+0000\"", Date.class);
        assertEquals(1452773204770L, date.getTime());
        assertEquals("\"2016-01-14T12:06:44.770+0000\"", gson.toJson(date));
    }
}
