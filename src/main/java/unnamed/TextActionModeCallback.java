/*
 * Serves as an ActionMode callback for three kinds of target, chosen by the type byte. Type 0 is a
 * code field with a paste-only menu, and type 1 is a caption editor whose menu is cut down to
 * paste items when empty. Any other type is a selection controller with copy, translate, cut,
 * paste, select-all and ActivityUtils.copyText items. onCreateActionMode adds items,
 * onPrepareActionMode shows or hides them from the target's state, and onActionItemClicked hands
 * each item to the target.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;

public final class TextActionModeCallback implements ActionMode.Callback {
    /**
     * Selects the branch in every callback and fixes what target is cast to: TextValueCallback for
     * 0, CaptionEditText for 1, SelectionBase otherwise.
     */
    public final byte type;
    public final Object target;

    public TextActionModeCallback(Object callback1, byte i) {
        this.type = i;
        this.target = callback1;
    }

    private void destroyPasteMode(ActionMode mode) {}

    private void destroyCaptionMode(ActionMode mode) {}

    private void destroySelectionMode(ActionMode mode) {}

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        byte type = this.type;
        Object target = this.target;
        MessageObject messageObject = null;
        TextFieldCallback handler;
        SelectionItem selectedItem;

        switch (type) {
            case 0:
                TextValueCallback callback2 = (TextValueCallback) target;
                if (item.getItemId() == android.R.id.paste) {
                    ViewParent p = callback2.getParent();
                    final CodeFieldsContainer handler1 = p instanceof CodeFieldsContainer ? (CodeFieldsContainer) p : null;
                    if (handler1 != null) {
                        //noinspection ConstantConditions
                        ClipboardManager cm = (ClipboardManager) callback2.getContext().getSystemService(ClipboardManager.class);
                        if (cm != null) {
                            ClipData clip = cm.getPrimaryClip();
                            if (clip != null) {
                                // Only the first clip item is read. String.valueOf turns null text
                                // into "null", which then fails the parse.
                                final String text = String.valueOf(clip.getItemAt(0).getText());
                                int i = -1;
                                try {
                                    i = Integer.parseInt(text);
                                } catch (Exception ignored) {

                                }
                                // Text is submitted only when it parses as a positive int, and it
                                // is submitted as typed: "0123" parses to 123 and goes through as
                                // "0123". "0" and "-5" parse below 1, and "12a" or a value past
                                // int range fail and keep -1, so all of these are dropped.
                                if (i > 0) {
                                    handler1.submitCode(text, true);
                                }
                            }
                        }
                    }
                    // The field is refreshed whether or not anything was submitted.
                    callback2.refresh();
                }
                return true;
            case 1:
                // Returning false leaves caption items to the action mode's default handling.
                return false;
            default:
                SelectionBase callback = (SelectionBase) target;
                SelectionHost2 host = callback.host;
                // With no active selection, every item click is consumed without effect.
                if (!callback.isSelectionActive()) {
                    return true;
                }

                if (item.getItemId() == 2131296711) {
                    if (callback.isSelectionActive()) {
                        CharSequence str = callback.getSelectedText();
                        if (str != null) {
                            // The shared label is passed only when non-empty, otherwise null.
                            ActivityUtils.copyText(callback.view.getContext(), str.toString(), !TextUtils.isEmpty(ActivityUtils.label) ? ActivityUtils.label : null, null);
                            callback.clearSelection();
                            callback.exit(true);
                        }
                    }
                } else {
                    int id = item.getItemId();

                    if (id == android.R.id.copy) {
                        //Copy
                        if (callback.isSelectionActive() && callback.canCopy()) {
                            // For protected content the clipboard is skipped, yet the selection is
                            // still cleared, the mode exited and onSelectionCopied called. A null
                            // selected text returns before any of that.
                            if (!callback.isProtected()) {
                                CharSequence str = callback.getSelectedText();
                                if (str == null) {
                                    return true;
                                }
                                AndroidUtilities.addToClipboard(str);
                            }
                            callback.clearSelection();
                            callback.exit(true);
                            handler = callback.callback;
                            if (handler != null) {
                                handler.onSelectionCopied();
                            }
                        }
                    } else if (id == android.R.id.selectAll) {
                        //Select all
                        if (callback.isAllTextSelected()) {
                            return true;
                        }

                        // Select-all needs the item's full text; when it is null nothing changes.
                        // Otherwise the selection spans 0 to its length, for example 0 to 42 for
                        // 42 characters, and children are redrawn before the keyboard is hidden.
                        CharSequence fullText = callback.getTextFor(callback.selectedItem, false);

                        if (fullText == null) {
                            return true;
                        }

                        callback.selectionStart = 0;
                        callback.selectionEnd = fullText.length();

                        callback.invalidateChildren();

                        AndroidUtilities.hideKeyboard(host);
                        AndroidUtilities.refreshHost(host);
                    } else if (id == 3) {
                        if (callback.translator != null) {
                            // The app locale's language code is passed on with the selected text.
                            // The selection is cleared below even when no translator is set.
                            String lang2 = LocaleController.getInstance().locale.getLanguage();
                            FragmentHolder fragment = callback.translator;
                            CharSequence text2 = callback.getSelectedText();
                            SelectionHost2 onDone = new SelectionHost2(this, (byte) 7);
                            BaseDialog2.showTranslation(fragment.fragment.alertContext, fragment.fragment.alertOwner, null, lang2, text2, null, onDone);
                        }
                        callback.clearSelection();
                    } else if (id == 2131296702) {
                        // Only a selection inside a MessageCell yields a message. Translation uses
                        // the current start and end offsets, and the selection is cleared in every
                        // case.
                        if (callback.isSelectionActive() && (selectedItem = callback.selectedItem) instanceof MessageCell) {
                            messageObject = ((MessageCell) selectedItem).getMessageObject();
                        }

                        if (messageObject != null && callback.getSelectedText() != null) {
                            callback.translateMessage(callback.selectionStart, callback.selectionEnd, messageObject);
                            callback.exit(true);
                        }
                        callback.clearSelection();
                    } else if (id == android.R.id.cut) {
                        //Cut
                        callback.cut();
                        callback.clearSelection();
                    } else if (id == android.R.id.paste) {
                        //Paste
                        callback.paste();
                        callback.clearSelection();
                    } else {
                        // Any other id just ends the selection with exit(false).
                        callback.exit(false);
                    }
                }
        }

        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (this.type) {
            case 0:
                menu.add(0, android.R.id.paste, 0, android.R.string.paste);
                break;
            case 1:
                break;
            default:
                menu.add(0, android.R.id.copy, 0, android.R.string.copy);
                menu.add(0, 2131296702, 1, LocaleController.getString(2131744713, null));
                menu.add(0, 2131296711, 2, LocaleController.getString(2131741745, null));
                menu.add(0, android.R.id.cut, 3, android.R.string.cut);
                menu.add(0, android.R.id.paste, 4, android.R.string.paste);
                menu.add(0, android.R.id.selectAll, 5, android.R.string.selectAll);
                break;
        }
        // Returning true lets the mode start for every type, including type 1, which adds nothing
        // here.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        byte type = this.type;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        boolean z = false;

        byte type = this.type;

        if (type == 0) {
            return true;
        } else if (type == 1) {

            if (((CaptionEditText) this.target).length() == 0) {

                // Walks backwards so a removal never shifts an item still to be visited. Only
                // paste and paste-as-plain-text survive on an empty caption.
                for (int i = menu.size() - 1; i >= 0; i--) {
                    int id = menu.getItem(i).getItemId();
                    if (id != android.R.id.paste && id != android.R.id.pasteAsPlainText) {
                        menu.removeItem(id);
                    }
                }
                z = true;
            }
            // True only when items were removed, telling the framework the menu changed; a
            // non-empty caption keeps the menu as it is.
            return z;
        } else {
            MenuItem d = menu.findItem(2131296702);

            if (d != null) {
                d.setVisible(((SelectionBase) this.target).canTranslate());
            }

            MenuItem copy = menu.findItem(android.R.id.copy);

            if (copy != null) {
                copy.setVisible(((SelectionBase) this.target).canCopy());
            }

            MenuItem all = menu.findItem(android.R.id.selectAll);

            if (all != null) {
                SelectionItem item = ((SelectionBase) this.target).selectedItem;

                // With no selected item, the select-all visibility is left unchanged.
                if (item != null) {
                    CharSequence textFull = ((SelectionBase) this.target).getTextFor(item, false);

                    if (!((SelectionBase) this.target).canCopy()) {
                        all.setVisible(false);
                    } else if (((SelectionBase) this.target).isSelectAllAllowed()) {
                        all.setVisible(true);
                    } else {
                        SelectionBase base = (SelectionBase) this.target;

                        // Without select-all permission, the item shows only while the selection
                        // is unlocked and falls short of the full text. For 10 characters, 2 to 10
                        // shows it and 0 to 10 hides it.
                        if (textFull != null && !base.selectionLocked && (base.selectionStart > 0 || base.selectionEnd < textFull.length())) {
                            all.setVisible(true);
                        } else {
                            all.setVisible(false);
                        }
                    }
                }
            }

            MenuItem cut = menu.findItem(android.R.id.cut);

            if (cut != null) {
                cut.setVisible((SelectionBase) this.target instanceof EditorCallbackHandler);
            }

            MenuItem paste = menu.findItem(android.R.id.paste);

            if (paste != null) {
                SelectionBase base = (SelectionBase) this.target;
                // Paste stays hidden unless the target is an EditorCallbackHandler and the
                // clipboard holds a primary clip. The view's context is preferred and the
                // application context is the fallback; any exception while asking leaves paste
                // hidden.
                if (base instanceof EditorCallbackHandler) {
                    try {
                        View view = base.view;
                        Context context;
                        if (view != null) {
                            context = view.getContext();
                        } else {
                            context = org.telegram.messenger.ApplicationLoader.applicationContext;
                        }
                        if (context != null) {
                            ClipboardManager m = (ClipboardManager) context.getSystemService("clipboard");
                            if (m != null && m.hasPrimaryClip()) {
                                z = true;
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
                paste.setVisible(z);
            }

            return true;
        }
    }
}
