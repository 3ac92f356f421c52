/*
 * Drives MultiTaskRunnable with different targets and kind numbers and checks which action each
 * pairing takes, through recorded calls, state fields and the Robolectric main looper.
 */
package app.listeners;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataRepoLoaderCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import support.FontInfo;
import metadata.FontMetadata;
import support.Delegate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTaskRunnableTest {

    @Test
    public void menuDeferredComponentAndInitializerTasksRunOnTheirTarget() {
        // Each target appends to one shared log, so the final assertion checks both which actions
        // ran and their order.
        final List<String> log = new ArrayList<>();
        // Kind 1 on an activity calls invalidateMenu.
        new MultiTaskRunnable(new ComponentActivity() {
            @Override public void invalidateMenu() { log.add("menu"); }
        }, 1).run();
        final Delegate delegate = new Delegate();
        delegate.deferred.add(() -> log.add("deferred"));
        // Kind 2 runs the delegate's deferred work; the second run adds nothing, so the first one
        // uses up the queued runnable.
        new MultiTaskRunnable(delegate, 2).run();
        new MultiTaskRunnable(delegate, 2).run();
        new MultiTaskRunnable((androidx.activity.m_2) () -> log.add("b"), 3).run();
        // The guard logs before running its section, so "guard" before "schedule" shows that kind
        // 6 schedules inside the critical section.
        final SynchronizationGuard guard = new SynchronizationGuard() {
            @Override public <T> T runCriticalSection(CriticalSection<T> section) {
                log.add("guard");
                return section.execute();
            }
        };
        new MultiTaskRunnable(new WorkInitializer(guard, () -> log.add("schedule")), 6).run();
        assertEquals(Arrays.asList("menu", "deferred", "b", "guard", "schedule"), log);
    }

    @Test
    public void emojiFontLoadReportsMetadataOrFailureAndCleansUp() throws Exception {
        // The file holds three bytes, so a successful load reports a metadata buffer with 3
        // remaining.
        final File font = File.createTempFile("emoji", ".ttf");
        Files.write(font.toPath(), new byte[]{1, 2, 3});
        final List<Object> got = new ArrayList<>();
        final MetadataRepoLoaderCallback callback = new MetadataRepoLoaderCallback() {
            @Override public void onLoaded(FontMetadata metadata) { got.add(metadata.metadata.remaining()); }
            @Override public void onFailed(Throwable throwable) { got.add(throwable.getMessage()); }
        };
        // Under kind 4, a FontInfo second argument of 0 loads the file, 1 fails with that number
        // in the message, and a missing file fails to open.
        for (final FontInfo info : new FontInfo[]{new FontInfo(Uri.fromFile(font), 0),
                new FontInfo(Uri.fromFile(font), 1), new FontInfo(Uri.fromFile(new File(font + "-gone")), 0)}) {
            final FontRequestMetadataLoader loader = new FontRequestMetadataLoader(RuntimeEnvironment.getApplication(), info, callback);
            new MultiTaskRunnable(loader, 4).run();
            // Every outcome, success or failure, clears the loader's callback reference.
            assertNull(loader.callback);
        }
        assertEquals(Arrays.asList(3, "fetchFonts result is not OK. (1)", "Unable to open file."), got);
        font.delete();
    }

    @Test
    public void processLifecycleSendsPauseThenStopAsItsCountersSay() {
        // The registry records each event instead of dispatching it, so the list shows exactly
        // what kind 5 sends.
        final List<Lifecycle.Event> events = new ArrayList<>();
        final ProcessLifecycleOwner owner = new ProcessLifecycleOwner(new LifecycleRegistry() {
            @Override public void handleLifecycleEvent(Lifecycle.Event event) { events.add(event); }
        });
        owner.startedCounter = 1; // still started: pause only
        new MultiTaskRunnable(owner, 5).run();
        assertEquals(Collections.singletonList(Lifecycle.Event.ON_PAUSE), events);
        assertFalse(owner.stopSent);
        // With no started count, kind 5 sends ON_PAUSE again and then ON_STOP, and sets both
        // flags.
        owner.startedCounter = 0;
        new MultiTaskRunnable(owner, 5).run();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
        assertTrue(owner.pauseSent && owner.stopSent);
        events.clear();
        owner.resumedCounter = 1; // resumed again: nothing
        owner.pauseSent = false;
        // A resumed count above zero keeps kind 5 from sending anything, even with pauseSent
        // cleared.
        new MultiTaskRunnable(owner, 5).run();
        assertTrue(events.isEmpty());
    }

    @Test
    public void recreateTaskLeavesAFinishingActivityAlone() {
        // setup drives the activity to resumed before kind 7 recreates it.
        final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        final Activity first = controller.get();
        new MultiTaskRunnable(first, 7).run();
        // Recreation completes on the main looper, so the controller holds a new instance only
        // after idling.
        shadowOf(getMainLooper()).idle();
        final Activity second = controller.get();
        assertNotSame(first, second);
        second.finish();
        // For a finishing activity, kind 7 leaves the controller holding the same instance.
        new MultiTaskRunnable(second, 7).run();
        shadowOf(getMainLooper()).idle();
        assertSame(second, controller.get());
    }
}
