package com.brameza.luxlight.activity;

import helpers.DialogHelper;
import helpers.ListHelper;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import callbacks.TaskCallback;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.resource.general.GenStrings;
import com.quadatia.epic.concurrent.EventBus;
import com.brameza.luxlight.R;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.storage.LuxStorage;

import adapter.MemoryAdapter;

import support.DialogBuilder;
import support.DialogParams;

import app.ui.billing.PurchaseActivity;

import dialogs.SortDialogListener;

import events.EventHandler;
import events.ExecutorSubscriber;

import app.listeners.MemoryClickListener;
import app.listeners.MultiTaskRunnable;

import app.memory.DeleteMemoriesListener;
import app.memory.DeferredTask;
import app.memory.MemoryCoordinator;

import sorting.SortController;

import text.StringUtils;

import util.LuxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing a list of all memory entries. Enables renaming, deleting and
 * sharing selected entries.
 *
 */
public class MemoryActivity extends PurchaseActivity implements EventHandler {

    /** The application handle. */
    public LuxApplication app;
    /** The memory controller. */
    public MemoryCoordinator controller;
    /** List of memory records. */
    public ListView listView;
    /** List adapter used by {@code listView}. */
    public MemoryAdapter adapter;
    /** Button: Rename. */
    public Button renameButton;
    /** Button: Delete. */
    public Button deleteButton;
    /** Button: Share. */
    public Button shareButton;
    /** Button: Select all. */
    public Button selectAllButton;
    /** Button: Select none. */
    public Button selectNoneButton;

    /**
     * Initializes a new instance of type {@code MemoryActivity}.
     */
    public MemoryActivity() {
        // The arguments pass the dialog layout to the base activity; the two flags are forwarded
        // as given.
        super(R.layout.dlg_memory, true, false);
    }

    /**
     * Enable or disable a button and mark it accordingly using a discreet visual
     * representation.
     * @param button The target button.
     * @param enabled {@code True} if button is enabled.
     */
    public static void setButtonEnabled(final Button button, final boolean enabled) {
        button.setEnabled(enabled);
        // The half alpha is only a visual cue. setEnabled above is what actually blocks clicks.
        button.setAlpha(enabled ? 1 : 0.50f);
    }

    /**
     * Refresh the data and make sure buttons reflect updated state.
     */
    public final void refreshButtons() {
        // The adapter is rebuilt from the sorted list on every call, so list order and selection
        // always match the coordinator. Selection is counted in the same pass.
        final List<Memory> memories = this.controller.getSortedMemories();
        final int totalCount = memories.size();
        int selectedCount = 0;

        // Cleared first so that repeated refreshes do not append duplicates.
        this.adapter.items.clear();

        for (final Memory memory : memories) {
            this.adapter.items.add(memory);

            // The Boolean is unboxed here, so a null flag would throw; LuxStorage.verifyData fills
            // missing flags with false.
            if (memory.selected) {
                selectedCount++;
            }
        }

        this.adapter.notifyDataSetChanged();

        // Rename needs exactly one selected entry. Delete, share and select none need at least
        // one. Select all needs at least one unselected entry. With an empty list every button is
        // disabled. Example: 3 entries with 1 selected enables all five buttons; with 3 of 3
        // selected, rename and select all are disabled.
        final boolean canRename = selectedCount == 1;
        final boolean canDelete = selectedCount >= 1;
        final boolean canSelectAll = selectedCount < totalCount;
        final boolean canSelectNone = canDelete;

        setButtonEnabled(this.renameButton, canRename);
        setButtonEnabled(this.deleteButton, canDelete);
        setButtonEnabled(this.shareButton, canDelete);
        setButtonEnabled(this.selectAllButton, canSelectAll);
        setButtonEnabled(this.selectNoneButton, canSelectNone);
    }

    /**
     * Handle data refresh request.
     * @param event The event.
     */
    @Override
    public final void handle(final Object event) {
        // The event payload is ignored; any event triggers a full refresh. Events arrive through
        // the executor given at subscription in onCreate.
        refreshButtons();
    }

    /**
     * Handle click on delete button by asking for confirmation.
     * @param view The button.
     */
    public void onClickDelete(final View view) {
        // Nothing is deleted here. Only the positive button's listener acts, on the selection
        // taken when the dialog opens.
        final MemoryCoordinator controller = this.controller;
        final ArrayList<Memory> selected = controller.getSelectedMemories();
        final String title = ((LuxApplication) controller.source).settings.deleteTitle;
        final DeleteMemoriesListener deleteListener = new DeleteMemoriesListener(controller, selected);
        final String message = ((AndesApplication) getApplicationContext()).stringGen.deleteMessage;
        final GenStrings stringGen = ((AndesApplication) getApplicationContext()).stringGen;
        final String positiveText = stringGen.ok;
        final DialogBuilder builder = new DialogBuilder(this);
        final DialogParams params = builder.params;
        params.title = title;
        params.message = message;
        params.positiveText = positiveText;
        params.positiveListener = deleteListener;
        params.negativeText = stringGen.cancel;
        params.negativeListener = null;
        builder.create().show();
    }

    /**
     * Handle click on rename button.
     * @param view The button.
     */
    public void onClickRename(final View view) {
        final MemoryCoordinator controller = this.controller;
        // This relies on the rename button being enabled only when exactly one entry is selected
        // (see refreshButtons), so a single entry is expected here.
        final Memory memory = (Memory) ListHelper.first(controller.getSelectedMemories());
        final DeferredTask renameCallback = new DeferredTask(controller, memory, 0);
        final LuxApplication lux = (LuxApplication) controller.source;
        final String title = lux.settings.renameTitle;
        final String currentTitle = memory.title;
        final GenStrings stringGen = lux.stringGen;
        final String positiveText = stringGen.ok;
        final TaskCallback cancelCallback = new TaskCallback(controller, 2);
        DialogHelper.showTextInput(this, title, currentTitle, positiveText, renameCallback, stringGen.cancel, cancelCallback);
    }

    /**
     * Handle click on select all button.
     * @param view The button.
     */
    public void onClickSelectAll(final View view) {
        final MemoryCoordinator controller = this.controller;
        final List<Memory> memories = controller.getSortedMemories();

        for (final Memory memory : memories) {
            // Selection is a flag on each Memory, not state of the list view. saveAndNotify is
            // called once after the whole loop rather than per entry.
            memory.selected = Boolean.TRUE;
        }

        controller.saveAndNotify(false);
    }

    /**
     * Handle click on select none button.
     * @param view The button.
     */
    public void onClickSelectNone(final View view) {
        final MemoryCoordinator controller = this.controller;
        final List<Memory> memories = controller.getSortedMemories();

        for (final Memory memory : memories) {
            memory.selected = Boolean.FALSE;
        }

        controller.saveAndNotify(false);
    }

    /**
     * Handle click on share button.
     * @param view The button.
     */
    public void onClickShare(final View view) {
        final MemoryCoordinator controller = this.controller;
        final ArrayList<Memory> selected = controller.getSelectedMemories();
        // The separator opens the text and follows every entry. Example with one entry:
        // "----------------\n<value>\n<title>\n<time>\n----------------". With nothing selected
        // the text is the separator alone.
        final StringBuilder builder = new StringBuilder("----------------");

        for (final Memory memory : selected) {
            builder.append(StringUtils.format("\n%s\n%s",
                    StringUtils.format("%s\n%s\n%s",
                            LuxUtils.formatValue(memory.val.doubleValue(), memory.unit, memory.cal.doubleValue()),
                            memory.title, LuxUtils.formatTimestamp(this, memory.ts.longValue())),
                    "----------------"));
        }

        final LuxApplication lux = (LuxApplication) controller.source;
        final String subject = lux.settings.shareSubject;
        final String text = builder.toString().trim();
        DialogHelper.shareText(this, lux.settings.shareChooserTitle, subject, text);
    }

    /**
     * Initialize a newly-created dialog.
     * @param savedInstanceState The state that was previously saved.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are assigned here because refreshButtons, called from onResume, dereferences
        // controller, adapter and all five buttons.
        this.app = (LuxApplication) getApplicationContext();
        this.controller = this.app.memoryController;
        this.listView = (ListView) findViewById(R.id.list_memory_values);
        this.adapter = new MemoryAdapter(this);

        this.listView.setAdapter(this.adapter);

        final View renameView = findViewById(R.id.button_memory_rename);
        // Each button gets a MemoryClickListener with its own index: 0 rename, 1 delete, 2 share,
        // 3 select all, 4 select none. Keep these indices in step with the listener.
        renameView.setOnClickListener(new MemoryClickListener(this, 0));
        this.renameButton = (Button) renameView;

        final View deleteView = findViewById(R.id.button_memory_delete);
        deleteView.setOnClickListener(new MemoryClickListener(this, 1));
        this.deleteButton = (Button) deleteView;

        final View shareView = findViewById(R.id.button_memory_share);
        shareView.setOnClickListener(new MemoryClickListener(this, 2));
        this.shareButton = (Button) shareView;

        final View selectAllView = findViewById(R.id.button_memory_select_all);
        selectAllView.setOnClickListener(new MemoryClickListener(this, 3));
        this.selectAllButton = (Button) selectAllView;

        final View selectNoneView = findViewById(R.id.button_memory_select_none);
        selectNoneView.setOnClickListener(new MemoryClickListener(this, 4));
        this.selectNoneButton = (Button) selectNoneView;

        final EventBus eventBus = this.app.eventBus;
        // From here until onDestroy every bus event reaches handle and refreshes the list.
        eventBus.listeners.add(new ExecutorSubscriber(this.app.mainExecutor, this));
    }

    /**
     * Initialize the contents of the activity's standard options menu.  You
     * should place your menu items in to <var>menu</var>.
     * @param menu The options menu in which you place your items.
     * @return Returns {@code true} for the menu to be displayed.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.delegate.activity.getMenuInflater().inflate(R.menu.menu_memory, menu);
        return true;
    }

    /**
     * Handle volume key presses.
     * @param keyCode The value in event.getKeyCode().
     * @param event Description of the key event.
     * @return Return {@code true} to prevent this event from being propagated.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Both volume keys return true, so the system volume does not change while this screen is
        // shown.
        boolean handled = true;

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Capture volume up button press and convert to navigate up button press.
            onNavigateUp();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Ignore volume down button presses.
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Handle an action on the menu item.
     * @param menuItem The menu item that was selected.
     * @return {@code True} if this menu item has been handled. Allow no further work to take place.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean result = true;

        switch (menuItem.getItemId()) {
            case R.id.menu_memory_sort: {
                // Show the sort dialog with the current sort settings preselected.
                final SortController sortController = this.app.sortController;
                final MultiTaskRunnable onSorted = new MultiTaskRunnable(MemoryActivity.this, 0);
                final DialogBuilder builder = new DialogBuilder(this);
                final AndesApplication application = (AndesApplication) getApplicationContext();
                final LuxStorage storage = sortController.storage;
                final LuxSort.Type type = storage.sortType();
                final LuxSort.Direction direction = storage.sortDirection();
                final View view = View.inflate(this, sortController.contentLayout, null);
                final Integer typeId = (Integer) sortController.typeIds.get(type);

                // The radio button is preselected only when the type has a mapped id; an unmapped
                // type leaves none checked.
                if (typeId != null) {
                    ((RadioButton) view.findViewById(typeId)).setChecked(true);
                }

                final Integer directionId = (Integer) sortController.directionIds.get(direction);

                if (directionId != null) {
                    ((RadioButton) view.findViewById(directionId)).setChecked(true);
                }

                final View titleView = View.inflate(this, sortController.titleLayout, null);
                final DialogParams params = builder.params;
                params.customTitleView = titleView;
                params.view = view;
                final String positiveText = application.stringGen.ok;
                // The listener reads the chosen radio buttons from the same inflated view that was
                // preselected above.
                final SortDialogListener sortListener = new SortDialogListener(sortController, view, onSorted);
                params.positiveText = positiveText;
                params.positiveListener = sortListener;
                builder.create().show();
                break;
            }
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }

        return result;
    }

    /**
     * Update button states.
     * @see Activity#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made while this screen was paused.
        refreshButtons();
    }

    /**
     * Stop refreshing the list on bus events.
     * @see Activity#onDestroy()
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // remove matches by equals, so this detaches the subscriber added in onCreate.
        this.app.eventBus.listeners.remove(new ExecutorSubscriber(this.app.mainExecutor, this));
    }
}
