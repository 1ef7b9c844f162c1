/*
 * Static helpers for ICU locales and MediaCodec encryption patterns, and mainly for shutting down
 * executors. Each shutdownAndAwait overload follows one routine. It leaves the common ForkJoinPool
 * alone on API levels above 23 and returns at once if the executor has already terminated.
 * Otherwise it calls shutdown and waits in one-day slices until termination. The first interrupt
 * while waiting escalates to shutdownNow, and later interrupts are swallowed. The thread's
 * interrupt flag is restored once termination is seen. The shutdownOrThrow variants return quietly
 * only for the common pool or an already terminated service.
 */
package unnamed;

import android.icu.util.ULocale;
import android.media.MediaCodec;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {
    /**
     * Builds an ICU locale from the given identifier, with no checking here.
     */
    public static ULocale newLocale(String localeId) {
        return new ULocale(localeId);
    }

    public static MediaCodec.CryptoInfo.Pattern defaultCryptoPattern() {
        // Same as newCryptoPattern(0, 0): zero blocks to encrypt and zero to skip.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        // The arguments go to the platform pattern in order, encrypt count first and then skip
        // count.
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    /**
     * Empty, so calling it has no effect.
     */
    public static void noOp() {
    }

    /**
     * Overload for the task executor type; it calls that type's own termination and shutdown
     * methods directly.
     */
    public static void shutdownAndAwait(TaskExecutorService executor) {
        // True for any executor on API 23 or lower, including the common pool; on newer levels
        // only the common pool is skipped.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            // An executor that has already terminated returns here, so shutdown is never called on
            // it.
            boolean isTerminated = executor.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            // A one-day wait that times out returns false and the loop waits again, so the call
            // blocks until termination however long that takes.
            while (!isTerminated) {
                try {
                    // awaitTermination returns on termination, timeout or interrupt, whichever
                    // comes first.
                    isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    // The flag makes shutdownNow run only on the first interrupt; later interrupts
                    // are swallowed and waiting resumes.
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Catching InterruptedException cleared the thread's interrupt status, so it is set
            // again once, after the executor has terminated.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void shutdownOrThrow(ExecutorServiceHolder executor) {
        // The identity check compares the holder object itself with the common pool, while
        // termination is read from its service field.
        if ((Build.VERSION.SDK_INT > 23 && (Object) executor == ForkJoinPool.commonPool()) || executor.service.isTerminated()) {
            return;
        }
        executor.shutdown();
        throw null;
    }

    /**
     * Overload for the worker executor type, with the same steps and calling its own methods.
     */
    public static void shutdownAndAwait(WorkerExecutorService executor) {
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean isTerminated = executor.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void shutdownOrThrow(ExecutorServiceRef executor) {
        // Same check as the holder variant: identity on the reference object, termination on its
        // service field.
        if ((Build.VERSION.SDK_INT > 23 && (Object) executor == ForkJoinPool.commonPool()) || executor.service.isTerminated()) {
            return;
        }
        executor.shutdown();
        throw null;
    }

    /**
     * Overload for the background executor type, following the same shutdown and wait steps.
     */
    public static void shutdownAndAwait(BackgroundExecutorService executor) {
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean isTerminated = executor.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void shutdownAndAwait(DelegatingExecutorService executor) {
        // Termination is checked and awaited on the inner service, but shutdown and shutdownNow
        // are sent through the wrapper.
        ExecutorService executorService = executor.service;
        // The cast compares the wrapper object, not its inner service, with the common pool.
        if (Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) {
            // If the inner service has already terminated, the wrapper's shutdown is never called.
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    // Waits on the inner service directly; the wrapper's own awaitTermination is
                    // not used here.
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        // The forced stop also goes through the wrapper.
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Forwarding variant: the inner service handles termination checks and the wrapper handles the
     * shutdown calls.
     */
    public static void shutdownAndAwait(ForwardingExecutorService executor) {
        ExecutorService executorService = executor.service;
        if (Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Plain ExecutorService overload; every call goes straight to the given service.
     */
    public static void shutdownAndAwait(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            // Stops new tasks from being accepted, while tasks already submitted may still run.
            executorService.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        // shutdownNow tries to stop running tasks by interrupting them and drops
                        // tasks still queued.
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The cast lets the scheduled executor type be compared by identity with the common pool.
     */
    public static void shutdownAndAwait(ScheduledExecutor scheduledExecutor) {
        if (Build.VERSION.SDK_INT <= 23 || (Object) scheduledExecutor != ForkJoinPool.commonPool()) {
            boolean isTerminated = scheduledExecutor.isTerminated();
            if (isTerminated) {
                return;
            }
            scheduledExecutor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = scheduledExecutor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        scheduledExecutor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Treats the client factory as an executor and uses its own isTerminated, shutdown,
     * awaitTermination and shutdownNow.
     */
    public static void shutdownAndAwait(ClientFactory clientFactory) {
        if (Build.VERSION.SDK_INT <= 23 || clientFactory != ForkJoinPool.commonPool()) {
            boolean isTerminated = clientFactory.isTerminated();
            if (isTerminated) {
                return;
            }
            clientFactory.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = clientFactory.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        clientFactory.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Wrapped-service variant with the same split between inner service and wrapper as the
     * delegating overload.
     */
    public static void shutdownAndAwait(WrappedExecutorService executor) {
        ExecutorService executorService = executor.service;
        if (Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Pooled variant: waits on the inner service and shuts down through the wrapper.
     */
    public static void shutdownAndAwait(PooledExecutorService executor) {
        ExecutorService executorService = executor.service;
        if (Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Proxy variant with the same split: the inner service is used for waiting and the proxy for
     * shutdown.
     */
    public static void shutdownAndAwait(ProxyExecutorService executor) {
        ExecutorService executorService = executor.service;
        if (Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The body matches the ExecutorService overload step for step, under a separate name.
     */
    public static void shutdownAndAwait2(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (isTerminated) {
                return;
            }
            executorService.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
