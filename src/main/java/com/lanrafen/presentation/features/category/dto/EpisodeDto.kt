/*
 * Holds one episode's id, title, publish date and IMDb rating as plain values.
 */
package com.lanrafen.presentation.features.category.dto

data class EpisodeDto(
    val id: Int,
    val title: String,
    val publishedDate: String,
    val imdbRate: String
)
