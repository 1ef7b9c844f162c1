/*
 * Horizontal tab strip: a FrameLayout wrapping a tab list with its own horizontal
 * LinearLayoutManager and an adapter for one account. Selecting a tab maps its id to a list index,
 * optionally jumps there, then notifies every child. Color updates likewise walk all children with
 * a ThemeApplier.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Components.LayoutHelper;

public final class TabStripLayout extends FrameLayout implements ColorKeyProvider {
  public final int accountId;
  public int selectedTab;
  public final TabListView tabList;
  public final RenderHost owner;

  public TabStripLayout(int accountId, RenderHost host, Activity activity) {
    super(activity);

    this.accountId = accountId;
    this.owner = host;

    tabList = new TabListView(activity, host, (byte) 1);
    tabList.setPadding(
        AndroidUtilities.dp(6.0f),
        AndroidUtilities.dp(5.0f),
        AndroidUtilities.dp(6.0f),
        0);
    // The padding stays as empty space, but items can draw into it while scrolling because
    // clipping to padding is off.
    tabList.setClipToPadding(false);
    tabList.setAdapter(new TabsAdapter(this, activity, host, accountId));

    androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(activity);
    this.layoutManager = layoutManager;
    // Orientation 0 is LinearLayoutManager.HORIZONTAL.
    layoutManager.setOrientation(0);
    tabList.setLayoutManager(layoutManager);

    // -1 is MATCH_PARENT, so the list fills this layout.
    addView(tabList, LayoutHelper.createFrame(-1.0f, -1));
  }


  @Override
  public final void addColorKeys(HashSet set) {
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    if (getParent() != null) {
      // The parent is asked not to intercept whenever this view reports it can scroll left or
      // right; the event then goes through normal FrameLayout interception.
      getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(-1) || canScrollHorizontally(1));
    }
    return super.onInterceptTouchEvent(ev);
  }


  public final androidx.recyclerview.widget.LinearLayoutManager layoutManager;

  @Override
  public final void updateColors() {
    TabsConfig tabConfig = MessagesController.getInstance(accountId).v4;
    final ThemeApplier updater = new ThemeApplier(this, tabConfig, (byte) 14);
    AndroidUtilities.forEachChild(tabList, updater);
  }

  public final void selectTabById(int tabId, boolean animated) {
    // Unknown ids and a missing config both fall back to tab 0.
    int targetTab = 0;
    TabsConfig settings = MessagesController.getInstance(accountId).v4;
    if (settings != null) {
      ArrayList tabs = settings.tabs;
      for (int i = 0; i < tabs.size(); i++) {
        if (((TabInfo) tabs.get(i)).id == tabId) {
          targetTab = i;
          break;
        }
      }
    }
    // Reselecting the current tab does nothing, not even the child callbacks.
    if (targetTab != selectedTab) {
      selectedTab = targetTab;
      if (!animated) {
        // The offset roughly centers the tab: a 1080px screen at density 3 gives (1080 - 168) / 2
        // = 456px.
        int center = (AndroidUtilities.displaySize.x - AndroidUtilities.dp(56.0f)) / 2;
        layoutManager.scrollToPositionWithOffset(targetTab, center);
      }
      // Children are told about the change for both animated and instant selections, and the
      // animated flag is passed along.
      final CallbackDispatcher dispatcher = new CallbackDispatcher(this, animated, (byte) 1);
      AndroidUtilities.forEachChild(tabList, dispatcher);
    }
  }
}
