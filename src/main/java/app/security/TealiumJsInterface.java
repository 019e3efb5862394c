package app.security;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tealium.dispatcher.TealiumEvent;
import com.tealium.dispatcher.TealiumView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registered on the web view as "TealiumWebViewInterface"; the tealView and tealEvent helpers that
 * AppWebViewClient injects call it, and each call becomes a Tealium page view or event of the app.
 */
public final class TealiumJsInterface {

    @JavascriptInterface
    public final void trackView(String tealiumEvent, String data) {
        Log.i("Tealium Helper", "trackView: ".concat(String.valueOf(tealiumEvent)));
        TealiumHelper.getTealium().track(new TealiumView(tealiumEvent, toMap(data)));
    }

    @JavascriptInterface
    public final void trackEvent(String tealiumEvent, String data) {
        Log.i("Tealium Helper", "trackEvent: ".concat(String.valueOf(tealiumEvent)));
        TealiumHelper.getTealium().track(new TealiumEvent(tealiumEvent, toMap(data)));
    }

    /**
     * The page hands the data over as a JSON object text; no data, or text that is not a JSON
     * object, gives an empty map.
     */
    private static Map<String, Object> toMap(String data) {
        Map<String, Object> map = new HashMap<>();
        if (data == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Log.w("Tealium Helper", "tracking data is not a JSON object: ".concat(data));
        }
        return map;
    }
}
