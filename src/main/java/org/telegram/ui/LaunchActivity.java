package org.telegram.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.plus.FirebaseAppDistributionHelper;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

import unnamed.EditNameFragment;

/**
 * The launcher activity: it hosts the fragment stack that the screens present each other through.
 * The tree holds neither the chat list nor the sign-in screens, so the first screen is the account
 * settings screen that it holds, the one editing the user's name.
 */
public class LaunchActivity extends Activity {

    public static final String TAG = "LaunchActivity";

    public static LaunchActivity instance;
    /** Static state that MultiTaskHandler reads before its work. */
    public static String staticValue;

    public ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationLoader.ensureInitialized();
        AndroidUtilities.checkDisplaySize(this, getResources().getConfiguration());
        super.onCreate(savedInstanceState);
        instance = this;
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        if (actionBarLayout.getLastFragment() == null) {
            actionBarLayout.presentFragment(new EditNameFragment(null));
        }
        // The launch starts the update check, as the launch task (LaunchActivityTask's kind 16) does.
        FirebaseAppDistributionHelper.getInstance().init(this);
    }

    public ActionBarLayout getActionBarLayout() {
        return actionBarLayout;
    }

    /** The fragment on top of the stack of the running activity, or null. */
    public static BaseFragment getLastFragment() {
        LaunchActivity activity = instance;
        return activity == null || activity.actionBarLayout == null ? null : activity.actionBarLayout.getLastFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationLoader.appPaused = false;
        actionBarLayout.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationLoader.appPaused = true;
        actionBarLayout.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AndroidUtilities.checkDisplaySize(this, newConfig);
        actionBarLayout.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseFragment fragment = actionBarLayout.getLastFragment();
        if (fragment != null) {
            fragment.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The screens still on the stack leave with the activity, the top one first.
        List<BaseFragment> stack = actionBarLayout.getFragmentStack();
        while (!stack.isEmpty()) {
            BaseFragment fragment = stack.remove(stack.size() - 1);
            fragment.onFragmentDestroy();
            fragment.setParentLayout(null);
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
