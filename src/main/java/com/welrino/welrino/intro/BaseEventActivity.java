/*
 * Turns login results posted on the default EventBus into navigation and messages for any login
 * screen that extends it. A LoginSuccessEvent starts MainActivity, and an ErrorDetail is mapped by
 * its code to a string resource shown as a long toast. Subclasses such as LoginActivity override
 * onEvent(ErrorDetail) and call super to keep these toasts.
 */
package com.welrino.welrino.intro;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.intro.common.ErrorDetail;
import com.welrino.welrino.intro.common.LoginSuccessEvent;

/**
 * Registration with EventBus.getDefault() lasts only from onStart to onStop.
 */
public abstract class BaseEventActivity extends FragmentActivity {

    @Override
    public void onStart() {
        super.onStart();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // This unregister pairs with the register in onStart; greenrobot EventBus throws if the
        // same subscriber registers twice, so leaving it out would break the next onStart.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Any LoginSuccessEvent opens MainActivity with the login tag as referer. This activity is not
     * finished.
     */
    public void onEvent(LoginSuccessEvent event) {
        //start main activity
        Intent intent = new Intent(BaseEventActivity.this, MainActivity.class);
        intent.putExtra(getResources().getString(com.welrino.welrino.R.string.param_referer),
                getResources().getString(com.welrino.welrino.R.string.login_tag));
        startActivity(intent);
    }

    /**
     * Codes not listed match no case and show nothing. For 2000 and 8123 a toast appears only when
     * the detail carries a message, which fills the register_failed format; WelriNoAuth posts 8123
     * with "Facebook" or "Google" as that message.
     */
    public void onEvent(ErrorDetail errorDetail) {
        switch (errorDetail.code) {
            case 1001:
            case 1006:
                Toast.makeText(BaseEventActivity.this,getResources().getString(R.string.bad_credentials), Toast.LENGTH_LONG).show();
                break;
            case 1003:
                Toast.makeText(BaseEventActivity.this,getResources().getString(R.string.login_with_facebook_info), Toast.LENGTH_LONG).show();
                break;
            case 2000:
            case 8123:
                if (!TextUtils.isEmpty(errorDetail.message)) {
                    Toast.makeText(BaseEventActivity.this, getResources().getString(R.string.register_failed, errorDetail.message), Toast.LENGTH_LONG).show();
                }
                break;
            // -1 is the code WelriNoAuth.onAuthError keeps when the failure is not an ApiError, so
            // those failures show login_failed.
            case -1:
            case 1004:
                Toast.makeText(BaseEventActivity.this,getResources().getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                break;
        }
    }

}
