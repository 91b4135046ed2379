package o

/**
 * One page of the activation flow.
 */
interface ActivationPage
