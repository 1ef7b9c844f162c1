/*
 * Passes three callback interfaces through to one MessagesController. visit hands only the item
 * and view to bindItemView. Window insets go to onInsetsInternal. A gesture is consumed only for
 * items whose data is an ItemGroup.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.Serializable;
import java.util.ArrayList;

import org.telegram.messenger.MessagesController;

public final class ViewTransitionBridge
	implements ValueVisitor, GestureCallback2, OnApplyWindowInsetsListener
{
	public final MessagesController owner;

	public ViewTransitionBridge(MessagesController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void visit(
		Object item, Object animView, Number animator,
		Serializable highlightFactor, Serializable highlightDelta)
	{
		ItemHolder3 variant = (ItemHolder3) item;
		View view = (View) animView;
		Integer index = (Integer) animator;
		Float factor = (Float) highlightFactor;
		Float delta = (Float) highlightDelta;
		this.owner.bindItemView(variant, view);
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
	{
		WindowInsetsCompat result = this.owner.onInsetsInternal(view, insets);
		return result;
	}

	@Override
	public final Boolean onGesture(
		ItemHolder3 item, View target, Integer x, Float y, Float deltaY)
	{
		Boolean consumed = Boolean.FALSE;
		Object key = item.data;
		// Any other data type returns FALSE without calling the controller. The target must be a
		// GroupItemView, or the cast throws.
		if (key instanceof ItemGroup)
		{
			ArrayList messages = ((ItemGroup) key).items;
			this.owner.handleItemList(messages, (GroupItemView) target);
			consumed = Boolean.TRUE;
		}
		return consumed;
	}
}
