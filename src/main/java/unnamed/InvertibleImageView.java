package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

public final class InvertibleImageView extends ImageView implements Invertible {

    public InvertibleImageView(Context context) {
        super(context);
    }

    @Override
    public void setInvert(float invert) {
        // MULTIPLY by a grey between white and black: white leaves the image unchanged and black
        // turns it black, with invert choosing the mix.
        int color = ColorUtils2.blend(invert, 0xffffffff, 0xff000000);
        setColorFilter(new PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY));
    }
}
