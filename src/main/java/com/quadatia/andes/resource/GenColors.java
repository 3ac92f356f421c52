/*
 * Resolves a fixed list of color resource ids through ColorResolver when constructed, and offers
 * the same lookup for any id through getColor. The constructor first stores the Context, then
 * makes 271 getColor calls in a fixed order and keeps none of their results, so an instance holds
 * no colors of its own. Each later getColor call resolves again against the stored Context. No
 * call in the constructor is wrapped, so any exception thrown by ColorResolver.resolve during
 * construction propagates out of the constructor.
 */
package com.quadatia.andes.resource;

import res.util.ColorResolver;

import android.content.Context;

import base.lib.core.ColorRes;

/**
 * The only state is the Context reference; no resolved color is kept in a field.
 */
public class GenColors {

	/**
	 * Final: set once by the constructor and read by every getColor call for the life of the
	 * instance.
	 */
	public final Context context;

	/**
	 * No null check is made on context; it is passed as is to ColorResolver.resolve for each id.
	 */
	public GenColors(Context context) {
		// Must stay the first statement, because getColor reads this.context; moving any getColor
		// call above this line would pass null to ColorResolver.resolve.
		this.context = context;
		// The returned int is discarded here and on each of the 271 calls in this list.
		getColor(ColorRes.transparent);
		getColor(ColorRes.black);
		// First gray series, fourteen ids from gray_1 to gray_9 and then gray_a to gray_e; these
		// are separate constants from the gray_50 to gray_900 series further down.
		getColor(ColorRes.gray_1);
		getColor(ColorRes.gray_2);
		getColor(ColorRes.gray_3);
		getColor(ColorRes.gray_4);
		getColor(ColorRes.gray_5);
		getColor(ColorRes.gray_6);
		getColor(ColorRes.gray_7);
		getColor(ColorRes.gray_8);
		getColor(ColorRes.gray_9);
		getColor(ColorRes.gray_a);
		getColor(ColorRes.gray_b);
		getColor(ColorRes.gray_c);
		getColor(ColorRes.gray_d);
		getColor(ColorRes.gray_e);
		// white closes the seventeen ids that come before the color families.
		getColor(ColorRes.white);
		// Each of the sixteen families from red through deep_orange follows one layout: the ten
		// shades 50, 100, then 200 to 900 in steps of 100, followed by the four accent shades
		// a100, a200, a400 and a700, which gives fourteen calls per family.
		getColor(ColorRes.red_50);
		getColor(ColorRes.red_100);
		getColor(ColorRes.red_200);
		getColor(ColorRes.red_300);
		getColor(ColorRes.red_400);
		getColor(ColorRes.red_500);
		getColor(ColorRes.red_600);
		getColor(ColorRes.red_700);
		getColor(ColorRes.red_800);
		getColor(ColorRes.red_900);
		getColor(ColorRes.red_a100);
		getColor(ColorRes.red_a200);
		getColor(ColorRes.red_a400);
		getColor(ColorRes.red_a700);
		// pink uses the same fourteen-id layout as red, ending with pink_a700.
		getColor(ColorRes.pink_50);
		getColor(ColorRes.pink_100);
		getColor(ColorRes.pink_200);
		getColor(ColorRes.pink_300);
		getColor(ColorRes.pink_400);
		getColor(ColorRes.pink_500);
		getColor(ColorRes.pink_600);
		getColor(ColorRes.pink_700);
		getColor(ColorRes.pink_800);
		getColor(ColorRes.pink_900);
		getColor(ColorRes.pink_a100);
		getColor(ColorRes.pink_a200);
		getColor(ColorRes.pink_a400);
		getColor(ColorRes.pink_a700);
		getColor(ColorRes.purple_50);
		getColor(ColorRes.purple_100);
		getColor(ColorRes.purple_200);
		getColor(ColorRes.purple_300);
		getColor(ColorRes.purple_400);
		getColor(ColorRes.purple_500);
		getColor(ColorRes.purple_600);
		getColor(ColorRes.purple_700);
		getColor(ColorRes.purple_800);
		getColor(ColorRes.purple_900);
		getColor(ColorRes.purple_a100);
		getColor(ColorRes.purple_a200);
		getColor(ColorRes.purple_a400);
		getColor(ColorRes.purple_a700);
		// Families with two-word names put an underscore inside the id name, as in
		// deep_purple_a700, but keep the fourteen-id layout.
		getColor(ColorRes.deep_purple_50);
		getColor(ColorRes.deep_purple_100);
		getColor(ColorRes.deep_purple_200);
		getColor(ColorRes.deep_purple_300);
		getColor(ColorRes.deep_purple_400);
		getColor(ColorRes.deep_purple_500);
		getColor(ColorRes.deep_purple_600);
		getColor(ColorRes.deep_purple_700);
		getColor(ColorRes.deep_purple_800);
		getColor(ColorRes.deep_purple_900);
		getColor(ColorRes.deep_purple_a100);
		getColor(ColorRes.deep_purple_a200);
		getColor(ColorRes.deep_purple_a400);
		getColor(ColorRes.deep_purple_a700);
		getColor(ColorRes.indigo_50);
		getColor(ColorRes.indigo_100);
		getColor(ColorRes.indigo_200);
		getColor(ColorRes.indigo_300);
		getColor(ColorRes.indigo_400);
		getColor(ColorRes.indigo_500);
		getColor(ColorRes.indigo_600);
		getColor(ColorRes.indigo_700);
		getColor(ColorRes.indigo_800);
		getColor(ColorRes.indigo_900);
		getColor(ColorRes.indigo_a100);
		getColor(ColorRes.indigo_a200);
		getColor(ColorRes.indigo_a400);
		getColor(ColorRes.indigo_a700);
		// blue and the light_blue family that follows are separate families with separate ids,
		// each with its own fourteen calls.
		getColor(ColorRes.blue_50);
		getColor(ColorRes.blue_100);
		getColor(ColorRes.blue_200);
		getColor(ColorRes.blue_300);
		getColor(ColorRes.blue_400);
		getColor(ColorRes.blue_500);
		getColor(ColorRes.blue_600);
		getColor(ColorRes.blue_700);
		getColor(ColorRes.blue_800);
		getColor(ColorRes.blue_900);
		getColor(ColorRes.blue_a100);
		getColor(ColorRes.blue_a200);
		getColor(ColorRes.blue_a400);
		getColor(ColorRes.blue_a700);
		getColor(ColorRes.light_blue_50);
		getColor(ColorRes.light_blue_100);
		getColor(ColorRes.light_blue_200);
		getColor(ColorRes.light_blue_300);
		getColor(ColorRes.light_blue_400);
		getColor(ColorRes.light_blue_500);
		getColor(ColorRes.light_blue_600);
		getColor(ColorRes.light_blue_700);
		getColor(ColorRes.light_blue_800);
		getColor(ColorRes.light_blue_900);
		getColor(ColorRes.light_blue_a100);
		getColor(ColorRes.light_blue_a200);
		getColor(ColorRes.light_blue_a400);
		getColor(ColorRes.light_blue_a700);
		getColor(ColorRes.cyan_50);
		getColor(ColorRes.cyan_100);
		getColor(ColorRes.cyan_200);
		getColor(ColorRes.cyan_300);
		getColor(ColorRes.cyan_400);
		getColor(ColorRes.cyan_500);
		getColor(ColorRes.cyan_600);
		getColor(ColorRes.cyan_700);
		getColor(ColorRes.cyan_800);
		getColor(ColorRes.cyan_900);
		getColor(ColorRes.cyan_a100);
		getColor(ColorRes.cyan_a200);
		getColor(ColorRes.cyan_a400);
		getColor(ColorRes.cyan_a700);
		getColor(ColorRes.teal_50);
		getColor(ColorRes.teal_100);
		getColor(ColorRes.teal_200);
		getColor(ColorRes.teal_300);
		getColor(ColorRes.teal_400);
		getColor(ColorRes.teal_500);
		getColor(ColorRes.teal_600);
		getColor(ColorRes.teal_700);
		getColor(ColorRes.teal_800);
		getColor(ColorRes.teal_900);
		getColor(ColorRes.teal_a100);
		getColor(ColorRes.teal_a200);
		getColor(ColorRes.teal_a400);
		getColor(ColorRes.teal_a700);
		// green and light_green, like blue and light_blue, are two distinct fourteen-id families.
		getColor(ColorRes.green_50);
		getColor(ColorRes.green_100);
		getColor(ColorRes.green_200);
		getColor(ColorRes.green_300);
		getColor(ColorRes.green_400);
		getColor(ColorRes.green_500);
		getColor(ColorRes.green_600);
		getColor(ColorRes.green_700);
		getColor(ColorRes.green_800);
		getColor(ColorRes.green_900);
		getColor(ColorRes.green_a100);
		getColor(ColorRes.green_a200);
		getColor(ColorRes.green_a400);
		getColor(ColorRes.green_a700);
		getColor(ColorRes.light_green_50);
		getColor(ColorRes.light_green_100);
		getColor(ColorRes.light_green_200);
		getColor(ColorRes.light_green_300);
		getColor(ColorRes.light_green_400);
		getColor(ColorRes.light_green_500);
		getColor(ColorRes.light_green_600);
		getColor(ColorRes.light_green_700);
		getColor(ColorRes.light_green_800);
		getColor(ColorRes.light_green_900);
		getColor(ColorRes.light_green_a100);
		getColor(ColorRes.light_green_a200);
		getColor(ColorRes.light_green_a400);
		getColor(ColorRes.light_green_a700);
		getColor(ColorRes.lime_50);
		getColor(ColorRes.lime_100);
		getColor(ColorRes.lime_200);
		getColor(ColorRes.lime_300);
		getColor(ColorRes.lime_400);
		getColor(ColorRes.lime_500);
		getColor(ColorRes.lime_600);
		getColor(ColorRes.lime_700);
		getColor(ColorRes.lime_800);
		getColor(ColorRes.lime_900);
		getColor(ColorRes.lime_a100);
		getColor(ColorRes.lime_a200);
		getColor(ColorRes.lime_a400);
		getColor(ColorRes.lime_a700);
		getColor(ColorRes.yellow_50);
		getColor(ColorRes.yellow_100);
		getColor(ColorRes.yellow_200);
		getColor(ColorRes.yellow_300);
		getColor(ColorRes.yellow_400);
		getColor(ColorRes.yellow_500);
		getColor(ColorRes.yellow_600);
		getColor(ColorRes.yellow_700);
		getColor(ColorRes.yellow_800);
		getColor(ColorRes.yellow_900);
		getColor(ColorRes.yellow_a100);
		getColor(ColorRes.yellow_a200);
		getColor(ColorRes.yellow_a400);
		getColor(ColorRes.yellow_a700);
		getColor(ColorRes.amber_50);
		getColor(ColorRes.amber_100);
		getColor(ColorRes.amber_200);
		getColor(ColorRes.amber_300);
		getColor(ColorRes.amber_400);
		getColor(ColorRes.amber_500);
		getColor(ColorRes.amber_600);
		getColor(ColorRes.amber_700);
		getColor(ColorRes.amber_800);
		getColor(ColorRes.amber_900);
		getColor(ColorRes.amber_a100);
		getColor(ColorRes.amber_a200);
		getColor(ColorRes.amber_a400);
		getColor(ColorRes.amber_a700);
		// orange is followed by deep_orange, the last family with accent ids.
		getColor(ColorRes.orange_50);
		getColor(ColorRes.orange_100);
		getColor(ColorRes.orange_200);
		getColor(ColorRes.orange_300);
		getColor(ColorRes.orange_400);
		getColor(ColorRes.orange_500);
		getColor(ColorRes.orange_600);
		getColor(ColorRes.orange_700);
		getColor(ColorRes.orange_800);
		getColor(ColorRes.orange_900);
		getColor(ColorRes.orange_a100);
		getColor(ColorRes.orange_a200);
		getColor(ColorRes.orange_a400);
		getColor(ColorRes.orange_a700);
		getColor(ColorRes.deep_orange_50);
		getColor(ColorRes.deep_orange_100);
		getColor(ColorRes.deep_orange_200);
		getColor(ColorRes.deep_orange_300);
		getColor(ColorRes.deep_orange_400);
		getColor(ColorRes.deep_orange_500);
		getColor(ColorRes.deep_orange_600);
		getColor(ColorRes.deep_orange_700);
		getColor(ColorRes.deep_orange_800);
		getColor(ColorRes.deep_orange_900);
		getColor(ColorRes.deep_orange_a100);
		getColor(ColorRes.deep_orange_a200);
		getColor(ColorRes.deep_orange_a400);
		getColor(ColorRes.deep_orange_a700);
		// brown has only the ten shades 50 to 900 and no accent ids; the last three families
		// (brown, gray, blue_gray) each contribute ten calls.
		getColor(ColorRes.brown_50);
		getColor(ColorRes.brown_100);
		getColor(ColorRes.brown_200);
		getColor(ColorRes.brown_300);
		getColor(ColorRes.brown_400);
		getColor(ColorRes.brown_500);
		getColor(ColorRes.brown_600);
		getColor(ColorRes.brown_700);
		getColor(ColorRes.brown_800);
		getColor(ColorRes.brown_900);
		// Second gray series, gray_50 to gray_900, distinct from gray_1 through gray_e near the
		// top of the list.
		getColor(ColorRes.gray_50);
		getColor(ColorRes.gray_100);
		getColor(ColorRes.gray_200);
		getColor(ColorRes.gray_300);
		getColor(ColorRes.gray_400);
		getColor(ColorRes.gray_500);
		getColor(ColorRes.gray_600);
		getColor(ColorRes.gray_700);
		getColor(ColorRes.gray_800);
		getColor(ColorRes.gray_900);
		// blue_gray is the final family; the total checks as 17 leading ids plus 16 families of 14
		// plus 3 families of 10, that is 17 + 224 + 30 = 271 calls.
		getColor(ColorRes.blue_gray_50);
		getColor(ColorRes.blue_gray_100);
		getColor(ColorRes.blue_gray_200);
		getColor(ColorRes.blue_gray_300);
		getColor(ColorRes.blue_gray_400);
		getColor(ColorRes.blue_gray_500);
		getColor(ColorRes.blue_gray_600);
		getColor(ColorRes.blue_gray_700);
		getColor(ColorRes.blue_gray_800);
		// Adding or removing an id in this list only changes the number of discarded lookups at
		// construction; getColor does not depend on the list.
		getColor(ColorRes.blue_gray_900);
	}

	/**
	 * Resolves on every call with no caching in this class; the result is whatever
	 * ColorResolver.resolve returns for this instance's Context and the given id.
	 */
	public int getColor(int id) {
		return ColorResolver.resolve(context, id);
	}
}
