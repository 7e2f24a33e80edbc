/*
 * Forwards the stored path to the Hub connection, then clears screenshotPending; the flag is
 * cleared even for a null path, which sends nothing.
 */
package com.sysabex.core;

class SendScreenshotTask implements Runnable
{
    final SdkController owner;

    SendScreenshotTask(SdkController controller, String path)
    {
		owner = controller;
		this.path = path;
	}

	private final String path;
    
    @Override
    public void run()
    {
        owner.serviceConnection.sendScreenshot(path);
        owner.screenshotPending = false;
    }
    
};
