/*
 * Builds a horizontal row of context-menu buttons for one item and adds the row to
 * owner.menuContainer. The buttons are chosen by the item's runtime type and the owner's state.
 * Each button gets a ContextMenuClickListener carrying the owner, the item and an action code from
 * 0 to 7, and that listener decides what a click does. Buttons are either TextViews styled inline
 * here or views from owner.createMenuButton, each added at width -2 (wrap content) and height 44
 * through LayoutHelper.createFrame. A last pass gives every button a rounded selector background
 * whose outer corners depend on its place in the row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

// Kind 0 hands the item back to the owner; any other kind builds a row of
// context-menu buttons for the item and adds it to the owner's menu container.
public final class ContextMenuRunnable implements Runnable {

    /** Action discriminator — selects the run() body. */
    public final byte kind;

    /** Enclosing host — provides the menu container, theme resources and actions. */
    public final ChatController owner;

    /** Captured item, narrowed at runtime by instanceof. */
    public final ActiveScreen item;

    /**
     * All three values are fixed here, but run reads the item's type and the owner's fields only
     * when it executes, so the menu reflects their state at that moment.
     */
    public ContextMenuRunnable(final ChatController owner, final ActiveScreen item, final byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                owner.handleEntity(item);
                break;
            }
            default: {
                // The owner's entity group, control state and resource provider are read into
                // locals once; the group is used below to find the item's position among its
                // siblings.
                final ViewGroup group = owner.entitiesView;
                final Runnable2 state = owner.controlState;
                final RenderHost resourceProvider = owner.resourcesProvider;
                final LinearLayout linearLayout = new LinearLayout(owner.getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Any item that is not an OwnerState gets this first button, labelled with the
                // "PaintDelete" string, with tag 0 and action code 0.
                if (!(item instanceof OwnerState)) {
                    final TextView textView = new TextView(owner.getContext());
                    ThemeUtils3.applyTextColor(textView, Theme.menuTextColorKey, resourceProvider);
                    // Gravity 16 is Gravity.CENTER_VERTICAL and text-size unit 1 is dp, matching
                    // the other hand-built buttons; single line with an end ellipsis keeps long
                    // labels to one row.
                    textView.setGravity(16);
                    textView.setLines(1);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTypeface(AndroidUtilities.getTypeface());
                    textView.setPadding(AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f), 0);
                    textView.setTextSize(1, 14.0f);
                    textView.setTag(0);
                    textView.setText(LocaleController.getString(2131746127, "PaintDelete"));
                    textView.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)0));
                    linearLayout.addView(textView, LayoutHelper.createFrame(-2, 44));
                }
                if (item instanceof BaseTextItem) {
                    final TextView textView = new TextView(owner.getContext());
                    ThemeUtils3.applyTextColor(textView, Theme.menuTextColorKey, resourceProvider);
                    textView.setGravity(16);
                    textView.setLines(1);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTypeface(AndroidUtilities.getTypeface());
                    textView.setPadding(AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f), 0);
                    textView.setTextSize(1, 14.0f);
                    // A BaseTextItem chooses between two buttons: tag 3 and action code 1 when the
                    // control state is enabled and not suppressed, or when owner.activeCount is
                    // above zero; otherwise tag 1 and action code 2. For example, a disabled state
                    // with activeCount 0 gives tag 1.
                    if ((state.isEnabled() && !state.suppressed) || owner.activeCount > 0) {
                        textView.setTag(3);
                        textView.setText(LocaleController.getString(2131745865, null));
                        textView.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)1));
                    }
                    else {
                        textView.setTag(1);
                        textView.setText(LocaleController.getString(2131746124, null));
                        textView.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)2));
                    }
                    linearLayout.addView(textView, LayoutHelper.createFrame(-2, 44));
                }
                else if (item instanceof EditableEntityView) {
                    // EditableEntityView and SecondaryEditableView share a label and
                    // createMenuButton style 1 and differ only in action code, 3 versus 4; the
                    // chain is exclusive, so at most one of these three buttons is added.
                    final View actionView = owner.createMenuButton(1, LocaleController.getString(2131746124, null));
                    actionView.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)3));
                    linearLayout.addView(actionView, LayoutHelper.createFrame(-2, 44));
                }
                else if (item instanceof SecondaryEditableView) {
                    final View actionView = owner.createMenuButton(1, LocaleController.getString(2131746124, null));
                    actionView.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)4));
                    linearLayout.addView(actionView, LayoutHelper.createFrame(-2, 44));
                }
                // This check is separate from the chain above, so any of these four types gets a
                // further button with createMenuButton style 4 and action code 5.
                if (item instanceof AdjustableEntityView || item instanceof CircularMediaView || item instanceof SingleAdjustableEntityView || item instanceof FixedEntityView) {
                    final View actionView = owner.createMenuButton(4, LocaleController.getString(2131749938, null));
                    actionView.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)5));
                    linearLayout.addView(actionView, LayoutHelper.createFrame(-2, 44));
                }
                final boolean isSingleAdjustable = item instanceof SingleAdjustableEntityView;
                // Items that are not the topmost child get a "move" action; otherwise a duplicate action.
                if (group.indexOfChild(item) != group.getChildCount() - 1 && !(item instanceof FixedEntityView)) {
                    final TextView textView2 = new TextView(owner.getContext());
                    ThemeUtils3.applyTextColor(textView2, Theme.menuTextColorKey, resourceProvider);
                    textView2.setLines(1);
                    textView2.setSingleLine();
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                    textView2.setGravity(16);
                    textView2.setTypeface(AndroidUtilities.getTypeface());
                    textView2.setPadding(AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f), 0);
                    textView2.setTextSize(1, 14.0f);
                    textView2.setTag(2);
                    textView2.setText(LocaleController.getString(2131746130, null));
                    textView2.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)6));
                    linearLayout.addView(textView2, LayoutHelper.createFrame(-2, 44));
                }
                else if (!(item instanceof SegmentEditor) && !isSingleAdjustable && !(item instanceof OwnerState) && !(item instanceof CircularMediaView) && !(item instanceof EditableEntityView) && !(item instanceof UniqueEntityView) && !(item instanceof SecondaryEditableView) && !(item instanceof FixedEntityView)) {
                    final TextView textView2 = new TextView(owner.getContext());
                    ThemeUtils3.applyTextColor(textView2, Theme.menuTextColorKey, resourceProvider);
                    textView2.setLines(1);
                    textView2.setSingleLine();
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                    textView2.setGravity(16);
                    textView2.setTypeface(AndroidUtilities.getTypeface());
                    textView2.setPadding(AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f), 0);
                    textView2.setTextSize(1, 14.0f);
                    textView2.setTag(2);
                    textView2.setText(LocaleController.getString(2131746125, "PaintDuplicate"));
                    textView2.setOnClickListener(new ContextMenuClickListener(owner, item, (byte)7));
                    linearLayout.addView(textView2, LayoutHelper.createFrame(-2, 44));
                }
                // Round the outer corners of the first and last buttons.
                for (int i = 0; i < linearLayout.getChildCount(); ++i) {
                    final View child = linearLayout.getChildAt(i);
                    final int colorKey = Theme.menuSelectorColorKey;
                    final int color = Theme.getColor(colorKey, resourceProvider);
                    int bottomLeft = 0;
                    int topLeft;
                    // Corner radii are 8 on the outer edges only: with three buttons, the first
                    // gets top-left and bottom-left, the last gets top-right and bottom-right, and
                    // the middle gets none; a single button gets all four.
                    if (i == 0) {
                        topLeft = 8;
                    }
                    else {
                        topLeft = 0;
                    }
                    int topRight;
                    if (i == linearLayout.getChildCount() - 1) {
                        topRight = 8;
                    }
                    else {
                        topRight = 0;
                    }
                    int bottomRight;
                    if (i == linearLayout.getChildCount() - 1) {
                        bottomRight = 8;
                    }
                    else {
                        bottomRight = 0;
                    }
                    if (i == 0) {
                        bottomLeft = 8;
                    }
                    // The radii are passed in the order top-left, top-right, bottom-right,
                    // bottom-left; the colour is looked up through resourceProvider on each pass,
                    // and its key is passed along as well.
                    ThemeUtils3.bindBackground(child, Theme.createRoundRectDrawable(color, topLeft, topRight, bottomRight, bottomLeft), null, ThemeUtils3.colorsFor(colorKey), resourceProvider);
                }
                // The row is added even when no button qualified, in which case it is empty.
                owner.menuContainer.addView(linearLayout);
                // The cast requires menuContainer to give its children LinearLayout.LayoutParams;
                // width and height are then set to -2 so the row wraps its buttons.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linearLayout.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = -2;
                linearLayout.setLayoutParams(layoutParams);
                break;
            }
        }
    }
}
