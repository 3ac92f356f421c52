/*
 * Maps the two billing SKU kinds to the string ids "inapp" and "subs"; get turns an id back into a
 * constant via AppUtils.fromValue.
 */
package com.quadatia.andes.billing.common;

import contract.Valued;

import utility.AppUtils;

public enum AndesSkuType implements Valued<String> {
    InApp("inapp"),
    Subscription("subs");

    public static AndesSkuType get(String id) {
        return AppUtils.fromValue(AndesSkuType.class, id);
    }

    private final String id;

    AndesSkuType(String id) {
        this.id = id;
    }

    public String id() {
        return value();
    }

    @Override
    public String value() {
        return id;
    }
}
