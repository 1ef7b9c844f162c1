/*
 * Binds a star-gift pattern attribute to a list row. The static initializer registers one instance
 * with ViewFactory, createView builds the MeasuredIconView, and bindDetails fills it from the item
 * holder. The row shows the pattern's document drawable, its name with the search query
 * highlighted, an optional item count and a checked state.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class StarGiftAttributeBinder extends ViewFactory {

    public static final int viewType;

    static {
        viewType = 0;
        ViewFactory.register(new StarGiftAttributeBinder());
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 itemHolder3, boolean enable, BaseSearchFragment baseSearchFragment, ChatRecyclerView chatRecyclerView) {
        MeasuredIconView iconView = (MeasuredIconView) view;
        TL_stars.starGiftAttributePattern tlStarGiftAttributePattern = (TL_stars.starGiftAttributePattern) itemHolder3.object;
        int itemsCount = itemHolder3.count;
        String query = (String) itemHolder3.query;
        boolean checked = itemHolder3.checked;
        RenderHost renderHost = iconView.renderHost;
        View view2 = iconView.contentView;
        AttachableDrawable drawable = iconView.patternDrawable;
        // The drawable is rebuilt only when none exists or the document id has changed, so
        // rebinding the same pattern keeps the drawable it already loaded.
        if (drawable == null || iconView.documentId != tlStarGiftAttributePattern.document.id) {
            iconView.documentId = tlStarGiftAttributePattern.document.id;
            if (drawable != null) {
                // The old drawable is detached from the content view before it is replaced.
                drawable.detach(view2);
            }
            PatternDrawable drawable2 = new PatternDrawable(3, iconView.account, tlStarGiftAttributePattern.document);
            iconView.patternDrawable = drawable2;
            // The new drawable is tinted with the theme icon color using SRC_IN.
            ThemeUtils3.applyColorFilter(iconView, drawable2, Theme.iconColorKey, renderHost, PorterDuff.Mode.SRC_IN);
        }
        // The drawable is attached only while the content view is in a window.
        if (view2.isAttachedToWindow()) {
            iconView.patternDrawable.attach(view2);
        }
        CharSequence charSequence = tlStarGiftAttributePattern.name;
        if (!TextUtils.isEmpty(query)) {
            charSequence = AndroidUtilities.highlightText(charSequence, query, renderHost);
        }
        // A positive count is appended after two spaces, in its own typeface span; flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE. For example, the name Fox with count 12 gives "Fox  12", with
        // the span over indices 5 to 7.
        if (itemsCount > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
            spannableStringBuilder.append("  ");
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) Integer.toString(itemsCount));
            spannableStringBuilder.setSpan(new TypefaceSpan(AndroidUtilities.getTypeface()), length, spannableStringBuilder.length(), 33);
            charSequence = spannableStringBuilder;
        }
        iconView.setTextAndIcon(charSequence, 0, iconView.patternDrawable);
        iconView.setChecked(checked);
    }

    @Override
    public final View createView(Context context, RecyclerListView recyclerListView, int type, RenderHost renderHost) {
        return new MeasuredIconView(type, renderHost, context);
    }
}
