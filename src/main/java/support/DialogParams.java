/*
 * Mutable holder that callers such as DialogHelper fill and DialogBuilder.create reads; every
 * field starts null, or 0 for style, and a listener is used only when its button text is set.
 */
package support;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a dialog shows; a null text leaves its part out.
 */
public final class DialogParams {

    public String title;
    public String message;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public View customTitleView;
    public View view;
    /** Theme of the dialog; 0 takes the activity's. */
    public int style;
}
