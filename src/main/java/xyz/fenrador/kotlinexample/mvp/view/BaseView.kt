/*
 * Declares progress and message display operations that implementing views must provide.
 */
package xyz.fenrador.kotlinexample.mvp.view

interface BaseView {
    fun showProgress()

    fun hideProgress()

    /**
     * Callers omitting the argument get "error" as the message.
     */
    fun showMessage(message: String = "error")
}
