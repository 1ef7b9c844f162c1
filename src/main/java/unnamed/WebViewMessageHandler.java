/*
 * MessageHandler whose mode byte chooses what a message does with its target. Mode 0 starts a
 * refresh when the config enables it, mode 1 forwards a render_in_browser flag, and any other mode
 * sets or clears cookies for the configured cookie URL. Each branch casts the target, so its type
 * must match the mode. The no-argument constructor builds the cookie mode around
 * CookieSupport.getCookieManager().
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.FileLog;

/**
 * Handles messages coming from a web view.
 */
public final class WebViewMessageHandler implements MessageHandler {
    public final byte mode;
    public final Object target;

    public WebViewMessageHandler(final Object target, final byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handle(final HashMap args) {
        switch (mode) {
            case 0: {
                // Runs only when REFRESH_ENABLED is true. The result of refresh(true) goes through
                // FutureAdapter.adapt and is passed to Futures.i with an ErrorFallback for
                // Throwable.
                if (((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.REFRESH_ENABLED)).booleanValue()) {
                    Futures.i(FutureAdapter.adapt(((Refreshable) target).refresh(true)), Throwable.class, new ErrorFallback((byte) 1), MoreExecutors.a);
                }
                break;
            }

            case 1: {
                final String renderInBrowser = (String) args.get("render_in_browser");
                // A missing or empty value is ignored. Boolean.parseBoolean yields true only for
                // "true" in any case, so a value such as "yes" sets false; exceptions from the
                // listener are logged.
                if (!TextUtils.isEmpty(renderInBrowser)) {
                    try {
                        ((RenderModeListener) target).setRenderInBrowser(Boolean.parseBoolean(renderInBrowser));
                    } catch (final Exception e) {
                        FileLog.e("Invalid render_in_browser state", e);
                    }
                }
                break;
            }

            default: {
                final CookieManager cookieManager = (CookieManager) target;
                // A null cookie manager makes this mode do nothing.
                if (cookieManager != null) {
                    final String clearCookie = (String) args.get("clear");
                    // Without a "clear" key, a non-empty "cookie" value is stored for the
                    // configured URL. Any "clear" value, even an empty one, takes the clearing
                    // path instead.
                    if (clearCookie == null) {
                        final String cookie = (String) args.get("cookie");
                        if (!TextUtils.isEmpty(cookie)) {
                            final String domain = (String) AppConfig2.INSTANCE.store.get(ConfigKeys.COOKIE_URL);
                            cookieManager.setCookie(domain, cookie);
                        }
                    } else {
                        final String domain = (String) AppConfig2.INSTANCE.store.get(ConfigKeys.COOKIE_URL);
                        final String cookie = cookieManager.getCookie(domain);
                        if (cookie != null) {
                            // The stored cookie string is split at each ';' and each piece at each
                            // '='. The first piece is taken as the name and rewritten with
                            // CLEARED_COOKIE_SUFFIX; e.g. "a=1;b=2" leads to setting "a" plus the
                            // suffix, then "b" plus the suffix.
                            final List firstPairs = TextSplitter.on(new CharMatch(';')).splitToList(cookie);
                            for (int i = 0; i < firstPairs.size(); i++) {
                                final String pairString = (String) firstPairs.get(i);
                                final TextSplitter equalsSplitter = TextSplitter.on(new CharMatch('='));
                                final SplitIterator iterator = (SplitIterator) ((SplitStrategy) equalsSplitter.strategy).iterator(equalsSplitter, pairString);

                                // A piece that splits into nothing goes to
                                // Dispatcher.throwIndexOutOfBounds and the method returns, so
                                // later pairs are left as they were.
                                if (!iterator.hasNext()) {
                                    Dispatcher.throwIndexOutOfBounds("position (0) must be less than the number of elements that remained (0)");
                                    return;
                                }

                                // Overwrite each cookie by name to clear it
                                final String key = (String) iterator.next();
                                final String value = ((String) AppConfig2.INSTANCE.store.get(ConfigKeys.CLEARED_COOKIE_SUFFIX));

                                cookieManager.setCookie(domain, String.valueOf(key).concat(String.valueOf(value)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a handler that manages cookies.
     */
    public WebViewMessageHandler() {
        // Mode 2 matches neither case 0 nor case 1, so this handler always takes the cookie
        // branch.
        this.mode = (byte) 2;
        final CookieSupport cookieSupport = Clock.instance.cookieSupport;
        this.target = CookieSupport.getCookieManager();
    }
}
