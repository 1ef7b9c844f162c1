/*
 * Lifecycle state lives in two flags: isPaused starts true and follows onResume and onPause, while
 * isFinished is set once by onFragmentDestroy and then blocks showDialog, finishFragment and
 * removeSelfFromStack. setParentLayout attaches the fragment, creates its action bar and drops
 * views built with another context. Navigation calls go through parentLayout and do nothing while
 * it is null. onFragmentDestroy cancels the network requests tagged with classGuid and closes the
 * one dialog that showDialog tracks. Each account helper looks up its singleton from
 * currentAccount on every call.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.Components.RecyclerListView;

import unnamed.RenderHost;

/**
 * One screen of the app: it builds its view in createView and lives in an ActionBarLayout's stack.
 */
public abstract class BaseFragment {

    public View fragmentView;
    public ActionBar actionBar;
    /** The fragment's action bar when it uses the simple one (useSimpleActionBar), else null. */
    public ActionBar simpleActionBar;
    public ActionBarLayout parentLayout;
    public Bundle arguments;
    /**
     * Taken from the selected account when the fragment object is built. Every account helper
     * below looks up its singleton by this index on each call, so changing it later points all of
     * them at another account at once.
     */
    public int currentAccount = UserConfig.selectedAccount;
    /**
     * A fresh value per instance from ConnectionsManager. onFragmentDestroy passes it to
     * cancelRequestsForGuid to drop this fragment's pending requests.
     */
    public int classGuid;
    public Dialog visibleDialog;
    public RenderHost resourceProvider;
    public boolean fragmentBeginToShow;
    public boolean hasOwnBackground;
    public boolean isFinished;
    /**
     * Starts true, so a fragment that was created but never resumed reports as paused.
     */
    public boolean isPaused = true;

    public BaseFragment() {
        this(null);
    }

    public BaseFragment(Bundle args) {
        arguments = args;
        classGuid = ConnectionsManager.generateClassGuid();
    }

    public View createView(Context context) {
        return null;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
        // Pending requests are cancelled before isFinished flips and the dialog closes.
        // dismissCurrentDialog returns at once when no dialog is tracked, so this is fine for
        // fragments that never showed one.
        getConnectionsManager().cancelRequestsForGuid(classGuid);
        // From here on showDialog returns null, and finishFragment and removeSelfFromStack return
        // without acting, so a later close request cannot reach the layout for this fragment
        // again.
        isFinished = true;
        dismissCurrentDialog();
    }

    public void onResume() {
        isPaused = false;
    }

    public void onPause() {
        isPaused = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationProgress(boolean isOpen, float progress) {
    }

    public void onBecomeFullyHidden() {
    }

    public void onBecomeFullyVisible() {
    }

    /** Returns false when the fragment handled the back press itself. */
    public boolean onBackPressed() {
        // Passes invoked=true, so a subclass that overrides only the two-argument form handles
        // both entry points.
        return onBackPressed(true);
    }

    public boolean onBackPressed(boolean invoked) {
        return true;
    }

    /** Whether the fragment draws under the system bars. */
    public boolean isSupportEdgeToEdge() {
        return false;
    }

    public void setHasOwnBackground(boolean value) {
        hasOwnBackground = value;
    }

    public boolean useSimpleActionBar() {
        return false;
    }

    public RecyclerListView getListViewForSimpleGlass() {
        return null;
    }

    public boolean isLightStatusBar() {
        return false;
    }

    public boolean drawEdgeNavigationBar() {
        return false;
    }

    public int getNavigationBarColor() {
        return Theme.getColor(Theme.key_windowBackgroundGray);
    }

    public boolean isSwipeBackEnabled(MotionEvent event) {
        return true;
    }

    public boolean canBeginSlide() {
        return true;
    }

    public boolean needDelayOpenAnimation() {
        return false;
    }

    /** Adds the theme colour keys the fragment's views read. */
    public void addThemeColorKeys(HashSet keys) {
    }

    public void onThemeColorsChanged() {
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
    }

    public ActionBar createActionBar(Context context) {
        // Hook used by createBackActionBar and setParentLayout whenever the fragment has no bar
        // yet; override it to supply a customised ActionBar.
        return new ActionBar(context);
    }

    /** Makes the action bar when the fragment has none yet, and gives it the back button that closes the fragment. */
    public void createBackActionBar(Context context) {
        if (actionBar == null) {
            actionBar = createActionBar(context);
            actionBar.parentFragment = this;
        }
        // Sits outside the null check, so it runs even when the bar already existed; repeated
        // calls only set the same icon again.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
    }

    public void setParentLayout(ActionBarLayout layout) {
        // Re-attaching to the same layout, including null to null, leaves the current view and bar
        // untouched.
        if (parentLayout == layout) {
            return;
        }
        parentLayout = layout;
        if (layout != null && fragmentView != null && fragmentView.getContext() != layout.getContext()) {
            // A view made for another activity cannot be reused.
            if (fragmentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
            }
            // clearViews nulls actionBar as well, which is what lets the next block build a new
            // bar from the new layout's context.
            clearViews();
        }
        // With a null layout the fragment is only detached: parentLayout becomes null while the
        // view and bar stay as they were.
        if (layout != null && actionBar == null) {
            actionBar = createActionBar(layout.getContext());
            actionBar.parentFragment = this;
            if (useSimpleActionBar()) {
                // An alias of the same bar, not a second one; clearViews resets both together.
                simpleActionBar = actionBar;
            }
        }
    }

    public void clearViews() {
        if (fragmentView != null && fragmentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        }
        // References are dropped only after detaching from the parent, so the old container no
        // longer shows the view and a later createView starts from an empty fragment.
        fragmentView = null;
        if (actionBar != null && actionBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionBar.getParent()).removeView(actionBar);
        }
        actionBar = null;
        simpleActionBar = null;
    }

    public ActionBarLayout getParentLayout() {
        return parentLayout;
    }

    public FrameLayout getLayoutContainer() {
        return parentLayout;
    }

    public Activity getParentActivity() {
        // Null while detached, so getContext also returns null before setParentLayout runs or
        // after the layout is set to null.
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    public Context getContext() {
        return getParentActivity();
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public int getClassGuid() {
        return classGuid;
    }

    public RenderHost getResourceProvider() {
        return resourceProvider;
    }

    public AccountInstance getAccountInstance() {
        return AccountInstance.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public MediaDataController getMediaDataController() {
        return MediaDataController.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public SendMessagesHelper getSendMessagesHelper() {
        return SendMessagesHelper.getInstance(currentAccount);
    }

    public int getThemedColor(int key) {
        // The provider is forwarded, but Theme's two-argument getColor ignores it, so this equals
        // Theme.getColor(key); key 4, for example, gives 0xff009688.
        return Theme.getColor(key, getResourceProvider());
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(currentAccount);
    }

    public boolean isFinishing() {
        return isFinished;
    }

    public boolean presentFragment(BaseFragment fragment) {
        // Short-circuits to false when detached, without touching the target fragment.
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    public void finishFragment() {
        finishFragment(true);
    }

    public void finishFragment(boolean animated) {
        // Both guards make repeated finish calls harmless: after onFragmentDestroy or while
        // detached nothing reaches the layout.
        if (isFinished || parentLayout == null) {
            return;
        }
        // The layout closes its last fragment; removeSelfFromStack is the call that targets this
        // fragment by reference.
        parentLayout.closeLastFragment(animated);
    }

    public void removeSelfFromStack() {
        if (isFinished || parentLayout == null) {
            return;
        }
        parentLayout.removeFragmentFromStack(this);
    }

    public Dialog showDialog(Dialog dialog) {
        // Any failing condition returns null and leaves the currently tracked dialog open, so
        // callers must check the result.
        if (dialog == null || parentLayout == null || getParentActivity() == null || isFinished) {
            return null;
        }
        // Only one dialog is tracked: the previous one is closed before the new one is recorded
        // and shown.
        dismissCurrentDialog();
        visibleDialog = dialog;
        dialog.show();
        return dialog;
    }

    public Dialog getVisibleDialog() {
        // A dialog closed some other way is still referenced in visibleDialog but is reported as
        // null here.
        return visibleDialog != null && visibleDialog.isShowing() ? visibleDialog : null;
    }

    public void dismissCurrentDialog() {
        if (visibleDialog == null) {
            return;
        }
        // dismiss may throw when the dialog's window is no longer attached. The exception is
        // swallowed so that onFragmentDestroy always completes.
        try {
            visibleDialog.dismiss();
        } catch (Exception ignored) {
        }
        // Cleared even after a failed dismiss, so the same dialog is never dismissed twice.
        visibleDialog = null;
    }

    public ArrayList getThemeDescriptions() {
        // Returns a new empty list on every call, so callers may modify it.
        return new ArrayList();
    }
}
