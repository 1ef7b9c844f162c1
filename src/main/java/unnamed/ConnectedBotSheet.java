/*
 * Bottom sheet for one connected business bot. The header shows the bot's avatar, name, a
 * description and, if it has one, its public username. A RecipientsView is seeded from the bot's
 * recipient settings, and the list below uses the adapter built in createAdapter. Two full-width
 * buttons share one container pinned to the bottom, and only one is visible at a time.
 * updateButtons picks it from whether the recipients view reports changes. The same changes flag
 * also decides back handling and whether the sheet may collapse. refreshColors reapplies theme
 * colors only when they differ from the last ones it cached.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ConnectedBotSheet extends BaseFragment3 {
   public final TLRPC.User botUser;
   public final TL_account.TL_connectedBot connectedBot;
   public final RecipientsView recipientsView;
   public int lastBackground;
   /**
    * The navigation bar color this sheet last set. refreshColors overwrites the bar only while it
    * still holds this value.
    */
   public int lastColor;
   public int lastButtonColor;
   /**
    * Starts as the recipients' exclude_selected flag.
    */
   public boolean excludeSelected;
   public BindCallback botsAdapter;
   public final LinearLayout contentLayout;
   /**
    * The last changes state applied to the buttons. Null means no state has been applied yet, so
    * the first updateButtons call always runs.
    */
   public Boolean lastBotsState;
   public final LoadingButton primaryButton;
   public final LoadingButton secondaryButton;
   public final FrameLayout buttonContainer;
   public static final int NO_POSITION=-2;

   public ConnectedBotSheet(Activity activity, TL_account.TL_connectedBot connectedBot, LottieLoadedTask lottieTask, RenderHost resourcesProvider) {
      super(2, resourcesProvider, activity, false);
      this.connectedBot=connectedBot;
      MessagesController obot = MessagesController.getInstance(this.currentAccount);
      this.botUser=obot.getUser(connectedBot.bot_id);
      super.headerTopPadding=AndroidUtilities.dp(36.0F);
      super.topOffsetFraction=0.15F;
      RecipientsView r = new RecipientsView(activity, super.currentAccount, new RecipientsListener(this, (byte) 7), resourcesProvider);
      this.recipientsView=r;
      TL_account.TL_businessBotRecipients recipients = connectedBot.recipients;
      this.excludeSelected=recipients.exclude_selected;
      r.setRecipients(recipients);
      int backgroundKey = Theme.key_sheetBackground;
      LinearLayout l = new LinearLayout(activity);
      this.contentLayout=l;
      this.contentLayout.setOrientation(1);
      AvatarDrawable ad = new AvatarDrawable((RenderHost) null);
      BackupImageView a = new BackupImageView(activity);
      a.setRoundRadius(AndroidUtilities.dp(40.0F));
      ad.setInfo(this.botUser);
      a.setAvatar(this.botUser, ad);
      this.contentLayout.addView(a, LayoutHelper.createLinearInt(80, 80, 1, 0, 0, 0, 0));
      TextView ll = new TextView(activity);
      ll.setTextSize(1, 20.0F);
      ThemeUtils3.setTextColorKey(ll, Theme.key_nameText, resourcesProvider);
      ll.setGravity(17);
      ll.setTypeface(AndroidUtilities.getBoldTypeface());
      ll.setText(UserObject.getUserName(this.botUser));
      this.contentLayout.addView(ll, LayoutHelper.createLinear(-1, -2, 1, 32.0F, 15.66F, 32.0F, 3.66F));
      super.actionBar.setTitle(UserObject.getUserName(this.botUser));
      TextView descriptionView = new TextView(activity);
      descriptionView.setTextSize(1, 14.0F);
      ThemeUtils3.setTextColorKey(descriptionView, Theme.key_descriptionText, resourcesProvider);
      StringBuilderUtils.setGravityAndText(descriptionView, 17, null, 2131743662);
      this.contentLayout.addView(descriptionView, LayoutHelper.createLinear(-1, -2, 1, 32.0F, 0.0F, 32.0F, 3.66F));
      String username = UserObject.getPublicUsername(this.botUser);
      if (!TextUtils.isEmpty(username)) {
         TextView ll2 = new TextView(activity);
         ll2.setTextSize(1, 14.0F);
         ThemeUtils3.setTextColorKey(ll2, Theme.key_usernameText, resourcesProvider);
         ll2.setText("@" + username);
         ll2.setGravity(17);
         this.contentLayout.addView(ll2, LayoutHelper.createLinearInt(-1, -2, 1, 32, 0, 32, 18));
      }

      int color = Theme.getColor(backgroundKey, themeProvider);
      super.applyBackgroundColor(color);
      super.setBackgroundColorKey(backgroundKey);
      this.lastColor=navigationBarColor;
      // The 72dp bottom padding leaves room for the bottom container: a 48dp button plus 6dp top
      // and 12dp bottom padding is 66dp.
      super.recyclerListView.setPadding(sidePadding, 0, sidePadding, AndroidUtilities.dp(72.0F));
      super.recyclerListView.applyListDefaults();
      super.recyclerListView.setOnItemClickListener(new ItemClickListener(this, (byte) 14));
      this.buttonContainer = new FrameLayout(activity);
      this.buttonContainer.setPadding(AndroidUtilities.dp(12.0F), AndroidUtilities.dp(6.0F), AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F));
      // The gradient starts at the background color with zero alpha and ends fully opaque, so list
      // rows fade out under the buttons.
      int[] is = new int[]{Theme.multAlpha(0.0F, Theme.getColor(backgroundKey, themeProvider)), Theme.getColor(backgroundKey, themeProvider), Theme.getColor(backgroundKey, themeProvider)};
      GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
      this.buttonContainer.setBackground(new GradientDrawable(orientation, is));
      LoadingButton b = new LoadingButton(resourcesProvider, activity, true);
      b.setRoundRadius(24);
      this.primaryButton=b;
      this.lastButtonColor=Theme.getColor(Theme.key_buttonBackground, themeProvider);
      this.primaryButton.setColor(this.lastButtonColor);
      this.primaryButton.setText(LocaleController.getString(2131742041, null));
      this.primaryButton.setOnClickListener(new SendButtonListener(this, connectedBot, lottieTask, (byte) 24));
      // Both buttons use the same bottom gravity and overlap in the same spot. updateButtons keeps
      // only one of them showing.
      this.buttonContainer.addView(this.primaryButton, LayoutHelper.createFrame(-1, 48.0F, 87, 0.0F, 0.0F, 0.0F, 0.0F));
      LoadingButton b2 = new LoadingButton(resourcesProvider, activity, true);
      b2.setRoundRadius(24);
      this.secondaryButton=b2;
      this.secondaryButton.setText(LocaleController.getString(2131752496, null));
      this.secondaryButton.setOnClickListener(new DisconnectClickListener(this, connectedBot, (byte) 22));
      this.buttonContainer.addView(this.secondaryButton, LayoutHelper.createFrame(-1, 48.0F, 87, 0.0F, 0.0F, 0.0F, 0.0F));
      // Called without animation to set the first button state before the container is added.
      this.updateButtons(false);
      FrameLayout.LayoutParams l2 = LayoutHelper.createFrame(-1, -2, 80);
      l2.leftMargin+=sidePadding;
      l2.rightMargin+=sidePadding;
      super.containerView.addView(this.buttonContainer, l2);
      ListItemAnimator dia = new ListItemAnimator();
      // Change animations and staggering are turned off. Inserts and removals use a 350ms
      // ease-out.
      dia.animateChanges=false;
      dia.shouldStagger=false;
      Interpolators interp = Interpolators2.EASE_OUT;

      dia.setAllInterpolators(interp);
      dia.setAllDurations(350L);
      super.recyclerListView.setItemAnimator(dia);
      // botsAdapter is set only by createAdapter. The list is refreshed without animation only if
      // that has already happened by this point.
      if (this.botsAdapter!=null) {
         this.botsAdapter.update(false);
      }

   }

   @Override
   public final boolean handleBack() {
      if (this.recipientsView!=null) {
         // Returns true exactly when the recipients view has changes. With no recipients view, it
         // returns false.
         return this.recipientsView.hasChanges();
      }

      return false;
   }

   @Override
   public final boolean canCollapse() {
      if (this.recipientsView!=null) {
         // Collapsing is blocked while recipient changes exist. Otherwise the base collapsible
         // flag decides.
         return !this.recipientsView.hasChanges() && collapsible;
      } else {
         return collapsible;
      }
   }

   @Override
   public final OwnerRef createAdapter(ChildPanelView listView) {
      // The adapter is kept in botsAdapter so the constructor and later code can refresh it.
      // Update animations are switched off.
      this.botsAdapter=new BindCallback(listView, this.getContext(), this.currentAccount, 0, true, new ListenerAdapter(this, (byte) 4), themeProvider);
      this.botsAdapter.animateUpdates=false;
      return this.botsAdapter;
   }

   @Override
   public final CharSequence getSubtitleText() {
      return null;
   }

   @Override
   public final void setTitleAlpha(float alpha) {
      View view = super.actionBar.getTitleTextView();
      if (view!=null) {
         view.setAlpha(alpha);
      }

   }

   // Switches between the two bottom buttons depending on whether the recipients were edited
   public final void updateButtons(boolean animate) {
      boolean isFilter = false;
      if (this.recipientsView!=null && this.recipientsView.hasChanges()) {
         isFilter = true;
      }
      // Returns early when the changes state is unchanged, so repeated calls do not restart the
      // animations.
      if (this.lastBotsState!=null && (this.lastBotsState.booleanValue()==isFilter)) return;
      this.lastBotsState=isFilter;
      if (!animate) {
         // Without animation, both buttons jump straight to their end state: the shown one is
         // visible at full alpha and scale 1, and the hidden one is GONE at alpha 0 and scale 0.8.
         // Any running animation is cancelled first so it cannot overwrite these values.
         this.secondaryButton.setVisibility(isFilter?0:8);
         this.secondaryButton.animate().cancel();
         this.secondaryButton.setAlpha(isFilter?1.0F:0.0F);
         this.secondaryButton.setScaleX(isFilter?1.0F:0.8F);
         this.secondaryButton.setScaleY(isFilter?1.0F:0.8F);
         this.primaryButton.setVisibility(isFilter?8:0);
         this.primaryButton.animate().cancel();
         this.primaryButton.setAlpha(isFilter?0.0F:1.0F);
         this.primaryButton.setScaleX(isFilter?0.8F:1.0F);
         this.primaryButton.setScaleY(isFilter?0.8F:1.0F);
         return;
      }
      // With animation, both buttons are made visible first so the cross-fade can be seen. Each
      // 320ms animation ends in an AnimationEndListener that gets the target state and a different
      // byte tag.
      this.secondaryButton.setVisibility(View.VISIBLE);
      ViewPropertyAnimator anim = this.secondaryButton.animate()
              .alpha(isFilter?1.0F:0.0F)
              .scaleX(isFilter?1.0F:0.8F)
              .scaleY(isFilter?1.0F:0.8F)
              .setDuration(320L);
      Interpolators interpolator = Interpolators2.EASE_OUT;
      AnimationEndListener listener = new AnimationEndListener(this, isFilter, (byte) 0);
      anim.setInterpolator(interpolator).withEndAction(listener).start();
      this.primaryButton.setVisibility(View.VISIBLE);
      ViewPropertyAnimator anim2 = this.primaryButton.animate()
              .alpha(isFilter?0.0F:1.0F)
              .scaleX(isFilter?0.8F:1.0F)
              .scaleY(isFilter?0.8F:1.0F)
              .setDuration(320L);
      AnimationEndListener listener2 = new AnimationEndListener(this, isFilter, (byte) 1);
      anim2.setInterpolator(interpolator).withEndAction(listener2).start();
   }

   @Override
   public final void refreshColors() {
      try {
         super.refreshColors();
         int backgroundKey = Theme.key_sheetBackground;
         int backgroundColor = Theme.getColor(backgroundKey, this.themeProvider);
         // lastBackground starts at 0, so the first refresh with a nonzero background color
         // repaints the sheet and rebuilds the fade gradient.
         if (backgroundColor!=this.lastBackground) {
            this.lastBackground=backgroundColor;
            super.applyBackgroundColor(backgroundColor);
            if (this.buttonContainer!=null) {
               int[] is = new int[]{Theme.multAlpha(0.0F, backgroundColor), backgroundColor, backgroundColor};
               GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
               this.buttonContainer.setBackground(new GradientDrawable(orientation, is));
            }
         }

         int a = Theme.getColor(Theme.key_buttonBackground, this.themeProvider);
         if (this.primaryButton!=null && a!=this.lastButtonColor) {
            this.lastButtonColor=a;
            this.primaryButton.setColor(a);
         }

         a = Theme.getColor(backgroundKey, this.themeProvider);
         // The navigation bar follows the background only when it is not tied to a color key (key
         // below zero), still shows the color this sheet last set, and the new color differs.
         if (navigationBarColorKey<0 && navigationBarColor==this.lastColor && a!=navigationBarColor) {
            navigationBarColor=a;
            this.lastColor=a;
            setNavigationBarColor(a);
         }
      } catch (Exception e) {
         FileLog.error(e);
      }

   }
}
