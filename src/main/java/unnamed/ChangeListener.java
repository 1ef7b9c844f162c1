/*
 * Declares one dialog callback under many method names, chained by default methods from onChanged
 * down to dismissDialog, which throws AbstractMethodError naming onChanged. An implementor
 * overrides at least one name in the chain. A call then runs down from its entry point until it
 * reaches the first overridden name, passing dialog and which along unchanged. The int overload is
 * separate and throws unless overridden.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public interface ChangeListener {

    // One listener under many names: each name hands on to the next, so a call to onChanged
    // reaches whichever name the implementor overrides.
    default void onChanged(AlertDialog dialog, int which) { onChange(dialog, which); }
    default void onChange(AlertDialog dialog, int which) { onClick(dialog, which); }
    /**
     * The chain only runs downward. If onClick is overridden and a caller invokes onDismiss, the
     * call goes on through openAppSettings and the rest and throws, because onClick lies above the
     * entry point.
     */
    default void onClick(AlertDialog dialog, int which) { onButtonClick(dialog, which); }
    default void onButtonClick(AlertDialog dialog, int which) { onDialogAction(dialog, which); }
    default void onDialogAction(AlertDialog dialog, int which) { onDialogButton(dialog, which); }
    default void onDialogButton(AlertDialog dialog, int which) { onAction(dialog, which); }
    default void onAction(AlertDialog dialog, int which) { handleDismiss(dialog, which); }
    default void handleDismiss(AlertDialog dialog, int which) { onDialogButtonClick(dialog, which); }
    default void onDialogButtonClick(AlertDialog dialog, int which) { performDialogAction(dialog, which); }
    default void performDialogAction(AlertDialog dialog, int which) { onMenuItemClick(dialog, which); }
    default void onMenuItemClick(AlertDialog dialog, int which) { onMenuAction(dialog, which); }
    default void onMenuAction(AlertDialog dialog, int which) { onNavigate(dialog, which); }
    default void onNavigate(AlertDialog dialog, int which) { onClearRequested(dialog, which); }
    default void onClearRequested(AlertDialog dialog, int which) { onValueChanged(dialog, which); }
    default void onValueChanged(AlertDialog dialog, int which) { onPanelClosed(dialog, which); }
    default void onPanelClosed(AlertDialog dialog, int which) { applySize(dialog, which); }
    default void applySize(AlertDialog dialog, int which) { perform(dialog, which); }
    default void perform(AlertDialog dialog, int which) { performAction(dialog, which); }
    default void performAction(AlertDialog dialog, int which) { onDialogClick(dialog, which); }
    default void onDialogClick(AlertDialog dialog, int which) { onDialogResult(dialog, which); }
    default void onDialogResult(AlertDialog dialog, int which) { onConfirm(dialog, which); }
    default void onConfirm(AlertDialog dialog, int which) { execute(dialog, which); }
    default void execute(AlertDialog dialog, int which) { onItemSelected(dialog, which); }
    default void onItemSelected(AlertDialog dialog, int which) { onDeleteConfirmed(dialog, which); }
    /**
     * An override placed here handles calls entering at clearRecentStickers or any name above it,
     * but not calls entering at onDismiss or below.
     */
    default void onDeleteConfirmed(AlertDialog dialog, int which) { clearRecentStickers(dialog, which); }
    default void clearRecentStickers(AlertDialog dialog, int which) { onDismiss(dialog, which); }
    default void onDismiss(AlertDialog dialog, int which) { openAppSettings(dialog, which); }
    default void openAppSettings(AlertDialog dialog, int which) { run(dialog, which); }
    default void run(AlertDialog dialog, int which) { onFinished(dialog, which); }
    default void onFinished(AlertDialog dialog, int which) { onBackPressed(dialog, which); }
    default void onBackPressed(AlertDialog dialog, int which) { runAction(dialog, which); }
    default void runAction(AlertDialog dialog, int which) { onCancel(dialog, which); }
    default void onCancel(AlertDialog dialog, int which) { applyAction(dialog, which); }
    default void applyAction(AlertDialog dialog, int which) { dismissDialog(dialog, which); }
    /**
     * Reached only when no name between the entry point and here is overridden. The error comes at
     * call time, not at compile time.
     */
    default void dismissDialog(AlertDialog dialog, int which) { throw new AbstractMethodError(getClass().getName() + ".onChanged"); }

    /**
     * Not part of the chain: overriding any dialog method leaves this one throwing.
     */
    default void onChanged(int value) { throw new AbstractMethodError(getClass().getName() + ".onChanged(int)"); }
}
