/*
 * Runs one of eight unrelated jobs, chosen by taskId, on a target object that is cast to the type
 * that job expects. A target of the wrong type throws ClassCastException, and an unknown taskId
 * does nothing. Jobs 0 to 3 and 6 each make a single call. Job 4 loads an emoji font and reports
 * the result through the loader's callback under its lock. Job 5 sends process lifecycle events
 * from the owner's counters, and job 7 recreates an activity with a reflective relaunch when the
 * needed handles are present.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import androidx.activity.ComponentActivity;
import androidx.activity.m_2;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataRepoLoaderCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quadatia.epic.concurrent.EventBus;
import com.brameza.luxlight.activity.MemoryActivity;
import com.brameza.luxlight.app.LuxApplication;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import events.MemoriesChangedEvent;
import support.FontInfo;
import loading.MetadataParser;
import mapping.FileMapper;
import metadata.FontMetadata;
import recreation.ActivityRecreator;
import recreation.RecreationCallbacks;
import support.Delegate;
import tasks.TaskRunnable;
import typeface.TypefaceFactory;

import java.nio.MappedByteBuffer;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Its runtime type must match what the selected taskId casts it to.
     */
    public final Object target;
    public final int taskId;
    public MultiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                MemoryActivity self = (MemoryActivity) this.target;
                // The event bus is reached through the activity's controller, whose source must be
                // the LuxApplication.
                EventBus eventBus = ((LuxApplication) self.controller.source).eventBus;

                eventBus.post(new MemoriesChangedEvent());
                return;
            }
            case 1: {
                ComponentActivity menuHost = (ComponentActivity) this.target;
                menuHost.invalidateMenu();
                return;
            }
            case 2: {
                Delegate delegate = (Delegate) this.target;
                Delegate.runDeferred(delegate);
                return;
            }
            case 3: {
                m_2 component = (m_2) this.target;
                component.b();
                return;
            }
            case 4: {
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                // If loader.callback is already null under the lock, nobody will take the result, so the
                // font is not loaded at all.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Every failure below, including a bad result code or a missing typeface or
                // buffer, is caught by the Throwable handler and reported through onFailed instead
                // of escaping run().
                try {
                    FontInfo fontRequestResult = loader.fetchFonts();
                    int resultCode = fontRequestResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {}
                    }
                    // Only code 0 counts as success, so code 2 still ends up here and is reported
                    // as a failure.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    FontMetadata metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceFactory.instance.create(loader.context, new FontInfo[]{fontRequestResult}, 0);
                        MappedByteBuffer buffer = FileMapper.map(loader.context, fontRequestResult.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The two trace sections are nested and each is closed in its own finally,
                        // so beginSection and endSection stay balanced even when typeface or
                        // metadata creation throws.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new FontMetadata(typeface, MetadataParser.parse(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        // loader.callback is read again under the lock because it may have been cleared
                        // while the font was loading.
                        MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            // onLoaded runs while the lock is held, so the callback cannot be
                            // cleared partway through delivery.
                            callback.onLoaded(metadata);
                        }
                    }
                    // loader.cleanUp() runs on both the success path and the failure path.
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            }
            case 5: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // resumedCounter is read once, and the same value drives the ON_PAUSE decision for
                // this run.
                int count = owner.resumedCounter;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent before ON_STOP, so one run with both counters at zero sends
                // both, in lifecycle order. ON_STOP needs owner.pauseSent, set here or on an earlier run.
                if (count == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // With startedCounter nonzero, only ON_PAUSE can be sent and stopSent is left
                // unchanged.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is set only after ON_STOP has been dispatched to the registry.
                    owner.stopSent = true;
                    return;
                }
                return;
            }
            case 6: {
                WorkInitializer.ensureContextsScheduled((WorkInitializer) this.target);
                return;
            }
            case 7: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        boolean legacy = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                        // Plain recreate() is used when the reflective handles this path depends
                        // on are absent: relaunchMethod on O and O_MR1, or both hooks on any other
                        // version below P.
                        if ((legacy && ActivityRecreator.relaunchMethod == null) || (ActivityRecreator.secondaryHook == null && ActivityRecreator.primaryHook == null)) {
                            activity.recreate();
                        } else {
                            try {
                                // The token and main-thread objects are read reflectively from the
                                // activity, and if either is null the job falls back to
                                // recreate().
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token == null) {
                                    activity.recreate();
                                } else {
                                    Object thread = ActivityRecreator.mainThreadField.get(activity);
                                    if (thread == null) {
                                        activity.recreate();
                                    } else {
                                        try {
                                            Application application = activity.getApplication();
                                            RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            // The callbacks are registered and a TaskRunnable with
                                            // code 7 is posted before the relaunch, so that
                                            // runnable is queued ahead of anything the relaunch
                                            // posts.
                                            ActivityRecreator.mainHandler.post(new TaskRunnable(callbacks, 7, token, false));
                                            try {
                                                if (legacy) {
                                                    // The nine arguments are passed positionally to the
                                                    // reflected method, with nulls, zero and FALSE
                                                    // filling every slot except the thread receiver and
                                                    // the token.
                                                    ActivityRecreator.relaunchMethod.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                // Because this post is in a finally, the code-8
                                                // TaskRunnable for the application and callbacks is
                                                // queued whether or not the relaunch throws.
                                                ActivityRecreator.mainHandler.post(new TaskRunnable(application, 8, callbacks, false));
                                            }
                                        } catch (Throwable ignored) {
                                            // If anything in the reflective path throws, the
                                            // activity is still recreated the ordinary way.
                                            activity.recreate();
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                                activity.recreate();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }
}
