/*
 * Wraps the Play Billing client. It connects 500 ms after construction and again 500 ms after each
 * disconnect. Once setup succeeds, it schedules purchase-history queries for subscriptions at 500
 * ms and for in-app products at 5000 ms. Each item from history, and each Purchased item from
 * purchase updates, is stored by token and then consumed if it is an in-app product or
 * acknowledged if it is a subscription. When a consume succeeds, onConsumeResponse looks the token
 * up in both maps, adds the price of each matching in-app product that this manager was built with
 * to the app's donation total, and stamps the donation time. purchase fetches product details and
 * launches the billing flow, but only while connected.
 */
package com.quadatia.andes.billing;

import helpers.ListHelper;

import constants.Constants;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.billing.common.AndesBillingResponseCode;
import com.quadatia.andes.billing.common.AndesProduct;
import com.quadatia.andes.billing.common.AndesProductType;
import com.quadatia.andes.billing.common.AndesPurchaseState;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.function.EpicConsumer;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AndesBillingManager
    implements BillingClientStateListener,
    PurchasesUpdatedListener,
    PurchaseHistoryResponseListener,
    ConsumeResponseListener,
    AcknowledgePurchaseResponseListener {

    public enum State {
        Disconnected,
        Connected
    }

    // -------------------------------------------------------------------------------------------

    private static final AndesLogger log = new AndesLogger(AndesBillingManager.class);

    // -------------------------------------------------------------------------------------------

    private final AndesApplication app;
    private final BillingClient billingClient;
    private final Collection<AndesProduct> products;
    /**
     * Maps let the consume callback, which receives only a token, find the purchase or history
     * record behind it; they are concurrent because billing callbacks and executor tasks write to
     * them.
     */
    private final Map<String, Purchase> purchasesByToken = new ConcurrentHashMap<>();
    private final Map<String, PurchaseHistoryRecord> historyByToken = new ConcurrentHashMap<>();
    /**
     * Volatile because the connection callbacks write it while purchase() reads it from the
     * caller's thread.
     */
    private volatile State state;

    // -------------------------------------------------------------------------------------------

    public AndesBillingManager(AndesApplication app, AndesProduct[] products) {
        this.app = app;
        // LinkedHashSet drops duplicate products but keeps their order; onConsumeResponse uses it
        // to credit only these products.
        this.products = new LinkedHashSet<>(products.length);
        Collections.addAll(this.products, products);
        this.state = State.Disconnected;

        // setListener(this) routes every purchase result, including those from launchBillingFlow,
        // to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(app)
            .enablePendingPurchases()
            .setListener(this)
            .build();

        // The connection starts later on the app executor, so the constructor returns while still
        // Disconnected, and purchase() calls made before setup finishes do nothing.
        connectAsync();
    }

    // -------------------------------------------------------------------------------------------

    private void acknowledge(boolean acknowledged, String token) {
        // A purchase that is already acknowledged is skipped; the history path always passes
        // false, so for history records the request is always sent.
        if (!acknowledged) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token).build();
            billingClient.acknowledgePurchase(params, this);
        }
    }

    private void connect() {
        // The outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected, both
        // handled by this class.
        billingClient.startConnection(this);
    }

    private void connectAsync() {
        app.executor.schedule(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, 500L, TimeUnit.MILLISECONDS);
    }

    private boolean contains(List<Purchase> purchases, AndesProduct product, AndesPurchaseState state) {
        for (Purchase purchase : purchases) {
            // Returns on the first match; an empty list gives false.
            if (matches(purchase, product, state)) return true;
        }
        return false;
    }

    private void consume(String token) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
        billingClient.consumeAsync(params, this);
    }

    private void consumeAcknowledge(AndesProduct product, String token, boolean acknowledged) {
        // A null product means the first product id did not resolve through AndesProduct.get, so
        // that token is neither consumed nor acknowledged.
        if (product != null) {
            AndesProductType type = product.type();
            if (type == AndesProductType.InApp) {
                consume(token);
            } else if (type == AndesProductType.Subscription) {
                acknowledge(acknowledged, token);
            }
        }
    }

    private void consumeAcknowledgeHistory(PurchaseHistoryRecord history) {
        AndesProduct product = product(history);
        String token = history.getPurchaseToken();

        // The token is stored before the consume call so that onConsumeResponse can find the
        // record when the result comes back.
        historyByToken.put(token, history);
        consumeAcknowledge(product, token, false);
    }

    private void consumeAcknowledgeHistory(List<PurchaseHistoryRecord> historyList) {
        for (PurchaseHistoryRecord history : historyList) {
            consumeAcknowledgeHistory(history);
        }
    }

    private void consumeAcknowledgeHistoryAsync() {
        // The two delays space the queries apart: subscriptions at 500 ms, in-app products at 5000
        // ms after setup.
        queryPurchaseHistoryAsync(AndesProductType.Subscription, 500L);
        queryPurchaseHistoryAsync(AndesProductType.InApp, 5000L);
    }

    private void consumeAcknowledgeRegular(Purchase purchase) {
        AndesPurchaseState state = purchaseState(purchase);
        // Only Purchased items are handled; items in any other state are neither stored nor
        // consumed or acknowledged.
        if (state == AndesPurchaseState.Purchased) {
            AndesProduct product = product(purchase);
            String token = purchase.getPurchaseToken();
            boolean acknowledged = purchase.isAcknowledged();

            purchasesByToken.put(token, purchase);
            consumeAcknowledge(product, token, acknowledged);
        }
    }

    private void consumeAcknowledgeRegular(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            consumeAcknowledgeRegular(purchase);
        }
    }

    private boolean matches(Purchase purchase, AndesProduct product, AndesPurchaseState state) {
        AndesProduct p = product(purchase);
        AndesPurchaseState s = purchaseState(purchase);

        // Products are compared with ==, so a match depends on product(purchase) returning the
        // same object that the caller passed in.
        return p == product && s == state;
    }

    private static AndesProduct product(Purchase purchase) {
        // Only the first product id of a purchase is used to find its product.
        String id = ListHelper.first(purchase.getProducts());
        return AndesProduct.get(id);
    }

    private static AndesProduct product(PurchaseHistoryRecord history) {
        String id = ListHelper.first(history.getProducts());
        return AndesProduct.get(id);
    }

    private static AndesPurchaseState purchaseState(Purchase purchase) {
        return AndesPurchaseState.get(purchase.getPurchaseState());
    }

    private void queryProductDetailsAsync(AndesProduct product, EpicConsumer callback) {
        String id = product.id();
        String type = product.type().id();

        List<QueryProductDetailsParams.Product> list = ListHelper.listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(type).build()
        );

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
            .setProductList(list).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult br, List<ProductDetails> prdList) {
                // A non-OK result or an empty list never calls the callback, so purchase() then
                // ends without launching any flow.
                if (responseCode(br) == AndesBillingResponseCode.OK && !prdList.isEmpty()) {
                    ProductDetails product = ListHelper.first(prdList);
                    callback.accept(product);
                }
            }
        });
    }

    private void queryPurchaseHistoryAsync(AndesProductType type) {
        QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(type.id()).build();
        billingClient.queryPurchaseHistoryAsync(params, this);
    }

    private void queryPurchaseHistoryAsync(AndesProductType type, long delay) {
        // Runs the query on the app executor after the given delay in milliseconds; the results
        // reach onPurchaseHistoryResponse.
        app.executor.schedule(new Runnable() {
            @Override
            public void run() {
                queryPurchaseHistoryAsync(type);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private void queryPurchases(AndesProductType type, EpicConsumer callback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
            .setProductType(type.id()).build();
        billingClient.queryPurchasesAsync(params,
            new PurchasesResponseListener() {
                // -------------------------------------------------------------------------------
                @Override
                public void onQueryPurchasesResponse(BillingResult br, List<Purchase> purchaseList) {
                    // On any non-OK code the callback gets an empty list, so isProductInState
                    // reports false instead of no answer.
                    if (responseCode(br) == AndesBillingResponseCode.OK) {
                        callback.accept(purchaseList);
                    } else {
                        callback.accept(Collections.emptyList());
                    }
                }
                // -------------------------------------------------------------------------------
            });
    }

    private static AndesBillingResponseCode responseCode(BillingResult result) {
        return AndesBillingResponseCode.get(result.getResponseCode());
    }

    // -------------------------------------------------------------------------------------------

    public void isProductInState(AndesProduct prd, AndesPurchaseState state, EpicConsumer isPurchased) {
        // Queries the current purchases for the product's type and passes the callback true when
        // any of them maps to prd in the given state; the answer comes later, on the billing
        // callback.
        queryPurchases(prd.type(), new EpicConsumer<List<Purchase>>() {
            @Override
            public void accept(List<Purchase> purchaseList) {
                boolean match = contains(purchaseList, prd, state);
                isPurchased.accept(match);
            }
        });
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (responseCode(result) == AndesBillingResponseCode.OK) {
            // Failed acknowledgements are neither logged nor retried here.
            log.d("onAcknowledgePurchaseResponse: %s", "OK");
        }
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onBillingServiceDisconnected() {
        // Each disconnect schedules a new connection 500 ms later, so the manager keeps trying to
        // reconnect.
        state = State.Disconnected;
        connectAsync();
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A setup result other than OK leaves the state Disconnected and does not schedule another
        // attempt from here.
        if (responseCode(result) == AndesBillingResponseCode.OK) {
            state = State.Connected;
            consumeAcknowledgeHistoryAsync();
        }
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onConsumeResponse(BillingResult result, String token) {
        if (responseCode(result) == AndesBillingResponseCode.OK) {
            boolean updateAtom = false;
            boolean updateAtomHistory = false;
            //---------------------------------------------------------------------------------------------
            Purchase purchase = purchasesByToken.get(token);
            // Example: a token stored from onPurchasesUpdated for an in-app product in this
            // manager's set adds that product's price once to the donation total.
            if (purchase != null) {
                AndesProduct prd = product(purchase);
                // The product must be one of this manager's products and of the InApp type;
                // subscriptions are acknowledged, never consumed, so they are not counted here.
                if (prd != null && products.contains(prd) && prd.type(AndesProductType.InApp)) {
                    updateAtom = true;
                }
                if (updateAtom) {
                    app.atom.incTotalDonated(prd.price());
                }
            }
            //---------------------------------------------------------------------------------------------
            PurchaseHistoryRecord history = historyByToken.get(token);
            // The history map is checked on its own, so a token found in it is credited by the
            // same rule, separately from the check above.
            if (history != null) {
                AndesProduct prd = product(history);
                if (prd != null && products.contains(prd) && prd.type(AndesProductType.InApp)) {
                    updateAtomHistory = true;
                }
                if (updateAtomHistory) {
                    app.atom.incTotalDonated(prd.price());
                }
            }
            //---------------------------------------------------------------------------------------------
            if (updateAtom || updateAtomHistory) {
                // The donation timestamp is written once, even when both maps matched the token.
                app.storageGen.donatedTs(Constants.valueNew());
            }
            //---------------------------------------------------------------------------------------------
        }
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> historyList) {
        // A null list or a non-OK code is ignored; the next setup will query history again.
        if (responseCode(result) == AndesBillingResponseCode.OK && historyList != null) {
            consumeAcknowledgeHistory(historyList);
        }
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchaseList) {
        // Any code other than OK, such as a cancelled flow, leaves the maps unchanged.
        if (responseCode(result) == AndesBillingResponseCode.OK && purchaseList != null) {
            consumeAcknowledgeRegular(purchaseList);
        }
    }

    // -------------------------------------------------------------------------------------------

    public void purchase(Activity act, AndesProduct product) {
        // While disconnected, the request is dropped without telling the caller.
        if (state == State.Connected) {
            queryProductDetailsAsync(product, new EpicConsumer<ProductDetails>() {
                @Override
                public void accept(ProductDetails prd) {
                    List<BillingFlowParams.ProductDetailsParams> list = ListHelper.listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(prd).build()
                    );
                    BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(list).build();
                    // The result of launching the flow is not checked here; the purchase outcome
                    // comes back through onPurchasesUpdated.
                    billingClient.launchBillingFlow(act, params);
                }
            });
        }
    }

    // -------------------------------------------------------------------------------------------
}
