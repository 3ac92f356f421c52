/*
 * A mutable listener list, typed as Object and created empty for each instance.
 */
package app.permission.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners that BaseActivity.onRequestPermissionsResult hands the granted and denied
 * permissions to.
 */
public class PermissionState {

    public final List<Object> listeners = new ArrayList<>();
}
