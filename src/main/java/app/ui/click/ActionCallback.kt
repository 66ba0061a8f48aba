package app.ui.click

/** The main screen's header: arm or disarm the selected mode. */
interface ActionCallback {
    fun toggleArmed()
}
