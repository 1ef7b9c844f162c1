/*
 * Holds the state of one alert dialog while it is built: texts, button messages, views and layout
 * resource ids. The constructor wires a DialogHandler that holds the dialog only through a
 * WeakReference, reads layout ids and a title flag from the theme, then asks the dialog's delegate
 * for window feature 1, the no-title feature. setButton files a label and an optional Message into
 * one of three button slots. The two static helpers search a view tree for a text editor and
 * resolve a possibly stubbed ViewGroup.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogController {
    public ListAdapter adapter;
    public final int buttonPanelLayout;
    public View contentView;
    public final Context context;
    public View customView;
    public final AlertDialog dialog;
    public AlertController$RecycleListView listView;
    public TextView messageView;
    public NestedScrollView scrollView;
    public final boolean showTitle;
    public final int titleTemplate;
    public Drawable icon;
    public int iconId;
    public CharSequence title;
    public int checkedItem = -1;
    public boolean hasStackedButtons = false;
    /**
     * Click handler built once per controller, with this controller and type byte 4.
     */
    public final ActionClickListener12 buttonHandler = new ActionClickListener12(this, (byte) 4);
    public final DialogHandler handler;
    public final int multiChoiceLayout;
    public final int listLayout;
    public CharSequence positiveButtonText;
    public Button positiveButton;
    public Message positiveButtonMessage;
    public CharSequence neutralButtonText;
    public Button neutralButton;
    public Message neutralButtonMessage;
    public CharSequence negativeButtonText;
    public Button negativeButton;
    public Message negativeButtonMessage;
    public ImageView iconView;
    public TextView titleView;

    /**
     * The handler sees the dialog only through a weak reference, so it does not keep the dialog
     * reachable.
     */
    public DialogController(Context context, AlertDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogHandler dialogHandler = new DialogHandler();
        dialogHandler.dialogRef = new WeakReference<>(dialog);
        this.handler = dialogHandler;
        // Attributes come from Styleable.alertDialog, resolved against the given default style
        // attribute. Indices 2, 5 and 1 are read but their values are dropped. All reads must
        // happen before recycle(), because a TypedArray must not be used after it is recycled.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, Styleable.alertDialog, 2130968620, 0);
        this.titleTemplate = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.buttonPanelLayout = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.listLayout = obtainStyledAttributes.getResourceId(7, 0);
        this.multiChoiceLayout = obtainStyledAttributes.getResourceId(3, 0);
        // Defaults to true when the theme does not set the attribute.
        this.showTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        obtainStyledAttributes.recycle();
        // Android requires window features to be requested before the content view is set, so this
        // comes at the end of construction.
        dialog.getDelegate().requestFeature(1);
    }

    /**
     * Depth-first search: returns true as soon as the view itself, or any descendant, reports
     * onCheckIsTextEditor. Children are visited from the last index down to 0. For three children
     * the order is 2, 1, 0, and the search stops at the first hit. A plain non-editor view or an
     * empty group yields false.
     */
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        while (true) {
            int i = childCount - 1;
            if (childCount <= 0) {
                return false;
            }
            if (containsTextEditor(viewGroup.getChildAt(i))) {
                return true;
            }
            childCount = i;
        }
    }

    /**
     * When view is null, view2 is the result, inflated first if it is a ViewStub. Otherwise view2
     * is detached from its parent and view is returned, inflated first if it is a stub. Both null
     * gives null. A result that is not a ViewGroup throws ClassCastException.
     */
    public static ViewGroup inflateViewGroup(View view, View view2) {
        if (view == null) {
            if (view2 instanceof ViewStub) {
                return (ViewGroup) ((ViewStub) view2).inflate();
            }
            return (ViewGroup) view2;
        }
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view2);
            }
        }
        if (view instanceof ViewStub) {
            return (ViewGroup) ((ViewStub) view).inflate();
        }
        return (ViewGroup) view;
    }

    /**
     * The id follows DialogInterface: -1 is positive, -2 negative, -3 neutral. A Message (what =
     * id, obj = listener) is made only for a non-null listener, so a null listener leaves a null
     * message in the slot. Any other id is reported and nothing is stored.
     */
    public final void setButton(int i, CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        Message obtainMessage = null;
        if (onClickListener != null) {
            obtainMessage = this.handler.obtainMessage(i, onClickListener);
        }
        if (i == -3) {
            this.neutralButtonText = charSequence;
            this.neutralButtonMessage = obtainMessage;
        } else if (i == -2) {
            this.negativeButtonText = charSequence;
            this.negativeButtonMessage = obtainMessage;
        } else if (i == -1) {
            this.positiveButtonText = charSequence;
            this.positiveButtonMessage = obtainMessage;
        } else {
            Logger5.report("Button does not exist");
        }
    }

    /**
     * The window passed to the constructor.
     */
    public final Window window;
}
