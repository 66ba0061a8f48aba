/*
 * Implements GuidePageListener for one GuideActivtiy, kept as a public property.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import app.ui.click.GuidePageListener

class PagerPageListener(val activity: GuideActivtiy) : GuidePageListener
