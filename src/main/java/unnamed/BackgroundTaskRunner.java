/*
 * Runs one of many small deferred jobs, chosen by the kind byte given to the constructor, on the
 * target object. run casts target to the type its case expects, so a kind paired with a target of
 * the wrong type throws ClassCastException. Most cases adjust views, overlays or animation state.
 * Case 6 draws a batch of GL texture slots, and on a runtime failure it posts a kind-7 runner to
 * each slot's owner. Cases 13 and 16 do file work, 16 passes its sizes to the UI thread, and case
 * 21 sends a widget data request.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collection;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.WallpapersListActivity;

public final class BackgroundTaskRunner implements Runnable {
    /**
     * Selects the branch in run; any value not handled by cases 0 to 23 goes to the default
     * branch, which expects a ConnectionState target.
     */
    public final /* synthetic */ byte kind;
    /**
     * The object the chosen branch casts and acts on; its required type depends entirely on kind.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ BackgroundTaskRunner(Object target,byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PagerHolder holder = (PagerHolder) target;
                ViewPair pair = (ViewPair) holder.payload;
                // Swaps the two text views so entries 0 and 1 trade places; running it twice
                // restores the original order.
                TextView first = pair.textViews[0];
                pair.textViews[0] = pair.textViews[1];
                pair.textViews[1] = first;
                break;
            case 1:
                HidableView hidableView = (HidableView) target;
                // Views that are INVISIBLE or GONE are not refreshed.
                if (hidableView.getVisibility() == View.VISIBLE) {
                    hidableView.refresh();
                }
                break;
            case 2:
                TextBitmapView bitmapView = (TextBitmapView) target;
                // Replaces the bitmap at the current measured size, so it needs a measured view; a
                // zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
                bitmapView.bitmap = Bitmap.createBitmap(bitmapView.getMeasuredWidth(), bitmapView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapView.bitmap);
                int x = bitmapView.getMeasuredWidth() / 2;
                // Centers the text vertically: ascent is negative, so subtracting half of descent
                // plus ascent lowers the baseline; e.g. height 100, ascent -30, descent 10 gives
                // 50 - (-20 / 2) = 60.
                int y = (int) (bitmapView.getMeasuredHeight() / 2 - ((bitmapView.paint.descent() + bitmapView.paint.ascent()) / 2));
                canvas.drawText(bitmapView.text, x, y, bitmapView.paint);
                // postInvalidate, unlike invalidate, may be called from a thread other than the UI
                // thread.
                bitmapView.postInvalidate();
                break;
            case 3:
                VoiceLiveOverlay overlay = (VoiceLiveOverlay) target;
                // A pinned overlay stays as it is; the early return skips both hiding it and
                // removing it from the window.
                if (overlay.pinned) {
                    return;
                }
                overlay.setVisibility(View.GONE);
                overlay.reset();
                // Window removal goes through the controller's overlayView reference rather than
                // through the target, and is skipped when that reference is null.
                VoiceLiveOverlay voiceLiveOverlay = overlay.controller.overlayView;
                if (voiceLiveOverlay != null) {
                    AndroidUtilities.removeFromWindow(voiceLiveOverlay);
                    Log.d("VoiceLive", "overlay removed");
                }
                break;
            case 4:
                PagerSnapTouchHandler snapHandler = (PagerSnapTouchHandler) target;
                // Scroll state 0 is SCROLL_STATE_IDLE; a snap is not started while this list or
                // its parent list is still scrolling or flinging.
                if (snapHandler.recyclerView == null || snapHandler.recyclerView.getScrollState() != 0) {
                    return;
                }
                RecyclerView parent = snapHandler.owner.getParentListView();
                if (parent != null && parent.getScrollState() != 0) {
                    return;
                }
                View view = snapHandler.findSnapView(snapHandler.recyclerView.W1);
                if (view == null) {
                    return;
                }
                int[] delta = snapHandler.calculateDistanceToSnap(snapHandler.recyclerView.W1, view);
                // Only the vertical part of the snap distance is used; a distance of zero means
                // the view is already aligned, so nothing scrolls.
                if (delta[1] != 0) {
                    snapHandler.recyclerView.smoothScrollBy(0, delta[1]);
                    return;
                }
                return;
            case 5:
                NetworkService service = (NetworkService) target;
                QrConfettiView confettiView = (QrConfettiView) service.targetView;
                BitmapState state = (BitmapState) service.pendingState;
                // pendingState is used only once: it is applied, progress restarts at 0, and the
                // field is cleared, so running again does nothing until a new state is set.
                if (state != null) {
                    confettiView.applyState(state);
                    confettiView.progress = 0f;
                    service.pendingState = null;
                    service.invalidate();
                }
                break;
            case 6:
                TextureBatch batch = (TextureBatch) target;
                TextureSlot[] textureSlots = batch.slots;
                // a trace section is only ended once it has been begun
                boolean traceStarted = false;
                try {
                    // An empty batch returns at once; the finally block still clears the scheduled
                    // flag.
                    if (textureSlots.length == 0) {
                        return;
                    }
                    // Setup runs the first time a batch finds no main renderer, before any of the
                    // EGL calls below use the batch.
                    if (batch.mainRenderer == null) {
                        batch.initialize();
                    }
                    long now = SystemClock.uptimeMillis();
                    TextureCell activeAnimated = null;
                    boolean hadAnimated = false;
                    boolean hasDirty = false;
                    // First pass over the slots: hasDirty is set if any visible cell is dragging,
                    // activeAnimated ends as the last visible cell that is not dragging, and
                    // hadAnimated marks a visible slot with a cell that has not rendered yet.
                    for (TextureSlot slot : textureSlots) {
                        TextureCell cell = slot.content;
                        if (slot.visible && cell != null) {
                            hasDirty |= cell.dragging;
                            if (!cell.dragging) {
                                activeAnimated = cell;
                            }
                        }
                        if ((slot.visible && !slot.rendered) && cell != null) {
                            hadAnimated = true;
                        }
                    }
                    // Frame throttle: unless a slot still needs its first render, a batch is
                    // dropped when it comes within 16 ms of the last one while dragging or within
                    // 33 ms otherwise; e.g. last 1000, now 1020 and no drag gives 20 < 33, so it
                    // returns.
                    if (!hadAnimated && now - batch.lastFrameTime < (hasDirty ? 16 : 33)) {
                        return;
                    }
                    Trace.beginSection(hasDirty ? "WalletTextures.dragBatch" : "WalletTextures.idleBatch");
                    traceStarted = true;
                    // dt is 0 on the first frame and is capped at 0.1 s, so a 500 ms gap advances
                    // the animation by 0.1 s, not 0.5 s.
                    float dt = batch.lastFrameTime == 0 ? 0f : Math.min(0.1f, (now - batch.lastFrameTime) / 1000f);
                    batch.lastFrameTime = now;
                    // Makes the pbuffer surface current so the shared main render can draw without
                    // any window surface.
                    EGL14.eglMakeCurrent(batch.display, batch.pbufferSurface, batch.pbufferSurface, batch.eglContext);
                    // The shared idle image is redrawn at most every 33 ms; bumping
                    // renderGeneration makes each idle slot present the new image in the loop
                    // below.
                    if (activeAnimated != null && (batch.lastIdleRenderTime == 0 || now - batch.lastIdleRenderTime >= 33L)) {
                        batch.mainRenderer.renderFrame(batch.textureSize, batch.textureSize, activeAnimated.primary, activeAnimated.secondary, 0.0f, batch.lastIdleRenderTime == 0 ? 0f : (now - batch.lastIdleRenderTime) / 1000f, 1f, 0.0f, true);
                        batch.lastIdleRenderTime = now;
                        batch.renderGeneration++;
                    }
                    boolean didAnimate = false;
                    boolean didIdle = false;
                    for (TextureSlot slot : textureSlots) {
                        if (!slot.visible) continue;
                        TextureCell cell = slot.content;
                        // A slot with no cell that has already been cleared needs no GL work.
                        if (cell == null && slot.cleared) continue;
                        // Each slot's window surface is created the first time it is drawn and is
                        // kept in the slot for later batches.
                        if (slot.eglSurface == EGL14.EGL_NO_SURFACE) {
                            slot.eglSurface = EGL14.eglCreateWindowSurface(batch.display, batch.eglConfig, slot.nativeWindow, new int[]{EGL14.EGL_NONE}, 0);
                            if (slot.eglSurface == EGL14.EGL_NO_SURFACE) {
                                if (slot.visible) throw new IllegalStateException("Wallet EGL window failed");
                                continue;
                            }
                        }
                        if (!EGL14.eglMakeCurrent(batch.display, slot.eglSurface, slot.eglSurface, batch.eglContext)) {
                            if (slot.visible) throw new IllegalStateException("Wallet EGL makeCurrent failed");
                            continue;
                        }
                        // A swap interval of 0 stops eglSwapBuffers from waiting for vsync, so
                        // several slots presented in one batch are not paced one by one.
                        EGL14.eglSwapInterval(batch.display, 0);
                        // The queried width goes to surfaceSize[0] and the height to
                        // surfaceSize[1]; this buffer belongs to the batch, is shared by every
                        // slot, and is copied into the slot just below.
                        if (!EGL14.eglQuerySurface(batch.display, slot.eglSurface, EGL14.EGL_WIDTH, batch.surfaceSize, 0) || !EGL14.eglQuerySurface(batch.display, slot.eglSurface, EGL14.EGL_HEIGHT, batch.surfaceSize, 1)) {
                            if (slot.visible) throw new IllegalStateException("Wallet EGL surface size failed");
                            continue;
                        }
                        boolean sizeChanged = slot.width != batch.surfaceSize[0] || slot.height != batch.surfaceSize[1];
                        slot.width = batch.surfaceSize[0];
                        slot.height = batch.surfaceSize[1];
                        if (cell == null) {
                            if (slot.cleared) continue;
                            // An empty slot is cleared to transparent once and marked cleared, so
                            // later batches skip it until it gets a cell.
                            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                            GLES20.glClearColor(0f, 0f, 0f, 0f);
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                            if (!EGL14.eglSwapBuffers(batch.display, slot.eglSurface) && slot.visible) {
                                throw new IllegalStateException("Wallet EGL swap failed");
                            }
                            slot.cleared = true;
                            continue;
                        }
                        // Skips presenting when nothing can have changed: the size is the same,
                        // the cell is not dragging now or last time, the slot is not cleared, and
                        // it already shows the current generation at full alpha.
                        if (!sizeChanged && !cell.dragging && !slot.lastDragging && !slot.cleared && slot.renderedGeneration == batch.renderGeneration && slot.renderedAlpha == 1f) {
                            continue;
                        }
                        QuadRenderer renderer;
                        // Dragging cells render their own frame, at 378x378 with the fixed
                        // renderer or at textureSize with the drag renderer. Only the first slot
                        // of each kind in a batch gets dt and later ones get 0, so each shared
                        // renderer advances once per batch.
                        if (cell.dragging && cell.fixedSize) {
                            renderer = batch.fixedRenderer;
                            renderer.renderFrame(378, 378, cell.primary, cell.secondary, 0f, didAnimate ? 0f : dt, 1f, 0f, true);
                            didAnimate = true;
                        } else if (cell.dragging) {
                            renderer = batch.dragRenderer;
                            // The drag renderer is created on first use and kept on the batch,
                            // sharing the batch resources.
                            if (renderer == null) {
                                renderer = new QuadRenderer(batch.context, 2);
                                renderer.resources = batch.resources;
                                batch.dragRenderer = renderer;
                            }
                            renderer.renderFrame(batch.textureSize, batch.textureSize, cell.primary, cell.secondary, 0f, didIdle ? 0f : dt, 1f, 0f, true);
                            didIdle = true;
                        } else {
                            // Idle cells present the image drawn by the shared main render above.
                            renderer = batch.mainRenderer;
                        }
                        renderer.present(1f, 0f, slot.width, slot.height);
                        if (!EGL14.eglSwapBuffers(batch.display, slot.eglSurface) && slot.visible) {
                            throw new IllegalStateException("Wallet EGL swap failed");
                        }
                        // These values feed both the skip test above and the rendered check in the
                        // first pass.
                        slot.cleared = false;
                        slot.renderedGeneration = batch.renderGeneration;
                        slot.renderedAlpha = 1f;
                        slot.lastDragging = cell.dragging;
                        slot.rendered = true;
                    }
                } catch (RuntimeException e) {
                    // Any runtime failure, including the EGL errors thrown above, stops the rest
                    // of the batch and posts a kind-7 runner to the owner of each slot.
                    FileLog.error(e);
                    for (TextureSlot slot : textureSlots) {
                        slot.owner.post(new BackgroundTaskRunner(slot, (byte) 7));
                    }
                } finally {
                    // scheduled is cleared even after an early return or an error; the trace
                    // section is ended only if it was begun.
                    batch.scheduled.set(false);
                    if (traceStarted) {
                        Trace.endSection();
                    }
                }
                break;
            case 7:
                TextureSlot textureSlot = (TextureSlot) target;
                CoinState coinState = textureSlot.owner;
                // Only the owner's current active slot causes a restart; a runner for a slot that
                // is no longer active does nothing.
                if (coinState.activeSlot == textureSlot) {
                    coinState.renderPending = false;
                    coinState.restart();
                }
                break;
            case 8:
                WalletEngine2.onScheduledUpdate((WalletEngine2) target);
                break;
            case 9:
                CoinAnimation animation = (CoinAnimation) target;
                // When phase is -1 and there is no drag, the angle is recomputed and the angular
                // velocity is set to zero.
                boolean techPhaseActive = animation.phase != -1;
                if (!techPhaseActive && !animation.dragging) {
                    animation.angle = animation.computeAngle();
                    animation.angularVelocity = 0;
                }
                // Movement and continuous rendering stay on during a phase, during a drag, or
                // while scale is above 1.001; e.g. scale 1.0005 with no phase and no drag turns
                // both off.
                boolean travelActive = techPhaseActive || animation.dragging || animation.scale > 1.001f;
                animation.state.angle = animation.angle;
                animation.state.angularVelocity = animation.angularVelocity;
                animation.state.moving = travelActive;
                animation.state.continuousRender = travelActive;
                break;
            case 10:
                FragmentHost fragmentHost = (FragmentHost) target;
                fragmentHost.removeSelfFromStack();
                // The callback runs after the host has removed itself, and only if one is set.
                if (fragmentHost.onRemoved != null) {
                    fragmentHost.onRemoved.run();
                }
                break;
            case 11:
                ((ModeView2) target).requestLayout();
                break;
            case 12:
                ((UpdateTarget) target).update();
                break;
            case 13:
                SharedPreferences sharedPreferences = (SharedPreferences) target;
                try {
                    File dir = ApplicationLoader.getFilesDirectory();
                    String[] wf = dir.list();
                    // File.list returns null when the directory cannot be read; the null check
                    // then skips that loop instead of throwing.
                    if (wf != null) {
                        for (String s : wf) {
                            if (WallpaperFiles.cacheFilePattern.matcher(s).matches()) {
                                new File(dir, s).delete();
                            }
                        }
                    }
                    dir = new File(dir, "rasterized/wallpaper");
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                    dir.delete();
                    // The cleanup flag is written only if nothing above threw; on an exception the
                    // error is logged and the flag is not set.
                    sharedPreferences.edit().putInt("wallpaperFilesCleanup", 1).apply();
                } catch (Throwable e) {
                    FileLog.error(e);
                }
                break;
            case 14:
                ((WallpapersListActivity) target).reloadWallpapers(false);
                break;
            case 15:
                ((InvalidatingDrawable) target).invalidateSelf();
                break;
            case 16:
                WebViewCacheTask task = (WebViewCacheTask) target;
                File file;
                // databaseSize adds up the two WebView database files; totalSize then adds the
                // app_webview and cache/WebView directories, and dataSize measures app_webview
                // again with the third argument true.
                long databaseSize = 0;
                file = ApplicationLoader.applicationContext.getDatabasePath("webview.db");
                if (file != null && file.exists()) {
                    databaseSize += file.length();
                }
                file = ApplicationLoader.applicationContext.getDatabasePath("webviewCache.db");
                if (file != null && file.exists()) {
                    databaseSize += file.length();
                }

                long totalSize = databaseSize;
                file = new File(ApplicationLoader.applicationContext.getApplicationInfo().dataDir, "app_webview");
                if (file.exists()) {
                    totalSize += WebViewCacheTask.calculateSize(file, false);
                }
                file = new File(ApplicationLoader.applicationContext.getApplicationInfo().dataDir, "cache/WebView");
                if (file.exists()) {
                    totalSize += WebViewCacheTask.calculateSize(file, null);
                }
                long dataSize = 0;
                file = new File(ApplicationLoader.applicationContext.getApplicationInfo().dataDir, "app_webview");
                if (file.exists()) {
                    dataSize = WebViewCacheTask.calculateSize(file, true);
                }
                // Both sizes are handed to the UI thread through a kind-6 callback bound to the
                // task.
                AndroidUtilities.runOnUIThread(new CacheSizeCallback(task, totalSize, dataSize, (byte) 6));
                break;
            case 17:
                ((PhotoHolder) ((SurfaceTextureListener) ((PreDrawDispatcher) target).listener).owner).controller.resume();
                break;
            case 18:
                ((ContentHeader) target).setVisibleAnimated(false, true);
                break;

            case 19:
                HolderTask task2 = (HolderTask) target;
                // The item's handling is posted to the UI thread with a 500 ms delay.
                AndroidUtilities.runOnUIThread(new DelayedTask(task2.host, task2.item, (byte) 1), 500);
                break;
            case 20:
                WidgetCache.refreshWidget((BotWidgetData) target);
                break;
            case 21:
                BackoffState2 webAppState = (BackoffState2) target;
                int account = webAppState.account;
                long botId = webAppState.botId;
                BotWidgetData widget = null;
                // Picks the first open widget that has subscribers and the same account. A
                // non-zero botId matches only that bot's profile widget; otherwise the widget must
                // be in the same dialog and have a positive message id.
                for (BotWidgetData widgetData : (Collection<BotWidgetData>) WidgetCache.widgets.values()) {
                    if (widgetData.account != account || widgetData.closed || widgetData.subscriberCount == 0) {
                        continue;
                    }
                    if (botId != 0) {
                        if (widgetData.profileWidget && widgetData.botId == botId) {
                            widget = widgetData;
                            break;
                        }
                        continue;
                    }
                    if (widgetData.dialogId == webAppState.dialogId && widgetData.messageId > 0) {
                        widget = widgetData;
                        break;
                    }
                }
                // With no matching widget, no request is sent and processNext moves on.
                if (widget == null) {
                    WidgetCache.processNext();
                    break;
                }
                int builtWebViewAccount = widget.account;
                TLMethod req;
                // A non-zero botId requests profile widget data for that bot; otherwise the
                // message widget in widget.peerId is requested. Both requests carry the stored
                // hash.
                if (botId != 0) {
                    TL_bots.getProfileWidgetPublicData req2 = new TL_bots.getProfileWidgetPublicData();
                    req2.bot = MessagesController.getInstance(builtWebViewAccount).getInputUser(botId);
                    req2.hash = webAppState.hash;
                    req = req2;
                } else {
                    TLRPC.TL_messages_getWidgetPublicData req2 = new TLRPC.TL_messages_getWidgetPublicData();
                    req2.peer = MessagesController.getInstance(builtWebViewAccount).getInputPeer(widget.peerId);
                    req2.msg_id = widget.messageId;
                    req2.hash = webAppState.hash;
                    req = req2;
                }
                // The request id is stored on the state, and the reply goes to a kind-3 delegate
                // bound to the same state.
                webAppState.requestId = ConnectionsManager.getInstance(account).sendRequest(req, new TypedRequestDelegate(webAppState, (byte) 3));
                break;

            case 22:
                WidgetEngineConnection bridge = (WidgetEngineConnection) target;
                // All checks and unbinding happen under the owner's lock. A released bridge or one
                // with open sessions is left alone. The only remaining engine is unbound only when
                // the owner is inactive or not accepting; otherwise the bridge is unbound and
                // spare engines are spawned.
                synchronized (bridge.owner.lock) {
                    if (!bridge.released) {
                        if (bridge.sessionCount > 0) {
                            return;
                        }

                        if (bridge.owner.engines.size() <= 1) {
                            if (!bridge.owner.active || !bridge.owner.accepting) {
                                bridge.owner.unbindEngine(bridge);
                                bridge.owner.spawnSpareEngines();
                            }
                            return;
                        }

                        bridge.owner.unbindEngine(bridge);
                        bridge.owner.spawnSpareEngines();
                    }
                }
                break;
            case 23:
                h5f request = ((h5f) target);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " finishing.");
                request.b.trySetResult(null);
                break;
            default: {
                // Any kind not handled above lands here and expects a ConnectionState target whose
                // store is a CacheStore.
                ConnectionState connectionState = (ConnectionState) target;
                ((CacheStore) connectionState.store).post(new DispatchAdapter(connectionState, (byte) 28));
                break;
            }
        }
    }
}
