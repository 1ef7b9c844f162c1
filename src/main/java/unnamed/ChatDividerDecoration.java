/*
 * Draws an 8dp shadow strip across the RecyclerView's width, placed just below the chat's top
 * panel and header. The strip's top follows the panel's translation and the header animator's
 * value, so it tracks them on every background pass. After drawing, it asks the ChatActivity to
 * reposition its pinned and floating views.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ChatDividerDecoration extends ListDecoration {
	public final ChatActivity chatActivity;
	public final RenderHost resourcesProvider;

	public final GradientUtils shadowDrawable;

	public ChatDividerDecoration(ChatActivity chatActivity, RenderHost resourcesProvider) {
		this.chatActivity = chatActivity;
		this.resourcesProvider = resourcesProvider;
		shadowDrawable = new GradientUtils(2);
	}

	@Override
	public final void onDrawBackground(Canvas c, RecyclerView parent) {
		final ChatActivity chatActivity = this.chatActivity;
		int top = (int) chatActivity.topPanel.getTranslationY();
		top += AndroidUtilities.dp(80);
		top += (int) chatActivity.headerAnimator.value;
		// Keeps the strip from starting above the list, e.g. a panel translated by -120dp with a
		// zero header value gives -40dp, which is clamped to 0.
		top = Math.max(0, top);
		int bottom = AndroidUtilities.dp(8) + top;

		GradientUtils shadowDrawable = this.shadowDrawable;
		shadowDrawable.setColor(Theme.getColor(Theme.colorShadowBackground, resourcesProvider));
		shadowDrawable.setBounds(0, top, parent.getWidth(), bottom);
		shadowDrawable.draw(c);
		chatActivity.updatePinnedViews();
		chatActivity.updateFloatingViews();
	}
}
