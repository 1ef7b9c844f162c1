/*
 * A FrameLayout sheet that draws a rounded background and clips its children to it, in one of two
 * modes fixed by the constructor. Mode 1, with a CallLauncher host, follows a list item across
 * view-pager pages. It animates the corners away as the sheet reaches the status bar inset,
 * switches status-bar icon colors, and dismisses on touches above the sheet. Mode 0, with a
 * SimpleGlassSheet host, draws a glass drawable sized by the host's heightState and measures
 * itself to the host's contentHeight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class GlassSheetView extends FrameLayout {
    public final byte mode;
    /**
     * Mode 0 stores its RectF here. Mode 1 stores the last applied collapsed state as a Boolean,
     * which stays null until the first draw.
     */
    public Object bounds;
    /**
     * Holds a TimedAnimator in mode 1 and a ButtonDrawable in mode 0. dispatchDraw casts it by
     * mode.
     */
    public final Object background;
    public final Path clipPath;
    public final Object host;
    /**
     * In mode 1 this is the sheet top, which touch handling reads. In mode 0 it is the corner
     * radius last given to the glass.
     */
    public float offset;

    /**
     * bounds is left null so the first draw always applies the status-bar color.
     */
    public GlassSheetView(CallLauncher mainFragmentsStack, Context context) {
        super(context);
        this.mode = (byte) 1;
        this.host = mainFragmentsStack;
        this.background = new TimedAnimator(250L, this, Interpolators2.defaultInterpolator);
        this.clipPath = new Path();
    }

    public GlassSheetView(SimpleGlassSheet baseSheet, Context context) {
        super(context);
        this.mode = (byte) 0;
        this.host = baseSheet;
        this.clipPath = new Path();
        this.bounds = new RectF();
        // Starting at -1 makes the first draw set the corner radius, since any radius of zero or
        // more differs from -1 by more than 0.5.
        this.offset = -1.0f;
        ButtonDrawable glass = baseSheet.getBaseSimpleGlass().factory.create(this, null, false);
        glass.setColor(ComponentStyles.glassColor(baseSheet.getResourceProvider()));
        // At draw time the glass bounds are widened by the same 6dp on every side.
        glass.setInset(AndroidUtilities.dp(6.0f));
        this.background = glass;
        setWillNotDraw(false);
        // Passing -1 makes the host content fill the sheet.
        addView(baseSheet.contentView, LayoutHelper.createFrame(-1.0f, -1));
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long drawingTime) {
        // The switch has no cases, so every mode uses the default child drawing.
        switch (this.mode) {
        }
        return super.drawChild(canvas, view, drawingTime);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (this.mode) {


            case 1:
                CallLauncher mainFragmentsStack = (CallLauncher) this.host;

                View[] pages = mainFragmentsStack.viewPager.getViewPages();
                this.offset = 0.0f;
                for (View view : pages) {
                    if (view != null) {
                        ReportOptionHolder participantCell = (ReportOptionHolder) view;
                        View view2 = participantCell.contentView;
                        ChatRecyclerView recyclerListView = participantCell.listView;
                        // A page's weight is 1 minus its horizontal shift as a fraction of its
                        // width, clamped to 0..1. A page shifted by half its width weighs 0.5.
                        float visibility = Utilities.clamp(1.0f - Math.abs(participantCell.getTranslationX() / participantCell.getMeasuredWidth()), 1.0f, 0.0f);
                        float previousOffset = this.offset;
                        // Top of the last visible item of type 28, weighted by how much of the page is shown
                        float itemTop = view2.getPaddingTop();
                        BaseSearchFragment adapter = recyclerListView.adapter;
                        for (int i = 0; i < recyclerListView.getChildCount(); i++) {
                            View childAt = recyclerListView.getChildAt(i);
                            int position = recyclerListView.getLayoutManager().getPosition(childAt);
                            if (position >= 0 && position < adapter.items.size()) {
                                BaseVariant adListItem = adapter.getItem(position);
                                if (adListItem != null && adListItem.viewType == 28) {
                                    itemTop = childAt.getY() + view2.getPaddingTop();
                                }
                            }
                        }
                        // Page tops are summed by weight, so a swipe blends them. With tops of 100
                        // and 300 at weights 0.7 and 0.3, the offset is 70 + 90 = 160. A page with
                        // no visible type-28 item counts its padding top.
                        this.offset = itemTop * visibility + previousOffset;
                        // Only a visible page moves its overlay. The overlay starts one height
                        // above the top, so it is hidden when no type-28 item is found. It never
                        // sits above the status bar inset.
                        if (participantCell.getVisibility() == 0) {
                            View spoilersOverlay = participantCell.overlayView;
                            float intersectTop = -spoilersOverlay.getHeight();
                            for (int i = 0; i < recyclerListView.getChildCount(); i++) {
                                View childAt = recyclerListView.getChildAt(i);
                                int position = recyclerListView.getLayoutManager().getPosition(childAt);
                                if (position >= 0 && position < adapter.items.size()) {
                                    BaseVariant adListItem = adapter.getItem(position);
                                    if (adListItem != null && adListItem.viewType == 28) {
                                        intersectTop = view2.getPaddingTop() + childAt.getY();
                                        break;
                                    }
                                }
                            }
                            spoilersOverlay.setTranslationY(Math.max(AndroidUtilities.topInset, intersectTop));
                        }
                    }
                }
                // The animator's target is 1 once the blended top reaches the status bar inset,
                // and 0 otherwise.
                float progress = ((TimedAnimator) this.background).animateTo(false, this.offset <= AndroidUtilities.topInset ? 1.0f : 0.0f);
                float collapse = AndroidUtilities.topInset * progress;
                // Example with a 24px inset: an offset of 10 at progress 1 gives max(24, 10) - 24
                // = 0, so the sheet slides under the status bar. An offset of 200 at progress 0
                // stays at 200. The result is stored for the touch test.
                float sheetTop = Math.max(AndroidUtilities.topInset, this.offset) - (AndroidUtilities.topInset * progress);
                this.offset = sheetTop;
                RectF rectF = AndroidUtilities.tempRect;
                // The rectangle reaches 8dp below the view so its bottom corners are never seen.
                rectF.set(mainFragmentsStack.sideInset, sheetTop, getWidth() - mainFragmentsStack.sideInset, getHeight() + AndroidUtilities.dp(8.0f));
                // The corners shrink from 14dp at progress 0 to square at progress 1.
                float cornerRadius = AndroidUtilities.lerp(AndroidUtilities.dp(14.0f), 0, progress);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, mainFragmentsStack.backgroundPaint);
                canvas.save();
                this.clipPath.rewind();
                this.clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
                // Children are clipped to the same rounded rectangle as the background. save and
                // restore keep the clip from reaching later drawing.
                canvas.clipPath(this.clipPath);
                super.dispatchDraw(canvas);
                canvas.restore();

                // Update the status bar icons only when the collapsed state changes
                boolean z = collapse > AndroidUtilities.topInset / 2.0f;
                Boolean bool = (Boolean) this.bounds;
                if (bool == null || bool.booleanValue() != z) {
                    // A brightness above 0.721 asks for light status-bar icons. The collapsed
                    // state tests the dialog background, while the expanded state tests the window
                    // background blended with a constant color.
                    boolean z2 = AndroidUtilities.brightness(Theme.getColor(Theme.keyDialogBackground, mainFragmentsStack.resourcesProvider)) > 0.721f;
                    boolean z3 = AndroidUtilities.brightness(Theme.blendOver(Theme.getColor(Theme.keyWindowBackground, mainFragmentsStack.resourcesProvider), 855638016)) > 0.721f;
                    this.bounds = Boolean.valueOf(z);
                    AndroidUtilities.setLightStatusBar(mainFragmentsStack.getWindow(), !z ? z3 : z2);
                    break;
                }
                break;



            default:
                SimpleGlassSheet baseSheet = (SimpleGlassSheet) this.host;
                RectF rect = (RectF) this.bounds;
                ButtonDrawable glass = (ButtonDrawable) this.background;
                float height = baseSheet.heightState.value;
                // Heights under one pixel draw neither the glass nor the children.
                if (!(height < 1.0f)) {
                    // Alpha rises over the first 44dp of height. At 22dp it is 0.5, so the
                    // rectangle is inset 12dp on each side.
                    float alpha = Math.min(1.0f, height / AndroidUtilities.dp(44.0f));

                    float inset = AndroidUtilities.dp(24.0f) * (1.0f - alpha);
                    rect.set(inset, 0.0f, getWidth() - inset, height);
                    // The radius is half the height, capped at 22dp, so the sheet stays a pill
                    // until it is 44dp tall.
                    float radius = Math.min(height / 2.0f, AndroidUtilities.dp(22.0f));
                    // The radius is passed to the glass only when it moved by more than half a
                    // pixel, which skips redundant updates.
                    if (Math.abs(radius - this.offset) > 0.5f) {
                        this.offset = radius;
                        glass.setCornerRadius(radius);
                    }
                    int pad = AndroidUtilities.dp(6.0f);
                    glass.setBounds(((int) rect.left) - pad, ((int) rect.top) - pad, ((int) rect.right) + pad, ((int) rect.bottom) + pad);
                    glass.setAlpha((int) (255.0f * alpha));
                    glass.draw(canvas);
                    canvas.save();
                    this.clipPath.rewind();
                    this.clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
                    canvas.clipPath(this.clipPath);
                    super.dispatchDraw(canvas);
                    canvas.restore();
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {

            case 1:
                // Action 0 is a press. A press above the sheet top dismisses the host and consumes
                // the event, while other events reach the children.
                if (motionEvent.getAction() == 0 && motionEvent.getY() < this.offset) {
                    ((CallLauncher) this.host).dismiss();
                    return true;
                }
                return super.dispatchTouchEvent(motionEvent);

            default:
                // A press below the current sheet height returns false so it passes to views
                // beneath. Every other event goes to the children.
                if (motionEvent.getAction() != 0 || motionEvent.getY() <= ((SimpleGlassSheet) this.host).heightState.value) {
                    return super.dispatchTouchEvent(motionEvent);
                }
                return false;
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        switch (this.mode) {


            case 0:
                // In mode 0 the height is forced to exactly the host's contentHeight, whatever the
                // parent asked for.
                super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(((SimpleGlassSheet) this.host).contentHeight, 1073741824));
                break;
            default:
                // In mode 1 both sizes are made exact at the parent's values, even when the parent
                // spec was AT_MOST or UNSPECIFIED.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthSpec), 1073741824),
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightSpec), 1073741824));
                break;
        }
    }
}
