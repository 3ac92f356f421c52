/*
 * A multi-role object whose kind decides what the constructors put in source and delegate, and
 * which methods can be used. Kind 0 holds the application and a light sensor on its own handler
 * thread and serves the memory methods that sort, select, save and notify. Objects built from a
 * QueryDatabase run parameterized queries on it and insert through an EntityInserter. Kind 5
 * forwards contextual-mode callbacks and updates an AppCompat delegate, and kind 7 pairs a
 * MutableLiveData with a ResultFuture to report operation state. Methods cast source and delegate
 * to the types they need, so calling one on the wrong role throws ClassCastException.
 */
package app.memory;

import support.FontCallback;
import support.InsetsHelper;
import support.ViewAnimator;
import support.ViewSupport;

import jobs.CallbackJob;

import handlers.ResultHandler;

import persistence.BoundQuery;
import persistence.QueryDatabase;

import android.content.Context;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;

import com.quadatia.epic.concurrent.EventBus;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.storage.LuxStorage;

import delegate.AppCompatDelegateImpl;
import delegate.FadeListener;

import sorting.SortController;

import comparators.MemoryComparator;

import tasks.DelayedTask;

import menu.MenuModel;

import mode.ContextMode;
import mode.ModeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wrappers.CallbackWrapper;

import support.FontResult;

import text.EditWatcher;
import text.EditableFactory;

import sensor.LightSensor;

import dao.EntityInserter;
import dao.Record;

import future.ResultFuture;

import events.MemoriesChangedEvent;

import executor.TaskExecutor;

import versions.VersionKey;

public final class MemoryCoordinator implements ResultHandler, ModeCallback, Operation {

    // Selects the role of this instance; source and delegate hold role-specific state.
    public final int kind;

    /**
     * Kind 12 with two ints, paired with evenly spaced positions 0 and 1; the two arrays always
     * have the same length.
     */
    public MemoryCoordinator(int first, int second) {
        kind = 12;
        this.source = new int[]{first, second};
        this.delegate = new float[]{0.0f, 1.0f};
    }

    /**
     * Three ints paired with positions 0, 0.5 and 1.
     */
    public MemoryCoordinator(int first, int second, int third) {
        kind = 12;
        this.source = new int[]{first, second, third};
        this.delegate = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Copies two parallel lists into primitive arrays sized by values; positions needs at least as
     * many entries, and a null element fails on unboxing. Example: values [a, b] with positions
     * [0.0, 0.3] gives source {a, b} and delegate {0.0f, 0.3f}.
     */
    public MemoryCoordinator(ArrayList values, ArrayList positions) {
        kind = 12;
        int size = values.size();
        this.source = new int[size];
        this.delegate = new float[size];
        for (int index = 0; index < size; index++) {
            ((int[]) this.source)[index] = (Integer) values.get(index);
            ((float[]) this.delegate)[index] = (Float) positions.get(index);
        }
    }

    /**
     * Depends on kind: an int[] for 12, a String for 6, the EditText for 2, the QueryDatabase, the
     * LuxApplication for 0, the wrapper for 5, a MutableLiveData for 7, or whatever the
     * three-argument constructor received.
     */
    public final Object source;
    /**
     * Paired with source: a float[] of positions, the suffix, the EditWatcher, the EntityInserter,
     * the LightSensor, the AppCompatDelegateImpl, or the ResultFuture.
     */
    public final Object delegate;

    public MemoryCoordinator(String str, String str2) {
        kind = 6;
        // Only the suffix is required; str may be null.
        if (str2 == null) {
            throw new NullPointerException("Suffix must be provided.");
        }
        this.source = str;
        this.delegate = str2;
    }

    public MemoryCoordinator(EditText editText) {
        kind = 2;
        this.source = editText;
        this.delegate = new EditWatcher(editText);
        editText.addTextChangedListener((TextWatcher) this.delegate);
        // Double-checked locking on EditableFactory.lock, so concurrent callers end up sharing a
        // single published factory.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    try {
                        // The lookup does not initialize the class; any failure is swallowed, and
                        // the factory is still published and installed.
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    public MemoryCoordinator(QueryDatabase database, int kind) {
        this.kind = kind;
        this.source = database;
        // Maps kind to the EntityInserter mode: 9 gives 1, 10 gives 3, 11 gives 6, and any other
        // value gives 0.
        switch (this.kind) {
            case 9:
                this.delegate = new EntityInserter(database, 1);
                break;
            case 10:
                this.delegate = new EntityInserter(database, 3);
                break;
            case 11:
                this.delegate = new EntityInserter(database, 6);
                break;
            default:
                this.delegate = new EntityInserter(database, 0);
                break;
        }
    }

    public MemoryCoordinator(LuxApplication luxApplication) {
        kind = 0;
        String simpleName = MemoryCoordinator.class.getSimpleName();
        // Starts a dedicated thread named after this class; getLooper waits until that thread's
        // Looper exists, and the LightSensor receives a Handler bound to it.
        HandlerThread handlerThread = new HandlerThread(simpleName);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        SensorManager sensorManager = (SensorManager) luxApplication.getSystemService(Context.SENSOR_SERVICE);
        source = luxApplication;
        delegate = new LightSensor(sensorManager, handler);
    }

    public MemoryCoordinator(AppCompatDelegateImpl impl, CallbackWrapper wrapper) {
        kind = 5;
        this.delegate = impl;
        this.source = wrapper;
    }

    /**
     * For roles with no setup of their own. dispatchEvent needs a FontCallback and a Handler, kind
     * 3 toString needs a VersionKey and a Map, and the memory methods need a LuxApplication as
     * source.
     */
    public MemoryCoordinator(Object source, Object delegate, int kind) {
        this.kind = kind;
        this.source = source;
        this.delegate = delegate;
    }

    /**
     * setState reads both fields, so it must run after they are assigned; a new kind 7 object
     * therefore starts in IN_PROGRESS.
     */
    public MemoryCoordinator() {
        kind = 7;
        this.source = new MutableLiveData();
        this.delegate = new ResultFuture();
        setState(Operation.IN_PROGRESS);
    }

    @Override
    public final boolean onMenuItemClick(ContextMode mode, MenuItem menuItem) {
        return ((ModeCallback) source).onMenuItemClick(mode, menuItem);
    }

    @Override
    public final boolean onPrepareMenu(ContextMode mode, MenuModel menu) {
        // Requests insets on the sub-decor before the wrapped callback prepares the menu.
        ViewGroup viewGroup = ((AppCompatDelegateImpl) delegate).subDecor;
        InsetsHelper.requestInsets(viewGroup);
        return ((ModeCallback) source).onPrepareMenu(mode, menu);
    }

    @Override
    public final void onDestroyMode(ContextMode mode) {
        ((ModeCallback) source).onDestroyMode(mode);
        // Teardown runs after the wrapped callback: drop a pending popup show, fade the mode view
        // out, clear actionMode, then re-request insets and refresh.
        AppCompatDelegateImpl impl = (AppCompatDelegateImpl)delegate;
        // Removes any showModePopup runnable still pending on the decor view.
        if (impl.modePopup != null) {
            impl.window.getDecorView().removeCallbacks(impl.showModePopup);
        }
        if (impl.modeContextView != null) {
            // Any running fade is cancelled first, so two animators never drive the same view; the
            // new one then takes its place in fadeAnimator.
            ViewAnimator current = impl.fadeAnimator;
            if (current != null) {
                current.cancel();
            }
            // Fade the mode view out
            ViewAnimator animator = ViewSupport.animate(impl.modeContextView);
            animator.alpha(0.0f);
            impl.fadeAnimator = animator;
            animator.setListener(new FadeListener(this, 2));
        }
        // Cleared before refreshState, so the refresh already sees no action mode.
        impl.actionMode = null;
        ViewGroup viewGroup = impl.subDecor;
        InsetsHelper.requestInsets(viewGroup);
        impl.refreshState();
    }

    @Override
    public final boolean onCreateMenu(ContextMode mode, MenuModel menu) {
        return ((ModeCallback) source).onCreateMenu(mode, menu);
    }

    public void dispatchEvent(FontResult event) {
        int code = event.code;
        Handler handler = (Handler)this.delegate;
        FontCallback callback = (FontCallback) this.source;
        // Code 0 posts a CallbackJob carrying event.value, and any other code posts a DelayedTask
        // carrying that code; for example, code 3 posts DelayedTask(callback, 3). Both run on the
        // handler's thread.
        if (code == 0) {
            handler.post(new CallbackJob(callback, 11, event.value, false));
        } else {
            handler.post(new DelayedTask(callback, code));
        }
    }

    public final ArrayList getDependentWorkSpecIds(String prerequisiteId) {
        // A null id is bound as SQL NULL, and because prerequisite_id=NULL is never true, the
        // result is then an empty list.
        BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }
        QueryDatabase database = (QueryDatabase) source;
        database.checkNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // Sized from the row count; ids keep cursor order, and duplicates are kept.
            ArrayList workSpecIds = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                workSpecIds.add(cursor.getString(0));
            }
            return workSpecIds;
        } finally {
            // Runs even if reading throws, so the cursor is always closed and the acquired query
            // released.
            cursor.close();
            query.release();
        }
    }

    public final Long getLongPreference(String key) {
        BoundQuery query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        QueryDatabase database = (QueryDatabase) source;
        database.checkNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // Returns null when no row matches or long_value is NULL; otherwise it returns the
            // value boxed.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            return cursor.getLong(0);
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void insertInTransaction(Record record) {
        QueryDatabase database = (QueryDatabase) source;
        database.checkNotMainThread();
        // setTransactionSuccessful runs only if insert returns normally; on an exception,
        // endTransaction ends the transaction without that mark and the exception propagates.
        database.beginTransaction();
        try {
            ((EntityInserter) delegate).insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public ArrayList getSelectedMemories() {
        ArrayList result = new ArrayList();
        // Filters the sorted list, so selected memories come back in the current sort order; the
        // result is empty when none are selected.
        Iterator iterator = getSortedMemories().iterator();
        while (iterator.hasNext()) {
            Memory memory = (Memory) iterator.next();
            if (memory.selected) {
                result.add(memory);
            }
        }
        return result;
    }

    public List getSortedMemories() {
        LuxApplication luxApplication = (LuxApplication) source;
        SortController sortController = luxApplication.sortController;
        List memories = luxApplication.storage.memories();
        LuxStorage luxStorage = sortController.storage;
        LuxSort.Type type = luxStorage.sortType();
        MemoryComparator comparator = sortController.comparator;
        // The comparator is reset from storage on every call, and the stored list itself is sorted
        // in place and returned, not a copy.
        comparator.sortType = type;
        comparator.sortDirection = luxStorage.sortDirection();
        Collections.sort(memories, comparator);
        return memories;
    }

    public boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        boolean ready = true;
        // The result is 1 when no prerequisite of this work spec has a state other than 2.
        // Example: prerequisites in states 2 and 1 give COUNT 1, so the expression is 0 and the
        // method returns false.
        BoundQuery query = BoundQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        QueryDatabase database = (QueryDatabase) source;
        database.checkNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // No row and a 0 result both give false.
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                ready = false;
            }
            return ready;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void setState(Operation.State state) {
        boolean postNeeded = false;
        MutableLiveData liveData = (MutableLiveData) source;
        // The value is swapped under liveData.dataLock. The main-thread post happens outside the
        // lock, and only when the previous value was LiveData.NOT_SET.
        synchronized (liveData.dataLock) {
            if (liveData.pendingData == LiveData.NOT_SET) {
                postNeeded = true;
            }
            liveData.pendingData = state;
        }
        // While pendingData still holds an earlier state, later calls only overwrite it and post
        // nothing more.
        if (postNeeded) {
            TaskExecutor.getInstance().postToMainThread(liveData.postValueRunnable);
        }

        // Only the two terminal states settle the future: SUCCESS completes it with the state,
        // FAILURE fails it with its throwable, and IN_PROGRESS only updates the LiveData.
        if (state instanceof Operation.State.SUCCESS) {
            ((ResultFuture) delegate).complete(state);
        } else if (state instanceof Operation.State.FAILURE) {
            ((ResultFuture) delegate).fail(((Operation.State.FAILURE) state).getThrowable());
        }
    }

    @Override public String toString() {
        switch (kind) {
            case 3:
                // Kind 3 prints the key and the map using their own toString; other kinds fall
                // back to Object's identity string.
                return String.format("VersionTagsTuple<%s, %s>", (VersionKey) source, (Map) delegate);
            default:
                return super.toString();
        }

    }

    public void saveAndNotify(boolean vibrate) {
        LuxApplication app = (LuxApplication) source;
        // The disk write is started asynchronously before the MemoriesChangedEvent is posted, so
        // subscribers may run before it finishes; vibrate takes milliseconds, so the buzz lasts
        // 100 ms.
        app.storage.writeToDiskAsync();
        EventBus eventBus = app.eventBus;
        eventBus.post(new MemoriesChangedEvent());
        if (vibrate) {
            ((Vibrator) app.vibrator.service).vibrate(100L);
        }
    }

    public ArrayList getTagsForWorkSpec(String workSpecId) {
        // DISTINCT removes repeated tags, and a null id binds NULL, which matches no rows.
        BoundQuery query = BoundQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        QueryDatabase database = (QueryDatabase) source;
        database.checkNotMainThread();
        Cursor cursor = database.query(query);
        try {
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
            return tags;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
