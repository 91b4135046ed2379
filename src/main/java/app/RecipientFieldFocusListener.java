package app;

import android.view.View;

public final class RecipientFieldFocusListener implements View.OnFocusChangeListener {
   private RecipientPicker owner;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      RecipientPicker picker = this.owner;
      if (!hasFocus) {
         picker.binding.recipientField.setText("");
      }

   }

   public RecipientFieldFocusListener(RecipientPicker owner) {
      this.owner = owner;
   }
}
