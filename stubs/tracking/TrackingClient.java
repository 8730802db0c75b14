package tracking;

import android.util.Base64;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the marketing-tracking SDK (not part of this build): it builds events the way the
 * SDK's track call wants them (JSON, then Base64), logs them and sends nothing.
 */
public final class TrackingClient {

    public static JSONObject createEvent(String name) throws JSONException {
        return new JSONObject().put("event", name);
    }

    public static JSONObject toJson(Object properties) throws JSONException {
        return new JSONObject(new Gson().toJson(properties));
    }

    public static String encode(JSONObject event) {
        return Base64.encodeToString(String.valueOf(event).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Logs the event (decoded) here instead of sending it. */
    public static void send(String data) {
        android.util.Log.i("TrackingClient", "event " + new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }
}
