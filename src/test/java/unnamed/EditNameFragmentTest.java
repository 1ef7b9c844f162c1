/*
 * Exercises the name-editing screen, either as the first screen LaunchActivity shows or presented
 * by hand in an ActionBarLayout on a plain activity. It covers theming, saving and closing,
 * account choice, rotation and focus. Several tests change process-wide statics (the selected
 * account, its current user, observers, display qualifiers) and put them back in finally blocks,
 * because later tests in the same process read them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class EditNameFragmentTest {

    /**
     * Reads the cursor drawable the editor really draws, after createView has styled it.
     */
    @Test
    public void nameFieldsKeepTheThemedCursorColourAfterSizing() {
        ShadowEnvironment.addExternalDir("external");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Runs the work posted during start-up, so the screen's views exist before they are read.
        ShadowLooper.idleMainLooper();
        EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
        // createView colours the cursors with the text colour, then sets their size and width; the
        // cursor drawn is the one the field's editor holds.
        int themed = Theme.getColor(Theme.windowTextKey, null);
        assertEquals(themed, ((GradientDrawable) drawnCursor(screen.firstNameField)).getColor().getDefaultColor());
        assertEquals(themed, ((GradientDrawable) drawnCursor(screen.lastNameField)).getColor().getDefaultColor());
    }

    /** The start screen's hints read on the window and the bar's title on the bar: 4.5:1 at least. */
    @Test
    public void hintsAndBarTitleReadOnWhatTheyAreDrawnOn() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
        // The cast fails unless the window background is a plain colour, which the contrast checks
        // need.
        int window = ((android.graphics.drawable.ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        assertEquals(Theme.getColor(Theme.fieldHintKey, null), screen.firstNameField.getCurrentHintTextColor());
        assertEquals(Theme.getColor(Theme.fieldHintKey, null), screen.lastNameField.getCurrentHintTextColor());
        // calculateContrast gives a ratio from 1 to 21, whichever colour is lighter.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(screen.firstNameField.getCurrentHintTextColor(), window) >= 4.5);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(screen.lastNameField.getCurrentHintTextColor(), window) >= 4.5);
        int title = screen.actionBar.getTitleTextView().getCurrentTextColor();
        // The title is checked against the bar's own background field, not the window colour.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(title, screen.actionBar.backgroundColor) >= 4.5);
    }

    /** Each name is underlined: the focused field in the theme's active line colour, the other in its line colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNameFieldsAreUnderlined() {
        ShadowEnvironment.addExternalDir("external");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Idling 200 ms lets the first field take focus, which decides which line colour each
        // underline gets.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
        assertEquals(Theme.getColor(Theme.fieldLineActiveKey, null), bottomPixel(screen.firstNameField));
        assertEquals(Theme.getColor(Theme.fieldLineKey, null), bottomPixel(screen.lastNameField));
    }

    /**
     * Renders the field into a bitmap its own size and reads the middle of the bottom row, where
     * the underline lies. The field must already be laid out, since a zero-sized bitmap cannot be
     * created.
     */
    private static int bottomPixel(View field) {
        Bitmap bitmap = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(bitmap));
        return bitmap.getPixel(field.getWidth() / 2, field.getHeight() - 1);
    }

    private static Object drawnCursor(android.widget.TextView field) {
        // Reaches the private editor through reflection, so this helper depends on those framework
        // field names.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(field, "mEditor"), "mDrawableForCursor");
    }

    /** The screen edits the name of the account in use, not always the first account's. */
    @Test
    public void editsTheSelectedAccountsName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        // selectedAccount is static, so the old value is kept and restored in finally.
        int saved = UserConfig.selectedAccount;
        UserConfig.selectedAccount = 1;
        try {
            TLRPC.User user = new TLRPC.TL_user();
            user.id = 5501;
            user.first_name = "Ann";
            user.last_name = "Lee";
            // The user is stored only on account 1, so filled fields prove the screen read the
            // selected account.
            UserConfig.getInstance(1).setCurrentUser(user);

            EditNameFragment fragment = new EditNameFragment(null);
            // presentFragment returning true means the screen's view was created, which fills the
            // fields.
            assertTrue(layout.presentFragment(fragment));
            assertEquals("Ann", fragment.firstNameField.getText().toString());
            assertEquals("Lee", fragment.lastNameField.getText().toString());
        } finally {
            UserConfig.selectedAccount = saved;
        }
    }

    /** With no signed-in user (as the program starts), done sends nothing and still closes the screen. */
    @Test
    public void doneWithoutASignedInUserSendsNothingAndCloses() {
        ShadowEnvironment.addExternalDir("external");
        // Clears the selected account's user, as at a fresh start.
        UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(null);
        // A one-element array lets the lambda count posts, since a captured local must stay
        // effectively final.
        int[] posted = new int[1];
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted[0]++;
        // Removed in finally, so later tests don't add to this counter.
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(observer, NotificationCenter.currentUserNameChanged);
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
            screen.firstNameField.setText("Quilla");
            screen.doneButton.performClick();
            // Idles the looper so any posted save or close work runs before the checks.
            ShadowLooper.idleMainLooper();
            assertEquals(0, posted[0]);
            // The name screen was the only entry, so an empty stack means it closed.
            assertTrue(activity.getActionBarLayout().getFragmentStack().isEmpty());
        } finally {
            NotificationCenter.getInstance(UserConfig.selectedAccount).removeObserver(observer, NotificationCenter.currentUserNameChanged);
        }
    }

    /** The bar's back button closes the screen and keeps the stored name. */
    @Test
    public void backClosesTheScreenWithoutSaving() {
        ShadowEnvironment.addExternalDir("external");
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 777000322L;
        user.first_name = "Ann";
        user.last_name = "Lee";
        UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(user);
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
            screen.firstNameField.setText("Bea");
            // Checked first, so the click goes to a button a user could see.
            assertTrue(screen.actionBar.iconView.isShown());
            screen.actionBar.iconView.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getActionBarLayout().getFragmentStack().isEmpty());
            // Closing the only screen also finishes the activity.
            assertTrue(activity.isFinishing());
            // The stored user keeps the old first name although other text was typed.
            assertEquals("Ann", user.first_name);
        } finally {
            // Clears the user so later tests start with none signed in.
            UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(null);
        }
    }

    /**
     * At xhdpi, a rotation keeps the screen and its typed text, and the bar takes the landscape
     * height.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void typedNameStaysWhenTheDeviceTurns() {
        ShadowEnvironment.addExternalDir("external");
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
        screen.firstNameField.setText("Bob");
        // "+land" adds orientation to the current qualifiers, so the xhdpi density stays in place.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // The activity keeps its screens through the turn: the same screen, with what was typed.
        assertSame(screen, LaunchActivity.getLastFragment());
        assertEquals("Bob", screen.firstNameField.getText().toString());
        // Its bar takes the landscape height: 48dp, on this 2x screen 96 px (at density 1 a bar sized in px would pass too).
        assertEquals(96, screen.actionBar.getMinimumHeight());
        controller.pause().stop().destroy();
        // Later tests in this process read the same statics: back to the default upright screen.
        RuntimeEnvironment.setQualifiers("mdpi");
        // Recomputes the display values from the reset resources, so the statics that later tests
        // read match the upright screen again.
        org.telegram.messenger.AndroidUtilities.checkDisplaySize(RuntimeEnvironment.getApplication(), null);
    }

    /** Shown again when a screen over it closes, the name screen gives its first field the focus again. */
    @Test
    public void firstFieldTakesTheFocusAgainWhenAScreenAboveCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        // The layout is placed in the window, because focus only settles on views attached to one.
        activity.setContentView(layout);
        EditNameFragment screen = new EditNameFragment(null);
        assertTrue(layout.presentFragment(screen));
        // Idles 200 ms so the presenting transition and its focus request finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.firstNameField.hasFocus());
        // A bare screen above the name screen, enough to take the focus away from it.
        BaseFragment above = new BaseFragment() {
            @Override
            public View createView(Context context) {
                return new View(context);
            }
        };
        assertTrue(layout.presentFragment(above));
        assertFalse(screen.firstNameField.hasFocus());
        above.finishFragment();
        // The closing transition must finish before the name screen is shown again and refocuses.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.firstNameField.hasFocus());
    }
}
