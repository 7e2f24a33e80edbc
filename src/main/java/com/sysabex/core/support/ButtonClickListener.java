/*
 * Runs the owning lock screen view's onPressed task on each click.
 */
package com.sysabex.core.support;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    ButtonClickListener(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onPressed.run();
    }

    final LockScreenView owner;
}
