/*
 * AsyncTask that sends a GET to the first URL argument with the headers map applied. Mode 0, from
 * the ResultDispatcher constructor, decodes a 2xx body into a Bitmap and renders SVG content at 64
 * by 64. Mode 1 reads the whole body as text. doInBackground records any thrown exception in
 * exception. onPostExecute, on the UI thread, passes the result to the callback, or null when an
 * exception was recorded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class UrlFetchTask extends AsyncTask<String, Void, Object> {
    public final byte mode;
    public final Acceptor callback;
    /**
     * Read during doInBackground, so entries must be in place before the task executes. Pairs with
     * a null key or value are skipped.
     */
    public final HashMap<String, String> headers = new HashMap();
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask orders these, so no
     * extra locking is used.
     */
    public Exception exception;

    public UrlFetchTask(ResultDispatcher consumer) {
        this.mode = 0;
        this.callback = consumer;
    }

    public UrlFetchTask(Acceptor consumer) {
        this.mode = 1;
        this.callback = consumer;
    }

    @Override
    public final Object doInBackground(String[] strArr) {
        switch (this.mode) {
            case 0:
                try {
                    HttpURLConnection c = (HttpURLConnection)new URL(strArr[0]).openConnection();
                    for (Map.Entry header : this.headers.entrySet()) {
                        if (!(header.getKey() == null || header.getValue() == null)) {
                            c.setRequestProperty((String)header.getKey(), (String)header.getValue());
                        }
                    }
                    c.setRequestMethod("GET");
                    c.setDoInput(true);
                    int responseCode = c.getResponseCode();
                    if (responseCode >= 200 && responseCode < 300) {
                        // Any content type containing "svg" goes to SvgRenderer. A missing type or
                        // any other type falls back to BitmapFactory, which returns null for data
                        // it cannot decode.
                        if (c.getContentType() == null || !c.getContentType().contains("svg")) {
                         return BitmapFactory.decodeStream(new BufferedInputStream(c.getInputStream()));
                        } else {
                            return SvgRenderer.renderSvg(new BufferedInputStream(c.getInputStream()), 64, 64);
                        }
                    }
                        // Non-2xx responses give null without an exception, so the callback
                        // receives null as well.
                        c.disconnect();
                        return null;
                    
                } catch (Exception e2) {
                    this.exception = e2;
                    return null;
                }
            default:
                try {
                    HttpURLConnection c = (HttpURLConnection)new URL(strArr[0]).openConnection();
                    for (Map.Entry header : this.headers.entrySet()) {
                        if (!(header.getKey() == null || header.getValue() == null)) {
                            c.setRequestProperty((String)header.getKey(), (String)header.getValue());
                        }
                    }
                    c.setRequestMethod("GET");
                    c.setDoInput(true);
                    int responseCode = c.getResponseCode();
                    StringBuilder sb;
                    BufferedReader br;
                    // Non-2xx bodies are read from the error stream. If there is none,
                    // getErrorStream returns null, the reader throws, and the catch records the
                    // exception.
                    if (responseCode < 200 || responseCode >= 300) {
                        br = new BufferedReader(new InputStreamReader(c.getErrorStream()));
                    } else {
                        br = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    }
                    sb = new StringBuilder();
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        // Line terminators are dropped, so "a\nb" comes back as "ab".
                        sb.append(line);
                    }
                    br.close();
                    return sb.toString();
                } catch (Exception e) {
                    this.exception = e;
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                ResultDispatcher consumer = (ResultDispatcher) this.callback;
                if (consumer != null) {
                    // A recorded exception wins over any result. With no callback, nothing
                    // happens.
                    if (this.exception == null) {
                        consumer.accept(bitmap);
                        return;
                    }
                    consumer.accept(null);
                    return;
                }
                return;
            default:
                // A mode 1 result may be an error body from a non-2xx response, delivered just
                // like a success.
                String str = (String) obj;
                if (this.callback != null) {
                    if (this.exception == null) {
                        this.callback.accept(str);
                        return;
                    }
                    this.callback.accept(null);
                    return;
                }
                return;
        }
    }
}
