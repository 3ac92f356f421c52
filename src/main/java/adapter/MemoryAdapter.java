/*
 * Binds each Memory in items to a row_memory view, reusing a recycled row when the list offers
 * one, so the rows follow the list's order. getCount and getItem read items directly, so a change
 * to the list shows once the list is drawn again. A click on a check box writes the selection back
 * onto its Memory and hands the save to the activity's controller.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MemoryActivity;
import com.brameza.luxlight.dto.Memory;

import java.util.ArrayList;
import java.util.List;

import util.LuxUtils;

/**
 * Rows of the memory list: a check box for the selection, the calibrated value with its unit, the
 * title and the time. The activity fills {@code items} in its sort order.
 */
public final class MemoryAdapter extends BaseAdapter {

    /** The activity showing the list. */
    public final MemoryActivity activity;
    /** The memories shown, one per row. */
    public final List<Memory> items = new ArrayList<>();

    public MemoryAdapter(final MemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids are not stable across a resort: a memory moved by
        // sorting gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled row is reused as it is, so every field below is set again and no text or
        // check state from its previous memory remains.
        final View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.row_memory, parent, false);
        final Memory memory = items.get(position);
        final CheckBox check = (CheckBox) row.findViewById(R.id.check_memory_selected);

        check.setChecked(memory.selected);
        // A click stores the new state on the entry; the event that follows refreshes the list
        // and the buttons.
        check.setOnClickListener(view -> {
            // The listener is set again on each bind and replaces the one from the row's previous
            // memory, so a click always updates the memory now shown.
            memory.selected = check.isChecked();
            activity.controller.saveAndNotify(false);
        });
        ((TextView) row.findViewById(R.id.text_memory_value)).setText(
                LuxUtils.formatValue(memory.val.doubleValue(), memory.unit, memory.cal.doubleValue()));
        ((TextView) row.findViewById(R.id.text_memory_title)).setText(memory.title);
        ((TextView) row.findViewById(R.id.text_memory_time)).setText(
                LuxUtils.formatTimestamp(activity, memory.ts.longValue()));
        return row;
    }
}
