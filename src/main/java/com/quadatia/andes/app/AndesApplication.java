/*
 * Android application object that, in onCreate, builds resource helpers, a background scheduler, a
 * main-thread handler and executor, and file-backed storage, then records the device id and run
 * count before creating the billing, ads and atom managers. The query methods read timestamps and
 * counters from storageGen, and billing and track need their managers, so all of them assume
 * onCreate has already run. Permissions are fixed at construction.
 */
package com.quadatia.andes.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.quadatia.andes.ads.AndesAdsManager;
import com.quadatia.andes.atom.AtomManager;
import com.quadatia.andes.billing.AndesBillingManager;
import com.quadatia.andes.billing.common.AndesProduct;
import com.quadatia.andes.billing.common.AndesPurchaseState;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.andes.resource.general.GenColors;
import com.quadatia.andes.resource.GenImages;
import com.quadatia.andes.resource.general.GenStrings;
import com.quadatia.andes.storage.CyboStorage;
import com.quadatia.epic.function.EpicConsumer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import config.Permissions;

import util.TimeUtils;

import app.permission.PermissionChecker;

import text.StringUtils;

import threads.HandlerExecutor;

import tasks.InitTask;

public class AndesApplication extends Application {

    public static final AndesProduct[] PRODUCTS = new AndesProduct[]{
            AndesProduct.REMOVEADS,
            AndesProduct.S5,
            AndesProduct.BTY,
            AndesProduct.SUB_REMOVEADS
    };

    public final String[] permissions;
    public final AndesLogger log = new AndesLogger(this.getClass());
    public GenStrings stringGen;
    public GenColors colorGen;
    public GenImages imageGen;
    public ScheduledExecutorService executor;
    public Looper mainLooper;
    public Handler mainHandler;
    public Executor mainExecutor;
    public CyboStorage storageGen;
    public AtomManager atom;
    public AndesBillingManager billing;
    public AndesAdsManager ads;

    /**
     * A LinkedHashSet keeps first-insertion order, so a permission passed here that is already in
     * the defaults keeps its default position.
     */
    public AndesApplication(String[] permissions) {
        // default permissions first, then the app's own, without duplicates
        Collection<String> merged = new LinkedHashSet<>();
        Collections.addAll(merged, Permissions.DEFAULT);
        Collections.addAll(merged, permissions);
        this.permissions = merged.toArray(new String[0]);
    }

    public long donatedDays() {
        return TimeUtils.elapsed(System.currentTimeMillis(), storageGen.donatedTs(), TimeUnit.DAYS);
    }

    public boolean hasPermissions() {
        boolean result = true;

        // The non-short-circuit &= checks every permission and treats only a result of 0 as
        // granted; an empty array yields true.
        for (String permission : permissions) {
            result &= PermissionChecker.check(this, permission) == 0;
        }

        return result;
    }

    public long installedDays() {
        return TimeUtils.elapsed(System.currentTimeMillis(), storageGen.installedTs(), TimeUnit.DAYS);
    }

    public boolean isAds() {
        // True from day 2 of install onward, e.g. 1 elapsed day returns false and 2 returns true.
        return installedDays() >= 2L;
    }

    public boolean isFirstRun() {
        // onCreate increments the run count before anything else can ask, so exactly 1 marks the
        // first run.
        return storageGen.runCount() == 1L;
    }

    public boolean isPayingInApp() {
        // True while the donation is at most 150 days old, e.g. 150 returns true and 151 false.
        return donatedDays() <= 150L;
    }

    /**
     * The answer arrives through the consumer rather than a return value, so callers must not
     * expect it synchronously.
     */
    public void isPayingSubscription(EpicConsumer<Boolean> consumer) {
        billing.isProductInState(AndesProduct.SUB_REMOVEADS, AndesPurchaseState.Purchased, new EpicConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                consumer.accept(aBoolean);
            }
        });
    }

    public void kill() {
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stringGen = new GenStrings(this);
        colorGen = new GenColors(this);
        imageGen = new GenImages(this);
        // A single thread runs scheduled work one task at a time.
        executor = Executors.newSingleThreadScheduledExecutor();
        mainLooper = getMainLooper();
        mainHandler = new Handler(mainLooper);
        mainExecutor = new HandlerExecutor(mainHandler);

        storageGen = new CyboStorage(getFilesDir());
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // ANDROID_ID can be null or blank, so a random UUID is used; since it is stored on every
        // start, that fallback differs per launch.
        if (deviceId == null || deviceId.trim().isEmpty()) {
            deviceId = UUID.randomUUID().toString();
        }

        storageGen.deviceId(deviceId);

        // Counted before the managers start, so isFirstRun is already correct while they
        // initialise.
        storageGen.runCountInc();
        billing = new AndesBillingManager(this, PRODUCTS);
        ads = new AndesAdsManager(this);
        atom = new AtomManager(this, getFilesDir(), false);
        // Initialisation work is handed to the executor reached through atom.handle instead of
        // running inside onCreate.
        atom.handle.app.executor.execute(new InitTask(atom.handle));
    }

    /**
     * Logs "where.throwable: message" followed by the full stack trace through the atom handle.
     */
    public void track(String where, Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        atom.handle.log(StringUtils.format("%s.throwable: %s\n%s", where, throwable.getMessage(), writer.toString()));
    }
}
