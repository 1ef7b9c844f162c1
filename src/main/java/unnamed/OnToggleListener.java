/*
 * Callback that receives a boolean enabled state when a toggle happens.
 */
package unnamed;

public interface OnToggleListener {
    public void onToggle(boolean enabled);
}
