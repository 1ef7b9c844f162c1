/*
 * Routes playback listener callbacks to four collaborators. Hide and update go to the store,
 * resume and progress go to the transfer queue, tick and start go to the notification center, and
 * finish goes to the player. The event-code, buffer, error and close callbacks do nothing.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class PlaybackEventAdapter extends MediationRewardedVideoAdListenerStub {
  public final ActionQueue transfer;
  public final SetBackedList player;
  public final NotificationCenter viewController;
  public final SetBackedCollector store;

  public PlaybackEventAdapter(ActionQueue transfer, SetBackedList player, NotificationCenter viewController, SetBackedCollector store) {
    super();
    this.transfer = transfer;
    this.player = player;
    this.viewController = viewController;
    this.store = store;
  }

  @Override public final void onEventCode(RequestContext context, int eventCode) {

  }

  @Override public final void onHide(RequestContext context) {
    store.onHide();
  }

  @Override public final void onResume(RequestContext context) {
    transfer.onResume();
  }

  @Override public final void onBuffer(RequestContext context) {

  }

  @Override public final void onProgress(RequestContext context) {
    // Every progress callback passes the fixed value 4, whatever the context.
    transfer.onProgress(4);
  }

  @Override public final void onUpdate(RequestContext context, ResultHolder2 resultHolder2) {
    store.onUpdate(resultHolder2);
  }

  @Override public final void onError(RequestContext context) {

  }

  @Override public final void onTick() {
    viewController.refresh();
  }

  @Override public final void onClose() {

  }

  @Override public final void onStart(RequestContext context) {
    // Each start submits a new task built with action byte 13.
    LocationAvailabilityTask task = new LocationAvailabilityTask((byte) 13);
    viewController.submit(task);
  }

  @Override public final void onFinish(RequestContext context) {
    player.finish();
  }
}
