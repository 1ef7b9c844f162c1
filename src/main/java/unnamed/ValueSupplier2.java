/*
 * Supplies one slot of a shared MultiRoleHolder as an injection Provider, with kind picking the
 * slot. Kind 0 returns secondary as a View, 1 returns tertiary as a MenuView, 2 returns primary as
 * a PrimaryHolder, and any other value returns quaternary as an AdWebViewBridge. Only kinds 0 and
 * 1 pass the value through WireReader.checkNotNullReturn. A slot holding another type fails its
 * cast with ClassCastException.
 */
package unnamed;

import android.view.View;

import javax.inject.Provider;

public final class ValueSupplier2 implements Provider {
    public final byte kind;
    public final MultiRoleHolder source;

    public ValueSupplier2(MultiRoleHolder source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        MultiRoleHolder source = this.source;
        switch (kind) {
            case 0: 
                View view = (View) source.secondary;
                WireReader.checkNotNullReturn(view);
                return view;
            case 1: 
                MenuView menuView = (MenuView) source.tertiary;
                WireReader.checkNotNullReturn(menuView);
                return menuView;
            case 2: 
                PrimaryHolder primaryHolder = (PrimaryHolder) source.primary;
                return primaryHolder;
            default: 
                AdWebViewBridge bridge = (AdWebViewBridge) source.quaternary;
                return bridge;
        }
    }
}
