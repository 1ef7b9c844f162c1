/*
 * Bottom sheet with a list filled through SheetItemsFiller, themed with the sheet background
 * color. Its content offset moves the sheet view so that view's bottom tracks the top of the list
 * content. onDraw paints a strip in the same color below the content, over the navigation bar
 * area. updateColors keeps the paint, navigation bar and header colors in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public class ShadowBottomSheet extends BaseFragment3 implements ColorKeyProvider {

    public final ViewGroup container;
    public final Paint shadowPaint = new Paint();

    public BaseSearchFragment listAdapter;

    public float translationOffset;

    public ShadowBottomSheet(Context context, ViewGroup container, RenderHost resourceProvider) {
        super(context, null, true, false, resourceProvider);
        topOffsetRatio = 0.1f;

        this.container = container;

        contentView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        updateColors();
        // Relies on createAdapter having already set listAdapter.
        listAdapter.update(false);
    }

    @Override
    public final CharSequence getTitle() {
        return null;
    }

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView) {
        listAdapter = new BaseSearchFragment(listView, getContext(), this.listView, 0, true, new SheetItemsFiller(this, (byte) 22), resourceProvider);
        return listAdapter;
    }

    @Override
    public void setContentOffset(float offset) {
        translationOffset = offset;

        if (sheetView != null) {
            // Aims the sheet view's bottom at the content top, but no higher than status bar plus
            // 56dp plus the view's own height. With container Y 100, offset 50, header 40, status
            // bar 24, 56dp as 56 and height 60, the target 190 beats the minimum 140, and a bottom
            // at 60 yields a translation of 130.
            float targetTranslationY = sheetContainer.getY() + offset + headerHeight;
            int navBarBottom = AndroidUtilities.statusBarHeight + AndroidUtilities.dp(56);
            float minTranslationY = navBarBottom + sheetView.getHeight();

            float safeTranslationY = Math.max(targetTranslationY, minTranslationY);
            float currentBottom = sheetView.getBottom();
            float translationYDelta = safeTranslationY - currentBottom;

            sheetView.setTranslationY(translationYDelta);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        View parent = fragmentView;
        float containerHeight = parent.getHeight();
        float containerBottom = containerHeight;

        // The strip starts at the content top or the navigation bar's top, whichever is lower. A
        // height of 1000 and a 48 navigation bar give a top of 952 for content top 300 and 980 for
        // content top 980; once the content top reaches 1000, nothing is drawn.
        float shadowTop = (float) Math.max(containerBottom - AndroidUtilities.navigationBarHeight, sheetContainer.getY() + translationOffset + headerHeight);
        if (shadowTop >= containerBottom) return;

        float shadowLeft;
        float shadowRight;

        // A narrower sheet confines the strip to its width inside the horizontal padding.
        if (sheetContainer.getWidth() < parent.getWidth()) {
            // Sheet narrower than the container
            shadowLeft = sheetContainer.getX() + horizontalPadding;
            shadowRight = sheetContainer.getX() + sheetContainer.getWidth() - horizontalPadding;
        } else {
            // Full width
            shadowLeft = 0;
            shadowRight = parent.getWidth();
        }

        canvas.drawRect(shadowLeft, shadowTop, shadowRight, containerBottom, shadowPaint);
    }

    public int getBackgroundColor() {
        return Theme.getColor(Theme.key_sheetBackground, resourceProvider);
    }

    @Override
    public final void addColorKeys(HashSet<Integer> keys) {
       keys.add(Theme.key_sheetBackground);
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            AndroidUtilities.setupWindow(getWindow());
        }
        super.show();
        int navColor = getBackgroundColor();
        applyColor(navColor);
        // The navigation bar is set light when the background luminance exceeds 0.721, after the
        // window is set up and shown.
        boolean isLight = AndroidUtilities.computeLuminance(navColor) > 0.721f;
        AndroidUtilities.setLightNavigationBar(this, isLight);
        if (getWindow() != null) {
            getWindow().getDecorView().requestApplyInsets();
        }
    }

    @Override
    public final void updateColors() {
        int backgroundColor = getBackgroundColor();

        // The paint matches the background, so the drawn strip blends with the sheet.
        shadowPaint.setColor(backgroundColor);

        setNavigationColor(backgroundColor);
        setHeaderColor(backgroundColor);

        if (container != null) {
            container.invalidate();
        }
    }

    @Override
    public final void applyColor(int color) {
        super.applyColor(color);
        AndroidUtilities.updateNavigationBar(this, 0, false, null);
    }

}
