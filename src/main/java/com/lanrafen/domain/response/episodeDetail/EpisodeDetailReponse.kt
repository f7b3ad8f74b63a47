package com.lanrafen.domain.response.episodeDetail

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * One page of a season's episodes in the common envelope.
 */
typealias EpisodeDetailReponse = ApiResponse<List<DataX>>
