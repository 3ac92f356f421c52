/*
 * Dialog click handler that removes a chosen list of memories from the application's stored list,
 * then saves, broadcasts the change and vibrates.
 */
package app.memory;

import android.content.DialogInterface;

import com.brameza.luxlight.app.LuxApplication;

import java.util.ArrayList;
import java.util.List;

public final class DeleteMemoriesListener implements DialogInterface.OnClickListener {
    public final MemoryCoordinator coordinator;
    public final List memories;

    public DeleteMemoriesListener(MemoryCoordinator coordinator, ArrayList memories) {
        this.coordinator = coordinator;
        this.memories = memories;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LuxApplication app = (LuxApplication) coordinator.source;
        // removeAll drops every stored entry equal to any memory in the list, so duplicates are
        // removed too; an empty list removes nothing but still saves.
        app.storage.memories().removeAll(memories);
        coordinator.saveAndNotify(true);
    }
}
