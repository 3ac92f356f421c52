/*
 * Drives the memory list screen under Robolectric against the application's real storage and event
 * bus. It checks the row text, how the selection enables the five action buttons, and the rename,
 * delete, share, sort and key handling. setUp replaces the stored memories with three known
 * entries before each test, and open() starts the activity afterwards so the screen reads them.
 * Every user action is followed by flush(), because the screen reacts through events that travel
 * from the bus thread back to the main looper, and assertions made before that would see the old
 * state.
 */
package com.brameza.luxlight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brameza.luxlight.R;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;
import com.brameza.luxlight.storage.LuxStorage;
import com.quadatia.epic.storage.YamlStore;

import events.ExecutorSubscriber;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import util.LuxUtils;

@RunWith(RobolectricTestRunner.class)
public class MemoryActivityTest {

    private LuxApplication app;
    private List<Memory> memories;
    private MemoryActivity activity;
    /**
     * Timestamps 1000, 3000 and 2000 make the default newest-first order Sunny, Desk, Book, and
     * the row indexes in the tests rely on that order.
     */
    private final Memory book = new Memory(1000L, 500D, Unit.Lux, 1D, "Book", false);
    private final Memory sunny = new Memory(3000L, 30000D, Unit.Lux, 2D, "Sunny", false);
    private final Memory desk = new Memory(2000L, 100D, Unit.Fc, 1D, "Desk", false);

    @Before
    public void setUp() {
        app = (LuxApplication) RuntimeEnvironment.getApplication();
        // The tests change this list directly and later read its size after a delete, so they rely
        // on it being the same list that the storage and the screen work on.
        memories = app.storage.memories();
        memories.clear();
        memories.add(book);
        memories.add(sunny);
        memories.add(desk);
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start and resume; the flush then delivers
        // whatever it sent to the bus on the way.
        activity = Robolectric.buildActivity(MemoryActivity.class).setup().get();
        flush();
    }

    /** Lets the bus thread hand its events to the main looper, then runs them. */
    private void flush() throws Exception {
        // The first idle runs main-thread work that posts to the bus. Waiting for an empty task on
        // the bus executor means every event queued before it has been handed on. The second idle
        // then runs the listener calls that this hand-off scheduled on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ((ExecutorService) app.eventBus.executor).submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(final int position) {
        // populateItems lays out the list so that getChildAt returns real rows; it runs on every
        // lookup so the rows reflect the latest adapter data.
        shadowOf(activity.listView).populateItems();
        return activity.listView.getChildAt(position);
    }

    private String text(final View row, final int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(final Button button) throws Exception {
        // Asserting first makes a test fail at once when it clicks a button that the current
        // selection should have disabled.
        assertTrue(button.isEnabled());
        button.performClick();
        flush();
    }

    private AlertDialog dialog() {
        // Returns the most recently shown dialog, so calling it right after a click picks the
        // dialog that this click opened.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(final AlertDialog dialog, final int which) throws Exception {
        dialog.getButton(which).performClick();
        flush();
    }

    /** Enabled state of rename, delete, share, select all and select none. */
    private String buttons() {
        String states = "";
        for (final Button b : new Button[] {activity.renameButton, activity.deleteButton, activity.shareButton,
                activity.selectAllButton, activity.selectNoneButton}) {
            // Building one string lets a single assertEquals compare all five states and show
            // which one differs.
            states += b.isEnabled() ? "1" : "0";
        }
        return states;
    }

    @Test
    public void rowsShowSortedMemoriesAndSelectionDrivesButtons() throws Exception {
        open();
        assertEquals(3, activity.listView.getAdapter().getCount());
        // 60000 matches Sunny's 30000 times its factor of 2; Desk's 100 shows as 9.29 fc, which
        // matches 100 lux at 10.764 lux per foot-candle.
        assertEquals("60000 lux", text(row(0), R.id.text_memory_value));
        assertEquals("Sunny", text(row(0), R.id.text_memory_title));
        assertEquals(LuxUtils.formatTimestamp(activity, 3000L), text(row(0), R.id.text_memory_time));
        assertEquals("9.29 fc", text(row(1), R.id.text_memory_value));
        assertEquals("Book", text(row(2), R.id.text_memory_title));
        // With nothing selected, only select all is enabled.
        assertEquals("00010", buttons());

        row(1).findViewById(R.id.check_memory_selected).performClick();
        flush();
        assertTrue(desk.selected);
        // One selected row enables everything: rename, delete and share have a target, and both
        // select buttons have something to change.
        assertEquals("11111", buttons());

        row(2).findViewById(R.id.check_memory_selected).performClick();
        flush();
        // A second selected row turns rename off, because rename works on exactly one memory; the
        // rest stay on.
        assertEquals("01111", buttons());
        // Clicking the same checkbox again clears it, both in the memory and in the redrawn row.
        row(2).findViewById(R.id.check_memory_selected).performClick();
        flush();
        assertFalse(book.selected);
        assertFalse(((CheckBox) row(2).findViewById(R.id.check_memory_selected)).isChecked());
    }

    @Test
    public void recreatedScreenLeavesOnlyTheNewOneOnTheBus() throws Exception {
        final ActivityController<MemoryActivity> controller = Robolectric.buildActivity(MemoryActivity.class).setup();
        final MemoryActivity first = controller.get();
        controller.recreate();
        // contains compares against a fresh ExecutorSubscriber wrapping the main executor and an
        // activity, so it relies on that wrapper's equality. The first activity must have left the
        // bus when recreate destroyed it.
        assertFalse(app.eventBus.listeners.contains(new ExecutorSubscriber(app.mainExecutor, first)));
        assertTrue(app.eventBus.listeners.contains(new ExecutorSubscriber(app.mainExecutor, controller.get())));
    }

    @Test
    public void emptyListDisablesEveryButton() throws Exception {
        // The list is cleared after setUp but before open, so the screen starts with no rows.
        memories.clear();
        open();
        assertEquals(0, activity.listView.getAdapter().getCount());
        // With no rows, even select all is disabled.
        assertEquals("00000", buttons());
    }

    @Test
    public void selectAllAndSelectNone() throws Exception {
        open();
        click(activity.selectAllButton);
        assertTrue(book.selected && sunny.selected && desk.selected);
        assertTrue(((CheckBox) row(2).findViewById(R.id.check_memory_selected)).isChecked());
        // With all three selected, rename is off because more than one memory is selected, and
        // select all is off because nothing is left to select.
        assertEquals("01101", buttons());

        click(activity.selectNoneButton);
        assertFalse(book.selected || sunny.selected || desk.selected);
        // Select none clears every flag and returns the buttons to the start state.
        assertEquals("00010", buttons());
    }

    @Test
    public void renameStoresTypedTitleOnOkOnly() throws Exception {
        // Selecting before open means the screen starts with Desk selected, so rename is enabled
        // at once.
        desk.selected = true;
        open();
        click(activity.renameButton);
        AlertDialog dialog = dialog();
        // The rename dialog's custom view is the EditText, prefilled with the current title.
        final EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("Desk", edit.getText().toString());
        edit.setText("Ignored");
        // Cancel discards the typed text, so the title stays as it was.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Desk", desk.title);

        click(activity.renameButton);
        dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText("Office");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Office", desk.title);
        // Desk is still at row 1 because the order is by timestamp, not by title.
        assertEquals("Office", text(row(1), R.id.text_memory_title));
    }

    @Test
    public void deleteButtonRemovesSelectedAfterConfirmation() throws Exception {
        book.selected = true;
        sunny.selected = true;
        open();
        click(activity.deleteButton);
        AlertDialog dialog = dialog();
        assertEquals(app.settings.deleteTitle, shadowOf(dialog).getTitle().toString());
        assertEquals(app.stringGen.deleteMessage, shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling deletes nothing.
        assertEquals(3, memories.size());

        click(activity.deleteButton);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming removes both selected memories from the stored list. Desk is left alone and
        // unselected, so only select all stays enabled.
        assertEquals(1, memories.size());
        assertEquals("Desk", text(row(0), R.id.text_memory_title));
        assertEquals("00010", buttons());
    }

    @Test
    public void shareButtonSendsSelectedEntries() throws Exception {
        book.selected = true;
        sunny.selected = true;
        open();
        click(activity.shareButton);
        // Share starts a chooser that wraps the ACTION_SEND intent as its EXTRA_INTENT.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.settings.shareChooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.settings.shareSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        final String line = "----------------";
        // The text lists the selected memories in display order, newest first, each as value,
        // title and formatted time. A separator line comes before, between and after them, and the
        // unselected Desk is left out.
        assertEquals(line + "\n60000 lux\nSunny\n" + LuxUtils.formatTimestamp(activity, 3000L) + "\n" + line
                        + "\n500 lux\nBook\n" + LuxUtils.formatTimestamp(activity, 1000L) + "\n" + line,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sortDialogPreselectsStoresAndResorts() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.menu_memory_sort);
        final AlertDialog dialog = dialog();
        // The dialog opens on the stored sort, which defaults to timestamp, descending.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_sort_timestamp)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_sort_descending)).isChecked());
        dialog.findViewById(R.id.radio_sort_title).performClick();
        dialog.findViewById(R.id.radio_sort_ascending).performClick();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Title ascending gives Book, Desk, Sunny.
        assertEquals("Book", text(row(0), R.id.text_memory_title));
        assertEquals("Desk", text(row(1), R.id.text_memory_title));
        assertEquals("Sunny", text(row(2), R.id.text_memory_title));

        // The store saves on its private ses executor. Waiting for an empty task there lets the
        // save queued by the dialog finish before a new LuxStorage reads the same files.
        final Field writer = YamlStore.class.getDeclaredField("ses");
        writer.setAccessible(true);
        ((ExecutorService) writer.get(app.storage)).submit(() -> { }).get();
        final LuxStorage restarted = new LuxStorage(app.getFilesDir());
        // A fresh storage on the same directory sees the chosen sort, so the choice reached the
        // disk and not only memory.
        assertEquals(LuxSort.Type.Title, restarted.sortType());
        assertEquals(LuxSort.Direction.Ascending, restarted.sortDirection());
    }

    @Test
    public void volumeUpGoesUpAndVolumeDownIsConsumed() throws Exception {
        open();
        // Volume down is consumed and keeps the screen open.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Volume up is consumed too; the looper is idled before the check so that any work posted
        // by the key press has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
