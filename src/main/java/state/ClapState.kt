package state

/** Whether the alarm is ringing; set by ClapServiceHub.startClap, cleared by stopClap. */
object ClapState {
    @Volatile
    var isClapping: Boolean = false
}
