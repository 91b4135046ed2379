package com.prirero.android.modules.qrscanner

/**
 * The scanner's tabs: the camera that scans codes, and the user's own QR code. titleKey is the translation key
 * of the tab's title (the scanner's own title is "section_title.scan").
 */
enum class ScannerScreen(val titleKey: String) {
    Scan("scanner.tab.scan"),
    QR("scanner.tab.qr"),
}
