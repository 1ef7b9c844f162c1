/*
 * Builds a still WebRTC video frame that shows the current call's chat avatar on a solid
 * background. The constructor points an ImageReceiver at the chat photo, using an AvatarDrawable
 * as the placeholder, and renders a first frame straight away. When there is no call or no chat,
 * only the placeholder is drawn. captureFrame draws into a 640 by 360 bitmap, converts it to an
 * I420 buffer, stores it as the current frame and releases the previous one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.ByteBuffer;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;
import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

public final class VideoFrameCapturer {
   public final ImageReceiver imageReceiver;
   public VideoFrame frame;

   public VideoFrameCapturer() {
      super();
      ImageReceiver receiver = new ImageReceiver(null);
      this.imageReceiver = receiver;
      VoIPService service = VoIPService.getSharedInstance();
      TLRPC.Chat chat;
      if (service != null) {
         chat = service.getChat();
      } else {
         chat = null;
      }

      // This drawable is the placeholder passed to setImage, and it gets chat info only when a
      // chat exists.
      AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost)null);
      if (chat != null) {
         service.getAccount();
         avatarDrawable.setInfo(chat);
         receiver.currentAccount = service.getAccount();
      }

      // A radius of 60 is half the 120 side used in captureFrame, so the avatar is drawn as a
      // circle.
      receiver.setRoundRadius(60);
      receiver.delegate = new CallbackAdapter2(this, (byte)8);
      // Called by hand because the receiver is not hosted by any view.
      receiver.onAttachedToWindow();
      ImageLocation location;
      if (chat != null) {
         location = ImageLocation.forChat(1, chat);
      } else {
         location = null;
      }

      receiver.setImage(location, "", avatarDrawable, null, chat, 0);
      this.captureFrame();
   }

   public final void captureFrame() {
      Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(-14999773);
      ImageReceiver receiver = this.imageReceiver;
      // This 120 by 120 square sits centred in the 640 by 360 bitmap: 260 + 60 = 320 and 120 + 60
      // = 180.
      receiver.setImageCoords(260.0F, 120.0F, 120.0F, 120.0F);
      receiver.draw(canvas, null);
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // One int per pixel: 640 * 360 = 230400 entries.
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      JavaI420Buffer buffer = JavaI420Buffer.allocate(width, height);
      ByteBuffer dataY = buffer.getDataY();
      ByteBuffer dataU = buffer.getDataU();
      ByteBuffer dataV = buffer.getDataV();
      int strideY = buffer.getStrideY();
      int strideU = buffer.getStrideU();
      int strideV = buffer.getStrideV();

      // Converts the ARGB pixels to I420, with the chroma planes subsampled 2x2.
      for (int row = 0; row < height; row++) {
         for (int column = 0; column < width; column++) {
            int pixel = pixels[row * width + column];
            int red = pixel >> 16 & 255;
            int green = pixel >> 8 & 255;
            int blue = pixel & 255;
            // Limited-range BT.601 luma. For white (255, 255, 255): 220 * 255 + 128 = 56228,
            // shifted right by 8 gives 219, and adding 16 gives 235.
            dataY.put(row * strideY + column, (byte)((red * 66 + green * 129 + blue * 25 + 128 >> 8) + 16));
            // Only the top-left pixel of each 2 by 2 block sets U and V; the other three pixels
            // are not used for chroma.
            if ((row & 1) == 0 && (column & 1) == 0) {
               int chromaRow = row >> 1;
               int chromaColumn = column >> 1;
               // For any grey pixel, U and V come out at 128, because the coefficients in each sum
               // to zero: 112 - 38 - 74 and 112 - 94 - 18.
               dataU.put(chromaRow * strideU + chromaColumn, (byte)((blue * 112 + (red * -38 - green * 74) + 128 >> 8) + 128));
               dataV.put(chromaRow * strideV + chromaColumn, (byte)((red * 112 - green * 94 - blue * 18 + 128 >> 8) + 128));
            }
         }
      }

      // Rotation 0 and timestamp 0.
      VideoFrame newFrame = new VideoFrame(buffer, 0, 0L);
      // The pixels are already copied into the buffer, so the bitmap can be freed at once.
      bitmap.recycle();
      VideoFrame oldFrame = this.frame;
      if (oldFrame != null) {
         // The previous frame is released before it is replaced, so this object keeps a reference
         // to only one frame at a time.
         oldFrame.release();
      }

      this.frame = newFrame;
   }
}
