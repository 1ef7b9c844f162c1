/*
 * Fetches the theme file from the owner's downloadUrl into themeFilePath off the UI thread, unless
 * a file of the same length is already there. It then parses that file and reports the outcome in
 * the owner's description view. The result string has three cases: null when the existing file is
 * reused, the byte count after a fresh download, and empty after an I/O failure.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadTask2 extends AsyncTask<URL, Void, String> {
	public final ThemeConverterFragment owner;

	public long cacheSize;

	public DownloadTask2(ThemeConverterFragment fragment) {
		owner = fragment;
	}

	/**
	 * The urls argument is not read; the address comes from the owner.
	 */
	@Override
	public String doInBackground(URL[] urls) {
		var f = owner;

		URL u = null;

		try {
			u = new URL(f.downloadUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		try {
			var connection = u.openConnection();
			connection.connect();

			int size = connection.getContentLength();

			var file = new File(f.themeFilePath);
			// getContentLength gives -1 when the length is unknown, and no existing file has that
			// length, so in that case the file is fetched again.
			if (file.exists() && file.length() == size) {
				f.parseThemeFile(f.themeFilePath);

				return null;
			}

			// download the file
			var data = new byte[1024];
			long total = 0;

			try (InputStream input = new BufferedInputStream(u.openStream(), 8192);
					OutputStream output = new FileOutputStream(f.themeFilePath)) {
				for (int count; (count = input.read(data)) != -1;) {
					total += count;

					output.write(data, 0, count);
				}
			}

			f.parseThemeFile(f.themeFilePath);

			return total + "";
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}

	@Override
	public void onPostExecute(String size) {
		var f = owner;

		f.descriptionView.append("\n");

		cacheSize = new File(f.themeFilePath).length();

		if (size == null) {
			f.descriptionView.append("Cache used: " + cacheSize + " bytes");
		} else if (size.isEmpty()) {
			f.descriptionView.append("Download failed. Cache: " + cacheSize + " bytes");
		} else {
			f.descriptionView.append("Cache downloaded: " + cacheSize + " bytes");
		}

		// The key count is the size of themes minus one.
		if (owner.themes != null) {
			f.descriptionView.append("\n");
			f.descriptionView.append(owner.themes.size() - 1 + " keys");
		}
	}
}
