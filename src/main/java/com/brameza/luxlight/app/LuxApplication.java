/*
 * Builds the application-wide objects at startup: a vibration helper bound to the system vibrator
 * service, string and preference holders, an event bus, file-backed storage under the app's files
 * directory, and the memory and sort controllers. On first run it seeds three example memories.
 * The order matters: storage is assigned before the first-run block, which reaches it through the
 * memory coordinator's source cast back to this application.
 */
package com.brameza.luxlight.app;

import vibration.VibrationHelper;

import helpers.ListHelper;

import android.content.Context;
import android.os.Vibrator;

import com.quadatia.epic.concurrent.EventBus;

import com.quadatia.andes.app.AndesApplication;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;
import com.brameza.luxlight.storage.LuxStorage;

import config.LuxPreferences;
import config.LuxStrings;

import app.memory.MemoryCoordinator;

import sorting.SortController;

import util.LuxUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Application that manages Lux custom data and other application level objects.
 *
 */
public class LuxApplication extends AndesApplication {

    /** Memory controller. */
    public MemoryCoordinator memoryController;
    /** Preferences. */
    public LuxPreferences preferences;
    /** Application strings. */
    public LuxStrings settings;
    /** Sort controller. */
    public SortController sortController;
    /** Lux storage instance. */
    public LuxStorage storage;
    /** Vibration helper. */
    public VibrationHelper vibrator;
    /** Event registry and dispatcher. */
    public EventBus eventBus;

    /**
     * Instantiates a new {@code LuxApplication} object.
     */
    public LuxApplication() {
        super(LuxUtils.CONFIG);
    }

    /**
     * Application onCreate event handler.
     * @see {@link Application#onCreate()}
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        final VibrationHelper vibrationHelper = new VibrationHelper(10, false);
        vibrationHelper.service = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        this.vibrator = vibrationHelper;
        this.settings = new LuxStrings(this);
        this.preferences = new LuxPreferences(this);
        // Listeners live in a copy-on-write list because activities add and remove subscribers on
        // the UI thread while the bus works on its own single-thread executor.
        this.eventBus = new EventBus(Executors.newSingleThreadExecutor(), new CopyOnWriteArrayList<>(), null);
        this.storage = new LuxStorage(getFilesDir());
        this.memoryController = new MemoryCoordinator(this);
        this.sortController = new SortController(this);

        final MemoryCoordinator memoryCoordinator = this.memoryController;

        // Seed example memories on first run.
        if (((LuxApplication) memoryCoordinator.source).isFirstRun()) {
            // All three seeds share one timestamp, so they tie under a Timestamp sort.
            final long now = System.currentTimeMillis();

            // Each seed is inserted at index 0, so the stored order ends up reversed: Hypermarket,
            // then Sunny day, then Reading a book.
            for (final Memory memory : (ArrayList<Memory>) ListHelper.arrayListOf(new Memory[] {
                    new Memory(now, 500., Unit.Lux, 1., "Reading a book", Boolean.FALSE),
                    new Memory(now, 30000., Unit.Lux, 1., "Sunny day", Boolean.FALSE),
                    new Memory(now, 10000., Unit.Lux, 1., "Hypermarket", Boolean.FALSE)})) {
                ((LuxApplication) memoryCoordinator.source).storage.memories().add(0, memory);
                // Runs once per seed, so the first run saves and notifies three times.
                memoryCoordinator.saveAndNotify(true);
            }
        }
    }
}
