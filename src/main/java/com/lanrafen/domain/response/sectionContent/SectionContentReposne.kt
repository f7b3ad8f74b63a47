package com.lanrafen.domain.response.sectionContent

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The rows of one section in the common envelope.
 */
typealias SectionContentReposne = ApiResponse<Data>
