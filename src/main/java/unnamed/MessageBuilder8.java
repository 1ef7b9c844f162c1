/*
 * A mutable holder of optional text, image and numeric fields, each null until set. It is either
 * left empty or filled field by field from a `ClientConfig`. Image data is the one field with a
 * replacement rule.
 */
package unnamed;

import java.util.ListIterator;
import java.util.Objects;

public final class MessageBuilder8 {
  public final ImmutableList3 options;

  public CharSequence title;
  public CharSequence subtitle;

  public CharSequence description;

  public CharSequence summary;
  public CharSequence footer;

  public byte[] imageData;
  public Integer imageType;

  public Integer sizeValue, widthValue, heightValue;
  public Boolean enabledFlag;
  public Integer colorValue, backgroundValue, paddingValue, marginValue;
  public Integer radiusValue, strokeValue;

  public CharSequence label, hint, caption, tooltip;
  public CharSequence note;

  public Integer priority;
  
  /**
   * options starts as EmptyAwareList.EMPTY, and every other field starts as null.
   */
  public MessageBuilder8() { super(); ListIterator defaults = ImmutableList3.EMPTY_ITERATOR; options = EmptyAwareList.EMPTY; }

  /**
   * Replaces the image when none is stored, when the new type is 3, or when the stored type is not
   * 3. Once a type-3 image is held, only another type 3 can replace it; for example, stored type 3
   * plus a call with type 2 keeps the old image. The bytes are cloned, so a null `bs` throws.
   */
  public final void setImageData(int i, byte[] bs) { if (imageData == null || i == 3 || !Objects.equals(imageType, 3)) { imageData = bs.clone(); imageType = i; } }

  /**
   * Each value is copied from `ws` as is, including the `signature` array and `extras`.
   */
  public MessageBuilder8(ClientConfig ws) { super(); title = ws.language; subtitle = ws.brand; description = ws.model; summary = ws.osVersion; footer = ws.deviceId; imageData = ws.signature; imageType = ws.width; sizeValue = ws.height; widthValue = ws.density; heightValue = ws.sampleRate; enabledFlag = ws.enabled; colorValue = ws.maxBufferSize; backgroundValue = ws.minBufferSize; paddingValue = ws.retryCount; marginValue = ws.timeoutMillis; radiusValue = ws.priority; strokeValue = ws.channelCount; label = ws.locale; hint = ws.region; caption = ws.token; tooltip = ws.endpoint; note = ws.mode; priority = ws.flags; options = ws.extras; }
}
