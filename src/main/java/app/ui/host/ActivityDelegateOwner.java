package app.ui.host;

/**
 * A screen whose lifecycle runs through an ActivityDelegate (BaseActivity).
 */
public interface ActivityDelegateOwner {
}
