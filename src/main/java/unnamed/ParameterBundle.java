/*
 * Holds a fixed table of twelve handler objects, alongside 188 public int slots numbered 0 to 187.
 * Each handler is built with a back reference to this bundle and a byte argument. Every bundle
 * creates its own handlers once, in the field initializer. The slots hold no logic here; they
 * start at Java's default of 0 and this class never assigns them.
 */
package unnamed;

public final class ParameterBundle {
    /**
     * Array position is what separates entries of the same class. BundleAction sits at index 0
     * with byte 0 and at index 7 with byte 1. BundleReadAction and BundleWriteAction each appear
     * twice, with byte 1 and then byte 0, so reordering changes which handler an index reaches.
     * Each constructor here receives this bundle while it is still being built, when the handlers
     * field is still null.
     */
    public final BundleHandler[] handlers = {
        new BundleAction(this, (byte) 0),
        new MultiTypeDelegate(this, (byte) 26),
        new LocationResultTask(this, (byte) 3),
        new ItemAddedEvent(this, (byte) 0),
        new IndexedAction(this, (byte) 8),
        new ServiceSource(this, (byte) 1),
        new FlushAction(this, (byte) 5),
        new BundleAction(this, (byte) 1),
        new BundleReadAction(this, (byte) 1),
        new BundleWriteAction(this, (byte) 1),
        new BundleReadAction(this, (byte) 0),
        new BundleWriteAction(this, (byte) 0)
    };

    /**
     * First block of 26 slots, 0 through 25. The blank lines between blocks only group the fields
     * and change nothing at runtime.
     */
    public int slot0;
    public int slot1;
    public int slot2;
    public int slot3;
    public int slot4;
    public int slot5;
    public int slot6;
    public int slot7;
    public int slot8;
    public int slot9;
    public int slot10;
    public int slot11;
    public int slot12;
    public int slot13;
    public int slot14;
    public int slot15;
    public int slot16;
    public int slot17;
    public int slot18;
    public int slot19;
    public int slot20;
    public int slot21;
    public int slot22;
    public int slot23;
    public int slot24;
    public int slot25;

    /**
     * Second block of 26, slots 26 through 51.
     */
    public int slot26;
    public int slot27;
    public int slot28;
    public int slot29;
    public int slot30;
    public int slot31;
    public int slot32;
    public int slot33;
    public int slot34;
    public int slot35;
    public int slot36;
    public int slot37;
    public int slot38;
    public int slot39;
    public int slot40;
    public int slot41;
    public int slot42;
    public int slot43;
    public int slot44;
    public int slot45;
    public int slot46;
    public int slot47;
    public int slot48;
    public int slot49;
    public int slot50;
    public int slot51;

    /**
     * Third block, slots 52 through 77.
     */
    public int slot52;
    public int slot53;
    public int slot54;
    public int slot55;
    public int slot56;
    public int slot57;
    public int slot58;
    public int slot59;
    public int slot60;
    public int slot61;
    public int slot62;
    public int slot63;
    public int slot64;
    public int slot65;
    public int slot66;
    public int slot67;
    public int slot68;
    public int slot69;
    public int slot70;
    public int slot71;
    public int slot72;
    public int slot73;
    public int slot74;
    public int slot75;
    public int slot76;
    public int slot77;

    /**
     * Fourth block, slots 78 through 103.
     */
    public int slot78;
    public int slot79;
    public int slot80;
    public int slot81;
    public int slot82;
    public int slot83;
    public int slot84;
    public int slot85;
    public int slot86;
    public int slot87;
    public int slot88;
    public int slot89;
    public int slot90;
    public int slot91;
    public int slot92;
    public int slot93;
    public int slot94;
    public int slot95;
    public int slot96;
    public int slot97;
    public int slot98;
    public int slot99;
    public int slot100;
    public int slot101;
    public int slot102;
    public int slot103;

    /**
     * Fifth block, slots 104 through 129.
     */
    public int slot104;
    public int slot105;
    public int slot106;
    public int slot107;
    public int slot108;
    public int slot109;
    public int slot110;
    public int slot111;
    public int slot112;
    public int slot113;
    public int slot114;
    public int slot115;
    public int slot116;
    public int slot117;
    public int slot118;
    public int slot119;
    public int slot120;
    public int slot121;
    public int slot122;
    public int slot123;
    public int slot124;
    public int slot125;
    public int slot126;
    public int slot127;
    public int slot128;
    public int slot129;

    /**
     * Sixth block, slots 130 through 155.
     */
    public int slot130;
    public int slot131;
    public int slot132;
    public int slot133;
    public int slot134;
    public int slot135;
    public int slot136;
    public int slot137;
    public int slot138;
    public int slot139;
    public int slot140;
    public int slot141;
    public int slot142;
    public int slot143;
    public int slot144;
    public int slot145;
    public int slot146;
    public int slot147;
    public int slot148;
    public int slot149;
    public int slot150;
    public int slot151;
    public int slot152;
    public int slot153;
    public int slot154;
    public int slot155;

    /**
     * Seventh block, slots 156 through 181.
     */
    public int slot156;
    public int slot157;
    public int slot158;
    public int slot159;
    public int slot160;
    public int slot161;
    public int slot162;
    public int slot163;
    public int slot164;
    public int slot165;
    public int slot166;
    public int slot167;
    public int slot168;
    public int slot169;
    public int slot170;
    public int slot171;
    public int slot172;
    public int slot173;
    public int slot174;
    public int slot175;
    public int slot176;
    public int slot177;
    public int slot178;
    public int slot179;
    public int slot180;
    public int slot181;

    /**
     * The last block holds only six slots, 182 through 187, making 188 in all.
     */
    public int slot182;
    public int slot183;
    public int slot184;
    public int slot185;
    public int slot186;
    public int slot187;
}
