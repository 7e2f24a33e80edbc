/*
 * Builds a dark, vertical, full-screen panel during construction: two density-specific images
 * loaded from the class path, the title text and a full-width button. A button click runs the
 * onPressed task through ButtonClickListener. The back key goes to the LockListener when one is
 * set. The view takes focus so that it receives key events.
 */
package com.sysabex.core.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.DisplayUtils;
import com.sysabex.common.utils.style.ThemeManager;
import com.sysabex.core.log.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen lock view with two images, a message and an action button.
 */
public class LockScreenView extends LinearLayout {

    private LockListener listener;
	private String title;
	private String buttonText;
	/**
	 * Package-visible because ButtonClickListener reads it on each click.
	 */
	Runnable onPressed;
	
	private String imageFolder;


	public LockScreenView(Context context, String title, String buttonText, Runnable onPressed) {
		
		super(context);
		
		this.title = title;
		this.buttonText = buttonText;
		// All three fields are assigned before buildLayout runs, because addTitle and addButton
		// read them.
		this.onPressed = onPressed;
		
		buildLayout();
	}

	
	public void setListener(LockListener listener) {
		this.listener = listener;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyHandled = false;
		
		// Without a listener, the back key falls through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.onAction();
			keyHandled = true;
		} else {
			keyHandled = super.onKeyDown(keyCode, event);
		}
		
		return keyHandled;
	}
	
	
	private void buildLayout() {
		applyLayoutStyle();
		
		// The view needs focus for onKeyDown to receive the back key.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		
		// Views stack in the order they are added: lock image, logo, title, button.
		addImage("lock.png");		
		addImage("logo.png");
		addTitle();
		addButton();
	}


	private void applyLayoutStyle() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setPadding(0, dpToPx(55), 0, 0);		
		setLayoutParams(params);
		setOrientation(VERTICAL);
		
		setBackgroundColor(Color.rgb(51, 51, 51));		
	}

	
	private void addImage(String name) {
		ImageView image = new ImageView(getContext());
		image.setImageBitmap(loadImage(name));

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, dpToPx(20), 0, dpToPx(20));		
		image.setLayoutParams(params);

		addView(image);
	}

	private void addTitle() {
		TextView label = new TextView(getContext());
		label.setText(title);
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LayoutParams params = createCenteredParams();
		params.setMargins(dpToPx(20), 0, dpToPx(20), 0);
				
		label.setLayoutParams(params);

		addView(label);
	}

	
	private void addButton() {
		Button btn = new Button(getContext());
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = dpToPx(15);
		params.leftMargin = dpToPx(20);
		params.rightMargin = dpToPx(20);
		btn.setLayoutParams(params);
		
		// The first color fills the normal state and the second fills the pressed state.
		final ButtonBackground bg = new ButtonBackground(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147));
		ThemeManager.getInstance().applyStyle(btn, bg);

		btn.setTextColor(Color.WHITE);
		btn.setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7));
		btn.setText(buttonText);
		btn.setOnClickListener(new ButtonClickListener(this));

		addView(btn);
	}
	
	
	private LayoutParams createCenteredParams() {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		return params;
	}
	
	
	private Bitmap loadImage(String name) {
		// With densityDpi 160, the lock image is looked up as utres/medium/lock.png.
		InputStream stream = ResourceLoader.openResource(getContext(), getImageFolder(getContext()) + name);
		Bitmap bmp = BitmapFactory.decodeStream(stream);
		try {
			if(stream != null) {
				// A null stream, returned when no class loader finds the image, is not closed.
				stream.close();
			}
		} catch (IOException e) {}
		
		return bmp;
	}

	/**
	 * Computes the folder once and caches it in imageFolder. Only exactly 120, 160 and 240 dpi get
	 * their own folders, so 213 or 320 dpi fall to ultra.
	 */
	private String getImageFolder(Context context) {		
		
		String name = "";
		
		if(imageFolder != null) {
			name = imageFolder;
		} else {
			imageFolder = "utres/";
			
			int densityDpi = DisplayUtils.getDisplayMetrics(context).densityDpi;			
			
			switch (densityDpi) {
				case 120:
					imageFolder += "low/";
					break;
				case 160:
					imageFolder += "medium/";
					break;
				case 240:
					imageFolder += "high/";
					break;
				default:
					imageFolder += "ultra/";
					break;
			}
			
			name = imageFolder;
		}
		
		return name;		
	}
	
	
	private int dpToPx(float dp) {		
		DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(getContext());
		// Converts through the display metrics and truncates: 15 dp at density 2.0 is 30 px, and 7
		// dp at 1.5 gives 10.5, which the cast turns into 10.
		int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		return px;
	}
}
