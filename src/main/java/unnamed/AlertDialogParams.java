/*
 * Holds the settings for building an alert dialog: title, message, icon, button text and
 * listeners, list adapter, footer and custom views, and selection state, together with the themed
 * context and an inflater taken from it. Callers fill the public fields before the dialog is built
 * from them.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
    public Drawable icon;
    public final LayoutInflater layoutInflater;
    public CharSequence message;
    public MenuHelper menuHelper;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener neutralButtonListener;
    public ListAdapter listAdapter;
    public View footerView;
    public SubMenuHelper selectedItemsHolder;
    public View customView;
    public CharSequence title;
    public boolean cancelableFlag;
    public boolean checkable;
    public int selectedIndex;
    public final ContextThemeWrapper context;
    /**
     * -1 marks that no list position is selected yet.
     */
    public int selectedPosition = -1;

    public AlertDialogParams(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        this.cancelableFlag = true;
        // The inflater is obtained from the themed context, so views it inflates use that theme.
        // Dialogs start out cancelable.
        this.layoutInflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
    }
}
