package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view that the view bindings call NoteParentView: the note screen content, a plain {@link ConstraintLayout}.
 */
public class NoteParentView extends ConstraintLayout {
  public NoteParentView(Context context) {
    super(context);
  }

  public NoteParentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoteParentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
