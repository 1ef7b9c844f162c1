/*
 * Fixed-height header view for a folder-link sheet. It stacks a preview chip at the top, a
 * centered title and a two-line subtitle. The constructor builds the chip's paints, its count
 * spinner, its header, name and footer text layouts, and its edge-fade shaders, then adds the
 * title and subtitle views. folderName (the display title with emoji and entity highlights at 0.8
 * scale) is not shown directly; updateSubtitle formats it into the subtitle. updateSubtitle reads
 * the host's loading flag and chat list, so it must run again after either changes. updateColors
 * recolors the title's emoji from the host's accent color.
 */
package unnamed;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class FolderLinkView extends FrameLayout implements ColorKeyProvider {
    public final FolderLinkSheet host;

    public final boolean showCount;
    public final FolderLinkPreview chip;
    public final CharSequence folderName;

    public final EmojiTextView titleView;

    public final EmojiTextView subtitleView;

    public FolderLinkView(FolderLinkSheet folderLinkSheet, Context context, boolean showCount, CharSequence displayTitle,
                          ArrayList entities, boolean enableEmoji) {
        super(context);
        this.host = folderLinkSheet;
        this.showCount = showCount;

        // Two localized strings that become the chip's header and footer labels.
        String string = LocaleController.getString(2131749894, null);
        String string2 = LocaleController.getString(2131749893, null);
        // A null title becomes an empty string, so prepare and the name layout always get non-null
        // text.
        CharSequence spannableStringBuilder = displayTitle == null ? "" : new SpannableStringBuilder(displayTitle);

        FolderLinkPreview chip = new FolderLinkPreview(context);
        this.chip = chip;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and it is used for each paint created here.
        chip.labelPaint = new TextPaint(1);
        chip.titlePaint = new TextPaint(1);
        chip.strokePaint = new Paint(1);
        chip.clipPath = new Path();
        chip.radii = new float[8];
        chip.leftFadePaint = new Paint(1);
        chip.rightFadePaint = new Paint(1);
        chip.leftMatrix = new Matrix();
        chip.rightMatrix = new Matrix();
        TextPaint textPaint = chip.labelPaint;
        textPaint.setColor(Theme.multAlpha(0.8f, Theme.getColor(null, Theme.colorLabel, false)));
        StringFormat.applyTextSize(textPaint, AndroidUtilities.dp(15.33f));
        TextPaint textPaint2 = chip.titlePaint;
        textPaint2.setColor(Theme.getColor(null, Theme.colorTitle, false));
        StringFormat.applyTextSize(textPaint2, AndroidUtilities.dp(17.0f));
        chip.strokePaint.setColor(Theme.getColor(null, Theme.colorStroke, false));
        BaseDrawable loadingDrawable = new BaseDrawable(false, true, true);
        chip.spinner = loadingDrawable;
        // The spinner animates to 0.3 over 250 ms with the shared default interpolator.
        loadingDrawable.animateTo(0.3f, 250L, Interpolators2.defaultInterpolator);
        // Setting the chip as callback makes the drawable's invalidations redraw the chip.
        loadingDrawable.setCallback(chip);
        loadingDrawable.setStrokeWidth(AndroidUtilities.dp(11.66f));
        loadingDrawable.setColor(Theme.getColor(null, Theme.colorBadge, false));
        loadingDrawable.setTypeface(AndroidUtilities.getTypeface());
        loadingDrawable.mode = 1;
        // The header and footer share this color: the label color with its alpha scaled by 0.8,
        // the same value given to the label paint above.
        int withAlpha = Theme.multAlpha(0.8f, Theme.getColor(null, Theme.colorLabel, false));
        int color = Theme.getColor(null, Theme.colorTitle, false);
        TextLabel textLabel = new TextLabel(FolderLinkPreview.prepare(string), 15.33f, AndroidUtilities.getTypeface());
        textLabel.attach(chip);
        textLabel.paint.setColor(withAlpha);
        chip.headerLayout = textLabel;
        CharSequence preparedName = FolderLinkPreview.prepare(spannableStringBuilder);
        TextLabel textLabel2 = new TextLabel(preparedName, 15.33f, AndroidUtilities.getTypeface());
        textLabel2.attach(chip);
        textLabel2.paint.setColor(color);
        chip.nameLayout = textLabel2;
        // The name layout is rebuilt in two passes. Emoji are replaced at the label paint's font
        // metrics, then highlights are added for the given entities.
        textLabel2.setContent(MessageObject.addHighlights(Emoji.replaceEmoji(preparedName, textLabel2.paint.getFontMetricsInt(), false, null, 0), entities, textLabel2.paint.getFontMetricsInt(), false));
        textLabel2.setMaxLines(enableEmoji ? 26 : 0);
        TextLabel textLabel3 = new TextLabel(FolderLinkPreview.prepare(string2), 15.33f, AndroidUtilities.getTypeface());
        textLabel3.attach(chip);
        textLabel3.paint.setColor(withAlpha);
        chip.footerLayout = textLabel3;
        float[] fArr = chip.radii;
        float dp = AndroidUtilities.dp(3.0f);
        fArr[3] = dp;
        fArr[2] = dp;
        fArr[1] = dp;
        fArr[0] = dp;
        float[] fArr2 = chip.radii;
        float dp2 = AndroidUtilities.dp(1.0f);
        fArr2[7] = dp2;
        fArr2[6] = dp2;
        fArr2[5] = dp2;
        fArr2[4] = dp2;
        // Gradient from opaque white (-1) to transparent white (16777215, 0x00FFFFFF) over 80 dp.
        // With DST_OUT, drawing it erases the destination wherever the gradient is opaque, so
        // content fades out toward the left edge.
        chip.leftFadePaint.setShader(chip.leftFadeShader = new LinearGradient(0.0f, 0.0f, AndroidUtilities.dp(80.0f), 0.0f, new int[]{-1, 16777215}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        chip.leftFadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Same 80 dp gradient with the colors reversed, so the erasing grows toward the far end
        // for the right-side fade.
        chip.rightFadePaint.setShader(chip.rightFadeShader = new LinearGradient(0.0f, 0.0f, AndroidUtilities.dp(80.0f), 0.0f, new int[]{16777215, -1}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        chip.rightFadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        FolderLinkPreview folderLinkPreview = this.chip;
        // Chip spans the full width, 44 dp tall, 17.33 dp from the top. Title and subtitle sit at
        // 78.3 and 113 dp inside the fixed 172 dp height set in onMeasure.
        addView(folderLinkPreview, LayoutHelper.create(-1, 44.0f, 55, 0.0f, 17.33f, 0.0f, 0.0f));

        EmojiTextView emojiTextView = new EmojiTextView(context);
        this.titleView = emojiTextView;
        ThemeUtils3.applyStyle(emojiTextView, Theme.colorText, null);
        emojiTextView.setTextSize(1, 20.0f);
        emojiTextView.setTypeface(AndroidUtilities.getTypeface());
        emojiTextView.setGravity(17);
        emojiTextView.setLineSpacing(AndroidUtilities.dp(-1.0f), 1.0f);
        // Second builder from the same title, again with null replaced by an empty string, used
        // for the scaled subtitle copy.
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(displayTitle == null ? "" : displayTitle);
        Paint paint = emojiTextView.getPaint();
        // folderName uses 0.8-scaled emoji and highlights, measured with the title paint. It is
        // only formatted into subtitle strings, because the title text comes from the host's
        // getTitleText.
        this.folderName = MessageObject.addHighlightsScaled(EmojiStore.createSpannableScaled(spannableStringBuilder2, paint.getFontMetricsInt(), false, null, 0, 0.8f, 0), entities, emojiTextView.getPaint().getFontMetricsInt(), false, 0.8f, 0);
        emojiTextView.setText(folderLinkSheet.getTitleText());
        emojiTextView.setCacheType(enableEmoji ? 26 : 0);
        emojiTextView.setEmojiColor(Theme.getColor(Theme.colorEmoji, folderLinkSheet.accentColor));
        addView(emojiTextView, LayoutHelper.create(-1, -2.0f, 48, 32.0f, 78.3f, 32.0f, 0.0f));

        EmojiTextView emojiTextView2 = new EmojiTextView(context);
        this.subtitleView = emojiTextView2;
        ThemeUtils3.applyStyle(emojiTextView2, Theme.colorText, null);
        emojiTextView2.setTextSize(1, 14.0f);
        // Exactly two lines tall, so the subtitle keeps the same height whichever string
        // updateSubtitle sets.
        emojiTextView2.setLines(2);
        emojiTextView2.setGravity(17);
        emojiTextView2.setLineSpacing(0.0f, 1.15f);
        addView(emojiTextView2, LayoutHelper.create(-1, -2.0f, 48, 32.0f, 113.0f, 32.0f, 0.0f));
        // Must come last, because it reads the chip's spinner, subtitleView and folderName, all
        // assigned above.
        updateSubtitle();
    }

    /**
     * Contributes no color keys.
     */
    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // 1073741824 is MeasureSpec.EXACTLY. Width takes the parent's size whatever its mode, and
        // height is always 172 dp.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(172.0f), 1073741824));
    }

    @Override
    public final void updateColors() {
        // Any exception during the recolor is logged, not thrown, and a missing title view makes
        // this a no-op.
        try {
            EmojiTextView emojiTextView = this.titleView;
            if (emojiTextView == null) {
                return;
            }
            emojiTextView.setEmojiColor(Theme.getColor(Theme.colorEmoji, this.host.accentColor));
        } catch (Exception e) {
            Logger2.log(e);
        }
    }

    /**
     * Picks the subtitle from the host state in a fixed order. Loading wins first and leaves the
     * spinner label untouched. Next, showCount also updates the spinner. Without showCount, only
     * the text changes. Example: with showCount set and 3 chats, the spinner shows formatCount(3,
     * "+") and the subtitle uses the plural string for 3; with a null or empty list, the spinner
     * label is cleared and the empty-case string is shown.
     */
    public final void updateSubtitle() {
        ArrayList arrayList = this.host.chats;
        if (this.host.loading) {
            this.subtitleView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(2131749880, null, null, this.folderName)));
        } else if (this.showCount) {
            // A null chat list counts as zero.
            int size = arrayList != null ? arrayList.size() : 0;
            FolderLinkPreview chip = this.chip;
            chip.spinner.setLabel(size > 0 ? StringFormat.formatCount(size, "+") : "", false, true);
            chip.invalidate();
            if (arrayList == null || arrayList.isEmpty()) {
                this.subtitleView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(2131749884, null, null, this.folderName)));
            } else {
                this.subtitleView.setText(AndroidUtilities.replaceTags(LocaleController.getPluralString("FolderLinkSubtitleChats", arrayList != null ? arrayList.size() : 0, this.folderName)));
            }
        } else {
            // Without showCount, a non-empty list gets a fixed formatted string instead of the
            // plural form, and the spinner is never set.
            if (arrayList == null || arrayList.isEmpty()) {
                this.subtitleView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(2131749884, null, null, this.folderName)));
            } else {
                this.subtitleView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(2131749885, null, null, this.folderName)));
            }
        }
    }
}
