/*
 * Writes to android.util.Log under the simple name of the class passed to the constructor, and
 * prefixes every message with the calling thread's priority and name.
 */
package com.quadatia.andes.log;

import android.util.Log;

public class Logger {

	public final String tag;

	public Logger(Class<?> type) {
		this.tag = type.getSimpleName();
	}

	public void error(String message) {
		Log.e(tag, formatMessage(message));
	}

	public void warn(String message) {
		Log.w(tag, formatMessage(message));
	}

	public void debug(String message) {
		Log.d(tag, formatMessage(message));
	}

	/**
	 * If the throwable has no message, t.getMessage() is null and string concatenation turns it
	 * into "null", giving a line such as "5/main: ## null".
	 */
	public void logException(Throwable t) {
		Log.e(tag, formatMessage(t.getMessage()), t);
	}

	public void warnException(Throwable t) {
		Log.w(tag, formatMessage(t.getMessage()), t);
	}

	/**
	 * For a thread named main at priority 5 and message "x", the result is "5/main: ## x".
	 */
	public final String formatMessage(String message) {
		Thread current = Thread.currentThread();
		return current.getPriority() + "/" + current.getName() + ": ## " + message;
	}
}
