/*
 * Thread that, once started, launches a RecorderTask worker and then takes frames from a queue,
 * recycling each one, until it is interrupted. onCaptured fills the queue from other threads with
 * versions scaled to fit 325 by 325, guarded by lock. takeFrame removes the frames in arrival
 * order.
 */
package com.sysabex.core.support;

import android.graphics.Bitmap;
import android.util.Log;

import com.sysabex.core.support.listener.DefaultEventSink;
import com.sysabex.core.support.listener.ResultCallback;
import com.sysabex.core.support.listener.ScreenshotCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoRecorder extends Thread implements ScreenshotCallback, ResultCallback {

	private List<Bitmap> frames;
	/**
	 * Created in startRecording; onCaptured or takeFrame called before then synchronize on null
	 * and throw NullPointerException.
	 */
	private Object lock;
	DefaultEventSink sink;

    @Override
	public void run() {
		try {
			startRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startRecording() throws Exception {
		lock = new Object();
		// The worker calls sink.report on its own thread while this thread keeps taking frames.
		startWorker();
		encodeFrames();
	}
	
	public void startWorker(){
		Thread recordTask = new Thread(new RecorderTask(this));
		recordTask.start();
	}

	@Override
	public void interrupt() {
		Log.e("interrupt", "!!!!!!!!!!!!");
		// Sets the flag that ends the encodeFrames loop when this thread is the one running that
		// loop.
		super.interrupt();
	}

	public void onStopped() {

	}

	@Override
	public void onResult(String path) {}

	@Override
	public void onCaptured(final Bitmap bitmap) {
        if(bitmap != null) {
            synchronized (lock) {

                if (frames == null) {
                    frames = new ArrayList<Bitmap>();
                }

                Bitmap scaledBitmap = scaleBitmap(bitmap);
                Log.i("onBitmap", "addBitmap");
                frames.add(scaledBitmap);
                Log.e("onBitmap::bitmaps::size", Integer.toString(frames.size()));
            }
        }
	}

	/**
	 * Keeps the aspect ratio within 325: a 1080 x 1920 bitmap becomes 182 x 325 (351000 / 1920,
	 * truncated), and a square one becomes 325 x 325. The input is recycled, so callers must not
	 * use it afterwards.
	 */
	private Bitmap scaleBitmap(Bitmap currentBitmap){

		int targetWidth = 325;
		int targetHeight = 325;
		int targetWidthNew = 0;
		int targetHeightNew = 0;

		if(currentBitmap.getWidth() > currentBitmap.getHeight()){

			targetHeightNew = (currentBitmap.getHeight() * targetHeight)/currentBitmap.getWidth();
			targetWidthNew = targetWidth;

		} else {

			targetWidthNew = (currentBitmap.getWidth() * targetWidth)/currentBitmap.getHeight();
			targetHeightNew = targetHeight;

		}

		Bitmap resizedBitmap = Bitmap.createScaledBitmap(currentBitmap, targetWidthNew, targetHeightNew, false);
		currentBitmap.recycle();
		return resizedBitmap;

	}

	public Bitmap takeFrame() {
		Bitmap frame;
		synchronized (lock) {
			if (frames != null && frames.size() != 0) {
				Log.i("getBitmap", "ok");
				frame = frames.remove(0);
			} else {
				Log.i("getBitmap", "null");
				frame = null;
			}
		}

		return frame;
	}

	public void encodeFrames() {
        try {
            // Thread.interrupted clears the flag as it reads it; with an empty queue, the loop
            // polls again at once.
            while(!Thread.interrupted()) {

                long start = new Date().getTime();
                Bitmap frame = takeFrame();

                if(frame != null){
                    // Frames are only released here; nothing else is done with them.
                    frame.recycle();
                    Log.e("write bitmap duration", Long.toString(new Date().getTime() - start));
                }
            }

            Log.e("create video", "stopRecording();");
            onStopped();

        } catch (Exception e) {
            e.printStackTrace();
        }

	}
}
