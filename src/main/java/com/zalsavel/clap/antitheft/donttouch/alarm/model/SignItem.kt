/*
 * Holds a mutable type, name and res; the companion defines type codes 0, 1 and 2.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class SignItem(
	var type: Int,
	var name : String,
	var res : Int,
) {

	companion object {
		const val SIGN_NOT = 0
		const val SIGN_TODAY = 1
		const val SIGN_HAS = 2
	}
}
