/*
 * Shows the text of whichever timed segment contains the current playback position and exports all
 * segments as positioned overlay items. syncSelection asks the position provider for a time, picks
 * the first segment covering it, and replaces the text only when the segment or text changed.
 * While no segment covers the time, a pending provider's loader is asked for the next segment and
 * a loading hint is shown. Editing pauses this syncing; onEditEnd resyncs. setSegments and
 * addSegment fill the list, which getAdjacentSegment walks by index, optionally bounded by a range
 * provider's range.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class SegmentEditor extends BaseTextItem {

    /**
     * Owned list; setSegments copies into it and addSegment appends. Its order decides neighbours
     * and which overlapping segment syncSelection picks first.
     */
    public final ArrayList<TextRange> segments;
    /**
     * Segment whose text is shown; null when the position falls in no segment.
     */
    public TextRange selectedSegment;
    public PositionProvider positionProvider;
    public PendingProvider pendingProvider;
    public RangeProvider rangeProvider;
    public Acceptor editingCallback;
    public Acceptor seekCallback;
    public final DispatchRunnable12 updateRunnable;
    /**
     * While true, syncSelection returns at once, so typed text is not overwritten by segment text.
     */
    public boolean editing;
    // set while the text is replaced from the current segment rather than typed
    public boolean updatingText;
    public boolean loading;
    /**
     * Kept here because getLineWidth and collectLabels read it; zero or less means collectLabels
     * measures without a width limit.
     */
    public int maxWidth;
    /**
     * Any negative value, including the initial -1, means the inherited selection width is used;
     * zero is a valid override.
     */
    public float selectionWidthOverride;

    public SegmentEditor(final Context context, final PointF positionPoint, final int itemType, final ScaledPoint fontRange) {
        super(context, positionPoint, itemType, "", fontRange, 3);
        segments = new ArrayList<>();
        updateRunnable = new DispatchRunnable12(this, (byte) 17);
        selectionWidthOverride = -1.0F;
        getEditText().setMaxLines(3);
        getEditText().setTallFrame(true);
        getEditText().addTextChangedListener(new TextWatcherDispatcher(this, (byte) 4));
    }

    /**
     * Type 3 gets a shadow with radius 9% of the text size (at least 1px) and a downward offset of
     * 2.5%; Integer.MIN_VALUE as a color is half-transparent black. For 40px text: radius 3.6, dy
     * 1.0. Every other type clears the shadow.
     */
    public static void applyTextShadow(final ShadowTextView2 text, final int type) {
        if (type == 3) {
            final float size = text.getTextSize();
            text.setShadowLayer(Math.max(1f, size * 0.09f), 0, size * 0.025f, Integer.MIN_VALUE);
        } else {
            text.setShadowLayer(0, 0, 0, 0);
        }
    }

    public float getLineWidth() {
        // Can go negative when maxWidth is unset: maxWidth 0 with 10px padding each side gives
        // -20.
        return maxWidth - getEditText().getPaddingLeft() - getEditText().getPaddingRight();
    }

    public ArrayList<TextRange> getSegments() {
        return segments;
    }

    @Override
    public float getSelectionWidth() {
        if (selectionWidthOverride >= 0) {
            return selectionWidthOverride;
        }
        return super.getSelectionWidth();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first leaves at most one pending post if the view is attached again.
        removeCallbacks(updateRunnable);
        postOnAnimation(updateRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removed before the superclass detaches so the runnable cannot run on a detached view.
        removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onEditStart() {
        // Only the first start clears spoken words and reports true; the superclass is called on
        // every start.
        if (!editing) {
            editing = true;
            getEditText().setSpokenWords(null);
            if (editingCallback != null) {
                editingCallback.accept(true);
            }
        }
        super.onEditStart();
    }

    @Override
    public final void onEditEnd() {
        super.onEditEnd();
        // After editing, syncSelection restores the text of the segment at the current position.
        if (editing) {
            editing = false;
            if (editingCallback != null) {
                editingCallback.accept(false);
            }
            syncSelection();
        }
    }

    @Override
    public final void onStyleChanged() {
        super.onStyleChanged();
        if (getEditText() != null) {
            applyTextShadow(getEditText(), getType());
        }
    }

    @Override
    public void setBaseFontSize(final int fontSize) {
        super.setBaseFontSize(fontSize);
        applyTextShadow(getEditText(), getType());
    }

    public void setLoading(final boolean loading) {
        // Only a real change updates the hint.
        if ((this.loading) == loading) {
            return;
        }
        this.loading = loading;
        updateHint();
    }

    @Override
    public void setMaxWidth(final int maxWidth) {
        this.maxWidth = maxWidth;
        super.setMaxWidth(maxWidth);
    }

    public void setOnEditing(final Acceptor editingCallback) {
        this.editingCallback = editingCallback;
    }

    public void setOnSeek(final Acceptor seekCallback) {
        this.seekCallback = seekCallback;
    }

    public void setPendingProvider(final PendingProvider pendingProvider) {
        this.pendingProvider = pendingProvider;
    }

    public void setPositionProvider(final PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    public void setRangeProvider(final RangeProvider rangeProvider) {
        this.rangeProvider = rangeProvider;
    }

    public void setSegments(final ArrayList<TextRange> source) {
        final ArrayList<TextRange> out = segments;
        // When the caller passes the owned list itself, clearing it would empty the source before
        // addAll, so the copy is skipped.
        if (source != out) {
            out.clear();
            out.addAll(source);
        }
        // While editing, the selected segment stays even if the new list lacks it, so the edited
        // segment is not dropped mid-edit.
        if ((selectedSegment) != null && !out.contains(selectedSegment) && !editing) {
            selectedSegment = null;
        }
        syncSelection();
    }

    public void setSelectionWidth(final float value) {
        // Equal values skip the redraw.
        if (selectionWidthOverride == value) {
            return;
        }
        selectionWidthOverride = value;
        invalidateSelection();
    }

    @Override
    public final void updateHint() {
        final ShadowTextView2 text = getEditText();
        if (text == null) {
            return;
        }
        // The empty hint and its 60%-alpha white color apply only while loading with no text;
        // otherwise the hint is removed.
        if (loading && text.getText().length() <= 0) {
            text.setHint("");
            text.setHintTextColor(0x99FFFFFF);
        } else {
            text.setHint(null);
        }
    }

    /**
     * Appends without sorting or duplicate checks and stores the offsets array itself, not a copy.
     */
    public final void addSegment(final long start, final long end, final String segmentText, final int[] spokenWords) {
        final TextRange segment = new TextRange();
        segment.start = start;
        segment.end = end;
        segment.text = segmentText;
        segment.offsets = spokenWords;
        segment.selected = true;
        segments.add(segment);
    }

    /**
     * Direction is an index offset, such as -1 for the previous segment or +1 for the next. The
     * result is null when nothing is selected or found in the list, or the index is out of bounds.
     */
    public final TextRange getAdjacentSegment(final int direction) {
        final int current;
        if (selectedSegment == null) {
            current = -1;
        } else {
            current = segments.indexOf(selectedSegment);
        }
        if (current >= 0) {
            final int next = current + direction;
            if (next >= 0 && next < segments.size()) {
                final TextRange target = segments.get(next);
                if ((rangeProvider) != null) {
                    // Requires the range provider to be a TypedDelegate wrapping a SegmentSource;
                    // any other type throws ClassCastException.
                    final long rangeStart = ((SegmentSource) ((TypedDelegate) rangeProvider).delegate).range.getStart();
                    final long rangeEnd = ((SegmentSource) ((TypedDelegate) rangeProvider).delegate).range.getEnd();
                    // A target is rejected if it ends at or before the range start or, when the
                    // end lies after the start, begins at or after the end. With range 1000–5000,
                    // a target 5000–6000 is rejected and a target 4000–5500 is kept.
                    if (target.end <= rangeStart || rangeEnd > rangeStart && target.start >= rangeEnd) {
                        return null;
                    }
                }
                return target;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public final CharSequence getAdjacentText(final int offset) {
        final TextRange segment;
        // Neighbour text is offered only during editing; a segment without text yields an empty
        // string rather than null.
        if (editing) {
            segment = getAdjacentSegment(offset);
        } else {
            segment = null;
        }
        if (segment == null) {
            return null;
        }
        return segment.text == null ? "" : segment.text;
    }

    // Measures every non-empty segment and adds an overlay item for it, relative to the given canvas size
    public final void collectLabels(final int width, final int height, final ArrayList output) {
        if (segments.isEmpty()) {
            return;
        }
        // Guards the divisions by canvas width and height below.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Throwaway view measured once per segment, set up like the edit text: same typeface,
        // size, 7dp padding, three-line limit and width limit.
        final ShadowTextView2 morphTest = new ShadowTextView2(getContext());
        morphTest.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        morphTest.setBackgroundColor(0);
        final int padding = AndroidUtilities.dp(7.0F);
        morphTest.setPadding(padding, padding, padding, padding);
        final Typeface fontType;
        if (getTypeface() != null) {
            fontType = getTypeface().toTypeface();
        } else {
            fontType = null;
        }
        if (fontType != null) {
            morphTest.setTypeface(fontType);
        }
        morphTest.setTextSize(0, getTextSize());
        morphTest.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        if (getType() != 3) {
            morphTest.setFrameColor(-16777216);
        }
        morphTest.setHorizontallyScrolling(false);
        morphTest.setMaxLines(3);
        if (maxWidth > 0) {
            morphTest.setMaxWidth(maxWidth);
        }
        // Center of this view in parent coordinates; the X scale is applied to both axes.
        final float centerX = getX() + (getWidth() / 2f);
        final float centerY = getY() + (getHeight() / 2f);
        final float scale = getScaleX();
        for (int i = 0; i < segments.size(); ++i) {
            final TextRange segment = segments.get(i);
            final String segmentText;
            if (segment.text == null) {
                segmentText = "";
            } else {
                segmentText = segment.text.toString();
            }
            // Blank segments and those with no positive duration produce no item.
            if (segmentText.trim().isEmpty() || segment.end <= segment.start) {
                continue;
            }
            morphTest.setText(segmentText);
            morphTest.measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST) : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int localWidth = morphTest.getMeasuredWidth() + 1;
            final int localHeight = morphTest.getMeasuredHeight();
            if (localWidth <= 0 || localHeight <= 0) {
                continue;
            }
            // Sizes and positions are divided by the canvas size. With measured width 200, scale
            // 1.5, canvas width 1000 and centerX 500: scaledWidth 300, width 0.3, left (500 − 150)
            // / 1000 = 0.35.
            final float scaledWidth = localWidth * scale;
            final float scaledHeight = localHeight * scale;
            final StoryOverlayItem svg = new StoryOverlayItem();
            svg.type = 11;
            svg.start = segment.start;
            svg.end = segment.end;
            // Cloned so later changes to the segment's offsets do not alter the exported item.
            svg.spokenWords = segment.offsets == null ? null : (int[]) segment.offsets.clone();
            svg.text = segmentText;
            svg.textType = (byte) getType();
            svg.color = getSwatch().color;
            svg.fontSize = getTextSize();
            svg.typeface = getTypeface();
            svg.align = getAlign();
            svg.pixelWidth = localWidth;
            svg.pixelHeight = localHeight;
            svg.width = scaledWidth / width;
            svg.height = scaledHeight / height;
            svg.left = (centerX - (scaledWidth / 2f)) / width;
            svg.top = (centerY - (scaledHeight / 2f)) / height;
            // degrees to radians, counter-clockwise
            svg.rotation = (float) (-getRotation() * 0.017453292519943295);
            svg.centerX = centerX / width;
            svg.centerY = centerY / height;
            svg.baseWidth = (float) localWidth / width;
            svg.baseHeight = (float) localHeight / height;
            svg.scale = scale;
            output.add(svg);
        }
    }

    public final void syncSelection() {
        // Also skipped while the inherited locked flag is set.
        if (editing || positionProvider == null || locked) {
            return;
        }
        final long position = positionProvider.getPosition();
        TextRange segment = null;
        // End is exclusive: with segments 0–1000 and 1000–2000, position 1000 selects the second.
        for (int i = 0; i < segments.size(); ++i) {
            final TextRange range = segments.get(i);
            if (position >= range.start && position < range.end) {
                segment = range;
                break;
            }
        }
        // Loading state is touched only with a pending provider, which must be a TrackHolder
        // holding an AudioWaveformLoader.
        if (pendingProvider != null) {
            boolean pending = false;
            if (segment == null) {
                final AudioWaveformLoader loader = (AudioWaveformLoader) ((TrackHolder) pendingProvider).loader;
                // nothing to show here yet: request the missing part and show the loading hint
                if (loader.running && !loader.cancelled && !loader.isSegmentDone(AudioWaveformLoader.segmentIndex(position))) {
                    loader.loadNextSegment();
                    pending = true;
                }
            }
            // False clears the hint once a segment covers the position or the loader has stopped.
            setLoading(pending);
        }
        final CharSequence text;
        if (segment == null || segment.text == null) {
            text = "";
        } else {
            text = segment.text;
        }
        // updatingText is true only for the duration of this setText call.
        if ((segment != selectedSegment) || !TextUtils.equals(text, getText())) {
            selectedSegment = segment;
            updatingText = true;
            setText(text);
            updatingText = false;
        }
        // Spoken words and position are passed on every call, even when the text did not change.
        if (segment != null) {
            getEditText().setSpokenWords(segment.offsets);
        } else {
            getEditText().setSpokenWords(null);
        }
        getEditText().setPlaybackPosition(position);
    }
}
