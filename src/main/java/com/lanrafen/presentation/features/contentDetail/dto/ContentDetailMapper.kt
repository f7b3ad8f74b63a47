/*
 * Converts a content detail response into a ContentDetailDto for one language. Title, summary and
 * description come from the detail entry whose language flag matches lang. Media details collect
 * the production year, the rate and the category names in that language. One video is then chosen
 * from the gallery and reduced to an id/name path.
 */
package com.lanrafen.presentation.features.contentDetail.dto

import com.lanrafen.core.common.IMAGE_HORIZONTAL_COVER
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.QUALITY360
import com.lanrafen.core.common.QUALITY480
import com.lanrafen.core.common.VIDEO_TYPE
import com.lanrafen.core.common.VIDEO_TYPE_LONG
import com.lanrafen.core.common.VIDEO_TYPE_SHORT
import com.lanrafen.core.common.toPersian
import com.lanrafen.domain.response.contentDetail.Data

fun Data.toContentDetailDto(lang: String): ContentDetailDto {
    // Each text field falls back to an empty string when no detail entry matches lang, and each
    // field repeats the same first-match search.
    val title = lang.let { selectedLang ->
        detail.find { it.language.flag == selectedLang }?.title ?: ""
    }
    val summary = lang.let { selectedLang ->
        detail.find { it.language.flag == selectedLang }?.summery ?: ""
    }

    val description =lang.let { selectedLang ->
        detail.find { it.language.flag == selectedLang }?.description ?: ""
    }
    val imageCoverUrl = gallery.find {
        it.type.name == IMAGE_TYPE && it.imageType.name == IMAGE_HORIZONTAL_COVER
    }
    // The order is fixed: year, then rate, then one name per category in category order. A
    // category with no name in lang adds the literal fallback rather than being dropped.
    val mediaDetails = buildList {
        add(yearProduction.toString().toPersian())
        add(imdbRate.toPersian())
        category.forEach {  it ->
            add(it.language.find { it.language.flag == lang }?.name ?: "er")
        }
    }

    // Both lookups below search only the video gallery entries. If no quality and type pair
    // matches, videoUrl stays null and the DTO gets an empty string.
    val videoMedia = gallery.filter { it.type.name == VIDEO_TYPE }
    // series (seasonCount > 0) use media video type 3, other media use type 1;
    // quality 480 is preferred, falling back to 360
    val videoUrl=if (seasonCount > 0) {
        videoMedia.find { it.quality == QUALITY480 && it.mediaVideoTypeId == VIDEO_TYPE_SHORT }
            ?: videoMedia.find { it.quality == QUALITY360 && it.mediaVideoTypeId == VIDEO_TYPE_SHORT }
    } else {
        videoMedia.find { it.quality == QUALITY480 && it.mediaVideoTypeId ==VIDEO_TYPE_LONG }
            ?: videoMedia.find { it.quality == QUALITY360 && it.mediaVideoTypeId == VIDEO_TYPE_LONG }
    }





    // isSeries repeats the seasonCount > 0 test that chose the video type, so the flag always
    // agrees with the chosen video.
    return ContentDetailDto(
        id = id,
        title = title,
        summary = summary,
        description = description,
        mediaDetails = mediaDetails,
        // The chosen video as "id/name", the path that follows the video base URL.
        videoUrl = videoUrl?.let { "${it.id}/${it.name}" } ?: "",
        isSeries = if (seasonCount > 0) true else false
    )
}
