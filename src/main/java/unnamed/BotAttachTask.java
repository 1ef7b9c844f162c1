/*
 * Carries the context of a bot attach-menu request and the result of its server call, then picks
 * how to continue when run. The constructor only stores its arguments. run reads them into locals
 * and forwards nearly all of them to one of four follow-ups. These are ErrorRunnable posted to the
 * UI thread when an error came back, a sheet shown through SheetPresenter when the returned bot
 * needs a disclaimer and appears in a menu, a write-access confirmation through FileUtils.confirm,
 * or a direct call to activity.H0. No field is reassigned, so every follow-up receives the values
 * this task was built with.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

/**
 * Every field is final and set once in the constructor, and run() is the only behaviour, so an
 * instance can be handed to another thread or queue and run later with the same inputs.
 */
public final class BotAttachTask implements Runnable {
    public final LaunchActivity activity;
    /**
     * A non-null error selects the error path in run(); response, responseId, responseText,
     * responseUrl, user and callback are then not consulted.
     */
    public final TLRPC.TL_error error;
    public final int currentAccount;
    public final String dialogId;
    public final String dialogName;
    public final String startParam;
    public final String messageText;
    public final String messageLink;
    public final String referral;
    public final String shareText;
    public final String webUrl;
    public final String hashTag;
    public final String payload;
    public final String botName;
    public final String botValue;
    public final boolean writeAccess;
    public final Integer sourceId;
    public final Long chatId;
    public final Long userId;
    public final Integer replyMsgId;
    public final String replyText;
    public final HashMap extraParams;
    public final String startTitle;
    public final String startUrl;
    public final String inlineQuery;
    public final String inlineQueryId;
    public final TLRPC.TL_wallPaper wallPaper;
    public final String themeName;
    public final String themeUrl;
    public final String locale;
    public final String appVersion;
    public final boolean forceFlag;
    public final String botPath;
    /**
     * Held as a boolean but received and handed on as an int: the constructor maps any non-zero
     * int to true and run() maps it back to 1 or 0, so an input of 5 reaches the follow-ups as 1.
     */
    public final boolean optionFlag;
    public final int optionCount;
    public final String callbackData;
    public final String callbackUrl;
    public final String gameShortName;
    /**
     * Optional; when present and the disclaimer sheet is shown, it is also wrapped in a
     * VisibilityTask2 of type 2 and passed to SheetPresenter.show, otherwise null is passed there.
     */
    public final ActionTask menuBotInfo;
    /**
     * Sends run() into the write-access confirmation branch even when the bot itself does not
     * request write access, unless the disclaimer branch is taken first.
     */
    public final boolean skipConfirm;
    public final int attachFlags;
    public final boolean requestWriteAccess;
    public final int sideMenuIndex;
    public final int attachIndex;
    public final String extraText;
    public final String extraTitle;
    public final boolean sideMenuFlag;
    public final String extraUrl;
    public final boolean flagD;
    public final boolean flagE;
    public final boolean flagF;
    public final boolean flagG;
    public final boolean flagH;
    public final String finalText;
    public final Integer finalCount;
    public final boolean finalFlag;
    public final byte[] rawBytes;
    /**
     * Tested with instanceof in run(), so a null response behaves like any other non-matching
     * type.
     */
    public final TLObject response;
    public final Long responseId;
    public final String responseText;
    public final String responseUrl;
    /**
     * Given both to FileUtils.confirm and to every success follow-up.
     */
    public final TLRPC.User user;
    public final BotCallback callback;

    /**
     * Stores each argument as given except optionFlag, which arrives as an int and is kept as a
     * boolean; no argument is checked for null.
     */
    public BotAttachTask(LaunchActivity activity, TLRPC.TL_error error, int currentAccount, String dialogId, String dialogName, String startParam, String messageText, String messageLink, String referral, String shareText, String webUrl, String hashTag, String payload, String botName, String botValue, boolean writeAccess, Integer sourceId, Long chatId, Long userId, Integer replyMsgId, String replyText, HashMap extraParams, String startTitle, String startUrl, String inlineQuery, String inlineQueryId, TLRPC.TL_wallPaper wallPaper, String themeName, String themeUrl, String locale, String appVersion, boolean forceFlag, String botPath, int optionFlag, int optionCount, String callbackData, String callbackUrl, String gameShortName, ActionTask menuBotInfo, boolean skipConfirm, int attachFlags, boolean requestWriteAccess, int sideMenuIndex, int attachIndex, String extraText, String extraTitle, boolean sideMenuFlag, String extraUrl, boolean flagD, boolean flagE, boolean flagF, boolean flagG, boolean flagH, String finalText, Integer finalCount, boolean finalFlag, byte[] rawBytes, TLObject response, Long responseId, String responseText, String responseUrl, TLRPC.User user, BotCallback callback) {
        this.activity = activity;
        this.error = error;
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
        this.dialogName = dialogName;
        this.startParam = startParam;
        this.messageText = messageText;
        this.messageLink = messageLink;
        this.referral = referral;
        this.shareText = shareText;
        this.webUrl = webUrl;
        this.hashTag = hashTag;
        this.payload = payload;
        this.botName = botName;
        this.botValue = botValue;
        this.writeAccess = writeAccess;
        this.sourceId = sourceId;
        this.chatId = chatId;
        this.userId = userId;
        this.replyMsgId = replyMsgId;
        this.replyText = replyText;
        this.extraParams = extraParams;
        this.startTitle = startTitle;
        this.startUrl = startUrl;
        this.inlineQuery = inlineQuery;
        this.inlineQueryId = inlineQueryId;
        this.wallPaper = wallPaper;
        this.themeName = themeName;
        this.themeUrl = themeUrl;
        this.locale = locale;
        this.appVersion = appVersion;
        this.forceFlag = forceFlag;
        this.botPath = botPath;
        this.optionFlag = optionFlag != 0;
        this.optionCount = optionCount;
        this.callbackData = callbackData;
        this.callbackUrl = callbackUrl;
        this.gameShortName = gameShortName;
        this.menuBotInfo = menuBotInfo;
        this.skipConfirm = skipConfirm;
        this.attachFlags = attachFlags;
        this.requestWriteAccess = requestWriteAccess;
        this.sideMenuIndex = sideMenuIndex;
        this.attachIndex = attachIndex;
        this.extraText = extraText;
        this.extraTitle = extraTitle;
        this.sideMenuFlag = sideMenuFlag;
        this.extraUrl = extraUrl;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.flagG = flagG;
        this.flagH = flagH;
        this.finalText = finalText;
        this.finalCount = finalCount;
        this.finalFlag = finalFlag;
        this.rawBytes = rawBytes;
        this.response = response;
        this.responseId = responseId;
        this.responseText = responseText;
        this.responseUrl = responseUrl;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Fields are copied into locals before branching; the response fields, user and callback
        // are copied later, only once the success branch is reached.
        LaunchActivity activity = this.activity;
        TLRPC.TL_error error = this.error;
        int currentAccount = this.currentAccount;
        String dialogId = this.dialogId;
        String dialogName = this.dialogName;
        String startParam = this.startParam;
        String messageText = this.messageText;
        String messageLink = this.messageLink;
        String referral = this.referral;
        String shareText = this.shareText;
        String webUrl = this.webUrl;
        String hashTag = this.hashTag;
        String payload = this.payload;
        String botName = this.botName;
        String botValue = this.botValue;
        boolean writeAccess = this.writeAccess;
        Integer sourceId = this.sourceId;
        Long chatId = this.chatId;
        Long userId = this.userId;
        Integer replyMsgId = this.replyMsgId;
        String replyText = this.replyText;
        HashMap extraParams = this.extraParams;
        String startTitle = this.startTitle;
        String startUrl = this.startUrl;
        String inlineQuery = this.inlineQuery;
        String inlineQueryId = this.inlineQueryId;
        TLRPC.TL_wallPaper wallPaper = this.wallPaper;
        String themeName = this.themeName;
        String themeUrl = this.themeUrl;
        String locale = this.locale;
        String appVersion = this.appVersion;
        boolean forceFlag = this.forceFlag;
        String botPath = this.botPath;
        // Turns the stored boolean back into the 1 or 0 int that every follow-up takes.
        int optionFlag = this.optionFlag ? 1 : 0;
        int optionCount = this.optionCount;
        String callbackData = this.callbackData;
        String callbackUrl = this.callbackUrl;
        String gameShortName = this.gameShortName;
        ActionTask menuBotInfo = this.menuBotInfo;
        boolean skipConfirm = this.skipConfirm;
        int attachFlags = this.attachFlags;
        boolean requestWriteAccess = this.requestWriteAccess;
        int sideMenuIndex = this.sideMenuIndex;
        int attachIndex = this.attachIndex;
        String extraText = this.extraText;
        String extraTitle = this.extraTitle;
        boolean sideMenuFlag = this.sideMenuFlag;
        String extraUrl = this.extraUrl;
        boolean flagD = this.flagD;
        boolean flagE = this.flagE;
        boolean flagF = this.flagF;
        boolean flagG = this.flagG;
        boolean flagH = this.flagH;
        String finalText = this.finalText;
        boolean finalFlag = this.finalFlag;
        byte[] rawBytes = this.rawBytes;
        TLObject response = this.response;
        // On error everything goes to ErrorRunnable through AndroidUtilities.runOnUIThread. responseId, responseText,
        // responseUrl, user and callback are not passed on this path. When there is no error and
        // the response is not a TL_attachMenuBotsBot, nothing happens.
        if (error != null) {
            // Posting to the UI thread makes the error handling run on the main thread whatever
            // thread runs this task; finalCount has no local and is read straight from the field.
            AndroidUtilities.runOnUIThread(new ErrorRunnable(activity, currentAccount, dialogId, dialogName, startParam, messageText, messageLink, referral, shareText, webUrl, hashTag, payload, botName, botValue, writeAccess, sourceId, chatId, userId, replyMsgId, replyText, extraParams, startTitle, startUrl, inlineQuery, inlineQueryId, wallPaper, themeName, themeUrl, locale, appVersion, forceFlag, botPath,
                    optionFlag, optionCount, callbackData, callbackUrl, gameShortName, menuBotInfo, skipConfirm, attachFlags, requestWriteAccess, sideMenuIndex, attachIndex, extraText, extraTitle, sideMenuFlag, extraUrl, flagD, flagE, flagF, flagG, flagH, finalText, this.finalCount, finalFlag, rawBytes));
        } else if (response instanceof TLRPC.TL_attachMenuBotsBot) {
            // Only the bot inside the TL_attachMenuBotsBot is examined below.
            TLRPC.TL_attachMenuBotsBot botsBot = (TLRPC.TL_attachMenuBotsBot) response;
            TLRPC.TL_attachMenuBot bot = botsBot.bot;
            // showInMenu is true when the bot is listed in the side menu or in the attach menu; a
            // null bot gives false here.
            boolean showInMenu;
            if (bot != null && (bot.show_in_side_menu || bot.show_in_attach_menu)) {
                showInMenu = true;
            } else {
                showInMenu = false;
            }

            // needsDisclaimer is true when the bot is marked inactive or still needs the side-menu
            // disclaimer; for example inactive false and side_menu_disclaimer_needed true gives
            // true.
            boolean needsDisclaimer;
            if (!bot.inactive && !bot.side_menu_disclaimer_needed) {
                needsDisclaimer = false;
            } else {
                needsDisclaimer = true;
            }

            Long responseId = this.responseId;
            String responseText = this.responseText;
            String responseUrl = this.responseUrl;
            TLRPC.User user = this.user;
            BotCallback callback = this.callback;
            // Both conditions must hold for the sheet; an inactive bot that is in no menu skips it
            // and falls through to the write-access or direct branch.
            if (needsDisclaimer && showInMenu) {
                // BotSheetRunnable receives the bot, responseId and showInMenu in addition to the
                // request context, and is shown over the activity by SheetPresenter.
                SheetPresenter.show(activity, new BotSheetRunnable(activity, bot, currentAccount, responseId, dialogId, dialogName, startParam, messageText, messageLink, referral, shareText, webUrl, hashTag, payload, botName, botValue, writeAccess, sourceId, chatId, userId, replyMsgId,
                        replyText, extraParams, startTitle, startUrl, inlineQuery, inlineQueryId, wallPaper, themeName, themeUrl, locale, appVersion, forceFlag, botPath, optionFlag, optionCount, callbackData, callbackUrl, gameShortName, responseText, responseUrl, menuBotInfo, skipConfirm, attachFlags, sideMenuIndex, attachIndex, sideMenuFlag, extraUrl, user, callback, showInMenu, flagD, flagE, flagF,
                        flagG, flagH, finalText, finalFlag), menuBotInfo != null ? new VisibilityTask2(menuBotInfo, (byte) 2) : null);
            } else if (bot.request_write_access || skipConfirm) {
                // Starts true; the same AtomicBoolean instance goes to FileUtils.confirm and to
                // AccessGrantRunnable, so any value set during confirmation is the one the
                // runnable reads.
                AtomicBoolean writeAllowed = new AtomicBoolean(true);
                // The confirmation is opened on LaunchActivity.getLastFragment() for the given
                // user, with AccessGrantRunnable, which carries the bot and the full request
                // context, as the continuation it is given.
                FileUtils.confirm(LaunchActivity.getLastFragment(), writeAllowed, user, new AccessGrantRunnable(activity, responseId, bot, writeAllowed, currentAccount, dialogId, dialogName, startParam, messageText, messageLink, referral, shareText, webUrl, hashTag, payload, botName, botValue, writeAccess, sourceId,
                        chatId, userId, replyMsgId, replyText, extraParams, startTitle, startUrl, inlineQuery, inlineQueryId, wallPaper, themeName, themeUrl, locale, appVersion, forceFlag, botPath, optionFlag, optionCount, callbackData, callbackUrl, gameShortName, responseText, responseUrl, menuBotInfo, skipConfirm, attachFlags, sideMenuIndex, attachIndex, sideMenuFlag, extraUrl, user, callback, flagD, flagE, flagF,
                        flagG, flagH, finalText, finalFlag));
            } else {
                // When neither the disclaimer nor write access applies, the launch goes straight
                // to activity.H0, with false for the two boolean arguments that follow callback.
                activity.H0(currentAccount, dialogId, dialogName, startParam, messageText, messageLink, referral, shareText, webUrl, hashTag, payload, botName, botValue, writeAccess, sourceId, chatId, userId, replyMsgId, replyText, extraParams, startTitle, startUrl,
                        inlineQuery, inlineQueryId, wallPaper, themeName, themeUrl, locale, appVersion, forceFlag, botPath, optionFlag, optionCount, callbackData, callbackUrl, gameShortName, responseText, responseUrl, menuBotInfo, skipConfirm, attachFlags, sideMenuIndex, attachIndex, sideMenuFlag, extraUrl, user,
                        callback, false, false, flagD, flagE, flagF, flagG, flagH, finalText, finalFlag);
            }
        }

    }
}
