package unnamed;

import java.util.ArrayList;

/**
 * One line of text as TextLayoutSet.fromJson gathers it from positioned segments: its characters,
 * the x offset of each, its vertical span and where it ends. The span starts inverted, so the
 * first segment sets it.
 */
public final class TextRun {
    public final StringBuilder text = new StringBuilder();
    public final ArrayList<Float> offsets = new ArrayList<>();
    public float top = Float.MAX_VALUE;
    public float bottom = -Float.MAX_VALUE;
    public float endX;
}
