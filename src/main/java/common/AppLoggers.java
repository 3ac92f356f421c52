/*
 * One logger, created when the class loads and shared through a static constant.
 */
package common;

import com.quadatia.andes.log.AndesLogger;

/**
 * The app's shared logger.
 */
public final class AppLoggers {

    public static final AndesLogger LOGGER = new AndesLogger(AppLoggers.class);

    private AppLoggers() {
    }
}
