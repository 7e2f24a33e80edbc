/*
 * Default uncaught-exception handler that sends each crash either to the handler installed before
 * it or to a CrashCallback. The choice depends on the frames of the thrown stack trace.
 */
package com.sysabex.core.support;

import com.sysabex.core.log.Logger;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {
	private UncaughtExceptionHandler defaultHandler;
	private CrashCallback callback;
	private static CrashHandler instance;


	public static void install(CrashCallback callback, boolean showLastScreenshot) {
		instance = new CrashHandler(callback, showLastScreenshot);
		Thread.setDefaultUncaughtExceptionHandler(instance);
	}


	private CrashHandler() {}

	private CrashHandler (CrashCallback callback, boolean showLastScreenshot) {
		this.callback = callback;
		// Read during construction, so crashes go to the handler in place when install runs; a
		// second install would capture the earlier CrashHandler as its previous handler.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}


	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.info("CrashLogger", "crash!!!!!!!!!");

		if(ex != null){
			// Traces with any frame in com.sysabex go to the previous handler, as does every
			// crash when no callback is set. All others go to the callback along with that
			// handler.
			if(isSdkCrash(ex) || this.callback == null){
				forwardToDefault(thread, ex);
			}
			else{
				this.callback.onCrash(this.defaultHandler, thread, ex, null);
			}
		}
	}

	private boolean isSdkCrash(Throwable ex) {

		boolean result = false;
		// Only the top-level throwable's frames are checked, not those of its causes.
		StackTraceElement[] stack = ex.getStackTrace();

		if (stack != null) {
			for (StackTraceElement element : stack) {
				if(element.getClassName().contains("com.sysabex")){
					result = true;
					break;
				}
			}
		}

		return result;
	}

	private void forwardToDefault(Thread thread, Throwable ex){
		// With no earlier handler, the crash goes no further from here.
		if (this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, ex);
		}
	}
}
