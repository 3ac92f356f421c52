package com.quadatia.epic.log;

import common.base.util.text.TextFormatter;

public abstract class EpicLogger {
  /**
   * Uses the simple class name only, so the package is dropped.
   */
  public final String formatException(final Throwable e) {
    return TextFormatter.format("%s: %s", e.getClass().getSimpleName(), e.getMessage());
  }

  public abstract void log(String message);
}
