/*
 * View model holding load collaborators and a set of observable values. The item count comes from
 * RequestFlags.combine over the repository and options. Count and visibility updates go through
 * postValue, and each observable is created on first use.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class DeferredLoadViewModel extends BaseViewModel {
  public Executor executor;
  public ResultHandler resultHandler;
  public LoadRequest repository;
  public LoadOptions options;
  public CallbackProvider callbackProvider;
  public SignalProvider signalProvider;
  public ActionListener actionListener;
  public String label;
  public boolean started;
  public boolean finished;
  public boolean cancelled;
  public boolean confirmed;
  public boolean retried;
  public ObservableValue resultData;
  public ObservableValue errorData;
  public ObservableValue messageData;
  public ObservableValue progressData;
  public ObservableValue visibleData;
  public ObservableValue cancelData;
  public ObservableValue countData;
  public ObservableValue clickData;

  /**
   * Returns 0 until a repository is assigned; after that, the count is whatever
   * RequestFlags.combine derives from the repository and the current options.
   */
  public final int getItemCount() {
    LoadRequest repository = this.repository;
    if (repository != null) {
      return RequestFlags.combine(repository, this.options);
    }
    return 0;
  }

  /**
   * countData stays null until this runs for the first time.
   */
  public final void postCount(int i) {
    ObservableValue value = this.countData;
    if (value == null) {
      value = new ObservableValue();
      this.countData = value;
    }
    postValue(value, Integer.valueOf(i));
  }

  /**
   * visibleData is created lazily in the same way as countData.
   */
  public final void postFlag(boolean flag) {
    ObservableValue value = this.visibleData;
    if (value == null) {
      value = new ObservableValue();
      this.visibleData = value;
    }
    postValue(value, Boolean.valueOf(flag));
  }

  /**
   * Sets the value synchronously on the main looper's thread and posts it from any other thread,
   * so callers may use it from background work.
   */
  public static void postValue(ObservableValue value, Object obj) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      value.set(obj);
    } else {
      value.post(obj);
    }
  }

  public byte status = 0;
  public boolean enabled = true;
  public int pageIndex = 0;

}
