package clicks

/** What SoundChooseActivity hands its sound list; a click reaches the activity through it. */
interface SoundChooseCallback
