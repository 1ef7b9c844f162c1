package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import java.util.Objects;

public final class ParcelableFactory implements Parcelable.Creator {
   public final byte type;

   public ParcelableFactory(byte type) {
      this.type = type;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      byte type = this.type;
      String text = null;
      ParcelableBinder binderInterface = null;
      Bundle bundle = null;
      PendingIntent intent = null;
      Uri uri = null;
      switch (type) {
         case 0: {
            MediaDescription platformDescription = MediaDescription.CREATOR.createFromParcel(parcel);
            String mediaId = platformDescription.getMediaId();
            CharSequence title = platformDescription.getTitle();
            CharSequence subtitle = platformDescription.getSubtitle();
            CharSequence descriptionText = platformDescription.getDescription();
            Bitmap iconBitmap = platformDescription.getIconBitmap();
            Uri iconUri = platformDescription.getIconUri();
            Bundle extras = MediaSessionCompat.unparcelWithClassLoader(platformDescription.getExtras());
            if (extras != null) {
               try {
                  Bundle extrasCopy = new Bundle(extras);
                  Uri mediaUri = (Uri) extrasCopy.getParcelable("android.support.v4.media.description.MEDIA_URI");
                  if (mediaUri != null) {
                     // a bundle holding only the media uri and the null flag stands for no extras
                     if (!extrasCopy.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                           || extrasCopy.size() != 2) {
                        extrasCopy.remove("android.support.v4.media.description.MEDIA_URI");
                        extrasCopy.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        bundle = extrasCopy;
                     }
                  } else {
                     bundle = extrasCopy;
                  }
                  uri = mediaUri;
               } catch (RuntimeException e) {
                  LogUtils.logWarningWithThrowable("MediaDescriptionCompat", "Failed to parse extras", e);
                  bundle = null;
               }
            } else {
               bundle = extras;
            }
            Uri resolvedUri = uri == null ? platformDescription.getMediaUri() : uri;
            MediaDescriptionData data = new MediaDescriptionData(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, bundle, resolvedUri);
            data.platformDescription = platformDescription;
            return data;
         }
         case 1:
            return MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(parcel));
         case 2:
            return new ParcelableItem(parcel);
         case 3:
            return new MediaMetadataCompat(parcel);
         case 4:
            return new ParcelablePlaybackItem(parcel);
         case 5:
            return new MediaSessionCompat$QueueItem(parcel);
         case 6: {
            MediaSession.Token token = (MediaSession.Token) parcel.readParcelable(null);
            return new ParcelableSessionToken(Objects.requireNonNull(token), null);
         }
         case 7: {
            Parcelable token = parcel.readParcelable(null);
            return new MediaSessionCompat$Token(token, null);
         }
         case 8:
            return ParcelableTokenInts.create(parcel.readInt(), parcel.readInt());
         case 9: {
            ParcelableWithInt item = new ParcelableWithInt(parcel);
            item.value = parcel.readInt();
            return item;
         }
         case 10:
            return new ParcelImpl(parcel);
         case 11: {
            ParcelableVolumeInfo info = new ParcelableVolumeInfo();
            info.a = parcel.readInt();
            info.c = parcel.readInt();
            info.d = parcel.readInt();
            info.e = parcel.readInt();
            info.b = parcel.readInt();
            return info;
         }
         case 12: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char) header != 1) {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               intent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            }
            ParcelReader.finish(parcel, end);
            return new ParcelablePendingIntentA(intent);
         }
         case 13: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char) header != 1) {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               intent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            }
            ParcelReader.finish(parcel, end);
            return new ParcelablePendingIntentB(intent);
         }
         case 14:
            return new ParcelableEntry(parcel);
         case 15:
            return new PlaybackStateCompat(parcel);
         case 16:
            return new ParcelableRecord(parcel);
         case 17: {
            SelectedPositionState state = new SelectedPositionState(parcel);
            state.selectedPosition = parcel.readInt();
            return state;
         }
         case 18:
            return new ParcelableFloatItem(parcel.readInt(), parcel.readFloat());
         case 19:
            return new RatingCompat(parcel.readInt(), parcel.readFloat());
         case 20: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               ParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            ParcelReader.finish(parcel, end);
            return new ParcelableEmptyA();
         }
         case 21: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               ParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            ParcelReader.finish(parcel, end);
            return new ParcelableEmptyB();
         }
         case 22: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               ParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            ParcelReader.finish(parcel, end);
            return new SafeParcelData();
         }
         case 23: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char) header != 2) {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               bundle = ParcelReader.readBundle(parcel, header);
            }
            ParcelReader.finish(parcel, end);
            return new ParcelableBundleItem(bundle);
         }
         case 24: {
            ParcelableHolder holder = new ParcelableHolder();
            IBinder binder = parcel.readStrongBinder();
            int interfaceVersion = ParcelableBinderStub.interfaceVersion;
            if (binder != null) {
               IInterface localInterface = binder.queryLocalInterface(ParcelableBinder.DESCRIPTOR);
               if (localInterface != null && localInterface instanceof ParcelableBinder) {
                  binderInterface = (ParcelableBinder) localInterface;
               } else {
                  BinderWrapper wrapper = new BinderWrapper();
                  binderInterface = wrapper;
                  wrapper.binder = binder;
               }
            }
            holder.binder = binderInterface;
            return holder;
         }
         case 25: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               ParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            ParcelReader.finish(parcel, end);
            return new EmptyParcelable();
         }
         case 26:
            return new ParcelableSimple(parcel);
         case 27:
            parcel.getClass();
            return new com.google.firebase.Timestamp(parcel.readLong(), parcel.readInt());
         case 28: {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char) header != 1) {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               text = ParcelReader.readString(parcel, header);
            }
            ParcelReader.finish(parcel, end);
            return new ParcelableStringItem(text);
         }
         default: {
            int end = ParcelReader.readHeader(parcel);
            int first = 0;
            int second = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char) header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     if (fieldId != '\u0003') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     second = ParcelReader.readInt(parcel, header);
                     continue;
                  }
                  text = ParcelReader.readString(parcel, header);
                  continue;
               }
               first = ParcelReader.readInt(parcel, header);
            }
            ParcelReader.finish(parcel, end);
            return new NamedIntParcelable(first, second, text);
         }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.type) {
         case 0:
            return new MediaDescriptionData[size];
         case 1:
            return new MediaDescriptionCompat[size];
         case 2:
            return new ParcelableItem[size];
         case 3:
            return new MediaMetadataCompat[size];
         case 4:
            return new ParcelablePlaybackItem[size];
         case 5:
            return new MediaSessionCompat$QueueItem[size];
         case 6:
            return new ParcelableSessionToken[size];
         case 7:
            return new MediaSessionCompat$Token[size];
         case 8:
            return new ParcelableTokenInts[size];
         case 9:
            return new ParcelableWithInt[size];
         case 10:
            return new ParcelImpl[size];
         case 11:
            return new ParcelableVolumeInfo[size];
         case 12:
            return new ParcelablePendingIntentA[size];
         case 13:
            return new ParcelablePendingIntentB[size];
         case 14:
            return new ParcelableEntry[size];
         case 15:
            return new PlaybackStateCompat[size];
         case 16:
            return new ParcelableRecord[size];
         case 17:
            return new SelectedPositionState[size];
         case 18:
            return new ParcelableFloatItem[size];
         case 19:
            return new RatingCompat[size];
         case 20:
            return new ParcelableEmptyA[size];
         case 21:
            return new ParcelableEmptyB[size];
         case 22:
            return new SafeParcelData[size];
         case 23:
            return new ParcelableBundleItem[size];
         case 24:
            return new ParcelableHolder[size];
         case 25:
            return new EmptyParcelable[size];
         case 26:
            return new ParcelableSimple[size];
         case 27:
            return new com.google.firebase.Timestamp[size];
         case 28:
            return new ParcelableStringItem[size];
         default:
            return new NamedIntParcelable[size];
      }
   }
}
