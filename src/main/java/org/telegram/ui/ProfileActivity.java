package org.telegram.ui;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A user's or a chat's profile screen. Its arguments name the peer: "user_id" or "chat_id"
 * (a long), and "my_profile" when it is the account's own profile.
 */
public class ProfileActivity extends BaseFragment {
    /** Scratch rectangle shared by the profile's views and helpers. */
    public static final RectF tempRect = new RectF();

    public long userId;
    public long chatId;

    /** preloader: the shared-media preloader a caller may hand on (callers pass none). */
    public ProfileActivity(Bundle args, Object preloader) {
        super(args);
    }

    /** A profile screen for the given user. */
    public static ProfileActivity forUser(long userId) {
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        return new ProfileActivity(args, null);
    }

    @Override
    public boolean onFragmentCreate() {
        if (arguments != null) {
            userId = arguments.getLong("user_id", 0);
            chatId = arguments.getLong("chat_id", 0);
        }
        if (userId == 0 && chatId == 0) {
            return false;
        }
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
