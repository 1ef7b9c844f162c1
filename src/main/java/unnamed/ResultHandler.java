/*
 * Callback object for two separate uses, told apart only by which constructor filled its shared
 * fields. When built for a theme preview cell, onComplete receives a pair of wallpaper id and
 * PatternResult. If the pair still matches the cell's theme, it loads the pattern bitmap and
 * colors into a PatternPreviewDrawable and fades it in over 250 ms. When built for a message
 * editor, onDialogAction checks the caption length, turns the text into text-with-entities and
 * submits it for the message. Each handler casts the fields to its own constructor's types.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;
import java.util.Random;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ResultHandler implements ResultCallback, ChangeListener {
  public final Object first, second;
  public final boolean flag;
  public final Object third;
  public final int count;

  public ResultHandler (ThemePreviewCell arg1, ChatThemeEntry arg2, boolean arg3, PatternPreviewDrawable arg4, int arg5) {
    first = arg1;
    second = arg2;
    flag = arg3;
    third = arg4;
    count = arg5;
  }

  public ResultHandler (MessageTextEditor arg1, CaptionEditText arg2, int arg3, MessageObject arg4, boolean arg5) {
    first = arg1;
    second = arg2;
    count = arg3;
    third = arg4;
    flag = arg5;
  }

  @Override
  public final void onComplete (Object arg) {
    ThemePreviewCell arg1 = (ThemePreviewCell)first;
    ChatThemeEntry arg2 = (ChatThemeEntry)second;
    PatternPreviewDrawable arg3 = (PatternPreviewDrawable)third;
    Pair pair = (Pair)arg;
    if (pair != null) {
      long id = (long)pair.first;
      Bitmap bitmap = ((PatternResult)pair.second).bitmap;
      ChatThemeEntry myParams = arg1.theme;
      // The result is used only if the id equals the wallpaper id of the cell's current theme, for
      // its dark or light variant, and a bitmap was produced. This drops results for a theme that
      // has since changed.
      if (myParams != null && id == myParams.getWallpaperId(arg1.dark ? 1 : 0) && bitmap != null) {
        // Any running animation is cancelled before the new one replaces it on the cell.
        if (arg1.animator != null) {
          arg1.animator.cancel();
        }
        int intensity = arg2.getWallpaper(flag ? 1 : 0).settings.intensity;
        List prev = arg3.colors = ((PatternResult)pair.second).colors;
        long dataId = arg1.host.seed;
        if (prev != null) {
          // Seeding Random with the host's seed makes the chosen color index the same for the same
          // seed and color count.
          arg3.colorIndex = new Random(dataId).nextInt(arg3.colors.size());
        }
        arg3.setPattern(intensity, bitmap);
        arg3.setMode(count);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        arg1.animator = valueAnimator;
        valueAnimator.addUpdateListener(new ShimmerUpdater(arg3, (byte)2));
        arg1.animator.setDuration(250);
        arg1.animator.start();
      }
    }
  }

  @Override public final void onError (Throwable arg) {}

  @Override public final void onError (TLRPC.TL_error arg) {}

  @Override public final void onDialogAction (AlertDialog dialog, int which) {
    MessageTextEditor arg1 = (MessageTextEditor)first;
    CaptionEditText arg2 = (CaptionEditText)second;
    MessageObject arg3 = (MessageObject)third;
    // Text longer than the limit shakes the field and leaves the dialog open; for example, 201
    // characters against a limit of 200.
    if (arg2.getText().toString().length() > count) {
      AndroidUtilities.shake(arg2);
      return;
    }
    TLRPC.TL_textWithEntities arg4 = new TLRPC.TL_textWithEntities();
    // parseEntities receives a one-element array, and the text stored afterward is read back from
    // that array.
    CharSequence[] charSequenceArr = { arg2.getText() };
    arg4.entities =
      AccountInstance.forAccount(arg1.accountId).parseEntities(charSequenceArr, true, true);
    // A null entry in the array becomes an empty string.
    if (charSequenceArr[0] == null) {
      arg4.text = "";
    } else {
      arg4.text = charSequenceArr[0].toString();
    }
    arg1.submit(arg3, arg4, flag);
    dialog.dismiss();
  }
}
