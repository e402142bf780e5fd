/*
 * Only onTextChanged acts, turning the TextInputLayout's error off on every edit, so any keystroke
 * hides a shown error until the next check sets one; the before and after callbacks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.telritix.app.databinding.DialogEditBinding;

/**
 * Clears the DPI field's error as soon as the text changes.
 */
public final class DpiInputWatcher implements TextWatcher {
   public final DialogEditBinding binding;

   public DpiInputWatcher(DialogEditBinding binding) {
      this.binding = binding;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      binding.textInputLayout.setErrorEnabled(false);
   }

   @Override
   public void afterTextChanged(Editable s) {
   }
}
