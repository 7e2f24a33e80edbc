package com.welrino.welrino.data;

import com.google.a.ac;
import com.google.a.ad;
import com.google.a.ae;
import com.google.a.af;
import com.google.a.w;
import com.google.a.x;
import com.google.a.y;

import java.lang.reflect.Type;

public final class BookingSourceTypeAdapter implements af<BookingSourceType>, x {
  @Override
  public Object b(y json, Type typeOfT, w context) throws ac {
    return fromJsonElement(json, typeOfT, context);
  }

  public BookingSourceType fromJsonElement(y json, Type typeOfT, w context) throws ac {
    // The server number is used directly as the ordinal, so 2 gives OTA. Negative numbers or
    // numbers above 4 throw ArrayIndexOutOfBoundsException.
    return BookingSourceType.values()[json.e()];
  }

  @Override
  public y a(BookingSourceType src, Type typeOfSrc, ae context) {
    // Writes the ordinal, which equals value only while declaration order matches.
    return new ad(src.ordinal());
  }
}
