package o;

import android.widget.AdapterView;

/**
 * An error shown to the user, with an action and a list of choices: o.ErrorClickListener and o.ErrorItemClickListener
 * hand its clicks to the listener set on it.
 */
public class ErrorView {
    public interface Listener {
        void onErrorClicked(ErrorView error);

        void onErrorItemClicked(ErrorView error, AdapterView<?> parent, int position);
    }

    public Listener listener;

    public static void handleClick(ErrorView error) {
        if (error.listener != null) {
            error.listener.onErrorClicked(error);
        }
    }

    public static void handleItemClick(ErrorView error, AdapterView<?> parent, int position) {
        if (error.listener != null) {
            error.listener.onErrorItemClicked(error, parent, position);
        }
    }
}
