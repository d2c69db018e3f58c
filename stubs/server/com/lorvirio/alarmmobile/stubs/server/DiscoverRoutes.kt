package com.lorvirio.alarmmobile.stubs.server

/**
 * The Discover micro-API: the article sections the Discover screen lists (GET
 * api/v1/DiscoverDocumentGroups/GetDocumentGroups, "articleGroupList") and the next articles of one
 * section after the last one shown (GET .../GetMoreDocuments with sectionId and lastArticleId,
 * "articleGroupItem"), as GetDiscoverDashboardResponse and GetMoreDiscoverContentResponse read them.
 */
object DiscoverRoutes : MicroApiArea {

    /** MicroApiEnum.Discover. */
    override val api: Int = 5

    /** How many articles a section shows at first. */
    private const val PAGE = 2

    override val routes: Map<String, (MicroApiCall) -> Reply> = mapOf(
        "GET api/v1/DiscoverDocumentGroups/GetDocumentGroups" to ::getDocumentGroups,
        "GET api/v1/DiscoverDocumentGroups/GetMoreDocuments" to ::getMoreDocuments,
    )

    private fun getDocumentGroups(call: MicroApiCall): Reply = Reply.Json(
        base() + mapOf("articleGroupList" to call.system.homeContent.discoverSections.map { section(it, it.articles.take(PAGE)) })
    )

    /** The articles after lastArticleId; a section the system does not have is refused. */
    private fun getMoreDocuments(call: MicroApiCall): Reply {
        val section = call.system.homeContent.discoverSections.firstOrNull { it.id.toString() == call.query["sectionId"] }
            ?: return Reply.ClientError(404, "No such section")
        val after = section.articles.indexOfFirst { it.id == call.query["lastArticleId"] } + 1
        return Reply.Json(base() + mapOf("articleGroupItem" to section(section, section.articles.drop(after))))
    }

    private fun section(section: DiscoverSection, articles: List<DiscoverArticle>): Map<String, Any?> = mapOf(
        "articleList" to articles.map { article ->
            mapOf(
                "thumbnailUrl" to "",
                "altText" to article.title,
                "articleId" to article.id,
                "title" to article.title,
                "newDesignation" to article.isNew,
                "contentType" to "article",
                "isNewArticle" to article.isNew,
                "id" to article.id,
            )
        },
        "sectionName" to section.name,
        "sectionId" to section.id,
        "hasMoreContent" to (articles.lastOrNull() != section.articles.lastOrNull()),
    )

    private fun base(): Map<String, Any?> = mapOf("Success" to true, "ErrorMessage" to "", "TokenStatus" to TokenStatus.VALID)
}

/** A section of Discover articles. */
class DiscoverSection(val id: Int, val name: String, val articles: List<DiscoverArticle>)

class DiscoverArticle(val id: String, val title: String, val isNew: Boolean = false)
