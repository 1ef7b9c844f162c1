/*
 * Groups many unrelated helpers that each keep their state in the same three untyped slots,
 * primary, secondary and tertiary, whose meaning is set by the constructor or factory that filled
 * them. The roles include a persisted comma-separated topic queue, a document-overlay store over
 * SQL, styled-attribute lookups, fade-edge painting, caption and metadata track writers, stream
 * sniffing, constraint-layout measuring and a lazily built consent-service singleton. Each method
 * casts the slots to the types it expects, so it may only be called on an instance built for that
 * role; any other instance fails with ClassCastException. Several methods fill a slot on first
 * use, such as the gradient, paints, TypedValue, loaded model or chosen extractor, and reuse it on
 * later calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Choreographer;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Provider;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;

public final class SharedHelper implements EditableListener, OnCompleteListener, PacketHandler, ChatsListener, ValueSupplier {
   public static final EmptyHelper emptyHelper = new EmptyHelper((byte) 0);
   public static final FileTimeComparator comparator = new FileTimeComparator((byte) 1);
   public static final byte[] EMPTY_BYTES = new byte[0];
   /**
    * Singleton built by getInstance under the class lock and returned unchanged to every later
    * caller.
    */
   public static SharedHelper instance;
   /**
    * The three slots carry no fixed type; each constructor or factory below decides what they
    * hold, and each method casts them accordingly.
    */
   public Object primary;
   public Object secondary;
   public Object tertiary;

   /**
    * Closed-caption role: primary keeps the channel formats, secondary gets one output per format
    * from initCaptionTracks, and tertiary is a consumer with capacity 3 that readMetadata feeds.
    */
   public SharedHelper(List formats) {
      this.primary = formats;
      this.secondary = new SampleTrackSink[formats.size()];
      this.tertiary = new SeiConsumer(new DispatchAdapter(this, (byte) 6));
      ((SeiConsumer) this.tertiary).setCapacity(3);
   }

   /**
    * Frame-callback role, pairing the delegate with the main Choreographer and a tick callback
    * bound to this helper.
    */
   public SharedHelper(TypedDelegate2 delegate) {
      this.primary = delegate;
      this.secondary = Choreographer.getInstance();
      this.tertiary = new FrameTick(this, (byte) 0);
   }

   /**
    * Single-track role used by initTrack and consumeSample: the starting format is built once with
    * container "video/mp2t" and the given sample type, and consumeSample may replace it.
    */
   public SharedHelper(String sampleMimeType) {
      PlaybackState4 builder = new PlaybackState4();
      builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t");
      builder.sampleMimeType = MimeTypes.normalizeMimeType(sampleMimeType);
      this.primary = new Flags2(builder);
   }

   /**
    * Mode 15 sets up fade painting with one paint per edge (four) and a shared matrix, and the
    * gradient is created later in secondary; mode 16 sets up a 1024-byte growable buffer with two
    * cursors for getTrack; mode 29 sets up two shared empty lists; any other mode sets up three
    * fresh collections.
    */
   public SharedHelper(byte mode) {
      switch (mode) {
      case 15:
         this.primary = new Paint[4];
         this.tertiary = new Matrix();
         break;
      case 16:
         GrowableByteArray buffer = new GrowableByteArray();
         buffer.length = 0;
         buffer.data = new byte[1024];
         this.primary = buffer;
         this.secondary = new TrackCursor(this, (byte) 0);
         this.tertiary = new TrackCursor(this, (byte) 1);
         break;
      case 29:
         List empty = Collections.EMPTY_LIST;
         this.primary = empty;
         this.secondary = empty;
         break;
      default:
         this.primary = CollectionFactory.create();
         this.secondary = CollectionFactory.create();
         this.tertiary = CollectionFactory.create();
      }
   }

   /**
    * The boolean is ignored and only selects this overload; note that the argument order differs
    * from the slot order.
    */
   public SharedHelper(boolean unused, Object third, Object first, Object second) {
      this.tertiary = third;
      this.primary = first;
      this.secondary = second;
   }

   public SharedHelper(Object value) {
      this.primary = value;
   }

   public SharedHelper(Object first, Object second, Object third) {
      this.primary = first;
      this.secondary = second;
      this.tertiary = third;
   }

   /**
    * Starts with an empty copy-on-write list and map next to the given runnable.
    */
   public SharedHelper(Runnable runnable) {
      this.secondary = new CopyOnWriteArrayList<>();
      this.tertiary = new HashMap<>();
      this.primary = runnable;
   }

   /**
    * Wires the consent providers: getInstance reads primary as the preference listener and
    * tertiary as the key watcher, and the consent provider in secondary is also passed into the
    * factory that tertiary's provider uses.
    */
   public SharedHelper(Context context, AdConsentStore consentStore, ConsentSettings settings) {
      ContextHolder2 contextHolder = ContextHolder2.of(context);
      ContextHolder2 storeHolder = ContextHolder2.of(consentStore);
      this.primary = Provider.provider(new ServiceProvider2(contextHolder, storeHolder, (byte) 0));
      ContextHolder2 callbackHolder = ContextHolder2.of(Callback2.DEFAULT);
      ContextHolder2 settingsHolder = ContextHolder2.of(settings);
      Provider consentProvider = Provider.provider(new ConsentProvider(callbackHolder, storeHolder, settingsHolder, (byte) 0));
      this.secondary = consentProvider;
      ProviderFactory2 factory = new ProviderFactory2(callbackHolder, consentProvider);
      this.tertiary = Provider.provider(new ServiceProvider2(contextHolder, factory, (byte) 1));
   }

   /**
    * Styled-attribute role: primary is the context used to resolve resource ids, and secondary is
    * the TypedArray, which recycle releases.
    */
   public SharedHelper(Context context, TypedArray attributes) {
      this.primary = context;
      this.secondary = attributes;
   }

   /**
    * Marks the quality session by creating an empty file named "aqs." plus the quality id in the
    * session's storage; for example "q1" gives "aqs.q1". Nothing happens if either id is null, and
    * an IOException is logged rather than thrown.
    */
   public static void writeSessionId(RequestParameters parameters, String sessionId, String qualitySessionId) {
      if (sessionId != null && qualitySessionId != null) {
         StringBuilder fileName;
         try {
            fileName = new StringBuilder();
            fileName.append("aqs.");
            fileName.append(qualitySessionId);
            parameters.getSessionFile(sessionId, fileName.toString()).createNewFile();
         } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
         }
      }
   }

   /**
    * Synchronized, so only the first caller builds the instance; later calls return it regardless
    * of the context passed. The flags are initialised and the store attached before the providers
    * are built, because the providers read them.
    */
   public static synchronized SharedHelper getInstance(Context context) {
      SharedHelper existing = SharedHelper.instance;
      if (existing != null) {
         return existing;
      }
      Context applicationContext = context.getApplicationContext();
      AdFlags.initialize(applicationContext);
      AdRuntime runtime = AdRuntime.INSTANCE;
      AdConsentStore consentStore = runtime.services.consentStore();
      consentStore.attach(applicationContext);
      // Throws NullPointerException if no application context is available.
      applicationContext.getClass();
      ConsentSettings settings = runtime.consentSettings;
      // The instance is stored before the listener and watcher are set up; the class lock keeps
      // other getInstance callers waiting until the method returns.
      ConsentPreferenceListener listener = (ConsentPreferenceListener) ((Provider) (SharedHelper.instance = new SharedHelper(applicationContext, consentStore, settings)).primary).get();
      SharedPreferences preferences = listener.preferences;
      preferences.registerOnSharedPreferenceChangeListener(listener);
      // Feeds the current stored value to the listener at once, so it does not have to wait for
      // the first change.
      listener.onSharedPreferenceChanged(preferences, "gad_has_consent_for_cookies");
      FlagKey tcStringFlag = AdFlags.USE_TC_STRING;
      FlagRegistry registry = FlagRegistry.INSTANCE;
      // A flag chooses which single consent key is read at startup.
      if ((Boolean) registry.source.read(tcStringFlag)) {
         listener.onSharedPreferenceChanged(preferences, "IABTCF_TCString");
      } else {
         listener.onSharedPreferenceChanged(preferences, "IABTCF_PurposeConsents");
      }
      KeyWatcher watcher = (KeyWatcher) ((Provider) SharedHelper.instance.tertiary).get();
      FlagKey keyListEnabledFlag = AdFlags.KEY_LIST_ENABLED;
      // When enabled, every key parsed from the flag string is watched before the sync task is
      // scheduled with the same map.
      if ((Boolean) registry.source.read(keyListEnabledFlag)) {
         FlagKey keyListFlag = AdFlags.KEY_LIST;
         HashMap keys = MapParser.parse((String) registry.source.read(keyListFlag));
         for (String key : (Set<String>) keys.keySet()) {
            watcher.watch(key);
         }
         watcher.schedule(new KeySyncTask(watcher, keys));
      }
      return SharedHelper.instance;
   }

   /**
    * Rebuilds the queue from its stored form while holding the deque's lock. An empty string, or
    * one with no comma, gives an empty queue. For example "a,b," splits with limit -1 into "a",
    * "b", "", the empty item is dropped and the queue becomes [a, b]; a lone "a" with no comma
    * yields nothing.
    */
   public static SharedHelper createTopicQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
      SharedHelper helper = new SharedHelper();
      helper.secondary = new ArrayDeque<>();
      helper.primary = preferences;
      helper.tertiary = executor;
      synchronized ((ArrayDeque) helper.secondary) {
         ((ArrayDeque) helper.secondary).clear();
         String stored = ((SharedPreferences) helper.primary).getString("topic_operation_queue", "");
         if (TextUtils.isEmpty(stored) || !stored.contains(",")) {
            return helper;
         }
         String[] items = stored.split(",", -1);
         if (items.length == 0) {
            Log.e("FirebaseMessaging",
                  "Corrupted queue. Please check the queue contents and item separator provided");
         }
         for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
               ((ArrayDeque) helper.secondary).add(item);
            }
         }
      }
      return helper;
   }

   public static SharedHelper obtainStyled(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
      // Passes 0 as the default style resource, so only defStyleAttr and the set supply defaults;
      // call recycle when done.
      return new SharedHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
   }

   /**
    * Returns the head without removing it, or null when the queue is empty; it reads under the
    * same lock the writers use.
    */
   public final String peekTopic() {
      String topic;
      synchronized ((ArrayDeque) this.secondary) {
         topic = (String) ((ArrayDeque) this.secondary).peek();
      }
      return topic;
   }

   /**
    * Decodes one row, with the mutation blob in column 0 and the batch id in column 1. When the
    * result has exactly one row, the work runs inline on the caller's thread; otherwise each row
    * is handed to the background queue.
    */
   public final void processOverlayRow(BackgroundQueue queue, HashMap overlays, Cursor cursor) {
      byte[] blob = cursor.getBlob(0);
      int largestBatchId = cursor.getInt(1);
      DeferredTask task = new DeferredTask(this, blob, largestBatchId, overlays, (byte) 27);
      // A single row is decoded in place instead of being queued.
      if (cursor.isFirst() && cursor.isLast()) {
         task.run();
         return;
      }
      queue.execute(task);
   }

   /**
    * Nothing is queried for an empty id list. Ids are sent in chunks so that each statement binds
    * at most 900 values, including the two prefix values (uid from tertiary, encoded collection
    * path). With 2000 ids that gives chunks of 898, 898 and 204.
    */
   public final void loadOverlays(HashMap overlays, BackgroundQueue queue, ResourcePath collection, ArrayList documentIds) {
      if (!documentIds.isEmpty()) {
         SqlDatabase database = (SqlDatabase) this.primary;
         List prefix = Arrays.asList(new Object[]{(String) this.tertiary, PathEncoder.encode(collection)});
         Iterator iterator = documentIds.iterator();
         while (iterator.hasNext()) {
            ArrayList arguments = new ArrayList<>(prefix);
            // The counter resets for each chunk, and the iterator carries its position into the
            // next one.
            for (int i = 0; iterator.hasNext() && i < 900 - prefix.size(); i++) {
               arguments.add(iterator.next());
            }
            Object[] bindArguments = arguments.toArray();
            // The number of placeholders matches the ids in this chunk, which is the bound count
            // minus the two prefix values.
            SqlQuery query = database.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_path = ? AND document_id IN ("
                  + Texts.repeat(", ", "?", bindArguments.length - prefix.size()) + ")");
            query.bind(bindArguments);
            // The cursor is closed after each chunk, even if decoding a row throws.
            try (Cursor cursor = query.cursor()) {
               while (cursor.moveToNext()) {
                  processOverlayRow(queue, overlays, cursor);
               }
            }
         }
      }
   }

   /**
    * Releases the styled attributes; the get methods must not be called after this.
    */
   public final void recycle() {
      ((TypedArray) this.secondary).recycle();
   }

   public final void removeListener(ListenerHandle handle) {
      // A handle that was never registered gives a null key and the next line throws
      // NullPointerException.
      ListenKey key = (ListenKey) ((HashMap) this.primary).remove(handle);
      key.getClass();
      ListenState state = (ListenState) ((ListenRegistry) this.tertiary).states.get(key);
      // The count is decremented under the state's own lock, and only if the registry still holds
      // a state for the key.
      if (state != null) {
         synchronized (state) {
            state.count--;
         }
      }
   }

   public final boolean removeTopic(Object topic) {
      boolean removed;
      synchronized ((ArrayDeque) this.secondary) {
         // A save task is scheduled only when something was actually removed, so the stored copy
         // is updated asynchronously and can lag behind the in-memory queue.
         removed = ((ArrayDeque) this.secondary).remove(topic);
         if (removed) {
            ((ScheduledThreadPoolExecutor) this.tertiary).execute(new SaveTask(this, (byte) 19));
         }
      }
      return removed;
   }

   /**
    * Deletes only this user's overlays whose largest batch id equals batchId exactly.
    */
   public final void removeOverlaysForBatch(int batchId) {
      ((SqlDatabase) this.primary).execute("DELETE FROM document_overlays WHERE uid = ? AND largest_batch_id = ?", (String) this.tertiary, batchId);
   }

   /**
    * Each entry is upserted with the given batch id. The collection path is the parent of the
    * key's path and the document id is its last segment, so rooms/r1/messages/m7 is stored as
    * collection rooms/r1/messages with id m7.
    */
   public final void saveOverlays(int batchId, HashMap overlays) {
      for (Map.Entry entry : (Set<Map.Entry>) overlays.entrySet()) {
         DocumentKey key = (DocumentKey) entry.getKey();
         OverlayEntry value = (OverlayEntry) entry.getValue();
         // A null overlay stops the loop with a NullPointerException naming the key.
         if (value == null) {
            Locale locale = Locale.US;
            String message = "null value for key: " + key;
            throw new NullPointerException(message);
         }
         String collectionGroup = key.collectionGroup();
         KeyPath path = key.path;
         String collectionPath = PathEncoder.encode((ResourcePath) path.parent());
         String documentId = path.lastSegment();
         ((SqlDatabase) this.primary)
               .execute("INSERT OR REPLACE INTO document_overlays (uid, collection_group, collection_path, document_id, largest_batch_id, overlay_mutation) VALUES (?, ?, ?, ?, ?, ?)",
               (String) this.tertiary, collectionGroup, collectionPath, documentId, batchId, ((LocalSerializer) ((SerializerHolder) this.secondary).serializer).encode(value).toByteArray());
      }
   }

   public final void setAddresses(List addresses) {
      // Rejects an empty list, then keeps an unmodifiable copy so later changes to the caller's
      // list have no effect.
      Preconditions4.checkArgument("addrs is empty", !addresses.isEmpty());
      this.primary = Collections.unmodifiableList(new ArrayList<>(addresses));
   }

   public final void measureWidget(ConstraintContainer container, int pass, int width, int height) {
      // Saves the minimums, clears them while the new size is applied, then restores them, turning
      // a negative saved value such as -5 into 0.
      int minWidth = container.minWidth;
      int minHeight = container.minHeight;
      container.minWidth = 0;
      container.minHeight = 0;
      container.setWidth(width);
      container.setHeight(height);
      if (minWidth < 0) {
         container.minWidth = 0;
      } else {
         container.minWidth = minWidth;
      }

      if (minHeight < 0) {
         container.minHeight = 0;
      } else {
         container.minHeight = minHeight;
      }

      // Runs the layout of the stored container for the given pass after resizing.
      ConstraintContainer target = (ConstraintContainer) this.tertiary;
      target.pass = pass;
      target.layout();
   }

   public final synchronized void refresh() {
      ((ListenRegistry) this.tertiary).engine.refresh();
   }

   public final void collectMatchConstraintWidgets(ConstraintContainer container) {
      // The list is rebuilt from scratch on every call, keeping children whose behaviour code is 3
      // on either axis.
      ArrayList widgets = (ArrayList) this.primary;
      widgets.clear();
      int size = container.children.size();
      for (int i = 0; i < size; i++) {
         ConstraintWidget widget = (ConstraintWidget) container.children.get(i);
         int[] behaviors = widget.dimensionBehaviors;
         if (behaviors[0] == 3 || behaviors[1] == 3) {
            widgets.add(widget);
         }
      }
      // Flags the container's dependency state for an update after the list changes.
      container.dependencyState.needsUpdate = true;
   }

   @Override
   public final void consumeSample(ByteBuffer2 data) {
      ((MessageHeader) this.secondary).getClass();
      String tag = Util.DEVICE_DEBUG_INFO;
      MessageHeader adjuster = (MessageHeader) this.secondary;
      long timeUs;
      synchronized (adjuster) {
         // The timestamp is read under the adjuster's lock: the last timestamp plus the offset
         // when one exists, otherwise the first-sample timestamp.
         long lastTimestampUs = adjuster.lastTimestampUs;
         timeUs = lastTimestampUs != -9223372036854775807L ? lastTimestampUs + adjuster.offsetUs : adjuster.getFirstSampleTimestampUs();
      }
      long offsetUs = ((MessageHeader) this.secondary).getTimestampOffsetUs();
      // If either value equals the sentinel that the code compares against, the sample is dropped.
      if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
         Flags2 format = (Flags2) this.primary;
         // When the offset differs from the one in the current format, a rebuilt format is sent
         // before the data so that the track sees the new offset first.
         if (offsetUs != format.subsampleOffsetUs) {
            PlaybackState4 builder = format.buildUpon();
            builder.subsampleOffsetUs = offsetUs;
            Flags2 updated = new Flags2(builder);
            this.primary = updated;
            ((SampleTrackSink) this.tertiary).format(updated);
         }
         // All remaining bytes become one sample with flags 1 and offset 0.
         int size = data.bytesLeft();
         ((SampleTrackSink) this.tertiary).sampleData(size, data);
         ((SampleTrackSink) this.tertiary).sampleMetadata(timeUs, 1, size, 0, null);
      }
   }

   @Override
   public final void initTrack(MessageHeader adjuster, SessionHost output, Callback11 idGenerator) {
      this.secondary = adjuster;
      idGenerator.generateNewId();
      idGenerator.checkInitialized();
      SampleTrackSink track = output.track(idGenerator.trackId, 5);
      this.tertiary = track;
      track.format((Flags2) this.primary);
   }

   @Override
   public final void onTextChanged(Editable editable) {
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   public final boolean addTopic(String topic) {
      // Empty topics, and topics containing a comma, are rejected because the comma is the item
      // separator when the queue is loaded.
      if (!TextUtils.isEmpty(topic) && !topic.contains(",")) {
         boolean added;
         synchronized ((ArrayDeque) this.secondary) {
            added = ((ArrayDeque) this.secondary).add(topic);
            // A save task is scheduled only for a successful add, the same way removeTopic does
            // it.
            if (added) {
               ((ScheduledThreadPoolExecutor) this.tertiary).execute(new SaveTask(this, (byte) 19));
            }
         }
         return added;
      }
      return false;
   }

   @Override
   public final void onDismiss() {
      CaptionFragment fragment = (CaptionFragment) this.tertiary;
      fragment.removeSelfFromStack();
      fragment.delegate.getClass();
   }

   // Replaces the value stored under the option key, or appends a new entry for it.
   public final void putOption(OptionValue value) {
      // Searches by reference identity (==), not equals, for the option key in the rows of
      // tertiary.
      OptionKey key = CallKeys.OPTION;
      int index = 0;
      Object[][] options;
      while (true) {
         options = (Object[][]) this.tertiary;
         if (index >= options.length) {
            index = -1;
            break;
         }
         if (key == options[index][0]) {
            break;
         }
         index++;
      }
      // When the key is missing, the table grows by exactly one row, existing rows are copied over
      // and the new pair takes the last index; two rows become three and the index becomes 2.
      if (index == -1) {
         options = (Object[][]) Array.newInstance(Object.class, options.length + 1, 2);
         Object[][] previous = (Object[][]) this.tertiary;
         System.arraycopy(previous, 0, options, 0, previous.length);
         this.tertiary = options;
         index = options.length - 1;
      }
      // The row is replaced with a new pair rather than changed in place.
      options[index] = new Object[]{key, value};
   }

   @Override
   public final Object get() {
      // Builds a new bundle on every call from two new clocks and the objects the three providers
      // return.
      EventClock eventClock = new EventClock((byte) 1);
      UptimeClock uptimeClock = new UptimeClock((byte) 0);
      BackendRegistry backendRegistry = (BackendRegistry) ((BackendRegistryProvider) this.primary).get();
      EventStore eventStore = (EventStore) ((EventStoreProvider) this.secondary).get();
      Scheduler scheduler = (Scheduler) ((SchedulerProvider) this.tertiary).get();
      return new ServiceBundle(eventClock, uptimeClock, backendRegistry, eventStore, scheduler);
   }

   public final void drawFade(Canvas canvas, RectF rect, float alpha) {
      // Uses paint slot 0 with whatever gradient and matrix drawEdgeFade last set; alpha is scaled
      // to 0–255, so 0.5 becomes 127.
      Paint[] paints = (Paint[]) this.primary;
      if (paints[0] == null) {
         paints[0] = new Paint(1);
         paints[0].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      }
      paints[0].setShader((LinearGradient) this.secondary);
      paints[0].setAlpha((int) (alpha * 255.0F));
      canvas.drawRect(rect, paints[0]);
   }

   @Override
   public final void showCaptions(ArrayList items) {
      String path;
      // Only the first item's path is used; an empty list or a null path does nothing.
      if (!items.isEmpty()) {
         path = ((MediaSendParams) items.get(0)).path;
      } else {
         path = null;
      }

      if (path != null) {
         TaskQueue queue = Utilities.e;
         Transformer2 transformer = (Transformer2) this.primary;
         org.telegram.ui.ActionBar.BaseFragment actionBar = (org.telegram.ui.ActionBar.BaseFragment) this.secondary;
         Acceptor acceptor = (Acceptor) this.tertiary;
         // The work is posted as a task on the shared queue instead of running on the caller's
         // thread.
         queue.post(new SwitchTask(path, transformer, actionBar, acceptor, (byte) 11));
      }
   }

   public final void readMetadata(long timeUs, ByteBuffer2 data) {
      // Needs at least 9 bytes for the two ints and one byte; those 9 are consumed even when the
      // header does not match.
      if (data.bytesLeft() >= 9) {
         int countryCode = data.readInt();
         int userIdentifier = data.readInt();
         int userDataTypeCode = data.readUnsignedByte();
         // Only when all three header values equal these exact constants is the rest of the buffer
         // forwarded with its time.
         if (countryCode == 434 && userIdentifier == 1195456820 && userDataTypeCode == 3) {
            ((SeiConsumer) this.tertiary).consume(timeUs, data);
         }
      }
   }

   @Override
   public final void onStart() {
   }

   public final void initCaptionTracks(SessionHost output, Callback11 idGenerator) {
      // Makes one track of type 3 per format, in list order, storing each in the matching output
      // slot.
      SampleTrackSink[] outputs = (SampleTrackSink[]) this.secondary;
      for (int i = 0; i < outputs.length; ++i) {
         idGenerator.generateNewId();
         idGenerator.checkInitialized();
         SampleTrackSink track = output.track(idGenerator.trackId, 3);
         Flags2 channelFormat = (Flags2) ((List) this.primary).get(i);
         String mimeType = channelFormat.sampleMimeType;
         // Throws unless the channel's MIME type is CEA-608 or CEA-708.
         Preconditions4.checkFormat(mimeType, "Invalid closed caption MIME type provided: %s",
               "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType));
         PlaybackState4 builder = new PlaybackState4();
         // Takes the format id from the generator after the track id, then copies selection flags,
         // language, accessibility channel and init data from the channel format.
         idGenerator.checkInitialized();
         builder.id = idGenerator.formatId;
         builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t");
         builder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType);
         builder.selectionFlags = channelFormat.selectionFlags;
         builder.language = channelFormat.language;
         builder.accessibilityChannel = channelFormat.accessibilityChannel;
         builder.initData = channelFormat.initData;
         MiscUtils.registerListener(builder, track);
         outputs[i] = track;
      }
   }

   @Override
   public final void onPageState(int index, boolean dismissed, boolean animated) {
      // The fragment always leaves the stack; building the media list only happens when the page
      // was not dismissed.
      CaptionFragment fragment = (CaptionFragment) this.tertiary;
      fragment.removeSelfFromStack();
      if (!dismissed) {
         HashMap entries = (HashMap) this.primary;
         ArrayList order = (ArrayList) this.secondary;
         if (!entries.isEmpty() && fragment.delegate != null && !fragment.sent) {
            // Setting sent first means that later calls skip this block, so the list is built only
            // once.
            fragment.sent = true;
            ArrayList media = new ArrayList<>();
            // Walks the keys in the order list; a key whose entry is not a photo entry still adds
            // empty params at that position.
            for (int i = 0; i < order.size(); ++i) {
               Object entry = entries.get(order.get(i));
               MediaSendParams params = new MediaSendParams();
               media.add(params);
               if (entry instanceof MediaController.PhotoEntry) {
                  MediaController.PhotoEntry attachment = (MediaController.PhotoEntry) entry;
                  String path = attachment.path;
                  boolean isVideo = attachment.isVideo;
                  // Videos keep their original path and edit info, while images prefer the edited
                  // image path and fall back to the original path.
                  if (isVideo) {
                     params.path = path;
                     params.editedInfo = attachment.editedInfo;
                  } else {
                     String imagePath = attachment.imagePath;
                     if (imagePath != null) {
                        params.path = imagePath;
                     } else if (path != null) {
                        params.path = path;
                     }
                  }

                  params.isVideo = isVideo;
                  CharSequence caption = attachment.caption;
                  ArrayList stickers = null;
                  params.caption = caption != null ? caption.toString() : null;
                  params.entities = attachment.entities;
                  // Stickers are copied only when there are some; otherwise masks stays null.
                  if (!attachment.stickers.isEmpty()) {
                     stickers = new ArrayList<>(attachment.stickers);
                  }

                  params.masks = stickers;
                  params.ttl = attachment.ttl;
               }
            }
            fragment.delegate.getClass();
         }
      }
   }

   public final void drawEdgeFade(Canvas canvas, RectF rect, int edge, float alpha) {
      Paint[] paints = (Paint[]) this.primary;
      Matrix matrix = (Matrix) this.tertiary;
      // Returns before anything is created when alpha is zero or negative.
      if (alpha <= 0.0F) {
         return;
      }
      // The gradient is created once, 16 units long along y, and the local matrix set on each call
      // stretches it onto the chosen edge.
      if ((LinearGradient) this.secondary == null) {
         this.secondary = new LinearGradient(0.0F, 0.0F, 0.0F, 16.0F, new int[]{-65536, 16711680}, new float[]{0.0F, 1.0F},
               Shader.TileMode.CLAMP);
      }
      if (paints[edge] == null) {
         paints[edge] = new Paint(1);
         paints[edge].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      }
      paints[edge].setShader((LinearGradient) this.secondary);
      matrix.reset();
      // Edge 0 scales 16 units to the rect width, rotates -90 degrees and moves to the top-left
      // corner; a 320-wide rect gives a y-scale of 20. Edges 1 and 2 follow the same pattern for
      // the left side and the right corner.
      if (edge == 0) {
         matrix.postScale(1.0F, rect.width() / 16.0F);
         matrix.postRotate(-90.0F);
         matrix.postTranslate(rect.left, rect.top);
      } else if (edge == 1) {
         matrix.postScale(1.0F, rect.height() / 16.0F);
         matrix.postTranslate(rect.left, rect.top);
      } else if (edge == 2) {
         matrix.postScale(1.0F, rect.width() / 16.0F);
         matrix.postRotate(90.0F);
         matrix.postTranslate(rect.right, rect.top);
      } else if (edge == 3) {
         matrix.postScale(1.0F, rect.height() / 16.0F);
         // Edge 3 is flipped vertically and anchored at the bottom, so its fade runs upward. An
         // edge outside 0–3 leaves the identity matrix, and an index above 3 throws
         // ArrayIndexOutOfBoundsException.
         matrix.postScale(1.0F, -1.0F);
         matrix.postTranslate(rect.left, rect.bottom);
      }
      ((LinearGradient) this.secondary).setLocalMatrix(matrix);
      paints[edge].setAlpha((int) (255.0F * alpha));
      canvas.drawRect(rect, paints[edge]);
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onComplete(Task task) {
      // The same Bundle in primary is written on every completion, so keys from earlier calls stay
      // unless they are overwritten.
      Bundle params = (Bundle) this.primary;
      StringBuilder complete = new StringBuilder();
      complete.append(task.isComplete());
      complete.append("");
      params.putString("isComplete", complete.toString());
      StringBuilder successful = new StringBuilder();
      successful.append(task.isSuccessful());
      successful.append("");
      params.putString("isSuccessful", successful.toString());
      StringBuilder canceled = new StringBuilder();
      canceled.append(task.isCanceled());
      canceled.append("");
      params.putString("isCanceled", canceled.toString());
      // The exception message is added only when the task carries an exception.
      if (task.getException() != null) {
         params.putString("getException", task.getException().getMessage());
      }

      // The event name is the fixed prefix followed by the topic string from secondary.
      FirebaseHelper helper = (FirebaseHelper) this.tertiary;
      StringBuilder event = new StringBuilder();
      event.append("unsubscribeFromTopicComplete_");
      event.append((String) this.secondary);
      helper.logEvent(event.toString(), params);
   }

   public final synchronized void ensureLoaded() {
      // Loads once under the instance lock; if load returns null, the next call tries again.
      if ((LoadedModel) this.secondary == null) {
         this.secondary = (LoadedModel) ((ModelLoader) this.primary).load((ModelSource) this.tertiary);
      }
   }

   public final TrackCursor getTrack(int type) {
      // Returns the tertiary cursor when sameValue matches type with 2, and the secondary one
      // otherwise.
      return StringUtils.sameValue(type, 2) ? (TrackCursor) this.tertiary : (TrackCursor) this.secondary;
   }

   public final ColorStateList getColorStateList(int index) {
      TypedArray attributes = (TypedArray) this.secondary;
      // A resource reference is loaded through the context first, and the plain attribute read is
      // used only when there is no reference, the id is 0 or loading returns null.
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList list = ColorLists.load((Context) this.primary, resourceId);
            if (list != null) {
               return list;
            }
         }
      }
      return attributes.getColorStateList(index);
   }

   public final long getPosition() {
      // Returns -1 until sniffAndOpen has created an input.
      DefaultExtractorInput reader = (DefaultExtractorInput) this.tertiary;
      if (reader != null) {
         return reader.position;
      }
      return -1L;
   }

   public final Drawable getDrawable(int index) {
      TypedArray attributes = (TypedArray) this.secondary;
      // Referenced drawables are loaded through the context; other values are read straight from
      // the array.
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            return androidx.core.content.ContextCompat.getDrawable((Context) this.primary, resourceId);
         }
      }
      return attributes.getDrawable(index);
   }

   public final Drawable getDrawableIfKnown(int index) {
      // Only resource references are resolved, under the manager's lock; attributes with no value
      // or id 0 give null.
      if (((TypedArray) this.secondary).hasValue(index)) {
         int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
         if (resourceId != 0) {
            DrawableManager manager = DrawableManager.get();
            Context context = (Context) this.primary;
            Drawable drawable;
            synchronized (manager) {
               drawable = manager.resourceManager.getDrawable(resourceId, context, true);
            }
            return drawable;
         }
      }
      return null;
   }

   public final Typeface getFont(int index, int style, FontCallback callback) {
      // Returns null when there is no resource id or the context is restricted; the TypedValue is
      // created on the first call and reused afterwards.
      int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
      if (resourceId != 0) {
         TypedValue value = (TypedValue) this.tertiary;
         if (value == null) {
            value = new TypedValue();
            this.tertiary = value;
         }
         Context context = (Context) this.primary;
         ThreadLocal cache = FontLoader.cache;
         if (!context.isRestricted()) {
            return FontLoader.loadFont(context, resourceId, value, style, callback, true);
         }
      }
      return null;
   }

   public final Paint makeEdgePaint(float alpha, int edge) {
      // Gives a solid paint for the edge by clearing any gradient shader; alpha 1.0 becomes 255.
      Paint[] paints = (Paint[]) this.primary;
      if (paints[edge] == null) {
         paints[edge] = new Paint(1);
         paints[edge].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      }
      paints[edge].setShader(null);
      paints[edge].setColor(-65536);
      paints[edge].setAlpha((int) (alpha * 255.0F));
      return paints[edge];
   }

   // Tries each extractor in turn until one recognises the stream.
   public final void sniffAndOpen(StreamReader source, Uri uri, Map headers, long position, long length, ExtractorSink output) throws InterruptedIOException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, UnreadableStreamException, LimitException, ParseStateException {
      // A new input at the given position replaces the old one on every call, even when an
      // extractor has already been chosen.
      DefaultExtractorInput input = new DefaultExtractorInput(source, position, length);
      this.tertiary = input;
      // Once an extractor is chosen, later calls only swap the input and do not sniff or init
      // again.
      if ((Extractor) this.secondary != null) {
         return;
      }
      Extractor[] extractors = ((UriTrackResolver) this.primary).createExtractors(uri, headers);
      ImmutableListBuilder failureDetails = ImmutableList3.builderWithExpectedSize(extractors.length);
      Extractor extractor;
      // A single candidate is used directly without sniffing; with several, they are tried in
      // order and the first whose sniff succeeds wins.
      if (extractors.length != 1) {
         for (int i = 0; i < extractors.length; ++i) {
            Extractor candidate = extractors[i];
            try {
               if (candidate.sniff(input)) {
                  this.secondary = candidate;
                  break;
               }
               // Reasons from rejecting extractors are collected for the error below; an
               // EOFException skips a candidate without adding a reason.
               failureDetails.add(candidate.getSniffFailureDetails());
            } catch (EOFException e) {
               // Too short for this extractor; try the next one.
            } finally {
               // Sniffing may only peek, so the read position must stay put unless an extractor
               // was chosen; resetting the peek position lets the next candidate start from the
               // same spot.
               Preconditions4.checkState((Extractor) this.secondary != null || input.position == position);
               input.peekPosition = 0;
            }
         }

         extractor = (Extractor) this.secondary;
         // When no candidate accepts the stream, the exception lists every extractor's class name
         // along with the collected reasons.
         if (extractor == null) {
            String message = "None of the available extractors ("
                  + new KeyVariant(", ", (byte) 5).join(UnmodifiableListWrapper.transform(ImmutableList3.copyOf(extractors), new ClassNameFunction((byte) 0)))
                  + ") could read the stream.";
            uri.getClass();
            ImmutableList3 details = failureDetails.build();
            throw new UnreadableStreamException(message, details);
         }
      } else {
         extractor = extractors[0];
         this.secondary = extractor;
      }
      extractor.init(output);
   }

   public final boolean resolveLayout(int strategy, ConstraintSolverHelper measurer, ConstraintWidget widget) {
      // Fills the shared measure object from the widget before each call, so the results of one
      // widget never carry over to the next.
      MeasureResult measure = (MeasureResult) this.secondary;
      int[] behaviors = widget.dimensionBehaviors;
      int[] matchDefaults = widget.matchConstraintDefaults;
      measure.horizontalBehavior = behaviors[0];
      measure.verticalBehavior = behaviors[1];
      measure.horizontalDimension = widget.getWidth();
      measure.verticalDimension = widget.getHeight();
      measure.measuredNeedsSolverPass = false;
      measure.measureStrategy = (byte) strategy;
      boolean horizontalMatch = measure.horizontalBehavior == 3;
      boolean verticalMatch = measure.verticalBehavior == 3;
      boolean horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
      boolean verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0F;
      // On an axis with behaviour 3, a positive ratio and match default 4, the behaviour sent to
      // the measurer changes to 1.
      if (horizontalUseRatio && matchDefaults[0] == 4) {
         measure.horizontalBehavior = 1;
      }

      if (verticalUseRatio && matchDefaults[1] == 4) {
         measure.verticalBehavior = 1;
      }

      measurer.measure(widget, measure);
      widget.setWidth(measure.measuredWidth);
      widget.setHeight(measure.measuredHeight);
      widget.hasBaseline = measure.measuredHasBaseline;
      // The measured baseline is stored, and hasBaseline ends up true only when it is greater than
      // 0, whatever the measurer reported.
      widget.hasBaseline = (widget.baselineDistance = measure.measuredBaseline) > 0;
      // The strategy is reset to 0 after use; the return value tells whether another solver pass
      // is needed.
      measure.measureStrategy = 0;
      return measure.measuredNeedsSolverPass;
   }

   /**
    * Leaves all slots null for factories such as createTopicQueue to fill.
    */
   public SharedHelper() {
   }
}
