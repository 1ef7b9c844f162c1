package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** A contact as listed and sorted: its user when known, else its own first and last name. */
public class SortableItem3 {

    public TLRPC.User user;
    public String primaryName = "";
    public String fallbackName = "";
    /** Its phone numbers as given; the readers show the first. */
    public ArrayList<String> phones = new ArrayList<>();
}
