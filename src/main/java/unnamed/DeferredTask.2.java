package unnamed;
import org.telegram.messenger.LocaleController;

public final class DeferredTask implements Runnable {
   public final boolean flag;
   public final Runnable task;
   public final TaskOwner owner;
   public final byte kind;

   public DeferredTask(TaskOwner owner, Runnable task, boolean flag) {
      this.kind = 1;
      this.owner = owner;
      this.task = task;
      this.flag = flag;
   }

   public DeferredTask(TaskOwner owner, boolean flag, Runnable task) {
      this.kind = 0;
      this.owner = owner;
      this.flag = flag;
      this.task = task;
   }

   @Override
   public final void run() {
      byte k = this.kind;
      boolean f = this.flag;
      Runnable t = this.task;
      TaskOwner o = this.owner;
      switch(k){
         case 0:
            o.runDeferred(t, f);
            break;
         default:
            t.run();
            InputHost host = o.inputHost;
            SpinnerView spinner = host.spinner;
            String label;
            if (f) {
               label = LocaleController.getString(2131742532, null);
            } else {
               label = LocaleController.getString(2131742533, null);
            }
            SpinnerState spinnerState = spinner.drawable;
            spinnerState.setLabel(label, false, true);

            spinner.invalidate();
            host.setLoading(true, true);
            host.setRefreshing(true);
            host.progress.setVisible(false, true);
            host.pager.setSelected(true, true);
            host.setEditable(true, true);
            break;
      }
   }
}
