/*
 * Row view holding one caption editor for a page block. The constructor configures the editor and
 * its listeners, then applies theme colors. dispatchDraw paints text-selection segments behind the
 * editor when the listener's delegate offers a selection helper. saveText converts the editor text
 * to rich text and stores or drops it in the delegate's richTexts map, keyed by the row id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class TextInputRow extends BaseRowView implements ColorKeyProvider, BoundedContent {

    public final CaptionEditText editText;
    public TextSelectionHost listener;
    public final RenderHost resourceProvider;
    public final ArrayList rowRects;
    public boolean selected;

    public TextInputRow(Context context, RenderHost renderHost) {
        super(context);
        this.rowRects = new ArrayList();
        this.resourceProvider = renderHost;
        setInnerPadding(AndroidUtilities.dp(16.0f), AndroidUtilities.dp(1.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(8.0f));
        final CaptionEditText captionEditText = new CaptionEditText(context, renderHost);
        this.editText = captionEditText;
        captionEditText.setPadding(AndroidUtilities.dp(2.0f), AndroidUtilities.dp(1.0f), AndroidUtilities.dp(2.0f), AndroidUtilities.dp(1.0f));
        captionEditText.setAllowNewlines(false);
        captionEditText.setInputType(147457);
        captionEditText.setGravity(8388659);
        // Text size is two below the shared font size but never under 8: 16 gives 14, and 9 gives
        // 8.
        captionEditText.setTextSize(1, Math.max(8, SharedConfig.fontSize - 2));
        captionEditText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        captionEditText.setTextColorKey(Theme.textColorKey);
        captionEditText.setAccentHint(true);
        captionEditText.setHint(LocaleController.getString(R.string.Caption, null));
        captionEditText.setListener(new SplitterBase(this, (byte) 16));
        captionEditText.setDelegate(new CallbackAdapter2(this, (byte) 2));
        addView(captionEditText, LayoutHelper.createFrame(-1, -2, 51));
        // updateColors reads editText and resourceProvider, so it runs only after both are
        // assigned.
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
        hashSet.add(Theme.textColorKey);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        TextSelectionHost textSelectionHost = this.listener;
        TextSelector textSelectionHelper = null;
        if (textSelectionHost != null) {
            // The listener must be a ServiceWrapper, since it is cast to one to reach its
            // delegate.
            textSelectionHelper = ((ServiceWrapper) textSelectionHost).delegate.getTextSelectionHelper();
        }
        if (textSelectionHelper != null) {
            ArrayList arrayList2 = this.rowRects;
            // rowRects is reused on every frame, so it is cleared before the layouts are collected
            // again; collectTextLayouts adds at most one, and index i ties each segment to its
            // layout's position in the list.
            arrayList2.clear();
            collectTextLayouts(arrayList2);
            for (int i = 0; i < arrayList2.size(); i++) {
                TextRunInfo textLayout = (TextRunInfo) arrayList2.get(i);
                canvas.save();
                // save and restore keep each layout's translation from carrying over to the next
                // segment or to the children.
                canvas.translate(textLayout.getX(), textLayout.getY());
                textSelectionHelper.drawSegment(canvas, this, i);
                canvas.restore();
            }
        }
        // The children draw after the segments, so the selection sits beneath the editor's text.
        super.dispatchDraw(canvas);
    }

    public PageBlockHolder getRow() {
        return row;
    }

    public final void saveText() {
        TextSelectionHost textSelectionHost = this.listener;
        if (textSelectionHost == null) {
            return;
        }
        PageBlockHolder row = this.row;
        if (row == null) {
            return;
        }
        long id = row.id;
        TL_iv.RichText text = RichTextUtil.fromText(this.editText.getText());
        SplitterHost splitterHost = ((ServiceWrapper) textSelectionHost).delegate;
        HashMap hashMap = splitterHost.richTexts;
        // A null or textEmpty result removes the row's entry instead of storing an empty value;
        // the id is boxed to Long in both put and remove, so both calls address the same key.
        if (text != null && !(text instanceof TL_iv.textEmpty)) {
            hashMap.put(id, text);
            return;
        }
        hashMap.remove(Long.valueOf(id));
    }

    @Override
    public final void collectTextLayouts(ArrayList arrayList) {
        CaptionEditText captionEditText = this.editText;
        Layout layout = captionEditText.getLayout();
        if (layout == null) {
            return;
        }
        // The layout's origin is the editor's position plus its padding, which is where its text
        // is drawn inside this row.
        arrayList.add(new DelegatingTextLine(layout, captionEditText.getLeft() + captionEditText.getPaddingLeft(), captionEditText.getTop() + captionEditText.getPaddingTop(), (byte) 0));
    }

    @Override
    public final void updateColors() {
        CaptionEditText captionEditText = this.editText;
        captionEditText.updateColors();
        int i = Theme.textColorKey;
        RenderHost renderHost = this.resourceProvider;
        captionEditText.setTextColor(Theme.getColor(i, renderHost));
        // The hint uses the text color at half its alpha.
        captionEditText.setHintTextColor(Theme.multAlpha(0.5f, Theme.getColor(i, renderHost)));
    }
}
