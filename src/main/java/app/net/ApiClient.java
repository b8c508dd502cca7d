package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;

import app.ads.internal.ApiCallbackAdapter;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.ixravan.game.GameListCallback;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import kotlin.text.Charsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClient {
    public static String apiPathSegment;
    public static boolean debug;
    public static final OkHttpClient client = new OkHttpClient();
    public static String host;
    public static String scheme;
    public static int port;
    /**
     * Tri-state flag: null and FALSE keep the Wi-Fi-or-cellular check, while TRUE limits
     * isNetworkAvailable to Wi-Fi.
     */
    public static Boolean networkAvailableCache = null;

    public static Request buildPostRequest(String apiPath, String body) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.host(host);
        urlBuilder.scheme(scheme);
        // OkHttp rejects any port outside 1..65535 at this point, so port must be set first; the
        // int default of 0 is refused.
        urlBuilder.port(port);
        urlBuilder.addPathSegment(apiPathSegment);
        // apiPath must not be empty, and its first character is dropped: "/games/list" adds the
        // segments games and list after apiPathSegment.
        urlBuilder.addPathSegments(apiPath.substring(1));
        HttpUrl url = urlBuilder.build();
        Log.d("*#*#*OKHTTP", "URL-----------------" + url);
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json; utf-8");
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.url(url);
        // Encode with the media type's charset, falling back to UTF-8 and declaring it on the type.
        Charset charset = Charsets.UTF_8;
        // The media type string above already names utf-8, so the else branch runs and the body is
        // encoded as UTF-8.
        if (mediaType != null) {
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                mediaType = MediaType.get(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = body.getBytes(charset);
        RequestBody requestBody = RequestBody.create(bytes, mediaType);
        requestBuilder.method("POST", requestBody);
        return requestBuilder.build();
    }

    public static Request buildGetRequest(String apiPath, JSONObject data) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.host(host);
        urlBuilder.scheme(scheme);
        urlBuilder.port(port);
        urlBuilder.addPathSegment(apiPathSegment);
        urlBuilder.addPathSegments(apiPath.substring(1));
        if (data != null) {
            // Each key becomes a query parameter, in the object's iteration order, with its value
            // read as a string; for example, {"page":2} adds ?page=2. A key whose value cannot be
            // read is logged and skipped, and the other keys are still added.
            Iterator<?> keys = data.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    String value = data.getString(key);
                    urlBuilder.addQueryParameter(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HttpUrl url = urlBuilder.build();
        Log.d("*#*#*OKHTTP", "URL-----------------" + url);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json; utf-8");
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.url(url);
        return requestBuilder.build();
    }

    public static boolean isWifiConnected() {
        boolean isWifi = false;
        ConnectivityManager cm = (ConnectivityManager)IxravanApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = cm.getAllNetworkInfo();
        for (NetworkInfo inf : info) {
            // A network counts as Wi-Fi if its type name equals WIFI in any case or starts with
            // uppercase WIFI, and only while it is connected; the first match ends the loop.
            if ((inf.getTypeName().equalsIgnoreCase("WIFI") || inf.getTypeName().startsWith("WIFI")) && inf.isConnected()) {
                isWifi = true;
                break;
            }
        }
        return isWifi;
    }

    public static boolean isNetworkAvailable() {
        // When the flag is set, only a Wi-Fi connection counts.
        if((networkAvailableCache != null) && (networkAvailableCache))
            return isWifiConnected();

        boolean isWifi = isWifiConnected();
        ConnectivityManager connectivityManager = (ConnectivityManager) IxravanApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE );
        Network n = connectivityManager.getActiveNetwork();
        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);
        // A null capabilities object counts as no cellular transport.
        boolean has3G = (nc != null) &&
                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        return isWifi ||
                has3G;
    }

    public static JSONObject getJson(String pagePath,JSONObject data) throws IOException, JSONException {
        Request request = buildGetRequest(pagePath,data);
        // Runs synchronously on the caller's thread, so it must not be called on Android's main
        // thread. The status code is not checked, so error bodies are parsed too, and text that is
        // not JSON raises JSONException.
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        return new JSONObject(response.body().string());
    }

    public static JSONObject postJson(String apiPath, String body) throws IOException, JSONException {
        Request request = buildPostRequest(apiPath, body);
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        int code = response.code();
        // Any status outside 200..299, such as 404, closes the response and throws an IOException
        // carrying the response description instead of parsing the body.
        if (code < 200 || code >= 300) {
            response.close();
            throw new IOException("Unexpected code: " + response);
        }
        return new JSONObject(response.body().string());
    }

    public static void postAsync(String api, String data, final JsonResponseCallback cb) {
        // When offline, onNoNetwork runs synchronously on the calling thread and no request is
        // built.
        if(!isNetworkAvailable()) {
            cb.onNoNetwork();

            return;
        }
        final Request request = buildPostRequest(api, data);

        // The wrapper receives OkHttp's outcome on an OkHttp dispatcher thread, not on the
        // caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new GameListCallback(cb, 3));
    }

    public static void getAsync(String api, JSONObject data, final JsonResponseCallback cb) {
        if(!isNetworkAvailable()) {
            cb.onNoNetwork();

            return;
        }
        final Request request = buildGetRequest(api, data);
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new ApiCallbackAdapter(cb, 7));
    }
}
