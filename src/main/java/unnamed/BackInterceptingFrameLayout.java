package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class BackInterceptingFrameLayout extends FrameLayout {

    public final ChatFragment3 host;

    public BackInterceptingFrameLayout(final ChatFragment3 host, final Activity context) {
        super(context);
        this.host = host;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        // Every KEYCODE_BACK event with repeat count 0 triggers the handler, and
        // the event is still passed on to super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.host.handleBackPress(true);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size = View.MeasureSpec.getSize(heightMeasureSpec);
        final int dp = AndroidUtilities.dp(300.0f);
        // Height is limited to 300dp. If the parent offers 0, 300dp is used instead.
        // The height spec is AT_MOST, so children may be shorter.
        final int min = Math.min(size, dp);
        int height;
        if (min != 0) {
            height = min;
        }
        else {
            height = AndroidUtilities.dp(300.0f);
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
    }
}
