package unnamed;

public interface ChannelHolder {

    void applyFlag(boolean flag);
}
