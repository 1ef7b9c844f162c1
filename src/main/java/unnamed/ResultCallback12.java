package unnamed;

public interface ResultCallback12 {
    void accept(ResultData3 resultData3);
}
