/*
 * Builds one of four asynchronous tasks, chosen by kind and combining futures through jkj helpers
 * on provider. source, executor and provider are stored once and read by the branches of zzb. Kind
 * 0 continues from the future in source, kind 3 starts from a completed Play services Task, and
 * kinds 1 and 2 hand provider an mo8 built from this object. zza maps the same kind to a fixed int
 * code.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskFactory implements k5i {
    public final byte kind;
    public final Object source;
    public final Object executor;
    public final kvg provider;

    @Override
    public final int zza() {
        byte b;
        b = this.kind;
        switch (b) {
            default:
                return 43;
            case 2:
                return 34;
            case 1:
                return 9;
            case 0:
                return 6;
        }
    }

    @Override
    public final s97 zzb() {
        ocg flag;
        zdg config;
        s97 executableFuture;

        var timeUnit = TimeUnit.MILLISECONDS;

        return switch (this.kind) {
            // Chains a jvf step onto the future in source. A second jvf step is attached to the
            // Throwable case.
            case 0 -> {
                var callback1 = new jvf((byte) 10);

                executableFuture = jkj.n((s97) this.source, callback1, provider);

                flag = zcg.mc;

                config = zdg.d;

                // The value read from mc is applied through jkj.o in milliseconds on executor only
                // when it is above 0. For example, 0 leaves the future unchanged.
                if (((Integer) config.c.a(flag)).intValue() > 0) {
                    executableFuture = jkj.o(executableFuture, ((Integer) config.c.a(flag)).intValue(), timeUnit, (ScheduledExecutorService) this.executor);
                }

                callback1 = new jvf((byte) 11);

                yield jkj.i(executableFuture, Throwable.class, callback1, provider);
            }

            case 1 -> provider.d(new mo8(this, (byte) 15));

            case 2 -> provider.d(new mo8(this, (byte) 28));

            default -> {
                flag = zcg.X2;

                config = zdg.d;

                // Either flag being false yields an immediate s2i result, and no Task is created.
                if (!((Boolean) config.c.a(flag)))
                    yield jkj.k(new s2i((byte) 3, -1, null));

                flag = zcg.c3;

                if (!((Boolean) config.c.a(flag)))
                    yield jkj.k(new s2i((byte) 3, -1, null));

                var object = Tasks.forResult(null);

                executableFuture = pcj.a(object);

                var callback1 = new jvf((byte) 14);

                executableFuture = jkj.n(executableFuture, callback1, provider);

                // The same flag-gated jkj.o step as kind 0, with a long duration taken from tdg.b.
                // Exceptions are handled by a ysf built from this object.
                if (((Boolean) tdg.a.d()).booleanValue()) {
                    executableFuture = jkj.o(executableFuture, ((Long) tdg.b.d()).longValue(), timeUnit, (ScheduledExecutorService) this.executor);
                }

                yield jkj.h(executableFuture, Exception.class, (new ysf(this, (byte) 6)), provider);
            }
        };
    }

    /**
     * Sets kind 3, so zzb takes the default branch. executor must be a ScheduledExecutorService
     * because that branch casts it.
     */
    public DelayedTaskFactory(gvg source, ScheduledExecutorService scheduledExecutorService, kvg provider) {
        super();
        this.kind = 3;
        this.source = source;
        this.executor = scheduledExecutorService;
        this.provider = provider;
    }

    /**
     * Sets kind 1. Here executor holds an ivg, which the kind-1 branch never casts.
     */
    public DelayedTaskFactory(kvg provider, pai source, ivg target) {
        super();
        this.kind = 1;
        this.provider = provider;
        this.source = source;
        this.executor = target;
    }

    public DelayedTaskFactory(Object object, kvg provider, Object object2, byte by) {
        super();
        this.kind = by;
        this.source = object;
        this.provider = provider;
        this.executor = object2;
    }
}
