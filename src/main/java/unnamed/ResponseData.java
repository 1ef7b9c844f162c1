package unnamed;

/** Hands out a value when asked, made or looked up then. */
public interface ResponseData {

    Object get();
}
