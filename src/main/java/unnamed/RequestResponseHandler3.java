/*
 * Routes a network request result to one of many handlers, chosen by a byte code fixed at
 * construction, and casts the stored target to the type that case expects. Most cases only wrap
 * the target, the response and sometimes the error in a task and post it with
 * AndroidUtilities.runOnUIThread. A few do work on the calling thread first: processing updates,
 * grouping and sorting country lists, filtering transcription models under a class lock, mapping
 * errors to a numeric status, and consuming file hash vectors. Codes outside 0 to 28 treat the
 * target as a runnable to post.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.ui.DataSettingsActivity;
import org.telegram.ui.Dictation.DictationAsr;

public final class RequestResponseHandler3 implements RequestDelegate {
   // selects how the response is handled and what the target object is
   public final byte switching_field;
   /**
    * Its runtime type must match what the case for switching_field casts it to; a mismatched pair
    * throws ClassCastException when run is called.
    */
   public final Object object;

   public RequestResponseHandler3(Object object, byte type) {
      this.switching_field = type;
      this.object = object;
   }

   @Override
   public final void run(TLObject response, TLRPC.TL_error error) {
      byte type = this.switching_field;
      Object target = this.object;
      switch (type) {
         case 0: {
            AccountHolder2 holder = (AccountHolder2)target;
            // Any other response, including null, is ignored, and this case never reads the error.
            if (response instanceof TLRPC.Updates) {
               MessagesController controller = MessagesController.getInstance(holder.accountId);
               TLRPC.Updates updates = (TLRPC.Updates)response;
               controller.processUpdates(updates, false);
            }
            break;
         }
         case 1: {
            RequestResultView resultView = (RequestResultView)target;
            // Both error and response are handed to the task unchanged and nothing is checked
            // here, so a failed request still posts a task.
            AndroidUtilities.runOnUIThread(new TransitionStarter(resultView, error, response, (byte)10));
            break;
         }
         case 2: {
            ColorPickerPanel panel = (ColorPickerPanel)target;
            AndroidUtilities.runOnUIThread(new TransitionStarter(panel, error, response, (byte)16));
            break;
         }
         case 3: {
            BoostListLoader listLoader = (BoostListLoader)target;
            // The error is not forwarded, so the task sees only the response, which may be null.
            AndroidUtilities.runOnUIThread(new BoostRunnable(listLoader, response, (byte)14));
            break;
         }
         case 4: {
            BoostStatusLoader statusLoader = (BoostStatusLoader)target;
            // getClass() acts as a null check: a null target throws NullPointerException here in
            // run instead of later inside the posted task.
            statusLoader.getClass();
            AndroidUtilities.runOnUIThread(new BoostRunnable(statusLoader, response, (byte)15));
            break;
         }
         case 5: {
            ResultCallback16 callback = (ResultCallback16)target;
            // A null response posts nothing, so the callback gets no result on failure.
            if (response != null) {
               TLRPC.TL_help_countriesList countriesList = (TLRPC.TL_help_countriesList)response;
               // countries grouped by the first letter of their name
               HashMap countriesByLetter = new HashMap();
               ArrayList letters = new ArrayList();

               for(int i = 0; i < countriesList.countries.size(); ++i) {
                  TLRPC.TL_help_country country = (TLRPC.TL_help_country)countriesList.countries.get(i);
                  String name = country.name;
                  if (name != null) {
                     // A non-null name overwrites default_name, so grouping uses the server name
                     // when present and the existing default_name otherwise.
                     country.default_name = name;
                  }

                  // Hidden entries, and the entry whose iso2 is FT in any letter case, are left
                  // out of this list.
                  if (!country.hidden && !country.iso2.equalsIgnoreCase("FT")) {
                     // default_name needs at least one character or substring(0, 1) throws; the
                     // uppercased first letter is the group key, so "chad" and "Canada" share the
                     // key "C".
                     String letter = country.default_name.substring(0, 1).toUpperCase();
                     List group = (List)countriesByLetter.get(letter);
                     if (group == null) {
                        group = new ArrayList();
                        countriesByLetter.put(letter, group);
                        // Each key enters letters once, in first-seen order, because it is
                        // appended only when its group is created.
                        letters.add(letter);
                     }

                     group.add(country);
                  }
               }

               Comparator comparator;
               // API level 24 and above sort with a Collator for LocaleController's current
               // locale, or the device default when that is null; older versions use
               // SortComparator.
               if (Build.VERSION.SDK_INT >= 24) {
                  Collator collator = Collator.getInstance(LocaleController.getInstance().currentLocale != null ? LocaleController.getInstance().currentLocale
                        : Locale.getDefault());
                  Objects.requireNonNull(collator);
                  comparator = new CollatorComparator(collator, (byte)0);
               } else {
                  comparator = new SortComparator((byte)9);
               }

               // Groups first seen as C then B give letters [C, B], which this sorts to [B, C];
               // each group is then sorted in place with the same comparator wrapped in
               // KeyComparator2.
               Collections.sort(letters, comparator);
               for (List group : (Collection<List>)countriesByLetter.values()) {
                  Collections.sort(group, new KeyComparator2(comparator, (byte)0));
               }

               // The map is unordered, so the display order of the groups comes from the sorted
               // letters list posted alongside it.
               AndroidUtilities.runOnUIThread(new TransitionStarter(callback, countriesByLetter, letters, (byte)20));
            }
            break;
         }
         case 6: {
            ImageHolder holder = (ImageHolder)target;
            if (response != null) {
               TLRPC.TL_help_countriesList countriesList = (TLRPC.TL_help_countriesList)response;
               // Same grouping and sorting as the case above, except for how the FT entry is
               // treated and the KeyComparator2 mode.
               HashMap countriesByLetter = new HashMap();
               ArrayList letters = new ArrayList();

               for(int i = 0; i < countriesList.countries.size(); ++i) {
                  TLRPC.TL_help_country country = (TLRPC.TL_help_country)countriesList.countries.get(i);
                  boolean isFt = country.iso2.equalsIgnoreCase("FT");
                  String name = country.name;
                  if (name != null) {
                     country.default_name = name;
                  }

                  // Unlike the case above, this keeps every non-hidden entry, and keeps the FT
                  // entry even when it is hidden.
                  if (!country.hidden || isFt) {
                     if (isFt) {
                        // The FT entry has both name and default_name replaced by a localized
                        // string before its letter is taken, so it is grouped under that string's
                        // first letter.
                        country.name = country.default_name = LocaleController.getString(2131749694, (String)null);
                     }

                     String letter = country.default_name.substring(0, 1).toUpperCase();
                     List group = (List)countriesByLetter.get(letter);
                     if (group == null) {
                        group = new ArrayList();
                        countriesByLetter.put(letter, group);
                        letters.add(letter);
                     }

                     group.add(country);
                  }
               }

               Comparator comparator;
               if (Build.VERSION.SDK_INT >= 24) {
                  Collator collator = Collator.getInstance(LocaleController.getInstance().currentLocale != null ? LocaleController.getInstance().currentLocale
                        : Locale.getDefault());
                  Objects.requireNonNull(collator);
                  comparator = new CollatorComparator(collator, (byte)0);
               } else {
                  comparator = new SortComparator((byte)9);
               }

               Collections.sort(letters, comparator);
               for (List group : (Collection<List>)countriesByLetter.values()) {
                  Collections.sort(group, new KeyComparator2(comparator, (byte)1));
               }

               AndroidUtilities.runOnUIThread(new TransitionStarter(holder, countriesByLetter, letters, (byte)22));
            }
            break;
         }
         case 7: {
            StarRefBotsLoader botsLoader = (StarRefBotsLoader)target;
            AndroidUtilities.runOnUIThread(new BoostRunnable(botsLoader, response, (byte)24));
            break;
         }
         case 8: {
            BotStarRefList starRefList = (BotStarRefList)target;
            AndroidUtilities.runOnUIThread(new BoostRunnable(starRefList, response, (byte)25));
            break;
         }
         case 9: {
            SendResultHandler sendHandler = (SendResultHandler)target;
            AndroidUtilities.runOnUIThread(new SendAction2(sendHandler, response, (byte)9));
            break;
         }
         case 10: {
            FragmentOwner owner = (FragmentOwner)target;
            // getClass() throws NullPointerException on a null target before any task is posted.
            owner.getClass();
            AndroidUtilities.runOnUIThread(new ShareAction(owner, error, response, (byte)5));
            break;
         }
         case 11: {
            MessagesController accountController = (MessagesController)target;
            AndroidUtilities.runOnUIThread(new ShareAction(accountController, error, response, (byte)12));
            break;
         }
         case 12: {
            ListFooter footer = (ListFooter)target;
            // Only the error is forwarded to the footer task; the response is not passed on.
            AndroidUtilities.runOnUIThread(new TypedRunnable(footer, error, (byte)23));
            break;
         }
         case 13: {
            AvatarImageDelegate avatarDelegate = (AvatarImageDelegate)target;
            // Neither response nor error is forwarded; the task is posted whatever the outcome.
            AndroidUtilities.runOnUIThread(new AvatarUpdateTask(avatarDelegate, (byte)1));
            break;
         }
         case 14: {
            DiscussionGroupFragment discussionFragment = (DiscussionGroupFragment)target;
            AndroidUtilities.runOnUIThread(new DrawableCallback(discussionFragment, response, (byte)13));
            break;
         }
         case 15: {
            ChatInfoFragment infoFragment = (ChatInfoFragment)target;
            if (response != null) {
               // A non-null response is cast to Updates, so any other non-null type throws
               // ClassCastException.
               TLRPC.Updates updates = (TLRPC.Updates)response;
               infoFragment.getMessagesController().processUpdates(updates, false);
               if (!updates.chats.isEmpty()) {
                  // Updates that carry chats schedule the follow-up task 1000 ms later; with no
                  // chats nothing is posted.
                  AndroidUtilities.runOnUIThread(new DrawableCallback(infoFragment, updates, (byte)29), 1000L);
               }
            }
            break;
         }
         case 16: {
            ProgressScreen progressScreen = (ProgressScreen)target;
            progressScreen.getClass();
            // Posted regardless of outcome, and the task carries neither response nor error.
            AndroidUtilities.runOnUIThread(new ProgressTask(progressScreen, (byte)2));
            break;
         }
         case 17: {
            CallController callController = (CallController)target;
            AndroidUtilities.runOnUIThread(new Callback12(callController, response, (byte)26));
            break;
         }
         case 18: {
            DataSettingsActivity activity = (DataSettingsActivity)target;
            activity.getClass();
            AndroidUtilities.runOnUIThread(new DataSettingsTask(activity, (byte)0));
            break;
         }
         case 19: {
            ListLoader listLoader = (ListLoader)target;
            AndroidUtilities.runOnUIThread(new LoadedListTask(listLoader, response, (byte)23));
            break;
         }
         case 20: {
            ScrollToTopTask2 scrollTask = (ScrollToTopTask2)target;
            scrollTask.getClass();
            AndroidUtilities.runOnUIThread(new LoadedListTask(scrollTask, response, (byte)25));
            break;
         }
         case 21: {
            CountDownLatch latch = (CountDownLatch)target;
            // Only a Vector response counts as success; anything else, including null, takes the
            // failure branch.
            if (response instanceof Vector) {
               // keeps only models that come with a document
               ArrayList models = new ArrayList();
               ArrayList objects = ((Vector)response).objects;
               int size = objects.size();
               int i = 0;
               while (i < size) {
                  Object item = objects.get(i);
                  i++;
                  // Entries of other types, and models whose document is not a TL_document, are
                  // dropped: three models, one of them without a document, yield a list of two.
                  if (item instanceof TLRPC.TL_transcriptionModel) {
                     TLRPC.TL_transcriptionModel model = (TLRPC.TL_transcriptionModel)item;
                     if (model.document instanceof TLRPC.TL_document) {
                        models.add(model);
                     }
                  }
               }

               // The list is stored and applied under the TranscriptionModels class lock, so other
               // code locking that class sees the list and its applied state together.
               synchronized(TranscriptionModels.class) {
                  TranscriptionModels.models = models;
                  TranscriptionModels.applyModels(models);
               }

               Log.d("Dictation", "speech models: " + models.size() + " from the server");
               // The refresh and the notification run after the lock is released.
               DictationAsr.refreshModels();
               DictationAsr.notifyModelsUpdated();
            } else {
               // The failure log carries the error text, or null when no error object came back.
               LogHelper.appendAndLog(new StringBuilder("speech models: list failed: "),
                     error != null ? error.text : null, "Dictation");
            }

            // pendingRequest is cleared and the latch counted down on both branches, so a thread
            // awaiting the latch is released whether the request succeeded or failed.
            synchronized(TranscriptionModels.class) {
               TranscriptionModels.pendingRequest = null;
            }

            latch.countDown();
            break;
         }
         case 22: {
            FileLoaderRegistry loaderRegistry = (FileLoaderRegistry)target;
            AndroidUtilities.runOnUIThread(new Task4(loaderRegistry, response, (byte)2));
            break;
         }
         case 23: {
            StickerSetLoader stickerLoader = (StickerSetLoader)target;
            AndroidUtilities.runOnUIThread(new ActionRunnable4(stickerLoader, response, (byte)15));
            break;
         }
         case 24: {
            StickerPanelCallbacks panelCallbacks = (StickerPanelCallbacks)target;
            AndroidUtilities.runOnUIThread(new ActionRunnable4(panelCallbacks, response, (byte)18));
            break;
         }
         case 25: {
            InlineBotResultsAdapter resultsAdapter = (InlineBotResultsAdapter)target;
            if (response != null) {
               // A null response posts nothing.
               AndroidUtilities.runOnUIThread(new ActionRunnable4(resultsAdapter, response, (byte)22));
            }
            break;
         }
         case 26: {
            SessionSink sink = (SessionSink)target;
            // Without an error, errorText stays null and code is 0.
            String errorText = null;
            int code;
            if (error != null) {
               errorText = error.text;
               code = error.code;
            } else {
               code = 0;
            }

            boolean success = response instanceof TLRPC.TL_boolTrue;
            // -3 is the result when no rule below applies, for example when there is no error and
            // the response is not TL_boolTrue.
            int result = -3;
            resolve: {
               if (errorText == null) {
                  if (success) {
                     result = -1;
                  }
               } else if (errorText.equals("ACCESS_DENIED")) {
                  result = -2;
               } else {
                  if (code == 420) {
                     // the number after the last underscore becomes the result
                     try {
                        // lastIndexOf(95) finds the last '_': "X_30" parses "30" to 30, "X_-5"
                        // parses to -5 and max clamps it to 0, and text without '_' is parsed
                        // whole because lastIndexOf returns -1.
                        result = Math.max(0, Integer.parseInt(errorText.substring(errorText.lastIndexOf(95) + 1)));
                        break resolve;
                     } catch (NumberFormatException ignored) {
                        // not a number, fall through to the generic checks
                     }
                  }

                  // Reached by any other error, including a 420 whose suffix is not a number:
                  // negative codes, codes of 500 or more, and the listed texts give -4; anything
                  // else stays -3.
                  if (code < 0 || code >= 500 || errorText.contains("TIMEOUT") || errorText.equals("ENGINE_SWITCHED")
                        || errorText.equals("TL_VERIFICATION_ERROR")) {
                     result = -4;
                  }
               }
            }

            // The result goes to VisibilityChecker.queue with no delay rather than to the UI
            // thread.
            VisibilityChecker.queue.postRunnable(new StateCallback(sink, result, (byte)8), 0L);
            break;
         }
         case 27: {
            ChatFragment fragment = (ChatFragment)target;
            // An error takes precedence over the response: onFailed is called and no hashes are
            // read.
            if (error != null) {
               fragment.onFailed(0, false);
            } else if (response instanceof Vector) {
               fragment.requestingHashes = false;
               Vector vector = (Vector)response;
               if (!vector.objects.isEmpty()) {
                  if (fragment.hashesByOffset == null) {
                     // The map is created lazily, and only when the vector has elements.
                     fragment.hashesByOffset = new HashMap<>();
                  }

                  for(int i = 0; i < vector.objects.size(); ++i) {
                     // Each element must be a TL_fileHash; hashes are keyed by offset, so a
                     // repeated offset keeps the later entry.
                     TLRPC.TL_fileHash hash = (TLRPC.TL_fileHash)vector.objects.get(i);
                     fragment.hashesByOffset.put(hash.offset, hash);
                  }
               }

               // handles the first pending response that can be processed now
               int index = 0;
               while (index < fragment.pendingResponses.size()) {
                  PendingResponse pending = (PendingResponse)fragment.pendingResponses.get(index);
                  // An entry is handled when a request is in flight or when its offset equals
                  // currentOffset; other entries are skipped.
                  if (fragment.currentRequest == null && fragment.currentOffset != pending.offset) {
                     ++index;
                     continue;
                  }

                  // The entry is removed before processing, so it is not seen again even if
                  // processResponse fails.
                  fragment.pendingResponses.remove(index);
                  if (!fragment.processResponse(pending, null)) {
                     // When processing fails, only the first present payload among the upload, web
                     // and CDN files has disableFree cleared and its resources freed.
                     TLRPC.TL_upload_file uploadFile = pending.uploadFile;
                     if (uploadFile != null) {
                        uploadFile.disableFree = false;
                        uploadFile.freeResources();
                        return;
                     }

                     TLRPC.TL_upload_webFile webFile = pending.webFile;
                     if (webFile != null) {
                        webFile.disableFree = false;
                        webFile.freeResources();
                        return;
                     }

                     TLRPC.TL_upload_cdnFile cdnFile = pending.cdnFile;
                     if (cdnFile != null) {
                        cdnFile.disableFree = false;
                        cdnFile.freeResources();
                        return;
                     }
                  }
                  // At most one pending entry is handled per call, because every path returns
                  // after the first match.
                  return;
               }
            }
            break;
         }
         case 28: {
            FileRequestHost requestHost = (FileRequestHost)target;
            AndroidUtilities.runOnUIThread(new TaggedRunnable(requestHost, error, response, (byte)3));
            break;
         }
         default: {
            // Every code without its own case lands here; a null target posts nothing.
            PendingRunnable runnable = (PendingRunnable)target;
            if (runnable != null) {
               AndroidUtilities.runOnUIThread(runnable);
            }
         }
      }
   }
}
