/*
 * Immutable record of a channel's key, title, url, icon and category-id string.
 */
package com.torbedor.shortplay.playstore.ui.model

data class ChannelBean(
        val key: String,
        val title: String,
        val url: String,
        val icon: String,
        val cate_ids: String

)
