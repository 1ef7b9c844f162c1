package unnamed;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Components.LayoutHelper;

public final class TransferCardView
extends FrameLayout {
    public BackgroundSpec backgroundSpec;
    public final TextView backButton;
    public final FrameLayout backFace;
    public final TextView copyButton;
    public boolean flipped;
    public final FrameLayout flipCard;
    public final FrameLayout frontFace;
    public ValueAnimator flipAnimator;
    public boolean animating;

    public TransferCardView(Context context, String string) {
        super(context);
        this.addView(new TransferBackgroundView(context, string), LayoutHelper.createFrame(-1, -1, 17));
        this.flipCard = new FrameLayout(context);
        this.flipCard.setBackground(ThemeHelper.createRoundRect(AndroidUtilities.dp(20.0f), -1));
        // A large camera distance flattens the perspective, so the card does not appear to bulge
        // toward the viewer while it rotates.
        this.flipCard.setCameraDistance(AndroidUtilities.dp(8000.0f));
        this.addView(this.flipCard, LayoutHelper.createFrameWithMargins(212, 244.0f, 49, 0.0f, 22.0f, 0.0f, 0.0f));
        this.frontFace = new FrameLayout(context);
        this.flipCard.addView(this.frontFace, LayoutHelper.createFrame(-1.0f, -1));
        FrameLayout frameLayout = new FrameLayout(context);
        this.frontFace.addView(frameLayout, LayoutHelper.createFrameWithMargins(164, 164.0f, 49, 0.0f, 24.0f, 0.0f, 0.0f));
        String string2 = "ton://transfer/".concat(string);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        QrFrame qrFrame = QrConfettiView.createQrFrame(string2, 768, QrStyles.DEFAULT, 1.0f, colorDrawable);
        frameLayout.addView(new NetworkService(context, qrFrame), LayoutHelper.createFrame(-1.0f, -1));
        // f is the logo's share of the QR box: count over width, or 0 when no frame was made. For
        // example, count 30 and width 150 give f = 0.2.
        float f = qrFrame == null ? 0.0f : (float)qrFrame.count / qrFrame.width;
        // When f is 0, no logo is added at all.
        if (f > 0.0f) {
            int n;
            // The animated logo needs a nonzero performance class and power saving off, in
            // addition to the GL check below.
            boolean bl = SharedConfig.getPerformanceClass() != 0 && !PowerSaving.isActive();
            if (bl) {
                // The animated logo needs OpenGL ES 3.0
                ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
                bl = activityManager != null && activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 196608;
            }
            if (bl) {
                // The animated logo is 1.35 times larger than the static one. With f = 0.2, this
                // gives round(44.28) = 44, against round(32.8) = 33 for the image below.
                n = Math.round(f * 164.0f * 1.35f);
                frameLayout.addView(new AnimatedLogoView(context), LayoutHelper.createFrame(n, n, 17));
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(2131232181);
                n = Math.round(f * 164.0f);
                frameLayout.addView(imageView, LayoutHelper.createFrame(n, n, 17));
            }
        }
        this.copyButton = new TextView(context);
        this.copyButton.setText(LocaleController.getString(2131740771, null));
        this.copyButton.setTextColor(-15556886);
        this.copyButton.setTextSize(1, 14.0f);
        this.copyButton.setGravity(17);
        this.copyButton.setCompoundDrawablePadding(AndroidUtilities.dp(4.0f));
        this.copyButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        this.copyButton.setPadding(AndroidUtilities.dp(10.0f), 0, AndroidUtilities.dp(12.0f), 0);
        int n = AndroidUtilities.dp(18.0f);
        this.copyButton.setBackground(ThemeHelper.createRoundSelector(n, n, n, n, -984578, -1903620, -1903620));
        Drawable drawable = MathUtils2.loadMutableDrawable(context, 2131233278);
        drawable.setColorFilter(new PorterDuffColorFilter(-15556886, PorterDuff.Mode.SRC_IN));
        drawable.setBounds(0, 0, AndroidUtilities.dp(14.0f), AndroidUtilities.dp(14.0f));
        this.copyButton.setCompoundDrawables(drawable, null, null, null);
        ButtonEffects.apply(this.copyButton);
        this.frontFace.addView(this.copyButton, LayoutHelper.createFrameWithMargins(-2, 28.0f, 49, 0.0f, 202.0f, 0.0f, 0.0f));
        this.backFace = new FrameLayout(context);
        // The back face starts invisible and pre-rotated 180 degrees. Once the card turns 180
        // degrees, the back reads the right way round instead of mirrored.
        this.backFace.setVisibility(4);
        this.backFace.setRotationY(180.0f);
        this.flipCard.addView(this.backFace, LayoutHelper.createFrame(-1.0f, -1));
        TextView addressView = new TextView(context);
        // Spaces are removed before grouping, so the blocks count only the address characters.
        String string3 = string.replace(" ", "");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Split the address into blocks of four, three blocks per line, shading every other block
        int n2 = 0;
        int next;
        // For the 14-character address ABCDEFGHIJKLMN, this yields "ABCD EFGH IJKL", a line break,
        // then "MN". EFGH and MN are shaded because they are blocks 1 and 3.
        for (int i = 0; i < string3.length(); i = next) {
            if (n2 > 0) {
                builder.append(n2 % 3 == 0 ? '\n' : ' ');
            }
            int n3 = builder.length();
            next = i + 4;
            builder.append(string3, i, Math.min(next, string3.length()));
            if ((n2 & 1) != 0) {
                builder.setSpan(new ForegroundColorSpan(-7434605), n3, builder.length(), 33);
            }
            n2++;
        }
        addressView.setText(builder);
        addressView.setTextColor(-16777216);
        addressView.setTextSize(1, 18.0f);
        addressView.setTypeface(FragmentPresenter.getMonoTypeface(context));
        addressView.setGravity(17);
        addressView.setIncludeFontPadding(false);
        addressView.setMaxLines(4);
        addressView.setLineSpacing(0.0f, 1.0f);
        // Each addViewAndCreateText call takes the previous TextView with its layout params and
        // yields the next TextView. This chains the address, the hint and the back button on the
        // back face.
        TextView hintView = ActionNames.addViewAndCreateText(this.backFace, addressView, LayoutHelper.createFrameWithMargins(-1, 112.0f, 55, 8.0f, 32.0f, 8.0f, 0.0f), context);
        hintView.setText(LocaleController.getString(2131740843, null));
        hintView.setTextColor(-15556886);
        hintView.setTextSize(1, 14.0f);
        hintView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        hintView.setGravity(17);
        hintView.setCompoundDrawablePadding(AndroidUtilities.dp(3.0f));
        Drawable drawable2 = context.getResources().getDrawable(2131232755).mutate();
        drawable2.setColorFilter(new PorterDuffColorFilter(-15556886, PorterDuff.Mode.SRC_IN));
        drawable2.setBounds(0, 0, AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f));
        hintView.setCompoundDrawables(drawable2, null, null, null);
        this.backButton = ActionNames.addViewAndCreateText(this.backFace, hintView, LayoutHelper.createFrameWithMargins(-2, 28.0f, 49, 0.0f, 149.0f, 0.0f, 0.0f), context);
        this.backButton.setText(LocaleController.getString(2131740537, null));
        this.backButton.setTextColor(-15556886);
        this.backButton.setTextSize(1, 14.0f);
        this.backButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        this.backButton.setGravity(17);
        this.backButton.setPadding(AndroidUtilities.dp(12.0f), 0, AndroidUtilities.dp(12.0f), 0);
        int n4 = AndroidUtilities.dp(18.0f);
        this.backButton.setBackground(ThemeHelper.createRoundSelector(n4, n4, n4, n4, -984578, -1903620, -1903620));
        ButtonEffects.apply(this.backButton);
        this.backFace.addView(this.backButton, LayoutHelper.createFrameWithMargins(-2, 28.0f, 49, 0.0f, 202.0f, 0.0f, 0.0f));
        // One listener with selector 0 serves both the QR frame and the copy button; the back
        // button gets selector 1.
        TransferCardClickListener clickListener = new TransferCardClickListener(this, (byte) 0);
        frameLayout.setOnClickListener(clickListener);
        this.copyButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(new TransferCardClickListener(this, (byte) 1));
    }

    public final void setFlipped(boolean bl) {
        // A call is dropped if the card is already in the requested state or an animation is
        // running. A flip requested mid-animation is therefore not queued.
        if (this.flipped == bl || this.animating) {
            return;
        }
        this.animating = true;
        // flipped changes at the start, before the animation ends, so later calls compare against
        // the target state.
        this.flipped = bl;
        FrameLayout frameLayout = this.flipCard;
        // Layer type 2 is a hardware layer, so the card is rotated as a cached texture during the
        // animation instead of being redrawn each frame.
        frameLayout.setLayerType(2, null);
        this.flipAnimator = ValueAnimator.ofFloat(frameLayout.getRotationY(), bl ? 180.0f : 0.0f);
        this.flipAnimator.setDuration(420L);
        this.flipAnimator.setInterpolator(Interpolators2.smooth);
        this.flipAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 13));
        // animating is not cleared here. Until something resets it, every later setFlipped call
        // returns early.
        this.flipAnimator.addListener(new AnimatorEndHandler4(this, (byte) 29));
        this.flipAnimator.start();
    }
}
