/*
 * Icon view that switches between call media states with transition animations and fades a small
 * circle in over the icon while pressed. setState looks for a StateTransition whose from and to
 * match the old and new states, then configures and starts its animation. Otherwise it shows a
 * still frame, and in both cases it then updates the accessibility description. onDraw blends the
 * two layers using fadeAnimator, which follows the pressed field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class VoiceStateView extends IconView {

    public CallMediaState currentState;
    public StateTransition currentTransition;

    public final AnimatedFloat fadeAnimator = new AnimatedFloat(this, 0L, 320L, Interpolators2.DEFAULT);
    public boolean pressed;
    public final byte iconSize;
    public Drawable icon;
    public final TransitionAnimations stateAnimations = new TransitionAnimations(this, (byte) 0);

    public VoiceStateView(Context context) {
        this(context, 32);
    }

    public VoiceStateView(Context context, int iconSize) {
        super(context);
        // Stored as a byte, so sizes above 127 wrap: 200 becomes -56.
        this.iconSize = (byte) iconSize;
    }

    public CallMediaState getCurrentState() {
        return currentState;
    }

    public final void setState(CallMediaState state, boolean animated) {
        // Only animated calls skip an unchanged state. A non-animated call always resets the
        // animation below.
        if (animated && state == currentState) return;

        CallMediaState prevState = currentState;
        currentState = state;
        StateTransition transitionAnimation = null;
        Animation2 animation;

        if (animated && prevState != null) {
            // Takes the first transition declared from the previous state to the new one, and
            // stays null if none exists.
            for (StateTransition t : StateTransition.values()) {
                if (t.from == prevState && t.to == state) {
                    transitionAnimation = t;
                    break;
                }
            }

            if (transitionAnimation != null) {
                CallMediaState prevState2 = currentState;

                StateTransition prevTransitionAnimation = null;
                for (StateTransition t : StateTransition.values()) {
                    if (t.from == prevState && t.to == prevState2) {
                        prevTransitionAnimation = t;
                        break;
                    }
                }

                // A transition that is already current is not restarted, and the method returns
                // here before the content description is set.
                if (prevTransitionAnimation == currentTransition) {
                    return;
                }

                currentTransition = prevTransitionAnimation;

                animation = (Animation2) stateAnimations.get(prevTransitionAnimation);
                animation.stop();
                // VIDEO_TO_VOICE uses a 30-frame limit from progress 0 and VOICE_TO_VIDEO a
                // 60-frame limit from progress 0.5. Any other transition starts at progress 0 with
                // its limit unchanged.
                if (prevTransitionAnimation == StateTransition.VIDEO_TO_VOICE) {
                    animation.setFrameLimit(30);
                    animation.setProgress(false, 0);
                } else if (prevTransitionAnimation == StateTransition.VOICE_TO_VIDEO) {
                    animation.setFrameLimit(60);
                    animation.setProgress(false, 0.5f);
                } else {
                    animation.setProgress(false, 0);
                }

                animation.setFrame(0);
                animation.onFinish = new ActionRunnable9(this, (byte) 22);
                setAnimation(animation);
                // Playback is handed to a task posted on the UI thread rather than started inline.
                AndroidUtilities.runOnUIThread(new TaskRunnable(animation, (byte) 8));
            }
        }

        // Fallback when not animated, with no previous state or with no matching transition.
        // prevState now holds the new state, so the first transition starting from it supplies a
        // still frame at progress 0.5 for VOICE and 0 otherwise, and currentTransition is cleared.
        if (transitionAnimation == null) {
            prevState = currentState;
            StateTransition stateTransition = null;
            for (StateTransition t : StateTransition.values()) {
                if (t.from == prevState) {
                    stateTransition = t;
                    break;
                }
            }

            currentTransition = null;
            animation = (Animation2) stateAnimations.get(stateTransition);
            animation.stop();
            animation.setProgress(false, state == CallMediaState.VOICE ? 0.5f : 0);
            setAnimation(animation);
        }

        // Ordinals 0 and 1 get the voice and video labels, and any other state keeps its previous
        // description.
        switch (state.ordinal()) {
            case 0:
                setContentDescription(LocaleController.getString(R.string.AccDescrTabLabelVoice, null));
                break;
            case 1:
                setContentDescription(LocaleController.getString(R.string.AccDescrTabLabelVideo, null));
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Moves toward 1 while pressed and toward 0 when released. At 0 only the base icon is
        // drawn, and at 1 only the circle.
        float fadeAnimatorValue = fadeAnimator.animateTo(pressed);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float pressK = 0.4f;
        // The base icon is drawn inside an offscreen layer with alpha 255*(1-v), so v = 0.25 gives
        // alpha 191. At v = 0 a plain save avoids the layer.
        if (fadeAnimatorValue < 1) {
            if (fadeAnimatorValue > 0) {
                canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (255 * (1f - fadeAnimatorValue)), Canvas.ALL_SAVE_FLAG);
            } else {
                canvas.save();
            }
            float sc = Interpolation2.mapRange(1, fadeAnimatorValue, 0.6f, pressK);
            canvas.scale(sc, sc, cx, cy);
            super.onDraw(canvas);
            canvas.restore();
        }

        if (fadeAnimatorValue > 0) {
            if (icon == null) {
                // Loaded once and mutated, so the alpha and color filter set here do not change
                // other users of the same drawable.
                icon = getContext().getResources().getDrawable(R.drawable.circle_small).mutate();
            }
            int w = icon.getIntrinsicWidth() / 2;
            int h = icon.getIntrinsicHeight() / 2;
            icon.setBounds(((int) cx) - w, ((int) cy) - h, ((int) cx) + w, ((int) cy) + h);
            icon.setColorFilter(getColorFilter());
            icon.setAlpha((int) (255 * fadeAnimatorValue));
            canvas.save();
            // The circle's scale runs from 0.4 to 1: v = 0.5 gives 0.4 + 0.5*0.6 = 0.7, with alpha
            // 127.
            float sc = pressK + fadeAnimatorValue * (1f - pressK);
            canvas.scale(sc, sc, cx, cy);
            icon.draw(canvas);
            canvas.restore();
        }
    }
}
