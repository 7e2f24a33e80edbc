package com.sysabex.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

class OpenBetaPageTask implements Runnable
{
    final InstallButtonTask task;

    OpenBetaPageTask(InstallButtonTask installTask)
    {
		task = installTask;
	}

	@Override
	public void run()
	{
		try
		{
		    final WindowManager wm = (WindowManager) task.owner.application.getSystemService(Context.WINDOW_SERVICE);
		    wm.removeViewImmediate(task.owner.dialogView);
		    
		    final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://beta.testportal.example/m"));
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        task.owner.application.startActivity(i);
				
	        task.owner.disconnect();
	        task.owner.killAppProcess();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
