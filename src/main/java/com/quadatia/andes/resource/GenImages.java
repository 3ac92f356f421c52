/*
 * Loads drawables by id from the Context's resources, fetching one at construction and discarding
 * it.
 */
package com.quadatia.andes.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import base.lib.core.DrawableRes;

public class GenImages {
	public final Context context;

	public GenImages(Context context) {
		this.context = context;
		getDrawable2(DrawableRes.ic_empty_x1);
	}

	public Drawable getDrawable2(int id) {
		return context.getResources().getDrawable(id);
	}
}
