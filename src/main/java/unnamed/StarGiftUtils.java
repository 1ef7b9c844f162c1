/*
 * Static helpers for unique star gifts. They format TON prices, fees and percentages, and fill a
 * GiftSheet's info table with attribute and price rows. The buy methods resolve the target peer
 * and check a cooldown or the balance. They then send a buyStarGiftOnchain request through
 * ConnectionsManager with a callback object. Error codes flow through showErrorDialog or
 * showBuyErrorObject into showBuyError, which picks a bulletin or a dialog via showAlert. The
 * cooldownTimes map is the shared state: setResellCooldown writes it and buyUniqueGiftWithCooldown
 * reads it.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

public abstract class StarGiftUtils {
    /**
     * Maps the key account + "_" + slug to the SystemClock.elapsedRealtime() value at which a
     * cooldown started. buyUniqueGiftWithCooldown treats entries older than 600000 ms (10 minutes)
     * as expired.
     */
    public static final HashMap cooldownTimes = new HashMap();
    /**
     * Eight ascending delays in milliseconds, from 3 s to 60 s.
     */
    public static final int[] shortDelaysMs = {3000, 3000, 4000, 5000, 10000, 15000, 30000, 60000};
    /**
     * Eight ascending delays in milliseconds, from 5 s to 300 s. Each entry is at least as large
     * as the matching entry in shortDelaysMs.
     */
    public static final int[] longDelaysMs = {5000, 10000, 15000, 30000, 60000, 120000, 180000, 300000};

    /**
     * Adds one rarity row for attribute, or nothing when attribute is null. Empty rarity text is
     * passed on as null instead of as an empty string.
     */
    public static void addAttributeRow(GiftSheet sheet, String title, TL_stars.StarGiftAttribute attribute) {
        if (attribute == null) {
            return;
        }
        // One-element array passed so formatRarity can write a color into slot 0. That slot is
        // then handed to addRarityRow alongside the text.
        Integer[] rarityColor = new Integer[1];
        String rarityText = GiftDepositHost.formatRarity(attribute.rarity, rarityColor);
        if (TextUtils.isEmpty(rarityText)) {
            rarityText = null;
        }
        sheet.infoTable.addRarityRow(title, attribute.name, rarityText, null, rarityColor[0]);
    }

    /**
     * Looks up the model, pattern and backdrop attributes by class in starGift.attributes and adds
     * their rows in that order. addAttributeRow drops any lookup that comes back null.
     */
    public static void addAttributeRows(GiftSheet sheet, TL_stars.StarGift starGift) {
        TL_stars.starGiftAttributeModel model = (TL_stars.starGiftAttributeModel) AccountInstance.findByClass(starGift.attributes, TL_stars.starGiftAttributeModel.class);
        TL_stars.starGiftAttributePattern pattern = (TL_stars.starGiftAttributePattern) AccountInstance.findByClass(starGift.attributes, TL_stars.starGiftAttributePattern.class);
        TL_stars.starGiftAttributeBackdrop backdrop = (TL_stars.starGiftAttributeBackdrop) AccountInstance.findByClass(starGift.attributes, TL_stars.starGiftAttributeBackdrop.class);
        addAttributeRow(sheet, LocaleController.getString(2131749537, null), model);
        addAttributeRow(sheet, LocaleController.getString(2131749530, null), pattern);
        addAttributeRow(sheet, LocaleController.getString(2131749538, null), backdrop);
    }

    /**
     * Maps a tri-state flag to one of three values. For example, pickByFlag(null, 1, 2, 3) returns
     * 3, Boolean.TRUE returns 2 and Boolean.FALSE returns 1.
     */
    public static int pickByFlag(Boolean flag, int whenFalse, int whenTrue, int whenNull) {
        return flag == null ? whenNull : flag.booleanValue() ? whenTrue : whenFalse;
    }

    /**
     * Returns -1 when gift is null, when bit 20 (value 1048576) of flags is clear, or when fee_bps
     * is negative; otherwise it returns fee_bps. A -1 makes showPriceBreakdown add no rows.
     */
    public static int getResellFeeBps(TL_stars.TL_starGiftUnique gift) {
        return (gift == null || (gift.flags & 1048576) == 0 || gift.fee_bps < 0) ? -1 : gift.fee_bps;
    }

    /**
     * Adds price rows to the info table. A negative feeBps adds nothing, and a feeBps of 0 adds
     * only the net row. A positive feeBps first adds a fee row with its percentage, then the net
     * row. Example: amount 10000 with feeBps 500 gives a fee of 500 and a net of 9500.
     */
    public static void showPriceBreakdown(GiftSheet sheet, long amount, int feeBps, RenderHost renderHost) {
        InfoTable table = sheet.infoTable;
        if (feeBps < 0) {
            return;
        }
        if (feeBps > 0) {
            long fee = calculateFee(feeBps, amount);
            String title = LocaleController.getString(2131748721, null);
            CharSequence value = TextUtils.concat(formatTonStars(fee), " ", ButtonSpan.create(formatPercent(feeBps), null, renderHost, null));
            table.addRow(title, value, null, null);
        }
        // The net row is amount minus the fee. With feeBps 0, calculateFee returns 0 and the full
        // amount is shown.
        table.addRow(LocaleController.getString(2131748678, null), formatTonStars(amount - calculateFee(feeBps, amount)), null, null);
    }

    /**
     * Turns basis points into a percent string. For example, 250 becomes 2.50, is stripped to 2.5
     * and gives "2.5%". 1000 gives "10%", because toPlainString avoids the 1E+1 form that
     * stripTrailingZeros produces.
     */
    public static String formatPercent(int basisPoints) {
        StringBuilder sb = new StringBuilder();
        BigDecimal percent = new BigDecimal(basisPoints).movePointLeft(2);
        // Zero is rebuilt with scale 0 so it prints as "0%" rather than "0.00%".
        if (percent.signum() == 0) {
            percent = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            percent = percent.stripTrailingZeros();
        }
        sb.append(percent.toPlainString());
        sb.append("%");
        return sb.toString();
    }

    /**
     * Builds the gift title, then " #", then starGift.num, appended by MathUtils.appendNumber with
     * ',' as its separator argument.
     */
    public static String formatGiftTitle(TL_stars.StarGift starGift) {
        StringBuilder sb = new StringBuilder();
        sb.append(starGift.title);
        sb.append(" #");
        return MathUtils.appendNumber(starGift.num, ',', sb);
    }

    /**
     * Prefixes the formatted TON amount with a star character and a space, then passes it to
     * replaceStars with scale 0.8. formatStrikethroughPrice relies on that first space.
     */
    public static SpannableStringBuilder formatTonStars(long amount) {
        return TextFormatter.replaceStars(true, "\u2b50\ufe0f ".concat(StarsBalance.of(amount, CurrencyType.TON).format()), 0.8f, null);
    }

    public static SpannableStringBuilder formatStrikethroughPrice(long amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder(formatTonStars(amount));
        // The strike starts after the first space, so the star prefix stays unstruck. If there is
        // no space, indexOf gives -1, start becomes 0 and the whole text is struck.
        int start = TextUtils.indexOf(builder, ' ') + 1;
        int length = builder.length();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the span
        // is not struck.
        builder.setSpan(new StrikethroughSpan(), start, length, 33);
        return builder;
    }

    /**
     * Inserts the text that org.telegram.ui.Wallet.c.s builds from amount into a localized format
     * string.
     */
    public static String formatBalanceString(long amount) {
        return LocaleController.formatString(2131748765, null, null, org.telegram.ui.Wallet.c.s(amount, false));
    }

    /**
     * Appends " (~" + USD equivalent + ")" only when formatUsdEquivalent returns non-null, which
     * happens only for a positive TON value.
     */
    public static SpannableStringBuilder formatPriceWithUsd(long amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder(formatTonStars(amount));
        String equivalent = formatUsdEquivalent(amount);
        if (equivalent != null) {
            builder.append((CharSequence) " (~").append((CharSequence) equivalent).append((CharSequence) ")");
        }
        return builder;
    }

    /**
     * Returns true only for unique gifts whose onchain_sale or fixed_sale flag is set. Every other
     * gift type returns false.
     */
    public static boolean isOnSale(TL_stars.StarGift starGift) {
        if (starGift instanceof TL_stars.TL_starGiftUnique) {
            TL_stars.StarGift uniqueGift = (TL_stars.TL_starGiftUnique) starGift;
            if (uniqueGift.onchain_sale || uniqueGift.fixed_sale) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also requires resell_amount to be non-null and non-empty. isOnSale short-circuits first, so
     * resell_amount is read only for gifts on sale.
     */
    public static boolean hasResellAmounts(TL_stars.StarGift starGift) {
        return isOnSale(starGift) && starGift.resell_amount != null && !starGift.resell_amount.isEmpty();
    }

    /**
     * With active true, records the current elapsedRealtime for this account and slug, which
     * restarts any running cooldown. With active false, removes the entry so the next buy attempt
     * is not blocked by it.
     */
    public static void setResellCooldown(int account, String slug, boolean active) {
        HashMap map = cooldownTimes;
        if (active) {
            map.put(account + "_" + slug, Long.valueOf(SystemClock.elapsedRealtime()));
            return;
        }
        map.remove(account + "_" + slug);
    }

    /**
     * Returns the fee in the same units as amount, truncated toward zero. A non-positive amount or
     * feeBps gives 0. Example: feeBps 250 with amount 123456 gives 250 * 12 + (250 * 3456) / 10000
     * = 3000 + 86 = 3086.
     */
    public static long calculateFee(int feeBps, long amount) {
        if (amount > 0 && feeBps > 0) {
            // split to keep the multiplication from overflowing
            return (feeBps * (amount / 10000)) + ((feeBps * (amount % 10000)) / 10000);
        }
        return 0L;
    }

    /**
     * loadingListener must be non-null, because it is called before sending. The response goes to
     * TypedRequestCallback, which receives the same listener, context, variant and error-display
     * arguments.
     */
    public static void sendTypedRequest(Context context, int account, TLMethod method, Boolean variant, RenderHost renderHost, Acceptor loadingListener, BulletinFactory alertBuilder, BiConsumerCallback callback) {
        loadingListener.accept(Boolean.TRUE);
        ConnectionsManager.getInstance(account).sendRequestTyped(method, new EmptyRequestOptions((byte) 0), new TypedRequestCallback(loadingListener, context, account, renderHost, alertBuilder, variant, callback));
    }

    /**
     * Builds a buyStarGiftOnchain request for gift.slug with the given expected amount, peer,
     * message and show_name. Loading is signalled only when a listener is supplied. The response
     * goes to PurchaseResponseCallback along with the listener, callback and gift.
     */
    public static void sendBuyOnchainRequest(int account, TL_stars.TL_starGiftUnique gift, TLRPC.InputPeer peer, TLRPC.TL_textWithEntities message, boolean showName, long expectedAmount, LoadingStateListener loadingListener, BiConsumerCallback callback) {
        TL_stars.buyStarGiftOnchain request = new TL_stars.buyStarGiftOnchain();
        request.slug = gift.slug;
        request.expected_amount = expectedAmount;
        request.peer = peer;
        request.message = message;
        request.show_name = showName;
        if (loadingListener != null) {
            loadingListener.accept(Boolean.TRUE);
        }
        ConnectionsManager.getInstance(account).sendRequestTyped(request, new EmptyRequestOptions((byte) 0), new PurchaseResponseCallback(loadingListener, callback, gift, (byte) 23), 2);
    }

    /**
     * The title depends on variant: null, true and false each select a different string. The
     * message is set directly on the dialog before the builder is passed to
     * AnimationMath.showWithButton.
     */
    public static void showAlert(Context context, RenderHost renderHost, String message, Boolean variant) {
        AlertDialog.Builder builder = new AlertDialog.Builder(0, renderHost, context);
        String title = LocaleController.getString(variant == null ? 2131689472 : variant.booleanValue() ? 2131748772 : 2131748773, null);
        AlertDialog params = builder.dialog;
        params.title = title;
        params.message = message;
        AnimationMath.showWithButton(null, 2131746318, builder, null);
    }

    /**
     * Maps an error code to a localized message. Codes that clear allowBulletin always use a
     * dialog. The rest use a bulletin when alertBuilder is non-null and a dialog otherwise. error
     * must be non-null, because switching on a null String throws NullPointerException.
     */
    public static void showBuyError(Context context, int account, RenderHost renderHost, BulletinFactory alertBuilder, String error, Boolean variant) {
        String message;
        int resId;
        // some errors are shown as a dialog even when a bulletin is available
        boolean allowBulletin = true;
        switch (error) {
            case "WALLET_TRANSFER_SEND_FAILED":
            case "WALLET_SEND_FAILED":
                resId = 2131748775;
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "TRANSACTION_CREATION_FAILED":
                resId = 2131748771;
                message = LocaleController.getString(resId, null);
                break;
            case "WALLET_UNAVAILABLE":
                AlertDialog.Builder builder = new AlertDialog.Builder(0, renderHost, context);
                AlertDialog params = builder.dialog;
                params.title = LocaleController.getString(2131748655, null);
                // WALLET_UNAVAILABLE builds its own two-button dialog and returns, so it never
                // reaches the bulletin-or-dialog step at the end.
                params.message = LocaleController.getString(pickByFlag(variant, 2131748768, 2131748767, 2131748767), null);
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                builder.setPositiveButton(LocaleController.getString(2131748690, null), new LoadingDismissRunnable((byte) 26));
                builder.show();
                return;
            case "WALLET_CREATING":
                resId = 2131748769;
                message = LocaleController.getString(resId, null);
                break;
            case "WALLET_UNSUPPORTED_SEND_MODE":
                resId = 2131748770;
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "WALLET_SEND_UNCERTAIN":
                resId = 2131748774;
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "WALLET_UNLOCK_FAILED":
            case "LOCAL_STORAGE_ERROR":
                resId = 2131740735;
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_NOT_FOR_SALE":
            case "STARGIFT_ONCHAIN_ITEM_NOT_FOUND":
                // For most variant-dependent codes, a null variant gets the same text as true.
                // STARGIFT_ONCHAIN_NOT_OWNER below is the exception: it gives null the false text.
                resId = pickByFlag(variant, 2131748794, 2131748793, 2131748793);
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_SALE_ACTIVE":
                resId = pickByFlag(variant, 2131748783, 2131748782, 2131748782);
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_PRICE_CHANGED":
                resId = pickByFlag(variant, 2131748787, 2131748786, 2131748786);
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "STARGIFT_ONCHAIN_OFFER_NOT_ACTIVE":
                resId = 2131748788;
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_SELF_PURCHASE":
                resId = pickByFlag(variant, 2131748777, 2131748776, 2131748776);
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "STARGIFT_ONCHAIN_OFFER_INTENT_CONFLICT":
                resId = 2131748744;
                message = LocaleController.getString(resId, null);
                break;
            case "PASSCODE_FAILED":
            case "WALLET_SEND_CANCELLED":
                // These two codes return without showing anything.
                return;
            case "STARGIFT_ONCHAIN_OFFER_ALREADY_ACTIVE":
                resId = 2131748746;
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_NOT_OWNER":
                resId = pickByFlag(variant, 2131748790, 2131748789, 2131748790);
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "PEER_INVALID":
                resId = pickByFlag(variant, 2131748796, 2131748795, 2131748795);
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "STARGIFT_ONCHAIN_PRICE_INVALID":
                RemoteConfig config = MessagesController.getInstance(account).remoteConfig;
                long minPrice = config.minTonPrice.get();
                long maxPrice = config.maxTonPrice.get();
                allowBulletin = false;
                // The range text is used only when the remote config gives a positive minimum and
                // a maximum above it. For example, a minimum of 0, or a maximum equal to the
                // minimum, falls back to the generic message.
                if (minPrice > 0 && maxPrice > minPrice) {
                    message = LocaleController.formatString(2131748784, null, null, formatBalanceString(minPrice), formatBalanceString(maxPrice));
                    break;
                }
                resId = 2131748785;
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_NOT_MINTED":
                resId = pickByFlag(variant, 2131748792, 2131748791, 2131748791);
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            case "STARGIFT_ONCHAIN_SALE_INACTIVE":
                resId = pickByFlag(variant, 2131748779, 2131748778, 2131748778);
                message = LocaleController.getString(resId, null);
                break;
            case "STARGIFT_ONCHAIN_SALE_DISABLED":
                resId = pickByFlag(variant, 2131748781, 2131748780, 2131748780);
                message = LocaleController.getString(resId, null);
                allowBulletin = false;
                break;
            default:
                // Unknown codes are shown as the raw error text: through alertBuilder when there
                // is one, and as a global error otherwise.
                if (alertBuilder != null) {
                    alertBuilder.showError(error, false);
                    return;
                }
                BulletinFactory.showGlobalError(error);
                return;
        }
        // message is assigned on every path that reaches this point. showAlert also receives
        // variant so it can pick its title.
        if (allowBulletin && alertBuilder != null) {
            alertBuilder.createMessage(message, renderHost).show();
        } else {
            showAlert(context, renderHost, message, variant);
        }
    }

    /**
     * Substitutes "NULL_ERROR" for a missing error or missing text so showBuyError never switches
     * on null. That code falls to showBuyError's default branch.
     */
    public static void showErrorDialog(Context context, int account, RenderHost renderHost, BulletinFactory alertBuilder, TLRPC.TL_error error, Boolean variant) {
        String text;
        if (error == null || (text = error.text) == null) {
            text = "NULL_ERROR";
        }
        showBuyError(context, account, renderHost, alertBuilder, text, variant);
    }

    public static void scheduleGiftRefresh(TL_stars.StarGift starGift, String slug) {
        // Posts a GiftUpdateTask built from the gift and slug to the UI thread. This method
        // returns without waiting for it to run.
        AndroidUtilities.runOnUIThread(new GiftUpdateTask(starGift, slug, (byte) 5));
    }

    /**
     * Accepts a TL_error or a String. Anything else, or a null text, is reported as NULL_ERROR. A
     * few codes get their own dialog texts here that differ from showBuyError's, and the rest go
     * to showBuyError with a null variant.
     */
    public static void showBuyErrorObject(Context context, int account, RenderHost renderHost, BulletinFactory alertBuilder, Object errorObject, long peerId) {
        String text;
        if (errorObject instanceof TLRPC.TL_error) {
            text = ((TLRPC.TL_error) errorObject).text;
        } else {
            text = errorObject instanceof String ? (String) errorObject : null;
        }
        if (text == null) {
            showBuyError(context, account, renderHost, alertBuilder, "NULL_ERROR", null);
            return;
        }
        switch (text) {
            case "PEER_INVALID":
                showAlert(context, renderHost, LocaleController.getString(2131748571, null), null);
                return;
            case "STARGIFT_ONCHAIN_PRICE_CHANGED":
                showAlert(context, renderHost, LocaleController.getString(2131748572, null), null);
                return;
            case "STARGIFT_ONCHAIN_SALE_DISABLED":
                showAlert(context, renderHost, LocaleController.getString(2131748577, null), null);
                return;
            case "STARGIFT_MESSAGE_INVALID":
                showAlert(context, renderHost, LocaleController.getString(2131748573, null), null);
                return;
            case "USER_DISALLOWED_STARGIFTS":
                // The peer name is filled in only for a non-zero peerId; otherwise an empty string
                // is substituted.
                showAlert(context, renderHost, LocaleController.formatString(2131748576, null, null, peerId != 0 ? DialogObject.getPeerName(account, peerId) : ""), null);
                return;
            case "STARGIFT_NOT_FOUND":
            case "STARGIFT_RESELL_NOT_ALLOWED":
                // These codes use a bulletin when alertBuilder exists, and show the same string in
                // a dialog otherwise.
                if (alertBuilder != null) {
                    MiscUtils.showMessage(null, 2131748575, alertBuilder, renderHost);
                    return;
                } else {
                    showAlert(context, renderHost, LocaleController.getString(2131748575, null), null);
                    return;
                }
            default:
                showBuyError(context, account, renderHost, alertBuilder, text, null);
                return;
        }
    }

    /**
     * Returns null for a zero or negative TON value. Otherwise the value is scaled by 100 and
     * truncated before being formatted with 2 decimals; for example, 1.239 becomes 123.
     */
    public static String formatUsdEquivalent(long amount) {
        double tonValue = StarsBalance.of(amount, CurrencyType.TON).toDouble();
        if (tonValue <= 0.0d) {
            return null;
        }
        UserConfig.loadCurrencies();
        return UserConfig.formatCurrency("USD", 2, (long) (tonValue * 100.0d), false);
    }

    /**
     * Purchase path guarded by a 10-minute cooldown. It returns silently for an empty slug, a
     * negative dialogId or a peer that cannot be resolved. It shows an alert while this account
     * and slug has a cooldown entry under 600000 ms old. Otherwise it sends the buy request with
     * expected amount 0 and a StarsPurchaseCallback carrying the Stars price and the title.
     */
    public static void buyUniqueGiftWithCooldown(Context context, int account, TL_stars.TL_starGiftUnique gift, long dialogId, TLRPC.TL_textWithEntities message, boolean showName, RenderHost renderHost, LoadingStateListener loadingListener, BulletinFactory alertBuilder, DismissTask dismissTask, CompletionRunnable completionRunnable) {
        TLRPC.InputPeer peer;
        if (TextUtils.isEmpty(gift.slug) || dialogId < 0) {
            return;
        }
        long selfId = UserConfig.getInstance(account).getClientUserId();
        long targetId = dialogId;
        // A dialogId of 0, or the user's own id, collapses to targetId 0, which leaves peer null
        // in the request. The unmodified dialogId is still passed to the callback.
        if (dialogId == 0 || dialogId == selfId) {
            targetId = 0;
        }
        if (targetId != 0) {
            peer = MessagesController.getInstance(account).getInputPeer(targetId);
            if (peer == null) {
                return;
            }
        } else {
            peer = null;
        }
        String slug = gift.slug;
        String key = account + "_" + slug;
        HashMap map = cooldownTimes;
        Long startTime = (Long) map.get(key);
        if (startTime != null) {
            // An expired entry is removed and the purchase continues; a fresh entry blocks it.
            // Example: an entry set 700000 ms ago is cleared, while one set 300000 ms ago shows
            // the alert.
            if (SystemClock.elapsedRealtime() - startTime.longValue() > 600000) {
                map.remove(account + "_" + slug);
            } else {
                showAlert(context, renderHost, LocaleController.getString(2131748574, null), null);
                return;
            }
        }
        // The Stars price is taken as a whole amount for the callback, while the request itself
        // carries an expected amount of 0.
        long starsAmount = gift.getResellAmount(CurrencyType.STARS).wholeAmount();
        String title = formatGiftTitle(gift);
        sendBuyOnchainRequest(account, gift, peer, message, showName, 0L, loadingListener, new StarsPurchaseCallback(context, account, renderHost, alertBuilder, targetId, gift, starsAmount, title, message, peer, showName, dialogId, loadingListener, dismissTask, completionRunnable, selfId));
    }

    /**
     * Uses the same peer resolution as buyUniqueGiftWithCooldown, but without the
     * negative-dialogId check or the cooldown. The TON price in nanos is checked against the
     * wallet before the request carries it as expected_amount.
     */
    public static void buyUniqueGiftOnchain(Context context, int account, TL_stars.TL_starGiftUnique gift, long dialogId, TLRPC.TL_textWithEntities message, boolean showName, RenderHost renderHost, LoadingStateListener loadingListener, BulletinFactory alertBuilder, DismissTask dismissTask, CompletionRunnable completionRunnable) {
        TLRPC.InputPeer peer;
        if (TextUtils.isEmpty(gift.slug)) {
            return;
        }
        long selfId = UserConfig.getInstance(account).getClientUserId();
        long targetId = dialogId;
        if (dialogId == 0 || dialogId == selfId) {
            targetId = 0;
        }
        if (targetId != 0) {
            peer = MessagesController.getInstance(account).getInputPeer(targetId);
            if (peer == null) {
                return;
            }
        } else {
            peer = null;
        }
        long price = gift.getResellAmount(CurrencyType.TON).nanos;
        long balance = org.telegram.ui.Wallet.c.C(account).z();
        // Applies when the value read into balance is below price and WalletAvailability.isEnabled
        // is true for the account. In that case a TON revenue stats request for the user's own
        // peer is sent instead. Its response flows through RequestCallback and ResponseAdapter to
        // InsufficientBalanceHandler, which receives both values. No purchase request is sent from
        // this method on that path.
        if (balance < price && WalletAvailability.isEnabled(account)) {
            loadingListener.accept(Boolean.TRUE);
            InsufficientBalanceHandler handler = new InsufficientBalanceHandler(loadingListener, balance, price, context, account, renderHost, gift, dialogId, message, showName, alertBuilder, dismissTask, completionRunnable);
            boolean flag = FeatureFlags.enabled;
            ResponseAdapter adapter = new ResponseAdapter(handler, (byte) 5);
            TLRPC.TL_payments_getStarsRevenueStats statsRequest = new TLRPC.TL_payments_getStarsRevenueStats();
            statsRequest.ton = true;
            statsRequest.peer = new TLRPC.TL_inputPeerSelf();
            ConnectionsManager.getInstance(account).sendRequest(statsRequest, new RequestCallback(adapter, (byte) 1));
            return;
        }
        // Otherwise GiftSheet.checkBalance gates the purchase, and a false result ends the method
        // without sending a request.
        if (!GiftSheet.checkBalance(context, account, renderHost, price, 2131748760)) {
            return;
        }
        TL_stars.buyStarGiftOnchain request = new TL_stars.buyStarGiftOnchain();
        request.slug = gift.slug;
        request.expected_amount = price;
        request.peer = peer;
        request.message = message;
        request.show_name = showName;
        String title = formatGiftTitle(gift);
        // gift.fixed_sale is autoboxed, so variant is never null here and errors use the true or
        // false texts.
        sendTypedRequest(context, account, request, gift.fixed_sale, renderHost, loadingListener, alertBuilder, new OnchainPurchaseCallback(price, context, renderHost, gift, account, title, targetId, message, dismissTask, completionRunnable, selfId));
    }
}
