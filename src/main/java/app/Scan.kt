/*
 * Scanner event carrying the code read by a single scan.
 */
package app

data class Scan(
    val scannedCode: String
) : ScannerEvent()
