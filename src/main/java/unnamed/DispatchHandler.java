/*
 * Acts as one of several unrelated handlers, chosen by the byte type given at construction. The
 * type decides what value holds, and every method casts value to the class it expects. A method
 * must therefore only be called on an instance built for the matching role. The roles include a
 * scope stack for an encoder, protobuf-style field writing, event recording and refresh checks on
 * a measurement service, a per-key instance cache, a listener registry, a fetch-task starter, a
 * bridge from a finished Task to a future, and stream-event delivery.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

// unnamed.DispatchHandler
public final class DispatchHandler implements AsyncStep, ListenerBinding, SplitStrategy, ObjectConsumer, OnCompleteListener, BitmapConsumer {


	/**
	 * Selects the role: it decides what the byte-only constructor stores in value and which branch
	 * accept takes.
	 */
	public final byte type;

	/**
	 * Holds the role's payload: a container, encoder, service, registry, task or event, cast by
	 * each method to the class it needs.
	 */
	public Object value;


	public DispatchHandler(MediaSnapshot mediaSnapshot, StreamEvent event) {
		type = 10;
		value = event;
	}

	/**
	 * Only types 4, 7 and 11 get a fresh HashMap, ArrayDeque or ConcurrentHashMap here; any other
	 * type leaves value null.
	 */
	public DispatchHandler(byte type) {
		this.type = type;
		switch (type) {
			case 4: {
				value = new HashMap();
				break;
			}
			case 7: {
				value = new ArrayDeque(16);
				break;
			}
			case 11: {
				value = new ConcurrentHashMap();
				break;
			}
		}
	}

	public DispatchHandler(Object obj, byte type) {
		this.type = type;
		value = obj;
	}

	/**
	 * Setting this handler as the encoder's writer matters because writeGroup and
	 * writeMessageField pass encoder.writer to the codec, so nested messages are written back
	 * through this same handler and encoder.
	 */
	public DispatchHandler(OutputEncoder encoder) {
		type = 13;
		Charset charset = EncodingConstants.CHARSET;
		value = encoder;
		encoder.writer = this;
	}


	public JSONObject buildAudioOutputStatus(View view) {
		JSONObject call = AdSessionJsonHelper.buildRect(0, 0, 0, 0);
		UiModeManager uiModeManager = DeviceModes.uiModeManager;
		int modeType;
		byte outputState;
		// The combined test passes only when the UI mode type is 4, the television mode; in every
		// other case the status falls back to 2.
		if (uiModeManager != null && (modeType = uiModeManager.getCurrentModeType()) != 1 && modeType == 4) {
			outputState = OutputDeviceState.current;
		} else {
			outputState = 2;
		}
		if (outputState == 0) {
			throw null;
		}
		try {
			// noOutputDevice is true only when the status is 1, so the fallback of 2 reports
			// false; a JSON failure is logged and the object is returned anyway.
			call.put("noOutputDevice", outputState - 1 == 0);
			return call;
		} catch (JSONException jSONException) {
			AdSdkLog.error("Error with setting output device status", jSONException);
			return call;
		}
	}

	/**
	 * Call this once encoding is done: a scope still on the stack means an item was left open, and
	 * the error reports the stack size and the top scope.
	 */
	public void assertScopeClosed() throws IOException {
		ArrayDeque arrayDeque = (ArrayDeque) this.value;
		if (arrayDeque.isEmpty()) {
			return;
		}
		throw new IOException("data item not completed, stackSize: " + arrayDeque.size() + " scope: " + currentScope());
	}

	@Override
	public void attachCallback(ScopedComponent component) {
		ListenerRegistry registry = (ListenerRegistry) value;
		CallbackHandle handle = (CallbackHandle) component;
		// Storing the callback and starting it under the registry lock means clearListener, which
		// takes the same lock, cannot clear it between the two steps.
		synchronized (registry) {
			((ListenerRegistry) value).callback = handle;
			handle.start();
		}
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		((EventSink) value).post(3, bitmap);
	}

	public void onPostInit(IBinder iBinder) {
		synchronized (((HashMap) value)) {
			if (iBinder != null)
				iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService");
			new WearableServiceProxy();
			for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) value).entrySet()) {
				if (entry.getValue() == null) {
					try {
						// registering a listener here always fails with a NullPointerException
						if (false) {
							throw (RemoteException) null;
						}
						throw null;
					} catch (RemoteException unused) {
						Log.w("WearableClient", "onPostInitHandler: Didn't add: " + entry.getKey() + "/" + null);
					}
				} else {
					throw new ClassCastException();
				}
			}
		}
	}

	/**
	 * Must run on the scheduler's worker thread, and records nothing while the service is
	 * disabled.
	 */
	public void recordEvent(String str, Bundle bundle) {
		String uri;
		MeasurementService service = (MeasurementService) value;
		WorkerScheduler scheduler = service.scheduler;
		PersistedState state = service.state;
		MeasurementService.checkWorker(scheduler);
		scheduler.checkOnWorkerThread();
		if (!service.isDisabled()) {
			if (bundle.isEmpty()) {
				uri = null;
			} else {
				// For example, path "open" and a bundle holding a="1" build "open?a=1".
				Uri.Builder builder = new Uri.Builder();
				builder.path(str);
				for (String str2 : bundle.keySet()) {
					builder.appendQueryParameter(str2, bundle.getString(str2));
				}
				uri = builder.build().toString();
			}
			// An empty bundle leaves uri null, so the method returns and the stored URI and time
			// stay unchanged.
			if (TextUtils.isEmpty(uri)) {
				return;
			}
			MeasurementService.checkState(state);
			state.lastEventUri.set(uri);
			state.lastEventTime.set(System.currentTimeMillis());
		}
	}

	/**
	 * Returns one shared slot per cache key, and registers a cache listener only for the call that
	 * inserted the slot.
	 */
	public InstanceSlot getOrCreateInstance(SharedComponents sharedComponents, InstanceKey instanceKey) {
		ConcurrentHashMap instances = (ConcurrentHashMap) value;
		// Below API level 24 the slot is built eagerly. putIfAbsent hands back the earlier slot
		// when another caller got there first, and the new slot is then discarded.
		if (Build.VERSION.SDK_INT < 24) {
			ConfigFetcher fetcher = new ConfigFetcher(sharedComponents, instanceKey);
			InstanceSlot slot = new InstanceSlot(fetcher);
			InstanceSlot existing = (InstanceSlot) instances.putIfAbsent(fetcher.cacheKey, slot);
			if (existing == null) {
				ContextObservers.register(sharedComponents.appContext, new InstanceCacheListener(this));
				return slot;
			}
			return existing;
		} else {
			FlagHolder created = new FlagHolder((byte) 13);
			created.flag = false;
			Context context = sharedComponents.appContext;
			String cacheKey = instanceKey.cacheKey;
			// The key is computed once from the app context and memoized on instanceKey, so later
			// calls skip keyFunction.
			if (cacheKey == null) {
				cacheKey = (String) instanceKey.keyFunction.apply(context);
				instanceKey.cacheKey = cacheKey;
			}
			InstanceSlot slot = (InstanceSlot) instances.computeIfAbsent(cacheKey, new InstanceFactory(sharedComponents, instanceKey, created));
			// The flag holder is passed to the factory, and the listener is registered only when
			// the flag comes back true.
			if (created.flag) {
				ContextObservers.register(sharedComponents.appContext, new InstanceCacheListener(this));
			}
			return slot;
		}
	}

	public boolean shouldRefresh() {
		if (hasPendingData()) {
			long currentTimeMillis = System.currentTimeMillis();
			MeasurementService.checkState(((MeasurementService) value).state);
			// For example, a last event at 1000 ms, a current time of 5000 ms and an interval of
			// 3000 ms give 4000 > 3000, so the method returns true; an equal gap returns false.
			if (currentTimeMillis - ((MeasurementService) value).state.lastEventTime.get() > ((MeasurementService) value).config.getLong(null, ConfigFlags.REFRESH_INTERVAL)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For example, with j = 5 a top scope of -1 throws, while a top scope of 7 returns quietly; an
	 * empty stack reads as 0.
	 */
	public void checkScope(long j) throws IOException {
		long currentScope = currentScope();
		if (currentScope != j) {
			// only the sentinel scopes -1 and -2 are reported
			if (currentScope != -1 && currentScope != -2) {
				return;
			}
			throw new IOException("expected non-string scope or scope " + j + " but found " + currentScope);
		}
	}

	public boolean hasPendingData() {
		MeasurementService.checkState(((MeasurementService) value).state);
		// A stored time of 0 or less counts as no recorded event, which also keeps shouldRefresh
		// false.
		return ((MeasurementService) value).state.lastEventTime.get() > 0;
	}

	public long currentScope() {
		ArrayDeque arrayDeque = (ArrayDeque) value;
		if (arrayDeque.isEmpty()) {
			return 0;
		}
		// peek reads the head of the deque; the cast requires that every element is a Long.
		return ((Long) arrayDeque.peek()).longValue();
	}

	public void writeGroup(int i, Object obj, TypedCodec codec) throws EncodingException {
		EncodableMessage message = (EncodableMessage) obj;
		OutputEncoder encoder = (OutputEncoder) value;
		// Wire types 3 and 4 are the protobuf start-group and end-group tags, and they bracket the
		// nested message under the same field number.
		encoder.writeTag(i, 3);
		codec.writeTo(message, encoder.writer);
		encoder.writeTag(i, 4);
	}

	@Override
	public Iterator splitIterator(TextSplitter splitter, CharSequence charSequence) {
		return new SeparatorIterator(charSequence, (SeparatorMatcher) value, (byte) 0);
	}

	@Override
	public ExecutableFuture execute(AdConfig adConfig) {
		ExecutableFuture result;
		RemoteUrlFetchTask task = (RemoteUrlFetchTask) value;
		// All checks and updates happen under the task lock, so concurrent callers see one
		// consistent mode and started flag.
		synchronized (task.lock) {
			int mode = task.mode;
			// Modes other than 1 and 2 fail at once with FetchError(2). A task that has already
			// started returns its existing future, so repeated calls share one result.
			if (mode != 1 && mode != 2) {
				result = FutureUtils.failedFuture(new FetchError(2));
			} else if (task.started) {
				result = task.future;
			} else {
				task.mode = 2;
				task.started = true;
				task.config = adConfig;
				task.timer.start();
				// The listener is attached before the future is returned, so completion runs
				// FetchRunnable on the callback executor.
				task.future.addListener(new FetchRunnable(task, (byte) 0), ExecutorPools.callbackExecutor);
				result = task.future;
			}
		}
		return result;
	}

	public void writeMessageField(int i, Object obj, TypedCodec codec) throws EncodingException {
		EncodableMessage message = (EncodableMessage) obj;
		OutputEncoder encoder = (OutputEncoder) value;
		encoder.writeUInt32((i << 3) | 2);
		encoder.writeUInt32(message.serializedSize(codec));
		codec.writeTo(message, encoder.writer);
	}

	@Override
	public void onComplete(Task task) {
		p3 future = (TaskFuture) value;
		// A cancelled task cancels the future without interrupting it. On success the result goes
		// to m; on failure the exception goes to n. A failure with no exception goes to
		// StateChecks.unexpectedState.
		if (task.isCanceled()) {
			future.cancel(false);
		} else if (task.isSuccessful()) {
			future.m(task.getResult());
		} else {
			Exception exception = task.getException();
			if (exception != null) {
				future.n(exception);
			} else {
				StateChecks.unexpectedState();
			}
		}
	}

	@Override
	public void clearListener() {
		synchronized ((ListenerRegistry) value) {
			((ListenerRegistry) value).callback = null;
		}
	}

	@Override
	public void accept(Object obj) {
		// Type 8 sends a ListenerEvent to the dispatcher at its own index. Any other type treats
		// value as a StreamEvent, which matches what the type-10 constructor stores.
		switch (type) {
			case 8: {
				MessageDispatcher dispatcher = (MessageDispatcher) obj;
				int flags = PlayerFlags.DEFAULT_FLAGS;
				boolean playWhenReady = ((PlaybackSnapshot) value).playWhenReady;
				dispatcher.send(dispatcher.index(), 5, new ListenerEvent((byte) 11));
				break;
			}
			default: {
				StreamListener listener = (StreamListener) obj;
				StreamEvent event = (StreamEvent) value;
				listener.onStreamEvent(event);
				int kind = event.kind;
			}
		}
	}
}
