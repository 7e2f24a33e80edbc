/*
 * Renders a window to a PNG under target/screens and returns the texts it shows. The Activity and
 * Dialog overloads first run the main looper's queued tasks, then measure and lay out the window's
 * decor view. They pass that view to the View overload, which draws it onto a bitmap, writes the
 * file and walks the view tree for visible texts.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: lays out an activity's or a dialog's window, writes it to target/screens/NAME.png and lists the texts it shows. */
public final class Screens {
    private Screens() {
    }

    public static List<String> shoot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Both sizes are EXACTLY, so every activity screen is 480 by 800 whatever its content.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return shoot(root, name, 0);
    }

    /** A dialog's window, as tall as it needs (up to 800), over a grey background. */
    public static List<String> shoot(Dialog dialog, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();
        // Width is fixed at 440, but AT_MOST lets the height shrink to fit the content, and the
        // measured size then becomes the layout bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return shoot(root, name, 0xff606060);
    }

    /** A view already laid out (a window of its own), drawn at its size over this background (0: none). */
    public static List<String> shoot(View root, String name, int background) throws Exception {
        // Uses the size from the last layout, so a view that was never laid out has width 0 and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, and mkdirs creates target/screens on
        // first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + name + " (" + file + "): " + texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts count; empty texts are skipped,
        // and the order is depth-first, with a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
