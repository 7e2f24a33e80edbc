/*
 * Owns the messaging side of the binding to the Hub. onServiceConnected stores the binder on the
 * owner, wraps it in a Messenger and at once sends the session settings; configure,
 * sendScreenshot, reportIssue and reportCrash each build a Bundle and pass it to send, which
 * stamps the time and delivers it. Connection state lives in two places, owner.binder and hub, and
 * every path that changes one changes the other.
 */
package com.sysabex.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.sysabex.common.data.CustomData;
import com.sysabex.common.json.JsonSerializer;
import com.sysabex.common.settings.ActivationMode;
import com.sysabex.common.settings.LockingMode;
import com.sysabex.common.settings.ModeSettings;
import com.sysabex.common.settings.Settings;
import com.sysabex.core.log.Logger;

/**
 * Link to the Hub's SysabexService through a Messenger. Each call becomes one Message (what = the
 * MSG_ code) whose data Bundle holds the payload and "time" (local clock plus the Hub's offset).
 * Calls made while not connected are dropped.
 */
class IdentityServiceConnection implements ServiceConnection
{
    static final int MSG_SETTINGS = 1;
    static final int MSG_MODE_SETTINGS = 2;
    static final int MSG_SCREENSHOT = 3;
    static final int MSG_ISSUE = 4;
    static final int MSG_CRASH = 5;

    final SdkController owner;

    private Messenger hub;

    IdentityServiceConnection(SdkController controller)
    {
        owner = controller;
    }

    /**
     * Sends the session: both modes, the cache dir and the shared AppInfo and LibInfo.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        Logger.debug("onServiceConnected", String.valueOf(name));

        owner.binder = service;
        hub = new Messenger(service);

        // A fresh Settings per connection, so each reconnect resends the current static cache dir
        // and modes rather than older values.
        final Settings settings = new Settings();
        settings.setAppDir(SdkController.cacheDir);
        settings.setActivationMode(SdkController.activationMode);
        settings.setLockingMode(SdkController.lockingMode);

        final Bundle data = new Bundle();
        data.putString("settings", JsonSerializer.settingsToJson(settings));
        send(MSG_SETTINGS, data);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        Logger.debug("onServiceDisconnected", String.valueOf(name));

        owner.binder = null;
        hub = null;
    }

    void configure(LockingMode lockingMode, ActivationMode activationMode)
    {
        final ModeSettings settings = new ModeSettings();
        settings.setLockingMode(lockingMode);
        settings.setActivationMode(activationMode);

        final Bundle data = new Bundle();
        // Only the two modes travel here, unlike the connect message, which also carries the cache
        // dir and the shared info objects.
        data.putString("mode_settings", JsonSerializer.modeSettingsToJson(settings));
        send(MSG_MODE_SETTINGS, data);
    }

    /**
     * Forwards a screenshot result (the saved file's path); a failed capture has none and sends nothing.
     */
    void sendScreenshot(String path)
    {
        if (path == null)
            return;
        final Bundle data = new Bundle();
        data.putString("screenshot", path);
        send(MSG_SCREENSHOT, data);
    }

    void reportIssue(CustomData customData)
    {
        final Bundle data = new Bundle();
        data.putString("custom_data", JsonSerializer.customDataToJson(customData));
        send(MSG_ISSUE, data);
    }

    void reportCrash(Throwable e, String session, CustomData customData)
    {
        final Bundle data = new Bundle();
        // The whole stack trace, causes included, is flattened into one string by
        // Log.getStackTraceString.
        data.putString("stack_trace", Log.getStackTraceString(e));
        data.putString("session", session);
        data.putString("custom_data", JsonSerializer.customDataToJson(customData));
        send(MSG_CRASH, data);
    }

    void unbind()
    {
        try
        {
            // An exception here, for example when the service is not bound, is printed and
            // swallowed, so the fields below are always cleared.
            owner.application.unbindService(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        owner.binder = null;
        hub = null;
    }

    private void send(int what, Bundle data)
    {
        if (hub == null)
            return;

        // Stamped last so every message carries the key; example: a clock of 1,000,000 ms and an
        // offset of -250 give a time of 999,750.
        data.putLong("time", System.currentTimeMillis() + SdkController.timeOffset);

        // Message.obtain takes a message from the system pool instead of allocating one; the null
        // target is fine because the Messenger does the delivery.
        final Message msg = Message.obtain(null, what);
        msg.setData(data);
        try
        {
            hub.send(msg);
        }
        catch (RemoteException e)
        {
            // A failed delivery is printed and not retried, so that message is lost.
            e.printStackTrace();
        }
    }
}
