/*
 * Routes many small host-interface callbacks to one wrapped object. Each instance holds a target
 * and a mode byte, and each callback casts target to the type it needs and calls into it. Methods
 * that switch on mode pick a branch per mode: 9 drives draft editing on an EditDraftHolder, and 0
 * drives the size slider on an AnimatorHolder. The other methods ignore mode, so an instance must
 * only receive callbacks whose cast matches its target, or a ClassCastException follows. Beyond
 * delegation, the class also picks a settings transform for JSON and runs Reed-Solomon error
 * correction over a field held in target.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.DataAutoDownloadActivity;
import org.telegram.ui.SecretMediaViewer;

public final class DelegatingHost implements TextSelectionHost, ProgressHost,
                                             ToolbarHost, TextHost, PlaybackHost, MenuHost,
                                             InsetsHost, DragHost, PreviewHost, TrimHost,
                                             ConnectionHost, ZoomHost, ResizeHost, ShownHost,
                                             ControlsHost, GestureHost {

  /**
   * Fixed at construction. It selects the branch in the switching methods, and the values used
   * here are 0, 1, 7, 8, 9, 19 and 23. Callbacks that do not switch never read it.
   */
  public final byte mode;
  /**
   * Every callback casts and delegates to this object, and all state the callbacks change lives in
   * it. It is public and mutable. The byte-only constructor leaves it null, so any callback that
   * dereferences it throws until it is assigned.
   */
  public Object target;

  /**
   * Mode 7 pairs with a new Paint built with flags 2. drawLayer reuses that one Paint for every
   * layer, so the alpha it sets carries over between calls.
   */
  public DelegatingHost() {
    this.mode = 7;
    this.target = new Paint(2);
  }

  public DelegatingHost(Object target, byte mode) {
    this.mode = mode;
    this.target = target;
  }

  public DelegatingHost(byte mode) {
    this.mode = mode;
  }

  public DelegatingHost(ArrayList list) {
    this.mode = 19;
    // target becomes a read-only view of the list, so any attempt to modify the list through
    // target throws.
    this.target = Collections.unmodifiableList(list);
  }

  @Override
  public void onTouchMove(View p1, float p2, float p3) {

  }

  @Override
  public void seekByFraction(float delta) {
    // Seeks to duration times delta and then resumes playback, even when no seek happened.
    // Example: duration 8000 with delta 0.5 seeks to 4000. A null player makes the call a no-op.
    final SecretMediaViewer viewer = (SecretMediaViewer) target;
    final VideoPlayer player = viewer.videoPlayer;
    if (player == null) {
      return;
    }
    final long duration = player.getDuration();
    // A duration equal to Long.MIN_VALUE + 1 is never scaled, so in that case play() only resumes
    // from the current position.
    if (duration != -9223372036854775807L) {
      viewer.videoPlayer.seekTo((long) (duration * delta), false);
    }
    viewer.videoPlayer.play();
  }

  @Override
  public void setStartPosition(long p1) {
    // Only mode 9 acts, and other modes ignore the call. The mode-9 setters share one pattern:
    // write a draft field, set dirty, then ask the holder to refresh the matching part.
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			// With no draft attached, nothing is stored and no refresh runs.
			if (slot != null) {
				slot.startPosition = p1;
				slot.dirty = true;
				mountHolder.refreshPosition(true);
			}
			break;
		}
	}
	
  }

  /**
   * Ignores both mode and the receiver argument, and always forces an image update on the owner.
   */
  @Override
  public void setPlayWhenReady(ImageReceiver p1) {
    ((ReceiverOwner) target).updateImage(true);
  }

  @Override
  public void reloadSource() {
    PlayerHolder holder = (PlayerHolder) target;
    ChatPane host = holder.chat;
    // With no chat pane attached, the reload request is dropped.
    if (host != null) {
      ImageTarget item = holder.imageTarget;
      host.viewer.reload(item);
    }
  }

  @Override
  public void setVolumeScale(float value) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.volume = value;
				slot.dirty = true;
				mountHolder.refreshAudio();
			}
			break;
		}
	}
	
  }

  @Override
  public void setTrimEnd(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.trimEnd = p1;
				slot.dirty = true;
				mountHolder.refreshTrim(true);
			}
			break;
		}
	}
	
  }

  @Override
  public void setEndPosition(long p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.endPosition = p1;
				slot.dirty = true;
				mountHolder.refreshTrim(true);
			}
			break;
		}
	}
	
  }

  @Override
  public void setMutedState(boolean p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			// The container check has no other effect here. The flag update with -4 runs whether
			// or not a container exists.
			if (mountHolder.hasContainer()) {
				VideoItemContainer container = mountHolder.container;
				container.getClass();
			}
			mountHolder.setFlag(-4, p1);
			break;
		}
	}
	
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  @Override
  public void refreshContent() {
    // Once a chat pane exists, the content view is always notified, while the controls refresh
    // only when present.
    PlayerHolder holder = (PlayerHolder) target;
    ChatPane host = holder.chat;
    if (host != null) {
      PhotoViewerImpl viewer = host.viewer;
      PlayerControls controls = viewer.controls;
      if (controls != null) {
        controls.refresh();
      }
      viewer.contentView.onContentChanged();
    }
  }

  @Override
  public void reset() {
    byte currentMode = mode;
  }

  @Override
  public void highlightItem(int p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			VideoItemContainer container = mountHolder.container;
			if (container != null) {
				ArrayList items = container.items;
				int size = items.size();
				int index = 0;
				// Linear scan by id. Only the first entry with a matching id gets its checkbox
				// set, followed by one invalidate. With no match or no container, nothing changes.
				while (index < size) {
					VideoTextureItem entry = (VideoTextureItem) items.get(index);
					index++;
					if (entry.id == p1) {
						entry.checkBox.setChecked(true, 1.0F);
						container.invalidate();
						return;
					}
				}
			}
			break;
		}
	}
	
  }

  @Override
  public void setGain(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.gain = p1;
				slot.dirty = true;
				mountHolder.refreshAudio();
			}
			break;
		}
	}
	
  }

  @Override
  public void updateSizeLimit(boolean libraryItem, float progress) {
    switch (mode) {
		case (byte) 0: {
			// Mode 0 maps a 0..1 slider position to a byte limit, shows it, stores it, and may
			// animate the first toggle cell.
			AnimatorHolder holder = (AnimatorHolder) target;
			float sizeF;
			int value;
			// Four quarters of the slider map to growing size ranges
			if (progress <= 0.25F) {
				sizeF = MathHelper.interpolate(progress, 0.25F, 536576.0F, 512000.0F);
				value = (int) sizeF;
			} else {
				float rest = progress - 0.25F;
				if (rest < 0.25F) {
					sizeF = MathHelper.interpolate(rest, 0.25F, 9.437184E06F, 1.048576E06F);
					value = (int) sizeF;
				} else {
					float rest2 = rest - 0.25F;
					// The fourth quarter is a linear formula. Example: progress 1.0 gives rest
					// 0.75 and rest2 0.5, so value = 1 * 1992294400 + 104857600 = 2097152000,
					// which still fits in an int.
					if (!(rest2 <= 0.25F)) {
						value = (int) ((rest2 - 0.25F) / 0.25F * 1.9922944E09F + 1.048576E08F);
					} else {
						sizeF = MathHelper.interpolate(rest2, 0.25F, 9.437184E07F, 1.048576E07F);
						value = (int) sizeF;
					}
				}
			}
			// The limit is widened to long once, and that same long is used for both the displayed
			// text and the stored sizeLimit.
			long size = value;
			holder.valueView.setText(LocaleController.formatString(2131753599, "AutodownloadSizeLimitUpTo", null,
										AndroidUtilities.formatFileSize(size, false, false)));
			holder.sizeLimit = size;
			ToggleCell[] textViews = holder.cells;
			AnimatorSet[] animatorSet = holder.animators;
			// The preload info line and the toggle only react when the selected type equals the
			// preset's type index.
			if (holder.selectedType == DataAutoDownloadActivity.getTypeIndex(holder.downloadPreset)) {
				holder.infoView.setText(LocaleController.formatString(2131753639, "AutoDownloadPreloadVideoInfo", null,
											AndroidUtilities.formatFileSize(size, false, false)));
				// The first cell should be enabled only above 2097152. Example: value 2097152
				// itself leaves it disabled.
				boolean setText = value > 2097152;
				// Animation starts only when the wanted state differs from the current one. Any
				// running set is cancelled first so two sets never animate the same cell.
				if (setText != textViews[0].isEnabled()) {
					ArrayList<Animator> animators = new ArrayList<>();
					textViews[0].addToggleAnimators(animators, setText);
					if (animatorSet[0] != null) {
						animatorSet[0].cancel();
						animatorSet[0] = null;
					}
					animatorSet[0] = new AnimatorSet();
					animatorSet[0].playTogether(animators);
					animatorSet[0].addListener(new AnimationEndDispatcher(holder, (byte) (1 << 3)));
					animatorSet[0].setDuration(150L);
					animatorSet[0].start();
				}
			}
			break;
		}
		default: {
		    // Other modes scale the fraction by maxValue and report the rounded result. Example:
		    // maxValue 20 and progress 0.43 give 8.6, so 9 is passed on.
		    ProgressHolder holder = (ProgressHolder) target;
		    float newProgress = 0.0F + holder.maxValue * progress;
		    holder.listener.onValueChanged(Math.round(newProgress), false);
		    break;
		}
		
	}
	
  }

  @Override
  public void onProgressChanged(boolean p1, float p2) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.progress = p2;
				slot.dirty = true;
				VideoPlayer player = mountHolder.player;
				// The draft keeps the fraction even when no seek is possible. A seek needs a
				// player whose duration is not Long.MIN_VALUE + 1, and it targets duration times
				// p2.
				if (player != null && player.getDuration() != -9223372036854775807L) {
					mountHolder.seekTo((long) (mountHolder.player.getDuration() * p2));
				}
			}
			break;
		}
		default:
		    // Every mode other than 9 forwards the fraction with Boolean.FALSE as the first
		    // argument.
		    ProgressCallback mountHolder = (ProgressCallback) target;
		    mountHolder.onProgress(Boolean.FALSE, p2);
		    break;
	}
	
  }

  @Override
  public void bindModel(MessageModel p1) {
    // The viewer's model is set before the content view binds the same model.
    final PlayerHolder holder = (PlayerHolder) target;
    ChatPane host = holder.chat;
    if (host != null) {
      PhotoViewerImpl viewer = host.viewer;
      viewer.setModel(p1);
      viewer.contentView.bind(p1, true);
    }
  }

  @Override
  public void setPositionScale(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			// Unlike the neighbouring setters, this one leaves dirty as it is and only runs the
			// audio refresh.
			if (slot != null) {
				slot.startOffset = p1;
				mountHolder.refreshAudio();
			}
			break;
		}
	}
	
  }

  @Override
  public void setActionModeTitle(CharSequence p1) {
    ChatPane host = ((PlayerHolder) target).chat;
    // Null or empty titles are dropped, and so is any title when no chat pane is attached.
    if (host == null || p1 == null || p1.length() <= 0) {
      return;
    }
    host.viewer.setActionTitle(p1.toString());
  }

  @Override
  public void setPositionOffset(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.positionOffset = p1;
				slot.dirty = true;
				mountHolder.refreshPosition(true);
			}
			break;
		}
	}
	
  }

  @Override
  public void setTrimStart(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.trimStart = p1;
				slot.dirty = true;
				mountHolder.refreshTrim(true);
			}
			break;
		}
	}
	
  }

  @Override
  public WebViewProviderBoundaryInterface createWebView(WebView webView) {
    // The factory's raw result goes through BoundaryCasts.castTo for the boundary interface before
    // it is returned.
    return (WebViewProviderBoundaryInterface) BoundaryCasts.castTo(WebViewProviderBoundaryInterface.class,
        ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
  }

  @Override
  public ImageTarget getSettings() {
    return ((PlayerHolder) target).imageTarget;
  }

  @Override
  public boolean onMenuItemSelected(ActionMenu p1, MenuItem p2) {
    return false;
  }

  @Override
  public void drawLayer(Canvas canvas, LayerState layer) {
    // target must be the Paint from the no-argument constructor. save and restore keep the layer's
    // matrix from leaking into later drawing on the same canvas, but the alpha stays on the Paint.
    Paint paint = (Paint) target;
    paint.setAlpha(layer.alpha);
    canvas.save();
    canvas.concat(layer.matrix);
    canvas.drawBitmap(layer.bitmap, 0.0F, 0.0F, paint);
    canvas.restore();
  }

  @Override
  public void selectNextEntity(boolean p1) {
    switch (mode) {
		case (byte) 9: {
			ChatEditView editView = ((SpanHolder) (EditDraftHolder) target).editView;
			EntityEditorView item = editView.entityEditor;
			if (item != null) {
				// When p1 is false, the selection is cleared only if the selected entity is a
				// RoundEntity, and other selections are left alone.
				if (!p1) {
					if (item.getSelectedEntity() instanceof RoundEntity) {
						editView.entityEditor.selectEntity(null, true);
					}
					break;
				} else {
					// When p1 is true and a RoundEntity is already selected, nothing changes.
					if (item.getSelectedEntity() instanceof RoundEntity) {
						break;
					}
					RoundEntity entity = null;
					ViewGroup frameLayout = editView.entityEditor.entityContainer;
					for (int index = 0, size = ((ViewGroup) frameLayout).getChildCount();
									index < size; index++) {
						View child = ((ViewGroup) frameLayout).getChildAt(index);
						if (child instanceof RoundEntity) {
							entity = (RoundEntity) child;
							break;
						}
					}
					// If no child of the entity container is a RoundEntity, the call ends without
					// changing the selection.
					if (entity == null) {
						break;
					}
					// This scan goes over the same container in the same order, so it selects the
					// first RoundEntity child.
					EntityEditorView videoOverlay = editView.entityEditor;
					RoundEntity nextEntity = null;
					frameLayout = videoOverlay.entityContainer;
					for (int i5 = 0, count = ((ViewGroup) frameLayout).getChildCount();
									i5 < count; i5++) {
						View child = ((ViewGroup) frameLayout).getChildAt(i5);
						if (child instanceof RoundEntity) {
							nextEntity = (RoundEntity) child;
							break;
						}
					}
					videoOverlay.selectEntity(nextEntity, true);
				}
			}
			break;
		}
	}
	
  }

  @Override
  public void setStartFraction(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder mountHolder = (EditDraftHolder) target;
			EditDraft slot = mountHolder.draft;
			if (slot != null) {
				slot.startFraction = p1;
				slot.dirty = true;
				mountHolder.refreshPosition(true);
			}
			break;
		}
	}
	
  }

  @Override
  public void onHidden(MessageObject messageItem) {
    ((AnimatorHolderOwner) ((StoryView) target).controller).setShown(false);
  }

  @Override
  public void clearSelection() {
    switch (mode) {
		case (byte) 9: {
		    // In mode 9, the holder's selection is cleared by passing null.
		    EditDraftHolder directMount = (EditDraftHolder) target;
		    directMount.select(null);
		    break;
		}
	}
	
  }

  @Override
  public boolean isSeeking() {
    return false;
  }

  @Override
  public void onTextChanged(String text) {
    ((ControlsPair) target).updateText(text);
  }

  @Override
  public void seekToFraction(float p1) {
    // Pauses before seeking and does not resume, unlike seekByFraction. The seek target is again
    // duration times p1, skipped when the duration is Long.MIN_VALUE + 1.
    final SecretMediaViewer viewer = (SecretMediaViewer) target;
    final BasePlayer player = viewer.videoPlayer;
    if (player == null) {
      return;
    }
    player.pause();
    final long position = viewer.videoPlayer.getDuration();
    if (position != -9223372036854775807L) {
      viewer.videoPlayer.seekTo((long) (position * p1), false);
    }
  }

  @Override
  public void onImageUpdate(ImageReceiver p1, boolean p2, boolean p3, boolean p4) {
  }

  @Override
  public boolean isPlaying() {
    final ChatPane host = ((PlayerHolder) target).chat;
    // Reports false when no chat pane is attached.
    return host != null && host.viewer.isPlaying();
  }

  @Override
  public void clearMediaFiles() {
    switch (mode) {
		case ((byte) 9): {
		    // Teardown order: detach media from this holder and from the secondary holder, drop
		    // overlay entities, clear the round-video mark, then delete the draft's temporary
		    // files.
		    EditDraftHolder directMount = (EditDraftHolder) target;
		    directMount.setMedia(null, null, true);
		    ChatEditView directMount2 = ((SpanHolder) directMount).editView;
		    EditDraftHolder playerSpec = directMount2.secondaryHolder;
		    if (playerSpec != null) {
		      playerSpec.setMedia(null, null, true);
		    }
		    EntityEditorView listener = directMount2.entityEditor;
		    if (listener != null) {
		      listener.clearEntities();
		    }
		    MinutePicker handler = directMount2.minutePicker;
		    if (handler != null) {
		      handler.setHasRoundVideo(false);
		    }
		    if (directMount2.draft != null) {
		      if (directMount2.draft.tempFile != null) {
		        // A failed delete is swallowed, and the field is cleared anyway, so a file left on
		        // disk is no longer referenced.
		        try {
		          directMount2.draft.tempFile.delete();
		        } catch (Exception ignore) {
		        }
		        directMount2.draft.tempFile = null;
		      }
		      if (directMount2.draft.tempPath != null) {
		        try {
		          new File(directMount2.draft.tempPath).delete();
		        } catch (Exception ignore) {
		        }
		        directMount2.draft.tempPath = null;
		      }
		    }
		    break;
		}
	}
	
  }

  @Override
  public void setItemScale(float p1) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder directMount = (EditDraftHolder) target;
			// Stores the scale and sets dirty, but no refresh follows, so the new value shows only
			// when something else redraws.
			EditDraft host = directMount.draft;
			if (host != null) {
				host.scale = p1;
				host.dirty = true;
			}
			break;
		}
	}
	
  }

  @Override
  public int getMaxValue() {
    // Mode 0 always reports 0. All other modes read maxValue from a ProgressHolder target.
    switch (mode) {
		case (byte) 0: {
			return 0;
		}
	}
	ProgressHolder holder = (ProgressHolder) target;
    return holder.maxValue;
  }

  @Override
  public void drawTransformed(float arg0, float arg1, float arg2, float arg3, Canvas canvas) {
    RenderHolder holder = (RenderHolder) target;
    RectF left = holder.rect;
    TransformState transform = holder.transform;
    // Drawing is skipped when the holder has no source. Otherwise the holder's matrix is copied
    // into the transform and the given bounds are reused through the shared rect.
    if (holder.source == null) {
      return;
    }
    Matrix m = holder.matrix;
    transform.matrix.set(m);
    left.set(arg0, arg1, arg2, arg3);
    transform.draw(0.0F, 0.0F, 1.0F, canvas, left);
  }

  @Override
  public void setItemStartOffset(float p1, int p2) {
    switch (mode) {
		case ((byte) 9): {
		    final EditDraftHolder directMount = (EditDraftHolder) target;
		    EditDraft holder = directMount.draft;
		    if (holder != null) {
		      ArrayList slot = holder.items;
		      // An index outside the draft's item list is ignored without error. Example: with 3
		      // items, index 3 changes nothing.
		      if (slot != null && p2 >= 0 && p2 < slot.size()) {
		        EditDraft host = (EditDraft) directMount.draft.items.get(p2);
		        host.startOffset = p1;
		      }
		    }
		    break;
		}
	}
	
  }

  @Override
  public void setItemEndOffset(float p1, int p2) {
    switch (mode) {
		case (byte) 9: {
		    final EditDraftHolder directMount = (EditDraftHolder) target;
		    EditDraft slot = directMount.draft;
		    if (slot != null) {
		      ArrayList holder = slot.items;
		      if (holder != null && p2 >= 0 && p2 < holder.size()) {
		        EditDraft host = (EditDraft) directMount.draft.items.get(p2);
		        host.endOffset = p1;
		      }
		    }
		    break;
		}
	}
	
  }

  @Override
  public void seekTo(long p1, boolean p2) {
    switch (mode) {
		case (byte) 9: {
			EditDraftHolder directMount = (EditDraftHolder) target;
			long j = p1;
			boolean criteria = p2;
			// A seek without the flag goes through the holder's own seekTo. A seek with the flag
			// picks the first available of player, container and fallback player.
			if (!criteria) {
				directMount.seekTo(j);
				break;
			}
			VideoPlayer cc = directMount.player;
			if (cc != null) {
				cc.seekTo(j, true);
			} else {
				if (directMount.hasContainer()) {
					directMount.container.seekTo(j, true);
				} else {
					// Only the fallback player receives false as its second argument.
					cc = directMount.fallbackPlayer;
					if (cc != null) {
						cc.seekTo(j, false);
					}
				}
			}
			break;
		}
	}
	
  }

  @Override
  public void setIconsColor(int p1) {
    switch (mode) {
		// Mode 23 updates the drawer list color and marks the fragment as changed. The default
		// branch updates only the header icon color and leaves colorsChanged untouched.
		case ((byte) 23): {
		    Theme.drawerListColor = p1;
		    DrawerColorFragment directMount = (DrawerColorFragment) ((ListItemClickTask) target).fragment;
		    directMount.saveColor(p1, "drawerListColor");
		    directMount.colorsChanged = true;
		    break;
		}
		default: {
		    Theme.prefHeaderIconsColor = p1;
		    HeaderColorFragment directMount = (HeaderColorFragment) ((ListItemClickTask) target).fragment;
		    directMount.saveColor(p1, "prefHeaderIconsColor");
		    break;
		}
	}
	
  }

  @Override
  public void setItemDuration(int p1, long p2) {
    switch (mode) {
		case ((byte) 9): {
		    EditDraftHolder directMount = (EditDraftHolder) target;
		    EditDraft holder = directMount.draft;
		    if (holder != null) {
		      ArrayList host = holder.items;
		      if (host != null && p1 >= 0 && p1 < host.size()) {
		        EditDraft slot = (EditDraft) directMount.draft.items.get(p1);
		        slot.duration = p2;
		      }
		    }
		    break;
		}
	}
	
  }

  @Override
  public boolean onInterceptTouch(View p1, float p2, float p3) {
    return false;
  }

  @Override
  public void refreshDrawable(int p1, Drawable p2) {
  }

  @Override
  public void onMenuClosed(ActionMenu arg0) {
    Toolbar toolbar = (Toolbar) target;

    // Unless the object reached through toolbar.a.d0 exists and its k() returns true, every
    // listener's provider is refreshed. Iterating a CopyOnWriteArrayList works on a snapshot, so
    // listeners added during refresh do not disturb the loop.
    ma actionMode = toolbar.a.d0;
    if (actionMode == null || !actionMode.k()) {
      for (MenuListener entry : (CopyOnWriteArrayList<MenuListener>) toolbar.q0.c) {
        entry.provider.refresh();
      }
    }
    // The close is passed on to y0 whether or not the refresh ran.
    MessageData messageData = toolbar.y0;
    if (messageData != null) {
      messageData.onMenuClosed(arg0);
    }

  }

  @Override
  public TextureView getTextureView() {
    return null;
  }

  @Override
  public PlaybackState getPlaybackState() {
    // The PlayerHolder target itself serves as the playback state.
    return (PlayerHolder) target;
  }

  @Override
  public void onThemeFilesSelected(ThemeSelection p1, ArrayList p2) {
    switch (mode) {
		// Only the first selected path is used in either branch, so an empty list throws. Mode 8
		// hands that path to the fragment's openFile.
		case ((byte) 8):
		    ((FragmentWithResult) target).openFile((String) p2.get(0), null, false);
		    break;
		default:
		    final String finalPath = (String) p2.get(0);
            File finalFile = new File(finalPath);
            AlertDialog.Builder builder = new AlertDialog.Builder(((DialogHostFragment) ((ListItemClickTask) target).fragment).getParentActivity());
            builder.setTitle(LocaleController.getString(2131754066, "ApplyThemeFile"));
            builder.setMessage(finalFile.getName());

            // The wallpaper path replaces the extension with a suffix. Example: /a/b.attheme
            // becomes /a/b_wallpaper.jpg. A path with no dot makes substring throw.
            final String wallpaperPath = finalPath.substring(0, finalPath.lastIndexOf(".")) + "_wallpaper.jpg";
            final File wallpaperFile = new File(wallpaperPath);

            final boolean hasWallpaper = wallpaperFile.exists();
            if (hasWallpaper) {
                builder.setMessage(finalFile.getName() + "\n" + wallpaperFile.getName());
            }

            // The positive button hands both paths and the wallpaper file to
            // ThemeApplyClickListener, and the negative button simply dismisses.
            final DialogInterface.OnClickListener applyListener = new ThemeApplyClickListener(this, finalPath, wallpaperPath, wallpaperFile, (byte) 1);
            builder.setPositiveButton(LocaleController.getString(2131746266, "OK"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (hasWallpaper) {
                        // The preference write happens only once the user confirms. commit writes
                        // synchronously.
                        SharedPreferences preferences = org.telegram.messenger.ContextHolder.appContext.getSharedPreferences("mainconfig", 0);
                        // Background and color are overwritten only when selectedBackground still holds
                        // the value 1000001.
                        if (preferences.getInt("selectedBackground", 1000001) == 1000001) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("selectedBackground", 113);
                            editor.putInt("selectedColor", 0);
                            editor.commit();
                        }
                    }
                    applyListener.onClick(dialog, which);
                }
            });
            builder.setNegativeButton(LocaleController.getString(2131752282, "Cancel"), null);
            ((DialogHostFragment) ((ListItemClickTask) target).fragment).showDialog(builder.create());
            break;
	}
	
  }

  @Override
  public void onResumed() {
    PlayerHolder holder = (PlayerHolder) target;
    ChatPane host = holder.chat;
    if (host != null) {
      // Resume is forwarded only when a chat pane is attached.
      host.viewer.resume();
    }
  }

  @Override
  public void onConnected(Bundle opt_bundle) {
    ((ConnectionClient) target).onConnected(opt_bundle);
  }

  @Override
  public void onConnectionSuspended(int value) {
    ((ConnectionClient) target).onConnectionSuspended(value);
  }

  @Override
  public void setItemFraction(float p1, int p2) {
    switch (mode) {
      case ((byte) 9): {
      final EditDraftHolder directMount = (EditDraftHolder) target;
      EditDraft holder = directMount.draft;
      if (holder != null) {
        ArrayList slot = holder.items;
        if (slot != null && p2 >= 0 && p2 < slot.size()) {
          // Same bounds rule as the other per-item setters, and no dirty flag or refresh follows.
          EditDraft host = (EditDraft) directMount.draft.items.get(p2);
          host.fraction = p1;
        }
      }
      break;
    }
  }
  
  }

  @Override
  public void hideBoth() {
    ControlsPair pair = (ControlsPair) target;
    // first is hidden before second. If first is null, second is never reached.
    pair.first.hide();
    pair.second.hide();
  }

  @Override
  public void disableHold() {
    HoldButtonState holder = (HoldButtonState) target;
    // disableHold and enableHold only flip the hold controller's flag, and do nothing else.
    holder.holdController.setHeld(false);
  }

  @Override
  public void enableHold() {
    HoldButtonState holder = (HoldButtonState) target;
    holder.holdController.setHeld(true);
  }

  @Override
  public void seekToRange(int index, int duration) {
    // Without a chat pane or controls, the range request is dropped.
    final ChatPane host = ((PlayerHolder) target).chat;
    if (host == null) {
      return;
    }
    final PlayerControls controls = host.viewer.controls;
    if (controls != null) {
      controls.setRange(index, duration);
    }
  }

  @Override
  public boolean isInsideBounds(float x, float y) {
    // The hit area grows by 9dp on each side so touches slightly outside still count. Example: a
    // 100-wide rect tests as 100 + 2 * dp(9) wide.
    final int touchSlop = AndroidUtilities.dp(9.0F);
    RectF bounds = ((HoldButtonState) target).bounds;
    bounds.inset(-touchSlop, -touchSlop);
    final boolean contained = bounds.contains(x, y);
    // The shared RectF is shrunk back right away, so repeated calls do not keep growing it.
    bounds.inset(touchSlop, touchSlop);
    return contained;
  }

  @Override
  public String[] getSupportedFeatures() {
    return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
  }

  public SettingsData parseSettings(JSONObject json) throws JSONException {
    // Only version 3 gets the current transform. Any other version is logged and falls back to
    // defaults, and a missing key throws JSONException from getInt.
    int version = json.getInt("settings_version");
    SettingsTransform transform;
    if (version != 3) {
      Log.e("FirebaseCrashlytics",
          "Could not determine SettingsJsonTransform for settings version " + version
          + ". Using default settings values.", null);
      transform = new DefaultSettingsTransform((byte) 17);
    } else {
      transform = new CurrentSettingsTransform((byte) 28);
    }
    return transform.buildFromJson((SettingsContext) target, json);
  }

  // Reed-Solomon decoding: syndromes, Euclid's algorithm, root search and error magnitudes
  public int correctErrors(int[] received, int twoS) throws DecodeException {
    // target must be a ReedSolomonField. received is corrected in place, and the return value is
    // the number of corrected symbols, with 0 meaning nothing was wrong.
    final ReedSolomonField field = (ReedSolomonField) target;
    if (received.length == 0) {
      ErrorReporter.reportFailure();
      return 0;
    }

    int[] received2;
    // Leading zeros are stripped so the syndrome evaluation below works on fewer terms. An
    // all-zero word collapses to {0}.
    if (received.length > 1 && received[0] == 0) {
      int i = 1;
      while (i < received.length && received[i] == 0) {
        i++;
      }
      if (i == received.length) {
        received2 = new int[] {0};
      } else {
        received2 = new int[received.length - i];
        System.arraycopy(received, i, received2, 0, received2.length);
      }
    } else {
      received2 = received;
    }

    int[] syndrome = new int[twoS];
    boolean noError = true;
    // Each syndrome is the received polynomial evaluated at expTable[fcr + i] using Horner's rule.
    // fcr is 1 when offsetByOne is set and 0 otherwise. Example: twoS 4 with fcr 0 evaluates at
    // expTable[0] through expTable[3].
    for (int i = 0; i < twoS; i++) {
      int eval;
      int fcr = (field.offsetByOne ? 1 : 0);
      final int start = fcr + i;
      int roman = field.expTable[start];
      if (roman == 0) {
        eval = received2[received2.length - 1];
      } else if (roman == 1) {
        eval = 0;
        int length2 = received2.length;
        for (int sumFor = 0; sumFor < length2; sumFor++) {
          int coefficient = received2[sumFor];
          ReedSolomonField unusedField = ReedSolomonField.DEFAULT_FIELD;
          eval = (eval ^ coefficient);
        }
      } else {
        eval = received2[0];
        int length = received2.length;
        for (int i2 = 1; i2 < length; i2++) {
          eval = (field.multiply(roman, eval) ^ received2[i2]);
        }
      }
      // Syndromes are stored from the back, so syndrome i lands at index twoS - 1 - i. With twoS 0
      // the array is empty and the method reports no error.
      syndrome[(syndrome.length - 1 - i)] = eval;
      if (eval != 0) {
        noError = false;
      }
    }

    if (noError) return 0;

    // The extended Euclidean algorithm starts from buildMonomial(twoS, 1) and the syndrome
    // polynomial, swapped so that rLast holds the one of higher degree.
    Poly rLast = new Poly(field, syndrome);
    Poly r = field.buildMonomial(twoS, 1);
    Poly zero = field.zero;
    if (r.degree() >= rLast.degree()) {
      Poly tmp = r;
      r = rLast;
      rLast = tmp;
    }
    Poly t = field.one;
    Poly tLast = zero;

    // The loop stops once twice the remainder's degree drops below twoS. Example: with twoS 4, it
    // stops at degree 1. q gathers the quotient one monomial at a time. Because addition and
    // subtraction coincide in this field, addOrSubtract serves for both.
    while (r.degree() << 1 >= twoS) {
      if (r.isZero()) {
        throw new DecodeException("r_{i-1} was zero");
      }
      final int inverseLeadingCoeff = field.inverse(r.getCoefficient(r.degree()));
      Poly q = zero;
      while (rLast.degree() >= r.degree() && !rLast.isZero()) {
        int degreeDiff = rLast.degree() - r.degree();
        int coefficient = field.multiply(rLast.getCoefficient(rLast.degree()), inverseLeadingCoeff);
        q = q.addOrSubtract(field.buildMonomial(degreeDiff, coefficient));
        rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, coefficient));
      }

      Poly tNext = q.multiply(t).addOrSubtract(tLast);
      // Each division must leave a remainder of lower degree than the divisor, or the loop could
      // never end.
      if (rLast.degree() >= r.degree()) {
        throw new IllegalStateException(
            "Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: " + r);
      }
      Poly reduced = rLast;
      rLast = r;
      r = reduced;
      tLast = t;
      t = tNext;
    }

    // Both t and r are divided by t(0), so the locator has constant term 1. A zero there cannot be
    // inverted, so decoding fails.
    int sigmaTildeAtZero = t.getCoefficient(0);
    if (sigmaTildeAtZero == 0) {
      throw new DecodeException("sigmaTilde(0) was zero");
    }

    int inverseAtZero = field.inverse(sigmaTildeAtZero);
    Poly[] sigmaAndOmega = new Poly[] {
        t.multiplyScalar(inverseAtZero),
        r.multiplyScalar(inverseAtZero)
    };
    Poly sigmaTilde = sigmaAndOmega[0];
    Poly omegaTilde = sigmaAndOmega[1];

    int degree = sigmaTilde.degree();
    int[] position;
    // With a single error, the locator's degree-1 coefficient is the error location itself, and no
    // search is needed.
    if (degree == 1) {
      position = new int[] {
          sigmaTilde.getCoefficient(1)
      };
    } else {
      position = new int[degree];
      int count = 0;
      // Brute-force root search over every nonzero field element. Each root's inverse is an error
      // location, and the search stops early once degree roots are found.
      for (int i = 1; i < field.size; i++) {
        if (count >= position.length) {
          break;
        }
        if (sigmaTilde.evaluateAt(i) == 0) {
          position[count] = field.inverse(i);
          count++;
        }
      }
      // Finding fewer roots than the locator's degree means the errors cannot be located.
      if (count != position.length) {
        throw new DecodeException("Error locator degree does not match number of roots");
      }
    }

    int[] magnitude = new int[position.length];
    for (int i = 0; i < magnitude.length; i++) {
      // The magnitude is omega at the inverse location, divided by the product of (1 + Xj / Xi)
      // over all other locations. The bit trick adds 1 in the field by flipping the low bit. With
      // offsetByOne, the result is also multiplied by the inverse location.
      int inverse = field.inverse(position[i]);
      int product = 1;
      for (int j = 0; j < magnitude.length; j++) {
        if (i == j) continue;
        int term = field.multiply(position[j], inverse);
        int denom = ((term & 1) == 0) ? (term | 1) : (term & ~1);
        product = field.multiply(product, denom);
      }
      magnitude[i] =
          field.multiply(omegaTilde.evaluateAt(inverse), field.inverse(product));
      if (!field.offsetByOne) continue;
      magnitude[i] = field.multiply(magnitude[i], inverse);
    }

    for (int i = 0; i < position.length; i++) {
      // Locations count from the end of the original array, so leading zeros stripped earlier do
      // not shift them. Example: length 10 and logTable value 2 give index 7, which is XORed with
      // its magnitude.
      int base = received.length - 1;
      int pos = position[i];
      if (pos != 0) {
        int correctPos = base - field.logTable[pos];
        if (correctPos < 0) {
          throw new DecodeException("Bad error location");
        }
        received[correctPos] = (received[correctPos] ^ magnitude[i]);
      } else {
        ErrorReporter.reportFailure();
        return 0;
      }
    }

    return position.length;
  }

  @Override
  public void onFling(View p1, float p2, float p3) {
  }

  @Override
  public void onDrag(View p1, float p2, float p3) {
  }

  @Override
  public void onScrolled(float p1, float p2) {
  }

  @Override
  public long getLongPressDuration() {
    // Uses the platform's standard long-press timeout rather than a value of its own.
    return ViewConfiguration.getLongPressTimeout();
  }

  @Override
  public void runPendingAction(float p1, float p2) {
    // Runs the holder's pending action if one is set, ignoring both coordinates.
    HoldButtonState holder = (HoldButtonState) target;
    Runnable action = holder.pendingAction;
    if (action != null) {
      action.run();
    }
  }

  @Override
  public StaticsBoundaryInterface getStatics() {
    return (StaticsBoundaryInterface) BoundaryCasts.castTo(StaticsBoundaryInterface.class,
        ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
  }

  @Override
  public CharSequence getContentDescription() {
    // Mode 0 joins title and value with a space. Other modes describe the rounded product of
    // maxValue and the seek bar's progress.
    switch (mode) {
		case (byte) 0: {
			final AnimatorHolder holder = (AnimatorHolder) target;
			return holder.titleView.getText() + " " + holder.valueView.getText();
		}
	}
	ProgressHolder holder = (ProgressHolder) target;
    float v = 0.0F + holder.maxValue * holder.seekBar.getProgress();
    return String.valueOf(Math.round(v));
  }

  @Override
  public void onShown(MessageObject messageItem) {
    ((AnimatorHolderOwner) ((StoryView) target).controller).setShown(true);
  }

  @Override
  public TextSelector getTextSelectionHelper() {
    ChatPane host = ((PlayerHolder) target).chat;
    // Returns null when no chat pane is attached, so callers must handle a missing helper.
    if (host == null) {
      return null;
    }
    return host.viewer.getTextSelectionHelper();
  }

  @Override
  public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View arg0, androidx.core.view.WindowInsetsCompat windowInsets) {
    ChatEditHolder insetsHolder = (ChatEditHolder) target;
    // The converted insets are stored on the holder and applied as padding, and then the root is
    // asked to lay out again. WindowInsetsCompat.CONSUMED is what the method always returns, whatever insets arrived.
    insetsHolder.insets = AndroidUtilities.getInsets(windowInsets, false);
    insetsHolder.paddedView.setPadding(insetsHolder.insets.left, insetsHolder.insets.top,
        insetsHolder.insets.right, insetsHolder.insets.bottom);
    insetsHolder.layoutRoot.requestLayout();
    return androidx.core.view.WindowInsetsCompat.CONSUMED;
  }

  @Override
  public String toString() {
    // Mode 1 expects a ComponentName target and prints its short form. Every other mode uses the
    // default Object text.
    switch (mode) {
      case (byte) 1:
        return "ProviderMetadata{ componentName=" + ((ComponentName) target).flattenToShortString() + " }";
      default:
        return super.toString();
    }
  }


  private void applyScaleFactor(float scale) {
    return;
  }

  private void applyRotation(float newRot) {
    return;
  }

  private void applyIndexAlpha(float newAlpha, int index) {
    return;
  }

  private void applyFlagState(boolean alphaStart) {
    return;
  }

  private void applyIndexRotation(float newRot, int index) {
    return;
  }

  private void applyIndexScale(float newScale, int index) {
    return;
  }

  private void applyIndexValue(int index) {
    return;
  }

  private void applyIndexDuration(int index, long duration) {
    return;
  }

  private void clearPendingState() {
    return;
  }

  private void startPendingState() {
    return;
  }

  private void finishPendingState() {
    return;
  }

  private void applyLeadingFraction(float value) {
    return;
  }

  private void applyTrailingFraction(float value) {
    return;
  }

  private void applyCropFraction(float value) {
    return;
  }

  private void applyOffsetFraction(float value) {
    return;
  }

  private void applyWidthFraction(float value) {
    return;
  }

  private void applyHeightFraction(float value) {
    return;
  }

  private void applyVisibilityFlag(boolean flag) {
    return;
  }

  private void applyPositionValue(long value) {
    return;
  }

  private void applyPositionFlag(long leftValue, boolean shouldResumeOrPause) {
    return;
  }

  private void resetPendingState() {
    return;
  }

  private void applyElapsedTime(long elapsed) {
    return;
  }

}
