/*
 * Gathers what a download worker needs into one Gson-serializable object built from a publication
 * and an account. This covers the download link, a cover image link, book metadata and owner
 * credentials.
 */
package org.readium.r2.testapp.download.book

import com.google.gson.annotations.SerializedName

import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.opds.images
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.utils.extensions.coverAssetLink
import org.readium.r2.testapp.utils.extensions.downloadUrl

data class DownloadWorkerInputData(
    @SerializedName("downloadUrl")
    val downloadUrl: String,
    @SerializedName("imageUrl")
    val coverImageUrl: String?,
    @SerializedName("bookMetaData")
    val bookMetaData: DownloadBookMetaData,
    @SerializedName("ownerData")
    val ownerData: OwnerData
) {
    constructor(
        publication: Publication,
        account: AccountDbModel
    ) : this(
        downloadUrl = publication.downloadUrl,
        coverImageUrl = publication.coverAssetLink?.href ?: publication.images.firstOrNull()?.href,
        bookMetaData = DownloadBookMetaData(publication),
        ownerData = OwnerData(account)
    )
}
