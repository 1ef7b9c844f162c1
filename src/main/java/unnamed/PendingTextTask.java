/*
 * Deferred task that carries a language string to a DictationController. Action 0 reports the
 * string through onLanguageChanged. Any other value stores it as the pending language and submits
 * a search item, labelled with the capitalized language name and tagged with the string.
 */
package unnamed;

public final class PendingTextTask implements Runnable {
    public final DictationController target;
    public final String text;
    public final byte action;

    public PendingTextTask(DictationController owner, String text, byte type) {
        this.action = type;
        this.target = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        byte type = this.action;
        String str = this.text;
        DictationController dictationController = this.target;
        if (type != 0) {
            dictationController.pendingLanguage = str;
            SearchItem searchItem = new SearchItem(BaseDialog2.capitalize(BaseDialog2.getLanguageName(str, null, null)), 0L, null, false);
            searchItem.tag = str;
            searchItem.iconResId = 2131232856;
            dictationController.submitQuery(searchItem);
        } else {
            dictationController.onLanguageChanged(str);
        }
    }
}
