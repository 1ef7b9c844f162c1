/*
 * Keeps a named set of byte arrays in one volatile field that holds a single byte[] until a second
 * distinct value arrives and a byte[][] after that. addUnique appends a value only if no equal
 * content is already present, and publishes the grown array with a compare-and-swap on the field
 * offset found once in the static initializer. Instances compare by name against a String
 * argument.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class ByteArraySet implements Comparable {

	public final String name;
	// Either a single byte[] or a byte[][]; modified via Unsafe and looked up by name
	public volatile Object b;

	public ByteArraySet(String paramString, byte[] values) {
		this.name = paramString;
		this.b = values;
	}

	public final void addUnique(byte[] paramArrayOfByte)
	{
		// Entries only get appended, so already compared indices are skipped on retry
		int i = 0;
		retry:
		while (true)
		{
			Object localObject = this.b;
			byte[][] paramArrayOf2;

			if (!(localObject instanceof byte[])) {
				byte[][] paramArrayOf1 = (byte[][])localObject;

				while (i < paramArrayOf1.length) {
					if (Arrays.equals(paramArrayOfByte, paramArrayOf1[i]))
						return;
					i++;
				}

				paramArrayOf2 = Arrays.copyOf(paramArrayOf1, paramArrayOf1.length + 1);
				paramArrayOf2[paramArrayOf1.length] = paramArrayOfByte;
			} else {
				byte[] paramSingle = (byte[])localObject;
				if (Arrays.equals(paramArrayOfByte, paramSingle)) return;
				paramArrayOf2 = new byte[][] { paramSingle, paramArrayOfByte };
				// The retry path sees a byte[][] whose index 0 is the single value just compared,
				// so scanning resumes at 1.
				i = 1;
			}

			while (true) {
				Unsafe unsafe = UnsafeHolder.unsafe;
				if (unsafe.compareAndSwapObject(this, valuesOffset, localObject, paramArrayOf2)) {
					break;
				}
				// A failed swap with the field unchanged only repeats the swap, while a changed
				// field goes back to rescan the new entries.
				if (unsafe.getObjectVolatile(this, valuesOffset) != localObject) {
					continue retry;
				}
			}
			return;
		}
	}

	@Override
	public final int compareTo(Object o)
	{
		// The argument is cast to String, so passing another ByteArraySet throws
		// ClassCastException.
		return this.name.compareTo((String)o);
	}

	public static final long valuesOffset;
	static
	{
		try
		{
			valuesOffset = UnsafeHolder.unsafe.objectFieldOffset(ByteArraySet.class.
				getDeclaredField("b"));
		}catch(Throwable undeclared$){

			throw rethrow(undeclared$);}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception such as NoSuchFieldException escape the
		// static initializer unwrapped.
		throw (T) thrown;
	}
}
