/*
 * Icon view whose reported translationX is the value last set, while the view is actually drawn at
 * that value shifted by offsets read from the enter view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewIconView extends ImageView {

    public final ChatActivityEnterView enterView;
    public float translation;

    public EnterViewIconView(ChatActivityEnterView enterView, Context context) {
        super(context);
        this.enterView = enterView;
    }

    @Override
    public final float getTranslationX() {
        return translation;
    }

    @Override
    public final void setTranslationX(float translationX) {
        translation = translationX;

        // The base shift is -44dp plus enterView.N and enterView.y. P2 and C2 each add a further
        // -44dp scaled by their alpha when visible, so P2 visible at alpha 0.5 moves the icon
        // another 22dp left.
        float n = AndroidUtilities.dp(-44f) + translation + (enterView.N) + enterView.y;

        float P2Position = AndroidUtilities.dp(enterView.P2 != null && enterView.P2.getVisibility() == View.VISIBLE ? -44f : 0f) * (enterView.P2 == null ? 0f : enterView.P2.getAlpha());

        n = n + P2Position;

        float C2Position = AndroidUtilities.dp(enterView.C2 != null && enterView.C2.getVisibility() == View.VISIBLE ? -44f : 0f) * (enterView.C2 != null ? enterView.C2.getAlpha() : 0f);

        n = n + C2Position;

        super.setTranslationX(n);
    }
}
