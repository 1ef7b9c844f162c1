/*
 * Builds and shows a custom dialog whose texts, fonts, link, sizes, colors, gravities and timings
 * come from static presets, and whose listener starts an activity for an Intent that carries the
 * parsed LINK as its data. Class initialization first decodes string constants out of one shared
 * short table. The constructor then calls initDefaults to fill the preset fields and passes a
 * builder through a chain of helper calls, each adding one or more getter values, before handing
 * the result to ViewHelper.show. Every public getter and init method is guarded by a state() check
 * on StringHelper, ViewHelper, WindowHelper or StateHelper, and yields 0, 0.0F, false or null
 * instead of the preset when its check fails. The presets must be filled before the chain reads
 * them, because unfilled fields keep Java's defaults.
 */
package io.prinovel.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class PrinoVelDialog$101 {

    /**
     * All the work happens inside the constructor, and by the time it returns the dialog has been
     * handed to ViewHelper.show. initDefaults must run first because the getters in the chain read
     * static fields that stay 0, null or false until the init methods assign them. It runs again
     * on every construction, reassigning the same presets and, when its gates allow, redoing the
     * decodes in p1.
     */
    public PrinoVelDialog$101(Context context) {
        // load the preset values.
        initDefaults();

        // The builder is created up front because the click listener captures this same instance
        // for dismissal. Java evaluates the nesting from the inside out: bindBuilder gets builder
        // and title() first. Each enclosing call then gets the inner result plus the values
        // written after the inner call's closing parenthesis, so applyTint pairs with titleSize()
        // and applyColor with positiveText() and null. applyTitleText takes only the chain result,
        // and the four fonts go to applyMessage just inside it. Read each wrapper by the values it
        // receives, not by its name.
        PrinoVelDialog.Builder builder = new PrinoVelDialog.Builder(context);

        // build and show the dialog.
        ViewHelper.show(
                StringHelper.applyTitleText(
                        ViewStyler.applyMessage(
                                WindowHelper.applyPositive(
                                        ViewStyler.applyNegative(
                                                ViewStyler.applyTheme(
                                                        ViewHelper.setBackground(
                                                                StringHelper.applyTitleStyle(
                                                                        ViewHelper.setMargin(
                                                                                WindowHelper.applyFlag(
                                                                                        ViewStyler.applyCancel(
                                                                                                StringHelper.applyTextStyle(
                                                                                                        ViewStyler.applyFlags(
                                                                                                                StringHelper.applyButton(
                                                                                                                        WindowHelper.applyLayout(
                                                                                                                                WindowHelper.applyAnimation(
                                                                                                                                        StringHelper.applyPositiveButton(
                                                                                                                                                WindowHelper.applyDismiss(
                                                                                                                                                        ViewStyler.applyColor(
                                                                                                                                                                StringHelper.applyIconStyle(
                                                                                                                                                                        ViewHelper.setStyle(
                                                                                                                                                                                ViewHelper.setText(
                                                                                                                                                                                        ViewHelper.setGravity(
                                                                                                                                                                                                ViewStyler.applyPadding(
                                                                                                                                                                                                        StringHelper.applyMessageStyle(
                                                                                                                                                                                                                WindowHelper.applyTint(
                                                                                                                                                                                                                        WindowHelper.bindBuilder(builder,
                                                                                                                                                                                                                                title()),
                                                                                                                                                                                                                        titleSize()
                                                                                                                                                                                                                ),
                                                                                                                                                                                                                titleColor()
                                                                                                                                                                                                        ),
                                                                                                                                                                                                        titleGravity()
                                                                                                                                                                                                ),
                                                                                                                                                                                                message()
                                                                                                                                                                                        ),
                                                                                                                                                                                        messageSize()
                                                                                                                                                                                ),
                                                                                                                                                                                messageColor()
                                                                                                                                                                        ),
                                                                                                                                                                        messageGravity()
                                                                                                                                                                ),
                                                                                                                                                                positiveText(), null
                                                                                                                                                        ),
                                                                                                                                                        positiveSize()
                                                                                                                                                ),
                                                                                                                                                positiveColor()
                                                                                                                                        ),
                                                                                                                                        negative(), new View.OnClickListener() {

                                                                                                                                            // encoded intent action
                                                                                                                                            private final short[] encodedAction = {2819, 2828, 2822, 2832, 2829, 2827, 2822, 2892, 2827, 2828, 2838,
                                                                                                                                                    2823, 2828, 2838, 2892, 2819, 2817, 2838, 2827, 2829, 2828, 2892, 2868, 2859, 2855, 2869};

                                                                                                                                            // Hands back the builder that the constructor
                                                                                                                                            // created and passed to bindBuilder, so the dismiss
                                                                                                                                            // after onClick acts on that same instance. When
                                                                                                                                            // ViewHelper.state() is zero or negative it returns
                                                                                                                                            // null, and WindowHelper.dismiss receives null
                                                                                                                                            // instead.
                                                                                                                                            private PrinoVelDialog.Builder dialogBuilder() {
                                                                                                                                                return ViewHelper.state() > 0 ? builder : null;
                                                                                                                                            }

                                                                                                                                            // Supplies the captured constructor Context both for
                                                                                                                                            // startActivity and for the error toast; a positive
                                                                                                                                            // WindowHelper.state() makes both calls receive
                                                                                                                                            // null.
                                                                                                                                            private Context targetContext() {
                                                                                                                                                return WindowHelper.state() <= 0 ? context : null;
                                                                                                                                            }

                                                                                                                                            // Gives onClick this listener's own encodedAction
                                                                                                                                            // array to decode; a negative StringHelper.state()
                                                                                                                                            // hands decodeString null instead.
                                                                                                                                            private short[] actionData() {
                                                                                                                                                return StringHelper.state() >= 0 ? encodedAction : null;
                                                                                                                                            }

                                                                                                                                            // Goes through linkUrl(), which repeats the same
                                                                                                                                            // StringHelper.state() >= 0 test, so LINK is
                                                                                                                                            // returned only when both checks pass and p1 has set
                                                                                                                                            // it; otherwise parseUri receives null.
                                                                                                                                            private String link() {
                                                                                                                                                return StringHelper.state() >= 0 ? PrinoVelDialog$101.linkUrl() : null;
                                                                                                                                            }

                                                                                                                                            // Runs for the view this listener is attached to,
                                                                                                                                            // which is passed to applyAnimation alongside
                                                                                                                                            // negative(). It decodes an Intent action from
                                                                                                                                            // encodedAction, attaches the parsed link as data
                                                                                                                                            // and starts the activity from the captured Context.
                                                                                                                                            // If any of those steps throws, it shows a toast
                                                                                                                                            // with the error text instead, and it then dismisses
                                                                                                                                            // the dialog in either case.
                                                                                                                                            @Override
                                                                                                                                            public void onClick(View v) {
                                                                                                                                                int i = 0 ^ 3;
                                                                                                                                                // Three boxed integers, each read once: slot 0 feeds
                                                                                                                                                // the last decodeString argument, slot 1 the third,
                                                                                                                                                // and slot 2 the toast call. Each one is XORed with
                                                                                                                                                // a literal before use, so the values actually
                                                                                                                                                // passed are computed at run time.
                                                                                                                                                Object[] keys = {new Integer(4692160), new Integer(6579162), new Integer(4500754)};
                                                                                                                                                // The try covers decoding, Intent construction, URI
                                                                                                                                                // parsing and the launch, so an Exception thrown by
                                                                                                                                                // any of them ends in the toast rather than leaving
                                                                                                                                                // the click handler.
                                                                                                                                                try {
                                                                                                                                                    Context target = targetContext();
                                                                                                                                                    short[] data = actionData();
                                                                                                                                                    // The cast from Object unboxes slot 0; it cannot
                                                                                                                                                    // fail, because that slot was just filled with an
                                                                                                                                                    // Integer.
                                                                                                                                                    int key = (Integer) keys[0];
                                                                                                                                                    // Decodes the action with 0 as the second argument
                                                                                                                                                    // and the other two arguments recomputed from
                                                                                                                                                    // keys[1] and keys[0]; the resulting string becomes
                                                                                                                                                    // the Intent action.
                                                                                                                                                    String action = ViewStyler.decodeString(data, 0, ((Integer) keys[1]).intValue() ^ 0x6463c0,
                                                                                                                                                            key ^ 0x4793a2);
                                                                                                                                                    // The Intent is created with the decoded action,
                                                                                                                                                    // setData attaches the Uri parsed from link(), and
                                                                                                                                                    // ViewHelper.startActivity launches it from
                                                                                                                                                    // targetContext().
                                                                                                                                                    ViewHelper.startActivity(target,
                                                                                                                                                            ViewStyler.setData(new Intent(action), ViewStyler.parseUri(link())));
                                                                                                                                                } catch (Exception e) {
                                                                                                                                                    // Reached only when the try threw. The toast text
                                                                                                                                                    // comes from ViewStyler.errorText(e), and its last
                                                                                                                                                    // argument is keys[2] XORed with a literal, derived
                                                                                                                                                    // the same way as the decode arguments.
                                                                                                                                                    ViewHelper.showToast(StringHelper.makeToast(targetContext(),
                                                                                                                                                            ViewStyler.errorText(e), ((Integer) keys[2]).intValue() ^ 0x44ad13));
                                                                                                                                                }
                                                                                                                                                // Sits after the try/catch, so the dialog is
                                                                                                                                                // dismissed whether the launch succeeded or the
                                                                                                                                                // toast was shown; an exception thrown while showing
                                                                                                                                                // the toast would skip it.
                                                                                                                                                WindowHelper.dismiss(dialogBuilder());
                                                                                                                                            }
                                                                                                                                        }),
                                                                                                                                negativeSize()),
                                                                                                                        negativeColor()),
                                                                                                                inAnimation(), inDuration()),
                                                                                                        outAnimation(), outDuration()),
                                                                                                cornerRadius()),
                                                                                        cancelable()),
                                                                                dimAmount()),
                                                                        dialogColor()),
                                                                dialogPadding()),
                                                        dialogMargin()),
                                                dialogGravity()),
                                        showTimes(), preferenceName()),
                                titleFont(), messageFont(), positiveFont(), negativeFont())));

    }

    /**
     * The preset fields below hold the dialog's configuration: the init methods write them and the
     * public getters read them. Until initDefaults has run their groups they hold Java defaults
     * (false, 0, 0.0F, null), and the chain receives those instead.
     */
    private static boolean CANCELABLE;
    private static int CORNER_RADIUS;
    private static int DIALOG_COLOR;
    private static int DIALOG_GRAVITY;
    private static int DIALOG_MARGIN;
    private static int DIALOG_PADDING;
    private static float DIM_AMOUNT;
    private static String FONT_MESSAGE;
    private static String FONT_NEGATIVE;
    private static String FONT_POSITIVE;
    private static String FONT_TITLE;
    private static int IN_ANIMATION;
    private static int IN_DURATION;
    /**
     * Set by p1 from index 9 of presetTexts(). Only the click listener reads it, through
     * linkUrl(), and it is parsed into the Intent's data.
     */
    private static String LINK;
    private static final boolean MAD3_BY_T00LDR0ID = true;
    private static final boolean MAD3_BY_T00LDROID = true;
    private static final boolean MAD3_BY_T0OLDROID = true;
    private static final boolean MAD3_BY_TO0LDR0ID = true;
    private static final boolean MAD3_BY_TO0LDROID = true;
    private static final boolean MAD3_BY_TOOLDR0ID = true;
    private static final boolean MAD3_BY_PRINOVEL = true;
    private static final boolean MADE_BY_T00LDR0ID = true;
    private static final boolean MADE_BY_T00LDROID = true;
    private static final boolean MADE_BY_T0OLDROID = true;
    private static final boolean MADE_BY_TO0LDR0ID = true;
    private static final boolean MADE_BY_TO0LDROID = true;
    private static final boolean MADE_BY_TOOLDR0ID = true;
    private static final boolean MADE_BY_PRINOVEL = true;
    private static String MESSAGE;
    private static int MESSAGE_COLOR;
    private static int MESSAGE_GRAVITY;
    private static int MESSAGE_SIZE;
    private static String NEGATIVE;
    private static int NEGATIVE_COLOR;
    private static int NEGATIVE_SIZE;
    private static int OUT_ANIMATION;
    private static int OUT_DURATION;
    private static String POSITIVE;
    private static int POSITIVE_COLOR;
    private static int POSITIVE_SIZE;
    /**
     * Set by p1 from index 4 and passed together with SHOW_TIMES to applyPositive in the chain.
     */
    private static String PREF_NAME;
    /**
     * FFFFF sets it to 1; showTimes() passes it to the same call as PREF_NAME.
     */
    private static int SHOW_TIMES;
    private static String TITLE;
    private static int TITLE_COLOR;
    private static int TITLE_GRAVITY;
    private static int TITLE_SIZE;
    /**
     * The one table that every decode in the static block and in AAAAA reads. It is final and is
     * assigned inside the static block before any decode there, and those decodes reach it only
     * through encodedShorts().
     */
    private static final short[] encodedShorts;
    /**
     * Each textX and textSmallX constant is final and gets its value once, from a decodeString
     * call in the static block below.
     */
    private static final String textA;
    private static final String textAa;
    private static final String textB;
    private static final String textBb;
    private static final String textC;
    private static final String textCc;
    private static final String textD;
    private static final String textDd;
    private static final String textE;
    private static final String textEe;
    private static final String textF;
    private static final String textFf;
    private static final String textG;
    private static final String textGg;
    private static final String textH;
    private static final String textHh;
    private static final String textI;
    private static final String textIi;
    private static final String textJ;
    private static final String textJj;
    private static final String textK;
    private static final String textKk;
    private static final String textL;
    private static final String textLl;
    private static final String textM;
    private static final String textMm;
    private static final String textN;
    private static final String textNn;
    private static final String textO;
    private static final String textOo;
    private static final String textP;
    private static final String textPp;
    private static final String textQ;
    private static final String textQq;
    private static final String textR;
    private static final String textRr;
    private static final String textS;
    private static final String textSs;
    private static final String textT;
    private static final String textTt;
    private static final String textU;
    private static final String textUu;
    private static final String textV;
    private static final String textVv;
    private static final String textW;
    private static final String textWw;
    private static final String textX;
    private static final String textXx;
    private static final String textY;
    private static final String textYy;
    private static final String textZ;
    private static final String textZz;
    private static final String textSmallA;
    private static final String textSmallAa;
    private static final String textSmallB;
    private static final String textSmallBb;
    private static final String textSmallC;
    private static final String textSmallCc;
    private static final String textSmallD;
    private static final String textSmallDd;
    private static final String textSmallE;
    private static final String textSmallEe;
    private static final String textSmallF;
    private static final String textSmallFf;
    private static final String textSmallG;
    private static final String textSmallGg;
    private static final String textSmallH;
    private static final String textSmallHh;
    private static final String textSmallI;
    private static final String textSmallIi;
    private static final String textSmallJ;
    private static final String textSmallJj;
    private static final String textSmallK;
    private static final String textSmallKk;
    private static final String textSmallL;
    private static final String textSmallLl;
    private static final String textSmallM;
    private static final String textSmallMm;
    private static final String textSmallN;
    private static final String textSmallNn;
    private static final String textSmallO;
    private static final String textSmallOo;
    private static final String textSmallP;
    private static final String textSmallPp;
    private static final String textSmallQ;
    private static final String textSmallQq;
    private static final String textSmallR;
    private static final String textSmallRr;
    private static final String textSmallS;
    private static final String textSmallSs;
    private static final String textSmallT;
    private static final String textSmallTt;
    private static final String textSmallU;
    private static final String textSmallUu;
    private static final String textSmallV;
    private static final String textSmallVv;
    private static final String textSmallW;
    private static final String textSmallWw;
    private static final String textSmallX;
    private static final String textSmallXx;
    private static final String textSmallY;
    private static final String textSmallYy;
    private static final String textSmallZ;
    private static final String textSmallZz;

    // Decodes the string constants from the shared encoded table.
    static {
        // A hundred slots filled with boxed Integers in scattered order. The decode calls look
        // slots up by index and XOR each one with a literal to produce an argument. Only filled
        // slots may be read: an empty slot is null, and unboxing it would throw
        // NullPointerException and fail class initialization.
        Object[] keys = new Object[100];
        keys[14] = new Integer(9811484);
        keys[60] = new Integer(6060411);
        keys[63] = new Integer(4958044);
        keys[58] = new Integer(7207);
        keys[16] = new Integer(7140072);
        keys[74] = new Integer(1337751);
        keys[71] = new Integer(2080990);
        keys[6] = new Integer(8432096);
        keys[50] = new Integer(3197487);
        keys[78] = new Integer(1289460);
        keys[33] = new Integer(9221651);
        keys[4] = new Integer(3137944);
        keys[88] = new Integer(7472312);
        keys[28] = new Integer(8223970);
        keys[36] = new Integer(529592);
        keys[42] = new Integer(6939643);
        keys[65] = new Integer(6986852);
        keys[18] = new Integer(4787920);
        keys[94] = new Integer(4529089);
        keys[37] = new Integer(8606846);
        keys[86] = new Integer(2449707);
        keys[62] = new Integer(7963506);
        keys[99] = new Integer(1765743);
        keys[95] = new Integer(7810624);
        keys[52] = new Integer(3532342);
        keys[98] = new Integer(9604557);
        keys[80] = new Integer(5276915);
        keys[10] = new Integer(1222186);
        keys[77] = new Integer(5925446);
        keys[61] = new Integer(4136830);
        keys[55] = new Integer(871042);
        keys[32] = new Integer(9305495);
        keys[31] = new Integer(7594082);
        keys[89] = new Integer(7886112);
        keys[76] = new Integer(4245888);
        keys[53] = new Integer(3480364);
        keys[68] = new Integer(9026954);
        keys[67] = new Integer(907156);
        keys[75] = new Integer(9346892);
        keys[9] = new Integer(805256);
        keys[30] = new Integer(184314);
        keys[38] = new Integer(7110913);
        keys[39] = new Integer(4446015);
        keys[27] = new Integer(2378764);
        keys[34] = new Integer(1790940);
        keys[96] = new Integer(2114980);
        keys[91] = new Integer(8610276);
        keys[25] = new Integer(9885762);
        keys[87] = new Integer(9239471);
        keys[24] = new Integer(1555953);
        keys[21] = new Integer(7260113);
        keys[5] = new Integer(8080984);
        keys[81] = new Integer(4550117);
        keys[17] = new Integer(3384785);
        keys[97] = new Integer(2178205);
        keys[51] = new Integer(7132155);
        keys[93] = new Integer(9136020);
        keys[79] = new Integer(7614204);
        keys[7] = new Integer(4497025);
        keys[90] = new Integer(9764880);
        keys[82] = new Integer(9441755);
        keys[29] = new Integer(6277297);
        keys[26] = new Integer(3817011);
        keys[19] = new Integer(6631716);
        keys[23] = new Integer(5016967);
        keys[85] = new Integer(8589701);
        keys[47] = new Integer(3677062);
        keys[22] = new Integer(2349975);
        keys[12] = new Integer(6316369);
        keys[2] = new Integer(6840767);
        keys[43] = new Integer(1347762);
        keys[11] = new Integer(8679761);
        keys[92] = new Integer(632031);
        keys[3] = new Integer(4853530);
        keys[44] = new Integer(9607213);
        keys[48] = new Integer(8572952);
        keys[73] = new Integer(9479842);
        keys[40] = new Integer(5170620);
        keys[56] = new Integer(9093284);
        keys[66] = new Integer(7139832);
        keys[15] = new Integer(5595667);
        keys[72] = new Integer(6998510);
        keys[35] = new Integer(8265834);
        keys[0] = new Integer(8885202);
        keys[13] = new Integer(2469344);
        keys[84] = new Integer(1288624);
        keys[41] = new Integer(1107674);
        keys[49] = new Integer(2721195);
        keys[20] = new Integer(4202537);
        keys[57] = new Integer(5845019);
        keys[45] = new Integer(8561607);
        keys[8] = new Integer(2534554);
        keys[1] = new Integer(2393842);
        keys[59] = new Integer(81198);
        keys[70] = new Integer(4197959);
        keys[64] = new Integer(5173690);
        keys[83] = new Integer(9065705);
        keys[69] = new Integer(4744172);
        keys[54] = new Integer(4284375);
        keys[46] = new Integer(1897117);
        // Must be assigned before the decodes that follow, because they reach it through
        // encodedShorts(). Called any earlier, that getter would return the still-null field.
        encodedShorts = new short[]{3150, 3170, 3175, 3174, 3107, 3169, 3194, 3107, 3159, 3180, 3180, 3183, 3143, 3185, 3180,
                3178, 3175, 2942, 2898, 2903, 2902, 2835, 2897, 2890, 2835, 2919, 2908, 2908, 2911, 2935, 2881, 2908,
                2906, 2903, 2134, 2122, 2122, 2126, 2125, 2052, 2065, 2065, 2140, 2135, 2122, 2064, 2130, 2119, 2065,
                2154, 2129, 2129, 2130, 2170, 2124, 2129, 2135, 2138, 2067, 2151, 2154, 2640, 2636, 2636, 2632, 2635,
                2562, 2583, 2583, 2650, 2641, 2636, 2582, 2644, 2625, 2583, 2668, 2647, 2647, 2644, 2684, 2634, 2647,
                2641, 2652, 2581, 2657, 2668, 2836, 2872, 2877, 2876, 2937, 2875, 2848, 2937, 2829, 2870, 2870, 2869,
                2845, 2859, 2870, 2864, 2877, 1134, 1090, 1095, 1094, 1027, 1089, 1114, 1027, 1143, 1100, 1100, 1103,
                1127, 1105, 1100, 1098, 1095, 2598, 2618, 2618, 2622, 2621, 2676, 2657, 2657, 2604, 2599, 2618, 2656,
                2594, 2615, 2657, 2586, 2593, 2593, 2594, 2570, 2620, 2593, 2599, 2602, 2659, 2583, 2586, 1109, 1097,
                1097, 1101, 1102, 1031, 1042, 1042, 1119, 1108, 1097, 1043, 1105, 1092, 1042, 1129, 1106, 1106, 1105,
                1145, 1103, 1106, 1108, 1113, 1040, 1124, 1129, 527, 547, 550, 551, 610, 544, 571, 610, 534, 557, 557,
                558, 518, 560, 557, 555, 550, 280, 308, 305, 304, 373, 311, 300, 373, 257, 314, 314, 313, 273, 295, 314,
                316, 305, 2839, 2827, 2827, 2831, 2828, 2885, 2896, 2896, 2845, 2838, 2827, 2897, 2835, 2822, 2896,
                2859, 2832, 2832, 2835, 2875, 2829, 2832, 2838, 2843, 2898, 2854, 2859, 1972, 1960, 1960, 1964, 1967,
                2022, 2035, 2035, 1982, 1973, 1960, 2034, 1968, 1957, 2035, 1928, 1971, 1971, 1968, 1944, 1966, 1971,
                1973, 1976, 2033, 1925, 1928, 1835, 1799, 1794, 1795, 1862, 1796, 1823, 1862, 1842, 1801, 1801, 1802,
                1826, 1812, 1801, 1807, 1794, 2474, 2438, 2435, 2434, 2503, 2437, 2462, 2503, 2483, 2440, 2440, 2443,
                2467, 2453, 2440, 2446, 2435, 1298, 1294, 1294, 1290, 1289, 1344, 1365, 1365, 1304, 1299, 1294, 1364,
                1302, 1283, 1365, 1326, 1301, 1301, 1302, 1342, 1288, 1301, 1299, 1310, 1367, 1315, 1326, 769, 797, 797,
                793, 794, 851, 838, 838, 779, 768, 797, 839, 773, 784, 838, 829, 774, 774, 773, 813, 795, 774, 768, 781,
                836, 816, 829, 1046, 1082, 1087, 1086, 1147, 1081, 1058, 1147, 1039, 1076, 1076, 1079, 1055, 1065, 1076,
                1074, 1087, 566, 538, 543, 542, 603, 537, 514, 603, 559, 532, 532, 535, 575, 521, 532, 530, 543, 1830,
                1850, 1850, 1854, 1853, 1908, 1889, 1889, 1836, 1831, 1850, 1888, 1826, 1847, 1889, 1818, 1825, 1825,
                1826, 1802, 1852, 1825, 1831, 1834, 1891, 1815, 1818, 1581, 1585, 1585, 1589, 1590, 1663, 1642, 1642,
                1575, 1580, 1585, 1643, 1577, 1596, 1642, 1553, 1578, 1578, 1577, 1537, 1591, 1578, 1580, 1569, 1640,
                1564, 1553, 797, 817, 820, 821, 880, 818, 809, 880, 772, 831, 831, 828, 788, 802, 831, 825, 820, 726,
                762, 767, 766, 699, 761, 738, 699, 719, 756, 756, 759, 735, 745, 756, 754, 767, 1968, 1964, 1964, 1960,
                1963, 2018, 2039, 2039, 1978, 1969, 1964, 2038, 1972, 1953, 2039, 1932, 1975, 1975, 1972, 1948, 1962,
                1975, 1969, 1980, 2037, 1921, 1932, 1621, 1609, 1609, 1613, 1614, 1543, 1554, 1554, 1631, 1620, 1609,
                1555, 1617, 1604, 1554, 1641, 1618, 1618, 1617, 1657, 1615, 1618, 1620, 1625, 1552, 1636, 1641, 1990,
                2026, 2031, 2030, 1963, 2025, 2034, 1963, 2015, 2020, 2020, 2023, 1999, 2041, 2020, 2018, 2031, 1198,
                1154, 1159, 1158, 1219, 1153, 1178, 1219, 1207, 1164, 1164, 1167, 1191, 1169, 1164, 1162, 1159, 801,
                829, 829, 825, 826, 883, 870, 870, 811, 800, 829, 871, 805, 816, 870, 797, 806, 806, 805, 781, 827, 806,
                800, 813, 868, 784, 797, 953, 933, 933, 929, 930, 1003, 1022, 1022, 947, 952, 933, 1023, 957, 936, 1022,
                901, 958, 958, 957, 917, 931, 958, 952, 949, 1020, 904, 901, 1353, 1381, 1376, 1377, 1316, 1382, 1405,
                1316, 1360, 1387, 1387, 1384, 1344, 1398, 1387, 1389, 1376, 2670, 2626, 2631, 2630, 2563, 2625, 2650,
                2563, 2679, 2636, 2636, 2639, 2663, 2641, 2636, 2634, 2631, 1139, 1135, 1135, 1131, 1128, 1057, 1076,
                1076, 1145, 1138, 1135, 1077, 1143, 1122, 1076, 1103, 1140, 1140, 1143, 1119, 1129, 1140, 1138, 1151,
                1078, 1090, 1103, 2726, 2746, 2746, 2750, 2749, 2804, 2785, 2785, 2732, 2727, 2746, 2784, 2722, 2743,
                2785, 2714, 2721, 2721, 2722, 2698, 2748, 2721, 2727, 2730, 2787, 2711, 2714, 2972, 2992, 2997, 2996,
                3057, 2995, 2984, 3057, 2949, 3006, 3006, 3005, 2965, 2979, 3006, 3000, 2997, 1373, 1393, 1396, 1397,
                1328, 1394, 1385, 1328, 1348, 1407, 1407, 1404, 1364, 1378, 1407, 1401, 1396, 1886, 1858, 1858, 1862,
                1861, 1804, 1817, 1817, 1876, 1887, 1858, 1816, 1882, 1871, 1817, 1890, 1881, 1881, 1882, 1906, 1860,
                1881, 1887, 1874, 1819, 1903, 1890, 3289, 3269, 3269, 3265, 3266, 3211, 3230, 3230, 3283, 3288, 3269,
                3231, 3293, 3272, 3230, 3301, 3294, 3294, 3293, 3317, 3267, 3294, 3288, 3285, 3228, 3304, 3301, 764,
                720, 725, 724, 657, 723, 712, 657, 741, 734, 734, 733, 757, 707, 734, 728, 725, 1648, 1628, 1625, 1624,
                1565, 1631, 1604, 1565, 1641, 1618, 1618, 1617, 1657, 1615, 1618, 1620, 1625, 1148, 1120, 1120, 1124,
                1127, 1070, 1083, 1083, 1142, 1149, 1120, 1082, 1144, 1133, 1083, 1088, 1147, 1147, 1144, 1104, 1126,
                1147, 1149, 1136, 1081, 1101, 1088, 757, 745, 745, 749, 750, 679, 690, 690, 767, 756, 745, 691, 753,
                740, 690, 713, 754, 754, 753, 729, 751, 754, 756, 761, 688, 708, 713, 1979, 1943, 1938, 1939, 2006,
                1940, 1935, 2006, 1954, 1945, 1945, 1946, 1970, 1924, 1945, 1951, 1938, 1492, 1528, 1533, 1532, 1465,
                1531, 1504, 1465, 1485, 1526, 1526, 1525, 1501, 1515, 1526, 1520, 1533, 2523, 2503, 2503, 2499, 2496,
                2441, 2460, 2460, 2513, 2522, 2503, 2461, 2527, 2506, 2460, 2535, 2524, 2524, 2527, 2551, 2497, 2524,
                2522, 2519, 2462, 2538, 2535, 1655, 1643, 1643, 1647, 1644, 1573, 1584, 1584, 1661, 1654, 1643, 1585,
                1651, 1638, 1584, 1611, 1648, 1648, 1651, 1627, 1645, 1648, 1654, 1659, 1586, 1606, 1611, 294, 266, 271,
                270, 331, 265, 274, 331, 319, 260, 260, 263, 303, 281, 260, 258, 271, 2992, 2972, 2969, 2968, 3037,
                2975, 2948, 3037, 2985, 2962, 2962, 2961, 3001, 2959, 2962, 2964, 2969, 2722, 2750, 2750, 2746, 2745,
                2800, 2789, 2789, 2728, 2723, 2750, 2788, 2726, 2739, 2789, 2718, 2725, 2725, 2726, 2702, 2744, 2725,
                2723, 2734, 2791, 2707, 2718, 3022, 3026, 3026, 3030, 3029, 2972, 2953, 2953, 3012, 3023, 3026, 2952,
                3018, 3039, 2953, 3058, 3017, 3017, 3018, 3042, 3028, 3017, 3023, 3010, 2955, 3071, 3058, 3136, 3180,
                3177, 3176, 3117, 3183, 3188, 3117, 3161, 3170, 3170, 3169, 3145, 3199, 3170, 3172, 3177, 1326, 1282,
                1287, 1286, 1347, 1281, 1306, 1347, 1335, 1292, 1292, 1295, 1319, 1297, 1292, 1290, 1287, 531, 527, 527,
                523, 520, 577, 596, 596, 537, 530, 527, 597, 535, 514, 596, 559, 532, 532, 535, 575, 521, 532, 530, 543,
                598, 546, 559, 1341, 1313, 1313, 1317, 1318, 1391, 1402, 1402, 1335, 1340, 1313, 1403, 1337, 1324, 1402,
                1281, 1338, 1338, 1337, 1297, 1319, 1338, 1340, 1329, 1400, 1292, 1281, 450, 494, 491, 490, 431, 493,
                502, 431, 475, 480, 480, 483, 459, 509, 480, 486, 491, 1071, 1027, 1030, 1031, 1090, 1024, 1051, 1090,
                1078, 1037, 1037, 1038, 1062, 1040, 1037, 1035, 1030, 632, 612, 612, 608, 611, 554, 575, 575, 626, 633,
                612, 574, 636, 617, 575, 580, 639, 639, 636, 596, 610, 639, 633, 628, 573, 585, 580, 1398, 1386, 1386,
                1390, 1389, 1316, 1329, 1329, 1404, 1399, 1386, 1328, 1394, 1383, 1329, 1354, 1393, 1393, 1394, 1370,
                1388, 1393, 1399, 1402, 1331, 1351, 1354, 791, 827, 830, 831, 890, 824, 803, 890, 782, 821, 821, 822,
                798, 808, 821, 819, 830, 425, 389, 384, 385, 452, 390, 413, 452, 432, 395, 395, 392, 416, 406, 395, 397,
                384, 691, 687, 687, 683, 680, 737, 756, 756, 697, 690, 687, 757, 695, 674, 756, 655, 692, 692, 695, 671,
                681, 692, 690, 703, 758, 642, 655, 1905, 1901, 1901, 1897, 1898, 1827, 1846, 1846, 1915, 1904, 1901,
                1847, 1909, 1888, 1846, 1869, 1910, 1910, 1909, 1885, 1899, 1910, 1904, 1917, 1844, 1856, 1869, 998,
                970, 975, 974, 907, 969, 978, 907, 1023, 964, 964, 967, 1007, 985, 964, 962, 975, 2492, 2448, 2453,
                2452, 2513, 2451, 2440, 2513, 2469, 2462, 2462, 2461, 2485, 2435, 2462, 2456, 2453, 750, 754, 754, 758,
                757, 700, 681, 681, 740, 751, 754, 680, 746, 767, 681, 722, 745, 745, 746, 706, 756, 745, 751, 738, 683,
                735, 722, 2169, 2149, 2149, 2145, 2146, 2091, 2110, 2110, 2163, 2168, 2149, 2111, 2173, 2152, 2110,
                2117, 2174, 2174, 2173, 2133, 2147, 2174, 2168, 2165, 2108, 2120, 2117, 1440, 1420, 1417, 1416, 1485,
                1423, 1428, 1485, 1465, 1410, 1410, 1409, 1449, 1439, 1410, 1412, 1417, 2141, 2161, 2164, 2165, 2096,
                2162, 2153, 2096, 2116, 2175, 2175, 2172, 2132, 2146, 2175, 2169, 2164, 1237, 1225, 1225, 1229, 1230,
                1159, 1170, 1170, 1247, 1236, 1225, 1171, 1233, 1220, 1170, 1257, 1234, 1234, 1233, 1273, 1231, 1234,
                1236, 1241, 1168, 1252, 1257, 2042, 2022, 2022, 2018, 2017, 1960, 1981, 1981, 2032, 2043, 2022, 1980,
                2046, 2027, 1981, 1990, 2045, 2045, 2046, 2006, 2016, 2045, 2043, 2038, 1983, 1995, 1990, 3178, 3142,
                3139, 3138, 3079, 3141, 3166, 3079, 3187, 3144, 3144, 3147, 3171, 3157, 3144, 3150, 3139, 1744, 1788,
                1785, 1784, 1725, 1791, 1764, 1725, 1737, 1778, 1778, 1777, 1753, 1775, 1778, 1780, 1785, 2229, 2217,
                2217, 2221, 2222, 2279, 2290, 2290, 2239, 2228, 2217, 2291, 2225, 2212, 2290, 2185, 2226, 2226, 2225,
                2201, 2223, 2226, 2228, 2233, 2288, 2180, 2185, 424, 436, 436, 432, 435, 506, 495, 495, 418, 425, 436,
                494, 428, 441, 495, 404, 431, 431, 428, 388, 434, 431, 425, 420, 493, 409, 404, 2276, 2248, 2253, 2252,
                2185, 2251, 2256, 2185, 2301, 2246, 2246, 2245, 2285, 2267, 2246, 2240, 2253, 1207, 1179, 1182, 1183,
                1242, 1176, 1155, 1242, 1198, 1173, 1173, 1174, 1214, 1160, 1173, 1171, 1182, 1967, 1971, 1971, 1975,
                1972, 2045, 2024, 2024, 1957, 1966, 1971, 2025, 1963, 1982, 2024, 1939, 1960, 1960, 1963, 1923, 1973,
                1960, 1966, 1955, 2026, 1950, 1939, 1945, 1925, 1925, 1921, 1922, 1995, 2014, 2014, 1939, 1944, 1925,
                2015, 1949, 1928, 2014, 1957, 1950, 1950, 1949, 1973, 1923, 1950, 1944, 1941, 2012, 1960, 1957, 1736,
                1764, 1761, 1760, 1701, 1767, 1788, 1701, 1745, 1770, 1770, 1769, 1729, 1783, 1770, 1772, 1761, 2426,
                2390, 2387, 2386, 2327, 2389, 2382, 2327, 2403, 2392, 2392, 2395, 2419, 2373, 2392, 2398, 2387, 3066,
                3046, 3046, 3042, 3041, 2984, 3005, 3005, 3056, 3067, 3046, 3004, 3070, 3051, 3005, 3014, 3069, 3069,
                3070, 3030, 3040, 3069, 3067, 3062, 3007, 3019, 3014, 2234, 2214, 2214, 2210, 2209, 2280, 2301, 2301,
                2224, 2235, 2214, 2300, 2238, 2219, 2301, 2182, 2237, 2237, 2238, 2198, 2208, 2237, 2235, 2230, 2303,
                2187, 2182, 836, 872, 877, 876, 809, 875, 880, 809, 861, 870, 870, 869, 845, 891, 870, 864, 877, 3181,
                3137, 3140, 3141, 3072, 3138, 3161, 3072, 3188, 3151, 3151, 3148, 3172, 3154, 3151, 3145, 3140, 1335,
                1323, 1323, 1327, 1324, 1381, 1392, 1392, 1341, 1334, 1323, 1393, 1331, 1318, 1392, 1291, 1328, 1328,
                1331, 1307, 1325, 1328, 1334, 1339, 1394, 1286, 1291, 1547, 1559, 1559, 1555, 1552, 1625, 1612, 1612,
                1537, 1546, 1559, 1613, 1551, 1562, 1612, 1591, 1548, 1548, 1551, 1575, 1553, 1548, 1546, 1543, 1614,
                1594, 1591, 514, 558, 555, 554, 623, 557, 566, 623, 539, 544, 544, 547, 523, 573, 544, 550, 555, 1507,
                1487, 1482, 1483, 1422, 1484, 1495, 1422, 1530, 1473, 1473, 1474, 1514, 1500, 1473, 1479, 1482, 1343,
                1315, 1315, 1319, 1316, 1389, 1400, 1400, 1333, 1342, 1315, 1401, 1339, 1326, 1400, 1283, 1336, 1336,
                1339, 1299, 1317, 1336, 1342, 1331, 1402, 1294, 1283, 2627, 2655, 2655, 2651, 2648, 2577, 2564, 2564,
                2633, 2626, 2655, 2565, 2631, 2642, 2564, 2687, 2628, 2628, 2631, 2671, 2649, 2628, 2626, 2639, 2566,
                2674, 2687, 1936, 1980, 1977, 1976, 2045, 1983, 1956, 2045, 1929, 1970, 1970, 1969, 1945, 1967, 1970,
                1972, 1977, 2960, 3004, 3001, 3000, 3069, 3007, 2980, 3069, 2953, 2994, 2994, 2993, 2969, 2991, 2994,
                2996, 3001, 2332, 2304, 2304, 2308, 2311, 2382, 2395, 2395, 2326, 2333, 2304, 2394, 2328, 2317, 2395,
                2336, 2331, 2331, 2328, 2352, 2310, 2331, 2333, 2320, 2393, 2349, 2336, 523, 535, 535, 531, 528, 601,
                588, 588, 513, 522, 535, 589, 527, 538, 588, 567, 524, 524, 527, 551, 529, 524, 522, 519, 590, 570, 567,
                1347, 1391, 1386, 1387, 1326, 1388, 1399, 1326, 1370, 1377, 1377, 1378, 1354, 1404, 1377, 1383, 1386,
                2995, 2975, 2970, 2971, 3038, 2972, 2951, 3038, 2986, 2961, 2961, 2962, 3002, 2956, 2961, 2967, 2970,
                1865, 1877, 1877, 1873, 1874, 1819, 1806, 1806, 1859, 1864, 1877, 1807, 1869, 1880, 1806, 1909, 1870,
                1870, 1869, 1893, 1875, 1870, 1864, 1861, 1804, 1912, 1909, 2012, 1984, 1984, 1988, 1991, 1934, 1947,
                1947, 2006, 2013, 1984, 1946, 2008, 1997, 1947, 2016, 2011, 2011, 2008, 2032, 1990, 2011, 2013, 2000,
                1945, 2029, 2016, 1630, 1650, 1655, 1654, 1587, 1649, 1642, 1587, 1607, 1660, 1660, 1663, 1623, 1633,
                1660, 1658, 1655, 978, 1022, 1019, 1018, 959, 1021, 998, 959, 971, 1008, 1008, 1011, 987, 1005, 1008,
                1014, 1019, 1012, 1000, 1000, 1004, 1007, 934, 947, 947, 1022, 1013, 1000, 946, 1008, 997, 947, 968,
                1011, 1011, 1008, 984, 1006, 1011, 1013, 1016, 945, 965, 968, 1072, 1068, 1068, 1064, 1067, 1122, 1143,
                1143, 1082, 1073, 1068, 1142, 1076, 1057, 1143, 1036, 1079, 1079, 1076, 1052, 1066, 1079, 1073, 1084,
                1141, 1025, 1036, 2350, 2306, 2311, 2310, 2371, 2305, 2330, 2371, 2359, 2316, 2316, 2319, 2343, 2321,
                2316, 2314, 2311, 2589, 2609, 2612, 2613, 2672, 2610, 2601, 2672, 2564, 2623, 2623, 2620, 2580, 2594,
                2623, 2617, 2612, 1247, 1219, 1219, 1223, 1220, 1165, 1176, 1176, 1237, 1246, 1219, 1177, 1243, 1230,
                1176, 1251, 1240, 1240, 1243, 1267, 1221, 1240, 1246, 1235, 1178, 1262, 1251, 2100, 2088, 2088, 2092,
                2095, 2150, 2163, 2163, 2110, 2101, 2088, 2162, 2096, 2085, 2163, 2056, 2099, 2099, 2096, 2072, 2094,
                2099, 2101, 2104, 2161, 2053, 2056, 2774, 2798, 2813, 2765, 2775, 2796, 2767, 2730, 2755, 2748, 2754,
                2740, 2803, 2775, 2740, 2798, 2780, 2765, 2780, 2734, 2736, 2764, 2770, 2804, 2767, 2790, 2748, 2790,
                2768, 2795, 2756, 2741, 2797, 2743, 2786, 2795, 2737, 2756, 2739, 2766, 2730, 2748, 2760, 2742, 2786,
                2765, 2760, 2741, 2736, 2815, 2798, 2770, 2767, 2800, 2752, 2801, 2786, 2773, 2801, 2738, 2794, 2772,
                2803, 2773, 2601, 2608, 2619, 2595, 2654, 2653, 2587, 2643, 2590, 2629, 2607, 2573, 2567, 2591, 2622,
                2648, 2566, 2611, 2574, 2650, 2595, 2566, 2625, 2599, 2567, 2607, 2604, 2648, 2649, 2584, 2578, 2621,
                2600, 2603, 2611, 2610, 2611, 2565, 2600, 2573, 2607, 2621, 2607, 2563, 2563, 2605, 2653, 2566, 2610,
                2571, 2584, 2604, 2653, 2618, 2604, 2591, 2566, 2608, 2648, 2596, 2649, 2601, 2565, 2587, 2578, 2652,
                2589, 2623, 2576, 2597, 2604, 2651, 2597, 2619, 2571, 2618, 2578, 2652, 2566, 2598, 2625, 2604, 2621,
                2564, 2654, 2564, 2592, 2568, 2585, 2575, 2629, 2643, 2653, 2567, 2607, 2618, 2594, 2616, 2606, 2596,
                2591, 2616, 2605, 2578, 2594, 2605, 2589, 2654, 2642, 2606, 2563, 2623, 2561, 2618, 2654, 2601, 2565,
                2588, 2561, 2565, 2654, 2576, 2603, 2596, 2629, 2621, 2604, 2651, 2348, 2422, 2371, 2339, 2393, 2380,
                2376, 2399, 2413, 2383, 2368, 2415, 2425, 2390, 2423, 2422, 2410, 2388, 2402, 2417, 2413, 2413, 2343,
                2343, 1533, 1504, 1529, 1475, 1467, 1475, 1530, 1506, 1464, 1507, 1456, 1502, 1483, 1506, 1518, 1469,
                1508, 1529, 1498, 1521, 1477, 1477, 1515, 1518, 1482, 1473, 1468, 1488, 1474, 1507, 1534, 1499, 1514,
                1504, 1508, 1474, 1446, 1534, 1488, 1470, 1506, 1484, 1530, 1460, 959, 904, 956, 907, 904, 938, 928,
                903, 928, 1014, 936, 958, 992, 1015, 950, 904, 952, 951, 898, 952, 929, 956, 1019, 1014, 935, 1021, 924,
                917, 896, 906, 907, 920, 1018, 923, 906, 919, 1022, 910, 1014, 952, 992, 917, 903, 939, 902, 955, 906,
                1015, 929, 898, 951, 904, 898, 950, 923, 901, 900, 922, 949, 996, 902, 954, 897, 901, 2970, 2988, 2971,
                2994, 3058, 2970, 2999, 2959, 3048, 2970, 2988, 2962, 3001, 2967, 3056, 2952, 2976, 2997, 2964, 3058,
                2991, 2962, 3070, 3070, 1782, 1766, 1718, 1739, 1736, 1708, 1718, 1769, 1741, 1728, 1791, 1716, 1790,
                1731, 1731, 1704, 1757, 1776, 1715, 1733, 1760, 1776, 1722, 1722, 1401, 1295, 1339, 1341, 1304, 1294,
                1280, 1308, 1341, 1283, 1290, 1326, 1305, 1317, 1298, 1343, 1324, 1341, 1406, 1407, 1394, 1403, 1286,
                1317, 1403, 1282, 1287, 1401, 1284, 1295, 1292, 1326, 1310, 1343, 1281, 1313, 1297, 1394, 1309, 1319,
                1305, 1306, 1407, 1398, 3073, 3119, 3079, 3081, 3125, 3120, 3082, 3081, 3107, 3114, 3105, 3114, 3079,
                3084, 3090, 3083, 3188, 3124, 3072, 3100, 3105, 3088, 3080, 3115, 3189, 3084, 3081, 3191, 3082, 3073,
                3074, 3104, 3088, 3121, 3087, 3119, 3103, 3196, 3091, 3113, 3095, 3092, 3185, 3192, 1078, 1040, 1088,
                1037, 1066, 1026, 1040, 1082, 1088, 1084, 1082, 1050, 1046, 1024, 1035, 1111, 1081, 1035, 1111, 1065,
                1042, 1096, 1068, 1058, 1038, 1065, 1081, 1072, 1078, 1099, 1097, 1107, 1068, 1024, 1070, 1049, 1070,
                1107, 1083, 1079, 1075, 1039, 1049, 1050, 1111, 1103, 1052, 1056, 1054, 1100, 1042, 1100, 1045, 1077,
                1086, 1096, 1041, 1050, 1037, 1083, 1097, 1088, 1041, 1076};
        // Each decode fetches the table through encodedShorts(), which returns null when
        // StringHelper.state() is negative; the decoder then receives null in place of the table.
        short[] dataA = encodedShorts();
        // The boxed keys[14] is unboxed here and XORed with a literal inside the call below, as
        // each of these key variables is.
        int keyA = (Integer) keys[14];
        // textA passes the literal 0 as its second argument; its other two arguments are slots 60
        // and 14, each XORed with a literal.
        textA = WindowHelper.decodeString(dataA, 0, ((Integer) keys[60]).intValue() ^ 0x5c796a, keyA ^ 0x95ba1f);
        short[] dataAa = encodedShorts();
        int keyAa = (Integer) keys[63];
        // From here on the second argument is also computed, in this case from keys[58], so none
        // of the three int arguments appears as a literal until textQq.
        textAa = StringHelper.decodeString(dataAa, ((Integer) keys[58]).intValue() ^ 0x1c36,
                ((Integer) keys[16]).intValue() ^ 0x6cf2f9, keyAa ^ 0x4bac6f);
        short[] dataB = encodedShorts();
        int keyB = (Integer) keys[74];
        // The same call shape, a short[] plus three ints returning a String, is spread across
        // WindowHelper, StringHelper, ViewHelper and ViewStyler. Keep each line on the helper it
        // names.
        textB = WindowHelper.decodeString(dataB, 0x1fc0fc ^ ((Integer) keys[71]).intValue(),
                ((Integer) keys[6]).intValue() ^ 0x80a9fb, keyB ^ 0x1461a9);
        short[] dataBb = encodedShorts();
        int keyBb = (Integer) keys[50];
        textBb = StringHelper.decodeString(dataBb, 0x13acc9 ^ ((Integer) keys[78]).intValue(),
                ((Integer) keys[33]).intValue() ^ 0x8cb608, keyBb ^ 0x30c017);
        short[] dataC = encodedShorts();
        int keyC = (Integer) keys[4];
        textC = ViewHelper.decodeString(dataC, 0x7204e0 ^ ((Integer) keys[88]).intValue(),
                ((Integer) keys[28]).intValue() ^ 0x7d7cf3, keyC ^ 0x2feac1);
        short[] dataCc = encodedShorts();
        int keyCc = (Integer) keys[36];
        textCc = ViewHelper.decodeString(dataCc, 0x69e392 ^ ((Integer) keys[42]).intValue(),
                ((Integer) keys[65]).intValue() ^ 0x6a9c75, keyCc ^ 0x8109b);
        short[] dataD = encodedShorts();
        int keyD = (Integer) keys[18];
        textD = ViewStyler.decodeString(dataD, 0x451bbb ^ ((Integer) keys[94]).intValue(),
                ((Integer) keys[37]).intValue() ^ 0x835465, keyD ^ 0x49049e);
        short[] dataDd = encodedShorts();
        int keyDd = (Integer) keys[86];
        textDd = StringHelper.decodeString(dataDd, 0x7983e7 ^ ((Integer) keys[62]).intValue(),
                ((Integer) keys[99]).intValue() ^ 0x1af174, keyDd ^ 0x256516);
        short[] dataE = encodedShorts();
        int keyE = (Integer) keys[95];
        textE = StringHelper.decodeString(dataE, 0x35e686 ^ ((Integer) keys[52]).intValue(),
                ((Integer) keys[98]).intValue() ^ 0x928ddc, keyE ^ 0x772c02);
        short[] dataEe = encodedShorts();
        int keyEe = (Integer) keys[80];
        textEe = WindowHelper.decodeString(dataEe, 0x12a6eb ^ ((Integer) keys[10]).intValue(),
                ((Integer) keys[77]).intValue() ^ 0x5a6a57, keyEe ^ 0x5085a6);
        short[] dataF = encodedShorts();
        int keyF = (Integer) keys[61];
        textF = ViewStyler.decodeString(dataF, 0xd4a50 ^ ((Integer) keys[55]).intValue(),
                ((Integer) keys[32]).intValue() ^ 0x8dfd8c, keyF ^ 0x3f1401);
        short[] dataFf = encodedShorts();
        int keyFf = (Integer) keys[31];
        textFf = WindowHelper.decodeString(dataFf, 0x7855cd ^ ((Integer) keys[89]).intValue(),
                ((Integer) keys[76]).intValue() ^ 0x40c99b, keyFf ^ 0x73e7be);
        short[] dataG = encodedShorts();
        int keyG = (Integer) keys[53];
        textG = StringHelper.decodeString(dataG, 0x89bc82 ^ ((Integer) keys[68]).intValue(),
                ((Integer) keys[67]).intValue() ^ 0xdd785, keyG ^ 0x351c4a);
        short[] dataGg = encodedShorts();
        int keyGg = (Integer) keys[75];
        textGg = ViewHelper.decodeString(dataGg, 0xc4891 ^ ((Integer) keys[9]).intValue(),
                ((Integer) keys[30]).intValue() ^ 0x2cfeb, keyGg ^ 0x8e96ab);
        short[] dataH = encodedShorts();
        int keyH = (Integer) keys[38];
        textH = ViewHelper.decodeString(dataH, 0x43d615 ^ ((Integer) keys[39]).intValue(),
                ((Integer) keys[27]).intValue() ^ 0x244c17, keyH ^ 0x6c847b);
        short[] dataHh = encodedShorts();
        int keyHh = (Integer) keys[34];
        textHh = ViewStyler.decodeString(dataHh, 0x2044e1 ^ ((Integer) keys[96]).intValue(),
                ((Integer) keys[91]).intValue() ^ 0x8361ff, keyHh ^ 0x1b50b5);
        short[] dataI = encodedShorts();
        int keyI = (Integer) keys[25];
        textI = ViewStyler.decodeString(dataI, 0x8cfacf ^ ((Integer) keys[87]).intValue(),
                ((Integer) keys[24]).intValue() ^ 0x17bde0, keyI ^ 0x96dc19);
        short[] dataIi = encodedShorts();
        int keyIi = (Integer) keys[21];
        textIi = ViewStyler.decodeString(dataIi, 0x7b4f29 ^ ((Integer) keys[5]).intValue(),
                ((Integer) keys[81]).intValue() ^ 0x456df4, keyIi ^ 0x6ec5aa);
        short[] dataJ = encodedShorts();
        int keyJ = (Integer) keys[17];
        textJ = StringHelper.decodeString(dataJ, 0x213d1f ^ ((Integer) keys[97]).intValue(),
                ((Integer) keys[51]).intValue() ^ 0x6cd3e0, keyJ ^ 0x33a29f);
        short[] dataJj = encodedShorts();
        int keyJj = (Integer) keys[93];
        textJj = ViewHelper.decodeString(dataJj, 0x742f61 ^ ((Integer) keys[79]).intValue(),
                ((Integer) keys[7]).intValue() ^ 0x449e9a, keyJj ^ 0x8b61d1);
        short[] dataK = encodedShorts();
        int keyK = (Integer) keys[90];
        textK = WindowHelper.decodeString(dataK, 0x901063 ^ ((Integer) keys[82]).intValue(),
                ((Integer) keys[29]).intValue() ^ 0x5fc8a0, keyK ^ 0x950340);
        short[] dataKk = encodedShorts();
        int keyKk = (Integer) keys[26];
        textKk = StringHelper.decodeString(dataKk, 0x6530ed ^ ((Integer) keys[19]).intValue(),
                ((Integer) keys[23]).intValue() ^ 0x4c8d96, keyKk ^ 0x3a3ca8);
        short[] dataL = encodedShorts();
        int keyL = (Integer) keys[85];
        textL = StringHelper.decodeString(dataL, 0x381a5c ^ ((Integer) keys[47]).intValue(),
                ((Integer) keys[22]).intValue() ^ 0x23db8c, keyL ^ 0x83165d);
        short[] dataLl = encodedShorts();
        int keyLl = (Integer) keys[12];
        textLl = ViewStyler.decodeString(dataLl, 0x68604a ^ ((Integer) keys[2]).intValue(),
                ((Integer) keys[43]).intValue() ^ 0x1490a9, keyLl ^ 0x60676c);
        short[] dataM = encodedShorts();
        int keyM = (Integer) keys[11];
        textM = ViewStyler.decodeString(dataM, 0x9a6cf ^ ((Integer) keys[92]).intValue(),
                ((Integer) keys[3]).intValue() ^ 0x4a0f0b, keyM ^ 0x8476da);
        short[] dataMm = encodedShorts();
        int keyMm = (Integer) keys[44];
        textMm = WindowHelper.decodeString(dataMm, 0x82d239 ^ ((Integer) keys[48]).intValue(),
                ((Integer) keys[73]).intValue() ^ 0x90a6b3, keyMm ^ 0x929cce);
        short[] dataN = encodedShorts();
        int keyN = (Integer) keys[40];
        textN = StringHelper.decodeString(dataN, 0x8ac296 ^ ((Integer) keys[56]).intValue(),
                ((Integer) keys[66]).intValue() ^ 0x6cf1e3, keyN ^ 0x4ee6f5);
        short[] dataNn = encodedShorts();
        int keyNn = (Integer) keys[15];
        textNn = ViewHelper.decodeString(dataNn, 0x6acba3 ^ ((Integer) keys[72]).intValue(),
                ((Integer) keys[35]).intValue() ^ 0x7e2071, keyNn ^ 0x5561c2);
        short[] dataO = encodedShorts();
        int keyO = (Integer) keys[0];
        textO = ViewHelper.decodeString(dataO, 0x25af88 ^ ((Integer) keys[13]).intValue(),
                ((Integer) keys[84]).intValue() ^ 0x13a9a1, keyO ^ 0x8796d6);
        short[] dataOo = encodedShorts();
        int keyOo = (Integer) keys[41];
        textOo = ViewStyler.decodeString(dataOo, 0x2987d2 ^ ((Integer) keys[49]).intValue(),
                ((Integer) keys[20]).intValue() ^ 0x402038, keyOo ^ 0x10ecf9);
        short[] dataP = encodedShorts();
        int keyP = (Integer) keys[57];
        textP = ViewStyler.decodeString(dataP, 0x82a14d ^ ((Integer) keys[45]).intValue(),
                ((Integer) keys[8]).intValue() ^ 0x26ac81, keyP ^ 0x593400);
        short[] dataPp = encodedShorts();
        int keyPp = (Integer) keys[1];
        textPp = WindowHelper.decodeString(dataPp, 0x13f8b ^ ((Integer) keys[59]).intValue(),
                ((Integer) keys[70]).intValue() ^ 0x400e5c, keyPp ^ 0x248c3c);
        short[] dataQ = encodedShorts();
        int keyQ = (Integer) keys[64];
        textQ = ViewHelper.decodeString(dataQ, 0x8a5629 ^ ((Integer) keys[83]).intValue(),
                ((Integer) keys[69]).intValue() ^ 0x4863fd, keyQ ^ 0x4efa6b);
        short[] dataQq = encodedShorts();
        int keyQq = (Integer) keys[54];
        // The last of the XOR-derived calls: the second argument and the key come from slots 46
        // and 54, while the third is the literal 17, the same value the literal calls below use.
        textQq = ViewStyler.decodeString(dataQq, ((Integer) keys[46]).intValue() ^ 0x1cf04c, 17, 0x415ac7 ^ keyQq);
        // From here every argument is a literal. Each call's second argument equals the previous
        // call's second plus its third: 738 + 27 = 765, 765 + 27 = 792, 792 + 17 = 809, 809 + 17 =
        // 826. The third values repeat in pairs, 27, 27, 17, 17, so changing one entry means
        // shifting every later second argument.
        textR = ViewHelper.decodeString(encodedShorts(), 738, 27, 1846);
        textRr = StringHelper.decodeString(encodedShorts(), 765, 27, 3249);
        textS = ViewStyler.decodeString(encodedShorts(), 792, 17, 689);
        textSs = ViewHelper.decodeString(encodedShorts(), 809, 17, 1597);
        textT = ViewHelper.decodeString(encodedShorts(), 826, 27, 1044);
        textTt = ViewStyler.decodeString(encodedShorts(), 853, 27, 669);
        textU = ViewHelper.decodeString(encodedShorts(), 880, 17, 2038);
        textUu = StringHelper.decodeString(encodedShorts(), 897, 17, 1433);
        textV = WindowHelper.decodeString(encodedShorts(), 914, 27, 2483);
        textVv = ViewHelper.decodeString(encodedShorts(), 941, 27, 1567);
        textW = StringHelper.decodeString(encodedShorts(), 968, 17, 363);
        textWw = ViewStyler.decodeString(encodedShorts(), 985, 17, 3069);
        textX = ViewHelper.decodeString(encodedShorts(), 1002, 27, 2762);
        textXx = ViewHelper.decodeString(encodedShorts(), 1029, 27, 2982);
        textY = StringHelper.decodeString(encodedShorts(), 1056, 17, 3085);
        textYy = StringHelper.decodeString(encodedShorts(), 1073, 17, 1379);
        textZ = ViewStyler.decodeString(encodedShorts(), 1090, 27, 635);
        textZz = StringHelper.decodeString(encodedShorts(), 1117, 27, 1365);
        // The textSmall series continues the same chain without a gap: textZz's 1117 + 27 = 1144.
        textSmallA = StringHelper.decodeString(encodedShorts(), 1144, 17, 399);
        textSmallAa = ViewStyler.decodeString(encodedShorts(), 1161, 17, 1122);
        textSmallB = ViewStyler.decodeString(encodedShorts(), 1178, 27, 528);
        textSmallBb = ViewHelper.decodeString(encodedShorts(), 1205, 27, 1310);
        textSmallC = WindowHelper.decodeString(encodedShorts(), 1232, 17, 858);
        textSmallCc = ViewStyler.decodeString(encodedShorts(), 1249, 17, 484);
        textSmallD = ViewHelper.decodeString(encodedShorts(), 1266, 27, 731);
        textSmallDd = WindowHelper.decodeString(encodedShorts(), 1293, 27, 1817);
        textSmallE = StringHelper.decodeString(encodedShorts(), 1320, 17, 939);
        textSmallEe = ViewStyler.decodeString(encodedShorts(), 1337, 17, 2545);
        textSmallF = WindowHelper.decodeString(encodedShorts(), 1354, 27, 646);
        textSmallFf = ViewStyler.decodeString(encodedShorts(), 1381, 27, 2065);
        textSmallG = ViewHelper.decodeString(encodedShorts(), 1408, 17, 1517);
        textSmallGg = WindowHelper.decodeString(encodedShorts(), 1425, 17, 2064);
        textSmallH = ViewHelper.decodeString(encodedShorts(), 1442, 27, 1213);
        textSmallHh = StringHelper.decodeString(encodedShorts(), 1469, 27, 1938);
        textSmallI = StringHelper.decodeString(encodedShorts(), 1496, 17, 3111);
        textSmallIi = WindowHelper.decodeString(encodedShorts(), 1513, 17, 1693);
        textSmallJ = StringHelper.decodeString(encodedShorts(), 1530, 27, 2269);
        textSmallJj = StringHelper.decodeString(encodedShorts(), 1557, 27, 448);
        textSmallK = ViewHelper.decodeString(encodedShorts(), 1584, 17, 2217);
        textSmallKk = StringHelper.decodeString(encodedShorts(), 1601, 17, 1274);
        textSmallL = ViewHelper.decodeString(encodedShorts(), 1618, 27, 1991);
        textSmallLl = WindowHelper.decodeString(encodedShorts(), 1645, 27, 2033);
        textSmallM = ViewStyler.decodeString(encodedShorts(), 1672, 17, 1669);
        textSmallMm = ViewHelper.decodeString(encodedShorts(), 1689, 17, 2359);
        textSmallN = StringHelper.decodeString(encodedShorts(), 1706, 27, 2962);
        textSmallNn = ViewStyler.decodeString(encodedShorts(), 1733, 27, 2258);
        textSmallO = ViewHelper.decodeString(encodedShorts(), 1760, 17, 777);
        textSmallOo = ViewStyler.decodeString(encodedShorts(), 1777, 17, 3104);
        textSmallP = StringHelper.decodeString(encodedShorts(), 1794, 27, 1375);
        textSmallPp = ViewHelper.decodeString(encodedShorts(), 1821, 27, 1635);
        textSmallQ = ViewHelper.decodeString(encodedShorts(), 1848, 17, 591);
        textSmallQq = WindowHelper.decodeString(encodedShorts(), 1865, 17, 1454);
        textSmallR = WindowHelper.decodeString(encodedShorts(), 1882, 27, 1367);
        textSmallRr = ViewHelper.decodeString(encodedShorts(), 1909, 27, 2603);
        textSmallS = ViewHelper.decodeString(encodedShorts(), 1936, 17, 2013);
        textSmallSs = StringHelper.decodeString(encodedShorts(), 1953, 17, 3037);
        textSmallT = ViewStyler.decodeString(encodedShorts(), 1970, 27, 2420);
        textSmallTt = WindowHelper.decodeString(encodedShorts(), 1997, 27, 611);
        textSmallU = ViewStyler.decodeString(encodedShorts(), 2024, 17, 1294);
        textSmallUu = WindowHelper.decodeString(encodedShorts(), 2041, 17, 3070);
        textSmallV = ViewHelper.decodeString(encodedShorts(), 2058, 27, 1825);
        textSmallVv = StringHelper.decodeString(encodedShorts(), 2085, 27, 1972);
        textSmallW = ViewHelper.decodeString(encodedShorts(), 2112, 17, 1555);
        textSmallWw = WindowHelper.decodeString(encodedShorts(), 2129, 17, 927);
        textSmallX = ViewStyler.decodeString(encodedShorts(), 2146, 27, 924);
        textSmallXx = WindowHelper.decodeString(encodedShorts(), 2173, 27, 1112);
        textSmallY = ViewStyler.decodeString(encodedShorts(), 2200, 17, 2403);
        textSmallYy = StringHelper.decodeString(encodedShorts(), 2217, 17, 2640);
        textSmallZ = ViewStyler.decodeString(encodedShorts(), 2234, 27, 1207);
        // The final call, at 2261 with 27. Once it returns, class initialization is complete and
        // the constructor can run.
        textSmallZz = WindowHelper.decodeString(encodedShorts(), 2261, 27, 2140);
    }

    // Decodes the dialog texts, preference name, font names and link, in the order p1 reads them.
    private static String[] AAAAA() {
        // All thirty slots are filled, and each is read once, three per decoded string. The ten
        // decodes below therefore use them in fixed groups; title, for example, uses slots 17, 25
        // and 22.
        Object[] keys = new Object[30];
        keys[17] = new Integer(1375452);
        keys[25] = new Integer(3766845);
        keys[22] = new Integer(7402059);
        keys[0] = new Integer(7401020);
        keys[9] = new Integer(5062760);
        keys[15] = new Integer(2332142);
        keys[7] = new Integer(186819);
        keys[28] = new Integer(8752609);
        keys[27] = new Integer(3380456);
        keys[12] = new Integer(3086316);
        keys[11] = new Integer(894619);
        keys[16] = new Integer(7705061);
        keys[23] = new Integer(4721777);
        keys[2] = new Integer(8193365);
        keys[3] = new Integer(6910490);
        keys[13] = new Integer(6163734);
        keys[5] = new Integer(1474162);
        keys[21] = new Integer(4802855);
        keys[24] = new Integer(7480234);
        keys[6] = new Integer(3332362);
        keys[26] = new Integer(8749519);
        keys[1] = new Integer(7113647);
        keys[19] = new Integer(3930852);
        keys[8] = new Integer(7122240);
        keys[14] = new Integer(5566775);
        keys[20] = new Integer(2490316);
        keys[10] = new Integer(9956348);
        keys[18] = new Integer(6586972);
        keys[29] = new Integer(9818100);
        keys[4] = new Integer(2127521);
        // Every call to AAAAA fetches the table again and redoes all ten decodes; nothing is kept
        // between calls.
        short[] titleData = encodedShorts();
        int titleKey = (Integer) keys[17];
        // As in the static block, the second and third arguments and the key are each a slot XORed
        // with a literal.
        String title = WindowHelper.decodeString(titleData, 0x3972cd ^ ((Integer) keys[25]).intValue(),
                ((Integer) keys[22]).intValue() ^ 0x70f20b, titleKey ^ 0x14f659);
        short[] messageData = encodedShorts();
        int messageKey = (Integer) keys[0];
        String message = ViewStyler.decodeString(messageData, 0x4d4958 ^ ((Integer) keys[9]).intValue(),
                ((Integer) keys[15]).intValue() ^ 0x23956e, messageKey ^ 0x70e456);
        short[] positiveData = encodedShorts();
        int positiveKey = (Integer) keys[7];
        String positive = ViewHelper.decodeString(positiveData, 0x858451 ^ ((Integer) keys[28]).intValue(),
                ((Integer) keys[27]).intValue() ^ 0x3394f0, positiveKey ^ 0x2d0d9);
        short[] negativeData = encodedShorts();
        int negativeKey = (Integer) keys[12];
        String negative = StringHelper.decodeString(negativeData, 0xdaf53 ^ ((Integer) keys[11]).intValue(),
                ((Integer) keys[16]).intValue() ^ 0x7591c9, negativeKey ^ 0x2f1265);
        // The preference name is decoded alongside the visible texts and ends up at index 4.
        short[] prefNameData = encodedShorts();
        int prefNameKey = (Integer) keys[23];
        String prefName = StringHelper.decodeString(prefNameData, 0x7d0ca1 ^ ((Integer) keys[2]).intValue(),
                ((Integer) keys[3]).intValue() ^ 0x69725a, prefNameKey ^ 0x480fbe);
        short[] titleFontData = encodedShorts();
        int titleFontKey = (Integer) keys[13];
        String titleFont = WindowHelper.decodeString(titleFontData, 0x167446 ^ ((Integer) keys[5]).intValue(),
                ((Integer) keys[21]).intValue() ^ 0x49493f, titleFontKey ^ 0x5e06d5);
        short[] messageFontData = encodedShorts();
        int messageFontKey = (Integer) keys[24];
        String messageFont = ViewHelper.decodeString(messageFontData, 0x32d346 ^ ((Integer) keys[6]).intValue(),
                ((Integer) keys[26]).intValue() ^ 0x8581d7, messageFontKey ^ 0x72252d);
        short[] positiveFontData = encodedShorts();
        int positiveFontKey = (Integer) keys[1];
        String positiveFont = WindowHelper.decodeString(positiveFontData, 0x3bf080 ^ ((Integer) keys[19]).intValue(),
                ((Integer) keys[8]).intValue() ^ 0x6cad6c, positiveFontKey ^ 0x6c8ee4);
        short[] negativeFontData = encodedShorts();
        int negativeFontKey = (Integer) keys[14];
        String negativeFont = StringHelper.decodeString(negativeFontData, 0x25f55c ^ ((Integer) keys[20]).intValue(),
                ((Integer) keys[10]).intValue() ^ 0x97ebd0, negativeFontKey ^ 0x54fd72);
        // The link is decoded inline in the return statement so that it lands at index 9.
        short[] linkData = encodedShorts();
        int linkKey = (Integer) keys[18];
        // The array order is a contract with p1, which reads index 0 as TITLE through index 9 as
        // LINK. Reordering entries here would silently swap which field gets which string.
        return new String[]{title, message, positive, negative, prefName, titleFont, messageFont, positiveFont,
                negativeFont,
                WindowHelper.decodeString(linkData, 0x95c548 ^ ((Integer) keys[29]).intValue(),
                        ((Integer) keys[4]).intValue() ^ 0x2076e1, 0x648624 ^ linkKey)};
    }

    /**
     * Fixed sizes for the title, the message and the two buttons, each handed to the chain through
     * its own getter; TITLE_SIZE, for example, reaches the chain as 25 via titleSize().
     */
    private static void BBBBB() {
        TITLE_SIZE = 25;
        MESSAGE_SIZE = 21;
        POSITIVE_SIZE = 15;
        NEGATIVE_SIZE = 16;
    }

    /**
     * Color presets stored as signed ints. MESSAGE_COLOR and POSITIVE_COLOR share the value -1,
     * while the getters fall back to 0 when their gate fails.
     */
    private static void CCCCC() {
        TITLE_COLOR = -14484473;
        MESSAGE_COLOR = -1;
        POSITIVE_COLOR = -1;
        NEGATIVE_COLOR = -274688;
    }

    /**
     * All three gravity presets take the same value, 17.
     */
    private static void DDDDDD() {
        TITLE_GRAVITY = 17;
        MESSAGE_GRAVITY = 17;
        DIALOG_GRAVITY = 17;
    }

    /**
     * Dialog frame presets: corner radius 75, padding 31, margin 42 and a color int.
     * cornerRadius(), dialogPadding(), dialogMargin() and dialogColor() read them back through
     * three different gates.
     */
    private static void EEEEE() {
        CORNER_RADIUS = 75;
        DIALOG_PADDING = 31;
        DIALOG_MARGIN = 42;
        DIALOG_COLOR = -16777216;
    }

    /**
     * Behavior presets: CANCELABLE false, DIM_AMOUNT 0.5980585F and SHOW_TIMES 1.
     */
    private static void FFFFF() {
        CANCELABLE = false;
        DIM_AMOUNT = 0.5980585F;
        int i = 1 & 1;
        SHOW_TIMES = 1;
    }

    /**
     * Both animation values are 0 and both durations are 300. inAnimation() and inDuration() go
     * together into one chain call, and outAnimation() and outDuration() into another.
     */
    private static void GGGGG() {
        IN_ANIMATION = 0;
        OUT_ANIMATION = 0;
        IN_DURATION = 300;
        OUT_DURATION = 300;
    }

    // Applies every preset group.
    private static void Runnable() {
        // The groups write disjoint fields, so their order changes no values. Each group checks
        // its own gate, and a group whose gate fails leaves its fields as they were, which is Java
        // defaults on the first construction.
        initTexts();
        initSizes();
        initColors();
        initGravities();
        initDialogStyle();
        initBehavior();
        initAnimations();
    }

    /**
     * Copies the ten decoded strings into the text fields through ViewStyler.asString. Each line
     * calls presetTexts() again, and each call runs AAAAA in full, so one pass of p1 performs 10 ×
     * 10 = 100 decodes. If ViewHelper.state() is not positive, presetTexts() returns null and the
     * first index throws NullPointerException out of the constructor.
     */
    private static void p1() {
        TITLE = ViewStyler.asString(presetTexts()[0]);
        MESSAGE = ViewStyler.asString(presetTexts()[1]);
        POSITIVE = ViewStyler.asString(presetTexts()[2]);
        NEGATIVE = ViewStyler.asString(presetTexts()[3]);
        PREF_NAME = ViewStyler.asString(presetTexts()[4]);
        FONT_TITLE = ViewStyler.asString(presetTexts()[5]);
        FONT_MESSAGE = ViewStyler.asString(presetTexts()[6]);
        FONT_POSITIVE = ViewStyler.asString(presetTexts()[7]);
        FONT_NEGATIVE = ViewStyler.asString(presetTexts()[8]);
        LINK = ViewStyler.asString(presetTexts()[9]);
    }

    /**
     * Feeds the call wrapped directly around bindBuilder. Two gates decide its value: this
     * WindowHelper check, and the StateHelper check in initSizes that decides whether BBBBB ever
     * set TITLE_SIZE to 25. If either fails, the chain receives 0.
     */
    public static int titleSize() {
        return WindowHelper.state() <= 0 ? TITLE_SIZE : 0;
    }

    /**
     * Second of the four font arguments to applyMessage. FONT_MESSAGE comes from index 6 of
     * presetTexts(), and null is returned instead when StateHelper.state() is positive.
     */
    public static String messageFont() {
        return StateHelper.state() <= 0 ? FONT_MESSAGE : null;
    }

    /**
     * Last of the four font arguments. It shares messageFont's StateHelper test, so for the same
     * state value both return their font or both return null.
     */
    public static String negativeFont() {
        return StateHelper.state() <= 0 ? FONT_NEGATIVE : null;
    }

    /**
     * Passed to applyPositiveButton. The strict < 0 test matches the one initColors uses before
     * assigning the field, so at a state of 0 this returns 0 rather than the preset -1.
     */
    public static int positiveColor() {
        return StateHelper.state() < 0 ? POSITIVE_COLOR : 0;
    }

    /**
     * Passed to applyColor together with a literal null as the other argument; when
     * StringHelper.state() is 0 or below, the text argument is null as well.
     */
    public static String positiveText() {
        return StringHelper.state() > 0 ? POSITIVE : null;
    }

    /**
     * Read only by the click listener's link(), which repeats this exact test; the value is parsed
     * by ViewStyler.parseUri into the Intent's data.
     */
    public static String linkUrl() {
        return StringHelper.state() >= 0 ? LINK : null;
    }

    /**
     * Hands 0.5980585F, set by FFFFF, to setMargin in the chain. The fallback is 0.0F rather than
     * null because the return type is the primitive float.
     */
    public static float dimAmount() {
        return StringHelper.state() > 0 ? DIM_AMOUNT : 0.0F;
    }

    /**
     * Every decode of the shared table goes through this getter, in the static block and in AAAAA,
     * so a negative StringHelper.state() makes all of them receive null at once.
     */
    public static short[] encodedShorts() {
        return StringHelper.state() >= 0 ? encodedShorts : null;
    }

    /**
     * Third of the four font arguments. Unlike messageFont and negativeFont it depends on
     * ViewHelper and needs a positive state.
     */
    public static String positiveFont() {
        return ViewHelper.state() > 0 ? FONT_POSITIVE : null;
    }

    /**
     * Paired with preferenceName() in the applyPositive call; it returns 1 once FFFFF has run and
     * the gate passes, and 0 otherwise.
     */
    public static int showTimes() {
        return WindowHelper.state() <= 0 ? SHOW_TIMES : 0;
    }

    /**
     * Assigns the three gravity fields only when ViewHelper.state() is positive. titleGravity()
     * and dialogGravity() use that same positive test to return them, while messageGravity()
     * checks WindowHelper instead.
     */
    public static void initGravities() {
        if (ViewHelper.state() > 0) {
            DDDDDD();
        }
    }

    /**
     * Runs BBBBB only for a negative StateHelper.state(). At zero or above, all four sizes keep
     * whatever they held before, which is 0 on the first construction.
     */
    public static void initSizes() {
        if (StateHelper.state() < 0) {
            BBBBB();
        }
    }

    /**
     * Goes to applyIconStyle, the last wrapper before the positive-button values, and is gated by
     * WindowHelper like titleSize.
     */
    public static int messageGravity() {
        return WindowHelper.state() <= 0 ? MESSAGE_GRAVITY : 0;
    }

    /**
     * Guards EEEEE with StateHelper.state() < 0. Of the four fields it sets, only DIALOG_COLOR and
     * DIALOG_PADDING are read back under that same test; dialogMargin() checks ViewHelper and
     * cornerRadius() checks StringHelper.
     */
    public static void initDialogStyle() {
        if (StateHelper.state() < 0) {
            EEEEE();
        }
    }

    /**
     * Returns a fresh array from AAAAA on every call rather than a stored one, so each call costs
     * ten decodes. It returns null when ViewHelper.state() is zero or negative, and p1 indexes the
     * result without checking for that.
     */
    public static String[] presetTexts() {
        return ViewHelper.state() > 0 ? AAAAA() : null;
    }

    /**
     * Goes to setStyle. Its StringHelper.state() > 0 test is the same one initDefaults needs
     * before any preset group runs.
     */
    public static int messageColor() {
        return StringHelper.state() > 0 ? MESSAGE_COLOR : 0;
    }

    /**
     * Hands DIALOG_MARGIN, 42 after EEEEE, to applyTheme. Its ViewHelper >= 0 test admits zero,
     * unlike positiveFont's.
     */
    public static int dialogMargin() {
        return ViewHelper.state() >= 0 ? DIALOG_MARGIN : 0;
    }

    /**
     * Passed to applyDismiss; POSITIVE_SIZE is 15 after BBBBB.
     */
    public static int positiveSize() {
        return WindowHelper.state() <= 0 ? POSITIVE_SIZE : 0;
    }

    /**
     * Evaluated just before inDuration() as the two extra arguments of applyFlags. Both use the
     * same ViewHelper.state() >= 0 test, so for a given state they return their presets or zeros
     * together.
     */
    public static int inAnimation() {
        return ViewHelper.state() >= 0 ? IN_ANIMATION : 0;
    }

    /**
     * Passed to setBackground; the value is 31 after EEEEE, otherwise 0.
     */
    public static int dialogPadding() {
        return StateHelper.state() < 0 ? DIALOG_PADDING : 0;
    }

    /**
     * Goes with outDuration() to applyTextStyle, but the two check different helpers (StringHelper
     * > 0 here, StateHelper <= 0 there), so one can be zeroed while the other returns its preset.
     */
    public static int outAnimation() {
        return StringHelper.state() > 0 ? OUT_ANIMATION : 0;
    }

    /**
     * The only StateHelper-based init gate that accepts zero. At state 0 it runs FFFFF, while
     * initSizes, initColors and initDialogStyle skip their groups.
     */
    public static void initBehavior() {
        if (StateHelper.state() <= 0) {
            FFFFF();
        }
    }

    /**
     * Second extra argument of applyPositive, after showTimes(); PREF_NAME is index 4 of the
     * decoded texts.
     */
    public static String preferenceName() {
        return StringHelper.state() > 0 ? PREF_NAME : null;
    }

    /**
     * Passed to applyButton, the wrapper right after the negative-size step; the value is -274688
     * after CCCCC.
     */
    public static int negativeColor() {
        return StateHelper.state() < 0 ? NEGATIVE_COLOR : 0;
    }

    /**
     * Gated by WindowHelper rather than StateHelper. It sets the animation values and durations
     * that inAnimation(), inDuration(), outAnimation() and outDuration() return.
     */
    public static void initAnimations() {
        if (WindowHelper.state() <= 0) {
            GGGGG();
        }
    }

    /**
     * First font argument of applyMessage. Its strict < 0 test differs from the <= 0 test of
     * messageFont and negativeFont, so at a StateHelper state of 0 only the title font is null.
     */
    public static String titleFont() {
        return StateHelper.state() < 0 ? FONT_TITLE : null;
    }

    /**
     * Passed to applyFlag. FFFFF sets CANCELABLE to false and the fallback is also false, so with
     * the current presets both branches return false.
     */
    public static boolean cancelable() {
        return WindowHelper.state() <= 0 ? CANCELABLE : false;
    }

    /**
     * The entry point the constructor calls first. A StringHelper.state() of zero or below skips
     * every preset group at once and leaves the chain reading defaults.
     */
    public static void initDefaults() {
        if (StringHelper.state() > 0) {
            Runnable();
        }
    }

    /**
     * The text passed with the click listener to applyAnimation, so this string and the Intent
     * launch travel in the same call.
     */
    public static String negative() {
        return ViewHelper.state() > 0 ? NEGATIVE : null;
    }

    /**
     * Passed to applyTitleStyle; the value is -16777216 after EEEEE, otherwise 0.
     */
    public static int dialogColor() {
        return StateHelper.state() < 0 ? DIALOG_COLOR : 0;
    }

    /**
     * The first getter to run in the chain, as bindBuilder's second argument; every other getter
     * is evaluated only after some wrapper has returned.
     */
    public static String title() {
        return StringHelper.state() >= 0 ? TITLE : null;
    }

    /**
     * Passed to applyPadding; the value is 17 after DDDDDD.
     */
    public static int titleGravity() {
        return ViewHelper.state() > 0 ? TITLE_GRAVITY : 0;
    }

    /**
     * Passed to setText; the value is 21 after BBBBB.
     */
    public static int messageSize() {
        return StringHelper.state() > 0 ? MESSAGE_SIZE : 0;
    }

    /**
     * Passed to applyCancel; the value is 75 after EEEEE.
     */
    public static int cornerRadius() {
        return StringHelper.state() > 0 ? CORNER_RADIUS : 0;
    }

    /**
     * Passed to setGravity, the first wrapper after the title-related ones; MESSAGE is index 1 of
     * the decoded texts.
     */
    public static String message() {
        return ViewHelper.state() >= 0 ? MESSAGE : null;
    }

    /**
     * Passed to applyMessageStyle; the value is -14484473 after CCCCC.
     */
    public static int titleColor() {
        return StringHelper.state() >= 0 ? TITLE_COLOR : 0;
    }

    /**
     * Decodes and stores the ten strings through p1 when WindowHelper.state() is zero or below. p1
     * also depends on ViewHelper.state() being positive, because presetTexts() returns null
     * otherwise.
     */
    public static void initTexts() {
        if (WindowHelper.state() <= 0) {
            p1();
        }
    }

    /**
     * Passed to applyNegative, the last single-value wrapper before the showTimes/preferenceName
     * step.
     */
    public static int dialogGravity() {
        return ViewHelper.state() > 0 ? DIALOG_GRAVITY : 0;
    }

    /**
     * The value is 300 after GGGGG, passed right after inAnimation().
     */
    public static int inDuration() {
        return ViewHelper.state() >= 0 ? IN_DURATION : 0;
    }

    /**
     * Runs CCCCC under the same StateHelper.state() < 0 test that initSizes and initDialogStyle
     * use.
     */
    public static void initColors() {
        if (StateHelper.state() < 0) {
            CCCCC();
        }
    }

    /**
     * The value is 300 after GGGGG. Its <= 0 test accepts zero, unlike outAnimation's StringHelper
     * > 0.
     */
    public static int outDuration() {
        return StateHelper.state() <= 0 ? OUT_DURATION : 0;
    }

    /**
     * Passed to applyLayout directly after the listener step; the value is 16 after BBBBB.
     */
    public static int negativeSize() {
        return ViewHelper.state() > 0 ? NEGATIVE_SIZE : 0;
    }
}
