package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ListItemView extends FrameLayout implements ColorKeyProvider {
    public final AvatarImageView avatar;
    public final CheckBoxView checkBox;
    public final ImageView arrowView;
    public boolean showDivider;
    public final Paint dividerPaint = new Paint(1);
    public final RenderHost theme;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout textContainer;
    public final FrameLayout.LayoutParams textParams;
    public int textColor;

    public ListItemView(Context context, RenderHost theme) {
        super(context);
        this.theme = theme;
        ViewEffects.attach(this, 0.03f, 1.25f);
        this.avatar = new AvatarImageView(context);
        this.avatar.setRoundRadius(AndroidUtilities.dp(6.0f));
        addView(this.avatar, LayoutHelper.createFrame(32, 32.0f, 19, 10.0f, 8.0f, 8.0f, 8.0f));
        this.textContainer = new LinearLayout(context);
        this.textContainer.setOrientation(1);
        this.titleView = new TextView(context);
        this.titleView.setTextSize(1, 16.0f);
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.textContainer.addView(this.titleView, LayoutHelper.createLinear(-1, -2, 51));
        this.subtitleView = new TextView(context);
        this.subtitleView.setTextSize(1, 13.0f);
        this.subtitleView.setMaxLines(1);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.textContainer.addView(this.subtitleView, LayoutHelper.createLinearMargins(-1, -2, 51, 0, 3, 0, 0));
        this.textParams = LayoutHelper.createFrame(-1, -2.0f, 19, 64.0f, 0.0f, 70.0f, 0.0f);
        addView(this.textContainer, this.textParams);
        this.timeView = new TextView(context);
        this.timeView.setTextSize(1, 13.0f);
        this.timeView.setMaxLines(1);
        this.timeView.setEllipsize(TextUtils.TruncateAt.END);
        this.timeView.setGravity(5);
        this.timeView.setTextAlignment(6);
        addView(this.timeView, LayoutHelper.createFrame(-2, -2.0f, 21, 64.0f, -10.0f, 12.0f, 0.0f));
        this.arrowView = new ImageView(context);
        this.arrowView.setScaleType(ImageView.ScaleType.CENTER);
        this.arrowView.setImageResource(2131230892);
        addView(this.arrowView, LayoutHelper.createFrame(32, 32.0f, 21, 8.0f, 8.0f, 8.0f, 8.0f));
        this.checkBox = new CheckBoxView(this, getContext(), theme, (byte) 0);
        this.checkBox.setColors(-1, Theme.KEY_BACKGROUND, Theme.KEY_CHECK);
        this.checkBox.setDrawUnchecked(false);
        this.checkBox.setDrawBackgroundAsArc(3);
        addView(this.checkBox, LayoutHelper.createFrame(24, 24.0f, 19, 26.0f, 12.0f, 0.0f, 0.0f));
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
        hashSet.add(Integer.valueOf(Theme.KEY_BACKGROUND));
        hashSet.add(Integer.valueOf(Theme.KEY_TEXT));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showDivider) {
            canvas.drawRect(AndroidUtilities.dp(59.0f), (float) ((this.getHeight() - Math.max(AndroidUtilities.dp(0.66f), 1))), (float) this.getWidth(), (float) this.getHeight(), this.dividerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((widthMeasureSpec)), 1073741824), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56.0f), 1073741824));
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked, true);
    }

    @Override
    public final void updateColors() {
        int backgroundColor = Theme.getColor(Theme.KEY_BACKGROUND, this.theme);
        int textColor = Theme.getColor(Theme.KEY_TEXT, this.theme);
        this.textColor = textColor;
        this.titleView.setTextColor(textColor);
        int mix = Theme.blend(backgroundColor, Theme.withAlpha(0.55f, textColor));
        this.subtitleView.setTextColor(mix);
        this.timeView.setTextColor(Theme.withAlpha(0.55f, textColor));
        this.arrowView.setColorFilter(new PorterDuffColorFilter(Theme.withAlpha(0.6f, textColor), PorterDuff.Mode.SRC_IN));
        this.dividerPaint.setColor(Theme.withAlpha(0.1f, textColor));
        this.avatar.invalidate();
    }
}
