package o

/** What the rebranding presenter works with: the app's texts and the brand repository (the activation's use case). */
object RebrandDependencies {
    fun stringProvider(): StringProvider = TranslationProvider.getInstance()

    fun repository(): RebrandRepository = DatadogUserInfoProvider.activationUseCase()
}
