package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views created and added in one call. */
public class ViewHelper {

    /** Adds the view to the layout and returns a new text view for the next row. */
    public static TextView addAndCreateTextView(LinearLayout layout, TextView view, ViewGroup.LayoutParams params, Context context) {
        layout.addView(view, params);
        return new TextView(context);
    }

    /** A centred image of the drawable resource. */
    public static ImageView createImageButton(Context context, int drawableRes) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(drawableRes);
        return imageView;
    }
}
