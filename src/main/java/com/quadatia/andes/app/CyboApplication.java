/*
 * Application singleton that builds the app's shared services in onCreate and exposes them as
 * public fields: resource generators, a main-thread handler, a single-thread scheduler, a wake
 * lock, storage, billing, ads and the analytics manager. Every field except log, permissions,
 * products and admobAppId is null until onCreate runs. Build order matters: storage comes before
 * billing and the start event, and the handler and scheduler come before ads and billing. After
 * setup it pushes one start event with version, purchase, locale, telephony and device data.
 */
package com.quadatia.andes.app;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import ext.reactive.events.EventSink;
import lib.core.app.atom.analytics.AnalyticsTracker;
import lib.core.app.util.AppUtils;
import lib.core.app.util.AppVersion;
import lib.core.app.util.SystemServices;
import lib.core.common.time.TimeUtils;

import com.quadatia.andes.ads.CyboAds;
import com.quadatia.andes.atom.AtomManager;
import com.quadatia.andes.billing.CyboBilling;
import com.quadatia.andes.billing.Product;
import com.quadatia.andes.log.Logger;
import com.quadatia.andes.resource.GenColors;
import com.quadatia.andes.resource.GenImages;
import com.quadatia.andes.resource.GenStrings;
import com.quadatia.andes.storage.CyboStorage;
import com.quadatia.epic.atom.dto.AnalyticsEventStart;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CyboApplication extends Application {

    public final Logger log;

    public final String[] permissions;
    public final Product[] products;
    public final String admobAppId;

    public AtomManager atom;
    public CyboBilling billing;
    public CyboStorage storageGen;
    public GenColors colorGen;
    public GenImages imageGen;
    public GenStrings stringGen;
    public Handler handler;
    public ScheduledExecutorService ses;
    public PowerManager.WakeLock wakeLock;
    public CyboAds ads;
    public Vibrator vibrator;

    /**
     * The framework creates an Application through a no-argument constructor, so a subclass must
     * supply these arguments itself.
     */
    public CyboApplication(String[] permissions, Product[] products, String admobAppId) {
        this.log = new Logger(getClass());

        this.permissions = AppUtils.resolvePermissions(permissions);

        this.products = products;
        this.admobAppId = admobAppId;
    }

    public long installedDays() {
        // Reads storageGen, so calling this before onCreate fails with a null reference.
        return TimeUtils.between(TimeUtils.now(), storageGen.installTime(), TimeUnit.DAYS);
    }

    public boolean isAds() {
        // Ads turn on when installedDays is 5 or more: a result of 4 gives false, and 5 gives
        // true.
        return installedDays() >= 5;
    }

    public void kill() {
        // Ends the whole process at once, and no activity or application callbacks run first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.vibrator = SystemServices.vibrator(this);

        this.stringGen = new GenStrings(this);
        this.colorGen = new GenColors(this);
        this.imageGen = new GenImages(this);

        this.handler = new Handler(Looper.getMainLooper());
        // One worker thread, so scheduled jobs such as billing reconnects run one at a time in
        // order.
        this.ses = Executors.newSingleThreadScheduledExecutor();

        this.wakeLock = AppUtils.newWakeLock(this);

        this.storageGen = new CyboStorage(getFilesDir());
        // Set from the package's first install time on each start; installedDays measures from
        // this value.
        this.storageGen.setInstallTime(AppUtils.firstInstallTime(this));

        AppUtils.prepareStorage(this, this.storageGen);

        // CyboBilling schedules its first connection on ses, so ses must exist before this line.
        this.billing = new CyboBilling(this, products);
        this.ads = new CyboAds(this, admobAppId);

        // Created after storage and billing. The start event below reads the purchased flag
        // already in storage, because billing's first connection is delayed 500 ms.
        this.atom = new AtomManager(this, this.getFilesDir(), "http://api.example/");

        // Report the app start together with device and locale details
        AnalyticsTracker tracker = this.atom.analytics;
        EventSink<AnalyticsEventStart> startEvents = tracker.startEvents;
        boolean purchased = tracker.app.storageGen.isPurchased();
        AppVersion version = AppUtils.appVersion(tracker.app);
        int versionCode = version.code();
        String versionName = version.name;
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String displayCountry = locale.getDisplayCountry();
        String iso3Country = locale.getISO3Country();
        String language = locale.getLanguage();
        String displayLanguage = locale.getDisplayLanguage();
        String iso3Language = locale.getISO3Language();
        TelephonyManager telephony = SystemServices.telephonyManager(tracker.app);
        String networkCountryIso = telephony.getNetworkCountryIso();
        String simCountryIso = telephony.getSimCountryIso();
        Collection<String> deviceTags = AppUtils.deviceTags();
        String release = Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        startEvents.push(new AnalyticsEventStart(TimeUtils.now(), tracker.appId, tracker.deviceId, purchased,
                versionCode, versionName, country, displayCountry, iso3Country, language, displayLanguage, iso3Language,
                networkCountryIso, simCountryIso, deviceTags, release, manufacturer, model));
    }

    public void track(String action, Throwable ex) {
        this.atom.analytics.track(AppUtils.newTrackEvent(action, ex));
    }

    public void vibrate() {
        vibrator.vibrate(100L);
    }

    public void vibrate(long[] pattern) {
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
    }

    public boolean wakeLockAcquire() {
        return AppUtils.acquire(wakeLock);
    }

    public boolean wakeLockRelease() {
        return AppUtils.release(wakeLock);
    }

}
