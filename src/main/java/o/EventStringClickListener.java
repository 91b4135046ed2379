/*
 * On each click, builds a function from every stored event string through FunctionFactory and runs
 * it against the stored fragment, in list order. A string that yields null is skipped.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

public final class EventStringClickListener implements View.OnClickListener {

  private List<String> eventStrings;
  private Fragment fragment;

  public EventStringClickListener(List<String> eventStrings, Fragment fragment) {
    this.eventStrings = eventStrings;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {

    List<String> eventStrings = this.eventStrings;
    Fragment fragment = this.fragment;

    for (String eventString : eventStrings) {

      try {

        PrireRoFunction function = FunctionFactory.fromTarget(eventString).build();

        if (function != null) {

          function.execute(fragment);

        }

      } catch (Exception ex) {

        // The try covers one string only, so a failure is logged with its exception and the loop
        // goes on to the next string.
        ErrorLogger.logException(LogTags.APP, "Unable to execute event string: " + eventString, ex);

      }

    }
  }

}
