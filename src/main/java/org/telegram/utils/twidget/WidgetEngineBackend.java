package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.FileLog;

import unnamed.EngineClient;
import unnamed.Errors;
import unnamed.IntlFormatHelper;
import unnamed.LruMap;
import unnamed.RemoteBytesConsumer;
import unnamed.RemoteRunnable;

/** Serves the engine's font, image, canvas and state requests by forwarding them to the client.
 *  Text widths are measured with this process' own fonts when it has any, otherwise by the
 *  client; large payloads go out in several parts, one payload at a time, in order. */
final class WidgetEngineBackend {

	private int nextFont;
	private final ConcurrentHashMap<Integer, Paint> deviceFonts = new ConcurrentHashMap<>();
	private final ConcurrentHashMap<Integer, String> fontKeys = new ConcurrentHashMap<>();

	/* Text longer than one part is measured by the client in pieces of this many chars. */

	private static final int TEXT_PIECE = 64 << 10;

	/* A payload above PART bytes is sent in parts of that size; widths are cached for texts of
	   up to MAX_CACHED_TEXT chars. */

	private static final int PART = 256 << 10, MAX_CACHED_WIDTHS = 8192, MAX_CACHED_TEXT = 1024;

	private final EngineClient client;
	private final float density;
	private long imageBytes;

	public WidgetEngineBackend (EngineClient client, float density) {
		this.client = client;
		this.density = density;
	}

	/* A failed transaction is logged and dropped. */

	private static void call (RemoteRunnable transaction) {
		try {
			transaction.run();
		}
		catch (RemoteException mic) {
			FileLog.e("Widget client: ", mic);
		}
	}

	public void recordLayer (int image, int layer, byte[] script) {
		send(script, recordLayer -> client.recordLayer(image, layer, recordLayer));
	}

	public void canvasRun (int table, int handle, int flags, int[] requests) {
		call(() -> client.canvasRun(table, handle, flags, requests));
	}

	public void signal (int name, byte[] payload) {
		send(payload, signal -> client.signal(name, signal));
	}

	public void selectableText (byte[] runs) {
		send(runs, selectableText -> client.selectableText(selectableText));
	}

	public void state (int width, float height) {
		call(() -> client.state(width, height));
	}

	/* A large payload goes out in parts, then the call itself with no payload of its own. */

	private void send (byte[] content, RemoteBytesConsumer send) {
		if (content == null || content.length <= PART) {
			call(() -> send.accept(content));
			return;
		}
		synchronized (largeLock) {
			for (int offset = 0; offset < content.length; offset += PART) {
				final int length = Math.min(PART, content.length - offset);
				final byte[] part = new byte[length];
				System.arraycopy(content, offset, part, 0, length);
				try {
					client.sendPart(part);
				}
				catch (RemoteException mic) {
					FileLog.e("Widget client: ", mic);
					return;
				}
			}
			call(() -> send.accept(null));
		}
	}

	/* The parts of one large payload go out together: two payloads in flight at once would
	   interleave. */

	private final Object largeLock = new Object();

	/* The bodies of the binder calls that EngineCallbackTask, WidgetDrawTask and WidgetTextTask carry. */

	static void invokeSendEmpty (RemoteBytesConsumer send) throws RemoteException {
		send.accept(null);
	}

	static void invokeSendBytes (RemoteBytesConsumer send, byte[] content) throws RemoteException {
		send.accept(content);
	}

	static void invokeSend (WidgetEngineBackend backend, byte[] part) throws RemoteException {
		backend.client.sendPart(part);
	}

	static void invokeSelectableText (WidgetEngineBackend backend, byte[] runs) throws RemoteException {
		backend.client.selectableText(runs);
	}

	static void invokeCanvasRun (WidgetEngineBackend backend, int table, int handle, int flags, int[] requests) throws RemoteException {
		backend.client.canvasRun(table, handle, flags, requests);
	}

	private float remoteWidth (int font, byte[] text) {
		final float[] width = { Float.NaN };
		call(() -> width[0] = client.textWidth(font, text));
		return width[0];
	}

	private static final LinkedHashMap<String, Float> WIDTHS = new LruMap(4096, 0.75f, true, (byte) 5);
	private static volatile boolean localFonts = true;

	private Paint localFont (byte[] family, float height, int weight, boolean italic, byte[] variation) {
		try {
			return WidgetSandboxBackend.paints(WidgetSandboxBackend.text(family), height, weight, italic, WidgetSandboxBackend.text(variation), density)[1];
		}
		catch (RuntimeException noFonts) {
			localFonts = false;
			Log.w("WidgetEngine", "no fonts in this process (" + noFonts.getClass().getSimpleName() + "): widths come from the client");
			return null;
		}
	}

	public void record (byte[] out, byte[] bytes, double stroke, int width, int height, float strokeWidth, float layer, int round, int image) {
		send(out, record -> client.record(record, bytes, stroke, width, height, strokeWidth, layer, round, image));
	}

	public float[] createFont (byte[] family, float width, int n, boolean i, byte[] height) {
		final float[][] createFont = new float[1][];
		final int font = ++nextFont;
		call(() -> createFont[0] = client.createFont(font, family, width, n, i, height));
		if (createFont[0] == null || createFont[0].length != 6) {
			Errors.report("Widget client: font");
			return null;
		}
		/* Widths come from this process' own fonts whenever it has any; otherwise the client
		   measures them and the font's key caches the results. */
		final Paint paint = localFonts ? localFont(family, width, n, i, height) : null;
		if (paint != null) deviceFonts.put(font, paint);
		else fontKeys.put(font, WidgetSandboxBackend.text(family) + '\u0001' + width + '\u0001' + n + '\u0001' + i + '\u0001' + WidgetSandboxBackend.text(height) + '\u0001');
		return createFont[0];
	}

	public void deleteFont (int font) {
		deviceFonts.remove(font);
		fontKeys.remove(font);
		try {
			client.deleteFont(font);
		}
		catch (RemoteException ignored) {
		}
	}

	public void canvasRelease (int canvas) {
		try {
			client.canvasRelease(canvas);
		}
		catch (RemoteException ignored) {
		}
	}

	public byte[] formatIntl (byte[] formatIntl) {
		return IntlFormatHelper.formatIntlValue(WidgetSandboxBackend.text(formatIntl)).getBytes(StandardCharsets.UTF_8);
	}

	/** Decodes an image, converts it to ARGB_8888 if needed and sends its pixels to the client;
	 *  returns the width and height, or null when it cannot be decoded. */

	public float[] loadImage (int image, byte[] src) {
		final Bitmap loadImage = WidgetSandboxBackend.decodeImage(WidgetSandboxBackend.text(src), imageBytes);
		if (loadImage != null) {
			imageBytes += loadImage.getAllocationByteCount();
			final Bitmap bitmap = loadImage.getConfig() == Bitmap.Config.ARGB_8888 ? loadImage : loadImage.copy(Bitmap.Config.ARGB_8888, false);
			if (bitmap != null) {
				final ByteBuffer pixels = ByteBuffer.allocate((bitmap.getWidth() * bitmap.getHeight()) << 2);
				bitmap.copyPixelsToBuffer(pixels);
				final int width = bitmap.getWidth(), height = bitmap.getHeight();
				send(pixels.array(), payload -> client.loadImage(image, width, height, payload));
				return new float[] { width, height };
			}
		}
		return null;
	}

	public float textWidth (int font, byte[] text) {
		final Paint paint = deviceFonts.get(font);
		if (paint != null) return paint.measureText(WidgetSandboxBackend.text(text)) / density;
		if (text == null || text.length == 0) return 0;
		final String overflowEarly = WidgetSandboxBackend.text(text);
		/* Widths are cached by font key and text. Surrogate pairs never fall across the pieces. */

		final String key = fontKeys.get(font), memo = key != null && overflowEarly.length() <= MAX_CACHED_TEXT ? key + overflowEarly : null;
		if (memo != null) synchronized (WIDTHS) {
			final Float cached = WIDTHS.get(memo);
			if (cached != null) return cached;
		}
		final float width;
		if (text.length <= PART) width = remoteWidth(font, text);
		else {
			float sum = 0;
			int piece = 0;
			while (piece < overflowEarly.length()) {
				int end = Math.min(overflowEarly.length(), piece + TEXT_PIECE);
				if (end < overflowEarly.length() && Character.isHighSurrogate(overflowEarly.charAt(end - 1))) end--;
				sum += remoteWidth(font, overflowEarly.substring(piece, end).getBytes(StandardCharsets.UTF_8));
				piece = end;
			}
			width = sum;
		}
		if (Float.isNaN(width)) return 0;
		if (memo != null) synchronized (WIDTHS) {
			WIDTHS.put(memo, width);
		}
		return width;
	}

	/* Loads the default font in both weights once; if this process has no fonts, widths come
	   from the client. */

	public static void warmFonts (float density) {
		try {
			final Rect bounds = new Rect();
			for (final int weight : new int[] { 400, 700 }) {
				final Paint paint = WidgetSandboxBackend.paints("sans-serif", 14, weight, false, "", density)[1];
				WidgetSandboxBackend.metrics(0, paint, density, bounds);
				paint.measureText("Widget 0123");
			}
		}
		catch (RuntimeException noFonts) {
			localFonts = false;
		}
	}

	public byte[] canvasRead (int table, int handle, int output, int width, int height) {
		byte[][] content = new byte[1][];
		call(() -> content[0] = client.canvasRead(table, handle, output, width, height));
		return content[0];
	}
}
