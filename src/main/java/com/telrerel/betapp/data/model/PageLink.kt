/*
 * Serializable pagination link; url and page may be null, label and active may not.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PageLink(
    val url: String?,
    val label: String,
    val page: Int?,
    val active: Boolean
)
