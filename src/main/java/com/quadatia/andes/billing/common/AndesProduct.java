package com.quadatia.andes.billing.common;

import androidx.emoji2.text.l_2;

import l2.ValueProvider;

/**
 * Each constant pairs a product id string with its billing type; value() and id() both return that
 * string.
 */
public enum AndesProduct implements ValueProvider {
    REMOVEADS           ("removeads",               AndesProductType.InApp),
    S1                  ("donate.s1",               AndesProductType.InApp),
    S2                  ("donate.s2",               AndesProductType.InApp),
    S3                  ("donate.s3",               AndesProductType.InApp),
    S5                  ("donate.s5",               AndesProductType.InApp),
    BTY                 ("big.thank.you",           AndesProductType.InApp),

    /**
     * This is the only subscription entry; every other constant is a one-time in-app purchase.
     */
    SUB_REMOVEADS       ("subscription.removeads",  AndesProductType.Subscription);

    private final String           id;
    private final AndesProductType type;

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

    AndesProduct(String id, AndesProductType type) {
        this.id   = id;
        this.type = type;
    }

    public static AndesProduct get(String id) {
        return l_2.G(AndesProduct.class, id);
    }

    public String id() {
        return this.value();
    }
}
