// Stand-in for the whois JSON service and the DNS JSON service at www.whoisxmlapi.com (not the
// real services), answered from stubs/data/whois.txt and stubs/data/dns.txt.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class WhoisXmlApi implements HttpHandler {

    static final Map<String, Integer> TYPES = Map.of("A", 1, "NS", 2, "CNAME", 5, "SOA", 6, "MX", 15, "TXT", 16, "AAAA", 28);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Only domainName and type are read from the query, so no apiKey is checked, whereas the
        // real WhoisXML API service refuses a request without a valid key.
        Map<String, String> query = StubServer.query(exchange);
        String domain = query.getOrDefault("domainName", "").trim().toLowerCase().replaceAll("\\.$", "");
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/whoisserver/WhoisService")) {
            StubServer.send(exchange, 200, "application/json", whois(domain));
        } else if (path.equals("/whoisserver/DNSService")) {
            StubServer.send(exchange, 200, "application/json", dns(domain, query.getOrDefault("type", "_all")));
        } else {
            StubServer.send(exchange, 404, "text/plain", "not found");
        }
    }

    /** The record of a domain: data fields ("registrant.name" nests name in registrant) plus computed ones. */
    static String whois(String domain) throws IOException {
        Map<String, Map<String, String>> groups = new LinkedHashMap<>();
        groups.put("", new LinkedHashMap<>());
        for (String[] row : rows("whois.txt", 3)) {
            if (row[0].equals(domain)) {
                int dot = row[1].indexOf('.');
                groups.computeIfAbsent(dot < 0 ? "" : row[1].substring(0, dot), k -> new LinkedHashMap<>())
                        .put(row[1].substring(dot + 1), row[2].replace("\\n", "\n"));
            }
        }
        Map<String, String> top = groups.get("");
        if (top.isEmpty() && groups.size() == 1) {
            return error("WHOIS_01", "No WHOIS record found for domain name " + domain);
        }
        StringBuilder json = new StringBuilder("{\"WhoisRecord\":{");
        for (Map.Entry<String, String> field : top.entrySet()) {
            json.append(str(field.getKey())).append(':').append(str(field.getValue())).append(',');
        }
        for (Map.Entry<String, Map<String, String>> group : groups.entrySet()) {
            if (!group.getKey().isEmpty()) {
                json.append(str(group.getKey())).append(":{");
                for (Map.Entry<String, String> field : group.getValue().entrySet()) {
                    json.append(str(field.getKey())).append(':').append(str(field.getValue())).append(',');
                }
                json.setCharAt(json.length() - 1, '}');
                json.append(',');
            }
        }
        if (top.containsKey("createdDate")) {
            json.append("\"estimatedDomainAge\":").append(ChronoUnit.DAYS.between(
                    OffsetDateTime.parse(top.get("createdDate")), OffsetDateTime.now())).append(',');
        }
        return json.append("\"domainName\":").append(str(domain)).append(",\"domainNameExt\":")
                .append(str(domain.substring(domain.lastIndexOf('.')))).append("}}").toString();
    }

    /** The records of a domain of the given types ("_all" or a list such as "A,MX"). */
    static String dns(String domain, String type) throws IOException {
        if (!domain.matches("[a-z0-9-]+(\\.[a-z0-9-]+)+")) {
            return error("DNS_01", "Invalid domain name " + domain);
        }
        List<String> wanted = Arrays.asList(type.toUpperCase().split(","));
        List<String> records = new ArrayList<>();
        LinkedHashSet<String> types = new LinkedHashSet<>();
        for (String[] row : rows("dns.txt", 5)) {
            if (row[0].replaceAll("\\.$", "").equals(domain) && (type.equals("_all") || wanted.contains(row[3]))) {
                types.add(row[3]);
                records.add("{\"type\":" + TYPES.get(row[3]) + ",\"dnsType\":" + str(row[3]) + ",\"name\":" + str(row[0])
                        + ",\"ttl\":" + row[1] + ",\"rRsetType\":" + TYPES.get(row[3]) + ",\"rawText\":" + str(String.join("\t", row)) + "}");
            }
        }
        List<String> numbers = new ArrayList<>();
        types.forEach(t -> numbers.add(String.valueOf(TYPES.get(t))));
        return "{\"DNSData\":{\"domainName\":" + str(domain) + ",\"types\":[" + String.join(",", numbers)
                + "],\"dnsTypes\":" + str(String.join(",", types)) + ",\"dnsRecords\":[" + String.join(",", records) + "]}}";
    }

    static String error(String code, String message) {
        return "{\"ErrorMessage\":{\"errorCode\":" + str(code) + ",\"msg\":" + str(message) + "}}";
    }

    /** The tab-separated lines of a data file, without blank lines and # comments. */
    static List<String[]> rows(String file, int fields) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(StubServer.data(file).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t", fields));
            }
        }
        return rows;
    }

    /** A JSON string literal. */
    static String str(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }
}
