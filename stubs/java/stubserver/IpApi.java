// Stand-in for the ip-api.com JSON service (http://ip-api.com/json/<address or host>?fields=...),
// answering from the address ranges in stubs/data/ip-api.txt.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers /json/<query> like ip-api: an address or a host name (resolved from the name table) in a
 * known range gets the range's fields, limited to the ones asked for; an empty query answers for
 * this machine's public address; a private, reserved, unknown or unresolvable query gets
 * {"status":"fail","message":...,"query":...}.
 */
public class IpApi implements HttpHandler {
    static final String DEFAULT_FIELDS = "status,message,country,countryCode,region,regionName,city,zip,lat,lon,timezone,isp,org,as,query";
    static final List<String> NUMBERS = Arrays.asList("lat", "lon"), BOOLEANS = Arrays.asList("mobile", "proxy", "hosting");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/json") && !path.startsWith("/json/")) {
            StubServer.send(exchange, 404, "text/plain", "404 page not found");
            return;
        }
        String query = path.length() > 6 ? path.substring(6) : "";
        String fields = StubServer.query(exchange).getOrDefault("fields", DEFAULT_FIELDS);
        // Names only; the real service also accepts a numeric field mask.
        List<String> wanted = Arrays.asList(fields.split(","));
        Map<String, String> names = new HashMap<>();
        List<String[]> ranges = new ArrayList<>();
        String self = null;
        String[] columns = {};
        for (String line : Files.readAllLines(StubServer.data("ip-api.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] cell = line.split("\t");
            if (line.startsWith("#") || cell.length < 2) {
                continue;
            }
            switch (cell[0]) {
                case "self": self = cell[1]; break;
                case "name": names.put(cell[1], cell[2]); break;
                case "columns": columns = cell; break;
                default: ranges.add(cell);
            }
        }
        String address = query.isEmpty() ? self : resolve(query, names);
        String answer = fail("invalid query", address != null ? address : query);
        for (String[] cell : ranges) {
            if (address != null && inRange(address, cell[1])) {
                answer = cell[0].equals("fail") ? fail(cell[2], address) : success(cell, columns, wanted, address);
                break;
            }
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8", answer);
    }

    /** The range's values under the column names, only the fields asked for, in the service's order. */
    static String success(String[] cell, String[] columns, List<String> wanted, String address) {
        StringBuilder json = new StringBuilder("{");
        if (wanted.contains("status")) {
            json.append("\"status\":\"success\",");
        }
        for (int i = 2; i < cell.length; i++) {
            String key = columns[i - 1];
            if (wanted.contains(key)) {
                json.append(string(key)).append(':').append(NUMBERS.contains(key) || BOOLEANS.contains(key) ? cell[i] : string(cell[i])).append(',');
            }
        }
        if (wanted.contains("query")) {
            json.append("\"query\":").append(string(address)).append(',');
        }
        return json.length() == 1 ? "{}" : json.substring(0, json.length() - 1) + "}";
    }

    /** An IPv4 address as it is, a host name from the name table, or null. */
    static String resolve(String query, Map<String, String> names) {
        if (query.matches("(25[0-5]|2[0-4]\\d|1?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|1?\\d?\\d)){3}")) {
            return query;
        }
        // Only IPv4 and names in the table resolve; the real service also takes IPv6 and resolves
        // any host.
        return names.get(query.toLowerCase());
    }

    static boolean inRange(String address, String cidr) {
        String[] net = cidr.split("/");
        int bits = Integer.parseInt(net[1]);
        long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
        return (number(address) & mask) == (number(net[0]) & mask);
    }

    static long number(String address) {
        long n = 0;
        for (String part : address.split("\\.")) {
            n = n << 8 | Integer.parseInt(part);
        }
        return n;
    }

    static String fail(String message, String query) {
        return "{\"status\":\"fail\",\"message\":" + string(message) + ",\"query\":" + string(query) + "}";
    }

    static String string(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
