/*
 * Lists the two product kinds, each tied to a short string id; get resolves an id back to its
 * constant through AppUtils.fromValue, and id simply returns value.
 */
package com.quadatia.andes.billing.common;

import contract.Valued;

import utility.AppUtils;

@SuppressWarnings({"unused", "WeakerAccess"})
public enum  AndesProductType implements Valued<String> {

    InApp("inapp"),
    Subscription("subs");

    private final String id;

    AndesProductType(final String id) {
        this.id = id;
    }

    public static AndesProductType get(final String id) {
        return (AndesProductType) AppUtils.fromValue(AndesProductType.class, id);
    }

    public String id() {
        return value();
    }

    @Override
    public String value() {
        return id;
    }
}
