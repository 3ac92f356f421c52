/*
 * Reads string resources through the inherited text method once, at construction, and exposes them
 * as final fields. One entry is instead formatted with a Play Store link built from the app's
 * package name.
 */
package com.quadatia.andes.resource.general;

import resources.ResourceBase;
import text.StringUtils;

import android.content.Context;

public final class GenStrings extends ResourceBase {

    /**
     * These initializers run after super(context) returns and before the constructor body, so the
     * context has already been passed to ResourceBase when they look up text.
     */
    public final String ok = text(2131689665);
    public final String deleteMessage = text(2131689534);
    public final String cancel;
    public final String textE;
    public final String textF;
    public final String textG;
    public final String textH;
    public final String textI;
    public final String infoTitle;
    public final String infoMessage;
    public final String infoDetail;
    public final String feedbackEmail;
    public final String feedbackBody;
    public final String textO;
    public final String permissionsTitle;
    public final String permissionsMessage;

    public GenStrings(final Context context) {
        super(context);
        text(2131689616);
        this.cancel = text(2131689525);
        this.textE = text(2131689692);
        this.textF = text(2131689685);
        this.textG = text(2131689682);
        this.textH = text(2131689683);
        this.textI = text(2131689684);
        this.infoTitle = text(2131689617);
        this.infoMessage = text(2131689618);
        this.infoDetail = context.getResources().getString(2131689619,
                StringUtils.format("https://play.google.com/store/apps/details?id=%s", context.getPackageName()));
        this.feedbackEmail = text(2131689583);
        this.feedbackBody = text(2131689585);
        this.textO = text(2131689513);
        this.permissionsTitle = text(2131689673);
        this.permissionsMessage = text(2131689672);
        text(2131689603);
        text(2131689508);
        text(2131689587);
        text(2131689627);
        text(2131689588);
    }
}
