/*
 * Untyped fields take different roles depending on how an instance is set up. The roles are a JSON
 * encoder driven by field descriptors, a builder of an ItemSource2 from a Context, a launcher that
 * waits for contacts to load before passing an intent to an activity, a list of views to
 * invalidate, and a request body rendered by toJsonString. Each method casts the fields to its own
 * role's types, so calling it on an instance set up for another role throws ClassCastException. In
 * the encoder role, writer is the JsonWriter, target the codec, state the WriteMode, extra a
 * per-mode writer cache, and pendingName and pendingValue a pending discriminator.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

public final class JsonValueWriter implements RequestBody
{
    public Object pendingName;
    public Object target;
    public Object writer;
    public Object extra;
    public Object state;
    /**
     * Its meaning depends on the role. In the encoder it says whether numbers go through
     * writeString. In build and tryLaunch it marks that the one-time action has happened. In
     * toJsonString it decides whether operation 2 is left out.
     */
    public boolean flag;
    public Object pendingValue;

    /**
     * Opens a nested structure by writing the resolved mode's opening character and resetting
     * isFirst. If writeEncoded left a discriminator pending, it is written as the first name/value
     * pair, using the descriptor's name when no value was stored. Both pending fields are then
     * cleared so the pair appears once.
     */
    public final JsonValueWriter enterField(FieldDescriptor descriptor)
    {
        JsonValueWriter[] writerCache;
        writerCache = (JsonValueWriter[])extra;
        descriptor.getClass();
        JsonCodec2 codec = (JsonCodec2)target;
        WriteMode mode = ModeResolver.resolve(codec, descriptor);
        JsonWriter writer = (JsonWriter)this.writer;
        writer.writeChar(mode.openChar);
        writer.isFirst = true;
        String name = (String)pendingName;
        if (name != null) {
            String value = (String)pendingValue;
            if (value == null)
            {
                value = descriptor.getName();
            }

            writer.newline();
            writer.writeRaw(name);
            writer.writeChar(':');
            writeString(value);
            pendingName = null;
            pendingValue = null;
        }

        // Returns this writer when the mode is unchanged. Otherwise it returns the cached writer
        // for the new mode, or creates one that registers itself in the cache.
        return mode == (WriteMode)state ? this : (writerCache != null && writerCache[mode.ordinal()] != null ? writerCache[mode.ordinal()] : new JsonValueWriter(writer, codec, mode, writerCache));
    }

    public JsonValueWriter(JsonWriter jsonWriter, JsonCodec2 codec, WriteMode mode, JsonValueWriter[] cache)
    {
        writer = jsonWriter;
        target = codec;
        state = mode;
        extra = cache;
        int ordinal = mode.ordinal();
        // A new writer always replaces the cache slot for its mode, because a freshly built object
        // can never already be stored there.
        if (cache != null)
        {
            JsonValueWriter cached = cache[ordinal];
            if (cached != null || cached != this)
            {
                cache[ordinal] = this;
            }
        }

    }

    public JsonValueWriter(Context context, byte kind)
    {
        // Kind 2 sets up only the context and the default provider. Every other kind also presets
        // state and pendingValue and sets flag to true.
        switch (kind) {
            case 2:
                this.writer = context;
                target = ProviderDefaults.DEFAULT;
                return;
            default:
                state = FeatureState.DISABLED;
                flag = true;
                pendingValue = DefaultSettings.INSTANCE;
                this.writer = context;
                return;
        }
    }

    /**
     * Always false, so no field is skipped.
     */
    public final boolean shouldOmit(FieldDescriptor descriptor)
    {
        return false;
    }

    /**
     * One-shot: the state check fails if flag is already set, and flag is set right after, so a
     * second build call fails.
     */
    public final ItemSource2 build()
    {
        Context context = (Context)writer;
        boolean checkState = !this.flag;
        Preconditions3.checkState(checkState);
        this.flag = true;
        // A missing token source defaults to an empty one.
        if ((TokenSource)state == null)
        {
            state = new TokenSource(new TokenEntry[0]);
        }

        ServiceClient svc = (ServiceClient)pendingName;
        ConnectionCache cache = (ConnectionCache)pendingValue;
        // With no ServiceClient supplied, one is created from a holder built around the context. A
        // ConnectionCache and DefaultsHolder2.DEFAULT are filled in where none were set.
        if (svc == null)
        {
            if (cache == null)
            {
                pendingValue = new ConnectionCache(context);
            }

            if ((DefaultsHolder2)extra == null)
            {
                extra = DefaultsHolder2.DEFAULT;
            }

            MultiRoleHolder holder = new MultiRoleHolder(context);
            ProviderDefaults defaultsProvider;
            // The stored provider is used only when the context is null, and it reaches the holder
            // only when holder.primary is null.
            if (context != null)
            {
                defaultsProvider = null;
            }
            else
            {
                defaultsProvider = (ProviderDefaults)target;
            }

            Context holderContext = (Context)holder.primary;
            if (holderContext == null)
            {
                holder.quaternary = defaultsProvider;
            }

            // Stores the cache in the holder and tests it in one step. A null cache is replaced by
            // a new one made from the holder's context.
            ConnectionCache holderCache = (ConnectionCache)(holder.secondary = (ConnectionCache)pendingValue);
            holder.tertiary = (DefaultsHolder2)extra;
            if (holderCache == null)
            {
                holder.secondary = new ConnectionCache(holderContext);
            }

            pendingName = new ServiceClient(holder);
        }
        else
        {
            // A supplied ServiceClient rules out a ConnectionCache or defaults holder: if either
            // one is set, a state check fails.
            boolean testForNull;
            Preconditions3.checkState(cache == null);
            if ((DefaultsHolder2)extra == null)
            {
                testForNull = true;
            }
            else
            {
                testForNull = false;
            }

            Preconditions3.checkState(testForNull);
        }

        return new ItemSource2(this);
    }

    /**
     * Writes the separator and name for element position depth, then the value itself.
     */
    public final void writeField(FieldDescriptor descriptor, int depth, ValueEncoder encoder, Object value)
    {
        descriptor.getClass();
        encoder.getClass();
        this.writeSeparator(descriptor, depth);
        this.writeEncoded(encoder, value);
    }

    /**
     * When flag is clear, the digits are appended straight to the buffer. When it is set, they go
     * through writeString and writeRaw. writeSeparator sets flag at even positions in mode ordinal
     * 2 and at position 0 in ordinal 3.
     */
    public final void writeInt(int num)
    {
        if (!this.flag)
        {
            ((CharBuffer)((JsonWriter)writer).buffer).append(String.valueOf((long)num));
        }
        else
        {
            this.writeString(String.valueOf(num));
        }
    }

    /**
     * Calls invalidate on each view in the list held in pendingValue. A null list throws.
     */
    public final void invalidateViews()
    {
        ArrayList<View> foundViews = (ArrayList<View>)pendingValue;

        for (int i = 0; i < foundViews.size(); ++i)
        {
            ((View)foundViews.get(i)).invalidate();
        }

    }

    /**
     * Returns false if already launched, or if contacts are not loaded and force is false.
     * Otherwise it removes the notification observer and the pending timeout runnable. It sets
     * flag before the activity call, so later calls return false.
     */
    public final boolean tryLaunch(boolean force)
    {
        if (this.flag || !((ContactsController)pendingName).loaded && !force)
        {
            return false;
        }
        else
        {
            Object obj = extra;
            if (obj != null)
            {
                NotificationCenter center = (NotificationCenter)obj;
                center.removeObserver((NotificationDispatcher) this.writer, NotificationCenter.UPDATE_ID);
            }

            Handler handler = (Handler)target;
            if (handler != null)
            {
                handler.removeCallbacks((LaunchRunnable)pendingValue);
            }
            this.flag = true;
            DispatchingCallback cb = (DispatchingCallback)state;
            LaunchActivity activity = (LaunchActivity)cb.owner;
            Intent intent = (Intent)cb.extra;
            String unusedValue = LaunchActivity.TAG;
            activity.c0(intent, true, false, false, null, true, false);
            return true;
        }
    }

    /**
     * Decides whether a class discriminator must precede the value, then hands off to the encoder,
     * which writes back through this writer.
     */
    public final void writeEncoded(ValueEncoder encoder, Object value)
    {
        encoder.getClass();

        MultiRoleHelper helper = ((JsonCodec2)target).adapters;
        String discriminator;
        // Only mode ordinal 1 can produce a discriminator, and only for descriptors of kind CLASS
        // or OBJECT. Ordinals 0 and 2 give none, and any other ordinal throws.
        switch (((ClassDiscriminatorMode) helper.payload).ordinal())
        {
            case 0:
                discriminator = null;
                break;

            case 1:
                ElementKind kind = encoder.getDescriptor().getKind();
                if (!SentinelUtils.equalsNullable(kind, ElementKinds.CLASS) && !SentinelUtils.equalsNullable(kind, ElementKinds.OBJECT))
                {
                    discriminator = null;
                }
                else
                {
                    Annotation annotation;
                    FieldDescriptor descriptor = encoder.getDescriptor();
                    descriptor.getClass();
                    Iterator iterator = descriptor.getAnnotations().iterator();

                    // Linear scan for the first ClassDiscriminator annotation. annotation ends up
                    // null when there is none.
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            annotation = null;
                            break;
                        }

                        annotation = (Annotation)iterator.next();
                    }
                    while (!(annotation instanceof ClassDiscriminator));

                    // Without a discriminator annotation the configured default is used.
                    discriminator = annotation == null ? (String)helper.holder : ((ClassDiscriminator)annotation).discriminator();
                }

                break;

            case 2:
                discriminator = null;
                break;

            default:
                throw new EvalException((byte) 6);
        }

        // Stored rather than written now; the next enterField writes it as the first pair inside
        // the opened object.
        if (discriminator != null)
        {
            String serialName = encoder.getDescriptor().getName();
            pendingName = discriminator;
            pendingValue = serialName;
        }

        encoder.encode(this, value);
    }

    /**
     * Sets up a launcher for the current account. writer holds the dispatcher observer and state
     * the callback carrying the activity and intent. pendingValue holds the timeout runnable,
     * pendingName the contacts controller, extra the notification center, and target a handler on
     * the calling thread's looper. If tryLaunch cannot run yet, the observer is registered and the
     * runnable is posted to run after 1000 ms.
     */
    public static void launchWhenReady(final DispatchingCallback cb)
    {
        JsonValueWriter va = new JsonValueWriter();
        va.writer = new NotificationDispatcher(va, (byte) 0);
        va.state = cb;
        int account = UserConfig.selectedAccount;
        va.pendingValue = new LaunchRunnable(va, (byte) 20);
        va.pendingName = ContactsController.getInstance(account);
        va.extra = NotificationCenter.getInstance(account);
        va.target = new Handler(Looper.myLooper());
        if (!va.tryLaunch(false))
        {
            ((NotificationCenter) va.extra).addObserver((NotificationDispatcher)va.writer, NotificationCenter.UPDATE_ID);
            ((Handler)va.target).postDelayed((LaunchRunnable)va.pendingValue, 1000L);
        }

    }

    public JsonValueWriter()
    {
    }

    /**
     * Ends the current structure: clears isFirst and writes the mode's closing character.
     */
    public final void startArray(FieldDescriptor ignored)
    {
        ignored.getClass();
        WriteMode mode = (WriteMode)state;
        JsonWriter writer = (JsonWriter)this.writer;
        writer.isFirst = false;
        writer.writeChar(mode.closeChar);
    }

    /**
     * A non-empty extra sends phoneNumber with temporaryProof; otherwise sessionInfo and code are
     * sent. TextUtils.isEmpty treats null as empty. idToken and tenantId are added only when
     * non-null, and operation 2 only when flag is clear.
     */
    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (!TextUtils.isEmpty((String) this.extra)) {
            jSONObject.put("phoneNumber", (String) this.writer);
            jSONObject.put("temporaryProof", (String) this.extra);
        } else {
            jSONObject.put("sessionInfo", (String) this.target);
            jSONObject.put("code", (String) this.state);
        }
        String str = (String) this.pendingName;
        if (str != null) {
            jSONObject.put("idToken", str);
        }
        if (!this.flag) {
            jSONObject.put("operation", 2);
        }
        String str2 = (String) this.pendingValue;
        if (str2 != null) {
            jSONObject.put("tenantId", str2);
        }
        return jSONObject.toString();
    }

    /**
     * Writes what comes before an element, chosen by the mode's ordinal. The default case writes a
     * comma unless this is the first element, a newline, the element name from the descriptor and
     * a colon. Ordinal 1 writes only the comma and newline.
     */
    public final void writeSeparator(FieldDescriptor ignored, int index)
    {
        JsonWriter writer = (JsonWriter)this.writer;
        ignored.getClass();
        boolean flag = true;
        switch ((((WriteMode)this.state)).ordinal())
        {
            default:
                if (!writer.isFirst)
                {
                    writer.writeChar(',');
                }

                writer.newline();
                NameWriter.write((JsonCodec2)this.target, ignored);
                writeString(ignored.elementName(index));
                writer.writeChar(':');
                writer.indent();
                break;

            // Ordinal 2 alternates by position. Even positions get a comma, a newline and flag
            // set; odd positions get a colon and flag cleared. The first element only sets flag
            // and starts a new line. Positions 0, 1, 2, 3 give newline, colon, comma, colon.
            case 2:
                if (!writer.isFirst)
                {
                    if (index % 2 == 0)
                    {
                        writer.writeChar(',');
                        writer.newline();
                    }
                    else
                    {
                        writer.writeChar(':');
                        writer.indent();
                        flag = false;
                    }

                    this.flag = flag;
                    break;
                }

                this.flag = true;
                writer.newline();
                break;

            case 1:
                if (!writer.isFirst)
                {
                    writer.writeChar(',');
                }

                writer.newline();
                break;

            // Ordinal 3 sets flag at position 0, and at position 1 writes a comma and clears it.
            case 3:
                if (index == 0)
                {
                    this.flag = true;
                }

                if (index == 1)
                {
                    writer.writeChar(',');
                    writer.indent();
                    this.flag = false;
                    break;
                }
        }
    }

    public final void writeLong(long value)
    {
        if (!this.flag)
        {
            ((CharBuffer)((JsonWriter)writer).buffer).append(String.valueOf(value));
        }
        else
        {
            this.writeString(String.valueOf(value));
        }
    }

    public final void writeLongField(FieldDescriptor ignored, int index, long value)
    {
        ignored.getClass();
        this.writeSeparator(ignored, index);
        this.writeLong(value);
    }

    public final void writeNull()
    {
        ((CharBuffer)((JsonWriter)writer).buffer).append("null");
    }

    /**
     * When the encoder's descriptor is nullable, the encoder receives null itself. Otherwise a
     * null value is written as the literal null.
     */
    public final void writeNullableField(FieldDescriptor descriptor, int index, ValueEncoder encoder, Object value)
    {
        descriptor.getClass();
        encoder.getClass();
        descriptor.getClass();
        encoder.getClass();
        this.writeSeparator(descriptor, index);
        if (encoder.getDescriptor().isNullable())
        {
            this.writeEncoded(encoder, value);
        }
        else if (value == null)
        {
            this.writeNull();
        }
        else
        {
            this.writeEncoded(encoder, value);
        }

    }

    /**
     * A null string throws NullPointerException from getClass before anything is written.
     */
    public final void writeString(String string)
    {
        string.getClass();
        ((JsonWriter)this.writer).writeRaw(string);
    }
}
