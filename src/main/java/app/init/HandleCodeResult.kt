/*
 * Carries an optional error message and an optional callback that takes any value.
 */
package app.init

data class HandleCodeResult (

    val errorMessage:String ?,

    val deleteSelector:((Any)->Unit) ?,

)
