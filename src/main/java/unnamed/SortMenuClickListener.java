/*
 * Opens a filter popup for one kind of gift attribute, chosen by type: 0 uses the model list, 1
 * the backdrop list and any other value the pattern list, each with its own anchor button and
 * selection set. The three branches repeat the same steps with different lists and tags. When the
 * chosen list is non-empty, a sorted copy is shown in a GiftOptionsList fed by a filler and a
 * click handler. A search field and a reset item may be added above it before the ItemOptions
 * popup is shown. An empty list makes the click do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;

public final class SortMenuClickListener implements View.OnClickListener {
   public final byte type;
   public final GiftFilterHost host;
   public final ChatObserver observer;
   public final Context context;

   public SortMenuClickListener(GiftFilterHost host, ChatObserver observer, Context context, byte type) {
      this.type = type;
      this.host = host;
      this.observer = observer;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      byte type = this.type;
      ChatObserver observer = this.observer;
      GiftFilterHost host = this.host;
      switch (type) {
         case 0: {
            StarGiftSearchData searchData = observer.player;
            if (!searchData.modelAttributes.isEmpty()) {
               // The popup is anchored at the model button inside the host container and takes the
               // host's resources provider for theming.
               ItemOptions menu = new ItemOptions(host.container, host.resourcesProvider, host.modelButton, false, true, false);
               menu.dimEnabled = false;
               menu.scrollable = true;
               // Moves the popup up by 8 dp, converted to pixels for the screen density.
               menu.translate(0.0F, AndroidUtilities.dp(-8.0F));
               menu.keyboardAware = true;
               // The dismiss callback is built around this same menu.
               menu.onDismiss = new MenuCallback(menu, (byte) 9);
               // A one-element array serves as a mutable query slot that starts empty. The same
               // array is handed to both the filler and the text watcher, so both hold one shared
               // slot.
               String[] query = {""};
               ArrayList attributes = searchData.modelAttributes;
               // Sorting a copy keeps searchData.modelAttributes in its original order. The
               // comparator, filler and click handler all get tag 0 to match this branch.
               ArrayList sorted = new ArrayList<>(attributes);
               Collections.sort(sorted, new GiftAttributeComparator(observer, (byte) 0));
               GiftAttributeItemsFiller filler = new GiftAttributeItemsFiller(query, observer, sorted, (byte) 0);
               GiftAttributeClickHandler clickHandler = new GiftAttributeClickHandler(observer, menu, (byte) 0);
               Context context = this.context;
               ChatRecyclerView listView = new GiftOptionsList(context, host.currentAccount, 0, false, filler, clickHandler, null, host.resourcesProvider, (byte) 6);
               listView.config.itemAnimations = false;
               ViewGroup searchLayout = new FrameLayout(context);
               ImageView searchIcon = new ImageView(context);
               searchIcon.setScaleType(ImageView.ScaleType.CENTER);
               searchIcon.setImageResource(2131233144);
               ThemeUtils3.setColorFilter(searchIcon, Theme.searchIconColor, host.resourcesProvider, PorterDuff.Mode.SRC_IN);
               // The 24 dp icon sits at a 10 dp left margin and ends at 34 dp. The text field's 43
               // dp left margin starts it 9 dp past the icon, with 8 dp kept on the right.
               searchLayout.addView(searchIcon, LayoutHelper.createFrame(24, 24.0F, 19, 10.0F, 0.0F, 0.0F, 0.0F));
               // The text field uses the host's resources provider, so it is themed like the
               // popup.
               SearchEditText editText = new SearchEditText(context, host.resourcesProvider);
               editText.setTextSize(1, 16.0F);
               editText.setInputType(573441);
               editText.setRawInputType(573441);
               ThemeUtils3.setTextColor(editText, Theme.searchTextColor, host.resourcesProvider);
               ThemeUtils3.setHighlightColor(editText, 30, Theme.highlightColor, host.resourcesProvider);
               editText.setCursorSize(AndroidUtilities.dp(19.0F));
               editText.setCursorWidth(1.5F);
               editText.setHint(LocaleController.getString(2131749145, null));
               ThemeUtils3.setHintTextColor(editText, Theme.searchHintColor, host.resourcesProvider);
               editText.setBackground(null);
               searchLayout.addView(editText, LayoutHelper.createFrame(-1, -2.0F, 19, 43.0F, 0.0F, 8.0F, 0.0F));
               // The watcher gets the shared query slot and the list view, linking the typed text
               // to the list built above.
               editText.addTextChangedListener(new TextChangeWatcher(query, listView, false, (byte) 15));
               // The search field is only shown for longer lists.
               if (sorted.size() > 8) {
                  menu.addHeaderView(searchLayout, LayoutHelper.createLinear(-1, 44));
                  // The gap separates the search header from what follows it.
                  menu.addGap();
               }

               // The reset item appears only while at least one model is selected, and its
               // listener is given type 0.
               if (!searchData.selectedModels.isEmpty()) {
                  menu.addItem(2131232699, LocaleController.getString(2131743806, null), new GiftFilterResetListener(observer, (byte) 0), false);
               }

               // The list is added after the optional header and reset item, and show is called
               // only once everything is in place.
               menu.addListView(listView);
               menu.show();
            }
            return;
         }
         // Same steps as type 0, for backdrops: anchored at the backdrop button, sorting, filling
         // and click handling with tag 1, dismiss tag 7, list tag 7 and watcher tag 16.
         case 1: {
            StarGiftSearchData searchData = observer.player;
            if (!searchData.backdropAttributes.isEmpty()) {
               ItemOptions menu = new ItemOptions(host.container, host.resourcesProvider, host.backdropButton, false, true, false);
               menu.dimEnabled = false;
               menu.scrollable = true;
               menu.translate(0.0F, AndroidUtilities.dp(-8.0F));
               menu.keyboardAware = true;
               menu.onDismiss = new MenuCallback(menu, (byte) 7);
               String[] query = {""};
               ArrayList attributes = searchData.backdropAttributes;
               // The copy leaves searchData.backdropAttributes unsorted.
               ArrayList sorted = new ArrayList<>(attributes);
               Collections.sort(sorted, new GiftAttributeComparator(observer, (byte) 1));
               GiftAttributeItemsFiller filler = new GiftAttributeItemsFiller(query, observer, sorted, (byte) 1);
               GiftAttributeClickHandler clickHandler = new GiftAttributeClickHandler(observer, menu, (byte) 1);
               Context context = this.context;
               ChatRecyclerView listView = new GiftOptionsList(context, host.currentAccount, 0, false, filler, clickHandler, null, host.resourcesProvider, (byte) 7);
               listView.config.itemAnimations = false;
               ViewGroup searchLayout = new FrameLayout(context);
               ImageView searchIcon = new ImageView(context);
               searchIcon.setScaleType(ImageView.ScaleType.CENTER);
               searchIcon.setImageResource(2131233144);
               ThemeUtils3.setColorFilter(searchIcon, Theme.searchIconColor, host.resourcesProvider, PorterDuff.Mode.SRC_IN);
               searchLayout.addView(searchIcon, LayoutHelper.createFrame(24, 24.0F, 19, 10.0F, 0.0F, 0.0F, 0.0F));
               SearchEditText editText = new SearchEditText(context, host.resourcesProvider);
               editText.setTextSize(1, 16.0F);
               editText.setInputType(573441);
               editText.setRawInputType(573441);
               ThemeUtils3.setTextColor(editText, Theme.searchTextColor, host.resourcesProvider);
               ThemeUtils3.setHighlightColor(editText, 30, Theme.highlightColor, host.resourcesProvider);
               editText.setCursorSize(AndroidUtilities.dp(19.0F));
               editText.setCursorWidth(1.5F);
               editText.setHint(LocaleController.getString(2131749145, null));
               ThemeUtils3.setHintTextColor(editText, Theme.searchHintColor, host.resourcesProvider);
               editText.setBackground(null);
               searchLayout.addView(editText, LayoutHelper.createFrame(-1, -2.0F, 19, 43.0F, 0.0F, 8.0F, 0.0F));
               editText.addTextChangedListener(new TextChangeWatcher(query, listView, false, (byte) 16));
               // As above, the search header needs 9 or more backdrops.
               if (sorted.size() > 8) {
                  menu.addHeaderView(searchLayout, LayoutHelper.createLinear(-1, 44));
                  menu.addGap();
               }

               // The reset item shows only while a backdrop is selected.
               if (!searchData.selectedBackdrops.isEmpty()) {
                  menu.addItem(2131232699, LocaleController.getString(2131743806, null), new GiftFilterResetListener(observer, (byte) 1), false);
               }

               menu.addListView(listView);
               menu.show();
            }
            return;
         }
         // Any type other than 0 or 1 lands here, so 2 and any unexpected value both open the
         // pattern menu at the pattern button, with tags 2, 8, 8 and 17.
         default: {
            StarGiftSearchData searchData = observer.player;
            if (!searchData.patternAttributes.isEmpty()) {
               ItemOptions menu = new ItemOptions(host.container, host.resourcesProvider, host.patternButton, false, true, false);
               menu.dimEnabled = false;
               menu.scrollable = true;
               menu.translate(0.0F, AndroidUtilities.dp(-8.0F));
               menu.keyboardAware = true;
               menu.onDismiss = new MenuCallback(menu, (byte) 8);
               String[] query = {""};
               ArrayList attributes = searchData.patternAttributes;
               // Copied before sorting so that patternAttributes keeps its order.
               ArrayList sorted = new ArrayList<>(attributes);
               Collections.sort(sorted, new GiftAttributeComparator(observer, (byte) 2));
               GiftAttributeItemsFiller filler = new GiftAttributeItemsFiller(query, observer, sorted, (byte) 2);
               GiftAttributeClickHandler clickHandler = new GiftAttributeClickHandler(observer, menu, (byte) 2);
               Context context = this.context;
               ChatRecyclerView listView = new GiftOptionsList(context, host.currentAccount, 0, false, filler, clickHandler, null, host.resourcesProvider, (byte) 8);
               listView.config.itemAnimations = false;
               ViewGroup searchLayout = new FrameLayout(context);
               ImageView searchIcon = new ImageView(context);
               searchIcon.setScaleType(ImageView.ScaleType.CENTER);
               searchIcon.setImageResource(2131233144);
               ThemeUtils3.setColorFilter(searchIcon, Theme.searchIconColor, host.resourcesProvider, PorterDuff.Mode.SRC_IN);
               searchLayout.addView(searchIcon, LayoutHelper.createFrame(24, 24.0F, 19, 10.0F, 0.0F, 0.0F, 0.0F));
               SearchEditText editText = new SearchEditText(context, host.resourcesProvider);
               editText.setTextSize(1, 16.0F);
               editText.setInputType(573441);
               editText.setRawInputType(573441);
               ThemeUtils3.setTextColor(editText, Theme.searchTextColor, host.resourcesProvider);
               ThemeUtils3.setHighlightColor(editText, 30, Theme.highlightColor, host.resourcesProvider);
               editText.setCursorSize(AndroidUtilities.dp(19.0F));
               editText.setCursorWidth(1.5F);
               editText.setHint(LocaleController.getString(2131749145, null));
               ThemeUtils3.setHintTextColor(editText, Theme.searchHintColor, host.resourcesProvider);
               editText.setBackground(null);
               searchLayout.addView(editText, LayoutHelper.createFrame(-1, -2.0F, 19, 43.0F, 0.0F, 8.0F, 0.0F));
               editText.addTextChangedListener(new TextChangeWatcher(query, listView, false, (byte) 17));
               // With 12 patterns the search header and a gap are added; with 6, only the list
               // appears.
               if (sorted.size() > 8) {
                  menu.addHeaderView(searchLayout, LayoutHelper.createLinear(-1, 44));
                  menu.addGap();
               }

               if (!searchData.selectedPatterns.isEmpty()) {
                  menu.addItem(2131232699, LocaleController.getString(2131743806, null), new GiftFilterResetListener(observer, (byte) 2), false);
               }

               // Shown last, after every view has been added.
               menu.addListView(listView);
               menu.show();
            }
            return;
         }
      }
   }
}
