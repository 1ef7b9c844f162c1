/*
 * Holds one of two unrelated kinds of data, and kind picks which. Kind 1 describes a reflected
 * member and renders it as a signature string, cached per instance through a soft reference. Kind
 * 2 reuses the same fields for a channel's settings: port, proxy detector, sync context, config
 * parser, scheduler, logger and executor. These are printed with MoreObjects. Other kinds fall
 * back to Object.toString.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.lang.ref.SoftReference;
import java.lang.reflect.Modifier;

public final class MemberDescriptor {
    /**
     * Static, so one failure to create a cache holder turns off caching for every instance,
     * permanently.
     */
    public static boolean cacheEnabled = true;
    /**
     * Chooses the toString format: 1 for a signature, 2 for channel settings.
     */
    public final byte kind;

    /**
     * For kind 1 these are reflection modifier bits; for kind 2 the same field holds the default
     * port.
     */
    public int modifiers;
    public Object memberName;
    public Object declaringClassName;
    public Object declaringClass;
    public Object cacheHolder;
    public Object parameterTypes;
    public Object rootClass;

    public MemberDescriptor(byte b) {
        this.kind = b;
    }

    /**
     * Kind 2 stores each argument in a field whose name fits kind 1; toString maps them back to
     * the channel labels.
     */
    public MemberDescriptor(Integer num, ChannelProxyDetector proxyDetector, ChannelSyncContext syncContext, ChannelConfigParser configParser, ChannelScheduler scheduler, ChannelLog channelLog, ChannelExecutor executor) {
        this.kind = (byte) 2;
        this.modifiers = num.intValue();
        this.memberName = proxyDetector;
        this.declaringClassName = syncContext;
        this.declaringClass = configParser;
        this.cacheHolder = scheduler;
        this.parameterTypes = channelLog;
        this.rootClass = executor;
    }

    /**
     * Returns the cached signature from slot 0 of the soft-referenced String[3] when present.
     * Otherwise it builds the signature from these parts: modifier words, then the return-side
     * class, then the declaring class, a dot, the member name and the parameters. The result is
     * then stored back into the cache.
     */
    public final String toSignatureString() {
        ClassNameFormat classNameFormat = ClassNameFormat.DEFAULT;
        String str = null;
        if (cacheEnabled) {
            MultiCallbackAdapter multiCallbackAdapter = (MultiCallbackAdapter) this.cacheHolder;
            if (multiCallbackAdapter == null) {
                try {
                    // The holder is created lazily on first call; any throwable here disables
                    // caching globally instead of failing the call.
                    multiCallbackAdapter = new MultiCallbackAdapter((byte) 16);
                    multiCallbackAdapter.target = new SoftReference(new String[3]);
                    this.cacheHolder = multiCallbackAdapter;
                } catch (Throwable th) {
                    cacheEnabled = false;
                }
            } else {
                // The array can be cleared by the garbage collector under memory pressure, so a
                // null array just means rebuilding.
                String[] strArr = (String[]) ((SoftReference) multiCallbackAdapter.target).get();
                if (strArr != null) {
                    str = strArr[0];
                }
            }
        }
        String str2 = str;
        if (str2 == null) {
            StringBuffer stringBuffer = new StringBuffer();
            int i = this.modifiers;
            if (i == -1) {
                throw null;
            }
            String str3 = "";
            if (classNameFormat.includeArrays) {
                // Example: modifiers 9 render as "public static", and a trailing space is added;
                // zero modifiers add nothing.
                String strModifierToString = Modifier.toString(i);
                if (strModifierToString.length() != 0) {
                    str3 = strModifierToString + " ";
                }
            }
            stringBuffer.append(str3);
            if (classNameFormat.replaceDollars) {
                ((Class) this.rootClass).getClass();
                Class<Object> cls = (Class) this.rootClass;
                stringBuffer.append(ClassNameFormat.formatClassName(cls.getName(), cls, classNameFormat.useSimpleName));
            }
            if (classNameFormat.replaceDollars) {
                stringBuffer.append(" ");
            }
            ((Class) this.declaringClass).getClass();
            Class<Object> cls2 = (Class) this.declaringClass;
            String str4 = (String) this.declaringClassName;
            // The declaring class name is looked up once and kept in declaringClassName for later
            // calls.
            if (str4 == null) {
                cls2.getClass();
                str4 = ((Class) this.declaringClass).getName();
                this.declaringClassName = str4;
            }
            stringBuffer.append(ClassNameFormat.formatClassName(str4, cls2, classNameFormat.useCanonicalName));
            stringBuffer.append(".");
            ((String) this.memberName).getClass();
            stringBuffer.append((String) this.memberName);
            Class[] clsArr = (Class[]) this.parameterTypes;
            // Without replaceDollars the parameters are abbreviated: "()" for none, "(..)" for one
            // or more; with it they are listed, separated by ", ".
            if (!classNameFormat.replaceDollars) {
                if (clsArr.length == 0) {
                    stringBuffer.append("()");
                } else {
                    stringBuffer.append("(..)");
                }
            } else {
                stringBuffer.append("(");
                for (int i2 = 0; i2 < clsArr.length; i2++) {
                    if (i2 > 0) {
                        stringBuffer.append(", ");
                    }
                    stringBuffer.append(ClassNameFormat.formatClassName(clsArr[i2].getName(), clsArr[i2], classNameFormat.useSimpleName));
                }
                stringBuffer.append(")");
            }
            str2 = stringBuffer.toString();
        }
        if (cacheEnabled) {
            MultiCallbackAdapter multiCallbackAdapter2 = (MultiCallbackAdapter) this.cacheHolder;
            String[] strArr2 = (String[]) ((SoftReference) multiCallbackAdapter2.target).get();
            // The soft reference may have been cleared since the read above, so a fresh array is
            // installed before the result is stored.
            if (strArr2 == null) {
                strArr2 = new String[3];
                multiCallbackAdapter2.target = new SoftReference(strArr2);
            }
            strArr2[0] = str2;
        }
        return str2;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                ClassNameFormat classNameFormat = ClassNameFormat.DEFAULT;
                return toSignatureString();
            case 2:
                MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
                // modifiers is shown under the "defaultPort" label; overrideAuthority is always
                // printed as null.
                toStringHelper.add("defaultPort", String.valueOf(this.modifiers));
                toStringHelper.add("proxyDetector", (ChannelProxyDetector) this.memberName);
                toStringHelper.add("syncContext", (ChannelSyncContext) this.declaringClassName);
                toStringHelper.add("serviceConfigParser", (ChannelConfigParser) this.declaringClass);
                toStringHelper.add("scheduledExecutorService", (ChannelScheduler) this.cacheHolder);
                toStringHelper.add("channelLogger", (ChannelLog) this.parameterTypes);
                toStringHelper.add("executor", (ChannelExecutor) this.rootClass);
                toStringHelper.add("overrideAuthority", null);
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}
