/*
 * A TextWatcher whose reaction to edits depends on a type byte fixed at construction, and which
 * acts on the ActionHandler3 passed with it. Only afterTextChanged does any work, and every value
 * it reads or changes lives on that handler. Type 0 drives the handler's animation view from the
 * handler's state, the field's length and its transformation method. Every other type fades the
 * handler's clear button in or out as the text becomes non-empty or empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

final public class EditTextWatcher implements TextWatcher {
    /**
     * Picks the branch in afterTextChanged: 0 runs the animation logic, and any other value
     * toggles the clear button.
     */
    public final byte type;    
    public final ActionHandler3 owner;

    public EditTextWatcher(ActionHandler3 owner, byte watcherType) {
        this.owner = owner;
        this.type = watcherType;
    }

    private final void noopChangeOne(int start, int before, int count, CharSequence seq) {
        return;
    }

    private final void noopChangeTwo(int start, int before, int count, CharSequence seq) {
        return;
    }
    
    private final void noopChangeThree(int start, int before, int count, CharSequence seq) {
        return;
    }
    
    private final void noopChangeFour(int start, int before, int count, CharSequence s) {
        return;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        byte watcherType = this.type;
        ActionHandler3 handler = this.owner;
        DrawableView2 drawableView;
                
        switch (watcherType) {
            // Non-zero types land here. The button is shown when it is not VISIBLE and text
            // exists, and hidden when it is not GONE and the text is empty. An edit that keeps the
            // button's current state makes no call.
            default:
                if (handler.showClearButton) {
                    if (handler.clearButton.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(s)) {
                        AndroidUtilities.animateVisibility(handler.clearButton, true, 0.1f, true, true);
                    } else if (handler.clearButton.getVisibility() != View.GONE && TextUtils.isEmpty(s)) {
                        AndroidUtilities.animateVisibility(handler.clearButton, false, 0.1f, true, true);
                    }
                }
                return;

            case 0:
                // While ignoreChanges is set, edits to the field start no animation.
                if (handler.ignoreChanges) {
                    return;
                }

                byte currentState = handler.state;
                drawableView = handler.animationView.getAnimatedDrawable();
                
                // In state 0, the drawable chosen depends on whether the field is empty and
                // whether a transformation method is set on it.
                if (currentState == 0) {
                    if (handler.editText.length() <= 0) {
                        DrawableView2[] animations = handler.animations;
                        
                        // Control falls through to animation 4 when the current drawable is
                        // animation 5, or is animation 3 with no transformation method. Any other
                        // drawable leads to animation 2.
                        if (drawableView != animations[3] || handler.editText.getTransformationMethod() != null) {
                            if (drawableView != animations[5]) {
                                // Animation 2 gets frame range -1. It is installed and limited to
                                // frame 49 without looping only if it is not already the current
                                // drawable. Either way, playback is started.
                                animations[2].setFrameRange(-1);
                                if (drawableView != animations[2]) {
                                    handler.animationView.setAnimation(animations[2]);
                                    handler.animations[2].setFrameRangeAndLoop(49, false, false);
                                }

                                handler.animationView.startAnimation();
                                return;
                            }
                        }
                        
                        // Installs and starts animation 4, which is reached only through the two
                        // cases above.
                        handler.animationView.setAnimation(handler.animations[4]);
                        handler.animations[4].play(false, 0.0f);
                        handler.animationView.startAnimation();

                    } else {
                        TransformationMethod transformationMethod = handler.editText.getTransformationMethod();
                        DrawableView2[] drawableViews = handler.animations;
                        
                        // With no transformation method, animation 5 is installed and played
                        // unless the current drawable is already 3 or 5. In those two cases
                        // nothing changes.
                        if (transformationMethod == null)
                        {
                            if (drawableView != drawableViews[3]) {
                                if (drawableView != drawableViews[5])
                                {
                                    handler.animationView.setAnimation(drawableViews[5]);
                                    handler.animations[5].play(false, 0.0f);
                                    handler.animationView.startAnimation();
                                }
                            }
                            return;
                        }
                        
                        // With a transformation method set and a drawable other than 3: any
                        // drawable other than 2 is replaced by animation 2 limited to frame 49. If
                        // animation 2 is current and still before frame 49, only its range is set
                        // to 49.
                        if (drawableView != drawableViews[3]) {
                            if (drawableView != drawableViews[2])
                            {
                                handler.animationView.setAnimation(drawableViews[2]);
                                handler.animations[2].setFrameRange(49);
                                handler.animations[2].play(false, 0f);
                                handler.animationView.startAnimation();
                            } else if (drawableView.frame < 49) {
                                drawableView.setFrameRange(49);
                            }
                        }
                    }
                    return;
                }

                // State 1 maps the width of the first text line onto the frame range of animation
                // 6.
                if (currentState == 1)
                {
                    // Any failure while measuring is logged and the animation is left as it was.
                    // For instance, getLayout returns null before the field is laid out.
                    try {
                        // progress follows how much of the field's width the text fills
                        float lineWidth = handler.editText.getLayout().getLineWidth(0);
                        float ratio = Math.min(1.0f, lineWidth / handler.editText.getWidth());
                        // The ratio spans 142 frames starting at 18, so targets run from 18 to
                        // 160. A line filling half the width gives 18 + 71 = 89.
                        handler.animations[6].setFrameRange((int) (18 + (142 * ratio)));
                        handler.animationView.startAnimation();
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                    return;
                }
                
                // State 8 applies the handler's state once the field holds any text. Any other
                // state ignores the edit.
                if (currentState == 8 && s.length() > 0) {
                    handler.applyState(true);
                }

                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        byte watcherType = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        byte watcherType = this.type;
    }
    
}
