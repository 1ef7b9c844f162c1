/*
 * ScrollView shared by several screens: kind picks which overrides act, and target holds the
 * screen object they cast to. The ContentLayout and ScrollWatcher constructors fix kind at 2 and
 * 1. The third constructor takes any kind, so its target must have the type that kind casts to:
 * AlertDialog for 0, MeasuredScrollHost for 3, AnimationHost for 4, AuthorizationResult for 5,
 * UsersSelectActivity for 6. A mismatch throws ClassCastException. The kinds draw edge shadows,
 * cap or record measured heights, refuse initial focus, relay scroll changes, or pad or skip
 * child-rectangle requests. Any kind not matched falls through to plain ScrollView behaviour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ScrollView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.UsersSelectActivity;

public final class TouchScrollView extends ScrollView {
    public final Object target;
    // selects which owner this scroll view works for
    public final byte kind;

    public TouchScrollView(Context context, ContentLayout contentLayout) {
        // Only this constructor passes a style resource, through ScrollView's four-argument
        // constructor.
        super(context, null, 0, 2131886873);
        this.kind = 2;
        this.target = contentLayout;
    }

    public TouchScrollView(Context context, ScrollWatcher scrollWatcher) {
        super(context);
        this.kind = 1;
        this.target = scrollWatcher;
    }

    public TouchScrollView(SearchRequestCallback searchRequestCallback, Context context, byte kind) {
        super(context);
        this.kind = kind;
        this.target = searchRequestCallback;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long j) {
        switch (kind) {
            case 0:
                boolean z = super.drawChild(canvas, view, j);
                BitmapDrawable[] bitmapDrawableArr = ((AlertDialog) target).shadowDrawables;
                // Each shadow is drawn only while its paint alpha is non-zero, so the dialog can
                // hide a shadow through alpha alone.
                if (bitmapDrawableArr[0].getPaint().getAlpha() != 0) {
                    // Bounds follow getScrollY(), so the 3dp top strip stays at the visible top of
                    // the scrolled content; the bottom strip likewise sits in the last 3dp of the
                    // visible area.
                    bitmapDrawableArr[0].setBounds(0, getScrollY(), getMeasuredWidth(), getScrollY() + AndroidUtilities.dp(3.0f));
                    bitmapDrawableArr[0].draw(canvas);
                }
                if (bitmapDrawableArr[1].getPaint().getAlpha() != 0) {
                    bitmapDrawableArr[1].setBounds(0, (getScrollY() + getMeasuredHeight()) - AndroidUtilities.dp(3.0f), getMeasuredWidth(), getMeasuredHeight() + getScrollY());
                    bitmapDrawableArr[1].draw(canvas);
                }
                return z;
            default:
                return super.drawChild(canvas, view, j);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        byte b = kind;
        Object obj = target;
        switch (b) {
            case 2:
                super.onMeasure(i, i2);
                // The view keeps its own measured height but takes whatever width the content
                // layout last measured.
                setMeasuredDimension(((ContentLayout) obj).getMeasuredWidth(), getMeasuredHeight());
                return;
            case 3:
                MeasuredScrollHost host = (MeasuredScrollHost) obj;
                int size = View.MeasureSpec.getSize(i);
                int size2 = View.MeasureSpec.getSize(i2);
                // Tablets, and sizes where the height spec exceeds the width spec (e.g. 1080 by
                // 1920), get 144dp; other phones get 56dp. Integer.MIN_VALUE is
                // MeasureSpec.AT_MOST, so the height is a ceiling, not a fixed size.
                if (AndroidUtilities.isTablet() || size2 > size) {
                    int height = AndroidUtilities.dp(144.0f);
                    host.scrollHeight = height;
                    i2 = View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE);
                } else {
                    int height = AndroidUtilities.dp(56.0f);
                    host.scrollHeight = height;
                    i2 = View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE);
                }
                super.onMeasure(i, i2);
                return;
            case 5:
                AuthorizationResult result = (AuthorizationResult) obj;
                // Available height minus 30dp: a 1000px spec at 3x density gives 1000 - 90 =
                // 910px. The + 0 changes nothing.
                result.scrollHeight = (View.MeasureSpec.getSize(i2) - AndroidUtilities.dp(30.0f)) + 0;
                super.onMeasure(i, i2);
                return;
            default:
                super.onMeasure(i, i2);
                return;
        }
    }

    @Override
    public final boolean onRequestFocusInDescendants(int i, Rect rect) {
        switch (kind) {
            case 5:
                // Returning false means no descendant takes focus when focus is first requested
                // into this view.
                return false;
            default:
                return super.onRequestFocusInDescendants(i, rect);
        }
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        switch (kind) {
            case 1:
                super.onScrollChanged(i, i2, i3, i4);
                ((ScrollWatcher) target).triggerRefresh();
                return;
            default:
                super.onScrollChanged(i, i2, i3, i4);
                return;
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen(View view, Rect rect, boolean z) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                int i = ((AnimationHost) target).currentType;
                // For types 1, 2 and 4 the rectangle grows 40dp downward, so bringing a child on
                // screen also reveals the space beneath it.
                if (i == 1 || i == 2 || i == 4) {
                    rect.bottom = AndroidUtilities.dp(40.0f) + rect.bottom;
                }
                return super.requestChildRectangleOnScreen(view, rect, z);
            case 5:
                byte b = ((AuthorizationResult) target).currentType;
                if (b == 1 || b == 2 || b == 4) {
                    rect.bottom = AndroidUtilities.dp(40.0f) + rect.bottom;
                }
                return super.requestChildRectangleOnScreen(view, rect, z);
            case 6:
                UsersSelectActivity usersSelectActivity = (UsersSelectActivity) target;
                // Exactly one request is swallowed and the flag cleared, so later requests scroll
                // normally.
                if (usersSelectActivity.ignoreScrollEvent) {
                    usersSelectActivity.ignoreScrollEvent = false;
                    return false;
                }
                // The rectangle is shifted by the child's position less its scroll before the top
                // and bottom margins are applied.
                rect.offset(view.getLeft() - view.getScrollX(), view.getTop() - view.getScrollY());
                rect.top = ResourceUtils2.computeOffset(20.0f, usersSelectActivity.scrollOffset, rect.top);
                rect.bottom = ResourceUtils2.computeOffset(50.0f, usersSelectActivity.scrollOffset, rect.bottom);
                return super.requestChildRectangleOnScreen(view, rect, z);
            default:
                return super.requestChildRectangleOnScreen(view, rect, z);
        }
    }
}
