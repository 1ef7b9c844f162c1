/*
 * Fetches a translation off the main thread and reports to callback on the main thread. key, value
 * and callback must be set before execute. A failed fetch is kept in e and signalled by a null
 * result.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

public final class StringFetchTask extends AsyncTask<Void, Void, String> {
    public FetchCallback callback;
    public String key;
    public String value;
    public IOException e;
    public final LogBackend fetcher;

    public StringFetchTask(LogBackend fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final String doInBackground(Void[] voids) {
        try {
            return this.fetcher.fetchTranslation(this.key, this.value);
        } catch (IOException exception) {
            this.e = exception;
            return null;
        }
    }

    @Override
    public final void onPostExecute(String translation) {
        // If a non-empty target language is set, the callback gets the translation together with
        // that language and the source value; otherwise it gets a plain success.
        if (translation == null) {
            this.callback.onFailure(this.e);
        } else if (!TextUtils.isEmpty(TranslationSettings.getInstance().targetLanguage)) {
            this.callback.onTranslated(translation, TranslationSettings.getInstance().targetLanguage, this.value);
        } else {
            this.callback.onSuccess(translation);
        }
    }
}
