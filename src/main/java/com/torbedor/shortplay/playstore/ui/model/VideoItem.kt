/*
 * Holds one video's details, counts and status; only collected is mutable among the constructor
 * properties. An introduction and a tag list can be set after construction, and getTags formats
 * the tags.
 */
package com.torbedor.shortplay.playstore.ui.model

import android.text.TextUtils

import java.util.ArrayList

data class VideoItem(
        val id: Int,
        val title: String,
        val coverUrl: String,
        val episodes: String,
        val collectCount: Int,
        val likeCount: Int,
        var collected: Boolean,
        val firstUrl: String,
        val totalCount: Int,
        val currentCount: Int,
        val completeStatus: Int,

        ) {


    var introduce: String = ""
        get() {
            if (TextUtils.isEmpty(field)) return ""
            return field
        }

    /**
     * Stays null until setContentTag runs; until then getTags returns an empty string.
     */
    private var content_tag: ArrayList<String>? = null

    fun setContentTag(content_tag: ArrayList<String>) {
        this.content_tag = content_tag
    }

    // Joins at most the first three tags with spaces
    fun getTags(): String {
        var result = ""
        content_tag?.forEachIndexed { index, s ->

            if (index <= 2) {
                if (index == 0)
                    result = s
                else
                    result += " $s"
            }

        }
        return result
    }
}
