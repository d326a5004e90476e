/*
 * Contract for loading one publication by numeric id, wrapped in a network Result.
 */
package org.readium.r2.testapp.opds.usecases

import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.network.Result

interface SharedBookUseCase {

    suspend fun getBookPublicationById(publicationIdNumber: Int): Result<Publication>
}
