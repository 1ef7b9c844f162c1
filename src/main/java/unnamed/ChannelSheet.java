/*
 * Shows a bottom sheet with a scrolling list backed by ChannelAdapter above a button bar of height
 * 48 that holds a close button and a second labelled action. The constructor builds every view,
 * registers for CHANNEL_LIST_UPDATED, and reloads the adapter last. Each update notification later
 * either reloads the list or, when no channels remain, dismisses the sheet; dismiss unregisters
 * the observer. getItemAt maps a flat position across the per-account channelLocations lists.
 * updateTopGlow keeps the list's top glow aligned with its first row, and updateColors retints the
 * icon drawable when the dialog background color changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class ChannelSheet extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {
   /**
    * Starts at 0 and records the last color applied to tintedIcon, so updateColors skips repeated
    * identical tints.
    */
   public int lastTintColor;
   public final KindTaggedView recyclerView;
   public final Drawable tintedIcon;
   public TextView labelView;
   public final ChannelAdapter adapter;
   public final ChannelListener listener;
   /**
    * The last glow offset that was applied; updateTopGlow compares against it so the container is
    * invalidated only on a change.
    */
   public int topGlowOffset;
   public boolean pendingRefresh;

   public ChannelSheet(Context context, ChannelListener listener, RenderHost resourceProvider) {
      super(1, resourceProvider, context, false);
      // Paired with the removal in dismiss; registration comes before any view is built.
      NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.CHANNEL_LIST_UPDATED);
      this.listener = listener;
      this.setupViews();
      // mutate() gives this drawable its own state, so the color filter set below does not tint
      // other users of the same resource.
      this.tintedIcon = context.getResources().getDrawable(2131233134).mutate();
      // A custom theme supplies its surface color directly instead of resolving the dialog
      // background key.
      int color = Theme.isCustomTheme ? Theme.customSurfaceColor : Theme.getColor(Theme.dialogBackgroundKey, this.resourceProvider);
      this.tintedIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
      this.container = new PasscodeContext((byte) 26, context, this);
      this.container.setWillNotDraw(false);
      this.container.setPadding(this.backgroundPadding, 0, this.backgroundPadding, 0);
      this.recyclerView = new KindTaggedView((byte) 5, context, this);
      getContext();
      this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, 1, false));
      this.adapter = new ChannelAdapter(this, context, (byte) 16);
      this.recyclerView.setAdapter(this.adapter);
      this.recyclerView.setVerticalScrollBarEnabled(false);
      this.recyclerView.setClipToPadding(false);
      this.recyclerView.setEnabled(true);
      ThemeUtils3.applyEdgeEffect(this.recyclerView, 21, Theme.glowColorKey, resourceProvider);
      this.recyclerView.setOnScrollListener(new ScrollListener(this, (byte) 27));
      this.recyclerView.setOnItemClickListener(new ItemClickListener(this, (byte) 13));
      // The bottom margin of 48 keeps the list clear of the button bar of height 48 added later;
      // the shadow of height 3 uses the same margin, so it sits right above that bar.
      this.container.addView(this.recyclerView, LayoutHelper.createFrame(-1, -1.0F, 51, 0.0F, 0.0F, 0.0F, 48.0F));
      View shadow = new View(context);
      shadow.setBackgroundResource(2131231364);
      this.container.addView(shadow, LayoutHelper.createFrame(-1, 3.0F, 83, 0.0F, 0.0F, 0.0F, 48.0F));
      IconRowView buttonBar = new IconRowView(context, (byte) 26);
      ThemeUtils3.applyBackground(Theme.bottomBarBackgroundKey, (RenderHost) null, buttonBar);
      TextView dismissButton = new TextView(context);
      dismissButton.setTextSize(1, 14.0F);
      ThemeUtils3.applyTextColor(dismissButton, Theme.buttonTextKey, (RenderHost) null);
      dismissButton.setTextColor(Theme.getColor((RenderHost) null, Theme.buttonTextKey, false));
      if (Theme.isCustomTheme) {
         dismissButton.setTextColor(Theme.customTextColor);
      }

      dismissButton.setGravity(17);
      int buttonBg = Theme.getColor((RenderHost)null, Theme.buttonTextKey, false) & 268435455;
      SafeRippleDrawable buttonDrawable = Theme.createSelectorDrawable(buttonBg, 0, -1);
      ColorSpec dismissDesc = ThemeUtils3.colorSpecWithAlpha(Theme.buttonTextKey, 15);
      dismissButton.setBackground(buttonDrawable);
      ThemeUtils3.bindBackground(dismissButton, buttonDrawable, null, dismissDesc, null);
      dismissButton.setPadding(AndroidUtilities.dp(33.0F), 0, AndroidUtilities.dp(33.0F), 0);
      // This text and the padding above are replaced further down in the constructor by the close
      // label and narrower padding.
      dismissButton.setText(LocaleController.getString(2131752291, (String) null).toUpperCase());
      dismissButton.setTypeface(AndroidUtilities.getMediumTypeface());
      buttonBar.addView(dismissButton, LayoutHelper.frameParamsSimple(-2, -1, 51));
      LinearLayout leftContainer = StringFormat.createLayout(context, 0);
      int selectBg = Theme.getColor((RenderHost)null, Theme.buttonTextKey, false) & 268435455;
      SafeRippleDrawable selectDrawable = Theme.createSelectorDrawable(selectBg, 0, -1);
      ColorSpec selectDesc = ThemeUtils3.colorSpecWithAlpha(Theme.buttonTextKey, 15);
      leftContainer.setBackground(selectDrawable);
      ThemeUtils3.bindBackground(leftContainer, selectDrawable, null, selectDesc, null);
      leftContainer.setPadding(AndroidUtilities.dp(33.0F), 0, AndroidUtilities.dp(33.0F), 0);
      buttonBar.addView(leftContainer, LayoutHelper.frameParamsSimple(-2, -1, 53));
      TextView selectAllButton = new TextView(context);
      ResourceUtils2.applyTextSize(selectAllButton, 1, 13.0F);
      ThemeUtils3.applyTextColor(selectAllButton, Theme.badgeTextKey, (RenderHost) null);
      selectAllButton.setGravity(17);
      int circleDim = AndroidUtilities.dp(11.0F);
      int circleColor = Theme.getColor((RenderHost)null, Theme.badgeBackgroundKey, false);
      ShapeDrawable circleDrawable = Theme.createShape(circleDim, circleColor);
      ColorSpec circleDesc = ThemeUtils3.colorsFor(Theme.badgeBackgroundKey);
      selectAllButton.setBackground(circleDrawable);
      ThemeUtils3.bindBackground(selectAllButton, circleDrawable, circleDesc, null, null);
      selectAllButton.setMinWidth(AndroidUtilities.dp(23.0F));
      selectAllButton.setPadding(AndroidUtilities.dp(8.0F), 0, AndroidUtilities.dp(8.0F), AndroidUtilities.dp(1.0F));
      // attachLabel receives leftContainer, the badge view and its linear params; the TextView it
      // returns is styled below and added to leftContainer as the action's label.
      TextView selectAllText = ActionNames.attachLabel(leftContainer, selectAllButton, LayoutHelper.linearParamsWithMargins(-2, 23, 16, 0, 0, 10, 0), context);
      selectAllText.setTextSize(1, 14.0F);
      ThemeUtils3.applyTextColor(selectAllText, Theme.buttonTextKey, (RenderHost) null);
      selectAllText.setGravity(17);
      selectAllText.setCompoundDrawablePadding(AndroidUtilities.dp(8.0F));
      selectAllText.setText(LocaleController.getString(2131743758, (String) null).toUpperCase());
      selectAllText.setTypeface(AndroidUtilities.getMediumTypeface());
      leftContainer.addView(selectAllText, LayoutHelper.createLinear(-2, -2, 16));
      TextView placeholderView = new TextView(context);
      placeholderView.setVisibility(8);
      placeholderView.setTextSize(1, 14.0F);
      placeholderView.setTextColor(Theme.getColor((RenderHost) null, Theme.buttonTextKey, false));
      if (Theme.isCustomTheme) {
         placeholderView.setTextColor(Theme.customTextColor);
      }

      placeholderView.setGravity(17);
      placeholderView.setBackgroundDrawable(Theme.createSelectorDrawable(788529152, 0, -1));
      placeholderView.setText(LocaleController.getString(2131751901, "ChannelUsernamePlaceholder").toUpperCase());
      placeholderView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
      placeholderView.setPadding(AndroidUtilities.dp(8.0F), 0, AndroidUtilities.dp(8.0F), AndroidUtilities.dp(1.0F));
      buttonBar.addView(placeholderView, LayoutHelper.createFrame(-2, -1.0F, 49, 0.0F, 0.0F, 0.0F, 0.0F));
      // The bar background is reapplied through the sheet's resourceProvider, replacing the
      // bottom-bar background set earlier, and a custom theme then overrides it with its surface
      // color.
      ThemeUtils3.applyBackground(Theme.dialogBackgroundKey, resourceProvider, buttonBar);
      if (Theme.isCustomTheme) {
         buttonBar.setBackgroundColor(Theme.customSurfaceColor);
      }

      this.container.addView(buttonBar, LayoutHelper.frameParamsSimple(-1, 48, 83));
      dismissButton.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
      ThemeUtils3.applyTextColor(dismissButton, Theme.closeButtonTextKey, resourceProvider);
      dismissButton.setText(LocaleController.getString(2131742719, (String) null));
      // Both bar actions use DismissClickListener and differ only by the byte tags 0 and 1.
      dismissButton.setOnClickListener(new DismissClickListener(this, (byte) 0));
      ThemeUtils3.applyTextColor(selectAllText, Theme.accentTextKey, resourceProvider);
      selectAllText.setText(LocaleController.getString(2131751601, (String) null).toUpperCase());
      leftContainer.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
      leftContainer.setOnClickListener(new DismissClickListener(this, (byte) 1));
      selectAllButton.setVisibility(8);
      // The adapter is reloaded only after the list, the adapter and the bar all exist.
      this.adapter.reload();
   }

    // Positions run through the channel lists of all accounts in order.
    public static DialogLocation getItemAt(int position) {
        // Example with two accounts holding 3 and 2 entries: position 4 passes account 0
        // (remaining 4 - 3 = 1) and returns index 1 of account 1. Position 5 or more runs past
        // every account and yields null.
        int remaining = position;
        for (int account = 0; account < UserConfig.MAX_ACCOUNT_COUNT; account++) {
            ArrayList<DialogLocation> array = AccountInstance.getInstance(account).channelLocations;
            if (remaining < array.size()) {
                return array.get(remaining);
            }

            int size = array.size();
            remaining -= size;
        }

        return null;
    }

   @Override
   public final boolean canSwipeDismiss() {
      // Swiping is disabled, so the sheet closes only through dismiss.
      return false;
   }

   public final void updateTopGlow() {
      // With no rows laid out, the glow sits at the top padding and is applied and redrawn
      // unconditionally.
      if (this.recyclerView.getChildCount() <= 0) {
         this.topGlowOffset = this.recyclerView.getPaddingTop();
         this.recyclerView.setTopGlowOffset(this.topGlowOffset);
         this.container.invalidate();
      } else {
         View firstChild = this.recyclerView.getChildAt(0);
         RecyclerListView.Holder holder = (RecyclerListView.Holder)this.recyclerView.findContainingViewHolder(firstChild);
         // At density 2, a first row with top 40 gives 40 - 16 = 24. That offset is used only
         // while the first visible row is adapter position 0 and lies below the 8dp inset;
         // otherwise the offset is 0.
         int computedOffset = firstChild.getTop() - AndroidUtilities.dp(8.0F);
         int glowOffset = computedOffset > 0 && holder != null && holder.getPosition() == 0 ? computedOffset : 0;
         if (this.topGlowOffset != glowOffset) {
            this.topGlowOffset = glowOffset;
            this.recyclerView.setTopGlowOffset(glowOffset);
            this.container.invalidate();
         }
      }

   }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Undoes the constructor's registration, so a dismissed sheet no longer reacts to list
        // updates.
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.CHANNEL_LIST_UPDATED);
    }

   @Override
   public final void didReceivedNotification(int id, int account, Object... args) {
      if (id == NotificationCenter.CHANNEL_LIST_UPDATED) {
            // When no channels remain across accounts, the sheet closes instead of reloading an
            // empty list.
            if (AccountInstance.getChannelsCount() == 0) {
               this.dismiss();
               return;
            }
         this.adapter.reload();
      }

   }

   @Override
   public final void updateColors() {
      try {
         super.updateColors();
         int color = Theme.getColor(Theme.dialogBackgroundKey, this.resourceProvider);
         // Tinting is skipped when the color matches the last one applied; any exception from the
         // theme lookup is logged, not thrown.
         if (this.tintedIcon != null && color != this.lastTintColor) {
            this.lastTintColor = color;
            this.tintedIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
         }
      } catch (Exception e) {
         FileLog.logException(e);
      }

   }
}
