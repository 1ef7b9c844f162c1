package unnamed;

import java.io.IOException;
import java.net.URL;

public class UrlTypeAdapter extends z4e {
	@Override
	public final Object a (ax6 in) {
		try {
			// 9 is the null token
			if(in.J() == 9){
				in.F();
				return null;
			}
			String nextString = in.H();
			// The literal string "null" is also read as null.
			if(nextString.equals("null")){
				return null;
			}
			else {
				// A malformed URL raises MalformedURLException, which sneakyThrow rethrows
				// unchecked.
				return new URL(nextString);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	@Override
	public final void b (jx6 out, Object value) throws IOException {
		URL url = (URL) value;
		// A null URL is written as a null value.
		out.D(url == null ? null : url.toExternalForm());
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
		throw (T) thrown;
	}
}
