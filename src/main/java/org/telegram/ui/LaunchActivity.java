package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.telegram.messenger.ApplicationLoader;

/** The launcher activity. */
public class LaunchActivity extends Activity {

    public static LaunchActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationLoader.ensureInitialized();
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(new FrameLayout(this));
    }
}
