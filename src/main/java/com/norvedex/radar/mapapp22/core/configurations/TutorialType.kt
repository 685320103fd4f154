package com.norvedex.radar.mapapp22.core.configurations

/**
 * BASIC pages are moved by the button or a swipe; STORY pages also advance on their own while
 * progress bars fill, one bar per page of a story group.
 */
enum class TutorialType {
    BASIC, STORY
}
