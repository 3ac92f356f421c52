/*
 * Collects analytics events in local storage and delivers them to the server in batches through a
 * Retrofit interface whose calls return RxJava Singles, blocking on each answer. log posts its
 * work to the app's executor, while start and send block and so must already run off the main
 * thread. An event stays in storage until a batch that contains it is answered ok, so a failed
 * send leaves it for the next send. start also fetches the server's messages and records their ids
 * and the time of the fetch.
 */
package com.quadatia.andes.atom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import mapping.JacksonDtoMapper;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.atom.service.AtomService;
import com.quadatia.andes.atom.storage.AtomStorage;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;
import com.quadatia.epic.atom.dto.AnalyticsEventStart;
import com.quadatia.epic.atom.dto.AnalyticsEventTrack;
import com.quadatia.epic.atom.dto.AnalyticsReqDonate;
import com.quadatia.epic.atom.dto.AnalyticsReqStart;
import com.quadatia.epic.atom.dto.AnalyticsReqTrack;
import com.quadatia.epic.atom.dto.AtomMessage;
import com.quadatia.epic.atom.dto.AtomMessageResp;
import com.quadatia.epic.atom.dto.AtomResp;
import com.quadatia.epic.atom.dto.MessageReq;
import com.quadatia.epic.geo.IpGeoData;
import com.quadatia.epic.geo.IpGeoManager;

import constants.Constants;

import io.reactivex.Single;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Does the analytics work on the app's executor: queues events in AtomStorage, sends them through
 * AtomService (each request as JSON in the form field json) and records the ids of the messages.
 */
public class AtomHandle {
    private static final AndesLogger log = new AndesLogger(AtomHandle.class);

    public final AndesApplication app;
    public final AtomStorage storage;
    public final AtomService service;
    public final boolean debug;

    public AtomHandle(final AndesApplication app, final File dir, final String baseUrl, final boolean debug) {
        this.app = app;
        this.storage = new AtomStorage(dir);
        this.debug = debug;
        // Retrofit asks the factories in the order they are added. The first one only supplies
        // string converters, so request and response bodies fall through to the Jackson factory,
        // and both use the same mapper.
        this.service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, String> stringConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
                        // This converter is returned for every type, so every non-body parameter
                        // is written as JSON; a String value therefore arrives with quotes, abc
                        // becoming "abc".
                        return JacksonDtoMapper.mapper::writeValueAsString;
                    }
                })
                .addConverterFactory(JacksonConverterFactory.create(JacksonDtoMapper.mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AtomService.class);
    }

    /**
     * The package name is the app id in every event and request.
     */
    public String appId() {
        return app.getPackageName();
    }

    /**
     * The id is read from storageGen on every call and not cached here.
     */
    public String deviceId() {
        return app.storageGen.deviceId();
    }

    /**
     * Queues a track event with the text and sends the queue on the app's executor.
     */
    public void log(final String text) {
        // The caller returns at once. The event is stored before the send, so it stays queued even
        // when that send fails.
        app.executor.execute(() -> {
            storage.add(new AnalyticsEventTrack(Constants.valueNew(), deviceId(), appId(), text));
            send();
        });
    }

    /**
     * Queues the start event, sends the queue and records the ids of the server's messages. Runs
     * on the app's executor (network).
     */
    public void start() {
        // The start event is queued before the send, so it goes out in the same batch; if that
        // send fails, it waits in storage for a later send.
        storage.add(startEvent());
        send();
        try {
            // blockingGet waits on this thread for the answer, and any network or mapping error
            // lands in the catch below.
            final AtomMessageResp resp = service.generalMessage(new MessageReq(deviceId(), appId())).blockingGet();
            if (debug) log.d("%s", resp);
            if (resp.isOk()) {
                // Only ids not yet stored are added, so repeated starts do not duplicate them;
                // messageIds is read again for each message.
                for (final AtomMessage message : resp.messages) {
                    if (!storage.messageIds().contains(message.id)) storage.add(message.id);
                }
                // The fetch time is written only after an ok answer, so a failed or not-ok fetch
                // keeps the previous time.
                storage.messageTs(Constants.valueNew());
            }
        } catch (Throwable e) {
            // Errors of the message fetch are logged and swallowed, and the queued start event is
            // unaffected.
            log.w(e);
        }
    }

    /**
     * Sends each queue; its events leave the storage only when the server answers ok.
     */
    public void send() {
        // The copy fixes the batch: the same list is sent and then passed to the remove call, so
        // an event queued after the copy is not part of this batch.
        final List<AnalyticsEventStart> starts = new ArrayList<>(storage.starts());
        // An empty queue sends nothing. The three queues are sent one after another, and a failure
        // of one does not stop the others.
        if (!starts.isEmpty() && ok(service.analyticsStart(new AnalyticsReqStart(starts)))) storage.startsRemoveAll(starts);

        final List<AnalyticsEventTrack> tracks = new ArrayList<>(storage.tracks());
        if (!tracks.isEmpty() && ok(service.analyticsTrack(new AnalyticsReqTrack(tracks)))) storage.tracksRemoveAll(tracks);

        final List<AnalyticsEventDonate> donates = new ArrayList<>(storage.donates());
        if (!donates.isEmpty() && ok(service.analyticsDonate(new AnalyticsReqDonate(donates)))) storage.donatesRemoveAll(donates);
    }

    /**
     * Turns a call into yes or no: true only when the answer's isOk is true. A network, timeout or
     * mapping error is logged and gives false, so the events stay queued.
     */
    private boolean ok(final Single<AtomResp> answer) {
        try {
            final AtomResp resp = answer.blockingGet();
            if (debug) log.d("%s", resp);
            return resp.isOk();
        } catch (Throwable e) {
            log.w(e);
            return false;
        }
    }

    /**
     * The device as this start finds it: app version, locale, SIM and network country, device,
     * the addresses of its network interfaces and, when the lookup answers, where it is.
     */
    private AnalyticsEventStart startEvent() {
        // The version fields stay null when the package lookup fails, and the event is built
        // anyway.
        Integer versionCode = null;
        String versionName = null;
        try {
            final PackageInfo info = app.getPackageManager().getPackageInfo(appId(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Throwable e) {
            log.w(e);
        }
        final Locale locale = Locale.getDefault();
        final TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        final Collection<String> ips = new ArrayList<>();
        try {
            // Every non-loopback address of every interface is collected, IPv4 and IPv6 alike; an
            // error part way keeps the addresses gathered so far.
            for (final NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (final InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) ips.add(address.getHostAddress());
                }
            }
        } catch (Throwable e) {
            log.w(e);
        }
        // donatedTs is read from storageGen, so the start event carries the last donation time
        // along with the device details.
        final AnalyticsEventStart start = new AnalyticsEventStart(Constants.valueNew(), deviceId(), appId(),
                app.storageGen.donatedTs(), versionCode, versionName,
                locale.getCountry(), locale.getDisplayCountry(), locale.getISO3Country(),
                locale.getLanguage(), locale.getDisplayLanguage(), locale.getISO3Language(),
                phone.getNetworkCountryIso(), phone.getSimCountryIso(), ips,
                Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL);

        // The result of get is compared by reference with IP_GEO_RESP_ERROR. Any other value is
        // converted by the mapper into the dto IpGeoData class and attached, and on the error
        // marker the event goes out without ipGeoData.
        final IpGeoData geo = new IpGeoManager().get();
        if (geo != IpGeoManager.IP_GEO_RESP_ERROR) {
            start.ipGeoData = JacksonDtoMapper.mapper.convertValue(geo, com.quadatia.epic.geo.dto.IpGeoData.class);
        }
        return start;
    }
}
