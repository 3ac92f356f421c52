/*
 * Keeps the Context it is given and resolves string ids through it; text throws
 * Resources.NotFoundException for an id with no string.
 */
package resources;

import android.content.Context;

/**
 * Base of the resource groups (GenStrings, GenColors): reads resources through the Context.
 */
public class ResourceBase {

    public final Context context;

    public ResourceBase(final Context context) {
        this.context = context;
    }

    /**
     * The string resource with this id.
     */
    public final String text(final int id) {
        return context.getString(id);
    }
}
