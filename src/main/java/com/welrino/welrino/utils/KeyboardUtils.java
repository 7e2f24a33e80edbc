/*
 * Hides the soft keyboard for the given text field's window through the input method service, with
 * no flags.
 */
package com.welrino.welrino.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
   public static void hideKeyboard(Context context, EditText editText) {
      ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
   }
}
