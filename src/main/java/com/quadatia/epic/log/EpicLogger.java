/*
 * Abstract logger base: subclasses implement log, and formatException combines a throwable's
 * simple class name and message.
 */
package com.quadatia.epic.log;

import text.StringUtils;

public abstract class EpicLogger {
  public final String formatException(final Throwable e) {
    return StringUtils.format("%s: %s", e.getClass().getSimpleName(), e.getMessage());
  }

  public abstract void log(String message);
}
