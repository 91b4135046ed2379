/*
 * Click listener that forwards any click to the item's listener through onQnAClicked and ignores
 * which view was clicked.
 */
package app;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener {
    private QnAItemView target;

    public QnAClickListener(QnAItemView item) {
        this.target = item;
    }

    @Override
    public final void onClick(View view) {
        this.target.listener.onQnAClicked();
    }
}
