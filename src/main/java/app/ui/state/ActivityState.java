/*
 * Holds per-activity values for PurchaseActivity: the activity, a tag and the remove-ads and
 * premium menu item ids, while application and billingState stay null until
 * PurchaseActivity.onCreate assigns them.
 */
package app.ui.state;

import android.app.Activity;

import com.brameza.luxlight.R;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.log.AndesLogger;

import app.billing.BillingState;

public final class ActivityState {

    public final Activity activity;
    public final String tag;

    public final int premiumItemId;

    public final int removeAdsItemId;

    public AndesApplication application;
    public BillingState billingState;

    public ActivityState(final Activity activity) {
        super();

        new AndesLogger(activity.getClass());

        this.activity = activity;
        tag = "";

        removeAdsItemId = R.id.action_remove_ads;
        premiumItemId = R.id.action_premium;
    }
}
