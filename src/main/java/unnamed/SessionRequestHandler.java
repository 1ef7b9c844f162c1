/*
 * Transfer callbacks subclass that keeps its own reference to the session connection and, when
 * notifyConnection is called, sends that connection a type dispatcher built with code 14.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class SessionRequestHandler extends TransferCallbacks {

  public final SessionConnection connection;

  public SessionRequestHandler(SetBackedList set, EventRelay relay, MessageStore store,
                               NotificationCenter center, AccountState2 accountState,
                               MediaCache cache, ActionQueue actionQueue,
                               ChatStore chatStore, SessionConnection connection,
                               ResultCallback25 resultCallback
  ) {
    super(set, relay, store, center, accountState, cache, actionQueue, chatStore, connection, resultCallback);
    // The same connection goes to the superclass and is also kept here for notifyConnection.
    this.connection = connection;
  }

  @Override
  public final void notifyConnection() {
    connection.send(new TypeDispatcher((byte) 14));
  }
}
