/*
 * Formats digit input for several owners, with kind choosing the owner type and the behaviour.
 * Kind 0 serves one field of a row of one-character code fields: it spreads pasted text across the
 * following fields, moves focus on, and submits when the code is complete. Every other kind keeps
 * only the digits of a field and reinserts spaces wherever the field's hint text has a space,
 * adjusting the cursor. beforeTextChanged records what kind of edit is happening in changeType and
 * changePos, and afterTextChanged reads them. Each owner has a flag that is raised while the
 * watcher rewrites text, because the rewrite fires the watcher again.
 */
package unnamed;
import org.telegram.messenger.SharedConfig;

import android.text.Editable;
import android.text.TextWatcher;
import org.telegram.ui.ScreenHolder;

public final class DigitFormatWatcher implements TextWatcher {
   public final byte kind;
   public final Object target;
   /**
    * For kind 0, the index of the field this watcher belongs to; for other kinds, the edit class
    * set by beforeTextChanged.
    */
   public int changeType;
   /**
    * For kind 0, the number of characters a complete code has; for other kinds, where the extra
    * character to remove sits after a space is deleted.
    */
   public int changePos;

   public DigitFormatWatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
      // -1 means no edit has been classified yet.
      this.changeType = -1;
   }

   /**
    * Kind 0 only: changeType is this field's index and changePos the full code length, and
    * beforeTextChanged leaves both untouched.
    */
   public DigitFormatWatcher(CodeFieldsContainer owner, int changeType, int changePos) {
      this.kind = 0;
      this.target = owner;
      this.changeType = changeType;
      this.changePos = changePos;
   }

   private final void stepA(int count, int before, int after, CharSequence text) {
   }

   private final void stepB(int count, int before, int after, CharSequence text) {
   }

   private final void stepC(int count, int before, int after, CharSequence text) {
   }

   private final void stepD(int count, int before, int after, CharSequence text) {
   }

   private final void stepE(int count, int before, int after, CharSequence text) {
   }

   private final void stepF(int count, int before, int after, CharSequence text) {
   }

   @Override
   public final void afterTextChanged(Editable text) {
      byte index = this.kind;
      Object targetObj = this.target;
      switch (index) {
         case 0:
         {
            int changePos = this.changePos;
            int changeType = this.changeType;
            CodeFieldsContainer owner = (CodeFieldsContainer)targetObj;
            // Skipped while a paste is filling the other fields, since setText on them fires their
            // own watchers.
            if (!owner.updating) {
               int len = text.length();
               if (len >= 1) {
                  if (len > 1) {
                     // Pasted text: spread one character per field
                     String fullText = text.toString();
                     owner.updating = true;
                     int dest = changeType;

                     // Fills at most the fields from this one to the end. For example, with 6
                     // fields, this watcher on field 2 and "123456" pasted, min(6 - 2, 6) = 4, so
                     // field 2 keeps "1", fields 3 to 5 get "2", "3" and "4", and dest ends at 5.
                     for(int i = 0; i < Math.min(changePos - changeType, len); ++i) {
                        if (i == 0) {
                           // This field keeps only the first pasted character.
                           text.replace(0, len, fullText.substring(i, i + 1));
                        } else {
                           ++dest;
                           int fieldIndex = changeType + i;
                           if (fieldIndex < owner.fields.length) {
                              owner.fields[fieldIndex].setText(fullText.substring(i, i + 1));
                           }
                        }
                     }

                     owner.updating = false;
                     // Focus then moves past the last field filled rather than past this one.
                     changeType = dest;
                  }

                  int nextIndex = changeType + 1;
                  // No focus move from the last field, since nextIndex would then equal the field
                  // count.
                  if (nextIndex >= 0 && nextIndex < owner.fields.length) {
                     AnimatedView3 next = owner.fields[nextIndex];
                     next.setSelection(next.length());
                     owner.fields[nextIndex].requestFocus();
                  }

                  // Submits only when this field, or for a multi-character entry the one before
                  // it, is the last field, and the combined code has exactly the expected length.
                  if ((changeType == changePos - 1 || changeType == changePos - 2 && len >= 2)
                     && owner.getCode().length() == changePos) {
                     owner.submit();
                  }
               }
            }

            return;
         }
         case 1:
         {
            PhoneEntryFragment owner = (PhoneEntryFragment)targetObj;
            AnimationHost animationHost = owner.animationHost;
            PhoneEditTextView phoneField = owner.phoneEdit;
            if (!owner.suppressUpdate) {
               int cursor = phoneField.getSelectionStart();
               String rawText = phoneField.getText().toString();
               // When the phone field holds exactly this text, the flag is set and the code view
               // reads "9", the configured API host and port are cleared and the connection
               // manager switches to its test backend, unless it already uses it.
               if (rawText != null && rawText.equals("9966") && PlusSettings.defaultEnabledFlag && owner.codeView.getText().toString().equals("9")) {
                  if (!animationHost.getConnectionsManager().isTestBackend()) {
                     boolean debugBackend = DebugFlags.debugBackend;
                     SharedConfig.apiHost = null;
                     SharedConfig.apiPort = null;
                     SharedConfig.reset();
                     animationHost.getConnectionsManager().switchBackend(true);
                  }

                  animationHost.backendSwitched = true;
               }

               // When a space was deleted, the digit before it is removed as well, so backspace
               // over a separator deletes a digit. For example, deleting the space in "123 45"
               // leaves "12345", which becomes "1245", and the cursor moves from 3 to 2.
               if (this.changeType == 3) {
                  rawText = rawText.substring(0, this.changePos) + rawText.substring(this.changePos + 1);
                  --cursor;
               }

               StringBuilder digits = new StringBuilder(rawText.length());

               for(int i = 0; i < rawText.length(); ++i) {
                  String chunk = rawText.substring(i, i + 1);
                  if ("0123456789".contains(chunk)) {
                     digits.append(chunk);
                  }
               }

               // Raised before the replace, since replacing the text calls this watcher again.
               owner.suppressUpdate = true;
               String format = phoneField.getHintText();
               if (format != null) {
                  int i = 0;

                  // Insert the spaces the hint pattern expects
                  while(i < digits.length()) {
                     if (i < format.length()) {
                        if (format.charAt(i) == ' ') {
                           digits.insert(i, ' ');
                           ++i;
                           // The cursor steps over an inserted space only for typing or a
                           // multi-character change, so a deletion does not push it forward.
                           if (cursor == i && this.changeType != 2 && this.changeType != 3) {
                              ++cursor;
                           }
                        }

                        ++i;
                        continue;
                     }

                     digits.insert(i, ' ');
                     if (cursor == i + 1 && this.changeType != 2 && this.changeType != 3) {
                        ++cursor;
                     }
                     break;
                  }
               }

               text.replace(0, text.length(), digits);
               // Skipped when there is no selection (-1) or the decrement above made the cursor
               // negative; Math.min keeps it within the reformatted text.
               if (cursor >= 0) {
                  phoneField.setSelection(Math.min(cursor, phoneField.length()));
               }

               phoneField.invalidate();
               owner.updateState();
               // Cleared after updateState, so any text change made there is not reformatted.
               owner.suppressUpdate = false;
            }

            return;
         }
         case 2:
         {
            ChatItem2 owner = (ChatItem2)targetObj;
            if (!owner.suppressUpdate) {
               int cursor = owner.inputField.getSelectionStart();
               String input = owner.inputField.getText().toString();
               // Same space-deletion rule as for kind 1.
               if (this.changeType == 3) {
                  input = input.substring(0, this.changePos) + input.substring(this.changePos + 1);
                  --cursor;
               }

               StringBuilder digits = new StringBuilder(input.length());

               for(int i = 0; i < input.length(); ++i) {
                  String chunk = input.substring(i, i + 1);
                  if ("0123456789".contains(chunk)) {
                     digits.append(chunk);
                  }
               }

               // Same digits-and-spaces formatting as kind 1, applied to this owner's input field.
               owner.suppressUpdate = true;
               String hint = owner.inputField.getHintText();
               if (hint != null) {
                  int i = 0;

                  while(i < digits.length()) {
                     if (i < hint.length()) {
                        if (hint.charAt(i) == ' ') {
                           digits.insert(i, ' ');
                           ++i;
                           if (cursor == i && this.changeType != 2 && this.changeType != 3) {
                              ++cursor;
                           }
                        }

                        ++i;
                        continue;
                     }

                     digits.insert(i, ' ');
                     if (cursor == i + 1 && this.changeType != 2 && this.changeType != 3) {
                        ++cursor;
                     }
                     break;
                  }
               }

               text.replace(0, text.length(), digits);
               if (cursor >= 0) {
                  PhoneInputField phoneInputField = owner.inputField;
                  phoneInputField.setSelection(Math.min(cursor, phoneInputField.length()));
               }

               owner.inputField.invalidate();
               owner.suppressUpdate = false;
               // Unlike kind 1, the owner is notified after the flag is cleared.
               owner.onTextUpdated();
            }

            return;
         }
         case 3:
         {
            AuthorizationResult owner = (AuthorizationResult)targetObj;
            if (!owner.suppressUpdate) {
               // Same formatting as kind 1, but the result is written with setText instead of
               // through the Editable passed in.
               HintEditText field = (HintEditText)owner.views[2];
               int cursor = field.getSelectionStart();
               String input = field.getText().toString();
               if (this.changeType == 3) {
                  input = input.substring(0, this.changePos) + input.substring(this.changePos + 1);
                  --cursor;
               }

               StringBuilder digits = new StringBuilder(input.length());

               for(int i = 0; i < input.length(); ++i) {
                  String chunk = input.substring(i, i + 1);
                  if ("0123456789".contains(chunk)) {
                     digits.append(chunk);
                  }
               }

               owner.suppressUpdate = true;
               String hint = field.getHintText();
               if (hint != null) {
                  int i = 0;

                  while(i < digits.length()) {
                     if (i < hint.length()) {
                        if (hint.charAt(i) == ' ') {
                           digits.insert(i, ' ');
                           ++i;
                           if (cursor == i && this.changeType != 2 && this.changeType != 3) {
                              ++cursor;
                           }
                        }

                        ++i;
                        continue;
                     }

                     digits.insert(i, ' ');
                     if (cursor == i + 1 && this.changeType != 2 && this.changeType != 3) {
                        ++cursor;
                     }
                     break;
                  }
               }

               field.setText(digits);
               if (cursor >= 0) {
                  field.setSelection(Math.min(cursor, field.length()));
               }

               field.invalidate();
               owner.suppressUpdate = false;
            }

            return;
         }
         default:
         {
            ScreenHolder owner = (ScreenHolder)targetObj;
            if (!owner.suppressUpdate) {
               // Same formatting as kind 3, applied to view 9 of this owner.
               HintEditText field = (HintEditText)owner.views[9];
               int cursor = field.getSelectionStart();
               String input = field.getText().toString();
               if (this.changeType == 3) {
                  input = input.substring(0, this.changePos) + input.substring(this.changePos + 1);
                  --cursor;
               }

               StringBuilder digits = new StringBuilder(input.length());

               for(int i = 0; i < input.length(); ++i) {
                  String chunk = input.substring(i, i + 1);
                  if ("0123456789".contains(chunk)) {
                     digits.append(chunk);
                  }
               }

               owner.suppressUpdate = true;
               String hint = field.getHintText();
               if (hint != null) {
                  int i = 0;

                  while(i < digits.length()) {
                     if (i < hint.length()) {
                        if (hint.charAt(i) == ' ') {
                           digits.insert(i, ' ');
                           ++i;
                           if (cursor == i && this.changeType != 2 && this.changeType != 3) {
                              ++cursor;
                           }
                        }

                        ++i;
                        continue;
                     }

                     digits.insert(i, ' ');
                     if (cursor == i + 1 && this.changeType != 2 && this.changeType != 3) {
                        ++cursor;
                     }
                     break;
                  }
               }

               field.setText(digits);
               if (cursor >= 0) {
                  field.setSelection(Math.min(cursor, field.length()));
               }

               field.invalidate();
               owner.suppressUpdate = false;
            }
         }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      // changeType: 1 = one character typed, 2 = one character deleted,
      // 3 = a space deleted (changePos then points at the character before it)
      switch (this.kind) {
         // Left alone, because for kind 0 changeType holds the field index set at construction.
         case 0:
            break;
         case 1:
            // A single inserted character counts as typing.
            if (count == 0 && after == 1) {
               this.changeType = 1;
            } else if (count == 1 && after == 0) {
               // start > 0 keeps changePos at 0 or more; a space at the very start counts as a
               // plain deletion.
               if (text.charAt(start) == ' ' && start > 0) {
                  this.changeType = 3;
                  this.changePos = start - 1;
               } else {
                  this.changeType = 2;
               }
            } else {
               // Any other change, such as a paste or a replaced selection, is unclassified, and
               // the cursor then still steps over inserted spaces.
               this.changeType = -1;
            }
            break;
         case 2:
            if (count == 0 && after == 1) {
               this.changeType = 1;
            } else if (count == 1 && after == 0) {
               if (text.charAt(start) == ' ' && start > 0) {
                  this.changeType = 3;
                  this.changePos = start - 1;
               } else {
                  this.changeType = 2;
               }
            } else {
               this.changeType = -1;
            }
            break;
         case 3:
            if (count == 0 && after == 1) {
               this.changeType = 1;
            } else if (count == 1 && after == 0) {
               if (text.charAt(start) == ' ' && start > 0) {
                  this.changeType = 3;
                  this.changePos = start - 1;
               } else {
                  this.changeType = 2;
               }
            } else {
               this.changeType = -1;
            }
            break;
         default:
            if (count == 0 && after == 1) {
               this.changeType = 1;
            } else if (count == 1 && after == 0) {
               if (text.charAt(start) == ' ' && start > 0) {
                  this.changeType = 3;
                  this.changePos = start - 1;
               } else {
                  this.changeType = 2;
               }
            } else {
               this.changeType = -1;
            }
            break;
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
