/*
 * Works as a callback object that does one of two jobs, picked by the constructor used and stored
 * in kind. In the first job it receives a Boolean and keeps an hour wheel and a minute wheel
 * inside a range given in total minutes, clamping both and then redrawing the picker view. In the
 * second job it receives a dialog id as a Long and decides what happens next for a unique star
 * gift. A user or channel id leads to a gift action, a notice, a server fetch or a refusal alert.
 * The ids -98 and -99 open a wallet-address dialog, a gift preview dialog or an alert with a
 * plural count.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletController;

/**
 * Both jobs share the same seven fields, and their meaning depends on kind. accept casts primary,
 * secondary and tertiary back to the types the matching constructor stored, so a field must never
 * be filled for one kind and read as the other.
 */
public final class StarGiftConsumer implements Acceptor {
    /**
     * Set only by the constructors: 0 selects the time-picker job and 1 selects the gift job.
     * accept treats every value other than 0 as the gift job.
     */
    public final byte kind;
    public final KeyEvent.Callback primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * For kind 0 this is the starting time in total minutes; for kind 1 it is the count passed to
     * the plural alert text.
     */
    public final int currentValue;
    /**
     * For kind 0 this is the upper bound in minutes; for kind 1 it is compared with minValue to
     * choose between the -98/-99 dialogs and the plural alert.
     */
    public final int maxValue;
    public final int minValue;

    /**
     * Stores a minute range [i, i2], a starting time i3 in minutes, the hour wheel, the minute
     * wheel and the view to redraw.
     */
    public StarGiftConsumer(int i, int i2, HourPicker hourPicker, MinutesLabelFormatter minutesLabelFormatter, int i3, WheelPickerView wheelPickerView) {
        this.kind = (byte) 0;
        this.minValue = i;
        this.maxValue = i2;
        this.primary = hourPicker;
        this.secondary = minutesLabelFormatter;
        this.currentValue = i3;
        this.tertiary = wheelPickerView;
    }

    /**
     * Stores the gift host, three ints, the dialog-info array whose first entry supplies the
     * notice container and the unique gift shown in the preview dialog.
     */
    public StarGiftConsumer(GiftDepositHost giftDepositHost, int i, int i2, int i3, GiftDialogInfo[] giftDialogInfoArr, TL_stars.TL_starGiftUnique tL_starGiftUnique) {
        this.kind = (byte) 1;
        this.primary = giftDepositHost;
        this.minValue = i;
        this.maxValue = i2;
        this.currentValue = i3;
        this.secondary = giftDialogInfoArr;
        this.tertiary = tL_starGiftUnique;
    }

    /**
     * Dispatches on kind; each branch ends in its own return, so the two jobs never run together.
     */
    @Override
    public final void accept(Object obj) {
        boolean booleanValue;
        switch (this.kind) {
            case 0:
                HourPicker hourPicker = (HourPicker) this.primary;
                MinutesLabelFormatter minutesLabelFormatter = (MinutesLabelFormatter) this.secondary;
                WheelPickerView wheelPickerView = (WheelPickerView) this.tertiary;
                // True means the wheels already hold a value the user chose, so the current hour
                // and minute are read from them. False means they are derived from currentValue
                // and written back at the end.
                booleanValue = ((Boolean) obj).booleanValue();
                int i = this.minValue;
                // Splits minValue into a lower hour and minute; for example, 90 gives hour 1 and
                // minute 30.
                int i2 = i % 60;
                int i3 = (i - i2) / 60;
                int i4 = this.maxValue;
                int i5 = i4 % 60;
                int i6 = (i4 - i5) / 60;
                // An upper bound that falls exactly on a full hour is moved back one minute, so a
                // bound of 1440 (hour 24, minute 0) becomes 23:59, and 600 becomes 9:59.
                if (i5 == 0 && i6 > 0) {
                    i6--;
                    i5 = 59;
                }
                int currentHour;
                int currentMinute;
                if (booleanValue) {
                    currentHour = hourPicker.getValue();
                    currentMinute = minutesLabelFormatter.getValue();
                } else {
                    // currentValue is split the same way. A value of 1440 gives hour 24, which the
                    // wheels cannot show, so it is turned into 23:59.
                    currentMinute = this.currentValue % 60;
                    currentHour = (this.currentValue - currentMinute) / 60;
                    if (currentHour == 24) {
                        currentHour--;
                        currentMinute = 59;
                    }
                }
                hourPicker.setMinValue(i3);
                hourPicker.setMaxValue(i6);
                // Hour bounds are set first and the hour is clamped to them, because the minute
                // range chosen below depends on the clamped hour.
                if (currentHour > i6) {
                    hourPicker.setValue(i6);
                    currentHour = i6;
                } else if (currentHour < i3) {
                    hourPicker.setValue(i3);
                    currentHour = i3;
                }
                // minute range depends on whether the hour sits at either bound
                if (currentHour <= i3) {
                    // Example: with a range of 90 to 600, hour 1 is the lower bound, so minutes
                    // run from 30 to 59; the maximum is i5 only when both bounds share one hour.
                    minutesLabelFormatter.setMinValue(i2);
                    minutesLabelFormatter.setMaxValue(i3 == i6 ? i5 : 59);
                } else if (currentHour >= i6) {
                    minutesLabelFormatter.setMinValue(i3 == i6 ? i2 : 0);
                    minutesLabelFormatter.setMaxValue(i5);
                } else {
                    if (i3 == i6) {
                        minutesLabelFormatter.setMinValue(i2);
                        minutesLabelFormatter.setMaxValue(i5);
                    } else {
                        minutesLabelFormatter.setMinValue(0);
                        minutesLabelFormatter.setMaxValue(59);
                    }
                }
                // The minute is clamped to whatever range was just set; with hour 1 in the example
                // above, a minute of 0 becomes 30.
                if (currentMinute > minutesLabelFormatter.getMaxValue()) {
                    currentMinute = minutesLabelFormatter.getMaxValue();
                    minutesLabelFormatter.setValue(currentMinute);
                } else if (currentMinute < minutesLabelFormatter.getMinValue()) {
                    currentMinute = minutesLabelFormatter.getMinValue();
                    minutesLabelFormatter.setValue(currentMinute);
                }
                // Only in the derived case are both wheels written; in the picker case only values
                // that had to be clamped were changed above.
                if (!booleanValue) {
                    hourPicker.setValue(currentHour);
                    minutesLabelFormatter.setValue(currentMinute);
                }
                wheelPickerView.invalidate();
                return;
            default:
                GiftDepositHost giftDepositHost = (GiftDepositHost) this.primary;
                GiftDialogInfo[] giftDialogInfoArr = (GiftDialogInfo[]) this.secondary;
                TL_stars.TL_starGiftUnique tL_starGiftUnique = (TL_stars.TL_starGiftUnique) this.tertiary;
                // Non-negative values are user ids and other negative values are negated channel
                // ids. -99 and -98 are sentinels handled in the else branch.
                Long l = (Long) obj;
                AlertDialog.Builder builder;
                if (l.longValue() != -99L && l.longValue() != -98L) {
                    // The action is built once so that every path below can run it directly or
                    // hand it to a network callback to run after a fetch.
                    GiftAction giftAction = new GiftAction(giftDepositHost, l, giftDialogInfoArr, (byte) 29);
                    if (l >= 0L) {
                        if (l >= 0L) {
                            TLRPC.User user = MessagesController.getInstance(giftDepositHost.accountId).getUser(l);
                            final TLRPC.UserFull userFull = MessagesController.getInstance(giftDepositHost.accountId).getUserFull(l);
                            // A cached full profile that refuses unique star gifts stops the flow
                            // with a notice naming the dialog, and no action runs.
                            if (userFull != null && userFull.disallowed_stargifts != null && userFull.disallowed_stargifts.disallow_unique_stargifts) {
                                NoticeFactory noticeFactory = new NoticeFactory(giftDialogInfoArr[0].container, giftDepositHost.resources);
                                NoticeHelper.showNotice(LocaleController.formatString(2131741488, null, null, DialogObject.format(l)), noticeFactory, 2131820620, 36);
                                return;
                            }
                            // With no cached full profile but a known user, the full profile is
                            // requested and the callback continues the flow. If the user is
                            // unknown as well, the code falls through and runs the action at once.
                            if (userFull == null && user != null) {
                                TLRPC.TL_users_getFullUser tL_users_getFullUser = new TLRPC.TL_users_getFullUser();
                                tL_users_getFullUser.id = MessagesController.getInstance(giftDepositHost.accountId).getInputUser(user);
                                ConnectionsManager.getInstance(giftDepositHost.accountId).sendRequest(tL_users_getFullUser, new RequestCallback(giftDepositHost, giftDialogInfoArr, l, giftAction, (byte) 20));
                                return;
                            }
                        }
                        giftAction.run();
                        return;
                    }
                    // A negative id is negated to look up the channel's cached full info; without
                    // it the channel is fetched and the callback takes over.
                    TLRPC.ChatFull chatFull = MessagesController.getInstance(giftDepositHost.accountId).getChatFull(-l);
                    if (chatFull == null) {
                        TLRPC.TL_channels_getFullChannel tL_channels_getFullChannel = new TLRPC.TL_channels_getFullChannel();
                        tL_channels_getFullChannel.channel = MessagesController.getInstance(giftDepositHost.accountId).getInputChannel(-l);
                        ConnectionsManager.getInstance(giftDepositHost.accountId).sendRequest(tL_channels_getFullChannel, new ChannelRequestCallback(giftDepositHost, giftAction, (byte) 2));
                        return;
                    }
                    if (chatFull.stargifts_available) {
                        giftAction.run();
                        return;
                    }
                    // Reached only for a channel whose full info has star gifts unavailable; the
                    // alert built here is shown at the end of the method.
                    builder = new AlertDialog.Builder(0, giftDepositHost.resources, giftDepositHost.getContext());
                    builder.params.title = LocaleController.getString(2131749410, null);
                    builder.params.message = LocaleController.getString(2131749411, null);
                } else {
                    // Both sentinels open the custom dialogs only when minValue is at least
                    // maxValue; otherwise the plural alert below is shown for either one.
                    if (this.minValue >= this.maxValue) {
                        AlertDialog.Builder builder2;
                        if (l.longValue() == -98L) {
                            builder2 = new AlertDialog.Builder(0, giftDepositHost.resources, giftDepositHost.getContext());
                            builder2.params.title = LocaleController.getString(2131749252, null);
                            builder2.params.message = LocaleController.getString(2131749251, null);
                            // For -98 the dialog body is built from the wallet address of the
                            // host's account, explanatory text, a row of three options and a check
                            // cell.
                            String x = WalletController.getInstance(giftDepositHost.accountId).getAddress();
                            Context context = giftDepositHost.getContext();
                            final LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(1);
                            // With no address the monospace box is left out and the dialog starts
                            // with the text below.
                            if (!TextUtils.isEmpty(x)) {
                                TextView textView = new TextView(giftDepositHost.getContext());
                                textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmono.ttf"));
                                textView.setTextSize(1, 16.5f);
                                textView.setLetterSpacing(0.01818182f);
                                // The extra spacing is 23dp minus the font's natural line height,
                                // so wrapped address lines sit exactly 23dp apart.
                                textView.setLineSpacing(AndroidUtilities.dp(23.0f) - textView.getPaint().getFontMetricsInt(null), 1.0f);
                                textView.setIncludeFontPadding(false);
                                textView.setGravity(17);
                                textView.setPadding(0, AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f));
                                int i9 = Theme.colorText;
                                int color = Theme.getColor(i9, giftDepositHost.resources);
                                ShapeDrawable createRoundDrawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(20.0f), Theme.multAlpha(0.045f, color));
                                ColorSpec createThemeState = ThemeUtils3.alphaColor(0.045f, i9);
                                BulletinFactory alertBuilder = giftDepositHost.resources;
                                textView.setBackground(createRoundDrawable);
                                ThemeUtils3.bindBackground(textView, createRoundDrawable, createThemeState, null, alertBuilder);
                                int color2 = Theme.getColor(Theme.colorSecondary, giftDepositHost.resources);
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                // address shown in groups of four characters, four groups per line, in alternating colours
                                int ceil = (x.length() + 3) / 4;
                                for (int i10 = 0; i10 < ceil; i10++) {
                                    if (i10 > 0) {
                                        // Every fourth group starts a new line, which is how four
                                        // groups per line arise.
                                        spannableStringBuilder.append(i10 % 4 == 0 ? "\n" : " ");
                                    }
                                    int length = spannableStringBuilder.length();
                                    spannableStringBuilder.append(x, i10 * 4, Math.min(x.length(), (i10 * 4) + 4));
                                    // Adding row and column gives a checkerboard: group 0 (row 0,
                                    // column 0) uses the text colour, group 1 the secondary
                                    // colour, and group 4 (row 1, column 0) the secondary colour
                                    // as well.
                                    boolean z = ((i10 % 4) + (i10 / 4)) % 2 == 0;
                                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                                    // appended later does not take on this group's colour.
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(z ? color : color2), length, spannableStringBuilder.length(), 33);
                                }
                                textView.setText(spannableStringBuilder);
                                linearLayout.addView(textView, LayoutHelper.create(20.0f, 0.0f, 20.0f, 14.0f, -1, -2));
                            }
                            TextView textView2 = new TextView(giftDepositHost.getContext());
                            textView2.setTextSize(1, 15.0f);
                            ThemeUtils3.applyTextColor(textView2, Theme.colorText, giftDepositHost.resources);
                            StringFormat.setStyledText(textView2, 17, null, 2131749256);
                            linearLayout.addView(textView2, LayoutHelper.create(24.0f, 0.0f, 24.0f, 0.0f, -1, -2));
                            LinearLayout linearLayout2 = new LinearLayout(giftDepositHost.getContext());
                            linearLayout2.setOrientation(0);
                            linearLayout2.setGravity(16);
                            int i11 = Theme.colorSecondary;
                            // The last argument is false only for the third option, unlike the
                            // first two.
                            giftDepositHost.addOption(linearLayout2, 2131232702, 14, i11, LocaleController.getString(2131743586, null), true);
                            giftDepositHost.addOption(linearLayout2, 2131232178, 15, Theme.colorHint, LocaleController.getString(2131740835, null), true);
                            giftDepositHost.addOption(linearLayout2, 2131232029, 14, i11, LocaleController.getString(2131740802, null), false);
                            linearLayout.addView(linearLayout2, LayoutHelper.createFrame(-2, -2, 1, 0, 7, 0, 3));
                            // Set on the host once the option row has been added to the dialog.
                            giftDepositHost.showsOptions = true;
                            Context context2 = giftDepositHost.getContext();
                            BulletinFactory alertBuilder2 = giftDepositHost.resources;
                            CheckOptionCell preference = new CheckOptionCell(1, alertBuilder2, context2);
                            SafeRippleDrawable createRippleDrawable = Theme.createRippleDrawable(Theme.getColor(Theme.colorAccent, giftDepositHost.resources), 7, AndroidUtilities.dp(12.0f));
                            ColorSpec accentState = ThemeUtils3.colorsFor(Theme.colorAccent);
                            BulletinFactory alertBuilder3 = giftDepositHost.resources;
                            preference.setBackground(createRippleDrawable);
                            ThemeUtils3.bindBackground(preference, createRippleDrawable, null, accentState, alertBuilder3);
                            preference.setMultiline(true);
                            // The check box is moved to the vertical centre on the start side,
                            // left or right depending on RTL, so it lines up with multiline text;
                            // the padding below is mirrored the same way.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) preference.getCheckBoxView().getLayoutParams();
                            layoutParams.topMargin = 0;
                            layoutParams.gravity = (LocaleController.isRTL ? 5 : 3) | 16;
                            preference.getCheckBoxView().setLayoutParams(layoutParams);
                            preference.setText(LocaleController.getString(2131749286, null), "", true, false, false);
                            preference.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(4.0f) : 0, AndroidUtilities.dp(12.0f), LocaleController.isRTL ? 0 : AndroidUtilities.dp(4.0f), AndroidUtilities.dp(12.0f));
                            // The click handler gets both the host and this cell.
                            preference.setOnClickListener(new ClickHandler2(giftDepositHost, preference, (byte) 26));
                            linearLayout.addView(preference, LayoutHelper.create(8.0f, 4.0f, 8.0f, 0.0f, -1, -2));
                            builder2.setView(linearLayout);
                            builder2.params.bottomPadding = 20;
                            // The positive button uses FlagAction with flag 0, while the -99
                            // dialog uses flag 1 on the same host and array.
                            builder2.setPositiveButton(LocaleController.getString(2131749257, null), new FlagAction(giftDepositHost, giftDialogInfoArr, (byte) 0));
                        } else {
                            // For -99 the dialog previews the unique gift above a title and a line
                            // formatted with the recipient's name.
                            Context context6 = giftDepositHost.getContext();
                            final LinearLayout linearLayout5 = new LinearLayout(context6);
                            linearLayout5.setOrientation(1);
                            Context context7 = giftDepositHost.getContext();
                            linearLayout5.addView(new StarGiftView(context7, tL_starGiftUnique), LayoutHelper.createFrame(-1, -2, 48, 0, -4, 0, 0));
                            Context context8 = giftDepositHost.getContext();
                            final TextView textView4 = new TextView(context8);
                            int i12 = Theme.colorText;
                            ViewUtils2.styleText(textView4, i12, giftDepositHost.resources, 1, 20.0f);
                            textView4.setText(LocaleController.getString(2131749360, null));
                            linearLayout5.addView(textView4, LayoutHelper.createFrame(-1, -2, 48, 24, 4, 24, 14));
                            Context context9 = giftDepositHost.getContext();
                            TextView textView5 = new TextView(context9);
                            ThemeUtils3.applyTextColor(textView5, i12, giftDepositHost.resources);
                            textView5.setTextSize(1, 16.0f);
                            StringFormat.setFormattedText(null, null, 2131749361, new Object[]{giftDepositHost.getRecipientName()}, textView5);
                            linearLayout5.addView(textView5, LayoutHelper.createFrame(-1, -2, 48, 24, 0, 24, 4));
                            Context context10 = giftDepositHost.getContext();
                            BulletinFactory alertBuilder6 = giftDepositHost.resources;
                            builder2 = new AlertDialog.Builder(0, alertBuilder6, context10);
                            builder2.setView(linearLayout5);
                            builder2.setPositiveButton(LocaleController.getString(2131749362, null), new FlagAction(giftDepositHost, giftDialogInfoArr, (byte) 1));
                        }
                        // Both custom dialogs are shown through DialogShower with the same extra
                        // string resource; the simpler alerts go through AlertShower below.
                        DialogShower.showWithButton(null, 2131752291, builder2, null);
                        return;
                    }
                    builder = new AlertDialog.Builder(0, giftDepositHost.resources, giftDepositHost.getContext());
                    builder.params.title = LocaleController.getString(2131749355, null);
                    // The count is raised to at least 1, so a currentValue of 0 or less still
                    // picks the singular plural form.
                    builder.params.message = LocaleController.formatPluralString(Math.max(1, this.currentValue), "Gift2ExportTONUnlocksAlertText");
                }
                // Shared exit for the channel-refusal alert and the plural alert, both built into
                // builder.
                AlertShower.showWithButton(null, 2131746318, builder, null);
                return;
        }
    }
}
