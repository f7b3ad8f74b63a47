package com.lanrafen.domain.response.newSectionDetail

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * One page of a season's episodes in the common envelope.
 */
typealias SectionDetailV2 = ApiResponse<Data>
