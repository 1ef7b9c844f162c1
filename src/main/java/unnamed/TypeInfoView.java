/*
 * An abstract LinearLayout that fills a title, a body and two buttons for one of three info types,
 * and always takes the full offered width. setType reads the account id and the four text views
 * from fields, so a subclass must assign them before calling it. Type 0 shows the current user's
 * phone number and turns a marked phrase of the body into a link. Types 1 and 2 set fixed
 * localized texts, and type 2 hides the secondary button. Any other value only records the type.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public abstract class TypeInfoView extends LinearLayout {
    public TextView titleView;
    public BaseTextView bodyView;
    public TextView secondaryButton;
    public TextView primaryButton;
    public int accountId;
    /**
     * Holds the last value passed to setType, including values that match no branch.
     */
    public int type;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to EXACTLY at the offered size, so the view fills it even
        // under wrap_content.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    public void setType(int type) {
        int accountId = this.accountId;
        TextView primaryButton = this.primaryButton;
        TextView bodyView = this.bodyView;
        TextView titleView = this.titleView;
        TextView secondaryButton = this.secondaryButton;

        this.type = type;
        if (type == 0) {
            // The phone number comes from the logged-in user found by clientUserId, prefixed with
            // '+' and formatted by PhoneFormatter.
            TLRPC.User user = MessagesController.getInstance(accountId)
                    .getUser(UserConfig.getInstance(accountId).clientUserId);
            PhoneFormatter formatter = PhoneFormatter.getInstance();

            titleView.setText(
                    LocaleController.formatString(2131751747, null, null,
                            TextHelper.appendFormatted(new StringBuilder("+"), user.phone, formatter)));

            String text = LocaleController.getString(2131751746, null);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // The text between the two "**" markers becomes a link.
            int indexOf = text.indexOf("**");
            int indexOf2 = text.lastIndexOf("**");
            // Two separate markers are required. With no marker or a single one, the text is shown
            // as is, including any marker.
            if (indexOf < 0 || indexOf2 < 0 || indexOf == indexOf2) {
            } else {
                // The later marker is removed first so the earlier index stays valid. For example,
                // with "ab**cd**e", removing 6..8 and then 2..4 leaves "abcde", and the span from
                // 2 to 6-2=4 covers "cd".
                spannableStringBuilder.replace(indexOf2, indexOf2 + 2, "");
                spannableStringBuilder.replace(indexOf, indexOf + 2, "");
                try {
                    spannableStringBuilder.setSpan(new UnderlineExempt(LocaleController.getString(2131751745, null), null),
                            indexOf, indexOf2 - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
            bodyView.setText(spannableStringBuilder);
            primaryButton.setText(LocaleController.getString(2131751743, null));
            // Types 0 and 1 make the button visible again, since an earlier type 2 call may have
            // hidden it.
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(LocaleController.getString(2131751744, null));
        } else {
            if (type == 1) {
                titleView.setText(LocaleController.getString(2131740281, null));
                bodyView.setText(LocaleController.getString(2131740280, null));
                primaryButton.setText(LocaleController.getString(2131740278, null));
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(LocaleController.getString(2131740279, null));
            } else {
                if (type == 2) {
                    titleView.setText(LocaleController.getString(2131748477, null));
                    bodyView.setText(LocaleController.getString(2131748478, null));
                    primaryButton.setText(LocaleController.getString(2131748479, null));
                    secondaryButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The constructor creates no child views, so every view field is null until a subclass assigns
     * it.
     */
    public TypeInfoView(Context context) {
        super(context);
    }
}
