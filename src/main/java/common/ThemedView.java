/*
 * Creates a view whose three constructors pass the same string resource, read from the context's
 * resources, to the matching base constructor as an extra final argument.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedView extends BaseThemedView {

  public ThemedView(Context context) {
    super(context, context.getResources().getString(2132017685));
  }

  public ThemedView(Context context, AttributeSet attrs) {
    super(context, attrs, context.getResources().getString(2132017685));
  }

  public ThemedView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, context.getResources().getString(2132017685));
  }
}
