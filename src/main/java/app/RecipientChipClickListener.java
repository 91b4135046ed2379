/*
 * Click handler for a recipient chip that moves the chip's Recipient from the picker's selected
 * list back to its available list, then removes the chip view from the chip container.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

public final class RecipientChipClickListener implements View.OnClickListener {
   private RecipientPicker owner;
   private ViewGroup container;

   @Override
   public final void onClick(View clicked) {
      RecipientPicker picker = this.owner;
      View chip = this.container;
      // The Recipient comes from the tag of the stored container view, not the clicked view, so
      // that container must carry its Recipient as its tag.
      Recipient tag = (Recipient)chip.getTag();
      picker.selectedRecipients.remove(tag);
      picker.availableRecipients.add(tag);
      picker.binding.recipientField.chipContainer.removeView(chip);
   }

   public RecipientChipClickListener(RecipientPicker owner, ViewGroup container) {
      this.owner = owner;
      this.container = container;
   }
}
