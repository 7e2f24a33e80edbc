/*
 * Text field that can show a prefix string as its left compound drawable. The prefix color
 * defaults to the field's own text colors and can be replaced with a single color or a
 * ColorStateList.
 */
package com.welrino.welrino.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.EditText;

public class PrefixedEditText extends EditText {
   ColorStateList prefixTextColors;

   public PrefixedEditText(Context context) {
      this(context, null);
   }

   public PrefixedEditText(Context context, AttributeSet attrs) {
      // Passing editTextStyle gives the standard EditText look when the view is built from code,
      // or from XML without a style.
      this(context, attrs, android.R.attr.editTextStyle);
   }

   public PrefixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.prefixTextColors = this.getTextColors();
   }

   public void setPrefix(String prefix) {
      // Replaces the compound drawables on all four sides, clearing top, right and bottom.
      this.setCompoundDrawables(new PrefixDrawable(this, prefix), null, null, null);
   }

   public void setPrefixTextColor(int color) {
      this.prefixTextColors = ColorStateList.valueOf(color);
   }

   public void setPrefixTextColor(ColorStateList colors) {
      this.prefixTextColors = colors;
   }
}
