/*
 * Runs a request through a jmf task on the executor given to the constructor, and reports whether
 * a request fits. b is true only when params.s and its field a are both non-null. a puts this,
 * params, request and a fresh hhe holder into the task, starts it with jkj.n from eui.b, adds an
 * o10 listener over the same holder on that executor, and returns the future.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdRequestRunner implements rwh {
   public final a3h loader;
   public final Executor executor;
   public final pnh renderer;
   public final pai settings;
   public final vee tracker;
   public final oig signals;
   public final boolean flagEnabled;
   public final dwh eventListener;
   public final dph preloader;
   public final fph cache;

   public AdRequestRunner(a3h loader, Context context, Executor executor, pnh renderer, pai settings, vee tracker, oig signals, dwh eventListener, dph preloader, fph cache) {
      this.loader = loader;
      this.executor = executor;
      this.renderer = renderer;
      this.settings = settings;
      this.tracker = tracker;
      this.signals = signals;
      ocg flag = zcg.K8;
      // Read once here, so a later change to the value behind zcg.K8 does not reach this instance.
      this.flagEnabled = (Boolean) zdg.d.c.a(flag);
      this.eventListener = eventListener;
      this.preloader = preloader;
      this.cache = cache;
   }

   @Override
   public final s97 a(lai request, y9i params) {
      hhe holder = new hhe((byte) 17);
      eui initial = eui.b;
      jmf task = new jmf(this, params, request, holder, (byte) 3);
      Executor executor = this.executor;
      usi future = jkj.n(initial, task, executor);
      future.b(new o10(holder, (byte) 19), executor);
      return future;
   }

   @Override
   public final boolean b(lai request, y9i params) {
      cai payload = params.s;
      return payload != null && payload.a != null;
   }
}
