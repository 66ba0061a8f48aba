package app.ui.click

/** What GuideActivtiy hands its pager adapter; the buttons reach the activity through it. */
interface GuidePageListener
