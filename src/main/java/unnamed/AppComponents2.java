/*
 * Backs many unrelated roles with one class whose five untyped slots (first to fifth) hold
 * different objects depending on kind. The roles include a median-cut colour quantizer over 15-bit
 * RGB, timed-text cue builders with a sorted event-time index, a guard that checks dependency
 * requests against declared sets, a dialog table accessor, map lifecycle forwarding, wallpaper
 * picking, translation dialogs, token fetching and a key-exchange answer. Each constructor sets
 * kind and fills the slots, and each method casts the slots back to the types its own constructor
 * stored. Calling a method on an instance built for another role therefore fails with a
 * ClassCastException or NullPointerException. Methods shared by several roles, such as showResult,
 * showError, get and toString, switch on kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.exoplayer.dash.DashMediaSource$Factory;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuthRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.db.PlusRoomDatabase_Impl;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.SaveToGallerySettingsActivity;
import org.telegram.ui.WallpapersListActivity;

// One class backs many unrelated roles; {@code kind} tells which one an instance plays.
public final class AppComponents2 implements TranslationCallback, PointerListener, InstanceProvider, DrawDelegate, MenuDelegate, ValueProvider, DependencyContainer, SliderCallback, IndexedSource, ComponentBuilder, EntryProvider {
    /**
     * Chooses the role. Every constructor sets it once, and showResult, showError, setTexts, get
     * and toString read it to pick their branch.
     */
    public final byte kind;
    /**
     * The meaning of the five slots depends entirely on kind, so the constructor that filled them
     * decides which casts in later methods succeed.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    /**
     * Shared comparator, built once with mode 5, that orders the quantizer's PriorityQueue of
     * ColorBox entries.
     */
    public static final ComparatorByMode DEFAULT_TAG = new ComparatorByMode((byte) 5);
    /**
     * Kind 13 starts with three empty lists and RequestDefaults.NONE in fourth. Every other kind
     * gets only a fresh Bundle in first, which putSafeStrings and buildAction write into.
     */
    public AppComponents2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                first = new ArrayList<>();
                second = new ArrayList<>();
                third = new ArrayList<>();
                fourth = RequestDefaults.NONE;
                return;
            default:
                first = new Bundle();
                return;
        }
    }

    /**
     * Sets only kind and leaves all five slots null. The boolean is ignored and only tells this
     * overload apart from the Bundle-creating one.
     */
    public AppComponents2(byte kind, boolean b) {
        this.kind = kind;
    }

    /**
     * Allocates two int arrays and three float arrays, all of length i. A negative i makes the
     * allocation throw NegativeArraySizeException.
     */
    public AppComponents2(int i) {
        kind = 27;
        first = new int[i];
        second = new int[i];
        third = new float[i];
        fourth = new float[i];
        fifth = new float[i];
    }

    /**
     * The wallpaper picker role. first starts null; onActivityResult reads it as an image path for
     * request code 10 and clears it afterwards. pickImage uses the fragment in third, or the
     * Activity in second when third is null.
     */
    public AppComponents2(Activity c, WallpapersListActivity d, WallpaperPickListener e) {
        kind = 25;
        second = c;
        third = d;
        fourth = e;
    }

    /**
     * The token role used by fetchToken. second is the app whose metadata isInstallationIdEnabled
     * reads, third supplies installation ids, fourth carries the request arguments with their app
     * and RPC channel, and fifth reports the services version code.
     */
    public AppComponents2(Context context, FirebaseApp c, TokenProviderHolder d, CodecArgs e, Encoder f) {
        kind = 9;
        first = new ApiClientHolder(context, ApiClientHolder.API, ApiOptionSets.NONE, RecognizerOptions.DEFAULT);
        second = c;
        third = d;
        fourth = e;
        fifth = f;
    }

    /**
     * Standalone translation dialog role. third is the Context for dialogs, fourth receives the
     * result and fifth is a language code. first and second stay null until setTexts fills them.
     */
    public AppComponents2(Context d, TranslationResultListener e1, String f) {
        kind = 15;
        third = d;
        fourth = e1;
        fifth = f;
    }

    /**
     * Sorts each declared dependency into an allow-set by its injection mode and by whether it is
     * a set. Injection 0 goes to the direct set, or to the set-of set when type is 2. Injection 2
     * goes to the deferred set. Any other injection goes to the provider set, or to the
     * set-provider set when type is 2. The getInstance, getProvider, getDeferredOf and getSet
     * overloads check each request against these sets before forwarding it to the container in
     * fifth.
     */
    public AppComponents2(ComponentSpec i, DependencyContainer f) {
        kind = 19;
        HashSet directSet = new HashSet<>();
        HashSet providerSet = new HashSet<>();
        HashSet deferredSet = new HashSet<>();
        HashSet setSet = new HashSet<>();
        HashSet setProviderSet = new HashSet<>();
        Set dependencies = i.dependencies;
        Set publishedEvents = i.publishedEvents;
        for (DependencySpec entry : (Set<DependencySpec>) dependencies) {
            byte injection = entry.injection;
            byte type = entry.type;
            QualifiedType qualified = entry.qualifiedType;
            if (injection == 0) {
                if (type == 2) {
                    setSet.add(qualified);
                } else {
                    directSet.add(qualified);
                }
            } else if (injection == 2) {
                deferredSet.add(qualified);
            } else if (type == 2) {
                setProviderSet.add(qualified);
            } else {
                providerSet.add(qualified);
            }
        }
        // A component that publishes events may ask for the event publisher directly, so that type
        // is allowed even though it is not listed among the dependencies.
        if (!publishedEvents.isEmpty()) {
            directSet.add(QualifiedType.of(EventPublisher.class));
        }
        // The unmodifiable views keep the allow-sets fixed after construction. The request checks
        // read first, second, third and fourth in this order of meaning.
        first = Collections.unmodifiableSet(directSet);
        second = Collections.unmodifiableSet(providerSet);
        third = Collections.unmodifiableSet(deferredSet);
        fourth = Collections.unmodifiableSet(setSet);
        Collections.unmodifiableSet(setProviderSet);
        this.fifth = f;
    }

    /**
     * Preallocates the rect, the eight corner radii, the path and the anti-aliased paint.
     * drawClippedRound reuses them on every frame instead of allocating.
     */
    public AppComponents2(TabStripView b) {
        kind = 3;
        second = new RectF();
        third = new float[8];
        fourth = new Path();
        fifth = new Paint(Paint.ANTI_ALIAS_FLAG);
        first = b;
    }

    /**
     * Fills all five slots in argument order and lets the caller pick kind. This matches the slot
     * order that get, toString and create cast back.
     */
    public AppComponents2(Object o, Object o1, Object o2, Object o3, Object o4, byte b) {
        kind = b;
        first = o;
        second = o1;
        third = o2;
        fourth = o3;
        fifth = o4;
    }

    /**
     * The key-exchange role. first is the session id, second is the peer's public key bytes and
     * third is a string. computeAnswer reads the first two and writes fourth and fifth.
     */
    public AppComponents2(String d, byte[] b, byte[] c) {
        kind = 26;
        first = b;
        second = c;
        third = d;
    }

    /**
     * Creates two toggle controllers, indexed 0 and 1, that share one interpolator and the same
     * 320L timing value and both report back to this instance. onPointerMove fades a label from
     * controller fourth's value.
     */
    public AppComponents2(ToggleHost f) {
        kind = 5;
        fifth = f;
        Interpolators h;
        third = new ToggleController(0, this, h = Interpolators2.DEFAULT, 320L, true);
        fourth = new ToggleController(1, this, h, 320L, true);
    }

    /**
     * Backs drawBlurFrame. fifth is the presenter that supplies the blur source and measured size,
     * third draws the normal image, fourth is the tint paint and second is a reusable clip path.
     * first is filled lazily for texture views.
     */
    public AppComponents2(ReorderPresenter f, ViewImageDrawer d, Paint e1) {
        kind = 12;
        fifth = f;
        third = d;
        fourth = e1;
        second = new Path();
    }

    /**
     * Slots match the casts in onDrag: first is the slider, second to fourth are the three labels,
     * and fifth is the row that holds the settings fragment.
     */
    public AppComponents2(SliderRow f, SliderView b, SizeLabel c, SizeLabel d, SizeLabel e1) {
        kind = 21;
        fifth = f;
        first = b;
        second = c;
        third = d;
        fourth = e1;
    }


    /**
     * Builds the dialog table accessors over the database kept in first. second inserts, third
     * deletes by id, and fourth and fifth hold further prepared statements of variants 1 and 2.
     */
    public AppComponents2(PlusRoomDatabase_Impl b) {
        this.kind = 0;
        first = b;
        second = new DialogInsertAdapter(b, (byte) 1);
        third = new DialogStatement(b, (byte) 0);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        fourth = new DialogStatement(b, (byte) 1);
        fifth = new DialogStatement(b, (byte) 2);
        new AtomicBoolean(false);
    }

    // Sorting key for a box: -2 puts green first, -1 puts blue first, anything else leaves red first.
    public static void swapColorChannels(int modeThumb, int a, int b, int[] colorHistogram) {
        // Colours are 15-bit values with red in bits 10-14, green in bits 5-9 and blue in bits
        // 0-4. For -1 the red and blue fields trade places; for -2 red and green trade places.
        // Each swap is its own inverse, so a second identical call restores the layout. Example
        // with -1: 0x7C00 (red 31 only) becomes 0x001F.
        if (modeThumb != -2) {
            if (modeThumb == -1) {
                for (int i = a; i <= b; i++) {
                    int color = colorHistogram[i];
                    colorHistogram[i] = (color & 0x1F) << 10 | (color >> 5 & 0x1F) << 5 | color >> 10 & 0x1F;
                }
            }
        } else {
            for (int i = a; i <= b; i++) {
                int color = colorHistogram[i];
                colorHistogram[i] = (color >> 5 & 0x1F) << 10 | (color >> 10 & 0x1F) << 5 | color & 0x1F;
            }
        }
    }

    // Rescales a colour channel from one bit depth to another.
    public static int convertBits(int value, int currentWidth, int targetWidth) {
        // Widening shifts left and narrowing shifts right, then the mask keeps targetWidth bits.
        // Example: 200 from 8 to 5 bits is 200>>3 = 25, and 25 back to 8 bits is 200. The dropped
        // low bits return as zeros, so 255 becomes 31 and then 248.
        return (targetWidth > currentWidth ? value << targetWidth - currentWidth : value >> currentWidth - targetWidth)
                & (1 << targetWidth) - 1;
    }

    /**
     * Collects every event time in the node tree into a TreeSet, which drops duplicates and sorts
     * ascending. It then copies the set into the long array in second, which getIdAt, getTimeAt,
     * size, getCount and getNextIndex index directly.
     */
    public AppComponents2(TimedTextNode b, HashMap map, HashMap e1, HashMap f) {
        kind = 29;
        first = b;
        fourth = e1;
        fifth = f;
        third = Collections.unmodifiableMap(map);
        TreeSet treeSet = new TreeSet<>();
        int i = 0;
        b.collectEventTimes(treeSet, false);
        long[] l = new long[treeSet.size()];
        Iterator iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            // The unboxing cast holds because the set is filled only with Long values by
            // collectEventTimes.
            l[i] = (Long) iterator.next();
            i++;
        }
        second = l;
    }

    /**
     * Builds the same sorted, duplicate-free time index as the kind 29 constructor, but over a
     * TimedTextElement. getCueList reads the slots filled here.
     */
    public AppComponents2(TimedTextElement b, HashMap map, HashMap e1, HashMap f) {
        kind = 24;
        first = b;
        fourth = e1;
        fifth = f;
        third = Collections.unmodifiableMap(map);
        TreeSet treeSet = new TreeSet<>();
        int i = 0;
        b.collectEventTimes(treeSet, false);
        long[] l = new long[treeSet.size()];
        Iterator iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            l[i] = (Long) iterator.next();
            i++;
        }
        second = l;
    }

    /**
     * Median-cut quantizer. Pixels are reduced to 15-bit colours and counted in a histogram.
     * Colours judged background are removed, and the rest become swatches directly or are grouped
     * into at most maxColors boxes. The caller's pixels array is overwritten in place with the
     * quantized values.
     */
    public AppComponents2(int[] pixels, int maxColors, SwatchFilter[] excludedColors) {
        kind = 1;
        // Scratch HSL buffer that every isBackgroundColor call in the histogram pass reuses, so no
        // array is allocated per colour.
        fifth = new float[3];
        fourth = excludedColors;
        // 32768 entries, one for each combination of 5-bit red, green and blue, indexed by the
        // quantized colour itself.
        int[] histogram = new int[32768];
        second = histogram;
        int index = 0;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Example: pixel (200, 100, 50) becomes channels 25, 12 and 6, which gives 25<<10 |
            // 12<<5 | 6 = 25990.
            int quantized = convertBits(Color.red(pixel), 8, 5) << 10 | convertBits(Color.green(pixel), 8, 5) << 5
                    | convertBits(Color.blue(pixel), 8, 5);
            pixels[i] = quantized;
            histogram[quantized]++;
        }
        int histo = 0;
        for (int i = 0; i < 32768; i++) {
            if (histogram[i] > 0) {
                // The colour is widened back to 8 bits before the HSL test, so the filter judges
                // the quantized colour rather than any original pixel.
                int rgb = Color.rgb(convertBits(i >> 10 & 0x1F, 5, 8), convertBits(i >> 5 & 0x1F, 5, 8),
                        convertBits(i & 0x1F, 5, 8));
                float[] hsl = (float[]) fifth;
                y03.c(Color.red(rgb), Color.green(rgb), Color.blue(rgb), hsl);
                // Setting the count to zero removes the colour from every later pass, because the
                // following loops keep only entries with a positive count.
                if (isBackgroundColor(hsl)) {
                    histogram[i] = 0;
                }
            }
            if (histogram[i] > 0) {
                histo++;
            }
        }
        // colors lists the surviving 15-bit values in ascending order. The split step sorts
        // sub-ranges of this same array in place, so a box is simply an index range into it.
        int[] colors = new int[histo];
        first = colors;
        int next = 0;
        for (int k = 0; k < 32768; k++) {
            if (histogram[k] > 0) {
                colors[next] = k;
                next++;
            }
        }
        // When there are no more distinct colours than maxColors, each colour becomes its own
        // swatch further down; otherwise boxes are split here.
        if (histo > maxColors) {
            PriorityQueue priorityQueue = new PriorityQueue(maxColors, DEFAULT_TAG);
            // Starts with one box that spans the whole colors array. Each round polls the box the
            // comparator ranks first and cuts it in two, so the queue grows by one box per round
            // until it holds maxColors.
            priorityQueue.offer(new ColorBox(this, 0, ((int[]) first).length - 1));
            while (priorityQueue.size() < maxColors) {
                ColorBox vbox = (ColorBox) priorityQueue.poll();
                if (vbox == null) {
                    break;
                }
                int upper = vbox.upperIndex;
                int lower = vbox.lowerIndex;
                // A box holding a single colour cannot be cut, so splitting ends at this point.
                if (upper + 1 - lower <= 1) {
                    break;
                }
                AppComponents2 cut = vbox.quantizer;
                if (upper + 1 - lower <= 1) {
                    Failures.illegalArgument("Can not split a box with only 1 color");
                    throw null;
                }
                // The widest channel range decides the cut. Red (-3) wins if its range is at least
                // as wide as the others, then green (-2), otherwise blue (-1). Example: ranges 4,
                // 10 and 10 pick green. swapColorChannels leaves -3 unchanged because red already
                // sits in the top bits.
                int rg = vbox.maxRed - vbox.minRed;
                int br = vbox.maxGreen - vbox.minGreen;
                int gb = vbox.maxBlue - vbox.minBlue;
                int sw;
                if (rg >= br && rg >= gb) {
                    sw = -3;
                } else if (br >= rg && br >= gb) {
                    sw = -2;
                } else {
                    sw = -1;
                }
                int[] colorsArray = (int[]) cut.first;
                int[] populationArray = (int[]) cut.second;
                // Moving the chosen channel into the high bits makes Arrays.sort order the
                // sub-range by that channel. The second call restores the normal layout, so the
                // values still index the histogram correctly.
                swapColorChannels(sw, lower, upper, colorsArray);

                Arrays.sort(colorsArray, lower, vbox.upperIndex + 1);

                swapColorChannels(sw, lower, vbox.upperIndex, colorsArray);

                // The cut goes where the running population first reaches half the box total.
                // Math.min keeps at least one colour for the upper box. Example: populations 5, 1,
                // 1 and 3 give a half of 5, reached at the first colour, so the box splits right
                // after it.
                int medianThumb = vbox.population / 2;
                int splitPoint = lower;
                for (int k = lower, acc = 0; k <= vbox.upperIndex; k++) {
                    acc += populationArray[colorsArray[k]];
                    if (acc >= medianThumb) {
                        splitPoint = Math.min(vbox.upperIndex - 1, k);
                        break;
                    }
                }
                // The new box takes the upper part. The polled box shrinks to the lower part and
                // fitBox runs on it before both re-enter the queue, so the comparator ranks the
                // shrunken range.
                ColorBox newBox = new ColorBox(cut, splitPoint + 1, vbox.upperIndex);
                vbox.upperIndex = splitPoint;
                vbox.fitBox();
                priorityQueue.offer(newBox);
                priorityQueue.offer(vbox);
            }
            // Each remaining box becomes one swatch whose colour is the population-weighted mean
            // of its 5-bit channels. Boxes whose mean counts as background are dropped, so fewer
            // than maxColors swatches can come out.
            ArrayList swatches = new ArrayList<>(priorityQueue.size());
            for (ColorBox vbox : (PriorityQueue<ColorBox>) priorityQueue) {
                AppComponents2 colorCutQuantizer = vbox.quantizer;
                int[] colors2 = (int[]) colorCutQuantizer.first;
                int[] pop = (int[]) colorCutQuantizer.second;
                int k = vbox.lowerIndex;
                int rGreater = 0;
                int axCount = 0;
                int gGreater = 0;
                int bGreater = 0;
                while (k <= vbox.upperIndex) {
                    int color = colors2[k];
                    int population = pop[color];
                    axCount += population;
                    rGreater = (color >> 10 & 0x1F) * population + rGreater;
                    gGreater = (color >> 5 & 0x1F) * population + gGreater;
                    bGreater += population * (color & 0x1F);
                    k++;
                }
                float total = axCount;
                // axCount is positive because every listed colour kept a positive count. Example:
                // red 10 with count 3 and red 20 with count 1 give 50/4 = 12.5, which rounds to
                // 13.
                int red = Math.round(rGreater / total);
                int green = Math.round(gGreater / total);
                int blue = Math.round(bGreater / total);
                ColorSwatch newSwatch = new ColorSwatch(
                        Color.rgb(convertBits(red, 5, 8), convertBits(green, 5, 8), convertBits(blue, 5, 8)),
                        axCount);
                if (!isBackgroundColor(newSwatch.getHsl())) {
                    swatches.add(newSwatch);
                }
            }
            third = swatches;
            return;
        }
        // Few enough colours: each surviving histogram entry becomes a swatch weighted by its own
        // count. These swatches get no second background test.
        third = new ArrayList<>();
        for (; index < histo; index++) {
            int color = colors[index];
            ((ArrayList) third).add(new ColorSwatch(
                    Color.rgb(convertBits(color >> 10 & 0x1F, 5, 8),
                            convertBits(color >> 5 & 0x1F, 5, 8),
                            convertBits(color & 0x1F, 5, 8)),
                    histogram[color]));
        }
    }

    /**
     * The segment role. first is the segment whose dirty flag markDirty sets under its lock;
     * second and third start as empty maps.
     */
    public AppComponents2(TimedSegment b, SegmentListener f) {
        kind = 6;
        first = b;
        fifth = f;
        second = new HashMap<>();
        third = new HashMap<>();
    }

    /**
     * The chat translation role. fifth is the panel, third is the message cell and fourth is the
     * text that showResult puts before the translation. setTexts fills first and second.
     */
    public AppComponents2(AnimatingPanel f, ChatMessageCell d, String e1) {
        kind = 4;
        fifth = f;
        third = d;
        fourth = e1;
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it; the unchecked cast to T lets the
     * compiler accept this. Callers write throw rethrow$(...) only to satisfy flow analysis,
     * because the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Needs a non-empty token in fifth and a non-null fourth, since fourth is copied with new
     * String. When name (second) or url (third) is null, a default is stored both in the slot and
     * in the Bundle in first through putSafeStrings. Both values are then checked to be non-empty
     * before the action is built from the slots and that Bundle.
     */
    public final IndexAction buildAction() {
        String maybeTruncatedAction;
        Checks.checkNotEmpty((String) fifth, "setActionToken is required before calling build().");
        new String((String) fourth);
        putSafeStrings("actionToken", new String[]{(String) fifth});
        String name = (String) second;
        String string = name == null ? null : new String(name);
        if (string == null) {
            second = "AssistAction";
            putSafeStrings("name", new String[]{"AssistAction"});
        }
        String url = (String) third;
        String string2 = url == null ? null : new String(url);
        if (string2 == null) {
            String string3 = String.valueOf((String) fifth);
            if (string3.length() != 0) {
                maybeTruncatedAction = "https://developers.google.com/actions?invocation=".concat(string3);
            } else {
                maybeTruncatedAction = new String("https://developers.google.com/actions?invocation=");
            }
            third = maybeTruncatedAction;
            putSafeStrings("url", new String[]{maybeTruncatedAction});
        }
        // These checks run after the defaults are applied, so they fail only when a value set
        // earlier is present but empty.
        Checks.checkNotEmpty((String) second, "setObject is required before calling build().");
        Checks.checkNotEmpty((String) third, "setObject is required before calling build().");
        return new IndexAction("AssistAction", (String) second, (String) third, null, new IndexMetadata(), (String) fourth, (Bundle) first);
    }

    @Override
    public final int getStepCount() {
        return 0;
    }

    /**
     * Clips the canvas to the area above the strip's scrolled part and rounds only the bottom
     * corners. It can also cast a faint shadow along that edge. The clip height is the strip's
     * scroll offset scaled by alpha, or zero when collapsed.
     */
    public final void drawClippedRound(Canvas canvas, boolean drawShadow, boolean collapsed, int clipWidth, float alpha) {
        RectF r = (RectF) second;
        float[] rad = (float[]) third;
        Paint paint = (Paint) fifth;
        TabStripView b = (TabStripView) first;
        Path path = (Path) fourth;
        int clipHeight = (int) ((collapsed ? 0 : (int) b.scrollOffset) * alpha);
        // Integer division makes s 0 until the clip height reaches dp(60) and 1 from then on, so
        // the corners are either square or rounded by dp(10).
        int s = Math.min(1, clipHeight / AndroidUtilities.dp(60.0F));
        int t = AndroidUtilities.dp(10.0F) * s;
        // The radii and path are touched only after this check, so a clip height of zero or less
        // leaves the canvas unchanged.
        if (clipHeight <= 0) {
            return;
        }
        // In addRoundRect's eight-value layout, indices 0-3 are the top-left and top-right radii
        // and 4-7 are the bottom-right and bottom-left radii, so only the bottom corners get t.
        rad[3] = rad[2] = 0;
        rad[1] = rad[0] = 0;
        rad[7] = rad[6] = rad[5] = rad[4] = t;
        path.rewind();
        r.set(0, 0, clipWidth, b.getY() + b.getHeight() - clipHeight);
        path.addRoundRect(r, rad, Path.Direction.CW);
        paint.setAlpha(0);
        if (drawShadow) {
            paint.setShadowLayer(AndroidUtilities.dp(2.0F), 0, AndroidUtilities.dp(1.0F), 0x10000000);
            canvas.drawPath(path, paint);
        }
        // The clip stays in effect for whatever the caller draws next, because no save or restore
        // happens here. The caller must bracket this call to undo it.
        canvas.clipPath(path);
    }

    /**
     * Deletes by the entity's id inside a transaction, using the pooled statement in third. The
     * statement is released even if execution throws. Because setTransactionSuccessful is skipped
     * on failure, endTransaction rolls the delete back. Must not run on the main thread.
     */
    public final void deleteDialog(DialogEntity vz) {
        AppDatabaseBase __db = (PlusRoomDatabase_Impl) first;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            PreparedStatementHolder __preparedStmtOfDelete = (DialogStatement) third;
            CompiledStatement _stmt = __preparedStmtOfDelete.acquire();
            try {
                _stmt.bindLong(1, vz.id);
                _stmt.executeUpdateDelete();
            } finally {
                __preparedStmtOfDelete.release(_stmt);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Depth-first walk of the view tree. Each GLSurfaceView found overwrites fifth, so the last
     * one in traversal order wins. If none is found, fifth keeps its earlier value.
     */
    public final void findGlSurface(final View v) {
        if (v instanceof GLSurfaceView) {
            fifth = (GLSurfaceView) v;
        }
        if (v instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) v;
            for (int a = 0; a < viewGroup.getChildCount(); ++a) {
                this.findGlSurface(viewGroup.getChildAt(a));
            }
        }
    }

    /**
     * Returns the first dialogs row that matches did and account, or null when none does. The
     * pooled statement is released and the cursor closed in finally, on both the found and the
     * not-found path.
     */
    public final DialogEntity queryDialog(long did, long account) {

        final BoundQuery _statement = BoundQuery.acquire(2, "SELECT * FROM dialogs WHERE did LIKE ? AND account = ? LIMIT 1");
        _statement.bindLong(1, did);
        _statement.bindLong(2, account);
        final AppDatabaseBase __db = (PlusRoomDatabase_Impl) first;
        __db.assertNotMainThread();

        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccount = CursorColumns.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfDid = CursorColumns.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfFav = CursorColumns.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfHidden = CursorColumns.getColumnIndexOrThrow(_cursor, "hidden");
            final DialogEntity _result;
            if (_cursor.moveToFirst()) {

                final long _tmpAccount;
                _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);

                final long _tmpDid;
                _tmpDid = _cursor.getLong(_cursorIndexOfDid);

                final boolean _tmpFav;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFav);
                // SQLite keeps booleans as integers, so any non-zero value reads as true.
                _tmpFav = _tmp != 0;

                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
                _tmpHidden = _tmp_1 != 0;

                // id is not a constructor argument, so it is set on the entity after it is built.
                _result = new DialogEntity(_tmpAccount, _tmpDid, _tmpFav, _tmpHidden);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    /**
     * Must be called on the main thread. When the map delegate already exists, the request goes
     * straight to it. Otherwise the relay is added to the lifecycle's pendingCallbacks list.
     */
    public final void requestMap(final MapReadyCallback callback) {
        MapViewHost b = (MapViewHost) first;
        MapReadyRelay relay = new MapReadyRelay(this, callback);
        // getClass() here only forces an early NullPointerException when the host is null.
        b.getClass();
        Checks.checkMainThread("getMapAsync() must be called on the main thread");
        MapLifecycle listener = (MapLifecycle) b.lifecycle;
        MapDelegateRef iMapViewDelegate = (MapDelegateRef) listener.delegate;
        if (iMapViewDelegate != null) {
            iMapViewDelegate.getMapAsync(relay);
        } else {
            ((ArrayList) listener.pendingCallbacks).add(relay);
        }
    }

    /**
     * Same transaction pattern as deleteDialog. If insert throws, endTransaction runs without the
     * success mark and nothing is committed.
     */
    public final void insertDialog(DialogEntity vz) {
        AppDatabaseBase b = (PlusRoomDatabase_Impl) first;
        b.assertNotMainThread();
        b.beginTransaction();
        try {
            ((DialogInsertAdapter) second).insert(vz);
            b.setTransactionSuccessful();
        } finally {
            b.endTransaction();
        }
    }

    /**
     * Reads a boolean flag from the app's manifest metadata. A null package manager, absent
     * metadata, an absent key or an unknown package all give false.
     */
    public final boolean isInstallationIdEnabled() {
        FirebaseApp app = (FirebaseApp) second;
        Context context = app.getApplicationContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                BaseBundle bundle = applicationInfo.metaData;
                if (bundle != null && bundle.containsKey("firebase_messaging_installation_id_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return false;
    }

    /**
     * Returns the cached supplier for content types 0 to 4, creating and caching it on first use.
     * Types 1 and 3 load their factory class by name at runtime, so an absent class surfaces as
     * ClassNotFoundException, which rethrow$ passes on unchecked. Type 4 passes this instance in
     * place of a class. Any other type goes to Failures.illegalState and caches nothing.
     */
    public final FactorySupplier createMediaSourceFactory(int i) {
        try {
            HashMap c = (HashMap) second;
            FactorySupplier cached = (FactorySupplier) c.get(i);
            if (cached != null) {
                return cached;
            }
            DataSourceMaker e1 = (DataSourceMaker) fourth;
            // Forces a NullPointerException before any supplier is built when the data source
            // maker in fourth is null.
            e1.getClass();
            FactorySupplier supplier;
            switch (i) {
                case 0:
                    supplier = new ReflectiveFactorySupplier(DashMediaSource$Factory.class
                            .asSubclass(SourceFactory.class), e1, (byte) 0);
                    break;
                case 1:
                    supplier = new ReflectiveFactorySupplier(Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory")
                            .asSubclass(SourceFactory.class), e1, (byte) 1);
                    break;
                case 2:
                    supplier = new ReflectiveFactorySupplier(HlsMediaSource$Factory.class
                            .asSubclass(SourceFactory.class), e1, (byte) 2);
                    break;
                case 3:
                    supplier = new ClassFactorySupplier(Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory")
                            .asSubclass(SourceFactory.class), (byte) 0);
                    break;
                case 4:
                    supplier = new ReflectiveFactorySupplier(this, e1, (byte) 3);
                    break;
                default:
                    Failures.illegalState(TextJoin.withPrefix(i, "Unrecognized contentType: "));
                    return null;
            }
            c.put(i, supplier);
            return supplier;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sets the label's opacity between 0.5 and 1.0 from the fourth controller's value: 0 gives
     * 0.5, 0.5 gives 0.75 and 1 gives 1.0. It then tells the host in fifth that the toggle
     * changed.
     */
    @Override
    public final void onPointerMove(int j, float f, float f2, PageState e) {
        ((TextView) second).setAlpha(AndroidUtilities.lerp(0.5f, 1.0f, ((ToggleController) fourth).value));
        ((ToggleHost) fifth).onToggleChanged(this);
    }

    /**
     * Handles only RESULT_OK (-1). Request 10 reads the image from the path in first, adds it to
     * the gallery and clears first afterwards. Request 11 reads it from the returned content URI.
     * Both decode at real screen size, save a JPEG at quality 87 to a new randomly named file kept
     * in fifth, and hand the file and bitmap to the listener. Failures are logged, not thrown.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            WallpaperPickListener actvt = (WallpaperPickListener) fourth;
            if (resultCode == -1) {
                FileOutputStream stream = null;
                if (requestCode == 10) {
                    AndroidUtilities.addMediaToGallery((String) first);
                    try {
                        fifth = new File(MediaDirectories.getDirectory(4), Utilities.random.nextInt() + ".jpg");
                        Point screenSize = AndroidUtilities.getRealScreenSize();
                        Bitmap bitmap = FileLoader.loadBitmap((String) first, null, screenSize.x, screenSize.y, true);
                        // The stream is closed in finally even when decoding or compression
                        // throws. Errors while closing are logged separately so they do not hide
                        // the first failure.
                        stream = new FileOutputStream((File) fifth);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 87, stream);
                        actvt.onWallpaperPicked((File) fifth, bitmap, false);
                    } catch (Exception e) {
                        FileLog.error(e);
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Exception e) {
                                FileLog.error(e);
                            }
                        }
                    }
                    first = null;
                } else if (requestCode == 11 && data != null && data.getData() != null) {
                    try {
                        fifth = new File(MediaDirectories.getDirectory(4), Utilities.random.nextInt() + ".jpg");
                        Point screenSize = AndroidUtilities.getRealScreenSize();
                        Bitmap bitmap = FileLoader.loadBitmap(null, data.getData(), screenSize.x, screenSize.y, true);
                        stream = new FileOutputStream((File) fifth);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 87, stream);
                        actvt.onWallpaperPicked((File) fifth, bitmap, false);
                    } catch (Exception e) {
                        FileLog.error(e);
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Exception e) {
                                FileLog.error(e);
                            }
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }



    /**
     * Relaxes the StrictMode thread policy to permit everything while the create action is
     * enqueued. The earlier policy is restored in finally, even if enqueueing throws. If the
     * lifecycle still has no delegate afterwards, the host shows an unavailable notice.
     */
    public final void initMap() {
        MapViewHost b = (MapViewHost) first;
        MapLifecycle listener = (MapLifecycle) b.lifecycle;

        StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitAll().build());
        try {
            listener.getClass();
            listener.enqueue(new LifecycleAction(listener, (byte) 0));
            if ((MapDelegateRef) listener.delegate == null) {
                MapLifecycle.showUnavailableNotice(b);
            }
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    /**
     * With a live delegate, sends binder transaction code 5 to the remote side. Without one, it
     * trims queued actions from the tail instead.
     */
    public final void retreatLayout() {
        MapLifecycle listener = (MapLifecycle) ((MapViewHost) first).lifecycle;
        MapDelegateRef mapDelegate = (MapDelegateRef) listener.delegate;
        if (mapDelegate != null) {
            try {
                // Keeps the RemoteException catch below valid.
                if (false) {
                    throw (RemoteException) null;
                }
                RemoteBinder binder = (MapViewBinder) mapDelegate.remote;
                binder.transact(binder.obtainArgs(), 5);
            } catch (RemoteException e) {
                RemoteFailures.rethrow(e);
            }
        } else {
            // Drops tail actions whose state is 1 or more and stops at the first one below 1, so
            // earlier queued actions stay even when later ones are removed.
            while (!((LinkedList) listener.pendingActions).isEmpty() && ((LifecycleAction) ((LinkedList) listener.pendingActions).getLast()).getState() >= 1) {
                ((LinkedList) listener.pendingActions).removeLast();
            }
        }
    }

    @Override
    public final void onValueChanged(float value, int index) {
    }

    /**
     * Same pattern as retreatLayout, but it sends transaction code 4. Without a delegate, it drops
     * tail actions whose state is 5 or more.
     */
    public final void expandLayout() {
        MapLifecycle listener = (MapLifecycle) ((MapViewHost) first).lifecycle;
        MapDelegateRef mapDelegate = (MapDelegateRef) listener.delegate;
        if (mapDelegate != null) {
            try {
                // Keeps the RemoteException catch below valid.
                if (false) {
                    throw (RemoteException) null;
                }
                RemoteBinder binder = (MapViewBinder) mapDelegate.remote;
                binder.transact(binder.obtainArgs(), 4);
            } catch (RemoteException e) {
                RemoteFailures.rethrow(e);
            }
        } else {
            while (!((LinkedList) listener.pendingActions).isEmpty() && ((LifecycleAction) ((LinkedList) listener.pendingActions).getLast()).getState() >= 5) {
                ((LinkedList) listener.pendingActions).removeLast();
            }
        }
    }

    /**
     * Always enqueues, whether or not a delegate exists. listener.getClass() only forces an early
     * null check.
     */
    public final void resetLayout() {
        MapLifecycle listener = (MapLifecycle) ((MapViewHost) first).lifecycle;
        listener.getClass();
        listener.enqueue(new LifecycleAction(listener, (byte) 1));
    }

    /**
     * With a fragment in third, it first checks the image read permission for the running API
     * level. If the permission is missing, it requests it with code 4 and returns. Otherwise it
     * opens the in-app picker with a kind 26 ActionAdapter as delegate. When the fragment has no
     * parent activity, the check is skipped. Without a fragment, it opens the system picker on the
     * Activity in second with request code 11, which onActivityResult handles.
     */
    public final void pickImage() {
        WallpapersListActivity actvt = (WallpapersListActivity) third;
        if (actvt != null) {
            Activity activity = actvt.getParentActivity();
            if (activity != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 4);
                        return;
                    }
                } else {
                    if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 4);
                        return;
                    }
                }
            }
            ActionBarFragment lj = new ActionBarFragment(2, false, false, null);
            lj.allowCaption = false;
            lj.delegate = new ActionAdapter(this, (byte) 26);
            actvt.presentFragment(lj);
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            ((Activity) second).startActivityForResult(photoPickerIntent, 11);
        }
    }

    /**
     * Stores a cleaned string array under str in the Bundle in first. Only the first 100 entries
     * are examined, null entries are skipped, and strings over 20000 chars are cut. Empty input,
     * or input where every examined entry is null, writes nothing.
     */
    public final void putSafeStrings(String str, String... vals) {
            BaseBundle b = (Bundle) this.first;
            String[] sArr = Arrays.copyOf(vals, vals.length);
            if (sArr.length <= 0) {
                IndexLog.warn("String array is empty and is ignored by put method.");
                return;
            }
            int i = 0;
            for (int i2 = 0; i2 < Math.min(sArr.length, 100); i2++) {
                // i is the write position and i2 the read position. The copy happens before the
                // null test, so the next non-null entry overwrites a null slot. Example: a, null,
                // b compacts to a, b with i = 2.
                sArr[i] = sArr[i2];
                if (sArr[i2] == null) {
                    IndexLog.warn(new StringBuilder(59).append("String at ").append(i2).append(" is null and is ignored by put method.").toString());
                } else {
                    int length = sArr[i].length();
                    int k = 20000;
                    if (length > 20000) {
                        IndexLog.warn(new StringBuilder(53).append("String at ").append(i2).append(" is too long, truncating string.").toString());
                        String val = sArr[i];
                        if (val.length() > 20000) {
                            // If chars 19999 and 20000 form a surrogate pair, cutting at 20000
                            // would leave a lone high surrogate, so the cut moves one char earlier
                            // to 19999.
                            if (Character.isHighSurrogate(val.charAt(20000 - 1)) && Character.isLowSurrogate(val.charAt(20000))) {
                                k = 20000 - 1;
                            }
                            val = val.substring(0, k);
                        }
                        sArr[i] = val;
                    }
                    i++;
                }
            }
            if (i > 0) {
                String[] copyOfRange = Arrays.copyOfRange(sArr, 0, i);
                if (copyOfRange.length >= 100) {
                    IndexLog.warn("Input Array of elements is too big, cutting off.");
                    copyOfRange = Arrays.copyOf(copyOfRange, 100);
                }
                b.putStringArray(str, copyOfRange);
            }

    }

    /**
     * Returns the task's own exception, or else a new ExecutionException, so callers never get
     * null.
     */
    public static Exception getTaskException(Task task) {
        if (task.getException() != null) {
            return task.getException();
        }
        return new ExecutionException(new RuntimeException("Unexpected Error"));
    }

    /**
     * With the installation-id flag set and a version code of at least 261200000, it fetches the
     * id and runs two continuation steps on a new single-thread executor. Otherwise it fills a
     * request bundle, sends it over the RPC channel and parses the response on an inline executor.
     * A checked failure while sending becomes a failed task rather than a thrown exception.
     */
    public final Task fetchToken() {


        boolean isIidEnabled = isInstallationIdEnabled();
        if (isIidEnabled) {
            if (((Encoder) fifth).getGmsVersionCode() >= 261200000) {
                // A new executor is created on every call, and both continuation steps get the
                // same one.
                ExecutorService networkExecutor = Executors.newSingleThreadExecutor(
                        new NamedThreadFactory("Firebase-Messaging-Network-Io", (byte) 2));
                return ((TokenProvider) (TokenProviderHolder) third).fetchId()
                        .continueWithTask(networkExecutor, new TokenTaskStep(this, networkExecutor, (byte) 1))
                        .continueWithTask(networkExecutor, new TokenTaskStep(this, networkExecutor, (byte) 0));
            }
        }
        CodecArgs c = (CodecArgs) fourth;
        String senderId = Encoder.getDefaultSenderId((FirebaseApp) c.app);

        Bundle options = new Bundle();
        Task taskX;
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (InterruptedException) null;
            }
            if (false) {
                throw (ExecutionException) null;
            }
            c.fillRequestBundle(senderId, options, isIidEnabled);
            taskX = ((RpcChannel) c.rpc).send(options);
        } catch (InterruptedException | ExecutionException e) {
            taskX = Tasks.forException(e);
        }
        return taskX.continueWith(new InlineExecutor((byte) 2), new RpcResponseParser(c));

    }

    /**
     * Sets the flag while holding the segment's monitor, so code that synchronizes on the same
     * segment sees the write.
     */
    public final void markDirty() {
        TimedSegment vt = (TimedSegment) first;
        synchronized (vt) {
            vt.dirty = true;
        }
    }

    /**
     * Class overloads wrap the class through QualifiedType.of and delegate to the checked
     * QualifiedType overloads, so both paths share one allow-set check.
     */
    public final Set getSet(Class cls) {
        return getSet(QualifiedType.of(cls));
    }

    /**
     * Returns true when f[2] is at least 0.95 or at most 0.05, or when f[0] lies between 10 and 37
     * with f[1] at most 0.82. The test runs only when the exclusion array is non-null and
     * non-empty; otherwise nothing is filtered. Example: f = {20, 0.5, 0.5} counts as background
     * by the hue rule.
     */
    public final boolean isBackgroundColor(float[] f) {
        SwatchFilter[] excluded = (SwatchFilter[]) fourth;
        if (excluded != null && excluded.length > 0) {
            for (SwatchFilter excludedColor : excluded) {
                excludedColor.getClass();
                float bl = f[2];
                if (bl >= 0.95f || bl <= 0.05f) {
                    return true;
                }
                float hue = f[0];
                if (hue >= 10.0f && hue <= 37.0f && f[1] <= 0.82f) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Allowed only when the type was sorted into the direct set by the constructor. Otherwise
     * failWith is called, and null is returned if that call returns.
     */
    @Override
    public final Object getInstance(Class class1) {
        if (((Set) first).contains(QualifiedType.of(class1))) {
            return ((DependencyContainer) fifth).getInstance(class1);
        }
        ContextElementSet.failWith(class1, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Takes the ceiling index for fileId from binarySearchCeil over the sorted times. An index
     * past the end of the array becomes -1.
     */
    @Override
    public final int getNextIndex(long fileId) {
        long[] fileIds = (long[]) second;
        int idx = ArrayUtils.binarySearchCeil(fileIds, fileId, false);
        return idx < fileIds.length ? idx : -1;
    }

    /**
     * Builds the cues for one time. Image cues come first: each pair's second value looks up
     * base64 bitmap data and its first names the region that places it. Text cues follow, one per
     * region, with their text normalized and the region's layout copied onto the builder. Every
     * referenced region must exist, since getClass() throws on a missing one.
     */
    @Override
    public final ArrayList getCuesAt(long single) {
        Map comments = (Map) third;

        HashMap entities = (HashMap) fourth;
        HashMap emojis = (HashMap) fifth;

        TimedTextNode handler = (TimedTextNode) first;
        ArrayList postsIds = new ArrayList<>();
        handler.collectImages(single, handler.regionId, postsIds);
        TreeMap postEntities = new TreeMap<>();
        handler.collectText(single, false, handler.regionId, postEntities);
        handler.applyStyles(single, comments, entities, handler.regionId, postEntities);

        ArrayList list = new ArrayList<>();

        int size = postsIds.size();
        for (int i = 0; i < size; i++) {
            Pair pair = (Pair) postsIds.get(i);
            String str2 = (String) emojis.get(pair.second);
            // Image references without base64 data are skipped and produce no cue.
            if (str2 != null) {
                byte[] decode = Base64.decode(str2, 0);
                Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                TextRegion region = (TextRegion) entities.get(pair.first);
                region.getClass();
                list.add(new CaptionCue(null, null, null, bitmapDecodeByteArray, region.line, 0, region.lineAnchor, region.position, 0, Integer.MIN_VALUE, -3.4028235E38f, region.width, region.height, region.verticalType, 0.0f));

            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) postEntities.entrySet()) {
            TextRegion region2 = (TextRegion) entities.get(entry.getKey());
            region2.getClass();
            CaptionCueBuilder build = (CaptionCueBuilder) entry.getValue();
            CharSequence charSequence = build.text;
            charSequence.getClass();

            SpannableStringBuilder spB = (SpannableStringBuilder) charSequence;
            // The text under each span of this type is removed before whitespace is normalized.
            // This keeps the spaces around removed text subject to the collapsing below.
            RemovalSpan[] spans = spB.getSpans(0, spB.length(), RemovalSpan.class);
            for (RemovalSpan span : spans) {
                spB.replace(spB.getSpanStart(span), spB.getSpanEnd(span), "");
            }
            int i = 0;
            // Collapses each run of spaces into one: for a run starting at i, the extra spaces are
            // deleted. Example: "a   b" becomes "a b".
            while (i < spB.length()) {
                if (spB.charAt(i) == ' ') {
                    int j = i + 1;
                    while (j < spB.length() && spB.charAt(j) == ' ') {
                        j++;
                    }
                    int j2 = j - (i + 1);
                    if (j2 > 0) {
                        spB.delete(i, i + j2);
                    }
                }
                i++;
            }
            // After collapsing, at most one leading space can remain, so a single deletion is
            // enough.
            if (spB.length() > 0 && spB.charAt(0) == ' ') {
                spB.delete(0, 1);
            }
            int lineStart = 0;
            // Removes a space right after a newline. The loop stops one char early so that
            // charAt(next) stays in range.
            while (lineStart < spB.length() - 1) {
                if (spB.charAt(lineStart) == '\n') {
                    int next = lineStart + 1;
                    if (spB.charAt(next) == ' ') {
                        spB.delete(next, lineStart + 2);
                    }
                }
                lineStart++;
            }
            if (spB.length() > 0 && spB.charAt(spB.length() - 1) == ' ') {
                spB.delete(spB.length() - 1, spB.length());
            }
            int lineEnd = 0;
            // Removes a space right before a newline, with the same early stop to keep next in
            // range.
            while (lineEnd < spB.length() - 1) {
                if (spB.charAt(lineEnd) == ' ') {
                    int next = lineEnd + 1;
                    if (spB.charAt(next) == '\n') {
                        spB.delete(lineEnd, next);
                    }
                }
                lineEnd++;
            }
            // Drops a single trailing newline left after the space cleanup.
            if (spB.length() > 0 && spB.charAt(spB.length() - 1) == '\n') {
                spB.delete(spB.length() - 1, spB.length());
            }
            float line = region2.line;
            int lineType = region2.lineType;
            // The region supplies the cue's line, anchor, position, size, text size and vertical
            // type. The builder supplies only the normalized text.
            build.line = line;
            build.lineType = lineType;
            build.lineAnchor = region2.lineAnchor;
            build.position = region2.position;
            build.size = region2.width;
            build.textSize = region2.textSize;
            build.textSizeType = region2.textSizeType;
            build.verticalType = region2.verticalType;
            CaptionCue result = build.build();
            list.add(result);
        }

        return list;
    }

    /**
     * Responder side of a finite-field Diffie-Hellman exchange. A random 2048-bit private exponent
     * gives our public value g^x mod p. Both public values must lie strictly between 1 and p-1.
     * The shared secret is the peer value raised to x mod p. A fresh 16-byte random value
     * encrypted with the secret and session id goes to fourth, and four emojis chosen from a
     * digest of the secret and peer key go to fifth.
     */
    public final byte[] computeAnswer() {
        byte[] peerKey = (byte[]) second;
        byte[] sessionId = (byte[]) first;
        SecureRandom rng = new SecureRandom();
        BigInteger ourPriv = new BigInteger(2048, rng);
        BigInteger g = WearKeyExchange.GENERATOR;
        BigInteger modulus = WearKeyExchange.PRIME;
        BigInteger ourPub = g.modPow(ourPriv, modulus);
        BigInteger bigOne = BigInteger.ONE;
        // Rejecting 1, p-1 and anything outside that range excludes public values that would pin
        // the shared secret to a trivial value.
        if (ourPub.compareTo(bigOne) <= 0 || ourPub.compareTo(modulus.subtract(bigOne)) >= 0) {
            Failures.illegalArgument("our pubkey invalid (extremely unlikely)");
            return null;
        }
        byte[] ourPubBytes = WearKeyExchange.toFixedBytes(ourPub);
        // Signum 1 reads the peer key as an unsigned big-endian integer, so a leading byte of 0x80
        // or more is not taken as negative.
        BigInteger theirPubBig = new BigInteger(1, peerKey);
        if (theirPubBig.compareTo(bigOne) <= 0 || theirPubBig.compareTo(modulus.subtract(bigOne)) >= 0) {
            Failures.illegalState("peer pubkey out of range");
            return null;
        }
        byte[] secret = WearKeyExchange.toFixedBytes(theirPubBig.modPow(ourPriv, modulus));
        byte[] ourPro = new byte[16];
        rng.nextBytes(ourPro);
        byte[] encPro = WearKeyExchange.encryptProof(secret, sessionId, ourPro);
        byte[] codeDigest = WearKeyExchange.deriveCode(secret, peerKey);
        fourth = encPro;

        String[] emojiPool = {"\ud83d\udc4b", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\udc4c", "\ud83d\udc4a",
                "\ud83e\udd1f", "\ud83e\udef5", "\ud83d\udc4f", "\ud83e\udd1d", "\u270d", "\ud83d\udcaa",
                "\ud83d\udc40", "\ud83d\udc45", "\ud83e\udd76", "\ud83e\udd21", "\ud83d\udc80", "\ud83d\udc7d",
                "\ud83d\ude08", "\ud83d\ude0e", "\ud83e\udd20", "\ud83e\udd29", "\ud83d\ude0d", "\ud83e\udd2f",
                "\ud83e\udd84", "\ud83d\udc36", "\ud83d\udc37", "\ud83d\udc14", "\ud83d\udc25", "\ud83e\udd8a",
                "\ud83d\udc19", "\ud83d\udc38", "\ud83d\udc33", "\ud83e\udd89", "\ud83e\udd86", "\ud83d\udc22",
                "\ud83e\udd96", "\ud83d\udc35", "\ud83d\udc1d", "\ud83e\udd81", "\ud83d\udc27", "\ud83e\udd8b",
                "\ud83d\udc2c", "\ud83e\udd80", "\ud83d\udc0c", "\ud83e\udda0", "\ud83d\udc20", "\ud83c\udf35",
                "\ud83d\udc90", "\ud83d\udc90", "\ud83c\udf84", "\ud83c\udf44", "\ud83c\udf54", "\ud83c\udf55",
                "\u2615", "\ud83c\udf69", "\ud83c\udf6a", "\ud83c\udf82", "\ud83c\udf6b", "\ud83c\udf6d",
                "\ud83c\udf4e", "\ud83e\udd65", "\ud83c\udf52", "\ud83c\udf36", "\ud83e\udd52", "\ud83e\udd66",
                "\ud83c\udf47", "\ud83c\udf4b", "\ud83c\udf53", "\ud83c\udf4c", "\ud83c\udf4d", "\ud83c\udf46",
                "\ud83c\udf3d", "\ud83c\udf7a", "\ud83c\udf77", "\ud83c\udf7e", "\ud83c\udf66", "\ud83c\udf70",
                "\ud83c\udf5e", "\ud83c\udf56", "\ud83c\udf2d", "\ud83e\uddca", "\ud83c\udf73", "\u2b50",
                "\u2601", "\ud83d\ude80", "\ud83c\udf88", "\ud83d\udc8e", "\ud83d\udca1", "\ud83d\udd11",
                "\u2744", "\ud83d\udd0e", "\ud83d\udc60", "\ud83d\udc55", "\ud83d\udc57", "\ud83d\udc56",
                "\ud83d\udc59", "\ud83d\udc5c", "\ud83d\udc53", "\ud83c\udf80", "\ud83d\udc84", "\ud83d\udc8d",
                "\u2660", "\u2764", "\u2666", "\u2663", "\ud83c\udf08", "\ud83c\udf0a", "\ud83c\udf83",
                "\ud83d\udc7b", "\ud83c\udf81", "\ud83d\udd2e", "\ud83c\udfa5", "\ud83d\udcbf", "\ud83d\udcbb",
                "\ud83d\udce1", "\ud83d\udd09", "\u23f3", "\ud83d\udd12", "\ud83d\ude97", "\ud83d\udd31",
                "\ud83d\udd17", "\ud83c\udfb2", "\ud83c\udfae", "\u26bd", "\ud83c\udfb3", "\ud83c\udfc1",
                "\ud83c\udfc6", "\ud83c\udfb8", "\ud83d\udca3", "\ud83d\udebd", "\ud83c\udfb9", "\ud83c\udfa4",
                "\ud83c\udfa8", "\ud83d\udd2b", "\ud83d\udc8a", "\ud83d\udcb0", "\ud83d\udce6", "\ud83d\udcc5",
                "\ud83d\udcda", "\u2757", "\u2753", "\ud83d\udcaf", "\ud83d\udca6", "\ud83d\udca4",
                "\ud83c\udf0d", "\ud83c\udfdd", "\ud83d\ude82", "\ud83d\udee2", "\ud83d\udef9", "\ud83d\udea2",
                "\u2708", "\ud83d\udece", "\ud83e\uddf3", "\ud83c\udf16", "\ud83c\udf1e", "\ud83d\udd25",
                "\ud83c\udfd3", "\ud83c\udfb0", "\ud83e\uddf8", "\ud83e\udea9", "\ud83c\udfad", "\ud83d\udc51",
                "\ud83c\udfa9", "\ud83e\udde2", "\ud83d\udd08", "\ud83d\udd0b", "\ud83d\udd6f", "\u270f",
                "\ud83d\udcbc", "\ud83d\udccc", "\u2702", "\ud83d\uddd1", "\ud83d\udee1", "\u2699",
                "\ud83e\uddf2", "\ud83e\ude8f", "\u2696", "\ud83e\uddea", "\ud83d\udeaa", "\ud83e\udee7",
                "\ud83d\uded2", "\ud83e\ude91", "\ud83d\uddff", "\ud83c\udfc1", "\ud83c\udff4\u200d\u2620",
                "\ud83d\udcca", "\ud83e\udd41", "\ud83c\udfa7", "\ud83c\udfb5", "\ud83e\udde9", "\u26f3",
                "\ud83e\udd47", "\ud83e\udd48", "\ud83e\udd48", "\ud83c\udf2a", "\u26fa", "\ud83e\udded",
                "\ud83e\udec6", "\ud83e\udde0", "\ud83d\udc8b"};
        ArrayList picked = new ArrayList<>(4);
        // Each emoji comes from 8 digest bytes read as a non-negative long.
        for (int k = 0; k < 4; k++) {
            // Bytes 8k to 8k+7 form the k-th value. Masking the top byte with 0x7f clears the sign
            // bit, so the remainder mod 200 lies in 0..199. The digest must therefore hold at
            // least 32 bytes and the pool at least 200 entries.
            int offset = k << 3;
            picked.add(emojiPool[(int) (((codeDigest[offset] & 0x7fL) << 56 | (codeDigest[offset + 1] & 0xffL) << 48
                    | (codeDigest[offset + 2] & 0xffL) << 40 | (codeDigest[offset + 3] & 0xffL) << 32
                    | (codeDigest[offset + 4] & 0xffL) << 24 | (codeDigest[offset + 5] & 0xffL) << 16
                    | (codeDigest[offset + 6] & 0xffL) << 8 | codeDigest[offset + 7] & 0xffL) % 200L)]);
        }
        fifth = picked;
        FileLog.debug("wear-auth: built answer; session " + WearKeyExchange.toHex(sessionId) + " emojis=" + (ArrayList) fifth);

        // The answer is 288 bytes: 0-15 session id, 16-31 the unencrypted random value, 32-287 our
        // public key. sessionId needs at least 16 bytes and ourPubBytes exactly 256.
        byte[] answer = new byte[16 + 16 + 256];
        System.arraycopy(sessionId, 0, answer, 0, 16);
        System.arraycopy(ourPro, 0, answer, 16, 16);
        System.arraycopy(ourPubBytes, 0, answer, 32, 256);
        return answer;
    }

    /**
     * Allowed only for types sorted into the provider set. Otherwise it fails through failWith,
     * with a message naming Provider of the type.
     */
    @Override
    public final ProviderHandle getProvider(QualifiedType qualified) {
        if (((Set) second).contains(qualified)) {
            return ((DependencyContainer) fifth).getProvider(qualified);
        }
        ContextElementSet.failWith(qualified, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    /**
     * Same direct-set check as the Class overload, for callers that already hold a QualifiedType.
     */
    @Override
    public final Object getInstance(QualifiedType qualified) {
        if (((Set) first).contains(qualified)) {
            return ((DependencyContainer) fifth).getInstance(qualified);
        }
        ContextElementSet.failWith(qualified, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Kind 4 rewrites the chat message, appending the translation after the text in fourth and a
     * title line, then refreshes the message in the adapter. Other kinds dismiss any active dialog
     * and show a new one with the result and OK, language and copy buttons. The title gains the
     * first-second pair only when first is non-empty.
     */
    @Override
    public final void showResult(String result) {
        switch (kind) {
            case 4:
                AnimatingPanel f = (AnimatingPanel) fifth;
                ChatMessageCell d = (ChatMessageCell) third;
                if (d != null) {
                    String title = LocaleController.getString(2131741738, "Translation");
                    if (!TextUtils.isEmpty((String) first)) {
                        title = TextBuilders.builderOf(title, " ").append((String) first).append("-").append((String) second).toString();
                        f.translationTitle = title;
                    }
                    MessageObject messageObject = d.getMessageObject();

                    StringBuilder toCopy = new StringBuilder();
                    ListUtils.appendAll(toCopy, (String) fourth, "\u200c\u200c\n\n", title, "\n");

                    ActivityUtils.applyTranslation(messageObject, d, toCopy.append(result).append("\u200c\u200c").toString());
                    f.chatAdapter.updateMessage(messageObject);
                }
                return;

            default:
                TranslationResultListener e1 = (TranslationResultListener) fourth;
                Context context = (Context) third;

                AlertDialog shownDialog = ActivityUtils.activeDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                boolean empty = TextUtils.isEmpty((String) first);
                AlertDialog m = builder.dialog;
                if (!empty) {
                    m.title = (String) first + "-" + (String) second;
                }
                m.message = result;

                builder.setPositiveButton(LocaleController.getString(2131746318, "OK").toUpperCase(), new TabsTouchListener(e1, result, (byte) 11));

                String languageText = LocaleController.getString(2131747820, "Language");
                String languageCode = (String) fifth;
                builder.setNegativeButton(languageText, new LanguageSelectAction(context, languageCode, e1, (byte) 22));
                builder.setNeutralButton(LocaleController.getString(2131751283, "Copy"), new CopyTextAction(result, (byte) 7));
                AlertDialog strip = builder.show();
                // Button -2 is the negative button, which here is the language button. Its
                // long-click handler gets the shown dialog returned by show().
                strip.getButton(-2).setOnLongClickListener(new LongClickAction(this, strip, (byte) 2));
                return;
        }
    }


    /**
     * Factory chosen by kind. Each slot is resolved when get() runs, so every call builds a new
     * object with freshly obtained dependencies. Kind 7 builds a request dispatcher, kind 18 a
     * session coordinator and any other kind a remote settings service. Some slots are read as
     * InstanceHolder fields rather than invoked.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 7:
                return new RequestDispatcher(
                        (Executor) ((InstanceProvider) first).get(),
                        (BackendRegistry) ((InstanceProvider) second).get(),
                        (SchedulerHandle) ((SchedulerHandle) third).get(),
                        (EventStore) ((InstanceProvider) fourth).get(),
                        (EventStore) ((InstanceProvider) fifth).get()
                );
            case 18:
                return new SessionCoordinator(
                        (SessionClient) ((ValueProvider) first).get(),
                        (TokenProviderHolder) ((InstanceHolder) second).instance,
                        (TimeSource) ((ValueProvider) third).get(),
                        (SessionConfig) ((ValueProvider) fourth).get(),
                        (SessionStore) ((ValueProvider) fifth).get()
                );
            default:
                return new RemoteSettingsService(
                        (FirebaseApp) ((InstanceHolder) first).instance,
                        (TokenProviderHolder) ((InstanceHolder) second).instance,
                        (ConfigFetcher) ((ValueProvider) third).get(),
                        (DispatchContext) ((ValueProvider) fourth).get(),
                        (BackgroundContext) ((InstanceHolder) fifth).instance
                );
        }
    }

    @Override
    public final CharSequence getContentDescription() {
        return null;
    }


    /**
     * Passes the five qualified types in slot order, plus the given container, to the registrar's
     * component factory.
     */
    @Override
    public final Object create(AppComponents2 uz) {
        return FirebaseAuthRegistrar._lambda$getComponents$0((QualifiedType) first, (QualifiedType) second,
                (QualifiedType) third, (QualifiedType) fourth, (QualifiedType) fifth, uz);
    }

    /**
     * Does nothing when the presenter has no reactions controller. Otherwise it selects the
     * clicked reaction and closes the menu without animation.
     */
    @Override
    public final void onReactionClicked(View i0, VisibleReaction z, final boolean clickable, boolean b) {
        ReorderPresenter f = (ReorderPresenter) fifth;
        ReactionsController a = f.reactionsController;
        if (a == null) return;
        a.selectReaction(z, true);
        f.closeMenu(false);
    }



    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * i must lie in 0..size()-1, or the array access throws.
     */
    @Override
    public final long getTimeAt(int i) {
        return ((long[]) second)[i];
    }

    @Override
    public final Set getSet(QualifiedType qualified) {
        // Allowed only for types sorted into the set-of set, that is injection 0 with type 2.
        if (((Set) fourth).contains(qualified)) {
            return ((DependencyContainer) fifth).getSet(qualified);
        }
        ContextElementSet.failWith(qualified, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    @Override
    public final ProviderHandle getProvider(Class cls) {
        return getProvider(QualifiedType.of(cls));
    }


    @Override
    public final DeferredHandle getDeferredOf(QualifiedType qualified) {
        // Allowed only for types declared with injection 2.
        if (((Set) third).contains(qualified)) {
            return ((DependencyContainer) fifth).getDeferredOf(qualified);
        }
        ContextElementSet.failWith(qualified, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    @Override
    public final DeferredHandle getDeferredOf(Class cls) {
        return getDeferredOf(QualifiedType.of(cls));
    }


    /**
     * Maps slider progress to a byte limit in two parts. At or below 0.7, it comes from
     * TextBuilders.interpolate with 0.7, 1.0433331E08 and 524288. Above 0.7 it rises linearly from
     * 1.048576E08 to 4194304000 at 1.0; for example, 0.85 gives about 2149580800. The result is a
     * long because it can exceed Integer.MAX_VALUE. Progress 1 shows the done label, 0 the initial
     * text, and anything in between the formatted limit. The limit is saved only when done is
     * true.
     */
    @Override
    public final void onDrag(final boolean done, final float progress) {
        SaveToGallerySettingsActivity d = ((SliderRow) fifth).fragment;
        SizeLabel _doneItem = (SizeLabel) fourth;
        SizeLabel _progressTextView = (SizeLabel) second;
        SizeLabel _progressView = (SizeLabel) third;
        boolean _animated = ((SliderView) first).isAttachedToWindow();
        long value = (long) (progress > 0.7f ? (progress - 0.7f) / 0.3f * 4.0894464E09F + 1.048576E08F
                : TextBuilders.interpolate(progress, 0.7f, 1.0433331E08F, 524288.0F));

        if (progress >= 1.0f) {
            _progressTextView.setShown(false, _animated);
            _progressView.setShown(false, _animated);
            _doneItem.setShown(true, _animated);
            AndroidUtilities.updateViewVisibilityAnimated(_progressView, false, 0.8f, true, _animated);
        } else if (progress == 0.0f) {
            _progressTextView.setShown(true, _animated);
            _progressView.setShown(false, _animated);
            _doneItem.setShown(false, _animated);
            AndroidUtilities.updateViewVisibilityAnimated(_progressView, false, 0.8f, true, _animated);
        } else {
            _progressView.setText(LocaleController.formatString(2131741593, "UpToFileSize", null, AndroidUtilities.formatFileSize(value, true, false)), false, true);
            _progressTextView.setShown(false, _animated);
            _progressView.setShown(true, _animated);
            _doneItem.setShown(false, _animated);
            AndroidUtilities.updateViewVisibilityAnimated(_progressView, true, 0.8f, true, _animated);
        }
        if (done) {
            d.getSettings().maxFileSize = value;
            d.saveSettings();
        }
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    /**
     * Kind 4 shows a failure dialog with the exception message, or its class when there is no
     * message, plus an offline note when offline. Provider and retry buttons appear only when
     * online. Other kinds dismiss any active dialog and show the failure with the exception class,
     * a retry button for the language in fifth and a cancel button.
     */
    @Override
    public final void showError(IOException e) {
        switch (kind) {
            case 4:
                AnimatingPanel fragmentErr = (AnimatingPanel) fifth;
                if (fragmentErr.getParentActivity() != null) {
                    boolean isOnline = org.telegram.messenger.NetworkMonitor.isOnline();
                    AlertDialog.Builder errDialog = new AlertDialog.Builder(fragmentErr.getParentActivity());
                    String errText = new StringBuilder(LocaleController.getString(2131741746, "TranslateFailed")).
                            append(e != null ? "\n\n" +
                                    (e.getMessage() != null ? (Object) e.getMessage() : (Object) e.getClass())
                                    : "")
                            .append(!isOnline ? "\n\n".concat(LocaleController.getString(2131746310, "Offline")) : "").toString();

                    AlertDialog errDo = errDialog.dialog;
                    errDo.message = errText;
                    if (isOnline) {
                        errDialog.setNeutralButton(LocaleController.getString(2131741732, "TranslationProvider"), new TranslateErrorAction(this, (byte) 0));
                        errDialog.setPositiveButton(LocaleController.getString(2131744239, "Retry"), new TranslateErrorAction(this, (byte) 1));
                    }
                    errDialog.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
                    fragmentErr.showDialog(errDo);
                }
                return;
            default:
                Context context = (Context) third;

                AlertDialog shownDialog = ActivityUtils.activeDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String errorText = LocaleController.getString(2131741746, "TranslateFailed")
                        .concat(e != null ? "\n\n" + String.valueOf(e.getClass()) : "");
                builder.dialog.message = errorText;

                String retryText = LocaleController.getString(2131744239, "Retry");
                String languageCode = (String) fifth;
                builder.setPositiveButton(retryText, new TabsTouchListener(context, languageCode, (byte) 10));
                DialogButtons.addCancelButton("Cancel", 2131752291, builder, null);
                builder.show();
                return;
        }
    }

    @Override
    public final void onStart() {
    }

    /**
     * Either fills the rounded rect with a drawer's paint placed at (-sx, -sy), or clips to the
     * rounded rect and draws the drawer inside. The paint path is taken for texture views or when
     * no blur source is available; it creates the texture-view drawer in first on first use. Both
     * paths tint with fourth at 40% of alpha, so alpha 200 gives a tint of 80.
     */
    @Override
    public final void drawBlurFrame(Canvas canvas, RectF rect, float r, float sx, float sy, int alpha, boolean textureView) {
        Paint p;
        Path path = (Path) second;
        ViewImageDrawer drawImage = (ViewImageDrawer) third;
        Paint paint = (Paint) fourth;
        ReorderPresenter reactions = (ReorderPresenter) fifth;

        if (textureView || (reactions.blurSource == null || !reactions.blurSource.isAvailable())) {
            if (textureView) {
                ViewImageDrawer drawTextureView = (ViewImageDrawer) first;
                if (drawTextureView == null) {
                    drawTextureView = new ViewImageDrawer(reactions.blurSource, reactions.reactionsLayout.getReactionsWindow().containerView, 0, false);
                    first = drawTextureView;
                }
                drawTextureView.setBounds(-sx, -sy, reactions.getMeasuredWidth() + (-sx), reactions.getMeasuredHeight() + (-sy));
                p = ((ViewImageDrawer) first).paint;
            } else {
                drawImage.setBounds(-sx, -sy, reactions.getMeasuredWidth() + (-sx), reactions.getMeasuredHeight() + (-sy));
                p = drawImage.paint;
            }
            p.setAlpha(alpha);
            paint.setAlpha((int) (alpha * 0.4f));
            canvas.drawRoundRect(rect, r, r, p);
            canvas.drawRoundRect(rect, r, r, paint);
        } else {
            ViewImageDrawer drawable = textureView ? (ViewImageDrawer) first : drawImage;
            path.rewind();
            path.addRoundRect(rect, r, r, Path.Direction.CW);
            // save and restore bracket the clip so it does not carry over to later drawing on the
            // same canvas.
            canvas.save();
            canvas.clipPath(path);
            drawable.draw(canvas, true);
            paint.setAlpha((int) (alpha * 0.4f));
            canvas.drawPaint(paint);
            canvas.restore();
        }
    }

    @Override
    public final void onStop() {
    }

    /**
     * Both branches store the second and third strings in first and second, then show the first
     * string as the result. showResult builds its title from those slots, so they must be set
     * before it runs.
     */
    @Override
    public final void setTexts(String str2, String str3, String str4) {
        switch (this.kind) {
            case 4:
                first = str3;
                second = str4;
                showResult(str2);
                return;
            default:
                first = str3;
                second = str4;
                showResult(str2);
                return;
        }
    }

    @Override
    public final String toString() {
        // Kind 17 prints its five slots as a remote event. Other kinds fall back to
        // Object.toString.
        switch (kind) {
            case 17:
                return "RemoteEvent{snapshotVersion=" + ((SizedItem) first) + ", targetChanges=" + ((Map) second) + ", targetMismatches=" + ((Map) third) + ", documentUpdates=" + ((Map) fourth) + ", resolvedLimboDocuments=" + ((Set) fifth) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Same cue assembly as getCuesAt, but over a TimedTextElement with TextRegionSpec regions,
     * producing CaptionLine results. Image lines pass extra fixed fields to CaptionLine.
     */
    @Override
    public final List getCueList(long j) {
        TimedTextElement b = (TimedTextElement) first;
        Map classNames = (Map) third;
        HashMap regions = (HashMap) fourth;
        HashMap bm = (HashMap) fifth;

        ArrayList arrayList = new ArrayList<>();
        b.collectImages(j, b.regionId, arrayList);
        TreeMap treeMap = new TreeMap<>();
        b.collectText(j, false, b.regionId, treeMap);
        b.applyStyles(j, classNames, regions, b.regionId, treeMap);
        ArrayList arrayList2 = new ArrayList<>();
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object obj = arrayList.get(index);
            index++;
            Pair pair2 = (Pair) obj;
            String str = (String) bm.get(pair2.second);
            if (str != null) {
                byte[] decode = Base64.decode(str, 0);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                TextRegionSpec regionSpec = (TextRegionSpec) regions.get(pair2.first);
                regionSpec.getClass();
                arrayList2.add(new CaptionLine(null, null, null, decodeByteArray, regionSpec.line, 0, regionSpec.lineAnchor, regionSpec.position, 0, Integer.MIN_VALUE, -3.4028235E38f, regionSpec.width, regionSpec.height, false, -16777216, regionSpec.verticalType, 0.0f, 0));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            TextRegionSpec regionSpec2 = (TextRegionSpec) regions.get(entry.getKey());
            regionSpec2.getClass();
            CaptionLineBuilder build = (CaptionLineBuilder) entry.getValue();
            CharSequence charSequence = build.text;
            charSequence.getClass();
            SpannableStringBuilder builder = (SpannableStringBuilder) charSequence;
            // The text under each deletion span is removed first, so the spaces it leaves behind
            // are handled by the collapsing below.
            DeletionSpan[] spans = builder.getSpans(0, builder.length(), DeletionSpan.class);
            for (DeletionSpan span : spans) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "");
            }
            int start = 0;
            // Collapses each run of spaces to one; for example, "a   b" becomes "a b".
            while (start < builder.length()) {
                if (builder.charAt(start) == ' ') {
                    int runStart = start + 1;
                    int runEnd = runStart;
                    while (runEnd < builder.length() && builder.charAt(runEnd) == ' ') {
                        runEnd++;
                    }
                    int extraSpaces = runEnd - runStart;
                    if (extraSpaces > 0) {
                        builder.delete(start, start + extraSpaces);
                    }
                }
                start++;
            }
            if (builder.length() > 0 && builder.charAt(0) == ' ') {
                builder.delete(0, 1);
            }
            int lineStart = 0;
            // Removes a space after a newline; the loop bound keeps charAt(next) in range.
            while (lineStart < builder.length() - 1) {
                if (builder.charAt(lineStart) == '\n') {
                    int next = lineStart + 1;
                    if (builder.charAt(next) == ' ') {
                        builder.delete(next, lineStart + 2);
                    }
                }
                lineStart++;
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
                builder.delete(builder.length() - 1, builder.length());
            }
            int lineEnd = 0;
            // Removes a space before a newline, again stopping one char early.
            while (lineEnd < builder.length() - 1) {
                if (builder.charAt(lineEnd) == ' ') {
                    int next = lineEnd + 1;
                    if (builder.charAt(next) == '\n') {
                        builder.delete(lineEnd, next);
                    }
                }
                lineEnd++;
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
            float line = regionSpec2.line;
            int lineType = regionSpec2.lineType;
            build.line = line;
            build.lineType = lineType;
            build.lineAnchor = regionSpec2.lineAnchor;
            build.position = regionSpec2.position;
            build.size = regionSpec2.width;
            build.textSize = regionSpec2.textSize;
            build.textSizeType = regionSpec2.textSizeType;
            build.verticalType = regionSpec2.verticalType;
            arrayList2.add(build.build());
        }
        return arrayList2;
    }

    /**
     * Reads the same sorted time array as getTimeAt, with the same index range.
     */
    @Override
    public final long getIdAt(int i) {
        return ((long[]) second)[i];
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    /**
     * Number of distinct event times collected by the constructor.
     */
    @Override
    public final int size() {
        return ((long[]) second).length;
    }

    /**
     * Same count as size(), taken from the same array.
     */
    @Override
    public final int getCount() {
        return ((long[]) second).length;
    }
}
