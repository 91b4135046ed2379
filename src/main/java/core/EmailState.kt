package core

/** A state of the e-mail step; core.IsEmailState tells its instances apart, and no file reads a member of it. */
interface EmailState
