package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where LocalWidgetSandbox extracted the widget script bundles in this process, once it has.
 */
public final class WidgetBundles {
    public static File bundleDir;

    private WidgetBundles() {
    }

    public static String readText(InputStream stream) throws IOException {
        return TextStreams.readAll(stream);
    }
}
