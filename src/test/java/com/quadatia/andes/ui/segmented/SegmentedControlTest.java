/*
 * Checks under Robolectric that a two-item segmented control lays out equal-weight children, and
 * that a click on a segment posts its value to an EventBus. The bus's value then reaches the
 * control's selection through a handler that runs on the main looper. The test builds a subclass
 * that supplies the items and colours, and puts the bus on a single-thread executor. It adds the
 * handler and later removes it, so after removal a click still changes the bus but no longer the
 * selection. deliver() must follow each click, because the post runs on the bus thread and the
 * handler runs on the main looper.
 */
package com.quadatia.andes.ui.segmented;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.epic.concurrent.EventBus;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SegmentedControlTest {

    /** The caller's part: its items and their look. */
    static final class UnitControl extends SegmentedControl<String> {
        UnitControl(final Context context) {
            super(context);
        }

        /**
         * The control has its children right after construction, so the base constructor must run
         * this init().
         */
        @Override
        public void init() {
            // The first item has label Lux and value lux; the second is built from "fc" alone, and
            // a later click on it posts "fc". Then come the normal and selected backgrounds and
            // the normal and selected text colours, matching the white/blue and gray/red pairs
            // that assertSelected checks.
            init(Arrays.asList(new SegmentedControlItem<>("Lux", "lux"), new SegmentedControlItem<>("fc")),
                    new ColorDrawable(Color.WHITE), new ColorDrawable(Color.BLUE), Color.GRAY, Color.RED, 14f);
        }
    }

    /**
     * This executor has one thread, so submitting an empty task and waiting on it guarantees that
     * every earlier post has run.
     */
    private final ExecutorService busExecutor = Executors.newSingleThreadExecutor();

    @Test
    public void clickPostsTheValueAndTheHandlerSelectsIt() throws Exception {
        // The bus runs posts on busExecutor, starts with the sticky value "fc", and keeps its
        // listeners in the raw CopyOnWriteArrayList.
        final EventBus bus = new EventBus(busExecutor, new CopyOnWriteArrayList(), "fc");
        final UnitControl control = new UnitControl(RuntimeEnvironment.getApplication());
        final TextView lux = (TextView) control.getChildAt(0);
        final TextView fc = (TextView) control.getChildAt(1);
        // Two children of weight 1 each give a weightSum of 2, so each segment takes half the
        // width.
        assertEquals(2, control.getChildCount());
        assertEquals(2f, control.getWeightSum(), 0f);
        assertEquals(1f, ((LinearLayout.LayoutParams) fc.getLayoutParams()).weight, 0f);

        control.eventBus(bus);
        // Posting to the main looper means the selection only changes once deliver() idles that
        // looper.
        final Executor main = new Handler(Looper.getMainLooper())::post;
        control.addHandler(main);
        // With the bus starting on "fc", this call leaves the fc segment selected, as the next
        // check shows.
        control.setSelectedItemValue();
        assertSelected(fc, lux);

        // The click posts "lux"; deliver() then runs the bus task and the main-looper handler,
        // after which lux is selected.
        lux.performClick();
        deliver();
        assertEquals("lux", bus.sticky);
        assertSelected(lux, fc);

        // The handler is removed with the same Executor instance it was added with.
        control.removeHandler(main);
        fc.performClick();
        deliver();
        assertEquals("fc", bus.sticky);
        // The control still reports lux: without the handler it no longer follows the bus, even
        // though the sticky value moved to "fc".
        assertEquals("lux", control.getSelectedItemValue());
        busExecutor.shutdown();
    }

    /**
     * The order matters: the empty task first waits for the bus thread to finish earlier posts,
     * which may queue handler work on the main looper, and only then does idle() run that work.
     */
    private void deliver() throws Exception {
        busExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The selected segment is bold with a blue background and red text; the other has no typeface
     * set, a white background and gray text.
     */
    private static void assertSelected(final TextView on, final TextView off) {
        assertEquals(Typeface.BOLD, on.getTypeface().getStyle());
        assertEquals(null, off.getTypeface());
        assertEquals(Color.BLUE, ((ColorDrawable) on.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) off.getBackground()).getColor());
        assertEquals(Color.RED, on.getCurrentTextColor());
        assertEquals(Color.GRAY, off.getCurrentTextColor());
    }
}
