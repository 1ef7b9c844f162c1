/*
 * Message class with an optional iqj header, whose presence is bit 0 of zzd, and one payload slot
 * zzf whose kind zze records as 2, 3, 4, 7 or 8, with 0 for none. Each setter overwrites zzf, so
 * only the last payload is kept.
 */
package unnamed;

public final class kuj extends kfi {

    private yqj zzh;
    private iqj zzg;
    private Object zzf;
    private int zzd;
    private int zze = 0;

    public static void o(kuj message, dlj payload) {
        message.zzf = payload;
        message.zze = 2;
    }

    public static void p(kuj message, nmj payload) {
        message.zzf = payload;
        message.zze = 3;
    }

    public static void q(kuj message, joj payload) {
        // getClass() makes a null payload throw NullPointerException before any field changes.
        payload.getClass();
        message.zzf = payload;
        message.zze = 7;
    }

    public static void r(kuj message, iqj header) {
        header.getClass();
        message.zzg = header;
        message.zzd |= 1;
    }

    public static void s(kuj message, bwj payload) {
        message.zzf = payload;
        message.zze = 8;
    }

    public static void t(kuj message, xwj payload) {
        message.zzf = payload;
        message.zze = 4;
    }

    public static ztj u() {
        return (ztj) zzb.f();
    }

    private static final kuj zzb;

    @Override
    public final Object d(int arg) {

        // arg is shifted by one: 1 yields byte 1, 3 an l7j over the default, 4 a new instance, 5 a
        // ztj, 6 the default; anything else throws.
        switch (arg - 1) {

            case 0:
                return (byte) 1;
            case 2:
                return new l7j(
                    zzb,
                    "",
                    new Object[]{"", "", "", "", dlj.class, nmj.class, xwj.class, ppj.class, "", joj.class, bwj.class});
            case 3:
                return new kuj();
            case 4:
                return new ztj(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        // The shared default instance is created and registered with kfi when the class loads,
        // before u() or d() can use it.
        zzb = new kuj();
        kfi.l(kuj.class, zzb);
    }
}
