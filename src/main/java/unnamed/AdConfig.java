package unnamed;

import android.os.Bundle;

/** The settings of one ad request: its ids, its extras, how it is shown, and the response text. */
public class AdConfig {

    public String primaryId;
    public String secondaryId;
    public Bundle extras = new Bundle();
    public boolean fullscreen;
    public boolean dynamic;
    public String responseBody;
}
