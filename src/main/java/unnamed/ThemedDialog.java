/*
 * A dialog that routes content, title, menu and lifecycle calls through a lazily created
 * DialogDelegateImpl. The constructor resolves the theme from a theme attribute when given 0,
 * stores it on the delegate and calls create. Content and view lookups ensure the sub-decor exists
 * first, so views added through addContentView live inside the delegate's content frame. Key
 * events pass through KeyEventRouter with a forwarder, and superDispatchKeyEvent exposes the
 * platform dispatch. onCreate brackets super.onCreate with prepare and create.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class ThemedDialog extends ComponentDialog implements DelegateCallback {
    public final KeyEventForwarder inflater = new KeyEventForwarder(this);
    public DialogDelegateImpl delegate;

    public ThemedDialog(ContextThemeWrapper wrapper, int themeResId) {
        // The super call must come first, so a static helper resolves the theme here. The same
        // lookup is then repeated below for the delegate.
        super(wrapper, themeResId == 0 ? resolveThemeResourceId(wrapper) : themeResId);
        DialogDelegate dialogDelegate = getDelegate();
        if (themeResId == 0) {
            TypedValue value = new TypedValue();
            wrapper.getTheme().resolveAttribute(2130968939, value, true);
            themeResId = value.resourceId;
        }
        // The cast holds because getDelegate only ever creates a DialogDelegateImpl.
        DialogDelegateImpl delegateImpl =  (DialogDelegateImpl)dialogDelegate;
        delegateImpl.themeResId = themeResId;
        dialogDelegate.create();
    }

    private static int resolveThemeResourceId(ContextThemeWrapper wrapper) {
        TypedValue value = new TypedValue();
        wrapper.getTheme().resolveAttribute(2130968939, value, true);
        return value.resourceId;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        DialogDelegateImpl delegateImpl =  (DialogDelegateImpl)getDelegate();
        // The content frame is found in the sub-decor, so it has to exist before the lookup.
        // Without this call, findViewById could return null.
        delegateImpl.ensureSubDecor();
        ViewGroup content = delegateImpl.subDecor.findViewById(android.R.id.content);
        content.addView(view, params);
        // Tells the delegate's callback wrapper that the content changed, passing the window's
        // current callback.
        delegateImpl.windowCallback.notifyContentChanged(delegateImpl.window.getCallback());
    }

    public final DialogDelegate getDelegate() {
        DialogDelegateImpl delegate = this.delegate;
        if (delegate == null) {
            SerialExecutor executor = DialogDelegate.executor;
            // The delegate is created on first use and cached, so every later call shares one
            // instance and its state.
            delegate = new DialogDelegateImpl(getContext(), getWindow(), this, this);
            this.delegate = delegate;
        }
        return delegate;
    }


    /**
     * Lets the key router reach the platform dispatch without re-entering the overridden
     * dispatchKeyEvent below.
     */
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The delegate is notified after the platform dismiss has run.
        getDelegate().onDismiss();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // All key events go through the router with this dialog's decor view and its forwarder.
        return KeyEventRouter.dispatch(inflater, decorView, this, event);
    }

    @Override
    public final View findViewById(int id) {
        DialogDelegateImpl delegateImpl =  (DialogDelegateImpl)getDelegate();
        delegateImpl.ensureSubDecor();
        return delegateImpl.window.findViewById(id);
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // prepare runs before the platform onCreate and create runs after it. The delegate also
        // received create in the constructor.
        getDelegate().prepare();
        super.onCreate(bundle);
        getDelegate().create();
    }

    @Override
    public final void onStop() {
        super.onStop();
        DialogDelegateImpl delegateImpl =  (DialogDelegateImpl)getDelegate();
        delegateImpl.handleStop();
        TitleBar titleBar = delegateImpl.titleBar;
        if (titleBar != null) {
            // Title bar animations are turned off once the dialog stops.
            titleBar.setAnimationsEnabled(false);
        }
    }

    @Override
    public final void setContentView(int resId) {
        getDelegate().setContentView(resId);
    }

    @Override
    public final void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The resource is resolved to text because the delegate's setTitle takes a CharSequence.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }
}
