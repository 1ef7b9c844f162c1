/*
 * Builds a bulletin tied to a dialog id that cannot be swiped away. It combines an animated icon
 * layout, a themed action button titled from a locale string and a countdown view tinted with the
 * timer color. The constructor wires TimeoutTask instances as the scheduled timeout runnable, the
 * button's confirm listener and the bulletin's hide listener. It then posts the timeout on the UI
 * thread to fire after DISMISS_DELAY_MS. dismiss runs the registered dismiss listeners in list
 * order and then hides the bulletin; the finishing flag turns later calls into no-ops.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;

public final class ActionPopup {
    /**
     * One value drives both the countdown duration and the posted timeout, so the indicator runs
     * out just as the timeout fires: 3000 ms.
     */
    public static final long DISMISS_DELAY_MS = 3000L;

    public final BaseFragment owner;
    public final long dialogId;
    public final BulletinLayout layout;
    public final CountdownView progressView;
    public final ThemedActionView container;
    public final Bulletin popup;
    public final ArrayList dismissListeners = new ArrayList();
    public final HashSet pendingTokens = new HashSet();
    public final long createdAt = System.currentTimeMillis();
    public boolean autoHide = true;
    public int offset;
    public long shownAt;
    public final TimeoutTask timeoutTask;
    public CallbackDispatcher callback;
    public boolean dismissed;
    public boolean finishing;

    public ActionPopup(BaseFragment host, long dialogId) {
        // Created before the other fields so that the same runnable instance can be cancelled and
        // reposted at the end of the constructor.
        this.timeoutTask = new TimeoutTask(this, (byte) 0);
        this.owner = host;
        this.dialogId = dialogId;
        Context ctx = AccountInstance.contextOf(host);
        this.layout = new BulletinLayout(ctx, host.getResourceProvider());
        this.layout.imageView.setAnimation(2131820829, 32, 32, null);
        this.progressView = new CountdownView(ctx, host.getResourceProvider());
        // Matches the countdown length to the delay posted below.
        this.progressView.duration = DISMISS_DELAY_MS;
        int tint = Theme.timerColorKey;
        RenderHost theme = host.getResourceProvider();
        CompatHelper state = new CompatHelper((byte) 14);
        CompatHelper factory = new CompatHelper((byte) 15);
        // Resolved once and used twice: as the immediate tint and as the binding's pauseColor, so
        // both start from the same color.
        int tintColor = ThemeUtils3.resolveColor(tint, -1, 0, 0.0f, theme);
        factory.setViewColor(tintColor, this.progressView);
        // The binding keeps the countdown's tint tied to the timer color key, using the two
        // CompatHelper instances as state listener and color factory.
        ColorBinding binding = ThemeUtils3.bind(101, this.progressView);
        binding.setValues(tint, -1, 0, 0.0f, theme);
        binding.stateListener = state;
        binding.colorFactory = factory;
        binding.alphaConsumer = false;
        binding.pauseColor = tintColor;
        this.container = new ThemedActionView(host.getResourceProvider(), ctx, true, false);
        this.container.setTitle(LocaleController.getString(2131742918, null));
        this.container.confirmListener = new TimeoutTask(this, (byte) 1);
        // Gravity 21 is CENTER_VERTICAL | RIGHT, so the 20dp countdown sits vertically centred at
        // the button's right edge with a 12dp right margin.
        this.container.addView(this.progressView, LayoutHelper.createFrame(20, 20.0f, 21, 0.0f, 0.0f, 12.0f, 0.0f));
        int padLeft = AndroidUtilities.dp(12.0f);
        int padTop = AndroidUtilities.dp(8.0f);
        // The right padding is wider than the others, which keeps the label text away from the
        // countdown placed at that edge.
        int padRight = AndroidUtilities.dp(30.0f);
        int padBottom = AndroidUtilities.dp(8.0f);
        this.container.label.setPadding(padLeft, padTop, padRight, padBottom);
        this.layout.setButton(this.container);
        this.popup = BulletinFactory.of(host).create(this.layout, -1);
        // Not dismissible and pinned on top, so it stays visible until the timeout task or a hide
        // call ends it.
        this.popup.dismissible = false;
        this.popup.setOnTop(true);
        this.popup.onHideListener = new TimeoutTask(this, (byte) 0);
        Runnable run = this.timeoutTask;
        // Cancelling before posting keeps at most one pending copy of the task, restarting the
        // 3000 ms wait instead of queuing a second callback.
        AndroidUtilities.cancelRunOnUIThread(run);
        AndroidUtilities.runOnUIThread(run, DISMISS_DELAY_MS);
    }

    public final void dismiss() {
        // Once dismissal has begun, repeat calls return here, so each listener runs at most once.
        if (this.dismissed || this.finishing) return;
        this.finishing = true;
        ArrayList<Runnable> listeners = this.dismissListeners;
        // The size is read once, so listeners appended while the loop runs are not invoked by this
        // call.
        int count = listeners.size();

        for (int index = 0; index < count; ++index) {
            listeners.get(index).run();
        }

        if (this.container != null) {
            this.popup.hide();
        }
    }

}
