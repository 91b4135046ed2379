package com.prirero.android.di

/** The screens that can go on in picture-in-picture: a video call or a live session. */
enum class PictureInPictureActivities {
    VideoCall,
    LiveSession
}
