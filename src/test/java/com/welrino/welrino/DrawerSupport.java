package com.welrino.welrino;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.AuthRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.data.services.OnboardingService;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.utils.PrefsHelper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the drawer jobs: a logged-in account on the stand-in server, waiting, and dialog screenshots. */
public final class DrawerSupport {
    private DrawerSupport() {
    }

    /** Registers this device and an email account on the stand-in server and stores the login through WelriNoAuth.onAuthSuccess. */
    public static void logIn(String email) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        OnboardingService service = DataManager.getOnboardingService(activity);
        String deviceId = service.registerDevice(new RegisterDeviceRequest(activity)).toBlocking().first().unique_id;
        PrefsHelper.setStringPref(activity, "unique_device_id", deviceId);
        WelriNoAuth.getInstance(activity).onAuthSuccess(
                service.register(new AuthRequest(email, "secret1", deviceId)).toBlocking().first());
    }

    /** Logs in and starts the main screen, as the launcher does after a login. */
    public static MainActivity main(String email) throws Exception {
        logIn(email);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a drawer menu item. */
    public static void select(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Runs the main looper (and its clock, for animations and delays) until the condition holds, up to 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (!condition.call()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Writes a dialog's window to target/screens/NAME.png. */
    public static void shoot(Dialog dialog, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff606060);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
