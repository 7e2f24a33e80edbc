/*
 * Robolectric tests of SdkController as the app starts it. Each test gets a fresh application from
 * its config: Device's onCreate grants permissions and records uncaught exceptions before
 * WelriNoApp starts the SDK, and DeviceWithHub also installs the Hub package and binds its
 * service. Tests drive the SDK with Hub broadcasts through hubSends, run posted work with idle,
 * and read what the Hub service received or which windows exist. endProcess clears the SDK's
 * static state afterwards, because every test counts on a fresh initialization.
 */
package com.sysabex.core;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;

import com.sysabex.core.log.ManifestReader;
import com.sysabex.core.support.LockScreenView;
import com.sysabex.core.support.WindowViews;
import com.sysabex.identity.services.SysabexService;
import com.welrino.welrino.Screens;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.onboarding.IntroActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK as WelriNoApp starts it: the qualifier mcc001 turns its bool on, and the app runs on a
 * Device that grants the permissions the SDK's gate checks (and, for DeviceWithHub, has the Hub
 * app installed, holding the permission the SDK asks of the Hub's broadcasts) before WelriNoApp's
 * own onCreate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc001", application = SdkControllerTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkControllerTest {
    /**
     * Set by the handler Device installs as the default before the SDK starts; a value here means
     * the SDK's own handler passed that crash on.
     */
    static Throwable passedOn;
    /**
     * The Hub service that DeviceWithHub binds; its received list holds each Message the SDK sent.
     * It stays null in tests run on Device alone.
     */
    static SysabexService hub;

    public static class Device extends WelriNoApp {
        @Override
        public void onCreate() {
            // These are the permissions the SDK's start gate checks;
            // withoutThePermissionsTheSdkDoesNotStart skips them by using WelriNoApp directly.
            shadowOf(this).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW);
            // Stands in for the system's handler of uncaught exceptions.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn = e);
            // Called last, so the SDK that WelriNoApp starts already sees the granted permissions
            // and the recording handler.
            super.onCreate();
        }
    }

    public static class DeviceWithHub extends Device {
        @Override
        public void onCreate() {
            // A package under the Hub's name that requests and holds the permission the SDK
            // requires of Hub broadcasts, so the SDK finds the Hub installed.
            PackageInfo hubApp = new PackageInfo();
            hubApp.packageName = "com.sysabex.identity";
            hubApp.requestedPermissions = new String[] {"com.sysabex.identity.permission.SEND"};
            hubApp.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
            shadowOf(getPackageManager()).installPackage(hubApp);
            hub = new SysabexService();
            // Bind requests for this component receive the service's binder, so the messages the
            // SDK sends land in hub.received.
            shadowOf(this).setComponentNameAndServiceForBindService(
                    new ComponentName("com.sysabex.identity", SysabexService.class.getName()), hub.onBind(null));
            // Called last, so the package and the binding exist when the SDK starts.
            super.onCreate();
        }
    }

    @After
    public void endProcess() {
        // Each test is a new process for the SDK's static state.
        ReflectionHelpers.setStaticField(SdkController.class, "instance", null);
        ReflectionHelpers.setStaticField(SdkController.class, "initialized", false);
        // Reset so that a time_changed offset from one test does not shift the times another test
        // checks.
        SdkController.timeOffset = 0;
        passedOn = null;
        hub = null;
    }

    @Test
    public void withoutTheHubTheLockScreenAsksToInstallItAndInstallOpensTheBetaPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no Hub package the SDK shows its lock view; Screens.shoot saves it and returns the
        // texts it shows.
        LockScreenView lock = lockView();
        assertEquals(Arrays.asList("Please, install the latest Sysabex Hub version.", "Install"), Screens.shoot(lock, "sysabex_lock", 0));

        ((Button) lock.getChildAt(lock.getChildCount() - 1)).performClick();
        // The Install tap posts its work; idling runs it before the checks.
        idle();
        // The tap must open a VIEW intent on the beta page, take the lock view down and end the
        // process.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://beta.testportal.example/m", page.getDataString());
        assertNull(lockView());
        // ShadowProcess records the kill instead of ending the JVM, so the test can assert it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backOnTheLockScreenEndsTheApp() {
        // Back on the lock view ends the app the same way as Install, with no page opened; a
        // single ACTION_DOWN is enough.
        lockView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @Config(application = WelriNoApp.class)
    public void withoutThePermissionsTheSdkDoesNotStart() {
        // WelriNoApp grants nothing, so the gate fails: no lock view, and a toast naming the
        // missing permission.
        assertNull(lockView());
        assertEquals("Please specify next permissions in your manifest file: android.permission.WRITE_EXTERNAL_STORAGE",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = DeviceWithHub.class)
    public void withTheHubTheSdkBindsAndSendsItsSessionSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the posted bind and the settings send.
        idle();
        // With the Hub present no lock screen is shown.
        assertNull(lockView());
        // The SDK also starts the Hub service, with the extra started set to true.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.sysabex.identity.services.SysabexService", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("started", false));

        // Binding produces exactly one message, the settings, carried as a JSON string under the
        // key settings.
        assertEquals(1, hub.received.size());
        assertEquals(IdentityServiceConnection.MSG_SETTINGS, hub.received.get(0).what);
        JSONObject settings = new JSONObject(hub.received.get(0).getData().getString("settings"));
        assertEquals("DisableSysabex", settings.getString("locking_mode"));
        assertEquals("Widget", settings.getString("activation_mode"));
        // app_dir is the absolute path of the app's external cache directory.
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), settings.getString("app_dir"));
        assertEquals("com.welrino.welrino", settings.getJSONObject("app_info").getString("package_name"));
        assertEquals("1.0", settings.getJSONObject("app_info").getString("version_name"));
        assertEquals("2.0.6", settings.getJSONObject("lib_info").getString("version"));
        assertEquals("Beta", settings.getJSONObject("lib_info").getString("type"));
    }

    @Test
    @Config(application = DeviceWithHub.class)
    public void theHubsScreenBroadcastSendsAScreenshotOfTheTopActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity launcher = controller.get();
        // The decor view is the window that should be captured, found among the root views.
        View window = launcher.getWindow().getDecorView();
        // Robolectric has no surface to draw windows on, so it never stamps a drawing time; the SDK
        // picks the focused window drawn last.
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // While another app's task is on top, the SDK takes no screenshot.
        hubSends(new Intent("com.sysabex.identity").putExtra("screen", true));
        // Idling runs the broadcast; the count stays at one, the settings message alone, because
        // no screenshot was sent.
        idle();
        assertEquals(1, hub.received.size());
        // Makes the launcher's task the top running task, so the SDK treats the app as being in
        // front.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.baseActivity = launcher.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // Without window focus nothing is captured and nothing is sent; the next request is served.
        hubSends(new Intent("com.sysabex.identity").putExtra("screen", true));
        idle();
        // Still one: the second request was dropped for lack of focus.
        assertEquals(1, hub.received.size());

        // With focus as well, the third request yields a screenshot message whose data names a PNG
        // file.
        controller.windowFocusChanged(true);
        hubSends(new Intent("com.sysabex.identity").putExtra("screen", true));
        idle();
        Message sent = hub.received.get(hub.received.size() - 1);
        assertEquals(IdentityServiceConnection.MSG_SCREENSHOT, sent.what);
        File png = new File(sent.getData().getString("screenshot"));
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The decoded image must match the decor view's size exactly, showing the whole window was
        // drawn.
        assertEquals(window.getWidth(), shot.getWidth());
        assertEquals(window.getHeight(), shot.getHeight());
        Files.copy(png.toPath(), new File("target/screens/sysabex_screen.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    @Config(application = DeviceWithHub.class)
    public void theFocusedWindowIsFoundAmongTheRootViews() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        // Focus plus the drawing time set below is what findFocusedView selects on.
        controller.windowFocusChanged(true);
        View window = controller.get().getWindow().getDecorView();
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        WindowViews windows = new WindowViews();
        // assertSame requires the very decor view, not an equal one.
        assertSame(window, windows.findFocusedView(windows.getRootViews()));
    }

    @Test
    @Config(application = DeviceWithHub.class)
    public void theHubsTimeChangedSetsTheOffsetAndIssueSendsAnIssueReport() throws Exception {
        // An offset of 60000 ms, which the SDK adds to the times it reports.
        hubSends(new Intent("com.sysabex.identity").putExtra("time_changed", 60000L));
        idle();
        // Read after the offset broadcast, so the report time must fall between before+60000 and
        // now+60000; for example, before=1000 means it must be at least 61000.
        long before = System.currentTimeMillis();
        hubSends(new Intent("com.sysabex.identity").putExtra("issue", true));
        idle();
        Message sent = hub.received.get(hub.received.size() - 1);
        assertEquals(IdentityServiceConnection.MSG_ISSUE, sent.what);
        long time = sent.getData().getLong("time");
        assertTrue(time >= before + 60000 && time <= System.currentTimeMillis() + 60000);
    }

    @Test
    @Config(application = DeviceWithHub.class)
    public void anAppCrashIsReportedToTheHubAndPassedOnAnSdkCrashIsOnlyPassedOn() {
        // Starting the app lets the SDK install its handler over Device's recorder.
        RuntimeEnvironment.getApplication();
        idle();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The test's own frames are in com.sysabex, which marks a crash as the SDK's.
        Throwable appCrash = new IllegalStateException("boom");
        // A stack of the app's classes only, so the crash counts as the app's.
        appCrash.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("com.welrino.welrino.MainActivity", "onResume", "MainActivity.java", 1)});
        // Called directly instead of thrown, so the test thread keeps running.
        handler.uncaughtException(Thread.currentThread(), appCrash);
        idle();
        // The crash still reaches the previous handler.
        assertSame(appCrash, passedOn);
        // The Hub gets a crash message whose stack_trace text holds the exception type and
        // message.
        Bundle report = hub.received.get(hub.received.size() - 1).getData();
        assertEquals(IdentityServiceConnection.MSG_CRASH, hub.received.get(hub.received.size() - 1).what);
        assertTrue(report.getString("stack_trace").contains("IllegalStateException: boom"));

        // The count before the SDK crash; the same count afterwards means nothing new was sent.
        int sent = hub.received.size();
        // Keeps the stack it is created with, whose frames are in com.sysabex, so it counts as the
        // SDK's.
        Throwable sdkCrash = new IllegalStateException("sdk");
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        idle();
        assertSame(sdkCrash, passedOn);
        assertEquals(sent, hub.received.size());
    }

    @Test
    public void aManifestWithoutMetaDataHasNoApiToken() {
        Application app = RuntimeEnvironment.getApplication();
        // Removes the package's meta-data bundle; readApiToken must then return null instead of
        // failing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertNull(ManifestReader.readApiToken(app));
    }

    /**
     * Sends from a context of the Hub package, which exists only under DeviceWithHub, so the
     * broadcast looks like it came from the Hub.
     */
    private static void hubSends(Intent command) throws Exception {
        RuntimeEnvironment.getApplication().createPackageContext("com.sysabex.identity", 0).sendBroadcast(command);
    }

    /**
     * Runs everything queued on the main looper, where the SDK's broadcast and binding work is
     * posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a lock view the SDK posted is attached, then scans every window's root view;
     * it returns null when there is none.
     */
    private static LockScreenView lockView() {
        idle();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof LockScreenView) {
                return (LockScreenView) view;
            }
        }
        return null;
    }
}
