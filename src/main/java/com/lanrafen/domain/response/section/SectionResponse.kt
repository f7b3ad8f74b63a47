package com.lanrafen.domain.response.section

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The pages listed as categories, in the common envelope.
 */
typealias SectionResponse = ApiResponse<Data>
