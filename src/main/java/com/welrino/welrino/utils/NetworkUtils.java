/*
 * Reports whether the device has a usable connection by checking the connectivity service's active
 * network.
 */
package com.welrino.welrino.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
   public static boolean isNetworkAvailable(Context context) {
      boolean available = false;
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if(connectivityManager != null) {
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         // Returns true only when an active network exists and is both available and connected; a
         // missing service or no active network gives false.
         if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            available = true;
         }
      }

      return available;
   }
}
