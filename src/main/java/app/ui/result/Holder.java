/*
 * One empty list of strategies per instance, typed as Object so any strategy type fits.
 */
package app.ui.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The strategies that BaseActivity.onActivityResult hands each activity result to.
 */
public final class Holder {

    public final List<Object> strategies = new ArrayList<>();
}
