package com.norvedex.radar.mapapp22.core.configurations

import android.os.Parcel
import android.os.Parcelable

/**
 * A data class representing an onboarding page.
 *
 * @property text1Res First text resource.
 * @property text2Res Second text resource.
 * @property text3Res Third text resource.
 * @property imageRes Image resource.
 * @property backgroundRes Background resource.
 * @property buttonTextRes Button text resource.
 * @property lottieRes Lottie animation resource.
 */
data class OnboardingPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val buttonTextRes: Int?,
    val lottieRes: Int?
) : Parcelable {
    // Parcelable implementation starts ->>>>>>>>>>
    // Each value is preceded by a flag: 0 means null, otherwise the value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Each field is written as a flag, 1 then the value, or 0 alone for null. The order must match
     * the parcel constructor exactly, since a reordered or missing entry shifts every later read.
     * For example, text1Res null and text2Res 5 writes 0, then 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (text1Res == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(text1Res)
        }
        if (text2Res == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(text2Res)
        }
        if (text3Res == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(text3Res)
        }
        if (imageRes == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(imageRes)
        }
        if (backgroundRes == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(backgroundRes)
        }
        if (buttonTextRes == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(buttonTextRes)
        }
        if (lottieRes == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(lottieRes)
        }
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the platform looks up a static field of that name
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingPage> {
        override fun createFromParcel(parcel: Parcel): OnboardingPage {
            return OnboardingPage(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingPage?> {
            return arrayOfNulls(size)
        }
    }
    // Parcelable implementation ends <<<<<<<<<<<<<<<<<-
}
