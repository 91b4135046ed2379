package o

import com.google.common.util.concurrent.ListenableFuture

/**
 * A capture bundle's future of one image (o.ActivationViews.pageAt): a ListenableFuture under this name.
 */
interface PageSource<T> : ListenableFuture<T>
