package o

/**
 * A poll's answer settings as the poll screens read them; [type] is how many answers may be picked
 * (the number the "answer limit" hint shows).
 */
class PolliOSConfig(val type: Int)
