/*
 * Gathers many callback interface implementations in one class, each instance carrying a byte
 * code. Only createComponent reads the code: code 1 wraps a background executor, and every other
 * code defers to the registrar's component factory. Static helpers serialize message attachments
 * to parcel bytes and map inline HTML tags to replacement text, and ensureInstance lazily creates
 * a shared instance with code 0. Many interface methods are empty, return fixed values or throw
 * UnsupportedOperationException. The rest build media sources, billing handlers, component lists
 * or message schema info.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.Registrar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;

public final class TypeCode implements ServiceHandler, ClassRegistry4, ExecuteParam, Transformer, ComponentRegistrarSource, ValueProvider2, ConnectionFactory, MediaSourceProvider, SessionHost, TrackingSink, ChatEnterViewListener2, FeatureFlags, PreferenceHolder, ResultSource {

    /**
     * Shared instance, null until ensureInstance first creates it.
     */
    public static TypeCode instance;

    /**
     * Eleven preset instances with codes 1 to 11; createComponent handles every code other than 1
     * the same way.
     */
    public static final TypeCode KIND_ONE = new TypeCode((byte) 1);
    public static final TypeCode KIND_TWO = new TypeCode((byte) 2);
    public static final TypeCode KIND_THREE = new TypeCode((byte) 3);
    public static final TypeCode KIND_FOUR = new TypeCode((byte) 4);
    public static final TypeCode KIND_FIVE = new TypeCode((byte) 5);
    public static final TypeCode KIND_SIX = new TypeCode((byte) 6);
    public static final TypeCode KIND_SEVEN = new TypeCode((byte) 7);
    public static final TypeCode KIND_EIGHT = new TypeCode((byte) 8);
    public static final TypeCode KIND_NINE = new TypeCode((byte) 9);
    public static final TypeCode KIND_TEN = new TypeCode((byte) 10);
    public static final TypeCode KIND_ELEVEN = new TypeCode((byte) 11);

    public final byte code;

    public TypeCode(byte code) {
        this.code = code;
    }

    /**
     * Each attachment becomes a Bundle, and any bitmap is PNG-compressed and stored as bytes under
     * IMAGE_KEY; PNG ignores the quality argument. The bundles and the time go into one outer
     * Bundle, which is written to a pooled Parcel and returned as marshalled bytes.
     */
    public static byte[] toParcelBytes(ImmutableList3 attachments, long time) {
        ArrayList<Bundle> bundles = new ArrayList<>(attachments.size());
        for (MessageAttachment attachment : (Iterable<MessageAttachment>) attachments) {
            Bundle bundle = attachment.toBundle();
            Bitmap image = attachment.bitmap;
            if (image != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // If compress returns false, the precondition check fails instead of an empty
                // image being stored.
                Preconditions3.checkTrue(image.compress(Bitmap.CompressFormat.PNG, 0, outputStream));
                bundle.putByteArray(MessageAttachment.IMAGE_KEY, outputStream.toByteArray());
            }
            bundles.add(bundle);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("", bundles);
        bundle.putLong("", time);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] result = parcel.marshall();
        // The parcel can go back to the pool here because marshall has already copied its contents
        // into result.
        parcel.recycle();
        return result;
    }

    /**
     * Returns replacement text for a tag. The first tag name checked gives a newline, and img
     * gives its attribute value or an empty string when that is absent or empty. iframe gives an
     * empty string, and any other tag gives null.
     */
    public static String htmlTagText(InlineSpanBase element) {
        String tagName = element.tagName;
        if ("".equals(tagName)) {
            return "\n";
        }
        if ("img".equals(tagName)) {
            String attr = (String) element.getAttributes().get("");
            return attr == null || attr.length() == 0 ? "" : attr;
        }
        if ("iframe".equals(tagName)) {
            return "";
        }
        return null;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new TypeCode((byte) 0);
        }
    }

    @Override
    public final void setName(String name) {
    }

    @Override
    public final void setLabel(String label) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void release() {
    }

    /**
     * Returns 1 when the flags carry a payload and 0 otherwise; createPeriod applies the same test
     * and returns null without a payload.
     */
    @Override
    public final int getSupportedType(Flags2 flags) {
        if (flags.payload != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public final UriLoader createSource(RequestData data, RequestOptions2 headers) {
        return new SourceLoader(data, headers);
    }

    @Override
    public final UriLoader createDefaultSource() {
        return new SourceLoader(RequestData.EMPTY, null);
    }

    @Override
    public final BillingSession createPeriod(BillingListener listener, Flags2 flags) {
        if (flags.payload == null) {
            return null;
        }
        // Any payload yields a handler with the fixed code 6001 and a stub listener.
        return new NullCallHandler(new BillingConfig(6001, new StubListener()));
    }

    @Override
    public final void accept(Object o1, Object o2) {
        // Sends a one-way transaction with code 19 through the holder's proxy, then completes the
        // task with TRUE as soon as the call is issued.
        ServiceHolder holder = (ServiceHolder) o1;
        TaskCompletionSource source = (TaskCompletionSource) o2;
        ApiFeature feature = ApiFeatures.FEATURE;
        CastDeviceController session = (CastDeviceController) holder.getProxy();
        Parcel out = session.newRequestForKind();
        session.transactOnewayCode(out, 19);
        source.setResult(Boolean.TRUE);
    }

    @Override
    public final SampleTrackSink obtainBuffer(int mode, int channels) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void prepareSource(Looper looper, SourceInfo source) {
    }

    @Override
    public final void onNoop() {
    }

    @Override
    public final void dispatchEvent(SeekMap2 event) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SessionResult createSession(BillingListener listener, Flags2 flags) {
        return SessionResult.EMPTY;
    }

    @Override
    public final void setTranslationProvider(int provider) {
        // The new provider goes into the static field first and is then persisted with apply,
        // which writes asynchronously, so readers of the field see the value before the
        // preferences file holds it.
        PlusSettings.translationProvider = provider;
        PlusSettings.plusConfigPrefs.edit().putInt("translationProvider", PlusSettings.translationProvider).apply();
    }

    @Override
    public final Object provide() {
        // Each call returns a new, empty sorted concurrent map.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public final Object createComponent(MultiRoleHolder3 container) {
        switch (code) {
            case 1:
                Object service = container.getInstance(new DependencyKey(BackgroundExecutor.class, Executor.class));
                // getClass acts as a null check: a missing executor throws NullPointerException
                // here, before it reaches the wrapper.
                service.getClass();
                return ExecutorHolder.wrap((Executor) service);
            default:
                return Registrar._lambda$getComponents$1$Registrar(container);
        }
    }

    @Override
    public final List getComponents(ComponentRegistrar registrar) {
        ArrayList<ComponentEntry> component2 = new ArrayList<>();
        // A component with a name is rebuilt from its name, provided types, dependencies,
        // instantiation, eager flag as 1 or 0, and initializer, plus a DispatchingCallback2
        // holding the name and the original entry. Unnamed components are added unchanged, in the
        // same order.
        for (ComponentEntry component : (List<ComponentEntry>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                DispatchingCallback2 basePayloadWrapper = new DispatchingCallback2(name, component, (byte) 17);
                component = new ComponentEntry(name, component.provided, component.dependencies, component.instantiation, component.eager ? 1 : 0, basePayloadWrapper, component.initializer);
            }
            component2.add(component);
        }
        return component2;
    }

    @Override
    public final Object get() {
        return Scheduler.INSTANCE;
    }

    @Override
    public final boolean hasService(Class type) {
        // Any subclass of GeneratedMessage counts as supported, and getService returns its schema
        // info.
        return GeneratedMessage.class.isAssignableFrom(type);
    }

    @Override
    public final FieldInfo getService(Class type) {
        if (GeneratedMessage.class.isAssignableFrom(type)) {
            try {
                // Schema info comes from the type's default instance through dynamicMethod(3). Any
                // exception is passed to TaggedAdapter.failRuntime with the type name, and null is
                // returned if that call returns.
                return (FieldInfo) GeneratedMessage.getDefaultInstance(
                        type.asSubclass(GeneratedMessage.class)).dynamicMethod(3);
            } catch (Exception e) {
                TaggedAdapter.failRuntime("Unable to get message info for " + type.getName(), e);
                return null;
            }
        }
        // Any type outside GeneratedMessage logs a warning and gets null.
        Logger5.logWarning("Unsupported message type: " + type.getName());
        return null;
    }

    @Override
    public final Object apply(Object o) {
        // Identity transform: the input must already be a byte array, or the cast throws
        // ClassCastException.
        return (byte[]) o;
    }
}
