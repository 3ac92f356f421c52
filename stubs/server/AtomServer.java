// Stands in for the analytics (Atom) server that AtomService posts to
package server;

import mapping.JacksonDtoMapper;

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
import com.quadatia.epic.dto.BasicDto.Status;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the analytics (Atom) server that AtomService posts to: an HTTP server on loopback.
 * POST analytics/start, analytics/track and analytics/donate keep the events of the request in the
 * form field json and answer an AtomResp, ok when the request holds events, else error. POST
 * general/message answers an AtomMessageResp with one Donated message for each donate event the
 * asking device has sent. Start: {@code main [port]} (default 8090).
 */
public class AtomServer {

    public final List<AnalyticsEventStart> starts = new CopyOnWriteArrayList<>();
    public final List<AnalyticsEventTrack> tracks = new CopyOnWriteArrayList<>();
    public final List<AnalyticsEventDonate> donates = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    private interface Reply {
        AtomResp of(String json) throws IOException;
    }

    public AtomServer(final int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/analytics/start", ex -> answer(ex, json -> keep(starts, read(json, AnalyticsReqStart.class).events)));
        http.createContext("/analytics/track", ex -> answer(ex, json -> keep(tracks, read(json, AnalyticsReqTrack.class).events)));
        http.createContext("/analytics/donate", ex -> answer(ex, json -> keep(donates, read(json, AnalyticsReqDonate.class).events)));
        http.createContext("/general/message", ex -> answer(ex, json ->
                new AtomMessageResp(Status.ok, messages(read(json, MessageReq.class).deviceId))));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * One Donated message per donate event of the device, its id made from the event's place.
     */
    public List<AtomMessage> messages(final String deviceId) {
        final List<AtomMessage> messages = new ArrayList<>();
        for (int i = 0; i < donates.size(); i++) {
            final AnalyticsEventDonate donate = donates.get(i);
            if (Objects.equals(donate.deviceId, deviceId)) {
                messages.add(new AtomMessage("donated-" + i, AtomMessage.Type.Donated, "Thank you",
                        "Your donation has arrived.", null, donate.packageName, donate.timestamp));
            }
        }
        return messages;
    }

    private static <E> AtomResp keep(final List<E> list, final Collection<E> events) {
        if (events == null || events.isEmpty()) return new AtomResp(Status.error);
        list.addAll(events);
        return new AtomResp(Status.ok);
    }

    private static <T> T read(final String json, final Class<T> type) throws IOException {
        return JacksonDtoMapper.mapper.readValue(json, type);
    }

    private static void answer(final HttpExchange ex, final Reply reply) throws IOException {
        AtomResp resp;
        try {
            String json = null;
            for (final String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("json=")) json = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
            resp = reply.of(json);
        } catch (Exception e) {
            resp = new AtomResp(Status.error);
        }
        final byte[] body = JacksonDtoMapper.mapper.writeValueAsBytes(resp);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(final String[] args) throws IOException {
        final AtomServer server = new AtomServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Analytics stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
