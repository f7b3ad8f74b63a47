/*
 * Holds the content detail fields, already resolved for one language and ready for display.
 */
package com.lanrafen.presentation.features.contentDetail.dto

data class ContentDetailDto(
    val id: Int,
    val title: String,
    val summary: String,
    val description: String,
    val mediaDetails: List<String>,
    val videoUrl: String,
    val isSeries: Boolean
)
