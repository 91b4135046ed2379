package app

/**
 * Events that the scanner screen hands to ScannerViewModel.onEvent.
 */
abstract class ScannerEvent
