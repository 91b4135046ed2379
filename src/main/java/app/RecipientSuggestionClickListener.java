package app;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientSuggestionClickListener implements AdapterView.OnItemClickListener {
   private RecipientPicker owner;

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      this.owner.selectRecipient((Recipient)parent.getItemAtPosition(position));
   }

   public RecipientSuggestionClickListener(RecipientPicker owner) {
      this.owner = owner;
   }
}
