/*
 * Lets the user place wallet gift stickers on a card face by tapping, dragging, flinging and
 * pinching, and keeps that layout in sync. Each sticker is a StickerState kept in stickerViews
 * under its NFT address; its damped springs carry position, scale, rotation and fades, and onDraw
 * paints only the stickers that are moving. saveState writes the layout to per-wallet
 * SharedPreferences. scheduleHide starts a delayed sync, and commitCardStickers then sends the
 * layout and caches a copy in the stored profile. bindCard applies a card from the server only
 * when no local change, request or touch is pending. onCardUpdated drops stickers whose NFT has
 * left the wallet. The selected sticker's backdrop is pushed to stickerLayer as a style payload.
 * With a seed card the view runs in preview mode and persists or sends nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletUtils;

/**
 * StickerState.state codes as this class sets them: 0 by resetSticker, 1 by animateFlight, 2 by
 * applyCoordinates, 3 by beginDrag, 4 by animateToDefault and 5 when onTouchEnd drops a sticker on
 * the pill. onDraw paints codes 3, 4 and 5, and code 1 only for a tap flight that is still lifted.
 */
public final class CardStickerView extends View {
    public static final int DEFAULT_INDEX = 0;

    public boolean hintVisible;
    public StickerState primarySticker;
    public StickerView hintStickerView;
    public boolean dragging;
    /**
     * Holds {x, y, zoom} in card coordinates. updateOutline uses it to place the outline, and
     * findDropPosition returns a copy of it for the primary sticker when no other sticker is
     * placed.
     */
    public float[] savedPosition;
    public boolean pinching;
    public float hintProgress;
    public boolean draggingFromCard;
    public boolean touching;
    public boolean pressPending;
    public boolean moved;
    public boolean menuShowing;
    public boolean overTrash;
    public boolean replayOnTap;
    public int pointerMode;
    public float releaseVelocityY;
    public HintPopup titleView;
    public float lastX;
    public HintPopup subtitleView;
    public float lastY;
    public float dragOffsetX;
    public float dragOffsetY;
    public float lastAngle;
    public float rotationAccum;
    public float baseAngle;
    public boolean firstLoad;
    public float baseDistance;
    public float baseScale;
    public float startX;
    public float startY;
    public float startZoom;
    public float startRotation;
    /**
     * The value 2 marks a touch that began on a sticker already on the card; beginDrag turns it
     * into draggingFromCard.
     */
    public byte touchTarget;
    public boolean wasSnapped;
    public long lastFrameTime;
    /**
     * Every raise takes ++zOrderCounter as the sticker's order. sortedStickers sorts in ascending
     * order, so the sticker raised last is drawn last and appears on top.
     */
    public long zOrderCounter;
    public VelocityTracker velocityTracker;
    public String pendingStickerId;
    /**
     * Hands out startOrder values the first time a sticker is placed. animateFlight evicts the
     * lowest startOrder first, and the value 0 means the sticker is not counted.
     */
    public long arrangeCounter;
    public StickerState previousSticker;
    public StickerState currentSticker;
    /**
     * Picks the easing curve in pushStyleToLayer and is sent as payload slot 9. setActiveSticker
     * sets it from its instant argument.
     */
    public boolean committing;
    public float cardWidth;
    public float cardHeight;
    public float touchStartX;
    public boolean released;
    public float touchStartY;
    public TL_wallet.card card;
    /**
     * Key of the card last received, built by cardStateKey. commitCardStickers skips the request
     * when its own signature equals this string.
     */
    public String cardSignature;
    /**
     * Set by scheduleHide and cleared when a commit is sent or is found unnecessary. While it is
     * set, bindCard ignores server cards so local edits are not overwritten.
     */
    public boolean pendingSync;
    public boolean applyingCard;
    public boolean droppedInTrash;
    /**
     * Non-zero while a setCardStickers request is in flight. During that time both
     * commitCardStickers and bindCard return early.
     */
    public int pendingRequestId;
    public StickerState dragSticker;
    public StickerState longPressSticker;
    public boolean scaling;
    public boolean hintPending;
    /**
     * Insertion-ordered map from NFT address to sticker state. getOrCreateSticker puts entries in,
     * and onCardUpdated removes them through the iterator.
     */
    public final LinkedHashMap<String, StickerState> stickerViews = new LinkedHashMap<>();
    public final ArrayList<StickerView> attachedViews = new ArrayList<>();
    public final ArrayList removedViews = new ArrayList<>();
    public final Matrix stickerMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Matrix viewMatrix = new Matrix();
    public final Matrix viewportMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint(3);
    public final Paint overlayPaint = new Paint(3);
    public final RectF boundsRect = new RectF();
    public final Paint ringPaint = new Paint(1);
    public final Paint textPaint = new Paint(1);
    public final RectF drawRect = new RectF();
    public final Path clipPath = new Path();
    /**
     * 450 floats hold 15 × 15 vertices with an x and a y each, and 225 ints hold one shade per
     * vertex. These are the buffers for the 14 × 14 cell mesh in drawBentBitmap.
     */
    public final float[] meshVertices = new float[450];
    public final int[] meshColors = new int[225];
    public final DampedSpring dismissSpring = new DampedSpring(0f, 260f, 0.78f);
    public final DampedSpring hideSpring = new DampedSpring(0f, 420f, 0.72f);
    public final DampedSpring tiltSpring = new DampedSpring(1f, 420f, 0.38f);
    public final DampedSpring reorderSpring = new DampedSpring(0f, 170f, 0.42f);
    public final DampedSpring fadeSpring = new DampedSpring(0f, 170f, 0.42f);
    public final ArrayList pendingRequests = new ArrayList<>();
    public final Path shinePath = new Path();
    public final Paint gradientPaint = new Paint(1);
    /**
     * The gradient runs from x 0 to 1 with CLAMP tiling. Its stops at 0.36, 0.5 and 0.64 are
     * symmetric about the middle, and the constructor installs it on gradientPaint with SRC_ATOP.
     */
    public final LinearGradient shineGradient = new LinearGradient(0f, 0f, 1f, 0f,
            new int[]{16777215, 16777215, 352321535, 16777215, 16777215}, new float[]{0f, 0.36f, 0.5f, 0.64f, 1f},
            Shader.TileMode.CLAMP);
    public final Matrix shineMatrix = new Matrix();
    public final DampedSpring iconFrameSpring = new DampedSpring(0f, 120f, 1f);
    public final Paint filterPaint = new Paint(1);
    public final Paint outlinePaint = new Paint(1);
    public final Paint highlightPaint = new Paint(1);
    public final Paint accentPaint = new Paint(1);
    /**
     * Progress from 0 to 1 of the style change from previousSticker to currentSticker.
     * setActiveSticker restarts it at 0; applyCoordinates and preview binding set it straight to
     * 1.
     */
    public float dragFactor = 1f;
    /**
     * Card-relative centre, from 0 to 1, of the active sticker. It is sent in the style payload,
     * and drawPattern centres its circular reveal on it.
     */
    public float focusX = 0.5f;
    public float focusY = 0.5f;
    /**
     * Posted 1500 ms after each change by scheduleHide, and re-posted after 1000 ms by
     * commitCardStickers while it has to wait. release cancels it.
     */
    public final DelayedAction syncRunnable = new DelayedAction(this, (byte) 1);
    /**
     * Shared result buffer of computeWobble; each call overwrites it, so callers must copy values
     * they keep.
     */
    public final float[] tmpAngles = new float[3];
    public final DampedSpring hintSpring = new DampedSpring(0f, 260f, 1f);
    public final DampedSpring hintFadeSpring = new DampedSpring(0f, 220f, 1f);
    public final Paint tagStrokePaint = new Paint(1);
    public final Paint dotPaint = new Paint(1);
    public final Matrix pathMatrix = new Matrix();
    public final Path transformedPath = new Path();
    public final RectF hitRect = new RectF();
    public final ScrollChangeCallback scrollListener = new ScrollChangeCallback(this, (byte) 3);
    public final PreDrawCallback preDrawListener = new PreDrawCallback(this, (byte) 9);
    public final DelayedAction longPressRunnable = new DelayedAction(this, (byte) 2);
    public final DelayedAction hideHintRunnable = new DelayedAction(this, (byte) 3);
    /**
     * Posted with postOnAnimation by scheduleInvalidate, which first removes any earlier post so
     * at most one waits per frame.
     */
    public final FrameRunnable invalidateRunnable = new FrameRunnable(this);
    public final RectF tmpRect2 = new RectF();
    public final Paint eraserPaint = new Paint(1);
    public final Rect visibleRect;
    public final BaseFragment host;
    public final boolean preview;
    public final Animation2 iconDrawable;
    public final AddressFormatter stickerLayer;
    public final Callback8 callbacks;
    /**
     * Null in preview mode. saveState returns before touching it when preview is set, and
     * onCardUpdated checks it for null.
     */
    public final SharedPreferences prefs;
    /**
     * Address of the sticker whose backdrop styles the card. saveState stores it under the "style"
     * key.
     */
    public String selectedStickerId;
    public boolean showHint;
    public final RippleView backView;
    public final CardFaceView frontView;
    /**
     * Set only when the profile was already cached at construction; otherwise it stays 0.
     * onCardUpdated accepts a list as settled only if list.lastLoadTime is at least this value.
     */
    public long openTime;

    public CardStickerView(BaseFragment host, AddressFormatter stickerLayer, Callback8 callbacks, TL_wallet.card seed) {
        super(host.getContext());
        eraserPaint.setColor(0xFF000000);
        // DST_OUT clears the destination wherever this paint draws, so it cuts holes instead of
        // painting.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        visibleRect = new Rect();
        this.host = host;
        // A non-null seed card switches on preview mode, which skips preferences, hints and
        // syncing.
        boolean preview = seed != null;
        this.preview = preview;
        iconDrawable = new Animation2(2131820961, AndroidUtilities.dp(42f), AndroidUtilities.dp(42f), true, null);
        iconDrawable.attachView(this);
        this.stickerLayer = stickerLayer;
        this.callbacks = callbacks;
        gradientPaint.setShader(shineGradient);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // The preferences file is named after the account and the wallet address, so each wallet
        // keeps its own saved layout.
        prefs = preview
                ? null
                : getContext().getSharedPreferences(
                "wallet_card_stickers_" + host.getCurrentAccount() + "_"
                        + WalletUtils.getState(host.getCurrentAccount()).getAddress(),
                Context.MODE_PRIVATE);
        selectedStickerId = !preview ? prefs.getString("style", null) : null;
        // The hint shows until beginDrag stores the global walletcardstickerhint flag after the
        // first drag.
        showHint = !preview && !MessagesController.getGlobalSettings().getBoolean("walletcardstickerhint", false);
        tagStrokePaint.setStyle(Paint.Style.STROKE);
        tagStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        tagStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setColor(0xFFFFFFFF);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The raised elevation draws this overlay above the card views. createLabel places its
        // labels one unit higher still.
        setTranslationZ(AndroidUtilities.dp(24f));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTypeface(AndroidUtilities.getTypeface());

        backView = new RippleView(this, getContext());
        frontView = new CardFaceView(this, getContext());
        // backView goes to index 0 of the front face, behind everything, and frontView goes to the
        // sticker layer's index, so the two wrap the card content.
        backView.setTag(CardRenderer.BACKGROUND_TAG);
        stickerLayer.getFrontFace().addView(backView, 0, LayoutHelper.createFrame(-1f, -1));
        stickerLayer.getFrontFace().addView(frontView, stickerLayer.getStickerLayerIndex(), LayoutHelper.createFrame(-1f, -1));
        // Preview binds the seed card right away and returns before any account or profile lookup.
        if (preview) {
            frontView.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 8));
            bindCard(seed);
            return;
        }
        int accountId = host.getCurrentAccount();
        MessagesController messagesController = MessagesController.getInstance(accountId);
        long userId = UserConfig.getInstance(accountId).getClientUserId();
        TLRPC.UserFull userFull = messagesController.getUserFull(userId);
        // With a cached profile the card binds at once. A missing wallet_card becomes an empty
        // card, so bindCard never receives null.
        if (userFull != null) {
            openTime = SystemClock.elapsedRealtime();
            TL_wallet.card walletCard = userFull.wallet_card;
            bindCard(walletCard == null ? new TL_wallet.card() : walletCard);
            return;
        }
        // Without a cached profile the full user is requested, and the DialogCallback built with
        // this view receives the result.
        messagesController.loadUserFull(messagesController.getInputPeer(userId), 0, true, new DialogCallback(this, (byte) 26));
    }

    public static boolean isFavorite(int account, String stickerId) {
        // Code 45 is '-'. The part before the last dash is the set id, so "abc-12" checks "abc".
        // An id with no dash, or with a dash only at index 0, is checked whole. Empty or null ids
        // and a null favorites set return false.
        if (!TextUtils.isEmpty(stickerId)) {
            int dashIndex = stickerId.lastIndexOf(45);
            Set favorites = MessagesController.getInstance(account).walletStore.stickerSets.ids;
            if (favorites != null && favorites.contains(dashIndex > 0 ? stickerId.substring(0, dashIndex) : stickerId)) {
                return true;
            }
        }
        return false;
    }

    public static Path buildOutlinePath(StickerState state) {
        // Computed once per state and cached in outlinePath. When no outline is found the result
        // is not cached, so a later call tries again.
        if (state != null && state.outlinePath == null) {
            Bitmap source = state.bitmap;
            if (source != null) {
                // The tracing works on a fixed 128 × 128 copy, 16384 pixels, whatever the
                // sticker's real size.
                Bitmap scaled = Bitmap.createScaledBitmap(source, 128, 128, true);
                int[] pixels = new int[16384];
                scaled.getPixels(pixels, 0, 128, 0, 0, 128, 128);
                // createScaledBitmap can hand back the source itself when no scaling is needed, so
                // only a separate copy is recycled.
                if (scaled != state.bitmap) {
                    scaled.recycle();
                }

                boolean[] mask = new boolean[16384];
                int seed = -1;
                for (int i = 0; i < 16384; i++) {
                    // The unsigned shift yields the alpha byte. Alpha 110 or higher counts as part
                    // of the shape.
                    boolean visible = pixels[i] >>> 24 >= 110;
                    mask[i] = visible;
                    // The seed is the first opaque pixel in row-major order. Its left neighbour is
                    // therefore transparent or off the image, which makes a valid starting
                    // backtrack.
                    if (seed < 0 && visible) {
                        seed = i;
                    }
                }
                if (seed < 0) return null;

                // Moore-neighbour tracing of the opaque outline
                int[] dirX = {-1, -1, 0, 1, 1, 1, 0, -1};
                // Together with dirX, these list the eight neighbours clockwise on screen (y grows
                // downward), starting from the left: left, up-left, up, up-right, right,
                // down-right, down, down-left.
                int[] dirY = {0, -1, -1, -1, 0, 1, 1, 1};
                int startX = seed % 128;
                int startY = seed / 128;
                int curX = startX;
                int curY = startY;
                int prevX = startX - 1;
                int prevY = startY;
                float[] border = new float[512];
                int count = 0;

                // The 20000-step cap stops the walk if it never returns to the start pixel.
                for (int steps = 0; steps < 20000; steps++) {
                    // The buffer doubles before each write so it always has room for one more x, y
                    // pair.
                    if ((count << 1) + 2 > border.length) {
                        border = Arrays.copyOf(border, border.length << 1);
                    }
                    // Points are stored at pixel centres, hence the 0.5 offsets.
                    border[count << 1] = curX + 0.5f;
                    border[(count << 1) + 1] = curY + 0.5f;
                    count++;

                    // Finds which neighbour index points back at the backtrack pixel, so the
                    // clockwise scan can start just after it.
                    int prevDir = 0;
                    for (int i = 0; i < 8; i++) {
                        if (dirX[i] == prevX - curX && dirY[i] == prevY - curY) {
                            prevDir = i;
                            break;
                        }
                    }

                    boolean moved = false;
                    // The first opaque neighbour met clockwise becomes the next border pixel.
                    for (int i = 1; i <= 8; i++) {
                        int dir = (prevDir + i) % 8;
                        int nextX = curX + dirX[dir];
                        int nextY = curY + dirY[dir];
                        if (nextX >= 0 && nextY >= 0 && nextX < 128 && nextY < 128
                                && mask[(nextY << 7) + nextX]) {
                            // The neighbour checked just before the hit was not opaque, so it
                            // becomes the new backtrack. It is taken relative to the old current
                            // pixel.
                            int backDir = (dir + 7) % 8;
                            prevX = curX + dirX[backDir];
                            prevY = curY + dirY[backDir];
                            curX = nextX;
                            curY = nextY;
                            moved = true;
                            break;
                        }
                    }
                    // The walk ends on an isolated pixel with no opaque neighbour, or when it
                    // returns to the seed.
                    if (!moved || curX == startX && curY == startY) {
                        break;
                    }
                }

                // Only every second traced point is kept. For example, count 7 keeps indices 0, 2,
                // 4 and 6, giving 4 points.
                int points = (count + 1) / 2;
                // Fewer than three points cannot enclose an area, so no path is returned.
                if (points < 3) {
                    return null;
                }

                // every second border point, averaged over a window of 7 and normalized to [-0.5, 0.5]
                float[] simplified = new float[points << 1];
                // Kept point k, at border index 2k, is written to simplified[2k] and
                // simplified[2k+1], so both arrays share the index i.
                for (int i = 0; i < count; i += 2) {
                    float sumX = 0f;
                    float sumY = 0f;
                    for (int j = -3; j <= 3; j++) {
                        // The double modulo wraps negative offsets. With count 10 and i 0, j −3
                        // reads border point 7.
                        int index = ((((i + j) % count) + count) % count) << 1;
                        sumX += border[index];
                        sumY += border[index + 1];
                    }
                    // Dividing the 7-sample sum by 7 and by 128 gives a value in [0, 1];
                    // subtracting 0.5 centres it. A mean of 96.5 becomes about 0.254.
                    simplified[i] = sumX / 7f / 128f - 0.5f;
                    simplified[i + 1] = sumY / 7f / 128f - 0.5f;
                }

                Path path = new Path();
                // The path starts at the midpoint of points 0 and 1, and each quadTo ends at the
                // next midpoint. The final pass, with current 0 and next 1, closes back on the
                // start.
                path.moveTo((simplified[0] + simplified[2]) / 2f, (simplified[1] + simplified[3]) / 2f);
                for (int i = 1; i <= points; i++) {
                    int current = i % points;
                    int next = (i + 1) % points;
                    float x0 = simplified[current << 1];
                    float y0 = simplified[(current << 1) + 1];
                    float x1 = simplified[next << 1];
                    float y1 = simplified[(next << 1) + 1];
                    // Each kept point is the control point of a curve between neighbouring
                    // midpoints, which rounds off the pixel steps.
                    path.quadTo(x0, y0, (x1 + x0) / 2f, (y1 + y0) / 2f);
                }
                path.close();
                state.outlinePath = path;
                return path;
            }
        }
        // Returns the cached outline, or null when the state is null or has neither a bitmap nor a
        // cache.
        return state == null ? null : state.outlinePath;
    }

    public static void positionLabel(HintPopup label, float x, float y) {
        setLabelMode(label, 3);
        // The horizontal offset is measured from inside the left padding, and translationY puts
        // the label's bottom edge at y.
        label.setOffset(0f, x - label.getPaddingLeft());
        label.setTranslationY(y - label.getLayoutParams().height);
        label.invalidate();
    }

    public static double roundTo2(float value) {
        // Rounds half away from zero at two decimals, for example 33.333 becomes 33.33.
        return Math.round(value * 100f) / 100.0;
    }

    public static String cardStateKey(TL_wallet.card card) {
        // Writes "address:coords;" for each sticker that has an NFT, then "bg:" and the background
        // address. A missing background appends the text "null", because the ternary yields a null
        // String.
        StringBuilder builder = new StringBuilder();
        ArrayList<TL_wallet.cardSticker> stickers = card.stickers;
        if (stickers != null) {
            for (TL_wallet.cardSticker cardSticker : stickers) {
                if (cardSticker.nft == null) continue;
                builder.append(cardSticker.nft.address).append(':')
                        .append(formatCoordinates(cardSticker.coordinates)).append(';');
            }
        }
        return builder.append("bg:")
                .append(card.bg_nft_item == null ? null : card.bg_nft_item.address)
                .toString();
    }

    public static boolean hasGift(StickerState state) {
        return state != null && state.nft != null && state.nft.gift != null;
    }

    public static float normalizeAngle(float angle) {
        // Java's % keeps the sign, so the result is pulled into [−180, 180]. For example 350
        // becomes −10, −350 becomes 10 and 540 becomes 180.
        float value = angle % 360f;
        if (value > 180f) value -= 360f;
        return value < -180f ? value + 360f : value;
    }

    public static void saveCard(int account, TL_wallet.card walletCard) {
        long userId = UserConfig.getInstance(account).getClientUserId();
        TLRPC.UserFull userFull = MessagesController.getInstance(account).getUserFull(userId);
        // Without a cached profile nothing is stored.
        if (userFull == null) return;
        userFull.wallet_card = walletCard;
        MessagesStorage.getInstance(account).updateUserFull(userFull, false);
    }

    public static float overlapFactor(RectF rect, RectF other) {
        // Negative overlap width or height means the rectangles do not intersect; that case
        // returns 0.
        float overlapWidth = Math.min(rect.right, other.right) - Math.max(rect.left, other.left);
        float overlapHeight = Math.min(rect.bottom, other.bottom) - Math.max(rect.top, other.top);
        float factor = 0f;
        if (!(overlapWidth <= 0f) && !(overlapHeight <= 0f) && !(other.width() <= 0f) && !(other.height() <= 0f)) {
            float width = other.width();
            // The overlap area as a share of other's area, times 4 and clamped. A 20 × 20 overlap
            // on a 100 × 100 rect gives 0.16, and any overlap of 25% or more gives 1.
            factor = Utilities.clamp01(overlapWidth * overlapHeight / (other.height() * width) * 4f);
        }
        return factor;
    }

    public static void setLabelMode(HintPopup label, int mode) {
        // The tag caches the last mode, so repeated calls with the same mode skip the reset.
        if (label.getTag() instanceof Integer && ((Integer) label.getTag()).intValue() == mode) {
            return;
        }
        label.setTag(Integer.valueOf(mode));
        label.mode = (byte) mode;
        label.setOffset(1f, 0f);
    }

    public static float smoothStep(float value, float min, float max) {
        // The value is clamped to [0, 1] between min and max before it goes to MathUtils3.hermite.
        // min must differ from max.
        float f = Utilities.clamp01((value - min) / (max - min));
        return MathUtils3.hermite(f, 2f, 3f, f * f);
    }

    public static String formatCoordinates(TL_stories.MediaAreaCoordinates coords) {
        if (coords == null) return "";
        // Locale.US keeps '.' as the decimal sign. Rotation is reduced mod 360, so 370 and 10
        // print the same, while negative angles keep their sign. The height is left out.
        return String.format(Locale.US, "%.2f,%.2f,%.2f,%.2f", coords.x, coords.y, coords.w, coords.rotation % 360.0);
    }

    public final boolean isViewVisible(StickerView view) {
        // Visible means shown and fully on screen, with 1 px of slack on each axis.
        return view.isShown()
                && view.getGlobalVisibleRect(visibleRect)
                && visibleRect.width() >= view.getWidth() - 1
                && visibleRect.height() >= view.getHeight() - 1;
    }

    public final boolean updateLayoutBounds() {
        // Refreshes the card size, the card-to-view matrix and its inverse. Callers abort when
        // this returns false: the face has no size, no face matrix was produced, or the matrix
        // cannot be inverted.
        AddressFormatter layer = this.stickerLayer;
        cardWidth = layer.getFrontFace().getWidth();
        cardHeight = layer.getFrontFace().getHeight();
        return cardWidth > 0f
                && cardHeight > 0f
                && layer.getFaceMatrix(this, stickerMatrix)
                && stickerMatrix.invert(inverseMatrix);
    }

    public final HintPopup createLabel(int resId, boolean rtl) {
        // The rtl flag widens the right inset to 15 and right-aligns the text. The label is added
        // to the parent with a height of 150 at the top, so the parent must be a ViewGroup.
        HintPopup label = new HintPopup(getContext(), 3);
        label.setWrapped(true);
        label.setInsets(11f, 6f, rtl ? 15f : 11f, 7f);
        label.setRightAligned(rtl);
        label.alignment = Layout.Alignment.ALIGN_NORMAL;
        label.setTextSize(12f);
        label.hintId = -1L;
        String text = LocaleController.getString(resId, null);
        label.textWidth = HintPopup.measureWidth(text, label.getTextPaint());
        label.setText(text);
        label.setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(16f), 0);
        label.setTranslationZ(getTranslationZ() + 1f);
        ((ViewGroup) getParent()).addView(label, LayoutHelper.createFrameWithGravity(-1, 150, Gravity.TOP));
        return label;
    }

    public final boolean updateOutline() {
        // Scales the outline, which spans −0.5 to 0.5, by baseSize times the saved zoom and moves
        // it to the saved centre. The result is transformedPath in card coordinates, and false
        // means there is no saved position or outline.
        Path shape = savedPosition == null ? null : buildOutlinePath(this.primarySticker);
        if (shape == null) return false;
        float scale = baseSize() * savedPosition[2];
        Matrix matrix = pathMatrix;
        matrix.setScale(scale, scale);
        matrix.postTranslate(savedPosition[0], savedPosition[1]);
        shape.transform(matrix, transformedPath);
        return true;
    }

    public final float[] computeWobble(float phase) {
        // Each channel is a difference of two smoothStep windows over the phase. The first is
        // built on 0.45–0.82 and 1.3–1.72 and scaled by 0.9. The second adds a sine bump of 0.035
        // across phase 0.92–1.18. The third uses the short windows 1.58–1.7 and 1.7–1.92.
        float tilt = (smoothStep(phase, 0.45f, 0.82f) - smoothStep(phase, 1.3f, 1.72f)) * 0.9f;
        tmpAngles[0] = tilt;
        float turn = smoothStep(phase, 0.6f, 0.92f) - smoothStep(phase, 1.18f, 1.46f);
        tmpAngles[1] = (float) Math.sin(Utilities.clamp01((phase - 0.92f) / 0.26f) * Math.PI) * 0.035f + turn;
        tmpAngles[2] = smoothStep(phase, 1.58f, 1.7f) - smoothStep(phase, 1.7f, 1.92f);
        return tmpAngles;
    }

    public final void animateToDefault(StickerState state) {
        // A startOrder of 0 takes the sticker out of the eviction order; its next placement gets a
        // fresh number.
        state.startOrder = 0L;
        DampedSpring zoom = state.zoom;
        DampedSpring y = state.posY;
        DampedSpring x = state.posX;

        if (state.id.equals(selectedStickerId)) {
            clearSelection();
        }

        // A placed sticker's springs hold card coordinates, while onDraw paints state 4 in view
        // coordinates, so positions are converted before the return starts.
        if (state.isPlaced()) {
            float[] mapped = mapPoint(x.position, y.position);
            x.snapTo(mapped[0]);
            y.snapTo(mapped[1]);
        }

        state.state = 4;
        state.progress = 0f;
        // The anchor, base scale and rotation record where the return animation starts.
        state.anchorX = x.position;
        state.anchorY = y.position;
        state.scaleBase = state.scale.position * zoom.position;
        state.rotationBase = state.rotation.position;
        // A downward release faster than 650 dp/s picks 0.32 instead of 0.44. The velocity is then
        // cleared so it applies only once.
        state.alphaTarget = releaseVelocityY > AndroidUtilities.dp(650f) ? 0.32f : 0.44f;
        releaseVelocityY = 0f;

        float startScale;
        StickerView view = findViewFor(state);
        // The list view's running scale animation is cancelled and committed, so the return starts
        // from the scale it actually shows.
        if (view != null) {
            view.animate().cancel();
            view.commitScale();
            startScale = view.getScaleX();
        } else {
            startScale = 1f;
        }
        state.startScale = startScale;

        // The unit vector from the anchor towards the list slot sets the fold axis in
        // drawBentBitmap. Under 6 dp apart it falls back to (0, 1), straight down.
        RectF bounds = getStickerRect(state);
        if (bounds != null) {
            float dx = bounds.centerX() - state.anchorX;
            float dy = bounds.centerY() - state.anchorY;
            float len = (float) Math.hypot(dx, dy);
            state.dirX = len > AndroidUtilities.dp(6f) ? dx / len : 0f;
            state.dirY = len > AndroidUtilities.dp(6f) ? dy / len : 1f;
        }

        state.pulse.snapTo(0f);
        zoom.snapTo(1f);
        // The returning sticker is raised to the top of the draw order. The server sync is left to
        // the caller's scheduleHide.
        state.order = ++zOrderCounter;

        saveState();
        scheduleInvalidate();
    }

    public final ArrayList<StickerState> sortedStickers() {
        ArrayList<StickerState> list = new ArrayList<>(stickerViews.values());
        // Ascending order, so the most recently raised sticker comes last and draws on top.
        list.sort(Comparator.comparingLong(state -> state.order));
        return list;
    }

    public final void animateFlight(StickerState state, float[] from, float[] to, boolean toSlot) {
        DampedSpring shiftY = state.shiftY;
        DampedSpring shiftX = state.shiftX;

        // Only a sticker's first placement runs the limit check; a sticker moved again keeps its
        // startOrder.
        if (state.startOrder == 0L) {
            state.startOrder = ++arrangeCounter;

            ArrayList<StickerState> placed = new ArrayList<>();
            for (StickerState other : stickerViews.values()) {
                if (other != state && other.isPlaced()) {
                    placed.add(other);
                }
            }
            // keep at most ten stickers on the card, evicting the oldest
            if (placed.size() >= 10) {
                placed.sort(Comparator.comparingLong(other -> other.startOrder));
                // With 12 other placed stickers, i runs from 0 to 2 and sends back the three
                // oldest, leaving nine plus this one. With exactly 10, only the oldest goes.
                for (int i = 0; i <= placed.size() - 10; i++) {
                    StickerState other = placed.get(i);
                    // Fast mode plays the return animation; otherwise bounceBack resets the
                    // sticker instantly.
                    if (callbacks.isFastMode()) {
                        animateToDefault(other);
                    } else {
                        bounceBack(other);
                    }
                }
                scheduleHide();
            }
        }

        state.state = 1;
        state.settled = false;
        state.flying = false;
        state.locked = false;
        state.toTarget = toSlot;
        state.fromTouch = toSlot;
        state.order = ++zOrderCounter;

        shiftX.snapTo(0f);
        shiftY.snapTo(0f);
        DampedSpring x = state.posX;
        // Tap flights use softer springs (150 stiffness, 0.82 damping) than the short settle after
        // a drag (500 and 1).
        x.stiffness = toSlot ? 150f : 500f;
        x.damping = toSlot ? 0.82f : 1f;
        // from and to are card coordinates. to[2] is the zoom the sticker settles at.
        x.snapTo(from[0]);
        x.target = to[0];
        DampedSpring y = state.posY;
        y.stiffness = toSlot ? 150f : 500f;
        y.damping = toSlot ? 0.82f : 1f;
        y.snapTo(from[1]);
        y.target = to[1];
        state.zoom.target = to[2];

        DampedSpring scale = state.scale;
        scale.stiffness = 300f;
        scale.damping = 0.5f;
        scale.target = 1f;
        DampedSpring lift = state.lift;
        lift.stiffness = toSlot ? 110f : 150f;
        lift.damping = 0.9f;
        lift.target = 0f;
        state.crossfade.target = 1f;
        state.pulse.target = 0f;

        float dx = to[0] - from[0];
        float dy = to[1] - from[1];
        // Flooring the distance at 1 keeps the later divisions finite when from equals to.
        float dist = Math.max(1f, (float) Math.hypot(dx, dy));
        state.dirX = dist > AndroidUtilities.dp(6f) ? dx / dist : 0f;
        state.dirY = dist > AndroidUtilities.dp(6f) ? dy / dist : 1f;

        // The glow flashes to 0.9 at launch and decays to 0 as the sticker flies.
        DampedSpring glow = state.glow;
        glow.snapTo(0.9f);
        glow.target = 0f;

        if (toSlot) {
            // The arc bulge is capped at 110 dp or 32% of the distance. A 300 px flight gives at
            // most 96 px.
            float peak = Math.min(AndroidUtilities.dp(110f), 0.32f * dist);
            float side = dx >= 0f ? -1f : 1f;
            shiftX.snapTo(0f);
            // shiftX gets a kick along the perpendicular −dy/dist; side flips it against the
            // horizontal motion, so the path bows to one side. onDraw adds shiftX and shiftY to
            // the drawn position.
            shiftX.velocity = -dy / dist * peak * side * 20f;
            shiftY.snapTo(0f);
            shiftY.velocity = MathUtils3.hermite(peak, 0.5f, dx / dist * peak * side, 20f);
        }

        saveState();
        scheduleInvalidate();
    }

    public final void applyCoordinates(StickerState state, TL_stories.MediaAreaCoordinates coords, boolean pinned) {
        // Width arrives as a percentage of card width, and baseSize is 23.1% of the width, so w
        // 23.1 gives zoom 1 and w 34.65 gives 1.5. This is the inverse of toCoordinates.
        state.zoom.snapTo((float) (coords.w / 23.100000381469727));
        state.rotation.snapTo(normalizeAngle((float) coords.rotation));
        state.pinned = pinned;
        // x and y are percentages of the card, so x 50 on a 300 px card gives 150.
        state.posX.snapTo((float) coords.x / 100f * cardWidth);
        state.posY.snapTo((float) coords.y / 100f * cardHeight);
        state.scale.snapTo(1f);
        state.lift.snapTo(0f);
        state.glow.snapTo(0f);
        state.shiftX.snapTo(0f);
        state.shiftY.snapTo(0f);
        state.pulse.snapTo(0f);
        state.state = 2;
        state.order = ++zOrderCounter;
        state.crossfade.snapTo(1f);
        if (state.startOrder == 0L) {
            state.startOrder = ++arrangeCounter;
        }

        // When the selected sticker is placed this way, its style is applied at once: previous and
        // current become the same and dragFactor is 1.
        if (state.id.equals(selectedStickerId)) {
            currentSticker = state;
            previousSticker = state;
            dragFactor = 1f;
            pushStyleToLayer();
        }
    }

    public final float[] mapPoint(float x, float y) {
        // Maps card coordinates to this view's coordinates in a new array each call.
        float[] point = {x, y};
        stickerMatrix.mapPoints(point);
        return point;
    }

    public final void updateRotation(StickerState state, float x, float y) {
        DampedSpring zoom = state.zoom;
        float[] point = mapPoint(state.posX.position, state.posY.position);
        float distance = Utilities.distance(x, y, point[0], point[1]);
        // A NaN baseDistance marks a new gesture; this first call records the distance and zoom as
        // the gesture's baseline.
        if (Float.isNaN(baseDistance)) {
            baseDistance = distance;
            baseScale = zoom.target;
        }

        // Once the finger has moved more than 5 dp from the starting distance, the bounce spring
        // is driven to 1.
        if (Math.abs(distance - baseDistance) > AndroidUtilities.dp(5f)) {
            DampedSpring bounce = state.bounce;
            bounce.stiffness = 700f;
            bounce.damping = 1f;
            bounce.target = 1f;
        }

        // minScale keeps the sticker at least 32 dp across. With baseSize 160 px and 32 dp equal
        // to 64 px, the zoom stays within 0.4 to 1.21.
        float minScale = AndroidUtilities.dp(32f) / baseSize();
        // With scaling set, zoom follows the ratio of current to starting distance. Otherwise
        // Interpolation2.mapRange maps the change, in units of 110 dp, between minScale and 1.21.
        float target = scaling
                ? baseScale * distance / Math.max(1f, baseDistance)
                : Interpolation2.mapRange(1.21f, minScale, (distance - baseDistance) / AndroidUtilities.dp(110f), baseScale);
        zoom.stiffness = 900f;
        zoom.damping = 1f;
        zoom.target = Math.max(minScale, Math.min(1.21f, target));

        // Within 14 dp of the centre the angle is unreliable, so it is dropped; the next angle
        // then starts a new delta instead of jumping.
        if (distance < AndroidUtilities.dp(14f)) {
            lastAngle = Float.NaN;
            return;
        }

        float angle = (float) Math.toDegrees(Math.atan2(y - point[1], x - point[0]));
        if (!Float.isNaN(lastAngle)) {
            // Deltas are normalized so crossing ±180 adds the short way: going from 170 to −170
            // adds 20, not −340.
            rotationAccum = normalizeAngle(angle - lastAngle) + rotationAccum;
        }
        lastAngle = angle;

        float total = baseAngle + rotationAccum;
        // The angle snaps to the nearest multiple of 90 when within 5°. A total of 93 snaps to 90
        // and 96 does not; the tick fires only on entering a snap.
        float snap = Math.round(total / 90f) * 90;
        boolean snapped = Math.abs(total - snap) < 5f;
        if (snapped && !wasSnapped) performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        wasSnapped = snapped;

        DampedSpring rotation = state.rotation;
        rotation.stiffness = 900f;
        rotation.damping = 0.95f;
        rotation.target = snapped ? snap : total;
    }

    public final void saveState() {
        // Nothing is written in preview mode or before the card has a size, since x and y are
        // stored as fractions of it.
        if (this.preview || cardWidth <= 0f || cardHeight <= 0f) return;

        SharedPreferences.Editor editor = prefs.edit();
        for (StickerState state : stickerViews.values()) {
            // Stickers that are not placed lose their key, so the file holds only stickers on the
            // card.
            if (!state.isPlaced()) {
                editor.remove(state.id);
                continue;
            }

            try {
                JSONObject json = new JSONObject();
                // Spring targets, not positions, are saved, so a sticker still moving is stored
                // where it will stop. x and y are fractions of the card size.
                json.put("x", state.posX.target / cardWidth);
                json.put("y", state.posY.target / cardHeight);
                json.put("r", state.rotation.target);
                json.put("s", state.zoom.target);
                json.put("q", state.pinned);
                editor.putString(state.id, json.toString());
            } catch (Exception ignored) {
            }
        }

        // The "style" key shares the file with the NFT address keys and holds the selected
        // address.
        if (selectedStickerId == null) {
            editor.remove("style");
        } else {
            editor.putString("style", selectedStickerId);
        }
        editor.apply();
    }

    public final float stickerRadius(StickerState state) {
        // The pulse adds up to 4%, and bounce cuts that extra: with pulse 1 the radius is 1.04 ×
        // base at bounce 0 and 1.004 × base at bounce 1.
        float base = baseSize() * state.scale.position * state.zoom.position;
        float bulge = state.pulse.position * 0.04f;
        return ((1f - state.bounce.position * 0.9f) * bulge + 1f) * base;
    }

    public final void commitCardStickers() {
        // Runs only with a change pending and no request in flight.
        if (!pendingSync || pendingRequestId != 0) return;

        // While a touch is active or the card has no layout, the check repeats after 1 s. After
        // release this wait and the layout refresh are both skipped.
        if (!released && (touching || !updateLayoutBounds())) {
            AndroidUtilities.runOnUIThread(syncRunnable, 1000L);
            return;
        }

        StringBuilder signature = new StringBuilder();
        String pinnedId = null;
        // The signature lists placed stickers in z order. The selected sticker counts as
        // background only when its gift is pinned.
        for (StickerState state : sortedStickers()) {
            if (state.isPlaced()) {
                String id = state.id;
                signature.append(id).append(':')
                        .append(formatCoordinates(toCoordinates(state))).append(';');
                if (id.equals(selectedStickerId) && isGiftPinned(state)) {
                    pinnedId = id;
                }
            }
        }
        // When the layout equals the last card from the server, the pending flag is dropped and no
        // request is sent.
        if (AlertPresenter.appendTwo(signature, "bg:", pinnedId).equals(cardSignature)) {
            pendingSync = false;
            return;
        }

        // The request lists the stickers in z order and names the selected pinned sticker as
        // background.
        TL_wallet.setCardStickers request = new TL_wallet.setCardStickers();
        for (StickerState state : sortedStickers()) {
            if (state.isPlaced()) {
                String id = state.id;
                TL_wallet.inputWalletCardSticker input = new TL_wallet.inputWalletCardSticker();
                input.nft_address = id;
                input.coordinates = toCoordinates(state);
                request.stickers.add(input);
                if (id.equals(selectedStickerId) && isGiftPinned(state)) {
                    request.bg_nft_address = id;
                }
            }
        }

        pendingSync = false;
        int accountId = host.getCurrentAccount();
        TL_wallet.card original = this.card;
        // Builds the expected card locally, keeping only address and balance from the current one,
        // and stores it before the reply, so the cached profile shows the new layout at once.
        TL_wallet.card saved = new TL_wallet.card();
        TL_wallet.card source = this.card;
        if (source != null) {
            saved.address = source.address;
            saved.balance = source.balance;
        }
        ArrayList<TL_wallet.inputWalletCardSticker> requestStickers = request.stickers;
        for (TL_wallet.inputWalletCardSticker input : requestStickers) {
            StickerState state = stickerViews.get(input.nft_address);
            if (state != null && state.nft != null) {
                TL_wallet.cardSticker clientSticker = new TL_wallet.cardSticker();
                clientSticker.nft = state.nft;
                clientSticker.coordinates = input.coordinates;
                saved.stickers.add(clientSticker);
                if (input.nft_address.equals(request.bg_nft_address)) {
                    saved.bg_nft_item = state.nft;
                }
            }
        }

        saveCard(accountId, saved);
        // The id stays non-zero while the request runs, which blocks further commits and bindCard.
        // The original card goes to CardSaveCallback.
        pendingRequestId = ConnectionsManager.getInstance(accountId).sendRequestTyped(
                request,
                new EmptyRequestOptions((byte) 0),
                new CardSaveCallback(this, accountId, original, (byte) 4)
        );
    }

    public final TL_wallet.cardSticker findCardSticker(String stickerId) {
        // Linear search by NFT address; stickerId must not be null.
        TL_wallet.card current = this.card;
        if (current != null) {
            ArrayList<TL_wallet.cardSticker> stickers = current.stickers;
            if (stickers != null) {
                for (TL_wallet.cardSticker cardSticker : stickers) {
                    if (cardSticker.nft != null && stickerId.equals(cardSticker.nft.address)) {
                        return cardSticker;
                    }
                }
            }
        }
        return null;
    }

    public final void showStickerMenu(StickerView view) {
        // A long press ends the touch: the pending long-press is cancelled, the parent may
        // intercept again, and the velocity tracker is freed.
        removeCallbacks(longPressRunnable);
        menuShowing = true;
        touching = false;
        getParent().requestDisallowInterceptTouchEvent(false);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        view.animate().cancel();
        // The press scale is folded into setScale and the view scale reset, then animated back to
        // 1 over 150 ms.
        view.setScale(view.getScaleX() * view.pressScale);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.animateScale(1f, 150L, null);

        StickerState state = getOrCreateSticker(view.nftItem);
        String stickerId = state.id;
        // A sticker with no gift that is not on the card gets no menu.
        if (!hasGift(state) && !state.isPlaced()) {
            menuShowing = false;
            return;
        }

        PopupMenuBuilder menu = PopupMenuBuilder.create(this.host, view);
        menu.gravity = Gravity.LEFT | Gravity.TOP;
        // The first item appears only for a pinnable or already selected sticker, and its label
        // depends on whether it is selected. Action codes 0 and 1 tell the two listeners apart.
        if (isGiftPinned(state) || stickerId.equals(selectedStickerId)) {
            menu.addItem(2131232345, LocaleController.getString(stickerId.equals(selectedStickerId) ? 2131740710 : 2131740716, null),
                    new StickerActionListener(this, state, (byte) 0), false);
        }
        menu.addItem(2131232731, LocaleController.getString(state.isPlaced() ? 2131740709 : 2131740717, null),
                new StickerActionListener(this, state, (byte) 1), false);
        menu.onDismiss = new DelayedAction(this, (byte) 0);
        menu.show();
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    public final float baseSize() {
        // 23.1% of card width, for example 231 px on a 1000 px card. Zoom 1 draws the sticker at
        // this size.
        return cardWidth * 0.231f;
    }

    public final void bounceBack(StickerState state) {
        // The instant counterpart of animateToDefault: the sticker is unpinned and reset, then its
        // list view pops from 0.93 with an overshoot.
        if (state.id.equals(selectedStickerId)) {
            clearSelection();
        }
        state.pinned = false;
        resetSticker(state);

        StickerView view = findViewFor(state);
        if (view != null) {
            view.setScaleX(0.93f);
            view.setScaleY(0.93f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(260L).setInterpolator(new OvershootInterpolator(2f)).start();
        }
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        saveState();
        scheduleInvalidate();
    }

    public final void beginDrag(StickerState state, float x, float y) {
        longPressSticker = null;
        dragging = true;
        // A drag that starts on the card also shows the trash pill, through dismissSpring.
        draggingFromCard = touchTarget == 2;
        // The first drag uses up the hint and stores the global flag. hintPending is set only when
        // the primary sticker is dragged out of the list.
        if (showHint) {
            hintPending = state == primarySticker && !draggingFromCard;
            hintVisible = false;
            showHint = false;
            MessagesController.getGlobalSettings().edit().putBoolean("walletcardstickerhint", true).apply();
        }

        DampedSpring crossfade = state.crossfade;
        DampedSpring y2 = state.posY;
        DampedSpring x2 = state.posX;

        // Dragging a pinned sticker unpins it and eases its zoom back to 1.
        if (state.pinned) {
            state.pinned = false;
            DampedSpring zoom = state.zoom;
            zoom.stiffness = 420f;
            zoom.damping = 0.8f;
            zoom.target = 1f;
        }

        StickerView view = findViewFor(state);
        if (view != null) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(220L).start();
        }

        overTrash = false;
        float[] point;
        // Dragging runs in view coordinates, so a card sticker's position is mapped out of card
        // space first.
        if (draggingFromCard) {
            point = mapPoint(x2.position, y2.position);
        } else {
            // A list drag starts at the on-screen thumbnail; if the thumbnail is not visible, the
            // drag stops here.
            RectF bounds = getStickerRect(state);
            if (bounds == null) return;
            point = new float[]{bounds.centerX(), bounds.centerY()};

            DampedSpring scale = state.scale;
            scale.stiffness = 500f;
            scale.damping = 0.75f;
            float width = bounds.width();
            // The starting scale matches the thumbnail: thumbnail width times getStickerScale over
            // baseSize. Crossfade at 0 shows the ghost image first.
            scale.snapTo(getStickerScale(state) * width / baseSize());
            crossfade.snapTo(0f);

            ((FragmentPresenter) callbacks.owner).scrollToTransactions(0L);
        }

        // Stiff springs (1100 stiffness) make the sticker follow the finger closely.
        x2.stiffness = 1100f;
        x2.damping = 0.9f;
        x2.snapTo(point[0]);
        y2.stiffness = 1100f;
        y2.damping = 0.9f;
        y2.snapTo(point[1]);
        state.state = 3;
        state.order = ++zOrderCounter;
        crossfade.target = 1f;

        DampedSpring lift = state.lift;
        lift.stiffness = 320f;
        lift.damping = 0.75f;
        lift.target = 1f;
        state.pulse.snapTo(0f);
        // The offset keeps the grabbed point under the finger; moveSticker shrinks it by 10% per
        // move.
        dragOffsetX = point[0] - x;
        dragOffsetY = point[1] - y;

        dismissSpring.target = draggingFromCard ? 1f : 0f;
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    public final void setActiveSticker(StickerState state, boolean instant) {
        // The old current sticker becomes previous and dragFactor restarts at 0, so the style
        // blends from one to the other. A null state keeps the old focus.
        previousSticker = currentSticker;
        currentSticker = state;
        dragFactor = 0f;
        committing = instant;
        if (state != null) {
            focusX = state.posX.target / cardWidth;
            focusY = state.posY.target / cardHeight;
        }
        scheduleInvalidate();
    }

    public final void onCardUpdated(NftList list) {
        ArrayList visible = list.visibleNfts;
        // Every visible NFT with a gift gets a state, so the list views can find one.
        for (Object o : visible) {
            TL_wallet.nftItem item = (TL_wallet.nftItem) o;
            if (item.gift != null) {
                getOrCreateSticker(item);
            }
        }

        boolean preview = this.preview;
        // Missing NFTs are removed only once, on the first complete, error-free load at or after
        // openTime.
        boolean settled = !preview
                && firstLoad
                && list.endReached
                && list.fullyLoaded
                && !list.loading
                && list.errorMessage == null
                && list.lastLoadTime >= openTime;
        if (settled) {
            firstLoad = false;
        }

        HashSet<String> ids = new HashSet<>();
        if (settled) {
            for (Object o : list.visibleNfts) {
                ids.add(((TL_wallet.nftItem) o).address);
            }
        }

        boolean invalidated = false;
        Iterator<StickerState> iterator = stickerViews.values().iterator();
        while (iterator.hasNext()) {
            StickerState state = iterator.next();
            // Stale means the NFT is neither in the visible list nor known to the list through
            // hasNft.
            boolean stale = settled && !ids.contains(state.id) && !list.hasNft(state.id);
            String id = state.id;
            // A sticker being dragged is never removed.
            if (state.state == 3) {
                continue;
            }
            if (!stale) {
                // drop stickers whose NFT left the wallet in a completed transaction
                boolean transferred = false;
                for (Object o : list.transactions) {
                    TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) o;
                    if (!transaction.failed && transaction.nft != null
                            && WalletUtils.sameNft(transaction.nft.address, id)) {
                        transferred = true;
                        break;
                    }
                }
                if (!transferred) {
                    continue;
                }
            }
            // Removing the selected or pending sticker clears both ids and resets the style at
            // once.
            if (id.equals(selectedStickerId) || id.equals(pendingStickerId)) {
                pendingStickerId = null;
                selectedStickerId = null;
                setActiveSticker(null, true);
            }
            // Removal goes through the iterator, so the map can change during the loop; the saved
            // entry is deleted too.
            iterator.remove();
            if (prefs != null) {
                prefs.edit().remove(id).apply();
            }
            invalidated = true;
        }

        // When anything was removed, outside preview, the layout is saved again and a sync is
        // scheduled.
        if (invalidated && !preview) {
            saveState();
            scheduleHide();
        }
        scheduleInvalidate();
    }

    public final void cancelTouch() {
        // Drops the pending press, the timers, the drag target and the tracker.
        pressPending = false;
        removeCallbacks(hideHintRunnable);
        removeCallbacks(longPressRunnable);
        dragSticker = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        scheduleInvalidate();
    }

    public final RectF getStickerRect(StickerState state) {
        View view = findViewFor(state);
        if (view != null && view.isShown()) {
            Matrix viewMatrix = this.viewMatrix;
            // The thumbnail's global matrix is combined with the inverse of this view's global
            // matrix, which maps the thumbnail into this view.
            AddressFormatter.computeGlobalMatrix(view, viewMatrix);
            Matrix viewportMatrix = this.viewportMatrix;
            AddressFormatter.computeGlobalMatrix(this, viewportMatrix);
            if (!viewportMatrix.invert(viewportMatrix)) return null;
            viewMatrix.postConcat(viewportMatrix);

            RectF rect = new RectF(0f, 0f, view.getWidth(), view.getHeight());
            viewMatrix.mapRect(rect);
            // A rect entirely above or below this view counts as not visible and returns null.
            if (!(rect.bottom <= 0f) && !(rect.top >= getHeight())) {
                return rect;
            }
        }
        return null;
    }

    public final TL_stories.TL_mediaAreaCoordinates toCoordinates(StickerState state) {
        TL_stories.TL_mediaAreaCoordinates coordinates = new TL_stories.TL_mediaAreaCoordinates();
        // Values are percentages rounded to two decimals. posX 150 on a 300 px card gives 50.0. h
        // uses the same size over the height, so it equals w × width / height.
        float size = baseSize() * state.zoom.target;
        coordinates.x = roundTo2(state.posX.target / cardWidth * 100f);
        coordinates.y = roundTo2(state.posY.target / cardHeight * 100f);
        coordinates.w = roundTo2(size / cardWidth * 100f);
        coordinates.h = roundTo2(size / cardHeight * 100f);
        // Rotation is wrapped into [0, 360): −90 becomes 270.
        float rotation = state.rotation.target % 360f;
        coordinates.rotation = roundTo2(rotation < 0f ? rotation + 360f : rotation);
        return coordinates;
    }

    public final void onStickerTapped(TL_wallet.nftItem item) {
        if (!updateLayoutBounds()) return;

        StickerState state = getOrCreateSticker(item);
        // A tap in the list toggles the sticker: placed stickers go back and idle stickers with a
        // gift fly to the card. Other states are ignored.
        if (state.isPlaced()) {
            if (callbacks.isFastMode()) {
                animateToDefault(state);
            } else {
                bounceBack(state);
            }
        } else if (state.state == 0 && hasGift(state)) {
            flyToTarget(state);
        }

        scheduleHide();
    }

    public final void bindCard(TL_wallet.card walletCard) {
        this.card = walletCard;
        // The card and its signature are updated even when the layout is not applied, so later
        // commits compare against the newest server state.
        cardSignature = cardStateKey(walletCard);
        // Pending local edits, a request in flight or an active touch take priority over the
        // server card.
        if (pendingSync || pendingRequestId != 0 || touching) {
            return;
        }
        TL_wallet.nftItem bgItem = walletCard.bg_nft_item;
        StickerState bgState = null;
        String bgAddress = bgItem == null ? null : bgItem.address;
        // The server's background sticker becomes the selection.
        boolean sameStyle = TextUtils.equals(bgAddress, selectedStickerId);
        if (!sameStyle) {
            selectedStickerId = bgAddress;
            pendingStickerId = null;
        }
        ArrayList<TL_wallet.cardSticker> stickers = walletCard.stickers;
        if (stickers != null) {
            for (TL_wallet.cardSticker cardSticker : stickers) {
                TL_wallet.nftItem nft = cardSticker.nft;
                if (nft != null && nft.gift != null) {
                    getOrCreateSticker(nft);
                }
            }
        }
        // Preview mode applies only the background style, with no placement.
        if (this.preview) {
            TL_wallet.nftItem previewBg = walletCard.bg_nft_item;
            if (previewBg != null && previewBg.gift != null) {
                bgState = getOrCreateSticker(previewBg);
            }
            previousSticker = bgState;
            currentSticker = bgState;
            dragFactor = 1f;
            pushStyleToLayer();
            scheduleInvalidate();
            return;
        }
        // Without card geometry the stickers exist but are not positioned.
        if (!updateLayoutBounds()) {
            scheduleInvalidate();
            return;
        }
        // applyingCard stops scheduleHide from starting a sync while the server layout is being
        // applied.
        applyingCard = true;
        for (StickerState state : sortedStickers()) {
            if (state.loaded) {
                byte current = state.state;
                // Only loaded stickers that are not being dragged, returned or trashed are
                // touched.
                if (current != 3 && current != 4 && current != 5) {
                    TL_wallet.cardSticker sticker = findCardSticker(state.id);
                    if (sticker != null) {
                        // Coordinates that already match the server are left alone so the sticker
                        // does not snap; stickers missing from the card go back to the list.
                        if (state.isPlaced() && formatCoordinates(toCoordinates(state)).equals(formatCoordinates(sticker.coordinates))) {
                            continue;
                        }
                        applyCoordinates(state, sticker.coordinates, state.pinned);
                        continue;
                    }
                    if (state.isPlaced()) {
                        animateToDefault(state);
                    }
                }
            }
        }
        ArrayList<TL_wallet.cardSticker> cardStickers = walletCard.stickers;
        if (cardStickers != null) {
            // Orders are raised in the server's list order, so later entries draw on top.
            for (TL_wallet.cardSticker cardSticker : cardStickers) {
                TL_wallet.nftItem nft = cardSticker.nft;
                StickerState state = nft == null ? null : stickerViews.get(nft.address);
                if (state != null && state.state == 2) {
                    state.order = ++zOrderCounter;
                }
            }
        }
        // The style changes only when the selection changed: it animates to a placed selection or
        // clears at once.
        if (!sameStyle) {
            StickerState selected = selectedStickerId == null ? null : stickerViews.get(selectedStickerId);
            if (selected != null && selected.isPlaced()) {
                setActiveSticker(selected, false);
            } else {
                setActiveSticker(null, true);
            }
        }
        applyingCard = false;
        saveState();
        scheduleInvalidate();
    }

    public final void onStickerClick(StickerState state) {
        String id = state.id;
        // Clicking the selected sticker deselects it.
        if (id.equals(selectedStickerId)) {
            clearSelection();
            return;
        }
        // Only stickers whose gift is pinned can be selected; other clicks do nothing.
        if (isGiftPinned(state)) {
            selectedStickerId = id;
            if (state.isPlaced()) {
                setActiveSticker(state, false);
                scheduleHide();
            } else {
                // An unplaced sticker is selected as pending and sent flying. If it is still in
                // state 0 afterwards, the flight found no spot, so the selection is undone.
                pendingStickerId = id;
                flyToTarget(state);
                if (state.state == 0) {
                    pendingStickerId = null;
                    selectedStickerId = null;
                } else {
                    scheduleHide();
                }
            }
            saveState();
        }
    }

    public final void pushStyleToLayer() {
        StickerState previous = previousSticker;
        float[] previousStyle = StickerStyleCodec.encode(previous == null ? null : previous.backdrop);
        StickerState current = currentSticker;
        float[] currentStyle = StickerStyleCodec.encode(current == null ? null : current.backdrop);
        // Committing uses MathUtils3.hermite; otherwise the curve is the ease-out 1 − (1 − t)⁴,
        // where t 0.5 gives 0.9375.
        float eased = committing
                ? MathUtils3.hermite(dragFactor, 2f, 3f, dragFactor * dragFactor)
                : 1f - (float) Math.pow(1f - dragFactor, 4.0);

        // Slots 0–2 hold the previous style, 3–5 the current style, 6–7 the focus, 8 the eased
        // progress and 9 the committing flag. StickerStyleCodec.write fills the rest for slots 0
        // and 1.
        float[] payload = new float[18];
        System.arraycopy(new float[]{previousStyle[0], previousStyle[1], previousStyle[2], currentStyle[0], currentStyle[1], currentStyle[2], focusX, focusY, eased, !committing ? 0f : 1f}, 0, payload, 0, 10);

        StickerStyleCodec.write(payload, 0, previousSticker == null ? null : previousSticker.backdrop);
        StickerStyleCodec.write(payload, 1, currentSticker == null ? null : currentSticker.backdrop);
        stickerLayer.setStickerStyle(payload);
    }

    public final void flyToTarget(StickerState state) {
        ((FragmentPresenter) callbacks.owner).scrollToTransactions(2600L);
        // The target comes from findDropPosition with no preferred point (NaN).
        if (!updateLayoutBounds()) return;

        float[] target = findDropPosition(state, Float.NaN, Float.NaN, true);
        RectF bounds = getStickerRect(state);
        if (target != null && bounds != null) {
            DampedSpring scale = state.scale;
            float width = bounds.width();
            scale.snapTo(getStickerScale(state) * width / baseSize());
            state.crossfade.snapTo(0f);
            // Starting lifted, at thumbnail scale with the ghost showing, makes the flight start
            // from the list item.
            state.lift.snapTo(1f);
            float[] start = {bounds.centerX(), bounds.centerY()};
            // The start is the thumbnail's centre mapped into card coordinates, since
            // animateFlight works in card space.
            inverseMatrix.mapPoints(start);
            animateFlight(state, start, target, true);
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            return;
        }

        // When there is no free spot or no visible thumbnail, the item gives a short 3° wiggle and
        // stays in state 0.
        StickerView view = findViewFor(state);
        if (view != null) {
            view.animate().rotation(3f).setDuration(90L).withEndAction(new RotationResetAction(view, (byte) 0)).start();
        }
    }

    public final float getStickerScale(StickerState state) {
        StickerView view = findViewFor(state);
        if (view != null) {
            View inner = view.innerView;
            if (view.getWidth() > 0 && inner.getWidth() > 0) {
                // Ratio of inner to outer width times 288/268. An inner view 200 px wide in a 268
                // px view gives about 0.80. The fallback is 0.77.
                return (float) inner.getWidth() / view.getWidth() * 288f / 268f;
            }
        }
        return 0.77f;
    }

    public final void resetSticker(StickerState state) {
        // Puts the sticker back to idle in the list and clears startOrder, so it no longer counts
        // towards the ten-sticker limit.
        state.state = 0;
        state.startOrder = 0L;
        state.scale.snapTo(1f);
        state.zoom.snapTo(1f);
        state.rotation.snapTo(0f);
        state.crossfade.snapTo(0f);
        state.lift.snapTo(0f);
        state.glow.snapTo(0f);

        View view = findViewFor(state);
        if (view != null) {
            view.animate().cancel();
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    public final void scheduleInvalidate() {
        // Frames are requested only while attached and not released; onAttachedToWindow asks
        // again.
        if (!released && isAttachedToWindow()) {
            FrameRunnable runnable = invalidateRunnable;
            removeCallbacks(runnable);
            postOnAnimation(runnable);
        }
    }

    public final float getTitleWidth() {
        // Sets the text size on textPaint as a side effect. The label width plus 72 dp is the
        // fully expanded pill width.
        textPaint.setTextSize(AndroidUtilities.dp(15f));
        float padding = AndroidUtilities.dp(72f);
        return textPaint.measureText(LocaleController.getString(2131744573, null)) + padding;
    }

    public final float getBottomY() {
        // Vertical centre of the pill: 64 dp plus the status bar height above the bottom edge.
        return getHeight() - AndroidUtilities.dp(64f) - AndroidUtilities.statusBarHeight;
    }

    public final void addStickerView(StickerView view) {
        if (!attachedViews.contains(view)) {
            attachedViews.add(view);
        }

        StickerState state = getOrCreateSticker(view.nftItem);
        // The list view binds with progress 0 for an idle sticker and 1 otherwise.
        float progress = state.state == 0 ? 0f : 1f;
        view.bindState(state.depth, false, progress);
        scheduleInvalidate();
    }

    public final StickerView findViewFor(StickerState state) {
        // Only views attached to a window count; the first address match wins.
        for (StickerView view : attachedViews) {
            if (view.isAttachedToWindow() && view.nftItem.address.equals(state.id)) {
                return view;
            }
        }
        return null;
    }

    public final void scheduleHide() {
        // Debounces the server sync: each call sets pendingSync and restarts the 1500 ms timer. It
        // is skipped in preview and while bindCard applies server data.
        if (!this.preview && !applyingCard) {
            pendingSync = true;
            DelayedAction action = this.syncRunnable;
            AndroidUtilities.cancelRunOnUIThread(action);
            AndroidUtilities.runOnUIThread(action, 1500L);
        }
    }

    public final void clearSelection() {
        pendingStickerId = null;
        selectedStickerId = null;
        setActiveSticker(null, true);
        saveState();
        scheduleHide();
    }

    public final boolean isGiftPinned(StickerState state) {
        return hasGift(state) && isFavorite(this.host.getCurrentAccount(), state.nft.gift.slug);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scroll and pre-draw listeners registered here are removed again in
        // onDetachedFromWindow.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        for (StickerState state : stickerViews.values()) {
            state.image.onAttachedToWindow();
            state.thumb.onAttachedToWindow();
        }
        scheduleInvalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        removeCallbacks(invalidateRunnable);
        removeCallbacks(longPressRunnable);
        for (StickerState state : stickerViews.values()) {
            state.image.onDetachedFromWindow();
            state.thumb.onDetachedFromWindow();
        }
        // lastFrameTime is set back to 0 while detached.
        lastFrameTime = 0L;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until the card geometry is known.
        if (!updateLayoutBounds()) return;

        float clearProgress = dismissSpring.position;
        RectF rect = this.drawRect;
        Paint paint = bitmapPaint;

        // The pill shows while dismissSpring is above 0.01. It slides up from 90 dp lower and
        // grows from 0.6 to 1 scale, with alpha following.
        if (!(clearProgress < 0.01f)) {
            // hideSpring is allowed up to 1.2, so overshoot widens the pill slightly; expand is
            // clamped to 1 for the colour blends.
            float progress = Math.max(0f, Math.min(1.2f, hideSpring.position));
            float expand = Utilities.clamp01(progress);
            float collapsedWidth = AndroidUtilities.dp(56f);
            // The width grows from 56 dp collapsed to the full title width.
            float pillWidth = (getTitleWidth() - AndroidUtilities.dp(56f)) * progress + collapsedWidth;

            canvas.save();
            float centerX = getWidth() / 2f;
            float bottomY = getBottomY();
            canvas.translate(centerX, (1f - clearProgress) * AndroidUtilities.dp(90f) + bottomY);
            float scale = clearProgress * 0.4f + 0.6f;
            canvas.scale(scale, scale);

            paint.setColor(ColorUtils2.blend(expand, Theme.getColor(Theme.key_pillBackground, host.getResourceProvider()), -1750963));
            paint.setAlpha((int) (Utilities.clamp01(clearProgress) * 255f));
            float left = -pillWidth / 2f;
            float top = -AndroidUtilities.dp(28f);
            float halfWidth = pillWidth / 2f;
            rect.set(left, top, halfWidth, AndroidUtilities.dp(28f));
            canvas.drawRoundRect(rect, AndroidUtilities.dp(28f), AndroidUtilities.dp(28f), paint);

            // The icon moves from the centre to 30 dp inside the left edge as the pill expands.
            float iconX = (left + AndroidUtilities.dp(30f)) * expand;
            float iconSize = AndroidUtilities.dp(21f);
            // The icon frame follows iconFrameSpring, rounded to whole frames.
            int frame = Math.round(iconFrameSpring.position);
            Animation2 icon = iconDrawable;
            icon.setFrame(frame, false, false);
            float iconLeft = iconX - iconSize;
            float iconTop = -iconSize;
            float iconRight = iconX + iconSize;
            icon.setBounds((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconSize);

            PorterDuffColorFilter filter = new PorterDuffColorFilter(
                    ColorUtils2.blend(expand, Theme.getColor(Theme.key_pillIcon, host.getResourceProvider()), -1),
                    PorterDuff.Mode.SRC_IN
            );
            Paint iconPaint = filterPaint;
            iconPaint.setColorFilter(filter);
            iconPaint.setAlpha((int) (Utilities.clamp01(clearProgress) * 255f));
            // The icon is drawn into a layer whose paint tints it with SRC_IN and fades it with
            // the pill.
            int layer = canvas.saveLayer(iconLeft, iconTop, iconRight, iconSize, iconPaint);
            icon.draw(canvas);
            canvas.restoreToCount(layer);

            // Text starts fading in once expand passes 0.4 and is clipped between the icon and the
            // right padding.
            if (expand > 0.02f) {
                Paint text = this.textPaint;
                text.setColor(-1);
                text.setAlpha((int) (Utilities.clamp01((expand - 0.4f) / 0.6f) * 255f));
                Paint.FontMetrics metrics = text.getFontMetrics();

                canvas.save();
                canvas.clipRect(AndroidUtilities.dp(22f) + iconX, -AndroidUtilities.dp(28f),
                        halfWidth - AndroidUtilities.dp(16f), AndroidUtilities.dp(28f));
                canvas.drawText(LocaleController.getString(2131744573, null),
                        iconX + AndroidUtilities.dp(22f), -(metrics.ascent + metrics.descent) / 2f, text);
                canvas.restore();
            }

            canvas.restore();
        }

        // Clears the pill's state off the shared paint before the stickers are drawn.
        paint.setShader(null);
        paint.setColorFilter(null);
        paint.setAlpha(255);

        for (StickerState state : sortedStickers()) {
            DampedSpring rotation = state.rotation;
            float centerX = state.posX.position;
            float centerY = state.posY.position;
            float size = baseSize() * state.scale.position * state.zoom.position;
            float lift = state.lift.position;
            byte current = state.state;

            // A tap flight is drawn here while lift is above 0.3. It is mapped from card space
            // with the arc shift added, and its size is remapped by lift.
            if (current == 1 && state.fromTouch && lift > 0.3f) {
                float[] mapped = mapPoint(centerX + state.shiftX.position, centerY + state.shiftY.position);
                centerX = mapped[0];
                centerY = mapped[1];
                size = MathUtils3.remap(lift, 0.15f, 1f, size);
            } else if (current != 3 && current != 4 && current != 5) {
                continue;
            }

            Bitmap bitmap = state.getBitmap();
            if (bitmap == null || size < 1f) continue;

            canvas.save();
            canvas.rotate(rotation.position, centerX, centerY);
            // The shadow sits 1.5 dp below the sticker and drops a further 5 dp at full lift.
            float shadowBase = AndroidUtilities.dp(1.5f) + centerY;
            drawShadow(canvas, state, centerX, AndroidUtilities.dp(5f) * lift + shadowBase,
                    MathUtils3.remap(lift, 0.04f, 1f, size), lift, 0f, 1f);
            canvas.restore();

            // Crossfade blends the ghost at 1 − t with the sticker at t.
            float transition = Utilities.clamp01(state.crossfade.position);
            if (state.state == 4 && state.progress > 0.6f && findViewFor(state) != null) {
                // Over the last 40% of a return, the fold shrinks from 0.45 to 0 along 0.45 × (1 −
                // (3 − 2t)t²); t 0.5 gives 0.225. Roll is smaller when the sticker heads upward.
                float throwT = Utilities.clamp01((state.progress - 0.6f) / 0.4f);
                float bend = (1f - (3f - throwT * 2f) * (throwT * throwT)) * 0.45f;
                float roll = (1f - Utilities.clamp01(-state.dirY) * 0.6f) * 0.55f;

                if (transition < 1f) {
                    paint.setAlpha((int) ((1f - transition) * 255f));
                    drawBentBitmap(canvas, state.ghost, centerX, centerY, size,
                            bend, roll, rotation.position, state.dirX, state.dirY);
                }
                if (transition > 0f) {
                    paint.setAlpha((int) (transition * 255f));
                    drawBentBitmap(canvas, bitmap, centerX, centerY, size,
                            bend, roll, rotation.position, state.dirX, state.dirY);
                }
                paint.setAlpha(255);
            } else {
                // Outside the fold phase, the sticker is drawn as a rotated square of side size.
                canvas.save();
                canvas.rotate(rotation.position, centerX, centerY);
                float half = size / 2f;
                rect.set(centerX - half, centerY - half, centerX + half, half + centerY);

                if (transition < 1f) {
                    paint.setAlpha((int) ((1f - transition) * 255f));
                    canvas.drawBitmap(state.ghost, null, rect, paint);
                }
                if (transition > 0f) {
                    paint.setAlpha((int) (transition * 255f));
                    canvas.drawBitmap(bitmap, null, rect, paint);
                }
                paint.setAlpha(255);
                canvas.restore();
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scheduleInvalidate();
    }

    public final void release() {
        // The labels are freed and the layout saved before the view is marked released.
        AndroidUtilities.releaseView(titleView);
        AndroidUtilities.releaseView(subtitleView);
        subtitleView = null;
        titleView = null;
        saveState();
        AndroidUtilities.cancelRunOnUIThread(syncRunnable);
        longPressSticker = null;
        // released is set before the final commit, so commitCardStickers skips its wait and sends
        // at once.
        released = true;
        if (pendingSync) {
            commitCardStickers();
        }
        iconDrawable.setPlaying(false);
        removeCallbacks(invalidateRunnable);
        removeCallbacks(longPressRunnable);
        removeCallbacks(hideHintRunnable);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Images are detached and the views list emptied; scheduleInvalidate does nothing from now
        // on.
        for (StickerState state : stickerViews.values()) {
            state.image.onDetachedFromWindow();
            state.thumb.onDetachedFromWindow();
        }
        attachedViews.clear();
    }

    public final void moveSticker(StickerState state, float targetX, float targetY) {
        // Each move shrinks the grab offset by 10%, so the sticker drifts under the finger; after
        // 10 moves about 35% is left.
        float offsetX = dragOffsetX *= 0.9f;
        float offsetY = dragOffsetY *= 0.9f;
        float[] mapped = {offsetX + targetX, offsetY + targetY};
        // The finger position is mapped into card space to test whether it is over the card.
        inverseMatrix.mapPoints(mapped);
        boolean insideCard = mapped[0] >= 0f && mapped[0] <= cardWidth && mapped[1] >= 0f && mapped[1] <= cardHeight;
        // The trash zone counts only for drags from the card, outside the card and within 78 dp of
        // the pill centre; crossing its edge gives a tick.
        boolean nearTrash = draggingFromCard && !insideCard
                && Utilities.distance(targetX, targetY, getWidth() / 2f, getBottomY()) < AndroidUtilities.dp(78f);
        if (nearTrash != overTrash) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
        overTrash = nearTrash;

        dismissSpring.target = draggingFromCard && !insideCard ? 1f : 0f;
        hideSpring.target = nearTrash ? 1f : 0f;

        // Near trash, the sticker moves to the icon spot: 30 dp inside the expanded pill's left
        // edge and 46 dp above its centre.
        state.posX.target = nearTrash
                ? getWidth() / 2f - getTitleWidth() / 2f + AndroidUtilities.dp(30f)
                : targetX + dragOffsetX;
        state.posY.target = nearTrash ? getBottomY() - AndroidUtilities.dp(46f) : targetY + dragOffsetY;

        RectF bounds = getStickerRect(state);
        float width = bounds == null ? baseSize() : bounds.width();
        // Near trash the sticker shrinks to 38 dp. Outside the card it takes thumbnail size ×
        // 0.77, and over the card it is 1.24 × normal; both drag sizes carry the 1.24 lift.
        state.scale.target = nearTrash
                ? AndroidUtilities.dp(38f) / baseSize()
                : 1.24f * (!insideCard ? width * 0.77f / baseSize() : 1f);

        if (draggingFromCard) {
            DampedSpring rotation = state.rotation;
            rotation.stiffness = 260f;
            rotation.damping = 0.9f;
            float position = rotation.position;
            // Over the card it turns back to its starting angle, elsewhere upright. Normalizing
            // the difference takes the short way: from 350 to 0 the target is 360.
            rotation.target = normalizeAngle((insideCard ? startRotation : 0f) - position) + position;
        }
    }

    // Draws the bitmap as a 14x14 mesh peeling along (axisX, axisY) with perspective and shading.
    public final void drawBentBitmap(Canvas canvas, Bitmap bitmap, float centerX, float centerY, float size,
                                     float fold, float roll, float angle, float axisX, float axisY) {
        // The fold line lies along the axis at −size/2 + fold × size; fold 0.45 puts it 0.05 ×
        // size before the centre.
        float foldLine = size * fold + -size / 2f;
        float bendRadius = 0.3f * size;
        float depth = 3.2f * size;
        // The bend is at most 0.72 × roll radians around a radius of 0.3 × size; the viewer sits
        // 3.2 × size away.
        float maxTheta = 0.72f * roll;
        float arcLength = bendRadius * maxTheta;
        float angleCos = (float) Math.cos(Math.toRadians(angle));
        float angleSin = (float) Math.sin(Math.toRadians(angle));
        int pointIndex = 0;

        for (int row = 0; row <= 14; row++) {
            for (int col = 0; col <= 14; col++) {
                float localX = (col / 14f - 0.5f) * size;
                float localY = (row / 14f - 0.5f) * size;
                // Grid points are turned by the sticker angle, then split into a part along the
                // axis and a part across it.
                float rotatedX = localX * angleCos - localY * angleSin;
                float rotatedY = localY * angleCos + localX * angleSin;
                float along = rotatedY * axisY + rotatedX * axisX;
                float across = rotatedY * axisX + -rotatedX * axisY;
                float past = foldLine - along;
                float z = 0f;
                float shade = 1f;

                // Points past the fold wrap around the arc up to maxTheta, then continue flat;
                // they rise in z, and the shade falls towards 0.62 at 90°.
                if (past > 0f) {
                    float theta = Math.min(maxTheta, past / bendRadius);
                    float flat = Math.max(0f, past - arcLength);
                    along = foldLine - (float) Math.sin(theta) * bendRadius - (float) Math.cos(theta) * flat;
                    float arcZ = (1f - (float) Math.cos(theta)) * bendRadius;
                    z = flat * (float) Math.sin(theta) + arcZ;
                    shade = (float) Math.cos(theta) * 0.38f + 0.62f;
                }

                // Perspective enlarges raised points, and z × 0.15 lifts them upward on screen.
                float perspective = depth / (depth - z);
                int index = pointIndex << 1;
                meshVertices[index] = (along * axisX - across * axisY) * perspective + centerX;
                meshVertices[index + 1] = MeshMath.scaleAdd(across, axisX, along * axisY, perspective, centerY) - z * 0.15f;
                int color = (int) (255f * shade);
                // Grey vertex colours multiply the bitmap, darkening the bent part.
                meshColors[pointIndex] = Color.rgb(color, color, color);
                pointIndex++;
            }
        }

        canvas.drawBitmapMesh(bitmap, 14, 14, meshVertices, 0, meshColors, 0, bitmapPaint);
    }

    public final void drawPattern(Canvas canvas, StickerState state, float intensity, float radius, boolean fading) {
        ImageReceiver thumb = state.thumb;
        TL_stars.starGiftAttributeBackdrop backdrop = state.backdrop;
        Bitmap bitmap = thumb.getBitmap();
        // Needs both the thumbnail bitmap and a backdrop.
        if (bitmap == null || backdrop == null) return;

        canvas.save();
        float right = cardWidth;
        float bottom = cardHeight;
        Path path = this.clipPath;
        path.rewind();
        // Clips to the rounded card, then cuts out the layer's cutout path with DIFFERENCE.
        path.addRoundRect(0f, 0f, right, bottom, right * 0.15f / 2f, bottom * 0.15f / 1.212122f, Path.Direction.CW);
        canvas.clipPath(path);

        stickerLayer.fillCutoutPath(path, cardWidth, cardHeight);
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // A non-negative radius adds a circle around the focus; with fading the circle is not
        // clipped and is used only for scaling.
        if (radius >= 0f && !fading) {
            path.rewind();
            path.addCircle(focusX * cardWidth, focusY * cardHeight, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }

        // The pattern colour is forced fully opaque; alpha comes from the loop.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(backdrop.pattern_color | 0xFF000000, PorterDuff.Mode.SRC_IN);
        Paint paint = bitmapPaint;
        paint.setColorFilter(tint);

        float xScale = cardWidth / 336f;
        float yScale = cardHeight / 205f;
        int column = 0;

        // staggered grid of pattern icons in a 336x205 design space
        for (int x = 16; x < 336; x += 33) {
            // Columns are 33 units apart from x 16, giving 10 below 336. Rows are 37 apart, and
            // odd columns start 18 lower.
            for (int y = column % 2 * 18 + 16; y < 205; y += 37) {
                float px = x * xScale;
                float py = y * yScale;
                float size = xScale * 12f;
                // Icons fade within 48 design units of an edge: the one at (16, 16) gets 0.333
                // before easing.
                float fade = Utilities.clamp01(Math.min(Math.min(x, 336 - x), Math.min(y, 205 - y)) / 48f);
                float alpha = intensity * 0.15f * MathUtils3.hermite(fade, 2f, 3f, fade * fade);

                if (radius >= 0f) {
                    float proximity = Utilities.clamp01((radius - Utilities.distance(px, py, focusX * cardWidth, focusY * cardHeight))
                            / AndroidUtilities.dp(120f));
                    // With fading, icons near the focus shrink and vanish; otherwise only icons
                    // inside the circle show, grown with a sine overshoot.
                    if (fading) {
                        size = MathUtils3.hermite(proximity, 0.8f, 1f, size);
                        alpha *= 1f - Utilities.clamp01(proximity * 1.6f);
                    } else {
                        size *= ((float) Math.sin(proximity * Math.PI) * 0.28f + proximity) * 0.8f + 0.2f;
                        alpha *= Utilities.clamp01(proximity * 1.6f);
                    }
                }

                paint.setAlpha((int) (alpha * 255f));
                float half = size / 2f;
                RectF rect = this.drawRect;
                rect.set(px - half, py - half, px + half, py + half);
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
            column++;
        }

        paint.setColorFilter(null);
        paint.setAlpha(255);
        canvas.restore();
    }

    public final void drawShadow(Canvas canvas, StickerState state, float centerX, float centerY,
                                 float size, float pop, float lift, float visibility) {
        if (!(visibility <= 0.01f) && state.glowBitmap != null) {
            // The glow is 176/128 of the sticker size and grows 5% with pop.
            float half = (0.05f * pop + 1f) * (size * 176f / 128f) / 2f;
            RectF rect = this.drawRect;
            rect.set(centerX - half, centerY - half, centerX + half, centerY + half);

            Paint paint = bitmapPaint;
            int originalAlpha = paint.getAlpha();
            paint.setColor(-16044452);
            // Base alpha is 0.16 − 0.05 × pop + 0.12 × lift. onDraw passes pop = lift and lift 0,
            // so full lift gives 0.11, about 28 of 255.
            float alpha = Utilities.clamp01(lift * 0.12f + (pop * -0.049999997f + 0.16f)) * 255f;
            paint.setAlpha((int) (Utilities.clamp01(state.crossfade.position) * alpha * visibility));
            canvas.drawBitmap(state.glowBitmap, null, rect, paint);
            paint.setColor(-1);
            paint.setAlpha(originalAlpha);
        }
    }

    public final StickerState getOrCreateSticker(TL_wallet.nftItem item) {
        // One state per address; the nft reference is refreshed on every call.
        StickerState state = stickerViews.get(item.address);
        if (state == null) {
            state = new StickerState(this, item);
            stickerViews.put(item.address, state);
        }
        state.nft = item;
        return state;
    }

    public final void onTouchEnd(float velocityX, float velocityY, boolean cancelled) {
        // The parent may intercept again, and pending long-press and hint timers stop.
        getParent().requestDisallowInterceptTouchEvent(false);
        removeCallbacks(longPressRunnable);
        removeCallbacks(hideHintRunnable);
        releaseVelocityY = velocityY;

        // After a drag with the fragment expanded, its scroll timer restarts at 1650 ms.
        if (dragging) {
            FragmentPresenter fragment = (FragmentPresenter) callbacks.owner;
            if (fragment.expandProgress > 0f) {
                AndroidUtilities.cancelRunOnUIThread(fragment.scrollRunnable);
                AndroidUtilities.runOnUIThread(fragment.scrollRunnable, 1650L);
            }
        }

        StickerState state = dragSticker;
        if (state != null) {
            DampedSpring scale = state.scale;
            DampedSpring rotation = state.rotation;
            DampedSpring y2 = state.posY;
            DampedSpring x2 = state.posX;

            View view = findViewFor(state);
            if (view != null) {
                view.animate().scaleX(1f).scaleY(1f).setDuration(220L).start();
            }

            if (dragging) {
                Matrix matrix = this.inverseMatrix;
                // A cancelled drag from the card flies back to its starting spot, zoom and
                // rotation; a cancelled drag from the list returns to the list.
                if (cancelled) {
                    if (touchTarget == 2) {
                        float[] from = {x2.position, y2.position};
                        matrix.mapPoints(from);
                        float zoom = state.zoom.target = startZoom;
                        rotation.target = startRotation;
                        animateFlight(state, from, new float[]{startX, startY, zoom}, false);
                    } else {
                        animateToDefault(state);
                    }
                } else if (overTrash) {
                    state.state = 5;
                    state.order = ++zOrderCounter;
                    state.startOrder = 0L;
                    droppedInTrash = true;

                    DampedSpring frameSpring = this.iconFrameSpring;
                    frameSpring.snapTo(Math.max(30f, frameSpring.position));

                    x2.stiffness = 500f;
                    x2.damping = 0.9f;
                    x2.target = getWidth() / 2f - getTitleWidth() / 2f + AndroidUtilities.dp(30f);
                    y2.stiffness = 500f;
                    y2.damping = 0.9f;
                    y2.target = getBottomY();

                    scale.stiffness = 240f;
                    scale.damping = 0.95f;
                    scale.target = 0f;
                    state.lift.target = 0f;
                    rotation.target = 0f;

                    if (state.id.equals(selectedStickerId)) {
                        clearSelection();
                    }
                    performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                } else {
                    float[] position = {x2.position, y2.position};
                    matrix.mapPoints(position);
                    // The sticker centre is mapped to card space for the drop test.
                    boolean insideCard = position[0] >= 0f && position[0] <= cardWidth
                            && position[1] >= 0f && position[1] <= cardHeight;
                    // A fling from the list needs more than 700 dp/s and must end over the card or
                    // move upward faster than 600 dp/s.
                    boolean fling = !draggingFromCard
                            && (float) Math.hypot(velocityX, velocityY) > AndroidUtilities.dp(700f)
                            && (insideCard || velocityY < -AndroidUtilities.dp(600f));

                    // Over the card the sticker stays where it was dropped. A fling projects 0.08
                    // s ahead, clamps to the card and lets findDropPosition arrange the spot.
                    float[] target = insideCard ? findDropPosition(state, position[0], position[1], false) : null;
                    if (fling) {
                        target = findDropPosition(state,
                                Math.max(0f, Math.min(cardWidth, velocityX * 0.08f + position[0])),
                                Math.max(0f, Math.min(cardHeight, velocityY * 0.08f + position[1])), true);
                    }

                    if (target != null) {
                        animateFlight(state, position, target, false);
                        // Only flings count as arranged; they settle on softer springs (260
                        // stiffness).
                        state.toTarget = fling;
                        if (fling) {
                            x2.stiffness = 260f;
                            x2.damping = 0.8f;
                            y2.stiffness = 260f;
                            y2.damping = 0.8f;
                        }
                    } else {
                        animateToDefault(state);
                    }
                }
            } else if (!pinching && !scaling) {
                if (!cancelled) {
                    if (!replayOnTap) {
                        ((FragmentPresenter) host).showNftSheet(state.nft);
                    } else {
                        longPressSticker = state;
                        scale.velocity += 3f;
                        state.order = ++zOrderCounter;
                        state.replaying = true;
                        state.replayDone = false;
                        ImageReceiver image = state.image;
                        image.allowStartAnimation = true;
                        image.startAnimation(false);
                        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    }
                }
            } else {
                // After a pinch the pulse settles and the angles are normalized, so 400 becomes 40
                // and the sticker does not spin back.
                DampedSpring pulse = state.pulse;
                pulse.stiffness = 380f;
                pulse.damping = 0.62f;
                pulse.target = 0f;
                rotation.position = normalizeAngle(rotation.position);
                rotation.target = normalizeAngle(rotation.target);
            }
        }

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Drag or pinch changes start the delayed sync.
        if (state != null && (dragging || pinching || scaling)) {
            scheduleHide();
        }

        // Every gesture flag is reset, whatever path was taken.
        hintPending = false;
        draggingFromCard = false;
        overTrash = false;
        scaling = false;
        pinching = false;
        dragging = false;
        pressPending = false;
        touching = false;
        dragSticker = null;
        dismissSpring.target = 0f;
        hideSpring.target = 0f;
        saveState();
        scheduleInvalidate();
    }

    // Scores a grid of candidate spots on the card and returns {x, y, zoom} of the best one.
    public final float[] findDropPosition(StickerState state, float x, float y, boolean arrange) {
        // Without arranging, the given point is used as is with the current zoom.
        if (!arrange) {
            state.pinned = false;
            return new float[]{x, y, state.zoom.target};
        }

        // Panels are widened by 1.2% of card width, and the third is also stretched left, so at
        // least three obstacles are required.
        ArrayList<RectF> obstacles = stickerLayer.getStickerObstacles();
        float gap = cardWidth * 0.012f;
        for (RectF rect : obstacles) {
            rect.inset(-gap, -gap);
        }
        obstacles.get(2).left -= cardWidth * 0.035f;

        float minScale = AndroidUtilities.dp(32f) / baseSize();
        float targetScale = state.zoom.target;
        state.pinned = false;

        ArrayList<StickerState> candidates = new ArrayList<>();
        for (StickerState existing : stickerViews.values()) {
            if (existing != state && existing.isPlaced()) {
                candidates.add(existing);
            }
        }

        boolean hasPoint = !Float.isNaN(x) && !Float.isNaN(y);
        // The primary sticker reuses its saved spot when it would be alone.
        if (!hasPoint && state == primarySticker && savedPosition != null && candidates.isEmpty()) {
            return savedPosition.clone();
        }
        if (!hasPoint) {
            // Without a point the spot defaults to 60% across and 68% down.
            x = cardWidth * 0.6f;
            y = cardHeight * 0.68f;
        }

        // The seed changes every 0.4 s and with the peer count and id, so repeated calls in one
        // window give the same jitter.
        long seed = System.nanoTime() / 400000000L + (candidates.size() * 31L + state.id.hashCode() * 7919L);
        Random rng = new Random(seed);
        // Each peer shrinks the size by 4–5%. The layout centre is jittered by ±4% around (50%,
        // 55%).
        float spread = StringUtils.randomBetween(rng, 0.04f, 0.05f);
        float centerX = ((rng.nextFloat() - 0.5f) * 0.08f + 0.5f) * cardWidth;
        float centerY = cardHeight * ((rng.nextFloat() - 0.5f) * 0.08f + 0.55f);
        float margin = baseSize() * minScale * 0.5f;
        float bestScore = -3.4028235E38f;
        float[] best = null;

        // Candidate centres step 5 dp inside a margin of half the smallest sticker.
        for (float cy = margin; cy <= cardHeight - margin; cy += (float) AndroidUtilities.dp(5f)) {
            for (float cx = margin; cx <= cardWidth - margin; cx += (float) AndroidUtilities.dp(5f)) {
                float edge = Math.min(Math.min(cx, cardWidth - cx), Math.min(cy, cardHeight - cy));
                // Size shrinks with peers but not below 0.74: three peers at 0.05 give 0.85 of the
                // target. It must also fit the edge distance.
                float fit = Math.min(Math.max(0.74f, 1f - candidates.size() * spread) * targetScale, edge / (baseSize() * 0.5f));

                float obstacleGap = Float.MAX_VALUE;
                for (RectF panel : obstacles) {
                    obstacleGap = Math.min(obstacleGap,
                            Utilities.distance(cx, cy, Math.max(panel.left, Math.min(panel.right, cx)),
                                    Math.max(panel.top, Math.min(panel.bottom, cy))));
                }
                // Obstacle distance and each peer's distance minus its zoom can only lower the
                // size.
                float worstCase = Math.min(fit, obstacleGap / (baseSize() * 0.44f));
                for (StickerState peer : candidates) {
                    worstCase = Math.min(worstCase, Utilities.distance(cx, cy, peer.posX.target, peer.posY.target) / (baseSize() * 0.29f) - peer.zoom.target);
                }
                // The size is kept at 0.9–1.0 of the limit, depending on slack to the edge over 14
                // dp. Spots below minScale are dropped.
                float scale = (Utilities.clamp01((edge - baseSize() * 0.5f * worstCase) / AndroidUtilities.dp(14f)) * 0.1f + 0.9f) * worstCase;
                if (scale < minScale) {
                    continue;
                }

                float score;
                // Alone, the sticker prefers a large size near a point blended from the request
                // and the default. Distance costs 0.45 per px, with up to 5 dp of jitter.
                if (candidates.isEmpty()) {
                    float defaultX = cardWidth * 0.6f;
                    float driftX = Interpolation2.mapRange(x, defaultX, 0.2f, defaultX);
                    float defaultY = cardHeight * 0.68f;
                    float anchor = Utilities.distance(cx, cy, driftX, Interpolation2.mapRange(y, defaultY, 0.2f, defaultY)) * -0.45f;
                    float base = baseSize() * (1.1f * scale) + anchor;
                    score = rng.nextFloat() * AndroidUtilities.dp(5f) + base;
                } else {
                    // The centroid of the group is weighted by squared scale.
                    float weightedY = cy * scale * scale;
                    float weightSum = scale * scale;
                    float weightedX = cx * scale * scale;
                    float nearestGap = Float.MAX_VALUE;
                    float alignment = 0f;

                    for (StickerState peer : candidates) {
                        float distance = Utilities.distance(cx, cy, peer.posX.target, peer.posY.target);
                        float spacing = baseSize() * 0.4f;
                        nearestGap = Math.min(nearestGap, distance - (peer.zoom.target + scale) * spacing);
                        float peerZoom = peer.zoom.target;
                        float weight = peerZoom * peerZoom;
                        float peerX = peer.posX.target;
                        weightedX = peerX * weight + weightedX;
                        weightedY = peer.posY.target * weight + weightedY;
                        weightSum += weight;
                        // alignment adds up near-equal x or y with peers within 12% of baseSize
                        // and is charged, which avoids neat rows.
                        float horizontal = Math.max(0f, 1f - Math.abs(peerX - cx) / (baseSize() * 0.12f)) + alignment;
                        alignment = Math.max(0f, 1f - Math.abs(peer.posY.target - cy) / (baseSize() * 0.12f)) + horizontal;
                    }

                    // Overlap costs 2.5 × its depth; clearance earns up to 0.3 × baseSize.
                    float gapScore = (nearestGap < 0f ? nearestGap * 2.5f : Math.min(nearestGap, baseSize() * 0.3f)) * 1.2f;
                    float sizeScore = baseSize() * (scale * 0.9f) + gapScore;
                    float total = Math.min(Math.min(edge, obstacleGap), baseSize()) * 0.2f + sizeScore
                            - Utilities.distance(weightedX / weightSum, weightedY / weightSum, centerX, centerY) * 0.35f
                            - baseSize() * alignment * 0.08f
                            - Utilities.distance(cx, cy, cardWidth * 0.5f, cardHeight * 0.55f) * 0.04f;
                    score = rng.nextFloat() * AndroidUtilities.dp(10f) + total
                            - (hasPoint ? Utilities.distance(cx, cy, x, y) * 0.04f : 0f);
                }

                // Returns null when no spot allows minScale, and callers then fall back.
                if (score > bestScore) {
                    best = new float[]{cx, cy, scale};
                    bestScore = score;
                }
            }
        }
        return best;
    }
}
