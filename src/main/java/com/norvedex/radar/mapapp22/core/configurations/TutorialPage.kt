package com.norvedex.radar.mapapp22.core.configurations

import android.os.Parcel
import android.os.Parcelable

/**
 * A data class representing a tutorial page.
 *
 * @property text1Res First text resource.
 * @property text2Res Second text resource.
 * @property text3Res Third text resource.
 * @property text4Res Fourth text resource.
 * @property imageRes Image resource.
 * @property backgroundRes Background resource.
 * @property lottieRes Lottie animation resource.
 */

data class TutorialPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val text4Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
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
     * Each field becomes a 0 flag for null, or a 1 flag followed by the value, in the order the
     * parcel constructor reads them. Reordering either side shifts every later field. A page with
     * all fields null writes seven ints; one with all fields set writes fourteen.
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
        if (text4Res == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(text4Res)
        }
        if (imageRes == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(imageRes)
        }
        if (backgroundRes == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(backgroundRes)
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
     * Must be named CREATOR, because the platform finds it by that name when rebuilding a
     * TutorialPage from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TutorialPage> {
        override fun createFromParcel(parcel: Parcel): TutorialPage {
            return TutorialPage(parcel)
        }

        override fun newArray(size: Int): Array<TutorialPage?> {
            return arrayOfNulls(size)
        }
    }
    // Parcelable implementation ends <<<<<<<<<<<<<<<<<-

}
