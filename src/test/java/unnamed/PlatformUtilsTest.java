package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PlatformUtilsTest {

    /** LIKE wildcards become regex ones, regex signs are escaped, a backslash takes the next sign as it is, and a trailing one is refused. */
    @Test
    public void likePatternBecomesRegex() throws Exception {
        assertEquals("50.*.x\\.y\\(\\)%", PlatformUtils.likeToRegex("50%_x.y()\\%"));
        try {
            PlatformUtils.likeToRegex("a\\");
            fail();
        } catch (Exception expected) {
        }
    }

    /** The time is rounded to whole seconds (at least one), the unit is picked before rounding, and the sign gives the direction. */
    @Test
    public void relativeTimePicksUnitAndDirection() {
        assertEquals("in 1 second", PlatformUtils.formatRelativeTime(400, Locale.US));
        assertEquals("in 60 minutes", PlatformUtils.formatRelativeTime(3_599_000, Locale.US));
        assertEquals("2 months ago", PlatformUtils.formatRelativeTime(-45 * 86_400_000L, Locale.US));
    }

    /** On a debug build the overrides file gives each app its decoded names and values, skipping bad lines; a release build or release keys read none. */
    @Test
    public void debugBuildReadsTheOverridesFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.createDeviceProtectedStorageContext().getDir("phenotype_hermetic", Context.MODE_PRIVATE);
        try (FileWriter out = new FileWriter(new File(dir, "overrides.txt"))) {
            out.write("app a%20b c%2Cd e\nbad line\napp f 1\n");
        }
        try {
            ShadowBuild.setType("user");
            ShadowBuild.setTags("test-keys");
            assertFalse(PlatformUtils.getHermeticFileOverrides(context).isPresent());
            PlatformUtils.overrideSource = null;
            ShadowBuild.setType("userdebug");
            ShadowBuild.setTags("release-keys");
            assertFalse(PlatformUtils.getHermeticFileOverrides(context).isPresent());
            PlatformUtils.overrideSource = null;
            ShadowBuild.setTags("test-keys");
            IndexedMapView app = (IndexedMapView) ((ParsedOverrides) PlatformUtils.getHermeticFileOverrides(context).get()).overrides.get("app");
            assertEquals("c,d e", app.get("a b"));
            assertEquals("1", app.get("f"));
            assertEquals(2, app.size());
            assertSame(PlatformUtils.overrideSource, PlatformUtils.getHermeticFileOverrides(null));
        } finally {
            PlatformUtils.overrideSource = null;
        }
    }

    /** A comma list of language tags gives the app's locale list in order; no tags give the shared empty one. */
    @Test
    public void languageTagsGiveTheLocaleList() {
        assertEquals(AppLocales.forLocales(Locale.ENGLISH, Locale.CANADA_FRENCH), AppLocales.forLanguageTags("en,fr-CA"));
        assertFalse(AppLocales.forLocales(Locale.CANADA_FRENCH, Locale.ENGLISH).equals(AppLocales.forLanguageTags("en,fr-CA")));
        assertSame(AppLocales.EMPTY, AppLocales.forLanguageTags(""));
    }
}
