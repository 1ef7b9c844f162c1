/*
 * Acts as a Function whose behaviour is fixed at construction by the mode byte, with config cast
 * to a different type for each mode. Modes 0 and 1 filter a SettingsSnapshot: they return it
 * unchanged or return null. Mode 2 shrinks a bitmap by one pixel on each side that a SizeRule
 * matches. Every other mode scales a bitmap down to fit within a maximum size. Both bitmap modes
 * pass their result through RenderCompat.asSharedBitmap when they return it, except mode 2 when it
 * leaves the bitmap unscaled.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.common.base.Function;

public final class BitmapFilterMapper implements Function {

    public final byte mode;
    public final Object config;

    public BitmapFilterMapper(Object obj, byte b) {
        this.mode = b;
        this.config = obj;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        Object result = null;
        Object target = this.config;
        switch (mode) {
            case 0: {
                fk5 extractor = (fk5) target;
                SettingsSnapshot eventByteStream = (SettingsSnapshot) obj;
                // A null input gives null. When bit 0x800 of extractor.b is clear, every non-null
                // snapshot passes; when it is set, a snapshot whose policy is restricted is
                // dropped.
                if (eventByteStream != null && ((extractor.b & 0x800) == 0 || !PolicyChecks.isRestricted(eventByteStream.policy))) {
                    result = eventByteStream;
                }
                return result;
            }
            case 1: {
                zp8 extractor = (zp8) target;
                SettingsSnapshot eventByteStream = (SettingsSnapshot) obj;
                // Same rule as mode 0, but gated on bit 1024 of the zp8 flags.
                if (eventByteStream != null && ((extractor.b & 1024) == 0 || !PolicyChecks.isRestricted(eventByteStream.policy))) {
                    result = eventByteStream;
                }
                return result;
            }
            case 2: {
                ScaleConfig scaleConfig = (ScaleConfig) target;
                Bitmap bitmap = (Bitmap) obj;
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                SizeRule sizeRule = (SizeRule) scaleConfig.rule;
                // The rule is tested first on the larger side, and only then on each side alone.
                // For example, a 101 high by 80 wide bitmap where the rule matches 101 but not 80
                // becomes 80 wide by 100 high.
                if (sizeRule.matches(Math.max(height, width))) {
                    if (sizeRule.matches(height)) {
                        height--;
                    }
                    int newHeight = height;
                    int newWidth = width;
                    if (sizeRule.matches(width)) {
                        newWidth--;
                    }
                    bitmap = RenderCompat.asSharedBitmap(Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true));
                }
                // When the larger side does not match, the original bitmap is returned without
                // going through asSharedBitmap.
                return bitmap;
            }
            default: {
                Bitmap bitmap2 = (Bitmap) obj;
                if (bitmap2.getWidth() > ((AlertDialogBuilder) target).maxSize || bitmap2.getHeight() > ((AlertDialogBuilder) target).maxSize) {
                    // The smaller ratio keeps the aspect ratio. For example, maxSize 500 on a
                    // 1000x800 bitmap gives min(0.5, 0.625) = 0.5, so the result is 500x400. The
                    // int casts truncate any fraction.
                    float min = Math.min((float) ((AlertDialogBuilder) target).maxSize / (float) bitmap2.getWidth(), (float) ((AlertDialogBuilder) target).maxSize / (float) bitmap2.getHeight());
                    int width3 = (int) (bitmap2.getWidth() * min);
                    int height2 = (int) (min * bitmap2.getHeight());
                    bitmap2 = Bitmap.createScaledBitmap(bitmap2, width3, height2, true);
                }
                // Bitmaps already within the limit skip scaling but still go through
                // asSharedBitmap.
                bitmap2 = RenderCompat.asSharedBitmap(bitmap2);
                return bitmap2;
            }
        }
    }
}
