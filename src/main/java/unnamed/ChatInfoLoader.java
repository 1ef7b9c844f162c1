/*
 * Fills a ChatInfo from a set of futures and a JSON object. call() blocks on each future's get()
 * in turn and copies the results into the ChatInfo taken from the chat future: members, two
 * content items, prefs, up to three bridge objects, a Bundle of extras and a list of keyed
 * entries. Mute reasons and a default mute reason are parsed from the JSON. A config flag decides
 * whether the template future is awaited here or handed over unresolved. A failed future makes
 * call() throw ExecutionException and an interrupt throws InterruptedException, so no info is
 * returned in either case.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatInfoLoader implements Callable {
    public final ExecutableFuture userFuture;
    public final ExecutableFuture fullUserFuture;
    public final ExecutableFuture reminderFuture;
    public final JSONObject json;
    public final ExecutableFuture chatFuture;
    public final ExecutableFuture dialogFuture;
    public final ExecutableFuture prefsFuture;
    public final ExecutableFuture membersFuture;
    public final ExecutableFuture templateFuture;
    public final ExecutableFuture bundleFuture;
    public final ExecutableFuture notifyFuture;

    public ChatInfoLoader(ExecutableFuture chatFuture, ExecutableFuture membersFuture, ExecutableFuture notifyFuture, ExecutableFuture dialogFuture, ExecutableFuture prefsFuture, JSONObject json, ExecutableFuture fullUserFuture, ExecutableFuture bundleFuture, ExecutableFuture userFuture, ExecutableFuture templateFuture, ExecutableFuture reminderFuture) {
        super();
        this.chatFuture = chatFuture;
        this.membersFuture = membersFuture;
        this.notifyFuture = notifyFuture;
        this.dialogFuture = dialogFuture;
        this.prefsFuture = prefsFuture;
        this.json = json;
        this.fullUserFuture = fullUserFuture;
        this.bundleFuture = bundleFuture;
        this.userFuture = userFuture;
        this.templateFuture = templateFuture;
        this.reminderFuture = reminderFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        JSONObject json = this.json;
        ChatInfo info = (ChatInfo)this.chatFuture.get();
        List members = (List)this.membersFuture.get();
        // Assigning members while holding the ChatInfo's monitor orders this write with any other
        // code that synchronizes on the same object.
        synchronized(info) {
            info.members = members;
        }

        info.setNotifyItem((ContentItem)this.notifyFuture.get());
        info.setDialogItem((ContentItem)this.dialogFuture.get());
        info.setPrefs((ContentPrefs)this.prefsFuture.get());
        JSONObject mute = json.optJSONObject("mute");
        MuteReasons reasons;
        // A missing mute object and an empty or absent reasons array both fall back to the shared
        // RegularMuteReasons.empty value.
        if(mute == null) {
            MuteReasonsHelper helper = MuteReasons.helper;
            reasons = RegularMuteReasons.empty;
        }
        else {
            JSONArray array = mute.optJSONArray("reasons");
            if(array != null && array.length() > 0) {
                ArrayList list = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    // Entries that parse to null are dropped; e.g. three entries with one
                    // unparseable give a list of two.
                    MuteReason reason = MuteReasonParser.parseReason(array.optJSONObject(i));
                    if(reason != null) {
                        list.add(reason);
                    }
                }

                reasons = MuteReasons.fromList(list);
            }
            else {
                MuteReasonsHelper helper = MuteReasons.helper;
                reasons = RegularMuteReasons.empty;
            }
        }

        info.setMuteReasons(reasons);
        JSONObject muteAgain = json.optJSONObject("mute");
        MuteReason defaultReason;
        JSONObject defaultJson;
        // The default reason comes from the same mute object; with no mute or no default_reason it
        // is set to null explicitly.
        if(muteAgain != null && (defaultJson = muteAgain.optJSONObject("default_reason")) != null) {
            defaultReason = MuteReasonParser.parseReason(defaultJson);
        }
        else {
            defaultReason = null;
        }

        info.setDefaultMuteReason(defaultReason);
        // The bridge from fullUserFuture may be null; only a non-null one sets the bridge, its ad
        // view and its ad config.
        AdWebViewBridge bridge = (AdWebViewBridge)this.fullUserFuture.get();
        if(bridge != null) {
            info.setWebViewBridge(bridge);
            info.setAdView(bridge.getAdView());
            info.setAdConfig(bridge.getAdConfig());
        }

        // Bundle values are merged into the existing extras, replacing keys that are already
        // there.
        info.getExtras().putAll((Bundle)this.bundleFuture.get());
        AdWebViewBridge userBridge = (AdWebViewBridge)this.userFuture.get();
        if(userBridge != null) {
            info.setSecondaryBridge(userBridge);
            info.setSecondaryAdView(userBridge.getAdView());
        }

        ConfigKey configKey = ConfigKeys.deferTemplateLoading;
        // With deferTemplateLoading on and a template_id other than 3, the template future is
        // stored unresolved with a new ResultSink, so call() does not wait for it. With the flag
        // off or template_id 3 it waits here. optInt gives 0 for a missing key, which counts as
        // not 3.
        if((Boolean)AppConfig2.INSTANCE.store.get(configKey) && json.optInt("template_id") != 3) {
            info.setTemplateFuture(this.templateFuture);
            info.setResultSink(new ResultSink());
        }
        else {
            AdWebViewBridge templateBridge = (AdWebViewBridge)this.templateFuture.get();
            if(templateBridge != null) {
                info.setTemplateBridge(templateBridge);
            }
        }

        for(ExtraEntry entry : (List<ExtraEntry>)this.reminderFuture.get()) {
            byte kind = entry.kind;
            String key = entry.key;
            // Entries of kind 1 go to the primary values; every other kind goes to the secondary
            // values under the same key.
            if(kind != 1) {
                info.putSecondaryValue(key, entry.secondaryValue);
                continue;
            }

            info.putPrimaryValue(key, entry.primaryValue);
        }

        return info;
    }
}
