package unnamed;

public class DefaultConstants {

    public static final int check;

    static {
        check = 0;
        // Reading the field forces the holder class to initialize.
        StaticHolder holder = StaticHolder.instance;
    }
}
