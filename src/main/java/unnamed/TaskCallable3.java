/*
 * Wraps one of nine background jobs in a Callable, chosen by kind and run against the stored
 * target. The jobs are a guarded boolean check, a plain Runnable, reading a JSON cache file,
 * checking for a previous crash, rebuilding an RPC channel, wrapping a JS reply proxy, producing a
 * value, fetching remote settings over HTTP, or a TextureBufferImpl helper. The caller supplies
 * both target and kind, so a target of the wrong type for its kind fails at the cast in call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.NavigableSet;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.TextureBufferImpl;

public final class TaskCallable3 implements Callable {
    public final byte kind;
    public final Object target;

    public TaskCallable3(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                CheckTask task = (CheckTask) this.target;
                Boolean result;
                try {
                    // Any exception is reported and turned into FALSE, so callers see FALSE
                    // instead of the exception.
                    result = (Boolean) task.run();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    result = Boolean.FALSE;
                }
                return result;
            }
            case 1:
                ((Runnable) this.target).run();
                return null;
            case 2: {
                JsonFileCache cache = (JsonFileCache) this.target;
                // Locking the cache serializes this read with other code that synchronizes on the
                // same cache object.
                synchronized (cache) {
                    FileInputStream stream = null;
                    try {
                        stream = cache.context.openFileInput(cache.fileName);
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String json = new String(bytes, "UTF-8");
                        // The file is read as UTF-8 JSON and handed to CachedValueParser;
                        // IOExceptions other than a missing file leave call, and the stream is
                        // closed in finally either way.
                        return CachedValueParser.parse(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException e) {
                        // A missing or malformed cache file yields no value.
                        return null;
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
            }
            case 3: {
                CrashController controller = ((CrashReporter) this.target).controller;
                ThreadGuard.checkBackgroundThread();
                FileMarker marker = controller.crashMarker;
                FileStore store = (FileStore) marker.store;
                String markerName = (String) marker.name;
                // With no marker file, a crash is still reported when an open session id exists
                // and the native component has crash data.
                if (!new File((File) store.directory, markerName).exists()) {
                    NavigableSet sessionIds = controller.reportStore.sessions.openSessionIds();
                    String currentSession = !sessionIds.isEmpty() ? (String) sessionIds.first() : null;
                    return currentSession != null && controller.nativeComponent.hasCrashData();
                }
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                }
                FileStore markerStore = (FileStore) marker.store;
                // The marker is consumed, so a later call reports a crash only through the session
                // and native checks.
                new File((File) markerStore.directory, markerName).delete();
                return true;
            }
            case 4: {
                ChannelProvider provider = (ChannelProvider) this.target;
                TaskQueue queue = (TaskQueue) provider.queue;
                Context context = (Context) provider.context;
                try {
                    // A failed SSL provider update is logged and the channel is still built.
                    SecurityProviderInstaller.install(context);
                } catch (RepairableServiceException | ServiceUnavailableException | IllegalStateException e) {
                    LogUtil.log(2, "GrpcCallProvider", "Failed to update ssl context: %s", e);
                }
                ChannelSettings settings = new ChannelSettings();
                // 262144 bytes is 256 KiB; 30000000000 ns is 30 seconds.
                settings.maxInboundMessageSize = 262144;
                settings.keepAliveTimeNanos = 30000000000L;
                // Keep-alive times at or above the threshold are treated as infinite.
                if (30000000000L >= ChannelSettings.KEEP_ALIVE_INFINITE_THRESHOLD) {
                    settings.keepAliveTimeNanos = Long.MAX_VALUE;
                }
                settings.transportFlags = android.R.raw.loaderror;
                ChannelBuilder builder = new ChannelBuilder(settings);
                builder.context = context;
                RpcChannel channel = builder.build();
                queue.enqueue(new ChannelTask(provider, (RpcChannelBase) channel, (byte) 0));
                RpcCallOptions asyncOptions = RpcCallOptions.DEFAULT.withOption(CallModeKeys.MODE, CallExecutionMode.ASYNC);
                AuthCredentials credentials = (AuthCredentials) provider.credentials;
                // Each toBuilder copy starts from the previous options, so the stored options keep
                // async mode, credentials and the queue's executor together.
                MultiValueHolder withCredentials = RpcCallOptions.toBuilder(asyncOptions);
                withCredentials.secondary = credentials;
                RpcCallOptions credentialOptions = new RpcCallOptions(withCredentials);
                QueueExecutor executor = queue.executor;
                MultiValueHolder withExecutor = RpcCallOptions.toBuilder(credentialOptions);
                withExecutor.primary = executor;
                provider.callOptions = new RpcCallOptions(withExecutor);
                LogUtil.log(1, "GrpcCallProvider", "Channel successfully reset.");
                return channel;
            }
            case 5:
                // Kind 5 adapts the boundary interface to a JsReplyProxyAdapter.
                return new JsReplyProxyAdapter((JsReplyProxyBoundaryInterface) this.target);
            case 6:
                return ((ResultProducer) this.target).produce();
            case 7: {
                MultiValueHolder settingsCall = (MultiValueHolder) ((SettingsTaskHolder) this.target).payload;
                SettingsClient client = (SettingsClient) settingsCall.tertiary;
                SettingsRequest request = (SettingsRequest) settingsCall.primary;
                String url = client.url;
                // The thread check runs before any network work.
                ThreadGuard.checkBlockingThread();
                Object result = null;
                try {
                    HashMap params = SettingsClient.buildQueryParams(request);
                    HttpGetRequest httpRequest = new HttpGetRequest(params, url);
                    httpRequest.setHeader("User-Agent", "Crashlytics Android SDK/20.1.1");
                    httpRequest.setHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
                    SettingsClient.applyHeaders(httpRequest, request);
                    String requestMessage = "Requesting settings from ".concat(url);
                    // Debug and verbose lines are logged only when the FirebaseCrashlytics tag is
                    // loggable at those levels.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }
                    String paramsMessage = "Settings query params were: " + params;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    result = client.parseResponse(httpRequest.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                }
                return result;
            }
            default:
                // Any other kind delegates to TextureBufferImpl.a on the target.
                return TextureBufferImpl.a((TextureBufferImpl) this.target);
        }
    }
}
