/*
 * Text view that, when inflated from XML, takes the resource id given for android:text and sets
 * the text that ye.a returns for that id.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pspdfkit.internal.ye;

public class AttributeTextView extends AppCompatTextView {
    /**
     * Created from code with no attributes, so no text is applied here.
     */
    public AttributeTextView(Context context) {
        super(context);
    }

    public AttributeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTextAttribute(context, attributeSet, 0);
    }

    public AttributeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyTextAttribute(context, attributeSet, defStyleAttr);
    }

    private void applyTextAttribute(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Skipped in layout preview and when no attributes were given.
        if (attributeSet != null && !isInEditMode()) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text}, defStyleAttr, 0);
            // -1 comes back when the attribute is missing or is not a resource reference, so
            // literal text keeps the superclass handling.
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            if (resourceId >= 0) {
                setText(ye.a(context, resourceId, this));
            }
            obtainStyledAttributes.recycle();
        }
    }
}
