package o

/** The view LockPresenter.EmptyTask is made with (no member of it is called). */
interface StartView
