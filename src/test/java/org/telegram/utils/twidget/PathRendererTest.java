/*
 * Feeds hand-built command streams to PathRenderer and reads back pixels from a native-graphics
 * bitmap. Each command starts with an int header holding the opcode, ORed with bit 8 when four
 * bound floats follow, and then the opcode's own operands; RenderData wraps the buffer, its
 * written length and the command count. Tests cover fills, transforms, images with a missing one
 * skipped, clip save and restore, the per-frame alpha-layer budget, rejection of an unknown
 * opcode, and canvas save counts ending where they began.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RenderData;
import unnamed.ResourceProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathRendererTest {

    /**
     * Answers every font, canvas and image lookup with null, for streams that reference no
     * resources.
     */
    private static final ResourceProvider NO_RESOURCES = new ResourceProvider() {
        @Override
        public Paint deviceFont(int id) {
            return null;
        }

        @Override
        public Bitmap canvas(int id) {
            return null;
        }

        @Override
        public Bitmap image(int id) {
            return null;
        }
    };

    /**
     * Writes a bounded opcode-0 fill: the header, then x, y, width and height floats, then the
     * ARGB color, 24 bytes in all.
     */
    private static void rect(ByteBuffer out, float x, float y, float w, float h, int color) {
        out.putInt(1 << 8); // opcode 0, bounds follow
        out.putFloat(x).putFloat(y).putFloat(w).putFloat(h);
        out.putInt(color);
    }

    @Test
    public void drawsAStreamOntoACanvas() {
        ByteBuffer stream = ByteBuffer.allocate(256);
        rect(stream, 10, 10, 20, 10, Color.RED);
        // opcode 12: translate by (50, 0), full opacity, no clip; left open on purpose
        stream.putInt(12);
        stream.putFloat(1).putFloat(0).putFloat(0).putFloat(1).putFloat(50).putFloat(0);
        stream.putFloat(1f).putInt(0);
        rect(stream, 0, 0, 10, 10, Color.BLUE);
        // The length comes from the buffer position, and 3 matches the three commands written:
        // fill, layer, fill.
        RenderData data = new RenderData(stream, stream.position(), 3, false, new int[0], new int[0]);

        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int saves = canvas.getSaveCount();
        PathRenderer renderer = new PathRenderer();
        renderer.resetBudgets(100, 40);
        renderer.render(canvas, data, NO_RESOURCES, 1f, 0, 0, 100, 40);

        assertEquals(Color.RED, bitmap.getPixel(15, 15));
        // The blue square drawn at 0..10 is moved 50 to the right by the open layer, so it covers
        // 50..60 and pixel 55,5 is blue.
        assertEquals(Color.BLUE, bitmap.getPixel(55, 5));
        assertEquals(0, bitmap.getPixel(5, 35));
        // the save the stream left open is popped at the end
        assertEquals(saves, canvas.getSaveCount());
    }

    private static void bounded(ByteBuffer out, int opcode, float x, float y, float w, float h) {
        out.putInt(opcode | 1 << 8);
        out.putFloat(x).putFloat(y).putFloat(w).putFloat(h);
    }

    @Test
    public void imagesClipsAndAMissingImageThatIsSkipped() {
        Bitmap green = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ResourceProvider images = new ResourceProvider() {
            @Override
            public Paint deviceFont(int id) {
                return null;
            }

            @Override
            public Bitmap canvas(int id) {
                return null;
            }

            @Override
            public Bitmap image(int id) {
                return id == 7 ? green : null;
            }
        };
        ByteBuffer stream = ByteBuffer.allocate(512);
        bounded(stream, 5, 0, 0, 20, 20);
        // The operands after the bounds are an int 0 and then the image id; 7 is the only id this
        // provider resolves.
        stream.putInt(0).putInt(7);
        bounded(stream, 5, 20, 0, 20, 20);
        stream.putInt(0).putInt(8);
        // opcode 9: save and clip to the bounds; a wide fill shows only inside; opcode 10 restores
        bounded(stream, 9, 50, 0, 10, 10);
        stream.putInt(0);
        bounded(stream, 0, 40, 0, 60, 40);
        stream.putInt(Color.BLUE);
        stream.putInt(10);
        rect(stream, 0, 30, 10, 10, Color.RED);
        RenderData data = new RenderData(stream, stream.position(), 6, false, new int[0], new int[0]);

        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        PathRenderer renderer = new PathRenderer();
        renderer.resetBudgets(100, 40);
        renderer.render(new Canvas(bitmap), data, images, 1f, 0, 0, 100, 40);

        assertEquals(Color.GREEN, bitmap.getPixel(10, 10));
        // Id 8 resolves to null, so that image is skipped and 20..40 stays empty while later
        // commands still draw.
        assertEquals(0, bitmap.getPixel(25, 5));
        assertEquals(Color.BLUE, bitmap.getPixel(55, 5));
        // The blue fill spans 40..100 by 0..40, but the clip to 50..60 by 0..10 keeps only pixel
        // 55,5; 45,5 and 55,20 stay clear.
        assertEquals(0, bitmap.getPixel(45, 5));
        assertEquals(0, bitmap.getPixel(55, 20));
        // The red square at 0..10 by 30..40 is drawn after opcode 10 lifts the clip, so it shows.
        assertEquals(Color.RED, bitmap.getPixel(5, 35));
    }

    /**
     * Writes opcode 12 with an identity matrix, the given opacity and 0 for the clip.
     */
    private static void layer(ByteBuffer out, float opacity) {
        out.putInt(12);
        out.putFloat(1).putFloat(0).putFloat(0).putFloat(1).putFloat(0).putFloat(0);
        out.putFloat(opacity).putInt(0);
    }

    @Test
    public void alphaLayersPastTheFramesBudgetDrawOpaqueAndTheNextFrameHasTheBudgetAgain() {
        // A 100 x 40 viewport at density 1 pays for 64 full-viewport layers a frame.
        ByteBuffer stream = ByteBuffer.allocate(4096);
        for (int i = 0; i < 64; i++) {
            layer(stream, 0.5f);
            stream.putInt(10);
        }
        // The sixty-fifth half-opacity layer finds the budget spent, so the red square under it
        // comes out fully opaque at alpha 255.
        layer(stream, 0.5f);
        rect(stream, 0, 0, 10, 10, Color.RED);
        // 64 layer and restore pairs, then one layer and one fill: 130 commands.
        RenderData spent = new RenderData(stream, stream.position(), 64 * 2 + 2, false, new int[0], new int[0]);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        PathRenderer renderer = new PathRenderer();
        renderer.resetBudgets(100, 40);
        renderer.render(new Canvas(bitmap), spent, NO_RESOURCES, 1f, 0, 0, 100, 40);
        assertEquals(255, Color.alpha(bitmap.getPixel(5, 5)));

        ByteBuffer next = ByteBuffer.allocate(128);
        layer(next, 0.5f);
        rect(next, 0, 0, 10, 10, Color.RED);
        bitmap.eraseColor(0);
        // No resetBudgets call comes before this render, yet the half-opacity layer is honoured
        // again and gives alpha 128.
        renderer.render(new Canvas(bitmap), new RenderData(next, next.position(), 2, false, new int[0], new int[0]),
                NO_RESOURCES, 1f, 0, 0, 100, 40);
        assertEquals(128, Color.alpha(bitmap.getPixel(5, 5)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownCommandIsRefusedAsMalformed() {
        ByteBuffer stream = ByteBuffer.allocate(64);
        // Opcode 18 is not one the renderer accepts, so render throws IllegalArgumentException.
        stream.putInt(18);
        rect(stream, 0, 0, 10, 10, Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        PathRenderer renderer = new PathRenderer();
        renderer.resetBudgets(20, 20);
        renderer.render(new Canvas(bitmap), new RenderData(stream, stream.position(), 2, false, new int[0], new int[0]),
                NO_RESOURCES, 1f, 0, 0, 20, 20);
    }

    @Test
    public void aRestoreInsideALayerThatWasNotMadeLeavesTheCallersSavesAlone() {
        ByteBuffer stream = ByteBuffer.allocate(128);
        // a clip, then a filtered layer with no filters (so none is made) that pops the clip before it ends
        bounded(stream, 9, 0, 0, 50, 40);
        stream.putInt(0);
        // Opcode 15 with no filters opens no layer, yet the opcode 10 inside it still pops the
        // clip from opcode 9, and opcode 16 closes the empty layer.
        stream.putInt(15).putInt(0);
        stream.putInt(10);
        stream.putInt(16);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // A save owned by the caller; the stream's restores must not reach it, so the final count
        // is checked against this value.
        canvas.save();
        int saves = canvas.getSaveCount();
        PathRenderer renderer = new PathRenderer();
        renderer.resetBudgets(100, 40);
        renderer.render(canvas, new RenderData(stream, stream.position(), 4, false, new int[0], new int[0]),
                NO_RESOURCES, 1f, 0, 0, 100, 40);
        assertEquals(saves, canvas.getSaveCount());
    }
}
