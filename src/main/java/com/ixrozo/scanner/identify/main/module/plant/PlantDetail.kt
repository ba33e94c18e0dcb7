package com.ixrozo.scanner.identify.main.module.plant

import com.ixrozo.scanner.identify.main.api.response.ArticleItem

/**
 * One article page: its title, its summary and its typed items (0 title, 1 text, 2 image, 3 summary).
 */
data class PlantDetail(
    val recordId: Long,
    val title: String?,
    val description: String?,
    val articles: List<ArticleItem>,
)
