/*
 * Callable whose kind byte selects one of two jobs, with six untyped slots cast to different types
 * per job. Kind 0 builds a TopicSubscriptionManager that reuses a weakly held
 * TopicPreferencesStore backed by shared preferences. Any other kind forwards the slots, in order,
 * to WalletEngine2.executeRequest.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.ui.Wallet.WalletEngine2;

public final class InitTask
  implements Callable
{
  public final Object client;
  public final Object config;
  public final Object context;
  public final Object executor;
  /**
   * 0 selects the topic subscription job; every other value selects the wallet request.
   */
  public final byte kind;
  public final Object messaging;
  public final Object settings;
  
  public InitTask(Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5, Object paramObject6, byte paramByte)
  {
    kind = paramByte;
    context = paramObject1;
    executor = paramObject2;
    settings = paramObject3;
    config = paramObject4;
    messaging = paramObject5;
    client = paramObject6;
  }
  
  public final Object call()
  {
    switch (kind)
    {
    case 0: 
      {
        Context localContext = (Context)context;
        ScheduledThreadPoolExecutor localScheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)executor;
        Encoder localEncoder = (Encoder)settings;
        MessagingConfig localMessagingConfig = (MessagingConfig)config;
        FirebaseMessaging localFirebaseMessaging = (FirebaseMessaging)messaging;
        TokenProviderHolder localTokenProviderHolder = (TokenProviderHolder)client;
        TopicPreferencesStore localTopicPreferencesStore;
        // Holding the class lock means two calls through this path cannot each create and
        // initialize a store.
        synchronized (TopicPreferencesStore.class)
        {
          Reference localReference = TopicPreferencesStore.instanceRef;
          // Only a weak reference is kept, so once no one holds the store it can be collected and
          // the next call builds and initializes a new one.
          if (localReference != null) {
            localTopicPreferencesStore = (TopicPreferencesStore)localReference.get();
          } else {
            localTopicPreferencesStore = null;
          }
          if (localTopicPreferencesStore == null)
          {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences localSharedPreferences = localContext.getSharedPreferences("com.google.android.gms.appid", 0);
            localTopicPreferencesStore = new TopicPreferencesStore(localSharedPreferences, localScheduledThreadPoolExecutor);
            // The store is initialized before it is published through instanceRef.
            localTopicPreferencesStore.initialize();
            TopicPreferencesStore.instanceRef = new WeakReference<>(localTopicPreferencesStore);
          }
        }
        return new TopicSubscriptionManager(localEncoder, localTopicPreferencesStore, new TokenSource(localMessagingConfig, localFirebaseMessaging, localTokenProviderHolder), localContext, localScheduledThreadPoolExecutor);
      }
    default: 
      return WalletEngine2.executeRequest((WalletEngine2)context, (AtomicBoolean)executor, (String)settings, (String)config, (String)messaging, (BiConsumerCallback)client);
    }
  }
}
