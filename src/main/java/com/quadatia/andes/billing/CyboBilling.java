/*
 * Keeps a Play Billing connection and treats every in-app product as consumable. Each successful
 * connection queries the purchase history and consumes every record, and new purchases from
 * launchBillingFlow arrive through onPurchasesUpdated and are consumed too. A consume request
 * carries only a token, so the purchase or record is first stored under that token, and
 * onConsumeResponse looks it up to report analytics and set the stored purchased flag. A
 * disconnect marks the state and reconnects after 500 ms on the application's scheduler.
 */
package com.quadatia.andes.billing;

import android.app.Activity;

import lib.core.common.text.Formats;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quadatia.andes.app.CyboApplication;
import com.quadatia.andes.log.Logger;
import com.quadatia.epic.function.EpicConsumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CyboBilling implements
        BillingClientStateListener,
        PurchasesUpdatedListener,
        PurchaseHistoryResponseListener,
        ConsumeResponseListener,
        AcknowledgePurchaseResponseListener {

    public static final Logger log = new Logger(CyboBilling.class);
    public final BillingClient bc;
    public final CyboApplication app;
    public final Collection<Product> products;
    /**
     * Purchases keyed by token, filled just before consuming; entries stay for the life of this
     * object.
     */
    public final Map<String, Purchase> tknPh = new HashMap<>();
    /**
     * History records keyed by token, filled the same way from consumeAll.
     */
    public final Map<String, PurchaseHistoryRecord> tknPr = new HashMap<>();
    /**
     * Set to Connected only after a successful setup; purchase does nothing in any other state.
     */
    public State state;

    public CyboBilling(CyboApplication app, Product[] products) {
        this.app = app;

        // A set, so a product listed twice in the array counts once; lookups use contains.
        Collection<Product> productsI = new HashSet<>();
        Collections.addAll(productsI, products);

        this.products = productsI;
        this.state = State.Disconnected;
        // The builder needs enablePendingPurchases before build. This object is the purchase
        // listener, so completed flows come back to onPurchasesUpdated.
        this.bc = BillingClient.newBuilder(this.app).enablePendingPurchases().setListener(this).build();

        // Deferred 500 ms on app.ses, so the application's scheduler must exist before this
        // constructor runs.
        connectAsync();
    }

    private void acknowledge(Purchase purchase, String purchaseToken) {
        if (purchase.isAcknowledged() == false) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
            bc.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    private void connect() {
        bc.startConnection(this);
    }

    private void connectAsync() {
        app.ses.schedule(new Runnable() {
            @Override
            public void run() {
                bc.startConnection(CyboBilling.this);
            }
        }, 500L, TimeUnit.MILLISECONDS);
    }

    private void consumePurchase(Purchase purchase) {
        // Only PURCHASED items are consumed; a PENDING or unspecified purchase is only logged.
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.PENDING:
                log.debug(Formats.format("consumePurchase: %s", "PENDING"));
                break;
            case Purchase.PurchaseState.PURCHASED:
                String purchaseToken = purchase.getPurchaseToken();
                // Stored before the request so onConsumeResponse can find the purchase by its
                // token.
                tknPh.put(purchaseToken, purchase);

                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                bc.consumeAsync(consumeParams, this);
                break;

            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                log.debug(Formats.format("consumePurchase: %s", "UNSPECIFIED_STATE"));
                break;
        }
    }

    private void consumePurchaseHistoryRecord(PurchaseHistoryRecord purchase) {
        String purchaseToken = purchase.getPurchaseToken();
        // Same token bookkeeping as for live purchases, here for history records.
        tknPr.put(purchaseToken, purchase);

        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        bc.consumeAsync(consumeParams, this);
    }

    private void consumePurchaseHistoryRecords(List<PurchaseHistoryRecord> purchases) {
        for (PurchaseHistoryRecord purchase : purchases) {
            consumePurchaseHistoryRecord(purchase);
        }
    }

    private void consumePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            consumePurchase(purchase);
        }
    }

    public void consumeAll() {
        // Results arrive in onPurchaseHistoryResponse, which consumes every record returned.
        bc.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            log.debug(Formats.format("onAcknowledgePurchaseResponse: %s", "OK"));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        state = State.Disconnected;
        // Reconnects after the same 500 ms delay, with no limit on attempts.
        connectAsync();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A non-OK setup leaves state Disconnected, so purchase calls do nothing.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            state = State.Connected;
            // Runs on every successful connection, so history is consumed again after each
            // reconnect.
            consumeAll();
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Turns true when the token belongs to a live purchase or a history record whose SKU
            // maps to one of the configured products.
            boolean complete = false;

            Purchase purchase = tknPh.get(purchaseToken);
            if (purchase != null) {
                String pId = purchase.getSku();
                Product product = Product.get(pId);
                if (products.contains(product)) {
                    app.atom.analytics.trackPurchase(purchase);
                    complete = true;
                }
            }

            PurchaseHistoryRecord record = tknPr.get(purchaseToken);
            if (record != null) {
                String pId = record.getSku();
                Product product = Product.get(pId);
                if (products.contains(product)) {
                    app.atom.analytics.trackPurchaseRecord(record);
                    complete = true;
                }
            }

            // Every OK consume overwrites the flag, so the last response decides it. If history
            // holds a configured product's record and then a record for an unlisted SKU, the
            // responses set true and then false.
            app.storageGen.setPurchased(complete);
        }
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchases) {
        // A failed query or a null list is ignored, and nothing is consumed.
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {
            consumePurchaseHistoryRecords(purchases);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                // OK with no purchase list is logged like any other unexpected code.
                if (purchases != null) {
                    consumePurchases(purchases);
                } else {
                    log.debug(Formats.format("onPurchasesUpdated: %s", "Other"));
                }
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                log.debug(Formats.format("onPurchasesUpdated: %s", "Canceled"));
                break;

            default:
                log.debug(Formats.format("onPurchasesUpdated: %s", "Other"));
                break;
        }
    }

    public void purchase(Activity activity, Product product) {
        // Without a connection the request is dropped and the caller gets no signal.
        if (state == State.Connected) {
            querySkuDetailsAsync(product, new EpicConsumer<SkuDetails>() {
                @Override
                public void accept(SkuDetails value) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(value).build();
                    bc.launchBillingFlow(activity, flowParams);
                }
            });
        }
    }

    public void querySkuDetailsAsync(List<String> skuIds, final EpicConsumer<List<SkuDetails>> consumer) {
        // Queries only in-app products; subscriptions are never looked up here.
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuIds).setType(BillingClient.SkuType.INAPP).build();
        bc.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                // The consumer is called only on OK with a list; on failure it is never called.
                if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && (skuDetails != null)) {
                    consumer.accept(skuDetails);
                }
            }
        });
    }

    public void querySkuDetailsAsync(Product productId, final EpicConsumer<SkuDetails> consumer) {
        // Wraps the product's id in a one-element list for the list-based query.
        String[] skuIdsC = new String[]{ productId.id() };

        List<String> skuIds = new ArrayList<>();
        Collections.addAll(skuIds, skuIdsC);

        querySkuDetailsAsync(skuIds, new EpicConsumer<List<SkuDetails>>() {
            @Override
            public void accept(List<SkuDetails> value) {
                // An empty reply, such as for an id the store does not know, skips the consumer;
                // otherwise the first details entry is used.
                if (value.isEmpty() == false) {
                    consumer.accept(value.get(0));
                }
            }
        });
    }

    /**
     * Connection status, kept up to date by the setup and disconnect callbacks.
     */
    public enum State {
        Disconnected,
        Connected;

        State() {

        }
    }

}
