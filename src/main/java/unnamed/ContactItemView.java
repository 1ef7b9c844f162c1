/*
 * Builds one contact row: a round avatar, a name line and a second line, plus either a small
 * checkbox over the avatar or an action button at the end of the row. The showCheckBox flag
 * decides which one is built, so each instance has exactly one of checkBox and the button. Every
 * side-dependent gravity and margin is mirrored when LocaleController.isRTL is set. bind fills the
 * views from a SortableItem3, and updateColors redraws the avatar only when the hash of the theme
 * colors it reads has changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ContactItemView extends FrameLayout implements ColorKeyProvider {

    public final BackupImageView avatarView;
    public final AnimatedTextView nameView;
    public final AnimatedTextView phoneView;
    /**
     * Made once per row and refilled by bind through setInfo, so every rebind reuses the same
     * drawable.
     */
    public final AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
    public final CheckBoxView checkBox;
    /**
     * The last item passed to bind, which may be null; getContact returns it.
     */
    public SortableItem3 contact;
    /**
     * When non-null, bind shows this text instead of the formatted first and last name.
     */
    public CharSequence nameOverride;
    /**
     * Hash of the eight theme colors read in updateColors. It starts at 0, so the first call that
     * yields any other value redraws the avatar.
     */
    public int colorHash;

    public ContactItemView(Context context, boolean showCheckBox) {
        super(context);

        avatarView = new BackupImageView(context);
        // A 23dp radius on the 46dp square avatar makes it a circle.
        avatarView.setRoundRadius(AndroidUtilities.dp(23));
        // 6dp above, 46dp of avatar and 6dp below add up to the 58dp height of the text container.
        addView(
                avatarView,
                LayoutHelper.createFrameParams(
                        46,
                        46,
                        (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                        13,
                        6,
                        13,
                        6
                )
        );

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The 72dp on the avatar side is 13 + 46 + 13, the avatar plus its two margins, so the
        // text starts just past it.
        addView(
                textLayout,
                LayoutHelper.createFrameParams(
                        -1,
                        -1,
                        Gravity.FILL,
                        LocaleController.isRTL ? 0 : 72,
                        0,
                        LocaleController.isRTL ? 72 : 0,
                        0
                )
        );

        FrameLayout textContainer = new FrameLayout(context);
        // Zero width with weight 1 lets the container take whatever width the action button
        // leaves, or the whole row when there is no button.
        textLayout.addView(textContainer, LayoutHelper.createLinearParams(1.0f, 0, 58));

        nameView = new AnimatedTextView(context);
        ThemeUtils3.setTextColorKey(nameView, Theme.textPrimaryKey, null);
        // This runs after the theme key is set, so a custom text color overrides the key's color.
        if (Theme.hasCustomTextColor) {
            nameView.setTextColor(Theme.customTextColor);
        }
        nameView.setTypeface(AndroidUtilities.getTypeface());
        nameView.setTextSize(15);
        nameView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        textContainer.addView(
                nameView,
                LayoutHelper.createFrameParams(
                        -1,
                        20,
                        (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                        0,
                        9,
                        0,
                        0
                )
        );

        phoneView = new AnimatedTextView(context);
        phoneView.setTextSize(13);
        phoneView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        textContainer.addView(
                phoneView,
                LayoutHelper.createFrameParams(
                        -1,
                        20,
                        (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                        0,
                        33,
                        0,
                        0
                )
        );

        // In selection mode this branch returns early, so no action button is ever added alongside
        // the checkbox.
        if (showCheckBox) {
            checkBox = new CheckBoxView(21, null, context);
            checkBox.setColors(
                    Color.WHITE,
                    Theme.checkboxBackgroundKey,
                    Theme.checkboxCheckKey
            );
            checkBox.setDrawUnchecked(false);
            checkBox.setDrawBackgroundAsArc(3);
            // The 24dp box placed 40dp from the start and 32dp from the top overlaps the avatar's
            // lower end corner, since the avatar spans 13 to 59 across and 6 to 52 down.
            addView(
                    checkBox,
                    LayoutHelper.createFrameParams(
                            24,
                            24,
                            (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                            LocaleController.isRTL ? 0 : 40,
                            32,
                            LocaleController.isRTL ? 39 : 0,
                            0
                    )
            );
            return;
        }
        // In button mode the field is null, so any use of checkBox must check for null first.
        checkBox = null;

        ActionButton quitButton = new ActionButton(context);
        quitButton.setText(LocaleController.getStringOr(2131747982, null));
        quitButton.setTextSize(1, 14.0f);
        ThemeUtils3.setProgressColorKey(quitButton, Theme.progressTextKey, null);
        // The progress color is read from the theme once here and is not tracked by key.
        quitButton.setProgressColor(Theme.getColor(null, Theme.progressColorKey, false));

        // The background is a ripple drawable with a radius of 16, colored by the button theme
        // key. The ripple and stroke color sets come from the same key and are applied after the
        // background is set.
        SafeRippleDrawable background = DrawableFactory.createRipple(
                Theme.getColor(null, Theme.buttonKey, false),
                16.0f
        );
        ColorSet rippleColor = ThemeUtils3.getRippleColor(Theme.buttonKey);
        ColorSet strokeColor = ThemeUtils3.getStrokeColor(Theme.buttonKey);
        quitButton.setBackground(background);
        ThemeUtils3.applyButtonColors(quitButton, background, rippleColor, strokeColor, null);
        quitButton.setPadding(AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14), 0);
        // Wrap-content width and zero weight keep the button at its natural width next to the text
        // container.
        textLayout.addView(
                quitButton,
                LayoutHelper.createLinearParamsWithMargins(
                        -2,
                        28,
                        0.0f,
                        16,
                        18,
                        0,
                        18,
                        0
                )
        );
        // Clicks are handled by a ContactActionListener built with this row and the selector 14.
        quitButton.setOnClickListener(new ContactActionListener(this, (byte) 14));
    }

    @Override
    public void addColorKeys(HashSet extraColorKeys) {
    }

    /**
     * Both arguments are stored before the null check, so a null contact clears the stored state
     * but leaves the views showing whatever was bound before.
     */
    public void bind(SortableItem3 contact, CharSequence nameOverride) {
        this.contact = contact;
        this.nameOverride = nameOverride;
        if (contact == null) return;

        long userId = contact.id;
        String firstName = contact.firstName;
        String lastName = contact.lastName;
        avatarDrawable.setInfo(userId, firstName, lastName, null);

        // Only the override text is set with the animation flag true; the formatted name is set
        // with false.
        if (this.nameOverride != null) {
            nameView.setTextWithAnimation(this.nameOverride, true);
        } else {
            nameView.setTextWithAnimation(
                    ContactsController.formatName(
                            0,
                            this.contact.firstName,
                            this.contact.lastName
                    ),
                    false
            );
        }

        // The tag and the text color key both use Theme.contactNameKey.
        phoneView.setTag(Theme.contactNameKey);
        ThemeUtils3.setTextColorKey(phoneView, Theme.contactNameKey, null);
        SortableItem3 boundContact = this.contact;
        // A positive contactType shows a localized label for that type. Otherwise the first phone
        // is shown, so such a contact must hold at least one phone or get(0) throws.
        if (boundContact.contactType > 0) {
            phoneView.setTextWithAnimation(
                    LocaleController.getStringForType(boundContact.contactType, "TelegramContacts"),
                    false
            );
        } else {
            phoneView.setTextWithAnimation((CharSequence) boundContact.phones.get(0), false);
        }

        // Set after setInfo so the avatar shows the drawable already filled for the new contact.
        avatarView.setImageDrawable(avatarDrawable);
    }

    public SortableItem3 getContact() {
        return contact;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to this view without an offscreen layer.
        return false;
    }

    @Override
    public void updateColors() {
        try {
            // Folds the eight colors as h = h * 31 + c with int wrap-around. For example, if only
            // two colors 1 and 2 were folded, the result would be 1 * 31 + 2 = 33.
            int newColorHash = Theme.getColor(null, Theme.colorKey0, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey1, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey2, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey3, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey4, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey5, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey6, false);
            newColorHash = newColorHash * 31 + Theme.getColor(null, Theme.colorKey7, false);
            // When the hash is unchanged there is no invalidate, so repeated calls with the same
            // theme cost eight lookups and no redraw.
            if (newColorHash != colorHash) {
                colorHash = newColorHash;
                if (avatarView != null) avatarView.invalidate();
            }
        } catch (Exception exception) {
            // Any failure is logged, and colorHash keeps its old value.
            Logger2.logError(exception);
        }
    }

}
