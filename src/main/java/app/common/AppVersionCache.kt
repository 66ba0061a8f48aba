package app.common

/** Time of the last accepted sound-cell click, for the fast-click guard. */
object AppVersionCache {
    var lastClickTime: Long = 0L
}
