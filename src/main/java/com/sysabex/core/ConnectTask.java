package com.sysabex.core;

class ConnectTask implements Runnable
{
    final SdkController owner;

    ConnectTask(SdkController controller)
    {
		owner = controller;
	}

	@Override
	public void run()
	{
		SdkController.mainHandler.post(new OpenBetaPageTask(this));
	}
}
