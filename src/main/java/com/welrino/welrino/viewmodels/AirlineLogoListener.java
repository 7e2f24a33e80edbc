/*
 * Receives the result of a Volley image request for one airline logo and writes it back into the
 * owning view model. A non-null bitmap is wrapped as a drawable and set on the owner's
 * airlineLogo. A null bitmap or an error falls back to the owner's default plane icon.
 */
package com.welrino.welrino.viewmodels;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welrino.welrino.WelriNoApp;

class AirlineLogoListener implements ImageLoader.ImageListener {

    final AirlineViewModel owner;

    AirlineLogoListener(AirlineViewModel caller) {
        this.owner = caller;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
        // When the image is not cached yet, Volley first calls this with immediate true and a null
        // bitmap, so the default icon shows until a later call delivers the downloaded bitmap and
        // replaces it.
        if (response.getBitmap() != null) {
            Bitmap bmp = response.getBitmap();
            BitmapDrawable drawable = new BitmapDrawable(this.owner.context.getResources(), bmp);
            this.owner.airlineLogo.set(drawable);

            WelriNoApp.logInfo("Success in loading airline logo");
        } else {
            WelriNoApp.logWarning("Empty bitmap for airline logo");
            this.owner.showDefaultLogo();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        WelriNoApp.logError(String.format("%s %s", "Failure in loading airline logo. error message: ", error.getMessage()));
        this.owner.showDefaultLogo();
    }
}
