// Stand-in for the IP netblocks JSON service at ip-netblocks.whoisxmlapi.com (not the real
// service): the blocks of stubs/data/netblocks.txt that hold the asked address, narrowest first.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IpNetblocks implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Only ip is read; the real service also needs an apiKey and offers other lookups.
        String ip = StubServer.query(exchange).getOrDefault("ip", "");
        long address = parse(ip);
        if (address < 0) {
            StubServer.send(exchange, 422, "application/json",
                    "{\"code\":422,\"messages\":" + WhoisXmlApi.str("Invalid IP address: " + ip) + "}");
            return;
        }
        // first, last, netname, country, organisation, AS number, AS name
        List<String[]> blocks = new ArrayList<>();
        for (String[] row : WhoisXmlApi.rows("netblocks.txt", 7)) {
            if (parse(row[0]) <= address && address <= parse(row[1])) {
                blocks.add(row);
            }
        }
        blocks.sort(Comparator.comparingLong(row -> parse(row[1]) - parse(row[0])));
        List<String> inetnums = new ArrayList<>();
        for (String[] row : blocks) {
            long size = parse(row[1]) - parse(row[0]) + 1;
            inetnums.add("{\"inetnum\":" + WhoisXmlApi.str(row[0] + " - " + row[1]) + ",\"netname\":" + WhoisXmlApi.str(row[2])
                    + ",\"country\":" + WhoisXmlApi.str(row[3]) + ",\"org\":{\"name\":" + WhoisXmlApi.str(row[4])
                    + "},\"as\":{\"asn\":" + row[5] + ",\"name\":" + WhoisXmlApi.str(row[6])
                    + ",\"route\":" + WhoisXmlApi.str(row[0] + "/" + (32 - Long.numberOfTrailingZeros(size))) + "}}");
        }
        StubServer.send(exchange, 200, "application/json", "{\"search\":" + WhoisXmlApi.str(ip) + ",\"result\":{\"count\":"
                + inetnums.size() + ",\"limit\":100,\"inetnums\":[" + String.join(",", inetnums) + "]}}");
    }

    /** A dotted IPv4 address as a number, or -1. */
    static long parse(String ip) {
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return -1;
            }
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }
}
