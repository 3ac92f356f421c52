/*
 * Bundles a target, a payload and an integer kind so one object can serve as a text-input dialog
 * callback, which retitles a Memory, and as a synchronized critical section that records failed or
 * dropped events on an Uploader. Only execute reads kind.
 */
package app.memory;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brameza.luxlight.dto.Memory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Map;

import dialogs.TextInputCallback;

public final class DeferredTask implements TextInputCallback, SynchronizationGuard.CriticalSection {

    public final Object target;
    public final Object payload;
    public final int kind;

    public DeferredTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onTextInput(int which, EditText editText) {
        MemoryCoordinator coordinator = (MemoryCoordinator) target;
        // getClass() forces a NullPointerException here if target is null, before any dialog text
        // is read.
        coordinator.getClass();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String title = editText.getText().toString();
            ((Memory) payload).title = title;
            coordinator.saveAndNotify(true);
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 1:
                return Uploader.recordFailed((Uploader) target, (Iterable) payload);
            // Every kind other than 1, including 0, lands here, so payload must then be a Map
            // rather than an Iterable.
            default:
                return Uploader.recordDropped((Uploader) target, (Map) payload);
        }
    }

}
