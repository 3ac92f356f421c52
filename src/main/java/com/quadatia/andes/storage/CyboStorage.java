/*
 * Keeps install, rating and donation timestamps, a run counter, an activity counter and a device
 * id in a YAML-backed store. Reads come from the in-memory data object, and each setter or
 * increment schedules a disk write after changing it. verifyData replaces null fields with
 * defaults, which the getters need because they unbox Long values and would throw
 * NullPointerException on null.
 */
package com.quadatia.andes.storage;

import android.util.Log;

import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.storage.YamlStore;

import text.StringUtils;

import java.io.File;

public class CyboStorage extends YamlStore<CyboData> {

    private static final String DEFAULT_DEVICE_ID = "";
    private static final long DEFAULT_ACTIVITY = 0;
    private static final long DEFAULT_DONATED_TS = 0;
    private static final long DEFAULT_RUN_COUNT = 0;
    private static final AndesLogger log = new AndesLogger(CyboStorage.class);

    public CyboStorage(final File file) {
        super(file, "CyboStorage", CyboData.class);
    }

    public long activity() {
        return data.activity;
    }

    /**
     * The counter is updated in memory first and the write is scheduled, then the in-memory count
     * is returned, so 4 becomes 5 and 5 is returned.
     */
    public long activityInc() {
        data.activity += 1;
        writeToDiskAsync();
        return activity();
    }

    public String deviceId() {
        return data.deviceId;
    }

    public void deviceId(final String value) {
        data.deviceId = value;
        writeToDiskAsync();
    }

    public long donatedTs() {
        return data.donatedTs;
    }

    public void donatedTs(final long value) {
        data.donatedTs = value;
        writeToDiskAsync();
    }

    public long installedTs() {
        return data.installedTs;
    }

    public void installedTs(final long value) {
        data.installedTs = value;
        writeToDiskAsync();
    }

    @Override
    public void onError(final Throwable throwable) {
        // Logs at warning level with the same tag and thread prefix that AndesLogger uses, but
        // builds the message with StringUtils.errorText.
        Log.w(log.tag, AndesLogger.withThreadInfo(StringUtils.errorText(throwable)), throwable);
    }

    public long ratingTs() {
        return data.ratingTs;
    }

    public void ratingTs(final long value) {
        data.ratingTs = value;
        writeToDiskAsync();
    }

    public long runCount() {
        return data.runCount;
    }

    public long runCountInc() {
        data.runCount += 1;
        writeToDiskAsync();
        return runCount();
    }

    @Override
    public void verifyData() {
        // now is read once, so installedTs and ratingTs filled in the same call get an identical
        // timestamp.
        final long now = System.currentTimeMillis();
        if (data == null) {
            data = new CyboData();
        }
        if (data.deviceId == null) {
            data.deviceId = DEFAULT_DEVICE_ID;
        }
        if (data.installedTs == null) {
            data.installedTs = now;
        }
        if (data.ratingTs == null) {
            data.ratingTs = now;
        }
        if (data.donatedTs == null) {
            data.donatedTs = DEFAULT_DONATED_TS;
        }
        if (data.runCount == null) {
            data.runCount = DEFAULT_RUN_COUNT;
        }
        if (data.activity == null) {
            data.activity = DEFAULT_ACTIVITY;
        }
    }
}
