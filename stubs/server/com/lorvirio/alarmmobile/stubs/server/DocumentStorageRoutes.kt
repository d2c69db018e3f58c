package com.lorvirio.alarmmobile.stubs.server

import java.util.Base64

/**
 * The document storage micro-API (home documents): the documents as a settings list (GET
 * api/v1/Documents/List: the folder "4:127" holding one group per document, with its name and
 * files settings, its delete button and the template it is edited through), the template of a new
 * document (GET .../Template), the counts of the dashboard card (GET .../Summary), adding, renaming
 * and deleting a document (POST / PUT / DELETE api/v1/Documents), and a document's files (GET /
 * POST / DELETE api/v1/DocumentFiles), all from the system's [HomeDocumentsState].
 */
object DocumentStorageRoutes : MicroApiArea {

    /** MicroApiEnum.DocumentStorage. */
    override val api: Int = 2

    override val routes: Map<String, (MicroApiCall) -> Reply> = mapOf(
        "GET api/v1/Documents/Summary" to ::summary,
        "GET api/v1/Documents/List" to ::list,
        "GET api/v1/Documents/Template" to ::template,
        "POST api/v1/Documents" to ::add,
        "PUT api/v1/Documents" to ::update,
        "DELETE api/v1/Documents" to ::delete,
        "GET api/v1/DocumentFiles" to ::files,
        "POST api/v1/DocumentFiles" to ::uploadFiles,
        "DELETE api/v1/DocumentFiles" to ::deleteFiles,
    )

    const val FOLDER_ID = "4:127"
    private const val TEMPLATE_ID = "5:127"

    private fun state(call: MicroApiCall) = call.system.settings.homeDocuments

    private fun summary(call: MicroApiCall): Reply = Reply.Json(
        base() + mapOf("documentCount" to state(call).documents.size, "expiredDocumentCount" to 0)
    )

    private fun list(call: MicroApiCall): Reply {
        val documents = state(call).documents
        val groups = listOf(
            group(FOLDER_ID, "Home Documents", -1L, children = documents.joinToString(";") { "doc:${it.id}" }) +
                mapOf("templateGroupIds" to TEMPLATE_ID, "categoryDescription" to "Warranties, manuals and receipts of your home."),
        ) + documents.map { document ->
            group("doc:${document.id}", document.name, document.id, settings = "doc:${document.id}:name;doc:${document.id}:files") +
                mapOf("categoryName" to document.name, "uniqueChildBottomButtonGroupIds" to "doc:${document.id}:buttons", "templateGroupIds" to TEMPLATE_ID)
        }
        return Reply.Json(
            base() + templateLists() + mapOf(
                "mobileSettingGroupItems" to groups,
                "textBoxSettingItems" to documents.map { setting("doc:${it.id}:name", "Name", it.name, NAME, required = true) } + templateName(),
                "photoUploadSettingItems" to documents.map { document ->
                    setting("doc:${document.id}:files", "Files", document.files.joinToString(";") { it.id.toString() }, FILES)
                } + templateFiles(),
                "bottomSettingGroupItems" to documents.map { group("doc:${it.id}:buttons", "", -1L, settings = "doc:${it.id}:delete") },
                "bottomButtonSettingItems" to documents.map { setting("doc:${it.id}:delete", "Delete", "", 1) + mapOf("bottomButtonAction" to 1) },
            )
        )
    }

    /** The document types a new document can be made of: the app reads them as the reply's groups. */
    private fun template(call: MicroApiCall): Reply = Reply.Json(
        base() + templateLists() + mapOf(
            "mobileSettingGroupItems" to templateGroups(),
            "textBoxSettingItems" to listOf(templateName()),
            "photoUploadSettingItems" to listOf(templateFiles()),
        )
    )

    private fun templateLists(): Map<String, Any?> = mapOf("templateSettingGroupItemList" to templateGroups())

    private fun templateGroups() = listOf(group(TEMPLATE_ID, "Warranty", -1L, settings = "t:name;t:files"))

    private fun templateName() = setting("t:name", "Name", "", NAME, required = true)
    private fun templateFiles() = setting("t:files", "Files", "", FILES)

    /** The setting ids (and weights) of a document's name and files: a document's values fill the template's settings of the same id. */
    private const val NAME = 1
    private const val FILES = 2

    /** Body: {"Id", "Settings": [{"uniqueId", "currentValue", ...}]}; the document's name is required. */
    private fun add(call: MicroApiCall): Reply {
        val values = settingValues(call.body)
        val name = values["t:name"].orEmpty()
        if (name.isBlank()) {
            return Reply.Json(base(success = false) + mapOf("status" to false, "error" to "A document needs a name"))
        }
        val state = state(call)
        val document = HomeDocument(state.nextId++, name)
        state.documents.add(document)
        return Reply.Json(
            base() + mapOf("status" to true, "document" to mapOf("documentId" to document.id.toString(), "description" to name, "expirationStatus" to 0))
        )
    }

    /** Query "documentId"; body as for [add]: the template's name setting renames the document (its files change through DocumentFiles). */
    private fun update(call: MicroApiCall): Reply {
        val document = state(call).documents.firstOrNull { it.id.toString() == call.query["documentId"] }
            ?: return Reply.ClientError(404, "No such document")
        val name = settingValues(call.body)["t:name"]
        if (name != null && name.isBlank()) {
            return Reply.Json(base(success = false) + mapOf("status" to false, "error" to "A document needs a name"))
        }
        name?.let { document.name = it }
        return Reply.Json(
            base() + mapOf("status" to true, "document" to mapOf("documentId" to document.id.toString(), "description" to document.name, "expirationStatus" to 0))
        )
    }

    private fun delete(call: MicroApiCall): Reply {
        val removed = state(call).documents.removeAll { it.id.toString() == call.query["documentId"] }
        return if (removed) Reply.Json(base() + mapOf("status" to true)) else Reply.ClientError(404, "No such document")
    }

    /** Query "documentIds" (";"-separated): each file with its bytes. */
    private fun files(call: MicroApiCall): Reply {
        val ids = (call.query["documentIds"] ?: call.query["ids"] ?: call.query.values.firstOrNull()).orEmpty().split(";")
        val files = state(call).documents.flatMap { it.files }.filter { it.id.toString() in ids }
        return Reply.Json(base() + mapOf("status" to true, "documentPhotoFiles" to files.map { file ->
            mapOf(
                "documentImageId" to file.id,
                "fileExtension" to file.name.substringAfterLast('.', "png"),
                "originalFileName" to file.name,
                "mimeType" to file.mimeType,
                "photoFileBytes" to Base64.getEncoder().encodeToString(file.bytes),
            )
        }))
    }

    /** Query "documentId"; each multipart part named "files" is one new file of that document. */
    private fun uploadFiles(call: MicroApiCall): Reply {
        val document = state(call).documents.firstOrNull { it.id.toString() == call.query["documentId"] }
            ?: return Reply.ClientError(404, "No such document")
        val state = state(call)
        Regex("name=\"files\"; filename=\"([^\"]*)\"").findAll(call.body).forEach { part ->
            document.files.add(HomeDocumentFile(state.nextId++, part.groupValues[1], "image/png", ByteArray(0)))
        }
        return Reply.Json(base() + mapOf("status" to true))
    }

    private fun deleteFiles(call: MicroApiCall): Reply {
        val ids = call.query.values.joinToString(";").split(";")
        state(call).documents.forEach { document -> document.files.removeAll { it.id.toString() in ids } }
        return Reply.Json(base() + mapOf("status" to true))
    }

    private fun settingValues(body: String): Map<String, String> =
        Regex("\"uniqueId\"\\s*:\\s*\"([^\"]*)\"[^}]*?\"currentValue\"\\s*:\\s*\"([^\"]*)\"").findAll(body)
            .associate { it.groupValues[1] to it.groupValues[2] }

    private fun group(id: String, title: String, backendId: Long, children: String = "", settings: String = ""): Map<String, Any?> = mapOf(
        "uniqueGroupId" to id,
        "categoryTitle" to title,
        "uniqueChildGroupIds" to children,
        "uniqueChildSettingsIds" to settings,
        "editable" to true,
        "backendReferenceId" to backendId,
        "categoryValue" to "",
        "categoryHelpValue" to "",
    )

    private fun setting(id: String, title: String, value: String, weight: Int, required: Boolean = false): Map<String, Any?> = mapOf(
        "uniqueId" to id,
        "settingId" to weight,
        "settingTitle" to title,
        "currentValue" to value,
        "settingReadWritePermission" to 2,
        "weight" to weight,
        "isRequired" to required,
    )

    private fun base(success: Boolean = true): Map<String, Any?> =
        mapOf("Success" to success.toString(), "ErrorMessage" to "", "TokenStatus" to TokenStatus.VALID, "status" to success)
}

/** The customer's home documents and the next id the document service hands out. */
class HomeDocumentsState(
    val documents: MutableList<HomeDocument> = mutableListOf(),
    var nextId: Long = 100,
) {
    companion object {
        fun sample() = HomeDocumentsState(
            mutableListOf(HomeDocument(1, "Dishwasher Warranty", mutableListOf(HomeDocumentFile(11, "receipt.png", "image/png", PLACEHOLDER_PNG)))),
        )

        /** A 1x1 grey PNG, the bytes of the sample's file. */
        private val PLACEHOLDER_PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
        )
    }
}

class HomeDocument(val id: Long, var name: String, val files: MutableList<HomeDocumentFile> = mutableListOf())

class HomeDocumentFile(val id: Long, val name: String, val mimeType: String, val bytes: ByteArray)
