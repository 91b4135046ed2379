/*
 * Click handler that asks the holder's loading fragment to cancel its download and then to remove
 * itself, in that order.
 */
package o;

import android.view.View;

public final class DownloadCancelListener implements View.OnClickListener {
    private LoadingNavHolder holder;

    @Override
    public final void onClick(View view) {
        this.holder.fragment.requestDownloadingCancellation();
        this.holder.fragment.removeSelf();
    }

    public DownloadCancelListener(LoadingNavHolder loadingNavHolder) {
        this.holder = loadingNavHolder;
    }
}
