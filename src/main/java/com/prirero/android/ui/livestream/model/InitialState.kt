package com.prirero.android.ui.livestream.model

/**
 * The state of a live stream's interactions as the server hands it when watching starts.
 */
class InitialState
