/*
 * Holds what the billing code of a purchase screen shares. The activity and its application, the
 * two menu item ids and a log tag are fixed at construction, and the premium flag is set later by
 * SubscriptionCallback.
 */
package app.billing;

import android.app.Activity;

import com.quadatia.andes.app.AndesApplication;

/**
 * Billing side of one purchase screen: its activity and application, the menu ids of remove ads
 * and premium, and whether the user counts as premium (false until the subscription check of a
 * resume answers).
 */
public final class BillingState {

    public final Activity activity;
    public final int removeAdsItemId;
    public final int premiumItemId;
    public final String tag;
    public final AndesApplication application;
    public boolean premium;

    public BillingState(final Activity activity, final int removeAdsItemId, final int premiumItemId, final String tag) {
        this.activity = activity;
        this.removeAdsItemId = removeAdsItemId;
        this.premiumItemId = premiumItemId;
        this.tag = tag;
        // The cast assumes the application object is an AndesApplication; any other application
        // class fails here with a ClassCastException.
        application = (AndesApplication) activity.getApplicationContext();
    }
}
