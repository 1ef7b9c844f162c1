/*
 * Computes a card layout from CardData for a given pixel width and records the result as
 * positioned text layouts, images and rectangles to be drawn later. layoutCard works top to
 * bottom. It places a header with up to two right-aligned fields, an optional logo and a title,
 * then a body that is a banner, two columns or one row with an optional thumbnail. Up to two rows
 * of small field cells, an optional footer image and an optional code image box with caption
 * follow. addTextLayout and addImage append to lists that layoutCard clears first, so one renderer
 * holds one card's layout at a time, reused while the card object and width stay the same.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class CardRenderer {
    /**
     * Static scratch rectangle and paint for drawRoundRect; sharedPaint is passed on as is, so it
     * must be assigned before drawRoundRect is called.
     */
    public static final RectF reusableRect = new RectF();
    public static Paint sharedPaint;
    /**
     * Height in pixels computed by the last layoutCard call, returned again when cardData and
     * availableWidth match the next call.
     */
    public int pendingLayoutTextSize;
    public CardData cardData;
    /**
     * Flag 1 is ANTI_ALIAS_FLAG; imagePaint's 3 also adds FILTER_BITMAP_FLAG.
     */
    public final TextPaint labelPaint = new TextPaint(1);
    public final TextPaint headingPaint = new TextPaint(1);
    public final TextPaint bodyPaint = new TextPaint(1);
    public final TextPaint ribbonPaint = new TextPaint(1);
    public final TextPaint captionPaint = new TextPaint(1);
    public final Paint imagePaint = new Paint(3);
    public final Paint filterPaint = new Paint();
    public final Paint iconPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final Path clipPath = new Path();
    public final Matrix matrix = new Matrix();
    public final RectF contentRect = new RectF();
    public final RectF legacyRect = new RectF();
    public final Rect intRect = new Rect();
    /**
     * Output of layoutCard: text layouts and images with their positions, cleared and rebuilt on
     * every uncached call.
     */
    public final ArrayList textLayouts = new ArrayList();
    public final ArrayList iconPlacements = new ArrayList();
    /**
     * bounds is the box around the code image and caption, prevBounds the code image,
     * separatorRect the banner area. bounds and separatorRect are emptied at the start of each
     * layout but prevBounds is not, so prevBounds only means something while bounds is non-empty.
     */
    public final RectF bounds = new RectF();
    public final RectF prevBounds = new RectF();
    public final RectF separatorRect = new RectF();
    public BitmapShader currentShader;
    public int availableWidth;
    /**
     * Caption under the code image; it is kept only here, not in textLayouts.
     */
    public TextLayoutHolder oneDayLayout;
    /**
     * Set only by the two-column body: the card's horizontal center and the vertical middle of the
     * value line.
     */
    public boolean doubleColumn;
    public float secondaryRowX;
    public float secondaryRowY;

    public CardRenderer() {
        this.labelPaint.setTextSize(AndroidUtilities.dp(10.5f));
        this.labelPaint.setTypeface(AndroidUtilities.getBoldTypeface());
        this.headingPaint.setTextSize(AndroidUtilities.dp(15.0f));
        this.bodyPaint.setTextSize(AndroidUtilities.dp(22.0f));
        this.ribbonPaint.setTextSize(AndroidUtilities.dp(16.0f));
        this.ribbonPaint.setTypeface(AndroidUtilities.getBoldTypeface());
        this.captionPaint.setTextSize(AndroidUtilities.dp(12.0f));
        // Opaque black (0xFF000000).
        this.captionPaint.setColor(-16777216);
        this.filterPaint.setFilterBitmap(false);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(AndroidUtilities.dp(2.0f));
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Converts width and height to right and bottom in the one static rectangle, reused on every
     * call, and draws with the shared paint.
     */
    public static void drawRoundRect(Canvas canvas, float left, float top, float width, float height, float radius) {
        RectF rectF = reusableRect;
        rectF.set(left, top, width + left, height + top);
        canvas.drawRoundRect(rectF, radius, radius, sharedPaint);
    }

    public final void addImage(Bitmap bitmap, float x, float y, float w, float h) {
        IconPlacement icon = new IconPlacement();
        icon.bitmap = bitmap;
        icon.rect.set(x, y, w + x, h + y);
        this.iconPlacements.add(icon);
    }

    public final TextLayoutHolder addTextLayout(float x, float y, int width, Layout.Alignment alignment, TextPaint paint, CharSequence sequence, boolean singleLine) {
        // Null or empty text, or a non-positive width, yields null and adds nothing, so callers
        // can pass missing labels or values directly.
        if (TextUtils.isEmpty(sequence) || width <= 0) {
            return null;
        }
        // Newlines become spaces and the text is cut with an ellipsis to the width, so the layout
        // holds a single line.
        CharSequence trimmed = TextUtils.ellipsize(sequence.toString().replace('\n', ' '), paint, width, TextUtils.TruncateAt.END);
        // A single-line layout shrinks to its measured text, e.g. 80 px of text in a 200 px slot
        // gives an 80 px layout, so alignment applies to the text itself; Math.max keeps the width
        // at least 1.
        int layoutWidth = singleLine ? Math.min(width, (int) Math.ceil(paint.measureText(trimmed, 0, trimmed.length()))) : width;
        TextLayoutHolder layoutHolder = new TextLayoutHolder();
        layoutHolder.layout = new StaticLayout(trimmed, paint, Math.max(1, layoutWidth), alignment, 1.0f, 0.0f, false);
        layoutHolder.x = x;
        layoutHolder.y = y;
        this.textLayouts.add(layoutHolder);
        return layoutHolder;
    }

    /**
     * Lays out up to four label/value cells across one row and returns the y just below it. Fields
     * past the fourth are ignored, and an empty array returns top unchanged.
     */
    public final float layoutRows(FlagConfig[] rows, float top, int left, int availableWidth, float cellHeight, float rowHeight) {
        int rowCount = Math.min(rows.length, 4);
        if (rowCount == 0) {
            return top;
        }
        int spacing = AndroidUtilities.dp(10.0f);
        float[] cellWidths = new float[rowCount];
        float totalWidth = 0.0f;
        for (int index = 0; index < rowCount; index++) {
            FlagConfig row = rows[index];
            String label = (String) row.label;
            String value = (String) row.value;
            // Each cell starts as wide as the wider of its label and value.
            cellWidths[index] = (float) Math.ceil(Math.max(label != null ? this.labelPaint.measureText(label) : 0.0f, value != null ? this.headingPaint.measureText(value) : 0.0f));
            totalWidth += cellWidths[index];
        }
        int gapCount = rowCount - 1;
        float fillWidth = availableWidth - (spacing * gapCount);
        float gapWidth = spacing;
        // If the cells don't fit, each shrinks by the same factor and gaps stay at 10dp, e.g. fill
        // 280 and total 350 give scale 0.8. Otherwise the spare width goes into the gaps. At
        // density 1 with available 300 and cells 50, 60 and 70, fill is 280 and each gap becomes
        // 10 + 100 / 2 = 60. The cells then start at 0, 110 and 230 and the last ends at 300.
        if (totalWidth > fillWidth) {
            float scale = fillWidth / totalWidth;
            for (int index = 0; index < rowCount; index++) {
                cellWidths[index] = (float) Math.floor(cellWidths[index] * scale);
            }
        } else if (rowCount > 1) {
            gapWidth += (fillWidth - totalWidth) / gapCount;
        }
        float currentX = left;
        for (int index = 0; index < rowCount; index++) {
            FlagConfig row = rows[index];
            int width = (int) cellWidths[index];
            // A lone cell takes the whole row so its alignment is measured against the full width.
            if (rowCount == 1) {
                width = availableWidth;
            }
            // Codes 1, 3 and 2 pick normal, opposite and center. Any other value falls back by
            // position: the last cell is opposite, middle cells are centered and the first cell is
            // normal.
            byte gravity = row.alignment;
            Layout.Alignment alignment;
            if (gravity == 1) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (gravity == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if (gravity == 2) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (rowCount > 1 && index == gapCount) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if (rowCount > 2 && index > 0) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            } else {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            }
            addTextLayout(currentX, top, width, alignment, this.labelPaint, (String) row.label, false);
            addTextLayout(currentX, top + cellHeight, width, alignment, this.headingPaint, (String) row.value, false);
            // Advances by the computed cell width plus gap, not by the layout width used above.
            currentX += cellWidths[index] + gapWidth;
        }
        // Row height is the label line plus the value line plus a 12dp gap.
        return top + cellHeight + rowHeight + AndroidUtilities.dp(12.0f);
    }

    /**
     * Lays out the card for the given width and returns its height; the result is cached per card and width.
     */
    public final int layoutCard(CardData data, int width) {
        // A cache hit needs the same CardData instance, not an equal one; changes made inside the
        // same object are not picked up.
        if (this.cardData == data && this.availableWidth == width) {
            return this.pendingLayoutTextSize;
        }
        this.cardData = data;
        this.availableWidth = width;
        // Shader over the header avatar bitmap with clamped edges, or null when there is none.
        this.currentShader = data.headerAvatarBitmap != null ? new BitmapShader(data.headerAvatarBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null;
        this.textLayouts.clear();
        this.iconPlacements.clear();
        this.oneDayLayout = null;
        this.doubleColumn = false;
        this.separatorRect.setEmpty();
        this.bounds.setEmpty();
        // pad serves as both side and top margin: startX is also used as the first y.
        int pad = AndroidUtilities.dp(12.0f);
        int available = this.availableWidth - (pad << 1);
        float startX = pad;
        float rightX = this.availableWidth - pad;
        Paint.FontMetrics labelMetrics = this.labelPaint.getFontMetrics();
        float labelDefaultH = labelMetrics.descent - labelMetrics.ascent;
        Paint.FontMetrics bodyMetrics = this.headingPaint.getFontMetrics();
        float bodyDefaultH = bodyMetrics.descent - bodyMetrics.ascent;
        FlagConfig[] headerRows = data.headerFields;
        float avatarSlotWidth = AndroidUtilities.dp(28.0f);
        float avatarW = 0.0f;
        float avatarH = 0.0f;
        if (data.logoBitmap != null) {
            // The logo is 28dp tall at its aspect ratio unless that makes it wider than half the
            // content width; then its width is capped at half and its height follows. E.g. a 4:1
            // logo is 112dp wide, under half of 300dp.
            float ratio = (float) data.logoBitmap.getWidth() / data.logoBitmap.getHeight();
            avatarW = avatarSlotWidth * ratio;
            float halfSlot = available * 0.5f;
            if (avatarW > halfSlot) {
                avatarW = halfSlot;
                avatarH = halfSlot / ratio;
            } else {
                avatarH = avatarSlotWidth;
            }
        }
        // Title width plus an 8dp gap after a logo; used only to size the header field slots.
        float ribbonW = data.title != null ? this.ribbonPaint.measureText(data.title) + (avatarW > 0.0f ? AndroidUtilities.dp(8.0f) : 0) : 0.0f;
        float reservedW = ribbonW + avatarW;
        int slot = Math.min(2, headerRows.length);
        // Per-field width limit: what remains after reserving up to half the width for logo and
        // title plus 12dp per slot, split evenly, but never under a quarter. E.g. available 300,
        // reserved 100, two slots at density 1: (300 − 100 − 24) / 2 = 88, above 75.
        float dateSlotWidth = slot == 0 ? 0.0f : Math.max(available / 4.0f, (available - Math.min(reservedW, available * 0.5f) - AndroidUtilities.dp(12.0f) * slot) / slot);
        float dateBlockH = 0.0f;
        // Walks the last two header fields from the end, placing each right-aligned at rightX and
        // moving rightX left by its width plus 12dp, so the last field sits at the right edge.
        for (int k = headerRows.length - 1; k >= 0 && k >= headerRows.length - 2; k--) {
            FlagConfig field = headerRows[k];
            String label = (String) field.label;
            String value = (String) field.value;
            float slotW = Math.min((int) dateSlotWidth, (float) Math.ceil(Math.max(label != null ? this.labelPaint.measureText(label) : 0.0f, value != null ? this.headingPaint.measureText(value) : 0.0f)));
            float rowX = rightX - slotW;
            addTextLayout(rowX, startX, (int) slotW, Layout.Alignment.ALIGN_OPPOSITE, this.labelPaint, (String) field.label, false);
            addTextLayout(rowX, startX + labelDefaultH, (int) slotW, Layout.Alignment.ALIGN_OPPOSITE, this.headingPaint, (String) field.value, false);
            dateBlockH = Math.max(dateBlockH, labelDefaultH + bodyDefaultH);
            rightX = rowX - AndroidUtilities.dp(12.0f);
        }
        float ribbonX;
        if (data.logoBitmap != null) {
            float avatarRatio = avatarW / avatarH;
            // The logo may use the space left of the header fields, at least 40dp; a wider logo
            // shrinks in height, keeping its ratio.
            float logoW = Math.max(AndroidUtilities.dp(40.0f), rightX - startX);
            if (avatarW > logoW) {
                avatarH = logoW / avatarRatio;
            } else {
                logoW = avatarW;
            }
            // Centers the logo vertically in the header band, which is at least 28dp tall, below
            // the top margin.
            float logoY = (Math.max(dateBlockH, avatarSlotWidth) - avatarH) / 2.0f + startX;
            addImage(data.logoBitmap, startX, logoY, logoW, avatarH);
            ribbonX = logoW + AndroidUtilities.dp(8.0f) + startX;
            dateBlockH = Math.max(dateBlockH, avatarH);
        } else {
            ribbonX = startX;
        }
        if (data.title != null) {
            Paint.FontMetrics ribbonMetrics = this.ribbonPaint.getFontMetrics();
            float ribbonDefaultH = ribbonMetrics.descent - ribbonMetrics.ascent;
            // The header band grows to the title line's height if that is taller than the fields
            // and logo.
            float remainingHeight = Math.max(dateBlockH, ribbonDefaultH);
            float ribbonBaseline = GeneralUtils.mapFloat(remainingHeight, ribbonDefaultH, 2.0f, startX);
            addTextLayout(ribbonX, ribbonBaseline, (int) (rightX - ribbonX), Layout.Alignment.ALIGN_NORMAL, this.ribbonPaint, data.title, true);
            dateBlockH = remainingHeight;
        }
        // The body starts 12dp below the header band.
        float contentH = dateBlockH + AndroidUtilities.dp(12.0f) + startX;
        FlagConfig[] bodyRows = data.primaryFields;
        // A banner needs a banner bitmap and layout type 2, 3 or 4; two columns need type 1, no
        // banner and at least two primary fields.
        boolean hasBanner = data.bannerBitmap != null && (data.layoutType == 2 || data.layoutType == 3 || data.layoutType == 4);
        boolean twoColumns = !hasBanner && data.layoutType == 1 && bodyRows.length >= 2;
        float bodyContentW = twoColumns ? (available - AndroidUtilities.dp(48.0f)) / 2.0f : available;
        // A side thumbnail (64dp plus a 10dp gap) reduces the width the value text must fit in.
        float maxW = !hasBanner && !twoColumns && data.thumbnailBitmap != null ? bodyContentW - AndroidUtilities.dp(74.0f) : bodyContentW;
        int rowLimit = twoColumns ? 2 : 1;
        float maxTextSize = AndroidUtilities.dp(22.0f);
        float minTextSize = AndroidUtilities.dp(15.0f);
        // Reset before measuring, since an earlier layout may have shrunk it.
        this.bodyPaint.setTextSize(maxTextSize);
        int rowIndex = 0;
        // Shrinks the value font from 22dp so each of the first one or two values fits maxW, never
        // below 15dp; text still too wide is ellipsized later. E.g. maxW 200 and a value measuring
        // 275 at 22: floor(22 × 200 / 275) = 16.
        while (rowIndex < Math.min(rowLimit, bodyRows.length)) {
            String value = (String) bodyRows[rowIndex].value;
            if (value != null) {
                float requiredW = this.bodyPaint.measureText(value);
                if (requiredW > maxW) {
                    maxTextSize = Math.min(maxTextSize, Math.max(minTextSize, (float) Math.floor((this.bodyPaint.getTextSize() * maxW) / requiredW)));
                }
            }
            rowIndex++;
        }
        this.bodyPaint.setTextSize(maxTextSize);
        // Line heights of the label paint and of the value paint at the chosen size.
        Paint.FontMetrics bodyFloatingMetrics = this.labelPaint.getFontMetrics();
        float bodyFloatingH = bodyFloatingMetrics.descent - bodyFloatingMetrics.ascent;
        Paint.FontMetrics valueFloatingMetrics = this.bodyPaint.getFontMetrics();
        float valueFloatingH = valueFloatingMetrics.descent - valueFloatingMetrics.ascent;
        if (hasBanner) {
            float ratio2 = (float) data.bannerBitmap.getHeight() / data.bannerBitmap.getWidth();
            // The banner spans the full card width, with height from its aspect ratio capped at
            // 150dp.
            float bannerH = Math.min(this.availableWidth * ratio2, AndroidUtilities.dp(150.0f));
            this.separatorRect.set(0.0f, contentH, this.availableWidth, contentH + bannerH);
            // The first primary field is overlaid near the banner's bottom, 10dp above its lower
            // edge but at least 8dp below its top.
            float bodyRowY = Math.max(AndroidUtilities.dp(8.0f), bannerH - bodyFloatingH - valueFloatingH - AndroidUtilities.dp(10.0f)) + contentH;
            if (bodyRows.length > 0) {
                FlagConfig banner = bodyRows[0];
                addTextLayout(startX, bodyRowY, available, Layout.Alignment.ALIGN_NORMAL, this.labelPaint, (String) banner.label, false);
                addTextLayout(startX, bodyRowY + bodyFloatingH, available, Layout.Alignment.ALIGN_NORMAL, this.bodyPaint, (String) banner.value, false);
            }
            contentH += bannerH + AndroidUtilities.dp(10.0f);
        } else if (twoColumns) {
            int halfW = LayoutMath.splitWidth(48.0f, available, 2);
            FlagConfig top = bodyRows[0];
            FlagConfig bottom = bodyRows[1];
            addTextLayout(startX, contentH, halfW, Layout.Alignment.ALIGN_NORMAL, this.labelPaint, (String) top.label, false);
            float valueY = contentH + bodyFloatingH;
            addTextLayout(startX, valueY, halfW, Layout.Alignment.ALIGN_NORMAL, this.bodyPaint, (String) top.value, false);
            // The second field sits at the right margin, right-aligned.
            addTextLayout(this.availableWidth - pad - halfW, contentH, halfW, Layout.Alignment.ALIGN_OPPOSITE, this.labelPaint, (String) bottom.label, false);
            addTextLayout(this.availableWidth - pad - halfW, valueY, halfW, Layout.Alignment.ALIGN_OPPOSITE, this.bodyPaint, (String) bottom.value, false);
            this.doubleColumn = true;
            this.secondaryRowX = this.availableWidth / 2.0f;
            this.secondaryRowY = valueFloatingH / 2.0f + valueY;
            contentH += bodyFloatingH + valueFloatingH + AndroidUtilities.dp(12.0f);
        } else if (bodyRows.length > 0) {
            float textAvailable = available;
            float rowH = bodyFloatingH + valueFloatingH;
            if (data.thumbnailBitmap != null) {
                // The thumbnail fits a 64dp square: ratio 2 gives 64 × 32 and ratio 0.5 gives 32 ×
                // 64. It sits at the right margin, and the row is at least its height.
                float ratio3 = (float) data.thumbnailBitmap.getWidth() / data.thumbnailBitmap.getHeight();
                float imageMaxH = AndroidUtilities.dp(64.0f);
                float imageW = Math.min(AndroidUtilities.dp(64.0f), imageMaxH * ratio3);
                float imageH = imageW / ratio3;
                addImage(data.thumbnailBitmap, (this.availableWidth - pad) - imageW, contentH, imageW, imageH);
                textAvailable -= imageW + AndroidUtilities.dp(10.0f);
                rowH = Math.max(rowH, imageH);
            }
            FlagConfig hero = bodyRows[0];
            addTextLayout(startX, contentH, (int) textAvailable, Layout.Alignment.ALIGN_NORMAL, this.labelPaint, (String) hero.label, false);
            addTextLayout(startX, contentH + bodyFloatingH, (int) textAvailable, Layout.Alignment.ALIGN_NORMAL, this.bodyPaint, (String) hero.value, false);
            contentH = rowH + AndroidUtilities.dp(12.0f) + contentH;
        }
        // Secondary and then auxiliary fields each add one row of cells, each starting where the
        // previous block ended.
        float contentH2 = layoutRows(data.secondaryFields, contentH, pad, available, labelDefaultH, bodyDefaultH);
        float contentH3 = layoutRows(data.auxiliaryFields, contentH2, pad, available, labelDefaultH, bodyDefaultH);
        Bitmap footer = data.footerBitmap;
        if (footer != null) {
            float ratio4 = (float) footer.getHeight() / data.footerBitmap.getWidth();
            // Footer image is at most 24dp tall, with width from its aspect ratio, centered
            // horizontally.
            float footerH = Math.min(Math.min(available, AndroidUtilities.dp(286.0f)) * ratio4, AndroidUtilities.dp(24.0f));
            float footerW = footerH / ratio4;
            addImage(data.footerBitmap, (this.availableWidth - footerW) / 2.0f, contentH3, footerW, footerH);
            contentH3 = footerH + AndroidUtilities.dp(10.0f) + contentH3;
        }
        float totalH;
        if (data.codeBitmap != null) {
            int imagePad = AndroidUtilities.dp(8.0f);
            int codeW = data.codeBitmap.getWidth();
            int codeH = data.codeBitmap.getHeight();
            int codeType = data.codeType;
            float targetW;
            float targetH;
            // Target size by code type. Types 1 and 3 get a square of up to 150dp or 60% of the
            // width. Type 2 gets up to 260dp wide, with height from the bitmap's ratio capped at
            // 90dp. Any other type gets up to 260dp wide and 56dp tall, always leaving 2 × 8dp
            // padding.
            if (codeType != 1 && codeType != 3) {
                if (codeType == 2) {
                    targetW = Math.min(available - (imagePad << 1), AndroidUtilities.dp(260.0f));
                    targetH = Math.min(AndroidUtilities.dp(90.0f), codeH * targetW / codeW);
                } else {
                    targetW = Math.min(available - (imagePad << 1), AndroidUtilities.dp(260.0f));
                    targetH = AndroidUtilities.dp(56.0f);
                }
            } else {
                targetW = Math.min(AndroidUtilities.dp(150.0f), available * 0.6f);
                targetH = targetW;
            }
            // The scale is a whole number, at least 1. Types other than 2 and 4 become a square of
            // the scaled width: a 33 px bitmap with target 150 gives scale 4 and 132 × 132. For 2
            // and 4 only the width changes, and only if it fits.
            float attachmentScale = Math.max(1.0f, (float) Math.floor(targetW / codeW));
            if (data.codeType != 4 && data.codeType != 2) {
                targetH = codeW * attachmentScale;
                targetW = targetH;
            } else {
                float attachmentW = codeW * attachmentScale;
                if (attachmentW <= available - (imagePad << 1)) {
                    targetW = attachmentW;
                }
            }
            // The box adds 8dp padding on each side; a caption adds its line height plus 2dp and
            // may widen the box up to the content width.
            float attachmentPadding = imagePad << 1;
            float boxW = targetW + attachmentPadding;
            float boxH = targetH + attachmentPadding;
            float captionH = 0.0f;
            if (!TextUtils.isEmpty(data.codeCaption)) {
                Paint.FontMetrics captionMetrics = this.captionPaint.getFontMetrics();
                float captionDefaultH = captionMetrics.descent - captionMetrics.ascent;
                captionH = AndroidUtilities.dp(2.0f) + captionDefaultH;
                boxW = Math.max(boxW, Math.min(available, this.captionPaint.measureText(data.codeCaption) + attachmentPadding));
            }
            float boxShellH = boxH + captionH;
            float boxX = (this.availableWidth - boxW) / 2.0f;
            // bounds is the padded box centered horizontally; prevBounds is the code image
            // centered inside it, 8dp below the box top.
            this.bounds.set(boxX, contentH3, boxX + boxW, contentH3 + boxShellH);
            float itemTop = contentH3 + imagePad;
            this.prevBounds.set((this.availableWidth - targetW) / 2.0f, itemTop, (this.availableWidth + targetW) / 2.0f, targetH + itemTop);
            if (captionH > 0.0f) {
                // The caption goes 2dp under the image and is removed from textLayouts, so it
                // exists only as oneDayLayout.
                this.oneDayLayout = addTextLayout(imagePad + boxX, this.prevBounds.bottom + AndroidUtilities.dp(2.0f), (int) (boxW - attachmentPadding), Layout.Alignment.ALIGN_CENTER, this.captionPaint, data.codeCaption, false);
                this.textLayouts.remove(this.oneDayLayout);
            }
            // The total ends with the box and a bottom margin equal to pad.
            totalH = boxShellH + startX + contentH3;
        } else {
            // pad equals 12dp, so nothing is added; the 10 or 12dp gap left after the last block
            // serves as the bottom margin.
            totalH = contentH3 + (pad - AndroidUtilities.dp(12.0f));
        }
        // Rounded up and stored, so cache hits return the same int.
        this.pendingLayoutTextSize = (int) Math.ceil(totalH);
        return this.pendingLayoutTextSize;
    }
}
