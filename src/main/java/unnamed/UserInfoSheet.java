/*
 * Text-input state tied to a UserInfoActivity: each text change turns on the activity's loading
 * state, and mode 2, or any mode other than 0 and 1, also calls finishLoading. The first
 * constructor fixes mode 2 and passes its int argument and true to the base; the second takes its
 * mode from the byte argument and passes -1 and false.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.UserInfoActivity;

public final class UserInfoSheet extends FocusState {
  public final byte mode;
  public final UserInfoActivity userInfoActivity;

  public UserInfoSheet(UserInfoActivity activity, Context context, String str, int i, RenderHost renderHost) {
    super(context, str, true, false, i, renderHost);
    this.mode = (byte) 2;
    this.userInfoActivity = activity;
  }

  public UserInfoSheet(UserInfoActivity activity, Context context, String str, RenderHost renderHost, byte b) {
    super(context, str, false, false, -1, renderHost);
    this.mode = (byte) b;
    this.userInfoActivity = activity;
  }

  @Override
  public final void onTextChanged(CharSequence charSequence) {
    byte b2 = this.mode;
    UserInfoActivity activity = userInfoActivity;
    switch (b2) {
      case 0:
        activity.setLoading(true);
        return;
      case 1:
        activity.setLoading(true);
        return;
      default:
        activity.setLoading(true);
        activity.finishLoading();
        return;
    }
  }
}
