/*
 * Dialog that also acts as a lifecycle owner and saved-state owner, and sends back presses through
 * its own dispatcher. Each content-setting call first tags the window's decor view with this
 * dialog under three keys, so code walking the view tree can find it. onCreate wires the
 * dispatcher to the platform back-invoked dispatcher on API 33 and above, restores saved state,
 * then moves the lifecycle registry. onSaveInstanceState writes that state back into the platform
 * bundle. The registry is created lazily wherever it is read and is discarded in onStop, so a
 * later start gets a new one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public class ComponentDialog extends Dialog implements LifecycleOwner, SavedStateRegistryOwner {
    /**
     * Null until first use and set back to null in onStop; read it through getLifecycle, since the
     * field itself may be null.
     */
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Holds the saved-state machinery: its secondary slot is returned as the SavedStateRegistry,
     * and it gets the bundle in onCreate and in onSaveInstanceState.
     */
    public final TaggedHolder savedStateController = new TaggedHolder(this);
    /**
     * Back presses go here first; it is built with a BackPressCallback bound to this dialog with
     * kind 16.
     */
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(
            new BackPressCallback(this, (byte) 16));

    public ComponentDialog(Context context, int theme) {
        super(context, theme);
    }

    // Lets the back-press callback fall through to the default dialog behaviour.
    public static final void callSuperOnBackPressed(ComponentDialog dialog) {
        dialog.superOnBackPressed();
    }

    /**
     * Each tag is set through a fresh getWindow() call, and requireNonNull throws
     * NullPointerException if the window or its decor view is null.
     */
    public final void setDecorViewOwnerTags() {
        Window window = getWindow();
        Objects.requireNonNull(window);
        View decorView = window.getDecorView();
        Objects.requireNonNull(decorView);
        decorView.setTag(2131297062, this);

        window = getWindow();
        Objects.requireNonNull(window);
        decorView = window.getDecorView();
        Objects.requireNonNull(decorView);
        decorView.setTag(2131297063, this);

        window = getWindow();
        Objects.requireNonNull(window);
        decorView = window.getDecorView();
        Objects.requireNonNull(decorView);
        decorView.setTag(2131297064, this);
    }

    @Override
    public void addContentView(View contentView, ViewGroup.LayoutParams params) {
        Objects.requireNonNull(contentView);
        // Tags are set before the view is attached, so the dialog can be found from the decor view
        // as soon as the content is in place.
        setDecorViewOwnerTags();
        super.addContentView(contentView, params);
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // The cast expects the controller's secondary slot to hold a SavedStateRegistry; any other
        // type there throws ClassCastException.
        return (SavedStateRegistry) savedStateController.secondary;
    }

    @Override
    public final void onBackPressed() {
        // Replaces the platform handling; the default Dialog behaviour is reached only through
        // callSuperOnBackPressed.
        onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // OnBackInvokedDispatcher exists from API 33, so only there is the dispatcher given the
        // window's back-invoked dispatcher and asked to register its enabled callback with it.
        if(Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            Objects.requireNonNull(onBackInvokedDispatcher);

            OnBackPressedDispatcher onBackPressedDispatcher = this.onBackPressedDispatcher;
            Objects.requireNonNull(onBackPressedDispatcher);
            onBackPressedDispatcher.backInvokedDispatcher = onBackInvokedDispatcher;
            onBackPressedDispatcher.registerCallback(onBackPressedDispatcher.enabledCallback);
        }

        // State is restored before ON_CREATE is dispatched, so observers that react to creation
        // already see the restored values.
        savedStateController.restoreState(bundle);
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if(lifecycleRegistry == null)
            lifecycleRegistry = this.lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.handleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        Objects.requireNonNull(bundle);
        // Entries go into the same bundle the platform produced, so restoreState in onCreate gets
        // them back.
        savedStateController.saveState(bundle);
        return bundle;
    }

    @Override
    public final void onStart() {
        super.onStart();
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if(lifecycleRegistry == null)
            lifecycleRegistry = this.lifecycleRegistry = new LifecycleRegistry(this);
        // onStart moves the registry with ON_RESUME; this class passes only ON_CREATE, ON_RESUME
        // and ON_DESTROY to handleEvent.
        lifecycleRegistry.handleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if(lifecycleRegistry == null)
            lifecycleRegistry = this.lifecycleRegistry = new LifecycleRegistry(this);
        // ON_DESTROY is dispatched and the registry dropped before super.onStop. The next
        // getLifecycle or onStart builds a new LifecycleRegistry, so observers added to the old
        // one are not carried over.
        lifecycleRegistry.handleEvent(Lifecycle.Event.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Same tagging as addContentView; this overload needs no null check because its argument
        // is an int.
        setDecorViewOwnerTags();
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        Objects.requireNonNull(view);
        setDecorViewOwnerTags();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Objects.requireNonNull(view);
        setDecorViewOwnerTags();
        super.setContentView(view, params);
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if(lifecycleRegistry == null)
            lifecycleRegistry = this.lifecycleRegistry = new LifecycleRegistry(this);
        return lifecycleRegistry;
    }

    /**
     * Private bridge used by the static callSuperOnBackPressed, so outside callbacks can reach
     * Dialog.onBackPressed even though this class overrides it.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
