/*
 * A javax.inject Provider that, on each get(), takes an object from another Provider. Depending on
 * kind, it returns that object as is, wraps it with an ExecutorPools dispatcher in an
 * ExecutorTask2, wraps it in another adapter, or turns it into a Set. Each branch casts the source
 * value to the type it expects, so a kind paired with the wrong source fails with a
 * ClassCastException. Every call builds a new wrapper.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class TaggedValueFactory implements Provider {
  public final byte kind;
  public final Provider source;

  /**
   * This constructor fixes kind at 26, the RefreshTask.toSet branch that uses defaultDispatcher.
   */
  public TaggedValueFactory(RefreshTask refreshTask, Provider leafConfig) {
    this.kind = (byte) 26;
    this.source = leafConfig;
  }

  /**
   * kind selects the branch in get(). Any value not listed, negatives included, takes the default
   * branch, which behaves like 23 to 28.
   */
  public TaggedValueFactory(Provider source, byte kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object get() {
    byte value = this.kind;
    Provider source = this.source;
    // Kinds 1, 5, 6 and 9 to 20 wrap the value in an ExecutorTask2, using unconfinedDispatcher for
    // 1 and 9 and defaultDispatcher for the others, while 0 puts an unconfinedDispatcher
    // ExecutorTask2 into a one-element set. Kinds 3, 4 and 8 return the value itself. Kinds 2, 7,
    // 21 and 22 wrap it in Subscriber, ReportAdapter, ReportFactory and CallbackAdapter. Kind 23
    // and up build a Set.
    switch (value) {
      case 0:
        Subscriber client = (Subscriber) source.get();
        ClientFactory interceptorFactory = ExecutorPools.unconfinedDispatcher;
        // Collections.singleton gives an immutable one-element set, so callers cannot add to it.
        Set singleton = Collections.singleton(new ExecutorTask2(client, interceptorFactory));
        // WireReader.checkNotNullReturn is applied to a result, value or dispatcher before its use
        // or return. Kinds 1, 2, 5, 7, 9 and 22 make no such call.
        WireReader.checkNotNullReturn(singleton);
        return singleton;
      case 1:
        // Kinds 1 and 9 wrap a NoOpListener the same way, both with unconfinedDispatcher.
        NoOpListener client2 = (NoOpListener) source.get();
        ClientFactory interceptorFactory2 = ExecutorPools.unconfinedDispatcher;
        return new ExecutorTask2(client2, interceptorFactory2);
      case 2:
        SubscriptionSource subscriber = (SubscriptionSource) source.get();
        // Kind 2 produces a Subscriber, the type that kind 0 casts its source value to.
        return new Subscriber(subscriber);
      case 3:
        // Kinds 3, 4 and 8 only cast and check the value, then return the same object the source
        // gave.
        ServiceHolder lazy = (ServiceHolder) source.get();
        WireReader.checkNotNullReturn(lazy);
        return lazy;
      case 4:
        StateHolder lazy2 = (StateHolder) source.get();
        WireReader.checkNotNullReturn(lazy2);
        return lazy2;
      case 5:
        ConfigSource subscriber2 = (ConfigSource) source.get();
        // Kinds 5 and 6 differ only in the source type they cast to and in whether the dispatcher
        // is checked.
        ClientFactory interceptor = ExecutorPools.defaultDispatcher;
        return new ExecutorTask2(subscriber2, interceptor);
      case 6:
        ResultPipe subscriber3 = (ResultPipe) source.get();
        ClientFactory interceptor2 = ExecutorPools.defaultDispatcher;
        // Here the dispatcher is checked, not the source value.
        WireReader.checkNotNullReturn(interceptor2);
        return new ExecutorTask2(subscriber3, interceptor2);
      case 7:
        ReportFactory interceptorFactory3 = (ReportFactory) source.get();
        return new ReportAdapter(interceptorFactory3);
      case 8:
        EventHolder eventHandler = (EventHolder) source.get();
        WireReader.checkNotNullReturn(eventHandler);
        return eventHandler;
      case 9:
        NoOpListener client3 = (NoOpListener) source.get();
        ClientFactory interceptorFactory4 = ExecutorPools.unconfinedDispatcher;
        return new ExecutorTask2(client3, interceptorFactory4);
      case 10:
        // Kinds 10 to 15 share this body for Producer1, 16 to 19 for Producer2 and 20 for
        // Producer3, each wrapped with defaultDispatcher.
        Producer1 client4 = (Producer1) source.get();
        ClientFactory interceptorFactory5 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory5);
        return new ExecutorTask2(client4, interceptorFactory5);
      case 11:
        Producer1 client5 = (Producer1) source.get();
        ClientFactory interceptorFactory6 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory6);
        return new ExecutorTask2(client5, interceptorFactory6);
      case 12:
        Producer1 client6 = (Producer1) source.get();
        ClientFactory interceptorFactory7 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory7);
        return new ExecutorTask2(client6, interceptorFactory7);
      case 13:
        Producer1 client7 = (Producer1) source.get();
        ClientFactory interceptorFactory8 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory8);
        return new ExecutorTask2(client7, interceptorFactory8);
      case 14:
        Producer1 client8 = (Producer1) source.get();
        ClientFactory interceptorFactory9 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory9);
        return new ExecutorTask2(client8, interceptorFactory9);
      case 15:
        Producer1 client9 = (Producer1) source.get();
        ClientFactory interceptorFactory10 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory10);
        return new ExecutorTask2(client9, interceptorFactory10);
      case 16:
        Producer2 client10 = (Producer2) source.get();
        ClientFactory interceptorFactory11 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory11);
        return new ExecutorTask2(client10, interceptorFactory11);
      case 17:
        Producer2 client11 = (Producer2) source.get();
        ClientFactory interceptorFactory12 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory12);
        return new ExecutorTask2(client11, interceptorFactory12);
      case 18:
        Producer2 client12 = (Producer2) source.get();
        ClientFactory interceptorFactory13 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory13);
        return new ExecutorTask2(client12, interceptorFactory13);
      case 19:
        Producer2 client13 = (Producer2) source.get();
        ClientFactory interceptorFactory14 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory14);
        return new ExecutorTask2(client13, interceptorFactory14);
      case 20:
        Producer3 client14 = (Producer3) source.get();
        ClientFactory interceptorFactory15 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory15);
        return new ExecutorTask2(client14, interceptorFactory15);
      case 21:
        PactEventSink subscriber4 = (PactEventSink) source.get();
        ClientFactory interceptor3 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptor3);
        // Kind 21 builds a ReportFactory, the same type that kind 7 casts its source value to.
        return new ReportFactory(subscriber4, interceptor3);
      case 22:
        Callback2 callback = (Callback2) source.get();
        return new CallbackAdapter(callback);
      case 23:
        TaskSource presenter = (TaskSource) source.get();
        ClientFactory interceptorFactory16 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory16);
        // Kinds 23 to 28 and the default share this body. The TaskSource and defaultDispatcher go
        // to RefreshTask.toSet, and the set is checked before it is returned.
        Set set2 = RefreshTask.toSet(presenter, interceptorFactory16);
        WireReader.checkNotNullReturn(set2);
        return set2;
      case 24:
        TaskSource presenter2 = (TaskSource) source.get();
        ClientFactory interceptorFactory17 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory17);
        Set set3 = RefreshTask.toSet(presenter2, interceptorFactory17);
        WireReader.checkNotNullReturn(set3);
        return set3;
      case 25:
        TaskSource presenter3 = (TaskSource) source.get();
        ClientFactory interceptorFactory18 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory18);
        Set set4 = RefreshTask.toSet(presenter3, interceptorFactory18);
        WireReader.checkNotNullReturn(set4);
        return set4;
      case 26:
        TaskSource presenter4 = (TaskSource) source.get();
        ClientFactory interceptorFactory19 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory19);
        Set set5 = RefreshTask.toSet(presenter4, interceptorFactory19);
        WireReader.checkNotNullReturn(set5);
        return set5;
      case 27:
        TaskSource presenter5 = (TaskSource) source.get();
        ClientFactory interceptorFactory20 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory20);
        Set set6 = RefreshTask.toSet(presenter5, interceptorFactory20);
        WireReader.checkNotNullReturn(set6);
        return set6;
      case 28:
        TaskSource presenter6 = (TaskSource) source.get();
        ClientFactory interceptorFactory21 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory21);
        Set set7 = RefreshTask.toSet(presenter6, interceptorFactory21);
        WireReader.checkNotNullReturn(set7);
        return set7;
      default:
        TaskSource presenter7 = (TaskSource) source.get();
        ClientFactory interceptorFactory22 = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(interceptorFactory22);
        Set set8 = RefreshTask.toSet(presenter7, interceptorFactory22);
        WireReader.checkNotNullReturn(set8);
        return set8;
    }
  }
}
