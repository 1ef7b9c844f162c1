/*
 * Shared callback object whose meaning depends on the interface method called. The target,
 * accountId and peerId slots are reused with a different role in each method. Constructors set the
 * fields once. kind only steers onDismiss, while the other methods cast target to the type they
 * need. Uses include writing an encoded media packet, loading media items into a session, opening
 * a user chat and forwarding a loaded bitmap. Others are saving an edited bio or chat description,
 * and resetting a notification LED color.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.EditText;

import java.util.List;
import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ContactsActivity;

public final class TaskAction implements ChangeListener, PanelListener, DialogDismisser, ImageLoadListener, DismissListener, ResultSink, ApplyListener, ValueConsumer3 {

  public final byte kind;
  public final Object target;
  public final int accountId;
  public final long peerId;

  /**
   * The first, second and fourth constructors differ only in parameter order and store the same
   * four fields.
   */
  public TaskAction(Object target, int accountId, long peerId, byte flags) {

    kind = flags;
    this.target = target;
    this.accountId = accountId;
    this.peerId = peerId;
  }

  public TaskAction(Object target, long peerId, int accountId, byte mode) {

    kind = mode;
    this.target = target;
    this.peerId = peerId;
    this.accountId = accountId;
  }

  /**
   * kind is fixed to 3, and target is the PlayerEvent that invoke passes to the action.
   */
  public TaskAction(PlayerEvent callback, int accountId, long peerId, long timeMs) {

    kind = 3;
    this.target = callback;
    this.accountId = accountId;
    this.peerId = peerId;
  }

  public TaskAction(long peerId, int accountId, Object target, byte flags) {

    kind = flags;
    this.peerId = peerId;
    this.accountId = accountId;
    this.target = target;
  }

  @Override
  public final void onText(String text) {

    ((ActionBarSheet) target).sendText(accountId, text, peerId);
  }

  @Override
  public final void accept(Object obj) {

    // Encodes the packet entries, feeds the bytes through the writer's scratch reader into the
    // output, then writes one sample that covers them.
    PacketWriter writer = (PacketWriter) target;
    MediaPacket packet = (MediaPacket) obj;
    Objects.requireNonNull(writer.format);
    byte[] encoded = PacketEncoder.encode(packet.entries, packet.duration);
    ByteReader scratch = writer.scratch;
    scratch.reset(encoded.length, encoded);
    writer.output.writeData(encoded.length, scratch);
    long startTime = packet.startTime;
    Flags2 format = writer.format;
    // peerId serves as the base sample time here.
    long sampleTime = peerId;
    // -9223372036854775807L marks an unset start time
    if (startTime == -9223372036854775807L) {

      // Without a packet start time, the format must have no subsample offset either, or
      // checkState fails.
      StateChecks.checkState(format.subsampleOffsetUs == Long.MAX_VALUE);
    } else if (format.subsampleOffsetUs == Long.MAX_VALUE) {

      // With no offset, the start time is added to the base: base 1000 plus start 500 gives 1500.
      // With an offset, the base is dropped and start plus offset is used.
      sampleTime += startTime;
    } else {

      sampleTime = startTime + format.subsampleOffsetUs;
    }
    // ORing with 1 means bit 0 is always set in the sample flags passed on.
    writer.output.writeSample(sampleTime, accountId | 1, encoded.length, 0, null);
  }

  @Override
  public final void apply(AudioPlayer mediaPlayer, ActionArgs callback) {

    // accountId is the last argument to createItem, and peerId is the second argument to setItem.
    mediaPlayer.setItem(((SessionController) target).createItem(callback, mediaPlayer, accountId), peerId);
  }

  @Override
  public final Object execute(EventTarget sessionImpl, ActionArgs controllerInfo, int controllerVersion) {

    ImmutableList3 mediaItems;
    try {

      // A RuntimeException while fetching or decoding fails the whole request with that exception
      // rather than loading a partial list.
      List<Bundle> bundleList = BundleListBinder.fetchBundles((IBinder) target);
      ItemListBuilder builder = ItemList.builder();
      for (int i = 0; i < bundleList.size(); i++) {

        Bundle bundle = bundleList.get(i);
        Objects.requireNonNull(bundle);
        // Each bundle is decoded with the requesting controller's version number.
        builder.add(MediaItemCodec.fromBundle(controllerInfo.version, bundle));
      }
      mediaItems = builder.build();
    } catch (RuntimeException e) {

      LogUtils.logWarningWithThrowable("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
      return ResultFactory.failed(e);
    }
    int startIndex = accountId;
    long startPosition;
    // -1 means start from the player's current item and position
    if (startIndex == -1) {

      sessionImpl.checkThread();
      startIndex = sessionImpl.player.getCurrentItemIndex();
      sessionImpl.checkThread();
      startPosition = sessionImpl.player.getCurrentPosition();
    } else {

      // Otherwise accountId is the start index and peerId the start position.
      startPosition = peerId;
    }
    return sessionImpl.setItems(controllerInfo, mediaItems, startIndex, startPosition);
  }

  @Override
  public final void onImageReceiver(ImageReceiver imageReceiver) {

  }

  @Override
  public final void onDrawableChanged(int i, Drawable drawable) {

  }

  @Override
  public final void invoke(Object obj) {

    ((Action) obj).handle((PlayerEvent) target, accountId, peerId);
  }

  @Override
  public final void onPanel(CalculatorPanel calculatorPanel) {

    ContactsActivity contactsActivity = (ContactsActivity) target;
    // Sets the pending account from accountId, with switching off, before presenting ChatFragment3
    // with peerId as user_id.
    SharedConfig.pendingAccount = accountId;
    SharedConfig.pendingAccountSwitch = false;
    Bundle args = BundleUtils.longArgs(peerId, "user_id");
    contactsActivity.presentFragment(new ChatFragment3(args));
  }

  @Override
  public final void onImageLoaded(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean cached) {

    Acceptor supplier = (Acceptor) target;
    int accountId = this.accountId;
    long peerId = this.peerId;
    ItemView2 image = imageReceiver.p();
    ItemView2 thumbImage = imageReceiver.u();
    // Only a load that set the main image produces a result; other loads are ignored.
    if (set && image != null) {

      List animationList = null;
      // Frames come from the thumbnail only when its drawable is a ListDrawable; otherwise the
      // list stays null.
      if (thumbImage != null && thumbImage.drawable instanceof ListDrawable) {

        ListDrawable animation = (ListDrawable) thumbImage.drawable;
        animationList = animation.frames;
      }
      Bitmap bitmap = image.bitmap;
      // Falls back to the drawable's bitmap when the image has none. The bitmap can still be null
      // when it is passed on and cached.
      if (bitmap == null && image.drawable instanceof BitmapDrawable) {

        BitmapDrawable drawable = (BitmapDrawable) image.drawable;
        bitmap = drawable.getBitmap();
      }
      supplier.accept(new BitmapResult(bitmap, 0, animationList));
      BitmapCache.prepare(accountId);
      BitmapCache.queue.post(new CacheUpdate(peerId, bitmap, (byte) 0));
    }
  }

  @Override
  public final void onDismiss(AlertDialog dialog, int which) {

    byte kind = this.kind;
    Object target = this.target;
    int accountId = this.accountId;
    long peerId = this.peerId;
    Integer m = 2;
    // kind 0 is the about-text editor with an EditText target. Every other kind resets an LED
    // color and then runs a Runnable target.
    if (kind == 0) {

      EditText input;
      input = (EditText) target;

      // A positive peerId edits the current user's own bio. Otherwise -peerId is the chat id.
      if (peerId > 0) {

        TLRPC.UserFull userInfo = MessagesController.forAccount(accountId).getUserFull(UserConfig.getInstance(accountId).getUserId());
        // The bio is flattened: newlines become spaces, runs of spaces collapse, and the ends are
        // trimmed, so "a\n\n b " becomes "a b". The chat description below is kept as typed.
        String about = input.getText().toString().replace("\n", " ").replaceAll(" +", " ").trim();
        if (userInfo != null) {

          String oldAbout = userInfo.about;
          // If the text is unchanged, with a null about treated as empty, the dialog closes
          // without sending a request.
          if ((oldAbout != null ? oldAbout : "").equals(about)) {

            AndroidUtilities.hideKeyboard(input);
            dialog.dismiss();
            return;
          }
          // The cached info is updated and announced before the request is sent, so observers see
          // the new text at once.
          userInfo.about = about;
          NotificationCenter.forAccount(accountId).post(68, peerId, userInfo);
        }
        TL_account.updateProfile req = new TL_account.updateProfile();
        req.about = about;
        // Flag 4 marks the about field as set in the request.
        req.flags |= 4;

        NotificationCenter.global().post(296, m, peerId);

        ConnectionsManager.getInstance(accountId).sendRequest(req, new ProfileUpdateCallback((byte) 2), 2);

      } else {

        TLRPC.ChatFull chatInfo = MessagesController.forAccount(accountId).getChatFull(-peerId);
        String about = input.getText().toString();
        if (chatInfo != null) {

          String oldAbout = chatInfo.about;
          if ((oldAbout != null ? oldAbout : "").equals(about)) {

            AndroidUtilities.hideKeyboard(input);
            dialog.dismiss();
            return;
          }
          chatInfo.about = about;
          NotificationCenter.forAccount(accountId).post(31, chatInfo, 0, Boolean.FALSE, Boolean.FALSE);
        }
        NotificationCenter.global().post(296, m, peerId);

        MessagesController controller = MessagesController.forAccount(accountId);
        TLRPC.TL_messages_editChatAbout req = new TLRPC.TL_messages_editChatAbout();
        req.peer = controller.getInputPeer(peerId);
        req.about = about;
        controller.getConnectionsManager().sendRequest(req, new AboutCallback(controller, chatInfo, about, (byte) 21), 64);
      }
      dialog.dismiss();
      return;
    }

    Runnable callback = (Runnable) target;
    // Preferences come from the selected account, because accountId here chooses the key, not the
    // account.
    SharedPreferences prefs = MessagesController.forAccount(UserConfig.selectedAccount).notifyPrefs;
    SharedPreferences.Editor editor = prefs.edit();
    // The stored value is always 0.
    byte index = 0;
    // A non-zero peerId writes a per-peer key. Otherwise accountId picks a shared key: 1 messages,
    // 0 groups, 3 stories, 4 or 5 reactions, anything else channels.
    if (peerId != 0) {

      editor.putInt("color_" + peerId, index);
    } else {

      if (accountId == 1) {

        editor.putInt("MessagesLed", index);
      } else if (accountId == 0) {

        editor.putInt("GroupLed", index);
      } else if (accountId == 3) {

        editor.putInt("StoriesLed", index);
      } else if (accountId == 5 || accountId == 4) {

        editor.putInt("ReactionsLed", index);
      } else {

        editor.putInt("ChannelLed", index);
      }
    }
    // commit writes synchronously, so the callback runs after the value is stored.
    editor.commit();
    callback.run();
  }
}
