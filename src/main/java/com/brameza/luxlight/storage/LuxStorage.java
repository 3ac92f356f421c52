package com.brameza.luxlight.storage;

import android.util.Log;

import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.storage.YamlStore;
import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;

import text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import java.util.List;

/**
 * Storage mechanism for application preferences and state.
 *
 */
public class LuxStorage extends YamlStore<LuxData> {
    /** Default title in absence of one. */
    private static final String DEFAULT_TITLE = "";
    /** Logger. */
    private static final AndesLogger log = new AndesLogger(LuxStorage.class);
    /** Default unit of measurement. */
    private static final Unit DEFAULT_UNIT = Unit.Lux;
    /** Default calibration is no calibration. */
    private static final Double DEFAULT_CALIBRATE = 1D;
    /** Default timestamp if not specified. */
    private static final Long DEFAULT_TS = 0L;
    /** Default values when not specified. */
    private static final Double DEFAULT_VAL = 0D;
    /** Default selection state. */
    private static final Boolean DEFAULT_SELECTED = false;
    /** Default sort type. */
    private static final LuxSort.Type DEFAULT_SORT_TYPE = LuxSort.Type.Timestamp;
    /** Default sort direction. */
    private static final LuxSort.Direction DEFAULT_SORT_DIRECTION = LuxSort.Direction.Descending;

    /**
     * Instantiates a new {@code LuxStorage} object.
     * @param fileDir Root storage directory where the data files will be saved.
     */
    public LuxStorage(final File fileDir) {
        super(fileDir, "LuxStorage", LuxData.class);
    }

    /**
     * Retrieve the calibration value used by the application.
     * @return Calibration value.
     */
    public Double calibrate() {
        return ((LuxData)this.data).calibrate;
    }

    /**
     * Set the current calibration value.
     * @param calibrate Calibration value.
     */
    public void calibrate(final Double calibrate) {
        ((LuxData)this.data).calibrate = safe(calibrate, DEFAULT_CALIBRATE);
        // The new value is visible in memory at once; the disk write happens later. A null
        // argument stores the default instead.
        writeToDiskAsync();
    }

    /**
     * Retrieve the list of memories stored by the application.
     * @return Memories list.
     */
    public List<Memory> memories() {
        return ((LuxData)this.data).memories;
    }

    /**
     * Handle error encountered during attempts to store data to disk.
     * @param error The encountered error.
     */
    @Override
    public void onError(final Throwable error) {
        final String message = AndesLogger.withThreadInfo(StringUtils.errorText(error));
        Log.w(log.tag, message);
    }

    /**
     * Retrieve sorting direction.
     * @return Sorting direction.
     */
    public LuxSort.Direction sortDirection() {
        return ((LuxData)this.data).sortDirection;
    }

    /**
     * Set sorting direction.
     * @param sortDirection Sorting direction.
     */
    public void sortDirection(final LuxSort.Direction sortDirection) {
        ((LuxData)this.data).sortDirection = safe(sortDirection, DEFAULT_SORT_DIRECTION);
        writeToDiskAsync();
    }

    /**
     * Retrieve sorting type.
     * @return Sorting type.
     */
    public LuxSort.Type sortType() {
        return ((LuxData)this.data).sortType;
    }

    /**
     * Set sorting type.
     * @param sortType Sorting type.
     */
    public void sortType(final LuxSort.Type sortType) {
        ((LuxData)this.data).sortType = safe(sortType, DEFAULT_SORT_TYPE);
        writeToDiskAsync();
    }

    /**
     * Retrieve light unit.
     * @return Light unit.
     */
    public Unit unit() {
        // Getters return fields as stored; once verifyData has run, none of these fields is null.
        return ((LuxData)this.data).unit;
    }

    /**
     * Set light unit.
     * @param unit Light unit.
     */
    public void unit(final Unit unit) {
        ((LuxData)this.data).unit = safe(unit, DEFAULT_UNIT);
        writeToDiskAsync();
    }

    /**
     * Verify data from disk.
     */
    @Override
    public void verifyData() {
        // After this method every LuxData field and every Memory field is non-null, which the
        // getters and the activity rely on.
        if (this.data == null) {
            this.data = new LuxData();
        }

        if (((LuxData)this.data).unit == null) {
            ((LuxData)this.data).unit = DEFAULT_UNIT;
        }

        if (((LuxData)this.data).calibrate == null) {
            ((LuxData)this.data).calibrate = DEFAULT_CALIBRATE;
        }

        ((LuxData)this.data).memories = new ArrayList<>(((LuxData)this.data).memories != null ? ((LuxData)this.data).memories : Collections.<Memory>emptyList());

        // The list was just copied into a new ArrayList, with a missing list becoming empty, so
        // callers such as first-run seeding can insert into it. Each entry is then given defaults
        // field by field.
        for (final Memory memory : ((LuxData)this.data).memories) {
            if (memory.ts == null) {
                // Timestamp 0 makes such entries sort as the oldest.
                memory.ts = DEFAULT_TS;
            }
            if (memory.val == null) {
                memory.val = DEFAULT_VAL;
            }
            if (memory.unit == null) {
                memory.unit = DEFAULT_UNIT;
            }
            if (memory.cal == null) {
                memory.cal = DEFAULT_CALIBRATE;
            }
            if (memory.title == null) {
                memory.title = DEFAULT_TITLE;
            }
            if (memory.selected == null) {
                memory.selected = DEFAULT_SELECTED;
            }
        }

        // Defaults put the newest entries first: by timestamp, descending.
        if (((LuxData)this.data).sortType == null) {
            ((LuxData)this.data).sortType = DEFAULT_SORT_TYPE;
        }

        if (((LuxData)this.data).sortDirection == null) {
            ((LuxData)this.data).sortDirection = DEFAULT_SORT_DIRECTION;
        }
    }
}
