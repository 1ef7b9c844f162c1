/*
 * Builds the emoji dice game screen. A dice button is always added above the container. Only when
 * MessagesController holds TL_emojiGameDiceInfo does the constructor go on to add an intro, an
 * odds grid built from the server parameters, a stake input with a converted currency figure,
 * preset stake buttons and a submit button. The stake editor, its labelled frame and a one-element
 * stakeState array are shared by StakeTextWatcher, the preset views and SubmitClickListener, and
 * the last of these also gets the result callback. Attach, detach and slide events call
 * updateDiceEnabled, which sets and animates the dice button's enabled state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class EmojiDiceGameView extends BaseFragment3 {
    /**
     * Starts at 0.6 scale and zero alpha, so it stays invisible until updateDiceEnabled animates
     * it in.
     */
    public final DialogHost diceButton;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Last state applied to the dice button; updateDiceEnabled compares against it so the enable
     * and animation steps run only on a change.
     */
    public boolean enabled;
    /**
     * True between onAttached and onDetached.
     */
    public boolean attached;
    /**
     * Assigned by createAdapter and hidden at the end of the constructor.
     */
    public BaseSearchFragment sheetAdapter;
    /**
     * This field and stakeLayout stay null when the account has no dice game info, because the
     * constructor returns before building them.
     */
    public LinearLayout contentLayout;
    public LinearLayout stakeLayout;

    public EmojiDiceGameView(Context context, int acccount, RenderHost renderHost1, ResultCallback callback) {
        super(1, renderHost1, context, true);

        this.accountId = acccount;
        scrollFactor = 0.2f;
        clipEnabled = true;
        hasHeader = true;

        diceButton = new DialogHost(context, acccount, CurrencyType.TON, renderHost1);
        diceButton.setScaleX(0.6f);
        diceButton.setScaleY(0.6f);
        diceButton.setAlpha(0f);
        container.addView(diceButton, LayoutHelper.createFrame(
                ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                0, 48, 0, 0));
        ViewEffects.apply(diceButton);
        // Clicks on the dice button are handled by DialogClickListener7 in mode 2.
        diceButton.setOnClickListener(new DialogClickListener7(context, renderHost1, (byte) 2));

        TLRPC.EmojiGameInfo emojiGameInfo = MessagesController.getInstance(acccount).emojiGameInfo;

        // Without dice info, construction stops here. The content, the stake section, the submit
        // button and the sheetAdapter.setVisible(false) step are all skipped, and only the dice
        // button is left.
        if (!(emojiGameInfo instanceof TLRPC.TL_emojiGameDiceInfo)) {
            return;
        }

        TLRPC.TL_emojiGameDiceInfo diceInfo = (TLRPC.TL_emojiGameDiceInfo) emojiGameInfo;

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(AndroidUtilities.dp(16.0f), AndroidUtilities.dp(20.0f),
                AndroidUtilities.dp(16.0f), AndroidUtilities.dp(4.0f));
        contentLayout.setClipChildren(false);
        contentLayout.setClipToPadding(false);

        ImageView proxySettingsHeaderCell = new ImageView(context);
        proxySettingsHeaderCell.setImageResource(2131231137);
        contentLayout.addView(proxySettingsHeaderCell, LayoutHelper.createFrame(80, 80, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 8));

        TextView textView = TextViewFactory.createTextView(context, 20.0f, Theme.textPrimary, true, null);
        textView.setGravity(Gravity.CENTER);
        SpannableStringBuilder titleText = new SpannableStringBuilder(LocaleController.getString(2131743133, null));
        titleText.append(" ");
        // The span starts after the space, so HighlightSpan covers only the second localized
        // string and not the first or the separator.
        int spanStart = titleText.length();
        titleText.append(LocaleController.getString(2131743132, null));
        titleText.setSpan(new HighlightSpan(renderHost1), spanStart, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(titleText);
        contentLayout.addView(textView, LayoutHelper.createLinearMargins(32.0f, 0.0f, 32.0f, 8.0f, -1, -2));

        TextView descriptionView = TextViewFactory.createTextView(context, 14.0f, Theme.textPrimary, false, null);
        StringBuilderUtils.setTextWithGravity(descriptionView, 17, null, 2131743134);
        contentLayout.addView(descriptionView, LayoutHelper.createLinearMargins(32.0f, 0.0f, 32.0f, 12.0f, -1, -2));

        LinearLayout oddsLayout = new LinearLayout(context);
        oddsLayout.setOrientation(LinearLayout.VERTICAL);
        TextView historyLabel = TextViewFactory.createTextView(context, 14.0f, Theme.textHeader, true, null);
        historyLabel.setText(LocaleController.getString(2131743136, null));
        oddsLayout.addView(historyLabel, LayoutHelper.createLinearMargins(0.0f, 0.0f, 0.0f, 8.0f, -1, -2));

        // The grid holds two TableRows: the first gets faces 1 to 4 and the second gets faces 5 to
        // 7.
        ViewGroup presenter = new DiceRowGroup(context, renderHost1);
        oddsLayout.addView(presenter, LayoutHelper.createLinearMargins(0.0f, 0.0f, 0.0f, 0.0f, -1, -2));
        ViewGroup firstRow = new TableRow(context);
        presenter.addView(firstRow);
        ViewGroup secondRow = new TableRow(context);
        presenter.addView(secondRow);
        int[] diceIcons = {2131231132, 2131231133, 2131231134, 2131231135, 2131231136, 2131231137, 2131231137};
        DiceFaceFactory diceViewFactory = new DiceFaceFactory(context, diceIcons, renderHost1, presenter, (byte) 0);
        // The grid is filled only when exactly seven parameters arrive. Each one is in
        // thousandths, so a parameter of 1500 reaches the factory as 1.5f. Face n uses
        // params.get(n - 1).
        if (diceInfo.params.size() == 7) {
            firstRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(1), Float.valueOf(diceInfo.params.get(0).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            firstRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(2), Float.valueOf(diceInfo.params.get(1).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            firstRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(3), Float.valueOf(diceInfo.params.get(2).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            firstRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(4), Float.valueOf(diceInfo.params.get(3).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            secondRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(5), Float.valueOf(diceInfo.params.get(4).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            secondRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(6), Float.valueOf(diceInfo.params.get(5).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            // The last face has weight 2, so the second row's weights add to 1 + 1 + 2 = 4 and
            // match the four weight-1 cells in the first row.
            secondRow.addView((View) diceViewFactory.createDiceView(Integer.valueOf(7), Float.valueOf(diceInfo.params.get(6).intValue() / 1000.0f)), new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
        }

        TextView resultView = TextViewFactory.createTextView(context, 14.0f, Theme.textSecondary, false, null);
        resultView.setGravity(Gravity.CENTER);
        SpannableStringBuilder imageSpan = new SpannableStringBuilder("");
        IconSpan icon = new IconSpan(2131231137, 0);
        // The icon is drawn without tint and at 80% size in both directions.
        icon.useTint = false;
        icon.scaleX = 0.8f;
        icon.scaleY = 0.8f;
        imageSpan.setSpan(icon, 0, imageSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultView.setText(AndroidUtilities.replaceCharSequence(LocaleController.getString(2131743135, null), imageSpan, ""));
        oddsLayout.addView(resultView, LayoutHelper.createLinearMargins(0.0f, 4.0f, 0.0f, 16.0f, -1, -2));

        contentLayout.addView(oddsLayout, LayoutHelper.createLinearMargins(8.0f, 0.0f, 8.0f, 0.0f, -1, -2));

        stakeLayout = new LinearLayout(context);
        stakeLayout.setOrientation(LinearLayout.VERTICAL);
        stakeLayout.setPadding(AndroidUtilities.dp(42.0f), AndroidUtilities.dp(0.0f),
                AndroidUtilities.dp(42.0f), AndroidUtilities.dp(7.0f));
        stakeLayout.setClipToPadding(false);

        EditTextBoldCursor editTextBoldCursor = new EditTextBoldCursor(context);
        // This frame holds the input row and convertedView. It is also handed to
        // FocusChangeListener, StakeTextWatcher and SubmitClickListener.
        LabeledInputFrame create = new LabeledInputFrame(context, renderHost1);
        create.setForceForceUseCenter(true);
        create.setText(LocaleController.getString(2131743137, null));
        create.setLeftPadding(AndroidUtilities.dp(36.0f));
        ThemeUtils3.setTextColor(editTextBoldCursor, Theme.inputText, renderHost1);
        editTextBoldCursor.setCursorSize(AndroidUtilities.dp(20.0f));
        editTextBoldCursor.setCursorWidth(1.5f);
        editTextBoldCursor.setBackground(null);
        editTextBoldCursor.setTextSize(1, 18.0f);
        editTextBoldCursor.setMaxLines(1);
        int cursorPadding = AndroidUtilities.dp(16.0f);
        editTextBoldCursor.setPadding(AndroidUtilities.dp(6.0f), cursorPadding, cursorPadding, cursorPadding);
        editTextBoldCursor.setInputType(8194);
        editTextBoldCursor.setTypeface(Typeface.DEFAULT);
        editTextBoldCursor.setSelectAllOnFocus(true);
        ThemeUtils3.applyCursorColor(editTextBoldCursor, Theme.inputCursor, renderHost1);
        ThemeUtils3.applyLineColor(editTextBoldCursor, 36, Theme.inputLine, renderHost1);
        // Text alignment follows the locale direction: right in RTL locales, left otherwise.
        editTextBoldCursor.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        editTextBoldCursor.setOnFocusChangeListener(new FocusChangeListener(create, editTextBoldCursor, (byte) 1));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(2131231130);
        inputRow.addView(imageView, LayoutHelper.createLinearWeighted(-2, -2, 0.0f, Gravity.CENTER_VERTICAL | Gravity.LEFT, 14, 0, 0, 0));
        inputRow.addView(editTextBoldCursor, LayoutHelper.createLinearWeight(-1, -2, 1.0f, Gravity.FILL));
        create.attachEditor(editTextBoldCursor);
        create.addView(inputRow, LayoutHelper.createFrameWithGravity(-1, -2, Gravity.TOP));
        stakeLayout.addView(create, LayoutHelper.createLinear(-1, -2));

        // Converted value of the stake, shown inside the input field
        TextView convertedView = new TextView(context);
        convertedView.setTextSize(1, 16.0f);
        ThemeUtils3.setTextColor(convertedView, Theme.inputHint, null);
        create.addView(convertedView, LayoutHelper.createFrame(-2, -2.0f, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0.0f, 0.0f, 14.0f, 0.0f));

        long prevStake = diceInfo.prev_stake;
        // A missing or non-positive previous stake falls back to 1000000000, which the division by
        // 1E09 below turns into 1.0.
        if (prevStake <= 0) {
            prevStake = 1000000000;
        }
        editTextBoldCursor.setText(TextFormatter.formatAmount(prevStake));
        convertedView.setAlpha(1.0f);

        UserConfig.ensureLoaded();
        // Example: with the fallback stake and a rate of 2.5, the value is (long)(1.0 × 2.5 × 100)
        // = 250. The cast drops any fraction below one hundredth before the value is passed to
        // formatCurrency.
        convertedView.setText("" + UserConfig.formatCurrency("", 2, (long) (prevStake / 1E09 * MessagesController.getInstance(acccount).exchangeRates.ton.rate * 100.0), false));
        // One-element array used as a shared mutable holder, starting at 2. StakeTextWatcher and
        // SubmitClickListener both get this same array, so they read and write the same value.
        int[] stakeState = new int[]{2};
        // The label state is set from the prefilled text, because the watcher added next is not
        // called for text that is already there.
        create.updateLabel(false, !TextUtils.isEmpty(editTextBoldCursor.getText()));
        // Added after setText, so the prefilled amount does not trigger the watcher.
        editTextBoldCursor.addTextChangedListener(new StakeTextWatcher(acccount, editTextBoldCursor, create, stakeState, convertedView));

        // Preset stake buttons, three per row
        DispatchFunction spannableBuilderTextTransform = new DispatchFunction(context, renderHost1, editTextBoldCursor);
        long[] presets = MessagesController.getInstance(acccount).stakePresets;
        int row = 0;
        while (true) {
            int length = presets.length;
            Pattern pattern = Utilities.pattern;
            // The row count is the ceiling of presets / 3. For example, 7 presets give (7 + 2) / 3
            // = 3 rows, and an empty array gives no rows.
            if (row >= (length + 2) / 3) {
                break;
            }
            ViewGroup rowLayout = StringBuilderUtils.createHorizontalLayout(context, 0);
            // Each row takes up to three presets. With 7 presets the rows hold 3, 3 and 1.
            for (int column = 0; column < Math.min(3, presets.length - (row * 3)); column++) {
                View view = (View) spannableBuilderTextTransform.transform(Long.valueOf(presets[(row * 3) + column]));
                // Only the third column gets no 6dp end margin, so a full row ends flush with the
                // layout's edge.
                rowLayout.addView(view, LayoutHelper.createLinearWeighted(0, 26, 1.0f, 112, 0, 0, column == 2 ? 0 : 6, 0));
            }
            stakeLayout.addView(rowLayout, LayoutHelper.createLinearMargins(0.0f, 7.0f, 0.0f, 0.0f, -1, -2));
            row++;
        }

        ActionButton actionButton = new ActionButton(renderHost1, context, true);
        SpannableStringBuilder buttonText = new SpannableStringBuilder("");
        IconSpan iconSpan = new IconSpan(2131232197, 0);
        iconSpan.offsetY = AndroidUtilities.dp(1.0f);
        buttonText.setSpan(iconSpan, 0, buttonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionButton.setContent(buttonText.append("  ").append(LocaleController.getString(2131743138, null)), false, true);
        // SubmitClickListener gets the same editor, frame and stakeState array as the watcher,
        // together with the result callback.
        actionButton.setOnClickListener(new SubmitClickListener(this, editTextBoldCursor, acccount, create, stakeState, context, renderHost1, callback));
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(actionButton, LayoutHelper.createFrame(-1, 48, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 16, 0, 16, 10));
        // padding comes from the base class. The button frame is pinned to the bottom of
        // contentView, outside the scrolling content.
        contentView.addView(frameLayout, LayoutHelper.createFrameMargins(-2.0f, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, padding, 0, padding, 0));
        rootView.setPadding(padding, 0, padding, AndroidUtilities.dp(68.0f));
        // sheetAdapter must already have been set by createAdapter at this point, or this call
        // throws NullPointerException.
        sheetAdapter.setVisible(false);
    }

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView) {
        // The adapter is kept in sheetAdapter so the constructor can hide it after the layout is
        // built.
        sheetAdapter = new BaseSearchFragment(listView, getContext(), accountId, 0, false, new ItemListBuilder(this, (byte) 23), longClickHandler);
        return sheetAdapter;
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131743133, null);
    }

    @Override
    public final boolean canHandleTouch(float x, float y) {
        // A point inside the dice button's bounds, edges included, returns false and so skips the
        // base check. For example, a button at x = 100 with width 50 covers x from 100 to 150.
        View button = diceButton;
        float x1 = button.getX();
        if (x >= x1 && x <= x1 + button.getWidth()) {
            float y1 = button.getY();
            if (y >= y1 && y <= y1 + button.getHeight()) {
                return false;
            }
        }
        return super.canHandleTouch(x, y);
    }

    public final void updateDiceEnabled() {
        // The button is enabled only while the view is attached and the inherited busy and
        // dismissed flags are both false.
        boolean z = attached && !busy && !dismissed;
        if (enabled != z) {
            enabled = z;
            View view = diceButton;
            // On enable, the button animates to full scale and alpha over 180 ms. On disable, it
            // animates back to the starting 0.6 scale and zero alpha.
            if (view != null) {
                view.setEnabled(z);
                view.setClickable(z);
                ViewPropertyAnimator animator = view.animate();
                AnimationUtils.startWithAlpha(
                        animator.scaleX(z ? 1.0f : 0.6f).scaleY(z ? 1.0f : 0.6f),
                        !z ? 0.0f : 1.0f, 180L);
            }
        }
    }

    @Override
    public final void onAttached() {
        // Each lifecycle callback updates attached or the inherited state first, then recomputes
        // the button state.
        attached = true;
        updateDiceEnabled();
    }

    @Override
    public final void onSlideOffset(float offset) {
        // The dice state is recomputed after each slide step.
        super.onSlideOffset(offset);
        updateDiceEnabled();
    }

    @Override
    public final void onDetached() {
        attached = false;
        updateDiceEnabled();
    }
}
