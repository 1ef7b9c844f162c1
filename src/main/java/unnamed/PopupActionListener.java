/*
 * Routes each click from the AI compose sheet to one action, chosen by the id fixed at
 * construction. Most branches read or change fields on the shared AiComposeSheet and then call its
 * methods in order: dismissing it, sending the typed prompt, handing back the result, resetting
 * translation, toggling emoji mode, copying text or toggling a saved style. Branch 5 builds a
 * two-column popup anchored to the clicked view. Its left column holds a search field above a
 * scrollable list of languages, and its right column holds a tone selector. A text watcher is
 * attached last, once every row exists, and the popup is then shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/** Click handler for the views of {@link AiComposeSheet}; {@code id} selects the action. */
public final class PopupActionListener implements View.OnClickListener {
	
	/**
	 * Chooses the branch in onClick. Ids 0, 3 and 9 only dismiss the sheet, and any value not
	 * listed, including negative bytes, falls to the default branch.
	 */
	public final byte id;
    public final AiComposeSheet sheet;

    public PopupActionListener(AiComposeSheet sheet, byte id) {
    	this.id = id;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
    	AiComposeSheet sheet = this.sheet;
    	switch(this.id) {
    		case 0:
    			sheet.dismiss();
    			return;
    		case 1: {
    			// The keyboard is hidden and the field's text is copied into customPrompt before
    			// the clear state and buttons are refreshed, so sendComposeRequest sees the prompt
    			// just typed.
    			ComposeInputField inputField = sheet.inputField;
    			AndroidUtilities.hideKeyboard(inputField.view);
    			sheet.customPrompt = inputField.getText().toString();
    			sheet.updateClearState();
    			sheet.updateButtons(true);
    			sheet.sendComposeRequest();
    			return;
    		}
    		case 2:
    			// A rich-result consumer takes precedence over the plain-text one. Its result is
    			// delivered only when getRichResult is non-null, and the plain path needs both a
    			// consumer and non-null text. The sheet is dismissed whichever path runs, even
    			// when nothing was delivered.
    			if(sheet.secondSuggestion != null) {
    				TL_iv.RichMessage richResult = sheet.getRichResult();
    				if(richResult != null) {
    					sheet.secondSuggestion.accept(richResult);
    				}
    			} else if(sheet.firstSuggestion != null && sheet.getCurrentText() != null) {
    				sheet.firstSuggestion.accept(sheet.getCurrentText());
    			}
    			sheet.dismiss();
    			return;
    		case 3:
    			sheet.dismiss();
    			return;
    		case 4:
    			// Auto-translate is turned off and state cleared before the adapter shows loading
    			// and content is refreshed, so the refresh starts from an empty state.
    			sheet.autoTranslate = false;
    			sheet.clearState();
    			sheet.adapter.setLoading(true);
    			sheet.refreshContent();
    			return;
    		case 5: {
                AiComposeSheet host = this.sheet;

                // The popup is anchored to the clicked view, and later setCustomView calls each
                // add one column to it.
                PopupOptions localBottomSheet = PopupOptions.create(host.hostContext, host.resourcesProvider, view);
                localBottomSheet.maxWidth = AndroidUtilities.dp(450.0F);
                localBottomSheet.dimBackground = false;
                localBottomSheet.matchParent = true;
                localBottomSheet.gravity = 51;
                localBottomSheet.allowTouchOutside = false;
                localBottomSheet.cancelable = true;

                Context local1 = host.getContext();
                ScrollView localScrollView = new ScrollView(local1);
                localScrollView.setVerticalScrollBarEnabled(false);
                Context local2 = host.getContext();
                LinearLayout localLinearLayout = new LinearLayout(local2);
                localLinearLayout.setOrientation(1);
                localScrollView.addView(localLinearLayout);

                // Both columns share this height: the smaller of 468dp and half the display height
                // plus 48dp. At density 1 on a 600px-tall display that is min(468, 300 + 48) =
                // 348px. On a 1200px-tall display it is min(468, 648) = 468px.
                int scrollHeight = Math.min(AndroidUtilities.dp(468.0F), AndroidUtilities.displaySize.y / 2 + AndroidUtilities.dp(48.0F));
                localBottomSheet.fixedHeight = true;

                int text = Theme.getColor(Theme.KEY_TEXT, host.resourcesProvider);
                int secondary = Theme.getColor(Theme.KEY_SECONDARY, host.resourcesProvider);

                Context local3 = host.getContext();
                LinearLayout inputContainer = new LinearLayout(local3);
                inputContainer.setOrientation(1);

                Context local4 = host.getContext();
                FrameLayout inputWrap = new FrameLayout(local4);

                Context local5 = host.getContext();
                ImageView searchIcon = new ImageView(local5);
                searchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                searchIcon.setImageResource(2131232693);
                searchIcon.setColorFilter(new PorterDuffColorFilter(Theme.multAlpha(0.45F, text), PorterDuff.Mode.SRC_IN));
                inputWrap.addView(searchIcon, LayoutHelper.createFrameParams(18, 18.0F, 19, 16.0F, 0.0F, 0.0F, 0.0F));

                Context local6 = host.getContext();
                EditTextBoldCursor inputField = new EditTextBoldCursor(local6);
                inputField.setTextSize(1, 16.0F);
                inputField.setTextColor(text);
                inputField.setHintText(LocaleController.getString(2131743993, null));
                inputField.setHintColor(Theme.multAlpha(0.45F, text));
                inputField.setCursorColor(Theme.getColor(Theme.KEY_CURSOR, host.resourcesProvider));
                inputField.setCursorSize(AndroidUtilities.dp(18.0F));
                inputField.setCursorWidth(1.5F);
                inputField.setBackground(null);
                inputField.setPadding(0, 0, 0, 0);
                inputField.setSingleLine(true);
                inputField.setMaxLines(1);
                inputField.setInputType(524289);
                inputField.setImeOptions(268435459);
                inputField.setGravity(19);
                inputField.setOnEditorActionListener(new EditorActionHandler(inputField, (byte)0));
                inputWrap.addView(inputField, LayoutHelper.createFrameParams(-1, -1.0F, 119, 42.0F, 0.0F, 40.0F, 0.0F));

                Context local7 = host.getContext();
                ImageView clearBtn = new ImageView(local7);
                clearBtn.setScaleType(ImageView.ScaleType.CENTER);
                clearBtn.setImageResource(2131231411);
                clearBtn.setColorFilter(new PorterDuffColorFilter(Theme.multAlpha(0.75F, secondary), PorterDuff.Mode.SRC_IN));
                clearBtn.setBackground(Theme.createRoundBackground(Theme.multAlpha(0.12F, text), 1, -1));
                clearBtn.setContentDescription(LocaleController.getString(2131751678, null));
                // The clear button starts hidden and is handed to the text watcher attached at the
                // end of this branch.
                clearBtn.setVisibility(View.GONE);
                clearBtn.setOnClickListener(new ClearClickListener(inputField, (byte)0));
                inputWrap.addView(clearBtn, LayoutHelper.createFrameParams(36, 36.0F, 21, 0.0F, 0.0F, 4.0F, 0.0F));

                inputContainer.addView(inputWrap, LayoutHelper.createFrame(-1, 48));

                Context local8 = host.getContext();
                View sep1 = new View(local8);
                sep1.setBackgroundColor(Theme.multAlpha(0.1F, text));
                // The separator is kept at least 1px tall, even when 0.66dp rounds down to zero on
                // low-density screens.
                inputContainer.addView(sep1, new LinearLayout.LayoutParams(-1, Math.max(1, AndroidUtilities.dp(0.66F))));
                // With a zero height and weight 1, the scroll view takes whatever height the
                // column has left below the 48dp input row and the separator.
                inputContainer.addView(localScrollView, new LinearLayout.LayoutParams(-1, 0, 1.0F));

                Context local9 = host.getContext();
                TextView localTextView = new TextView(local9);
                localTextView.setTextSize(1, 15.0F);
                localTextView.setTextColor(Theme.multAlpha(0.5F, text));
                localTextView.setGravity(17);
                localTextView.setText(LocaleController.getString(2131746684, null));
                // This hidden text view is the first child of the list layout, so every language
                // row added later sits after it.
                localTextView.setVisibility(View.GONE);
                localLinearLayout.addView(localTextView, LayoutHelper.createFrame(-1, 96));

                int listWidth = AndroidUtilities.dp(196.0F);
                // The left column is 196dp wide.
                localBottomSheet.setCustomView(inputContainer, new LinearLayout.LayoutParams(listWidth, scrollHeight));
                localBottomSheet.onDismiss = new DismissHandler(inputField, (byte)0);
                localBottomSheet.setCancelable(false);

                Context local10 = host.getContext();
                int accountId = host.accountId;
                RenderHost resourcesProvider = host.resourcesProvider;
                ToneSelector toneSelector = new ToneSelector(local10, accountId, 1, true, resourcesProvider);
                toneSelector.setPadding(AndroidUtilities.dp(6.0F), AndroidUtilities.dp(6.0F), AndroidUtilities.dp(6.0F), AndroidUtilities.dp(6.0F));
                toneSelector.setRoundRadius(12);

                String local11 = LocaleController.getString(2131754952, null);
                // This handler (kind 0) serves only the extra first tab item. Its position is the
                // tab layout's child count taken before the item is added, so the position matches
                // the item's index.
                ToneSelectHandler local12 = new ToneSelectHandler(host, toneSelector, (byte)0);
                TabIndicatorLayout tabIndicatorLayout = toneSelector.tabLayout;
                int order = tabIndicatorLayout.getChildCount();

                Context local13 = toneSelector.getContext();
                int accountId2 = toneSelector.accountId;
                RenderHost resourcesProvider2 = toneSelector.resourcesProvider;
                AiComposeToneItem toneItem = new AiComposeToneItem(accountId2, resourcesProvider2, local13);
                toneItem.cornerRadius = toneSelector.cornerRadius;
                toneItem.updateColors();
                toneItem.setEmojiSticker("\u274c", local11, null);
                toneItem.setOnClickListener(new ToneItemClick(local12, order, (byte)1));
                // The weight acts along the tab layout's axis: width 0 when the orientation is 0,
                // height 0 when it is 1. The other dimension is -1, so the item fills the layout
                // across its axis.
                int widthSpec = tabIndicatorLayout.getOrientation() == 0 ? 0 : -1;
                int heightSpec = tabIndicatorLayout.getOrientation() == 1 ? 0 : -1;
                tabIndicatorLayout.addView(toneItem, LayoutHelper.createWeightedParams(widthSpec, heightSpec, 1.0F, 119));

                ArrayList<TL_aicompose.AiComposeTone> tones = host.toneCache.tones;
                int size = tones.size();
                int i = 0;

                // Each cached tone gets its own handler (kind 1), added after the extra item.
                while (i < size) {
                    TL_aicompose.AiComposeTone tone = tones.get(i);
                    i++;
                    toneSelector.addTone(tone, new ToneSelectHandler(host, toneSelector, (byte)1));
                }

                // The sheet's current tone is selected if there is one. Otherwise index 0 is
                // selected, which is the extra item added above when the tab layout started empty.
                TL_aicompose.AiComposeTone composeTone = host.composeTone;
                if (composeTone != null) {
                    toneSelector.selectTone(composeTone, false);
                } else {
                    toneSelector.selectIndex(0, false);
                }

                int toneSelectorWidth = AndroidUtilities.dp(84.0F);
                // The right column is 84dp wide and uses the same height as the left column.
                localBottomSheet.setCustomView(toneSelector, new LinearLayout.LayoutParams(toneSelectorWidth, scrollHeight));

                // Walk up the view tree to the popup window layouts holding both columns
                ViewParent leftParent;
                for (leftParent = inputContainer.getParent(); leftParent != null
                        && !(leftParent instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout); leftParent = leftParent.getParent()) {}
                final ActionBarPopupWindow.ActionBarPopupWindowLayout leftLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) leftParent;
                ViewParent rightParent;
                for (rightParent = toneSelector.getParent(); rightParent != null
                        && !(rightParent instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout); rightParent = rightParent.getParent()) {}
                final ActionBarPopupWindow.ActionBarPopupWindowLayout rightLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) rightParent;
                // Margins are adjusted only when both popup window layouts were found. The right
                // column's left margin is 8dp minus the facing paddings. At density 2, with right
                // and left paddings of 6px each, this gives 16 - 6 - 6 = 4px.
                if (leftLayout != null && rightLayout != null) {
                    leftLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-2, -2);
                    rightParams.leftMargin = AndroidUtilities.dp(8.0F) - leftLayout.getPadding().right - rightLayout.getPadding().left;
                    rightLayout.setLayoutParams(rightParams);
                }

                ArrayList<LanguageItem> sourceLangs = AutoTranslateManager.getSourceLanguages(null);
                ArrayList<LanguageItem> targetLangs = AutoTranslateManager.getTargetLanguages();
                // This is the list layout's child count before any language row is added. Only the
                // hidden text view exists at this point, so it is 1. The value is passed to the
                // text watcher.
                int itemHeightWithMargin = localLinearLayout.getChildCount();

                // When a translation language is set, it is listed first as a selected row with no
                // click listener.
                if (!TextUtils.isEmpty(host.translateLang)) {
                    host.addToneOption(localBottomSheet, localLinearLayout, true, BaseDialog2.formatLanguageName(BaseDialog2.findLanguage(host.translateLang, null, null)), null);
                }

                int sourceLangCount = sourceLangs.size();
                for (i = 0; i < sourceLangCount; i++) {
                    LanguageItem lang = sourceLangs.get(i);
                    // Source languages skip the current translation language, so it does not
                    // appear twice in that section.
                    if (!TextUtils.equals(lang.code, host.translateLang)) {
                        LanguageClickListener clickListener = new LanguageClickListener(host, lang, (byte)0);
                        host.addToneOption(localBottomSheet, localLinearLayout, false, lang.label, clickListener);
                    }
                }

                Context local15 = host.getContext();
                RenderHost resourcesProvider3 = host.resourcesProvider;
                View sep2 = new TintedIconFrame(local15, resourcesProvider3);
                sep2.setTag(R.id.fit_width_tag, Integer.valueOf(1));
                localLinearLayout.addView(sep2, LayoutHelper.createFrame(-1, 8));
                // This count is the index where the target-language rows begin: 1 text view, plus
                // 1 for the current-language row if one was added, plus the source rows, plus 1
                // separator. For example, with a current language and three sources of which one
                // matches, the count is 1 + 1 + 2 + 1 = 5.
                int interactableCount = localLinearLayout.getChildCount();

                i = 0;
                size = targetLangs.size();

                while (i < size) {
                    LanguageItem lang = targetLangs.get(i);
                    i++;
                    // Unlike the source section, the target section keeps the current language and
                    // only marks it as selected.
                    boolean isSelected = TextUtils.equals(lang.code, host.translateLang);
                    LanguageClickListener clickListener = new LanguageClickListener(host, lang, (byte)1);
                    host.addToneOption(localBottomSheet, localLinearLayout, isSelected, lang.label, clickListener);
                }

                // The watcher is attached only after all rows exist, so both counts and the list
                // it receives describe the finished popup. The popup is shown after that.
                inputField.addTextChangedListener(new SearchTextWatcher(clearBtn, itemHeightWithMargin, interactableCount, localLinearLayout, targetLangs, localTextView, localScrollView));
                localBottomSheet.show();

                return;
    		}
    		case 6:
    			// Emoji mode is flipped and a new request is sent at once. The checkbox is
    			// updated, with animation, only when the clicked view is a LinearLayout whose
    			// first child is a CheckBoxView.
    			sheet.emojify = sheet.emojify ^ true;
    			sheet.sendComposeRequest();
    			if(view instanceof LinearLayout) {
    				LinearLayout layout = (LinearLayout)view;
    				if(layout.getChildAt(0) instanceof CheckBoxView) {
    					((CheckBoxView)layout.getChildAt(0)).setChecked(sheet.emojify, true);
    				}
    			}
    			return;
    		case 7:
    			// Copying is skipped while a request is loading.
    			if(!sheet.loading) {
    				AndroidUtilities.addToClipboard(sheet.getCurrentText());
    			}
    			return;
    		case 8:
    			// Saving acts as a toggle keyed by account and chat. An existing style is cleared;
    			// otherwise the current result is built and saved. If nothing can be built, a
    			// tooltip appears on the always-use row and the method returns early, so neither
    			// the row refresh nor the tone callback runs.
    			if(AiComposeStyleCache.getStyle(sheet.accountId, sheet.chatKey) != null) {
    				AiComposeStyleCache.saveStyle(sheet.accountId, sheet.chatKey, null);
    			} else {
    				CachedStyle result = sheet.buildCurrentResult();
    				if(result == null) {
    					AndroidUtilities.showTooltip(4.0f, sheet.alwaysUseRow, null);
    					return;
    				}
    				AiComposeStyleCache.saveStyle(sheet.accountId, sheet.chatKey, result);
    			}
    			sheet.refreshAlwaysRow();
    			DeferredLayoutTask onToneChanged = sheet.onToneChanged;
    			if(onToneChanged != null) {
    				onToneChanged.run();
    			}
    			return;
    		case 9:
    			sheet.dismiss();
    			return;
    		default:
    			// The result is applied before the sheet is dismissed.
    			sheet.applyResult(0, 0, true);
    			sheet.dismiss();
    			return;
    	}
    }
}
