/*
 * Draws one message's media inside its bounds in one of two layouts: an image (photo, animation,
 * or a static map with a dropping pin) with a centered progress circle, or a row for files and
 * audio with a 44dp progress button, text lines and, for audio, a waveform. setMessage resets all
 * per-media state, sorts the media into a kind, starts image loading, builds text through
 * updateTextLayouts and moves this object's DownloadController registration to the new cacheKey.
 * The download callbacks onProgress and onComplete then drive radialProgress and the icon. The
 * draw method rebuilds text when the width changes and stores the button origin that onTouchEvent
 * hit-tests against. Playback state from MediaController flows through updatePlayback into
 * expandAnimator, the waveform and the time text, while onProgressChanged and applySpeed push
 * waveform positions back to the playing message.
 */
package unnamed;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.ImageLoader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgress2;

public final class MessageMediaDrawable extends Drawable implements ObserverListener, WaveformSeekListener {
	public final ImageReceiver imageReceiver;
	public final RadialProgress2 radialProgress;
	/**
	 * The flag 1 is Paint.ANTI_ALIAS_FLAG; this paint fills the pill behind the animation's
	 * duration badge.
	 */
	public final Paint backgroundPaint = new Paint(1);
	public final int currentAccount;
	public final boolean isOutgoing;
	public final ViewGroup parentView;
	/**
	 * The key this object is registered under with DownloadController; setMessage compares the old
	 * and new values to decide whether to swap observers.
	 */
	public String cacheKey;
	public TLRPC.MessageMedia media;
	/**
	 * Looked up in ImageLoader during draw, and used for cacheKey in place of MessageObject.U0
	 * whenever it is non-empty.
	 */
	public String mediaKey;
	public boolean hasMedia;
	public boolean isAnimated;
	public boolean isFile;
	public String titleText;
	public String subtitleText;
	public String sizeText;
	public TextLayoutHolder titleLayout;
	public TextLayoutHolder subtitleLayout;
	public TextLayoutHolder descriptionLayout;
	public boolean isAudio;
	public MessageObject messageObject;
	/**
	 * Taken from the first TL_documentAttributeAudio in the document; it stays 0 when there is
	 * none.
	 */
	public double audioDuration;
	public final Waveform waveformDrawer;
	/**
	 * Runs for 180 ms toward true while this message is the one playing; its value from 0 to 1
	 * shrinks the subtitle away and fades the waveform in.
	 */
	public final ValueAnimator2 expandAnimator;
	/**
	 * textX and textY hold the canvas origin the waveform was last drawn at; they are written only
	 * by draw.
	 */
	public float textX;
	public float textY;
	/**
	 * Ranges from 0 to 255; at 0, draw returns without painting anything.
	 */
	public int alpha;
	public boolean touchDown;
	/**
	 * buttonX and buttonY are the top-left corner of the 44dp button, recorded in draw and read by
	 * onTouchEvent, so touches only hit once a row has been drawn.
	 */
	public int buttonX;
	public int buttonY;
	/**
	 * iconState and progressState cache the last values sent to radialProgress; both start at 0.
	 */
	public int iconState;
	public byte progressState;
	/**
	 * Holds the last playback position used for sizeText; the text is rebuilt only when this value
	 * changes.
	 */
	public int playbackPercent;
	public FileDownloadState downloadState;
	/**
	 * maxMediaWidth and mediaHeight hold the source size of the chosen image, or maxWidth and a
	 * 16:9 height for maps; calculateMaxWidth treats a width of 0 as unknown.
	 */
	public int maxMediaWidth;
	public int mediaHeight;
	public final int observerTag;
	public int videoDuration;
	public TextLayoutHolder badgeLayout;
	public boolean isGeo;
	public Drawable geoPin;
	public GeoThumbDrawable geoPinDrawable;
	public GeoPlaceholder geoDrawable;
	/**
	 * The width the text was last ellipsized to; starting at 0 makes the first draw build the
	 * layouts unless the bounds are exactly 64dp or 72dp wide.
	 */
	public int textWidth;

	public MessageMediaDrawable(int currentAccount, ViewGroup parentView, RenderHost renderHost, boolean isOutgoing) {
		this.textWidth = 0;
		this.alpha = 255;
		this.imageReceiver = new ImageReceiver(parentView);
		this.imageReceiver.setRoundRadius(AndroidUtilities.dp(6.0f));
		this.currentAccount = currentAccount;
		this.isOutgoing = isOutgoing;
		this.radialProgress = new RadialProgress2(parentView, renderHost);
		this.parentView = parentView;
		this.waveformDrawer = new Waveform(parentView);
		this.waveformDrawer.delegate = this;
		this.expandAnimator = new ValueAnimator2(180L, parentView, Interpolators2.standard);
		// Each instance gets its own tag from DownloadController, which getObserverTag reports
		// back.
		this.observerTag = DownloadController.getInstance(currentAccount).generateObserverTag();
	}

	@Override
	public final void onText(String text) {
		this.invalidateView();
	}

	@Override
	public final void onProgressChanged(float progressFactor) {
		// Ignored unless this message is the one MediaController is playing; the stored position
		// is the product of L0() and the factor, truncated, so 120 and 0.25 give 30.
		if(this.isCurrentlyPlaying()) {
			MessageObject playing = MediaController.getInstance().playingMessageObject;
			playing.b0 = progressFactor;
			playing.i0 = (int)(playing.L0() * progressFactor);
			this.updatePlayback(true);
		}
	}

	/**
	 * Only the image receiver and the progress view are released; the DownloadController observer
	 * added in setMessage stays registered.
	 */
	public final void recycle() {
		this.imageReceiver.onDetachedFromWindow();
		this.radialProgress.e();
	}

	/**
	 * setDefault picks between two sets of theme keys. The title and waveform colors are resolved
	 * through Theme.B0, while the progress view receives keys. Image layouts only recolor
	 * radialProgress; file and audio rows also recolor the waveform.
	 */
	public final void updateColors(boolean setDefault) {
		if(this.titleLayout != null) {
			this.titleLayout.setColor(Theme.B0(null, setDefault ? Theme.Sc : Theme.Qe, false));
		}

		// Black with alpha 0x66, which is 102 of 255, or about 40 percent.
		this.backgroundPaint.setColor(0x66000000);
		if(this.badgeLayout != null) {
			this.badgeLayout.setColor(-1);
		}

		if(this.geoDrawable != null) {
			this.geoDrawable.color = (setDefault ? Theme.cd : Theme.Ef);
		}

		if(!this.isAudio && !this.isFile) {
			this.radialProgress.setColorKeys(Theme.zf, Theme.Af, Theme.Bf, Theme.Cf);
		}
		else {
			if(setDefault) {
				this.waveformDrawer.setColors(Theme.B0(null, Theme.Jc, false), Theme.B0(null, Theme.Kc, false), Theme.B0(null, Theme.Mc, false), Theme.B0(null, Theme.Mc, false), Theme.B0(null, Theme.Lc, false));
				this.radialProgress.setColorKeys(Theme.ad, Theme.bd, Theme.cc, Theme.dc);
			}
			else {
				this.radialProgress.setColorKeys(Theme.wf, Theme.xf, Theme.Hd, Theme.Id);
				this.waveformDrawer.setColors(Theme.B0(null, Theme.He, false), Theme.B0(null, Theme.Ie, false), Theme.B0(null, Theme.Ke, false), Theme.B0(null, Theme.Ke, false), Theme.B0(null, Theme.Je, false));
			}
		}
	}

	@Override
	public final void applySpeed(float progressFactor) {
		// Only the playing message is seeked; updatePlayback(true) then refreshes the waveform and
		// time text at once instead of waiting for the next playback update.
		if(this.isCurrentlyPlaying()) {
			MessageObject playing = MediaController.getInstance().playingMessageObject;
			MediaController.getInstance().seekToProgress(playing, progressFactor);
			this.updatePlayback(true);
		}
	}

	public final void invalidateView() {
		// Refreshing the download state first means the redraw this triggers reads current
		// downloading and downloaded flags.
		if(this.downloadState != null) {
			this.downloadState.refresh();
		}

		this.parentView.invalidate();
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = this.getBounds();
		if(this.alpha != 0 && !bounds.isEmpty()) {
			int offset = 0;
			// Text layouts are checked on every frame because the bounds may have changed since
			// the last draw; this costs nothing when the width is the same.
			this.updateTextLayouts(false);
			RadialProgress2 progress = this.radialProgress;
			if(!this.isFile && !this.isAudio) {
				float imageAlpha = (float)this.alpha / 255.0f;
				ImageReceiver receiver = this.imageReceiver;
				receiver.setAlpha(imageAlpha);
				receiver.j0(bounds);
				receiver.draw(canvas, null);
				if(this.isGeo) {
					if(this.geoPin != null) {
						// The pin is drawn at 80 percent of its intrinsic size.
						int pinWidth = (int)((float)this.geoPin.getIntrinsicWidth() * 0.8f);
						int pinHeight = (int)((float)this.geoPin.getIntrinsicHeight() * 0.8f);
						float imageX = receiver.imageX;
						int pinX = (int)GeneralUtils.mapFloat(receiver.imageW, pinWidth, 2.0f, imageX);
						float imageY = receiver.imageY;
						// The pin's bottom edge sits on the image's vertical center, so the pin's
						// tip marks the middle of the map.
						float pinBottom = receiver.imageH / 2.0f - pinHeight + imageY;
						float dropDistance = AndroidUtilities.dp(16.0f);
						// the pin drops into place while the map image appears
						int pinY = (int)(pinBottom - (1.0f - Interpolators2.easeOut.getInterpolation(receiver.y1)) * dropDistance);
						// The pin is opaque once receiver.y1 reaches 0.2, since it is multiplied
						// by 5 and capped at 1, and is then scaled by the receiver's own alpha.
						float pinAlpha = Math.min(1.0f, receiver.y1 * 5.0f) * 255.0f;
						this.geoPin.setAlpha((int)(receiver.getAlpha() * pinAlpha));
						this.geoPin.setBounds(pinX, pinY, pinWidth + pinX, pinHeight + pinY);
						this.geoPin.draw(canvas);
					}
				}

				// In image mode the progress circle is a 44dp square centered on the bounds.
				int progressLeft = bounds.centerX() - AndroidUtilities.dp(22.0f);
				int progressTop = bounds.centerY() - AndroidUtilities.dp(22.0f);
				int progressRight = AndroidUtilities.dp(22.0f) + bounds.centerX();
				progress.setProgressRect(progressLeft, progressTop, progressRight, AndroidUtilities.dp(22.0f) + bounds.centerY());
				// The badge pill runs from 6dp to the badge width plus 18dp across and from 6dp to
				// 23dp down, with 8.5dp corners; its text starts at 12dp and 15dp.
				if(this.isAnimated && this.badgeLayout != null) {
					canvas.drawRoundRect(AndroidUtilities.dp(6.0f) + bounds.left, AndroidUtilities.dp(6.0f) + bounds.top, bounds.left + this.badgeLayout.width + AndroidUtilities.dp(18.0f), AndroidUtilities.dp(23.0f) + bounds.top, AndroidUtilities.dp(8.5f), AndroidUtilities.dp(8.5f), this.backgroundPaint);
					this.badgeLayout.draw(canvas, AndroidUtilities.dp(12.0f) + bounds.left, AndroidUtilities.dp(15.0f) + bounds.top);
				}
			}
			else {
				// Incoming rows are inset 8dp from the left and 3dp from the top, while outgoing
				// rows start at the corner of the bounds.
				int left = bounds.left + (this.isOutgoing ? 0 : AndroidUtilities.dp(8.0f));
				int top = bounds.top + (this.isOutgoing ? 0 : AndroidUtilities.dp(3.0f));
				if(!this.isAudio) {
					offset = AndroidUtilities.dp(3.0f);
				}

				if(this.titleLayout != null) {
					this.titleLayout.draw(canvas, AndroidUtilities.dp(56.0f) + left, AndroidUtilities.dp(15.0f) + (top + offset));
				}

				if(this.isAudio) {
					float expand = this.expandAnimator.value;
					// While expand is between 0 and 1, both the fading subtitle and the waveform
					// are drawn, which gives the crossfade.
					if(this.subtitleLayout != null && expand < 1.0f) {
						canvas.save();
						float scale = 1.0f - expand;
						float subtitleX = AndroidUtilities.dp(56.0f) + left;
						int subtitleTop = top + offset;
						// Scaling around the subtitle's own start point makes it shrink toward its
						// left end instead of toward the canvas origin.
						canvas.scale(scale, scale, subtitleX, AndroidUtilities.dp(35.0f) + subtitleTop);
						this.subtitleLayout.paint.setAlpha((int)(scale * 255.0f));
						this.subtitleLayout.draw(canvas, AndroidUtilities.dp(56.0f) + left, AndroidUtilities.dp(35.0f) + subtitleTop);
						canvas.restore();
					}

					if(expand > 0.0f) {
						Waveform waveform = this.waveformDrawer;
						waveform.fadeProgress = expand;
						waveform.setSize(ActionNames.remainingWidth(56.0f, left, bounds.right), AndroidUtilities.dp(30.0f));
						canvas.save();
						// The waveform is drawn at the translated origin, and that origin is kept
						// in textX and textY.
						canvas.translate(this.textX = AndroidUtilities.dp(45.0f) + left, this.textY = AndroidUtilities.dp(21.0f) + (top + offset));
						waveform.draw(canvas);
						canvas.restore();
					}
				}

				if(this.descriptionLayout != null) {
					float descriptionX = AndroidUtilities.dp(56.0f) + left;
					int descriptionTop = offset + top;
					int lineOffset;
					// The description sits 54dp below the top for audio, below the subtitle or
					// waveform, and 36dp for files (20 or 2, plus 34).
					if(this.isAudio) {
						lineOffset = 20;
					}
					else {
						lineOffset = 2;
					}

					lineOffset += 34;
					this.descriptionLayout.draw(canvas, descriptionX, AndroidUtilities.dp(lineOffset) + descriptionTop);
				}

				// The button is a 44dp square 2dp right and 5dp down from the row origin; its
				// corner is stored for onTouchEvent.
				int buttonLeft = this.buttonX = AndroidUtilities.dp(2.0f) + left;
				int buttonTop = this.buttonY = AndroidUtilities.dp(5.0f) + top;
				int buttonStart = AndroidUtilities.dp(2.0f) + left;
				int buttonRight = AndroidUtilities.dp(44.0f) + buttonStart;
				int buttonUpper = AndroidUtilities.dp(5.0f) + top;
				progress.setProgressRect(buttonLeft, buttonTop, buttonRight, AndroidUtilities.dp(44.0f) + buttonUpper);
			}

			// Map previews draw no progress indicator at all.
			if(!this.isGeo) {
				MessageObject message = this.messageObject;
				// When s4() holds and mediaKey is not found in ImageLoader, progress is forced
				// full and state 6 is shown.
				if(message != null && message.s4()) {
					if(ImageLoader.getInstance().find(this.mediaKey) == null) {
						progress.setProgress(true, 1.0f);
						if(this.isAudio) {
							this.setProgressState(6, true);
						}
						else {
							this.setIconType(6);
						}
					}
				}
				else {
					// An active download shows state 3. Otherwise audio shows 4 when downloaded
					// and 2 when not, and other media fall back to computeIconState.
					FileDownloadState state = this.downloadState;
					if(state != null && state.downloading) {
						if(this.isAudio) {
							this.setProgressState(3, true);
						}
						else {
							this.setIconType(3);
						}
					}
					else if(this.isAudio) {
						this.setProgressState(state != null && state.downloaded ? 4 : 2, true);
					}
					else {
						this.setIconType(this.computeIconState());
					}
				}

				if(this.isAudio) {
					// Audio rows set both values: the progress state tracks the download, and the
					// icon is recomputed every frame.
					this.setIconType(this.computeIconState());
				}

				progress.draw(canvas);
			}
		}
	}

	public final void updateTextLayouts(boolean bypassWidthCheck) {
		// The text width is the bounds width minus 64dp for outgoing rows or 72dp for incoming
		// ones; for example, 300dp incoming bounds leave 228dp.
		int width = this.getBounds().width() - AndroidUtilities.dp(this.isOutgoing ? 64.0f : 72.0f);
		if(this.textWidth != width || bypassWidthCheck) {
			this.textWidth = width;
			if(this.titleText != null) {
				TextLayoutHolder title = this.titleLayout;
				if(title == null) {
					// Layouts are created on first use, at 15 for the title, 14 for the subtitle
					// and 12 for the description, and then only get new text; the title is cut in
					// the middle so its start and end both stay visible.
					title = new TextLayoutHolder(this.titleText, 15.0f, zo.p());
					this.titleLayout = title;
				}

				title.setText(TextUtils.ellipsize(this.titleText, title.paint, (float)width, TextUtils.TruncateAt.MIDDLE));
			}

			if(this.subtitleText != null) {
				TextLayoutHolder subtitle = this.subtitleLayout;
				if(subtitle == null) {
					subtitle = new TextLayoutHolder(this.subtitleText, 14.0f, null);
					this.subtitleLayout = subtitle;
				}

				subtitle.setText(TextUtils.ellipsize(this.subtitleText, subtitle.paint, (float)width, TextUtils.TruncateAt.END));
			}

			if(this.sizeText != null) {
				TextLayoutHolder description = this.descriptionLayout;
				if(description == null) {
					description = new TextLayoutHolder(this.sizeText, 12.0f, null);
					this.descriptionLayout = description;
				}

				description.setText(TextUtils.ellipsize(this.sizeText, description.paint, (float)width, TextUtils.TruncateAt.END));
			}

			// The badge is built once per setMessage, which nulls it, so a width change never
			// rebuilds it.
			if(this.isAnimated && this.badgeLayout == null) {
				this.badgeLayout = new TextLayoutHolder(zo.h0(this.videoDuration, true, false), 12.0f, null);
			}
		}
	}

	/**
	 * Expanded audio gives 0 or 1 depending on isMessagePaused(). Files give 5 when downloaded, else 2. Photos
	 * and maps give 4. Animations and collapsed audio give 0.
	 */
	public final int computeIconState() {
		if(this.isAudio && this.expandAnimator.target) {
			return (!MediaController.getInstance().isMessagePaused() ? 1 : 0);
		}

		if(!this.isAnimated && !this.isAudio) {
			if(this.isFile) {
				if(this.downloadState != null && this.downloadState.downloaded) {
					return 5;
				}

				return 2;
			}

			return 4;
		}

		return 0;
	}

	@Override
	public final void onProgress(long pos, long length) {
		// Progress is pos / length capped at 1, so 512 of 2048 gives 0.25 and a zero length gives
		// 0. Below 1, state 3 is shown; at 1, audio switches to state 4 and other media to
		// computeIconState.
		float progress;
		if(length == 0L) {
			progress = 0.0f;
		}
		else {
			progress = Math.min(1.0f, (float)pos / length);
		}

		this.radialProgress.setProgress(true, progress);
		if(this.downloadState != null) {
			this.downloadState.refresh();
		}

		if(this.isAudio) {
			this.setProgressState(!(progress < 1.0f) ? 4 : 3, true);
		}
		else {
			this.setIconType(!(progress < 1.0f) ? this.computeIconState() : 3);
		}

		this.parentView.invalidate();
	}

	@Override
	public final int getAlpha() {
		return this.alpha;
	}

	@Override
	public final int getObserverTag() {
		return this.observerTag;
	}

	@Override
	public final int getOpacity() {
		// 0 is PixelFormat.UNKNOWN.
		return 0;
	}

	/**
	 * Audio and file rows return fixed sizes. Images return mediaHeight scaled by width /
	 * maxMediaWidth, capped at 4/5 of width for outgoing rows and 5/4 for incoming ones. For
	 * example, width 400 with a 1080x720 source gives 267, under the outgoing cap of 320, and a
	 * 720x1280 source gives 711, capped to 500 when incoming.
	 */
	public final int calculateMaxWidth(int width) {
		if(this.isAudio) {
			return AndroidUtilities.dp(63.0f);
		}

		if(this.isFile) {
			return AndroidUtilities.dp(56.0f);
		}

		if(this.maxMediaWidth == 0) {
			return AndroidUtilities.dp(100.0f);
		}

		return Math.min(Math.round((float)width / this.maxMediaWidth * this.mediaHeight), this.isOutgoing ? (width << 2) / 5 : width * 5 / 4);
	}

	@Override
	public final void onComplete(long downloadedSize, long totalSize) {
		// This is the same computation as onProgress, so a totalSize of 0 leaves progress at 0 and
		// shows state 3 even on completion.
		float progress;
		if(totalSize == 0L) {
			progress = 0.0f;
		}
		else {
			progress = Math.min(1.0f, (float)downloadedSize / totalSize);
		}

		this.radialProgress.setProgress(true, progress);
		if(this.downloadState != null) {
			this.downloadState.refresh();
		}

		if(this.isAudio) {
			this.setProgressState(!(progress < 1.0f) ? 4 : 3, true);
		}
		else {
			this.setIconType(!(progress < 1.0f) ? this.computeIconState() : 3);
		}

		this.parentView.invalidate();
	}

	public final boolean isCurrentlyPlaying() {
		boolean result;
		// All four checks must hold, including the playing message's m0 flag matching isOutgoing,
		// so another instance showing the same message with the other isOutgoing value does not
		// count as playing.
		if(this.isAudio && MediaController.getInstance().isPlayingMessage(this.messageObject) && MediaController.getInstance().playingMessageObject != null && MediaController.getInstance().playingMessageObject.m0 == this.isOutgoing) {
			result = true;
		}
		else {
			result = false;
		}

		return result;
	}

	public final boolean onTouchEvent(float x, float y, int action) {
		// Only audio rows respond, and not while the progress state is 4. Actions 0, 1 and 3 are
		// MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_CANCEL. A down outside the button
		// returns false unless an earlier press is still active.
		if(this.isAudio && this.progressState != 4) {
			if(action == 0) {
				// hit area of the play/download button
				int size = AndroidUtilities.dp(36.0f);
				// The hit square is 36 units, inset 4 units from the stored button origin. x and
				// y must be in the same coordinates as the bounds used in draw.
				int inset = AndroidUtilities.dp(4.0f);
				int left = this.buttonX + inset;
				if(x >= left && x <= left + size) {
					int top = this.buttonY + inset;
					if(y >= top && y <= top + size) {
						this.touchDown = true;
						return true;
					}
				}
			}

			boolean pressed = this.touchDown;
			if(pressed) {
				// On release, FileLoader.g is called while downloading and FileLoader.Z while not
				// yet downloaded; nothing is called once the file is downloaded, but the press is
				// still consumed.
				if(action == 1) {
					FileDownloadState state = this.downloadState;
					if(state != null) {
						TLRPC.Document document = state.document;
						int account = state.currentAccount;
						if(state.downloading) {
							FileLoader.getInstance(account).g(document);
							state.refresh();
						}
						else if(!state.downloaded) {
							FileLoader.getInstance(account).Z(document, state.parentObject, 2, 0);
							state.refresh();
						}

						this.invalidateView();
					}

					this.touchDown = false;
					return true;
				}

				if(action == 3) {
					this.touchDown = false;
					return true;
				}
			}

			// Returning pressed for other actions, such as moves, keeps the gesture claimed until
			// it is released or cancelled.
			return pressed;
		}

		return false;
	}

	public final void setIconType(int state) {
		// The cache stops repeated calls from restarting the icon animation; because iconState
		// starts at 0, a first request for icon 0 is skipped.
		if(this.iconState != state) {
			this.iconState = state;
			this.radialProgress.setIcon(state, true, true);
		}
	}

	public final void setProgressState(int state, boolean animated) {
		// Like setIconType, this only forwards changes; the state is stored narrowed to a byte.
		if(this.progressState != state) {
			this.progressState = (byte)state;
			this.radialProgress.k(state, true, animated);
		}
	}

	public final void setMessage(MessageObject messageObject, TLRPC.MessageMedia media, MessageObject parentMessage, int maxWidth, String mediaKey, boolean animated) {
		// The previous cacheKey is captured before the reset so the observer swap at the end can
		// compare the old and new keys.
		String previousKey = this.cacheKey;
		this.maxMediaWidth = 0;
		this.mediaHeight = 0;
		this.messageObject = messageObject;
		this.media = media;
		this.isFile = false;
		this.isAudio = false;
		this.isAnimated = false;
		this.isGeo = false;
		this.audioDuration = 0.0;
		this.videoDuration = 0;
		this.badgeLayout = null;
		this.mediaKey = mediaKey;
		this.cacheKey = null;
		this.downloadState = null;
		int account = this.currentAccount;
		ImageReceiver receiver = this.imageReceiver;
		RadialProgress2 progress = this.radialProgress;
		boolean hasContent;
		// Null or empty media end with hasContent false, as do photos without a usable size,
		// documents without a document, geo media without a point, and any other media type.
		if(media != null && !(media instanceof TLRPC.TL_messageMediaEmpty)) {
			if(media instanceof TLRPC.TL_messageMediaPhoto) {
				TLRPC.Photo photo = ((TLRPC.TL_messageMediaPhoto)media).photo;
				TLRPC.PhotoSize thumbSize = FileLoader.getClosestPhotoSize(photo.sizes, 40, false, null, false);
				TLRPC.PhotoSize photoSize = FileLoader.getClosestPhotoSize(photo.sizes, zo.f1(false), true, thumbSize, true);
				if(photoSize != null) {
					int width = this.maxMediaWidth = photoSize.w;
					int height = this.mediaHeight = photoSize.h;
					Locale locale = Locale.US;
					float density = AndroidUtilities.density;
					// The filter is the pixel size divided by AndroidUtilities.density: 1080x720 with density at 3 gives 360
					// and 240.
					String filter = ListUtils.join((int)(width / density), (int)(height / density), "_");
					// The thumbnail is requested with the same size filter as the photo plus a _b
					// suffix.
					String blurFilter = filter.concat("_b");
					this.cacheKey = !TextUtils.isEmpty(mediaKey) ? mediaKey : MessageObject.U0(media);
					receiver.Z(ck6.g(photoSize, photo), filter, ck6.g(thumbSize, photo), blurFilter, null, photoSize.size, null, parentMessage, 1);
					hasContent = true;
				}
				else {
					hasContent = false;
				}
			}
			else if(!(media instanceof TLRPC.TL_messageMediaGeo) && !(media instanceof TLRPC.TL_messageMediaVenue)) {
				if(media instanceof TLRPC.TL_messageMediaDocument) {
					TLRPC.Document document = ((TLRPC.TL_messageMediaDocument)media).document;
					if(document == null) {
						hasContent = false;
					}
					else {
						// Every document kind gets a FileDownloadState and a cacheKey, so audio,
						// animations and files all receive download callbacks.
						this.downloadState = new FileDownloadState(account, messageObject, document, mediaKey);
						this.cacheKey = !TextUtils.isEmpty(mediaKey) ? mediaKey : MessageObject.U0(media);
						if(MessageObject.O3(document)) {
							this.isAudio = true;
							this.titleText = MessageObject.x1(document);
							this.subtitleText = MessageObject.v1(document);
							double duration = 0.0;
							// The loop stops at the first audio attribute; any later audio
							// attributes are ignored.
							for(int i = 0; i < document.attributes.size(); ++i) {
								TLRPC.DocumentAttribute attribute = document.attributes.get(i);
								if(attribute instanceof TLRPC.TL_documentAttributeAudio) {
									duration = attribute.duration;
									break;
								}
							}

							if(MessageObject.Z2(document)) {
								TLRPC.PhotoSize smallThumb = FileLoader.getClosestPhotoSize(document.thumbs, AndroidUtilities.dp(22.0f), true, null, false);
								progress.j(FileLoader.getClosestPhotoSize(document.thumbs, AndroidUtilities.dp(44.0f), true, smallThumb, true), smallThumb, document, this.messageObject);
							}
							else {
								String artworkUrl = MessageObject.t0(document, true);
								if(!TextUtils.isEmpty(artworkUrl)) {
									progress.h(artworkUrl);
								}
								else {
									progress.i(null, null, null);
								}
							}

							this.audioDuration = duration;
							this.sizeText = zo.m0(this.isCurrentlyPlaying() ? MediaController.getInstance().playingMessageObject.i0 : 0, (int)this.audioDuration);
						}
						else if(MessageObject.P4(document)) {
							// The duration is rounded and never less than 1.
							this.videoDuration = (int)Math.max(1L, Math.round(MessageObject.H0(document)));
							this.isAnimated = true;
							TLRPC.PhotoSize thumbSize = FileLoader.getClosestPhotoSize(document.thumbs, zo.f1(false), true, null, true);
							ArrayList<TLRPC.PhotoSize> thumbs = document.thumbs;
							float targetWidth = maxWidth;
							TLRPC.PhotoSize previewSize = FileLoader.getClosestPhotoSize(thumbs, (int)(targetWidth / AndroidUtilities.density), false, thumbSize, false);
							ck6 thumbLocation = ck6.d(thumbSize, document);
							ck6 previewLocation = ck6.d(previewSize, document);
							// The request width is maxWidth in dp, and the height keeps the source
							// aspect ratio. For example, maxWidth 600 at density 2 gives 300, and
							// a 320x180 thumb gives 180 * 300 / 320 = 168. A source width of 0 or
							// no size at all falls back to a square.
							int width = (int)(targetWidth / AndroidUtilities.density);
							int height;
							if(thumbSize != null) {
								int sizeWidth = thumbSize.w;
								this.maxMediaWidth = sizeWidth;
								int sizeHeight = this.mediaHeight = thumbSize.h;
								if(sizeWidth != 0) {
									height = sizeHeight * width / sizeWidth;
								}
								else {
									height = width;
								}
							}
							else if(previewSize != null) {
								int sizeWidth = previewSize.w;
								this.maxMediaWidth = sizeWidth;
								int sizeHeight = this.mediaHeight = previewSize.h;
								if(sizeWidth != 0) {
									height = sizeHeight * width / sizeWidth;
								}
								else {
									height = width;
								}
							}
							else {
								height = width;
							}

							String filter = ListUtils.join(width, height, "_");
							receiver.Y(null, filter, thumbLocation, filter, previewLocation, filter, null, 0L, null, parentMessage, 0);
						}
						else {
							this.isFile = true;
							this.titleText = y05.C(document);
							// For files, the subtitle and the size line are the same string: the
							// formatted size, a space, then y05.B(document).
							this.subtitleText = this.sizeText = new StringBuilder(zo.k0(document.size, false, false)).append(" ").append(y05.B(document)).toString();
						}

						this.updateTextLayouts(true);
						hasContent = true;
					}
				}
				else {
					hasContent = false;
				}
			}
			else {
				if(media.geo == null) {
					hasContent = false;
				}
				else {
					// The placeholder, its wrapper and the pin are created on the first map and
					// reused by later setMessage calls.
					if(this.geoDrawable == null) {
						int color = Theme.cd;
						GeoPlaceholder placeholder = PlaceholderFactory.create((Theme.I.o() ? 3 : 6) * 0.12f, color);
						this.geoDrawable = placeholder;
						placeholder.animated = true;
						this.geoPinDrawable = new GeoThumbDrawable(placeholder);
					}

					if(this.geoPin == null) {
						this.geoPin = this.parentView.getContext().getResources().getDrawable(2131231831).mutate();
					}

					this.isGeo = true;
					this.maxMediaWidth = maxWidth;
					// Maps are 16:9, so maxWidth 640 gives a height of 360. The map is requested
					// in dp (320x180 at density 2), and the last argument is ceil(density) capped
					// at 2.
					int height = this.mediaHeight = maxWidth * 9 / 16;
					TLRPC.GeoPoint geo = media.geo;
					float density = AndroidUtilities.density;
					receiver.a0(ck6.p(StaticMapFile.fromGeoPoint(geo, (int)(maxWidth / density), (int)(height / density), 15, Math.min(2, (int)Math.ceil(density)))), null, null, null, this.geoPinDrawable, parentMessage, 0);
					hasContent = true;
				}
			}
		}
		else {
			hasContent = false;
		}

		this.hasMedia = hasContent;
		if(!hasContent) {
			receiver.f();
		}

		// Observers are swapped only when the key changes; keeping the same key keeps the existing
		// registration.
		if(!TextUtils.equals(previousKey, this.cacheKey)) {
			if(!TextUtils.isEmpty(previousKey)) {
				DownloadController.getInstance(account).removeObserver(this);
			}

			if(!TextUtils.isEmpty(this.cacheKey)) {
				DownloadController.getInstance(account).addObserver(this.cacheKey, null, this);
			}
		}

		// Non-audio media are put into progress state 4 without animation; draw changes the
		// progress state only for audio.
		if(!this.isAudio) {
			progress.i(null, null, null);
			this.setProgressState(4, false);
		}

		// Audio rows pick up the current playback state at once, rather than waiting for the next
		// playback callback.
		this.updatePlayback(animated);
	}

	/**
	 * Expands the row whenever this message is playing. It copies progress into the waveform
	 * unless the user is dragging it, and rebuilds the time text only when the position changes;
	 * any non-playing state counts as position 0.
	 */
	public final void updatePlayback(boolean animated) {
		if(this.isAudio) {
			if(this.messageObject != null) {
				MessageObject playing = MediaController.getInstance().playingMessageObject;
				boolean current = this.isCurrentlyPlaying();
				this.expandAnimator.animateTo(current, animated);
				int position;
				if(playing != null && current) {
					position = playing.i0;
					Waveform waveform = this.waveformDrawer;
					if(!waveform.dragging) {
						waveform.setProgress(playing.b0);
						waveform.secondaryProgress = playing.g0;
					}

					waveform.setMessageObject(playing);
				}
				else {
					position = 0;
				}

				if(this.playbackPercent != position) {
					this.playbackPercent = position;
					this.sizeText = zo.m0(position, (int)this.audioDuration);
					this.updateTextLayouts(true);
					this.parentView.invalidate();
				}
			}
		}
	}

	@Override
	public final void onStateChanged(boolean fileWasPlayed) {
		this.invalidateView();
	}

	@Override
	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Color filters are ignored.
	 */
	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
	}
}
