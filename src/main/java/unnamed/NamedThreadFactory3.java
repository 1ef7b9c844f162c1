/*
 * Thread factory whose behavior depends on mode. Modes 0 and 1 name each thread with the prefix
 * and a per-factory counter starting at 1. Mode 2 wraps each runnable in an ExecutorTask3, lets
 * the platform's default factory create the thread, and then renames it to the prefix.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final byte mode;

    public final String namePrefix;
    public final Object delegate;

    public NamedThreadFactory3(String namePrefix, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.namePrefix = namePrefix;
                this.delegate = new AtomicInteger(1);
                return;
            case 2:
                this.delegate = Executors.defaultThreadFactory();
                this.namePrefix = namePrefix;
                return;
            default:
                this.namePrefix = namePrefix;
                this.delegate = new AtomicInteger(1);
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger)this.delegate;

                // getAndIncrement keeps the numbers unique even under concurrent calls. For
                // example, prefix x gives AdWorker(x) #1, then AdWorker(x) #2.
                return new Thread(runnable, "AdWorker(" + this.namePrefix + ") #" + atomicInteger.getAndIncrement());
            case 1:
                AtomicInteger atomicInteger_1 = (AtomicInteger)this.delegate;

                return new Thread(runnable, "AdWorker(" + this.namePrefix + ") #" + atomicInteger_1.getAndIncrement());
            default:
                ExecutorTask3 executorTask3 = new ExecutorTask3(runnable, (byte)2);
                Thread thread = ((ThreadFactory)delegate).newThread(executorTask3);
                // No counter is kept here, so every thread from this factory gets the same name.
                thread.setName(namePrefix);
                return thread;
        }
    }

}
