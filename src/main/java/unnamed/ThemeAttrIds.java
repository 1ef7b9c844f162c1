/*
 * Holds only static int arrays of attribute ids, one per named group, for reading styled
 * attributes. Being abstract, the class cannot be created with new. Each array lists its ids in
 * ascending order. A TypedArray obtained from one of them reports values by position, so inserting
 * or removing an id shifts every later index.
 */
package unnamed;

// Attribute id arrays used when reading styled attributes.
public abstract class ThemeAttrIds {
    /**
     * Eight ids; 2130968969 recurs in SearchAttrs and TextAttrs.
     */
    public static final int[] ChipAttrs = {
            16842964, 16843919, 16844096, 2130968969, 2130968990, 2130969215, 2130969216,
            2130969467,
    };

    public static final int[] SwitchAttrs = {
            2130969211, 2130969212,
    };

    public static final int[] ToggleAttrs = {
            2130968649, 2130968659, 2130968661, 2130969270, 2130969330,
    };

    /**
     * Ends with the same pair that forms ToolbarAttrs.
     */
    public static final int[] SliderAttrs = {
            16843840, 2130968657, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673,
            2130968674, 2130968675, 2130969421, 2130969424,
    };

    /**
     * 40 ids, second in length only to FabAttrs; it also holds the ToolbarAttrs pair.
     */
    public static final int[] ButtonAttrs = {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968796, 2130968797,
            2130968799, 2130968801, 2130968802, 2130968803, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809,
            2130968810, 2130968811, 2130968816, 2130968817, 2130968818, 2130968820, 2130968830, 2130968831, 2130968832,
            2130968833, 2130968834, 2130968835, 2130968836, 2130968981, 2130969059, 2130969070, 2130969074, 2130969393,
            2130969421, 2130969424, 2130969432, 2130969543, 2130969551,
    };

    public static final int[] CardAttrs = {
            2130968795, 2130968812, 2130968813, 2130968814, 2130969438, 2130969439,
    };

    /**
     * TabAttrs repeats only the first of these two ids.
     */
    public static final int[] MenuAttrs = {
            2130968666, 2130968667,
    };

    /**
     * A single id, the first of MenuAttrs; since an id can sit in several arrays, editing one
     * array leaves the others unchanged.
     */
    public static final int[] TabAttrs = {
            2130968666,
    };

    public static final int[] BadgeAttrs = {
            2130969111, 2130969219,
    };

    public static final int[] RatingAttrs = {
            16843017, 16843264, 2130969046,
    };

    public static final int[] SearchAttrs = {
            16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968896,
            2130968969, 2130969069, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969393, 2130969421,
            2130969424, 2130969469, 2130969470,
    };

    public static final int[] TimePickerAttrs = {
            16843277, 2130968924, 2130968925, 2130968926, 2130968927, 2130969381, 2130969648,
            2130969649, 2130969650,
    };

    /**
     * Opens with the same four ids, 16843191 to 16843194, as SearchAttrs.
     */
    public static final int[] DatePickerAttrs = {
            16843191, 16843192, 16843193, 16843194, 2130969095, 2130969104, 2130969105,
            2130969112, 2130969113, 2130969117,
    };

    /**
     * Its second id is the only entry of PaddingAttrs.
     */
    public static final int[] ProgressAttrs = {
            2130968708, 2130969612,
    };

    public static final int[] PaddingAttrs = {
            2130969612,
    };

    /**
     * This pair also appears in SliderAttrs, ButtonAttrs, SearchAttrs and FabAttrs.
     */
    public static final int[] ToolbarAttrs = {
            2130969421, 2130969424,
    };

    public static final int[] DividerAttrs = {
            16844159, 2130969218,
    };

    /**
     * The two DividerAttrs ids, with 16842804 placed ahead of them.
     */
    public static final int[] TooltipAttrs = {
            16842804, 16844159, 2130969218,
    };

    public static final int[] ScrollAttrs = {
            2130968672,
    };

    /**
     * Ten ids from 2130968891 to 2130968901 without 2130968896, which sits in SearchAttrs.
     */
    public static final int[] ImageAttrs = {
            2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898,
            2130968899, 2130968900, 2130968901,
    };

    public static final int[] TextAttrs = {
            16843039, 2130968612, 2130968632, 2130968654, 2130968969, 2130969268,
    };

    /**
     * 25 consecutive ids from 2130969483 to 2130969508, except 2130969505.
     */
    public static final int[] SheetAttrs = {
            2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489,
            2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498,
            2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969506, 2130969507, 2130969508,
    };

    public static final int[] ListAttrs = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969034, 2130969044, 2130969513, 2130969546,
    };

    /**
     * 50 ids, the longest array here.
     */
    public static final int[] FabAttrs = {
            16842906, 16843088, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968904, 2130968905, 2130968906, 2130968907,
            2130968908, 2130968909, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968983,
            2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969062, 2130969063, 2130969064, 2130969065, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
            2130969421, 2130969424, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
    };

    public static final int[] ShapeAttrs = {
            16842804, 2130968979, 2130968980,
    };
}
