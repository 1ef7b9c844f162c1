/*
 * Creates a widget in the current process through the native library, after making sure the widget
 * bundle files are on disk. On the first call in a process, the asset manifest is read and its
 * SHA-256 picks a directory under the app's files dir. Each listed asset is copied there and
 * checked against its listed hash, and a ready marker then lets later processes skip the copy. The
 * chosen directory is cached in WidgetBundles.bundleDir under a class lock. Without the native
 * library nothing is created and 0 is returned.
 */
package org.telegram.utils.twidget;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.Logger5;
import unnamed.WidgetBundles;

public final class LocalWidgetSandbox extends WidgetSandboxBridge {

    @Override
    public final long createWidget(Context context, String resourceName, String resourceId, float resourceSize, float opaque, int resources, String width, String safeArea, String packageName, String packageSignature, boolean seccompFailed, WidgetSandboxBackend opaqueParams) throws IOException, NoSuchAlgorithmException {
        long rustHandler = 0;
        // A handle of 0 is the result whenever the library failed to load, so callers must treat 0
        // as no widget.
        if(WidgetSandboxNative.available()) {
            // Conformance and attack-scan modes are switched off and limits are cleared before
            // every widget created through this path.
            WidgetSandboxNative.conformance(false);
            WidgetSandboxNative.attackScan(false);
            WidgetSandboxNative.limits(null);
            File bundles;
            // Locking on WidgetBundles.class makes check-and-extract one step, so two threads that
            // both see a null bundleDir cannot write the same files at once.
            synchronized (WidgetBundles.class) {
                bundles = WidgetBundles.bundleDir;
                if (bundles == null) {
                    AssetManager assets = context.getApplicationContext().getAssets();
                    String manifest;
                    try (InputStream stream = assets.open("WidgetSandbox/manifest.txt")) {
                        manifest = WidgetBundles.readText(stream);
                    }
                    // the extraction directory is named after the first 12 bytes of the manifest hash
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(manifest.getBytes(StandardCharsets.UTF_8));
                    StringBuilder builder = new StringBuilder();
                    // 12 bytes give 24 hex digits; masking with 0xff turns a negative byte such as
                    // -1 into 255, printed as ff.
                    for (int i = 0; i < 12; i++) {
                        builder.append(String.format("%02x", digest[i] & 0xff));
                    }
                    bundles = new File(context.getFilesDir(), "widget-sandbox/" + builder);
                    File ready = new File(bundles, "ready");
                    // The marker is written only after every file has passed its checksum, so a
                    // run that threw midway leaves no marker and the next call extracts again,
                    // overwriting partly written files.
                    if (!ready.isFile()) {
                        for (String line : manifest.split("\n")) {
                            if (!line.isEmpty()) {
                                // each manifest line is "<sha256> <relative path>"
                                String[] parts = line.split(" ", 2);
                                String path = parts[1];
                                // Rejects entries that could resolve outside the bundle directory,
                                // such as a/../../x or /x.
                                if (path.contains("..") || path.startsWith("/")) {
                                    throw new IllegalArgumentException("Invalid bundle path");
                                }
                                File target = new File(bundles, path);
                                // On the first entry, mkdirs also creates the bundle directory
                                // itself.
                                if (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs()) {
                                    throw new IllegalStateException("Cannot create bundle directory");
                                }
                                MessageDigest fileDigest = MessageDigest.getInstance("SHA-256");
                                try (InputStream in = assets.open("WidgetSandbox/WidgetJS/" + path);
                                     FileOutputStream out = new FileOutputStream(target)) {
                                    byte[] buffer = new byte[16384];
                                    int read;
                                    while ((read = in.read(buffer)) != -1) {
                                        // The hash covers exactly the bytes written to disk, so
                                        // the comparison below checks what landed there.
                                        fileDigest.update(buffer, 0, read);
                                        out.write(buffer, 0, read);
                                    }
                                }
                                StringBuilder hex = new StringBuilder();
                                for (byte value : fileDigest.digest()) {
                                    hex.append(String.format("%02x", value & 0xff));
                                }
                                if (!parts[0].equals(hex.toString())) {
                                    throw new IllegalStateException("Bundle checksum mismatch: " + path);
                                }
                            }
                        }
                        try (FileOutputStream out = new FileOutputStream(ready)) {
                            out.write(1);
                        }
                    }
                    // Set only after success, so a thrown exception leaves the cache empty and the
                    // next caller retries.
                    WidgetBundles.bundleDir = bundles;
                }
            }
            String resourceDir = bundles.getAbsolutePath();
            rustHandler = WidgetSandboxNative.create(resourceDir.getBytes(StandardCharsets.UTF_8), resourceName.getBytes(StandardCharsets.UTF_8), resourceId.getBytes(StandardCharsets.UTF_8), resourceSize, opaque, resources, width.getBytes(StandardCharsets.UTF_8), safeArea.getBytes(StandardCharsets.UTF_8), packageName.getBytes(StandardCharsets.UTF_8), packageSignature.getBytes(StandardCharsets.UTF_8), seccompFailed, opaqueParams);
        }
        else {
            Logger5.log("libtwidget is missing");
        }
        return rustHandler;
    }
}
