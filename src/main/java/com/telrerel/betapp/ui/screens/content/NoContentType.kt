/*
 * Gives every item a null content type, ignoring the item passed.
 */
package com.telrerel.betapp.ui.screens.content

internal object NoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
