/*
 * Wraps a target object, a payload and a one-byte opcode into one Runnable whose run() switches on
 * the opcode to do one of many unrelated jobs. These include finishing AI compose and media lookup
 * responses, syncing saved ringtones, restoring editor focus, releasing and flipping the camera,
 * animating a tab indicator, updating a live stream session and starting a topic search. Each case
 * casts target and payload to the types it expects, so the creator must pair the opcode with
 * matching objects or run() throws ClassCastException. Some cases chain work by posting a new
 * DispatchRunnable with another opcode to the UI thread, such as 5 to 6 and 13 to 14. Any opcode
 * without its own case falls into the default topic search branch.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.plus.SafeModeActivity;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.Components.RoundVideoCameraContainer;

/**
 * All three fields are final and set once in the constructor. The instance carries no other state,
 * so running it twice repeats the same work.
 */
public final class DispatchRunnable implements Runnable {
	public final Object target;
	public final Object payload;
	/**
	 * Selects the switch case in run(). Opcodes 0 to 28 have their own cases, and every other
	 * value reaches the default branch.
	 */
	public final byte opcode;

	public DispatchRunnable(Object target, Object payload, byte opcode) {
		this.opcode = opcode;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		// Only case 13 uses this, as its loop index.
		int i = 0;
		switch (opcode) {
			case 0: {
				m2b self = (m2b) target;
				CountDownLatch done = (CountDownLatch) payload;
				// Every exception is swallowed so that countDown below always runs. Without that,
				// a thread waiting on the latch would block forever.
				try {
					iae reporter = self.h;
					hba level = hba.HIGHEST;
					xi0 record = reporter.a.b(level);
					jae.a().d.a(record, 1);
				} catch (Exception ignored) {
				}
				done.countDown();
				return;
			}
			case 1: {
				ParserRequest self = (ParserRequest) target;
				CompletionCallback2 completion = (CompletionCallback2) payload;
				// The completion always gets exactly one context object, and the type depends only
				// on whether the source passes the format check.
				if (FormatChecks.isSupported(self.source)) {
					completion.onComplete(new MimeParserContext());
				} else {
					completion.onComplete(new ScrollHost());
				}
				return;
			}
			case 2: {
				evk self = (evk) target;
				Typeface typeface = (Typeface) payload;
				self.c(typeface);
				return;
			}
			case 3: {
				ResultListener self = (ResultListener) target;
				self.onResult((ResultPayload) payload);
				return;
			}
			case 4: {
				AiComposeSheet self = (AiComposeSheet) target;
				TLObject response = (TLObject) payload;
				// The request state is cleared and the spinner stopped before the response is
				// inspected, so a failed or empty response still lets the user retry.
				self.requesting = false;
				self.requestId = 0;
				ActionButton2 button = self.composeButton;
				button.setLoading(false);
				// A response of another type, or one with a null result, only shakes the button
				// and leaves the previous rich message in place.
				if (response instanceof TLRPC.TL_composedRichMessageWithAI) {
					TL_iv.RichMessage result = ((TLRPC.TL_composedRichMessageWithAI) response).result;
					if (result == null) {
						AndroidUtilities.shakeView(4.0f, button, null);
					} else {
						self.richMessage = result;
						self.richMessageHolder.set(result);
						button.setText(LocaleController.getString(2131753906, null), true, true);
						self.updateContent();
						ItemList manager = self.itemList;
						// The item list may not exist yet, so it is refreshed only when present.
						if (manager != null) {
							manager.update(true);
						}
					}
				} else {
					AndroidUtilities.shakeView(4.0f, button, null);
				}
				return;
			}
			case 5: {
				PhotoViewerImpl self = (PhotoViewerImpl) target;
				Uri uri = (Uri) payload;
				String path = null;
				try {
					path = AndroidUtilities.getPath(uri);
				} catch (Exception e) {
					AppLog.logError(e);
				}
				// Falls back to copying the content when no path is resolved or the resolved path
				// fails the validity check.
				if (TextUtils.isEmpty(path) || !SettingBuilders.isValidPath(path)) {
					String displayName = null;
					try (Cursor cursor = self.getContext().getContentResolver().query(
							uri,
							new String[]{"_display_name"},
							null,
							null,
							null)) {
						if (cursor != null && cursor.moveToFirst()) {
							displayName = cursor.getString(0);
						}
					} catch (Exception e) {
						AppLog.logError(e);
					}
					// Without a display name, a generated "document_" name keeps the copy from
					// having an empty file name.
					String name = TextUtils.isEmpty(displayName)
							? "document_" + CellState.nextId()
							: displayName;
					// Slashes and backslashes are replaced so that a display name cannot add
					// directory levels to the target file.
					name = name.replace('/', '_').replace('\\', '_');
					// No usable path: copy the content into a local file
					path = null;
					try (InputStream in = self.getContext().getContentResolver().openInputStream(uri)) {
						if (in != null) {
							File dir = DocumentUtils.getDirectory(4);
							// The file name includes the URI hash, so picking the same URI again
							// writes to the same file and overwrites the earlier copy.
							File target2 = new File(dir, "rich_document_" + Math.abs(uri.hashCode()) + "_" + name);
							try (OutputStream out = new FileOutputStream(target2)) {
								AndroidUtilities.copyStream(in, out);
							}
							path = target2.getAbsolutePath();
						}
					} catch (Exception e) {
						AppLog.logError(e);
						// After a failed copy the path stays null, so nothing is attached.
						path = null;
					}
				}
				String finalPath = path;
				// The path is checked again because the copy branch may have produced none. The
				// attach is handed to the UI thread as opcode 6.
				if (!TextUtils.isEmpty(finalPath) && SettingBuilders.isValidPath(finalPath)) {
					AndroidUtilities.runOnUIThread(new DispatchRunnable(self, finalPath, (byte) 6));
				}
				return;
			}
			case 6: {
				PhotoViewerImpl self = (PhotoViewerImpl) target;
				String path = (String) payload;
				self.attachDocument(path);
				return;
			}
			case 7: {
				PhotoViewerImpl self = (PhotoViewerImpl) target;
				BlockSelection location = (BlockSelection) payload;
				long id = location.blockId;
				int end = location.end;
				int start = location.start;
				// Finds the block with the matching id by a linear scan and uses its list index as
				// the adapter position. This assumes self.blocks is in the same order as the list
				// view.
				int index = -1;
				ArrayList list = self.blocks;
				for (int position = 0; position < list.size(); position++) {
					if (((ImageTarget) list.get(position)).id == id) {
						index = position;
						break;
					}
				}
				// If the block no longer exists, the selection is dropped silently.
				if (index < 0) {
					return;
				}
				// If the position is not laid out, findViewByPosition gives no view and none of
				// the branches below run.
				View view = self.listView.findViewByPosition(index);
				if (view instanceof TextBlockView) {
					TextBlockView rich = (TextBlockView) view;
					rich.focusEditText();
					BlockEditText field = rich.getEditText();
					int len = field.length();
					// Clamps both ends to the text length. For example, start 10 and end 15 with
					// length 12 select 10 to 12, and a negative value becomes 0.
					field.setSelection(
							Math.max(0, Math.min(start, len)),
							Math.max(0, Math.min(end, len)));
				} else if (view instanceof TableBlockView) {
					TableBlockView cell = (TableBlockView) view;
					BlockEditText field = cell.getCellEditText(location.cellIndex);
					// If the stored cell index gives no field, the first cell is focused instead.
					if (field == null) {
						field = cell.getCellEditText(0);
					}
					if (field != null) {
						field.focusField();
						int len = field.length();
						field.setSelection(
								Math.max(0, Math.min(start, len)),
								Math.max(0, Math.min(end, len)));
					}
				} else if (view instanceof MediaBlockView) {
					BlockEditText field = ((MediaBlockView) view).getCaptionEditText();
					field.focusField();
					int len = field.length();
					field.setSelection(
							Math.max(0, Math.min(start, len)),
							Math.max(0, Math.min(end, len)));
				}
				return;
			}
			case 8: {
				RichEditorController self = (RichEditorController) target;
				ImageTarget target2 = (ImageTarget) payload;
				// A null target or a block with no view leaves focus unchanged. Otherwise the
				// caret goes to the end of the text.
				View view = target2 == null ? null : self.editorView.findBlockView(target2);
				if (view instanceof TextBlockView) {
					TextBlockView rich = (TextBlockView) view;
					rich.focusEditText();
					rich.getEditText().setSelection(rich.getEditText().length());
				}
				return;
			}
			case 9: {
				MediaResolveRequest self = (MediaResolveRequest) target;
				TLObject response = (TLObject) payload;
				boolean isDocumentRequest = self.documentRequest;
				boolean isGif = self.gifRequest;
				MediaResolveCallback callback = self.callback;
				// A cancelled request returns before clearing its token or calling back, so the
				// callback is never told anything.
				if (self.cancelled) {
					return;
				}
				self.requestToken = 0;
				// The branch depends on the request kind. Plain requests accept only a photo,
				// while file, GIF and document requests accept only a document.
				if (!self.fileRequest && !isGif && !isDocumentRequest) {
					if (response instanceof TLRPC.TL_messageMediaPhoto) {
						TLRPC.Photo photo = ((TLRPC.TL_messageMediaPhoto) response).photo;
						if (photo != null) {
							self.completed = true;
							self.finish();
							callback.onPhoto(photo);
							return;
						}
					}
				} else if (response instanceof TLRPC.TL_messageMediaDocument) {
					TLRPC.Document document = ((TLRPC.TL_messageMediaDocument) response).document;
					if (document != null) {
						if (isDocumentRequest) {
							int account = self.account;
							// A document is usable only with a nonzero id and access hash. Without
							// both, the request ends with onFailed.
							if (document.id != 0L && document.access_hash != 0L) {
								self.completed = true;
								self.finish();
								// For a video document with a thumbnail path, the thumbnail size
								// closest to 320 is saved there and copied into that size's cache
								// file.
								if (!TextUtils.isEmpty(self.thumbPath) && MessageItem.isVideoDocument(document)) {
									TLRPC.PhotoSize bitmap = DocumentUtils.getClosestPhotoSize(document.thumbs, 320, false, null, false);
									if (bitmap != null) {
										DocumentUtils.getInstance(account).saveThumbnail(bitmap, self.thumbPath);
										File file = new File(self.thumbPath);
										DocumentUtils.getInstance(account);
										AndroidUtilities.copyFile(file, DocumentUtils.getPhotoSizeFile(bitmap, null, true, true));
									}
								}
								callback.onDocument(document);
							} else {
								self.completed = true;
								self.finish();
								callback.onFailed();
							}
						} else if (isGif) {
							self.completed = true;
							self.finish();
							callback.onGif(document);
						} else {
							self.completed = true;
							self.finish();
							callback.onFile(document);
						}
						return;
					}
				}
				// Every response that did not return above ends here. On all paths, completed and
				// finish() come before the callback, so a later error in case 10 is ignored.
				self.completed = true;
				self.finish();
				callback.onFailed();
				return;
			}
			case 10: {
				MediaResolveRequest self = (MediaResolveRequest) target;
				String text = (String) payload;
				// An error is delivered only while the request is neither cancelled nor already
				// completed, so late errors after success are dropped.
				if (!self.cancelled && !self.completed) {
					self.onError(text);
				}
				return;
			}
			case 11: {
				TableBlockView self = (TableBlockView) target;
				TL_iv.pageTableCell cell = (TL_iv.pageTableCell) payload;
				// The holder is null when the cell has no bound view. In that case focus is left
				// unchanged.
				TableCellHolder holder = self.cellAdapter.findCellHolder(cell);
				if (holder != null) {
					BlockEditText field = holder.editText;
					field.focusField();
					field.setSelection(field.length());
				}
				return;
			}
			case 12: {
				RingtoneStore self = (RingtoneStore) target;
				TLObject response = (TLObject) payload;
				// A null response returns early, and onUpdated is not called.
				if (response == null) {
					return;
				}
				if (response instanceof TL_account.TL_savedRingtonesNotModified) {
					// A not-modified reply keeps the current cache and only finishes loading.
					self.finishLoading(true);
				} else if (response instanceof TL_account.TL_savedRingtones) {
					TL_account.TL_savedRingtones savedRingtones = (TL_account.TL_savedRingtones) response;
					ArrayList ringtones = savedRingtones.ringtones;
					ArrayList cache = self.cachedTones;
					if (!self.loaded) {
						self.finishLoading(false);
						self.loaded = true;
					}
					// Local paths are kept by document id so that files downloaded before the
					// refresh stay linked to the new entries.
					HashMap paths = new HashMap();
					for (Object item : cache) {
						RingtoneEntry data = (RingtoneEntry) item;
						if (data.localPath != null && data.document != null) {
							paths.put(data.document.id, data.localPath);
						}
					}
					cache.clear();
					SharedPreferences prefs = self.getPreferences();
					// All preferences are wiped first so indexed keys from a longer old list do
					// not survive. For example, going from 5 tones to 3 would otherwise leave
					// tone_document3 and tone_document4.
					prefs.edit().clear().apply();
					SharedPreferences.Editor editor = prefs.edit();
					// The stored layout is a count, the hex of each serialized document under
					// tone_documentN, and tone_local_pathN only when a local path is known.
					editor.putInt("count", ringtones.size());
					for (int index = 0; index < ringtones.size(); index++) {
						TLRPC.Document document = (TLRPC.Document) ringtones.get(index);
						String path = (String) paths.get(document.id);
						SerializedData data = new SerializedData(document.getObjectSize());
						document.serializeToStream(data);
						editor.putString("tone_document" + index, Utilities.bytesToHex(data.toByteArray()));
						if (path != null) {
							editor.putString("tone_local_path" + index, path);
						}
						RingtoneEntry entry = new RingtoneEntry();
						entry.document = document;
						entry.localPath = path;
						// Each rebuilt entry gets a new local id from the store's counter, so ids
						// are not kept across refreshes.
						entry.localId = self.nextLocalId++;
						cache.add(entry);
					}
					editor.apply();
					NotificationCenter center = NotificationCenter.getInstance(self.account);
					int ringtonesUpdated = NotificationCenter.ringtonesUpdated;
					center.postNotificationName(313);
					long hash = savedRingtones.hash;
					// The new hash and reload time are kept both in static fields and in
					// preferences, through a second edit after the list edit was applied.
					RingtoneStore.lastHash = hash;
					self.getPreferences().edit()
							.putLong("hash", hash)
							.putLong("lastReload", RingtoneStore.lastReloadTime = System.currentTimeMillis())
							.apply();
				}
				// Runs for every non-null response, including types that match neither branch.
				self.onUpdated();
				return;
			}
			case 13: {
				RingtoneStore self = (RingtoneStore) target;
				ArrayList list = (ArrayList) payload;
				while (i < list.size()) {
					RingtoneEntry data = (RingtoneEntry) list.get(i);
					// An entry needs a download only when it has a document and no existing local
					// file. Null entries are skipped.
					if (data != null
							&& (TextUtils.isEmpty(data.localPath) || !new File(data.localPath).exists())
							&& data.document != null) {
						DocumentUtils.getInstance(self.account);
						File file = DocumentUtils.getDocumentFile(data.document);
						// If the document is also missing from the document cache, one opcode 14
						// runnable per entry starts its download on the UI thread.
						if (file == null || !file.exists()) {
							AndroidUtilities.runOnUIThread(new DispatchRunnable(self, data.document, (byte) 14));
						}
					}
					i++;
				}
				return;
			}
			case 14: {
				RingtoneStore self = (RingtoneStore) target;
				TLRPC.Document document = (TLRPC.Document) payload;
				DocumentUtils.getInstance(self.account).loadFile(document, document, 0, 0);
				return;
			}
			case 15: {
				RingtoneUploadTask self = (RingtoneUploadTask) target;
				TLRPC.TL_error error = (TLRPC.TL_error) payload;
				int account = self.account;
				// Maps known server error texts to a specific bulletin. Any other text, including
				// an unknown format error, gets the generic message.
				if (error.text.equals("RINGTONE_DURATION_TOO_LONG")) {
					NotificationCenter center = NotificationCenter.getGlobalInstance();
					int showBulletin = NotificationCenter.showBulletin;
					center.postNotificationName(
							298,
							4,
							LocaleController.formatString(2131741766, "TooLongError", null),
							LocaleController.formatString(2131750398, "ErrorRingtoneDurationTooLong", null, AccountController.getInstance(account).config.ringtoneDurationMax.get()));
				} else if (error.text.equals("RINGTONE_SIZE_TOO_BIG")) {
					NotificationCenter center = NotificationCenter.getGlobalInstance();
					int showBulletin = NotificationCenter.showBulletin;
					center.postNotificationName(
							298,
							4,
							LocaleController.formatString(2131741767, "TooLargeError", null),
							LocaleController.formatString(2131750396, "ErrorRingtoneSizeTooBig", null, AccountController.getInstance(account).config.ringtoneSizeMax.get() / 1024));
				} else {
					NotificationCenter center = NotificationCenter.getGlobalInstance();
					int showBulletin = NotificationCenter.showBulletin;
					center.postNotificationName(
							298,
							4,
							LocaleController.formatString(2131747986, "InvalidFormatError", null),
							LocaleController.getString(2131750397, null));
				}
				return;
			}
			case 16: {
				fui self = (fui) target;
				mi0 logs = (mi0) payload;
				r63 store = (r63) self.b;
				HashSet entries = logs.a;
				// Copies every entry into a new list, trimming the group string to 256 characters.
				// A 300-character group keeps only its first 256.
				List list = new ArrayList(i13.e(entries, 10));
				for (afb item : (HashSet<afb>) entries) {
					ki0 entry = (ki0) item;
					String packageName = entry.b;
					String fileName = entry.d;
					String group = entry.e;
					String fingerprint = entry.c;
					long timestamp = entry.f;
					is6 trimmedGroup = bfb.a;
					if (group.length() > 256) {
						group = group.substring(0, 256);
					}
					list.add(new li0(packageName, fileName, group, fingerprint, timestamp));
				}
				// The check and the snapshot happen under a lock on store.f. The snapshot is
				// handed off only when the call given the new list returns true.
				synchronized ((jx8) store.f) {
					if (((jx8) store.f).c(list)) {
						List snapshot = ((jx8) store.f).b();
						((zi3) ((gki) store.b).c).d(
								new uie(
										store,
										snapshot,
										(byte) 2));
					}
				}
				// The debug line is written only when the FirebaseCrashlytics tag is loggable at
				// level 3.
				if (Log.isLoggable("FirebaseCrashlytics", 3)) {
					Log.d("FirebaseCrashlytics",
							"Updated Crashlytics Rollout State",
							null);
				}
				return;
			}
			case 17: {
				CameraSession2 self = (CameraSession2) target;
				CameraFacing cameraFacing = (CameraFacing) payload;
				self.switchCamera(cameraFacing);
				return;
			}
			case 18: {
				CameraSession2 self = (CameraSession2) target;
				HandlerThread cameraThread = (HandlerThread) payload;
				// The order is fixed: stop the preview, record the frame offset, stop capture,
				// release the camera, and only then end the camera thread.
				self.stopPreview();
				CameraHandle camera = self.camera;
				if (camera != null) {
					long autoFocusMillis = camera.getLastFrameTimestamp();
					RotationHost drawer = self.drawer;
					// Long.MAX_VALUE means no frame time. Otherwise the value is clamped at 0 and
					// multiplied by 1000, so 1500 becomes 1500000.
					if (drawer != null && autoFocusMillis != Long.MAX_VALUE) {
						drawer.frameTimeOffset = Math.max(0L, autoFocusMillis) * 1000L;
						Handler handler = drawer.handler;
						if (handler != null) {
							// Pending render callbacks are removed so the drawer does not render
							// from a camera that is about to be released.
							handler.removeCallbacks(drawer.renderRunnable);
						}
					}
				}
				self.stopCapture();
				camera = self.camera;
				if (camera != null) {
					camera.release();
					self.camera = null;
				}
				int waits = self.pendingOpenResults;
				// While camera open results are still pending, quitting is deferred by parking the
				// thread in pendingQuitThread. Otherwise quitSafely lets already due messages
				// finish first.
				if (waits > 0) {
					self.log.debug("release waits for camera open results: pending=" + waits);
					self.pendingQuitThread = cameraThread;
				} else {
					cameraThread.quitSafely();
				}
				return;
			}
			case 19: {
				RotationHost drawer = (RotationHost) target;
				CountDownLatch latch = (CountDownLatch) payload;
				try {
					// The latch is released in finally, so a waiting thread wakes on success and
					// on failure alike. It can then check ready or setupError.
					drawer.setup();
					drawer.ready = true;
				} catch (RuntimeException e) {
					// Only RuntimeException is caught. The error is stored and the drawer released
					// so the waiter can report it.
					drawer.setupError = e;
					drawer.release();
				} finally {
					latch.countDown();
				}
				return;
			}
			case 20: {
				SelectionIndicator self = (TabSelectionIndicator) target;
				IndicatorTarget content = (IndicatorTarget) payload;
				View container = self.indicatorView;
				// A target with no width collapses the indicator horizontally, and opcode 17 runs
				// when that animation ends.
				if (content.getWidth() <= 0) {
					container.animate().scaleX(0.0f).scaleY(1.0f).withEndAction(new TargetRunnable(self, (byte) 17)).start();
				} else {
					// The scale is the ratio of target width to indicator width. For example, 120
					// over 60 gives 2.0.
					float targetScale = content.getWidth() / (float) container.getWidth();
					ValueAnimator animator = self.moveAnimator;
					if (animator != null) {
						// The previous move is cancelled so two animators never drive the
						// indicator at once.
						animator.cancel();
					}
					self.moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
					float scaleX = container.getScaleX();
					// The listener gets center-to-center offsets, so the indicator moves by the
					// distance between the two centers.
					float targetX = content.getX() + (content.getWidth() / 2.0f);
					float currentX = container.getX() + (container.getWidth() / 2.0f);
					float targetY = content.getY() + (content.getHeight() / 2.0f);
					float currentY = container.getY() + (container.getHeight() / 2.0f);
					self.moveAnimator.addUpdateListener(
							new ScaleUpdateListener(
									self,
									scaleX,
									targetScale,
									targetX - currentX,
									targetY - currentY,
									(byte) 4));
					self.moveAnimator.addListener(new TargetAnimatorListener(self, content, (byte) 13));
					self.moveAnimator.setDuration(320L);
					self.moveAnimator.setInterpolator(Interpolators.DEFAULT);
					// The target is recorded before start so that later calls see the move already
					// in progress.
					self.currentTarget = content;
					self.moveAnimator.start();
				}
				return;
			}
			case 21: {
				ViewDelegate self = (ViewDelegate) target;
				CameraFacing targetFacing = (CameraFacing) payload;
				CameraController2 controller = (CameraController2) self.delegate;
				controller.switchCount++;
				controller.switching = true;
				controller.log.debug("camera switch started: target=" + targetFacing);
				RoundVideoCameraContainer helper = (RoundVideoCameraContainer) controller.viewHolder.view;
				View cameraView = helper.cameraView;
				// Each flip gets a new id, and the listeners capture it below so callbacks from an
				// older flip can recognize themselves as stale.
				helper.flipId++;
				Animator lastAnimator = helper.flipAnimator;
				if (lastAnimator != null) {
					// Listeners are removed before cancel so the old animator's cancel and end
					// callbacks do not run against the new flip.
					lastAnimator.removeAllListeners();
					helper.flipAnimator.cancel();
					helper.flipAnimator = null;
				}
				helper.flipInProgress = true;
				helper.flipHalfDone = false;
				helper.flipFrameReady = false;
				helper.flipCompleted = false;
				helper.flipStartTime = SystemClock.elapsedRealtime();
				PreviewImageView previewView = helper.previewView;
				// The last camera frame, if any, is shown fully opaque so the view is not blank
				// while the camera switches.
				helper.setPreviewVisible(false);
				Bitmap previewFrame = helper.lastFrame;
				if (previewFrame != null) {
					previewView.setImageBitmap(previewFrame);
					helper.previewFrameShown = true;
					previewView.animate().cancel();
					previewView.setAlpha(1.0f);
				}
				cameraView.animate().cancel();
				cameraView.setRotationY(0.0f);
				// The camera distance is scaled to the measured view height, eight times it.
				cameraView.setCameraDistance(8.0f * cameraView.getMeasuredHeight());
				int flipToken = helper.flipId;
				helper.flipAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				helper.flipAnimator.setDuration(580L);
				helper.flipAnimator.setInterpolator(Interpolators.DEFAULT);
				helper.flipAnimator.addUpdateListener(
						new FlipUpdateListener(
								helper,
								flipToken,
								(byte) 2));
				helper.flipAnimator.addListener(
						new FlipAnimatorListener(
								helper,
								flipToken,
								(byte) 4));
				helper.flipAnimator.start();
				AppLog.log(
						"RoundVideo camera flip started: facing=" +
								targetFacing +
								", minimumDurationMs=580");
				helper.invalidateFlip();
				controller.notifyStateChanged();
				return;
			}
			case 22: {
				LivePlayer self = (LivePlayer) target;
				NativeInstance instance = (NativeInstance) payload;
				// The request is acted on only if the player is alive and the instance is still
				// current, so callbacks from a replaced instance are ignored.
				if (!self.destroyed && self.nativeInstance == instance) {
					AppLog.log("[LivePlayer] broadcast asks to rejoin");
					self.rejoinRequested = true;
					self.nativeInstance.resetGroupInstance(true, false);
				}
				return;
			}
			case 23: {
				LivePlayer self = (LivePlayer) target;
				self.streamToken = (String) payload;
				self.updateStream();
				return;
			}
			case 24: {
				StreamChannelsCallback self = (StreamChannelsCallback) target;
				ArrayList channels = (ArrayList) payload;
				LiveStreamSession transport = self.session;
				// A released session ignores late channel lists.
				if (transport.released) {
					return;
				}
				if (channels.isEmpty()) {
					transport.setNoStream(true);
				} else if (transport.participant == null) {
					transport.participant = new TLRPC.TL_groupCallParticipant();
					transport.participant.peer = AccountController.getInstance(transport.account).getPeer(transport.peerId);
					transport.participant.video = new TLRPC.TL_groupCallParticipantVideo();
					TLRPC.TL_groupCallParticipantVideoSourceGroup group = new TLRPC.TL_groupCallParticipantVideoSourceGroup();
					group.semantics = "SIM";
					for (Object item : channels) {
						TL_phone.TL_groupCallStreamChannel channel = (TL_phone.TL_groupCallStreamChannel) item;
						group.sources.add(Integer.valueOf(channel.channel));
					}
					transport.participant.video.source_groups.add(group);
					transport.participant.video.endpoint = "unified";
					transport.participant.videoEndpoint = "unified";
				}
				return;
			}
			case 25: {
				LiveRejoinRequest self = (LiveRejoinRequest) target;
				TLRPC.TL_error error = (TLRPC.TL_error) payload;
				// A failed rejoin is handled only while the request is active and not destroyed.
				if (!self.destroyed && self.active) {
					AppLog.log("[LivePlayer] rejoin failed: " + error.text);
					self.onRejoinFailed();
				}
				return;
			}
			case 26: {
				StreamChannelsUpdateCallback self = (StreamChannelsUpdateCallback) target;
				ArrayList channels = (ArrayList) payload;
				LiveStreamSession transport = self.session;
				if (transport.released) {
					return;
				}
				if (channels.isEmpty()) {
					transport.setNoStream(true);
				} else {
					// Unlike case 24, a non-empty list also clears the no-stream state before the
					// participant is built.
					transport.setNoStream(false);
					if (transport.participant == null) {
						transport.participant = new TLRPC.TL_groupCallParticipant();
						transport.participant.peer = AccountController.getInstance(transport.account).getPeer(transport.peerId);
						transport.participant.video = new TLRPC.TL_groupCallParticipantVideo();
						TLRPC.TL_groupCallParticipantVideoSourceGroup group = new TLRPC.TL_groupCallParticipantVideoSourceGroup();
						group.semantics = "SIM";
						for (Object item : channels) {
							TL_phone.TL_groupCallStreamChannel channel = (TL_phone.TL_groupCallStreamChannel) item;
							group.sources.add(Integer.valueOf(channel.channel));
						}
						transport.participant.video.source_groups.add(group);
						transport.participant.video.endpoint = "unified";
						transport.participant.videoEndpoint = "unified";
					}
				}
				return;
			}
			case 27: {
				SafeModeActivity self = (SafeModeActivity) target;
				AlertDialog.Builder builder = (AlertDialog.Builder) payload;
				int defaultFlags = SafeModeActivity.DEFAULT_FLAGS;
				// The dialog is not shown while the activity is finishing, which avoids showing a
				// dialog for an activity that is going away.
				if (!self.isFinishing()) {
					builder.show();
				}
				return;
			}
			case 28: {
				SavedDialogsCleanup self = (SavedDialogsCleanup) target;
				BotResultsStore store = (BotResultsStore) payload;
				SQLiteDatabase database = store.database;
				try {
					// Deletes saved dialog rows whose forumChatId is 0. A failure is only logged.
					SQLitePreparedStatement statement = database.executeFast("DELETE FROM saved_dialogs WHERE forumChatId = ?");
					statement.requery();
					statement.bindLong(1, 0);
					statement.step();
					statement.dispose();
				} catch (Exception e) {
					AppLog.logError(e);
				}
				// The notifier is posted to the UI thread whether or not the delete succeeded.
				AndroidUtilities.runOnUIThread(new SavedDialogsNotifier(self, (byte) 0));
				return;
			}
			default: {
				TopicSearchController self = (TopicSearchController) target;
				String query = (String) payload;
				self.query = query;
				// Reruns the adapter search only while results are visible. The topic search below
				// always starts.
				if (self.resultsVisible) {
					self.searchAdapter.search(query, true, false, self.searchOptions, self.searchFilter, self.searchFolder, self.searchType, -1, 1);
				}
				int account = AccountController2.selectedAccount;
				// The search task gets a copy of the current dialogs, so later changes to the
				// loader's list do not affect it.
				ArrayList topics = new ArrayList(DialogLoader.getInstance(account).dialogs);
				self.searching = true;
				// Each search takes the next request id and stores it as current, so results from
				// an older task can be told apart by comparing ids.
				int requestId = self.nextRequestId;
				self.nextRequestId = requestId + 1;
				self.currentRequestId = requestId;
				self.updateSearchState();
				Utilities.searchQueue.postRunnable(
						new TopicSearchTask(
								self,
								query,
								requestId,
								topics,
								account,
								(byte) 8));
				return;
			}
		}
	}
}
