package com.lanrafen.presentation.features.category.dto

import com.lanrafen.domain.response.episodeDetail.DataX

/**
 * lang is compared exactly against each detail's language flag; no match leaves the title empty.
 */
fun DataX.toEpisodeDto(lang: String): EpisodeDto {
    // Title in the requested language
    val title = this.detail?.find { it?.language?.flag == lang }?.title ?: ""

    // Thumbnail image filter
    val thumbnail = this.gallery?.find {
        it?.type?.name == "image" && it?.imageType?.name == "thumb-horizontal"
    }

    // Preferred video: 480p, else 360p
    val videos = this.gallery?.filter { it?.type?.name == "video" } ?: emptyList()
    // The first 480p entry wins; 360p is used only when no 480p video exists.
    val videoGallery = videos.find { it?.quality == "480" }
        ?: videos.find { it?.quality == "360" }

    // Last 480p (else 360p) video with media video type 1
    val typedVideoGallery = videos.findLast { it?.quality == "480" && it?.mediaVideoTypeId == 1 }
        ?: videos.findLast { it?.quality == "360" && it?.mediaVideoTypeId == 1 }

    return EpisodeDto(
        id = this.id ?: -1,
        title = title,
        publishedDate = this.publishedDate ?: "",
        imdbRate = this.imdbRate ?: ""
    )
}
