/*
 * Serves a fixed NewPageData. Each requestNewPage passes it straight to the callback,
 * synchronously on the calling thread, without copying.
 */
package o;

import com.pspdfkit.internal.ik;

public final class NewPageConfiguration implements NewPageSource {
    private final NewPageData newPage;

    public NewPageConfiguration(NewPageData newPageData) {
        ik.a(newPageData, "newPage");
        this.newPage = newPageData;
    }

    @Override // o.NewPageSource
    public final void requestNewPage(NewPageSource.Callback callback) {
        apply(callback);
    }

    public final void apply(NewPageSource.Callback callback) {
        callback.onNewPageReady(this.newPage);
    }
}
