/*
 * Many small deferred tasks are packed into one Runnable: kind picks the task, target holds the
 * object it acts on (cast per kind), and index carries the integer the task needs. The tasks
 * include long-press handling on two views, page-change handling for the chat input, scrolling, a
 * digit swap animation, opening an external app or link, a retrying app info fetch, forwarding an
 * index or an audio focus change to listeners, and sending events. Kind 2 writes index back as the
 * last page it saw. Kind 10 schedules new Jobs for its retries.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class Job implements Runnable {
    /**
     * index is not final because kind 2 stores the last page seen here, so a repeated run with an
     * unchanged page returns early.
     */
    public int index;
    public final Object target;
    public final byte kind;
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Drawables drawables = (Drawables) target;
                // The press is handled only if it is still pending, the view is attached and index
                // matches the current pressId, so a runnable left over from an earlier press does
                // nothing.
                if (!drawables.longPressPending || drawables.getParent() == null || index != drawables.pressId) return;
                drawables.longPressPending = false;
                if (!drawables.performLongPress()) return;
                try {
                    if (!PlusSettings.disableActionsVibrations) {
                        drawables.performHapticFeedback(0);
                    }
                } catch (Exception ignored) {
                }
                // Action 3 is MotionEvent.ACTION_CANCEL, and passing it to the view ends the touch
                // sequence that produced the long press.
                MotionEvent ev = MotionEvent.obtain(0L, 0L, 3, 0.f, 0.f, 0);
                drawables.onTouchEvent(ev);
                ev.recycle();
            }
            case 1 -> {
                NotificationParams recyclerListView = (NotificationParams) target;
                IndexCallback listener = (IndexCallback) recyclerListView.target;
                if (listener != null) {
                    listener.onIndex(index);
                }
            }
            case 2 -> {
                ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView) target;
                // Runs only once the page holder exists. Because the one-argument constructor
                // starts index at -1, the first real page always passes the check below.
                if (chatActivityEnterView.pageHolder == null) return;
                int pagePosition = chatActivityEnterView.pageHolder.getCurrentPage();
                if (pagePosition == index) return;
                index = pagePosition;
                boolean oldDrawGifRecent = chatActivityEnterView.secondaryPageSelected;
                // Pages 1 and 2 count as secondary and page 0 as first, so moving from page 0 to
                // page 2 flips both flags.
                chatActivityEnterView.secondaryPageSelected = pagePosition == 1 || pagePosition == 2;
                boolean oldDrawDocumentsRecent = chatActivityEnterView.firstPageSelected;
                chatActivityEnterView.firstPageSelected = pagePosition == 0;
                if (chatActivityEnterView.panelVisible) {
                    // With the panel visible, a non-zero panel mode is set to 1 for pages other
                    // than 0 and to 2 for page 0. With mode 0, the panel is hidden when the new
                    // page is not secondary.
                    if (chatActivityEnterView.panelMode != 0) {
                        chatActivityEnterView.setPanelMode(pagePosition != 0 ? 1 : 2, true);
                        chatActivityEnterView.updatePanelLayout();
                    } else if (!chatActivityEnterView.secondaryPageSelected) {
                        chatActivityEnterView.hidePanel(false, true, false, true);
                    }
                }
                // onPageStateChanged is called only when either flag actually changed.
                if (oldDrawGifRecent != chatActivityEnterView.secondaryPageSelected || oldDrawDocumentsRecent != chatActivityEnterView.firstPageSelected) {
                    chatActivityEnterView.onPageStateChanged(true);
                }
            }
            case 3 -> {
                int toPosition = index;
                DrawerView drawerView = (DrawerView) target;
                androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = drawerView.listView.getLayoutManager();
                if (layoutManager != null) {
                    // Scrolls one item past the target in the direction of travel, clamped to the
                    // list. With lastPosition 2, index 5 and 10 items, the scroll goes to 6. Going
                    // back to index 0, it goes to max(-1, 0) = 0.
                    if (toPosition > drawerView.lastPosition) {
                        toPosition = Math.min(toPosition + 1, drawerView.itemsAdapter.items.size() - 1);
                    } else {
                        toPosition = Math.max(toPosition - 1, 0);
                    }
                    drawerView.smoothScroller.a = toPosition;
                    layoutManager.startSmoothScroll(drawerView.smoothScroller);
                }
                // lastPosition stores the requested index, not the adjusted scroll target.
                drawerView.lastPosition = index;
            }
            case 4 ->
                    ((ScrollListPage) target).listView.smoothScrollToPosition(index);
            case 5 -> {
                int no = index;
                DigitBuffer digitBuffer = (DigitBuffer) target;
                // Only the most recently scheduled swap runs, and a Job that has been replaced in
                // pendingRunnable exits here.
                if ((Job) digitBuffer.pendingRunnable != this) return;

                ArrayList<Animator> animators = new ArrayList<>();
                // The old digit view at this index shrinks and fades out while the new one at the
                // same index grows and fades in, all together over 150 ms.
                TextView textView = (TextView) ((ArrayList) digitBuffer.oldViews).get(no);
                animators.add(ObjectAnimator.ofFloat(textView, View.SCALE_X, 0));
                animators.add(ObjectAnimator.ofFloat(textView, View.SCALE_Y, 0));
                animators.add(ObjectAnimator.ofFloat(textView, View.ALPHA, 0));
                textView = (TextView) ((ArrayList) digitBuffer.newViews).get(no);
                animators.add(ObjectAnimator.ofFloat(textView, View.SCALE_X, 1));
                animators.add(ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1));
                animators.add(ObjectAnimator.ofFloat(textView, View.ALPHA, 1));
                digitBuffer.animatorSet = new AnimatorSet();
                ((AnimatorSet) digitBuffer.animatorSet).setDuration(150);
                ((AnimatorSet) digitBuffer.animatorSet).playTogether(animators);
                ((AnimatorSet) digitBuffer.animatorSet).addListener(new AnimationEndListener(this, (byte) 29));
                ((AnimatorSet) digitBuffer.animatorSet).start();
            }
            case 6 -> {
                boolean appFound;
                // index 0 opens a themes app, or a store details page when no launch intent
                // exists. index 1 opens the configured link when one is set. Other values open
                // nothing. Every case then posts its result to the background queue.
                switch (index) {
                    case 0 -> {
                        appFound = false;
                        try {
                            String pkg = "com.example.telegram.themes";
                            // The configured link replaces the default package only when it is
                            // non-empty and does not contain the default package name.
                            if (!TextUtils.isEmpty(PlusSettings.plusDialogThemesAppLink) && !PlusSettings.plusDialogThemesAppLink.contains("com.example.telegram.themes"))
                                pkg = PlusSettings.plusDialogThemesAppLink;
                            Intent intent = ((Activity) target).getPackageManager().getLaunchIntentForPackage(pkg);
                            boolean found = true;
                            if (intent == null) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                                found = false;
                            }
                            // appFound is true only when a launch intent was found for the
                            // package.
                            appFound = found;
                            ((Activity) target).startActivity(intent);
                        } catch (Exception e) {
                            // If launching fails, a fixed web store address is tried instead, and
                            // a failure there is only logged.
                            Logger2.logException(e);
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.themes"));
                                ((Activity) target).startActivity(intent);
                            } catch (Exception ex) {
                                Logger2.logException(ex);
                            }
                        }
                    }
                    case 1 -> {
                        appFound = false;
                        try {
                            if (!TextUtils.isEmpty(PlusSettings.plusDialogLink)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PlusSettings.plusDialogLink));
                                ((Activity) target).startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    }
                    default -> {
                        appFound = false;
                    }
                }
                // DeferredAction4 receives the outcome, the option index and the activity on the
                // background queue.
                Utilities.backgroundQueue.post(new DeferredAction4(appFound, index, (Activity) target));
            }
            case 7 -> {
                PressableListView pressView = (PressableListView) target;
                // Uses the same pending, attached and pressId checks as kind 0. Instead of calling
                // performLongPress, it reports the selected item.
                if (!pressView.longPressPending || pressView.getParent() == null || index != pressView.pressId) return;
                pressView.longPressPending = false;
                try {
                    if (!PlusSettings.disableActionsVibrations) {
                        pressView.performHapticFeedback(0);
                    }
                } catch (Exception ignored) {
                }
                // A negative selectedIndex means nothing is reported. Otherwise the item is passed
                // as a string, with true as the second argument.
                if (pressView.selectedIndex >= 0) {
                    pressView.selectionCallback.onSelected(((CharSequence) pressView.items.get(pressView.selectedIndex)).toString(), true);
                }
                MotionEvent ev = MotionEvent.obtain(0L, 0L, 3, 0.f, 0.f, 0);
                pressView.onTouchEvent(ev);
                ev.recycle();
            }
            case 8 -> {
                ((SystemForegroundService) target).e.cancel(index);
            }
            case 9 -> {
                ((PositionReceiver) target).accept(index);
            }
            case 10 -> {
                AppInfoLoader updateChecker = (AppInfoLoader) target;
                // Waits index seconds before the attempt, so a chain started at 0 waits 0 s, and
                // its retries wait 1, 2, 3 and 4 s.
                if (index > 0) try {
                    Thread.sleep(1000 * index);
                } catch (InterruptedException ignored) {
                }
                AppInfo updateInfo = null;
                try {
                    PackageInfo pInfo = updateChecker.context.getPackageManager().getPackageInfo(updateChecker.context.getPackageName(), 0);
                    updateInfo = AppInfoSource.fetch(updateChecker.context, updateChecker.context.getPackageName(), Integer.toString(pInfo.versionCode));
                } catch (Throwable ignored) {
                }
                // Each attempt overwrites appInfo, with null when the fetch throws.
                updateChecker.appInfo = updateInfo;
                // Only attempts 0 to 3 may schedule another one, so a chain started at 0 makes at
                // most five attempts.
                if (index < 4) {
                    // A missing response, a missing token or status, the fixed token value shown,
                    // or status code -2 all count as failure and lead to a retry.
                    if (updateInfo == null || !updateInfo.hasToken() || updateInfo.getToken().equals("0000000000000000000000000000000000000000000000000000000000000000") || !updateInfo.hasStatus() || !updateInfo.getStatus().hasCode() || updateInfo.getStatus().getCode() == -2) {
                        AppInfoLoader loader = updateChecker;
                        int retryIndex = index + 1;
                        // Retries are submitted to the loader's executor only while the loader is
                        // running.
                        if (loader.running) {
                            Future future = loader.executor.submit(new Job(loader, retryIndex, (byte) 10));
                            if (retryIndex == 0) loader.pendingFuture = future;
                        }
                    }
                }
            }
            case 11 -> {
                CustomTabsSessionConnector connector = (CustomTabsSessionConnector) target;
                int id = index;
                ReportFactory reportFactory = connector.serviceClient;
                // Nothing is reported when no service client exists. Otherwise one event carries
                // the navigation index as text.
                if (reportFactory == null) return;
                MultiRoleHolder2 ev = reportFactory.createReport();
                ev.putIfNotEmpty("action", "cct_nav");
                ev.putIfNotEmpty("cct_navs", String.valueOf(id));
                ev.executeTask();
            }
            case 12 -> {
                VisibilityAwareView hostView = (VisibilityAwareView) target;
                // Kinds 12 and 13 pass the window visibility value held in index to an optional
                // listener.
                WindowVisibilityListener listener = hostView.visibilityListener;
                if (listener != null) {
                    listener.onWindowVisibilityChanged(index);
                }
            }
            case 13 -> {
                VisibilityAwareContainer hostView = (VisibilityAwareContainer) target;
                WindowVisibilityListener listener = hostView.visibilityListener;
                if (listener != null) {
                    listener.onWindowVisibilityChanged(index);
                }
            }
            case 14 -> {
                AudioFocusDispatcher dispatcher = (AudioFocusDispatcher) target;
                AudioFocusListener listener = (AudioFocusListener) dispatcher.target;
                int change = index;

                // Focus gain sets state 2, permanent loss abandons focus and sets 1, transient
                // loss sets 3, and ducking loss sets 4. When a player view is present, it is told
                // of gain and of both non-ducking losses. Unknown values are only logged.
                switch (change) {
                    case AudioManager.AUDIOFOCUS_GAIN -> {
                        listener.setFocusState(2);
                        if (listener.playerHolder != null) {
                            hwj vv = listener.playerHolder.view;
                            vv.i0(1, 1, vv.q0());
                        }
                    }
                    case AudioManager.AUDIOFOCUS_LOSS -> {
                        if (listener.playerHolder != null) {
                            hwj vv = listener.playerHolder.view;
                            vv.i0(-1, 2, vv.q0());
                        }
                        // On permanent loss, the player is notified before focus is abandoned and
                        // the state changes.
                        listener.abandonFocus();
                        listener.setFocusState(1);
                    }
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        if (listener.playerHolder != null) {
                            hwj vv = listener.playerHolder.view;
                            vv.i0(0, 1, vv.q0());
                        }
                        listener.setFocusState(3);
                    }
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        listener.setFocusState(4);
                    }
                    default -> {
                        MiscUtils.logUnknownValue(change, "Unknown focus change type: ", "AudioFocusManager");
                    }
                }
            }
            case 15 -> {
                TrackListHost tracksView = (TrackListHost) target;
                int groupIndex = index;
                // groupIndex must be a valid index into groups, or the array read throws before
                // the event is sent.
                byte type = ((TrackDetails) tracksView.groups[groupIndex].details).type;
                MessageDispatcher eventLogger = tracksView.eventDispatcher;
                eventLogger.dispatch(eventLogger.eventTime(), 1033, new KeyTemplateRegistry2((byte) 12));
            }
            default -> {
                RouteSelectionHost mediaRouteController = (RouteSelectionHost) target;
                int id = index;
                mediaRouteController.callback.onRouteIndex(id);
            }
        }
    }

    /**
     * Builds a kind 6 Job, with index choosing which external target to open.
     */
    public Job(Activity target, int index) {
        kind = 6;
        this.index = index;
        this.target = target;
    }

    /**
     * Jobs built this way keep index at 0.
     */
    public Job(ViewGroup target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public Job(Object target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    /**
     * index starts at -1, so kind 2's first page comparison never matches a real page.
     */
    public Job(ChatActivityEnterView target) {
        kind = 2;
        this.target = target;
        index = -1;
    }

    public Job(TrackListHost target, int tempInt, boolean oldActiveState) {
        kind = 15;
        this.target = target;
        this.index = tempInt;
    }
}
