/*
 * A k5i task whose behaviour is chosen by the type byte it is built with. zza maps that byte to a
 * fixed number, and zzb builds an s97 result. Most types hand a new mo8 or i5i, built from this
 * task or from a content resolver, to dataSource.d. Types 0 and 5 are gated and return an
 * immediate jkj.k result when the gate is off. The two constructors differ only in the order of
 * their arguments.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

public final class DataResolverTask implements k5i {
    public final byte type;
    public final Context context;
    public final kvg dataSource;
    public DataResolverTask(Context context, kvg dataSource, byte b) {
        type = b;
        this.context = context;
        this.dataSource = dataSource;
    }
    public DataResolverTask(kvg dataSource, Context context, byte b) {
        type = b;
        this.dataSource = dataSource;
        this.context = context;
    }
    

    @Override
    public final int zza() {
        // For example, type 3 gives 57; any byte outside 0 to 5, including negative ones, falls to
        // 39.
        switch(type) {
            case 0:
                return 61;
            case 1:
                return 13;
            case 2:
                return 18;
            case 3:
                return 57;
            case 4:
                return 37;
            case 5:
                return 59;
            default:
                return 39;
        }
        
    }

    @Override
    public final s97 zzb() {
        byte b = type;
        kvg dataSource = this.dataSource;
        switch(b) {
            case 0: {
                ocg flag = zcg.Gc;

                // Type 0 reads the flag zcg.Gc through zdg.d.c.a. When it is false, or the context
                // has no ContentResolver, it returns an immediate i2i(null, false) and dataSource
                // is never called.
                if(!((Boolean)zdg.d.c.a(flag))) {
                    return jkj.k(new i2i(null, false, (byte) 0));
                }

                ContentResolver resolver = context.getContentResolver();

                if(resolver == null) {
                    return jkj.k(new i2i(null, false, (byte) 0));
                }

                return dataSource.d(new mo8(resolver, (byte) 14));
            }
            case 1:
                return dataSource.d(new mo8(this, (byte) 17));
            case 2:
                return dataSource.d(new mo8(this, (byte) 20));
            case 3:
                return dataSource.d(new mo8(this, (byte) 21));
            case 4:
                return dataSource.d(new i5i(this, (byte) 0));
            case 5:
                // Type 5 checks eeg.b.d() and, when that is false, returns an immediate m5i(-1,
                // -1) instead of calling dataSource.
                if(((Boolean)eeg.b.d()).booleanValue()) {
                    return dataSource.d(new i5i(this, (byte) 1));
                } else {
                    return jkj.k(new m5i(-1, -1));
                }
            default:
                // Any type above 5, or a negative one, goes through i5i variant 3.
                return dataSource.d(new i5i(this, (byte) 3));
        }
    }
}
