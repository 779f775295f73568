package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One speed-test server of the shipped list: its name, base address and the paths of the
 * download, upload, ping and address services.
 */
public class TestServer {
    /**
     * Every key is required. A missing one throws JSONException, which rejects the whole list in
     * TestEngine.
     */
    public final String name, server, dlURL, ulURL, pingURL, getIpURL;
    /** Best ping in ms from server selection; -1 when the server did not answer. */
    public volatile float ping = -1.0f;

    public TestServer(JSONObject json) throws JSONException {
        name = json.getString("name");
        server = json.getString("server");
        dlURL = json.getString("dlURL");
        ulURL = json.getString("ulURL");
        pingURL = json.getString("pingURL");
        getIpURL = json.getString("getIpURL");
    }
}
