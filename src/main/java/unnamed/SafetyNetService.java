package unnamed;

/**
 * Remote safety service: calls go over a binder.
 */
public interface SafetyNetService {
    void zze(RequestContext requestContext);

    boolean zzf(RequestContext requestContext, String str, String str2);

    boolean zzg(RequestContext requestContext, qdf request);
}
