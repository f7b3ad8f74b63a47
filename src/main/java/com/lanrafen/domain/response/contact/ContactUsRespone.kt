package com.lanrafen.domain.response.contact

import com.lanrafen.domain.response.displayHTML.HtmlObjectResponse

/**
 * The contact text has the shape of the other site texts.
 */
typealias ContactUsRespone = HtmlObjectResponse
