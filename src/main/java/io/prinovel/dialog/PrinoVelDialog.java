/*
 * Builds and shows a custom Android alert dialog: a rounded, coloured panel with a title, a
 * scrolling message and a row of negative and positive text buttons, plus optional enter and exit
 * animations and a cap on how often it is shown. The nested Builder keeps every setting in static
 * fields. The constructor resets the shared defaults, setters overwrite them, and create() reads
 * them to build the view tree into one AlertDialog. show() and dismiss() read the animation
 * settings at the moment they are called. Each getter returns its field only when a helper flag
 * passes a sign test, and otherwise returns null, 0 or false. The show count is stored in
 * SharedPreferences under a key name, and once the count reaches the configured cap the dialog is
 * no longer shown.
 */
package io.prinovel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PrinoVelDialog {

    /**
     * Values for setDialogAnimationIn and setDialogAnimationOut. show() and dismiss() compare them
     * with ==, so any other number matches no branch: show() then plays nothing, and dismiss()
     * neither animates nor closes the dialog.
     */
    public static final int ANIMATION_NONE = 0;   // No animation
    public static final int ANIMATION_FADE = 1;    // Animation fade in/out
    public static final int ANIMATION_SCALE = 2;    // Animation scale
    public static final int ANIMATION_SLIDEUP = 3;    // Animation slide up
    public static final int ANIMATION_SLIDEDOWN = 4;    // Animation slide down
    public static final int ANIMATION_SLIDELEFT = 5;    // Animation slide to left
    public static final int ANIMATION_SLIDERIGHT = 6;    // Animation slide to right
    /**
     * These are the same numbers as android.view.Gravity's TOP, BOTTOM, CENTER, LEFT, RIGHT,
     * CENTER_HORIZONTAL and CENTER_VERTICAL. They can be passed to the gravity setters and
     * combined with |, for example TOP | CENTER_HORIZONTAL = 48 | 1 = 49.
     */
    public static final int TOP = 48;
    public static final int BOTTOM = 80;
    public static final int CENTER = 17;
    public static final int LEFT = 3;
    public static final int RIGHT = 5;
    public static final int CENTER_HORIZONTAL = 1;
    public static final int CENTER_VERTICAL = 16;
    /**
     * Every field is static, so all Builder instances share one set of settings and one
     * AlertDialog. Constructing a second Builder resets the defaults and replaces the dialog that
     * the first one would show. The setters' this.field assignments write these shared statics.
     */
    public static class Builder {

        //var private
        private static Context context;
        /**
         * View tree built by create(): layoutBoxOutside wraps layoutBoxMain. layoutBoxMain stacks
         * tvTitle, scrollMessage (which holds tvMessage) and layoutButtons. layoutButtons lines up
         * tvNegative, the layoutBoxButtonSpace filler and tvPositive.
         */
        private static LinearLayout layoutButtons;
        private static LinearLayout layoutBoxButtonSpace;
        private static LinearLayout layoutBoxMain;
        private static LinearLayout layoutBoxOutside;
        private static TextView tvTitle;
        private static TextView tvMessage;
        private static TextView tvPositive;
        private static TextView tvNegative;
        private static ScrollView scrollMessage;
        /**
         * Copies of LinearLayout.LayoutParams.WRAP_CONTENT and MATCH_PARENT, set by the
         * constructor and passed to param as widths and heights.
         */
        private static int wrapContent;
        private static int matchParent;
        /**
         * Text sizes passed to setTextSize in create(). The constructor defaults the title to 28
         * and the other three to 18.
         */
        private static int sizeTitle;
        private static int sizeMessage;
        private static int sizePositive;
        private static int sizeNegative;
        private static int colorTitle;
        private static int colorMessage;
        private static int colorPositive;
        private static int colorNegative;
        /**
         * Fill colour of the rounded GradientDrawable that create() puts behind layoutBoxMain.
         */
        private static int colorDialogBackground;
        /**
         * Durations handed to setDuration: the first for the enter animation in show(), the second
         * for the exit animation in dismiss(). The constructor does not reset them, so they start
         * at 0 and otherwise keep the last value set through any Builder.
         */
        private static int animationDurationIn;
        private static int animationDurationOut;
        /**
         * Corner radius for the panel's background drawable; the constructor's default is 32.
         */
        private static int cornerRadius;
        /**
         * Gravity applied to the dialog's Window in create(); the default is Gravity.CENTER.
         */
        private static int gravityDialog;
        /**
         * Dim amount set on the dialog's Window in create(); the default is 0.5.
         */
        private static float dimAmount;
        private static int gravityTitle;
        private static int gravityMessage;
        /**
         * Asset paths for each text view's typeface. All four default to one string read from
         * encodedChars, and setFont replaces them.
         */
        private static String fontTitle;
        private static String fontMessage;
        private static String fontPositive;
        private static String fontNegative;
        private static String strTitle;
        private static String strMessage;
        private static String strPositive;
        private static String strNegative;
        /**
         * When a listener is null, create() makes that button call dismiss() instead.
         */
        private static View.OnClickListener clickPositive = null;
        private static View.OnClickListener clickNegative = null;
        /**
         * dialogPadding becomes the padding on all four sides of layoutBoxMain, and dialogMargin
         * its margin; the defaults are 20 and 50.
         */
        private static int dialogPadding;
        private static int dialogMargin;
        private static int dialogAnimationIn;
        private static int dialogAnimationOut;
        /**
         * Passed to the AlertDialog in create(); the default is true.
         */
        private static boolean cancelable;
        /**
         * The one AlertDialog, built in the constructor. create() fills its view and window, and
         * show() and dismiss() act on it.
         */
        private static AlertDialog alert;
        /**
         * Cap compared with the stored show count in show(). The dialog stops appearing only when
         * the count equals this value exactly.
         */
        private static int showTime;
        /**
         * SharedPreferences key under which show() reads and increments the show count. Different
         * names keep separate counts.
         */
        private static String strPrefName;
        private static SharedPreferences prefs;
        private static String strLink;
        /**
         * Five strings are read from this array with readChars, at offsets 0, 9, 13, 22 and 31
         * with lengths 9, 4, 9, 9 and 23. These slices are contiguous and cover all 54 entries, so
         * lengthening one slice means moving the offsets of every later slice. Each read also
         * passes its own number along with the slice.
         */
        private static final short[] encodedChars = new short[]{2326, 2328, 2307, 2330, 2330, 2327, 2324, 2330, 2323, 650, 657, 648, 648, 870, 861, 861, 862, 886, 832, 861, 859, 854, 909, 968, 968, 923, 923, 923, 923, 923, 923, 2127, 2152, 2144, 2149, 2156, 2157, 2089, 2141, 2150, 2089, 2138, 2145, 2150, 2174, 2089, 2125, 2144, 2152, 2149, 2150, 2158, 2051, 2051};

        /**
         * Loads a typeface from the app's assets at fontPath and sets it on tv. Any exception is
         * logged, so a bad path does not stop create().
         */
        private static void font(TextView tv, String fontPath) {
            try {
                ViewHelper.setTypeface(tv, StringHelper.apply(StringHelper.getAssets(getContext()), fontPath));
            } catch (Exception e) {
                WindowHelper.logError(e);
            }
        }

        /**
         * Gives view new LinearLayout.LayoutParams of width wi, height he and weight we, a margin
         * of ma on all four sides and a padding of pa on all four sides. Example: the title call
         * in create() uses MATCH_PARENT width, WRAP_CONTENT height, weight 1, padding 5 and margin
         * 10.
         */
        private static void param(View view, int wi, int he, float we, int pa, int ma) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wi, he, we);
            WindowHelper.setMargins(lp, ma, ma, ma, ma);
            ViewStyler.setPadding(view, pa, pa, pa, pa);
            WindowHelper.setLayoutParams(view, lp);
        }

        /**
         * Like every getter here, returns its field only when a helper flag passes a sign test;
         * here flagA() must not be negative, otherwise it returns null. create(), show() and
         * dismiss() read settings only through these getters.
         */
        public static View.OnClickListener getClickPositive() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return clickPositive;
        }

        public static TextView getTvTitle() {
            if (StateFlags.state() > 0) {
                return null;
            }
            return tvTitle;
        }

        /**
         * Returns the key only when flagB() is negative. Otherwise null is passed as the
         * preferences key in show().
         */
        public static String getStrPrefName() {
            if (WindowHelper.flagB() >= 0) {
                return null;
            }
            return strPrefName;
        }

        public static int getDialogPadding() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return dialogPadding;
        }

        /**
         * Entry point create() uses for fonts. It takes Objects and casts them, so an argument
         * that is not a TextView or a String throws ClassCastException. It does nothing unless
         * state() is negative.
         */
        public static void applyFont(Object tv, Object fontPath) {
            if (StateFlags.state() >= 0) {
                return;
            }
            font((TextView) tv, (String) fontPath);
        }

        public static int getColorNegative() {
            if (StateFlags.state() >= 0) {
                return 0;
            }
            return colorNegative;
        }

        /**
         * Returns the preferences only when flagC() is positive. show() reads and writes the count
         * through this result.
         */
        public static SharedPreferences getSp() {
            if (ViewHelper.flagC() <= 0) {
                return null;
            }
            return prefs;
        }

        public static LinearLayout getLayoutBoxButtonSpace() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return layoutBoxButtonSpace;
        }

        public static int getColorDialogBackground() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return colorDialogBackground;
        }

        public static String getStrPositive() {
            if (StateFlags.state() >= 0) {
                return null;
            }
            return strPositive;
        }

        /**
         * Returns the dialog only when flagB() is not positive. The constructor, create(), show()
         * and the exit animations all reach the dialog this way.
         */
        public static AlertDialog getAlert() {
            if (WindowHelper.flagB() > 0) {
                return null;
            }
            return alert;
        }

        /**
         * Returns 0 (ANIMATION_NONE) when flagC() is not positive; otherwise returns the chosen
         * enter animation.
         */
        public static int getDialogAnimationIn() {
            if (ViewHelper.flagC() <= 0) {
                return 0;
            }
            return dialogAnimationIn;
        }

        public static int getSizePositive() {
            if (StringHelper.flagA() <= 0) {
                return 0;
            }
            return sizePositive;
        }

        public static int getGravityDialog() {
            if (ViewHelper.flagC() <= 0) {
                return 0;
            }
            return gravityDialog;
        }

        public static float getDimAmount() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return dimAmount;
        }

        public static int getAnimationDurationIn() {
            if (WindowHelper.flagB() >= 0) {
                return 0;
            }
            return animationDurationIn;
        }

        public static int getSizeNegative() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return sizeNegative;
        }

        public static String getStrNegative() {
            if (ViewHelper.flagC() < 0) {
                return null;
            }
            return strNegative;
        }

        public static int getWrapContent() {
            if (StateFlags.state() >= 0) {
                return 0;
            }
            return wrapContent;
        }

        public static int getColorPositive() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return colorPositive;
        }

        public static String getStrTitle() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return strTitle;
        }

        /**
         * Returns 0, which equals ANIMATION_NONE, when flagC() is not positive. In that case
         * show() skips the enter animation and dismiss() closes the dialog at once.
         */
        public static int getDialogAnimationOut() {
            if (ViewHelper.flagC() <= 0) {
                return 0;
            }
            return dialogAnimationOut;
        }

        public static String getFontTitle() {
            if (WindowHelper.flagB() > 0) {
                return null;
            }
            return fontTitle;
        }

        public static int getGravityTitle() {
            if (ViewHelper.flagC() <= 0) {
                return 0;
            }
            return gravityTitle;
        }

        public static View.OnClickListener getClickNegative() {
            if (WindowHelper.flagB() >= 0) {
                return null;
            }
            return clickNegative;
        }

        /**
         * Returns the Context only when state() is negative. Every view created in create() and
         * the AlertDialog.Builder in the constructor use this result.
         */
        public static Context getContext() {
            if (StateFlags.state() >= 0) {
                return null;
            }
            return context;
        }

        public static int getColorMessage() {
            if (StringHelper.flagA() <= 0) {
                return 0;
            }
            return colorMessage;
        }

        public static int getMatchParent() {
            if (ViewHelper.flagC() < 0) {
                return 0;
            }
            return matchParent;
        }

        public static short[] getEncodedChars() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return encodedChars;
        }

        public static int getCornerRadius() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return cornerRadius;
        }

        public static String getFontMessage() {
            if (StateFlags.state() > 0) {
                return null;
            }
            return fontMessage;
        }

        public static int getDialogMargin() {
            if (ViewHelper.flagC() <= 0) {
                return 0;
            }
            return dialogMargin;
        }

        public static TextView getTvNegative() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return tvNegative;
        }

        public static TextView getTvMessage() {
            if (StateFlags.state() > 0) {
                return null;
            }
            return tvMessage;
        }

        public static LinearLayout getLayoutBoxOutside() {
            if (WindowHelper.flagB() > 0) {
                return null;
            }
            return layoutBoxOutside;
        }

        public static String getStrMessage() {
            if (WindowHelper.flagB() >= 0) {
                return null;
            }
            return strMessage;
        }

        public static ScrollView getScrollMessage() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return scrollMessage;
        }

        /**
         * Returns false instead of the stored flag when state() is not negative.
         */
        public static boolean isCancelable() {
            if (StateFlags.state() >= 0) {
                return false;
            }
            return cancelable;
        }

        public static String getFontPositive() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return fontPositive;
        }

        public static LinearLayout getLayoutBoxMain() {
            if (ViewHelper.flagC() < 0) {
                return null;
            }
            return layoutBoxMain;
        }

        public static int getGravityMessage() {
            if (StringHelper.flagA() <= 0) {
                return 0;
            }
            return gravityMessage;
        }

        public static TextView getTvPositive() {
            if (WindowHelper.flagB() >= 0) {
                return null;
            }
            return tvPositive;
        }

        public static LinearLayout getLayoutButtons() {
            if (StringHelper.flagA() < 0) {
                return null;
            }
            return layoutButtons;
        }

        /**
         * Returns 0 when flagC() is not positive. With a stored count of 0, show() then finds 0 ==
         * 0 and does not display the dialog.
         */
        public static int getShowTime() {
            if (ViewHelper.flagC() <= 0) {
                return 0;
            }
            return showTime;
        }

        public static int getColorTitle() {
            if (ViewHelper.flagC() < 0) {
                return 0;
            }
            return colorTitle;
        }

        public static int getSizeTitle() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return sizeTitle;
        }

        public static int getAnimationDurationOut() {
            if (WindowHelper.flagB() > 0) {
                return 0;
            }
            return animationDurationOut;
        }

        public static String getFontNegative() {
            if (StateFlags.state() > 0) {
                return null;
            }
            return fontNegative;
        }

        public static int getSizeMessage() {
            if (StateFlags.state() > 0) {
                return 0;
            }
            return sizeMessage;
        }

        /**
         * Entry point create() uses for layout parameters. It casts view to View and does nothing
         * when flagC() is negative.
         */
        public static void paramIfReady(Object view, int wi, int he, float we, int pa, int ma) {
            if (ViewHelper.flagC() < 0) {
                return;
            }
            param((View) view, wi, he, we, pa, ma);
        }

        /**
         * Resets the shared settings to their defaults, including both listeners, which go back to
         * null. It opens the private preferences file and builds the AlertDialog with the
         * device-default dark theme. Animation durations and the view fields are not reset here.
         */
        public Builder(Context context) {
            this.context = context;
            String empty = StringHelper.emptyString();
            strTitle = empty;
            strMessage = empty;
            strPositive = empty;
            strNegative = empty;
            strLink = empty;
            // The default show-count key comes from encodedChars at offset 0, length 9;
            // setShowTimes replaces it.
            strPrefName = WindowHelper.readChars(getEncodedChars(), 0, 9, 2390);
            sizeTitle = 28;
            sizeMessage = 18;
            sizePositive = 18;
            sizeNegative = 18;
            colorTitle = Color.WHITE;
            colorMessage = Color.WHITE;
            colorPositive = Color.WHITE;
            colorNegative = Color.WHITE;
            colorDialogBackground = -14540237;
            // Default cap: the stored count would have to reach exactly 999999999 before show()
            // stops displaying the dialog.
            showTime = 999999999;
            cornerRadius = 32;
            dimAmount = (float) 0.5;
            dialogPadding = 20;
            dialogMargin = 50;
            dialogAnimationIn = ANIMATION_NONE;
            dialogAnimationOut = ANIMATION_NONE;
            clickPositive = null;
            clickNegative = null;
            cancelable = true;
            gravityDialog = Gravity.CENTER;
            gravityTitle = Gravity.LEFT;
            gravityMessage = Gravity.LEFT;
            // All four font paths share one string, read from encodedChars at offset 9, length 4.
            fontTitle = fontMessage = fontPositive = fontNegative = ViewHelper.readChars(getEncodedChars(), 9, 4, 708);
            wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
            matchParent = LinearLayout.LayoutParams.MATCH_PARENT;
            // The preferences file name comes from encodedChars at offset 13, length 9, opened
            // with MODE_PRIVATE.
            prefs = ViewHelper.getSharedPreferences(context, StringHelper.readChars(getEncodedChars(), 13, 9, 818), Context.MODE_PRIVATE);
            // The dialog is built once per constructor call. create() and show() reuse it, and a
            // later Builder replaces it.
            alert = StringHelper.buildAlert(new AlertDialog.Builder(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK));
        }

        /**
         * Builds a fresh set of views from the current settings each time it runs and installs
         * them as the dialog's view. Setters called afterwards do not reach these views, except
         * the animation settings that show() and dismiss() read later.
         */
        public Builder create() {
            tvTitle = new TextView(getContext());
            tvMessage = new TextView(getContext());
            tvPositive = new TextView(getContext());
            tvNegative = new TextView(getContext());
            layoutBoxOutside = new LinearLayout(getContext());
            layoutBoxMain = new LinearLayout(getContext());
            layoutButtons = new LinearLayout(getContext());
            layoutBoxButtonSpace = new LinearLayout(getContext());
            scrollMessage = new ScrollView(getContext());
            // Text, size, colour, font and gravity are copied from the settings in that order.
            // Only the title and message get a gravity; the buttons keep their default.
            WindowHelper.setText(getTvTitle(), getStrTitle());
            WindowHelper.setText(getTvMessage(), getStrMessage());
            WindowHelper.setText(getTvPositive(), getStrPositive());
            WindowHelper.setText(getTvNegative(), getStrNegative());
            StringHelper.setTextSize(getTvTitle(), getSizeTitle());
            StringHelper.setTextSize(getTvMessage(), getSizeMessage());
            StringHelper.setTextSize(getTvPositive(), getSizePositive());
            StringHelper.setTextSize(getTvNegative(), getSizeNegative());
            ViewHelper.setTextColor(getTvTitle(), getColorTitle());
            ViewHelper.setTextColor(getTvMessage(), getColorMessage());
            ViewHelper.setTextColor(getTvPositive(), getColorPositive());
            ViewHelper.setTextColor(getTvNegative(), getColorNegative());
            applyFont(getTvTitle(), getFontTitle());
            applyFont(getTvMessage(), getFontMessage());
            applyFont(getTvPositive(), getFontPositive());
            applyFont(getTvNegative(), getFontNegative());
            ViewHelper.setGravity(getTvTitle(), getGravityTitle());
            ViewHelper.setGravity(getTvMessage(), getGravityMessage());
            ViewStyler.setBackgroundColor(getLayoutBoxMain(), 17);
            ViewStyler.setBackgroundColor(getLayoutBoxOutside(), 17);
            ViewStyler.setBackgroundColor(getLayoutButtons(), 16);
            // The outer and main boxes stack their children vertically, while the button row and
            // spacer lay out horizontally.
            ViewStyler.setOrientation(getLayoutBoxOutside(), LinearLayout.VERTICAL);
            ViewStyler.setOrientation(getLayoutBoxMain(), LinearLayout.VERTICAL);
            ViewStyler.setOrientation(getLayoutButtons(), LinearLayout.HORIZONTAL);
            ViewStyler.setOrientation(getLayoutBoxButtonSpace(), LinearLayout.HORIZONTAL);
            // Title and message take full width with weight 1, padding 5 and margin 10. The two
            // buttons wrap their text with weight 0, padding 15 and margin 5.
            paramIfReady(getTvTitle(), getMatchParent(), getWrapContent(), (float) 1, 5, 10);
            paramIfReady(getTvMessage(), getMatchParent(), getWrapContent(), (float) 1, 5, 10);
            TextView positive = getTvPositive();
            int positiveWrap = getWrapContent();
            paramIfReady(positive, positiveWrap, positiveWrap, 0, 15, 5);
            TextView negative = getTvNegative();
            int negativeWrap = getWrapContent();
            paramIfReady(negative, negativeWrap, negativeWrap, 0, 15, 5);
            paramIfReady(getScrollMessage(), getMatchParent(), getWrapContent(), (float) 1, 0, 0);
            LinearLayout buttonSpace = getLayoutBoxButtonSpace();
            int spaceWrap = getWrapContent();
            // The spacer has wrap width and weight 1 in the horizontal button row, so it takes the
            // leftover width. That pushes the negative button to the start and the positive button
            // to the end.
            paramIfReady(buttonSpace, spaceWrap, spaceWrap, (float) 1, 0, 0);
            paramIfReady(getLayoutButtons(), getMatchParent(), getWrapContent(), (float) 1, 0, 0);
            // Only layoutBoxMain takes the configurable padding and margin; by default that is
            // padding 20 and margin 50 on each side.
            paramIfReady(getLayoutBoxMain(), getMatchParent(), getWrapContent(), 0, getDialogPadding(), getDialogMargin());
            paramIfReady(getLayoutBoxOutside(), getMatchParent(), getWrapContent(), 0, 0, 0);

            // The order of the addView calls is the on-screen order: negative, spacer, positive
            // across the row, and title, message, buttons down the panel.
            ViewHelper.addScrollChild(getScrollMessage(), getTvMessage());
            WindowHelper.addView(getLayoutButtons(), getTvNegative());
            WindowHelper.addView(getLayoutButtons(), getLayoutBoxButtonSpace());
            WindowHelper.addView(getLayoutButtons(), getTvPositive());
            WindowHelper.addView(getLayoutBoxMain(), getTvTitle());
            WindowHelper.addView(getLayoutBoxMain(), getScrollMessage());
            WindowHelper.addView(getLayoutBoxMain(), getLayoutButtons());
            WindowHelper.addView(getLayoutBoxOutside(), getLayoutBoxMain());

            // The rounded, coloured panel background is drawn on layoutBoxMain, not on the window.
            GradientDrawable gd = new GradientDrawable();
            ViewStyler.setFillColor(gd, getColorDialogBackground());
            ViewStyler.setCornerRadius(gd, getCornerRadius());
            WindowHelper.setBackground(getLayoutBoxMain(), gd);

            // The window's own background is filled with colour 0, which is fully transparent. As
            // a result only the rounded panel shows over the dimmed screen. The window also gets
            // elevation 20 and the configured dim and gravity.
            Window window = ViewStyler.getWindow(getAlert());
            GradientDrawable dim = new GradientDrawable();
            ViewStyler.setFillColor(dim, 0);
            WindowHelper.setWindowBackground(window, dim);
            WindowHelper.setElevation(window, 10 + 10);
            WindowHelper.setDimAmount(window, getDimAmount());
            WindowHelper.setGravity(window, getGravityDialog());
            StringHelper.setDialogView(getAlert(), getLayoutBoxOutside());
            WindowHelper.setCancelable(getAlert(), isCancelable());
            // Both text views are passed back to the Builder through the addButton helper.
            ViewStyler.addButton(this, getTvPositive());
            ViewStyler.addButton(this, getTvNegative());
            //positive listener
            View.OnClickListener listener = getClickPositive();
            if (listener != null) {
                WindowHelper.setOnClickListener(getTvPositive(), listener);
            } else {
                WindowHelper.setOnClickListener(getTvPositive(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            //negative listener
            listener = getClickNegative();
            if (listener != null) {
                WindowHelper.setOnClickListener(getTvNegative(), listener);
            } else {
                WindowHelper.setOnClickListener(getTvNegative(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            // Returns the same Builder so that show() can be chained after create().
            return this;
        }

        /**
         * Styles a button view: full opacity, clickable and focusable, with a ripple as its
         * background.
         */
        public void btn(View v) {
            ViewHelper.setAlpha(v, 1.0f);
            // A ColorStateList with a single empty state set matches every state. The ripple
            // therefore always uses one colour, parsed from encodedChars at offset 22, length 9.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{}
                    },
                    new int[]{
                            WindowHelper.parseColor(StringHelper.readChars(getEncodedChars(), 22, 9, 942))
                    }
            );
            // Opaque black with a 10000 radius gives a rounded mask wider than any normal button's
            // half-height, so the ends come out fully round.
            GradientDrawable gradient = new GradientDrawable();
            ViewStyler.setFillColor(gradient, 0xFF000000);
            ViewStyler.setCornerRadius(gradient, 10000.0F);
            // The gradient is passed as the mask and the content is null. The mask only limits
            // where the ripple can draw and is never drawn itself.
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, gradient);
            ViewHelper.setClickable(v, true);
            ViewStyler.setFocusable(v, true);
            ViewStyler.setBackground(v, rippleDrawable);
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * animation should be one of the ANIMATION_* values, and animationTime goes to setDuration
         * in show(). show() plays the enter animation only when an exit animation is also set.
         */
        public Builder setDialogAnimationIn(int animation, int animationTime) {
            this.dialogAnimationIn = animation;
            this.animationDurationIn = animationTime;
            return this;
        }

        /**
         * animationTime is the delay before the dialog actually closes, because dismiss() closes
         * it from the animation's end action.
         */
        public Builder setDialogAnimationOut(int animation, int animationTime) {
            this.dialogAnimationOut = animation;
            this.animationDurationOut = animationTime;
            return this;
        }

        public Builder setDialogColor(int color) {
            this.colorDialogBackground = color;
            return this;
        }

        /**
         * The hex string is parsed when this setter is called, not in create().
         */
        public Builder setDialogColor(String hexCode) {
            this.colorDialogBackground = WindowHelper.parseColor(hexCode);
            return this;
        }

        /**
         * Applied to the window's dim in create(); the default is 0.5.
         */
        public Builder setDialogDimAmount(float dim) {
            this.dimAmount = dim;
            return this;
        }

        /**
         * Takes Gravity values such as the constants above; for example, BOTTOM (80) places the
         * dialog at the bottom of the screen.
         */
        public Builder setDialogGravity(int gravityDialog) {
            this.gravityDialog = gravityDialog;
            return this;
        }

        public Builder setDialogMargin(int margin) {
            this.dialogMargin = margin;
            return this;
        }

        public Builder setDialogPadding(int padding) {
            this.dialogPadding = padding;
            return this;
        }

        /**
         * Each argument is an asset path. A path that fails to load is logged in font(), and
         * create() carries on with the remaining views.
         */
        public Builder setFont(String fontTitle, String fontMessage, String fontPositive, String fontNegative) {
            this.fontTitle = fontTitle;
            this.fontMessage = fontMessage;
            this.fontPositive = fontPositive;
            this.fontNegative = fontNegative;
            return this;
        }

        public Builder setMessage(String message) {
            this.strMessage = message;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.colorMessage = color;
            return this;
        }

        public Builder setMessageColor(String hexCode) {
            this.colorMessage = WindowHelper.parseColor(hexCode);
            return this;
        }

        public Builder setMessageGravity(int gravityMessage) {
            this.gravityMessage = gravityMessage;
            return this;
        }

        public Builder setMessageSize(int sizeSp) {
            this.sizeMessage = sizeSp;
            return this;
        }

        /**
         * Passing a null listener makes the negative button close the dialog through dismiss().
         */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.strNegative = text;
            this.clickNegative = listener;
            return this;
        }

        public Builder setNegativeColor(int color) {
            this.colorNegative = color;
            return this;
        }

        public Builder setNegativeColor(String hexCode) {
            this.colorNegative = WindowHelper.parseColor(hexCode);
            return this;
        }

        public Builder setNegativeSize(int sizeSp) {
            this.sizeNegative = sizeSp;
            return this;
        }

        /**
         * Passing a null listener makes the positive button close the dialog through dismiss().
         */
        public Builder setPositive(String text, View.OnClickListener listener) {
            this.strPositive = text;
            this.clickPositive = listener;
            return this;
        }

        public Builder setPositiveColor(int color) {
            this.colorPositive = color;
            return this;
        }

        public Builder setPositiveColor(String hexCode) {
            this.colorPositive = WindowHelper.parseColor(hexCode);
            return this;
        }

        public Builder setPositiveSize(int sizeSp) {
            this.sizePositive = sizeSp;
            return this;
        }

        /**
         * Example: setShowTimes(3, "a") shows the dialog while the stored count under "a" is 0, 1
         * or 2, raising it each time. At a count of 3, show() does nothing. A count already above
         * times never equals it, so the dialog keeps showing.
         */
        public Builder setShowTimes(int times, String name) {
            this.showTime = times;
            this.strPrefName = name;
            return this;
        }

        public Builder setTitle(String strTitle) {
            this.strTitle = strTitle;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.colorTitle = color;
            return this;
        }

        public Builder setTitleColor(String hexCode) {
            this.colorTitle = WindowHelper.parseColor(hexCode);
            return this;
        }

        public Builder setTitleGravity(int gravityTitle) {
            this.gravityTitle = gravityTitle;
            return this;
        }

        public Builder setTitleSize(int sizeSp) {
            this.sizeTitle = sizeSp;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Shows the dialog only while the stored count differs from the cap. It then raises the
         * count and, if configured, animates layoutBoxMain in from its start state. create() must
         * have run first so that the dialog has its view.
         */
        public void show() {
            // A key with no stored count reads as 0.
            int times = WindowHelper.getInt(getSp(), getStrPrefName(), 0);
            if (times != getShowTime()) {
                try {
                    // If showing throws, a toast appears instead. Its text is the string from
                    // encodedChars at offset 31, length 23, followed by the exception's stack
                    // trace.
                    ViewStyler.showDialog(getAlert());
                } catch (Exception e) {
                    Context context = getContext();
                    StringBuilder sb = new StringBuilder();
                    ViewStyler.append(sb, ViewHelper.readChars(getEncodedChars(), 31, 23, 2057));
                    ViewStyler.append(sb, ViewStyler.stackTrace(e));
                    ViewHelper.showToast(StringHelper.makeToast(context, ViewHelper.toText(sb), 1));
                }
                // The count goes up by one even when showing threw. Expressed as times + 10 - 10 +
                // 1, it equals times + 1.
                WindowHelper.commit(ViewHelper.putInt(WindowHelper.edit(getSp()), getStrPrefName(), times + 10 - 10 + 1));
                //after show dialog, apply animation
                if (getDialogAnimationOut() != ANIMATION_NONE) {//if 'Out' animation set
                    int animationIn = getDialogAnimationIn();
                    if (animationIn == ANIMATION_FADE) {
                        // Fade: pivot 0 is passed, then the alpha step is animated with 1 over the
                        // enter duration.
                        StringHelper.setPivot(getLayoutBoxMain(), 10 - 10 + 0);
                        ViewHelper.start(ViewHelper.setDuration(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 1), getAnimationDurationIn()));
                    } else if (animationIn == ANIMATION_SCALE) {
                        // Scale: pivot 0.5 and a starting scale of 0.7 are set, then the alpha and
                        // both scale steps are animated with 1.
                        StringHelper.setPivot(getLayoutBoxMain(), 0.5F);
                        float scale = 0.7F;
                        ViewHelper.setPivotY(getLayoutBoxMain(), scale);
                        ViewHelper.setScale(getLayoutBoxMain(), scale);

                        //apply animation scale
                        ViewHelper.start(ViewHelper.setDuration(StringHelper.setScale(ViewStyler.scaleX(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 1), 10 - 10 + 1), 10 - 10 + 1), getAnimationDurationIn()));
                    } else if (animationIn == ANIMATION_SLIDEUP) {
                        StringHelper.setPivot(getLayoutBoxMain(), 0.5F);
                        // Slide up: the panel starts with a Y translation of 300, which is below
                        // its place, and animates to translation 0 while the alpha step gets 1.
                        float slide = 300.0F;
                        StringHelper.setTranslationY(getLayoutBoxMain(), slide);
                        ViewHelper.start(ViewHelper.setDuration(ViewStyler.translateY(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 1), 10 - 10 + 0), getAnimationDurationIn()));
                    } else if (animationIn == ANIMATION_SLIDEDOWN) {
                        StringHelper.setPivot(getLayoutBoxMain(), 0.5F);
                        // Slide down: the panel starts 300 above its place and animates to
                        // translation 0.
                        float slide = -300.0F;
                        StringHelper.setTranslationY(getLayoutBoxMain(), slide);
                        ViewHelper.start(ViewHelper.setDuration(ViewStyler.translateY(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 1), 10 - 10 + 0), getAnimationDurationIn()));
                    } else if (animationIn == ANIMATION_SLIDERIGHT) {
                        StringHelper.setPivot(getLayoutBoxMain(), 0.5F);
                        // Slide right: the panel starts 300 to the left and animates to X
                        // translation 0.
                        float slide = -300.0F;
                        StringHelper.setTranslationX(getLayoutBoxMain(), slide);
                        ViewHelper.start(ViewHelper.setDuration(StringHelper.translateX(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 1), 10 - 10 + 0), getAnimationDurationIn()));
                    } else if (animationIn == ANIMATION_SLIDELEFT) {
                        StringHelper.setPivot(getLayoutBoxMain(), 0.5F);
                        // Slide left: the panel starts 300 to the right and animates to X
                        // translation 0.
                        float slide = 300.0F;
                        StringHelper.setTranslationX(getLayoutBoxMain(), slide);
                        ViewHelper.start(ViewHelper.setDuration(StringHelper.translateX(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 1), 10 - 10 + 0), getAnimationDurationIn()));
                    }
                }
            }
        }

        /**
         * Closes the dialog according to the exit animation. ANIMATION_NONE closes it at once.
         * Every other known value animates layoutBoxMain and closes the dialog in the animation's
         * end action after the exit duration.
         */
        public void dismiss() {
            int animation = getDialogAnimationOut();
            if (animation == ANIMATION_NONE) {
                ViewHelper.dismissDialog(getAlert());
            } else if (animation == ANIMATION_FADE) {
                // Fade out: the alpha step is animated with 0, then the dialog closes.
                ViewHelper.start(ViewHelper.setDuration(WindowHelper.withEndAction(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 0), new Runnable() {
                    // Gives the end action the dialog only when flagB() is not positive, and null
                    // otherwise.
                    public static AlertDialog getAlertFade() {
                        if (WindowHelper.flagB() <= 0) {
                            return getAlert();
                        }
                        return null;
                    }

                    @Override
                    public void run() {
                        ViewHelper.dismissDialog(getAlertFade());
                    }
                }), getAnimationDurationOut()));
            } else if (animation == ANIMATION_SCALE) {
                float scale = 0.7F;
                // Scale out: the alpha step gets 0 and both scale steps get 0.7 before the dialog
                // closes.
                ViewHelper.start(ViewHelper.setDuration(WindowHelper.withEndAction(StringHelper.setScale(ViewStyler.scaleX(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 10 - 10 + 0), scale), scale), new Runnable() {
                    // Gives the end action the dialog only when flagC() is positive.
                    public static AlertDialog getAlertScale() {
                        if (ViewHelper.flagC() <= 0) {
                            return null;
                        }
                        return getAlert();
                    }

                    @Override
                    public void run() {
                        ViewHelper.dismissDialog(getAlertScale());
                    }
                }), getAnimationDurationOut()));
            } else if (animation == ANIMATION_SLIDEUP) {
                // Slide up out: the alpha step gets 0.5 and the Y translation moves to -300, which
                // is upward.
                float slide = -300.0F;
                ViewHelper.start(ViewHelper.setDuration(WindowHelper.withEndAction(ViewStyler.translateY(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 0.5F), slide), new Runnable() {
                    // Gives the end action the dialog only when state() is negative.
                    public static AlertDialog getAlertSlideUp() {
                        if (StateFlags.state() < 0) {
                            return getAlert();
                        }
                        return null;
                    }

                    @Override
                    public void run() {
                        ViewHelper.dismissDialog(getAlertSlideUp());
                    }
                }), getAnimationDurationOut()));
            } else if (animation == ANIMATION_SLIDEDOWN) {
                // Slide down out: the alpha step gets 0.5 and the Y translation moves to 300,
                // which is downward.
                float slide = 300.0F;
                ViewHelper.start(ViewHelper.setDuration(WindowHelper.withEndAction(ViewStyler.translateY(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 0.5F), slide), new Runnable() {
                    // Gives the end action the dialog only when flagC() is positive.
                    public static AlertDialog getAlertSlideDown() {
                        if (ViewHelper.flagC() <= 0) {
                            return null;
                        }
                        return getAlert();
                    }

                    @Override
                    public void run() {
                        ViewHelper.dismissDialog(getAlertSlideDown());
                    }
                }), getAnimationDurationOut()));
            } else if (animation == ANIMATION_SLIDERIGHT) {
                // Slide right out: the alpha step gets 0.5 and the X translation moves to 300,
                // which is to the right.
                float slide = 300.0F;
                ViewHelper.start(ViewHelper.setDuration(WindowHelper.withEndAction(StringHelper.translateX(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 0.5F), slide), new Runnable() {
                    // Gives the end action the dialog only when state() is negative.
                    public static AlertDialog getAlertSlideRight() {
                        if (StateFlags.state() < 0) {
                            return getAlert();
                        }
                        return null;
                    }

                    @Override
                    public void run() {
                        ViewHelper.dismissDialog(getAlertSlideRight());
                    }
                }), getAnimationDurationOut()));
            } else if (animation == ANIMATION_SLIDELEFT) {
                // Slide left out: the alpha step gets 0.5 and the X translation moves to -300,
                // which is to the left.
                float slide = -300.0F;
                ViewHelper.start(ViewHelper.setDuration(WindowHelper.withEndAction(StringHelper.translateX(ViewStyler.animateAlpha(ViewHelper.asView(getLayoutBoxMain()), 0.5F), slide), new Runnable() {
                    // Gives the end action the dialog only when flagA() is not negative.
                    public static AlertDialog getAlertSlideLeft() {
                        if (StringHelper.flagA() < 0) {
                            return null;
                        }
                        return getAlert();
                    }

                    @Override
                    public void run() {
                        ViewHelper.dismissDialog(getAlertSlideLeft());
                    }
                }), getAnimationDurationOut()));
            }
        }

    }
}
