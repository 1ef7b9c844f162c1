/*
 * A list row with a 56dp avatar, a single-line title, a two-line subtitle, a checkbox and a
 * chevron drawn as a path at the trailing edge, plus an optional divider. onMeasure fixes the
 * height and rebuilds the chevron path and its paint. onDraw then draws the avatar, the child
 * views, the chevron and the divider in that order. Horizontal positions swap when
 * LocaleController.isRTL is true. updateColors refreshes only the chevron colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.LayoutHelper;

public final class UserSelectCell extends FrameLayout implements ColorKeyProvider {
    public final AvatarDrawable colorKeys;
    public final ImageReceiver avatarReceiver;
    public final Path checkPath;
    public final Paint checkPaint;
    public final CheckBoxView checkBox;
    public boolean showDivider;
    public final TextView subtitleView;
    public final TextView titleView;
    public final int[] tmpLocation;
    public final RenderHost resourceProvider;

    public UserSelectCell(Context context, RenderHost renderHost) {
        super(context);
        this.colorKeys = new AvatarDrawable((RenderHost) null);
        this.avatarReceiver = new ImageReceiver(this);
        this.checkPath = new Path();
        this.checkPaint = new Paint(1);
        this.tmpLocation = new int[1];
        this.resourceProvider = renderHost;
        // A FrameLayout skips onDraw by default; this turns it on for the avatar, chevron and
        // divider.
        setWillNotDraw(false);
        TextView textView = new TextView(context);
        this.titleView = textView;
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ThemeUtils3.applyTextColor(textView, Theme.titleColorKey, renderHost);
        textView.setTypeface(AndroidUtilities.getTypeface());
        textView.setTextSize(1, 16.0f);
        boolean z = LocaleController.isRTL;
        // The arguments are MATCH_PARENT width, WRAP_CONTENT height and FILL_HORIZONTAL gravity.
        // The 78dp margin sits on the avatar side and 40dp on the chevron side, and the two swap
        // in RTL.
        addView(textView, LayoutHelper.createFrame(-1, -2.0f, 7, z ? 40.0f : 78.0f, 10.33f, z ? 78.0f : 40.0f, 0.0f));
        TextView textView2 = new TextView(context);
        this.subtitleView = textView2;
        textView2.setLines(2);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        ThemeUtils3.applyTextColor(textView2, Theme.subtitleColorKey, renderHost);
        textView2.setTextSize(1, 15.0f);
        boolean z3 = LocaleController.isRTL;
        // Placed at 32dp, below the title's 10.33dp top margin, with the same side margins.
        addView(textView2, LayoutHelper.createFrame(-1, -2.0f, 7, z3 ? 40.0f : 78.0f, 32.0f, z3 ? 78.0f : 40.0f, 0.0f));
        CheckBoxView checkBoxView = new CheckBoxView(21, renderHost, getContext());
        this.checkBox = checkBoxView;
        checkBoxView.setColors(-1, Theme.checkBoxBackgroundKey, Theme.checkBoxCheckKey);
        checkBoxView.setDrawUnchecked(false);
        checkBoxView.setDrawBackgroundAsArc(3);
        // 8388659 is Gravity.START | Gravity.TOP.
        addView(checkBoxView, LayoutHelper.createFrame(24.0f, 24.0f, 8388659, 33.0f, 25.0f, 0.0f, 0.0f));
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float f;
        ImageReceiver imageReceiver = this.avatarReceiver;
        if (LocaleController.isRTL) {
            // In RTL, width - 65dp with a 56dp avatar leaves the same 9dp gap from the right edge
            // as LTR has from the left.
            f = getMeasuredWidth() - AndroidUtilities.dp(65.0f);
        } else {
            f = AndroidUtilities.dp(9.0f);
        }
        imageReceiver.setImageCoords(f, AndroidUtilities.dp(11.33f), AndroidUtilities.dp(56.0f), AndroidUtilities.dp(56.0f));
        imageReceiver.draw(canvas, null);
        // The avatar is drawn beneath the child views, and the chevron and divider on top of them.
        super.onDraw(canvas);
        canvas.drawPath(this.checkPath, this.checkPaint);
        if (this.showDivider) {
            RenderHost renderHost = this.resourceProvider;
            Paint paint = Theme.getPaint("paintDivider", renderHost);
            if (paint == null) {
                paint = Theme.defaultDividerPaint;
            }
            // A 1px line at the bottom, starting after 78dp in LTR and ending 78dp before the
            // right edge in RTL. onMeasure adds that pixel to the height.
            canvas.drawRect(AndroidUtilities.dp(LocaleController.isRTL ? 0.0f : 78.0f), getMeasuredHeight() - 1, getWidth() - AndroidUtilities.dp(LocaleController.isRTL ? 78.0f : 0.0f), getMeasuredHeight(), paint);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Path path;
        // 1073741824 is MeasureSpec.EXACTLY. The height is 78dp plus 1px when the divider is
        // shown; for example, at density 2 that is 156 + 1 = 157px.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(78.0f) + (this.showDivider ? 1 : 0), 1073741824));
        Paint.Style style = Paint.Style.STROKE;
        Paint paint = this.checkPaint;
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dpExact(1.66f));
        // The chevron uses the subtitle colour at 85% alpha, the same value updateColors sets.
        paint.setColor(Theme.multAlpha(0.85f, Theme.getColor(Theme.subtitleColorKey, this.resourceProvider)));
        path = this.checkPath;
        // Rewound on each measure so that repeated passes do not add extra segments to the path.
        path.rewind();
        float measuredHeight = getMeasuredHeight() / 2.0f;
        // The chevron is 5.33dp wide. In LTR it starts 24.33dp from the right with its tip 19dp
        // from the right; in RTL it starts at 29.66dp with its tip at 24.33dp, pointing left.
        float dpExact = LocaleController.isRTL ? AndroidUtilities.dpExact(29.66f) : getMeasuredWidth() - AndroidUtilities.dpExact(24.33f);
        // The arm ends sit 5.66dp above and below the vertical centre.
        path.moveTo(dpExact, measuredHeight - AndroidUtilities.dpExact(5.66f));
        path.lineTo((LocaleController.isRTL ? -1 : 1) * AndroidUtilities.dpExact(5.33f) + dpExact, measuredHeight);
        path.lineTo(dpExact, AndroidUtilities.dpExact(5.66f) + measuredHeight);
    }

    @Override
    public final void updateColors() {
        try {
            this.checkPaint.setColor(Theme.multAlpha(0.85f, Theme.getColor(Theme.subtitleColorKey, this.resourceProvider)));
            invalidate();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
