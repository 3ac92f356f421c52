/*
 * Handles two navigation clicks for a ReadingSnapshot. Action 0 saves the snapshot, and any other
 * action opens the memories screen from the snapshot's activity.
 */
package app.ui;

import controls.ReadingSnapshot;

import android.content.Intent;
import android.view.View;

import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.activity.MemoryActivity;

import common.Intents;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final ReadingSnapshot state;

    public NavClickListener(ReadingSnapshot state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                state.save();
                return;
            }
            default: {
                // The snapshot's activity must be a MainActivity, or this cast throws.
                MainActivity mainActivity = ((MainActivity) this.state.activity);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MemoryActivity forward instead
                // of stacking another copy.
                mainActivity.startActivity(Intents.create(mainActivity, MemoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        }
    }
}
