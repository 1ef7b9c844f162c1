/*
 * Creates one static API descriptor at class load, pairing a name string with a new client key and
 * a Checks object.
 */
package unnamed;

public abstract class PhenotypeApiHolder {
    public static final ApiDescriptor PHENOTYPE_API;

    static {
        ApiClientKey clientSettings = new ApiClientKey();
        Checks checks = new Checks((byte) 21);
        PHENOTYPE_API = new ApiDescriptor("Phenotype.API", checks, clientSettings);
    }
}
