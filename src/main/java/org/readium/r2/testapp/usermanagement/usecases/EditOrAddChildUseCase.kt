/*
 * Declares suspend operations that add, edit or delete a child using an auth token, each returning
 * a Result with no payload.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.network.EditChildBody
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.network.Result

interface EditOrAddChildUseCase {
    suspend fun addChildWithToken(token: String, registerBody: RegisterChildBody): Result<Unit>
    suspend fun editChildWithToken(token: String, editBody: EditChildBody): Result<Unit>
    suspend fun deleteChildWithToken(token: String, name: String, username: String): Result<Unit>
}
