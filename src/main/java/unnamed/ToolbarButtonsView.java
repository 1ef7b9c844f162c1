/*
 * Builds a horizontal row of up to three icon-and-label buttons tied to the presenter, placed in a
 * frame centered horizontally. Each button gets a ToolbarButtonClick for this view, tagged 0, 1 or
 * 2. The middle button is always created and wired, but it is only added to the row when the
 * account's features config is enabled and the presenter's chat can be managed. This leaves a row
 * of two or three buttons.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Components.LayoutHelper;

public final class ToolbarButtonsView
        extends FrameLayout {

    public final BoostPresenter presenter;

    public ToolbarButtonsView(BoostPresenter boostPresenter, Activity activity) {
        super(activity);
        this.presenter = boostPresenter;
        // Lets onDraw run for this FrameLayout, which otherwise skips drawing by default.
        setWillNotDraw(false);
        TaskHolder taskHolder = new TaskHolder(boostPresenter, getContext());
        TaskHolder taskHolder2 = new TaskHolder(boostPresenter, getContext());
        TaskHolder taskHolder3 = new TaskHolder(boostPresenter, getContext());
        taskHolder.bind(2131231169, LocaleController.getString(2131753475, null));
        taskHolder2.bind(2131231202, LocaleController.getString(2131748509, null));
        taskHolder3.bind(2131231212, LocaleController.getString(2131750115, null));
        taskHolder.setOnClickListener(new ToolbarButtonClick(this, (byte) 0));
        taskHolder2.setOnClickListener(new ToolbarButtonClick(this, (byte) 1));
        taskHolder3.setOnClickListener(new ToolbarButtonClick(this, (byte) 2));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(0);
        linearLayout.addView(taskHolder, LayoutHelper.createLinear(6.0f, 0.0f, 6.0f, 0.0f, -2, -2));
        if (MessagesController.getInstance(boostPresenter.currentAccount).config.features.enabled && ChatObject.canManage(boostPresenter.chat)) {
            linearLayout.addView(taskHolder2, LayoutHelper.createLinear(6.0f, 0.0f, 6.0f, 0.0f, -2, -2));
        }
        linearLayout.addView(taskHolder3, LayoutHelper.createLinear(6.0f, 0.0f, 6.0f, 0.0f, -2, -2));
        // Gravity 1 centers the wrap-content row horizontally, with a 19dp top margin.
        addView(linearLayout, LayoutHelper.createFrame(-2, -2.0f, 1, 0.0f, 19.0f, 0.0f, 0.0f));
    }
}
