package o

/**
 * One captured image of a capture bundle (o.ActivationViews.pageAt).
 */
interface ActivationPage : ImageProxyHolder
