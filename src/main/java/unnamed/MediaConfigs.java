/*
 * Builds five media specs and two profiles once, when the class loads, keeping the first spec, the
 * fifth spec and the first profile in static fields and discarding the other results. Any
 * exception is reported rather than thrown, so loading the class does not fail.
 */
package unnamed;

public abstract class MediaConfigs {
	public final static MediaSpec audioConfig;
	public final static MediaSpec largeConfig;
	public final static Profile defaultSpec;

	static {
		MediaSpec audio = null;
		MediaSpec large = null;
		Profile spec = null;
		// The first failing step is reported and the remaining steps are skipped.
		try {
			MediaSpecBuilder builder = MediaSpec.builder();
			builder.keySize = 32;
			builder.tagSize = 16;
			builder.codec = Codec.DEFAULT;
			builder.digest = DigestAlgorithm.SHA256;
			audio = builder.build();

			builder = MediaSpec.builder();
			builder.keySize = 32;
			builder.tagSize = 16;
			builder.codec = Codec.ALTERNATE;
			builder.digest = DigestAlgorithm.SHA256;
			builder.build();

			builder = MediaSpec.builder();
			builder.keySize = 32;
			builder.tagSize = 32;
			builder.codec = Codec.DEFAULT;
			builder.digest = DigestAlgorithm.SHA256;
			builder.build();

			builder = MediaSpec.builder();
			builder.keySize = 64;
			builder.tagSize = 32;
			builder.codec = Codec.DEFAULT;
			builder.digest = DigestAlgorithm.SHA512;
			builder.build();

			// This fifth spec, with key and tag sizes of 64 and SHA-512, is the one kept as
			// largeConfig.
			builder = MediaSpec.builder();
			builder.keySize = 64;
			builder.tagSize = 64;
			builder.codec = Codec.DEFAULT;
			builder.digest = DigestAlgorithm.SHA512;
			large = builder.build();

			ProfileBuilder profileBuilder = Profile.builder();
			profileBuilder.setKeySize(32);
			profileBuilder.setTagSize(16);
			profileBuilder.level = Level2.STANDARD;
			spec = profileBuilder.build();

			profileBuilder = Profile.builder();
			profileBuilder.setKeySize(32);
			profileBuilder.setTagSize(16);
			profileBuilder.level = Level2.EXTENDED;
			profileBuilder.build();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		// Values not built before a failure stay null; if the third spec throws, audioConfig is
		// set while largeConfig and defaultSpec are null.
		audioConfig = audio;
		largeConfig = large;
		defaultSpec = spec;
	}
}
