package support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field (as the annotation dialogs make it): AppCompat's EditText. */
public class AppEditText extends AppCompatEditText {
    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
