package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class IconTextRow extends ThemedFrameLayout {
  public final ImageView iconView;
  public final BaseTextView titleView;

  public IconTextRow(Context context, RenderHost resourcesProvider) {
    super(context, resourcesProvider);
    int color = Theme.rowTextKey;
    getThemedColor(color);
    ImageView imageView = new ImageView(context);
    this.iconView = imageView;
    // The MULTIPLY mode tints the icon by multiplying its pixels with the theme row color.
    ThemeUtils3.tintImage(imageView, color, resourcesProvider, PorterDuff.Mode.MULTIPLY);
    // The icon sits 16dp from the start edge and is vertically centred, so it ends at 16 + 24 =
    // 40dp.
    this.addView(imageView, LayoutHelper.createFrame(24.0f, 24.0f, Gravity.START | Gravity.CENTER_VERTICAL, 16.0f, 12.0f, 16.0f, 12.0f));
    BaseTextView textView = new BaseTextView(context, null);
    this.titleView = textView;
    textView.setDisablePaddingsOffsetY(true);
    textView.setSingleLine();
    ThemeUtils3.tintText(textView, color, resourcesProvider);
    textView.setTypeface(Typeface.SANS_SERIF);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
    // The title is wrap-content and starts at 56dp, which is 16dp clear of the icon's end at 40dp.
    // Its 16dp end margin keeps it off the far edge.
    this.addView(textView, LayoutHelper.createFrame(-2.0f, -2.0f, Gravity.START | Gravity.CENTER_VERTICAL, 56.0f, 0.0f, 16.0f, 0.0f));
  }

  /**
   * The title text alone serves as the accessibility text, so the row needs no separate content
   * description.
   */
  @Override
  public CharSequence getAccessibilityText() {
    return this.titleView.getText();
  }
}
