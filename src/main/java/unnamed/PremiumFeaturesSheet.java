/*
 * Builds a themed sheet showing features in one vertical column. The column holds a round icon
 * header with an optional close button, a title and subtitle, three icon rows whose texts depend
 * on paid, a divider, a second heading, a description with a clickable link and a chevron icon,
 * and a full-width action button. Clicks go to listener objects tagged with a byte variant.
 * showSheet constructs the sheet and shows it through a fragment's dialog or on its own, and a
 * theme change recolors the chevron.
 */
package unnamed;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class PremiumFeaturesSheet extends BaseFragment3 {
    public BaseSearchFragment adapter;
    public final LinearLayout contentLayout;
    /**
     * Kept so that onThemeChanged can recolor the chevron drawn inside the description.
     */
    public final IconSpan chevronSpan;
    public final BaseTextView descriptionView;

    public PremiumFeaturesSheet(Context context, boolean paid, RenderHost themeResolver, ResultCallback4 closeCallback) {
        super(context, null, false, false, themeResolver);
        setupSheet();
        dimAlpha = 0.2f;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Theme.getColor(Theme.KEY_BUTTON, themeResolver));
        LinearLayout linearLayout = new LinearLayout(context);
        contentLayout = linearLayout;
        // Horizontal padding is the sheet's side padding plus 6 dp on each side; orientation 1
        // below stacks the children vertically.
        linearLayout.setPadding(sidePadding + AndroidUtilities.dp(6.0f), 0, sidePadding + AndroidUtilities.dp(6.0f), 0);
        linearLayout.setOrientation(1);
        FrameLayout frameLayout = new FrameLayout(context);
        AnimatedDrawable4 imageView = new AnimatedDrawable4(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(2131231779);
        // -1 is opaque white, and SRC_IN repaints the icon's pixels in it over the 80 dp circle in
        // the button color.
        imageView.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        ShapeDrawable createCircleDrawable = Theme.createCircleDrawable(AndroidUtilities.dp(80.0f), Theme.getColor(Theme.KEY_BUTTON, themeResolver));
        ColorSpec themeTint = ThemeUtils3.colorsFor(Theme.KEY_BUTTON);
        imageView.setBackground(createCircleDrawable);
        ThemeUtils3.bindBackground(imageView, createCircleDrawable, themeTint, null, themeResolver);
        frameLayout.addView(imageView, LayoutHelper.createFrame(80, 80.0f, 1, 0.0f, 20.0f, 0.0f, 0.0f));
        // The close button exists only when a callback is given; openSheet passes none, so its
        // sheet has no close button.
        if (closeCallback != null) {
            ImageView imageView2 = new ImageView(context);
            imageView2.setImageDrawable(context.getDrawable(2131231373));
            imageView2.setContentDescription(LocaleController.getString(2131754831, null));
            imageView2.setScaleType(ImageView.ScaleType.CENTER);
            ThemeUtils3.setImageTint(imageView2, Theme.KEY_CLOSE_ICON, null, PorterDuff.Mode.SRC_ATOP);
            SafeRippleDrawable background2 = Theme.createSelectorDrawable(Theme.getColor(null, Theme.KEY_SELECTOR, false), 1, -1);
            ColorSpec themeTint2 = ThemeUtils3.colorsFor(Theme.KEY_SELECTOR);
            imageView2.setBackground(background2);
            ThemeUtils3.bindBackground(imageView2, background2, null, themeTint2, null);
            // The listener receives the callback, the resolver and the button itself, so the close
            // action is handled there under variant 16.
            imageView2.setOnClickListener(new SwitchClickListener(this, closeCallback, themeResolver, imageView2, (byte) 16));
            // Gravity 53 is TOP|RIGHT, which places the 24 by 24 button in the header's top-right
            // corner.
            frameLayout.addView(imageView2, LayoutHelper.createFrame(24, 24.0f, 53, 12.0f, 14.0f, 14.0f, 12.0f));
        }
        linearLayout.addView(frameLayout, LayoutHelper.createWeight(0.0f, 0.0f, 0.0f, 0.0f, -1, 100));
        TextView textView = new TextView(context);
        textView.setText(LocaleController.getString(2131754939, null));
        textView.setTypeface(AndroidUtilities.getTypeface());
        ThemeUtils3.setTextColor(textView, Theme.KEY_TEXT, themeResolver);
        textView.setTextSize(1, 20.0f);
        textView.setGravity(1);
        // The view returned here is styled as a centred 14 sp line and added to the column below;
        // the title is passed in together with its params.
        TextView learnMore = ActionNames.addTextRow(linearLayout, textView, LayoutHelper.createLinear(-2, -2, 1, 22, 14, 22, 0), context);
        learnMore.setText(LocaleController.getString(2131744229, null));
        ThemeUtils3.setTextColor(learnMore, Theme.KEY_TEXT, themeResolver);
        learnMore.setTextSize(1, 14.0f);
        learnMore.setGravity(1);
        linearLayout.addView(learnMore, LayoutHelper.createLinear(-2, -2, 1, 22, 8, 22, 0));
        // Each feature row takes an icon resource, a title and a body, and paid chooses between
        // two string resources for each text.
        linearLayout.addView(new DetachableView(this, context, 2131232071, LocaleController.getString(paid ? 2131744225 : 2131744226, null), LocaleController.getString(paid ? 2131744227 : 2131744228, null)), LayoutHelper.createMargins(-1, -2, 0.0f, 0, 0, 20, 0, 0));
        linearLayout.addView(new DetachableView(this, context, 2131232014, LocaleController.getString(paid ? 2131744221 : 2131744222, null), LocaleController.getString(paid ? 2131744223 : 2131744224, null)), LayoutHelper.createMargins(-1, -2, 0.0f, 0, 0, 16, 0, 0));
        // A value from the selected account's messages controller is formatted into the third
        // row's body; formatClickable then makes a span in the link color whose clicks go to
        // listener variant 0.
        String string = LocaleController.formatString(paid ? 2131744219 : 2131744220, null, null, MessagesController.getInstance(UserConfig.selectedAccount).resourceCache.config.value());
        int i = Theme.KEY_LINK_TEXT;
        SpannableStringBuilder formatClickable = AndroidUtilities.formatClickable(string, i, 0, new SpanClickListener(this, (byte) 0), null);
        LinearLayout linearLayout3 = linearLayout;
        linearLayout3.addView(new DetachableView(this, context, 2131232007, LocaleController.getString(2131744218, null), formatClickable), LayoutHelper.createMargins(-1, -2, 0.0f, 0, 0, 16, 0, 0));
        View view = new View(getContext());
        ThemeUtils3.setDividerColor(Theme.KEY_DIVIDER, themeResolver, view);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        // One-pixel divider spanning the full width minus 24 dp on each side, with 20 dp above and
        // below.
        layoutParams.setMargins(AndroidUtilities.dp(24.0f), AndroidUtilities.dp(20.0f), AndroidUtilities.dp(24.0f), AndroidUtilities.dp(20.0f));
        linearLayout3.addView(view, layoutParams);
        TextView view2 = new TextView(context);
        view2.setText(LocaleController.getString(paid ? 2131744213 : 2131744214, null));
        view2.setTypeface(AndroidUtilities.getTypeface());
        ThemeUtils3.setTextColor(view2, Theme.KEY_TEXT, themeResolver);
        view2.setTextSize(1, 20.0f);
        view2.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        // Gravity 17 centres the heading both ways inside its own box.
        view2.setGravity(17);
        linearLayout3.addView(view2, LayoutHelper.createLinear(-2, -2, 1, 22, 0, 22, 0));
        SpannableStringBuilder html = AndroidUtilities.fromHtml(LocaleController.getString(paid ? 2131744216 : 2131744217, null));
        SpannableStringBuilder formatClickable2 = AndroidUtilities.formatClickable(LocaleController.getString(2131744215, null), i, 0, new SpanClickListener(this, (byte) 1), null);
        SpannableString spannableString = new SpannableString(">");
        IconSpan drawableSpan = new IconSpan(2131230892, 0);
        this.chevronSpan = drawableSpan;
        drawableSpan.color = Theme.getColor(null, i, false);
        // The icon is drawn at 70 percent size in a fixed 12 dp slot, shifted down by one.
        this.chevronSpan.scaleX = 0.7f;
        this.chevronSpan.scaleY = 0.7f;
        this.chevronSpan.fixedWidth = AndroidUtilities.dp(12.0f);
        this.chevronSpan.offsetY = 1.0f;
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the icon covers exactly the single > character.
        spannableString.setSpan(this.chevronSpan, 0, spannableString.length(), 33);
        // Two substitutions run on the HTML text: the %1$s placeholder becomes the clickable link
        // text, and then the > marker becomes the chevron span.
        SpannableStringBuilder replaceSpans = AndroidUtilities.replaceSpans(AndroidUtilities.replaceSpans(html, formatClickable2, "%1$s"), spannableString, ">");
        BaseTextView textView2 = new BaseTextView(context, null);
        this.descriptionView = textView2;
        textView2.setText(replaceSpans);
        ThemeUtils3.setTextColor(this.descriptionView, Theme.KEY_TEXT, themeResolver);
        this.descriptionView.setTextSize(1, 14.0f);
        this.descriptionView.setGravity(1);
        this.descriptionView.setLineSpacing(AndroidUtilities.dp(2.0f), 1.0f);
        linearLayout3.addView(this.descriptionView, LayoutHelper.createLinear(-2, -2, 1, 26, 8, 26, 0));
        TextView textView3 = new TextView(context);
        // A single line with an end ellipsis, so a long label is cut short instead of growing the
        // 48 dp button.
        textView3.setLines(1);
        textView3.setSingleLine(true);
        textView3.setGravity(17);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        ThemeUtils3.setTextColor(textView3, Theme.KEY_BUTTON_TEXT, themeResolver);
        textView3.setTypeface(AndroidUtilities.getTypeface());
        textView3.setTextSize(1, 14.0f);
        textView3.setText(LocaleController.getString(2131744230, null));
        // Rounded background in the button color with radius 6; bindBackground receives it
        // together with the ripple tint.
        SafeRippleDrawable background = DrawableFactory.createRounded(Theme.getColor(Theme.KEY_BUTTON, themeResolver), 6.0f);
        ColorSpec themeTint3 = ThemeUtils3.colorsFor(Theme.KEY_BUTTON);
        ThemeTint rippleTint = ThemeUtils3.getRippleTint(Theme.KEY_BUTTON);
        textView3.setBackground(background);
        ThemeUtils3.bindBackground(textView3, background, themeTint3, rippleTint, themeResolver);
        textView3.setOnClickListener(new TypedClickListener(this, (byte) 10));
        linearLayout3.addView(textView3, LayoutHelper.createLinear(-1, 48, 0, 14, 22, 14, 14));
        // adapter is assigned only in createAdapter, so this line depends on that method having
        // run during the superclass setup.
        adapter.setSearchEnabled(false);
    }

    public static PremiumFeaturesSheet showSheet(Context context, BaseFragment fragment, boolean paid, RenderHost themeResolver, ResultCallback4 closeCallback) {
        PremiumFeaturesSheet sheet = new PremiumFeaturesSheet(context, paid, themeResolver, closeCallback);
        // With a fragment, the sheet is shown only while that fragment has an activity; otherwise
        // it is built and returned without being shown. Without a fragment, the sheet shows
        // itself.
        if (fragment != null) {
            if (fragment.getParentActivity() != null) {
                fragment.showDialog(sheet);
            }
        } else {
            sheet.show();
        }
        return sheet;
    }

    public static void openSheet(ChatFragment3 fragment, RenderHost themeResolver, Context context) {
        // Always uses the unpaid texts and no close callback.
        showSheet(context, fragment, false, themeResolver, null);
    }

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView) {
        // The adapter receives the list, the current account, an item builder with variant 11 and
        // the sheet's long-click handler, and the field keeps it for the constructor.
        BaseSearchFragment baseSearchFragment = new BaseSearchFragment(listView, getContext(), currentAccount, 0, true, new ItemListBuilder(this, (byte) 11), longClickHandler);
        adapter = baseSearchFragment;
        return baseSearchFragment;
    }

    @Override
    public final CharSequence getTitle() {
        // Uses the same string resource as the header title.
        return LocaleController.getString(2131754939, null);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        try {
            // The chevron takes the current link color, and the description is invalidated so the
            // span redraws in it; any failure is logged and swallowed.
            if (this.chevronSpan != null) {
                this.chevronSpan.color = Theme.getColor(null, Theme.KEY_LINK_TEXT, false);
                if (this.descriptionView != null) {
                    this.descriptionView.invalidate();
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
