/*
 * Provides one EditTextBoldCursor subclass whose overridden callbacks each branch on kind, casting
 * target to the owner type that branch expects and otherwise falling back to plain superclass
 * behaviour. The branches cover fading edges when drawing, keyboard hiding and indicator progress
 * on focus changes, accessibility text with a hint, Delete-key removal of selected items or tags,
 * measurement tweaks, paste tracking, keyboard handling on touch, and scroll clamping. Kind and
 * target must match, since each branch casts target without a check and a mismatch throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.UsersSelectActivity;

public final class KindedEditText extends EditTextBoldCursor {
    // Selects which behaviour variant this field uses; target is the owner object for that variant.
    public final byte kind;
    public final Object target;

    public KindedEditText(byte kind, Context context, Object target) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor fixes kind to 12 and builds its own SharedHelper with variant 15, which the
     * kind 12 branch of onDraw casts target back to.
     */
    public KindedEditText(Context context) {
        super(context);
        this.kind = 12;
        SharedHelper helper = new SharedHelper((byte) 15);
        this.target = helper;
    }

    @Override  // android.widget.TextView
    public final void onDraw(Canvas canvas) {
        switch(this.kind) {
            case 12: {
                SharedHelper helper = (SharedHelper)this.target;
                // An empty field is drawn normally; otherwise the text is drawn into an offscreen
                // layer spanning the visible area, drawEdge runs on a 12dp strip at the left and
                // one at the right, and restore composites the layer.
                if(this.length() == 0) {
                    super.onDraw(canvas);
                }
                else {
                    // Bounds are offset by getScrollX so the layer and strips follow the visible
                    // window as the text scrolls; at scrollX 50 and width 300 the layer covers x
                    // from 50 to 350.
                    canvas.saveLayerAlpha(((float)this.getScrollX()), 0f, ((float)(this.getScrollX() + this.getWidth())), ((float)this.getHeight()), 0xFF, 0x1F);
                    super.onDraw(canvas);
                    AndroidUtilities.tmpRect.set(((float)this.getScrollX()), 0f, ((float)(this.getScrollX() + AndroidUtilities.dp(12f))), ((float)this.getHeight()));
                    helper.drawEdge(canvas, AndroidUtilities.tmpRect, 0, 1f);
                    AndroidUtilities.tmpRect.set(((float)(this.getScrollX() + this.getWidth() - AndroidUtilities.dp(12f))), 0f, ((float)(this.getScrollX() + this.getWidth())), ((float)this.getHeight()));
                    helper.drawEdge(canvas, AndroidUtilities.tmpRect, 2, 1f);
                    canvas.restore();
                }

                return;
            }
            default: {
                super.onDraw(canvas);
                return;
            }
        }
    }

    @Override  // android.widget.TextView
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        Object target = this.target;
        switch(this.kind) {
            case 2: {
                super.onFocusChanged(focused, direction, previouslyFocusedRect);
                // Losing focus hides the keyboard through the controller's view.
                if(!focused) {
                    AndroidUtilities.hideKeyboard(((PlayerController)target).view);
                }

                return;
            }
            case 5: {
                super.onFocusChanged(focused, direction, previouslyFocusedRect);
                FocusIndicator indicator = (FocusIndicatorView)target;
                float progress;
                // Progress is 1 if focus was gained or the view still reports focus, and 0 only
                // when both say unfocused; the same value is passed for both progress arguments.
                if(!focused && !this.isFocused()) {
                    progress = 0f;
                }
                else {
                    progress = 1f;
                }
                indicator.setProgress(progress, progress, true);

                return;
            }
            default: {
                super.onFocusChanged(focused, direction, previouslyFocusedRect);
                return;
            }
        }
    }

    @Override  // android.view.View
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        switch(this.kind) {
            case 1: {
                super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
                StringBuilder text = new StringBuilder();
                text.append(this.getText());
                UsernameOwner owner = (UsernameOwner)this.target;
                // The hint text is appended after a newline only when hintView, its text view and
                // its text are all present and non-empty, so the node text reads as the field text
                // followed by the hint.
                if(owner.hintView != null && owner.hintView.getTextView() != null && !TextUtils.isEmpty(owner.hintView.getTextView().getText())) {
                    text.append("\n");
                    text.append(owner.hintView.getTextView().getText());
                }

                accessibilityNodeInfo.setText(text);
                break;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
                break;
            }
        }
    }

    @Override  // android.widget.TextView
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        SelectedItem item;
        if(this.kind != 0) {
            if(this.kind != 3) {
                if(this.kind != 7) {
                    return super.onKeyDown(keyCode, event);
                }

                InputPanel panel = (InputPanel)this.target;
                // Key code 67 is KEYCODE_DEL: Delete on an empty field calls doneButton only when
                // openAnimationUnused returns true, and the event is then consumed by returning
                // true.
                if(keyCode == 67 && this.length() == 0 && panel.openAnimationUnused()) {
                    panel.doneButton();
                }
                else {
                    return super.onKeyDown(keyCode, event);
                }

                return true;
            }

            TagInputLayout tagLayout = (TagInputLayout)this.target;
            // Delete in an empty tag input with tags present removes the last tag (getFromEnd with
            // 1), notifying the listener first when one is set; otherwise the key goes to the
            // superclass.
            if(keyCode == 67 && tagLayout.inputField.length() == 0 && tagLayout.hasTags()) {
                if(tagLayout.hasTags()) {
                    item = (SelectedItem)MathUtils2.getFromEnd(1, tagLayout.tags);
                    TagListener listener = tagLayout.listener;
                    if(listener != null) {
                        ((TypedDelegate)listener).onTagRemoved(item);
                    }
                    tagLayout.removeTag(item);
                }
            }
            else {
                return super.onKeyDown(keyCode, event);
            }

            return true;
        }

        ActionBarMenu menu = (ActionBarMenu)this.target;
        // Delete on an empty search field acts only if the secondary field is VISIBLE (0) with
        // text or items are selected; selected items take priority, removing the last one after
        // notifying the listener, and otherwise clearButton is clicked.
        if(keyCode == 67 && menu.searchField.length() == 0 && (menu.secondaryField.getVisibility() == 0 && menu.secondaryField.length() > 0 || menu.hasSelectedItems())) {
            if(menu.hasSelectedItems()) {
                item = (SelectedItem)MathUtils2.getFromEnd(1, menu.selectedItems);
                SearchSheetListener listener = menu.listener;
                if(listener != null) {
                    listener.onItemRemoved(item);
                }
                menu.removeItem(item);
            }
            else {
                menu.clearButton.callOnClick();
            }
        }
        else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override  // android.widget.TextView
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if(this.kind != 0) {
            if(this.kind != 3) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Placing the pivot at the left padding and vertical centre anchors any scale or
            // rotation applied to this view at that point.
            this.setPivotX(((float)this.getPaddingLeft()));
            this.setPivotY(((float)this.getMeasuredHeight()) / 2f);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the larger of the spec size and the measured width, plus 3dp; spec 300 and
        // measured 280 give 300 + dp(3). The spec size is used whatever the spec mode.
        width = Math.max(View.MeasureSpec.getSize(widthMeasureSpec), this.getMeasuredWidth());
        this.setMeasuredDimension(width + AndroidUtilities.dp(3f), this.getMeasuredHeight());
    }

    @Override  // android.widget.TextView
    public final void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        if(this.kind != 11) {
            super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
            return;
        }

        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
        // Text changes refresh the enter view's field state through the bar's wrapper; with no
        // wrapper nothing more happens.
        TypedWrapper wrapper = ((TranscriptionBar)this.target).wrapper;
        if(wrapper == null) {
            return;
        }

        ChatActivityEnterView enterView = (ChatActivityEnterView)wrapper.value;
        int state = ChatActivityEnterView.sharedState;
        enterView.updateFieldState();
    }

    @Override  // android.widget.TextView
    public final boolean onTextContextMenuItem(int id) {
        if(this.kind != 4) {
            return super.onTextContextMenuItem(id);
        }

        // A paste marks the editor as pasted and schedules a kind 12 ViewTask one second later;
        // super still runs so the paste itself happens.
        if(id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            ((PasteAwareEditor)this.target).pasted = true;
            this.postDelayed(new ViewTask(this, (byte) 12), 1000L);
        }

        return super.onTextContextMenuItem(id);
    }

    @Override  // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        View field;
        boolean handled;
        if(this.kind != 0) {
            if(this.kind != 2) {
                if(this.kind != 6) {
                    if(this.kind != 8) {
                        if(this.kind != 9) {
                            return super.onTouchEvent(event);
                        }

                        // A touch first cancels and drops any pending action; on ACTION_DOWN, if
                        // showKeyboard returns false, focus is cleared and requested again.
                        UsersSelectActivity activity = (UsersSelectActivity)this.target;
                        if(activity.pendingAction != null) {
                            activity.pendingAction.cancel();
                            activity.pendingAction = null;
                        }

                        if(event.getAction() == 0 && !AndroidUtilities.showKeyboard(this)) {
                            this.clearFocus();
                            this.requestFocus();
                        }

                        return super.onTouchEvent(event);
                    }

                    // Works like the kind 9 branch, but also scrolls the owner fully down (130 is
                    // FOCUS_DOWN) before refocusing.
                    SearchFieldScrollView searchScroll = (SearchFieldScrollView)this.target;
                    if(searchScroll.pendingAction != null) {
                        searchScroll.pendingAction.cancel();
                        searchScroll.pendingAction = null;
                    }

                    if(event.getAction() == 0 && !AndroidUtilities.showKeyboard(this)) {
                        searchScroll.fullScroll(130);
                        this.clearFocus();
                        this.requestFocus();
                    }

                    return super.onTouchEvent(event);
                }

                // Kind 6 repeats the kind 8 steps on a ContainerHeightView.
                ContainerHeightView container = (ContainerHeightView)this.target;
                if(container.pendingAction != null) {
                    container.pendingAction.cancel();
                    container.pendingAction = null;
                }

                if(event.getAction() == 0 && !AndroidUtilities.showKeyboard(this)) {
                    container.fullScroll(130);
                    this.clearFocus();
                    this.requestFocus();
                }

                return super.onTouchEvent(event);
            }

            // Touches are forwarded to the controller's view: when it is enabled, ACTION_DOWN
            // gives it focus and shows the keyboard on it, and the event is still handled here.
            field = ((PlayerController)this.target).view;
            if(!field.isEnabled()) {
                return super.onTouchEvent(event);
            }

            if(event.getAction() == 0) {
                field.requestFocus();
                AndroidUtilities.showKeyboard(field);
            }

            return super.onTouchEvent(event);
        }

        // Kind 0 lets the superclass handle the touch first, refocuses on ACTION_UP only if
        // showKeyboard returns false, and returns the superclass's result.
        handled = super.onTouchEvent(event);
        if(event.getAction() == 1 && !AndroidUtilities.showKeyboard(this)) {
            this.clearFocus();
            this.requestFocus();
        }

        return handled;
    }

    @Override  // android.view.View
    public final void scrollTo(int x, int y) {
        if(this.kind != 10) {
            super.scrollTo(x, y);
            return;
        }

        Layout layout = this.getLayout();
        PillHost host = ((VoiceLiveField)this.target).pillHost;
        // Vertical scroll is forced to 0 when the text layout fits within the host's max text
        // height plus 1px of tolerance; layout 200 and max 200 give y 0, while a layout of 202
        // keeps y. A non-positive max, a missing layout or a missing host leaves y unchanged.
        if(y != 0 && layout != null && host != null) {
            float maxTextHeight = host.getMaxTextHeight();
            if(maxTextHeight > 0f && (((float)layout.getHeight())) <= maxTextHeight + 1f) {
                y = 0;
            }
        }

        super.scrollTo(x, y);
    }
}
