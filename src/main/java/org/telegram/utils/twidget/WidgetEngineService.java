/*
 * Hosts the widget engine as an Android service. The first bind prepares startup, starts the
 * single worker thread, registers script bundles whose SHA-256 sums match a manifest, and installs
 * a seccomp filter. If the filter is missing, seccompMissing is set; if it is refused, the process
 * is killed. The flags started, exitOnUnbind and bundleKey are per process and are set under the
 * class monitor, the same lock that static synchronized registerBundles takes. loadEngine can
 * register the bundles from an APK before any bind, and the first bind then reuses that key.
 */
package org.telegram.utils.twidget;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Debug;
import android.os.IBinder;
import android.os.SystemClock;
import android.system.OsConstants;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

import unnamed.DispatchAdapter;
import unnamed.Errors;
import unnamed.NamedThreadFactory;
import unnamed.TextStreams;

/** Hosts the widget engine: registers the checksum-verified script bundles and installs the
 *  seccomp filter once per process. */

public class WidgetEngineService extends Service {

	@Override
	public final IBinder onBind (Intent intent) {
		/* Without the native library there is nothing to set up. */

		if (!WidgetSandboxNative.available()) return binder;
		// Before Android Q the process always counts as shared; after that, the "shared" extra
		// decides and defaults to true. exitOnUnbind can only be true on Q or later when the extra
		// is false.
		final boolean sharedProcess = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || intent.getBooleanExtra("shared", true);
		final AssetManager assets = getAssets();
		synchronized (WidgetEngineService.class) {
			// started is set before the work, so a bundle failure caught below is logged and is
			// not retried by later binds.
			if (!started) {
				started = true;
				exitOnUnbind = !sharedProcess;
				SystemClock.uptimeMillis();
				unnamed.WidgetEngine.startWidgetEngine();
				executor.prestartCoreThread();
				try {
					// The class lock is reentrant, so calling the synchronized registerBundles
					// here cannot deadlock.
					registerBundles(new DispatchAdapter(assets, (byte) 25));
				}
				catch (RuntimeException corrupted) {
					Log.e("WidgetEngine", "bundles", corrupted);
				}
				Debug.getNativeHeapAllocatedSize();
				SystemClock.uptimeMillis();
				// A zero result means the filter is in place; any other result is compared with
				// errno values.
				final int seccomp = installSeccomp(true, false, true, Build.VERSION.SDK_INT);
				if (seccomp != 0) {
					if (seccomp == OsConstants.ENOSYS || seccomp == OsConstants.EINVAL) {
						/* ENOSYS or EINVAL: the kernel offers no filter. Any other errno is a
						   refusal and ends the process. */
						seccompMissing = true;
						Log.e("WidgetEngine", "no seccomp filter in this kernel (errno " + seccomp + "): the engine makes no session");
					} else {
						Log.e("WidgetEngine", "seccomp filter refused (errno " + seccomp + "): the engine does not start");
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			}
		}
		return binder;
	}

	@Override
	public final void onCreate () {
		super.onCreate();
		SystemClock.uptimeMillis();
		// When the library is missing, onBind returns the binder without doing any setup.
		if (!WidgetSandboxNative.available()) Log.e("WidgetEngine", loadErrorMessage());
		SystemClock.uptimeMillis();
	}

	public final WidgetEngineStub binder = new WidgetEngineStub(this);

	@Override
	public final boolean onUnbind (Intent intent) {
		/* In a process of its own the engine exits once unbound. */

		if (exitOnUnbind) {
			// Status 0 here tells a normal exit apart from the status 1 that exitWithFailure uses.
			exitNow(0);
		}
		return false;
	}

	/**
	 * One thread with an unbounded queue, so submitted tasks run one at a time in the order they
	 * were submitted.
	 */
	public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
		1, 1, 0, TimeUnit.MILLISECONDS,
		new LinkedBlockingQueue<>(),
		new NamedThreadFactory((byte) 11)
	);

	public static boolean started;

	public static volatile boolean exitOnUnbind;

	private static native void exitNow (int status);

	private static native void fileGate (IBinder binder);

	private static native int installSeccomp (boolean allowSyscalls, boolean restrictExecve, boolean seccomp, int sdkInt);

	public static void exitWithFailure () {
		exitNow(1);
	}

	public static void gateFiles (IBinder binder) {
		fileGate(binder);
	}

	/** Reads a bundle file in full from the WidgetJS folder; paths leaving it are refused. */

	@SneakyThrows
	public static byte[] readBundle (DispatchAdapter assets, String path) {
		// This rejects ".." anywhere in the path, including inside a name such as "a..b", as well
		// as absolute paths.
		if (path.contains("..") || path.startsWith("/")) {
			Errors.reject("Invalid bundle path");
			return null;
		}
		try (final InputStream in = assets.openWidgetAsset("WidgetJS/" + path)) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buf = new byte[16384];
			for (int n; (n = in.read(buf)) != -1;) out.write(buf, 0, n);
			return out.toByteArray();
		}
	}

	/** Key of the registered bundles, set once per process. */

	public static String bundleKey;

	public static boolean isWidgetProcess () {
		// On P or later an isolated process counts as a widget process without its name being
		// read.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && android.os.Process.isIsolated()) return true;
		/* The process name is read once from /proc and memoized. */

		String processName = WidgetEngineService.processName;
		if (processName == null) {
			// cmdline holds NUL-separated arguments, so the name ends at the first NUL. Only the
			// first 256 bytes are read. A read of -1 gives an empty name through Math.max.
			try (final InputStream in = new FileInputStream("/proc/self/cmdline")) {
				final byte[] buffer = new byte[256];
				final int n = in.read(buffer);
				int end = 0;
				while (end < Math.max(0, n) && buffer[end] != 0) end++;
				processName = new String(buffer, 0, end, StandardCharsets.UTF_8);
			} catch (Exception e) {
				// A failure stores an empty name, so it is not retried and the check returns
				// false.
				processName = "";
			}
			WidgetEngineService.processName = processName;
		}
		// Any process whose name contains ":widgets" matches.
		return processName.contains(":widgets");
	}

	public static volatile boolean seccompMissing;

	public static volatile String processName;

	public static String loadErrorMessage () {
		return "Widget engine: libtwidget did not load: " + WidgetSandboxNative.loadError();
	}

	public static void loadEngine (String apk) throws IOException {
		SystemClock.uptimeMillis();
		if (!WidgetSandboxNative.available()) Errors.report("libtwidget is missing");
		else {
			// Every bundle is copied into a byte array before the zip closes.
			try (final ZipFile zip = new ZipFile(apk)) {
				registerBundles(new DispatchAdapter(zip, (byte) 24));
			}
			/* Loads the engine's classes ahead of their first use. */

			for (final String name : new String[] { "WidgetEngineBackend", "WidgetSandboxBackend", "WidgetSandboxIntl", "WidgetPng", "IWidgetEngine$Stub", "IWidgetEngineCallback$Stub$Proxy" }) {
				try {
					// Preloading is best effort; a class that fails to load is skipped.
					Class.forName("org.telegram.utils.twidget." + name);
				}
				catch (Throwable ignored) {
				}
			}
		}
	}

	public static synchronized String registerBundles (DispatchAdapter assets) {
		// The first successful registration wins, and later calls return its key even when given
		// other assets.
		if (bundleKey != null) return bundleKey;
		try {
			final String manifest;
			try (final InputStream in = assets.openWidgetAsset("manifest.txt")) {
				manifest = TextStreams.readAll(in);
			}
			byte[] sandbox = null, validator = null, renderer = null;
			/* Each manifest line is "<sha-256 hex> <file>". */
			for (final String line : manifest.split("\n")) {
				if (line.isEmpty()) continue;
				// With a limit of 2, a file name may contain spaces. A line with no space throws
				// ArrayIndexOutOfBoundsException, which is rethrown unchanged below.
				final String[] fields = line.split(" ", 2);
				final byte[] source = readBundle(assets, fields[1]);
				final StringBuilder checksum = new StringBuilder();
				// Sums are built as lowercase hex, two digits per byte, so each manifest sum must
				// be 64 lowercase characters.
				for (final byte b : MessageDigest.getInstance("SHA-256").digest(source)) checksum.append(String.format("%02x", b & 0xff));
				if (!fields[0].equals(checksum.toString())) throw new IllegalStateException("Bundle checksum mismatch: " + fields[1]);
				// Unknown files are still checksum-verified and then ignored. The renderer is
				// optional and may reach the native call as null.
				switch (fields[1]) {
					case "sandbox-bundle.js" -> sandbox = source;
					case "validator-bundle.js" -> validator = source;
					case "renderer-bundle.js" -> renderer = source;
				}
			}
			if (sandbox == null || validator == null) throw new IllegalStateException("Widget bundles are missing");
			/* The key is the first 12 bytes of the manifest's SHA-256. */

			final byte[] digest = MessageDigest.getInstance("SHA-256").digest(manifest.getBytes(StandardCharsets.UTF_8));
			final StringBuilder keyBuilder = new StringBuilder("assets:");
			// 12 bytes give 24 hex digits, so the key is "assets:" plus 24 characters, 31 in
			// total.
			for (int i = 0; i < 12; i++) {
				keyBuilder.append(String.format("%02x", digest[i] & 0xff));
			}
			WidgetSandboxNative.registerResources(keyBuilder.toString().getBytes(StandardCharsets.UTF_8), sandbox, validator, renderer);
			// The key is stored only after native registration succeeds, so a throw leaves it null
			// and the next call tries again.
			bundleKey = keyBuilder.toString();
			return bundleKey;
		}
		catch (RuntimeException e) {
			// Runtime failures, including a checksum mismatch, pass through unchanged. Checked
			// ones such as IOException are wrapped below.
			throw e;
		}
		catch (Exception e) {
			throw new IllegalStateException("Widget bundles: " + e);
		}
	}

	/**
	 * This subclass adds nothing and behaves the same under a different class name.
	 */
	public static final class Forked extends WidgetEngineService {}
}
