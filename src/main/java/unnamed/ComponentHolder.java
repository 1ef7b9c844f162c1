/*
 * Bundles many unrelated roles into one class, chosen by the kind byte that each constructor sets,
 * with six untyped slots whose meaning depends on that role. The roles include a bitmap-shader
 * painter, animation cancelling, node-entry mapping, playback period matching, ad loading and
 * tracking, Firebase request bundles and sign-up, AES/HMAC parameter builders, a binder-backed
 * cache client, location polling and per-target change tracking. Every method casts the slots to
 * the types its role expects, so a method only works on an instance built by the matching
 * constructor. Some roles depend on call order: initialize before startCache, callCacheService,
 * then release, all locked on third; and setBounds or setTransform both drive the shader matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

/**
 * The implemented interfaces belong to different roles. Calling an interface method on an instance
 * of another kind ends in a ClassCastException or NullPointerException when the method casts its
 * slots.
 */
public class ComponentHolder implements ComponentFactory, Observable, Lifecycle, AdLoaderStage, ComponentSupplier {
    // Selects which of the merged roles this instance plays; the meaning of the six slots depends on it.
    public final byte kind;
    /**
     * The six slots carry no fixed type. Each constructor fills them for its kind, and the methods
     * of that role cast them back. A slot left unset stays null.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Sets up the slots for the kinds that own their objects. Kind 3 builds a painter around a 30
     * by 40 bitmap. Kind 4 creates four rectangles. Kind 6 sets up node mapping. Kind 14 holds
     * animator and value lists. Kind 19 is the cache client. Kind 24 is an AES builder that starts
     * empty. Kind 29 is an HMAC builder. Every other kind gets the drawable-id tables that
     * getTintList reads.
     */
    public ComponentHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                {
                    // The paint's shader is this bitmap, so anything drawn with first shows the
                    // bitmap content, placed by the matrix in sixth.
                    Paint paint = new Paint(1);
                    this.first = paint;
                    this.fourth = new RectF();
                    this.sixth = new Matrix();
                    Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
                    this.third = bitmap;
                    this.second = new Canvas(bitmap);
                    Shader.TileMode mode;
                    // CLAMP on both axes repeats the edge pixels outside the bitmap instead of
                    // tiling it.
                    BitmapShader shader = new BitmapShader(bitmap, mode = Shader.TileMode.CLAMP, mode);
                    this.fifth = shader;
                    paint.setShader(shader);
                    // updateShaderMatrix reads third, fourth, fifth and sixth, so it can only run
                    // after all four are assigned. With the empty RectF here, the width of 0
                    // divided by 30 gives a scale of 0, and nothing shows until setBounds sets a
                    // real rectangle.
                    updateShaderMatrix();
                    return;
                }
            case 4:
                this.first = new RectF();
                this.second = new RectF();
                this.third = new RectF();
                this.fourth = new RectF();
                return;
            case 6:
                this.first = new NodeRegistry((byte) 21);
                // Starts as an empty identity map, so the first updateSource finds no entries to
                // reuse and creates all of them fresh.
                this.third = new IdentityHashMap<>();
                this.fourth = new ArrayList<>();
                this.fifth = new ArrayList<>();
                return;
            case 14:
                // first, second and third hold running ValueAnimators. fourth, fifth and sixth
                // hold the matching Float values at the same indices, as cancelAnimations expects.
                this.first = new ArrayList<>();
                this.second = new ArrayList<>();
                this.third = new ArrayList<>();
                this.fourth = new ArrayList<>();
                this.fifth = new ArrayList<>();
                this.sixth = new ArrayList<>();
                return;
            case 19:
                this.first = null;
                // third is a plain lock object. initialize, startCache, callCacheService and
                // release all synchronize on it before they touch fourth (the client), fifth (the
                // context) or sixth (the service).
                this.second = new CacheConnectionCallback(this, (byte) 17);
                this.third = new Object();
                return;
            case 24:
                return;
            case 29:
                this.first = null;
                this.second = null;
                this.third = null;
                this.fourth = null;
                this.fifth = null;
                // buildHmacParams does not check sixth, so this default variant is what it passes
                // on unless something replaces it.
                this.sixth = AeadVariant.DEFAULT;
                return;
            default:
                // These are id sets for getTintList. It tests second, fifth and sixth with
                // contains to choose a shared colour list for every id in a group.
                this.first = new int[]{2131230865, 2131230863, 2131230789};
                this.second = new int[]{2131230813, 2131230848, 2131230820, 2131230815, 2131230816, 2131230819, 2131230818};
                this.third = new int[]{2131230862, 2131230864, 2131230806, 2131230858, 2131230859, 2131230860, 2131230861};
                this.fourth = new int[]{2131230838, 2131230804, 2131230837};
                this.fifth = new int[]{2131230856, 2131230866};
                this.sixth = new int[]{2131230792, 2131230798, 2131230793, 2131230799};
                return;
        }
    }

    /**
     * Reads the function name from a flag and builds a JSON object from the six slots. putOpt
     * leaves out any slot that is null. The result is a call expression: a function name f with
     * objectId 7 gives f("h5adsEvent",{"objectId":7});.
     */
    public static String buildH5AdsEventScript(ComponentHolder event) {
        Flag flag = Flags.H5_ADS_EVENT_FUNCTION;
        String function = (String) FlagConfig.INSTANCE.store.read(flag);
        JSONObject object = new JSONObject();
        try {
            object.putOpt("objectId", (Long) event.first);
            object.put("eventCategory", (String) event.second);
            object.putOpt("event", (String) event.third);
            object.putOpt("errorCode", (Integer) event.fourth);
            object.putOpt("rewardType", (String) event.fifth);
            object.putOpt("rewardAmount", (Integer) event.sixth);
        } catch (JSONException e) {
            AdsLog.warn("Could not convert parameters to JSON.");
        }
        return StringUtil.concat(function, "(\"h5adsEvent\",", object.toString(), ");");
    }

    /**
     * Takes the same lock as startCache and callCacheService. A disconnect can then never
     * interleave with a connect or an in-flight transaction.
     */
    public static void release(ComponentHolder componentHolder) {
        synchronized (componentHolder.third) {
            ServiceClient client = (CacheServiceClient) componentHolder.fourth;
            if (client != null) {
                boolean connected = client.isConnected();
                ServiceClient sameClient = (CacheServiceClient) componentHolder.fourth;
                // Disconnects only a client that is connected or still connecting. An idle client
                // is simply dropped.
                if (connected || sameClient.isConnecting()) {
                    ((CacheServiceClient) componentHolder.fourth).disconnect();
                }
                // Clearing both the client and the service lets startCache build a new client
                // later. Until then callCacheService returns empty responses.
                componentHolder.fourth = null;
                componentHolder.sixth = null;
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * Linear scan of the array. An empty array always gives false.
     */
    public static boolean contains(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    public static void logNoAdsFallback(Context context, String flow) {
        // Records the flow name under a fixed action. The event is sent with the version string
        // and reporter from the shared AdsEnvironment instance.
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        AdsEnvironment environment = AdsEnvironment.instance;
        EventReporter reporter = environment.reporter;
        String version = environment.versionInfo.version;
        EventReporter.send(context, version, bundle, new CompositeCallback(reporter));
    }

    /**
     * Unboxes each element. A null element throws NullPointerException, and any element that is
     * not a Byte throws ClassCastException.
     */
    public static byte[] toByteArray(ArrayList arrayList) {
        byte[] bytes = new byte[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            bytes[i] = ((Byte) arrayList.get(i)).byteValue();
        }
        return bytes;
    }

    /**
     * A ColorStateList uses the first state set that matches. The order below therefore gives
     * disabled priority over pressed, pressed over focused, and the empty set acts as the
     * catch-all that returns baseColor.
     */
    public static ColorStateList createTintList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = ThemeUtils.getThemeColor(context, 2130968847);
        colors[0] = ThemeUtils.getDisabledThemeColor(context, 2130968845);
        // The pressed and focused colours are the same: the theme highlight composited over
        // baseColor.
        colors[1] = ColorUtils2.compositeColors(highlightColor, baseColor);
        colors[2] = ColorUtils2.compositeColors(highlightColor, baseColor);
        colors[3] = baseColor;
        return new ColorStateList(new int[][]{ThemeUtils.DISABLED_STATES, ThemeUtils.PRESSED_STATES, ThemeUtils.FOCUSED_STATES, ThemeUtils.EMPTY_STATES}, colors);
    }

    /**
     * Finds the queue entry that describes what the player is showing right now. It returns null
     * when nothing matches.
     */
    public static PeriodId findMatchingItem(PlayerState player, ReadOnlyList queue, PeriodId playingPeriod, PeriodInfo period) {
        PeriodTimeline timeline = player.getTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // An empty timeline leaves periodUid null. matchesItem then compares every candidate's uid
        // with null and rejects it.
        Object periodUid = timeline.isEmpty() ? null : timeline.getPeriodUid(periodIndex);
        // While content plays, this finds the next ad group after the content position, measured
        // from the start of the period. For example, 5000 ms of content and a positionInWindowUs
        // of 1,000,000 query position 4,000,000 us. During an ad, or with an empty timeline, it is
        // -1.
        int adGroupIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(TimeUtil.msToUs(player.getContentPositionMs()) - period.positionInWindowUs);
        for (int i = 0; i < queue.size(); i++) {
            PeriodId candidate = (PeriodId) queue.get(i);
            if (matchesItem(candidate, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        // The playing period is a fallback only when the queue is empty. A non-empty queue with no
        // match returns null even if playingPeriod would match.
        if (queue.isEmpty() && playingPeriod != null && matchesItem(playingPeriod, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInGroup(), adGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * Builds the three layers that a progress bar looks up by id: background, secondary progress
     * and progress. Each is a size by size bitmap made from the two drawables.
     */
    public static LayerDrawable createProgressLayers(DrawableManager drawableManager, Context context, int sizeResId) {
        int size = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable backgroundSource = drawableManager.getDrawable(context, 2131230852);
        Drawable secondarySource = drawableManager.getDrawable(context, 2131230853);
        BitmapDrawable background;
        BitmapDrawable progress;
        // Reuses the drawable only when it is already a bitmap of exactly the target size.
        // Anything else is drawn into a new size by size ARGB bitmap.
        if (backgroundSource instanceof BitmapDrawable && backgroundSource.getIntrinsicWidth() == size
                && backgroundSource.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) backgroundSource;
            // The progress layer shares the background's bitmap. In both branches the progress
            // layer shows the same image as the background.
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            backgroundSource.setBounds(0, 0, size, size);
            backgroundSource.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        // Repeating horizontally lets the progress layer tile the square image across the bar's
        // width instead of stretching it.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondary;
        if (secondarySource instanceof BitmapDrawable && secondarySource.getIntrinsicWidth() == size
                && secondarySource.getIntrinsicHeight() == size) {
            secondary = (BitmapDrawable) secondarySource;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            secondarySource.setBounds(0, 0, size, size);
            secondarySource.draw(canvas);
            secondary = new BitmapDrawable(bitmap);
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondary, progress});
        // These platform ids are how a ProgressBar finds each layer, so the indices must follow
        // the array order above.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    /**
     * A candidate must belong to the same period. During an ad, it must then have the same ad
     * group and ad index. During content, it must be a content item (ad group -1) whose next ad
     * group equals nextAdGroupIndex. For example, content with nextAdGroupIndex 2 matches an item
     * with adGroupIndex -1 and nextAdGroupIndex 2.
     */
    public static boolean matchesItem(PeriodId periodId, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInGroup, int nextAdGroupIndex) {
        if (!periodId.periodUid.equals(periodUid)) {
            return false;
        }
        return (isPlayingAd && periodId.adGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInGroup) || (!isPlayingAd && periodId.adGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex);
    }

    public static void setTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        int[] emptyStates = TintStates.EMPTY;
        // mutate() stops the colour filter from spreading to other drawables that share the same
        // constant state. A null mode falls back to ColorFilterCache.DEFAULT_MODE.
        drawable.mutate().setColorFilter(ColorFilterCache.getPorterDuffFilter(color, mode == null ? ColorFilterCache.DEFAULT_MODE : mode));
    }

    /**
     * Cancels every tracked animator. With animateToZero, it also starts a 100 ms animation for
     * each one, running from its last recorded value down to 0. Each value list must be at least
     * as long as its animator list, or get(i) throws.
     */
    public final void cancelAnimations(boolean animateToZero) {
        ArrayList thirdAnimators = (ArrayList) this.third;
        ArrayList secondAnimators = (ArrayList) this.second;
        ArrayList firstAnimators = (ArrayList) this.first;
        for (int i = 0; i < firstAnimators.size(); i++) {
            ((ValueAnimator) firstAnimators.get(i)).cancel();
            if (animateToZero) {
                ValueAnimator animator = ValueAnimator.ofFloat((Float) ((ArrayList) this.fourth).get(i), 0.0F);
                // The tag passed to AnimationUpdateListener (0, 1 or 2) tells it which of the
                // three groups the index i belongs to.
                animator.addUpdateListener(new AnimationUpdateListener(this, i, (byte) 0));
                animator.setDuration(100L);
                animator.start();
            }
        }
        for (int i = 0; i < secondAnimators.size(); i++) {
            ((ValueAnimator) secondAnimators.get(i)).cancel();
            if (animateToZero) {
                ValueAnimator animator = ValueAnimator.ofFloat((Float) ((ArrayList) this.fifth).get(i), 0.0F);
                animator.addUpdateListener(new AnimationUpdateListener(this, i, (byte) 1));
                animator.setDuration(100L);
                animator.start();
            }
        }
        for (int i = 0; i < thirdAnimators.size(); i++) {
            ((ValueAnimator) thirdAnimators.get(i)).cancel();
            if (animateToZero) {
                ValueAnimator animator = ValueAnimator.ofFloat((Float) ((ArrayList) this.sixth).get(i), 0.0F);
                animator.addUpdateListener(new AnimationUpdateListener(this, i, (byte) 2));
                animator.setDuration(100L);
                animator.start();
            }
        }
        // Only the animator lists are cleared. The value lists keep their entries, and the new
        // fade-out animators are not tracked, so a later cancel cannot stop them.
        thirdAnimators.clear();
        secondAnimators.clear();
        firstAnimators.clear();
    }

    /**
     * Returns false for a null tree or the same tree instance, and then nothing changes. Otherwise
     * it registers the tree and rebuilds the entry lists, reusing existing NodeEntry objects for
     * keys that are the same instances.
     */
    public final boolean updateSource(NodeTree tree, NodeTreeOptions options) {
        if (tree != null && tree != (NodeTree) this.second) {
            this.second = tree;
            ((NodeRegistry) this.first).register(tree, options);
            IdentityHashMap identityHashMap = new IdentityHashMap<>();
            // mapItems looks up reusable entries in the old map in third. That is why third is
            // replaced only after both lists are built; replacing it earlier would lose every
            // reuse.
            this.fourth = mapItems(tree.primaryKeys, identityHashMap);
            this.fifth = mapItems(tree.secondaryKeys, identityHashMap);
            this.third = identityHashMap;
            NodeKey selectedKey = tree.selectedKey;
            // sixth becomes the entry for the selected key, or null when the tree selects nothing.
            this.sixth = selectedKey != null ? (NodeEntry) identityHashMap.get(selectedKey) : null;
            NodeKey fallbackKey = tree.fallbackKey;
            if (fallbackKey != null) {
                NodeEntry fallbackEntry = (NodeEntry) identityHashMap.get(fallbackKey);
            }
            NodeKey secondFallbackKey = tree.secondFallbackKey;
            if (secondFallbackKey != null) {
                NodeEntry secondFallbackEntry = (NodeEntry) identityHashMap.get(secondFallbackKey);
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the bitmap onto the rectangle in fourth. It scales the bitmap to the rectangle's size,
     * then moves it to the rectangle's corner. It does nothing when no shader exists.
     */
    public final void updateShaderMatrix() {
        Bitmap bitmap = (Bitmap) this.third;
        RectF rectF = (RectF) this.fourth;
        Matrix matrix = (Matrix) this.sixth;
        Shader shader = (BitmapShader) this.fifth;
        if (shader == null) {
            return;
        }
        float width = rectF.width();
        float height = rectF.height();
        // A 30 by 40 bitmap and the rect (10,20,70,100) give a scale of 60/30 = 2 and 80/40 = 2.
        // preScale after postTranslate applies the scale first, so bitmap pixel (30,40) lands at
        // (70,100).
        float scaleX = width / bitmap.getWidth();
        float scaleY = height / bitmap.getHeight();
        matrix.reset();
        matrix.postTranslate(rectF.left, rectF.top);
        matrix.preScale(scaleX, scaleY);
        shader.setLocalMatrix(matrix);
    }

    /**
     * Rebuilds the map in third from period id to timeline. It keeps only ids that either appear
     * in the new timeline or already had a timeline recorded.
     */
    public final void buildPreloadList(PeriodTimeline timeline) {
        ReadOnlyMapBuilder builder = ReadOnlyMaps.builder();
        // With an empty queue, the three single ids in fifth, sixth and fourth are added. Each is
        // skipped when it equals one already added.
        if (((ReadOnlyList) this.second).isEmpty()) {
            addIfPresent(builder, (PeriodId) this.fifth, timeline);
            if (!Objects.equals((PeriodId) this.sixth, (PeriodId) this.fifth)) {
                addIfPresent(builder, (PeriodId) this.sixth, timeline);
            }
            if (!Objects.equals((PeriodId) this.fourth, (PeriodId) this.fifth) && !Objects.equals((PeriodId) this.fourth, (PeriodId) this.sixth)) {
                addIfPresent(builder, (PeriodId) this.fourth, timeline);
            }
        } else {
            // With a queue, every queued id is added, plus fourth when the queue does not already
            // contain it.
            for (int i = 0; i < ((ReadOnlyList) this.second).size(); i++) {
                addIfPresent(builder, (PeriodId) ((ReadOnlyList) this.second).get(i), timeline);
            }
            if (!((ReadOnlyList) this.second).contains((PeriodId) this.fourth)) {
                addIfPresent(builder, (PeriodId) this.fourth, timeline);
            }
        }
        // addIfPresent reads the old map for its fallbacks, so the new map replaces it only after
        // every id has been considered.
        this.third = builder.build(true);
    }

    /**
     * Returns one entry per key, in list order. It reuses the entry stored for that exact key
     * instance in third, or else creates one tied to the registry in first, and records each pair
     * in the supplied map.
     */
    public final ArrayList mapItems(List list, IdentityHashMap identityHashMap) {
        ArrayList entries = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            NodeKey key = (NodeKey) list.get(i);
            // The lookup always uses the old map, never the one being filled. If the same new key
            // appears twice in the list, two distinct entries are created and the supplied map
            // keeps the second.
            NodeEntry entry = (NodeEntry) ((IdentityHashMap) this.third).get(key);
            if (entry == null) {
                entry = new NodeEntry(key, (NodeRegistry) this.first);
            }
            identityHashMap.put(key, entry);
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Runs when the token request succeeds. It builds a sign-up request from the credentials in
     * first through fourth and the returned idToken, then posts it to the signupNewUser endpoint.
     */
    @Override
    public final void onSuccess(ApiResponse response) {
        TokenResponse tokenResponse = (TokenResponse) response;
        String email = (String) this.first;
        String password = (String) this.second;
        String displayName = (String) this.third;
        String tenantId = (String) this.fourth;
        String idToken = tokenResponse.idToken;
        SignUpRequest request = new SignUpRequest();
        // Email and password go through StringChecks.checkNotEmpty before use. The display name
        // and tenant are copied without any check.
        StringChecks.checkNotEmpty(email);
        request.email = email;
        StringChecks.checkNotEmpty(password);
        request.password = password;
        request.displayName = displayName;
        request.tenantId = tenantId;
        request.idToken = idToken;
        AuthApiHolder holder = (AuthApiHolder) this.sixth;
        AuthResultCallback callback = (AuthResultCallback) this.fifth;
        AuthApi api = (AuthApi) holder.api;
        // The callback bundle carries the API holder, the caller's callback and this instance. The
        // sign-up response is routed back through them.
        CallbackBundle signUpCallback = new CallbackBundle(holder, callback, this, (byte) 0);
        ApiEndpoint endpoint = (AuthEndpoint) api.endpoint;
        HttpRequests.post(endpoint.buildUrl("/signupNewUser", (String) api.apiKey), request, signUpCallback, new SignUpResponse(), (RequestExecutor) endpoint.executor);
    }

    /**
     * Returns a task that turns the reCAPTCHA config for a tenant into a token for the given
     * action. The config tasks are cached by tenant in the map in second, and a null or empty
     * tenant is stored under "*".
     */
    public final Task getFirebaseToken(String tenant, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        String key = "*";
        if (tenant == null || tenant.isEmpty()) {
            tenant = "*";
        }
        Task task = getTask(tenant);
        // forceRefresh is unboxed, so a null Boolean throws. Without a forced refresh, a cached
        // task is reused, including one that is still running.
        if (forceRefresh.booleanValue() || task == null) {
            if (!tenant.isEmpty()) {
                key = tenant;
            }
            if (forceRefresh.booleanValue() || (task = getTask(key)) == null) {
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.fifth;
                AuthApiClient apiClient = firebaseAuth.e;
                String tenantId = firebaseAuth.i;
                // A fresh config request is chained into a TaskContinuation that receives the
                // cache key.
                task = apiClient.getRecaptchaConfig(new RecaptchaConfigRequest(tenantId)).continueWithTask(new TaskContinuation(this, key));
            }
        }
        // Every path, cached or fresh, ends with RecaptchaContinuation, which receives the
        // requested action.
        return task.continueWithTask(new RecaptchaContinuation(this, recaptchaAction));
    }

    /**
     * Checks that every field is set and that the tag does not exceed the chosen hash's output
     * length. It then builds the parameters. A missing field is reported through Failures.fail,
     * and null is returned if that call returns.
     */
    public final CtrHmacParams buildAesCmacParams() throws GeneralSecurityException {
        if (((Integer) this.first) == null) {
            Failures.fail("AES key size is not set");
            return null;
        }
        if (((Integer) this.second) == null) {
            Failures.fail("HMAC key size is not set");
            return null;
        }
        if (((Integer) this.third) == null) {
            Failures.fail("iv size is not set");
            return null;
        }
        Integer tagSize = (Integer) this.fourth;
        if (tagSize == null) {
            Failures.fail("tag size is not set");
            return null;
        }
        if (((HashAlgorithm) this.fifth) == null) {
            Failures.fail("hash type is not set");
            return null;
        }
        if (((CtrHmacVariant) this.sixth) == null) {
            Failures.fail("variant is not set");
            return null;
        }
        int tagSizeValue = tagSize;
        HashAlgorithm hashType = (HashAlgorithm) this.fifth;
        // The caps are the digest sizes in bytes: 20, 28, 32, 48 and 64. With SHA256, a tag of 32
        // passes and 33 throws. The lower limit is enforced by the tag setter, not here.
        if (hashType == HashAlgorithm.SHA1) {
            if (tagSizeValue > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == HashAlgorithm.SHA224) {
            if (tagSizeValue > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == HashAlgorithm.SHA256) {
            if (tagSizeValue > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == HashAlgorithm.SHA384) {
            if (tagSizeValue > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else {
            if (hashType != HashAlgorithm.SHA512) {
                Failures.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            }
            if (tagSizeValue > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        }
        // The variant from sixth is passed before the hash type from fifth, which matches the
        // constructor's parameter order.
        return new CtrHmacParams((Integer) this.first, (Integer) this.second, (Integer) this.third, (Integer) this.fourth, (CtrHmacVariant) this.sixth, (HashAlgorithm) this.fifth);
    }

    /**
     * Creates a named ChainedTask over the source task in fifth and submits it to the context's
     * registry. The trigger task in third and the new task both get listeners on the direct
     * executor.
     */
    public final ChainedTask createTaskChain() {
        TaskChainContext chainContext = (TaskChainContext) this.sixth;
        Object name = this.first;
        String taskName = (String) this.second;
        // A missing task name falls back to the name field of the TaskName in first.
        if (taskName == null) {
            taskName = ((TaskName) name).name;
        }
        ListenableTask source = (ListenableTask) this.fifth;
        ChainedTask task = new ChainedTask(name, taskName, source);
        chainContext.registry.submit(new TaskRegistration(task, (byte) 10));
        ListenableTask trigger = (ListenableTask) this.third;
        TaskCompletionListener completionListener = new TaskCompletionListener(this, task, false, (byte) 21);
        AdExecutor executor = AdExecutors.DIRECT;
        trigger.addListener(completionListener, executor);
        TaskContinuation continuation = new TaskContinuation(this, task, (byte) 6);
        task.addListener(new ListenerRunnable(task, continuation, (byte) 0), executor);
        return task;
    }

    /**
     * Creates an ad manager through a remote call. It stores the manager, even a null one, in
     * first, then attaches a config, a listener and the request.
     */
    public final void loadAd() {
        AdRequestInfo requestInfo = (AdRequestInfo) this.fourth;
        try {
            // The timestamp is taken before the remote call, so requestTimeMs includes the time
            // spent creating the manager.
            long currentTimeMillis = System.currentTimeMillis();
            AdSizeSpec adSize = AdSizeSpec.createDefault();
            ComponentHolder managerFactory = AdsEnvironment.instance.managerFactory;
            Context context = (Context) this.second;
            String adUnitId = (String) this.third;
            AdapterCreator adapterCreator = (AdapterCreator) this.sixth;
            AdManager manager = (AdManager) new RemoteAdManagerCall(managerFactory, context, adSize, adUnitId, adapterCreator).call(context, false);
            this.first = manager;
            if (manager != null) {
                manager.setAdConfig(new AdConfigValue(1));
                requestInfo.requestTimeMs = currentTimeMillis;
                ((AdManager) this.first).setAdListener(new AdLoadListenerAdapter((AdLoadCallback) this.fifth, (String) this.third));
                ((AdManager) this.first).loadAd(AdRequestConverter.convert((Context) this.second, requestInfo));
            }
            return;
        } catch (RemoteException e) {
            // A failed remote call is only logged. The load callback in fifth is then never called
            // by this method.
            AdsLog.warnWithCause("#007 Could not call remote method.", e);
            return;
        }
    }

    public final void setAesKeySize(int size) throws InvalidAlgorithmParameterException {
        switch (this.kind) {
            case 24:
                // Only 16, 24 and 32 are accepted; anything else throws. The check is the same in
                // both branches.
                if (size != 16 && size != 24 && size != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                }
                this.first = size;
                return;
            default:
                if (size != 16 && size != 24 && size != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                }
                this.first = size;
                return;
        }
    }

    /**
     * Resolves each dependency from its supplier or holder in first through sixth, adds the
     * main-thread handler and executor, and builds a new PlayerController on every call.
     */
    public final PlayerController createCacheProvider() {
        Application application = (Application) ((InstanceHolder) this.first).instance;
        ServiceBuilder serviceBuilder = (ServiceBuilder) ((Supplier2) this.second).provide();
        Handler handler = MainThread.HANDLER;
        NullChecks.checkNotNull(handler);
        SerialExecutor executor = MainThread.EXECUTOR;
        NullChecks.checkNotNull(executor);
        AdSessionStore sessionStore = (AdSessionStore) ((Supplier2) this.third).provide();
        RequestConfig requestConfig = ((ConfigSupplier) this.fourth).provide();
        PreloadManager preloadManager = (PreloadManager) ((TypedHolder) this.fifth).provide();
        SecondaryConfig secondaryConfig = (SecondaryConfig) ((Supplier2) this.sixth).provide();
        return new PlayerController(application, serviceBuilder, handler, executor, sessionStore, requestConfig, preloadManager, secondaryConfig);
    }

    public final CacheResponse callCacheService(CacheRequest request) {
        CacheResponse response;
        // Holds the client lock for the whole transaction. A concurrent release waits until this
        // call finishes.
        synchronized (this.third) {
            CacheService service = (CacheService) this.sixth;
            // With no bound service, the result is an empty CacheResponse instead of null.
            if (service != null) {
                try {
                    boolean useAlternateCall = ((CacheServiceClient) this.fourth).useAlternateCall();
                    BinderProxy proxy = service;
                    // The client decides between transaction code 2 and 1. The request and reply
                    // are handled the same way in both cases.
                    if (useAlternateCall) {
                        Parcel data = proxy.obtainData();
                        Parcels.writeParcelable(data, request);
                        Parcel reply = proxy.transact(data, 2);
                        CacheResponse result = (CacheResponse) Parcels.readParcelable(reply, CacheResponse.CREATOR);
                        // The reply parcel is recycled only after the response has been read from
                        // it.
                        reply.recycle();
                        return result;
                    }
                    Parcel data = proxy.obtainData();
                    Parcels.writeParcelable(data, request);
                    Parcel reply = proxy.transact(data, 1);
                    CacheResponse result = (CacheResponse) Parcels.readParcelable(reply, CacheResponse.CREATOR);
                    reply.recycle();
                    return result;
                } catch (RemoteException e) {
                    AdsLog.errorWithCause("Unable to call into cache service.", e);
                    response = new CacheResponse();
                }
            } else {
                response = new CacheResponse();
            }
        }
        return response;
    }

    public final void setHmacKeySize(int size) throws InvalidAlgorithmParameterException {
        // The key must be at least 16 bytes: 16 is stored and 15 throws. There is no upper limit.
        if (size >= 16) {
            this.second = size;
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(size)));
    }

    /**
     * Checks the request, builds the request parameters and a loader component, and starts a
     * native ad load. A validation failure returns false after posting the failure callback to the
     * UI executor. A load that has started returns true, and its result arrives through
     * LoadResultCallback.
     */
    public final boolean loadNativeAd(AdRequestParcel request, String adUnitId, AdLoadOptions options, NativeAdCallback callback) {
        CallbackBundle callbacks = (CallbackBundle) this.fourth;
        NativeAdListener listener = (NativeAdListener) callbacks.listener;
        AdComponent component = (AdComponent) this.second;
        AdUtil util = AdServices.INSTANCE.util;
        Context context = (Context) this.third;
        // The app id is required only when AdUtil.requiresAppId says so for this context. A
        // request without one then fails before any work starts.
        if (AdUtil.requiresAppId(context) && request.appId == null) {
            AdsLog.error("Failed to load the ad because app ID is missing.");
            component.getUiExecutor().execute(new LoadFailureNotifier(this, (byte) 0));
            return false;
        }
        if (adUnitId == null) {
            AdsLog.error("Ad unit ID should not be null for NativeAdLoader.");
            component.getUiExecutor().execute(new LoadFailureNotifier(this, (byte) 1));
            return false;
        }
        TestModeRecorder.record(context, request.isTestRequest);
        Flag flag = Flags.TEST_REQUEST_SIGNAL;
        // The component's test mode is switched on only when both the flag and the request's test
        // bit are set. The recorder call above runs for every request.
        if ((Boolean) FlagConfig.INSTANCE.store.read(flag) && request.isTestRequest) {
            ((TestStateHolder) component.testStateProvider.get()).setTestMode(true);
        }
        int requestCount = ((NativeAdOptions) options).requestCount;
        Long now = System.currentTimeMillis();
        // Both timing keys get the same timestamp, because entering the API and entering the
        // loader are the same moment here.
        Bundle bundle = BundleUtil.of(new Pair<>("api-call", now), new Pair<>("dynamite-enter", now));
        // The shared builder in first is changed in place. Its request, timing bundle and request
        // count are overwritten on every call before build.
        RequestParamsBuilder builder = (RequestParamsBuilder) this.first;
        builder.request = request;
        builder.timingBundle = bundle;
        builder.requestCount = requestCount;
        RequestParams params = builder.build();
        TraceSpan span = Tracing.startSpan(context, SpanIds.forParams(params), 8, request);
        NativeOptions nativeOptions = params.nativeOptions;
        if (nativeOptions != null) {
            listener.setNativeOptions(nativeOptions);
        }
        AdComponent parent = component.parent;
        RequestModule moduleBuilder = new RequestModule();
        moduleBuilder.context = context;
        moduleBuilder.params = params;
        RequestModule module = new RequestModule(moduleBuilder);
        ListenerSetBuilder listenerSetBuilder = new ListenerSetBuilder();
        listenerSetBuilder.add(listener, component.getUiExecutor());
        ListenerSet listenerSet = new ListenerSet(listenerSetBuilder);
        NativeAdHost host = (NativeAdHost) callbacks.owner;
        EventSink eventSink = listener.getEventSink();
        EventBridge eventBridge = new EventBridge(host, eventSink, (byte) 0);
        TypedHolder firstHolder = new TypedHolder(null, (byte) 5);
        ConfigModule configModule = new ConfigModule((byte) 18);
        TypedHolder secondHolder = new TypedHolder((byte) 11, false);
        AdLoaderComponent loaderComponent = new AdLoaderComponent(parent, firstHolder, eventBridge, configModule, listenerSet, module, secondHolder, null, null);
        RequestTracer tracer;
        // A tracer is created only when tracing is enabled. Otherwise null is passed on to the
        // result callback.
        if ((Boolean) TracingFlags.enabled.getValue()) {
            tracer = (RequestTracer) loaderComponent.tracerProvider.get();
            tracer.setFormat(8);
            tracer.setRequestAgent(request.requestAgent);
            tracer.setRequestOrigin(request.requestOrigin);
        } else {
            tracer = null;
        }
        ((AdCounter) component.counterProvider.get()).increment(1);
        AdExecutor executor = AdExecutors.BACKGROUND;
        Assertions.checkNotNull(executor);
        ScheduledExecutorService scheduler = (ScheduledExecutorService) component.schedulerProvider.get();
        NativeAdLoaderTask loaderTask = (NativeAdLoaderTask) loaderComponent.loaderTaskProvider.get();
        ChainedTask task = loaderTask.load(loaderTask.createRequest());
        // The timed load is kept in sixth, so it stays reachable after this method returns. It
        // wraps the chained load with the background executor and the scheduler.
        TimedLoad timedLoad = (TimedLoad) (this.sixth = new TimedLoad(executor, scheduler, task));
        NativeLoadCallback nativeCallback = (NativeLoadCallback) callback;
        LoadResultCallback resultCallback = new LoadResultCallback((byte) 5, this, nativeCallback, tracer, span, loaderComponent, false);
        CallbackAdapter adapter = new CallbackAdapter(timedLoad, resultCallback, (byte) 28);
        // The result adapter runs on the background executor once the task completes, whether it
        // succeeds or fails.
        task.addListener(new ListenerRunnable(task, adapter, (byte) 0), executor);
        return true;
    }

    /**
     * Reads the tenant-to-task cache under the lock object in first. It returns null when no task
     * is cached for the key.
     */
    public final Task getTask(String key) {
        Task task;
        synchronized (this.first) {
            task = (Task) ((HashMap) this.second).get(key);
        }
        return task;
    }

    public final void setIvSize(int size) throws GeneralSecurityException {
        switch (this.kind) {
            // For kind 24 the IV must be 12 to 16 bytes inclusive: 11 throws, 12 and 16 are
            // stored, 17 throws.
            case 24:
                if (size < 12 || size > 16) {
                    throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", Integer.valueOf(size)));
                }
                this.third = size;
                return;
            default:
                if (size < 16) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(size)));
                }
                this.second = size;
                return;
        }
    }

    /**
     * Synchronizes on this, not on the third-slot lock. The caller, startCache, already holds that
     * lock when it calls this.
     */
    public final synchronized CacheServiceClient createCacheClient(MessageData messageData, TaggedListenerAdapter taggedListenerAdapter) {
        return new CacheServiceClient((Context) this.fifth, AdServices.INSTANCE.looperProvider.getLooper(), messageData, taggedListenerAdapter);
    }

    public final void setTagSize(int size) throws GeneralSecurityException {
        switch (this.kind) {
            // For kind 24 the tag must be at least 10 bytes. The upper limit comes later from the
            // hash type, when the parameters are built.
            case 24:
                if (size < 10) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(size)));
                }
                this.fourth = size;
                return;
            default:
                if (size < 12 || size > 16) {
                    throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", Integer.valueOf(size)));
                }
                this.third = size;
                return;
        }
    }

    /**
     * A convenience wrapper: it wraps the handler in a ResultTransform and chains it with
     * withTransform.
     */
    public final ComponentHolder withResultHandler(ResultHandler handler) {
        return withTransform(new ResultTransform(handler, (byte) 17));
    }

    /**
     * The tag must be at least 10 bytes: 9 throws, 10 is stored.
     */
    public final void setTagSizeChecked(int size) throws GeneralSecurityException {
        if (size >= 10) {
            this.fourth = size;
            return;
        }
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(size)));
    }

    /**
     * Returns a new kind 28 holder whose source task is the transformed one, run on the context's
     * executor. This holder is left unchanged, so each step in a chain is a separate object.
     */
    public final ComponentHolder withTransform(AsyncTransform transform) {
        TaskChainContext chainContext = (TaskChainContext) this.sixth;
        AdExecutor executor = chainContext.executor;
        ListenableTask source = (ListenableTask) this.fifth;
        Object name = this.first;
        String taskName = (String) this.second;
        // This constructor takes the context before the name, and the task name last.
        return new ComponentHolder((byte) 28, chainContext, name, (ListenableTask) this.third, (List) this.fourth, TaskFutures.transformAsync(source, transform, executor), taskName);
    }

    /**
     * Records the request state in fifth for getCurrentRequest. If the result already has a
     * response, it links any previous response and returns that response at once without a new
     * request.
     */
    public final ListenableTask applyRequest(RequestResult result, HpkeRecipientKeys hpkeRecipientKeys) {
        AdRequestState state = result.state;
        this.fifth = state;
        if (result.response != null) {
            if (state.getPreviousResponse() != null) {
                ResponseRecord record = result.response.record;
                ResponseData previous = result.state.getPreviousResponse();
                record.previous = (ResponseRecord) previous;
            }
            return TaskFutures.immediate(result.response);
        }
        // Without a response, the result's settings are copied into the request config before the
        // request is run again with the same state.
        state.getRequestConfig().settings = result.settings;
        return ((AdRequestRunner) this.first).execute(hpkeRecipientKeys, null, result.state);
    }

    /**
     * Checks the same fields and tag caps as buildAesCmacParams, apart from the variant. The
     * variant in sixth defaults to AeadVariant.DEFAULT in the kind 29 constructor.
     */
    public final CtrHmacAeadParams buildHmacParams() throws GeneralSecurityException {
        if (((Integer) this.first) == null) {
            Failures.fail("AES key size is not set");
            return null;
        }
        if (((Integer) this.second) == null) {
            Failures.fail("HMAC key size is not set");
            return null;
        }
        if (((Integer) this.third) == null) {
            Failures.fail("iv size is not set");
            return null;
        }
        Integer tagSize = (Integer) this.fourth;
        if (tagSize == null) {
            Failures.fail("tag size is not set");
            return null;
        }
        if (((HashAlgorithm) this.fifth) == null) {
            Failures.fail("hash type is not set");
            return null;
        }
        int tagSizeValue = tagSize;
        HashAlgorithm hashType = (HashAlgorithm) this.fifth;
        // With SHA1 the tag can be at most 20 bytes: 20 passes and 21 throws.
        if (hashType == HashAlgorithm.SHA1) {
            if (tagSizeValue > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == HashAlgorithm.SHA224) {
            if (tagSizeValue > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == HashAlgorithm.SHA256) {
            if (tagSizeValue > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == HashAlgorithm.SHA384) {
            if (tagSizeValue > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else {
            if (hashType != HashAlgorithm.SHA512) {
                Failures.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            }
            if (tagSizeValue > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        }
        return new CtrHmacAeadParams((Integer) this.first, (Integer) this.second, (Integer) this.third, (Integer) this.fourth, (AeadVariant) this.sixth, (HashAlgorithm) this.fifth);
    }

    /**
     * Wraps the source task with a timeout of the given number of seconds, run on the context's
     * scheduler. It returns a new holder and leaves this one unchanged.
     */
    public final ComponentHolder withTimeout(long seconds) {
        TaskChainContext chainContext = (TaskChainContext) this.sixth;
        ScheduledExecutorService scheduler = chainContext.scheduler;
        ListenableTask timed = TaskFutures.withTimeout((ListenableTask) this.fifth, seconds, TimeUnit.SECONDS, scheduler);
        TaskChainContext sameContext = (TaskChainContext) this.sixth;
        Object name = this.first;
        String taskName = (String) this.second;
        return new ComponentHolder((byte) 28, sameContext, name, (ListenableTask) this.third, (List) this.fourth, timed, taskName);
    }

    /**
     * Ignores a null id. An id whose period is in the new timeline maps to that timeline.
     * Otherwise the id keeps the timeline recorded for it in the old map, if any, and is dropped
     * when there is none.
     */
    public final void addIfPresent(ReadOnlyMapBuilder builder, PeriodId periodId, PeriodTimeline timeline) {
        PeriodId id = periodId;
        if (id != null) {
            if (timeline.getIndexOfPeriod(id.periodUid) != -1) {
                builder.put(id, timeline);
                return;
            }
            PeriodTimeline previousTimeline = (PeriodTimeline) ((ReadOnlyMap) this.third).get(id);
            if (previousTimeline != null) {
                builder.put(id, previousTimeline);
            }
        }
    }

    /**
     * Stores the application context once, under the client lock. Calls after the first, and calls
     * with a null context, change nothing.
     */
    public final void initialize(Context context) {
        if (context == null) {
            return;
        }
        synchronized (this.third) {
            if ((Context) this.fifth == null) {
                this.fifth = context.getApplicationContext();
                Flag immediateFlag = Flags.CACHE_CONNECT_IMMEDIATELY;
                FlagConfig config = FlagConfig.INSTANCE;
                // The immediate flag connects now. The deferred flag waits for an app lifecycle
                // event through CacheInitListener. With neither flag set, nothing connects until
                // startCache is called.
                if ((Boolean) config.store.read(immediateFlag)) {
                    startCache();
                } else {
                    Flag deferredFlag = Flags.CACHE_CONNECT_DEFERRED;
                    if ((Boolean) config.store.read(deferredFlag)) {
                        CacheInitListener initListener = new CacheInitListener(this, (byte) 0);
                        AdServices.INSTANCE.appLifecycle.addListener(initListener);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final synchronized void onRender(View view) {
        if (!((AtomicBoolean) this.sixth).compareAndSet(false, true)) {
            return;
        }
        ((RenderListener) this.fifth).onRendered();
        ((AdViewBinder) this.fourth).bindView(view);
    }

    /**
     * Connects a new cache client, but only once a context is known and no client already exists.
     * The client is stored before connect is called, so a second call while it connects returns
     * early.
     */
    public final void startCache() {
        synchronized (this.third) {
            Context context = (Context) this.fifth;
            if (context == null) {
                return;
            }
            if (((CacheServiceClient) this.fourth) != null) {
                return;
            }
            ServiceClient client = createCacheClient(new MessageData(this, (byte) 28), new TaggedListenerAdapter(this, (byte) 24));
            this.fourth = client;
            client.connect();
        }
    }

    /**
     * Removes both listeners and clears the last location and the timeout reference. The timeout
     * itself is not cancelled here; stop cancels it before calling this.
     */
    public final void stopLocationUpdates() {
        ((LocationManager) this.second).removeUpdates((LocationReceiver) this.third);
        ((LocationManager) this.second).removeUpdates((LocationReceiver) this.fourth);
        this.sixth = null;
        this.fifth = null;
    }

    /**
     * Creates and stores an empty TargetChanges the first time a target id is seen. Later calls
     * return that same object.
     */
    public final TargetChanges getOrCreateTarget(int targetId) {
        HashMap map = (HashMap) this.second;
        TargetChanges changes = (TargetChanges) map.get(targetId);
        if (changes != null) {
            return changes;
        }
        TargetChanges created = new TargetChanges();
        map.put(targetId, created);
        return created;
    }

    /**
     * Kind 1 builds a SyncManager and every other kind an UploadWorker. Each call gets a fresh
     * clock and new objects from the lazy providers.
     */
    @Override
    public final Object create() {
        switch (this.kind) {
            case 1:
                {
                    Context context = (Context) ((TaggedDelegate) this.first).value;
                    Object store = ((LazyProvider) this.second).create();
                    Object policy = ((LazyProvider) this.third).create();
                    WallClock clock = new WallClock((byte) 21);
                    Object timeSource = ((LazyProvider) this.fourth).create();
                    Executor executor = (Executor) ((TaggedDelegate) this.fifth).value;
                    Executor secondExecutor = (Executor) ((TaggedDelegate) this.sixth).value;
                    return new SyncManager(context, (SyncStore) store, (SyncPolicy) policy, clock, (TimeSource) timeSource, executor, secondExecutor);
                }
            default:
                {
                    Context context = (Context) ((TaggedDelegate) this.first).value;
                    InstallationStore installationStore = (InstallationStore) ((TaggedDelegate) this.second).value;
                    LazyValue lazyValue = (LazyValue) ((TaggedDelegate) this.third).value;
                    Object client = ((LazyProvider) this.fourth).create();
                    Object timeSource = ((LazyProvider) this.fifth).create();
                    MonotonicClock clock = new MonotonicClock((byte) 18);
                    Executor executor = (Executor) ((TaggedDelegate) this.sixth).value;
                    return new UploadWorker(context, installationStore, lazyValue, (BackendClient) client, (TimeSource) timeSource, clock, executor);
                }
        }
    }

    public final String readApkId() throws IntegrityException {
        // Reads the package's application metadata through PackageInfoLoader, using the context in
        // second.
        BaseBundle metaData = PackageInfoLoader.getPackageInfo((Context) this.second, 128).applicationInfo.metaData;
        if (metaData == null) {
            // Missing metadata throws an IntegrityException. A missing entry only returns null
            // from getString.
            throw new IntegrityException("Missing package info metadata", 1, 0);
        }
        return metaData.getString("com.android.vending.internal.apk.id");
    }

    /**
     * Searches only the list in fourth. An entry matches by identity, or by having the same key
     * and registry objects, because && binds tighter than ||. A null argument returns null.
     */
    public final NodeEntry findEntry(NodeEntry entry) {
        ArrayList entries = (ArrayList) this.fourth;
        if (entry != null) {
            for (int i = 0; i < entries.size(); i++) {
                NodeEntry candidate = (NodeEntry) entries.get(i);
                if (candidate == entry || candidate.key == entry.key && candidate.registry == entry.registry) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Single ids are checked first, then the group tables in second, fifth and sixth. An id found
     * in none of them gets null, which means no tint list.
     */
    public final ColorStateList getTintList(Context context, int drawableId) {
        if (drawableId == 2131230809) {
            return ResourceCompat.getColorStateList(context, 2131099669);
        }
        if (drawableId == 2131230855) {
            return ResourceCompat.getColorStateList(context, 2131099672);
        }
        if (drawableId == 2131230854) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList list = ThemeUtils.getThemeColorStateList(context, 2130968864);
            // When the themed colour list is stateful, its disabled colour and its default colour
            // are used directly. Otherwise both come from the theme colour and its disabled
            // variant. In both cases the checked colour is a separate theme attribute.
            if (list != null && list.isStateful()) {
                colors[0] = list.getColorForState(states[0] = ThemeUtils.DISABLED_STATES, 0);
                states[1] = ThemeUtils.CHECKED_STATES;
                colors[1] = ThemeUtils.getThemeColor(context, 2130968846);
                states[2] = ThemeUtils.EMPTY_STATES;
                colors[2] = list.getDefaultColor();
            } else {
                states[0] = ThemeUtils.DISABLED_STATES;
                colors[0] = ThemeUtils.getDisabledThemeColor(context, 2130968864);
                states[1] = ThemeUtils.CHECKED_STATES;
                colors[1] = ThemeUtils.getThemeColor(context, 2130968846);
                states[2] = ThemeUtils.EMPTY_STATES;
                colors[2] = ThemeUtils.getThemeColor(context, 2130968864);
            }
            return new ColorStateList(states, colors);
        }
        if (drawableId == 2131230797) {
            return createTintList(context, ThemeUtils.getThemeColor(context, 2130968845));
        }
        if (drawableId == 2131230791) {
            return createTintList(context, 0);
        }
        if (drawableId == 2131230796) {
            return createTintList(context, ThemeUtils.getThemeColor(context, 2130968843));
        }
        // The ids 2131230850 and 2131230851 are handled before the group tables and share a single
        // colour list.
        if (drawableId != 2131230850 && drawableId != 2131230851) {
            if (contains((int[]) this.second, drawableId)) {
                return ThemeUtils.getThemeColorStateList(context, 2130968848);
            }
            if (contains((int[]) this.fifth, drawableId)) {
                return ResourceCompat.getColorStateList(context, 2131099668);
            }
            if (contains((int[]) this.sixth, drawableId)) {
                return ResourceCompat.getColorStateList(context, 2131099667);
            }
            if (drawableId == 2131230847) {
                return ResourceCompat.getColorStateList(context, 2131099670);
            }
            return null;
        }
        return ResourceCompat.getColorStateList(context, 2131099671);
    }

    /**
     * True only when the target exists and has no outstanding responses.
     */
    public final boolean isTargetActive(int targetId) {
        return getActiveTarget(targetId) != null;
    }

    /**
     * Keeps at most one 15000 ms attempt timer. A timer is armed only while the channel is
     * CONNECTING and is cancelled on every state change.
     */
    public final void watchConnectivity(ChannelHolder holder) {
        ChannelState state = holder.channel.getState();
        DebugLog.log(1, "GrpcCallProvider", "Current gRPC connectivity state: " + state);
        if ((DelayedTask) this.fourth != null) {
            DebugLog.log(1, "GrpcCallProvider", "Clearing the connectivityAttemptTimer");
            ((DelayedTask) this.fourth).cancel();
            this.fourth = null;
        }
        if (state == ChannelState.CONNECTING) {
            DebugLog.log(1, "GrpcCallProvider", "Setting the connectivityAttemptTimer");
            WorkQueue queue = (WorkQueue) this.second;
            ConnectivityCallback timeoutCallback = new ConnectivityCallback(this, holder, (byte) 1);
            this.fourth = queue.enqueueAfterDelay(QueueTimer.CONNECTIVITY_ATTEMPT_TIMER, 15000L, timeoutCallback);
        }
        // Registers for the next state change each time. The callback tagged 2 is how the watch
        // continues after this change.
        holder.notifyWhenStateChanged(state, new ConnectivityCallback(this, holder, (byte) 2));
    }

    @Override
    public final ListenableTask startCall(HpkeRecipientKeys hpkeRecipientKeys, RequestChain chain) {
        TransformedTask result;
        // Building the request and storing the state happen under the same lock that
        // getCurrentRequest takes.
        synchronized (this) {
            RequestBuilder builder = chain.newRequest((RequestTarget) hpkeRecipientKeys.target);
            AdUnitTag tag = new AdUnitTag((String) this.fourth);
            // Both branches set the same ad unit tag, whatever kind the builder has.
            switch (builder.kind) {
                case 0:
                    builder.tag = tag;
                    break;
                default:
                    builder.tag = tag;
                    break;
            }
            AdRequestState state = (AdRequestState) builder.build();
            state.getRequestParams();
            state.getRequestParams();
            AdRequestParcel request = state.getRequestParams().request;
            // A request that already has an app id or an ad string goes straight to the runner.
            // Any other request first asks the preload source, and RetryContinuation decides how
            // to continue.
            if (request.appId != null || request.adString != null) {
                this.fifth = state;
                return ((AdRequestRunner) this.first).execute(hpkeRecipientKeys, chain, state);
            }
            RequestParams params = state.getRequestParams();
            AdRequestParcel paramsRequest = params.request;
            String adUnitId = params.adUnitId;
            AdConfigValue adConfig = params.adConfig;
            AdExecutor executor = (AdExecutor) this.sixth;
            ListenerTask listenerTask = new ListenerTask(chain, hpkeRecipientKeys, paramsRequest, adUnitId, executor, adConfig, null);
            result = TaskFutures.transformAsync(FluentTask.from(((PreloadSource) this.second).fetch(hpkeRecipientKeys, chain, state)), new RetryContinuation(this, hpkeRecipientKeys, listenerTask, chain, state, (byte) 1),
                    (AdExecutor) this.sixth);
        }
        return result;
    }

    /**
     * A target with outstanding responses counts as inactive. With outstandingResponses 2 this
     * returns null even though the target source still holds the target.
     */
    public final TargetData getActiveTarget(int targetId) {
        TargetChanges changes = (TargetChanges) ((HashMap) this.second).get(targetId);
        if (changes != null && changes.outstandingResponses != 0) {
            return null;
        }
        return (TargetData) ((HashMap) ((TargetSource) this.first).targets).get(targetId);
    }

    /**
     * Does nothing for inactive targets. A key the target currently holds is marked REMOVED. A key
     * it does not hold just loses any pending change, so adding and then removing a key leaves no
     * trace.
     */
    public final void recordRemoval(int targetId, DocumentKey key, Document document) {
        if (isTargetActive(targetId)) {
            TargetChanges changes = getOrCreateTarget(targetId);
            HashMap changeMap = changes.changes;
            if (((DocumentIndex) ((TargetSource) this.first).documentIndex).getKeysForTarget(targetId).keys.contains(key)) {
                changes.hasChanges = true;
                changeMap.put(key, ChangeType.REMOVED);
            } else {
                changes.hasChanges = true;
                changeMap.remove(key);
            }
            // The key to target-set map in fourth records every target a key was touched for,
            // whether or not it was present.
            Set targets = (Set) ((HashMap) this.fourth).get(key);
            if (targets == null) {
                targets = new HashSet<>();
                ((HashMap) this.fourth).put(key, targets);
            }
            targets.add(targetId);
            // The document is cached in third only when one is given. resetTarget passes null.
            if (document != null) {
                ((HashMap) this.third).put(key, document);
            }
        }
    }

    /**
     * Allowed only for a target that exists and has no outstanding responses. It replaces the
     * target's changes with a fresh set, then marks every key the target holds as removed.
     */
    public final void resetTarget(int targetId) {
        HashMap targets = (HashMap) this.second;
        Asserts.check(targets.get(targetId) != null && ((TargetChanges) targets.get(Integer.valueOf(targetId))).outstandingResponses == 0, "Should only reset active targets");
        // Swapping in fresh changes before the loop means the removals below are the only changes
        // recorded for this target.
        targets.put(targetId, new TargetChanges());
        Iterator iterator = ((DocumentIndex) ((TargetSource) this.first).documentIndex).getKeysForTarget(targetId).iterator();
        while (true) {
            KeyIterator keyIterator = (KeyIterator) iterator;
            if (!((Iterator) keyIterator.delegate).hasNext()) {
                return;
            }
            recordRemoval(targetId, (DocumentKey) keyIterator.next(), null);
        }
    }

    /**
     * Uses the shared AndroidUtilities.tmpRect as scratch space. The shader matrix is recomputed only when
     * an edge actually changes.
     */
    public final void setBounds(float left, float top, float right, float bottom) {
        RectF bounds = AndroidUtilities.tmpRect;
        bounds.set(left, top, right, bottom);
        RectF current = (RectF) this.fourth;
        if (current.top == bounds.top && current.bottom == bounds.bottom && current.left == bounds.left && current.right == bounds.right) {
            return;
        }
        current.set(bounds);
        updateShaderMatrix();
    }

    /**
     * Fills a messaging request bundle with sender, app, version and client details plus the
     * installation token and id. It blocks on Tasks.await, which the Play services Tasks API does
     * not allow on the main thread.
     */
    public final void fillMessagingParams(String senderId, Bundle bundle, boolean includeApiKey) throws InterruptedException, ExecutionException {
        bundle.putString("scope", "*");
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);
        AppInstance app = (AppInstance) this.first;
        // ensureActive is called before each read from the app instance.
        app.ensureActive();
        bundle.putString("gmp_app_id", app.options.appId);
        bundle.putString("gmsv", Integer.toString(((PackageMetadata) this.second).getGmsVersionCode()));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) this.second).getAppVersionCode());
        PackageMetadata metadata = (PackageMetadata) this.second;
        String versionName;
        // The version name is loaded lazily under the metadata's own lock, so concurrent callers
        // load it only once.
        synchronized (metadata) {
            if ((String) metadata.appVersionName == null) {
                metadata.populateAppInfo();
            }
            versionName = (String) metadata.appVersionName;
        }
        bundle.putString("app_ver_name", versionName);
        AppInstance sameApp = (AppInstance) this.first;
        sameApp.ensureActive();
        String appName = sameApp.name;
        String nameHash = "[HASH-ERROR]";
        try {
            // The app name is sent as a Base64 SHA-1 digest. If the algorithm is unavailable, the
            // placeholder string is sent instead.
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException e) {}
        bundle.putString("firebase-app-name-hash", nameHash);
        if (includeApiKey) {
            AppInstance keyApp = (AppInstance) this.first;
            keyApp.ensureActive();
            bundle.putString("Goog-Api-Key", keyApp.options.apiKey);
        }
        authToken: {
            Exception error;
            try {
                // A missing or empty token only skips its header, and a failure is logged. The
                // request still goes out without the token.
                String token = ((InstallationToken) Tasks.await(((InstallationsClient) this.sixth).getToken())).token;
                if (!TextUtils.isEmpty(token)) {
                    bundle.putString("Goog-Firebase-Installations-Auth", token);
                    break authToken;
                }
                Log.w("FirebaseMessaging", "FIS auth token is empty");
                break authToken;
            } catch (ExecutionException e) {
                error = e;
            } catch (InterruptedException e) {
                error = e;
            }
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", error);
        }
        // Unlike the token, a failure here is not caught. It leaves the method as
        // ExecutionException or InterruptedException.
        bundle.putString("appid", (String) Tasks.await(((InstallationsClient) this.sixth).getId()));
        bundle.putString("cliv", "fcm-25.1.3");
        HeartbeatController heartbeat = (HeartbeatController) ((LazyValue) this.fifth).get();
        UserAgentProvider userAgent = (UserAgentProvider) ((LazyValue) this.fourth).get();
        // Heartbeat headers are added only when both lazy values are available and the code is not
        // 1.
        if (heartbeat != null && userAgent != null) {
            int heartbeatCode = ((DefaultHeartbeatController) heartbeat).getHeartbeatCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartbeatCodes.toValue(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgent.getUserAgent());
            }
        }
    }

    /**
     * Replaces the shader matrix. It rotates about the bitmap's centre, for example (15,20) for a
     * 30 by 40 bitmap, then scales about the origin, then translates. A later setBounds that
     * changes the rectangle overwrites this with updateShaderMatrix.
     */
    public final void setTransform(float translateX, float translateY, float scale, float rotation) {
        Matrix matrix = (Matrix) this.sixth;
        matrix.reset();
        Bitmap bitmap = (Bitmap) this.third;
        matrix.postRotate(rotation, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        ((BitmapShader) this.fifth).setLocalMatrix(matrix);
    }

    public final void startLocationUpdates() {
        LocationManager manager = (LocationManager) this.second;
        // The LocationManager is looked up once and kept in second. stop treats a null second as
        // never started.
        if (manager == null) {
            manager = (LocationManager) org.telegram.messenger.ApplicationLoader.applicationContext.getSystemService("location");
            this.second = manager;
        }
        try {
            // GPS and network are requested separately, each with a 1 ms interval and zero
            // distance. A failure on one provider is reported and does not stop the other.
            manager.requestLocationUpdates("gps", 1L, 0.0F, (LocationReceiver) this.third);
        } catch (Exception e) {
            FileLog.e(e);
        }
        try {
            ((LocationManager) this.second).requestLocationUpdates("network", 1L, 0.0F, (LocationReceiver) this.fourth);
        } catch (Exception e) {
            FileLog.e(e);
        }
        try {
            // The last known GPS fix is preferred. The network fix is used only when GPS has none.
            if ((this.sixth = ((LocationManager) this.second).getLastKnownLocation("gps")) == null) {
                this.sixth = ((LocationManager) this.second).getLastKnownLocation("network");
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Only one timeout stays pending. An earlier one is cancelled before a new 5000 ms timeout
        // is posted to the UI thread.
        LocationTimeout previousTimeout = (LocationTimeout) this.fifth;
        if (previousTimeout != null) {
            AndroidUtilities.cancelRunOnUIThread(previousTimeout);
        }
        LocationTimeout timeout = new LocationTimeout(this, (byte) 18);
        this.fifth = timeout;
        AndroidUtilities.runOnUIThread(timeout, 5000L);
    }

    /**
     * Builds the instance-id request bundle, much like fillMessagingParams, but takes the app id
     * and scope from the caller. It sends the bundle through the RpcClient in third and returns
     * that task.
     */
    public final Task fillInstanceIdParams(String appId, String senderId, String scope, Bundle bundle) {
        bundle.putString("scope", scope);
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);
        bundle.putString("appid", appId);
        AppInstance app = (AppInstance) this.first;
        app.ensureActive();
        bundle.putString("gmp_app_id", app.options.appId);
        PackageMetadata metadata = (PackageMetadata) this.second;
        int gmsVersion;
        synchronized (metadata) {
            // The Play services version is read from package info only while it is 0. A missing
            // package leaves it at 0, so the next call tries again.
            if (metadata.gmsVersionCode == 0) {
                PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    metadata.gmsVersionCode = info.versionCode;
                }
            }
            gmsVersion = metadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) this.second).getAppVersionCode());
        bundle.putString("app_ver_name", ((PackageMetadata) this.second).getAppVersionName());
        AppInstance sameApp = (AppInstance) this.first;
        sameApp.ensureActive();
        String appName = sameApp.name;
        String nameHash = "[HASH-ERROR]";
        try {
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException e) {}
        bundle.putString("firebase-app-name-hash", nameHash);
        authToken: {
            Exception error;
            try {
                String token = ((InstallationToken) Tasks.await(((InstallationsClient) this.sixth).getToken())).token;
                if (!TextUtils.isEmpty(token)) {
                    bundle.putString("Goog-Firebase-Installations-Auth", token);
                    break authToken;
                }
                Log.w("FirebaseInstanceId", "FIS auth token is empty");
                break authToken;
            } catch (ExecutionException e) {
                error = e;
            } catch (InterruptedException e) {
                error = e;
            }
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", error);
        }
        bundle.putString("cliv", "fiid-21.1.0");
        HeartbeatController heartbeat = (HeartbeatController) ((LazyValue) this.fifth).get();
        UserAgentProvider userAgent = (UserAgentProvider) ((LazyValue) this.fourth).get();
        if (heartbeat != null && userAgent != null) {
            int heartbeatCode = ((DefaultHeartbeatController) heartbeat).getHeartbeatCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartbeatCodes.toValue(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgent.getUserAgent());
            }
        }
        return ((RpcClient) this.third).send(bundle);
    }

    /**
     * Does nothing if updates were never started. Otherwise it cancels the pending timeout and
     * then removes the listeners.
     */
    public void stop() {
        if ((LocationManager) this.second == null) {
            return;
        }
        LocationTimeout timeout = (LocationTimeout) this.fifth;
        if (timeout != null) {
            AndroidUtilities.cancelRunOnUIThread(timeout);
        }
        stopLocationUpdates();
    }

    @Override
    public final Object provide() {
        // Kind 20 builds a PreloadManager from its slots. Every other kind builds a
        // PlayerController through createCacheProvider.
        switch (this.kind) {
            case 20:
                {
                    Application application = (Application) ((InstanceHolder) this.first).instance;
                    PreloadStore preloadStore = (PreloadStore) ((Supplier2) this.second).provide();
                    ServiceBuilder serviceBuilder = (ServiceBuilder) ((Supplier2) this.third).provide();
                    SecondaryConfig secondaryConfig = (SecondaryConfig) ((Supplier2) this.fourth).provide();
                    PreloadConfig preloadConfig = (PreloadConfig) ((InstanceHolder) this.fifth).instance;
                    DualSlotHolder slotHolder = (DualSlotHolder) this.sixth;
                    return new PreloadManager(application, serviceBuilder, secondaryConfig, preloadConfig, slotHolder);
                }
            default:
                return createCacheProvider();
        }
    }

    @Override
    public final void onClick() {
        // Clicks are reported only after onRender has run once.
        if (((AtomicBoolean) this.sixth).get()) {
            ((ClickReporter) this.first).reportClick();
        }
    }

    @Override
    public final void onImpression() {
        // Impressions are recorded and announced only after the first render.
        if (((AtomicBoolean) this.sixth).get()) {
            ((ImpressionRecorder) this.second).record();
            ((ImpressionNotifier) this.third).notifyImpression();
        }
    }

    @Override
    public final Object getCurrentRequest() {
        AdRequestState state;
        // Takes the same lock as startCall, so a read never sees a state that is only half
        // published.
        synchronized (this) {
            state = (AdRequestState) this.fifth;
        }
        return state;
    }

    @Override
    public final void onFailure(String message) {
        // Converts the error message into a Status and fails the sign-up callback in fifth with
        // it.
        Status status = StatusUtil.fromMessage(message);
        ((AuthResultCallback) this.fifth).fail(status);
    }

    /**
     * Stores the slots as given. Use this when the caller already has every object for a kind.
     */
    public ComponentHolder(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public ComponentHolder(String str) {
        this.kind = 23;
        this.second = str;
    }

    /**
     * fifth stays null until startCall or applyRequest stores a request state.
     */
    public ComponentHolder(AdRequestRunner runner, PreloadSource preloadSource, PendingRequests pendingRequests, String adUnitId, AdExecutor executor) {
        this.kind = 27;
        this.first = runner;
        this.second = preloadSource;
        this.third = pendingRequests;
        this.fourth = adUnitId;
        this.sixth = executor;
    }

    /**
     * Creates one RpcClient from the app's context. ensureActive runs before that context is read.
     */
    public ComponentHolder(AppInstance app, PackageMetadata metadata, LazyValue userAgent, LazyValue heartbeat, Installations installations) {
        this.kind = 8;
        int clientCount = RpcClient.instanceCount;
        app.ensureActive();
        Context context = app.context;
        RpcClient rpcClient = new RpcClient(context);
        this.first = app;
        this.second = metadata;
        this.third = rpcClient;
        this.fourth = userAgent;
        this.fifth = heartbeat;
        this.sixth = installations;
    }

    public ComponentHolder(Context context, String adUnitId, AdRequestInfo requestInfo, AdLoadCallback callback) {
        this.kind = 18;
        // A new AdapterCreator is made for each loader. first stays null until loadAd stores the
        // manager.
        this.sixth = new AdapterCreator();
        this.second = context;
        this.third = adUnitId;
        this.fourth = requestInfo;
        this.fifth = callback;
    }

    public ComponentHolder(AdComponent component, Context context, CallbackBundle callbacks, RequestParamsBuilder builder) {
        this.kind = 26;
        this.second = component;
        this.third = context;
        this.fourth = callbacks;
        this.first = builder;
        this.fifth = component.createSession();
        // Links the builder to the native listener, so requests built later report to it.
        builder.listener = (NativeAdListener) callbacks.listener;
    }

    public ComponentHolder(ClickReporter clickReporter, ImpressionRecorder impressionRecorder, ImpressionNotifier impressionNotifier, AdViewBinder viewBinder, RenderListener renderListener) {
        this.kind = 25;
        // The render gate starts closed, so clicks and impressions are ignored until onRender
        // opens it.
        this.sixth = new AtomicBoolean(false);
        this.first = clickReporter;
        this.second = impressionRecorder;
        this.third = impressionNotifier;
        this.fourth = viewBinder;
        this.fifth = renderListener;
    }

    public ComponentHolder(AppInstance app, FirebaseAuth firebaseAuth) {
        this.kind = 21;
        CompositeCallback callback = new CompositeCallback((byte) 8);
        // first is the lock and second the cache for getTask. fourth holds the app and fifth the
        // FirebaseAuth instance used for fresh config requests.
        this.first = new Object();
        this.second = new HashMap<>();
        this.fourth = app;
        this.fifth = firebaseAuth;
        this.sixth = callback;
    }

    public ComponentHolder(int width, int height) {
        this.kind = 3;
        Paint paint = new Paint(1);
        this.first = paint;
        this.fourth = new RectF();
        this.sixth = new Matrix();
        // Each side is raised to at least 1, because Bitmap.createBitmap rejects a width or height
        // of zero or less. A 0 by 0 request gives a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        this.third = bitmap;
        this.second = new Canvas(bitmap);
        Shader.TileMode mode;
        BitmapShader shader = new BitmapShader(bitmap, mode = Shader.TileMode.CLAMP, mode);
        this.fifth = shader;
        paint.setShader(shader);
        updateShaderMatrix();
    }

    public ComponentHolder(Context context, BackendFactory backendFactory, ComponentHolder parent, MonotonicClock clock, Executor executor) {
        this.kind = 11;
        this.first = backendFactory;
        this.fifth = context;
        this.second = parent;
        this.third = clock;
        this.fourth = executor;
        this.sixth = new CallbackAdapter(executor, (byte) 0);
    }

    /**
     * The parameter order differs from the slot order: sixth comes before first, and second comes
     * last as a String.
     */
    public ComponentHolder(byte kind, Object sixth, Object first, Object third, Object fourth, Object fifth, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public ComponentHolder(Context context, BackendFactory backendFactory, MonotonicClock clock, Executor executor, Executor secondExecutor) {
        this.kind = 12;
        // first starts as a ConcurrentHashMap, so it can be read and written from several threads
        // without an outer lock.
        this.first = new ConcurrentHashMap<>();
        this.second = context;
        this.third = backendFactory;
        this.fourth = clock;
        this.fifth = executor;
        this.sixth = secondExecutor;
    }

    public ComponentHolder(WorkQueue queue, Context context, ConfigSupplier configSupplier, AuthProvider authProvider) {
        this.kind = 9;
        this.second = queue;
        this.fifth = context;
        this.sixth = authProvider;
        // The channel is prepared on a background scheduler. first holds that pending task rather
        // than the channel itself.
        this.first = Tasks.call(Schedulers.BACKGROUND, new ChannelInitializer(this, (byte) 4));
    }

    public ComponentHolder(TargetMetadataProvider metadataProvider, TargetSource targetSource) {
        this.kind = 16;
        // second holds the per-target changes, third the cached documents, fourth the
        // key-to-target sets, and fifth a further map. All start empty.
        this.second = new HashMap<>();
        this.third = new HashMap<>();
        this.fourth = new HashMap<>();
        this.fifth = new HashMap<>();
        this.sixth = metadataProvider;
        this.first = targetSource;
    }

    /**
     * marker only tells this overload apart from the kind 8 constructor; its value is never read.
     */
    public ComponentHolder(AppInstance app, PackageMetadata metadata, LazyValue userAgent, LazyValue heartbeat, Installations installations, byte marker) {
        this.kind = 7;
        int clientCount = RpcClient.instanceCount;
        app.ensureActive();
        Context context = app.context;
        RpcClient rpcClient = new RpcClient(context);
        this.first = app;
        this.second = metadata;
        this.third = rpcClient;
        this.fourth = userAgent;
        this.fifth = heartbeat;
        this.sixth = installations;
    }

    public ComponentHolder(LocationRequester requester) {
        this.kind = 13;
        // Two separate receivers let the GPS and network listeners be registered and removed on
        // their own.
        this.third = new LocationReceiver(this, (byte) 1);
        this.fourth = new LocationReceiver(this, (byte) 1);
        this.first = requester;
    }

    public ComponentHolder(PeriodInfo period) {
        this.kind = 5;
        this.first = period;
        ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
        // An empty queue and map make the first buildPreloadList take the single-id path, with no
        // earlier timelines to fall back on.
        this.second = ArrayReadOnlyList.EMPTY;
        this.third = ReadOnlyMap.EMPTY;
    }
}
