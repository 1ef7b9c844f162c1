/*
 * Acts as one adapter class that stands in for many unrelated callback and provider interfaces.
 * Each constructor records a type byte and a target object, and the interface methods cast target
 * to the kind of object they expect. Methods that serve more than one owner switch on type to
 * choose the branch. Because target is cast without checks, a method called on a holder built for
 * a different role throws ClassCastException. The static helpers cover lazily cached
 * picture-in-picture preference holders and JSON encoding of analytics events.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.MediaPage;
import org.telegram.ui.MediaPagerActivity;

public final class MultiTypeHolder2 implements ValueCallback2, AdLoadCallback, VideoPipDelegate, ErrorReporter3, MessageActionListener, ViewStateListener, SwipeListener, TrimDelegate, ClipContentHolder, PointerListener, SelectionListener, ValueProvider2, SuccessContinuation, ResultProducer, PanelAnimationListener, ValueCallback4, PluginContract, BoundsHost {
    /**
     * Fallback factory used by the byte constructor's default branch when the reflective protobuf
     * lookup fails.
     */
    public static final FactoryHolder defaultFactory = new FactoryHolder((byte) 1);
    /**
     * Created lazily by getPipHelper, one per mode. The preference name uses the display size at
     * first creation, and the instance is reused afterwards.
     */
    public static MultiTypeHolder2 floatingInstance;
    public static MultiTypeHolder2 roundInstance;
    /**
     * The delegate each method works on. Its runtime class depends on the constructor used, or on
     * a later registerEventReceiver call.
     */
    public Object target;
    /**
     * Chooses the branch in methods that switch on it. For example, 4 means a media pager in
     * removeMessageViews, and 29 gives the execution(...) form in toString.
     */
    public final byte type;

    /**
     * Sets only the type; the boolean is ignored and target stays null until assigned, for example
     * by registerEventReceiver.
     */
    public MultiTypeHolder2(byte b, boolean z) {
        this.type = b;
    }

    /**
     * Type 20 builds an asynchronous Handler on the main looper; every other byte builds a
     * composite message-info factory.
     */
    public MultiTypeHolder2(byte b) {
        this.type = b;
        switch (b) {
            case 20:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = null;
                // On API 28 and up a helper creates the handler. Below that, the three-argument
                // Handler constructor is reached by reflection, with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AndroidCheck.newAsyncLooperHandler(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e2) {
                        Throwable cause = e2.getCause();
                        if (!(cause instanceof RuntimeException)) {
                            if (!(cause instanceof Error)) {
                                ErrorUtils.rethrow(cause);
                                throw null;
                            }
                            throw ((Error) cause);
                        }
                        throw ((RuntimeException) cause);
                    }
                }
                this.target = handler;
                return;
            default:
                InfoFactory factory = defaultFactory;
                // Looks up protobuf's descriptor-based factory by reflection. Any failure, such as
                // the class being absent, leaves defaultFactory in place.
                try {
                    factory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception ignored) {
                }
                // The composite holds generatedFactory first, followed by the looked-up or default
                // factory.
                InfoFactory[] factories = {FactoryHolder.generatedFactory, factory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = EncodingConstants.charset;
                this.target = compositeFactory;
                return;
        }
    }

    /**
     * Type 24. The target is the private-mode SharedPreferences file whose name
     * MathUtils2.concatWithNumbers builds from the prefix and the two numbers.
     */
    public MultiTypeHolder2(String str, int i, int i2) {
        this.type = (byte) 24;
        this.target = ApplicationLoader.applicationContext.getSharedPreferences(MathUtils2.concatWithNumbers(i, i2, str, "_"), 0);
    }

    public MultiTypeHolder2(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    public MultiTypeHolder2(RequestContext requestContext) {
        this.type = (byte) 7;
        Preconditions2.checkNotNull(requestContext);
        this.target = requestContext;
    }

    /**
     * Type 15. The back-link lets writeMessage pass this holder to nested message writers through
     * byteOutput.wrapper.
     */
    public MultiTypeHolder2(ByteOutput nestedOutputStream) {
        this.type = (byte) 15;
        Charset charset = EncodingConstants.charset;
        this.target = nestedOutputStream;
        nestedOutputStream.wrapper = this;
    }

    /**
     * Type 28. Chooses the content-info implementation by platform level: API 25 and up, or the
     * generic TypedHolder tagged 16 below that.
     */
    public MultiTypeHolder2(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = (byte) 28;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.target = new TypedHolder(uri, clipDescription, uri2, (byte) 16);
        }
    }

    /**
     * Type 0. Fills a fresh HashMap from the delegates of the given SourceHolder2 set.
     */
    public MultiTypeHolder2(Set set) {
        this.type = (byte) 0;
        this.target = new HashMap<>();
        for (SourceHolder2 sourceHolder2 : (Set<SourceHolder2>) set) {
            HashMap map = (HashMap) this.target;
            map.put(SourceType.class, sourceHolder2.delegate);
        }
    }

    /**
     * true returns the round holder and false the floating one. Each is built on the first request
     * for its mode; for example, on a 1080x2400 display, getPipHelper(true) keys its preferences
     * on "pip_round_", 1080 and 2400.
     */
    public static MultiTypeHolder2 getPipHelper(boolean z) {
        MultiTypeHolder2 multiTypeHolder2;
        if (z) {
            if (roundInstance == null) {
                roundInstance = new MultiTypeHolder2("pip_round_", AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
            }
            multiTypeHolder2 = roundInstance;
        } else {
            if (floatingInstance == null) {
                floatingInstance = new MultiTypeHolder2("pip_floating_", AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
            }
            multiTypeHolder2 = floatingInstance;
        }
        return multiTypeHolder2;
    }

    private final void ignoreMessage(MessageObject messageObject) {
    }

    /**
     * Produces an object with "name" set to the event name and "parameters" holding every bundle
     * key and value. For example, event "login" with method=sms gives name login and parameters
     * {method: sms}. JSONException propagates when put rejects a value, such as a NaN double.
     */
    public static String bundleToJson(String str, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Clears the AdsManager preload flag, as onCancel and setCallback also do.
     */
    @Override
    public final void resetIdleFlag() {
        ((AdsManager) this.target).preloadRequested = false;
    }

    /**
     * Encodes the message as a protobuf group: a start-group tag (wire type 3) and an end-group
     * tag (wire type 4), both with the same field number, around the nested bytes.
     */
    public final void writeMessage(int i, Object obj, MessageWriter writer) throws IOException {
        ByteOutput byteOutput = (ByteOutput) this.target;
        BaseMessage message = (BaseMessage) obj;
        byteOutput.writeTag(i, 3);
        writer.writeTo(message, byteOutput.wrapper);
        byteOutput.writeTag(i, 4);
    }

    @Override
    public final void onResume() {
    }

    /**
     * For type 4 this only hides the selector of the first pager page, when that page exists.
     * Other types treat target as a chat fragment.
     */
    @Override
    public final void removeMessageViews(MessageObject messageObject) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 4:
                MediaPage page = ((MediaPagerActivity) obj).pages[0];
                if (page != null) {
                    page.listView.hideSelector(true);
                    return;
                }
                return;
            default:
                ChatFragment3 chatFragment3 = (ChatFragment3) obj;
                chatFragment3.chatListView.hideSelector(true);
                chatFragment3.chatListView.stopScroll();
                // Only the message currently playing loses its video container. The three video
                // references are nulled so later calls see no attached video.
                if (MediaController.getInstance().isPlayingMessage(messageObject)) {
                    chatFragment3.contentView.removeView(chatFragment3.videoContainer);
                    chatFragment3.videoContainer = null;
                    chatFragment3.videoTextureView = null;
                    chatFragment3.videoAspectFrame = null;
                }
                // Only children attached to the list are visited; cells that are off screen are
                // not touched.
                for (int i = 0; i < chatFragment3.chatListView.getChildCount(); i++) {
                    if (chatFragment3.chatListView.getChildAt(i) instanceof MessageCell) {
                        MessageCell messageCell = (MessageCell) chatFragment3.chatListView.getChildAt(i);
                        if (messageCell.getMessageObject() != null && messageCell.getMessageObject().getId() == messageObject.getId()) {
                            messageCell.getPhotoImage().setVisible(false, true);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onPause() {
    }

    /**
     * Shows a fixed string resource, clears the pending token, logs the result message, and then
     * ends the check on the UserConfig target.
     */
    @Override
    public final void onPurchaseCheckSuccess(String str) {
        Toast.makeText(ApplicationLoader.applicationContext, 2131754252, 0).show();
        UserConfig.setPendingToken(null);
        HashMap hashMap = new HashMap<>();
        hashMap.put("message", str);
        AndroidUtilities.logEvent(hashMap, "onCheckUserPurchasesSuccess");
        ((UserConfig) this.target).endCheck();
    }

    /**
     * Only the first float is used; the index, the second float and the page state are ignored.
     */
    @Override
    public final void onOffsetChanged(int i, float f, float f2, PageState pageState) {
        ((ChatEditHost) this.target).setOffset(f);
    }

    /**
     * Always resets the container's layer type. It hides the container only when the transition
     * ends fully closed (f == 0) and keepVisible is false, and on ZTE devices at API 28 or lower
     * it also stops the input from taking focus on touch. The heavy-operation notification is
     * posted in every case.
     */
    @Override
    public final void onTransitionEnd(float f, int i) {
        ChatEditHost chatEditHost = (ChatEditHost) this.target;
        chatEditHost.containerView.setLayerType(0, null);
        if (f == 0.0f && !chatEditHost.keepVisible) {
            chatEditHost.containerView.setVisibility(4);
            if (Build.MODEL.toLowerCase().startsWith("zte") && Build.VERSION.SDK_INT <= 28) {
                chatEditHost.inputView.setFocusableInTouchMode(false);
            }
        }
        NotificationCenter.getInstance().post(NotificationCenter.heavyOperationId, 512);
    }

    @Override
    public final boolean canSelect(SelectionItem selectionItem) {
        return false;
    }

    @Override
    public final void clearSelection() {
    }

    @Override
    public final boolean isSelecting() {
        return false;
    }

    /**
     * Type 2 applies the chosen values to the AI compose sheet and closes it. Otherwise the values
     * are stored on the panel before the delegate check, so they persist even when nothing is
     * forwarded.
     */
    @Override
    public final void onSelectionChanged(int i, int i2, boolean z) {
        switch (this.type) {
            case 2:
                AiComposeSheet aiComposeSheet = (AiComposeSheet) this.target;
                aiComposeSheet.applyResult(i, i2, z);
                aiComposeSheet.dismiss();
                return;
            default:
                AnimatedPanel animatedPanel = (AnimatedPanel) this.target;
                ArrayList arrayList = animatedPanel.selectedIds;
                animatedPanel.resultValue = i;
                animatedPanel.resultFlags = i2;
                animatedPanel.awaitingResult = false;
                if (animatedPanel.delegate == null || arrayList.isEmpty()) {
                    return;
                }
                // Each selected id becomes a DialogKey with a second part of 0. For example, ids
                // [10, 20] become (10,0) and (20,0), which are forwarded with the comment text.
                ArrayList arrayList2 = new ArrayList<>();
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    arrayList2.add(DialogKey.of(((Long) animatedPanel.selectedIds.get(i3)).longValue(), 0L));
                }
                animatedPanel.delegate.didSelectDialogs(animatedPanel, arrayList2, animatedPanel.commentView.getFieldText(), false, z, i, i2, null);
                return;
        }
    }

    @Override
    public final void onUpdate(NativeAdHolder nativeAdHolder) {
    }

    @Override
    public final void setPillHidden(boolean z) {
        ((VoiceLiveOverlay) this.target).setEditPillHidden(z);
    }

    /**
     * The suspended marker is returned as-is so the caller suspends; any other result of collect
     * is reported as Unit.
     */
    @Override
    public final Object produce(SuspendAction suspendAction, ContinuationParent continuationParent) {
        Object c = ((Interpreter) this.target).collect(new CollectorWrapper(suspendAction, (byte) 0), continuationParent);
        return c == CoroutineState.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
    }

    @Override
    public final void onHidden() {
    }

    /**
     * Replaces whatever target held before. The debug line is written only when DEBUG logging
     * (level 3) is enabled for the tag.
     */
    @Override
    public final void registerEventReceiver(BreadcrumbReceiver receiver) {
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * The reaction fragment is presented before the preview is dismissed.
     */
    @Override
    public final void select(MessageObject messageObject) {
        PreviewHost previewHost = (PreviewHost) this.target;
        previewHost.parentFragment.presentFragment(ReactionHeaderHolder.create(previewHost.account, messageObject));
        previewHost.dismiss();
    }

    /**
     * Type 22 returns the package name of the context inside the ActionDelegate. A null name is
     * reported through nullResult, and null is returned if that call returns. Every other type
     * wraps the held CacheSource in a new CacheHolder on each call.
     */
    @Override
    public final Object get() {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 22:
                String packageName = ((Context) ((ActionDelegate) obj).target).getPackageName();
                if (packageName == null) {
                    TaggedAdapter.nullResult("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                CacheSource source = (CacheSource) ((ObjectHolder) obj).value;
                return new CacheHolder(source);
        }
    }

    /**
     * A NaN west edge means include() was never called, so building fails the state check.
     * Otherwise the bounds run from (south, west) to (north, east).
     */
    public final CameraBounds buildBounds() {
        BoundsBuilder builder = (BoundsBuilder) this.target;
        Preconditions2.checkState("no included points", !Double.isNaN(builder.west));
        LatLngBounds bounds = new LatLngBounds(new LatLng(builder.south, builder.west), new LatLng(builder.north, builder.east));
        CameraBounds cameraBounds = new CameraBounds();
        cameraBounds.bounds = bounds;
        return cameraBounds;
    }

    /**
     * Errors containing "missing_fields_for_google_check", "not_purchased" or "refunded" clear the
     * stored purchase without a toast. For example, "refunded by store" clears it, while any other
     * text is shown to the user. The check is ended before either outcome.
     */
    @Override
    public final void onPurchaseCheckFailure(String str) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("error", str);
        AndroidUtilities.logEvent(hashMap, "onCheckUserPurchasesFailure");
        ((UserConfig) this.target).endCheck();
        if (!str.contains("missing_fields_for_google_check") && !str.contains("not_purchased") && !str.contains("refunded")) {
            Toast.makeText(ApplicationLoader.applicationContext, str, 0).show();
        } else {
            ((UserConfig) this.target).clearPurchase();
        }
    }

    @Override
    public final void onSwipe(float f, float f2, int i, View view) {
        AnimatingPanel animatingPanel = (AnimatingPanel) this.target;
        HashSet hashSet = animatingPanel.selectedIds;
        // A tap on a grouped message (groupedId not -1) toggles that group id. For example,
        // tapping group 42 adds it, a second tap removes it, and each time the selection, header
        // and adapter refresh. Any other view, or a message with no group, falls through to
        // onItemTapped.
        if (view instanceof MessageFragment) {
            MessageObject messageObject = ((MessageFragment) view).getMessageObject();
            if (messageObject != null && messageObject.groupedId != -1L) {
                if (hashSet.contains(Long.valueOf(messageObject.groupedId))) {
                    hashSet.remove(Long.valueOf(messageObject.groupedId));
                } else {
                    hashSet.add(Long.valueOf(messageObject.groupedId));
                }
                animatingPanel.updateSelection(true);
                animatingPanel.updateHeader();
                animatingPanel.adapter.refresh();
                return;
            }
        }
        animatingPanel.onItemTapped(view, f, f2);
    }

    /**
     * The target must be a parameterized type whose first argument is a Class. For example,
     * EnumSet<TimeUnit> yields an empty EnumSet of TimeUnit; a raw, wildcard or type-variable
     * argument goes to failInvalid.
     */
    @Override
    public final Object provide() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            TaggedAdapter.failInvalid(type, "Invalid EnumSet type: ");
            return null;
        }
        TaggedAdapter.failInvalid(type, "Invalid EnumSet type: ");
        return null;
    }

    /**
     * The previous native ad is destroyed before it is replaced. The attempt time is then recorded
     * and the loader's listener is detached.
     */
    @Override
    public final void setCallback(NativeAdHolder nativeAdHolder) {
        AdsManager adsManager = (AdsManager) this.target;
        adsManager.preloadRequested = false;
        NativeAdHolder previousHolder = adsManager.nativeAdHolder;
        if (previousHolder != null) {
            previousHolder.destroy();
        }
        adsManager.nativeAdHolder = nativeAdHolder;
        adsManager.lastAttemptTime = System.currentTimeMillis();
        adsManager.nativeLoader.listener = null;
    }

    @Override
    public final void onItemClick(MessageObject messageObject, View view, int i) {
    }

    @Override
    public final void setBounds(RectF rectF) {
        ((VoiceLiveOverlay) this.target).updateBounds(rectF);
    }

    public final ClipDescription getClipDescription() {
        return ((ContentInfoSource) this.target).getDescription();
    }

    /**
     * Type 4 has no texture view; other types return the chat fragment's current video texture,
     * which is null after removeMessageViews detached it.
     */
    @Override
    public final TextureView getTextureView() {
        switch (this.type) {
            case 4:
                return null;
            default:
                return ((ChatFragment3) this.target).videoTextureView;
        }
    }

    /**
     * Events are dropped when no receiver is registered. Otherwise the JSON gets the "$A$:" prefix
     * and is timestamped in milliseconds since core.startTime, then submitted to the Crashlytics
     * worker. A serialization failure is logged and the event is dropped.
     */
    @Override
    public final void onEvent(String str, Bundle bundle) {
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.target;
        if (receiver != null) {
            try {
                String str2 = "$A$:" + bundleToJson(str, bundle);
                CrashCore core = receiver.core;
                long currentTimeMillis = System.currentTimeMillis() - core.startTime;
                CrashlyticsWorker worker = (CrashlyticsWorker) core.workers.worker;
                worker.submit(new BreadcrumbTask(core, currentTimeMillis, str2));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final View getView() {
        return (VoiceLiveOverlay) this.target;
    }

    @Override
    public final void onMove(View view, float f, float f2) {
    }

    @Override
    public final void onCancel() {
        ((AdsManager) this.target).preloadRequested = false;
    }

    /**
     * Type 4 and a null message do nothing. For the message being played, the matching visible
     * cell's animation is stopped and its still bitmap is overwritten with the current video
     * frame, and the video views are then re-attached.
     */
    @Override
    public final void refreshMessage(MessageObject messageObject) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 4:
                return;
            default:
                if (messageObject != null) {
                    if (MediaController.getInstance().isPlayingMessage(messageObject)) {
                        for (int i = 0; i < ((ChatFragment3) obj).chatListView.getChildCount(); i++) {
                            if (((ChatFragment3) obj).chatListView.getChildAt(i) instanceof MessageCell) {
                                MessageCell messageCell = (MessageCell) ((ChatFragment3) obj).chatListView.getChildAt(i);
                                if (messageCell.getMessageObject() != null && messageCell.getMessageObject().getId() == messageObject.getId()) {
                                    ImageReceiver animation = messageCell.getPhotoImage().getAnimation();
                                    if (animation.isRunning) {
                                        animation.stop();
                                    }
                                    Bitmap bitmap = animation.getCurrentBitmap();
                                    if (bitmap != null) {
                                        try {
                                            Animator2 animator2 = ((ChatFragment3) obj).animator;
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            TextureHolder textureHolder = animator2.textureHolder;
                                            // TextureView.getBitmap(width, height) scales the
                                            // frame to the cell bitmap's size, so drawing it at
                                            // 0,0 covers the whole bitmap. Any Throwable from the
                                            // copy is logged and the loop continues.
                                            Bitmap frame = textureHolder == null ? null : ((TextureView) textureHolder.textureView).getBitmap(width, height);
                                            // Copy the current video frame into the cell's still image
                                            new Canvas(bitmap).drawBitmap(frame, 0.0f, 0.0f, null);
                                            frame.recycle();
                                        } catch (Throwable th) {
                                            Logger2.logException(th);
                                        }
                                    }
                                }
                            }
                        }
                        ((ChatFragment3) obj).updateVideoState(true);
                        MediaController controller = MediaController.getInstance();
                        ChatFragment3 chatFragment3 = (ChatFragment3) obj;
                        controller.attachVideoViews(chatFragment3.videoTextureView, chatFragment3.videoAspectFrame, chatFragment3.videoContainer, true);
                    }
                    ((ChatFragment3) obj).chatListView.invalidate();
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean canDrag(View view) {
        return false;
    }

    /**
     * Null settings only log a warning. Otherwise cached reports are processed before they are
     * sent on the worker, and unsentReportsHandled is then completed. Both paths return an
     * already-completed task.
     */
    @Override
    public final Task then(Object obj) {
        AppSettings settings = (AppSettings) obj;
        MultiRoleAdapter multiRoleAdapter = (MultiRoleAdapter) this.target;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashController controller = (CrashController) multiRoleAdapter.secondary;
        ReportFilter filter = CrashController.reportFilter;
        controller.processCachedReports();
        controller.reportManager.sendReports(null, (CrashlyticsWorker) controller.workers.worker);
        controller.unsentReportsHandled.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Type 29 renders as "execution(" plus the member's signature plus ")"; every other type uses
     * Object.toString.
     */
    @Override
    public final String toString() {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 29:
                SignatureFormat format = SignatureFormat.LONG;
                return new StringBuffer("execution(").append(((MemberDescriptor) obj).toSignatureString()).append(")").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Latitude just widens through min and max. The first point sets both longitude edges, and
     * returning this allows chained include calls.
     */
    public final MultiTypeHolder2 include(GeoPoint point) {
        BoundsBuilder builder = (BoundsBuilder) this.target;
        LatLng latLng = new LatLng(point.latitude, point.longitude);
        double south = builder.south;
        double latitude = latLng.latitude;
        builder.south = Math.min(south, latitude);
        builder.north = Math.max(builder.north, latitude);
        boolean noLongitude = Double.isNaN(builder.west);
        double longitude = latLng.longitude;
        if (noLongitude) {
            builder.west = longitude;
            builder.east = longitude;
            return this;
        }
        double west = builder.west;
        double east = builder.east;
        // Outside the current longitude range: extend whichever edge is closer
        if (west <= east ? !(west <= longitude) || !(longitude <= east) : !(west <= longitude) && !(longitude <= east)) {
            // Compares the distance needed to move each edge, taken modulo 360. For example, with
            // west=10, east=20 and lon=25, the distances are 345 and 5, so east becomes 25. With
            // west=170, east=-170 and lon=0, both are 170, so the tie goes to east.
            if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                builder.west = longitude;
                return this;
            }
            builder.east = longitude;
        }
        return this;
    }

    /**
     * The record view is always redrawn. When z is false, the transcription duration is set to
     * round(max(1, (end - start) * duration)); for example, 10.0 * (0.5 - 0.2) gives 3. The
     * pending update is cancelled and then posted again 300 ms later, so only one stays queued.
     */
    public final void updateRecordButton(boolean z) {
        ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView) this.target;
        AdPositionChangedEvent boost = chatActivityEnterView.pendingUpdate;
        View view = chatActivityEnterView.recordView;
        if (view != null) {
            view.invalidate();
        }
        if (!z) {
            TranscriptionBar transcriptionBar = chatActivityEnterView.transcriptionBar;
            if (transcriptionBar != null) {
                AudioTrimView audioTrimView = chatActivityEnterView.audioTrimView;
                float f = audioTrimView.duration;
                float f2 = audioTrimView.end;
                transcriptionBar.setDuration(Math.round(Math.max(1.0f, (f2 - audioTrimView.start) * f)));
            }
            AndroidUtilities.cancelRunOnUIThread(boost);
            AndroidUtilities.runOnUIThread(boost, 300L);
        }
    }

    /**
     * Any pending reset is cancelled first and posted again 2000 ms later at the end. The icon
     * changes only for the state pairs (old,new) = (0,1), (1,2), (2,1) and (1,3); only (1,2) and
     * (2,1) animate. For any other pair, or with no context, viewModel.iconState keeps its old
     * value.
     */
    @Override
    public final void onValue(Object obj) {
        Integer num = (Integer) obj;
        FingerprintSheet fingerprintSheet = (FingerprintSheet) this.target;
        Handler handler = fingerprintSheet.handler;
        StateResetTask resetTask = fingerprintSheet.resetTask;
        handler.removeCallbacks(resetTask);
        if (fingerprintSheet.iconView != null) {
            int intValue = fingerprintSheet.viewModel.iconState;
            int intValue2 = num.intValue();
            Context m = fingerprintSheet.getHostContext();
            Drawable drawable = null;
            if (m == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
                if (intValue != 0 || intValue2 != 1) {
                    if (intValue == 1 && intValue2 == 2) {
                        drawable = m.getDrawable(2131231277);
                    } else if ((intValue == 2 && intValue2 == 1) || (intValue == 1 && intValue2 == 3)) {
                        drawable = m.getDrawable(2131231278);
                    }
                } else {
                    drawable = m.getDrawable(2131231278);
                }
            }
            if (drawable != null) {
                fingerprintSheet.iconView.setImageDrawable(drawable);
                if (intValue != 0 || intValue2 != 1) {
                    if (intValue == 1 && intValue2 == 2) {
                        DrawableAnimator.start(drawable);
                    } else if (intValue == 2 && intValue2 == 1) {
                        DrawableAnimator.start(drawable);
                    }
                }
                fingerprintSheet.viewModel.iconState = intValue2;
            }
        }
        Integer num3 = num;
        TextView textView = fingerprintSheet.helpTextView;
        if (textView != null) {
            // The help text uses the error color only for the new value 2, and the normal color
            // for every other value.
            textView.setTextColor(num3.intValue() == 2 ? fingerprintSheet.errorColor : fingerprintSheet.normalColor);
        }
        handler.postDelayed(resetTask, 2000L);
    }
}
