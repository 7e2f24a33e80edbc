package com.sysabex.core.support;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.sysabex.core.support.listener.CapturedImage;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Wraps another GLSurfaceView renderer and forwards each callback to it. When capturePending is
 * set, it reads the framebuffer into a Bitmap after the frame is drawn. It writes that bitmap into
 * the view's View.mDrawingCache field by reflection and counts down the latch, so the view and
 * latch fields must be set whenever capturePending is. When the static captures list is not null,
 * it also collects each GLES 2 readback together with the view's window position.
 */
public class ScreenshotRenderer implements GLSurfaceView.Renderer {
    private GLSurfaceView.Renderer delegate;
    private CountDownLatch latch;
    private GLSurfaceView view;
    private int glVersion;
    private int viewWidth;
    private int viewHeight;
    private boolean capturePending;

    public ScreenshotRenderer(GLSurfaceView.Renderer delegate) {
        this.delegate = delegate;
    }

    private static List<CapturedImage> captures;
	
	
	/**
	 * Null until clearCaptures first runs.
	 */
	public static List<CapturedImage> getCaptures() {
		return captures;
	}
	
	/**
	 * Recycles the old bitmaps before dropping them; creating the new list is what turns on
	 * capture recording.
	 */
	public static void clearCaptures() {
		recycleCaptures();

		captures = new ArrayList<CapturedImage>();
	}

	public static boolean hasCaptures() {
		return captures != null && captures.size() > 0;
	}

	/**
	 * Leaves the recycled images in the list.
	 */
	public static void recycleCaptures() {
		if (hasCaptures()) {
			for (CapturedImage image : captures) {
				image.recycle();
			}
		}
	}
	
	@Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        delegate.onSurfaceCreated(gl, config);
    }

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        delegate.onSurfaceChanged(gl, width, height);
    }

	@Override
	public void onDrawFrame(GL10 gl) {
        // The delegate draws first so that the readback holds the current frame.
        delegate.onDrawFrame(gl);

		if (capturePending) {
			Bitmap b;

            // A glVersion of 2 reads through static GLES20 calls; any other value uses the gl
            // object passed in.
            if (glVersion == 2) {
                b = readPixels(0, 0, viewWidth, viewHeight);
            }
            else {
                b = readPixelsFrom(0, 0, viewWidth, viewHeight, gl);
            }

            new ObjectReflector(view)
                    .field("mDrawingCache")
                    .ofType(View.class)
                    .set(b);

			latch.countDown();
			capturePending = false;
		}
	}

	private Bitmap readPixels(int x, int y, int w, int h) {
		int b[] = new int[(y + h) * w];
		int bt[] = new int[w * h];

		IntBuffer ib = IntBuffer.wrap(b);
		((Buffer) ib).position(0);

		GLES20.glReadPixels(x, 0, w, y + h,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
        
		// GL rows come bottom-up, so row i is written to row h - 1 - i. Bits 16-23 and bits 0-7
		// are swapped while alpha and green stay in place, so 0xFF0000FF becomes 0xFFFF0000.
		for (int i = 0, k = 0; i < h; i++, k++) {
            for (int j = 0; j < w; j++) {
            	int pix = b[i * w + j];
            	int pb = (pix >> 16) & 0xff;
            	int pr = (pix << 16) & 0xff0000;
            	int pix1 = (pix & 0xff00ff00) | pr | pb;
            	bt[(h - k - 1) * w + j] = pix1;
            }
        }

		Bitmap b2 = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);

		if (captures != null) {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			// The Rect's first two values are the window position, and its last two are w and h.
			captures.add(new CapturedImage(b2, new Rect(location[0], location[1], w, h)));
		}

		return b2;
	}

    /**
     * Same readback and conversion as readPixels, but nothing is added to captures.
     */
    private static Bitmap readPixelsFrom(int x, int y, int w, int h,  GL10 gl) {
    	int b[] = new int[(y + h) * w];
		int bt[] = new int[w * h];

		IntBuffer ib = IntBuffer.wrap(b);
		((Buffer) ib).position(0);
		
		gl.glReadPixels(x, 0, w, y + h,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
        
		for (int i = 0, k = 0; i < h; i++, k++) {
            for (int j = 0; j < w; j++) {
            	int pix = b[i * w + j];
            	int pb = (pix >> 16) & 0xff;
            	int pr = (pix << 16) & 0xff0000;
            	int pix1 = (pix & 0xff00ff00) | pr | pb;
            	bt[(h - k - 1) * w + j] = pix1;
            }
        }

		Bitmap b2 = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
		return b2;
	}
}
