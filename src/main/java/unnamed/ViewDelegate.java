/*
 * Adapts one delegate object to many small callback interfaces: each method casts the final
 * delegate field to the type it needs and forwards the call. The kind byte chosen at construction
 * selects a branch in setThemeColor, and in the byte-only constructor it picks an AtomicLong,
 * SparseArray or Bundle as the delegate. Most playback methods work on a PhotoViewer, and
 * hasActiveVideoPlayer decides whether the embed player or the plain VideoPlayer takes each play,
 * pause, seek and query call. Other methods drive a ScreenController's holder, a ConnectionManager
 * or ClientManager under its ReentrantLock, a ClientStream, or a Bundle whose keys are
 * type-checked. Calling a method whose cast does not match the delegate throws ClassCastException,
 * so each instance only serves the role matching the object it was built with.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.Rating;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import com.google.android.ads.mediationtestsuite.activities.NetworkDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppGlobals;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BringAppForegroundService;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public class ViewDelegate implements
        ScreenAware,
        BundleAccess,
        Rewindable,
        VideoSurfaceController,
        PlaybackControl,
        Shutdownable,
        RewindControl,
        Bindable,
        Listenable,
        DataListener,
        Releasable,
        Visibility,
        Lifecycle,
        Sizeable,
        Tracked,
        Configurable,
        Observable {
    // Selects the behaviour of setThemeColor and the store created by the byte constructor.
    public final byte kind;
    /**
     * The single target of every method; being final, it fixes the role of an instance at
     * construction.
     */
    public final Object delegate;

    /**
     * Stores kind and object as given without any type check, so a mismatch only shows up as a
     * ClassCastException on the first call that casts delegate.
     */
    public ViewDelegate(Object object, byte kind) {
        this.kind = kind;
        this.delegate = object;
    }

    public ViewDelegate(byte kind) {
        this.kind = kind;

        // Kind 12 gives an AtomicLong and 24 a SparseArray; every other value gives an empty
        // Bundle, and the put methods below require that Bundle.
        switch (kind) {
            case 12:
                this.delegate = new AtomicLong();
                break;
            case 24:
                this.delegate = new SparseArray<>();
                break;
            default:
                this.delegate = new Bundle();
                break;
        }
    }

    /**
     * Fixes kind at 29 and keeps only the handler; the provider argument is not stored.
     * onClientResult and onStatusError depend on the delegate being this PermissionHandler.
     */
    public ViewDelegate(ApiProvider provider, PermissionHandler handler) {
        this.kind = 29;
        this.delegate = handler;
    }

    /**
     * Returns null while the controller has no holder; otherwise it treats the holder as a
     * ScreenPresenter and asks its photo viewer for the text selection helper.
     */
    @Override
    public final TextSelector getTextSelector() {
        ScreenHolder presenter = ((ScreenController) this.delegate).holder;

        return presenter != null ? ((ScreenPresenter) presenter).photoViewer.getTextSelectionHelper() : null;
    }

    /**
     * Copies each non-empty value of userInfo into a fixed input slot of the ProfileViews
     * delegate: 0 first, 1 middle, 2 last name, 3 birth date, 4 gender, 5 country, 6 residence. An
     * empty or null value leaves the existing text in place, so partial data never clears a field.
     */
    @Override
    public final void bindUserInfo(UserInfo userInfo) {
        ProfileViews gender = (ProfileViews) this.delegate;

        if (!TextUtils.isEmpty(userInfo.firstName)) {
            gender.inputFields[0].setText(userInfo.firstName);
        }

        if (!TextUtils.isEmpty(userInfo.middleName)) {
            gender.inputFields[1].setText(userInfo.middleName);
        }

        if (!TextUtils.isEmpty(userInfo.lastName)) {
            gender.inputFields[2].setText(userInfo.lastName);
        }

        // Gender 1 and 2 set both the stored gender string and the visible label from string
        // resources. Gender 0 and any other value leave both unchanged.
        switch (userInfo.gender) {
            case 0:
                break;
            case 1:
                gender.gender = "male";
                gender.inputFields[4].setText(Strings.getString(2131745886, null));
                break;
            case 2:
                gender.gender = "female";
                gender.inputFields[4].setText(Strings.getString(2131745947, null));
                break;
            default:
                break;
        }

        // The code is stored whether or not countryNames knows it. The text field is only written
        // when the map returns a name; otherwise its previous text stays.
        if (!TextUtils.isEmpty(userInfo.countryCode)) {
            gender.countryCode = userInfo.countryCode;
            String language = (String) gender.countryNames.get(gender.countryCode);
            if (language != null) {
                gender.inputFields[5].setText(language);
            }
        }

        // Same rule as the country block, but for the residence code and slot 6.
        if (!TextUtils.isEmpty(userInfo.residenceCode)) {
            gender.residenceCode = userInfo.residenceCode;
            String language = (String) gender.countryNames.get(gender.residenceCode);
            if (language != null) {
                gender.inputFields[6].setText(language);
            }
        }

        // All three parts must be positive. The date is written day.month.year with two-digit day
        // and month, so 5, 3, 1990 becomes 05.03.1990. Locale.US keeps the digits ASCII whatever
        // the device language.
        if (userInfo.birthDay > 0 && userInfo.birthMonth > 0 && userInfo.birthYear > 0) {
            gender.inputFields[3].setText(String.format(Locale.US, "%02d.%02d.%d", userInfo.birthDay, userInfo.birthMonth, userInfo.birthYear));
        }
    }

    /**
     * Hands the value straight to the rewind controller's setX; nothing else on the viewer
     * changes.
     */
    @Override
    public final void setVolume(float volume) {
        ((PhotoViewer) this.delegate).rewindController.setX(volume);
    }

    /**
     * Reports a height. With an active embed it is the embed height. Otherwise it is a fixed 1000
     * when the aspect-ratio frame has a positive ratio, else the stored videoHeight. The 1000
     * pairs with getVideoWidth, which scales the ratio by 1000, so width over height gives back
     * the ratio.
     */
    @Override
    public final int getRotation() {
        boolean isTextureView = this.hasActiveVideoPlayer();
        PhotoViewer adapter = (PhotoViewer) this.delegate;

        if (isTextureView) {
            return adapter.embedPlayer.getEmbedHeight();
        } else {
            AspectRatioView aspectRatioView = adapter.aspectRatioFrame;

            return aspectRatioView != null && aspectRatioView.getAspectRatio() > 0.0F ? 1000 : adapter.videoHeight;
        }
    }

    @Override
    public final String getNullString() {
        return null;
    }

    /**
     * Turns the insets into padding on contentView and asks rootView to lay out again. It returns
     * CONSUMED, so the insets are not passed on to other views.
     */
    @Override
    public final WindowInsetsInfo applyWindowInsets(View view, WindowInsetsInfo insets) {
        InsetValues inset = AndroidUtilities.getInsets(insets, false);
        LayoutViews binding = (LayoutViews) this.delegate;
        binding.contentView.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        binding.rootView.requestLayout();

        return WindowInsetsInfo.CONSUMED;
    }

    /**
     * Does nothing while there is no holder, and ignores null or empty queries. Otherwise the text
     * goes to the photo viewer's search as a String.
     */
    @Override
    public final void setSearchQuery(CharSequence query) {
        ScreenHolder holder = ((ScreenController) this.delegate).holder;

        if (holder != null) {
            ScreenPresenter presenter = (ScreenPresenter) holder;
            if (query != null && query.length() > 0) {
                presenter.photoViewer.performSearch(query.toString());
            }
        }
    }

    /**
     * Opens the system picker for any image type with request code 11, which the activity's result
     * handling must match. Any exception while starting it, for example no app handling
     * ACTION_PICK, is logged and swallowed.
     */
    @Override
    public final void pickImage() {
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            ((Activity) ((FilterData) this.delegate).activity).startActivityForResult(pickPhoto, 11);
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    /**
     * Feeds the scroll host's scrollState through MathUtils.progress and mixes the endpoints 9.66
     * and 0 by that progress.
     */
    @Override
    public final float getDimmingAlpha() {
        return FloatUtils.mix(9.66F, MathUtils.progress(((ScrollHost) this.delegate).scrollState), 0);
    }

    /**
     * Narrows the result to ClientResponse before handing it to the PermissionHandler; any other
     * ClientResult subtype fails the cast.
     */
    @Override
    public final void onClientResult(ClientResult clientResult) {
        ClientResponse result = (ClientResponse) clientResult;
        ((PermissionHandler) this.delegate).onResult(result);
    }

    /**
     * Ignores the bundle. It sets CONNECTED and runs updateState under the manager's lock, so
     * threads using the same lock see both as one step. The finally block releases the lock even
     * if updateState throws.
     */
    @Override
    public final void lockAndStart(Bundle bundle) {
        ConnectionManager targetClient = (ConnectionManager) this.delegate;
        ReentrantLock slotSelectionListener = targetClient.lock;
        slotSelectionListener.lock();

        try {
            targetClient.connectionState = ConnectionState.CONNECTED;
            targetClient.updateState();
        } finally {
            slotSelectionListener.unlock();
        }
    }

    /**
     * Every load error goes to the listener's ErrorReporter, whatever the timing or retry count,
     * and the call always returns RequestResultCodes.DEFAULT.
     */
    @Override
    public final RequestResult onLoadError(RequestHandle request, long timestampUs, long elapsedMs, IOException error, int retryCount) {
        ((ErrorReporter) ((RequestRunner) this.delegate).listener).report(error);

        return RequestResultCodes.DEFAULT;
    }

    /**
     * Returns the delegate itself as the host, so host and controller are the same object.
     */
    @Override
    public final ScreenHost getScreenHost() {
        return (ScreenController) this.delegate;
    }

    /**
     * Always true when no embed is active, so the plain VideoPlayer path always reports buffering.
     * With an embed it returns the embed's buffering flag.
     */
    @Override
    public final boolean isBuffering() {
        return !this.hasActiveVideoPlayer() || ((PhotoViewer) this.delegate).embedPlayer.buffering;
    }

    @Override
    public final ImageTarget getImageTarget() {
        return ((ScreenController) this.delegate).imageTarget;
    }

    /**
     * Builds the detail rows in a fixed order: a header section, an optional adapter row, the SDK
     * row, an optional manifest row, an optional result row, an optional section of ad unit rows,
     * then a closing section and a ResultItem for the whole config.
     */
    public ArrayList buildTestItems(NetworkDetailActivity activity) {
        ArrayList items = new ArrayList<>();
        items.add(new SectionItem(2131689740));

        NetworkConfig config = (NetworkConfig) this.delegate;

        // The adapter row appears only when config.e().g() is non-null. When config.p() is
        // non-null, a format resource joins the state text and that value; otherwise the state
        // text stands alone.
        if (config.e().g() != null) {
            TestState adapterState = config.o();
            String title = activity.getString(2131689734);
            String stateText = activity.getString(adapterState.e);
            String version = config.p();
            String detail = version != null ? activity.getString(2131689755, stateText, version) : stateText;

            items.add(new TestItem(title, detail, adapterState));
        }

        TestState sdkState = config.g();
        String sdkTitle = activity.getString(2131689658);
        String sdkText = activity.getString(sdkState.e);
        // config.i() is called only for its side effects; its result is discarded.
        config.i();
        items.add(new TestItem(sdkTitle, sdkText, sdkState));

        TestState manifestState = config.m();
        if (manifestState != null) {
            String manifestTitle = activity.getString(2131689697);
            String manifestText = activity.getString(manifestState.e);
            items.add(new TestItem(manifestTitle, manifestText, manifestState));
        }

        // When config.r() is true the result row is left out entirely.
        boolean skipResult = config.r();
        TestState errorState = TestState.ERROR;
        TestState okState = TestState.OK;
        if (!skipResult) {
            String resultTitle = activity.getString(2131689659);
            TestResult result = config.h();
            int resultTextId;
            TestState resultState;
            // Only a status of exactly 2 counts as success. A null result or any other status
            // gives the error state and its text.
            if (result != null && result.getStatus() == 2) {
                resultTextId = 2131689751;
                resultState = okState;
            } else {
                resultTextId = 2131689750;
                resultState = errorState;
            }

            String resultText = activity.getString(resultTextId);
            items.add(new TestItem(resultTitle, resultText, resultState));
        }

        // Each key of config.e().j() becomes a row label, and its value is looked up in
        // config.q(): a non-null entry shows OK, a missing one ERROR. An empty map adds neither
        // the section header nor any rows.
        Map adUnits = config.e().j();
        if (!adUnits.keySet().isEmpty()) {
            items.add(new SectionItem(ResourceAccess.getInstance().getSectionTitle()));

            for (String name : (Set<String>) adUnits.keySet()) {
                String id = (String) adUnits.get(name);

                TestState state;
                if (config.q().get(id) != null) {
                    state = okState;
                } else {
                    state = errorState;
                }

                String status = activity.getString(state.e);
                items.add(new TestItem(name, status, state));
            }
        }

        // The footer section and ResultItem are added after every optional block, so they always
        // close the list.
        SectionItem footerSection = new SectionItem(2131689651);
        ResultItem resultItem = new ResultItem(config);
        items.add(footerSection);
        items.add(resultItem);

        return items;
    }

    @Override
    public final int getScrollOffset() {
        return ((ScrollHost) this.delegate).scrollOffset;
    }

    /**
     * Picks one of two string resources by config.s() and resolves it through the activity's
     * resources.
     */
    public String getEnabledStatusText(NetworkDetailActivity activity) {
        int resId = ((NetworkConfig) this.delegate).s()
                ? 2131689752
                : 2131689753;

        return activity.getResources().getString(resId);
    }

    @Override
    public final boolean isReadyToPlay() {
        return true;
    }

    /**
     * Ignores the activity and returns config.k() directly.
     */
    public String getNetworkName(NetworkDetailActivity activity) {
        return ((NetworkConfig) this.delegate).k();
    }

    /**
     * Resets every registered client, then replaces the required scopes with
     * Collections.EMPTY_SET. That set is immutable, so later code must assign a new set rather
     * than add to this one.
     */
    @Override
    public final void clearClients() {
        ClientManager manager = (ClientManager) this.delegate;

        for (Resettable resettable : (Iterable<Resettable>) manager.clients.values()) {
            resettable.reset();
        }

        manager.apiClient.requiredScopes = Collections.EMPTY_SET;
    }

    /**
     * Central switch for the playback methods. It is true only when the viewer is in embed mode
     * and an embed player exists. A viewer in embed mode without a player therefore falls back to
     * the plain VideoPlayer branches.
     */
    public final boolean hasActiveVideoPlayer() {
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;
        return photoViewer.isEmbedVideo && photoViewer.embedPlayer != null;
    }

    @Override
    public final void onFocusChanged(View view, boolean hasFocus) {
        // Acts only when the new focus equals the controller's activeFocusState and the view is a
        // GestureView; the view's own strategy is then applied to that view.
        if (hasFocus == ((BottomSheetController) this.delegate).activeFocusState && view instanceof GestureView) {
            GestureView viewCaptureCallback = (GestureView) view;
            viewCaptureCallback.strategy.apply(viewCaptureCallback);
        }
    }

    /**
     * BundleKeyTypes.KEY_TYPES maps known keys to a value type. An unknown key (null lookup)
     * accepts any type; a known key must carry 2 here. Any other value raises an illegal-argument
     * error that names the key, so a key registered for another type cannot hold a Bitmap.
     */
    public final void putBitmap(String galleryType, Bitmap bitmap) {
        Integer id = (Integer) BundleKeyTypes.KEY_TYPES.get(galleryType);

        if (id == null || id == 2) {
            ((Bundle) this.delegate).putParcelable(galleryType, bitmap);
        } else {
            Errors.illegalArgument(StringUtil.concat("The ", galleryType, " key cannot be used to put a Bitmap"));
        }
    }

    /**
     * Reports support for every option value, including unknown ones.
     */
    @Override
    public final boolean supportsOption(int option) {
        return true;
    }

    /**
     * Same key check as putBitmap, with 0 as the allowed type. Arguments come value first, then
     * key.
     */
    public final void putLong(long value, String key) {
        Integer id = (Integer) BundleKeyTypes.KEY_TYPES.get(key);

        if (id == null || id == 0) {
            ((Bundle) this.delegate).putLong(key, value);
        } else {
            Errors.illegalArgument(StringUtil.concat("The ", key, " key cannot be used to put a long"));
        }
    }

    /**
     * Does nothing without a holder. Otherwise it resets the progress tracker, if there is one,
     * before the content observer is told of the change.
     */
    @Override
    public final void notifyContentChanged() {
        ScreenHolder presenter = ((ScreenController) this.delegate).holder;

        if (presenter != null) {
            PhotoViewerImpl photoViewer = ((ScreenPresenter) presenter).photoViewer;
            WebRtcState progressTracker = photoViewer.progressTracker;
            if (progressTracker != null) {
                progressTracker.reset();
            }

            photoViewer.contentObserver.onContentChanged();
        }
    }

    /**
     * Keys typed 3, or unknown keys, are accepted. A Rating already cached on ratingInfo is stored
     * unchanged. Otherwise one is built from ratingStyle and value, cached back on ratingInfo so
     * later calls reuse it, and stored under the key.
     */
    public final void putRating(String galleryType, RatingInfo ratingInfo) {
        // The value is copied to a local first, because the percentage branch may overwrite the
        // local with -1.
        float ratingStyle = ratingInfo.value;
        Integer id = (Integer) BundleKeyTypes.KEY_TYPES.get(galleryType);

        if (id == null || id == 3) {
            Bundle itemDatabase = (Bundle) this.delegate;
            Rating rating = ratingInfo.rating;

            if (rating == null) {
                if (ratingInfo.isRated()) {
                    switch (ratingInfo.ratingStyle) {
                        case 1:
                            // Inside case 1 the style test always holds, so only the value
                            // decides: exactly 1.0 gives a filled heart, 0.5 an empty one.
                            if (ratingInfo.ratingStyle == 1 && ratingStyle == 1.0F) {
                                rating = Rating.newHeartRating(true);
                            } else {
                                rating = Rating.newHeartRating(false);
                            }

                            ratingInfo.rating = rating;
                            break;
                        case 2:
                            // Same rule as hearts: exactly 1.0 gives thumbs up, anything else
                            // thumbs down.
                            if (ratingInfo.ratingStyle == 2 && ratingStyle == 1.0F) {
                                rating = Rating.newThumbRating(true);
                            } else {
                                rating = Rating.newThumbRating(false);
                            }

                            ratingInfo.rating = rating;
                            break;
                        // Styles 3, 4 and 5 pass the style itself as the star-count style to
                        // Rating.newStarRating, and getStarRating supplies the value.
                        case 3:
                        case 4:
                        case 5:
                            rating = Rating.newStarRating(ratingInfo.ratingStyle, ratingInfo.getStarRating());
                            ratingInfo.rating = rating;
                            break;
                        case 6:
                            // Inside this branch style is 6 and isRated already held, so the raw
                            // value is used as the percentage. The -1 assignment is only reached
                            // if either test fails.
                            if (ratingInfo.ratingStyle != 6 || !ratingInfo.isRated()) {
                                ratingStyle = -1.0F;
                            }

                            rating = Rating.newPercentageRating(ratingStyle);
                            ratingInfo.rating = rating;
                            break;
                        // An unknown style leaves rating null; null is then stored under the key
                        // and nothing is cached.
                        default:
                            rating = null;
                    }
                } else {
                    // Unrated input becomes an unrated Rating of the same style, cached for later
                    // calls.
                    rating = Rating.newUnratedRating(ratingInfo.ratingStyle);
                    ratingInfo.rating = rating;
                }
            }

            itemDatabase.putParcelable(galleryType, rating);
        } else {
            Errors.illegalArgument(StringUtil.concat("The ", galleryType, " key cannot be used to put a Rating"));
        }
    }

    /**
     * Returns buffered progress. With an embed it is the embed's buffered position. Otherwise it
     * is the larger of the stored bufferedProgress and bufferedPosition/duration: 30000 of 60000
     * with 0.2 stored gives 0.5. The duration check prevents a division by zero; with no player or
     * zero duration the stored value is returned.
     */
    @Override
    public final float getAspectRatio() {
        boolean itemAnimator = this.hasActiveVideoPlayer();
        PhotoViewer layout = (PhotoViewer) this.delegate;

        if (itemAnimator) {
            return layout.embedPlayer.getBufferedPosition();
        } else {
            VideoPlayer messageFragment = layout.videoPlayer;

            return messageFragment != null && messageFragment.getDuration() > 0L
                    ? Math.max(layout.bufferedProgress, (float) layout.videoPlayer.getBufferedPosition() / layout.videoPlayer.getDuration())
                    : layout.bufferedProgress;
        }
    }

    /**
     * Keys typed 1, or unknown keys, accept strings. The value is stored as a CharSequence, the
     * same slot putCharSequence fills.
     */
    public final void putString(String galleryType, String s) {
        Integer id = (Integer) BundleKeyTypes.KEY_TYPES.get(galleryType);

        if (id == null || id == 1) {
            ((Bundle) this.delegate).putCharSequence(galleryType, s);
        } else {
            Errors.illegalArgument(StringUtil.concat("The ", galleryType, " key cannot be used to put a String"));
        }
    }

    @Override
    public final void applyOutlineWidth(float outlineWidth) {
        ((OutlineView) this.delegate).setOutlineWidth(outlineWidth);
    }

    /**
     * Arguments come value first, then key, the reverse of putString. The key is checked against
     * type 1, as for strings.
     */
    public final void putCharSequence(CharSequence s, String text) {
        Integer id = (Integer) BundleKeyTypes.KEY_TYPES.get(text);

        if (id == null || id == 1) {
            ((Bundle) this.delegate).putCharSequence(text, s);
        } else {
            Errors.illegalArgument(StringUtil.concat("The ", text, " key cannot be used to put a CharSequence"));
        }
    }

    /**
     * Derives the selection key for a position. With a message list it is the entry's id boxed as
     * an Integer; otherwise it is the fallback item's key. Boxing lets containsKey match Integer
     * keys by equals. A position outside the list makes get throw.
     */
    @Override
    public final boolean hasItemAt(int state) {
        BottomSheetController controller = (BottomSheetController) this.delegate;
        MessageList messageList = controller.messageList;
        Object key = messageList != null
                ? Integer.valueOf(((MessageEntry) messageList.entries.get(state)).id)
                : ((FallbackItem) controller.fallbackItems.get(state)).key;

        return controller.selectedKeys.containsKey(key);
    }

    /**
     * Builds the path from the method name. When a payload is given, the stream switches to GET
     * and the payload, encoded by Base64Encoder.DEFAULT, is appended as a query. The headers are
     * then written while holding the transport state's lock.
     */
    public final void sendHeaders(HeaderSet headers, byte[] payload) {
        Tracing.startTask();
        try {
            String path = "/" + (String) ((ClientStream) this.delegate).method.name;
            if (payload != null) {
                ((ClientStream) this.delegate).useGet = true;
                Base64Encoder encoder = Base64Encoder.DEFAULT;
                // getClass() on a null reference throws NullPointerException, so these calls fail
                // fast when the encoder or Tracing.impl is null; their results are unused.
                encoder.getClass();
                path = path + "?" + encoder.encode(payload.length, payload);
            }

            synchronized (((ClientStream) this.delegate).transportState.lock) {
                ((ClientStream) this.delegate).transportState.writeHeaders(headers, path);
            }
        } catch (Throwable e) {
            // The tracing step runs inside its own try, so a second failure is attached as
            // suppressed and the original error is the one rethrown.
            try {
                Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracing.impl.getClass();
    }

    @Override
    public final void onItemsChanged(int change, ArrayList list) {
    }

    /**
     * Ignores the list and repeats the stored search with the view's saved type, flags, limit and
     * offset. Nothing happens when no query was stored.
     */
    @Override
    public final void reloadQuery(ArrayList query) {
        AudioTrackView viewerView = (AudioTrackView) this.delegate;
        String userName = viewerView.query;

        if (userName != null) {
            viewerView.loadResults(userName, viewerView.queryType, viewerView.queryFlags, viewerView.queryLimit, viewerView.queryOffset);
        }
    }

    @Override
    public final void drawFrame(Canvas canvas, int width, int height) {
        ((PhotoViewer) this.delegate).frameDrawable.draw(canvas, width, height);
    }

    @Override
    public final void onHostVisible() {
        // Calls onShown on the photo viewer only while a holder is attached.
        ScreenHolder presenter = ((ScreenController) this.delegate).holder;

        if (presenter != null) {
            ((ScreenPresenter) presenter).photoViewer.onShown();
        }
    }

    @Override
    public final boolean isPrepared() {
        return true;
    }

    @Override
    public final void onPageScrolled(int position) {
    }

    @Override
    public final int getVideoHeight() {
        return 0;
    }

    /**
     * The mode value is never used; every call just reloads the AudioTrackView.
     */
    @Override
    public final void setRepeatMode(int repeatMode) {
        ((AudioTrackView) this.delegate).reload();
    }

    /**
     * Reattaches the floating window if needed, then moves video output from the given surface
     * back to the viewer's own surface view or texture view. The surface is released in both
     * branches, so the caller must not use it afterwards.
     */
    @Override
    public final void onSurfaceFrame(SurfaceTexture surface, Bitmap bitmap) {
        PhotoViewer outline = (PhotoViewer) this.delegate;
        // Cleared first, so isStarted and skipForward treat the window as attached again.
        outline.windowViewDetached = false;

        try {
            View windowView = outline.windowView;
            // The window is only added when it has no parent, since the same view cannot be added
            // to the window manager twice. A failure is logged and the output switch still runs.
            if (windowView != null && windowView.getParent() == null) {
                ((WindowManager) outline.parentActivity.getSystemService("window")).addView(outline.windowView, outline.windowLayoutParams);
            }
        } catch (Exception e) {
            FileLog.error(e);
        }

        boolean usesSurfaceView = outline.usesSurfaceView;
        VideoPlayer videoPlayer = outline.videoPlayer;
        if (usesSurfaceView) {
            // The old video view is cleared before the surface view is set, so the player is never
            // handed both targets.
            if (videoPlayer != null) {
                videoPlayer.setVideoView(null);
                outline.videoPlayer.setSurfaceView(outline.surfaceView);
            }

            surface.release();
        } else {
            if (videoPlayer != null) {
                videoPlayer.setVideoView(null);
            }

            surface.release();
            TextureView textureView = outline.textureView;
            // The texture view is taken from its current parent and inserted at index 0 of the
            // aspect-ratio frame, behind the frame's other children, before the player is pointed
            // back at it.
            if (textureView != null && outline.aspectRatioFrame != null) {
                AndroidUtilities.removeFromParent(textureView);
                outline.aspectRatioFrame.addView(outline.textureView, 0, LayoutHelper.createFrame(-1, -1, Gravity.CENTER));
                VideoPlayer player = outline.videoPlayer;
                if (player != null) {
                    player.setVideoView(outline.textureView);
                    // When playback is paused and a frame bitmap was handed over, it is shown in
                    // textureImageView, unscaled, at the frame's position. The previous bitmap is
                    // recycled unless it is the same object; recycling the incoming one would
                    // leave the view showing a recycled bitmap.
                    if (bitmap != null && !outline.videoPlayer.isPlaying() && outline.textureImageView != null && outline.aspectRatioFrame != null) {
                        Bitmap oldBitmap = outline.textureBitmap;
                        if (oldBitmap != null && oldBitmap != bitmap) {
                            oldBitmap.recycle();
                        }

                        outline.textureBitmap = bitmap;
                        outline.hasTextureBitmap = true;
                        outline.textureImageView.setScaleX(1.0F);
                        outline.textureImageView.setScaleY(1.0F);
                        outline.textureImageView.setTranslationX(outline.aspectRatioFrame.getX());
                        outline.textureImageView.setTranslationY(outline.aspectRatioFrame.getY());
                        outline.textureImageView.setImageBitmap(bitmap);
                        outline.textureImageView.setVisibility(0);
                    }
                }
            }
        }
    }

    /**
     * Starts playback on whichever player hasActiveVideoPlayer selects: the embed's playVideo or
     * VideoPlayer.play. With neither player present it does nothing.
     */
    @Override
    public final void release() {
        boolean activeVideoPlayer = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (activeVideoPlayer) {
            photoViewer.embedPlayer.playVideo();
        } else {
            VideoPlayer voiceMessageCell = photoViewer.videoPlayer;
            if (voiceMessageCell != null) {
                voiceMessageCell.play();
            }
        }
    }

    /**
     * Same locked write as lockAndStart, but with the given state instead of CONNECTED.
     */
    @Override
    public final void setConnectionState(ConnectionState connectionState) {
        ConnectionManager manager = (ConnectionManager) this.delegate;
        ReentrantLock preferenceFragment = manager.lock;
        preferenceFragment.lock();

        try {
            manager.connectionState = connectionState;
            manager.updateState();
        } finally {
            preferenceFragment.unlock();
        }
    }

    /**
     * Under the lock, builds a fresh ClientState from the manager's settings and the same lock,
     * starts it, and then wakes every thread waiting on condition. The state is assigned before
     * signalAll, so woken waiters already find the new state.
     */
    @Override
    public final void initConnection() {
        ClientManager manager = (ClientManager) this.delegate;
        ReentrantLock lock = manager.lock;
        lock.lock();

        try {
            manager.state = new ClientState(manager, manager.context, manager.options, manager.looper, manager.apiClients, lock, manager.listener);
            manager.state.begin();
            manager.condition.signalAll();
        } finally {
            manager.lock.unlock();
        }
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    /**
     * Rejects every call with IllegalStateException; the call is never queued or run.
     */
    @Override
    public final ApiCall requireConnection(ApiCall call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void onScreenName(String name) {
    }

    /**
     * Uses only the first image, and only when its image is non-null. It is scaled to fit the
     * display, written as JPEG at quality 87 to a file in FileStorage.getDirectory(4), and passed
     * to the callback with the bitmap. The file name comes from nextInt, so it can be negative,
     * such as -123.jpg. Any failure is logged and the callback is skipped.
     */
    @Override
    public final void saveCapturedImage(ArrayList savedImages) {
        FilterData selectItemFragment = (FilterData) this.delegate;

        try {
            if (!savedImages.isEmpty()) {
                ImageItem item = (ImageItem) savedImages.get(0);
                if (item.image != null) {
                    selectItemFragment.imageFile = new File(FileStorage.getDirectory(4), Utilities.random.nextInt() + ".jpg");
                    Point displaySize = AndroidUtilities.getDisplaySize();
                    Bitmap scaledBitmap = BitmapUtils.loadScaled(item.image, null, displaySize.x, displaySize.y, true);
                    try (FileOutputStream data = new FileOutputStream((File) selectItemFragment.imageFile)) {
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 87, data);
                    }
                    ((ImageCallback) selectItemFragment.callback).onImageSaved((File) selectItemFragment.imageFile, scaledBitmap, true);
                }
            }
        } catch (Throwable e) {
            FileLog.error(e);
        }
    }

    /**
     * Without an embed seeking is always allowed; with one, only while the embed is not busy.
     */
    @Override
    public final boolean canSeek() {
        return !this.hasActiveVideoPlayer() || !((PhotoViewer) this.delegate).embedPlayer.isBusy();
    }

    /**
     * Kinds 20, 21 and 22 pick the dialog, contacts header icon and drawer header colours; any
     * other kind writes the preference header colour. Each branch first stores the colour in a
     * static Theme field, then lets the holder's target apply it under the matching key name.
     */
    @Override
    public final void setThemeColor(int color) {
        byte kind = this.kind;
        Object delegate = this.delegate;

        switch (kind) {
            case 20: {
                Theme.dialogColor = color;
                ListItemClickTask task = (ListItemClickTask) ((ItemHolder) delegate).target;
                task.applyColor(color, "dialogColor");

                // Only the dialog branch rebuilds fragments, and only when the task has a parent
                // layout; rebuildFragments gets false for both flags.
                if (ListItemClickTask.getParentLayout(task) != null) {
                    ((ActionBarLayout) ListItemClickTask.getActionBarLayout(task)).rebuildFragments(false, false);
                }

                return;
            }
            case 21:
                Theme.contactsHeaderIconsColor = color;
                ((ContactsColorTask) ((ItemHolder) delegate).target).applyColor(color, "contactsHeaderIconsColor");
                return;
            case 22:
                Theme.drawerHeaderColor = color;
                ((DrawerColorTask) ((ItemHolder) delegate).target).applyColor(color, "drawerHeaderColor");
                return;
            default:
                Theme.prefHeaderColor = color;
                ((PreferenceColorTask) ((ItemHolder) delegate).target).applyColor(color, "prefHeaderColor");
                return;
        }
    }

    /**
     * Declines every key; the handler is never used.
     */
    @Override
    public final boolean onSetKey(String s, KeyHandler keyHandler) {
        return false;
    }

    /**
     * Routes the seek to the embed when active, otherwise to the VideoPlayer if one exists, else
     * ignores it.
     */
    @Override
    public final void seekTo(long l) {
        boolean messageFragment = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (messageFragment) {
            photoViewer.embedPlayer.seekTo(l);
        } else {
            VideoPlayer voiceMessageCell = photoViewer.videoPlayer;
            if (voiceMessageCell != null) {
                voiceMessageCell.seekTo(l);
            }
        }
    }

    @Override
    public final void attachView(View view) {
    }

    @Override
    public final void onSaveState(Bundle bundle) {
    }

    /**
     * Only the embed player supplies a web view; the plain player path returns null.
     */
    @Override
    public final View getWebView() {
        if (this.hasActiveVideoPlayer()) {
            return ((PhotoViewer) this.delegate).embedPlayer.getWebView();
        }

        return null;
    }

    /**
     * Reads back the width that applyOutlineWidth set on the same OutlineView.
     */
    @Override
    public final float get() {
        return ((OutlineView) this.delegate).outlineWidth;
    }

    /**
     * With no embed and no VideoPlayer the duration is 0.
     */
    @Override
    public final long getDuration() {
        boolean hasEmbed = this.hasActiveVideoPlayer();
        PhotoViewer container = (PhotoViewer) this.delegate;

        if (hasEmbed) {
            return container.embedPlayer.getVideoDuration();
        } else {
            VideoPlayer messagesController = container.videoPlayer;

            return messagesController != null ? messagesController.getDuration() : 0L;
        }
    }

    /**
     * Does nothing without a holder. Otherwise it applies the settings to the photo viewer, then
     * passes them to the content observer with true.
     */
    @Override
    public final void addListener(MediaSettings listener) {
        ScreenHolder presenter = ((ScreenController) this.delegate).holder;

        if (presenter != null) {
            PhotoViewerImpl photoViewer = ((ScreenPresenter) presenter).photoViewer;
            photoViewer.setMediaSettings(listener);
            photoViewer.contentObserver.update(listener, true);
        }
    }

    /**
     * Counterpart of onSurfaceFrame. It marks the window detached, points the player at the given
     * listener instead of the viewer's own view, and removes the floating window at once. The old
     * output is always cleared before the new target is set.
     */
    @Override
    public final void setListener(PlaybackListener listener) {
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;
        photoViewer.windowViewDetached = true;

        if (photoViewer.usesSurfaceView) {
            VideoPlayer messageFragment = photoViewer.videoPlayer;
            if (messageFragment != null) {
                messageFragment.setSurfaceView(null);
                photoViewer.videoPlayer.setVideoView(null);
                photoViewer.videoPlayer.setVideoView(listener);
            }
        } else if (photoViewer.textureView != null) {
            VideoPlayer videoPlayer = photoViewer.videoPlayer;
            if (videoPlayer != null) {
                videoPlayer.setVideoView(null);
            }

            // The texture view is taken out of its parent while output goes elsewhere;
            // onSurfaceFrame puts it back into the aspect-ratio frame.
            AndroidUtilities.removeFromParent(photoViewer.textureView);
            VideoPlayer player = photoViewer.videoPlayer;
            if (player != null) {
                player.setVideoView(listener);
            }
        }

        try {
            View container = photoViewer.windowView;
            // removeViewImmediate detaches synchronously, and only while the window still has a
            // parent; a failure is logged.
            if (container != null && container.getParent() != null) {
                ((WindowManager) photoViewer.parentActivity.getSystemService("window")).removeViewImmediate(photoViewer.windowView);
            }
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    /**
     * Reports whether playback is running: the embed's playing flag, or VideoPlayer.isPlaying. It
     * is false when there is no player.
     */
    @Override
    public final boolean isLooping() {
        boolean isTextureView = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (isTextureView) {
            return photoViewer.embedPlayer.playing;
        }

        VideoPlayer messageFragment = photoViewer.videoPlayer;
        return messageFragment != null && messageFragment.isPlaying();
    }

    @Override
    public final int getBufferedPercent() {
        return 0;
    }

    /**
     * Routes the pause like seekTo; with neither player present nothing happens.
     */
    @Override
    public final void pause() {
        boolean messageFragment = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (messageFragment) {
            photoViewer.embedPlayer.pauseVideo();
        } else {
            VideoPlayer voiceMessageCell = photoViewer.videoPlayer;
            if (voiceMessageCell != null) {
                voiceMessageCell.pause();
            }
        }
    }

    /**
     * Alternates on each call, under the lock. A call while not suspended sets the flag and
     * notifies callbacks. The next call clears it, notifies primary, and drops connectionState and
     * pendingResult. Two suspensions in a row therefore reach callbacks first, then primary.
     */
    @Override
    public final void onConnectionSuspended(int val) {
        ConnectionManager clientManager = (ConnectionManager) this.delegate;
        ReentrantLock lock = clientManager.lock;
        lock.lock();

        try {
            if (clientManager.suspended) {
                clientManager.suspended = false;
                clientManager.primary.onConnectionSuspended(val);
                clientManager.connectionState = null;
                clientManager.pendingResult = null;
            } else {
                clientManager.suspended = true;
                clientManager.callbacks.onConnectionSuspended(val);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Position comes from the active player; 0 when there is neither.
     */
    @Override
    public final long getCurrentPosition() {
        boolean subtitleTextView = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (subtitleTextView) {
            return photoViewer.embedPlayer.getCurrentPosition();
        } else {
            VideoPlayer messageFragment = photoViewer.videoPlayer;
            return messageFragment != null ? messageFragment.getCurrentPosition() : 0L;
        }
    }

    @Override
    public final SourceInfo getNullSource() {
        return null;
    }

    @Override
    public final void detachView(View view) {
    }

    /**
     * With a positive frame ratio the width is the ratio times 1000, rounded: 1.5 gives 1500
     * against the 1000 height from getRotation. Otherwise it is the stored videoWidth.
     */
    @Override
    public final int getVideoWidth() {
        boolean hasActiveVideoPlayer = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (hasActiveVideoPlayer) {
            return photoViewer.embedPlayer.getEmbedWidth();
        } else {
            AspectRatioView aspectRatioView = photoViewer.aspectRatioFrame;
            return aspectRatioView != null && aspectRatioView.getAspectRatio() > 0.0F
                    ? Math.round(photoViewer.aspectRatioFrame.getAspectRatio() * 1000.0F)
                    : photoViewer.videoWidth;
        }
    }

    /**
     * Hands the controller's image target to the photo viewer; nothing happens until a holder is
     * set.
     */
    @Override
    public final void attachToHost() {
        ScreenController path = (ScreenController) this.delegate;
        ScreenHolder presenter = path.holder;
        if (presenter != null) {
            ImageTarget imageTarget = path.imageTarget;
            ((ScreenPresenter) presenter).photoViewer.attachTarget(imageTarget);
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    /**
     * Updates the indicator, passing true as the second argument, then invalidates the host view
     * so it redraws. Each step is skipped when its object is null.
     */
    @Override
    public final void setIndicatorVisible(boolean visible) {
        ScrollHost host = (ScrollHost) this.delegate;
        ScrollIndicator indicator = host.indicator;
        if (indicator != null) {
            indicator.setVisible(visible, true);
        }

        View view = host.view;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * True only when isVideoActive, isLooping and a false isEmbedVideo all hold. With isEmbedVideo
     * false, hasActiveVideoPlayer is false, so isLooping reads the plain VideoPlayer.
     */
    @Override
    public final boolean isPlayingInline() {
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;
        return photoViewer.isVideoActive && this.isLooping() && !photoViewer.isEmbedVideo;
    }

    /**
     * Stores the flag as byte 1 or 0. Starting a drag also asks the host view's parents not to
     * intercept touch events, so the gesture stays with this view. Every call refreshes the
     * adapter.
     */
    @Override
    public final void setDragging(boolean dragging) {
        BottomSheetController controller = (BottomSheetController) this.delegate;
        controller.dragging = dragging ? (byte) 1 : (byte) 0;
        if (dragging) {
            BottomSheetController.getHost(controller).getView().requestDisallowInterceptTouchEvent(true);
        }

        controller.adapter.refresh(true);
    }

    @Override
    public final boolean isFullscreen() {
        return false;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onLoadCanceled(RequestHandle request, long l, long timestampUs, boolean released) {
    }

    /**
     * Returns the plain player's core object only when no embed is active; with an embed, or with
     * no VideoPlayer, the result is null.
     */
    @Override
    public final PlaybackSource getPlaybackState() {
        if (!this.hasActiveVideoPlayer()) {
            VideoPlayer videoPlayer = ((PhotoViewer) this.delegate).videoPlayer;
            if (videoPlayer != null) {
                return videoPlayer.player;
            }
        }

        return null;
    }

    @Override
    public final boolean isIdleAt(int status) {
        // A status counts as idle only when the tracker reports state 0 for it.
        return ((BottomSheetController) this.delegate).stateTracker.getState(status) == 0;
    }

    @Override
    public final void onRetry(RequestHandle request, long l, long elapsed, int attempt) {
    }

    @Override
    public final void openLink(String url) {
        BaseFragment fragment = (ChatFragment) this.delegate;
        // The link is skipped when the fragment has no parent activity to open it from.
        if (fragment.getParentActivity() != null) {
            LinkOpener.open(fragment.getParentActivity(), url);
        }
    }

    @Override
    public final boolean isFloating() {
        return false;
    }

    /**
     * Starts a rewind on whichever player is active and passes the viewer's rewindCallback. It
     * returns false only when there is neither an embed nor a VideoPlayer.
     */
    @Override
    public final boolean handleTouch(boolean seekTo, float x, RewindListener listener) {
        boolean currentPosition = this.hasActiveVideoPlayer();
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;

        if (currentPosition) {
            photoViewer.rewindController.startRewind(photoViewer.embedPlayer, seekTo, x, photoViewer.rewindCallback, listener);
            return true;
        }

        VideoPlayer voiceMessageCell = photoViewer.videoPlayer;

        if (voiceMessageCell == null) {
            return false;
        }

        photoViewer.rewindController.startRewind(voiceMessageCell, seekTo, x, photoViewer.rewindCallback, listener);
        return true;
    }

    @Override
    public final SourceInfo getAlternateSource() {
        return null;
    }

    /**
     * True while the rewind controller is in the middle of a rewind.
     */
    @Override
    public final boolean hasNext() {
        return ((PhotoViewer) this.delegate).rewindController.rewinding;
    }

    /**
     * Clears the playback callback first, then closes whichever PiP role this viewer holds. As the
     * pending PiP viewer it closes PiP and resets the shared media player. As the current PiP
     * viewer it reattaches its window if detached, then closes with both flags false. A viewer in
     * neither role only loses its callback.
     */
    @Override
    public final void skipForward() {
        ((PhotoViewer) this.delegate).playbackCallback = null;

        PhotoViewer view = PhotoViewer.pendingPipViewer;
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;
        if (view == photoViewer) {
            photoViewer.onPipClosed();
            MediaController.getInstance().resetPlayer();
            return;
        }

        PhotoViewer pipViewer = PhotoViewer.pipViewer;
        PhotoViewer floatState = (PhotoViewer) this.delegate;

        if (pipViewer == floatState) {
            // The window is restored before close is called. The flag is cleared even when the add
            // fails, since that failure is only logged.
            if (floatState.windowViewDetached) {
                floatState.windowViewDetached = false;
                try {
                    View windowView = floatState.windowView;

                    if (windowView != null && windowView.getParent() == null) {
                        ViewManager systemService = (WindowManager) ((PhotoViewer) this.delegate).parentActivity.getSystemService("window");
                        PhotoViewer current = (PhotoViewer) this.delegate;

                        systemService.addView(current.windowView, current.windowLayoutParams);
                    }
                } catch (Exception e) {
                    FileLog.error(e);
                }
            }

            ((PhotoViewer) this.delegate).close(false, false);
        }
    }

    /**
     * Reads StatusHelper.ready under its lock. When it is not ready, the load is reported as an
     * IOException wrapping a ConcurrentModificationException and onCompleted is skipped.
     */
    @Override
    public final void onLoadCompleted(RequestHandle request, long l, long elapsed) {
        RequestRunner wrapper = (RequestRunner) this.delegate;
        boolean ready;

        synchronized (StatusHelper.LOCK) {
            ready = StatusHelper.ready;
        }

        if (!ready) {
            IOException ioException = new IOException(new ConcurrentModificationException());
            ((ErrorReporter) wrapper.listener).report(ioException);
            return;
        }

        wrapper.onCompleted();
    }

    @Override
    public final boolean isMediaReady() {
        // False while no holder is attached; otherwise the photo viewer decides.
        ScreenHolder presenter = ((ScreenController) this.delegate).holder;

        return presenter != null && ((ScreenPresenter) presenter).photoViewer.isMediaReady();
    }

    /**
     * Converts the video rectangle from container coordinates to screen coordinates by adding the
     * container's on-screen offset and rounding each edge: left 10.4 with the container at x 100
     * gives 110. When the rectangle was never set or the container is not attached, rect is
     * emptied instead.
     */
    @Override
    public final void setClipRect(Rect rect) {
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;
        RectF videoRect = photoViewer.videoRect;

        if (photoViewer.videoRectSet) {
            View containerView = photoViewer.containerView;
            if (containerView != null && containerView.isAttachedToWindow()) {
                int[] location = new int[2];
                photoViewer.containerView.getLocationOnScreen(location);
                rect.set(Math.round(videoRect.left + location[0]), Math.round(videoRect.top + location[1]),
                        Math.round(videoRect.right + location[0]), Math.round(videoRect.bottom + location[1]));
                return;
            }
        }

        rect.setEmpty();
    }

    /**
     * Removes the overlay from the container, forgets it if it was the active one, and unhides the
     * scan view; each step tolerates its field being null.
     */
    @Override
    public final void onViewRemoved(OverlayView view) {
        ChatFragment fragment = (ChatFragment) this.delegate;
        ViewGroup fragmentView = fragment.containerLayout;

        if (fragmentView != null) {
            fragmentView.removeView(view);
        }

        if (fragment.activeOverlay == view) {
            fragment.activeOverlay = null;
        }

        CameraScanView bottomLayout = fragment.scanView;
        if (bottomLayout != null) {
            bottomLayout.setScanHidden(false);
        }
    }

    @Override
    public final View createControls(LaunchActivity launchActivity) {
        return null;
    }

    /**
     * Forwards the current and buffered positions only when both a holder and a progress tracker
     * exist.
     */
    @Override
    public final void updateBuffer(int current, int bufferedPosition) {
        ScreenHolder webRtcState = ((ScreenController) this.delegate).holder;

        if (webRtcState != null) {
            WebRtcState progressView = ((ScreenPresenter) webRtcState).photoViewer.progressTracker;

            if (progressView != null) {
                progressView.update(current, bufferedPosition);
            }
        }
    }

    @Override
    public final void addOverlay(View view) {
    }

    @Override
    public final void removeOverlay(View view) {
    }

    /**
     * True only when this viewer is the current PiP viewer, is visible, is not in PiP mode, is not
     * marked detached, and its window is attached, with no switch from PiP and no animations
     * running. Any one check failing gives false.
     */
    @Override
    public final boolean isStarted() {
        PhotoViewer pipViewer = PhotoViewer.pipViewer;
        PhotoViewer photoViewer = (PhotoViewer) this.delegate;
        if (pipViewer == photoViewer && photoViewer.isVisible && !photoViewer.isInPip && !photoViewer.windowViewDetached) {
            View windowView = photoViewer.windowView;
            if (windowView != null && windowView.getParent() != null) {
                PhotoViewer current = (PhotoViewer) this.delegate;
                if (!current.isSwitchingFromPip && current.animationsInProgress == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onStateChanged(ConnectionState connectionState, ConnectionInfo info, boolean isBackground) {
    }

    /**
     * Only cancels a rewind in progress; neither player is touched.
     */
    @Override
    public final void start() {
        ((PhotoViewer) this.delegate).rewindController.cancelRewind();
    }

    /**
     * Leaves PiP and restores the full viewer, and does nothing unless isInPip. In order it closes
     * the current PiP viewer, moves the embed's video view back into its container, promotes
     * pendingPipViewer, prepares the plain output view for the return from the PiP position,
     * re-adds the window, and finally rebinds surface output and sets videoState.
     */
    @Override
    public final void stop() {
        PhotoViewer manager = (PhotoViewer) this.delegate;
        if (!manager.isInPip) {
            return;
        }

        // Runs before pipViewer is reassigned below, so the viewer closed here is the one that
        // held PiP until now.
        if (PhotoViewer.pipViewer != null) {
            PhotoViewer.pipViewer.close(false, true);
        }

        VideoContainer container = manager.embedPlayer;

        // Controls are shown, then the video view is detached from wherever it sits and added at
        // index 0 of the container; the owner's callback, if set, then receives event 20.
        if (container != null && container.videoView != null) {
            // The foreground service is started only when required; a failure is logged and the
            // restore goes on.
            if (AppGlobals.needForegroundService) {
                try {
                    container.getContext().startService(new Intent(ApplicationLoader.applicationContext, BringAppForegroundService.class));
                } catch (Throwable e) {
                    FileLog.error(e);
                }
            }

            container.controlsView.setVisibility(0);
            ViewGroup parent = (ViewGroup) container.videoView.getParent();

            if (parent != null) {
                parent.removeView(container.videoView);
            }

            container.addView(container.videoView, 0, LayoutHelper.createFrame(-1, -1, Gravity.TOP | Gravity.LEFT));
            PlaybackCallback callback = container.owner.playbackCallback;

            if (callback != null) {
                callback.onEvent(new EventInfo((byte) 20));
            }
        }

        // The pending viewer becomes the PiP viewer and the pending slot is cleared, so
        // skipForward's pending branch no longer matches it.
        PhotoViewer.pipViewer = PhotoViewer.pendingPipViewer;
        PhotoViewer.pendingPipViewer = null;

        // Without an embed, the texture bitmap is recycled and dropped, and the viewer is marked
        // as waiting for a fresh first frame.
        if (manager.embedPlayer == null) {
            manager.pipSwitched = true;
            Bitmap textureBitmap = manager.textureBitmap;
            if (textureBitmap != null) {
                textureBitmap.recycle();
                manager.textureBitmap = null;
            }

            manager.waitingForFirstFrame = true;
        }

        manager.isInPip = false;
        View viewContainer;
        if (manager.usesSurfaceView) {
            viewContainer = manager.surfaceView;
        } else {
            viewContainer = manager.textureView;
        }

        // The output view is made INVISIBLE (4) and added to the aspect-ratio frame, where the
        // code below places it at the PiP position.
        if (manager.embedPlayer == null && viewContainer != null) {
            AndroidUtilities.removeFromParent(viewContainer);
            viewContainer.setVisibility(4);
            manager.aspectRatioFrame.addView(viewContainer);
        }

        if (AppGlobals.needForegroundService) {
            try {
                manager.parentActivity.startService(new Intent(ApplicationLoader.applicationContext, BringAppForegroundService.class));
            } catch (Throwable e) {
                FileLog.error(e);
            }
        }

        if (manager.embedPlayer == null) {
            if (viewContainer != null) {
                manager.isSwitchingFromPip = true;
                // scale is the PiP width divided by textureImageView's layout width. Both views
                // take that scale and the PiP position; the output view subtracts the frame's own
                // position because it lives inside that frame. The overlay, when present, copies
                // the output view's values.
                PipPosition pipPosition = manager.getPipPosition(false);
                float scale = pipPosition.width / manager.textureImageView.getLayoutParams().width;
                manager.textureImageView.setScaleX(scale);
                manager.textureImageView.setScaleY(scale);
                manager.textureImageView.setTranslationX(pipPosition.x);
                manager.textureImageView.setTranslationY(pipPosition.y);
                viewContainer.setScaleX(scale);
                viewContainer.setScaleY(scale);
                viewContainer.setTranslationX(pipPosition.x - manager.aspectRatioFrame.getX());
                viewContainer.setTranslationY(pipPosition.y - manager.aspectRatioFrame.getY());

                View overlayView = manager.videoOverlayView;
                if (overlayView != null) {
                    overlayView.setScaleX(scale);
                    manager.videoOverlayView.setScaleY(scale);
                    manager.videoOverlayView.setTranslationX(viewContainer.getTranslationX());
                    manager.videoOverlayView.setTranslationY(viewContainer.getTranslationY());
                }

                // Animation progress restarts at 0, and all three views clip to one outline
                // provider built from the scale, so they share the same clip shape.
                manager.pipAnimationProgress = 0.0F;
                PipOutlineProvider outlineProvider = new PipOutlineProvider(manager, scale, (byte) 1);
                viewContainer.setOutlineProvider(outlineProvider);
                viewContainer.setClipToOutline(true);
                manager.textureImageView.setOutlineProvider(outlineProvider);
                manager.textureImageView.setClipToOutline(true);

                View overlay = manager.videoOverlayView;
                if (overlay != null) {
                    overlay.setOutlineProvider(outlineProvider);
                    manager.videoOverlayView.setClipToOutline(true);
                }
            }
        } else {
            // With an embed, only the embed transition progress is reset; the plain output views
            // are left alone.
            manager.embedTransitionProgress = 0.0F;
        }

        try {
            // isVisible and windowShown are set before the window is added and stay set if addView
            // throws, since the error is only logged.
            manager.isVisible = true;
            manager.windowShown = true;
            ((WindowManager) manager.parentActivity.getSystemService("window")).addView(manager.windowView, manager.windowLayoutParams);
            Activity activity = manager.parentActivity;
            // The lifecycle listener is registered only when the parent activity is a
            // LaunchActivity, and an open edit panel is then hidden.
            if (activity instanceof LaunchActivity) {
                LaunchActivity launchActivity = (LaunchActivity) activity;
                LifecycleListener lifecycleListener = manager.lifecycleListener;
                launchActivity.lifecycleListeners.add(lifecycleListener);
            }

            EditPanel editPanel = manager.editPanel;
            if (editPanel != null && !editPanel.closed) {
                editPanel.owner.hide(false, false);
            }
        } catch (Exception e) {
            FileLog.error(e);
        }

        // For surface output, the core's video output is cleared before the surface view is
        // attached. The view is then hidden, firstFrameState is set to 2, waitingForFirstFrame is
        // cleared, and the container redraws.
        if (manager.usesSurfaceView) {
            MediaPlayerCore player = manager.videoPlayer.player;
            if (player != null) {
                player.setVideoOutput(null);
            }

            manager.videoPlayer.setSurfaceView(manager.surfaceView);
            manager.surfaceView.setVisibility(4);
            manager.firstFrameState = 2;
            manager.waitingForFirstFrame = false;
            manager.containerView.invalidate();
        }

        // Set on every path that got past the isInPip check.
        manager.videoState = 4;
    }

    /**
     * Converts the message into a Status through StatusHelper and passes it to the
     * PermissionHandler's onError.
     */
    @Override
    public final void onStatusError(String msg) {
        Status status = StatusHelper.toStatus(msg);
        ((PermissionHandler) this.delegate).onError(status);
    }
}
