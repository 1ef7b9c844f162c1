package unnamed;

/** An ID3 frame, named by its frame id. */
public abstract class Id3Frame2 {

    public final String id;

    public Id3Frame2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
