/*
 * Builds the state for one floating effect used by FloatingReactionsDrawer. The constructor does
 * all the setup: a random start point, an optional looping spinner in a colour picked from the
 * drawer's palette, a small round avatar image with its attach state tied to the view, a label
 * made of a star icon and the formatted count, and two animators. The finished flag starts false.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.ui.Components.AvatarDrawable;

public final class FloatingReactionEffect {
    public final TimedAnimator fadeAnimator;
    public final TimedAnimator moveAnimator;
    public final ImageReceiver imageReceiver;
    public final TextLabel label;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float startX, startY;
    public final long startTime;
    public DrawableView2 spinner;
    public boolean finished;

    public FloatingReactionEffect(FloatingReactionsDrawer drawer, View view, int account, long time, int value, boolean addSpinner) {
        this.startTime = time;
        RandomSource rand = Utilities.c;
        // Both coordinates come from the shared random source and are clamped into the 0 to 1
        // range.
        startX = Utilities.clamp01(rand.nextFloat());
        startY = Utilities.clamp01(rand.nextFloat());
        if (addSpinner) {
            // The spinner colour is picked at random from drawer.colors, and the spinner is 70dp
            // square, loops and starts from frame 0.
            int color = drawer.colors[rand.nextInt(drawer.colors.length)];
            spinner = new DrawableView2(color, AndroidUtilities.dp(70.0F), AndroidUtilities.dp(70.0F));
            spinner.setParentView(view);
            spinner.setLooping(true);
            spinner.setCurrentFrame(0);
            spinner.start();
        }
        TLObject user = MessagesController.getInstance(account).getUserOrChat(time);
        // The avatar drawable built from the same user or chat serves as the image receiver's
        // placeholder; the image is drawn at 2dp with a 14dp size and a 7dp corner radius, which
        // makes it a circle.
        AvatarDrawable avatar = new AvatarDrawable((RenderHost) null);
        avatar.setInfo(user);
        imageReceiver = new ImageReceiver(view);
        imageReceiver.setImageCoords(AndroidUtilities.dp(2.0F), AndroidUtilities.dp(2.0F), AndroidUtilities.dp(14.0F), AndroidUtilities.dp(14.0F));
        imageReceiver.setRoundRadius(AndroidUtilities.dp(7.0F));
        imageReceiver.U(user, avatar, null);
        // Later attach changes reach the effect through this listener; a view that is already
        // attached gets onAttachedToWindow right away, since no attach event will come for it.
        view.addOnAttachStateChangeListener(new AttachStateDispatcher(this, (byte) 12));
        if (view.isAttachedToWindow()) {
            imageReceiver.onAttachedToWindow();
        }
        paint.setColor(-1135603);
        SpannableStringBuilder builder = new SpannableStringBuilder("⭐️");
        IconSpan span = new IconSpan(2131233162, 0);
        span.sizeScale = 0.875F;
        // The icon span covers the whole star text at 0.875 of its size, and the count follows
        // after a space, formatted with a comma separator.
        builder.setSpan(span, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        builder.append(LocaleController.formatNumber(value, ','));
        label = new TextLabel(builder, 10.0F, AndroidUtilities.getTypeface("fonts/num.otf"));
        // fadeAnimator runs over 2000 ms with a linear interpolator and is given both of its set
        // calls before first use; moveAnimator uses 350 ms and 240 ms timings with ease-out.
        fadeAnimator = new TimedAnimator(2000L, view, new LinearInterpolator());
        fadeAnimator.set(true, 0.0F);
        fadeAnimator.set(false, 1.0F);
        moveAnimator = new TimedAnimator(view, 350L, 240L, Interpolators2.EASE_OUT);
    }
}
