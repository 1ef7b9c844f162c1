/*
 * Runnable that, for any mode value, posts a NotificationCenter event carrying a value built by
 * y05 from the message's parent object, followed by the file.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;

/// Публикует событие 143 с файлом для аккаунта фрагмента
public final class FileSendTask implements Runnable {
  public final byte mode;
  public final MessageObject fragment;
  public final File file;

  public FileSendTask(MessageObject fragment, File file, byte mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.file = file;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
      default:
        // Обращение к статическому полю инициализирует класс MediaController
        String[] unused = MediaController.projectionColumns;
        // The NotificationCenter instance is chosen by the message's currentAccount, so only
        // observers registered for that account receive the event.
        NotificationCenter.getInstance(fragment.currentAccount).postNotification(143,
          y05.from(fragment.getParentObject(), null),
          file
        );
    }
  }
}
