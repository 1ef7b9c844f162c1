package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.PopupLayout;

/**
 * The window that pops up over other apps for a new message. Its root lays out the views tagged
 * with a String over popupContainer, the box that holds the message.
 */
public class PopupNotificationActivity extends Activity {
    public FrameLayout popupContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout contentView = new PopupLayout(this, this);
        setContentView(contentView);
        popupContainer = new FrameLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.addView(popupContainer, params);
    }
}
