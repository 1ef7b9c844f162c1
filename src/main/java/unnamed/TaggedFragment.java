/*
 * TaggedFragment stands in as a BaseFragment for objects that are not fragments themselves, such
 * as sheets, dialogs, panels and controllers. Each override switches on the final `kind` byte,
 * casts `target` to the type that kind expects, and answers from it; a kind with no case in a
 * method gets BaseFragment's own behaviour. The typed constructors fix the kind (PermissionManager
 * 0, BaseFragment 1, AccountHost 3, account id 6), and the two-argument constructor lets the
 * caller pair any kind with any target. Only kinds 6 and 7 build their own content in createView.
 * Kind 6 builds and caches a search list on its SearchBridge.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

// One fragment class for several owners: `kind` selects what each override
// does and `target` holds the object it delegates to.
public final class TaggedFragment extends BaseFragment {

    /**
     * Kind and target must agree: each case casts target to one type, so a mismatched pair throws
     * ClassCastException the first time that override runs.
     */
    public final byte kind;
    public final Object target;

    /**
     * The account is copied once, so later changes to the manager's currentAccount are not seen
     * here.
     */
    public TaggedFragment(PermissionManager manager) {
        super(null);
        this.kind = 0;
        this.target = manager;
        currentAccount = manager.currentAccount;
    }

    /**
     * Kind is assigned before the SearchBridge is built. So getLayoutContainer() here runs with
     * kind 6, which has no case and falls back to BaseFragment, while target is still null. The
     * account id goes to the bridge and not to currentAccount.
     */
    public TaggedFragment(long accountId) {
        super(null);
        this.kind = 6;
        this.target = new SearchBridge(this, this, getLayoutContainer(), accountId);
    }

    public TaggedFragment(AccountHost fragment) {
        super(null);
        this.kind = 3;
        this.target = fragment;
        currentAccount = fragment.currentAccount;
    }

    /**
     * Unlike kinds 0 and 3, currentAccount is left as BaseFragment set it.
     */
    public TaggedFragment(BaseFragment typeHost) {
        super(null);
        this.kind = 1;
        this.target = typeHost;
    }

    /**
     * The caller picks the kind, so the target must be of the type that kind's cases cast to. Kind
     * 2 needs a ContainerOwner and kind 5 a PremiumBadgeView, for example.
     */
    public TaggedFragment(Object target, byte kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Static accessor for the inherited actionBar field.
     */
    public static ActionBar actionBarOf(TaggedFragment fragment) {
        return fragment.actionBar;
    }

    @Override
    public final View createView(Context context) {
        switch (kind) {
            case 6: {
                // Search panel: overlay title, back arrow and a hidden search item.
                actionBar.setAllowOverlayTitle(true);
                actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 14));
                int arrow = 2131231368;
                actionBar.setBackButtonImage(arrow);
                ActionBar ab = actionBar;
                SearchBridge bridge = (SearchBridge) target;
                // The title is one of two string resources, chosen by the bridge's useFirstTitle
                // flag.
                int title = bridge.useFirstTitle ? 2131742307 : 2131747312;
                ab.setTitle(LocaleController.getString(title, null));

                ActionBarMenu menu = actionBar.u().a(0, 2131232866);
                menu.setupSearchField();
                menu.searchListener = new OnSearchListener(this, (byte) 17);
                int hint = 2131743993;
                menu.setSearchFieldHint(LocaleController.getString(hint, null));
                // The search item is set up with its listener and hint but starts hidden (8 is
                // View.GONE).
                menu.setVisibility(8);

                BaseFragment owner = bridge.owner;
                // The view tree is built only once and kept on the bridge. A later createView
                // reuses the same container and list and only relinks the action bar and
                // refreshes.
                if (bridge.container == null) {
                    Activity activity = owner.getParentActivity();
                    FrameLayout root = new FrameLayout(activity);
                    bridge.container = root;

                    ThemeUtils3.applyBackground(Theme.backgroundColorKey, owner.getResourceProvider(), root);

                    // Children are stacked in the order added, each at -1 by -1 (MATCH_PARENT), so
                    // the recycler list, added last, draws above the animated view and both cells.
                    bridge.animatedView = bridge.createAnimatedView();
                    root.addView(bridge.animatedView, -1, -1);

                    bridge.topCell = bridge.createTopCell();
                    root.addView(bridge.topCell, -1, -1);

                    bridge.bottomCell = bridge.createBottomCell();
                    root.addView(bridge.bottomCell, LayoutHelper.createFrame(-1.0f, -1));

                    activity = owner.getParentActivity();
                    // The layout manager uses the context passed to createView, while the list
                    // itself is created from the owner's parent activity.
                    androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
                    bridge.recyclerView =
                            new RecyclerListView(owner.getParentActivity(), null);
                    bridge.recyclerView.setAdapter(bridge.adapter);
                    bridge.recyclerView.setHasFixedSize();
                    bridge.recyclerView.setLayoutManager(layoutManager);
                    bridge.recyclerView.setOnItemClickListener(
                            new OnItemClickListener(bridge, (byte) 13));
                    bridge.recyclerView.setOnScrollListener(bridge.scrollListener);
                    ThemeUtils3.applyListTheme(
                            bridge.recyclerView, Theme.listColorKey, owner.getResourceProvider());
                    root.addView(bridge.recyclerView, -1, -1);

                    ListItemAnimator animator = new ListItemAnimator();
                    // Item changes animate over 350 ms, without staggering and without requiring
                    // items to be fully visible.
                    animator.setAllDurations(350L);
                    animator.setAllInterpolators(Interpolators2.defaultInterpolator);
                    animator.shouldStagger = false;
                    animator.requireFullyVisible = false;
                    bridge.recyclerView.setItemAnimator(animator);
                }

                View root = bridge.container;
                ActionBar ab2 = actionBar;
                RecyclerListView cover = bridge.recyclerView;
                int overlay = Theme.backgroundColorKey;
                int divider = Theme.accentColorKey;
                ab2.F(cover, overlay, divider);

                // Refresh runs after the views exist, and fragmentView is set so BaseFragment sees
                // the returned root as this fragment's view.
                bridge.refresh();
                fragmentView = root;
                return root;
            }
            case 7: {
                // The action bar is not added to the container; the content
                // itself is an empty transparent View.
                hasOwnBackground = true;
                actionBar.setAddToContainer(false);
                View surface = new View(context);
                surface.setBackgroundColor(0);
                return surface;
            }
            default:
                return super.createView(context);
        }
    }

    @Override
    public final Context getContext() {
        // Kinds 2, 8, 11 and 13 take the context from the target or one of its views; every other
        // kind uses BaseFragment's.
        switch (kind) {
            case 2: return ((ContainerOwner) target).container.getContext();
            case 8: return ((ChatController) target).getContext();
            case 11: return ((ThemedViewOwner) target).themedView.getContext();
            case 13: return ((GiftDepositHost) target).getContext();
            default: return super.getContext();
        }
    }

    @Override
    public final int getCurrentAccount() {
        switch (kind) {
            // Only kind 5 reads the account from its target. Kinds 10, 13, 2, 11, 4 and 8 return
            // this object's own currentAccount field, which none of the typed constructors sets
            // for them.
            case 5: return ((PremiumBadgeView) target).fragment.currentAccount;
            case 10: return currentAccount;
            case 13: return currentAccount;
            case 2: return currentAccount;
            case 11: return currentAccount;
            case 4: return currentAccount;
            case 8: return currentAccount;
            default: return super.getCurrentAccount();
        }
    }

    @Override
    public final View getFragmentView() {
        switch (kind) {
            // For kind 5, getFragmentView and getLayoutContainer both return the target fragment's
            // rootLayout.
            case 5: return ((PremiumBadgeView) target).fragment.rootLayout;
            case 10: return ((FragmentPanel) target).view;
            case 4: {
                BottomSheet sheet = ((SheetOwner) target).sheet;
                Pattern pattern = PatternHolder.pattern;
                return sheet.container;
            }
            default: return super.getFragmentView();
        }
    }

    @Override
    public final FrameLayout getLayoutContainer() {
        switch (kind) {
            case 5: return ((PremiumBadgeView) target).fragment.rootLayout;
            case 10: return ((FragmentPanel) target).container;
            case 4: {
                BottomSheet sheet = ((SheetOwner) target).sheet;
                Pattern pattern = PatternHolder.pattern;
                // For kind 4 the sheet's container is cast, so it must be a FrameLayout or a
                // ClassCastException is thrown.
                return (FrameLayout) sheet.container;
            }
            default: return super.getLayoutContainer();
        }
    }

    @Override
    public final Activity getParentActivity() {
        switch (kind) {
            // Fallback order: the dialog's owner activity, then LaunchActivity.instance, then a walk of
            // the dialog's context. It can still end up null.
            case 12: {
                Dialog dialog = (OwnerBinding) target;
                Activity a = dialog.getOwnerActivity();
                if (a == null) {
                    a = LaunchActivity.instance;
                }
                if (a == null) {
                    a = AndroidUtilities.findActivity(dialog.getContext());
                }
                return a;
            }
            // Kind 9 tries the context first and uses LaunchActivity.instance only when that finds
            // nothing.
            case 9: {
                Activity activity = AndroidUtilities.findActivity(((StoryQualityFragment) target).getContext());
                if (activity == null) {
                    activity = LaunchActivity.instance;
                }
                return activity;
            }
            // Kind 10 gives null when the panel has no parent fragment.
            case 10: {
                BaseFragment parent = ((FragmentPanel) target).parentFragment;
                return parent != null ? parent.getParentActivity() : null;
            }
            case 8: return AndroidUtilities.findActivity(((ChatController) target).getContext());
            // Kind 2 starts from getContext(), which for this kind is the container's context, and
            // unwraps ContextWrappers until it reaches an Activity. A ContextThemeWrapper around
            // an Activity resolves in one step, and a chain that ends on a non-wrapper context
            // gives null.
            case 2: {
                Context c = getContext();
                while (c instanceof ContextWrapper) {
                    if (c instanceof Activity) {
                        return (Activity) c;
                    }
                    c = ((ContextWrapper) c).getBaseContext();
                }
                return null;
            }
            case 3: {
                // Kind 3 ignores its AccountHost and always returns LaunchActivity.instance.
                Activity activity = LaunchActivity.instance;
                return activity;
            }
            case 13: {
                // Same unwrapping walk as kind 2, starting from the GiftDepositHost's own context.
                Context c = ((GiftDepositHost) target).getContext();
                while (c instanceof ContextWrapper) {
                    if (c instanceof Activity) {
                        return (Activity) c;
                    }
                    c = ((ContextWrapper) c).getBaseContext();
                }
                return null;
            }
            case 1: {
                return ((BaseFragment) target).getParentActivity();
            }
            case 0: return ((PermissionManager) target).parentActivity;
            default: return super.getParentActivity();
        }
    }

    @Override
    public final RenderHost getResourceProvider() {
        switch (kind) {
            case 5: return ((PremiumBadgeView) target).fragment.resourceProvider;
            case 12: return ((OwnerBinding) target).resourceProvider;
            case 11: return ((ThemedViewOwner) target).themedView.resourceProvider;
            case 8: return ((ChatController) target).resourceProvider;
            // Kinds 3, 9 and 0 wrap the target's themeDelegate in a new TaggedResourceProvider on
            // every call, tagged 1, 3 and 0. Kind 1 likewise builds a new DelegatingRenderHost
            // each time, so callers get a fresh object rather than a shared one.
            case 3: return new TaggedResourceProvider(((AccountHost) target).themeDelegate, (byte) 1);
            case 4: {
                BottomSheet sheet = ((SheetOwner) target).sheet;
                Pattern pattern = PatternHolder.pattern;
                return sheet.resourceProvider;
            }
            case 9: return new TaggedResourceProvider(((StoryQualityFragment) target).themeDelegate, (byte) 3);
            case 1: return new DelegatingRenderHost((RenderHost) new RtlHost());
            case 0: return new TaggedResourceProvider(((PermissionManager) target).themeDelegate, (byte) 0);
            default: return super.getResourceProvider();
        }
    }

    @Override
    public final Dialog getVisibleDialog() {
        switch (kind) {
            // Kind 2 returns a newly built OwnedDialog on each call, tied to this fragment and the
            // container's context, not one that is already showing.
            case 2: return new OwnedDialog(this, ((ContainerOwner) target).container.getContext());
            default: return super.getVisibleDialog();
        }
    }

    @Override
    public final boolean isLightStatusBar() {
        switch (kind) {
            // Kinds 1, 3, 9 and 0 always report false here, whatever BaseFragment would return.
            case 1: return false;
            case 3: return false;
            case 9: return false;
            case 0: return false;
            default: return super.isLightStatusBar();
        }
    }

    @Override
    public final boolean onBackPressed(boolean cancel) {
        switch (kind) {
            case 6: {
                // While the controller is present it takes the back press.
                ActionController controller = ((SearchBridge) target).controller;
                if (controller != null) {
                    // The controller is closed only when cancel is true; in both cases the press
                    // is reported as false.
                    if (cancel) {
                        controller.close(false);
                    }
                    return false;
                }
                return true;
            }
            default: return super.onBackPressed(cancel);
        }
    }

    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        switch (kind) {
            // Kind 7 dismisses its sheet only when a transition ends with isOpen and backward both
            // true, and it skips BaseFragment's handler entirely.
            case 7: if (isOpen && backward) ((DismissibleSheet) target).dismiss(); break;
            default: super.onTransitionAnimationEnd(isOpen, backward);
        }
    }

    @Override
    public final boolean presentFragment(BaseFragment fragment) {
        switch (kind) {
            // Kind 1 refuses every fragment by returning false.
            case 1: return false;
            case 9: {
                AccountState accountState = ((StoryQualityFragment) target).accountState;
                if (accountState != null) {
                    accountState.presentFragment(fragment);
                }
                // Kind 9 reports true even when accountState is null and nothing was presented.
                return true;
            }
            case 8: {
                // Returns false when LaunchActivity.getLastFragment() gives no fragment; otherwise the fragment
                // opens full screen as a sheet on top of it.
                BaseFragment top = LaunchActivity.getLastFragment();
                if (top == null) {
                    return false;
                }
                SheetParams params = new SheetParams();
                params.fullScreen = true;
                top.showAsSheet(fragment, params);
                return true;
            }
            default: return super.presentFragment(fragment);
        }
    }

    @Override
    public final Dialog showDialog(Dialog dialog) {
        switch (kind) {
            case 9: {
                AccountState accountState = ((StoryQualityFragment) target).accountState;
                if (accountState != null) {
                    accountState.showDialog(dialog);
                } else if (dialog != null) {
                    dialog.show();
                }
                // The dialog passed in is returned unchanged, whether accountState showed it or it
                // was shown directly.
                return dialog;
            }
            // Kinds 0, 3, 13 and 10 show the dialog themselves and skip BaseFragment's handling.
            case 0: dialog.show(); return dialog;
            case 3: dialog.show(); return dialog;
            case 13: dialog.show(); return dialog;
            case 10: dialog.show(); return dialog;
            default: return super.showDialog(dialog);
        }
    }
}
