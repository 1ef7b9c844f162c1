/*
 * Registers itself with ViewFactory when the class loads and binds transaction rows. A negative
 * amount shows a localized string with a CurrencyIconSpan over the whole text; any other amount
 * shows the formatted value. A positive count wraps that text in a pluralized format, and a dimmed
 * item shows its title, amount and icon at half opacity.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Wallet.WalletUtils;

public final class TransactionItemAdapter extends ViewFactory {
   public static final int viewType;

   static {
      viewType = 0;
      // Registration happens in the static initializer, so ViewFactory learns about this adapter
      // only once this class has been loaded.
      ViewFactory.register(new TransactionItemAdapter());
   }

   @Override
   public final void bindDetails(View view, ItemHolder3 item, boolean animated, BaseSearchFragment fragment, ChatRecyclerView listView) {
      TransactionItemView itemView = (TransactionItemView)view;
      String label = item.label.toString();
      long amount = item.amount;
      int count = item.count;
      boolean dimmed = item.dimmed;
      TextView amountView = itemView.amountView;
      TextView titleView = itemView.titleView;
      titleView.setText(AddressUtils.formatTitle(label));
      SpannableStringBuilder builder = new SpannableStringBuilder();
      if (amount < 0L) {
         builder.append(LocaleController.getString(2131747506, null));
         int iconSize = AndroidUtilities.dp(35.0F);
         CurrencyIconSpan span = new CurrencyIconSpan(iconSize, amountView);
         // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not extend
         // the span.
         builder.setSpan(span, 0, builder.length(), 33);
      } else {
         builder.append(WalletUtils.formatAmount(amount, false));
      }

      if (count > 0) {
         // Example: count 3 passes the span-bearing builder and the plural key for 3 into the
         // format, and the result replaces builder. A count of 0 or less leaves the plain amount
         // text.
         CharSequence text = LocaleController.formatWith(2131740625, null, null, builder, LocaleController.pluralKey(count));
         builder = new SpannableStringBuilder(text);
      }

      amountView.setText(builder);
      // The same alpha goes to all three views, so a dimmed row fades evenly.
      titleView.setAlpha(dimmed ? 0.5F : 1.0F);
      amountView.setAlpha(dimmed ? 0.5F : 1.0F);
      itemView.iconView.setAlpha(dimmed ? 0.5F : 1.0F);
   }

   @Override
   public final View createView(Context context, RecyclerListView listView, int type, RenderHost renderHost) {
      // type is ignored, so every call creates a new TransactionItemView.
      return new TransactionItemView(context, renderHost);
   }
}
