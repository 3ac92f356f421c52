/*
 * Writes one debug line when the ads SDK reports initialisation complete; one static logger is
 * shared by all instances.
 */
package listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.quadatia.andes.log.AndesLogger;

/**
 * Logs that the ads SDK finished initialising.
 */
public final class OnInitListener implements OnInitializationCompleteListener {

    private static final AndesLogger log = new AndesLogger(OnInitListener.class);

    @Override
    public void onInitializationComplete() {
        log.d("onInitializationComplete: %s", "done");
    }
}
