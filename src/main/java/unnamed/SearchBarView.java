/*
 * Builds a rounded, theme-colored search field as a FrameLayout: a background strip, a left
 * magnifier, a single-line edit text and a right icon drawn by a ThemedColorItem that starts
 * shrunk and invisible. Colors come from the RenderHost kept in theme, so updateColors can re-read
 * the background color later. Text, editor and click events go to helper listeners built with this
 * view, and subclasses supply onQueryChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public abstract class SearchBarView extends FrameLayout implements ColorKeyProvider {
   public final RenderHost theme;
   public final ImageView searchIcon;
   public final TextBuffer searchEditText;
   public final View searchBackground;
   public final ThemedColorItem progressDrawable;

   /**
    * insets is the horizontal margin for the background and icons and shifts the text margins;
    * children are added as background, magnifier, icon, text, so later ones draw on top.
    */
   public SearchBarView(Context context, float insets, RenderHost theme) {
      super(context);
      this.theme = theme;
      this.searchBackground = new View(context);
      // The drawable is created with the current dialogSearchBackground color; updateColors
      // recolors this same drawable instead of replacing it.
      this.searchBackground.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(18.0F), Theme.getColor(Theme.key_dialogSearchBackground, theme)));
      this.addView(this.searchBackground, LayoutHelper.createFrame(-1.0F, 36.0F, 8388659, insets, 11.0F, insets, 0.0F));
      ImageView magnifier = new ImageView(context);
      magnifier.setScaleType(ImageView.ScaleType.CENTER);
      magnifier.setImageResource(2131233144);
      // The magnifier is not kept in a field, so updateColors cannot refresh its tint.
      ThemeUtils3.setColorFilter(magnifier, Theme.key_dialogSearchIcon, theme, PorterDuff.Mode.MULTIPLY);
      this.addView(magnifier, LayoutHelper.createFrame(36.0F, 36.0F, 8388659, insets + 2.0F, 11.0F, 0.0F, 0.0F));
      this.searchIcon = new ImageView(context);
      this.searchIcon.setScaleType(ImageView.ScaleType.CENTER);
      this.progressDrawable = new ThemedColorItem(this, (byte)3);
      this.searchIcon.setImageDrawable(this.progressDrawable);
      this.progressDrawable.radius = AndroidUtilities.dp(7.0F);
      // The icon starts at a tenth of its size and fully transparent, so it stays invisible until
      // its scale and alpha are raised.
      this.searchIcon.setScaleX(0.1F);
      this.searchIcon.setScaleY(0.1F);
      this.searchIcon.setAlpha(0.0F);
      this.addView(this.searchIcon, LayoutHelper.createFrame(36.0F, 36.0F, 8388661, insets, 11.0F, insets, 0.0F));
      this.searchIcon.setOnClickListener(new TypedClickListener(this, (byte)18));
      this.searchEditText = new TextBuffer(this, context);
      this.searchEditText.setTextSize(1, 16.0F);
      ThemeUtils3.setTextColor(this.searchEditText, Theme.key_dialogSearchText, theme);
      ThemeUtils3.setHintColor(this.searchEditText, Theme.key_dialogSearchHint, theme);
      this.searchEditText.setBackgroundDrawable((Drawable)null);
      this.searchEditText.setPadding(0, 0, 0, 0);
      this.searchEditText.setMaxLines(1);
      this.searchEditText.setLines(1);
      this.searchEditText.setSingleLine(true);
      byte gravity = 16;
      this.searchEditText.setGravity(LayoutHelper.centerVerticalGravity() | gravity);
      this.searchEditText.setImeOptions(268435459);
      ThemeUtils3.bindColor(this.searchEditText, 30, Theme.key_chat_messagePanelCursor, theme);
      this.searchEditText.setCursorSize(AndroidUtilities.dp(20.0F));
      this.searchEditText.setCursorWidth(1.5F);
      // A left margin of insets + 40 starts the text 2 past the magnifier, which spans insets + 2
      // to insets + 38; with insets 14 the margins are 54 left and 46 right.
      this.addView(this.searchEditText, LayoutHelper.createFrame(-1.0F, 40.0F, 8388659, insets + 2.0F + 38.0F, 9.0F, insets + 2.0F + 30.0F, 0.0F));
      this.searchEditText.addTextChangedListener(new ModalTextWatcher(this, (byte)12));
      this.searchEditText.setOnEditorActionListener(new EditorActionListener(this, (byte)22));
   }

   public abstract void onQueryChanged(String query);

   public ProgressDrawable getProgressDrawable() {
      return this.progressDrawable;
   }

   public View getSearchBackground() {
      return this.searchBackground;
   }

   public EditTextBoldCursor getSearchEditText() {
      return this.searchEditText;
   }

   /**
    * Adds no keys, so this view contributes nothing to the set callers collect.
    */
   @Override
   public final void addColorKeys(HashSet keys) {
   }

   public void setHint(String text) {
      this.searchEditText.setHint(text);
   }

   /**
    * Only the background color is refreshed from theme; the magnifier, icon and text are not
    * touched here, and any exception is logged rather than thrown.
    */
   @Override
   public final void updateColors() {
      try {
         if (this.searchBackground != null) {
            Drawable bg = this.searchBackground.getBackground();
            Theme.setDrawableColor(Theme.getColor(Theme.key_dialogSearchBackground, this.theme), bg);
            this.searchBackground.invalidate();
         }

         this.invalidate();
      } catch (Exception e) {
         FileLog.logException(e);
      }

   }
}
