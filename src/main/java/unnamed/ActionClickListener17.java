/*
 * A click listener that carries out one of two actions, chosen by the kind its constructor fixes.
 * Kind 0 either opens a popup menu of numeric choices or, when a feature is unavailable for the
 * current account, shows a bulletin. Kind 1 turns a selected text range into a formatted-date span
 * and then runs a dialog's done action. Both constructors store their different argument types in
 * the same loosely typed fields, and onClick casts each field back according to kind. Arrays are
 * kept by reference, so onClick reads whatever the caller's array holds at click time.
 */
package unnamed;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;

public final class ActionClickListener17 implements View.OnClickListener {
    /**
     * Either 0 or 1. It decides which branch of onClick runs and so how every other field has to
     * be cast.
     */
    public final byte kind;
    public final Object callbackArg;
    public final Object extra;
    /**
     * Holds an AlertDialogBuilder for kind 0 and an IntSetting for kind 1; the declared
     * KeyEvent.Callback type accepts both.
     */
    public final KeyEvent.Callback view;
    public final Object source;
    public final ViewGroup parent;
    /**
     * For kind 0, the values offered in the menu, in step with the labels array. For kind 1,
     * element 0 holds the flags of the date entity.
     */
    public final int[] ints;
    public final Object strings;
    public final Object container;

    /**
     * Kind 1 (date span). The four IntSettings feed the selected time, ints[0] gives the entity
     * flags, strings holds the selection range, and container is a one-element boolean array that
     * the click clears.
     */
    public ActionClickListener17(
        boolean[] container,
        IntSetting parent,
        IntSetting source,
        IntSetting view,
        IntSetting extra,
        SelectionRange strings,
        int[] ints,
        ActionDelegate callbackArg
    ) {
        this.kind = 1;
        this.container = container;
        this.parent = parent;
        this.source = source;
        this.view = view;
        this.extra = extra;
        this.strings = strings;
        this.ints = ints;
        this.callbackArg = callbackArg;
    }

    /**
     * Kind 0 (menu). The labels array must have at least as many entries as ints, because each
     * index of ints is also used to read a label.
     */
    public ActionClickListener17(
        FrameLayout container,
        RenderHost source,
        AlertDialogBuilder view,
        FrameLayout parent,
        int[] ints,
        String[] strings,
        int[] extra,
        ActionRunnable11 callbackArg
    ) {
        this.kind = 0;
        this.container = container;
        this.source = source;
        this.view = view;
        this.parent = parent;
        this.ints = ints;
        this.strings = strings;
        this.extra = extra;
        this.callbackArg = callbackArg;
    }

    @Override
    public final void onClick(View clicked) {
        byte kind = this.kind;
        Object callbackArg = this.callbackArg;
        int[] ints = this.ints;
        Object strings = this.strings;
        Object extra = this.extra;
        KeyEvent.Callback callback = this.view;
        Object source = this.source;
        ViewGroup parent = this.parent;
        Object container = this.container;
        switch (kind) {
            case 0:
                {
                    FrameLayout layout = (FrameLayout) container;
                    RenderHost resourcesProvider = (RenderHost) source;
                    AlertDialogBuilder builder = (AlertDialogBuilder) callback;
                    FrameLayout anchor = (FrameLayout) parent;
                    String[] labels = (String[]) strings;
                    int[] selection = (int[]) extra;
                    ActionRunnable11 action = (ActionRunnable11) callbackArg;
                    // When the feature is unavailable, only the bulletin appears and no menu
                    // opens.
                    if (!FeatureAccess.forAccount(FeatureAccess.currentAccount).isAvailable()) {
                        new BulletinFactory(layout, resourcesProvider)
                                .withIcon(2131820819, 36, TextFormatting.formatWithAction(
                                        Strings.getString(2131747139, null), -1, 2, new ResultCallback6((byte) 3), null))
                                .show();
                    } else {
                        PopupMenuBuilder menu = PopupMenuBuilder.create(builder.context, resourcesProvider, anchor);
                        // Adds one item per entry of ints, with the label at the same index. Each
                        // item gets its own TaskRunnable4 carrying the shared selection array,
                        // that item's value and the action.
                        for (int i = 0; i < ints.length; i++) {
                            int value = ints[i];
                            menu.addItem(0, labels[i], new TaskRunnable4(selection, value, action, (byte) 3), false);
                        }
                        menu.style = 1;
                        menu.show();
                    }
                    return;
                }
            default:
                {
                    // Every kind other than 0 lands here, so these casts assume the kind-1
                    // constructor was used.
                    boolean[] pending = (boolean[]) container;
                    IntSetting firstSetting = (IntSetting) parent;
                    IntSetting secondSetting = (IntSetting) source;
                    IntSetting thirdSetting = (IntSetting) callback;
                    IntSetting fourthSetting = (IntSetting) extra;
                    SelectionRange range = (SelectionRange) strings;
                    ActionDelegate delegate = (ActionDelegate) callbackArg;
                    // This is cleared before any of the work below, so the caller's array already
                    // reads false even if a later step throws.
                    pending[0] = false;
                    // The selected time is treated as milliseconds and cut down to whole seconds
                    // in an int; for example, 90500 becomes 90.
                    int date = (int) (DateTimeSelection.getSelectedTime(null, firstSetting, secondSetting, thirdSetting,
                            fourthSetting) / 1000L);
                    int flags = ints[0];
                    ExposedText editText = (ExposedText) range.editText;
                    int start = range.start;
                    int end = range.end;
                    Editable text = editText.getText();
                    SpanStyler spanInfo = new SpanStyler();
                    spanInfo.flags |= 0x80;
                    spanInfo.start = start;
                    spanInfo.end = end;
                    TLRPC.TL_messageEntityFormattedDate entity = new TLRPC.TL_messageEntityFormattedDate();
                    entity.date = date;
                    entity.flags = flags;
                    // applyFlags runs after both date and flags are assigned, so it sees the final
                    // values.
                    entity.applyFlags();
                    try {
                        // The span's label is the selected text itself. Flag value 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
                        // range is not pulled into the span.
                        text.setSpan(new FormattedDateSpan(text.subSequence(start, end).toString(), spanInfo, entity),
                                start, end, 33);
                    } catch (Exception ignored) {
                        // the span is skipped when it cannot be applied to the current text
                    }
                    // The text listener is notified, and the dialog's done action then runs, even
                    // when the span could not be set.
                    TextChangeCallback textListener = editText.textListener;
                    if (textListener != null) {
                        textListener.onComplete();
                    }
                    ((AlertDialogBuilder) delegate.target).onDoneAction.run();
                    return;
                }
        }
    }
}
