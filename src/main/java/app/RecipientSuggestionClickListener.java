/*
 * Hands a tapped suggestion to the owning NewMessageView's addRecipient, taking the adapter item
 * at the tapped position and casting it to Recipient, so the adapter must hold Recipient items.
 */
package app;

import o.NewMessageView;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientSuggestionClickListener implements AdapterView.OnItemClickListener {
   private NewMessageView owner;

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      this.owner.addRecipient((Recipient)parent.getItemAtPosition(position));
   }

   public RecipientSuggestionClickListener(NewMessageView owner) {
      this.owner = owner;
   }
}
