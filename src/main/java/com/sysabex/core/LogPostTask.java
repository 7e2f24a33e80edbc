package com.sysabex.core;

class LogPostTask implements Runnable
{
    final SdkController owner;

    LogPostTask(SdkController controller, String data)
    {
		owner = controller;
		message = data;
	}

	private final String message;
    
    @Override
    public void run()
    {
        owner.serviceConnection.sendMessage(message);
        owner.screenshotPending = false;
    }
    
};
