/*
 * Passes a picked color to the drawer fragment held by a SettingsHolder, and the byte mode chooses
 * which theme key is saved.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class DrawerColorListener implements ColorChangeListener {
    public final SettingsHolder owner;
    public final byte mode;

    public DrawerColorListener(SettingsHolder holder, byte kind) {
        mode = kind;
        owner = holder;
    }

    @Override
    public final void onColorChanged(int newColor) {
       switch (mode){
           // Mode 0 also updates the live Theme.drawerOptionColor and sets saveMediaOnExit. Any
           // other mode only saves the row gradient color.
           case 0:
               Theme.drawerOptionColor = newColor;
               DrawerFragment fragment = (DrawerFragment) owner.target;
               fragment.saveThemeInt(newColor, "drawerOptionColor");
               fragment.saveMediaOnExit = true;
               break;
           default:
               DrawerFragment fragment1 = (DrawerFragment) owner.target;
               fragment1.saveThemeInt(newColor, "drawerRowGradientColor");
       }

    }
}
