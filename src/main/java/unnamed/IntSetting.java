package unnamed;

import android.content.Context;

import org.telegram.ui.Components.NumberPicker;

/**
 * A number wheel themed through a render host. Subclasses name their values by overriding
 * format(int); by default a value shows as its number.
 */
public class IntSetting extends NumberPicker {

    public final RenderHost resourcesProvider;

    public IntSetting(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    /** The labels come from format(int) once the subclass has set its fields (a formatter set in
     * the constructor is called at once, before them). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setFormatter(value -> String.valueOf(format(value)));
    }

    /** The label shown for a value. */
    public CharSequence format(int value) {
        return String.valueOf(value);
    }
}
