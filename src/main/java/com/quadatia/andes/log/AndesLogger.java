package com.quadatia.andes.log;

import android.util.Log;

import text.StringUtils;

@SuppressWarnings("WeakerAccess")
public final class AndesLogger {

    public final String tag;

    public AndesLogger(Class clazz) {
        tag = clazz.getSimpleName();
    }

    /**
     * Example: priority 5 on a thread named "main" with text "x" gives "[5/main] x".
     */
    public static String withThreadInfo(final String text) {
        final Thread thread = Thread.currentThread();
        return StringUtils.format("[%s] %s", StringUtils.format("%d/%s", thread.getPriority(), thread.getName()), text);
    }

    /**
     * Logs the formatted text at debug level under this logger's tag.
     */
    public void d(final String format, final Object... args) {
        Log.d(tag, withThreadInfo(StringUtils.format(format, args)));
    }

    /**
     * Logs the throwable at warning level under this logger's tag.
     */
    public void w(final Throwable throwable) {
        Log.w(tag, withThreadInfo(StringUtils.describe(throwable)), throwable);
    }
}
