/*
 * Color resource holder that only hands the context to ResourceBase.
 */
package com.quadatia.andes.resource.general;

import android.content.Context;

import resources.ResourceBase;

public final class GenColors extends ResourceBase {

    public GenColors(final Context context) {
        super(context);
    }
}
