/*
 * Acceptor whose behaviour depends on a mode byte. Mode 0 takes an Integer direction and moves a
 * SegmentEditor's selection to the adjacent segment, then sets up a SelectionOverlay transition
 * from the old labels to the new ones. Any other mode takes a Float progress and animates the
 * selection width. Both modes share the SegmentSource: mode 0 writes lastWidth and the other mode
 * reads it as the start width.
 */
package unnamed;

import android.os.SystemClock;

public final class SelectionUpdater implements Acceptor {

        public final SegmentSource controller;
        public final byte mode;

        public SelectionUpdater(SegmentSource scrubber, byte mode) {
            this.mode = mode;
            this.controller = scrubber;
        }

        @Override
        public final void onUpdate(Object i0) {

            switch (mode) {

            // Moves the selection to the adjacent segment in the given direction.
            case VALUE_CALLBACK: {

                update: {

                int trend = (Integer) i0;

                SegmentEditor se = controller.editor;
                // Nothing changes unless the editor, the overlay and a neighbouring text in the
                // trend direction all exist.
                if (se == null || controller.overlay == null || se.getAdjacentText(trend) == null) break update;

                controller.overlay.reset();

                String text = se.getText().toString();

                // Saved before the text changes; this is the start value of the later width
                // animation.
                controller.lastWidth = se.getMeasuredWidth();

                float[] oc = new float[3];

                // Fills oc with three values, copied below into the overlay's origin X, Y and
                // scale.
                SegmentSource.readMetrics(se, oc);

                // Only an editor in editing mode yields a segment; otherwise the update stops
                // here.
                TextRange segment = se.editing ? se.getAdjacentSegment(trend) : null;

                if (segment == null) break update;

                se.selectedSegment = segment;
                // The flag stays set only for the setText call and is cleared right after it.
                se.updatingText = true;

                se.setText(segment.text == null ? "" : segment.text);

                se.updatingText = false;

                // Places the cursor at the end of the new text.
                se.getEditText().setSelection(se.getEditText().length());

                Acceptor callback = se.seekCallback;

                if (callback != null) {

                    // Seeks to the segment start, or with a range provider to the later of that
                    // start and the owner's position, so start 10 and position 25 gives 25.
                    callback.onUpdate(se.rangeProvider == null ? segment.start: Math.max(segment.start, ((SegmentSource) ((TypedDelegate) se.rangeProvider).delegate).owner.getPosition()));

                }

                SelectionOverlay overlay = controller.overlay;

                CharSequence subtitle0 = se.getAdjacentText(-1);
                CharSequence subtitle = se.getAdjacentText(1);

                overlay.reset();

                overlay.originX = oc[0];
                overlay.originY = oc[1];
                overlay.originScale = oc[2];

                SideButtonState[] sides = overlay.sides;
                // A negative trend picks side 0; zero or a positive trend picks side 1.
                SideButtonState selection = sides[trend < 0 ? 0 : 1];

                // Remember each side's current label so the change can be animated.
                for (SideButtonState side : sides) {
                    side.hadLabel = (side.previousLabel = side.label) != null;
                    side.previousWidth = side.layout.width;
                }

                overlay.selectedTitle = selection.title;

                // This is the text read before setText, so the overlay shows the old text.
                overlay.text = text == null ? "": text.toString();

                // The side titles get the new neighbours, read after the segment changed.
                sides[0].setTitle(subtitle0 == null ? null: subtitle0.toString());
                sides[1].setTitle(subtitle == null ? null: subtitle.toString());

                overlay.selectedSide = selection;

                overlay.startTime = SystemClock.elapsedRealtime();

                overlay.invalidate();

                // The real text stays hidden during the transition; the other mode restores alpha
                // at progress 1.
                se.getEditText().setAlpha(0.0f);

                se.setSelectionWidth(controller.lastWidth);

                }

                break;
            }
            // Animates the selection width back to the full editor width.
            default: {

                Float progress = (Float) i0;

                SegmentEditor editor = controller.editor;
                if (editor == null) return;

                // At full progress width -1 is passed; below that the width is interpolated, e.g.
                // lastWidth 100, measured 200, progress 0.25 gives 125.
                if (progress >= 1.0f) {
                    editor.getEditText().setAlpha(1.0f);
                    editor.setSelectionWidth(-1.0f);
                }
                else {
                    editor.setSelectionWidth(Interpolation.lerp(controller.lastWidth, editor.getMeasuredWidth(), progress));
                }

                break;
            }
            }
        }
        private static final byte VALUE_CALLBACK = 0;
    }
