/*
 * Retrofit callback for the VIP phone-number update request. On success it stores the number and
 * its country code in preferences, collapses the form and fades the close icon out;
 * UpdatePhoneAnimatorListener then swaps the icon and fades it back in. On failure it builds a log
 * line from any ApiError cause and shows a toast for one error code.
 */
package com.welrino.welrino.ui.menu;

import android.view.View;
import android.widget.Toast;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.utils.PrefsHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdatePhoneCallback implements Callback {
   final VIPActivity activity;
   final String phoneNumber;

   UpdatePhoneCallback(VIPActivity activity, String phoneNumber) {
      this.activity = activity;
      this.phoneNumber = phoneNumber;
   }

   @Override
   public void success(Object o, Response response) {
      this.updateSucceeded((EmptyResponse)o, response);
   }

   public void updateSucceeded(EmptyResponse emptyResponse, Response response) {
      // The flag is stored in plain form, while the number and ISO code go through the encrypted
      // setter. The ISO code is read from phonesFragment at this moment, so it reflects whichever
      // country is selected when the response arrives.
      PrefsHelper.setBooleanPref(this.activity, "user_provided_phone_number", true);
      PrefsHelper.setEncryptedStringPref(this.activity, "user_phone", this.phoneNumber);
      PrefsHelper.setEncryptedStringPref(this.activity, "user_phone_iso", this.activity.phonesFragment.getCountryCode());
      this.activity.contentLayout.setVisibility(View.GONE);
      this.activity.submitLayout.setVisibility(View.GONE);
      this.activity.headerLayout.setVisibility(View.INVISIBLE);
      this.activity.backButton.setVisibility(View.VISIBLE);
      this.activity.closeIcon.animate().alpha(0.0f).setDuration(this.activity.delayMs).setListener(new UpdatePhoneAnimatorListener(this));
   }

   @Override
   public void failure(RetrofitError retrofitError) {
      String str = "update phone failure";
      // Only an ApiError cause adds detail; any other failure logs just the base text. Example:
      // code 1007 with message m logs "update phone failure error cause:m error code:1007" and
      // also shows the vip_error_phone_already_used toast.
      if (retrofitError.getCause() instanceof ApiError) {
         ApiError apiError = (ApiError)retrofitError.getCause();
         String err = new StringBuilder().append("update phone failure").append(" error cause:").append(apiError.getMessage()).toString();
         str = new StringBuilder().append(err).append(" error code:").append(apiError.error_code).toString();
         switch(apiError.error_code) {
            case 1007: 
               Toast.makeText(this.activity, this.activity.getString(R.string.vip_error_phone_already_used), Toast.LENGTH_SHORT).show();
               break;
            default: 
               break;
         }
      }
      // Logging runs for every failure, including the 1007 case that also shows a toast.
      WelriNoApp.logError(str);
   }
}
