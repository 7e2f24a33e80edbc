/*
 * Does no work itself; it posts an OpenBetaPageTask, built from this task, to
 * SdkController.mainHandler.
 */
package com.sysabex.core;

class InstallButtonTask implements Runnable
{
    final SdkController owner;

    InstallButtonTask(SdkController controller)
    {
		owner = controller;
	}

	@Override
	public void run()
	{
		SdkController.mainHandler.post(new OpenBetaPageTask(this));
	}
}
