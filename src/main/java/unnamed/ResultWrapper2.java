/*
 * Holds key data, an Integer and a byte holder beside two listener adapters in final fields. The
 * getters return the stored references unchanged, typed to the base class's return types.
 */
package unnamed;

public final class ResultWrapper2 extends ResultBase {
    public final ByteArrayHolder2 byteHolder;
    public final ListenerAdapter2 networkStatusAdapter;
    public final ListenerAdapter2 fetchFailureAdapter;
    public final KeyData keyData;
    public final Integer integerValue;

    /**
     * No getter here exposes the two adapters, so other code reads them only through the public
     * fields.
     */
    public ResultWrapper2(KeyData keyData, ListenerAdapter2 onNetworkStatusAdapter, ListenerAdapter2 onFetchFailureAdapter, ByteArrayHolder2 bArr, Integer num) {
        this.keyData = keyData;
        this.networkStatusAdapter = onNetworkStatusAdapter;
        this.fetchFailureAdapter = onFetchFailureAdapter;
        this.byteHolder = bArr;
        this.integerValue = num;
    }

    @Override
    public final KeyDataBase getKeyData() {
        return this.keyData;
    }

    @Override
    public final Integer getIntegerValue() {
        return this.integerValue;
    }

    @Override
    public final ByteArrayHolder2 getByteHolder() {
        return this.byteHolder;
    }
}
