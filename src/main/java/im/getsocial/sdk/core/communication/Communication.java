package im.getsocial.sdk.core.communication;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstraction of an HTTP request, optionally served from the {@link Cache}.
 */
public abstract class Communication implements Runnable {
    protected static final int CONNECTION_TIMEOUT = 8192;
    protected static final int READ_TIMEOUT = 8192;
    protected static final int BUFFER_SIZE = 8192;
    private static int count = 0;
    /**
     * count is not synchronized, so tags made on different threads may repeat; they are only used
     * for logging.
     */
    protected String tag = "Communication " + (++Communication.count);
    private CommunicationObserver observer;
    private Method method = Method.GET;
    private Map<String, String> headers = new HashMap<String, String>();
    private String requestBody;
    protected int responseCode;
    private String responseMessage;
    private byte[] responseBody;
    private JSONObject responseBodyAsJSONObject;
    protected boolean preferCache = false;
    private boolean useCacheRead = true;
    private boolean refresh;
    private boolean responseCameFromCache;
    private boolean shouldCache = true;

    public Communication() {
    }

    /**
     * Returns the URL of this communication.
     *
     * @return The URL of this communication.
     */
    public abstract String getUrl();

    /**
     * Returns the {@link Method} of this communication.
     *
     * @return The {@link Method} of this communication.
     */
    public Method getMethod() {
        return method;
    }

    /**
     * Returns the body of this communication's request.
     *
     * @return The request body of this communication.
     */
    public String getRequestBody() {
        return requestBody;
    }

    /**
     * Sets the {@link Method} of this communication.
     *
     * @param method  The {@link Method} of this communication.
     */
    protected void setMethod(Method method) {
        this.method = method;
    }

    /**
     * Sets a header of this communication.
     *
     * @param name  The name of the header.
     * @param value The value of the header.
     */
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Sets the request body of this communication.
     *
     * @param value  The request body as a string.
     */
    public void setRequestBody(String value) {
        requestBody = value;
    }

    /**
     * Sets the observer of this communication.
     *
     * @param observer  The observer of this communication.
     */
    public void setObserver(CommunicationObserver observer) {
        this.observer = observer;
    }

    public void setPreferCache(boolean preferCache) {
        this.preferCache = preferCache;
    }

    public void setUseCacheRead(boolean useCacheRead) {
        this.useCacheRead = useCacheRead;
    }

    /**
     * Returns the response code of this communication.
     * <p>
     *
     * The results of this method are undefined if this communication hasn't communicated yet.
     *
     * @return The response code of this communication.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the response body of this communication.
     *
     * @return The response body of this communication.
     */
    public byte[] getResponseBody() {
        return responseBody;
    }

    /**
     * Returns the response body of this communication as a string.
     *
     * @return The response body of this communication as a string.
     */
    public String getResponseBodyAsString() {
        return new String(responseBody);
    }

    /**
     * Returns the response body of this communication as a {@link JSONObject}.
     *
     * @return The response body of this communication as a {@link JSONObject}.
     */
    public JSONObject getResponseBodyAsJSONObject() throws JSONException {
        if (responseBodyAsJSONObject == null) {
            responseBodyAsJSONObject = new JSONObject(new String(responseBody));
        }
        return responseBodyAsJSONObject;
    }

    /**
     * Tries to complete the communication using cached data.
     * <p>
     *
     * This method should not be explictly called, instead you should use {@link #run()}.
     *
     * It only succeeds under the following circumstances:<br>
     *  <ul>
     *   <li>The {@link Method} is {@code GET} and cache reads are enabled.</li>
     *   <li>The cache contains an entry for the communication's URL.</li>
     *  </ul>
     *
     * @return {@code true} if the method succeeded, {@code false} otherwise.
     */
    public boolean tryCache() {
        if (method == Method.GET && useCacheRead) {
            try {
                responseBody = Cache.getInstance().retrieve(this);
                // A cache hit is reported as 200 so shouldCache and observers treat it like a
                // network success.
                responseCode = 200;
                Log.i(tag, "Cache hit for %s", getUrl());
                return true;
            } catch (Cache.NoSuchEntryException e) {
                Log.i(tag, "Cache miss for %s", getUrl());
            }
        }
        return false;
    }

    /**
     * Tries to complete the communication using the network.
     * <p>
     *
     * This method should not be explictly called, instead you should use {@link #run()}.
     *
     * Errors, such as missing connectivity, timeouts or other IO problems, are logged and make this method fail.
     *
     * @return {@code true} if the method succeeded, {@code false} otherwise.
     */
    public boolean communicate() {
        if (!Internet.isConnected()) {
            Log.v(tag, "Refusing to communicate, no connectivity");
            return false;
        }

        Log.i(tag, "Communicating with %s", getUrl());

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            connection.setRequestMethod(method.toString());
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoInput(true);

            for (String key : headers.keySet()) {
                connection.addRequestProperty(key, headers.get(key));
            }

            Log.d(tag, connection.getRequestProperties().toString());

            if (requestBody != null && requestBody.length() > 0) {
                // The length is counted in encoded bytes, not characters, since fixed-length
                // streaming needs the exact byte count.
                int requestLength = requestBody.getBytes().length;
                Log.d(tag, "Writing " + Integer.toString(requestLength) + " bytes to stream.");
                Log.v(tag, requestBody);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(requestLength);
                Utilities.writeStream(connection.getOutputStream(), requestBody, BUFFER_SIZE);
            }

            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
            // JSON parsed from an earlier attempt's body is dropped, so a retry reads its own.
            responseBodyAsJSONObject = null;
            Log.i(tag, responseCode + " " + responseMessage);

            try {
                responseBody = Utilities.readStream(connection.getInputStream());
                Log.d(tag, "Read " + responseBody.length + " bytes");
            } catch (IOException exc) {
                if (exc instanceof InterruptedIOException) {
                    // Timeouts are rethrown so the outer handler reports failure rather than
                    // success with no body.
                    throw exc;
                } else {
                    Log.d(tag, "Nothing to read");
                }
            }

            connection.disconnect();
            // Any completed HTTP exchange returns true, whatever the status; only shouldCache
            // checks for 200.
            return true;
        } catch (Exception e) {
            Log.w(tag, e, e.getClass().getSimpleName());
            return false;
        }
    }

    public boolean forceRefresh() {
        // A refresh is only set up when the last answer came from the cache; otherwise the current
        // flag is just returned.
        if (responseCameFromCache) {
            preferCache = false;
            useCacheRead = false;
            refresh = true;
        }
        return refresh;
    }

    /**
     * This method runs as many steps as required to properly handle the communication.
     * <p>
     *
     * It will try the cache first if {@link #preferCache} is {@code true} and the {@link #getMethod()} is {@code GET}.
     * If the cache fails or is not used, it will try to communicate.
     * Successful network results are cached if {@link #shouldCache()} allows it.
     *
     * Then finally it runs the callbacks.
     */
    @Override
    public void run() {
        boolean success = false;
        responseCameFromCache = false;
        // The parsed body is cleared so a rerun never returns JSON from an earlier response.
        responseBodyAsJSONObject = null;
        URL url = null;
        try {
            url = new URL(getUrl());
        }
        catch (Exception e) {
            // an invalid URL is handled like a missing one
        }

        if (url != null) {
            if (preferCache) {
                responseCameFromCache = success = tryCache();
            }
            if (!success) {
                success = communicate();
                // Cache results are never written back, and writing only happens once the Cache
                // singleton exists.
                if (success && shouldCache() && Cache.isInitialized()) {
                    Cache.getInstance().cache(this);
                }
            }
        } else {
            Log.w(tag, "Can't communicate with a null URL");
        }

        if (observer != null) {
            if (success) {
                observer.callOnComplete(this);
                // After an observer asks for a refresh, the request runs again over the network
                // and the observer is called a second time.
                if (refresh) {
                    refresh = false;
                    run();
                }
            } else {
                observer.callOnFailure(this);
            }
        }
    }

    public void setShouldCache(boolean value) {
        shouldCache = value;
    }

    protected boolean shouldCache() {
        // Only 200 responses are cached, so error bodies never serve later reads.
        return shouldCache && responseCode == 200;
    }

    /**
     * List of HTTP methods that this class implements.
     */
    public enum Method {
        GET, POST, PUT, DELETE
    }

}
