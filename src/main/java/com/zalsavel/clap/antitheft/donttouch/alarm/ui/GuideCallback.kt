/*
 * Implements GuideAdListener by holding the Guide2Activtiy it serves.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import app.ui.click.GuideAdListener

class GuideCallback(val activity: Guide2Activtiy) : GuideAdListener
