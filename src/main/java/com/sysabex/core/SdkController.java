package com.sysabex.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.sysabex.common.data.CustomData;
import com.sysabex.common.settings.ActivationMode;
import com.sysabex.common.settings.AppInfo;
import com.sysabex.common.settings.LibInfo;
import com.sysabex.common.settings.LockingMode;
import com.sysabex.core.log.Logger;
import com.sysabex.core.log.ManifestReader;
import com.sysabex.core.support.CrashCallback;
import com.sysabex.core.support.CrashHandler;
import com.sysabex.core.support.EventListener;
import com.sysabex.core.support.EventRegistry;
import com.sysabex.core.support.ListenerRegistry;
import com.sysabex.core.support.LockScreenView;
import com.sysabex.core.support.Messages;
import com.sysabex.core.support.VideoRecorder;
import com.sysabex.core.support.listener.DefaultEventSink;
import com.sysabex.core.support.listener.Reporter;
import com.sysabex.core.support.listener.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkController implements ResultCallback, CrashCallback, EventListener
{
    static LibInfo libInfo;

    static AppInfo sessionInfo;

    static ActivationMode activationMode = ActivationMode.Widget;

    static LockingMode lockingMode = LockingMode.DisableSysabex;

    static String cacheDir = "";

    static boolean enabled = false;
    
    static long timeOffset = 0;
    
    private static boolean initialized = false;
    
    static Handler mainHandler = new Handler();
    
    private static SdkController instance;

    boolean screenshotPending = false;
    
    protected IdentityServiceConnection serviceConnection = new IdentityServiceConnection(this);

	private Reporter eventSink = new DefaultEventSink();
	
	private List<String> pendingMessages = new ArrayList<String>();
	
	private SdkController(Application application)
	{
		if ( eventSink != null )
			eventSink.setResultCallback(this);

        this.application = application;
		ListenerRegistry.register(this);
		EventRegistry.register(this);
	}
	
    private BroadcastReceiver receiver = new IdentityReceiver(this);
    
    IBinder binder;

    Application application;
    
    LockScreenView dialogView;

	/**
	 * 
	 * @return Cache dir
	 */
    public static String getCacheDir()
    {
        return cacheDir;
    }

	/**
	 * SDK initialization; a repeated call only updates the modes
	 */
    public static void initialize(Application application, LockingMode lockingMode, ActivationMode activationMode)
    {
        Logger.setEnabled(false);
        
        Logger.debug("initialize", "");

        if (!hasRequiredPermissions(application) || Debug.isDebuggerConnected() || isEmulator() )
            return;

        SdkController.lockingMode = lockingMode;
        SdkController.activationMode = activationMode;

        if ( initialized && instance != null )
        {
        	instance.serviceConnection.configure(lockingMode, activationMode);
			return;
        }
        
        instance = new SdkController(application);

        instance.initCacheDir();
        collectSessionInfo(application);
        try
        {
        	libInfo = buildLibInfo();
            instance.connect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    final void takeScreenshot()
    {
    	if ( !isTargetAppForeground() || instance.screenshotPending )
    		return;
    	
        instance.screenshotPending = true;
        
    	instance.eventSink.report(("screenshot" + System.currentTimeMillis()), 55);
    }
    
    private boolean isTargetAppForeground()
    {
		if ( application == null || sessionInfo == null || TextUtils.isEmpty(sessionInfo.getPackageName()) )
			return false;
    	
    	List<ActivityManager.RunningTaskInfo> taskList = ((ActivityManager)application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
    	
    	if ( taskList == null || taskList.isEmpty() || taskList.get(0) == null )
    		return false;
    	
		return taskList.get(0).baseActivity.getPackageName().equals(sessionInfo.getPackageName());
	}

	private static boolean isEmulator()
    {
    	boolean result = false;
    	
    	try
    	{
	        if ( "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT) || Build.BRAND.equalsIgnoreCase("generic") )
	        	result = true;
		}
    	catch (Exception e)
		{
			e.printStackTrace();
		}

    	return result;
	}

	@Override
	public void onResult(String path)
	{
		SdkController.mainHandler.post(new SendScreenshotTask(this, path));
	}

	@Override
	public void onCrash(Thread.UncaughtExceptionHandler defaultHandler, Thread t, Throwable e, String session)
	{
		CustomData d = null;
		if ( instance.listener != null )
		{
			d = new CustomData();
			instance.listener.onReportReady(d);
		}

		serviceConnection.reportCrash(e, session, d);
		
		if ( defaultHandler != null && t != null )
			defaultHandler.uncaughtException(t, e);
	}

	public void connect()
    {
        if ( !isIdentityInstalled() || !bindIdentityService() )
        	showInvitation();
    }

    private void showInvitation()
    {
    	addDialogView(Messages.upgradeMessage(), Messages.installLabel(), new InstallButtonTask(this));
	}

	private static LibInfo buildLibInfo()
    {
        final String api = readConfigValue("api");
        final String build = readConfigValue("build");
        final String type = readConfigValue("type");
        final String version = readConfigValue("version");

        final LibInfo i = LibInfo.getInstance();

        i.setVersion(version);
        i.setType(type);
        i.setBuild(build);
        i.setApi(api);

        return i;
    }
    
    // Reads a "key:value" entry from the embedded build info string
    private static String readConfigValue(String key)
    {
        String result = "";
        try
        {
            final String config = "_SRETSETREBUKDSREVB^version:2.0.6^build:2.0.6^api:1.0^type:Beta^SRETSETREBUKDSREVE_";
            Matcher m = Pattern.compile(key + ":[^\\^]+").matcher(config);
            if ( m.find() )
            {
            	result = m.group();
            	result = result.substring(result.indexOf(":") + 1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private static void collectSessionInfo(Application application)
    {
        try
        {
        	String apiToken = ManifestReader.readApiToken(application);
        	if ( apiToken == null )
        		apiToken = "";
        	
            final String packageName = application.getPackageName();
            
            String versionName = "";
            String versionCode = "";

            try
            {

                final PackageInfo info = application.getPackageManager().getPackageInfo(packageName, 0);
                versionName = info.versionName;
                versionCode = String.valueOf(info.versionCode);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            
            String appId = ("2_" + packageName + "__" + versionName + "__" + versionCode);
            appId = Base64.encodeToString(appId.getBytes(), Base64.DEFAULT);
            
            appId = stripPadding(appId);

            sessionInfo = AppInfo.getInstance();
            sessionInfo.setApiKey(apiToken);
            sessionInfo.setAppId(appId);
            sessionInfo.setPackageName(packageName);
            sessionInfo.setVersionCode(versionCode);
            sessionInfo.setVersionName(versionName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static String stripPadding(String appId)
    {
    	char c = appId.charAt(appId.length() - 1);
		while (c == '=' || c == '\n')
    	{
    		appId = appId.substring(0, appId.length() - 1);
    		c = appId.charAt(appId.length() - 1);
    	}
		return appId;
    }

    private static boolean hasRequiredPermissions(Context context)
    {
        return (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context) &&
        		checkPermission("android.permission.SYSTEM_ALERT_WINDOW", context) &&
                ( Build.VERSION.SDK_INT < 21 && checkPermission("android.permission.GET_TASKS", context) ||
                  Build.VERSION.SDK_INT >= 21 ) );
    }

    private static boolean checkPermission(String permission, Context context)
    {
        final boolean result = (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        if ( !result )
        {
            final Toast toast = Toast.makeText(context, (Messages.permissionsMessage() + permission), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        return result;
    }

    private void initCacheDir()
    {
    	if (!initialized)
    	{
    		cacheDir = "";
    		
            try
            {
				final File externalDir = application.getExternalCacheDir();
				if ( externalDir != null )
					cacheDir = externalDir.getAbsolutePath();
			}
            catch (Exception e)
            {
				e.printStackTrace();
			}

    		initialized = true;
    		CrashHandler.install(this, false);
    	}
	}

    private boolean isIdentityInstalled()
    {
        final PackageManager pm = application.getPackageManager();

        try
        {
            pm.getPackageInfo("com.sysabex.identity", PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    final void killAppProcess()
    {
    	try
    	{
	    	if ( application != null )
	    	{
	    		ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		        final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		        int pid = 0;
		        for (int i = 0; i < processes.size(); i++)
		        {
		            ActivityManager.RunningAppProcessInfo info = processes.get(i);
		            if ( info.processName.equalsIgnoreCase(sessionInfo.getPackageName()) )
		            {
		                pid = info.pid;
		                break;
		            }
		        }
		        android.os.Process.killProcess(pid);
	    	}
    	}
    	catch (Exception e)
		{
			e.printStackTrace();
		}
	}
    
    private boolean bindIdentityService()
    {
        try
        {
            registerIdentityReceiver();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Intent i = createIdentityIntent();
        i.putExtra("started", true);

		application.startService(i);
        return application.bindService(i, serviceConnection, Context.BIND_IMPORTANT);
    }

    final void disconnect()
    {
        try
        {
            application.unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (binder != null)
            serviceConnection.unbind();
    }

    private Intent createIdentityIntent()
    {
        Intent i = new Intent();
        i.setComponent(new ComponentName("com.sysabex.identity", "com.sysabex.identity.services.SysabexService"));
        return i;
    }
    
    private void addDialogView(String text, String buttonText, Runnable action)
	{
		try
		{
			final WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
	        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
																	        		WindowManager.LayoutParams.MATCH_PARENT,
																	        		WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
																	        		WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
																	        		PixelFormat.TRANSLUCENT);
	        dialogView = new LockScreenView(application, text, buttonText, action);
	        dialogView.setListener(new DismissListener(this));
	        wm.addView(dialogView, params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
    
    private void registerIdentityReceiver()
    {
        if (application != null)
        {
            final IntentFilter filter = new IntentFilter("com.sysabex.identity");
            // Only a sender holding the Hub's permission reaches the receiver.
            application.registerReceiver(receiver, filter, "com.sysabex.identity.permission.SEND", null);
        }
    }

    final void reportIssue()
    {
    	CustomData d = null;
    	if ( provider != null )
    	{
    		d = new CustomData();
    		provider.onReportReady(d);
    	}
    	
    	serviceConnection.reportIssue(d);
    }

    private ReportProvider provider;
    
    private ReportConsumer listener;
    
    private VideoRecorder pendingCallback = null;
}
