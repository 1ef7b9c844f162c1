/*
 * A dismissible picker that shows a list of icon drawables in a RecyclerListView and reports the
 * chosen index. The constructor sets b to a SheetContainer2 and builds the shared icon list on
 * first use. It then wires up the list's adapter, spacing, glow color and item clicks; item clicks
 * go to an ItemClickForwarder that holds the listener. onItemSelected notifies that
 * IconPickerListener with the index and then dismisses the sheet.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class IconPickerSheet extends v51 {
    public final SheetListAdapter adapter;
    public final View[] dividers = new View[2];
    public final Drawable tintedIcon;
    /**
     * Cache shared by every sheet instance across the process, filled once by the first
     * constructor call.
     */
    public static ArrayList icons;
    public int pendingIndex;
    public final TextPaint titlePaint = new TextPaint(1);
    public final RecyclerListView recyclerView;

    public IconPickerSheet(Activity activity, IconPickerListener listener) {
        super(activity, true);
        // mutate() gives this sheet its own drawable state, so the color filter does not tint
        // other users of the same resource.
        tintedIcon = activity.getResources().getDrawable(2131233134).mutate();
        int color = Theme.fixedColorsEnabled ? Theme.Cr : Theme.B0(null, Theme.D5, false);
        tintedIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        n0 = false;
        W = true;
        b = new SheetContainer2(this, activity);
        b.setWillNotDraw(false);
        b.setClipChildren(false);
        View b = this.b;
        int padding = L0;
        b.setPadding(padding, 0, padding, 0);
        // The list is only built while it is null, so the icons keep the I6 tint taken at first
        // creation. Later theme changes do not retint them.
        if (icons == null) {
            Resources resources = activity.getResources();
            icons = new ArrayList();

            for (int i = 0; i < Theme.Tv.length; i++) {
                Drawable drawable = resources.getDrawable(Theme.Tv[i]);
                drawable.setColorFilter(new PorterDuffColorFilter(Theme.B0(null, Theme.I6, false), PorterDuff.Mode.SRC_IN));
                icons.add(drawable);
            }
        }
        recyclerView = new RecyclerListView(activity, null);
        recyclerView.setTag(17);
        recyclerView.setClipToPadding(false);
        getContext();
        recyclerView.setLayoutManager(new vz5(8));
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpacingDecoration2((byte) 4));
        this.b.addView(recyclerView, LayoutHelper.frameGravity(-1, -1, 51));
        adapter = new SheetListAdapter(this, (byte) 3);
        recyclerView.setAdapter(adapter);
        int glowColor;
        if (Theme.fixedColorsEnabled) {
            glowColor = Theme.Cr;
            // In fixed-colors mode, a Cr value of -1 is replaced with a fixed fallback glow color;
            // any other Cr value is used as is.
            if (glowColor == -1) {
                glowColor = -657673;
            }
        } else {
            glowColor = Theme.B0(null, Theme.W5, false);
        }
        recyclerView.setGlowColor(glowColor);
        recyclerView.setOnItemClickListener(new ItemClickForwarder(this, listener, (byte) 13));
        titlePaint.setTextSize(AndroidUtilities.dp(12.0f));
        titlePaint.setTypeface(zo.v1("fonts/rmedium.ttf"));
    }

    @Override
    public final boolean A() {
        return false;
    }

    public final void onItemSelected(IconPickerListener listener, int index) {
        // A negative index is ignored. An index at or past icons.size() throws
        // IndexOutOfBoundsException from the list lookup below.
        if (index < 0) {
            return;
        }
        adapter.getClass();
        Drawable drawable = (Drawable) icons.get(index);
        // The listener is notified before the sheet is dismissed.
        listener.onIconSelected(index);
        super.dismiss();
    }
}
