// Stands in for Play Billing's BillingClient. No store runs here
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing's BillingClient. No store runs here: the client connects at once and
 * answers as for a user who paid nothing: no purchases, no history, no product details, so no
 * purchase flow. Consume and acknowledge answer from the purchases it holds. Only a test's own
 * call (addPurchase, addHistory, failConsume, disconnect) gives the client built last a purchase,
 * a history record, a failing consume or a lost connection. Every answer reaches its listener on
 * the main looper, as the library's do; the state is only touched there.
 */
public final class BillingClient {

    private static final int SERVICE_DISCONNECTED = -1;
    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ERROR = 6;
    private static final int ITEM_NOT_OWNED = 8;

    private static volatile BillingClient last;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    /** Held purchases and history records by product type (inapp, subs). */
    private final Map<String, List<Purchase>> purchases = new HashMap<>();
    private final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();
    private BillingClientStateListener stateListener;
    private boolean connected;
    private boolean consumeFails;

    private BillingClient(final PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, so a null one passes; the library's build throws without a
     * valid context.
     */
    public static Builder newBuilder(final Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(final PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Checks nothing: the library's build throws when no purchases listener is set or pending
         * purchases were not enabled, while here a missing listener fails only once an update is
         * told.
         */
        public BillingClient build() {
            last = new BillingClient(listener);
            return last;
        }
    }

    // ----------------------------------------------------------------------------- test hooks

    /**
     * A purchase made outside the app: held, and told to the update listener now if connected,
     * else at the next connection (each connection tells the purchases still held).
     */
    public static void addPurchase(final String productType, final Purchase purchase) {
        final BillingClient client = last;
        client.handler.post(() -> {
            client.held(client.purchases, productType).add(purchase);
            if (client.connected) {
                client.listener.onPurchasesUpdated(new BillingResult(OK), Collections.singletonList(purchase));
            }
        });
    }

    public static void addHistory(final String productType, final PurchaseHistoryRecord record) {
        final BillingClient client = last;
        client.handler.post(() -> client.held(client.history, productType).add(record));
    }

    /** From now on every consume answers ERROR and keeps the purchase. */
    public static void failConsume() {
        final BillingClient client = last;
        client.handler.post(() -> client.consumeFails = true);
    }

    /** The connection is lost; the state listener hears it. */
    public static void disconnect() {
        final BillingClient client = last;
        client.handler.post(() -> {
            if (client.connected) {
                client.connected = false;
                client.stateListener.onBillingServiceDisconnected();
            }
        });
    }

    // ----------------------------------------------------------------------------- client

    public void startConnection(final BillingClientStateListener stateListener) {
        // Every call reports OK and then pushes all held purchases to the update listener; the
        // library's connection reports setup alone, and purchases made meanwhile must be asked for
        // with queryPurchasesAsync.
        handler.post(() -> {
            this.stateListener = stateListener;
            connected = true;
            stateListener.onBillingSetupFinished(new BillingResult(OK));
            final List<Purchase> all = new ArrayList<>();
            for (final List<Purchase> list : purchases.values()) {
                all.addAll(list);
            }
            if (!all.isEmpty()) {
                listener.onPurchasesUpdated(new BillingResult(OK), all);
            }
        });
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> {
            final Purchase purchase = find(params.purchaseToken);
            if (purchase != null && connected) {
                purchase.acknowledged = true;
            }
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(code(purchase, false)));
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        handler.post(() -> {
            final Purchase purchase = find(params.purchaseToken);
            final int code = code(purchase, consumeFails);
            if (code == OK) {
                for (final List<Purchase> list : purchases.values()) {
                    list.remove(purchase);
                }
            }
            responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
        });
    }

    /**
     * Ignores the activity and params and never opens a purchase screen, which the library's call
     * does for the products given.
     */
    public BillingResult launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        return new BillingResult(ITEM_UNAVAILABLE);
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener responseListener) {
        handler.post(() -> responseListener.onProductDetailsResponse(
            new BillingResult(connected ? OK : SERVICE_DISCONNECTED), new ArrayList<>()));
    }

    public void queryPurchaseHistoryAsync(final QueryPurchaseHistoryParams params,
                                          final PurchaseHistoryResponseListener responseListener) {
        handler.post(() -> responseListener.onPurchaseHistoryResponse(
            new BillingResult(connected ? OK : SERVICE_DISCONNECTED),
            connected ? new ArrayList<>(held(history, params.productType)) : null));
    }

    public void queryPurchasesAsync(final QueryPurchasesParams params,
                                    final PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.onQueryPurchasesResponse(
            new BillingResult(connected ? OK : SERVICE_DISCONNECTED),
            connected ? new ArrayList<>(held(purchases, params.productType)) : new ArrayList<>()));
    }

    // ----------------------------------------------------------------------------- helpers

    private int code(final Purchase purchase, final boolean fails) {
        if (!connected) {
            return SERVICE_DISCONNECTED;
        }
        if (purchase == null) {
            return ITEM_NOT_OWNED;
        }
        return fails ? ERROR : OK;
    }

    private Purchase find(final String token) {
        for (final List<Purchase> list : purchases.values()) {
            for (final Purchase purchase : list) {
                if (purchase.getPurchaseToken().equals(token)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    private static <T> List<T> held(final Map<String, List<T>> byType, final String productType) {
        return byType.computeIfAbsent(productType, type -> new ArrayList<>());
    }
}
