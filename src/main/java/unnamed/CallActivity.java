package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.UndoView;

/**
 * The group-call screen, a sheet over the app, in its plain form: its background paint, which its
 * rounded labels also draw behind their text, and the undo notice shown over the sheet (the share
 * picker reports where the invite went there).
 */
public class CallActivity extends BottomSheet {
    /** Whether the screen's list of video tiles runs vertically; horizontally otherwise. */
    public static boolean isVerticalLayout;

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final UndoView undoView;

    public CallActivity(Context context) {
        super(context, false);
        backgroundPaint.setColor(Theme.getColor(Theme.key_dialogBackground));
        undoView = new UndoView(context);
        container.addView(undoView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -2f, Gravity.BOTTOM | Gravity.LEFT, 8, 0, 8, 8));
    }

    public UndoView getUndoView() {
        return undoView;
    }
}
