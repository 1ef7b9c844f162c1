/*
 * Forwards pointer moves and a value callback to one HapticView. invoke always cancels the view's
 * pending work first, and only an action of -1 schedules a new HapticRunnable and returns true.
 */
package unnamed;

public final class HapticPointerListener implements PointerListener, ValueCallback {
  public final HapticView view;

  public HapticPointerListener(HapticView view) {
    this.view = view;
  }

  @Override
  public void onPointerMove(int pointerType, float x, float y, PageState state) {
    view.handlePointerMove();
  }

  @Override
  public final Object invoke(Integer action, Object value) {
    HapticView view = this.view;
    view.cancelPending();
    if (action.intValue() == -1) {
      view.schedule(new HapticRunnable(view, (byte) 1), null);
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }

  @Override
  public void onValueChanged(float value, int index) {
  }
}
