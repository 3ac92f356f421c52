/*
 * Gathers, once per construction, the application's storage, a fresh comparator, the sort dialog's
 * layout ids and two EnumMaps from each sort type and direction to its radio button id. The maps
 * are filled in the constructor and not changed by this class afterwards.
 */
package sorting;

import com.brameza.luxlight.R;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.storage.LuxStorage;

import comparators.MemoryComparator;

import java.util.EnumMap;
import java.util.Map;

/**
 * Sort settings of the memory list: where they are stored, the comparator that applies them and
 * the sort dialog's layouts with one radio button per type and direction.
 */
public final class SortController {

    /** Storage holding the sort type and direction. */
    public final LuxStorage storage;
    /** Comparator set to the stored settings before each sort. */
    public final MemoryComparator comparator = new MemoryComparator();
    /** Radio button id of each sort type in {@code contentLayout}. */
    public final Map<LuxSort.Type, Integer> typeIds = new EnumMap<>(LuxSort.Type.class);
    /** Radio button id of each sort direction in {@code contentLayout}. */
    public final Map<LuxSort.Direction, Integer> directionIds = new EnumMap<>(LuxSort.Direction.class);
    /** Content of the sort dialog. */
    public final int contentLayout = R.layout.dlg_sort;
    /** Title of the sort dialog. */
    public final int titleLayout = R.layout.dlg_sort_title;

    /**
     * @param app The application; its storage must already exist.
     */
    public SortController(final LuxApplication app) {
        // Only the reference is copied; a storage assigned to the application later is not seen
        // here.
        this.storage = app.storage;
        // A LuxSort constant with no put here yields null from get, and EnumMap iterates in the
        // enum's declaration order, not in this insertion order.
        typeIds.put(LuxSort.Type.Timestamp, R.id.radio_sort_timestamp);
        typeIds.put(LuxSort.Type.Title, R.id.radio_sort_title);
        typeIds.put(LuxSort.Type.Value, R.id.radio_sort_value);
        typeIds.put(LuxSort.Type.Unit, R.id.radio_sort_unit);
        directionIds.put(LuxSort.Direction.Ascending, R.id.radio_sort_ascending);
        directionIds.put(LuxSort.Direction.Descending, R.id.radio_sort_descending);
    }
}
