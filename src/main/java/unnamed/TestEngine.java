/*
 * Runs a speed test from a JSON configuration. The constructor parses the server list,
 * selectServer pings every server at once and gives the fastest to a loader task, and start walks
 * test_order on a background thread, calling the address, ping and transfer steps in turn.
 * Volatile fields carry state between those threads: stopped, set by abort, ends every loop and
 * silences later reports, and error carries the first failure of a stream or ping process back to
 * the step that polls it.
 */
package unnamed;

import com.selvirel.whatismyipaddress.ui.activities.SpeedTestLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

/**
 * The speed-test engine: the settings and server list of the shipped configuration, server
 * selection by ping, and the test steps in the configured order (I address, P ping and jitter,
 * D download, U upload) against the chosen server, reported to a MainScreen.
 */
public class TestEngine {
    public final JSONObject config;
    public final TestServer[] servers;
    /** The engine's log (LibreSpeed's Logger): "<millis> <line>" lines. */
    public final OverlayController log = new OverlayController(6);
    public volatile boolean stopped;
    /** The first stream failure of the running step. */
    public volatile String error;
    public double ping, jitter, previousPing;
    public int pongs;

    /**
     * getJSONArray throws when the list is absent, and an empty list throws here, so servers
     * always has at least one entry.
     */
    public TestEngine(JSONObject config) throws JSONException {
        this.config = config;
        JSONArray list = config.getJSONArray("servers");
        if (list.length() == 0) {
            throw new JSONException("No test points");
        }
        servers = new TestServer[list.length()];
        for (int i = 0; i < servers.length; i++) {
            servers[i] = new TestServer(list.getJSONObject(i));
        }
    }

    public TestServer[] getServers() {
        return servers;
    }

    /**
     * Pings every server (three times, at once) and hands the one with the lowest ping, or null
     * when none answered, to the task.
     */
    public void selectServer(SpeedTestLoader.Task task) {
        // One count per server, each counted down in onError or onDone, so the wait below ends
        // only after every process has reported.
        final CountDownLatch left = new CountDownLatch(servers.length);
        for (final TestServer s : servers) {
            s.ping = -1.0f;
            new RestartingProcess(s.server, s.pingURL, 3, "fail", 2000, 2000, -1, -1, log) {
                @Override
                public void onError(String str) {
                    // A failure discards any pongs already seen, so a server that failed partway
                    // is never chosen.
                    s.ping = -1.0f;
                    left.countDown();
                }

                @Override
                public void onDone() {
                    left.countDown();
                }

                @Override
                public boolean onPong(long ns) {
                    // Nanoseconds become milliseconds, so 12,500,000 ns gives 12.5 ms, and the
                    // lowest reply is kept.
                    float ms = ns / 1e6f;
                    if (s.ping == -1.0f || ms < s.ping) s.ping = ms;
                    return true;
                }
            };
        }
        try {
            left.await();
        } catch (InterruptedException e) {
            // On interrupt the task is not called at all.
            return;
        }
        TestServer best = null;
        for (TestServer s : servers) {
            // Only a strictly lower ping replaces the best one, so a tie keeps the server listed
            // first.
            if (s.ping != -1.0f && (best == null || s.ping < best.ping)) best = s;
        }
        task.onServerSelected(best);
    }

    /** Runs the test steps on a new thread; onEnd after the last, onCriticalFailure on an error. */
    public void start(final TestServer server, final MainScreen screen) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Characters other than I, P, D and U match no step and are skipped, so "P_D"
                    // runs ping and then download.
                    for (char step : config.getString("test_order").toCharArray()) {
                        if (stopped) return;
                        if (step == 'I') screen.onIpInfoUpdate(getIp(server));
                        if (step == 'P') pingTest(server, screen);
                        if (step == 'D') transfer(server, false, screen);
                        if (step == 'U') transfer(server, true, screen);
                    }
                    if (!stopped) screen.onEnd();
                } catch (Exception e) {
                    // Once stopped, a failure is dropped without a report. Otherwise abort sets
                    // stopped before onCriticalFailure, so no other callback reports after it.
                    if (stopped) return;
                    log.log("test failed: " + e);
                    abort();
                    screen.onCriticalFailure(e.toString());
                }
            }
        }.start();
    }

    public void abort() {
        stopped = true;
    }

    /** The client's address and network as the server reports them. */
    public String getIp(TestServer server) throws IOException, JSONException {
        ConnectionHandle handle = new ConnectionHandle(server.server,
                config.getInt("connect_timeout"), config.getInt("so_timeout"));
        // The whole body is parsed as one JSON object, and its processedString goes to
        // onIpInfoUpdate in start.
        try (InputStream in = handle.open(server.getIpURL + "?isp=true").getInputStream()) {
            return new JSONObject(read(in)).getString("processedString");
        }
    }

    /** count_ping pings: ping is the lowest, jitter the mean change between one and the next. */
    public void pingTest(TestServer server, final MainScreen screen) throws Exception {
        final int count = config.getInt("count_ping");
        final CountDownLatch done = new CountDownLatch(1);
        // The results live in engine fields shared with the callbacks, so they are reset before
        // each run.
        ping = jitter = 0;
        pongs = 0;
        error = null;
        new RestartingProcess(server.server, server.pingURL, count, config.getString("errorHandlingMode"),
                config.getInt("connect_timeout"), config.getInt("so_timeout"), -1, -1, log) {
            @Override
            public void onError(String str) {
                error = str;
                done.countDown();
            }

            @Override
            public void onDone() {
                done.countDown();
            }

            @Override
            public boolean onPong(long ns) {
                double ms = ns / 1e6;
                if (pongs == 0 || ms < ping) ping = ms;
                // pongs still counts only the earlier replies, so jitter stays the mean change so
                // far. Replies of 10, 14 and 12 ms give 4 after the second and 4 + (2 - 4) / 2 = 3
                // after the third, while ping stays 10.
                if (pongs > 0) jitter += (Math.abs(ms - previousPing) - jitter) / pongs;
                previousPing = ms;
                pongs++;
                screen.onPingJitterUpdate(ping, jitter, Math.min(1.0, pongs / (double) count));
                return !stopped;
            }
        };
        // Blocks the test thread until the process finishes or fails. A recorded error becomes an
        // IOException, which start turns into onCriticalFailure.
        done.await();
        if (error != null) throw new IOException(error);
        screen.onPingJitterUpdate(ping, jitter, 1);
    }

    /**
     * Download or upload on the configured number of streams: after the grace time the bytes moved
     * are counted for time_dl_max / time_ul_max seconds, with an update every 100 ms.
     */
    public void transfer(TestServer server, boolean upload, MainScreen screen) throws Exception {
        String key = upload ? "ul" : "dl";
        error = null;
        List<AbstractConnectionTask> streams = new ArrayList<>();
        for (int i = 0; i < config.getInt(key + "_streams"); i++) {
            String path = upload ? server.ulURL : server.dlURL;
            int ckSize = config.getInt(key + "_ckSize");
            String mode = config.getString("errorHandlingMode");
            int connect = config.getInt("connect_timeout"), so = config.getInt("so_timeout");
            streams.add(upload ? new UploadStream(server.server, path, ckSize, mode, connect, so)
                    : new DownloadStream(server.server, path, ckSize, mode, connect, so));
        }
        long grace = (long) (config.getDouble("time_grace") * 1000);
        long max = (long) (config.getDouble("time_" + key + "_max") * 1000);
        long start = System.currentTimeMillis(), base = -1;
        double speed = 0;
        try {
            while (!stopped) {
                // Polls every 100 ms, and a stream failure recorded through onResult ends the step
                // at the next poll.
                Thread.sleep(100);
                if (error != null) throw new IOException(error);
                long total = 0;
                for (AbstractConnectionTask s : streams) total += s.bytesTransferred;
                long t = System.currentTimeMillis() - start;
                // Bytes moved during the grace time are left out. At the first poll past it, the
                // current total becomes the base and start moves to now, so t restarts from about
                // zero.
                if (base < 0) {
                    if (t < grace) continue;
                    base = total;
                    start += t;
                    continue;
                }
                // Bytes become megabits per second, so 25,000,000 bytes in 4,000 ms give 200 Mb /
                // 4 s = 50 Mbps. Speed is computed before the time check, so the last value covers
                // the whole window.
                speed = (total - base) * 8 / 1e6 / (t / 1000.0);
                if (t >= max) break;
                if (upload) screen.onUploadUpdate(speed, t / (double) max);
                else screen.onDownloadUpdate(speed, t / (double) max);
            }
        } finally {
            // Marks every stream closed on every way out of the loop, a thrown failure included.
            for (AbstractConnectionTask s : streams) s.closed = true;
        }
        if (stopped) return;
        log.log((upload ? "upload " : "download ") + speed + " Mbps");
        if (upload) screen.onUploadUpdate(speed, 1);
        else screen.onDownloadUpdate(speed, 1);
    }

    public static String read(InputStream in) {
        // The \A delimiter makes the whole stream a single token, and hasNext covers a stream with
        // no content.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /** A stream that records its failure as the engine's error. */
    public class DownloadStream extends AbstractConnectionTask {
        public DownloadStream(String server, String path, int ckSize, String mode, int connectTimeout, int soTimeout) {
            super(server, path, ckSize, mode, connectTimeout, soTimeout, -1, -1, log);
        }

        @Override
        public void onResult(String output) {
            // Only the first failure among all streams of a step is kept, since transfer resets
            // error before it builds them.
            if (error == null) error = output;
        }
    }

    public class UploadStream extends DownloadStream {
        public UploadStream(String server, String path, int ckSize, String mode, int connectTimeout, int soTimeout) {
            super(server, path, ckSize, mode, connectTimeout, soTimeout);
        }
    }
}
