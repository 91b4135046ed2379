package o

/** A catering card of the native screens, with the action that a back event runs (o.BackHandlerCallbackImpl). */
class CateringNativeCard(val action: Runnable)
