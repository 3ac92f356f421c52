/*
 * Receives the boolean answer of a subscription check and writes the premium result onto the
 * shared BillingState.
 */
package app.billing;

import com.quadatia.epic.function.EpicConsumer;

/**
 * Answer of a resume's subscription check: the screen is premium while the subscription is
 * purchased or the last donation is at most 150 days old.
 */
public final class SubscriptionCallback implements EpicConsumer<Boolean> {

    public final BillingState billingState;
    public final boolean donatedRecently;
    /** Whether the app was installed 2 days or more when the check started. */
    public final boolean installed;

    public SubscriptionCallback(final BillingState billingState, final boolean donatedRecently, final boolean installed) {
        this.billingState = billingState;
        this.donatedRecently = donatedRecently;
        this.installed = installed;
    }

    @Override
    public void accept(final Boolean subscribed) {
        // Either condition is enough, so a recent donation keeps premium even when the answer is
        // false; a null answer throws here on unboxing.
        billingState.premium = subscribed || donatedRecently;
    }
}
