/*
 * Adapts one object to many callback interfaces. Each callback casts the stored target to the type
 * it expects and forwards the call to it. Where one interface serves several call sites, the kind
 * byte picks the branch, and any unmatched kind falls through to the default branch. The
 * target/kind pair is fixed at construction, so a mismatched pair only shows up as a
 * ClassCastException when a callback fires. The callbacks cover window insets, detection results,
 * dialog choices, theme resets, TL deserialization, list item events, ripples, badge clipping and
 * the end of a video recording.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.camera.CameraController;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ThemeEditorView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.StickersActivity;
import org.telegram.ui.ThemeActivity;

public final class CallbackAdapter implements ItemListener, ScrollListener, StateListener,
        ImageListener, ClickListener, PageChangeCallback, CompletionListener,
        ResultListener, ActionListener, OnSuccessListener, DismissListener,
        ClickHandler, OpenListener, RecordingListener, CameraController.VideoTakeCallback,
        TickListener, ChoiceListener, Vector.TLDeserializer, ShareListener, ResourceListener {

    /**
     * Chooses the branch in methods that switch on it. Values no case names take the default
     * branch, so the target must then be of the default branch's type.
     */
    public final byte kind;
    /**
     * Cast to a different type in each callback, so it must match both the interface method that
     * fires and the kind. Neither field is checked here; a null target fails only when a callback
     * dereferences it.
     */
    public final Object target;

    public CallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final InsetsState onApplyInsets(View view, InsetsState insets) {
        OverlayLayout layout = (OverlayLayout) this.target;
        InsetsBox box = AndroidUtilities.insetsOf(insets, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.contentView.getLayoutParams();
        layoutParams.topMargin = !layout.edgeToEdge ? insets.topInset() : 0;
        layoutParams.bottomMargin = layout.edgeToEdge ? insets.impl.getInsets(2).bottom : insets.bottomInset();
        layoutParams.leftMargin = box.left;
        layoutParams.rightMargin = box.right;
        View headerView = layout.headerView;
        if (headerView != null) {
            headerView.requestLayout();
        }
        View contentView = layout.contentView;
        if (contentView != null) {
            contentView.requestLayout();
        }
        return InsetsState.CONSUMED;
    }

    @Override
    public final void onSuccess(Object o) {
        byte kind = this.kind;
        Object target = this.target;
        // Shared loop counter, starting at 0, used only by the kind 12 loop.
        int i = 0;
        switch (kind) {
            case 12: {
                DispatchCallback dispatch = (DispatchCallback) target;
                LabelResult result = (LabelResult) o;
                // Each entry's label, box, points, score and index are copied into a new Label. An
                // empty result still dispatches an empty list.
                ArrayList list = new ArrayList<>();
                for (; i < result.entries.size(); i++) {
                    LabelEntry entry = (LabelEntry) result.entries.get(i);
                    Label label = new Label();
                    label.label = entry.label;
                    label.box = entry.box;
                    label.points = entry.points;
                    label.score = entry.score;
                    label.index = entry.index;
                    list.add(label);
                }
                dispatch.accept(list);
                break;
            }
            default: {
                OutlineView outline = (OutlineView) target;
                List list = (List) o;
                // With no detections the method only logs, and the outline's emoji keeps its
                // previous value.
                if (list.size() <= 0) {
                    FileLog.debug("objimg: no objects");
                    break;
                }
                // Only the first element is read; any later detections are ignored.
                int c = ((DetectedObject) list.get(0)).classIndex;
                String[] table = ObjectEmoji.table;
                String s = null;
                // The emoji table is built lazily on first use and indexed by the detected class.
                if (table == null) {
                    table = new String[]{"\ud83d\udc65", "\ud83d\udd25", "\ud83d\udcda", "\ud83c\udfd4",
                            "\ud83e\uddca", "\ud83c\udf71", null, "\ud83d\udeb0", "\ud83e\uddf8",
                            "\ud83d\uddff", "\ud83c\udf54", "\ud83d\ude9c", "\ud83d\udef7", "\ud83d\udc20",
                            "\ud83c\udfaa", null, "\ud83e\ude91", "\ud83e\uddd4", "\ud83c\udf09",
                            "\ud83e\ude70", "\ud83d\udc26", "\ud83d\udea3", "\ud83c\udfde", null,
                            "\ud83c\udfed", "\ud83c\udf93", "\ud83c\udf76", "\ud83c\udf3f", "\ud83c\udf38",
                            "\ud83d\udecb", "\ud83d\ude0e", "\ud83c\udfd7", "\ud83c\udfa1", "\ud83d\udc20",
                            "\ud83e\udd3f", "\ud83d\udc36", "\u26f5", "\ud83c\udfa8", "\ud83c\udfc6",
                            "\ud83e\uddd7", "\ud83c\udff8", "\ud83e\udd81", "\ud83d\udeb2", "\ud83c\udfdf",
                            null, "\u26f5", "\ud83d\ude42", "\ud83c\udfc4", "\ud83c\udf5f", "\ud83c\udf07",
                            "\ud83c\udf2d", "\ud83e\ude73", "\ud83d\ude8c", "\ud83d\udc02", "\ud83c\udf0c",
                            "\ud83d\udc39", "\ud83e\udea8", "\ud83d\udc65", "\ud83d\udc57", "\ud83d\udc63",
                            null, "\ud83d\udc3b", "\ud83c\udf7d", "\ud83d\uddfc", "\ud83e\uddf1",
                            "\ud83d\uddd1", "\ud83d\udc64", "\ud83c\udfc4", "\ud83d\udc59", "\ud83c\udfa2",
                            "\ud83c\udfd5", "\ud83c\udfa0", "\ud83d\udebd", "\ud83d\ude06", "\ud83c\udf88",
                            "\ud83c\udfa4", "\ud83d\udc57", "\ud83d\udea7", "\ud83d\udce6", "\ud83d\udc20",
                            "\ud83e\uddfa", "\ud83c\udf3c", "\ud83d\uded2", "\ud83e\udd4a", "\ud83d\udc8d",
                            "\ud83d\udc8e", "\ud83c\udfb0", "\ud83d\ude97", "\ud83e\ude9c", "\ud83d\udcbb",
                            "\ud83c\udf73", "\ud83d\udcfd\ufe0f", "\ud83e\ude91", "\ud83d\uddbc",
                            "\ud83c\udf77", "\ud83d\udea2", "\ud83d\udef3", "\ud83d\udc65", "\ud83e\uddd7",
                            "\ud83d\udd73", "\ud83d\udc54", "\ud83d\udee0", "\ud83c\udf0a", "\ud83e\udd21",
                            "\ud83c\udf89", "\ud83d\udeb4", "\u2604\ufe0f", "\ud83c\udf93", "\ud83c\udfdf",
                            "\ud83c\udf84", "\u26ea", "\ud83d\udd70", "\ud83d\udc68", "\ud83d\udc04",
                            "\ud83c\udf34", "\ud83d\udda5", "\ud83e\udd4c", "\ud83c\udf72", "\ud83d\udc31",
                            "\ud83e\uddc3", "\ud83c\udf5a", null, "\ud83d\udc65", "\ud83c\udfd9", null,
                            "\ud83e\uddf8", "\ud83c\udf6a", "\ud83d\udfe9", "\ud83d\udd4e", "\ud83e\uddf6",
                            "\ud83d\udef9", "\u2702\ufe0f", "\ud83d\udc85", "\ud83e\udd64", "\ud83c\udf74",
                            "\ud83d\udcdc", null, "\ud83d\udc58", "\ud83e\uddf8", "\ud83d\udcf1",
                            "\ud83d\udea6", "\u2744\ufe0f", "\ud83c\uddf5\ud83c\uddf7", "\u26d3",
                            "\ud83d\udc83", "\ud83c\udfdc", "\ud83c\udf85", "\ud83e\udd83", "\ud83e\udd35",
                            "\ud83d\udc44", "\ud83c\udfdc", "\ud83e\udd95", "\ud83d\udc73\u200d\u2642\ufe0f",
                            "\ud83d\udd25", "\ud83d\udecf", "\ud83e\udd7d", "\ud83d\udc09", "\ud83d\udecb",
                            "\ud83d\udef7", "\ud83e\udde2", "\ud83d\udccb", "\ud83c\udfa9", "\ud83c\udf68",
                            "\ud83d\udc0e", "\ud83e\uddf6", "\ud83d\udc55", "\ud83e\udde3", "\ud83c\udfd6",
                            "\u26bd", "\ud83d\udda4", "\ud83c\udfa7", "\ud83c\udfdb", "\ud83d\ude98",
                            "\ud83d\udef9", "\ud83e\udda2", "\ud83c\udf56", "\ud83e\udd45", "\ud83e\uddc1",
                            "\ud83d\udc15", "\ud83d\udea4", "\ud83c\udf33", "\u2615", "\u26bd", "\ud83e\uddf8",
                            "\ud83c\udf72", "\ud83e\uddcd", "\ud83d\udcd6", "\ud83c\udf49", "\ud83c\udf5c",
                            "\u2728", "\ud83d\udcbc", "\ud83c\udf33", "\ud83d\udc15", "\ud83c\udf32",
                            "\ud83d\udea9", "\u26f5", "\ud83e\uddb6", "\ud83e\udde5", null, "\ud83d\udecf",
                            null, "\ud83d\udec1", "\ud83d\uddfb", "\ud83e\udd38\u200d\u2640\ufe0f",
                            "\ud83d\udc42", "\ud83c\udf38", "\ud83d\udc1a", "\ud83d\udc75", "\ud83c\udfdb",
                            "\ud83d\udc41\ufe0f", "\ud83d\udecf", "\u2696\ufe0f", "\ud83c\udf92",
                            "\ud83d\udc0e", "\u2728", "\ud83d\udef8", "\ud83d\udc87", "\ud83e\uddf8",
                            "\ud83d\udc65", "\ud83e\ude9f", "\ud83c\udf1f", "\ud83d\udc31", "\ud83d\udc04",
                            "\ud83d\udc1e", "\u2744\ufe0f", "\ud83d\udc8d", "\ud83d\udeaa", "\ud83d\udc8e",
                            "\ud83e\uddf6", "\ud83c\udffa", "\ud83e\udde5", "\u2764\ufe0f", "\ud83d\udcaa",
                            "\ud83c\udfcd", "\ud83d\udcb0", "\ud83d\udd4c", "\ud83c\udf7d", "\ud83d\udc83",
                            "\ud83d\udef6", "\ud83c\udfd6", "\ud83e\uddfe", "\ud83c\udfde", "\ud83d\udea8",
                            "\ud83d\udc34", "\ud83e\udde5", "\ud83d\udcef", "\u231a", "\ud83e\uddf1",
                            "\ud83e\udd3f", "\ud83d\udc56", "\ud83c\udfca", "\ud83c\udfb8", "\ud83c\udfad",
                            "\ud83e\udd18", "\ud83c\udf15", "\ud83e\udde5", "\ud83d\udc8d", "\ud83d\udcf1",
                            "\ud83e\ude96", "\ud83c\udf7d", "\ud83c\udf89", "\ud83c\udf0c", "\ud83d\udcf0",
                            "\ud83d\uddde", null, "\ud83c\udfb9", "\ud83e\udeb4", "\ud83d\udec2",
                            "\ud83d\udc27", "\ud83d\udc15", "\ud83c\udff0", "\ud83c\udff5", "\ud83c\udfc7",
                            "\ud83d\udcdd", "\ud83c\udfb6", "\u26f5", "\ud83c\udf55", "\ud83d\udc3e",
                            "\ud83e\uddf5", "\ud83d\udc26", "\ud83d\udef9", "\ud83c\udfc4", "\ud83c\udfc9",
                            "\ud83d\udc84", "\ud83c\udfde", "\ud83c\udfc1", "\ud83d\udea3", "\ud83d\udee3",
                            "\ud83c\udfc3", "\ud83d\udecb", "\ud83c\udfe0", "\u2b50", "\ud83c\udfc5",
                            "\ud83d\udc5f", "\ud83d\udea4", "\ud83e\ude90", "\ud83d\ude34", "\ud83e\udd32",
                            "\ud83c\udfca", "\ud83c\udfeb", "\ud83c\udf63", "\ud83d\udecb", "\ud83e\uddb8",
                            "\ud83d\ude0e", "\u26f7", "\ud83d\udea2", "\ud83c\udfb5", "\ud83d\udcda",
                            "\ud83c\udfd9", "\ud83c\udf0b", "\ud83d\udcfa", "\ud83d\udc0e", "\ud83d\udc89",
                            "\ud83d\ude86", "\ud83d\udeaa", "\ud83e\udd64", "\ud83d\ude97", "\ud83d\udc5c",
                            "\ud83d\udca1", "\ud83c\udfab", "\ud83c\udf77", "\ud83c\udf57", "\ud83c\udfa1",
                            "\ud83c\udfc4", "\ud83d\udcbb", null, null, "\ud83c\udfe1", "\ud83c\udfa3",
                            "\u2764\ufe0f", "\ud83c\udf31", "\u2615", "\ud83c\udf5e", "\ud83c\udfd6", null,
                            "\ud83c\udfdb", "\ud83d\ude81", "\u26f0", "\ud83e\udd86", "\ud83c\udf31",
                            "\ud83d\udc22", "\ud83d\udc0a", "\ud83c\udfb6", "\ud83d\udc5f", "\ud83e\uddf6",
                            "\ud83d\udc8d", "\ud83c\udfa4", "\ud83c\udfa1", "\ud83c\udfc2", "\ud83d\udea4",
                            "\ud83e\uddf1", "\ud83d\ude80", "\ud83c\udfe0", "\ud83c\udfd6", "\ud83c\udf08",
                            "\ud83c\udf3f", "\ud83d\udc68", "\ud83c\udf37", "\ud83d\udc57", "\ud83c\udfde",
                            "\ud83d\udc36", "\ud83e\uddb8", "\ud83c\udf38", "\ud83c\udf7d", "\ud83d\udd0a",
                            "\u26ea", "\ud83c\udfe2", "\u2708\ufe0f", "\ud83d\udc3e", "\ud83d\udc02",
                            "\ud83e\ude91", "\ud83d\uded5", "\ud83e\udd8b", "\ud83d\udc60", "\ud83c\udfc3",
                            "\ud83e\udea1", "\ud83c\udf73", "\ud83c\udff0", "\ud83c\udf0c", "\ud83d\udc1b",
                            "\ud83c\udfce", null, "\u2708\ufe0f", "\ud83d\udea3", "\ud83e\uddf5",
                            "\ud83e\udd35", "\ud83c\udfa2", "\ud83c\udf72", "\ud83e\udd66", "\ud83d\udeb2",
                            "\ud83d\udc56", "\ud83e\udeb4", "\ud83d\uddc4", "\ud83c\udf82", "\ud83d\udcba",
                            "\u2708\ufe0f", null, "\ud83c\udf2b", "\ud83c\udf86", "\ud83d\ude9c",
                            "\ud83e\uddad", "\ud83d\udcda", "\ud83d\udc87", "\u26a1", "\ud83d\ude90",
                            "\ud83d\udc31", "\ud83d\ude97", "\ud83d\udc56", "\ud83c\udf3e", "\ud83e\udd3f",
                            "\u2614", "\ud83d\udee3", "\u26f5", "\ud83d\udc36", "\ud83d\udd33", "\ud83c\udf7d",
                            "\ud83d\udc70", "\ud83d\udca7", null, "\ud83c\udf74", "\ud83d\ude99",
                            "\ud83d\udc76", "\ud83d\udc53", "\ud83d\ude97", "\u2708\ufe0f", "\u270b",
                            "\ud83d\udc0e", "\ud83c\udfde", "\ud83c\udf7d", "\u26be", "\ud83c\udf77",
                            "\ud83d\udc70", "\ud83c\udf3f", "\ud83e\udd67", "\ud83c\udf92", "\ud83c\udccf",
                            "\ud83e\uddb9", "\ud83e\ude96", "\ud83d\udef6", "\ud83e\udd33", "\ud83d\udefa",
                            "\ud83c\udfda", "\ud83c\udff9", "\ud83d\ude80", null, "\u26c8", "\u26d1"};
                    // The table is kept in a static field, so later calls reuse it instead of
                    // rebuilding it.
                    ObjectEmoji.table = table;
                }
                // An index outside the table gives null, and so do the null slots inside it. An
                // index of -1 or one equal to table.length yields null, as does index 6 (the
                // seventh entry, which is null).
                outline.emoji = c >= 0 && c < table.length ? table[c] : s;
                // The builder receives the index, emoji and bounds, but within this method it is
                // never written anywhere.
                StringBuilder builder = new StringBuilder("objimg: detected #").append(((DetectedObject) list.get(0)).classIndex)
                        .append(" ").append(outline.emoji).append(" ");
                CameraUtils.appendTo(((DetectedObject) list.get(0)).bounds, builder);
                // Called even when the emoji is null.
                EmojiLoader.preload(outline.emoji);
                break;
            }
        }
    }

    @Override
    public final void onDrag(int i, float f, float f2, PagerState state) {
        View v = ((DragHolder) this.target).view;
        // A PremiumGiftDialog gets its own redraw method; any other view is just invalidated.
        if (v instanceof PremiumGiftDialog) {
            ((PremiumGiftDialog) v).redraw();
            return;
        }
        v.invalidate();
    }

    @Override
    public final void onItemAction(AlertDialog dialog, int i) {
        byte kind = this.kind;
        boolean z = false;
        Object target = this.target;
        switch (kind) {
            case 15: {
                StickerPickerHolder holder = (StickerPickerHolder) target;
                // Passes 1 when isMasks is set and 0 otherwise, with a null second argument.
                holder.fragment.presentFragment(new StickersActivity(holder.isMasks ? 1 : 0, null));
                dialog.dismiss();
                break;
            }
            case 16:
                AndroidUtilities.handleShareTarget((ShareTarget) target);
                dialog.dismiss();
                break;
            case 27: {
                ThemeActivity themeActivity = ((ThemeHolder) target).activity;
                // Evaluated before the test below, so E0 always runs even when D0 returns true.
                // The block runs when either call returns true: for example D0 false and E0 true
                // still enters it.
                boolean z1 = themeActivity.E0(AndroidUtilities.isAltLayout() ? 18 : 16);
                if (themeActivity.D0(17, true) ? true : z1) {
                    themeActivity.a_2.h(
                            ThemeActivity.n0(themeActivity),
                            new Object());
                    themeActivity.a_2.h(
                            ThemeActivity.d0(themeActivity),
                            new Object());
                }
                // Without c, nothing beyond the optional h calls above happens.
                if (themeActivity.c != null) {
                    WallpaperItem blue = Theme.themeByName("Blue");
                    WallpaperItem current = Theme.currentTheme();
                    SparseArray accents = blue.accents;
                    byte n = Theme.defaultAccentId;
                    // When the default accent exists on the Blue theme, it gets a new wallpaper
                    // with mode "d" and a fixed file name, which is applied before any switch.
                    ThemeAccent accent = (ThemeAccent) accents.get(n);
                    if (accent != null) {
                        AccentWallpaper wallpaper = new AccentWallpaper();
                        wallpaper.mode = "d";
                        wallpaper.fileName = "Blue_99_wp.jpg";
                        wallpaper.originalFileName = "Blue_99_wp.jpg";
                        accent.wallpaper = wallpaper;
                        blue.applyWallpaper(wallpaper);
                    }
                    // Three outcomes. A theme other than Blue causes a full switch to Blue with
                    // the default accent. Blue with another accent switches only the accent. Blue
                    // already on the default accent just refreshes.
                    if (blue != current) {
                        blue.setCurrentAccent(n);
                        Theme.applyTheme(blue, true, false, true, false, false);
                        themeActivity.c.i0(blue, null);
                        themeActivity.c.smoothScrollToPosition(0);
                        break;
                    } else if (blue.currentAccentId != n) {
                        // z is never set to true, so the second argument is true only when f
                        // equals 1.
                        Theme.applyAccent(current, themeActivity.f == 1 ? true : z, n, null);
                        themeActivity.a_2.g(themeActivity.H0);
                        break;
                    } else {
                        Theme.refreshTheme(true);
                        break;
                    }
                }
                break;
            }
            default: {
                // The theme is saved and persisted and the colors refreshed before the
                // notification is posted and the fragment finished. The posted values are the
                // edited theme and its background info.
                ThemeEditFragment editFragment = ((ThemeEditHolder) target).fragment;
                WallpaperItem theme = editFragment.theme;
                Theme.saveTheme(theme, editFragment.accent, true);
                Theme.persist();
                Theme.refreshColors(false, false);
                NotificationCenter.getInstance().post(
                        276,
                        theme,
                        editFragment.backgroundInfo,
                        null,
                        -1);
                editFragment.finishFragment();
                break;
            }
        }
    }

    @Override
    public final void onDrawableChanged(int i, Drawable drawable) {
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Draws the fragment's content view at its own x and y. save and restore keep the
        // translation from affecting later drawing on the same canvas.
        BaseFragment2 fragment = (PresentedFragment) this.target;
        canvas.save();
        canvas.translate(fragment.contentView.getX(), fragment.contentView.getY());
        fragment.contentView.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onValueChanged(float f, int i) {
    }

    @Override
    public final void accept(Object obj) {
        ((UpdateDispatcher) this.target).dispatch((UpdateEvent) obj);
    }

    @Override
    public final float computeSpacing(RecyclerView recyclerView) {
        return RecyclerMetrics.spacingOf(recyclerView);
    }

    @Override
    public final boolean onShareLinkRequested(int f, View view) {
        ThemeEditorView.EditorAlert editor = (ThemeEditorView.EditorAlert) this.target;
        ThemeEditorView view1 = editor.this$0;
        if (f == 0) {
            return true;
        }
        ActionsHolder adapter = editor.B1.getAdapter();
        org.telegram.ui.Components.j0 j = editor.G1;
        ArrayList swatches = null;
        // The group list depends on which adapter is attached: j's d list when it is G1, otherwise
        // H1's e list. For example, f = 3 selects index 2, and an index past the end leaves the
        // selection null.
        if (adapter == j) {
            int i1 = f - 1;
            ArrayList groups = j.d;
            view1.e = i1 >= 0 && i1 < groups.size() ? (ArrayList) groups.get(i1) : swatches;
        } else {
            org.telegram.ui.Components.k0 k = editor.H1;
            int i1 = f - 1;
            if (i1 >= 0) {
                if (i1 < k.e.size()) {
                    swatches = (ArrayList) k.e.get(i1);
                }
            }
            view1.e = swatches;
        }
        view1.f = f;
        // The default title is the view's tag text, or empty. It is replaced by the formatted
        // value of the first item when the group has one.
        String title = view.getTag() != null ? view.getTag().toString() : "";

        // Every item is resolved, not just the first, before the dialog is built.
        for (int i = 0; view1.e != null && i < view1.e.size(); i++) {
            ThemeColorItem item = (ThemeColorItem) view1.e.get(i);
            item.resolve();
            if (i == 0) {
                title = TextFormatter.format(item.value);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view1.d);
        ArrayList items = new ArrayList<>();
        ArrayList actions = new ArrayList<>();
        AlertDialog alert = builder.dialog;
        // The title is set only when it is non-empty, so an empty tag with an empty group leaves
        // the dialog untitled.
        if (title != null && !title.isEmpty()) {
            alert.title = title;
        }
        // items and actions grow in parallel: addOption adds the copy entry, then the share entry
        // is paired with action 2. The click handler receives both lists together with the title.
        MenuItems.addOption("CopyLink", 2131751268, items, 0, actions);
        items.add(LocaleController.getString(2131743476, "ShareLink"));
        actions.add(Integer.valueOf(2));
        builder.setItems(
                (CharSequence[]) items.toArray(new CharSequence[items.size()]),
                new org.telegram.ui.Components.y(editor, actions, title, items));
        alert.show();
        return true;
    }

    @Override
    public final void onChoice(int i) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 7: {
                ResultCallback callback = (ResultCallback) target;
                if (i == 1) {
                    callback.onResult(
                            Boolean.TRUE,
                            null);
                } else if (i != 3) {
                    callback.onResult(
                            Boolean.FALSE,
                            null);
                }
                break;
            }
            case 8: {
                RequestCallback is = (RequestCallback) target;
                if (i == 1) {
                    is.onResult(
                            Boolean.TRUE,
                            null);
                } else if (i != 3) {
                    is.onResult(
                            Boolean.FALSE,
                            null);
                }
                break;
            }
            default: {
                RequestCallback2 request = (RequestCallback2) target;
                if (i == 1) {
                    request.onResult(
                            Boolean.TRUE,
                            null);
                } else if (i != 3) {
                    request.onResult(
                            Boolean.FALSE,
                            null);
                }
                break;
            }
        }
    }

    @Override
    public final TLObject deserialize(InputSerializedData data, int i, boolean z) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 24:
                return TLRPC.TL_stickerSet.readThumb((TLRPC.TL_stickerSet) target, data, i, z);
            default:
                return TLRPC.TL_stickerSet_layer143.readThumb((TLRPC.TL_stickerSet_layer143) target, data, i, z);
        }
    }

    @Override
    public final Object readPreference(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(DistributionConfig.isDevMode() ? "firebase_app_distribution_signin_dev_mode"
                : "firebase_app_distribution_signin", false);
    }

    @Override
    public final Object formatValue(Integer w, Object obj) {
        return (CharSequence) ((LabelProvider) this.target).labelFor((Integer) obj);
    }

    @Override
    public final void setOffset(int arg0, int arg1) {
        FragmentContainer container = (FragmentContainer) this.target;
        container.x = arg0;
        container.y = arg1;
        ContainerOverlay overlay = container.overlay;
        if (overlay != null) {
            overlay.invalidate();
        }
    }

    @Override
    public final void onEvent(Object arg0, Object arg1, Number arg2, Serializable arg3, Serializable arg4) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                ((RequestCanceller) target).submit(
                        (ArrayList) arg0,
                        (Integer) arg1,
                        (Long) arg2,
                        (ArrayList) arg3,
                        (ArrayList) arg4);
                break;
            case 10: {
                TransactionListView listView = (TransactionListView) target;
                ItemView item = (ItemView) arg0;
                Object object = item.payload;
                // A stars transaction opens a detail sheet with the list view's account and
                // resources provider. A wallet transaction opens a WalletFragment, and any other
                // payload type is ignored.
                if (object instanceof TL_stars.StarsTransaction) {
                    TransactionSheet.show(listView.getContext(), false, 0L, listView.account, (TL_stars.StarsTransaction) item.payload, listView.resourcesProvider);
                } else if (object instanceof TL_wallet.walletTransaction) {
                    org.telegram.ui.ActionBar.BaseFragment e1 = LaunchActivity.getLastFragment();
                    // When Z returns null, nothing is presented.
                    if (e1 != null) {
                        e1.presentFragment(new WalletFragment());
                    }
                }
                break;
            }
            default: {
                ResourceFragment resource = (ResourceFragment) target;
                ItemView item = (ItemView) arg0;
                resource.onItemClick(item);
                break;
            }
        }
    }

    @Override
    public final void updateLayers(RippleLayer layer, float arg1, float arg2) {
        RippleController controller = (RippleController) this.target;
        RippleHostView host = controller.view;
        if (!host.disabled) {
            layer.endAction = new RippleAction(controller, (byte) 2);
            double widthSquared = Math.pow(host.getWidth(), 2.0);
            // The radius is the view's diagonal, so a ripple starting anywhere inside reaches
            // every corner. A 300 by 400 view gives sqrt(90000 + 160000) = 500.
            float radius = (float) Math.sqrt(Math.pow(host.getHeight(), 2.0) + widthSquared);
            ArrayList ripples = controller.ripples;
            int size = ripples.size();
            int index = 0;
            // All ripples start from the same point (arg1, arg2) with the same radius and false as
            // the last flag.
            while (index < size) {
                Object object0 = ripples.get(index);
                index++;
                ((RippleLayer) object0).start(arg1, arg2, radius, false);
            }
        }
    }

    @Override
    public final void clipBadge(float f1, Canvas canvas, RectF rectF, boolean z) {
        Path path = (Path) this.target;
        if (z) {
            return;
        }
        // The shared path is rewound first so circles from earlier calls do not build up.
        path.rewind();
        float f1_sq = (float) Math.pow(f1, 2.0);
        // The center moves inward by 14dp times f1 squared from a point 7dp past the corner. At f1
        // = 0 it sits 7dp outside the corner, at 0.5 it sits 3.5dp outside, and at 1 it sits 7dp
        // inside.
        float cx = rectF.right + AndroidUtilities.dp(7.0f) - AndroidUtilities.dp(14.0f) * f1_sq;
        float cy = rectF.bottom + AndroidUtilities.dp(7.0f) - AndroidUtilities.dp(14.0f) * f1_sq;
        float radius = AndroidUtilities.dp(11.0f);
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip stays on the canvas until the caller restores it.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
    }

    @Override
    public final void attachRecycler(RecyclerView recyclerView) {
        CameraUtils.attach(recyclerView);
    }

    @Override
    public final void onTick(long j) {
        ((TickReceiver) this.target).tick();
    }

    @Override
    public final RecyclerView getRecyclerView(View view) {
        return ((TransactionListView) view).listView;
    }

    @Override
    public final void onFinishVideoRecording(String s, long l) {
        VideoRecordHandler holder = (VideoRecordHandler) this.target;
        ChatEditView chat = holder.view;
        RecordIndicator indicator = chat.recordIndicator;
        int c = chat.currentAccount;
        if (indicator != null) {
            indicator.setIdle(true);
        }
        if (chat.shouldResetControls()) {
            chat.controls.reset();
        }
        if (chat.outputFile == null || chat.cameraView == null) {
            return;
        }
        // Clears both recording flags and pauses the player before the recording is either
        // discarded or kept.
        chat.isRecording = false;
        chat.isStopping = false;
        PlayerController player = chat.player;
        if (player != null) {
            player.setPlaying(false);
        }
        // Recordings of 800 ms or less are discarded.
        if (l <= 800) {
            chat.toggleCameraControls(false, true);
            chat.setRecordingUi(false);
            chat.recordControl.setActive(false, true);
            RecordIndicator indicator2 = chat.recordIndicator;
            if (indicator2 != null) {
                indicator2.setIdle(true);
            }
            try {
                // The field is cleared only if delete does not throw; after a failure it keeps the
                // old file reference. The file at s is deleted separately and only when s is not
                // null.
                chat.outputFile.delete();
                chat.outputFile = null;
            } catch (Exception e) {
                FileLog.error(e);
            }
            if (s != null) {
                try {
                    new File(s).delete();
                } catch (Exception e2) {
                    FileLog.error(e2);
                }
            }
        } else {
            // A kept recording becomes a draft that carries the capture metadata and extras. It is
            // prepared before the UI leaves recording mode.
            chat.hideCamera(false, true);
            EditDraft o = EditDraft.fromVideo(chat.outputFile, s, l);
            o.captureMetadata = chat.captureMetadata;
            o.captureExtras = chat.captureExtras;
            o.prepare();
            chat.toggleCameraControls(false, true);
            chat.setRecordingUi(false);
            chat.recordControl.setActive(false, true);
            RecordIndicator indicator2 = chat.recordIndicator;
            if (indicator2 != null) {
                indicator2.setIdle(true);
            }
            // Outside collage mode the draft becomes the current draft and is saved under the
            // current account. The follow-up action of kind 3 is then scheduled with zero delay.
            if (!chat.collageView.isActive()) {
                chat.currentDraft = o;
                DraftStore.save(c, o);
                chat.isDraftEdited = false;
                int videoWidth = chat.cameraView.getVideoWidth();
                int videoHeight = chat.cameraView.getVideoHeight();
                // The camera's video size overrides the draft's only when both dimensions are
                // positive; otherwise the draft keeps the size it already has.
                if (videoWidth > 0 && videoHeight > 0) {
                    chat.currentDraft.width = videoWidth;
                    chat.currentDraft.height = videoHeight;
                    chat.currentDraft.updateSize();
                }
                chat.scheduleAction(new RecordAction(holder, (byte) 3), 0L);
                return;
            }
            // In collage mode the output file reference is dropped here and the part gets a ratio
            // of 1.
            chat.outputFile = null;
            o.ratio = 1.0F;
            // When the collage does not accept the part, the editor opens at once without a
            // collage draft being saved.
            if (!chat.collageView.addPart(o)) {
                chat.openEditor(true);
                return;
            }
            // The current draft is replaced by one built from the collage's layout and content. It
            // is saved and resized just like a single recording.
            EditDraft collage = EditDraft.fromCollage(chat.collageView.getLayout(), chat.collageView.getContent());
            chat.currentDraft = collage;
            DraftStore.save(c, collage);
            chat.isDraftEdited = false;
            int videoWidth = chat.cameraView.getVideoWidth();
            int videoHeight = chat.cameraView.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                chat.currentDraft.width = videoWidth;
                chat.currentDraft.height = videoHeight;
                chat.currentDraft.updateSize();
            }
            chat.openEditor(true);
        }
    }

    @Override
    public final void onImageSet(ImageReceiver receiver) {
    }

    @Override
    public final void onImageStateChanged(ImageReceiver receiver, boolean z, boolean z1, boolean z2) {
        IconImageHolder holder = (IconImageHolder) this.target;
        if (z && !z1) {
            AnimatedIconDrawable drawable = receiver.getAnimation();
            if (drawable != null) {
                holder.setAnimation(drawable);
            }
        }
    }
}
