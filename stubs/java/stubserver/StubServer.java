package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web services the app calls (not the real services): one small server on this
 * machine that answers every host the app names, on ports 80 (http) and 443 (https), and picks the
 * handler by the request's Host header. Runs resolve those hosts to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/hosts and trust its self-signed certificate, made here with the JDK's
 * keytool for the names in that file, with -Djavax.net.ssl.trustStore (password "changeit").
 * Each handler computes its answer from the request and the small data files in stubs/data.
 */
public class StubServer {

    /** Host name to handler; each stand-in service adds its line here. */
    static final Map<String, HttpHandler> HOSTS = new HashMap<>();

    static {
        for (String host : SpeedTestBackend.hosts()) HOSTS.put(host, new SpeedTestBackend());
        HOSTS.put("ip-api.com", new IpApi());
        HOSTS.put("www.whoisxmlapi.com", new WhoisXmlApi());
        HOSTS.put("ip-netblocks.whoisxmlapi.com", new IpNetblocks());
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("stub server listening on 80 and 443");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM (tests call this in their setup; later calls do nothing). */
    public static synchronized void ensureStarted() {
        if (System.getProperty("stubserver.running") != null) {
            return;
        }
        try {
            File keystore = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub.jks"));
            makeKeystore(keystore);
            HttpServer http = bind(false);
            HttpsServer https = (HttpsServer) bind(true);
            KeyStore ks = KeyStore.getInstance("JKS");
            try (FileInputStream in = new FileInputStream(keystore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", StubServer::dispatch);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
            System.setProperty("stubserver.running", "1");
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Binds port 443 or 80 on this machine, waiting while another run on this machine holds it. */
    static HttpServer bind(boolean secure) throws IOException, InterruptedException {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", secure ? 443 : 80);
        for (int attempt = 0; ; attempt++) {
            try {
                return secure ? HttpsServer.create(address, 50) : HttpServer.create(address, 50);
            } catch (BindException e) {
                if (attempt >= 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Makes a self-signed certificate for every name in the hosts file, unless a current one is there. */
    static synchronized void makeKeystore(File keystore) throws Exception {
        File hosts = new File(System.getProperty("jdk.net.hosts.file", "stubs/hosts"));
        if (keystore.exists() && keystore.lastModified() >= hosts.lastModified()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < parts.length; i++) {
                names.add("dns:" + parts[i]);
            }
        }
        File dir = keystore.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        File tmp = File.createTempFile("stub", ".jks", dir);
        tmp.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=stub server", "-ext", "SAN=" + String.join(",", names),
                "-keystore", tmp.getPath(), "-storetype", "JKS", "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        Files.move(tmp.toPath(), keystore.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static void dispatch(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
        HttpHandler handler = HOSTS.get(host);
        try {
            if (handler == null) {
                send(exchange, 404, "text/plain", "unknown host " + host);
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** Sends a whole answer. */
    public static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A data file of the stand-ins, from stubs/data (or -Dstub.data). */
    public static File data(String name) {
        return new File(System.getProperty("stub.data", "stubs/data"), name);
    }

    /** The query parameters of a request, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
