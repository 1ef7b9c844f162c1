/*
 * Declares what a host must provide: resumed state, class guid, root view, parent activity and
 * presenting a fragment for a photo attachment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.MediaController;

public interface FragmentHost2 {
  boolean isResumed();

  int getClassGuid();

  View getFragmentView();

  Activity getParentActivity();

  void presentFragment(MediaController.PhotoEntry photoAttachment, FrameBuffer2 frameBuffer2, boolean z, int i, boolean z2, long j);
}
