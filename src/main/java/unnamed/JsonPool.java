/*
 * Reads the JSON pool size from a system property once, at class load. A missing property, a
 * non-integer value or any read failure leaves the default of 2097152.
 */
package unnamed;

public abstract class JsonPool{
    public static final int poolSize;

    static{
        Object o;
        try{
            String s;
            if((s = System.getProperty("kotlinx.serialization.json.pool.size")) == null)
                throw new NullPointerException();
            // toIntOrNull gives null for text that is not an integer, so n2 is null and the
            // default stays.
            o = kotlin.text.StringsKt.toIntOrNull(s);
        }
        catch(Throwable e){
            o = new FailureWrapper(e);
        }
        Integer n = Integer.valueOf(2097152);
        Integer n2 = o instanceof FailureWrapper? null : (Integer)o;
        if(n2 != null) n = n2;
        poolSize = n.intValue();
    }
}
