/*
 * Exercises MemoryCoordinator in each role its constructor arguments select: a database accessor
 * chosen by a kind number, an operation whose state feeds live data and a future, a text watcher,
 * an action-mode callback wrapper, a font result poster and a version-tags tuple. It also runs
 * DeferredTask against an uploader. The Robolectric main looper is idled by hand to show what is
 * posted rather than run at once.
 */
package app.memory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import dao.Record;
import delegate.AppCompatDelegateImpl;
import support.FontResult;
import future.ResultFuture;
import menu.MenuModel;
import mode.ContextMode;
import mode.ModeCallback;
import persistence.QueryDatabase;
import support.FontCallback;
import support.ViewSupport;
import text.EditableFactory;
import versions.VersionKey;
import wrappers.CallbackWrapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryCoordinatorTest {

    @Test
    public void workQueriesBindTheirValuesAndInsertsCommitOrRollBack() throws Exception {
        // All four accessors share one database, so records inserted through one are visible to
        // the others' queries.
        final QueryDatabase db = new QueryDatabase();
        final MemoryCoordinator deps = new MemoryCoordinator(db, 0);
        final MemoryCoordinator prefs = new MemoryCoordinator(db, 9);
        final MemoryCoordinator tags = new MemoryCoordinator(db, 10);
        final MemoryCoordinator specs = new MemoryCoordinator(db, 11);
        // Queries refuse the main thread, so they run on a worker.
        assertThrows(IllegalStateException.class, () -> deps.getTagsForWorkSpec("b"));
        // A single worker thread keeps the inserts and queries in order.
        final ExecutorService worker = Executors.newSingleThreadExecutor();
        // get() below waits for the task and rethrows any assertion failure inside it as an
        // ExecutionException, so worker failures still fail the test.
        worker.submit(() -> {
            // Spec a has state 2 and x has state 1; b depends on a, and c depends on both a and x.
            specs.insertInTransaction(new Record("a", 2));
            specs.insertInTransaction(new Record("x", 1));
            deps.insertInTransaction(new Record("b", "a"));
            deps.insertInTransaction(new Record("c", "a"));
            deps.insertInTransaction(new Record("c", "x"));
            tags.insertInTransaction(new Record("t", "b"));
            prefs.insertInTransaction(new Record("k", 7L));
            prefs.insertInTransaction(new Record("n", null));
            // Dependents come back for the prerequisite id; a null id matches nothing and gives an
            // empty list.
            assertEquals(Arrays.asList("b", "c"), deps.getDependentWorkSpecIds("a"));
            assertTrue(deps.getDependentWorkSpecIds(null).isEmpty());
            assertEquals(Long.valueOf(7), prefs.getLongPreference("k"));
            // A preference stored with a null value reads back as null rather than a number.
            assertNull(prefs.getLongPreference("n"));
            // b waits only on a, in state 2, so the check passes; c also waits on x, in state 1,
            // so it does not.
            assertTrue(deps.hasNoUnfinishedPrerequisites("b"));
            assertFalse(deps.hasNoUnfinishedPrerequisites("c"));
            assertTrue(deps.hasNoUnfinishedPrerequisites(null));
            assertEquals(Arrays.asList("t"), tags.getTagsForWorkSpec("b"));
            // A failed insert is not marked successful, so the transaction around it rolls back.
            db.beginTransaction();
            prefs.insertInTransaction(new Record("r", 1L));
            assertThrows(SQLiteConstraintException.class, () -> prefs.insertInTransaction(new Record(null, 2L)));
            // Android rolls back the outer transaction when a nested one ended without success, so
            // marking it successful here still leaves r unsaved.
            db.setTransactionSuccessful();
            db.endTransaction();
            assertNull(prefs.getLongPreference("r"));
            return null;
        }).get();
        worker.shutdown();
    }

    @Test
    public void stateIsPublishedOnTheMainThreadAndSettlesTheFuture() throws Exception {
        // The no-argument coordinator exposes a MutableLiveData as source and a ResultFuture as
        // delegate.
        final MemoryCoordinator operation = new MemoryCoordinator();
        final MutableLiveData state = (MutableLiveData) operation.source;
        final ResultFuture future = (ResultFuture) operation.delegate;
        // The in-progress state is posted, not set, so it appears only after the main looper runs.
        assertNull(state.getValue());
        shadowOf(getMainLooper()).idle();
        assertSame(Operation.IN_PROGRESS, state.getValue());
        assertFalse(future.isDone());
        final Operation.State.SUCCESS success = new Operation.State.SUCCESS();
        // setState settles the future at once, while the live-data value still waits for the
        // looper.
        operation.setState(success);
        assertSame(success, future.get());
        shadowOf(getMainLooper()).idle();
        assertSame(success, state.getValue());

        final Throwable cause = new Throwable();
        final MemoryCoordinator failed = new MemoryCoordinator();
        failed.setState(new Operation.State.FAILURE(cause));
        // A FAILURE state makes get throw ExecutionException wrapping the exact cause.
        assertSame(cause, assertThrows(ExecutionException.class, ((ResultFuture) failed.delegate)::get).getCause());
    }

    @Test
    public void editTextsGetTheWatcherAndOneSharedFactory() throws Exception {
        // Clearing the shared factory makes the two constructions below race to create it.
        EditableFactory.instance = null;
        final EditText first = new EditText(RuntimeEnvironment.getApplication());
        final EditText second = new EditText(RuntimeEnvironment.getApplication());
        final ExecutorService pool = Executors.newFixedThreadPool(2);
        // Two threads construct at once, so the assertions show that both EditTexts end up with
        // one factory instance.
        final Future<MemoryCoordinator> one = pool.submit(() -> new MemoryCoordinator(first));
        pool.submit(() -> new MemoryCoordinator(second)).get();
        final Object watcher = one.get().delegate;
        pool.shutdown();
        // The field names are TextView internals, read by reflection: the watcher list and the
        // editable factory.
        assertTrue(((List) ReflectionHelpers.getField(first, "mListeners")).contains(watcher));
        assertSame(EditableFactory.instance, ReflectionHelpers.getField(first, "mEditableFactory"));
        assertSame(EditableFactory.instance, ReflectionHelpers.getField(second, "mEditableFactory"));
    }

    @Test
    public void modeCallsAreForwardedAndDestroyFadesTheModeOut() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout subDecor = new FrameLayout(activity);
        activity.setContentView(subDecor);
        final View modeView = new View(activity), fading = new View(activity);
        subDecor.addView(modeView);
        subDecor.addView(fading);
        // The delegate gets an active mode with a context view, a 10 by 10 popup and refreshed
        // state, so destroy has something to tear down.
        final AppCompatDelegateImpl impl = new AppCompatDelegateImpl(activity.getWindow(), subDecor);
        impl.modeContextView = modeView;
        impl.modePopup = new PopupWindow(new View(activity), 10, 10);
        impl.actionMode = new ContextMode();
        impl.refreshState();
        final List<String> calls = new ArrayList<>();
        final MemoryCoordinator mode = new MemoryCoordinator(impl, new CallbackWrapper(new ModeCallback() {
            @Override public boolean onCreateMenu(ContextMode m, MenuModel menu) { return calls.add("create"); }
            @Override public boolean onPrepareMenu(ContextMode m, MenuModel menu) { return calls.add("prepare"); }
            @Override public boolean onMenuItemClick(ContextMode m, MenuItem item) { return calls.add("click"); }
            @Override public void onDestroyMode(ContextMode m) { calls.add("destroy"); }
        }));
        // && stops at the first false, so the four-entry call list below also proves each
        // forwarded method returned true.
        assertTrue(mode.onCreateMenu(null, null) && mode.onPrepareMenu(null, null) && mode.onMenuItemClick(null, null));
        // A fade still running and a popup post still pending.
        impl.fadeAnimator = ViewSupport.animate(fading).alpha(0.5f);
        impl.window.getDecorView().post(impl.showModePopup);

        // Destroy reaches the wrapped callback, clears the action mode and the back flag, and
        // fades the mode view out.
        mode.onDestroyMode(impl.actionMode);
        assertEquals(Arrays.asList("create", "prepare", "click", "destroy"), calls);
        assertNull(impl.actionMode);
        assertFalse(impl.backToMode);
        shadowOf(getMainLooper()).idle();
        assertFalse(impl.modePopup.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // fading stays at alpha 1, so the fade left running never reaches 0.5, while modeView ends
        // at 0.
        assertEquals(1f, fading.getAlpha(), 0f);
        assertEquals(0f, modeView.getAlpha(), 0f);
    }

    @Test
    public void fontResultsArePostedAndKindThreeHasItsOwnString() {
        final List<Object> got = new ArrayList<>();
        final MemoryCoordinator handler = new MemoryCoordinator(new FontCallback() {
            @Override public void onFontRetrieved(Typeface typeface) { got.add(typeface); }
            @Override public void onFontRetrievalFailed(int code) { got.add(code); }
        }, new Handler(getMainLooper()), 4);
        // Both results are posted to the main-looper handler, so nothing arrives until the looper
        // is idled, and then they arrive in dispatch order.
        handler.dispatchEvent(new FontResult(Typeface.SERIF, 0));
        handler.dispatchEvent(new FontResult(null, 3));
        assertTrue(got.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(Typeface.SERIF, 3), got);

        // Built from a version key, tags and kind 3, the coordinator prints as a tuple, while the
        // font coordinator keeps Object's default text.
        assertEquals("VersionTagsTuple<v2, {a=b}>",
                new MemoryCoordinator(new VersionKey("v2"), Collections.singletonMap("a", "b"), 3).toString());
        assertTrue(handler.toString().startsWith("app.memory.MemoryCoordinator@"));
    }

    @Test
    public void deferredTaskRecordsThroughTheUploaderByKind() {
        final Uploader uploader = new Uploader();
        // Kind 1 passes the event list to the uploader's failed list; kind 0 adds the map's counts
        // to dropped.
        new DeferredTask(uploader, Arrays.asList("e1", "e2"), 1).execute();
        new DeferredTask(uploader, Collections.singletonMap("log", 2), 0).execute();
        assertEquals(Arrays.asList("e1", "e2"), uploader.failed);
        assertEquals(Integer.valueOf(2), uploader.dropped.get("log"));
    }
}
