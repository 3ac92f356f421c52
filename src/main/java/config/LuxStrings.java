/*
 * Resolves each string once, in the constructor, against the given context's resources. A later
 * change of language leaves these values as they were until a new instance is built.
 */
package config;

import android.content.Context;

import com.brameza.luxlight.R;

/**
 * The app's own texts, read once from its resources.
 */
public final class LuxStrings {

    public final Context context;
    public final String appName;
    public final String feedbackSubject;
    public final String noticeTitle;
    public final String noticeMessage;
    public final String deleteTitle;
    public final String renameTitle;
    public final String shareSubject;
    public final String shareChooserTitle;

    public LuxStrings(final Context context) {
        // The context is kept for the life of this object, so passing an activity keeps that
        // activity reachable for as long as this object is.
        this.context = context;
        this.appName = context.getString(R.string.app_name);
        this.feedbackSubject = context.getString(R.string.feedback_subject);
        this.noticeTitle = context.getString(R.string.notice_title);
        this.noticeMessage = context.getString(R.string.notice_message);
        this.deleteTitle = context.getString(R.string.delete_title);
        this.renameTitle = context.getString(R.string.rename_title);
        this.shareSubject = context.getString(R.string.share_subject);
        this.shareChooserTitle = context.getString(R.string.share_chooser_title);
    }
}
