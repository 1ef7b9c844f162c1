/*
 * Draws one row of a wallet balance: a "Balance:" label, a wallet icon, the formatted amount and a
 * small right-pointing chevron, laid out left to right by moving the canvas origin past each
 * piece. The whole row is lifted upward as ejectProgress grows. setBalance rebuilds the amount
 * label and the accessibility text. measureContentWidth caps the two labels so that they share the
 * room that is left after the fixed pieces.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public final class BalanceView extends BaseView {

  public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path arrowPath = new Path();
  public final Drawable iconPrimary;
  public final Drawable iconSecondary;
  public final TextLabel labelText;
  public TextLabel balanceText;
  /**
   * Keeps up to nine fraction digits and drops trailing zeros; Locale.US fixes comma grouping and
   * a dot decimal on any device, so 1234.5 becomes "1,234.5".
   */
  public final DecimalFormat balanceFormat = new DecimalFormat("#,##0.#########", new DecimalFormatSymbols(Locale.US));

  public float ejectProgress;

  public BalanceView(Context context) {
    super(context);
    iconPrimary = Drawables.get(context, R.drawable.ic_wallet_back_balance);
    iconSecondary = Drawables.get(context, R.drawable.ic_wallet_back_balance1);
    labelText = new TextLabel(LocaleController.getString(R.string.WALLET_BALANCE, null).concat(":"), 11.0F, null);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStrokeWidth(AndroidUtilities.dpf(1.16F));
    // A chevron centred on the origin: 3.33dp above and below, with its tip 3.16dp to the right.
    // drawContent translates to the row's centre line before drawing it.
    arrowPath.moveTo(0.0F, -AndroidUtilities.dpf(3.33F));
    arrowPath.lineTo(AndroidUtilities.dpf(3.16F), 0.0F);
    arrowPath.lineTo(0.0F, AndroidUtilities.dpf(3.33F));
    // Builds balanceText here so it is never null when the view is measured or drawn.
    setBalance(0);
  }

  @Override
  public final void drawContent(Canvas canvas, float f) {
    float y = getHeight() / 2.0F;
    // At ejectProgress 1 the row is drawn 20dp higher; at 0 it stays in place.
    canvas.translate(0.0F, -AndroidUtilities.dp(20.0F) * ejectProgress);
    int color = textColor;
    // f acts as an opacity factor, as the icon's alpha of f * 255 shows; the label uses 85% of it.
    labelText.draw(0.0F, y, f * 0.85F, color, canvas);
    // Each translate moves the origin past the piece just drawn, so every piece draws at x = 0.
    canvas.translate(labelText.getWidth() + AndroidUtilities.dp(4.0F), 0.0F);

    // The second icon is used while the view is highlighted or once highlightProgress reaches 0.8.
    Drawable icon = highlighted || highlightProgress >= 0.8F ? iconSecondary : iconPrimary;
    int size = AndroidUtilities.dp(13.0F);
    int top = (int) y - size / 2;
    icon.setBounds(0, top, size, size + top);
    icon.setAlpha((int) (f * 255.0F));
    icon.draw(canvas);
    canvas.translate(AndroidUtilities.dp(2.0F) + size, 0.0F);

    balanceText.draw(0.0F, y, f, textColor, canvas);
    // Adds y as well, so the origin-centred arrow lands on the row's vertical centre.
    canvas.translate(AndroidUtilities.dpf(4.8F) + balanceText.getWidth(), y);
    int color1 = ColorUtils2.withAlpha(f * 0.85F, textColor);
    strokePaint.setColor(color1);
    canvas.drawPath(arrowPath, strokePaint);
  }

  @Override
  public final float measureContentWidth(float width) {
    // Both limits are reset before new ones are derived, so caps from an earlier pass do not feed
    // into this one.
    labelText.maxWidth = -1.0F;
    balanceText.maxWidth = -1.0F;
    // Example: 200dp in gives 157dp to share; a 60dp balance caps the label at 97dp, and the
    // balance is then capped at 157 minus the label's width.
    width = Math.max(0.0F, width - AndroidUtilities.dp(43.0F));
    // Each label may take the room the other one leaves
    labelText.maxWidth = Math.max(0.0F, width - balanceText.getWidth());
    balanceText.maxWidth = Math.max(0.0F, width - labelText.getWidth());
    // 27dp covers the fixed pieces that drawContent steps over: 4 + 13 icon + 2 + 4.8 + 3.16
    // arrow.
    float f = labelText.getWidth() + AndroidUtilities.dp(27.0F);
    return balanceText.getWidth() + f;
  }

  public void setBalance(long amount) {
    BigDecimal balance = new BigDecimal(org.telegram.ui.Wallet.AmountFormatter.format(amount, false));
    String text = balanceFormat.format(balance);
    // A new label is made on each call, so earlier width caps are lost until the next measure.
    balanceText = new TextLabel(
        text,
        11.0F,
        AndroidUtilities.getMediumTypeface()
    );
    // The spoken text joins with ": " including a space; the visible label ends in ":" alone.
    setContentDescription(new StringBuilder(LocaleController.getString(R.string.WALLET_BALANCE, null))
        .append(": ")
        .append(text)
        .toString()
    );
    invalidate();
  }

  public void setEjectProgress(float value) {
    // Skips the redraw when the value has not changed.
    if (ejectProgress == value) {
      return;
    }
    ejectProgress = value;
    invalidate();
  }
}
