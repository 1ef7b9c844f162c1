/*
 * Builds a screen with a title bar, a load button, a multiline description with clickable links
 * and a hidden status line, stacked in a vertical column inside a scroll view. It then starts
 * DownloadTask2 with this fragment. parseThemeFile reads a key=value text file into two maps, one
 * from key to value and one from value to key. getThemeDescriptions tells the theme system which
 * color keys apply to the fragment view, the action bar and the load button. The click listeners
 * and the task are each handed this fragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public final class ThemeConverterFragment extends org.telegram.ui.ActionBar.BaseFragment {
    /**
     * Maps each file value to its key; parseThemeFile replaces this map on every call.
     */
    public HashMap themes;
    /**
     * Maps each file key to its value; with duplicate keys or values, the later line wins in each
     * map.
     */
    public HashMap reverseThemes;

    public String themeFilePath;
    public String downloadUrl;
    public String selectedName;

    /**
     * These views are created in createView and stay null before it runs; getThemeDescriptions
     * reads loadButton and fragmentView.
     */
    public TextView loadButton;
    public TextView statusView;
    public TextView descriptionView;


    @Override
    public final View createView(Context context) {
        this.actionBar.setTitle(LocaleController.getString(2131751287, "ConvertThemes"));
        this.actionBar.setBackButtonImage(2131231368);
        this.actionBar.setActionBarMenuOnItemClick(new MenuClickListener(this, (byte) 9));

        this.fragmentView = new RelativeLayout(context);
        this.fragmentView.setOnTouchListener(new ConsumeTouchListener((byte) 1));

        ViewGroup scrollContainer = (RelativeLayout) this.fragmentView;
        ScrollView scrollView = new ScrollView(context);
        scrollContainer.addView(scrollView);
        // addView gives the scroll view generated RelativeLayout params, so they can be fetched,
        // cast and resized only after the view is added; before that, getLayoutParams would return
        // null.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.setLayoutParams(layoutParams);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, AndroidUtilities.dp(20.0F), 0, AndroidUtilities.dp(20.0F));

        scrollView.addView(root);
        // ScrollView extends FrameLayout, so the params it generates for its child are FrameLayout
        // params, which makes this cast hold.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        root.setLayoutParams(params);


        loadButton = new TextView(context);
        loadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        loadButton.setGravity(Gravity.CENTER_HORIZONTAL);
        // Uses the custom header color when custom colors are on, otherwise the theme's blue text
        // color; the status view follows the same rule, and the description uses the custom text
        // color instead.
        loadButton.setTextColor(ThemeColors.useCustomColors ? ThemeColors.customHeaderColor : ThemeColors.getColor(null, ThemeColors.key_windowBackgroundWhiteBlueText, false));
        loadButton.setText(LocaleController.getString(2131747507, "LoadTheme"));
        root.addView(loadButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));

        loadButton.setOnClickListener(new ActionClickListener12(this, (byte) 14));

        descriptionView = new TextView(context);
        descriptionView.setTextColor(ThemeColors.useCustomColors ? ThemeColors.customTextColor : ThemeColors.getColor(null, ThemeColors.key_windowBackgroundWhiteBlueText, false));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descriptionView.setSingleLine(false);
        // Mask 15 is Linkify's ALL value, combining web URLs, email addresses, phone numbers and
        // map addresses.
        descriptionView.setAutoLinkMask(15);
        descriptionView.setLinksClickable(true);
        // statusView is whatever addLinkView returns, and the lines below style it, hide it,
        // attach its listeners and add it to root.
        statusView = ActionNames.addLinkView(root, descriptionView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 10, 20, 0, 0), context);

        statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        statusView.setGravity(Gravity.CENTER_HORIZONTAL);
        statusView.setVisibility(View.GONE);
        statusView.setTextColor(ThemeColors.useCustomColors ? ThemeColors.customHeaderColor : ThemeColors.getColor(null, ThemeColors.key_windowBackgroundWhiteBlueText, false));
        root.addView(statusView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));
        statusView.setOnClickListener(new ThemeFileClickListener(this));
        statusView.setOnLongClickListener(new ThemeLongClickListener(this, (byte) 6));

        // The path joins the external storage directory, a folder chosen by the Plus-folder
        // setting and a Themes/t2p suffix, all passed to appendTwo.
        themeFilePath = MathUtils2.appendTwo(new StringBuilder().append(Environment.getExternalStorageDirectory()),
                PlusSettings.isUsePlusFolder() ? "/Plus" : "/Telegram", "/Themes/t2p");
        downloadUrl = "https://themes.example/files/t2p";

        // Started last, once the views, themeFilePath and downloadUrl are set, so anything the
        // task reads from this fragment is already in place.
        new DownloadTask2(this).execute();
        return fragmentView;
    }

    /**
     * Reads the file line by line and splits each line at the first '=' only, so 'a=b=c' gives key
     * 'a' and value 'b=c'. Lines without '=' are printed and skipped.
     */
    public final void parseThemeFile(String themeFile) {
        // Both maps are replaced before the file is opened, so a missing file leaves them empty
        // rather than holding earlier contents.
        themes = new HashMap();
        reverseThemes = new HashMap();
        String line;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(themeFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bufferedReader == null) {
            return;
        }
        try {
            while ((line = bufferedReader.readLine()) != null) {
                String[] parts = line.split("=", 2);
                if (parts.length >= 2) {
                    String key = parts[0];
                    // Only the key is tested for a leading '#', so '#x=1' is skipped but 'x=#1' is
                    // kept.
                    if (!key.startsWith("#")) {
                        String value = parts[1];
                        reverseThemes.put(key, value);
                        themes.put(value, key);
                    }
                } else System.out.println("ignoring line: " + line);
            }
            // An IOException while reading goes to the catch, and the lines read so far stay in
            // both maps.
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ArrayList getThemeDescriptions() {
        ThemeDescription[] themeDescriptions = {
                new ThemeDescription(this.fragmentView, 1, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, ThemeColors.key_windowBackgroundGray),

                new ThemeDescription((View) this.actionBar, 1, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, ThemeColors.key_actionBarDefault),
                new ThemeDescription((View) this.actionBar, 64, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, ThemeColors.key_actionBarDefaultSelector),
                new ThemeDescription((View) this.actionBar, 128, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, ThemeColors.key_actionBarDefaultTitle),
                new ThemeDescription((View) this.actionBar, 256, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, ThemeColors.key_actionBarDefaultSubtitle),

                new ThemeDescription((View) loadButton, 4, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, ThemeColors.key_windowBackgroundWhiteBlueText)
        };
        // Copied into a new ArrayList so callers get a resizable list; Arrays.asList alone is
        // fixed-size.
        return new ArrayList(Arrays.asList(themeDescriptions));
    }


    /**
     * The arguments go to the base fragment; the views are built later, in createView.
     */
    public ThemeConverterFragment(Bundle args) {
        super(args);
    }
}
