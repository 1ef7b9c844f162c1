/*
 * Keeps a stack of fragments and shows only the top one, wrapping its action bar and content view
 * in a fresh vertical container that replaces all of this layout's children. presentFragment and
 * addFragmentToStack create a fragment, push it and run its lifecycle calls; closeLastFragment
 * pops the top one, destroys it and shows the one below, finishing the activity when none is left.
 * The paused flag, cleared by onResume and set by onPause, decides whether fragments get onResume
 * and onPause as they are shown or hidden, so the host activity has to forward both calls. Where
 * transition callbacks are sent, start and end come within the same call, with no animation
 * between them.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment stack: shows the last fragment's action bar and view, and steps back through the stack.
 */
public class ActionBarLayout extends FrameLayout {

    /**
     * Ordered bottom to top; the last element is the fragment on screen. getFragmentStack hands
     * out this same list, not a copy.
     */
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    /** Until the activity resumes, a fragment shown is resumed by onResume, not twice. */
    private boolean paused = true;

    public ActionBarLayout(Context context) {
        super(context);
    }

    /**
     * Walks the ContextWrapper chain from the view's context until it reaches an Activity; returns
     * null if the chain ends without one, as with an application context.
     */
    public Activity getParentActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public List<BaseFragment> getFragmentStack() {
        return fragmentsStack;
    }

    /**
     * Null on an empty stack, which the callers below use to detect that nothing is beneath.
     */
    public BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public boolean presentFragment(BaseFragment fragment) {
        // Pushes while keeping the fragment beneath in the stack.
        return presentFragment(fragment, false);
    }

    /** Puts the fragment on top of the stack and shows it; with removeLast the one below leaves the stack. */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        // A fragment already in the stack is refused, so one instance cannot appear twice.
        if (fragment == null || fragmentsStack.contains(fragment)) {
            return false;
        }
        // The parent is linked before onFragmentCreate so creation can reach the layout; a false
        // return unlinks it again and leaves the stack untouched.
        fragment.setParentLayout(this);
        if (!fragment.onFragmentCreate()) {
            fragment.setParentLayout(null);
            return false;
        }
        // Read before the add, since afterwards getLastFragment would return the new fragment.
        BaseFragment previous = getLastFragment();
        fragmentsStack.add(fragment);
        // Builds the view if needed and replaces everything on screen, which also takes the
        // previous fragment's view off.
        showFragmentView(fragment);
        fragment.onTransitionAnimationStart(true, false);
        if (previous != null && !removeLast) {
            previous.onTransitionAnimationStart(false, false);
        }
        if (previous != null) {
            // The previous fragment is paused only if the layout is resumed; while paused it was
            // never resumed here.
            if (!paused) {
                previous.onPause();
            }
            // E.g. stack [A, B] plus C with removeLast gives [A, C]: B is paused, destroyed and
            // unlinked, and gets no transition or hidden callbacks.
            if (removeLast) {
                fragmentsStack.remove(previous);
                previous.onFragmentDestroy();
                previous.setParentLayout(null);
            } else {
                previous.onBecomeFullyHidden();
            }
        }
        if (!paused) {
            fragment.onResume();
        }
        fragment.onTransitionAnimationEnd(true, false);
        if (previous != null && !removeLast) {
            previous.onTransitionAnimationEnd(false, false);
        }
        fragment.onBecomeFullyVisible();
        return true;
    }

    /**
     * Fails like presentFragment for a null fragment, a duplicate or a refused creation.
     */
    public boolean addFragmentToStack(BaseFragment fragment, int position) {
        if (fragment == null || fragmentsStack.contains(fragment)) {
            return false;
        }
        fragment.setParentLayout(this);
        if (!fragment.onFragmentCreate()) {
            fragment.setParentLayout(null);
            return false;
        }
        // A negative position or one at least the size means push on top: with two fragments,
        // position 2 or -1 appends and shows it. Unlike presentFragment, no transition or
        // visibility callbacks are sent.
        if (position < 0 || position >= fragmentsStack.size()) {
            BaseFragment previous = getLastFragment();
            fragmentsStack.add(fragment);
            if (previous != null && !paused) {
                previous.onPause();
            }
            showFragmentView(fragment);
            if (!paused) {
                fragment.onResume();
            }
        } else {
            // A valid index always lands below the current top, even size - 1, so the screen does
            // not change and no view is built.
            fragmentsStack.add(position, fragment);
        }
        return true;
    }

    public void removeFragmentFromStack(BaseFragment fragment) {
        removeFragmentFromStack(fragment, false);
    }

    public void removeFragmentFromStack(BaseFragment fragment, boolean immediate) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        if (index == fragmentsStack.size() - 1) {
            // The top fragment must reveal the one below, so it goes through closeLastFragment;
            // immediate is passed inverted as its animated flag.
            closeLastFragment(!immediate);
            return;
        }
        // A fragment below the top has no view on screen, so it is just paused, destroyed and
        // unlinked.
        fragmentsStack.remove(index);
        fragment.onPause();
        fragment.onFragmentDestroy();
        fragment.setParentLayout(null);
    }

    /** Closes the top fragment and shows the one below it. */
    public void closeLastFragment(boolean animated) {
        // Does nothing on an empty stack.
        BaseFragment last = getLastFragment();
        if (last == null) {
            return;
        }
        // Removed first so the getLastFragment call below returns the fragment to show next.
        fragmentsStack.remove(fragmentsStack.size() - 1);
        last.onPause();
        last.onTransitionAnimationStart(false, true);
        last.onTransitionAnimationEnd(false, true);
        last.onFragmentDestroy();
        // Clears the screen; if a fragment remains, showFragmentView puts its view back right
        // after.
        removeAllViews();
        last.setParentLayout(null);
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            showFragmentView(previous);
            previous.onTransitionAnimationStart(true, true);
            if (!paused) {
                previous.onResume();
            }
            previous.onTransitionAnimationEnd(true, true);
            previous.onBecomeFullyVisible();
        } else {
            // Emptying the stack finishes the host activity found through the context chain;
            // nothing happens when there is none.
            Activity activity = getParentActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /** Back key: the top fragment may keep it; otherwise it closes. Returns false when nothing was left to close. */
    public boolean onBackPressed() {
        BaseFragment last = getLastFragment();
        if (last == null) {
            return false;
        }
        // An open search field takes the back press first and the fragment stays.
        if (last.actionBar != null && last.actionBar.closeSearchField()) {
            return true;
        }
        // True from the fragment lets it be closed. With only one fragment nothing is closed and
        // false is returned so the caller handles back itself.
        if (last.onBackPressed()) {
            if (fragmentsStack.size() <= 1) {
                return false;
            }
            closeLastFragment(true);
        }
        return true;
    }

    /**
     * Clears paused so later pushes resume their fragments, and resumes the one on screen.
     */
    public void onResume() {
        paused = false;
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onResume();
        }
    }

    public void onPause() {
        // Set before pausing the top fragment, so fragments pushed from now on are not resumed.
        paused = true;
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onPause();
        }
    }

    /**
     * Null until the first report; Configuration.equals(null) is false, so the first change always
     * gets through.
     */
    private Configuration lastConfiguration;

    /** Tells the top fragment of a configuration change, once per change (the view system and the activity both report it). */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.equals(lastConfiguration)) {
            return;
        }
        // A copy is kept so that later changes to the passed object cannot make the next
        // comparison match.
        lastConfiguration = new Configuration(newConfig);
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onConfigurationChanged(newConfig);
        }
    }

    /** Drops the built views so the fragments build them again (the top one's only with last or all); the top one is shown anew. */
    public void rebuildFragments(boolean last, boolean all) {
        removeAllViews();
        for (int i = 0; i < fragmentsStack.size(); i++) {
            BaseFragment fragment = fragmentsStack.get(i);
            // Every fragment below the top is cleared; the top only with last or all. E.g. three
            // fragments with both false: indexes 0 and 1 are cleared, index 2 keeps its view.
            if (all || i < fragmentsStack.size() - 1 || last) {
                fragment.clearViews();
                // The parent is set to null and back to this, so each cleared fragment is attached
                // to the layout anew.
                fragment.setParentLayout(null);
                fragment.setParentLayout(this);
            }
        }
        // The top fragment is shown again; if it was cleared, showFragmentView builds its view
        // afresh.
        BaseFragment top = getLastFragment();
        if (top != null) {
            showFragmentView(top);
        }
    }

    /** Rebuilds every fragment's views; the top one's only when last is set. */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        // all is passed as false, so only last decides whether the top fragment's views go.
        rebuildFragments(last, false);
    }

    /**
     * Fragments are switched within a single call, so no transition is ever pending.
     */
    public boolean isInTransition() {
        return false;
    }

    public boolean isTransitioning() {
        return false;
    }

    /**
     * Builds the view lazily; if createView stored its own fragmentView, that stored view is used
     * over the return value.
     */
    private void showFragmentView(BaseFragment fragment) {
        View view = fragment.fragmentView;
        if (view == null) {
            view = fragment.createView(getContext());
            if (fragment.fragmentView == null) {
                fragment.fragmentView = view;
            }
            view = fragment.fragmentView;
        }
        // A new container each time: action bar on top at its own height, content below with
        // weight 1 filling the rest.
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        ActionBar actionBar = fragment.actionBar;
        // Only an action bar marked addToContainer is stacked above the content; any other is left
        // to the fragment.
        if (actionBar != null && actionBar.addToContainer) {
            // A view can have just one parent, so the bar and the content are pulled out of any
            // previous container first; otherwise addView throws IllegalStateException.
            detach(actionBar);
            container.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view != null) {
            detach(view);
            container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // Drops the previous container, so only one fragment's views are ever children of this
        // layout.
        removeAllViews();
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
