/*
 * Clears the owning NewMessageView's autocomplete text whenever the watched view loses focus;
 * gaining focus does nothing.
 */
package app;

import o.NewMessageView;

import android.view.View;

public final class RecipientFieldFocusListener implements View.OnFocusChangeListener {
   private NewMessageView owner;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      NewMessageView picker = this.owner;
      if (!hasFocus) {
         picker.holder.getAutocompleteContainer().setText("");
      }

   }

   public RecipientFieldFocusListener(NewMessageView owner) {
      this.owner = owner;
   }
}
