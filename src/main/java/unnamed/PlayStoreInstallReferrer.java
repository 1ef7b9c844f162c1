/*
 * Passes an install referrer response on to the measurement runtime, keeping only status, error
 * and payload. It also reports whether the installed Play Store's version code reaches a fixed
 * minimum.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class PlayStoreInstallReferrer implements ReferrerCallback {

	public final MeasurementRuntime service;

	public PlayStoreInstallReferrer(MeasurementRuntime service)
	{
		this.service = service;
	}

	public PlayStoreInstallReferrer(ReferrerHost referrerHost)
	{
		this.service = referrerHost.runtime;
	}

	@Override
	public final void onFinished(String url, int status, IOException error, byte[] payload, Map headers)
	{
		this.service.onReferrerResponse(status, error, payload);
	}

	public final boolean isPlayStoreVersionSupported()
	{
		int playStoreVersion;

		MeasurementRuntime service = this.service;
		try {
			playStoreVersion = PackageInfoProvider.get(service.context).getPackageInfo(128, "com.android.vending").versionCode;
		} catch (Exception e) {
			AppLogger gmsLogger = service.logger;
			MeasurementRuntime.checkInitialized(gmsLogger);
			gmsLogger.warnings.log(e, "Failed to retrieve Play Store version for Install Referrer");
			return false;
		}
		// Version codes at or above the threshold are supported.
		return (playStoreVersion >= 80837300);
	}
}
