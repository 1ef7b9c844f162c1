/*
 * Draws one document entry inside a page layout and handles opening, downloading and cancelling
 * it. The constructor resolves the document from the layout, places the radial progress icon and
 * the optional 86dp thumbnail, then builds the text layouts and the button state. draw re-lays the
 * text when the available width changes, then paints the thumbnail or its placeholder, the icon,
 * the title, the size and an optional menu icon, recording the menu's hit area for onTouchEvent.
 * updateButton derives downloadState from the disk and the loader and registers for download
 * callbacks, and each callback calls updateButton again; onRecycle unregisters.
 */
package unnamed;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgress2;

public final class PageDocumentCell extends BaseBlock implements ObserverListener {
    /**
     * Top offset in dp of the progress icon when the document has no thumbnail.
     */
    private final static int IconPaddingTop = 9;

    /**
     * Looked up in the layout by document id; draw returns early when it is null.
     */
    public final TLRPC.Document document;

    /**
     * Left edge of the thumbnail and of the thumbnail touch area; it includes the layout's left
     * padding, which draw shifts back out.
     */
    public final int thumbLeft;
    public final RadialProgress2 progress;
    public final int textStartMargin;
    public final int iconSize;
    public final int iconSpacing;

    public final boolean hasThumb;
    public final ImageReceiver thumbReceiver = new ImageReceiver(null);

    /**
     * Identifies this cell to DownloadController when it is added as a listener and when it is
     * removed.
     */
    public final int observerTag;
    // 0: file is on disk, 1: can be downloaded, 2: downloading
    public byte downloadState;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint sizePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both layouts are rebuilt by updateLayouts; draw uses them without a null check, so they must
     * exist before the first draw.
     */
    public StaticLayout titleLayout;
    public StaticLayout sizeLayout;

    /**
     * Menu touch area in the shifted canvas space that draw uses; onTouchEvent adds paddingLeft to
     * the touch x to match it, and an empty rect means no menu.
     */
    public final RectF hitRect = new RectF();
    /**
     * Width the current text layouts were built for; draw compares it with getAvailableWidth to
     * detect a resize.
     */
    public int contentWidth = -1;
    /**
     * Each flag records whether the current gesture began on the icon row or on the menu button.
     */
    public boolean touchingIcon;
    public boolean touchingMenu;

    public PageDocumentCell(final InstantPageLayout parentLayout, final Rect bounds, final int i, final TL_iv.pageBlockDocument block) {
        super(parentLayout, bounds, i);
        document = parentLayout.findDocument(block.document_id);

        hasThumb = MessageObject.isDocumentWithThumb(document);

        observerTag = DownloadController.getInstance(parentLayout.accountId).generateObserverTag();

        thumbLeft = AndroidUtilities.dp(10) + parentLayout.paddingLeft;

        textStartMargin = AndroidUtilities.dp(16);

        iconSize = AndroidUtilities.dp(42);

        iconSpacing = AndroidUtilities.dp(14);

        // Without a thumbnail the progress icon starts 16dp from the left and 9dp from the top.
        int dotsPadding = textStartMargin;
        int dotsTopPadding = AndroidUtilities.dp(IconPaddingTop);

        progress = new RadialProgress2(null, null);
        progress.setCircleRadius(iconSize / 2);

        // With a thumbnail the icon is centred on the 86dp image: (86 - 42) / 2 = 22dp, so it sits
        // at thumbLeft + 22dp and 10 + 22 = 32dp from the top.
        if (hasThumb) {
            dotsPadding = thumbLeft + (AndroidUtilities.dp(86) - iconSize) / 2;
            dotsTopPadding = AndroidUtilities.dp(10) + (AndroidUtilities.dp(86) - iconSize) / 2;
        }

        progress.setProgressRect(dotsPadding, dotsTopPadding, dotsPadding + iconSize, dotsTopPadding + iconSize);

        thumbReceiver.setRoundRadius(AndroidUtilities.dp(6));
        thumbReceiver.Q1 = true;

        if (hasThumb) {
            // Picks the thumb size closest to 320 from the document's thumbs; when none is found,
            // a null image location is passed along with the stripped thumb.
            final TLRPC.PhotoSize thumbSize = FileLoader.getClosestPhotoSize(document.thumbs, 320, false, null, true);

            // The thumbnail square is 86dp, starting 10dp from the top, so it spans 10dp to 96dp;
            // draw's placeholder and the touch area use the same bounds.
            thumbReceiver.setImageCoords(thumbLeft, AndroidUtilities.dp(10), AndroidUtilities.dp(86), AndroidUtilities.dp(86));

            thumbReceiver.d0(thumbSize != null ? ImageLocation.forDocument(thumbSize, document) : null, "86_86", ImageLoader.getStrippedThumb(document.thumbs), null, parentLayout.messageObjectRef, 1);
        }

        // Layouts and button state are built here so that draw has layouts and a progress icon
        // before the first frame.
        updateLayouts();
        updateButton(false);
    }

    @Override
    public final void onDetach() {
        // Binds the progress and the thumbnail receiver to the current view, attaches the
        // thumbnail to the window and refreshes the button, which registers the download listener
        // again when the file is not on disk.
        if (attachedView != null) {
            progress.setParentView(attachedView);
            thumbReceiver.p0(attachedView);
        }

        thumbReceiver.onAttachedToWindow();
        updateButton(false);
    }

    @Override
    public final void onRecycle() {
        // Reverses the window attachment and removes the download listener, so progress callbacks
        // no longer update this cell.
        thumbReceiver.onDetachedFromWindow();

        DownloadController.getInstance(layout.accountId).removeListener(this);
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (document == null) {
            return;
        }

        // Rebuilds the title and size layouts only when the width has changed since the last
        // build.
        if (contentWidth != getAvailableWidth()) {
            updateLayouts();
        }

        canvas.save();

        // Drawing is shifted left by the layout's left padding; thumbLeft already includes that
        // padding, and onTouchEvent adds it back for hit tests.
        canvas.translate(-layout.paddingLeft, 0);

        if (hasThumb) {
            // When thumbReceiver.draw returns false, a rounded rectangle in the theme's thumbnail
            // background colour fills the same square from 10dp to 96dp.
            if (!thumbReceiver.draw(canvas, null)) {
                fillPaint.setColor(Theme.getColor(layout.isChannelPost() ? Theme.chatOutFileThumbBackground : Theme.chatInFileThumbBackground, layout.resourcesProvider));

                canvas.drawRoundRect(thumbLeft, AndroidUtilities.dp(10), thumbLeft + AndroidUtilities.dp(86), AndroidUtilities.dp(96), AndroidUtilities.dp(6), AndroidUtilities.dp(6), fillPaint);
            }
        }

        progress.draw(canvas);

        // Each colour key picks the out variant for a channel post and the in variant otherwise.
        titlePaint.setColor(Theme.getColor(layout.isChannelPost() ? Theme.chatOutFileNameText : Theme.chatInFileNameText, layout.resourcesProvider));

        sizePaint.setColor(Theme.getColor(layout.isChannelPost() ? Theme.chatOutFileInfoText : Theme.chatInFileInfoText, layout.resourcesProvider));

        // Text starts after the icon at 16 + 42 + 14 = 72dp without a thumbnail, or 97dp right of
        // thumbLeft with one, which clears the 86dp image by 11dp.
        int textStart = textStartMargin + iconSize + iconSpacing;

        if (hasThumb) {
            textStart = thumbLeft + AndroidUtilities.dp(97);
        }

        final int textTop = AndroidUtilities.dp(11);

        // The size line sits 2dp under the title layout's real height, so it moves down when the
        // title grows taller.
        final int sizeTop = textTop + titleLayout.getHeight() + AndroidUtilities.dp(2);

        canvas.save();

        canvas.translate(textStart, textTop);

        titleLayout.draw(canvas);

        canvas.restore();

        canvas.save();

        canvas.translate(textStart, sizeTop);

        sizeLayout.draw(canvas);

        canvas.restore();

        // The menu is shown only when a message and an action listener exist and the listener
        // allows a document menu for that message.
        Drawable menuDrawable = null;

        if (document != null && layout.messageObject != null && layout.actionListener != null && layout.actionListener.canShowDocumentMenu(layout.messageObject)) {
            if (layout.isChannelPost()) {
                if (layout.resourcesProvider != null) {
                    menuDrawable = layout.resourcesProvider.getDrawable("drawableMsgOutMenu");
                }

                if (menuDrawable == null) {
                    menuDrawable = Theme.getThemedDrawable("drawableMsgOutMenu");
                }
            } else {
                menuDrawable = Theme.chatMsgInMenuDrawable;
            }

            // x = bounds.right + contentWidth - 32dp; with contentWidth 300px, bounds.right 0 and
            // dp(32) = 64px, the icon's left edge lands at 236px.
            final int dotsPadding = bounds.right + contentWidth - AndroidUtilities.dp(32);
            final int dotsTopPadding = AndroidUtilities.dp(7);

            menuDrawable.setBounds(dotsPadding, dotsTopPadding, dotsPadding + menuDrawable.getIntrinsicWidth(), dotsTopPadding + menuDrawable.getIntrinsicHeight());

            menuDrawable.draw(canvas);

            // The hit area extends 8dp beyond the icon on each side and covers 0 to 54dp
            // vertically, which is larger than the drawn icon.
            hitRect.set(dotsPadding - AndroidUtilities.dp(8), 0, dotsPadding + menuDrawable.getIntrinsicWidth() + AndroidUtilities.dp(8), AndroidUtilities.dp(54));
        } else {
            // An empty rect makes hitRect.contains fail, so onTouchEvent ignores the menu while
            // none is drawn.
            hitRect.setEmpty();
        }

        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Adds the left padding back so the touch matches the shifted space in which draw recorded
        // hitRect.
        final float x = event.getX() + layout.paddingLeft;
        final float y = event.getY();

        final boolean touchInMenuButton = hitRect.contains(x, y);

        // The menu is checked before the icon: a press on it claims the gesture, and while
        // touchingMenu is set, later events are consumed here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchInMenuButton) {
            touchingMenu = true;

            return true;
        } else if (touchingMenu) {
            // Sliding off the menu abandons it but still consumes the event; later events fall
            // through to the icon checks.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !touchInMenuButton) {
                touchingMenu = false;

                return true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Only a release inside the hit area counts as a click, and a cancel just resets
                // the flag; the menu conditions are checked again before onDocumentMenuClick is
                // called.
                final boolean res = event.getActionMasked() == MotionEvent.ACTION_UP && touchInMenuButton;

                touchingMenu = false;

                if (res && document != null) {
                    if (document != null && layout.messageObject != null && layout.actionListener != null && layout.actionListener.canShowDocumentMenu(layout.messageObject)) {
                        if (attachedView != null) {
                            attachedView.playSoundEffect(SoundEffectConstants.CLICK);
                        }

                        layout.actionListener.onDocumentMenuClick(layout.messageObject, document, getBlockIndex());
                    }
                }

                return true;
            }
        }

        // The icon-row touch area runs from the thumbnail edge (or the 16dp margin) to 12dp before
        // contentWidth, and vertically from 10dp to 96dp with a thumbnail or to 53dp without one.
        final int side = ((hasThumb ? thumbLeft : textStartMargin));

        final boolean touchInButton = x >= side && x <= contentWidth - AndroidUtilities.dp(12) && y >= AndroidUtilities.dp(10) && y <= AndroidUtilities.dp(hasThumb ? 96 : 53);

        // A press inside starts tracking, and the action fires only on a release still inside the
        // area, so dragging out cancels the tap.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchInButton) {
            touchingIcon = true;

            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchingIcon) {
            touchingIcon = false;

            if (touchInButton) {
                if (attachedView != null) {
                    attachedView.playSoundEffect(SoundEffectConstants.CLICK);
                }

                // A tap acts by state: 0 opens the local file, 1 starts a download and moves to 2,
                // and 2 cancels and moves back to 1. The progress icon is switched at once,
                // without waiting for a callback.
                if (downloadState == 0) {
                    Activity activity = null;

                    if (attachedView != null) {
                        // Walks down ContextWrapper base contexts until it finds an Activity or
                        // reaches a context that is not a wrapper; without an Activity the file is
                        // not opened.
                        for (Context context = attachedView.getContext(); ; ) {
                            if (context instanceof ContextWrapper) {
                                if (context instanceof Activity) {
                                    activity = (Activity) context;

                                    break;
                                } else {
                                    context = ((ContextWrapper) context).getBaseContext();
                                }
                            } else if (context instanceof Activity) {
                                activity = (Activity) context;

                                break;
                            } else {
                                break;
                            }
                        }
                    }

                    // Nothing is opened unless both an Activity and a file path were found.
                    final File file = getLocalFile();

                    if (activity != null && file != null) {
                        AndroidUtilities.openForView(file, FileLoader.getDocumentFileName(document), document.mime_type, activity, layout.resourcesProvider, false);
                    }
                } else if (downloadState == 1 && document != null) {
                    FileLoader.getInstance(layout.accountId).loadFile(document, layout.messageObjectRef, 1, 1);

                    downloadState = 2;

                    progress.setIcon(3, true, true);
                } else if (downloadState == 2 && document != null) {
                    FileLoader.getInstance(layout.accountId).cancelLoadFile(document);

                    downloadState = 1;

                    progress.setIcon(2, false, true);
                }

                if (attachedView != null) {
                    attachedView.invalidate();
                }
            }

            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A cancel ends icon tracking, and the final return then yields false.
            touchingIcon = false;
        }

        // Any other event is consumed only while an icon press is in progress.
        return touchingIcon;
    }

    @Override
    public final void onComplete(final long location, final long totalSize) {
    }

    @Override
    public final void onProgress(final long uploadedSize, final long totalSize) {
        // Progress is capped at 1 and is 0 when the total is not positive; for example, 512 of
        // 2048 bytes gives 0.25.
        final float uploadedProgress = totalSize <= 0 ? 0 : Math.min(1, uploadedSize / (float) totalSize);

        progress.setProgress(true, uploadedProgress);

        // When progress arrives while the state is not 2, the state is re-read through
        // updateButton.
        if (downloadState != 2) {
            updateButton(true);
        }
    }

    @Override
    public final void onText(final String id) {
        // Marks progress as complete and re-reads the state; updateButton moves to state 0 only if
        // the file now exists locally.
        progress.setProgress(true, 1);

        updateButton(true);
    }

    @Override
    public final void onStateChanged(final boolean finished) {
        updateButton(true);
    }

    @Override
    public final int getObserverTag() {
        return observerTag;
    }

    @Override
    public final int getItemHeight() {
        // 106dp with a thumbnail (10dp + 86dp + 10dp) or 60dp without one, plus the top and bottom
        // bounds.
        return bounds.top + AndroidUtilities.dp(hasThumb ? 106 : 60) + bounds.bottom;
    }

    @Override
    public final int getItemWidth() {
        int itemWidth = 0;

        // With a thumbnail the width ends at the image's right edge, 10 + 86dp past the padding;
        // otherwise it is the 72dp text start plus the width of the last size line, minus the left
        // padding.
        if (hasThumb) {
            itemWidth = thumbLeft - layout.paddingLeft + AndroidUtilities.dp(86);
        } else {
            final int side = textStartMargin + iconSize + iconSpacing;
            final int sizeWidth = sizeLayout != null && sizeLayout.getLineCount() > 0 ? (int) Math.ceil(sizeLayout.getLineWidth(sizeLayout.getLineCount() - 1)) : 0;

            itemWidth = side - layout.paddingLeft + sizeWidth;
        }

        return bounds.left + itemWidth + bounds.right;
    }

    @Override
    public final int getMaxWidth() {
        final String title;
        final String size;

        if (document == null) {
            title = "";
            size = "";
        } else {
            title = FileLoader.getDocumentFileName(document);
            size = AndroidUtilities.formatFileSize(document.size, false, false);
        }

        // The wider of the unwrapped title and size sets the desired width: text start + text +
        // 48dp, at least 220dp, capped by availableWidth. For example, 72 + 150 + 48 = 270dp.
        final int textWidth = (int) Math.ceil(Math.max(titlePaint.measureText(title), sizePaint.measureText(size)));

        final int side = hasThumb ? AndroidUtilities.dp(107) : (textStartMargin + iconSize + iconSpacing);

        final int w = Math.max(AndroidUtilities.dp(220), side + textWidth + AndroidUtilities.dp(48));

        return bounds.left + Math.min(availableWidth, w) + bounds.right;
    }

    /**
     * Narrows availableWidth to the layout's contentWidth minus the horizontal bounds when that is
     * positive, never below 0, then adds both paddings. For example, 500 and 400 with bounds of 20
     * + 20 give 360 plus the paddings.
     */
    public final int getAvailableWidth() {
        int availableWidth = this.availableWidth;

        if (layout.contentWidth > 0) {
            availableWidth = Math.min(availableWidth, Math.max(0, layout.contentWidth - bounds.left - bounds.right));
        }

        return availableWidth + layout.paddingLeft + layout.paddingRight;
    }

    public final File getLocalFile() {
        if (document == null) {
            return null;
        } else {
            // Returns the first path if that file exists; otherwise it returns the second path
            // without checking that it exists, so updateButton tests exists on the result itself.
            File f = FileLoader.getInstance(layout.accountId).getPathToAttach(document, null, false, true);

            if (f != null && f.exists()) {
                return f;
            } else {
                return FileLoader.getInstance(layout.accountId).getPathToAttach(document, null, true, true);
            }
        }
    }

    public final void updateLayouts() {
        // Recording the width lets draw notice the next change and rebuild.
        contentWidth = getAvailableWidth();

        int textStart = (textStartMargin + iconSize + iconSpacing);

        if (hasThumb) {
            textStart = thumbLeft + AndroidUtilities.dp(97);
        }

        int textWidth = contentWidth - textStart;

        textWidth = MathUtils2.clampMin(48.0F, textWidth, AndroidUtilities.dp(40));

        TextPaintUtils.applyTextSize(titlePaint, AndroidUtilities.dp(layout.textSize - 1));

        sizePaint.setTextSize(AndroidUtilities.dp(layout.textSize - 3));

        // The title is cut at textWidth with a trailing ellipsis; a null document gives an empty
        // title and an empty size.
        final CharSequence title = TextUtils.ellipsize(document == null ? "" : FileLoader.getDocumentFileName(document), titlePaint, textWidth, TextUtils.TruncateAt.END);

        titleLayout = new StaticLayout(title, titlePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        final String size = document != null ? AndroidUtilities.formatFileSize(document.size, false, false) : "";

        sizeLayout = new StaticLayout(size, sizePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    public final void updateButton(final boolean animated) {
        // Thumbnail cells use the media loader colours over the image; plain cells use the in or
        // out file loader colours.
        if (hasThumb) {
            progress.setColorKeys(Theme.chatMediaLoaderCircle, Theme.chatMediaLoaderCircleSelected, Theme.chatMediaLoaderIcon, Theme.chatMediaLoaderIconSelected);
            progress.overlayColor = Theme.getColor(Theme.chatMediaLoaderOverlay, layout.resourcesProvider);
        } else {
            progress.setColorKeys(layout.isChannelPost() ? Theme.chatOutFileLoaderCircle : Theme.chatInFileLoaderCircle, layout.isChannelPost() ? Theme.chatOutFileLoaderCircleSelected : Theme.chatInFileLoaderCircleSelected, layout.isChannelPost() ? Theme.chatOutFileLoaderIcon : Theme.chatInFileLoaderIcon, layout.isChannelPost() ? Theme.chatOutFileLoaderIconSelected : Theme.chatInFileLoaderIconSelected);
            progress.overlayColor = Theme.getColor(layout.isChannelPost() ? Theme.chatOutFileLoaderOverlay : Theme.chatInFileLoaderOverlay, layout.resourcesProvider);
        }

        final String fileName = FileLoader.getAttachFileName(document, null);

        final File localFile = getLocalFile();

        // A file already on disk needs no progress callbacks, so the listener is removed and the
        // state becomes 0.
        if (localFile != null && localFile.exists()) {
            DownloadController.getInstance(layout.accountId).removeListener(this);

            downloadState = 0;

            progress.setIcon(hasThumb ? 4 : 5, false, animated);
        } else if (!TextUtils.isEmpty(fileName)) {
            DownloadController.getInstance(layout.accountId).addListener(fileName, null, this);

            final boolean load = FileLoader.getInstance(layout.accountId).isLoadingFile(fileName);

            if (load) {
                downloadState = 2;

                final Float progressValue = ImageLoader.getInstance().getFileProgress(fileName);

                progress.setProgress(animated, progressValue != null ? progressValue : 0);

                progress.setIcon(3, true, animated);
            } else {
                downloadState = 1;

                progress.setProgress(animated, 0);

                progress.setIcon(2, false, animated);
            }
        } else {
            // With no file name, downloadState keeps its previous value and only the icon changes.
            progress.setIcon(4, false, animated);
        }

        if (attachedView != null) {
            attachedView.invalidate();
        }
    }
}
