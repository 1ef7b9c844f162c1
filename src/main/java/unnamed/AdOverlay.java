package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * The mobile ads SDK's ad overlay binder interface (IAdOverlay): the overlay activity's lifecycle,
 * result and back-press calls, handed to the overlay on the other side (AdOverlayClientProxy).
 */
public interface AdOverlay {

    void attachContext(RequestContext context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onFinish();

    boolean handleBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onCreate(Bundle savedInstanceState);

    void onRestart();

    void onStart();

    void onUserLeaveHint();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onAttachedToWindow();

    void onDestroy();

    void onPause();

    void onResume();
}
