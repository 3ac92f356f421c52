// Stands in for the IP-geolocation service (ip-api.com) that IpGeoManager asks
package server;

import mapping.JacksonDtoMapper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the IP-geolocation service (ip-api.com) that IpGeoManager asks: an HTTP server on
 * loopback whose GET /json tells where the caller's address lies, from a table of IPv4 ranges
 * (ipgeo-ranges.csv beside this file: a header of keys, then per line the first and last address
 * and one value per key). The answer holds status success, the row's values and query = the
 * caller's address; an address outside the table gets status fail. Start: {@code main [port [table]]}.
 */
public class IpGeoServer {

    public static final String TABLE = "stubs/server/ipgeo-ranges.csv";
    private final String[] keys;
    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer http;

    public IpGeoServer(final int port, final File table) throws IOException {
        final List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
        keys = lines.get(0).split(",");
        for (final String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) rows.add(line.split(",", -1));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/json", ex -> {
            final byte[] body = JacksonDtoMapper.mapper.writeValueAsBytes(
                    lookup(ex.getRemoteAddress().getAddress().getHostAddress()));
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Map<String, Object> lookup(final String address) {
        final Map<String, Object> answer = new LinkedHashMap<>();
        final long at = number(address);
        for (final String[] row : rows) {
            if (at >= number(row[0]) && at <= number(row[1])) {
                answer.put("status", "success");
                for (int i = 2; i < keys.length; i++) {
                    answer.put(keys[i], keys[i].equals("lat") || keys[i].equals("lon") ? Double.valueOf(row[i]) : row[i]);
                }
                answer.put("query", address);
                return answer;
            }
        }
        answer.put("status", "fail");
        answer.put("message", "address not in the table");
        answer.put("query", address);
        return answer;
    }

    /**
     * An IPv4 address as a number; -1 for any other address (IPv6), which no range holds.
     */
    private static long number(final String address) {
        final String[] parts = address.split("\\.");
        if (parts.length != 4) return -1;
        long n = 0;
        for (final String part : parts) n = n * 256 + Integer.parseInt(part);
        return n;
    }

    public static void main(final String[] args) throws IOException {
        final IpGeoServer server = new IpGeoServer(args.length > 0 ? Integer.parseInt(args[0]) : 8091,
                new File(args.length > 1 ? args[1] : TABLE));
        System.out.println("IP-geolocation stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
