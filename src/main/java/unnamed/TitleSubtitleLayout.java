/*
 * Info header for a username screen: a frame holding a title text and a subtitle text at its top,
 * which registers itself and the subtitle with the owning fragment. With a user id set, the title
 * is a message with a marked span turned into a link; otherwise it is a tag-formatted message.
 * animateHeight runs a 200ms animation from the pinned or measured height to a height fitted to
 * the texts. onMeasure uses fixedHeight while it is set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class TitleSubtitleLayout extends FrameLayout {
  public static final int INITIAL_STATE;
  public final UsernameFragment owner;
  public ValueAnimator animator;
  public Integer fixedHeight;
  public final SpannableTextView subtitleView;
  public final BaseTextView titleView;

  static {
    INITIAL_STATE = 0;
  }

  public TitleSubtitleLayout(UsernameFragment usernameFragment, Activity activity) {
    super(activity);
    this.owner = usernameFragment;
    usernameFragment.statusView = this;
    setPadding(AndroidUtilities.dp(18.0f), AndroidUtilities.dp(10.0f), AndroidUtilities.dp(18.0f), AndroidUtilities.dp(17.0f));
    setClipChildren(false);
    BaseTextView baseTextView = new BaseTextView(activity, null);
    this.titleView = baseTextView;
    baseTextView.setTextSize(1, 15.0f);
    ThemeUtils3.setTextColorKey(baseTextView, Theme.KEY_INFO_TEXT, null);
    // Gravity 5 is right and 3 is left, so the text follows the locale's direction.
    baseTextView.setGravity(LocaleController.isRTL ? 5 : 3);
    ThemeUtils3.setLinkColorKey(baseTextView, Theme.KEY_INFO_LINK, null);
    ThemeUtils3.setHighlightColorKey(baseTextView, Theme.KEY_INFO_LINK_SELECTION, null);
    baseTextView.setPadding(AndroidUtilities.dp(3.0f), 0, AndroidUtilities.dp(3.0f), 0);
    SpannableTextView spannableTextView = new SpannableTextView((byte) 0, activity, this);
    this.subtitleView = spannableTextView;
    usernameFragment.statusText = spannableTextView;
    spannableTextView.setTextSize(1, 15.0f);
    ThemeUtils3.setTextColorKey(spannableTextView, Theme.KEY_INFO_TEXT, null);
    spannableTextView.setGravity(LocaleController.isRTL ? 5 : 3);
    ThemeUtils3.setLinkColorKey(spannableTextView, Theme.KEY_INFO_LINK, null);
    ThemeUtils3.setHighlightColorKey(spannableTextView, Theme.KEY_INFO_LINK_SELECTION, null);
    spannableTextView.setPadding(AndroidUtilities.dp(3.0f), 0, AndroidUtilities.dp(3.0f), 0);
    addView(baseTextView, LayoutHelper.createFrame(-1, -2, 48));
    addView(spannableTextView, LayoutHelper.createFrame(-1, -2, 48));
    if (usernameFragment.userId != 0) {
      String text = LocaleController.getString(2131752652, null);
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
      // Character 42 is '*', and the text between the first and last asterisk becomes a link.
      int indexOf = text.indexOf(42);
      int lastIndexOf = text.lastIndexOf(42);
      // With fewer than two markers, the text is shown with no link.
      if (indexOf != -1 && lastIndexOf != -1 && indexOf != lastIndexOf) {
        // The last marker is removed first so the first index stays valid, and the linked run then
        // ends at lastIndexOf - 1. In "a *b* c" the markers sit at 2 and 4, so only "b", at 2 to
        // 3, is linked.
        spannableStringBuilder.replace(lastIndexOf, lastIndexOf + 1, (CharSequence) "");
        spannableStringBuilder.replace(indexOf, indexOf + 1, (CharSequence) "");
        spannableStringBuilder.setSpan(new UnderlineExempt("https://fragment.com", null), indexOf, lastIndexOf - 1, 33);
      }
      baseTextView.setText(spannableStringBuilder);
      return;
    }
    baseTextView.setText(AndroidUtilities.replaceTags(LocaleController.getString(2131741391, null)));
  }

  public final void animateHeight() {
    SpannableTextView spannableTextView = this.subtitleView;
    if (spannableTextView.getVisibility() == 0) {
      // The subtitle is re-measured against the inner width so its measured height is current
      // before the target height is worked out.
      spannableTextView.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), 1073741824), -2137483649);
    }
    ValueAnimator valueAnimator = this.animator;
    if (valueAnimator != null) {
      // Any running animation is cancelled so two animators never drive the height at once.
      valueAnimator.cancel();
    }
    Integer num = this.fixedHeight;
    // Starts from the pinned height if one is set, otherwise from the last measured height.
    int fromHeight = num == null ? getMeasuredHeight() : num.intValue();
    // The target is the title height plus 27dp, which is the 10dp top and 17dp bottom padding. A
    // visible subtitle with text adds 8dp and its height. At density 1, a 40px title gives 67, or
    // 105 with a 30px subtitle.
    int toHeight = AndroidUtilities.dp(27.0f) + this.titleView.getHeight();
    if (spannableTextView.getVisibility() == 0 && !TextUtils.isEmpty(spannableTextView.getText())) {
      toHeight += AndroidUtilities.dp(8.0f) + spannableTextView.getMeasuredHeight();
    }
    float translationY = this.titleView.getTranslationY();
    // The same subtitle offset goes to the listener with the title's current translation, or zero
    // when the subtitle is hidden or empty.
    float subtitleOffset = (spannableTextView.getVisibility() != 0 || TextUtils.isEmpty(spannableTextView.getText())) ? 0.0f : AndroidUtilities.dp(8.0f) + spannableTextView.getMeasuredHeight();
    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
    this.animator = ofFloat;
    ofFloat.addUpdateListener(new HeightAnimationListener(this, translationY, subtitleOffset, fromHeight, toHeight));
    this.animator.setDuration(200L);
    this.animator.setInterpolator(Interpolators2.DEFAULT);
    this.animator.start();
  }

  @Override
  public final void onMeasure(int i, int i2) {
    Integer num = this.fixedHeight;
    if (num != null) {
      // While fixedHeight is set, the view is measured at exactly that height, whatever the parent
      // offers.
      i2 = View.MeasureSpec.makeMeasureSpec(num.intValue(), 1073741824);
    }
    super.onMeasure(i, i2);
  }
}
