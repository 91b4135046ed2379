package common;

import android.text.TextWatcher;

/** Holds the text watcher added to an edit text, so that common.TextWatcherRemover can remove it again. */
final class TextWatcherHolder {
    TextWatcher textWatcher;
}
