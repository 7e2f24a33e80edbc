/*
 * Static gate in front of android.util.Log: info and debug pass a tag and message to log, which
 * writes at the chosen severity only after setEnabled(true) has been called.
 */
package com.sysabex.core.log;

import android.util.Log;

@SuppressWarnings("unused")
public class Logger {
	
	/**
	 * Off by default, so nothing is written until setEnabled(true).
	 */
	private static boolean enabled = false;
	
	
	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}
	
	public static void info(String tag, String message) {
		log(tag, message, LogLevel.Info);
	}
	
	public static void debug(String tag, String message) {
		log(tag, message, LogLevel.Debug);
	}
	
	
	private static void log(String tag, String message, LogLevel level) {
		
		if (enabled) {
			switch (level) {
				case Debug:
					Log.d(tag, message);
					break;
				case Info:
					Log.i(tag, message);
					break;
				case Warning:
					Log.w(tag, message);
					break;
				case Error:
					Log.e(tag, message);
				default:
					break;
			}
		}
	}
	
}
