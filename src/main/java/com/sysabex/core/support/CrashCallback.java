package com.sysabex.core.support;

import java.lang.Thread.UncaughtExceptionHandler;

public interface CrashCallback {
	/**
	 * handler is the previously installed default handler, and CrashHandler always passes session as
	 * null.
	 */
	public void onCrash(UncaughtExceptionHandler handler, Thread thread, Throwable ex, String session);
}
