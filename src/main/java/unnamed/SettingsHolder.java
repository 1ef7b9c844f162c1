package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row click listener of the theme settings screens (built with the screen and a kind byte). The
 * listeners that the rows open keep this holder and reach the screen through it; callers read the
 * screen under several field names, all holding the same object.
 */
public final class SettingsHolder implements AdapterView.OnItemClickListener {

    public final byte kind;

    public final Object target;

    public final Object owner;

    public final Object screen;

    public final Object fragment;

    public final Object settings;

    public final Object b;

    public SettingsHolder(Object screen, byte kind) {
        this.kind = kind;
        this.target = screen;
        this.owner = screen;
        this.screen = screen;
        this.fragment = screen;
        this.settings = screen;
        this.b = screen;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row actions of kinds 5 and 7 are not shown by any caller: nothing happens here.
    }
}
