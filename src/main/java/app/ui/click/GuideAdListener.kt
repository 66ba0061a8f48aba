package app.ui.click

/** What Guide2Activtiy hands its pager adapter; the buttons reach the activity through it. */
interface GuideAdListener
