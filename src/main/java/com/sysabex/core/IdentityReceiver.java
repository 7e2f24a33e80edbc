package com.sysabex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IdentityReceiver extends BroadcastReceiver
{
    final SdkController owner;

	IdentityReceiver(SdkController instance)
    {
		owner = instance;
	}

	@Override
	public void onReceive(Context context, Intent intent)
    {
        if ("com.sysabex.identity".equals(intent.getAction()))
        {
            if (intent.hasExtra("screen"))
            {
                owner.takeScreenshot();
            }
            else if (intent.hasExtra("time_changed"))
            {
            	SdkController.timeOffset = intent.getLongExtra("time_changed", 0);
            }
            else if (intent.hasExtra("issue"))
            {
            	owner.reportIssue();
            }
        }
    }
}
