/*
 * Click handler whose mode is chosen by the constructor used, and the kind byte decides how the
 * shared fragment and payload fields are cast. Mode 0 opens a bottom sheet on a ChatFragment3 with
 * a message naming the target and the account's user name, plus a themed button that dismisses the
 * sheet. Mode 1 shows an alert on an AnimatedPanel whose subtitle has a tappable link and an
 * inline icon. It then hands the stored list to the chat controller of the selected account and
 * refreshes it.
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * Set to 0 by the chat-fragment constructor and 1 by the panel constructor; onClick treats any
     * nonzero value as the panel form.
     */
    public final byte kind;
    public final BaseFragment fragment;
    /**
     * Holds the target string in mode 0 and the ArrayList in mode 1, so the cast in onClick must
     * match kind.
     */
    public final Serializable payload;
    /**
     * Picks between two resource strings: the sheet title in mode 0, the alert title in mode 1.
     */
    public final boolean flag;
    public final int currentAccount;

    public ClickActionListener2(ChatFragment3 fragment, TLRPC.User user, String target, boolean disable, int accountNumber) {
        this.kind = 0;
        this.fragment = fragment;
        this.payload = target;
        this.flag = disable;
        this.currentAccount = accountNumber;
    }

    /**
     * leaderRank is stored as currentAccount, which selects the MessagesController instance used on
     * click.
     */
    public ClickActionListener2(AnimatedPanel theme, boolean whitespaceTheme, int leaderRank, ArrayList leaders) {
        this.kind = 1;
        this.fragment = theme;
        this.flag = whitespaceTheme;
        this.currentAccount = leaderRank;
        this.payload = leaders;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseFragment fragment = (ChatFragment3) this.fragment;
                String target = (String) this.payload;
                Pattern pattern = FileUtils.pattern;
                // Without an attached activity there is no Context for the sheet's views, so the
                // click does nothing.
                if (fragment.getParentActivity() == null) {
                    return;
                }
                BottomSheet bottomSheetDialog = Interpolation2.createDialog(fragment.getParentActivity(), false, 1, null);
                bottomSheetDialog.title = LocaleController.getString(this.flag ? 2131751810 : 2131751809, null);
                bottomSheetDialog.fullWidth = true;
                LinearLayout layout = new LinearLayout(fragment.getParentActivity());
                // 1 is LinearLayout.VERTICAL, stacking the message above the button.
                layout.setOrientation(1);
                TextView textView = new TextView(fragment.getParentActivity());
                layout.addView(textView, LayoutHelper.create(-1, -1, 0, 21, 0, 21, 8));
                ThemeUtils3.applyTextColor(textView, Theme.keyTextPrimary, null);
                textView.setTextSize(1, 16.0f);
                // The formatted message is passed through replaceTags before display; its
                // arguments are the target and the user name for currentAccount.
                textView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(2131751808, "ChatWithAdminMessage", null, target, LocaleController.getUserName(this.currentAccount, false))));
                final TextView button = new TextView(fragment.getParentActivity());
                button.setPadding(AndroidUtilities.dp(34.0f), 0, AndroidUtilities.dp(34.0f), 0);
                // 17 is Gravity.CENTER, centering the label inside the padded button.
                button.setGravity(17);
                button.setTextSize(1, 14.0f);
                button.setTypeface(AndroidUtilities.getTypeface());
                button.setText(LocaleController.getString(2131748101, null));
                ThemeUtils3.applyTextColor(button, Theme.keyTextSecondary, null);
                int r = AndroidUtilities.dp(8.0f);
                int content = Theme.keyButtonBackground;
                int contentColor = Theme.getColor(null, content, false);
                int stroke = Theme.keyButtonStroke;
                int strokeColor = Theme.getColor(null, stroke, false);
                // All four corners use the same 8dp radius, with the button-background color as
                // fill and the stroke color for the last two color arguments.
                SafeRippleDrawable drawable = Theme.createRoundRectSelector(r, r, r, r, contentColor, strokeColor, strokeColor);
                ColorSpec button2 = ThemeUtils3.colorsFor(content);
                ColorSpec color = ThemeUtils3.colorsFor(stroke);
                button.setBackground(drawable);
                ThemeUtils3.bindBackground(button, drawable, button2, color, null);
                layout.addView(button, LayoutHelper.create(-1, 48, 0, 16, 12, 16, 8));
                bottomSheetDialog.contentView = layout;
                bottomSheetDialog.show();
                // The listener is attached after show and captures this same sheet, so tapping the
                // button closes it.
                button.setOnClickListener(new DismissOnClick(bottomSheetDialog, (byte) 0));
                return;
            default:
                AnimatedPanel panel = (AnimatedPanel) this.fragment;
                String subtitle = LocaleController.getString(2131741689, null);
                int colorKey = Theme.keyLink;
                SpannableStringBuilder subtitle2 = AndroidUtilities.replaceTag(subtitle, colorKey, 0, new SpanClickListener(panel, (byte) 13), null);
                SpannableString spannableString = new SpannableString(">");
                IconSpan iconSpan = new IconSpan(2131230892, 0);
                iconSpan.color = Theme.getColor(null, colorKey, false);
                iconSpan.scaleX = 0.7f;
                iconSpan.scaleY = 0.7f;
                iconSpan.fixedWidth = AndroidUtilities.dp(12.0f);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole one-character
                // '>' string.
                spannableString.setSpan(iconSpan, 0, spannableString.length(), 33);
                // The icon-carrying string and the '>' marker are passed together with the
                // subtitle, tying the icon to the marker's place.
                AndroidUtilities.replaceSpanText(subtitle2, spannableString, ">");
                AlertsCreator.create(panel).setContent(2131820598, LocaleController.getString(this.flag ? 2131741690 : 2131741691, null), subtitle2).show();
                // The alert is already showing when setItems receives true, the stored list and a
                // ViewCallback3; refresh then runs on the same controller.
                MessagesController.getInstance(this.currentAccount).getChatController().setItems(true, (ArrayList) this.payload, new ViewCallback3((byte) 1));
                MessagesController.getInstance(this.currentAccount).getChatController().refresh();
                return;
        }
    }
}
