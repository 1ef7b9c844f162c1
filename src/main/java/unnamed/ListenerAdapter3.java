/*
 * One AnimatorListenerAdapter serves several kinds of view, and kind selects both the class that
 * target is cast to and the clean-up that runs. Kind 7 disables an ActionRow and its content while
 * the animation runs and re-enables both when it is cancelled or ends. The other kinds clear
 * animator references, reset transforms or update visibility when their animation ends.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ListenerAdapter3 extends AnimatorListenerAdapter
{
    /**
     * kind must match the target's class, because each case casts target directly and a mismatch
     * throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public ListenerAdapter3(Object target, byte kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animation)
    {
        switch(kind)
        {
            default:
                super.onAnimationCancel(animation);
                return;

            // On cancel the row is re-enabled at once, so an interrupted animation does not leave
            // it disabled.
            case 7:
                ActionRow actionrow = (ActionRow)target;
                actionrow.setEnabled(true);
                actionrow.content.setEnabled(true);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation)
    {
        switch(kind)
        {
        // Any kind without its own case, including 7, falls through to here and treats target as
        // an ActionRow.
        default:
            ActionRow actionrow = (ActionRow)target;
            actionrow.setEnabled(true);
            actionrow.content.setEnabled(true);
            return;

        case 4: // '\004'
            ((ExpandHostView)target).animator = null;
            return;

        case 0: // '\0'
            CardRenderer cardrenderer = (CardRenderer)target;
            cardrenderer.offsetX = 0.0F;
            cardrenderer.offsetY = 0.0F;
            cardrenderer.animator = null;
            return;

        case 1: // '\001'
            Renderer renderer = (Renderer)target;
            renderer.animator = null;
            renderer.scale = 1.0F;
            renderer.translateY = 0.0F;
            renderer.translateX = 0.0F;
            renderer.invalidateState();
            return;

        // Here target is a Wrapper whose value holds the ToneHolder. 4 is View.INVISIBLE, which
        // hides the view but keeps its layout space.
        case 5: // '\005'
            ((ToneHolder)((Wrapper)target).value).view.setVisibility(4);
            return;

        case 6: // '\006'
            ((ZoomSlider)target).zoomAnimator = null;
            return;

        case 2: // '\002'
            SearchToggleView searchtoggleview = (SearchToggleView)target;
            View view = searchtoggleview.editText;
            // Only the listener of the current animator applies the end state, so a replaced
            // animation cannot overwrite the newer one's visibility.
            if(searchtoggleview.animator == animation)
            {
                searchtoggleview.animator = null;
                // When collapsed, the title shows and the edit text is hidden (4 is INVISIBLE, 0
                // is VISIBLE). When expanded it is the reverse, and unless a collapse is pending,
                // the edit text takes focus and the keyboard opens.
                searchtoggleview.titleView.setVisibility(searchtoggleview.expanded ? 4 : 0);
                view.setVisibility(!searchtoggleview.expanded ? 4 : 0);
                if(searchtoggleview.expanded && !searchtoggleview.pendingCollapse)
                {
                    view.requestFocus();
                    AndroidUtilities.showKeyboard(view);
                }
            }
            return;

        case 3: // '\003'
            SearchBarView searchbarview = (SearchBarView)target;
            searchbarview.animator = null;
            // Each side view is shown or hidden by its own flag once the animation is over.
            searchbarview.leftView.setVisibility(searchbarview.leftHidden ? 4 : 0);
            searchbarview.rightView.setVisibility(searchbarview.rightHidden ? 4 : 0);
            return;
        }
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animation)
    {
        switch(kind)
        {
        default:
            super.onAnimationStart(animation);
            return;

        case 7: // '\007'
            ActionRow actionrow = (ActionRow)target;
            actionrow.setEnabled(false);
            actionrow.content.setEnabled(false);
            break;
        }
    }
}
