/*
 * Backdrop palette stored as parallel static arrays indexed by option position: names, four opaque
 * colours and, after a load, backdrop ids. loadBackdropOptions replaces every array from a list of
 * TLRPC backdrop options. It also stores the Black and Neon Blue positions on AlertDialogHost and
 * clears that class's cached backdrops, patterns and gradients. getSortedIndex maps display
 * positions to array positions, following the default name order only while no list has been
 * loaded. The colour arrays start empty, so until a load succeeds only colorNames has entries.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public abstract class ThemeColorPalette {
    public static String[] colorNames = {"Rosewood", "Carmine", "Fire Engine", "Seal Brown", "Chestnut", "Coral Red", "Strawberry", "Chocolate", "Mystic Pearl", "Burnt Sienna", "Tomato", "Cappuccino", "Copper", "Carrot Juice", "Persimmon", "Desert Sand", "Orange", "Caramel", "Old Gold", "Mustard", "Satin Gold", "Amber", "Pure Gold", "Light Olive", "", "Lemongrass", "Malachite", "Camo Green", "Pistachio", "Shamrock Green", "Dark Green", "Ranger Green", "Hunter Green", "Mint Green", "Emerald", "Pine Green", "Gunship Green", "Pacific Green", "Tactical Pine", "Jade Green", "Aquamarine", "Pacific Cyan", "Deep Cyan", "Turquoise", "Moonstone", "", "Azure Blue", "Gunmetal", "Celtic Blue", "Sapphire", "Silver Blue", "Indigo Dye", "French Blue", "Navy Blue", "Cobalt Blue", "Marine Blue", "Midnight Blue", "Neon Blue", "Cyberpunk", "Electric Indigo", "Lavender", "Grape", "French Violet", "English Violet", "Purple", "Electric Purple", "Dark Lilac", "Fandango", "Mexican Pink", "Burgundy", "Raspberry", "Black", "", "Rifle Green", "Battleship Grey", "Feldgrau", "Steel Grey", "Roman Silver", "Platinum", "Ivory White"};
    /**
     * These start empty and are sized to the option count only by loadBackdropOptions.
     */
    public static int[] centerColors = new int[0];
    public static int[] edgeColors = new int[0];
    public static int[] patternColors = new int[0];
    public static int[] textColors = new int[0];
    /**
     * Null until a load succeeds; getSortedIndex treats a non-null value as meaning positions map
     * to themselves.
     */
    public static int[] backdropIds;
    /**
     * Lazily built cache of the default ordering; it is reset to null on each successful load.
     */
    public static int[] sortedIndices;
    /**
     * Preferred display order. Names missing from colorNames are skipped, and a repeated name
     * resolves to its first match and is placed only once.
     */
    public static final String[] defaultColorNames = {"Black", "", "Gunmetal", "Midnight Blue", "Steel Grey", "Roman Silver", "Raspberry", "Carmine", "Fire Engine", "Burnt Sienna", "Tomato", "Copper", "Persimmon", "Orange", "Caramel", "Mustard", "Old Gold", "Satin Gold", "Amber", "Pure Gold", "Lemongrass", "Malachite", "Shamrock Green", "Mint Green", "Emerald", "Pacific Green", "Jade Green", "Deep Cyan", "Celtic Blue", "Cobalt Blue", "Neon Blue", "Cyberpunk", "Electric Indigo", "Lavender", "Grape", "French Violet", "Purple", "Electric Purple", "Fandango", "Mexican Pink", "Burgundy", "Rosewood", "Chestnut", "Coral Red", "Strawberry", "Mystic Pearl", "Carrot Juice", "Light Olive", "", "Camo Green", "Pistachio", "Hunter Green", "Pine Green", "Gunship Green", "Tactical Pine", "Aquamarine", "Pacific Cyan", "Turquoise", "Moonstone", "", "Azure Blue", "Sapphire", "Silver Blue", "Indigo Dye", "French Blue", "Navy Blue", "English Violet", "Dark Lilac", "Seal Brown", "Chocolate", "Cappuccino", "Desert Sand", "Dark Green", "Ranger Green", "Marine Blue", "Ivory White", "Platinum", "Battleship Grey", "Rifle Green", "Feldgrau"};

    /**
     * Returns false and leaves the palette unchanged when the list is null, empty or has no
     * "Black" entry.
     */
    public static boolean loadBackdropOptions(ArrayList<TLRPC.TL_shareThemeBackdropOption> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return false;
        }
        int i2 = -1;
        int iIndexOfColorName = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            // If "Black" appears more than once, the last matching position is kept.
            if ("Black".equals(arrayList.get(i).name)) {
                iIndexOfColorName = i;
            }
        }
        if (iIndexOfColorName < 0) {
            return false;
        }
        int size = arrayList.size();
        colorNames = new String[size];
        centerColors = new int[size];
        edgeColors = new int[size];
        patternColors = new int[size];
        textColors = new int[size];
        backdropIds = new int[size];
        for (int i3 = 0; i3 < size; i3++) {
            TLRPC.TL_shareThemeBackdropOption tL_shareThemeBackdropOption = arrayList.get(i3);
            colorNames[i3] = tL_shareThemeBackdropOption.name;
            // OR-ing with -16777216 (0xFF000000) sets full alpha, which turns each 24-bit colour
            // into an opaque ARGB value.
            centerColors[i3] = tL_shareThemeBackdropOption.center_color | -16777216;
            edgeColors[i3] = tL_shareThemeBackdropOption.edge_color | -16777216;
            patternColors[i3] = tL_shareThemeBackdropOption.pattern_color | -16777216;
            textColors[i3] = tL_shareThemeBackdropOption.text_color | -16777216;
            backdropIds[i3] = tL_shareThemeBackdropOption.backdrop_id;
        }
        sortedIndices = null;
        // Neon Blue's position stays -1 when the new names do not include it.
        int iIndexOfColorName2 = indexOfColorName("Neon Blue");
        if (iIndexOfColorName2 >= 0) {
            i2 = iIndexOfColorName2;
        }
        AlertDialogHost.blackOptionIndex = iIndexOfColorName;
        AlertDialogHost.neonBlueOptionIndex = i2;
        // These caches are cleared once the arrays have been replaced.
        AlertDialogHost.cachedBackdrops = null;
        AlertDialogHost.cachedPatterns = null;
        AlertDialogHost.cachedGradients = null;
        return true;
    }

    /**
     * Linear search that returns the first exact match or -1; a null str throws.
     */
    public static int indexOfColorName(String str) {
        for (int i = 0; i < colorNames.length; i++) {
            if (str.equals(colorNames[i])) {
                return i;
            }
        }
        return -1;
    }

    // Maps a display position to a palette index, listing default names first and the rest after them.
    public static int getSortedIndex(int i) {
        int[] iArr;
        // After options have been loaded, every position maps to itself.
        if (backdropIds != null) {
            return i;
        }
        int[] iArr2 = sortedIndices;
        if (iArr2 == null) {
            int[] iArr3 = new int[colorNames.length];
            boolean[] zArr = new boolean[iArr3.length];
            int i2 = 0;
            // First pass: adds the index of each default name found, in default order and without
            // repeats.
            for (int i3 = 0; i3 < defaultColorNames.length; i3++) {
                int iIndexOfColorName = indexOfColorName(defaultColorNames[i3]);
                if (iIndexOfColorName >= 0 && !zArr[iIndexOfColorName]) {
                    zArr[iIndexOfColorName] = true;
                    iArr3[i2] = iIndexOfColorName;
                    i2++;
                }
            }
            // Second pass appends every index not yet placed, in ascending order, so the result is
            // a permutation of all colorNames indices.
            for (int i4 = 0; i4 < iArr3.length; i4++) {
                if (!zArr[i4]) {
                    iArr3[i2] = i4;
                    i2++;
                }
            }
            iArr = iArr3;
            sortedIndices = iArr;
        } else {
            iArr = iArr2;
        }
        // i must lie in 0..colorNames.length-1, or the array access throws.
        return iArr[i];
    }
}
