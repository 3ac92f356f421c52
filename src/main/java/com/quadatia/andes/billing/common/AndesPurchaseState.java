/*
 * Maps purchase states to integer ids, with 0 for an unspecified state; get resolves an id through
 * AppUtils.fromValue, and id unboxes the Integer from value.
 */
package com.quadatia.andes.billing.common;

import contract.Valued;

import utility.AppUtils;

public enum  AndesPurchaseState implements Valued<Integer> {

    Purchased(1),
    Pending(2),
    UnspecifiedState(0);

    private final int id;

    AndesPurchaseState(final int id) {
        this.id = id;
    }

    public static AndesPurchaseState get(final int id) {
        return (AndesPurchaseState) AppUtils.fromValue(AndesPurchaseState.class, id);
    }

    public int id() {
        return value();
    }

    @Override
    public Integer value() {
        return id;
    }
}
