package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The screen listing the account's sessions. The files in the build only hold it as the owner of a
 * session's settings sheet; its list and requests are not written here.
 */
public class SessionsActivity extends BaseFragment {
}
