/*
 * Holds an immutable set of layout settings for either text or an image, and gives it value
 * equality. The constructor requires exactly one of text and image, stores spanned text as a
 * SpannedString and any other text as a String, and keeps the other values as given. equals
 * compares every field, using Bitmap.sameAs for images. hashCode mixes the same fields plus two
 * constants, and reduces an image to its size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.Arrays;

public final class TextLayoutSpec {

   public final Layout.Alignment alignment;
   public final Bitmap image;
   public final int maxLines;
   public final int strokeColor;
   public final float width;
   public final int color;
   public final int shadowColor;
   public final float shadowRadius;
   public final float strokeWidth;
   public final float lineHeight;
   public final int highlightColor;
   public final float paddingTop;
   public final Layout.Alignment secondaryAlignment;
   public final CharSequence text;
   public final float letterSpacing;
   /**
    * These are string keys "0" to "9" and "a" to "i"; none of them is read inside this class.
    */
   public static final String KEY_H = "h";
   public static final String KEY_0 = "0";
   public static final String KEY_1 = "1";
   public static final String KEY_2 = "2";
   public static final String KEY_8 = "8";
   public static final String KEY_I = "i";
   public static final String KEY_4 = "4";
   public static final String KEY_5 = "5";
   public static final String KEY_6 = "6";
   public static final String KEY_7 = "7";
   public static final String KEY_A = "a";
   public static final String KEY_B = "b";
   public static final String KEY_C = "c";
   public static final String KEY_D = "d";
   public static final String KEY_E = "e";
   public static final String KEY_F = "f";
   public static final String KEY_G = "g";
   public static final String KEY_9 = "9";

   static {
      // An all-unset instance is built once at class initialisation and not kept.
      new TextLayoutSpec("", null, null, null, -3.4028235E38F, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38F, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, Integer.MIN_VALUE, 0.0F);
   }


   public TextLayoutSpec(CharSequence text, Layout.Alignment alignment, Layout.Alignment secondaryAlignment, Bitmap image, float width, int color, int shadowColor, float shadowRadius, int strokeColor, int highlightColor, float paddingTop, float strokeWidth, float lineHeight, int maxLines, float letterSpacing) {
      // Either text or an image is given, never both.
      if(text != null) {
         // Passing both text and an image fails this argument check.
         Preconditions2.checkArgument(image == null);
      } else {
         // With no text, getClass() throws a NullPointerException if the image is also null, so
         // one of the two is required.
         image.getClass();
      }

      Bitmap storedImage;
      // Spanned text is turned into an immutable SpannedString and other text into a String, so
      // the spec does not depend on a mutable CharSequence from the caller.
      if(text instanceof Spanned) {
         this.text = SpannedString.valueOf(text);
      } else if(text != null) {
         this.text = text.toString();
      } else {
         this.text = null;
      }

      this.alignment = alignment;
      this.secondaryAlignment = secondaryAlignment;
      if(image != null) {
         storedImage = image;
      } else {
         storedImage = null;
      }

      this.image = storedImage;
      this.width = width;
      this.color = color;
      this.shadowColor = shadowColor;
      this.shadowRadius = shadowRadius;
      this.strokeColor = strokeColor;
      this.strokeWidth = strokeWidth;
      this.lineHeight = lineHeight;
      this.highlightColor = highlightColor;
      this.paddingTop = paddingTop;
      this.maxLines = maxLines;
      this.letterSpacing = letterSpacing;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if(this != other) {
         boolean result;
         if(other != null) {
            Class otherClass = other.getClass();
            Class specClass = TextLayoutSpec.class;
            if(specClass != otherClass) {
               result = false;
            } else {
               TextLayoutSpec that = (TextLayoutSpec)other;
               CharSequence ownText = this.text;
               CharSequence otherText = that.text;
               // TextUtils.equals compares characters only, so a String and a SpannedString with
               // the same characters are equal and spans are ignored; alignments are compared by
               // identity, which works for enums.
               if(!TextUtils.equals(ownText, otherText) || this.alignment != that.alignment || this.secondaryAlignment != that.secondaryAlignment) {
                  result = false;
                  return result;
               }

               if(this.image == null) {
                  result = that.image == null;
                  if(!result) {
                     return false;
                  }
               } else {
                  if(that.image == null) {
                     return false;
                  }

                  // Two images are equal when both are null, or when Bitmap.sameAs finds the same
                  // size, config and pixels.
                  result = this.image.sameAs(that.image);
                  if(!result) {
                     return false;
                  }
               }

               // Float fields are compared with !=, so a NaN value never equals itself and 0.0
               // equals -0.0; two specs whose width is NaN are therefore unequal.
               float ownFloat = this.width;
               float otherFloat = that.width;
               if(ownFloat != otherFloat) {
                  result = false;
                  return result;
               }

               int ownInt = this.color;
               int otherInt = that.color;
               if(ownInt != otherInt) {
                  return false;
               }

               ownInt = this.shadowColor;
               otherInt = that.shadowColor;
               if(ownInt != otherInt) {
                  return false;
               }

               ownFloat = this.shadowRadius;
               otherFloat = that.shadowRadius;
               if(ownFloat != otherFloat) {
                  return false;
               }

               ownInt = this.strokeColor;
               otherInt = that.strokeColor;
               if(ownInt != otherInt) {
                  return false;
               }

               ownFloat = this.strokeWidth;
               otherFloat = that.strokeWidth;
               if(ownFloat != otherFloat) {
                  return false;
               }

               ownFloat = this.lineHeight;
               otherFloat = that.lineHeight;
               if(ownFloat != otherFloat) {
                  return false;
               }

               ownInt = this.highlightColor;
               otherInt = that.highlightColor;
               if(ownInt != otherInt) {
                  return false;
               }

               ownFloat = this.paddingTop;
               otherFloat = that.paddingTop;
               if(ownFloat != otherFloat) {
                  return false;
               }

               ownInt = this.maxLines;
               otherInt = that.maxLines;
               if(ownInt != otherInt) {
                  return false;
               }

               ownFloat = this.letterSpacing;
               otherFloat = that.letterSpacing;
               if(ownFloat != otherFloat) {
                  return false;
               }
            }
         } else {
            result = false;
         }

         equal = result;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // There are seventeen slots: the fifteen fields in a fixed order, plus two constants at
      // slots 11 and 12 that add the same amount to every hash.
      Object[] values = new Object[17];
      CharSequence text = this.text;
      // Text is hashed by its String form, which matches the character-only comparison in equals.
      values[0] = text != null ? text.toString() : null;
      values[1] = this.alignment;
      values[2] = this.secondaryAlignment;
      Bitmap image = this.image;
      // An image is hashed by size only, as width times 31 plus height, so 100 by 50 gives 3150;
      // bitmaps that sameAs finds equal have the same size, so equal specs still hash alike.
      values[3] = image != null ? Integer.valueOf(image.getWidth() * 31 + image.getHeight()) : null;
      // Adding 0.0F turns -0.0 into 0.0, so floats that equals treats as equal also give the same
      // hash.
      Float width = Float.valueOf(this.width + 0.0F);
      values[4] = width;
      Integer color = Integer.valueOf(this.color);
      values[5] = color;
      Integer shadowColor = Integer.valueOf(this.shadowColor);
      values[6] = shadowColor;
      Float shadowRadius = Float.valueOf(this.shadowRadius + 0.0F);
      values[7] = shadowRadius;
      Integer strokeColor = Integer.valueOf(this.strokeColor);
      values[8] = strokeColor;
      Float strokeWidth = Float.valueOf(this.strokeWidth + 0.0F);
      values[9] = strokeWidth;
      Float lineHeight = Float.valueOf(this.lineHeight + 0.0F);
      values[10] = lineHeight;
      values[11] = Boolean.FALSE;
      Integer opaqueBlack = Integer.valueOf(-16777216);
      values[12] = opaqueBlack;
      Integer highlightColor = Integer.valueOf(this.highlightColor);
      values[13] = highlightColor;
      Float paddingTop = Float.valueOf(this.paddingTop + 0.0F);
      values[14] = paddingTop;
      Integer maxLines = Integer.valueOf(this.maxLines);
      values[15] = maxLines;
      Float letterSpacing = Float.valueOf(this.letterSpacing + 0.0F);
      values[16] = letterSpacing;
      return Arrays.hashCode(values);
   }
}
