package o

/** The configuration AppLockPresenter.PasswordRunnable reads its items from. */
interface EventMapperConfig {
    val items: Any?
}
