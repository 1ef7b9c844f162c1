package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.FirebaseAppDistributionHelper;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;

import unnamed.EditNameFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void firstScreenIsTheNameSettingsScreen() {
        ShadowEnvironment.addExternalDir("external");
        // Started as a launcher starts it: the manifest's launcher activity, under the manifest's application.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationLoader);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        BaseFragment first = LaunchActivity.getLastFragment();
        assertTrue(first instanceof EditNameFragment);
        assertEquals(1, activity.getActionBarLayout().getFragmentStack().size());
        // The launch started the update check on this activity.
        assertSame(activity, FirebaseAppDistributionHelper.getInstance().parentActivity);
        EditNameFragment screen = (EditNameFragment) first;
        // The screen is on the stack's view, titled, with its two name fields and their hints.
        assertTrue(isDescendant(activity.getActionBarLayout(), screen.fragmentView));
        assertEquals(LocaleController.getString(2131750619, null), screen.actionBar.getTitleTextView().getText().toString());
        assertEquals(LocaleController.getString(2131749943, null), screen.firstNameField.getHint().toString());
        assertEquals(LocaleController.getString(2131747796, null), screen.lastNameField.getHint().toString());
        assertSame(screen.firstNameField, ((ViewGroup) screen.fragmentView).getChildAt(0));
        // Left to right, both names start at the left edge.
        assertEquals(Gravity.LEFT, screen.firstNameField.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.LEFT, screen.lastNameField.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Once the screen has opened, the first name has the focus and the keyboard is up.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.firstNameField.isFocused());
        assertTrue(Shadows.shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void theNameScreenShowsAndSavesTheUsersName() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 777000123L;
        user.first_name = "Ann";
        user.last_name = "Lee";
        UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(user);
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
            assertEquals("Ann", screen.firstNameField.getText().toString());
            assertEquals("Lee", screen.lastNameField.getText().toString());
            // The cursor waits at the end of the first name.
            assertEquals(3, screen.firstNameField.getSelectionStart());
            screen.firstNameField.setText("  Anna   Maria ");
            screen.lastNameField.setText("Lee  Ann");
            // The keyboard's action key: on the first name it moves to the end of the last name; there
            // it clicks the done item, which saves and closes the screen.
            pressKeyboardAction(screen.firstNameField);
            assertTrue(screen.lastNameField.isFocused());
            pressKeyboardAction(screen.lastNameField);
            ShadowLooper.idleMainLooper();
            assertEquals("Anna Maria", user.first_name);
            assertEquals("Lee Ann", user.last_name);
            assertTrue(activity.getActionBarLayout().getFragmentStack().isEmpty());
            // The new name went to the server: a later profile request without names gets it back.
            ArrayBlockingQueue<TLObject> answers = new ArrayBlockingQueue<>(1);
            ConnectionsManager.getInstance(UserConfig.selectedAccount)
                    .sendRequest(new TL_account.updateProfile(), (response, error) -> answers.add(response));
            TLRPC.User stored = (TLRPC.User) answers.poll(60, TimeUnit.SECONDS);
            assertEquals("Anna Maria", stored.first_name);
            assertEquals("Lee Ann", stored.last_name);
            // The name is stored with the account, so it shows again after a restart.
            UserConfig saved = new UserConfig(UserConfig.selectedAccount);
            saved.loadConfig();
            assertEquals("Anna Maria", saved.getCurrentUser().first_name);
        } finally {
            UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(null);
        }
    }

    @Test
    public void savingUnchangedNamesSendsNothing() {
        ShadowEnvironment.addExternalDir("external");
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 777000124L;
        user.first_name = "Ann";
        user.last_name = "Lee";
        UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(user);
        int[] posted = new int[1];
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted[0]++;
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(observer, NotificationCenter.currentUserNameChanged);
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
            // Only spacing differs from the stored names.
            screen.firstNameField.setText(" Ann ");
            screen.saveName();
            assertEquals(0, posted[0]);
            screen.lastNameField.setText("Leigh");
            screen.saveName();
            assertEquals(1, posted[0]);
            assertEquals("Leigh", user.last_name);
        } finally {
            NotificationCenter.getInstance(UserConfig.selectedAccount).removeObserver(observer, NotificationCenter.currentUserNameChanged);
            UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(null);
        }
    }

    /** The back key on the first screen leaves the app. */
    @Test
    public void backOnTheFirstScreenLeavesTheApp() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** As a keyboard does: it reads the field's action from the editor info and sends that action back. */
    private static void pressKeyboardAction(TextView field) {
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    private static boolean isDescendant(View root, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
