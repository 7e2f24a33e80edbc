/*
 * Four severities, which Logger maps to the matching android.util.Log calls.
 */
package com.sysabex.core.log;

enum LogLevel {
	Debug,
	Info,
	Warning,
	Error
}
