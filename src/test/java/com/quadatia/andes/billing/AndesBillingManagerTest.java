/*
 * Exercises the billing manager through BillingClient's static addPurchase, disconnect and
 * failConsume calls, which shape the purchases it sees. Donations are consumed and credited to the
 * analytics total and to the donation time, while subscriptions are acknowledged. Answers come
 * back on the main looper, so every check idles it first, and connect() must run before purchases
 * can be handled.
 */
package com.quadatia.andes.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.billing.common.AndesProduct;
import com.quadatia.andes.billing.common.AndesPurchaseState;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndesBillingManagerTest {

    private AndesApplication app;

    @Before
    public void setUp() {
        app = (AndesApplication) RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the manager's connect (500 ms after it was built or disconnected) and its answers. */
    private void connect() throws Exception {
        // The 600 ms scheduled no-op outlasts the connect delay; the idle then delivers the
        // queries' answers on the main looper.
        app.executor.schedule(() -> null, 600L, TimeUnit.MILLISECONDS).get();
        idle();
    }

    private Boolean purchased(final AndesProduct product) {
        final Boolean[] answer = new Boolean[1];
        // The callback stores its answer in a one-slot array; if it has not run by the time the
        // looper is idle, the result is null.
        app.billing.isProductInState(product, AndesPurchaseState.Purchased, value -> answer[0] = (Boolean) value);
        idle();
        return answer[0];
    }

    @Test
    public void unpaidByDefault() throws Exception {
        connect();
        assertFalse(purchased(AndesProduct.SUB_REMOVEADS));
        assertFalse(purchased(AndesProduct.S5));
        app.billing.purchase(Robolectric.buildActivity(Activity.class).get(), AndesProduct.S5);
        idle();
        // Buying with a bare activity starts no purchase screen and credits nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0.0, app.atom.totalDonated, 0.0);
        assertEquals(0L, app.storageGen.donatedTs());
    }

    @Test
    public void inAppPurchaseIsConsumedAndCreditedOnceAlsoAfterReconnect() throws Exception {
        connect();
        BillingClient.addPurchase("inapp", new Purchase("donate.s5", "t1", 1));
        idle();
        // donate.s5 adds 5.0 and sets the donation time; once consumed, it no longer counts as
        // purchased.
        assertEquals(5.0, app.atom.totalDonated, 0.0);
        assertTrue(app.storageGen.donatedTs() > 0L);
        assertFalse(purchased(AndesProduct.S5));

        // Lost connection: a purchase waits until the manager has reconnected; t1 is not credited again.
        BillingClient.disconnect();
        BillingClient.addPurchase("inapp", new Purchase("big.thank.you", "t2", 1));
        idle();
        // While disconnected, the new purchase is not handled yet.
        assertEquals(5.0, app.atom.totalDonated, 0.0);
        connect();
        // After reconnecting, only big.thank.you is added: 15 - 5 = 10, and t1 is not credited
        // twice.
        assertEquals(15.0, app.atom.totalDonated, 0.0);
    }

    @Test
    public void failedConsumeCreditsNothing() throws Exception {
        BillingClient.failConsume();
        BillingClient.addPurchase("inapp", new Purchase("donate.s5", "t1", 1));
        connect();
        // When consuming fails, the donation stays owned and earns neither credit nor a timestamp.
        assertTrue(purchased(AndesProduct.S5));
        assertEquals(0.0, app.atom.totalDonated, 0.0);
        assertEquals(0L, app.storageGen.donatedTs());
    }

    @Test
    public void subscriptionIsAcknowledgedNotConsumed() throws Exception {
        final Purchase subscription = new Purchase("subscription.removeads", "s1", 1);
        BillingClient.addPurchase("subs", subscription);
        connect();
        // A subscription is acknowledged, stays purchased, and adds nothing to the donated total.
        assertTrue(subscription.isAcknowledged());
        assertTrue(purchased(AndesProduct.SUB_REMOVEADS));
        assertEquals(0.0, app.atom.totalDonated, 0.0);
    }
}
