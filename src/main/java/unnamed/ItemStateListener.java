/*
 * Callbacks to set a menu's selected state and to ask whether it is selectable.
 */
package unnamed;

public interface ItemStateListener
{
    void setSelected(MenuBuilder menu, boolean selected);

    boolean isSelectable(MenuBuilder menu);
}
