package com.prirero.android.modules.qrscanner

/** The scanner's tabs: the camera that scans codes, and the user's own QR code. */
enum class ScannerScreen {
    Scan,
    QR,
}
