// Stands in for emoji2's editable factory: one shared Editable.Factory for the emoji edit texts,
// with the layout's change watcher class looked up when it is created.
package text;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;
}
