package unnamed;

public interface PayloadSource {
    byte[] getPayload();

    Flags2 getRequest();

    void setCallback(ResultCallback10 cb);
}
