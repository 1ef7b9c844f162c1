/*
 * Holds one word of a WordCloud and chooses its text, size, bitmap and position. place draws a
 * random entry from WordList.words into a bitmap, cached per text in the cloud's bitmapCache. It
 * then tries several random points inside the cloud's bounds and keeps the one farthest from the
 * words already marked placed. It also sets a lifetime, an alpha and an optional starting fade,
 * then marks the word placed so words placed later keep away from it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class FloatingWord  {
    public boolean placed;
    public float x;
    public float y;
    public int alpha;
    public StaticLayout layout;
    public Bitmap bitmap;
    public int offsetX;
    public int textWidth;
    public int textHeight;
    public long lifetime;
    public float scale;
    public float fadeAlpha;
    public final WordCloud cloud;

    public FloatingWord(WordCloud cloud) {
        this.cloud = cloud;
    }

    public final void place(int index, boolean b) {
        WordCloud cloud = this.cloud;
        ArrayList words = cloud.words;
        HashMap bitmapCache = cloud.bitmapCache;
        RectF bounds = cloud.bounds;
        RandomSource rand = Utilities.randomSource;
        // Lifetime falls between 2250 and 4499: the remainder of a random long by 2250, made
        // positive, plus 2250.
        this.lifetime = Math.abs(rand.nextLong() % 2250L) + 2250L;
        // The base scale lies between 0.6 and 1.05, and long words then shrink: by 0.6 above seven
        // characters, by 0.75 for six or seven.
        this.scale = Math.abs(rand.nextFloat()) * 0.45f + 0.6f;
        int abs = Math.abs((int) rand.nextLong() % 49);
        String text = WordList.words[abs];
        if (text.length() > 7) {
            this.scale *= 0.6f;
        } else if (text.length() > 5) {
            this.scale *= 0.75f;
        }
        this.layout = new StaticLayout(text, cloud.textPaint, AndroidUtilities.displaySize.x, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // An empty layout leaves all sizes at 0, and the bitmap below is still made at least 1x1
        // pixel.
        if (this.layout.getLineCount() <= 0) {
            this.textHeight = 0;
            this.textWidth = 0;
            this.offsetX = 0;
        } else {
            this.offsetX = (int) this.layout.getLineLeft(0);
            this.textWidth = (int) this.layout.getLineWidth(0);
            this.textHeight = this.layout.getHeight();
        }
        // Bitmaps are shared by words with the same text, so each distinct text is rendered once
        // per cloud.
        this.bitmap = (Bitmap) bitmapCache.get(text);
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(Math.max(1, this.textWidth - Math.max(0, this.offsetX)), Math.max(1, this.textHeight),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.bitmap);
            // Shifts by the line's left offset so the glyphs start at the bitmap's left edge.
            canvas.translate(-this.offsetX, 0.0f);
            this.layout.draw(canvas);
            bitmapCache.put(text, this.bitmap);
        }
        // Each half stays a quarter of the text width inside its outer edge and stops half the
        // text width from the centre line.
        float quarterWidth = this.textWidth / 4.0f;
        float minX = bounds.left + quarterWidth;
        float maxX = bounds.right - quarterWidth;
        // even words go to the left half, odd words to the right half
        if (index % 2 == 0) {
            maxX = bounds.centerX() - this.textWidth / 2.0f;
        } else {
            minX = bounds.centerX() + this.textWidth / 2.0f;
        }
        float randomX = (int) rand.nextLong();
        float rangeX = maxX - minX;
        float bestX = Math.abs(randomX % rangeX) + minX;
        float bestY = Math.abs((int) rand.nextLong() % bounds.height()) + bounds.top;
        float bestDistance = 0.0f;
        // pick the candidate farthest from the words already placed
        for (int i = 0; i < 10; i++) {
            RandomSource random = Utilities.randomSource;
            float candidateX = Math.abs((int) random.nextLong() % rangeX) + minX;
            float candidateY = Math.abs((int) random.nextLong() % bounds.height()) + bounds.top;
            // Starts very large, so the first placed word always lowers it; when no word is placed
            // yet, the first candidate wins.
            float minDistance = 2.1474836E09f;
            for (int j = 0; j < words.size(); j++) {
                FloatingWord word = (FloatingWord) words.get(j);
                if (word.placed) {
                    // The horizontal distance is the smaller of the gap to the other word's x and
                    // the gap to a point just past its scaled width, so a candidate near either
                    // side counts as close.
                    float dx = Math.min(Math.abs(this.scale / cloud.baseScale * word.textWidth * 1.1f + word.x - candidateX), Math.abs(word.x - candidateX));
                    float dy = word.y - candidateY;
                    // Squared distances are compared directly, since finding the largest needs no
                    // square root.
                    float distance = dy * dy + dx * dx;
                    if (distance < minDistance) {
                        minDistance = distance;
                    }
                }
            }
            if (minDistance > bestDistance) {
                bestY = candidateY;
                bestDistance = minDistance;
                bestX = candidateX;
            }
        }
        this.x = bestX;
        this.y = bestY;
        bounds.centerX();
        bounds.centerY();
        RandomSource random = Utilities.randomSource;
        // Alpha runs from half to nearly full: nextInt(50) gives 0 to 49, so 50 to 99 percent of
        // 255, which is 127 to 252.
        this.alpha = (int) ((random.nextInt(50) + 50) / 100.0f * 255.0f);
        // When b is true the word starts partly faded, by up to 0.9; otherwise it starts at 0.
        this.fadeAlpha = b ? Math.abs(random.nextFloat() % 1.0f * 0.9f) : 0.0f;
        this.placed = true;
    }

}
