/*
 * A list-item binder, registered when the class loads, that fills a ListItemView with a link
 * preview for a MessageObject or a MessageRequest. For each one, bindDetails picks a title from
 * page data, cached preview metadata or the URL host. It picks an icon from a metadata bitmap, the
 * page photo or a rounded tile showing the title's first character. It then shows a decoded URL,
 * applies search highlighting and emoji, and finally sets the check box, right margin and divider
 * drawing. canCombine and canReplace compare holders by object identity and search query.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.net.URLDecoder;
import java.text.BreakIterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.RecyclerListView;

public final class WebPagePreviewBinder extends ViewFactory {
    public static final int VIEW_TYPE;

    static {
        // The static block sets VIEW_TYPE and registers an instance, so the binder becomes
        // available as soon as the class is loaded.
        VIEW_TYPE = 0;
        ViewFactory.register(new WebPagePreviewBinder());
    }

    /**
     * A holder whose object is neither a MessageObject nor a MessageRequest leaves the cell
     * untouched.
     */
    @Override
    public final void bindDetails(View view, ItemHolder3 holder, boolean divider, BaseSearchFragment activity, ChatRecyclerView resources) {
        ListItemView cell = (ListItemView) view;
        Object object = holder.object;
        if (object instanceof MessageObject) {
            MessageObject messageObject = (MessageObject) object;
            boolean showBadge = holder.showBadge;
            // The query is captured up front. If it is null or empty, highlighting is skipped
            // later.
            String query = holder.searchQuery != null ? holder.searchQuery.toString() : null;
            boolean checked = holder.checked;
            TLRPC.WebPage webPage;
            FrameLayout.LayoutParams params = cell.contentParams;
            RenderHost resourcer = cell.resourcesProvider;
            TextView urlTextView = cell.linkView;
            BackupImageView imageView = cell.imageView;
            TextView textView = cell.titleView;
            cell.updateColors();
            if (MessageObject.getMedia(messageObject) != null) {
                webPage = MessageObject.getMedia(messageObject).webpage;
            } else {
                webPage = null;
            }
            // Without a web page, the URL comes from MessageLinks.urlOf. The same URL, normalized
            // by toLinkKey, is the key for the cached preview metadata.
            String url = webPage != null ? webPage.url : MessageLinks.urlOf(messageObject);
            String linkKey = AndroidUtilities.toLinkKey(url, true);
            LinkPreview linkPreviewMetadata = LinkPreviewCache.getInstance().get(linkKey);
            // Title priority is page title, then page site name, then the cached title, then the
            // cached site name, then the capitalized second-to-last host label. For example,
            // news.example.com gives "Example".
            if (webPage == null || webPage.title == null) {
                if (webPage == null || webPage.site_name == null) {
                    if (linkPreviewMetadata == null) {
                        try {
                            // A host with no dot makes arrs.length - 2 negative, and a null host
                            // or an empty label also throws. Any of these lands in the catch,
                            // which clears the title.
                            String[] arrs = Uri.parse(url).getHost().split("\\.");
                            String lastName = arrs[arrs.length - 2];
                            lastName = lastName.substring(0, 1).toUpperCase() + lastName.substring(1);
                            textView.setText(lastName);
                        } catch (Exception e) {
                            textView.setText("");
                        }
                    } else if (!TextUtils.isEmpty(linkPreviewMetadata.title)) {
                        textView.setText(linkPreviewMetadata.title);
                    } else if (!TextUtils.isEmpty(linkPreviewMetadata.siteName)) {
                        textView.setText(linkPreviewMetadata.siteName);
                    } else {
                        try {
                            String[] arrs = Uri.parse(url).getHost().split("\\.");
                            String lastName = arrs[arrs.length - 2];
                            lastName = lastName.substring(0, 1).toUpperCase() + lastName.substring(1);
                            textView.setText(lastName);
                        } catch (Exception e) {
                            textView.setText("");
                        }
                    }
                } else {
                    textView.setText(webPage.site_name);
                }
            } else {
                textView.setText(webPage.title);
            }
            // Any earlier image is cleared first, so only one of the three icon sources below is
            // shown.
            imageView.clearImage();
            if (linkPreviewMetadata != null && linkPreviewMetadata.icon != null) {
                imageView.setImageBitmap(linkPreviewMetadata.icon);
            } else {
                if (webPage != null && webPage.photo != null) {
                    // The two closest-size picks differ only in the last flag and give a main
                    // location and a thumbnail location. The "w_h" filter is the pixel size, so at
                    // density 2 it is "64_64".
                    TLRPC.PhotoSize iconSize = FileLoader.closestPhotoSize(webPage.photo.sizes, AndroidUtilities.dp(32.0f), true, null, true);
                    TLRPC.PhotoSize thumbIconSize = FileLoader.closestPhotoSize(webPage.photo.sizes, AndroidUtilities.dp(32.0f), true, null, false);
                    ImageLocation imageLocation = ImageLocation.forPhoto(iconSize, webPage.photo);
                    ImageLocation thumbImageLocation = ImageLocation.forPhoto(thumbIconSize, webPage.photo);
                    imageView.setImage(imageLocation, AndroidUtilities.dp(32.0f) + "_" + AndroidUtilities.dp(32.0f), thumbImageLocation, AndroidUtilities.dp(32.0f) + "_" + AndroidUtilities.dp(32.0f), 0, messageObject);
                } else {
                    String text = textView.getText() == null ? "" : textView.getText().toString();
                    // A character BreakIterator takes the first user-perceived character, so an
                    // emoji or accented letter stays whole instead of being cut mid surrogate
                    // pair.
                    BreakIterator breakIterator = BreakIterator.getCharacterInstance();
                    breakIterator.setText(text);
                    String fLetter = text.isEmpty() ? "" : text.substring(breakIterator.first(), breakIterator.next());
                    // The tile is a 6dp rounded rect in cell.iconColor at 10% alpha, drawn with
                    // the letter and fixed to 28dp square.
                    BackgroundDrawable drawable = new BackgroundDrawable(Theme.roundRectDrawable(AndroidUtilities.dp(6), Theme.multAlpha(0.1f, cell.iconColor)), new LetterIconDelegate(cell, fLetter, (byte) 0));

                    int w = AndroidUtilities.dp(28);
                    int h = AndroidUtilities.dp(28);

                    drawable.width = w;
                    drawable.height = h;

                    imageView.setImageDrawable(drawable);
                }
            }

            // Message rows hide the time view, while request rows fill it with a date.
            cell.timeView.setVisibility(View.GONE);

            cell.badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);

            // The displayed URL is built from the same source as the title URL. Its host is
            // decoded through BrowserLauncher, then the URL is percent-decoded and shortened by
            // formatUrl.
            String text = (webPage != null ? webPage.url : MessageLinks.urlOf(messageObject));

            try {
                // The inner catch lets a failed rebuild fall back to the raw URL and still decode
                // it. The outer catch keeps whatever text was reached if decoding fails.
                try {
                    Uri uri = Uri.parse(text);
                    text = BrowserLauncher.rebuildUri(uri, null, null, BrowserLauncher.decodeHost(uri.getHost()), null);
                } catch (Exception e) {
                    Logger2.logError(e);
                }

                // Plus signs are deleted before decoding, because URLDecoder would otherwise turn
                // each one into a space. For example, "a%20b+c" becomes "a bc".
                text = URLDecoder.decode(text.replaceAll("\\+", ""), "UTF-8");
                text = TabStripView.formatUrl(text);
            } catch (Exception e) {
                Logger2.logError(e);
            }

            urlTextView.setText(text);
            // Highlighting runs before emoji replacement, so replaceEmoji receives the highlighted
            // text.
            if (!TextUtils.isEmpty(query)) {
                textView.setText(AndroidUtilities.highlightText(textView.getText(), query, resourcer));
                urlTextView.setText(AndroidUtilities.highlightText(urlTextView.getText(), query, resourcer));
            }

            textView.setText(Emoji.replaceEmoji(textView.getText(), textView.getPaint().getFontMetricsInt(), false, null, 0));
            urlTextView.setText(Emoji.replaceEmoji(urlTextView.getText(), urlTextView.getPaint().getFontMetricsInt(), false, null, 0));

            cell.checkBox.setChecked(checked, false);

            // This 52dp right margin is smaller than the 70dp used by request rows, which keep the
            // time view visible.
            params.rightMargin = AndroidUtilities.dp(52);
            cell.contentView.setLayoutParams(params);
            cell.drawDivider = divider;
            // Drawing is turned on only when a divider is needed, because setWillNotDraw(true)
            // lets Android skip onDraw.
            cell.setWillNotDraw(!divider);
        } else if (object instanceof MessageRequest) {
            MessageRequest messageRequest = (MessageRequest) object;

            String query = holder.searchQuery != null ? holder.searchQuery.toString() : null;
            FrameLayout.LayoutParams params = cell.contentParams;
            RenderHost resourcer = cell.resourcesProvider;
            BackupImageView imageView = cell.imageView;
            TextView urlTextView = cell.linkView;
            TextView textView = cell.titleView;
            cell.updateColors();

            String url = messageRequest.text;
            LinkPreview linkPreviewMetadata = messageRequest.payload;

            if (linkPreviewMetadata == null) {
                try {
                    String[] arrs = Uri.parse(url).getHost().split("\\.");
                    String lastName = arrs[arrs.length - 2];
                    lastName = lastName.substring(0, 1).toUpperCase() + lastName.substring(1);
                    textView.setText(lastName);
                } catch (Exception e) {
                    textView.setText("");
                }
            } else if (!TextUtils.isEmpty(linkPreviewMetadata.title)) {
                textView.setText(linkPreviewMetadata.title);
            } else if (!TextUtils.isEmpty(linkPreviewMetadata.siteName)) {
                textView.setText(linkPreviewMetadata.siteName);
            } else {
                try {
                    String[] arrs = Uri.parse(url).getHost().split("\\.");
                    String lastName = arrs[arrs.length - 2];
                    lastName = lastName.substring(0, 1).toUpperCase() + lastName.substring(1);
                    textView.setText(lastName);
                } catch (Exception e) {
                    textView.setText("");
                }
            }

            if (linkPreviewMetadata != null && linkPreviewMetadata.icon != null) {
                imageView.setImageBitmap(linkPreviewMetadata.icon);
            } else {
                String text = textView.getText() == null ? "" : textView.getText().toString();
                BreakIterator breakIterator = BreakIterator.getCharacterInstance();
                breakIterator.setText(text);
                String fLetter = text.isEmpty() ? "" : text.substring(breakIterator.first(), breakIterator.next());
                BackgroundDrawable drawable = new BackgroundDrawable(Theme.roundRectDrawable(AndroidUtilities.dp(6), Theme.multAlpha(0.1f, cell.iconColor)), new LetterIconDelegate(cell, fLetter, (byte) 1));
                int w = AndroidUtilities.dp(28);
                int h = AndroidUtilities.dp(28);
                drawable.width = w;
                drawable.height = h;
                imageView.setImageDrawable(drawable);
            }

            // The badge is always hidden for requests.
            cell.badgeView.setVisibility(View.GONE);

            // text starts as the raw URL, so a failed rebuild still gets decoded. formatUrl is not
            // applied in this branch.
            String text = url;

            try {
                try {
                    Uri uri = Uri.parse(url);
                    text = BrowserLauncher.rebuildUri(uri, null, null, BrowserLauncher.decodeHost(uri.getHost()), null);
                } catch (Exception e) {
                    Logger2.logError(e);
                }

                text = URLDecoder.decode(text.replaceAll("\\+", ""), "UTF-8");
            } catch (Exception e) {
                Logger2.logError(e);
            }

            urlTextView.setText(text);
            if (!TextUtils.isEmpty(query)) {
                textView.setText(AndroidUtilities.highlightText(textView.getText(), query, resourcer));
                urlTextView.setText(AndroidUtilities.highlightText(urlTextView.getText(), query, resourcer));
            }

            textView.setText(Emoji.replaceEmoji(textView.getText(), textView.getPaint().getFontMetricsInt(), false, null, 0));
            urlTextView.setText(Emoji.replaceEmoji(urlTextView.getText(), urlTextView.getPaint().getFontMetricsInt(), false, null, 0));

            // The time view shows messageRequest.toId formatted by the locale's date formatter.
            cell.timeView.setText(LocaleController.getInstance().dateFormatter().format(messageRequest.toId));
            // Request rows are always shown unchecked.
            cell.checkBox.setChecked(false, false);

            params.rightMargin = AndroidUtilities.dp(70);
            cell.contentView.setLayoutParams(params);
            cell.drawDivider = divider;
            cell.setWillNotDraw(!divider);
        }

    }

    /**
     * Combining needs the same object reference and equal query text. TextUtils.equals treats two
     * null queries as equal.
     */
    @Override
    public final boolean canCombine(ItemHolder3 o1, ItemHolder3 o2) {
        return o1.object == o2.object && TextUtils.equals(o1.searchQuery, o2.searchQuery);
    }

    /**
     * Replacing needs the same object and queries that are both empty or both non-empty. So "ab"
     * to "abc" can replace, but null to "a" cannot.
     */
    @Override
    public final boolean canReplace(ItemHolder3 oldItem, ItemHolder3 newItem) {
        return oldItem.object == newItem.object && TextUtils.isEmpty(oldItem.searchQuery) == TextUtils.isEmpty(newItem.searchQuery);
    }

    /**
     * Every view type gets a new ListItemView built with the given resources provider.
     */
    @Override
    public final View createView(Context context, RecyclerListView list, int viewType, RenderHost resourcer) {
        return new ListItemView(context, resourcer);
    }
}
