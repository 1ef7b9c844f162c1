/*
 * Builds a folder invite card with two parts. The top part is a rounded, pressable link row
 * holding a hidden options button. Below it is a drawn panel holding two hidden icon buttons and a
 * visible generate button. The constructor does all the work, and each clickable child gets an
 * InviteClickListener with its own action byte: 0 for the row, 1 for options, and 2 and 3 for the
 * two icon buttons. The generate button uses ClickHandler4 with action 7 instead. The starting
 * alpha and visibility show only the link text and the generate button, and a transparent copy of
 * the link text is stacked in the same spot.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class FolderInviteCell extends OverlayFrameLayout2 {
    public final FolderInviteOwner owner;

    public FolderInviteCell(FolderInviteOwner owner, Activity activity, BaseFragment actionBar) {
        super(activity);
        this.owner = owner;
        this.location = new float[2];

        this.actionBar = actionBar;
        this.container = new FrameLayout(activity);
        int radius = AndroidUtilities.dp(8.0F);
        int backgroundKey = Theme.keyLinkBackground;
        int backgroundColor = Theme.getColor(null, backgroundKey, false);
        int baseColor = Theme.getColor(null, backgroundKey, false);
        // backgroundColor and baseColor read the same theme key. The pressed color is the selector
        // overlay blended over that base color, and it fills both pressed-state slots of the
        // selector.
        int pressedColor = Theme.blendOver(baseColor, Theme.getColor(null, Theme.keySelectorOverlay, false));
        SafeRippleDrawable background = Theme.createRoundRectSelector(radius, radius, radius, radius, backgroundColor, pressedColor, pressedColor);
        ColorSpec colorSet = ThemeUtils3.colorsFor(backgroundKey);
        ColorSpec pressedColorSet = ThemeUtils3.pressedColorFor(backgroundKey, Theme.keySelectorOverlay);
        this.container.setBackground(background);
        // Besides being set directly, the selector is bound to normal and pressed color specs, so
        // its colors follow the link-background and selector-overlay theme keys.
        ThemeUtils3.bindBackground(this.container, background, colorSet, pressedColorSet, null);
        this.container.setOnClickListener(new InviteClickListener(this, (byte) 0));
        // The link row is 48dp tall, with 22dp side margins, and sits 9dp from the top. The
        // buttons panel starts at 69dp, which leaves a 12dp gap: 69 - (9 + 48) = 12.
        this.addView(this.container, LayoutHelper.createFrame(-1, 48.0F, 55, 22.0F, 9.0F, 22.0F, 0.0F));
        final SimpleTextView linkView = new SimpleTextView(activity);
        this.linkView = linkView;
        linkView.setTextSize(16);
        ThemeUtils3.bindTextColor(linkView, Theme.keyLinkText, null);
        // the link text carries a style span with flag 0x100 set
        SpannableString linkText = new SpannableString("t.me/folder/N3k/dImA/bIo");
        TextStyle style = new TextStyle();
        style.flags |= 0x100;
        // The span runs from 0 to the text length, so the flag applies to every character of the
        // link.
        linkText.setSpan(new StyledSpan(style, 0), 0, linkText.length(), 33);
        linkView.setText(linkText, false);
        linkView.setAlpha(1.0F);
        // The 40dp end margin matches the 40dp width of the options button at the end of the row.
        this.container.addView(linkView, LayoutHelper.createFrame(-1, -2.0F, 23, 20.0F, 0.0F, 40.0F, 0.0F));
        // second view with the same text, hidden at first
        final SimpleTextView linkCopyView = new SimpleTextView(activity);
        this.linkCopyView = linkCopyView;
        linkCopyView.setTextSize(16);
        ThemeUtils3.bindTextColor(linkCopyView, Theme.keyLinkText, null);
        linkCopyView.setText(linkText, false);
        // The copy shares the same SpannableString and the same layout parameters as the first
        // link view, so it covers it exactly while starting fully transparent.
        linkCopyView.setAlpha(0.0F);
        this.container.addView(linkCopyView, LayoutHelper.createFrame(-1, -2.0F, 23, 20.0F, 0.0F, 40.0F, 0.0F));
        final ImageView optionsButton = new ImageView(activity);
        this.optionsButton = optionsButton;
        optionsButton.setImageDrawable(this.getContext().getResources().getDrawable(2131231373));
        optionsButton.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.bindColorFilter(optionsButton, Theme.keyOptionsIcon, null, PorterDuff.Mode.SRC_IN);
        optionsButton.setAlpha(0.0F);
        // The options button is hidden both by alpha 0 and by visibility GONE (8), so it takes no
        // space and gets no clicks until both are changed.
        optionsButton.setVisibility(8);
        optionsButton.setContentDescription(LocaleController.getString(2131754831, null));
        optionsButton.setOnClickListener(new InviteClickListener(this, (byte) 1));
        this.container.addView(optionsButton, LayoutHelper.createFrame(40, 40.0F, 21, 4.0F, 4.0F, 4.0F, 4.0F));
        final InviteButtonsLayout buttonsLayout = new InviteButtonsLayout(activity);
        Paint paint = buttonsLayout.paint = new Paint();
        buttonsLayout.radii = new float[8];
        buttonsLayout.path = new Path();
        // A ViewGroup only runs its own drawing when setWillNotDraw(false) is set. The paint, the
        // eight-value radii array and the path are allocated here for that drawing.
        buttonsLayout.setWillNotDraw(false);
        paint.setColor(Theme.getColor(null, Theme.keyButtonPanel, false));
        this.controller = buttonsLayout;
        this.addView(buttonsLayout, LayoutHelper.createFrame(-1, 42.0F, 55, 22.0F, 69.0F, 22.0F, 0.0F));
        final Host firstButton = new Host(activity, (byte) 19);
        this.enterAnimator = firstButton;
        firstButton.setGravity(17);
        ThemeUtils3.bindTextColor(firstButton, Theme.keyButtonText, null);
        firstButton.setBackground(Theme.createRoundRect(822083583, 8, 8));
        firstButton.setTypeface(AndroidUtilities.buttonTypeface());
        firstButton.setTextSize(14.0F);
        // icon span, spacing, label, trailing spacing
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Of the two placeholder characters, the first gets the icon span and the second the 8dp
        // spacing span. The label comes next, then one more character covered by a 5dp spacing
        // span. For a label of n characters the text is n + 3 long, and the trailing span covers n
        // + 2 to n + 3.
        builder.append("..").setSpan(new IconSpan(0, activity.getDrawable(2131232355)), 0, 1, 0);
        builder.setSpan(new SpacingSpan(AndroidUtilities.dp(8.0F)), 1, 2, 0);
        builder.append(LocaleController.getString(2131747663, null));
        builder.append(".").setSpan(new SpacingSpan(AndroidUtilities.dp(5.0F)), builder.length() - 1, builder.length(), 0);
        firstButton.setText(builder);
        firstButton.setOnClickListener(new InviteClickListener(this, (byte) 2));
        firstButton.setAlpha(0.0F);
        firstButton.setVisibility(8);
        // Both buttons fill the panel, with -1 width and -1 height, so they overlap; only their
        // gravity differs, 3 here and 5 for the second.
        buttonsLayout.addView(firstButton, LayoutHelper.createWithGravity(-1, -1, 3));
        Host secondButton = new Host(activity, (byte) 20);
        this.exitAnimator = secondButton;
        secondButton.setGravity(17);
        ThemeUtils3.bindTextColor(secondButton, Theme.keyButtonText, null);
        secondButton.setBackground(Theme.createRoundRect(822083583, 8, 8));
        secondButton.setTypeface(AndroidUtilities.buttonTypeface());
        secondButton.setTextSize(14.0F);
        SpannableStringBuilder secondBuilder = new SpannableStringBuilder();
        secondBuilder.append("..").setSpan(new IconSpan(0, activity.getDrawable(2131232710)), 0, 1, 0);
        secondBuilder.setSpan(new SpacingSpan(AndroidUtilities.dp(8.0F)), 1, 2, 0);
        secondBuilder.append(LocaleController.getString(2131747662, null));
        secondBuilder.append(".").setSpan(new SpacingSpan(AndroidUtilities.dp(5.0F)), secondBuilder.length() - 1, secondBuilder.length(), 0);
        secondButton.setText(secondBuilder);
        secondButton.setOnClickListener(new InviteClickListener(this, (byte) 3));
        secondButton.setAlpha(0.0F);
        secondButton.setVisibility(8);
        buttonsLayout.addView(secondButton, LayoutHelper.createWithGravity(-1, -1, 5));
        TextView generateButton = new TextView(activity);
        // The generate button is kept in titleView. It has the same styling as the icon buttons
        // but plain text with no spans.
        this.titleView = generateButton;
        generateButton.setGravity(17);
        ThemeUtils3.bindTextColor(generateButton, Theme.keyButtonText, null);
        generateButton.setBackground(Theme.createRoundRect(822083583, 8, 8));
        generateButton.setTypeface(AndroidUtilities.buttonTypeface());
        generateButton.setTextSize(14.0F);
        generateButton.setText("Generate Invite Link");
        generateButton.setOnClickListener(new ClickHandler4(this, (byte) 7));
        generateButton.setAlpha(1.0F);
        generateButton.setVisibility(0);
        // Added last, so it is drawn above the two hidden buttons in the panel, and it is the only
        // panel child visible at the start.
        buttonsLayout.addView(generateButton, LayoutHelper.createFrame(-1.0F, -1));
    }
}
