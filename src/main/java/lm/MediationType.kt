package lm

/** The ad network a start screen mediates through. */
enum class MediationType {
    ADMOB
}
