/*
 * Supplies paints, drawables and integer values to a renderer from a ListHost2 host. Each lookup
 * first tries what the host holds, then the host's fallback RenderHost if one is set, and finally
 * Theme. Integer lookups check the host's override table first. Size changes are ignored and the
 * layout is always reported as vertical.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public final class ThemeResourcesAdapter implements RenderHost {

    public final ListHost2 host;

    public ThemeResourcesAdapter(ListHost2 host) {
        this.host = host;
    }

    @Override
    public void drawLabel(float x, float y, int width, int keyword) {
        Theme.drawLabel2(x, y, width, keyword);
    }

    @Override
    public int getItemWidth(int index) {
        // Width and height both resolve through getOffset, so a given index yields the same number
        // for both.
        return getOffset(index);
    }

    @Override
    public int getItemHeight(int index) {
        return getOffset(index);
    }

    @Override
    public Paint getPaint(String key) {
        // Only the divider paint comes from the host; every other key goes to Theme.
        if (key.equals("paintDivider")) {
            return host.dividerPaint;
        }
        return Theme.getPaint2(key);
    }

    @Override
    public Drawable getDrawable(String key) {
        ListHost2 h = host;
        // Both check drawables are read up front but used only in the two check branches.
        Drawable halfCheck = h.halfCheckDrawable;
        Drawable checkRead = h.checkReadDrawable;
        if (key.equals("drawableMsgIn")) {
            return h.msgInDrawable;
        }
        if (key.equals("drawableMsgInSelected")) {
            return h.msgInSelectedDrawable;
        }
        if (key.equals("drawableMsgOut")) {
            return h.msgOutDrawable;
        }
        if (key.equals("drawableMsgOutSelected")) {
            return h.msgOutSelectedDrawable;
        }
        if (key.equals("drawableMsgOutCheckRead")) {
            // The filter is set again on each request using the current check value from
            // getOffset, so overrides take effect; this changes the host's shared drawable.
            checkRead.setColorFilter(getOffset(Theme.KEY_MSG_OUT_CHECK_COLOR), PorterDuff.Mode.MULTIPLY);
            return checkRead;
        }
        if (key.equals("drawableMsgOutHalfCheck")) {
            halfCheck.setColorFilter(getOffset(Theme.KEY_MSG_OUT_CHECK_COLOR), PorterDuff.Mode.MULTIPLY);
            return halfCheck;
        }
        // Unmatched keys go to the fallback host if set, otherwise to Theme.
        RenderHost fallback = h.fallbackHost;
        if (fallback == null) return Theme.getDrawable2(key);
        return fallback.getDrawable(key);
    }

    @Override
    public ColorFilter getColorFilter() {
        return Theme.messageColorFilter;
    }

    @Override
    public boolean isFinished() {
        return SharedConfig.FINISHED;
    }

    @Override
    public int getOffset(int key) {
        ListHost2 h = host;
        SparseIntArray overrides = h.colorOverrides;
        // indexOfKey returns a negative index when the key is absent, so an override stored as 0
        // still counts as present.
        int idx = overrides.indexOfKey(key);
        if (idx >= 0) {
            return overrides.valueAt(idx);
        }
        RenderHost fallback = h.fallbackHost;
        // With neither an override nor a fallback, Theme.getOffset2 is queried with null and
        // false.
        if (fallback == null) return Theme.getOffset2(null, key, false);
        return fallback.getOffset(key);
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public boolean isEnabled() {
        return host.enabled;
    }

    @Override
    public boolean isHorizontal() {
        // Always vertical.
        return false;
    }
}
