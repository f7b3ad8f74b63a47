/*
 * Converts an episode item from the detail response into the EpisodeDto used by the category
 * screen. The title comes from one language. Missing fields fall back to fixed defaults, so the
 * dto never holds nulls.
 */
package com.lanrafen.presentation.features.category.dto

import com.lanrafen.core.common.IMAGE_HORIZONTAL_COVER_THUMB
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.QUALITY360
import com.lanrafen.core.common.QUALITY480
import com.lanrafen.core.common.VIDEO_TYPE
import com.lanrafen.core.common.VIDEO_TYPE_LONG
import com.lanrafen.domain.response.episodeDetail.DataX

/**
 * lang is compared exactly against each detail's language flag; no match leaves the title empty.
 */
fun DataX.toEpisodeDto(lang: String): EpisodeDto {
    // Title in the requested language
    val title = this.detail?.find { it?.language?.flag == lang }?.title ?: ""

    // Thumbnail image filter
    val thumbnail = this.gallery?.find {
        // The thumbnail must match both the media type IMAGE_TYPE and the image type
        // IMAGE_HORIZONTAL_COVER_THUMB. The first such entry is taken, and the result is null if
        // there is none or the gallery is null.
        it?.type?.name == IMAGE_TYPE && it?.imageType?.name == IMAGE_HORIZONTAL_COVER_THUMB
    }

    // Preferred video: 480p, else 360p
    val videos = this.gallery?.filter { it?.type?.name == VIDEO_TYPE } ?: emptyList()
    // The first 480p entry wins; 360p is used only when no 480p video exists.
    val videoGallery = videos.find { it?.quality == QUALITY480 }
        ?: videos.find { it?.quality == QUALITY360 }

    // Last 480p (else 360p) video with media video type 1
    val typedVideoGallery = videos.findLast { it?.quality == QUALITY480 && it?.mediaVideoTypeId == VIDEO_TYPE_LONG }
        ?: videos.findLast { it?.quality == QUALITY360 && it?.mediaVideoTypeId == VIDEO_TYPE_LONG }

    // A null id becomes -1, and a null date or rating becomes an empty string.
    return EpisodeDto(
        id = this.id ?: -1,
        title = title,
        publishedDate = this.publishedDate ?: "",
        imdbRate = this.imdbRate ?: ""
    )
}
