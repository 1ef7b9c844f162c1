/*
 * Checks device connectivity and queues batch uploads for the host service: uploadBatch parses the
 * target URL, serializes the batch and posts an UploadTask to the host's executor, logging instead
 * of uploading when the URL is invalid.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class NetworkUploader extends ServiceComponent {
    public final byte uploadFlags;

    public NetworkUploader(ServiceContainer auxCommIds, byte flags) {
        super(auxCommIds);

        this.uploadFlags = flags;
    }

    private void resetStateA() {

    }

    private void resetStateB() {

    }

    @Override
    public final void onInitialize() {
        byte flags = this.uploadFlags;
    }

    public final boolean isNetworkConnected() {
        ensureInitialized();
        ConnectivityManager cm;
        cm = (ConnectivityManager) ((ServiceHolder2) this.host).context.getSystemService("connectivity");
        // A null service or a SecurityException from getActiveNetworkInfo both leave info null,
        // which reads as not connected.
        NetworkInfo info = null;
        if (cm != null) {
            try {
                info = cm.getActiveNetworkInfo();
            } catch (SecurityException ignored) {
            }
        }
        return info != null && info.isConnected();
    }

    public final void uploadBatch(String appId, RequestParams requestParams, ItemList2 data, ResponseErrorListener responseErrorListener) {
        // The upload URL is read from the packageName field of the request parameters.
        String url = requestParams.packageName;
        ServiceHolder2 service = (ServiceHolder2) this.host;

        assertReady();
        ensureInitialized();
        final URL url_parsed;
        try {
            URI uri = new URI(url);
            // URI.toURL throws IllegalArgumentException for a relative URI, so malformed and
            // relative addresses both land in the catch below.
            url_parsed = uri.toURL();

            // Runs before serialization and posting; the upload itself happens later on the
            // executor, after this method has returned.
            this.owner.prepareUpload();
            byte[] compressedBatch;
            compressedBatch = data.toByteArray();
            TaskExecutor taskExecutor = service.executor;
            ServiceHolder2.checkReady(taskExecutor);

            Map map = requestParams.headers;
            // Missing headers become an empty map so the task is not handed null.
            if (map == null)
                map = Collections.EMPTY_MAP;
            taskExecutor.post(new UploadTask(this, appId, url_parsed, compressedBatch, map, responseErrorListener));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            // URL was invalid
            AppLogger appLogger = service.logger;
            ServiceHolder2.checkReady(appLogger);
            appLogger.errorLog.log(AppLogger.formatAppId(appId), url, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }
}
