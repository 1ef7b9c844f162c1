/*
 * Runs one of six static VoIPService methods on the stored service, chosen by type. Types 0 to 4
 * each pick a fixed method, and any other value runs m0.
 */
package unnamed;

import org.telegram.messenger.voip.VoIPService;

// unnamed.VoipServiceTask
public final class VoipServiceTask implements Runnable {


	public final byte type;
	public final VoIPService service;


	public VoipServiceTask(VoIPService service, byte type) {
		this.type = type;
		this.service = service;
	}


	@Override
	public void run() {
		switch (type) {
			case 0: {
				VoIPService.z(service);
				break;
			}
			case 1: {
				VoIPService.h(service);
				break;
			}
			case 2: {
				VoIPService.e1(service);
				break;
			}
			case 3: {
				VoIPService.r1(service);
				break;
			}
			case 4: {
				VoIPService.H0(service);
				break;
			}
			default: {
				VoIPService.m0(service);
			}
		}
	}
}
