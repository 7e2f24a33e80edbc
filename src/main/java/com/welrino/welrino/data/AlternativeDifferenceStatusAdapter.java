package com.welrino.welrino.data;

import com.welrino.welrino.models.AlternativeDifferenceStatus;
import com.google.a.ac;
import com.google.a.ad;
import com.google.a.ae;
import com.google.a.af;
import com.google.a.w;
import com.google.a.x;
import com.google.a.y;

import java.lang.reflect.Type;

/**
 * Gson adapter mapping AlternativeDifferenceStatus to and from an integer.
 */
public final class AlternativeDifferenceStatusAdapter implements af<AlternativeDifferenceStatus>, x {
  @Override
  public Object b(y json, Type typeOfT, w context) throws ac {
    return fromJsonElement(json, typeOfT, context);
  }

  public AlternativeDifferenceStatus fromJsonElement(y json, Type typeOfT, w context) throws ac {
    // server values are offset by one from the enum's ordinals
    return AlternativeDifferenceStatus.values()[json.e()+1];
  }

  @Override
  public y a(AlternativeDifferenceStatus src, Type typeOfSrc, ae context) {
    // Writes src.val rather than the ordinal. A round trip therefore holds only while val equals
    // ordinal minus one.
    return new ad(src.val);
  }
}
