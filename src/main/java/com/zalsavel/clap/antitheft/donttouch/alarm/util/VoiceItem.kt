/*
 * Lists the alarm sounds. Each entry has an icon, a code, a StringHasher.hash of that code stored
 * as adType, a name string resource and an audio file name. CUSTOM and ADD have an empty path.
 * Because path is a var on a shared enum constant, a change to it is seen by every user in the
 * process. Parceling writes only the name. A receiver in the same process gets the same constant
 * with its current path, but another process gets the path it was declared with.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.os.Parcel
import android.os.Parcelable
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import ml.model.StringHasher

/**
 * adType is computed once for each constant when the enum class is initialized, so StringHasher
 * must be usable at that time.
 */
enum class VoiceItem(val icon:Int,val code: String,val adType: Int,val folderName:Int,var path:String):Parcelable {
    /**
     * CUSTOM starts with an empty path and has no bundled file.
     */
    CUSTOM(R.drawable.ic_sound_custom,"custom",StringHasher.hash("custom"),R.string.custom,""),
    BIRD(R.drawable.ic_sound_bird,"bird",StringHasher.hash("bird"),R.string.bird,"bird.mp3"),
    SIREN(R.drawable.ic_sound_siren,"siren",StringHasher.hash("siren"),R.string.siren,"siren.mp3"),
    CLAP(R.drawable.ic_sound_clap,"clap",StringHasher.hash("clap"),R.string.clap,"clap.mp3"),
    DOG(R.drawable.ic_sound_dog,"dog",StringHasher.hash("dog"),R.string.dog,"dog_barking.mp3"),
    RAIN(R.drawable.ic_sound_rain,"rain",StringHasher.hash("rain"),R.string.rain,"rain.mp3"),
    RING(R.drawable.ic_sound_ring,"ring",StringHasher.hash("ring"),R.string.ring,"ring.mp3"),
    CAT(R.drawable.ic_sound_cat,"cat",StringHasher.hash("cat"),R.string.cat,"cat.mp3"),
    ROOSTER(R.drawable.ic_sound_rooster,"rooster",StringHasher.hash("rooster"),R.string.rooster,"rooster.mp3"),
    HELLO(R.drawable.ic_sound_hello,"hello",StringHasher.hash("hello"),R.string.hello,"hello.mp3"),
    TRAIN(R.drawable.ic_sound_train,"train",StringHasher.hash("train"),R.string.train,"train.mp3"),
    POLICE_WHISTLE(R.drawable.ic_sound_police_whistle,"police_whistle",StringHasher.hash("police_whistle"),R.string.police_whistle,"police_whistle.mp3"),
    POLICE(R.drawable.ic_sound_police,"police",StringHasher.hash("police"),R.string.police,"police.mp3"),
    HARP_SOUND(R.drawable.ic_sound_harp_sound,"harp_sound",StringHasher.hash("harp_sound"),R.string.harp_sound,"harp_sound.mp3"),
    LAUGH_SOUND(R.drawable.ic_sound_laugh_sound,"laugh_sound",StringHasher.hash("laugh_sound"),R.string.laugh_sound,"laugh_sound.mp3"),
    ALARM_CLOCK(R.drawable.ic_sound_alarm_clock,"alarm_clock",StringHasher.hash("alarm_clock"),R.string.alarm_clock,"alarm_clock.mp3"),
    PIANO_SOUND(R.drawable.ic_sound_piano_sound,"piano_sound",StringHasher.hash("piano_sound"),R.string.piano_sound,"piano_sound.mp3"),
    CAR_HONK(R.drawable.ic_sound_car_honk,"car_honk",StringHasher.hash("car_honk"),R.string.car_honk,"car_honk.mp3"),
    WHISTLE(R.drawable.ic_sound_whistle,"whistle",StringHasher.hash("whistle"),R.string.whistle,"whistle.mp3"),
    /**
     * ADD has an empty path like CUSTOM.
     */
    ADD(R.drawable.ic_sound_add,"add",StringHasher.hash("add"),R.string.add,"");

    override fun describeContents() = 0

    /**
     * The name is the only state written, so a changed path is not sent across processes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<VoiceItem> {
        /**
         * Throws on a null string or on a name that matches no constant, just as SupportedLanguage
         * does.
         */
        override fun createFromParcel(parcel: Parcel): VoiceItem = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<VoiceItem?> = arrayOfNulls(size)
    }
}
