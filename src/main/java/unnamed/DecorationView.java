/*
 * Custom view whose constructor fixes one of two modes, with the same fields holding different
 * objects in each. Mode 0 draws two GradientUtils bands sized from the status bar height and
 * coloured through Theme.getColor with the RenderHost. Mode 1 draws a list of Decoration objects
 * in order. Through refreshVisibility it shows itself when the list has items, or schedules a
 * DispatchTask10 on NotificationCenter when the list is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;

public final class DecorationView extends View {

    /**
     * 0 for the RenderHost constructor and 1 for the ViewGroup constructor; onDraw and
     * onSizeChanged branch on it.
     */
    public final byte mode;
    public final Object ringOuter;
    public final Object ringInner;
    public final Object decorations;
    public final int stateId;

    public DecorationView(int i, RenderHost renderHost, Context context) {
        super(context);
        this.mode = 0;
        this.ringOuter = new GradientUtils(2);
        this.ringInner = new GradientUtils(2);
        this.decorations = renderHost;
        this.stateId = i;
    }

    public DecorationView(ViewGroup viewGroup, int i) {
        super(viewGroup.getContext());
        this.mode = 1;
        this.decorations = new ArrayList();
        this.ringInner = new DispatchTask10(this, (byte) 4);
        this.ringOuter = viewGroup;
        this.stateId = i;
    }

    /**
     * Valid only in mode 1, since it casts ringInner and decorations to the mode-1 types and
     * throws ClassCastException otherwise.
     */
    public final void refreshVisibility() {
        DispatchTask10 ringInner = (DispatchTask10) this.ringInner;
        ArrayList decorations = (ArrayList) this.decorations;
        boolean isEmpty = decorations.isEmpty();
        final int stateId = this.stateId;
        // Visibility 8 is GONE: an empty list on a view not yet gone drops the queued task and
        // schedules it again.
        if (isEmpty && getVisibility() != 8) {
            NotificationCenter center = NotificationCenter.getInstance(stateId);
            center.queue.remove(ringInner);
            NotificationCenter.getInstance(stateId).schedule(ringInner);
        } else if (!decorations.isEmpty() && getVisibility() != 0) {
            // Visibility 0 is VISIBLE: new items cancel the queued task and show the view straight
            // away.
            NotificationCenter.getInstance(stateId).queue.remove(ringInner);
            setVisibility(0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final byte b = this.mode;
        Object obj = this.decorations;
        switch (b) {
            case 0:
                RenderHost renderHost = (RenderHost) obj;
                int color = Theme.getColor(this.stateId, renderHost);
                GradientUtils gradientUtils = (GradientUtils) this.ringOuter;
                gradientUtils.setColor(Theme.multAlpha(0.5f, color));
                gradientUtils.draw(canvas);
                int color2 = Theme.getColor(this.stateId, renderHost);
                GradientUtils gradientUtils2 = (GradientUtils) this.ringInner;
                gradientUtils2.setColor(Theme.multAlpha(0.95f, color2));
                gradientUtils2.draw(canvas);
                return;
            default:
                ArrayList arrayList = (ArrayList) obj;
                if (!arrayList.isEmpty()) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        ((Decoration) arrayList.get(i)).draw(canvas);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        switch (this.mode) {
            case 0:
                super.onSizeChanged(i, i2, i3, i4);
                int i5 = AndroidUtilities.statusBarHeight;
                GradientUtils gradientUtils = (GradientUtils) this.ringOuter;
                // The outer band is the status bar plus 52dp tall and offset by the status bar
                // plus 12dp; a 72px bar at density 2 gives a height of 176px.
                gradientUtils.setOffset(i5 + AndroidUtilities.dp(12.0f), 0);
                gradientUtils.setBounds(0, 0, i, i5 + AndroidUtilities.dp(52.0f));
                GradientUtils gradientUtils2 = (GradientUtils) this.ringInner;
                // The inner band covers just the status bar and is offset by a third of it, so a
                // 72px bar gives an offset of 24.
                gradientUtils2.setOffset(i5 / 3, 0);
                gradientUtils2.setBounds(0, 0, i, i5);
                return;
            default:
                super.onSizeChanged(i, i2, i3, i4);
                return;
        }
    }
}
