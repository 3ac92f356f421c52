/*
 * Checks the static get lookups of the billing enums, which return the constant whose string or
 * int value matches and null when none does.
 */
package com.quadatia.andes.billing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quadatia.andes.billing.BillingResponseResult;

import org.junit.Test;

public class EnumLookupTest {

    @Test
    public void getFindsTheConstantByItsValueElseNull() {
        assertEquals(AndesProduct.S5, AndesProduct.get("donate.s5"));
        assertEquals(AndesProductType.Subscription, AndesProductType.get("subs"));
        assertEquals(AndesPurchaseState.UnspecifiedState, AndesPurchaseState.get(0));
        assertEquals(AndesBillingResponseCode.ITEM_NOT_OWNED, AndesBillingResponseCode.get(8));
        assertEquals(AndesSkuType.InApp, AndesSkuType.get("inapp"));
        assertEquals(BillingResponseResult.SERVICE_DISCONNECTED, BillingResponseResult.get(-1));

        // A constant's name is not its value.
        assertNull(AndesProduct.get("S5"));
        // An int with no matching constant also gives null.
        assertNull(BillingResponseResult.get(42));
    }
}
