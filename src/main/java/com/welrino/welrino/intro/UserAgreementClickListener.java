/*
 * Opens UserAgreementActivity when clicked, using the WelcomeFragment's activity as the intent
 * context and starting it through the fragment.
 */
package com.welrino.welrino.intro;

import android.content.Intent;
import android.view.View;

import com.welrino.welrino.UserAgreementActivity;

class UserAgreementClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    UserAgreementClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent browserIntent = new Intent(fragment.getActivity(), UserAgreementActivity.class);
        fragment.startActivity(browserIntent);
    }
}
