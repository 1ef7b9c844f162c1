/*
 * A ViewFactory that creates and binds StickerView3 items, registered in a static initializer.
 * createView builds the view with a themed background, a tinted corner drawable and an image click
 * listener. bindDetails sets the text and tag for each item, and shows text that arrives as a
 * SpannableStringBuilder at 13 sp, shifted down 2 dp, in the typeface loaded from fonts/rmono.ttf.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class MonoTextRenderer extends ViewFactory {
    public static final int TYPE_ID;

    static {
        TYPE_ID = 0;
        // Registration happens when the class is first initialized, so the factory is registered
        // only once something touches MonoTextRenderer.
        register(new MonoTextRenderer());
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 itemHolder, boolean flag, BaseSearchFragment baseSearchFragment, ChatRecyclerView chatRecyclerView) {
        StickerView3 stickerView = (StickerView3) view;
        // The third argument is true for items that are not outgoing.
        stickerView.setContent(itemHolder.text, itemHolder.tag, !itemHolder.isOutgoing);
        EmojiTextView emojiTextView = stickerView.textView;
        if (itemHolder.text instanceof SpannableStringBuilder) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
            emojiTextView.setTextSize(1, 13.0f);
            emojiTextView.setTranslationY(AndroidUtilities.dp(2.0f));
            emojiTextView.setTypeface(AndroidUtilities.loadTypeface("fonts/rmono.ttf"));
        }
    }

    @Override
    public final View createView(
        Context context,
        RecyclerListView recyclerListView,
        int viewType,
        RenderHost renderHost
    ) {
        StickerView3 stickerView = new StickerView3(renderHost, context, true);
        ThemeUtils3.applyBackground(Theme.THEME_KEY_BACKGROUND, renderHost, stickerView);
        // mutate() gives this view its own drawable state, so the tint does not change other users
        // of the same resource.
        Drawable mutate = context.getDrawable(R.drawable.sym_draw_right_corner_dark).mutate();
        ThemeUtils3.applyTint(stickerView, mutate, Theme.THEME_KEY_TINT, renderHost, PorterDuff.Mode.MULTIPLY);
        stickerView.setImage(mutate);
        stickerView.setImageClickListener(new ImageClickListener(this, context, stickerView));
        return stickerView;
    }
}
