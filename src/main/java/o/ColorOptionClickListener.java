/*
 * Handles a click on a row of the new-page dialog's color list by turning the row's adapter
 * position into a ColorOption and asking the dialog to refresh its page background.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class ColorOptionClickListener implements View.OnClickListener
{
    private NewPageDialog.AudioAttributesCompatParcelizer viewHolder;
    
    @Override
    public final void onClick(final View view) {
        final NewPageDialog.AudioAttributesCompatParcelizer viewHolder = this.viewHolder;
        // The position indexes ColorOption.values() directly, so rows must follow enum order, and
        // a negative or too-large position throws ArrayIndexOutOfBoundsException.
        viewHolder.this$0.colorOption = NewPageDialog.ColorOption.values()[viewHolder.getAdapterPosition()];
        viewHolder.this$0.refreshPageBackgroundColor(viewHolder.getAdapterPosition());
    }
    
    public ColorOptionClickListener(final NewPageDialog.AudioAttributesCompatParcelizer viewHolder) {
        this.viewHolder = viewHolder;
    }
}
