/*
 * Lists the languages the user can pick. Each has a flag icon resource, a name string resource and
 * a locale code, and some codes carry a region, such as pt-BR or es-419. Parceling writes only the
 * constant name, and reading looks that name up with valueOf. Renaming a constant therefore makes
 * parcels that carry the old name fail to read.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.os.Parcel
import android.os.Parcelable
import com.zalsavel.clap.antitheft.donttouch.alarm.R

/**
 * folderName holds a string resource id for the display name, not a path.
 */
enum class SupportedLanguage(val icon:Int,val folderName:Int,val code: String):
    Parcelable {
    ENGLISH(R.drawable.ic_language_english, R.string.english,"en"),
    PORTUGUESE_BRAZIL(R.drawable.ic_language_brazil, R.string.brazil,"pt-BR"),
    PORTUGUESE(R.drawable.ic_language_portuguese, R.string.portuguese,"pt"),
    SPANISH_SPAIN(R.drawable.ic_language_spain, R.string.spain,"es"),
    SPANISH_LATIN_AMERICA(R.drawable.ic_language_latin_spanish, R.string.latin_spanish,"es-419"),
    TURKISH(R.drawable.ic_language_turkish, R.string.turkish,"tr"),
    VIETNAMESE(R.drawable.ic_language_vietnamese, R.string.vietnamese,"vi"),
    ITALIAN(R.drawable.ic_language_italian, R.string.italian,"it"),
    ARABIC(R.drawable.ic_language_arabic, R.string.arabic,"ar"),
    FRENCH(R.drawable.ic_language_french, R.string.french,"fr"),
    GERMAN(R.drawable.ic_language_german, R.string.german,"de"),
    HINDI(R.drawable.ic_language_hindi, R.string.hindi,"hi"),
    INDONESIAN(R.drawable.ic_language_indonesian, R.string.indonesian,"id"),
    JAPANESE(R.drawable.ic_language_japanese, R.string.japanese,"ja"),
    KOREAN(R.drawable.ic_language_korean, R.string.korean,"ko"),
    RUSSIAN(R.drawable.ic_language_russian, R.string.russian,"ru"),
    POLISH(R.drawable.ic_language_polish, R.string.polish,"pl"),
    DUTCH(R.drawable.ic_language_dutch, R.string.dutch,"nl"),
    MALAY(R.drawable.ic_language_malay, R.string.malay,"ms"),
    HUNGARIAN(R.drawable.ic_language_hungarian, R.string.hungarian,"hu"),
    FINNISH(R.drawable.ic_language_finnish, R.string.finnish,"fi"),
    GREEK(R.drawable.ic_language_greek, R.string.greek,"el"),
    BENGALI(R.drawable.ic_language_bengali, R.string.bengali,"bn"),
    BURMESE(R.drawable.ic_language_burmese, R.string.burmese,"my"),
    BULGARIAN(R.drawable.ic_language_bulgarian, R.string.bulgarian,"bg"),
    CROATIAN(R.drawable.ic_language_croatian, R.string.croatian,"hr"),
    CZECH(R.drawable.ic_language_czech, R.string.czech,"cs"),
    ALBANIAN(R.drawable.ic_language_albanian, R.string.albanian,"sq"),
    LATVIAN(R.drawable.ic_language_latvian, R.string.latvian,"lv"),
    LITHUANIAN(R.drawable.ic_language_lithuanian, R.string.lithuanian,"lt"),
    TRADITIONAL_CHINESE(R.drawable.ic_language_traditional_chinese, R.string.traditional_chinese,"zh-TW"),
    UKRAINIAN(R.drawable.ic_language_ukrainian, R.string.ukrainian,"uk"),
    THAI(R.drawable.ic_language_thai, R.string.thai,"th");

    /**
     * The parcel holds no file descriptors, so no content flags are set.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name travels in the parcel; icon, folderName and code come back from the
        // constant itself on the reading side.
        out.writeString(name)
    }

    /**
     * The companion is named CREATOR so that it appears as the static CREATOR field the Android
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<SupportedLanguage> {
        /**
         * The !! throws if the parcel held a null string. valueOf throws IllegalArgumentException
         * for a name that matches no constant, for example "ENGLISH " with a trailing space.
         */
        override fun createFromParcel(parcel: Parcel): SupportedLanguage = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<SupportedLanguage?> = arrayOfNulls(size)
    }
}
