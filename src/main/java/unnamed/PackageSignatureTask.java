/*
 * Runs a reflectively resolved static method with the Context and writes its String result,
 * Base64-encoded, into the owner's message. The result is stored per package name in a static
 * SignatureCache and guarded by double-checked locking on the cached AtomicReference, so later
 * calls for the same package reuse it.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageSignatureTask extends ReflectiveCallTask {
	public final Context context;

	public PackageSignatureTask (TaskContext owner, ProxyWrapper parent, int taskId, Context context) {
		super(owner, "dWdd1c55O832EgswVA7EDPTVX/IpvF08MBnEPy7r0t3O9D/V1qjYDXzsPAH/Vbkj", "bxwXOoEQUxH5XWh5SE6sIt1AlD2mR+aN5LSYX3ZGs5Q=", parent,
				taskId, 29);
		this.context = context;
	}

	public static final SignatureCache signatureCache = new SignatureCache((byte) 4);

	@Override
	public final void invoke () throws IllegalAccessException, InvocationTargetException {
		MessageBuilder7 owner = this.owner;
		owner.ensureMutable();
		// The message holds "E" until the call succeeds, so a thrown exception leaves that value
		// in place.
		MessageHelper.setStringValue((MessageHelper) owner.message, "E");

		Context context = this.context;
		// The reflective result is computed once per package name and cached.
		AtomicReference reference = signatureCache.getReference(context.getPackageName());
		if (reference.get() == null) {
			synchronized (reference) {
				// Checked again under the lock so two threads don't both invoke the method.
				if (reference.get() == null) {
					reference.set((String) method.invoke(null, this.context));
				}
			}
		}
		String value = (String) reference.get();
		// Writes to the owner are serialised on the owner object.
		synchronized (this.owner) {
			MessageBuilder7 builder = this.owner;
			// Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING; getBytes uses the platform default
			// charset.
			String content = Base64.encodeToString(value.getBytes(), 11);
			builder.ensureMutable();
			MessageHelper.setStringValue((MessageHelper) builder.message, content);
		}
	}
}
