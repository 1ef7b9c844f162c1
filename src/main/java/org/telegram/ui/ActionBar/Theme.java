/*
 * Every colour the UI asks for is an int key into keyColors. getColor bounds-checks the key and
 * ignores any provider or custom flag, so all screens get one fixed palette. Static initialisation
 * runs in textual order: the palette, then themePaints and the single ThemeInfo registered in
 * themesByName, then the folder icons, and finally the shared TextPaints are coloured from the
 * palette. Factory methods build rounded shapes, circles, tinted resources and ripple or
 * state-list selectors from plain ARGB colours. getPaint and getThemePaint hand out shared Paint
 * objects that callers mutate. The public settings fields are plain defaults that no code in this
 * class writes.
 */
package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextPaint;

import java.util.HashMap;

import unnamed.RenderHost;

/**
 * The app's colours by key, and the shared paints and drawables views read. Each key has a placeholder
 * colour chosen from its name (backgrounds light, text dark, accents in the settings' default theme colour,
 * grey text as the settings' default grey, errors red; some keys whose text is drawn in an accent, red or
 * hint grey, or is white on an accent, take a darker shade of it, as their comments below say), so text stays
 * readable and states stay apart.
 */
public class Theme {

    /**
     * Key constants are indexes into keyColors: getColor(textColorKey) reads entry 0, which is
     * 0xff222222. The numbering and the array must move together. Inserting a constant without
     * inserting its colour at the same position would give every later key its neighbour's colour.
     */
    public static final int textColorKey = 0;
    /**
     * Entry 1 is 0xffffffff. Many background keys hold the same white, but each has its own slot,
     * so each can be changed without touching the others.
     */
    public static final int backgroundColorKey = 1;
    /**
     * Entry 2 is 0xff222222. createCommonResources colours textPaint from it, and the static
     * initialiser colours both dialogs_namePaint entries from it.
     */
    public static final int keyText = 2;
    public static final int keyBackground = 3;
    /**
     * Entry 4 is 0xff009688, the plain accent. The darker 0xff00796b sits in separate slots such
     * as 52 and 79, so choosing between the two means choosing a different key.
     */
    public static final int key_accent = 4;
    public static final int KEY_TEXT = 5;
    public static final int keyWindowBackground = 6;
    /**
     * Entry 7 is pure red, 0xffff0000.
     */
    public static final int errorTextColorKey = 7;
    public static final int keySheetBackground = 8;
    /**
     * Entry 9 is dark text, 0xff222222, not a lighter icon grey.
     */
    public static final int iconColorKey = 9;
    public static final int backgroundKey = 10;
    /**
     * Similar names do not share values. keyDialogBackground (11), key_dialogBackground (16) and
     * dialogBackgroundKey (57) are white, while dialogBackgroundColor (133) holds 0xff222222.
     * Check the slot, not the name, before reusing a key.
     */
    public static final int keyDialogBackground = 11;
    public static final int keyButtonText = 12;
    public static final int buttonTextKey = 13;
    public static final int accentColorKey = 14;
    /**
     * A key, not a colour. The value 15 read as ARGB is 0x0000000f, which is fully transparent, so
     * it must go through getColor, which returns 0xff222222 for it.
     */
    public static final int textColor = 15;
    /**
     * Entry 16 is white. BottomSheet's rounded background and the shared backgroundPaint are both
     * filled from this key.
     */
    public static final int key_dialogBackground = 16;
    public static final int keyButtonBackground = 17;
    public static final int keyAccent = 18;
    public static final int colorText = 19;
    public static final int linkColorKey = 20;
    /**
     * Entry 21 is white.
     */
    public static final int key_windowBackgroundWhite = 21;
    public static final int key_dialogText = 22;
    public static final int keyTitleText = 23;
    /**
     * Entry 24 is the secondary grey 0xff757575, the same value as key_secondaryText (35) and
     * keySecondaryText (39).
     */
    public static final int keyTextGray = 24;
    /**
     * Entry 25 is 0x1f000000: black at alpha 31 of 255, about 12 percent, so it darkens whatever
     * it lies on instead of replacing it.
     */
    public static final int keyRipple = 25;
    public static final int actionBarIconColor = 26;
    public static final int actionBarColor = 27;
    public static final int KEY_BUTTON = 28;
    public static final int titleColorKey = 29;
    public static final int tabTextColorKey = 30;
    public static final int subtitleColorKey = 31;
    public static final int primaryTextKey = 32;
    /**
     * Entry 33 is the light grey 0xfff0f0f0; BaseFragment.getNavigationBarColor returns it by
     * default.
     */
    public static final int key_windowBackgroundGray = 33;
    public static final int key_sheetBackground = 34;
    public static final int key_secondaryText = 35;
    /**
     * Entry 36 is the same 12 percent black as keyRipple. getSelectorDrawable uses it as the
     * ripple colour of the rows it builds.
     */
    public static final int key_listSelector = 36;
    public static final int key_actionBarItems = 37;
    public static final int keyVoipText = 38;
    /**
     * Entry 39, 0xff757575, which the static initialiser gives to both dialogs_messagePaint
     * entries.
     */
    public static final int keySecondaryText = 39;
    public static final int keyIcon = 40;
    /**
     * Entry 41 is the 12 percent black overlay 0x1f000000.
     */
    public static final int keyActionBarSelector = 41;
    public static final int highlightColor = 42;
    public static final int customTextColor = 43;
    public static final int colorSecondaryText = 44;
    public static final int colorCardBackground = 45;
    public static final int PRIMARY_TEXT = 46;
    public static final int COLOR_TITLE = 47;
    public static final int titleTextKey = 48;
    public static final int subtitleTextKey = 49;
    public static final int paint = 50;
    public static final int key_highlightText = 51;
    /**
     * Entry 52 is 0xff00796b, the darkened accent rather than 0xff009688. It is the first slot in
     * the array to hold that value.
     */
    public static final int key_featuredStickers_addButton = 52;
    /**
     * Entry 53 is the divider grey 0xffcccccc. It has its own slot, apart from keyDivider (82) and
     * KEY_DIVIDER (94), which hold the same value.
     */
    public static final int key_divider = 53;
    public static final int keyTitle = 54;
    public static final int keyDialogText = 55;
    /**
     * Entry 56 is 0x1f000000, a 12 percent black overlay, not an opaque colour.
     */
    public static final int highlightColorKey = 56;
    public static final int dialogBackgroundKey = 57;
    public static final int cursorKey = 58;
    public static final int colorBarBackground = 59;
    public static final int colorAccentText = 60;
    public static final int chatEditTextBackgroundColor = 61;
    public static final int windowTextKey = 62;
    public static final int boostTextColorKey = 63;
    public static final int KEY_ICON = 64;
    /**
     * Entry 65 is white.
     */
    public static final int surfaceColorKey = 65;
    public static final int selectedTabColorKey = 66;
    public static final int primaryKey = 67;
    public static final int menuTextKey = 68;
    public static final int menuTextColorKey = 69;
    public static final int lightTabColor = 70;
    public static final int key_normalText = 71;
    /**
     * Entry 72 is 0xff222222. BottomSheet's title and every BottomSheetCell's text start in this
     * colour.
     */
    public static final int key_dialogTextBlack = 72;
    /**
     * Entry 73 is the plain accent 0xff009688.
     */
    public static final int key_buttonBackground = 73;
    /**
     * Entry 74 is the plain accent 0xff009688, not the darkened shade in the key_actionBarDefault
     * slot, so the two action bar keys give different colours.
     */
    public static final int key_actionBarBackground = 74;
    public static final int keyVoipAccent = 75;
    public static final int keySharingIconBackground = 76;
    public static final int keyProgress = 77;
    public static final int keyPermanentIconBackground = 78;
    /**
     * Entry 79 is 0xff00796b. The static initialiser gives it to chat_instantViewPaint and to
     * messageTextPaint's link colour.
     */
    public static final int keyLinkText = 79;
    public static final int keyIconBackground = 80;
    public static final int keyFieldBackground = 81;
    /**
     * Entry 82 is 0xffcccccc. createCommonResources colours both divider paints with it, and the
     * static initialiser seeds the paintDivider theme paint from it.
     */
    public static final int keyDivider = 82;
    public static final int keyButton = 83;
    /**
     * Entry 84 is white.
     */
    public static final int keyActionBarTitle = 84;
    public static final int keyAccentText = 85;
    /**
     * Entry 86 is the grey 0xff757575.
     */
    public static final int hintColorKey = 86;
    public static final int dividerColorKey = 87;
    /**
     * A colour, so it must not go through getColor: 0xfff0f0f0 is a negative int, and getColor
     * returns 0xff222222 for it. It sits where key 88 would fall; slot 88 of keyColors still holds
     * 0xff222222, but no constant here names it.
     */
    public static int customBackgroundColor = 0xfff0f0f0; // a colour, not a key: callers set it on views as it is
    public static final int colorWindowBackground = 89;
    public static final int colorKey = 90;
    public static final int colorBackground = 91;
    /**
     * Entry 92 is the plain accent 0xff009688.
     */
    public static final int buttonKey = 92;
    public static final int KEY_TEXT_PRIMARY = 93;
    public static final int KEY_DIVIDER = 94;
    public static final int KEY_BACKGROUND = 95;
    /**
     * Same rule as customBackgroundColor: a ready ARGB value, negative as an int, which getColor
     * would turn into the 0xff222222 fallback.
     */
    public static int fixedFieldTextColor = 0xff222222; // a colour, not a key
    public static int fixedRadioTitleColor = 0xff222222; // a colour, not a key: a radio row's title while fixedColorsEnabled is set
    /**
     * Keys resume at 97 after the two colour fields above. Slot 96 of keyColors holds 0xff222222
     * but has no name here.
     */
    public static final int titleTextColorKey = 97;
    public static final int secondaryTextKey = 98;
    public static final int secondaryTextColorKey = 99;
    public static final int secondaryTextColor = 100;
    public static final int searchTextColor = 101;
    public static final int searchIconColor = 102;
    /**
     * Entry 103 is the grey 0xff757575, while searchTextColor and searchIconColor just above are
     * 0xff222222.
     */
    public static final int searchHintColor = 103;
    /**
     * A plain colour again. It stands where key 104 would be, and the keys continue at 105.
     */
    public static int overrideTextColor = 0xff222222; // a colour, not a key
    public static final int linkTextKey = 105;
    /**
     * Entry 106 is the grey 0xff757575.
     */
    public static final int key_windowBackgroundWhiteGrayText = 106;
    public static final int key_windowBackground = 107;
    public static final int key_toggleBackground = 108;
    public static final int key_titleText = 109;
    public static final int key_panelBackground = 110;
    public static final int key_icon = 111;
    /**
     * Entry 112 is 0xff222222.
     */
    public static final int key_edgeEffect = 112;
    public static final int key_cardBackground = 113;
    public static final int key_buttonText = 114;
    public static final int key_background = 115;
    public static final int key_animation_2 = 116;
    public static final int keyValueText = 117;
    /**
     * Entries 118 and 119: the checked track is the accent 0xff009688, and the unchecked one is
     * the mid grey 0xffa3a3a3, lighter than the 0xff757575 secondary text.
     */
    public static final int keySwitchTrackChecked = 118;
    public static final int keySwitchTrack = 119;
    public static final int keyPremiumText = 120;
    public static final int keyMenuItemText = 121;
    public static final int keyLink = 122;
    public static final int keyInputBackground = 123;
    public static final int keyDialogButton = 124;
    /**
     * Entry 125 is 0xff00796b, darkened so white counter text stays readable on it.
     */
    public static final int keyCounterBackground = 125;
    public static final int keyCardBackground = 126;
    public static final int keyActionBarIcon = 127;
    public static final int inactiveColorKey = 128;
    /**
     * A key despite the name: getColor gives 0xff222222 for 129.
     */
    public static final int iconColor = 129;
    public static final int hintKey = 130;
    public static final int hintColor = 131;
    public static final int dialogTextKey = 132;
    public static final int dialogBackgroundColor = 133;
    public static final int darkTabColor = 134;
    public static final int cursorColorKey = 135;
    public static final int colorSubtitleText = 136;
    /**
     * Entries 137 to 140: white, then the grey 0xff757575, then 0xff222222, then the accent
     * 0xff009688.
     */
    public static final int colorPopupBackground = 137;
    public static final int colorInactiveCircle = 138;
    public static final int colorDialogText = 139;
    public static final int colorActiveCircle = 140;
    public static final int colorAccent = 141;
    public static final int channelLinkColorKey = 142;
    public static final int actionButtonBackgroundKey = 143;
    /**
     * Entry 144 is 0xff222222, dark despite the name.
     */
    public static final int backgroundColor = 144;
    /**
     * Entry 145 is white.
     */
    public static final int actionBarTitleColor = 145;
    public static final int SECONDARY_TEXT = 146;
    public static final int KEY_SHEET_BACKGROUND = 147;
    /**
     * Entry 148 is the 12 percent black overlay 0x1f000000.
     */
    public static final int KEY_SELECTOR = 148;
    public static final int KEY_SECONDARY = 149;
    public static final int KEY_SEARCH_TEXT = 150;
    public static final int KEY_PRIMARY = 151;
    public static final int KEY_MENU_ITEM = 152;
    public static final int KEY_DIALOG_TEXT = 153;
    public static final int KEY_ACCENT = 154;
    public static final int ICON = 155;
    /**
     * Entries 156 and 157 pair a focused underline in the accent 0xff009688 with an idle one in
     * the divider grey 0xffcccccc, so focus shows without using an error colour.
     */
    public static final int fieldLineActiveKey = 156;
    public static final int fieldLineKey = 157;
    public static final int windowBackgroundKey = 158;
    public static final int verifiedCheckKey = 159;
    public static final int verifiedBackgroundKey = 160;
    public static final int toggleTextKey = 161;
    public static final int toggleBackgroundKey = 162;
    public static final int textPrimary = 163;
    public static final int tabColorB = 164;
    public static final int subtitleTextColorKey = 165;
    public static final int startColorKey = 166;
    /**
     * Entry 167 is the divider grey 0xffcccccc, and entry 168 is the 12 percent black overlay.
     */
    public static final int shadowColorKey = 167;
    public static final int selectionHighlight = 168;
    public static final int rowTextKey = 169;
    public static final int rowSelectorKey = 170;
    public static final int rippleColor = 171;
    public static final int ringColorKey = 172;
    public static final int progressLineColorKey = 173;
    public static final int pl = 174;
    public static final int pickerTextColorKey = 175;
    public static final int pendingTextColorKey = 176;
    public static final int ol = 177;
    public static final int listBackgroundColor = 178;
    public static final int linkKey = 179;
    /**
     * Entry 180 is the plain accent 0xff009688.
     */
    public static final int linkColor = 180;
    /**
     * Entry 181 is the secondary grey 0xff757575, the same as key_windowBackgroundWhiteGrayText
     * (106).
     */
    public static final int key_windowBackgroundWhiteGrayText2 = 181;
    public static final int key_windowBackgroundWhiteBlackText = 182;
    public static final int key_wheelTrack = 183;
    public static final int key_wheelItemText = 184;
    public static final int key_wheelItemBackground = 185;
    public static final int key_wheelFill = 186;
    public static final int key_toggleText = 187;
    public static final int key_timePillEditing = 188;
    /**
     * Entries 189 and 190 are both the grey 0xff757575.
     */
    public static final int key_textHint = 189;
    public static final int key_statusSuccess = 190;
    /**
     * Entry 191 is the plain accent 0xff009688.
     */
    public static final int key_progressCircle = 191;
    public static final int key_messageText = 192;
    public static final int key_linkIconBackground = 193;
    public static final int key_introBackground = 194;
    public static final int key_iconBackground = 195;
    /**
     * Entry 196 is 0xff00796b, the darkened accent.
     */
    public static final int key_headerText = 196;
    /**
     * Entry 197 is 0xff00796b, darker than the plain accent, so text in it keeps contrast on
     * white.
     */
    public static final int key_dialogTextBlue2 = 197;
    public static final int key_dialogSubtitle = 198;
    public static final int key_dialogSearchBackground = 199;
    public static final int key_channelText = 200;
    public static final int key_cellBackground = 201;
    public static final int key_buttonPressed = 202;
    public static final int key_actionRowText = 203;
    public static final int key_actionModeCounter = 204;
    public static final int keyWidth = 205;
    public static final int keyVoipSheetBackground = 206;
    public static final int keyVoipSecondaryText = 207;
    public static final int keyVoipDialogBackground = 208;
    public static final int keyTopicIcon = 209;
    public static final int keySubtitleText = 210;
    public static final int keyStatusOnlineColor = 211;
    public static final int keyStatusColor = 212;
    public static final int keySkipped = 213;
    public static final int keySharingTitleText = 214;
    public static final int keySharingIcon = 215;
    public static final int keyShadow = 216;
    public static final int keySelectorOverlay = 217;
    public static final int keySectionBackground = 218;
    public static final int keyPrimaryText = 219;
    public static final int keyPressedOverlay = 220;
    public static final int keyPermanentTitleText = 221;
    public static final int keyPanelBackground = 222;
    public static final int keyOverlayIcon = 223;
    public static final int keyOutSeekbarSelected = 224;
    public static final int keyOutLiveProgress = 225;
    public static final int keyMenuItemIcon = 226;
    public static final int keyMenuBackground = 227;
    public static final int keyMargin = 228;
    public static final int keyListText = 229;
    public static final int keyListSelector = 230;
    public static final int keyItemText = 231;
    public static final int keyInSeekbarSelected = 232;
    public static final int keyInLiveProgress = 233;
    public static final int keyI = 234;
    public static final int keyHintText = 235;
    public static final int keyHeight = 236;
    public static final int keyH = 237;
    public static final int keyG = 238;
    public static final int keyF = 239;
    public static final int keyE = 240;
    public static final int keyD = 241;
    public static final int keyCounterText = 242;
    public static final int keyCommentBackground = 243;
    public static final int keyCheckboxCheck = 244;
    public static final int keyCheckboxBorder = 245;
    public static final int keyCheckBoxThird = 246;
    public static final int keyCheckBoxSecond = 247;
    public static final int keyCheckBoxFirst = 248;
    public static final int keyButtonPressed = 249;
    public static final int keyBadgeIcon = 250;
    public static final int keyBadgeFill = 251;
    public static final int keyBadge = 252;
    public static final int keyActionBarSubmenuBackground = 253;
    public static final int keyActionBarSearchText = 254;
    public static final int keyActionBarSearchHint = 255;
    public static final int keyActionBarSearchCursor = 256;
    public static final int keyActionBarMuted = 257;
    public static final int keyActionBarBackground = 258;
    public static final int keyAccentIcon = 259;
    public static final int iconCellBackgroundKey = 260;
    public static final int itemColorKey = 261;
    public static final int indicatorColorKey = 262;
    public static final int headerTextColorKey = 263;
    public static final int headerIconColor = 264;
    public static final int headerColor = 265;
    public static final int handlesColorKey = 266;
    public static final int h6 = 267;
    public static final int endColorKey = 268;
    public static final int emptyTextColorKey = 269;
    public static final int edgeEffectKey = 270;
    /**
     * A colour field, not a key. 0xffcccccc is the same grey the divider keys hold, but it is a
     * separate copy, so editing keyColors does not change it.
     */
    public static int dividerColor = 0xffcccccc; // a colour, not a key
    public static final int dialogTopBackgroundKey = 272;
    public static final int dialogHintColor = 273;
    public static final int dialogAccentKey = 274;
    public static final int dialogAccentColor = 275;
    public static final int destructiveTextColor = 276;
    public static final int fieldHintKey = 277;
    public static final int customSurfaceColor = 278;
    public static final int customBubbleColor = 279;
    public static final int contactNameKey = 280;
    public static final int colorTitleText = 281;
    public static final int colorTitle = 282;
    public static final int colorSelector = 283;
    public static final int colorSecondary = 284;
    public static final int colorPrimaryText = 285;
    public static final int colorPositiveText = 286;
    public static final int colorPanelBackground = 287;
    public static final int colorMutedText = 288;
    public static final int colorListSelector = 289;
    public static final int colorLabel = 290;
    public static final int colorIcon = 291;
    public static final int colorEmoji = 292;
    public static final int colorBarForeground = 293;
    public static final int colorBadge = 294;
    public static final int checkedIconColor = 295;
    public static final int checkboxColorKey = 296;
    public static final int checkboxCheckKey = 297;
    public static final int checkboxBackgroundKey = 298;
    public static final int chatEditTextColor = 299;
    public static final int channelTextColorKey = 300;
    public static final int cellTextColorKey = 301;
    public static final int buttonColorKey = 302;
    public static final int borderKey = 303;
    public static final int badgeBackgroundKey = 304;
    public static final int backButtonColor = 305;
    public static final int availableTextColorKey = 306;
    public static final int actionColorKey = 307;
    public static final int actionBarBackgroundColor = 308;
    public static final int accentKey = 309;
    public static final int W8 = 310;
    public static final int TEXT_PRIMARY = 311;
    public static final int TEXT_PAINT = 312;
    public static final int TEXT_COLOR = 313;
    public static final int actionBarItemsColorKey = 314;
    public static final int PANEL_BACKGROUND = 315;
    public static final int P8 = 316;
    public static final int O8 = 317;
    public static final int fieldLineErrorKey = 318;
    public static final int KEY_TEXT_SECONDARY = 319;
    public static final int KEY_SUPER_GROUPS = 320;
    public static final int KEY_SEARCH_BACKGROUND = 321;
    public static final int KEY_SCRIM = 322;
    public static final int KEY_MSG_OUT_CHECK_COLOR = 323;
    public static final int KEY_LINK_TEXT = 324;
    public static final int KEY_LABEL_TEXT = 325;
    public static final int KEY_INFO_TEXT = 326;
    public static final int KEY_INFO_LINK_SELECTION = 327;
    public static final int KEY_INFO_LINK = 328;
    public static final int KEY_DIALOG_BACKGROUND = 329;
    /**
     * A colour field. 0xff626262 matches the value in fieldHintKey's slot, again as an independent
     * copy.
     */
    public static int fixedFieldHintColor = 0xff626262; // a colour, not a key
    public static final int HAPTIC_TYPE = 331;
    public static final int iconCellIconKey = 332;
    public static final int DESTRUCTIVE_TEXT = 333;
    public static final int COLOR_TEXT_PRESSED = 334;
    public static final int COLOR_TEXT = 335;
    public static final int COLOR_SECONDARY = 336;
    public static final int COLOR_BACKGROUND_PRESSED = 337;
    public static final int COLOR_BACKGROUND = 338;
    public static final int BUTTON_TEXT_COLOR = 339;
    public static final int BUTTON_COLOR = 340;
    public static int fixedActionBarItemsColor = 0xffffffff; // a colour, not a key
    public static final int z7 = 342;
    public static final int z6 = 343;
    public static int fixedActionBarTitleColor = 0xffffffff; // a colour, not a key
    /**
     * Together with the two colours above, a fixed action bar scheme: white items and title on
     * 0xff00796b, the darkened accent. Each is negative as an int, so none of them may be passed
     * to getColor.
     */
    public static int fixedActionBarColor = 0xff00796b; // a colour, not a key
    public static final int x7 = 346;
    public static final int windowBackgroundWhiteKey = 347;
    public static final int windowBackgroundGrayKey = 348;
    public static final int windowBackgroundColor = 349;
    public static final int wallpaperColorKey4 = 350;
    public static final int wallpaperColorKey3 = 351;
    public static final int wallpaperColorKey2 = 352;
    public static final int wallpaperColorKey1 = 353;
    public static final int w7 = 354;
    public static final int valueTextColorKey = 355;
    public static final int uncheckedIconColor = 356;
    public static final int titleColor = 357;
    public static final int timerColorKey = 358;
    public static final int textSecondary = 359;
    public static final int textPrimaryKey = 360;
    public static final int textKey = 361;
    public static final int textHeader = 362;
    public static final int tableLineColorAlt = 363;
    public static final int tableLineColor = 364;
    public static final int tableHeaderColorAlt = 365;
    public static final int tableHeaderColor = 366;
    public static final int tabColorI = 367;
    public static final int tabColorH = 368;
    public static final int tabColorG = 369;
    public static final int tabColorF = 370;
    public static final int tabColorE = 371;
    public static final int tabColorD = 372;
    public static final int tabColorC = 373;
    public static final int tabColorA = 374;
    public static final int surfaceKey = 375;
    public static final int strokeColorKey = 376;
    public static final int splitInactiveColorKey = 377;
    public static final int splitActiveColorKey = 378;
    public static final int speedHintKey = 379;
    public static final int shiftColor = 380;
    public static final int sheetColor = 381;
    public static final int selectorKey = 382;
    public static final int selectorColorKey = 383;
    public static final int selectionTextKey = 384;
    public static final int selectionAccentKey = 385;
    public static final int selectedTabPosition = 386;
    public static final int secondaryKey = 387;
    public static final int secondaryBackgroundKey = 388;
    public static final int scaleColor = 389;
    public static int rowTextColor = 0xff222222; // a colour, not a key
    public static final int rowIconKey = 391;
    public static int rowBackgroundColor = 0xffffffff; // a colour, not a key
    public static final int rightTextColorKey = 393;
    public static final int rightBubbleTextKey = 394;
    public static final int removeTextKey = 395;
    public static final int radioOnKey = 396;
    public static final int radioOffKey = 397;
    public static final int radioColorKey = 398;
    public static final int radioCheckedColorKey = 399;
    public static final int quoteColorKey = 400;
    public static final int q8 = 401;
    public static final int progressTextKey = 402;
    public static final int progressColorStart = 403;
    public static final int progressColorKey = 404;
    public static final int progressColorEnd = 405;
    public static final int primaryColorKey = 406;
    public static final int prefsBackgroundColor = 407;
    public static final int placeholderColorKey = 408;
    public static final int placeholderColor = 409;
    public static final int patternDefaultColorKey = 410;
    public static final int pageBackgroundColorKey = 411;
    public static final int p8 = 412;
    public static int overrideSecondaryTextColor = 0xff757575; // a colour, not a key
    public static final int overrideColor = 414;
    public static final int overlayColor = 415;
    public static final int opaqueColorKey = 416;
    public static final int o8 = 417;
    public static final int n8 = 418;
    public static final int menuSelectorColorKey = 419;
    public static final int menuItemTextKey = 420;
    public static final int menuItemIconKey = 421;
    public static final int m8 = 422;
    public static final int lockedIcon = 423;
    public static final int loadingColor = 424;
    public static final int listSelectorKey = 425;
    public static final int listColorKey = 426;
    public static final int listBackgroundColorKey = 427;
    public static final int linkTextColorKey = 428;
    public static final int linkHighlightKey = 429;
    public static final int lineKey = 430;
    public static final int lineErrorKey = 431;
    public static final int lineColor = 432;
    public static final int lineActiveKey = 433;
    public static final int lightActionBarColor = 434;
    public static final int leftTextColorKey = 435;
    public static final int leftBubbleTextKey = 436;
    public static final int l8 = 437;
    public static final int key_windowBackgroundWhiteRedText = 438;
    public static final int key_windowBackgroundWhiteGrayText4 = 439;
    public static final int key_windowBackgroundWhiteGrayIcon = 440;
    public static final int key_windowBackgroundWhiteBlueText4 = 441;
    public static final int key_windowBackgroundGrayShadow = 442;
    public static final int key_windowBackgroundChecked = 443;
    public static final int key_windowBackgroundCheckText = 444;
    public static final int key_widgetBackground = 445;
    public static final int key_usernameText = 446;
    public static final int key_title_text = 447;
    public static final int key_tileHighlight = 448;
    public static final int key_text_RedRegular = 449;
    public static final int key_textAlert = 450;
    public static final int key_textAccent = 451;
    public static final int key_tabSelector = 452;
    public static final int key_tabPill = 453;
    public static final int key_tabArrow = 454;
    public static final int key_switchTrackBlueThumbChecked = 455;
    public static final int key_switchTrackBlueThumb = 456;
    public static final int key_switchTrackBlueChecked = 457;
    public static final int key_switchTrackBlue = 458;
    public static final int key_subtitle_text = 459;
    public static final int key_shimmerColor = 460;
    public static final int key_sendIcon = 461;
    public static final int key_searchHint = 462;
    public static final int key_searchBackground = 463;
    public static final int key_rowBackground = 464;
    public static final int key_radioBackgroundChecked = 465;
    public static final int key_radioBackground = 466;
    public static final int key_pinnedIcon = 467;
    public static final int key_pillIcon = 468;
    public static final int key_pillBackground = 469;
    public static final int key_overlayTitle = 470;
    public static final int key_overlayText = 471;
    public static final int key_overlayColor = 472;
    public static final int key_negativeButtonText = 473;
    public static final int key_navigationBarBackground = 474;
    public static final int key_nameText = 475;
    public static final int key_listBackground = 476;
    public static final int key_linkTitleText = 477;
    public static final int key_linkText = 478;
    public static final int key_linkColor = 479;
    public static final int key_inputFieldError = 480;
    public static final int key_inputFieldActivated = 481;
    public static final int key_inputField = 482;
    public static final int key_iconText = 483;
    public static final int key_iconSecondLayer = 484;
    public static final int key_iconFirstLayer = 485;
    public static final int key_hintText = 486;
    public static final int key_highlightSecondary = 487;
    public static final int key_highlight = 488;
    public static final int key_headerBackground = 489;
    public static final int key_gradientFade = 490;
    public static final int key_feedbackText = 491;
    public static final int key_feedbackIcon = 492;
    public static final int key_errorText = 493;
    public static final int key_dialogTopBackground = 494;
    public static final int key_dialogTitle = 495;
    public static final int key_dialogThemeKey = 496;
    public static final int key_dialogTextGray = 497;
    public static final int key_dialogSearchText = 498;
    public static final int key_dialogSearchIcon = 499;
    public static final int key_dialogSearchHint = 500;
    public static final int key_dialogHint = 501;
    public static final int key_dialogDivider = 502;
    public static final int key_destructiveText = 503;
    public static final int key_descriptionText = 504;
    public static final int key_darkBackground = 505;
    public static final int key_commentText = 506;
    public static final int key_color_profile_actionIcon = 507;
    public static final int key_chats_name = 508;
    public static final int key_chat_messagePanelCursor = 509;
    public static final int key_channelShimmerColor = 510;
    public static final int key_channelLinkColor = 511;
    public static final int key_channelAccentText = 512;
    public static final int key_captionText = 513;
    public static final int key_actionText = 514;
    public static final int key_actionIcon = 515;
    public static final int key_actionBarDefaultTitle = 516;
    public static final int key_actionBarDefaultIcon = 517;
    public static final int key_actionBarDefault = 518;
    public static final int key_actionBarAccent = 519;
    public static final int key_accentText = 520;
    public static final int keyWindowBackgroundWhiteInputFieldActivated = 521;
    public static final int keyWindowBackgroundWhiteInputField = 522;
    public static final int keyWindowBackgroundWhiteGrayText4 = 523;
    public static final int keyWindowBackgroundWhiteBlueHeader = 524;
    public static final int keyWindowBackgroundWhiteBlueButton = 525;
    public static final int keyWindowBackgroundWhiteBlackText = 526;
    public static final int keyWindowBackgroundWhite = 527;
    public static final int keyVoipInputDialogBackground = 528;
    public static final int keyVoipHint = 529;
    public static final int keyVoipDangerText = 530;
    public static final int keyTextSecondary = 531;
    public static final int keyTextPrimary = 532;
    public static final int keyTagFill = 533;
    public static final int keySwitchTrackBlueThumb = 534;
    public static final int keySubtitle = 535;
    public static final int keySubmenuText = 536;
    public static final int keySubmenuSeparator = 537;
    public static final int keyStyleIcon = 538;
    public static final int keyStatusText = 539;
    public static final int keySpanText = 540;
    public static final int keySheetTitle = 541;
    public static final int keySheetText = 542;
    public static final int keySheetScrollUp = 543;
    public static final int keyShadowLine = 544;
    public static final int keyServiceText = 545;
    public static final int keySelectedIcon = 546;
    public static final int keySearchHintText = 547;
    public static final int keyRemoveButtonText = 548;
    public static final int keyQuoteText = 549;
    public static final int keyQuoteBackground = 550;
    public static final int keyQuoteAccent = 551;
    public static final int keyProfileBackground = 552;
    public static final int keyPlaceholder = 553;
    public static final int keyPillText = 554;
    public static final int keyPillBackground = 555;
    public static final int keyOverlay = 556;
    public static final int keyOutline = 557;
    public static final int keyOutTitle = 558;
    public static final int keyOutSeekbarFill = 559;
    public static final int keyOutSeekbarBuffered = 560;
    public static final int keyOutSeekbar = 561;
    public static final int keyOutProgress = 562;
    public static final int keyOutMediaIconPressed = 563;
    public static final int keyOutMediaIcon = 564;
    public static final int keyOutLoaderPressed = 565;
    public static final int keyOutLoader = 566;
    public static final int keyOutAudioDuration = 567;
    public static final int keyOutAddressSelected = 568;
    public static final int keyOutAddress = 569;
    public static final int keyOptionsIcon = 570;
    public static final int keyOnlineDot = 571;
    public static final int keyOnDarkBackground = 572;
    public static final int keyOnBrightBackground = 573;
    public static final int keyMenuItemLink = 574;
    public static final int keyMenuItemBackground = 575;
    public static final int keyListGlow = 576;
    public static final int keyLinkBackground = 577;
    public static final int keyLabelText = 578;
    public static final int keyItemTitle = 579;
    public static final int keyItemSubtitle = 580;
    public static final int keyItemSubtext = 581;
    public static final int keyItemIcon = 582;
    public static final int keyItemBackground = 583;
    public static final int keyItemAccent = 584;
    public static final int keyInputFieldBorder = 585;
    public static final int keyIndicator = 586;
    public static final int keyInTitle = 587;
    public static final int keyInSeekbarFill = 588;
    public static final int keyInSeekbarBuffered = 589;
    public static final int keyInSeekbar = 590;
    public static final int keyInProgress = 591;
    public static final int keyInMediaIconPressed = 592;
    public static final int keyInMediaIcon = 593;
    public static final int keyInLoaderPressed = 594;
    public static final int keyInLoader = 595;
    public static final int keyInAudioDuration = 596;
    public static final int keyInAddressSelected = 597;
    public static final int keyInAddress = 598;
    public static final int keyIconTint = 599;
    public static final int keyIconChecked = 600;
    public static final int keyHeaderText = 601;
    public static final int keyGrayText = 602;
    public static final int keyGradientStart = 603;
    public static final int keyGradientEnd = 604;
    public static final int keyFeaturedStickersUnread = 605;
    public static final int keyEmptyText = 606;
    public static final int keyEmptyListText = 607;
    public static final int keyEmptyListPlaceholder = 608;
    public static final int keyDialogTitle = 609;
    public static final int keyDialogTextSecondary = 610;
    public static final int keyDialogTextPrimary = 611;
    public static final int keyDialogTextColor = 612;
    public static final int keyDialogNameColor = 613;
    public static final int keyDialogLink = 614;
    public static final int keyDialogIcon = 615;
    public static final int keyDialogButtonSelector = 616;
    public static final int keyDestructiveText = 617;
    public static final int keyDestructiveBackground = 618;
    public static final int keyChosenText = 619;
    public static final int keyChosenBackground = 620;
    public static final int keyChipIcon = 621;
    public static final int keyChipBackground = 622;
    public static final int keyCheckboxDisabled = 623;
    public static final int keyCheckbox = 624;
    public static final int keyCheck = 625;
    public static final int keyChatStatus = 626;
    public static final int keyCellBackground = 627;
    public static final int keyButtonStroke = 628;
    public static final int keyButtonPanel = 629;
    public static final int keyBlurBackground = 630;
    public static final int keyBadgeText = 631;
    public static final int keyBackgroundGray = 632;
    public static final int keyArrowIcon = 633;
    public static final int keyAlternateText = 634;
    public static final int keyAltBackground = 635;
    public static final int keyAddButtonText = 636;
    public static final int keyActionIcon = 637;
    public static final int keyActionBarHeader = 638;
    public static final int keyActionBarDefaultSubmenuBackground = 639;
    public static final int k8 = 640;
    public static final int inputText = 641;
    public static final int inputLineKey = 642;
    public static final int inputLineErrorKey = 643;
    public static final int inputLineActiveKey = 644;
    public static final int inputLine = 645;
    public static final int inputHint = 646;
    public static final int inputCursor = 647;
    public static final int inactiveKey = 648;
    public static final int iconTintKey = 649;
    public static final int iconGradientStartKey = 650;
    public static final int iconGradientEndKey = 651;
    public static final int iconColorStart = 652;
    public static final int iconColorEnd = 653;
    public static final int highlightOutgoing = 654;
    public static final int highlightIncoming = 655;
    public static final int headerTitleColor = 656;
    public static final int headerTextKey = 657;
    public static final int handleColorKey = 658;
    public static final int gradientStartColor3 = 659;
    public static final int gradientStartColor1 = 660;
    public static final int gradientStartColor0 = 661;
    public static final int gradientMidColor3 = 662;
    public static final int gradientFallbackColor = 663;
    public static final int gradientEndColor3 = 664;
    public static final int gradientEndColor1 = 665;
    public static final int gradientEndColor0 = 666;
    public static final int glowColorKey = 667;
    public static final int giftBadgeColor = 668;
    public static final int actionButtonTextKey = 669;
    public static final int f8 = 670;
    public static final int errorTextKey = 671;
    public static final int errorTextColor = 672;
    public static final int errorLineColor = 673;
    public static final int emptyIconColorKey = 674;
    public static final int emojiColorKey = 675;
    public static final int emojiColor = 676;
    public static final int dividerKey = 677;
    public static final int dialogTopColorKey = 678;
    public static final int dialogTopColor = 679;
    public static final int dialogTopBackground = 680;
    public static final int dialogTextLink = 681;
    public static final int dialogTextColorKey = 682;
    public static final int dialogLinkColorKey = 683;
    public static final int dialogHintKey = 684;
    public static final int destructiveIconColor = 685;
    public static final int descriptionTextColorKey = 686;
    public static final int deleteButtonColorKey = 687;
    public static final int defaultThemeColor = 688;
    public static final int defaultTextKey = 689;
    public static final int defaultTabColor = 690;
    public static final int defaultColorKey = 691;
    public static final int defaultBubbleColor = 692;
    public static final int defaultAccentId = 693;
    public static final int defColor = 694;
    public static final int customTopImage = 695;
    public static final int customOutAddressColor = 696;
    public static final int customInAddressColor = 697;
    public static final int customGlowColor = 698;
    public static final int customButtonColor = 699;
    public static final int currentAccentKey = 700;
    public static final int counterTextKey = 701;
    public static final int counterTextColor = 702;
    public static final int countdownColorKey = 703;
    public static final int colorTextChannel = 704;
    public static final int colorSubtitle = 705;
    public static final int colorStroke = 706;
    public static final int colorShadowBackground = 707;
    public static final int colorShadow = 708;
    public static final int colorProgress = 709;
    public static final int colorPendingText = 710;
    public static final int colorOverrideEnabled = 711;
    public static final int colorNegativeText = 712;
    public static final int colorKeyStatusGradient = 713;
    public static final int colorKeyStatusFill = 714;
    public static final int colorKeyDestructive = 715;
    public static final int colorKeyB = 716;
    public static final int colorKeyA = 717;
    public static final int colorKey7 = 718;
    public static final int colorKey6 = 719;
    public static final int colorKey5 = 720;
    public static final int colorKey4 = 721;
    public static final int colorKey3 = 722;
    public static final int colorKey2 = 723;
    public static final int colorKey1 = 724;
    public static final int colorKey0 = 725;
    public static final int colorInputText = 726;
    public static final int colorInputHint = 727;
    public static final int colorHintText = 728;
    public static final int colorHint = 729;
    public static final int colorHighlight = 730;
    public static final int colorHeaderText = 731;
    public static final int colorHandle = 732;
    public static final int colorErrorText = 733;
    public static final int colorDivider = 734;
    public static final int colorDialogBackground = 735;
    public static final int colorCodeBackgroundChannel = 736;
    public static final int colorCodeBackground = 737;
    public static final int colorCloseIcon = 738;
    public static final int colorCloseButtonBackground = 739;
    public static final int colorButtonText = 740;
    public static final int colorButton = 741;
    public static final int colorBadgeText = 742;
    public static final int colorBadgeActive = 743;
    public static final int codeTextColorKey = 744;
    public static final int codeFieldTextKey = 745;
    public static final int closeButtonTextKey = 746;
    public static final int checkedTextColor = 747;
    public static final int checkboxCheckColorKey = 748;
    public static final int checkboxBorderKey = 749;
    public static final int checkBoxCheckKey = 750;
    public static final int checkBoxBackgroundKey = 751;
    public static final int chatOutFileThumbBackground = 752;
    public static final int chatOutFileNameText = 753;
    public static final int chatOutFileLoaderOverlay = 754;
    public static final int chatOutFileLoaderIconSelected = 755;
    public static final int chatOutFileLoaderIcon = 756;
    public static final int chatOutFileLoaderCircleSelected = 757;
    public static final int chatOutFileLoaderCircle = 758;
    public static final int chatOutFileInfoText = 759;
    public static final int chatMediaLoaderOverlay = 760;
    public static final int chatMediaLoaderIconSelected = 761;
    public static final int chatMediaLoaderIcon = 762;
    public static final int chatMediaLoaderCircleSelected = 763;
    public static final int chatMediaLoaderCircle = 764;
    public static final int chatInFileThumbBackground = 765;
    public static final int chatInFileNameText = 766;
    public static final int chatInFileLoaderOverlay = 767;
    public static final int chatInFileLoaderIconSelected = 768;
    public static final int chatInFileLoaderIcon = 769;
    public static final int chatInFileLoaderCircleSelected = 770;
    public static final int chatInFileLoaderCircle = 771;
    public static final int chatInFileInfoText = 772;
    public static final int channelLinkKey = 773;
    public static final int channelDividerColorKey = 774;
    public static final int buttonTextColorKey = 775;
    public static final int buttonBlendKey = 776;
    public static final int buttonBackgroundKey = 777;
    public static final int bubbleColorKey = 778;
    public static final int bottomBarBackgroundKey = 779;
    public static final int botCommandIconKey = 780;
    public static final int bodyTextColorKey = 781;
    public static final int badgeTextKey = 782;
    public static final int badgeTextColor = 783;
    public static final int badgeColorKey = 784;
    public static final int badgeBackgroundColor = 785;
    public static final int avatarShadow = 786;
    public static final int amountColorKey = 787;
    public static final int altLinkColorKey = 788;
    public static final int altAccentColorKey = 789;
    public static final int addressColorKey = 790;
    public static final int activeLineColor = 791;
    public static final int activeKey = 792;
    public static final int actionSelectorColor = 793;
    public static final int actionIconColor = 794;
    public static final int actionBarTitleKey = 795;
    public static final int actionBarSelectorKey = 796;
    public static final int actionBarSearchPlaceholderKey = 797;
    public static final int actionBarSearchKey = 798;
    public static final int actionBarIconKey = 799;
    public static final int actionBarBackgroundKey = 800;
    public static final int actionBarBackground = 801;
    public static final int accentTextKey = 802;
    public static final int X6 = 803;
    public static final int THEME_KEY_TINT = 804;
    public static final int THEME_KEY_BACKGROUND = 805;
    public static final int TEXT_SECONDARY = 806;
    public static final int Sb = 807;
    public static final int Rb = 808;
    public static final int RIPPLE_COLOR_KEY = 809;
    public static final int R6 = 810;
    public static final int Qb = 811;
    public static final int Q6 = 812;
    public static final int Pk = 813;
    public static final int LINK_KEY = 814;
    public static final int LIGHT_TEXT = 815;
    public static final int LIGHT_LINK = 816;
    public static final int LIGHT_HINT = 817;
    public static final int LIGHT_BUTTON = 818;
    public static final int LIGHT_BACKGROUND = 819;
    public static final int KEY_USERS = 820;
    public static final int KEY_UNREAD = 821;
    public static final int KEY_UNMUTED = 822;
    public static final int KEY_TITLE_BLEND = 823;
    public static final int KEY_TITLE = 824;
    public static final int KEY_TEXT_PREMIUM = 825;
    public static final int KEY_SURFACE = 826;
    public static final int KEY_SPAN_TEXT = 827;
    public static final int KEY_SPAN_ACCENT = 828;
    public static final int KEY_SHADOW = 829;
    public static final int KEY_SECONDARY_TEXT = 830;
    public static final int KEY_SEARCH_HINT = 831;
    public static final int KEY_ROW_BACKGROUND = 832;
    public static final int KEY_LINK = 833;
    public static final int KEY_LEAVE_BUTTON = 834;
    public static final int KEY_FILTER_GROUPS = 835;
    public static final int KEY_FAVORITES = 836;
    public static final int KEY_ERROR_TEXT = 837;
    public static final int KEY_DIALOG_HINT = 838;
    public static final int KEY_DIALOG_ACCENT = 839;
    public static final int KEY_DESTRUCTIVE_TEXT = 840;
    public static final int KEY_DESTRUCTIVE = 841;
    public static final int KEY_CURSOR = 842;
    public static final int KEY_CLOSE_ICON = 843;
    public static final int KEY_CHECK_ICON = 844;
    public static final int KEY_CHECKBOX = 845;
    public static final int KEY_CHECK = 846;
    public static final int KEY_CHANNELS = 847;
    public static final int KEY_BUTTON_TEXT = 848;
    public static final int KEY_BUBBLE = 849;
    public static final int KEY_BOTS = 850;
    public static final int KEY_BOOST_START = 851;
    public static final int KEY_BOOST_END = 852;
    public static final int KEY_BLUR = 853;
    public static final int KEY_BADGE_TEXT = 854;
    public static final int KEY_ADMIN = 855;
    public static final int ICON_COLOR = 856;
    public static final int I6 = 857;
    public static final int F5 = 858;
    public static final int E6 = 859;
    public static final int DIVIDER = 860;
    public static final int DIALOG_BUTTON_TEXT = 861;
    public static final int DARK_TEXT = 862;
    public static final int DARK_LINK = 863;
    public static final int DARK_HINT = 864;
    public static final int DARK_BUTTON = 865;
    public static final int DARK_BACKGROUND = 866;
    public static final int D5 = 867;
    public static final int COLOR_SUBTITLE = 868;
    public static final int COLOR_KEY_ERROR = 869;
    public static final int COLOR_KEY = 870;
    public static final int COLOR_ICON = 871;
    public static final int COLOR_HINT_TEXT = 872;
    public static final int COLOR_HIGHLIGHT = 873;
    public static final int COLOR_HANDLES = 874;
    public static final int COLOR_BACKGROUND_KEY = 875;
    public static final int CHIP_BACKGROUND = 876;
    public static final int C9 = 877;
    public static final int actionBarItemsSelectorKey = 878;
    public static final int ACCENT_KEY = 879;
    /**
     * keyMenuItem and ACCENT_3 are both 880, so they read the same keyColors slot and always
     * resolve to the same colour; editing that entry recolours both.
     */
    public static final int keyMenuItem = 880;
    public static final int ACCENT_3 = 880;
    public static final int ACCENT_2 = 881;
    /**
     * The highest key, 882. Any larger or negative value that reaches getColor falls back to
     * 0xff222222.
     */
    public static final int ACCENT_1 = 882;

    /**
     * Coloured from keyDivider by createCommonResources and given a 1px stroke width by the static
     * initialiser.
     */
    public static final TextPaint dividerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean customThemeEnabled;
    public static int accentColor;
    /**
     * Coloured from keyText (entry 2, 0xff222222) by createCommonResources, once at class load and
     * again on each later call.
     */
    public static final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean tabTitlesMode;
    /**
     * A plain ARGB value equal to the dark text colour, kept apart from keyColors.
     */
    public static int dialogTextColor = 0xff222222;
    public static final TextPaint livePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean fixedColorsEnabled;
    public static boolean tabsExpand;
    /**
     * Starts false, like currentTheme.isDark(). Nothing in this class links the two, so setting
     * one leaves the other unchanged.
     */
    public static boolean isDarkTheme;
    public static final TextPaint progressPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint locationTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint locationAddressPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint radialProgressPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint circlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean usePlusTheme;
    public static final TextPaint linePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean hideTabs;
    public static int counterTextSize = 16;
    public static boolean useCustomTheme;
    public static int tabTextSize = 16;
    public static final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean plusDrawerHideNewGroup;
    public static boolean plusDrawerHideNewChannel;
    public static boolean isDark;
    public static boolean isCustomTheme;
    public static boolean customDialogColors;
    /**
     * Only anti-aliasing is set. No code in this class colours it, so it draws in Paint's default
     * black until a caller sets a colour.
     */
    public static final TextPaint chat_msgTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled from key_dialogBackground, which is white, by the static initialiser.
     */
    public static final TextPaint backgroundPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static int tabsType;
    /**
     * Switched to STROKE by the static initialiser, as are linePaint, strokePaint and arcPaint, so
     * shapes drawn with it are outlined rather than filled.
     */
    public static final TextPaint ringPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A plain ARGB value equal to entry 33 of keyColors, held as an independent copy.
     */
    public static int prefShadowColor = 0xfff0f0f0;
    public static boolean plusThemeEnabled;
    public static boolean plusDrawerHideTheming;
    public static boolean plusDrawerHideSupportGroup;
    public static boolean plusDrawerHideSavedMessages;
    public static boolean plusDrawerHideOffTopicGroup;
    public static boolean plusDrawerHideFolders;
    public static boolean plusDrawerHideDownloadThemes;
    public static boolean plusDrawerHideContacts;
    public static boolean plusDrawerHideChatsCounter;
    public static boolean plusDrawerHideChannel;
    public static boolean plusDrawerHideCategories;
    public static boolean plusDrawerHideCalls;
    public static boolean plusDrawerHideArchivedChats;
    public static boolean hasCustomColors;
    public static boolean drawerHideNewGroup;
    public static boolean drawerHideNewChannel;
    public static boolean customColorsEnabled;
    public static int chatEditTextSize = 16;
    public static int autoNightBrightness;
    /**
     * No drawable is assigned in this class, so users must expect null.
     */
    public static Drawable viewsIcon;
    public static boolean useOverrideColors;
    public static boolean useNativeEmoji;
    public static boolean useCustomColors;
    public static boolean tabTitlesModeSaved;
    public static final TextPaint statusPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean showCategoryTabs;
    public static int secondaryPickerValue;
    public static final TextPaint roundRectPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint quoteBackgroundPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static int primaryPickerValue;
    public static int prefHeaderIconsColor;
    public static int prefHeaderColor;
    public static boolean plusHideAllTab;
    public static boolean plusDrawerHideNewDivider;
    public static int photoQuality;
    public static boolean nightModeActive;
    public static boolean hideUnderline;
    public static boolean hideTabsCounters;
    public static boolean hideAllChatsTab;
    public static boolean hasTextOverride;
    public static boolean hasCustomTextColor;
    public static boolean forceHideBottomNavigationBar;
    public static final TextPaint fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static int drawerListColor;
    public static boolean drawerHideSavedMessages;
    public static boolean drawerHideNewDivider;
    public static boolean drawerHideContacts;
    public static boolean drawerHideCalls;
    public static boolean drawerHideArchivedChats;
    public static int drawerHeaderColor;
    /**
     * Two entries, both coloured from keyText (0xff222222) by the static initialiser. The loop
     * there indexes dialogs_messagePaint by this array's length, so that array must never be
     * shorter.
     */
    public static final TextPaint[] dialogs_namePaint = {new TextPaint(Paint.ANTI_ALIAS_FLAG), new TextPaint(Paint.ANTI_ALIAS_FLAG)};
    public static int dialogColor;
    public static final TextPaint dateBubblePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean dark;
    public static boolean customColors;
    public static int contactsStatusSize = 16;
    public static int contactsNameSize = 16;
    public static int contactsHeaderIconsColor;
    public static int contactsAvatarRadius = 32;
    public static int chatsRowGradient;
    public static final TextPaint chat_instantViewPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static int chatTimeSize = 16;
    public static int chatStatusSize = 16;
    public static int chatDateSize = 16;
    public static int chatDateBubbleColor;
    public static boolean changing;
    public static final TextPaint arcPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean usePrefsTheme;
    public static boolean useCustomTabColor;
    public static boolean useCustomChatColors;
    public static boolean useCustomBubbleColor;
    public static boolean useCustomBackground;
    public static int toastNotificationPosition;
    public static final TextPaint timeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static int tertiaryCustomColor;
    public static boolean showQuickBar;
    public static int selectedThemeIndex;
    public static int selectedColor;
    public static int secondaryValue;
    public static int secondaryCustomColor;
    public static int secondaryColor;
    public static boolean scrollToSelectionEnabled;
    public static boolean scheduledNight;
    public static boolean scheduledDay;
    public static boolean saveByForwarding;
    public static boolean replaceChatEnabled;
    public static boolean replaceChatAllowed;
    public static int primaryValue;
    public static int primaryCustomColor;
    public static int primaryColor;
    public static int prefTitleColor;
    public static int prefHeaderTitleColor;
    public static int prefDividerColor;
    public static boolean plusTabsToBottom;
    public static boolean plusMenuHideSupportGroup;
    public static boolean plusMenuHideOfficialChannel;
    public static boolean plusMenuHideOffTopicGroup;
    public static boolean plusMenuHideExtraOption;
    public static boolean plusMenuHideDownloadThemes;
    public static boolean plusMenuHideChatsCounters;
    public static boolean plusMenuHideCategories;
    public static boolean plusDrawerHideNewSecretChat;
    public static int pickedColorSecond;
    public static int pickedColorFirst;
    public static boolean overlayFirstTab;
    /**
     * The static initialiser sets only its linkColor, from keyLinkText (0xff00796b); its own text
     * colour stays at Paint's default.
     */
    public static final TextPaint messageTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint measureTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final TextPaint lineHighlightPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean lightActionBar;
    public static Drawable inMenuDrawable;
    public static boolean highlightSelection;
    public static boolean highlightScrollTarget;
    public static boolean hasDialogTopColor;
    public static int gradientBackground;
    public static int extraCustomColor;
    public static int drawerOptionColor;
    public static boolean drawerHideTheming;
    public static boolean drawerHideSupportGroup;
    public static boolean drawerHideOffTopicGroup;
    public static boolean drawerHideNewOther;
    public static boolean drawerHideFolders;
    public static boolean drawerHideFilters;
    public static boolean drawerHideDownloadThemes;
    public static boolean drawerHideChatsCounter;
    public static boolean drawerHideChannel;
    public static boolean drawerHideCategories;
    public static int drawerDividerColor;
    /**
     * Coloured from keySecondaryText (entry 39, 0xff757575) by the same loop that colours
     * dialogs_namePaint.
     */
    public static final TextPaint[] dialogs_messagePaint = {new TextPaint(Paint.ANTI_ALIAS_FLAG), new TextPaint(Paint.ANTI_ALIAS_FLAG)};
    /**
     * Coloured alongside dividerPaint from keyDivider, but without the stroke width the
     * initialiser gives to that paint.
     */
    public static final TextPaint defaultDividerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static boolean customActionBarColors;
    public static int currentDrawerNameColor;
    public static boolean countersEnabled;
    public static int contactsIconsColor;
    public static int contactsHeaderColor;
    public static int chatsToLoad;
    public static boolean chatsTabTitlesMode;
    public static int chatsHeaderGradient;
    public static Drawable chatMsgInMenuDrawable;
    public static int chatDateColor;
    public static int chatContactNameColor;
    public static int chatAttachTextColor;
    public static Drawable avatarOverlayDrawable;
    /** Shadow drawn under a header: dark at the top fading out, 3dp high. */
    public static final GradientDrawable headerShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x33000000, 0});
    public static boolean autoNightActive;
    public static final TextPaint audioTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static int Mr;
    public static int Bs;

    /** Settings of the custom theme screens, at their defaults. */
    public static boolean solidBgEnabled;
    /**
     * These defaults repeat palette values (0xff222222 text, 0xff757575 grey, 0xff009688 accent,
     * 0xffcccccc divider) but are independent copies: editing keyColors leaves them unchanged, and
     * the reverse holds too.
     */
    public static int defaultColor = 0xff222222;
    public static int headerGradient;
    public static int rowBackgroundGradient;
    public static boolean memberColorCheck;
    public static int gradientType;
    public static int editTextSize = 16;
    public static boolean showUsername;
    public static boolean avatarAlignTop;
    public static boolean ownAvatarAlignTop;
    public static boolean showContactAvatar;
    public static boolean showOwnAvatar;
    public static boolean showOwnAvatarGroup;
    public static boolean hideStatusIndicator;
    public static int solidBgColor = 0xffffffff;
    public static int gradientColor = 0xff222222;
    public static int nameColor = 0xff222222;
    public static int editTextColor = 0xff222222;
    public static int editTextBGColor = 0xff222222;
    public static int optionSize = 16;
    public static int drawerTopShadowColor = 0xffcccccc;
    public static int drawerListDividerColor = 0xffcccccc;
    public static int drawerIconColor = 0xff009688;
    public static int drawerAvatarDefaultColor = 0xff222222;
    public static int drawerNameColor = 0xff222222;
    public static int drawerHeaderBg = 0xff009688;
    public static boolean drawerHideBgShadow;
    public static boolean drawerCenterAvatar;
    public static int contactsHeaderTitleColor = 0xffffffff;
    public static int contactsRowColor = 0xffffffff;
    public static int contactsNameColor = 0xff222222;
    public static int contactsStatusColor = 0xff757575;
    public static int contactsOnlineColor = 0xff009688;
    public static int profileNameSize = 16;
    public static int profileStatusSize = 16;
    public static int profileAvatarRadius = 32;
    public static int profileRowAvatarRadius = 32;
    public static int profileHeaderColor = 0xff009688;
    public static int profileHeaderGradientColor = 0xff009688;
    public static int profileHeaderIconsColor = 0xffffffff;
    public static int profileIconsColor = 0xff009688;
    public static int profileCreatorStarColor = 0xff009688;
    public static int profileAdminStarColor = 0xff009688;
    public static int profileNameColor = 0xff222222;
    public static int profileStatusColor = 0xff757575;
    public static int profileRowColor = 0xffffffff;
    public static int profileRowGradientColor = 0xffffffff;
    public static int profileTitleColor = 0xff222222;
    public static int profileSummaryColor = 0xff757575;
    public static int profileOnlineColor = 0xff009688;
    public static int prefHeaderStatusColor = 0xffffffff;
    public static int prefAvatarColor = 0xff222222;
    public static int prefSectionColor = 0xff009688;
    public static int prefSummaryColor = 0xff757575;

    /** Default colour of each key, indexed by key. */
    private static final int[] keyColors = {
        0xff222222,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xffffffff,
        0xffff0000,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0x1f000000,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xfff0f0f0,
        0xffffffff,
        0xff757575,
        0x1f000000,
        0xffffffff,
        0xff222222,
        0xff757575,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xff222222,
        0xff757575,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff00796b, // key_featuredStickers_addButton: an accent (add and send buttons under white text, online status text), darkened so text reads on and in it
        0xffcccccc,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff00796b, // keyLinkText: link text, darkened likewise
        0xff009688,
        0xffffffff,
        0xffcccccc,
        0xff009688,
        0xffffffff,
        0xff009688,
        0xff757575,
        0xffcccccc,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xffcccccc,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff757575,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff009688,
        0xff757575,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff00796b, // keyValueText: a row's value text, darkened likewise
        0xff009688,
        0xffa3a3a3,
        0xff009688,
        0xff222222,
        0xff009688,
        0xffffffff,
        0xff009688,
        0xff00796b, // keyCounterBackground: the counter pill under white text, darkened likewise
        0xffffffff,
        0xffffffff,
        0xff757575,
        0xff222222,
        0xff757575,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff757575,
        0xffffffff,
        0xff757575,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff757575,
        0xffffffff,
        0x1f000000,
        0xff757575,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff009688, // fieldLineActiveKey: a text field's underline while focused (EditNameFragment's setLineColors)
        0xffcccccc, // fieldLineKey: a text field's underline, idle
        0xffffffff,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xffcccccc,
        0x1f000000,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff757575,
        0xff222222,
        0xffa3a3a3,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff757575,
        0xff009688,
        0xff222222,
        0xff009688,
        0xffffffff,
        0xff009688,
        0xff00796b, // key_headerText: a header's text, darkened likewise
        0xff00796b, // key_dialogTextBlue2: dialog button text, the theme colour darkened to read on light backgrounds
        0xff757575,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0x1f000000,
        0xff222222,
        0xff009688,
        0xff222222,
        0xffffffff,
        0xff757575,
        0xffffffff,
        0xff222222,
        0xff757575,
        0xff757575,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0x1f000000,
        0xffffffff,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xffcccccc,
        0xff009688,
        0xff009688,
        0xff009688,
        0x1f000000,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xffffffff,
        0xffffffff,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff00796b, // headerTextColorKey: a header's text (ToggleTextLayout), darkened likewise
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff757575,
        0xff009688,
        0xff009688,
        0xffff0000,
        0xff626262, // fieldHintKey: a text field's hint, a grey that reads on the light window background
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xff757575,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff757575,
        0x1f000000,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xffcccccc,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xffff0000, // fieldLineErrorKey: a text field's underline with an error
        0xff757575,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xff222222,
        0xff222222,
        0xff757575,
        0x1f000000,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xfff0f0f0,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff00796b, // valueTextColorKey: a row's value text (RowItemView), darkened likewise
        0xff757575,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff009688,
        0xffcccccc,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffcccccc,
        0xff757575,
        0xff009688,
        0xff757575,
        0xff222222,
        0xff222222,
        0x1f000000,
        0x1f000000,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff757575,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xff009688,
        0xff009688,
        0xff757575, // radioColorKey: a radio ring, unchecked
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff757575,
        0xff757575,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xffffffff,
        0xff009688,
        0x1f000000,
        0xffcccccc,
        0xffff0000,
        0xff222222,
        0xffcccccc,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffc62828, // key_windowBackgroundWhiteRedText: likewise
        0xff757575,
        0xff757575,
        0xff00796b, // key_windowBackgroundWhiteBlueText4: a row's value text (SettingsValueCell), the theme colour darkened to read on white
        0xffcccccc,
        0xffffffff,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xffff0000,
        0xff222222,
        0xff009688,
        0x1f000000,
        0xff222222,
        0xff222222,
        0xff009688,
        0xffa3a3a3,
        0xff009688,
        0xffa3a3a3,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff757575,
        0xffffffff,
        0xffffffff,
        0xff009688, // key_radioBackgroundChecked: a radio ring, checked (as RadioRowView binds it)
        0xff757575, // key_radioBackground: a radio ring, unchecked
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xff009688,
        0xffff0000,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff757575,
        0x1f000000,
        0x1f000000,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff757575,
        0xffcccccc,
        0xffff0000,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff757575,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff00796b, // key_actionBarDefault: the bar under white title and items, darkened from the theme colour so they read
        0xff009688,
        0xff009688,
        0xffffffff,
        0xffffffff,
        0xff757575,
        0xff00796b, // keyWindowBackgroundWhiteBlueHeader: a header's text (HeaderCell), the theme colour darkened to read on white
        0xff009688,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff757575,
        0xffff0000,
        0xff757575,
        0xff222222,
        0xffffffff,
        0xffa3a3a3,
        0xff757575,
        0xff222222,
        0xffcccccc,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffcccccc,
        0xff222222,
        0xff009688,
        0xff757575,
        0xffff0000,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xffffffff,
        0xff757575,
        0xff222222,
        0xffffffff,
        0x1f000000,
        0xffcccccc,
        0xff222222,
        0xffffffff,
        0xffff0000,
        0xff009688,
        0xff009688,
        0x1f000000,
        0xff222222,
        0x1f000000,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xffffffff,
        0x1f000000,
        0x1f3a8ad8,
        0xff757575,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xffcccccc,
        0xff009688,
        0xff222222,
        0xffffffff,
        0xffff0000,
        0xff009688,
        0xff009688,
        0x1f000000,
        0xff222222,
        0x1f000000,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff757575,
        0xff009688,
        0xff009688,
        0xffff0000,
        0xff757575,
        0xff757575,
        0xff757575,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff222222,
        0x1f000000,
        0xffff0000,
        0xffff0000,
        0xff222222,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xff757575,
        0xff009688,
        0xff009688,
        0xff757575,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xffffffff,
        0xffffffff,
        0xfff0f0f0,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0xffff0000,
        0xffcccccc,
        0xffcccccc,
        0xff757575,
        0xff009688,
        0xff757575,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0x1f000000,
        0x1f000000,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xffff0000,
        0xffff0000,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff757575,
        0xffff0000,
        0xff222222,
        0xffff0000,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0xffcccccc,
        0xffcccccc,
        0xffcccccc,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xff757575,
        0xffffffff,
        0xffc62828, // colorKeyDestructive: likewise
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff757575,
        0xff757575,
        0x1f000000,
        0xff009688,
        0xff009688,
        0xffff0000,
        0xffcccccc,
        0xffffffff,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff009688,
        0xffffffff,
        0xff009688,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xffcccccc,
        0xff009688,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0x1f000000,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0x1f000000,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff009688,
        0xffffffff,
        0xff222222,
        0x1f000000,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xff222222,
        0xffcccccc,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffffffff,
        0x1f000000,
        0xffffffff,
        0xffffffff,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff222222,
        0xff222222,
        0xffffffff,
        0xff757575,
        0xff222222,
        0xff222222,
        0x1f000000,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff009688,
        0xff757575,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff757575,
        0xff222222,
        0xff222222,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xff009688,
        0xffcccccc,
        0xff757575,
        0xff757575,
        0xffffffff,
        0xff009688,
        0xffff0000,
        0xff222222,
        0xff222222,
        0xffff0000,
        0xff757575,
        0xff009688,
        0xffc62828, // KEY_DESTRUCTIVE_TEXT: destructive button text, a red dark enough to read on white
        0xffff0000,
        0xff009688,
        0xff222222,
        0xff009688,
        0xff009688,
        0xff009688,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xff222222,
        0xffcccccc,
        0xffffffff,
        0xff222222,
        0xff009688,
        0xff757575,
        0xff009688,
        0xffffffff,
        0xff222222,
        0xff757575,
        0xffff0000,
        0xff222222,
        0xff222222,
        0xff757575,
        0x1f000000,
        0xff222222,
        0xffffffff,
        0xffffffff,
        0xff222222,
        0x33ffffff,
        0xff009688,
        0xff00796b, // keyMenuItem / ACCENT_3: menu item text and icon, darkened likewise
        0xff009688,
        0xff009688,
        0xff222222
    };

    /**
     * String-keyed shared paints. The static initialiser seeds paintDivider and getThemePaint adds
     * entries lazily. No code here removes an entry, so every request for the same name returns
     * the same Paint object.
     */
    private static final HashMap<String, Paint> themePaints = new HashMap<>();

    /** The theme in use; placeholder colours make it a light one. */
    public static class ThemeInfo {
        /**
         * The lookup name in themesByName, where the single theme registers itself.
         */
        public final String name;
        public final boolean dark;

        public ThemeInfo(String name, boolean dark) {
            this.name = name;
            this.dark = dark;
        }

        public boolean isDark() {
            return dark;
        }
    }

    /**
     * The single theme instance. current and the themesByName entry refer to this same object, and
     * its dark flag is false.
     */
    public static final ThemeInfo currentTheme = new ThemeInfo("Blue", false);
    public static final ThemeInfo current = currentTheme;

    /** The themes by name; only the placeholder theme is installed. */
    public static final HashMap<String, ThemeInfo> themesByName = new HashMap<>();

    static {
        // Gives the gradient an intrinsic size 1 pixel wide and 3dp tall; the gradient itself
        // stretches to whatever bounds it is drawn in.
        headerShadowDrawable.setSize(1, org.telegram.messenger.AndroidUtilities.dp(3));
        // Registers the theme under its name, Blue. This block must stay below the themesByName
        // declaration, because static initialisers run in textual order and the map would
        // otherwise still be null.
        themesByName.put(currentTheme.name, currentTheme);
    }

    public static ThemeInfo getCurrentTheme() {
        return currentTheme;
    }

    public static ThemeInfo getTheme(String name) {
        // Returns null for any name other than Blue.
        return themesByName.get(name);
    }

    /** Sets the shared paints' colours from the current theme; the paints themselves always exist. */
    public static void createCommonResources(android.content.Context context) {
        // All three reads go through the bounds-checked getColor and never touch the context,
        // which is why the static initialiser can pass null.
        dividerPaint.setColor(getColor(keyDivider));
        defaultDividerPaint.setColor(getColor(keyDivider));
        textPaint.setColor(getColor(keyText));
    }

    /** Folder tab icons; placeholder art, one solid shape each. */
    public static final Drawable[] icons = new Drawable[38];

    /** Resource ids of the icons that stand in for folder emoji; placeholder art. */
    public static final int[] reactionColors = new int[30];

    static {
        // One oval per slot, with hues spread evenly round the colour wheel: slot i gets hue
        // i*360/38, so slot 19 sits at 180 degrees. Saturation 0.5 and value 0.75 are the same for
        // every slot.
        for (int i = 0; i < icons.length; i++) {
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            // 72 by 72 pixels of intrinsic size, not dp, so the same pixel size is used at every
            // screen density.
            icon.setSize(72, 72);
            icon.setColor(Color.HSVToColor(new float[]{i * 360f / icons.length, 0.5f, 0.75f}));
            icons[i] = icon;
        }
        // Every slot gets the same drawable id.
        java.util.Arrays.fill(reactionColors, org.telegram.messenger.R.drawable.ph_folder_icon);
        // Runs after keyColors, themePaints and the paint fields above are initialised, which this
        // block depends on; getColor would throw on a null array if this ran earlier.
        createCommonResources(null);
        // A 1 pixel stroke; dividerPaint keeps its default FILL style.
        dividerPaint.setStrokeWidth(1);
        for (int i = 0; i < dialogs_namePaint.length; i++) {
            dialogs_namePaint[i].setColor(getColor(keyText));
            dialogs_messagePaint[i].setColor(getColor(keySecondaryText));
        }
        chat_instantViewPaint.setColor(getColor(keyLinkText));
        backgroundPaint.setColor(getColor(key_dialogBackground));
        // linkColor is the TextPaint field that link-style spans read, so this recolours links
        // drawn with the paint while leaving its own colour as it is.
        messageTextPaint.linkColor = getColor(keyLinkText);
        // Only these four paints switch to STROKE; every other shared paint keeps FILL.
        linePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStyle(Paint.Style.STROKE);
        // A plain Paint without anti-aliasing, unlike the paints getThemePaint creates lazily.
        Paint divider = new Paint();
        divider.setColor(getColor(keyDivider));
        // Because of this seeding, getThemePaint("paintDivider") returns this coloured paint
        // instead of creating a blank one.
        themePaints.put("paintDivider", divider);
    }

    public static int getColor(int key) {
        // The bounds check comes before indexing. Keys below 0 or past the end, including ARGB
        // colours passed by mistake (negative as ints), fall back to dark text. For example,
        // getColor(4) is 0xff009688 and getColor(-1) is 0xff222222.
        return key >= 0 && key < keyColors.length ? keyColors[key] : 0xff222222;
    }

    public static int getColor(int key, RenderHost provider) {
        // The provider is ignored, so every provider sees the same palette.
        return getColor(key);
    }

    public static int getColor(RenderHost provider, int key, boolean ignoreCustom) {
        // Both the provider and ignoreCustom are ignored; the result is getColor(key).
        return getColor(key);
    }

    /** The colour with its alpha multiplied by the factor. */
    public static int multAlpha(float factor, int color) {
        // Scales the current alpha, truncates, then clamps to 0..255. Factor 0.5 on 0xff009688
        // gives 127, so the result is 0x7f009688. Factor 2 on alpha 0x80 would give 256 and is
        // clamped to 255, and a negative factor gives 0.
        int alpha = Math.max(0, Math.min(255, (int) (Color.alpha(color) * factor)));
        // Keeps the RGB bits and writes the new alpha into the top byte. Shifting 255 left by 24
        // makes the result negative as an int, which is normal for opaque ARGB.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** The second colour laid over the first by its alpha. */
    public static int blendOver(int background, int foreground) {
        // Source-over compositing on straight, unpremultiplied alpha: out = a + b(1 - a), and each
        // channel is the alpha-weighted mix divided by out.
        float a = Color.alpha(foreground) / 255f;
        float b = Color.alpha(background) / 255f;
        float out = a + b * (1 - a);
        // When both colours are fully transparent, out is 0; returning early avoids dividing by
        // zero.
        if (out == 0) {
            return 0;
        }
        // Channels are truncated by the int cast. For example, 0x80000000 over opaque white gives
        // out 1 and a red of 255 times (1 - 128/255), about 127.
        int r = (int) ((Color.red(foreground) * a + Color.red(background) * b * (1 - a)) / out);
        int g = (int) ((Color.green(foreground) * a + Color.green(background) * b * (1 - a)) / out);
        int bl = (int) ((Color.blue(foreground) * a + Color.blue(background) * b * (1 - a)) / out);
        // An opaque foreground gives a = 1 and out = 1, so the result is the foreground's colour
        // at alpha 255 whatever the background.
        return Color.argb((int) (out * 255), r, g, bl);
    }

    /** A shared fill paint set to the colour. */
    public static Paint getPaint(int color) {
        // Every call returns the same fill paint, so the colour set by one caller is overwritten
        // by the next. Use the paint right away rather than keeping it.
        Paint paint = getThemePaint("fill");
        paint.setColor(color);
        return paint;
    }

    public static Paint getThemePaint(String key) {
        Paint paint = themePaints.get(key);
        // A missing name gets a new anti-aliased paint stored under that name, so the first call
        // for a name creates the object that later calls share.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            themePaints.put(key, paint);
        }
        return paint;
    }

    public static Paint getThemePaint(String key, RenderHost provider) {
        // The provider is ignored; the map is the same for every provider.
        return getThemePaint(key);
    }

    public static ShapeDrawable createRoundRectDrawable(int radius, int color) {
        // The same radius for all corners, in pixels.
        return createRoundRectDrawable(radius, radius, color);
    }

    public static ShapeDrawable createRoundRectDrawable(int topRadius, int bottomRadius, int color) {
        // Eight floats as x,y pairs for top-left, top-right, bottom-right and bottom-left: the
        // first four take topRadius and the last four bottomRadius. The null inset and inner radii
        // make a solid shape, and with no intrinsic size it fills whatever bounds it gets.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(
                new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius}, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public static ShapeDrawable createCircleDrawable(int size, int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        // Intrinsic width and height in pixels, so a wrap_content view sizes to it; the oval
        // stretches to any other bounds.
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /** A fresh copy of the drawable resource tinted with the colour. */
    public static Drawable getTintedDrawable(android.content.Context context, int resId, int color) {
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId, null).mutate();
        // MULTIPLY scales each channel by the colour: white areas take the colour, black stays
        // black, and transparent pixels stay transparent.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    /** A ripple of the colour; maskType 1 and 2 are borderless, others fill the bounds. */
    public static unnamed.SafeRippleDrawable createSelectorDrawable(int color, int maskType, int radius) {
        Drawable mask = null;
        // Any maskType other than 1 or 2, including 0 and negative values, builds a white mask.
        if (maskType != 1 && maskType != 2) {
            // A positive radius gives rounded corners, in pixels. Zero, or the -1 that the shorter
            // overloads pass, gives a plain rectangle.
            mask = radius > 0 ? createRoundRectDrawable(radius, 0xffffffff) : new ColorDrawable(0xffffffff);
        }
        // One colour for every state and no content layer.
        return new unnamed.SafeRippleDrawable(ColorStateList.valueOf(color), null, mask);
    }

    public static Drawable createSelectorDrawable(int color, int maskType) {
        // Radius -1 gives a rectangular mask unless maskType is 1 or 2.
        return createSelectorDrawable(color, maskType, -1);
    }

    public static Drawable createSelectorDrawable(int color) {
        // Passes maskType 1, so this form always leaves the mask null.
        return createSelectorDrawable(color, 1, -1);
    }

    /**
     * A round-rect button background (corner radii in pixels): filled with defaultColor, with a
     * ripple of pressedColor when pressed and focusedColor when focused, kept inside the corners.
     */
    public static unnamed.SafeRippleDrawable createRoundRectSelector(int topLeft, int topRight, int bottomRight, int bottomLeft, int defaultColor, int pressedColor, int focusedColor) {
        // Corners run clockwise from top-left, and each radius is repeated for x and y.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        ShapeDrawable content = new ShapeDrawable(new RoundRectShape(radii, null, null));
        content.getPaint().setColor(defaultColor);
        // A separate white shape with the same corners serves as the mask, so the ripple area
        // matches the button's outline.
        ShapeDrawable mask = new ShapeDrawable(new RoundRectShape(radii, null, null));
        mask.getPaint().setColor(0xffffffff);
        // States are matched in order. A pressed view gets pressedColor even when it is also
        // focused, a focused one gets focusedColor, and the empty set catches every other state
        // with pressedColor again.
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}},
                new int[]{pressedColor, focusedColor, pressedColor});
        return new unnamed.SafeRippleDrawable(colors, content, mask);
    }

    /** The same with the top and bottom corner radii in dp, pressed and focused alike. */
    public static unnamed.SafeRippleDrawable createRoundRectSelector(int defaultColor, int pressedColor, int topRadiusDp, int bottomRadiusDp) {
        // The radii are converted from dp; the top value sets both top corners and the bottom
        // value both bottom corners.
        int top = org.telegram.messenger.AndroidUtilities.dp(topRadiusDp);
        int bottom = org.telegram.messenger.AndroidUtilities.dp(bottomRadiusDp);
        return createRoundRectSelector(top, top, bottom, bottom, defaultColor, pressedColor, pressedColor);
    }

    public static Drawable createSimpleSelectorRoundRectDrawable(int radius, int defaultColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the empty state set must stay last.
        // Placed first, it would match every state and the pressed colour would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, createRoundRectDrawable(radius, pressedColor));
        // Selected views also get the pressed colour.
        drawable.addState(new int[]{android.R.attr.state_selected}, createRoundRectDrawable(radius, pressedColor));
        drawable.addState(new int[0], createRoundRectDrawable(radius, defaultColor));
        return drawable;
    }

    /** The list row selector; with whiteBackground the row is filled white under it. */
    public static Drawable getSelectorDrawable(boolean whiteBackground) {
        return getSelectorDrawable(null, whiteBackground);
    }

    public static Drawable getSelectorDrawable(RenderHost provider, boolean whiteBackground) {
        // Without whiteBackground the content layer is null, so only the ripple draws; with it,
        // the row is filled from keyWindowBackgroundWhite.
        Drawable content = whiteBackground ? new ColorDrawable(getColor(keyWindowBackgroundWhite)) : null;
        // The ripple colour is key_listSelector, 12 percent black. The white ColorDrawable mask
        // keeps the ripple inside the row's bounds, and the provider argument is not read.
        return new RippleDrawable(ColorStateList.valueOf(getColor(key_listSelector)), content, new ColorDrawable(0xffffffff));
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        if (drawable != null) {
            // SRC_IN keeps the drawable's alpha shape and replaces its colours with this one; a
            // null drawable is ignored.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public static void setDrawableColor(Drawable drawable, int color, boolean selected) {
        // Only a RippleDrawable with selected set has its ripple colour changed. Every other
        // combination, including a ripple with selected false, gets the SRC_IN filter.
        if (drawable instanceof RippleDrawable && selected) {
            ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(color));
        } else {
            setDrawableColor(drawable, color);
        }
    }

    /** Reloads the colours the settings store; placeholder colours have nothing stored to reload. */
    public static void reloadThemeValues() {
    }

    /**
     * A message's bubble behind its content: a rounded box filled with the theme's bubble colour
     * (the white window background, which every kind, side and state of bubble uses here).
     */
    public static class MessageDrawable extends Drawable {

        /**
         * The colour is fixed at construction; afterwards only setAlpha and setColorFilter change
         * how the paint draws.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.RectF rect = new android.graphics.RectF();

        public MessageDrawable(int type, boolean isOut, boolean isSelected) {
            paint.setColor(getColor(windowBackgroundWhiteKey));
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            // The bounds are copied into the reused RectF on each draw, so the bubble follows
            // setBounds changes without allocating.
            rect.set(getBounds());
            // The corner radius is 16dp, the same for every bubble.
            float radius = org.telegram.messenger.AndroidUtilities.dp(16);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Replaces the paint's alpha while keeping its RGB, so setAlpha(128) makes the bubble
            // about half transparent.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the rounded corners leave transparent pixels even when the
            // colour is opaque.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
