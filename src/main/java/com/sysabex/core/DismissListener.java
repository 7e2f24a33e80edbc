package com.sysabex.core;

import com.sysabex.core.support.LockListener;

class DismissListener implements LockListener
{
    final SdkController owner;

	DismissListener(SdkController controller)
    {
		owner = controller;
	}

	@Override
	public void onAction()
	{
        owner.disconnect();
        owner.killAppProcess();
	}
}
