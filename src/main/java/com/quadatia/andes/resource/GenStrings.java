/*
 * Looks up 37 string resources through the inherited getString in one constructor pass, storing 20
 * of them in public final fields and dropping the other 17 results. Every field is filled once at
 * construction, so an existing instance keeps the text it read at that time.
 */
package com.quadatia.andes.resource;

import android.content.Context;

import base.lib.core.util.AppLinks;
import base.lib.core.StringRes;
import base.lib.core.resource.strings.StringResources;

public class GenStrings extends StringResources {

	public final String okText;
	public final String cancelText;
	public final String buyMeACoffeeText;
	public final String removeAdsText;
	public final String installText;
	public final String errorText;
	public final String infoText;
	public final String rateTitle;
	public final String rateMessage;
	public final String rateNegative;
	public final String ratePositive;
	public final String inviteFriends;
	public final String inviteFriendsSubject;
	public final String inviteFriendsText;
	public final String emailAddress;
	public final String emailText;
	public final String rename;
	public final String delete;
	public final String share;
	public final String title;

	public GenStrings(Context context) {
		// Java requires super(context) to come first; getString, used on every line below, is
		// inherited from StringResources, which receives the Context here.
		super(context);
		// The result is discarded, as are the lookups for areYouSure, deleteAll, enable, disable,
		// remove, create, store, and undo through text; none of these has a field.
		getString(StringRes.empty);
		this.okText = getString(StringRes.ok);
		this.cancelText = getString(StringRes.cancel);
		this.installText = getString(StringRes.install);
		this.errorText = getString(StringRes.error);
		this.infoText = getString(StringRes.info);
		this.buyMeACoffeeText = getString(StringRes.buyMeACoffee);
		this.removeAdsText = getString(StringRes.removeads);
		this.rateTitle = getString(StringRes.rateTitle);
		this.rateMessage = getString(StringRes.rateMessage);
		this.rateNegative = getString(StringRes.rateNegative);
		this.ratePositive = getString(StringRes.ratePositive);
		this.inviteFriends = getString(StringRes.inviteFriends);
		this.inviteFriendsSubject = getString(StringRes.inviteFriendsSubject);
		// This is the only lookup given an extra argument: the value of AppLinks.of(context),
		// passed after the id to the inherited getString.
		this.inviteFriendsText = getString(StringRes.inviteFriendsText, AppLinks.of(context));
		this.emailAddress = getString(StringRes.emailAddress);
		this.emailText = getString(StringRes.emailText);
		getString(StringRes.areYouSure);
		this.rename = getString(StringRes.rename);
		this.delete = getString(StringRes.delete);
		getString(StringRes.deleteAll);
		getString(StringRes.enable);
		getString(StringRes.disable);
		this.share = getString(StringRes.share);
		getString(StringRes.remove);
		getString(StringRes.create);
		getString(StringRes.store);
		this.title = getString(StringRes.title);
		getString(StringRes.undo);
		getString(StringRes.redo);
		getString(StringRes.read);
		getString(StringRes.status);
		getString(StringRes.add);
		getString(StringRes.copy);
		getString(StringRes.paste);
		getString(StringRes.edit);
		getString(StringRes.text);
	}
}
