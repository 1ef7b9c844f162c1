/*
 * Routes remote-config realtime callbacks by mode: mode 0 treats target as a RemoteConfigFetcher,
 * and any other mode treats it as a FirebaseHelper. On error, the fetcher is marked failed under
 * its own lock before it is told about the error. The helper instead logs the error and reports it
 * as an analytics event, at most once while the static flag stays set. On update, only the helper
 * path acts: it refreshes the config and attaches a completion callback.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.BuildFlags;

public final class FirebaseConfigListener {
	public final byte mode;
	public final Object target;

	public FirebaseConfigListener(Object target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	public final void onError(RemoteConfigError error) {
		switch (mode) {
			case 0 -> {
				RemoteConfigFetcher impl = (RemoteConfigFetcher) target;
				// Setting failed inside the fetcher's monitor makes the write visible to other
				// code that synchronizes on the same instance.
				synchronized (impl) {
					impl.failed = true;
				}
				((RemoteConfigFetcher) target).onFetchError(error);
			}

			default -> {
				var code = error.code;
				if (BuildFlags.logsEnabled) {
					Logger2.log(
							"FirebaseHelper",
							"realtime onError code=" + ListUtils.describeCode(code) + " " + error.getMessage());
				}

				// The flag is static, so after the first report no helper-mode listener sends this
				// event again.
				if (!FirebaseHelper.isTestBuildChecked) {
					Bundle params = new Bundle();
					params.putString("code", ListUtils.describeCode(code).concat(""));
					params.putString("error", error.getMessage());
					((FirebaseHelper) target).logEvent("onRemoteConfigError", params);
					FirebaseHelper.isTestBuildChecked = true;
				}
			}
		}
	}

	public final void onUpdate(ConfigUpdate configUpdate) {
		switch (mode) {
			// Mode 0 ignores realtime updates.
			case 0 -> {
			}
			default -> {
				if (BuildFlags.logsEnabled) {
					Logger2.log(
							"FirebaseHelper",
							"realtime onUpdate keys=" + configUpdate.updatedKeys);
				}

				((FirebaseHelper) target).remoteConfig.refresh().addOnCompleteListener(new AccessibilityActionCallback(this, configUpdate, (byte) 26));
			}
		}
	}

	private void handleUpdate(ConfigUpdate configUpdate) {

	}
}
