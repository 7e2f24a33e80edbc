package com.welrino.welrino.data;

import com.welrino.welrino.models.DealIndicator;
import com.google.a.ac;
import com.google.a.ad;
import com.google.a.ae;
import com.google.a.af;
import com.google.a.w;
import com.google.a.x;
import com.google.a.y;

import java.lang.reflect.Type;

public final class DealIndicatorAdapter implements af<DealIndicator>, x {

  @Override
  public Object b(y json, Type typeOfT, w context) throws ac {
    return fromJsonElement(json, typeOfT, context);
  }

  public DealIndicator fromJsonElement(y json, Type typeOfT, w context) throws ac {
    // The server integer is used as the ordinal with no offset, unlike
    // AlternativeDifferenceStatusAdapter. Out-of-range numbers throw
    // ArrayIndexOutOfBoundsException.
    return DealIndicator.values()[json.e()];
  }

  @Override
  public y a(DealIndicator src, Type typeOfSrc, ae context) {
    // Reordering DealIndicator constants changes both the parsed and the written values.
    return new ad(src.ordinal());
  }

}
