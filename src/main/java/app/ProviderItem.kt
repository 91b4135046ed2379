package app

/**
 * An entry that an [ActivationContract] hands out by index.
 */
interface ProviderItem
