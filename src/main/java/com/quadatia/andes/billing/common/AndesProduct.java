package com.quadatia.andes.billing.common;

import contract.Valued;

import utility.AppUtils;

/**
 * Each constant pairs a product id string with its billing type and its price; value() and id()
 * both return that string.
 */
public enum AndesProduct implements Valued<String> {
    REMOVEADS           ("removeads",               AndesProductType.InApp,         2.0),
    S1                  ("donate.s1",               AndesProductType.InApp,         1.0),
    S2                  ("donate.s2",               AndesProductType.InApp,         2.0),
    S3                  ("donate.s3",               AndesProductType.InApp,         3.0),
    S5                  ("donate.s5",               AndesProductType.InApp,         5.0),
    BTY                 ("big.thank.you",           AndesProductType.InApp,         10.0),

    /**
     * This is the only subscription entry; every other constant is a one-time in-app purchase.
     */
    SUB_REMOVEADS       ("subscription.removeads",  AndesProductType.Subscription,  1.0);

    private final String           id;
    private final AndesProductType type;
    private final double           price;

    public AndesProductType type() {
        return this.type;
    }

    /**
     * Enum constants are singletons, so an identity check is enough, and a null argument yields
     * false.
     */
    public boolean type(AndesProductType type) {
        return this.type == type;
    }

    @Override
    public String value() {
        return this.id;
    }

    AndesProduct(String id, AndesProductType type, double price) {
        this.id    = id;
        this.type  = type;
        this.price = price;
    }

    public static AndesProduct get(String id) {
        return AppUtils.fromValue(AndesProduct.class, id);
    }

    public String id() {
        return this.value();
    }

    /**
     * The price the store asks, in the store's currency; a donation is credited with it.
     */
    public double price() {
        return this.price;
    }
}
