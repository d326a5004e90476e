/*
 * Holds the parent and an observable list of children in memory, with the children exposed
 * read-only through allChildren. Each change replaces the list value instead of mutating it in
 * place, so collectors get a new emission. Lookups by username return the first match, while edit
 * and remove act on every child with that username.
 */
package org.readium.r2.testapp.usermanagement.models

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class UserManager {

    val parent = MutableStateFlow<Parent?>(null)

    private val children = MutableStateFlow<MutableList<Child>>(mutableListOf())

    val allChildren: StateFlow<List<Child>>
        get() = children.asStateFlow()

    fun getChild(username: String): Child? {
        return children.value.firstOrNull { child -> child.username == username }
    }

    fun setChildrenList(newChildren: Collection<Child>) {
        // The given collection is cast and stored as is, not copied.
        children.value = newChildren as MutableList<Child>
    }

    fun addNewChild(newChild: Child) {
        children.value = (children.value + newChild).toMutableList()
    }

    fun editChild(
        username: String,
        newName: String? = null,
        newAge: Int? = null,
        newGender: String? = null,
        newAvatar: String? = null
    ) {
        // Every child with the username is updated in a new list of copies, so the flow emits; a
        // null argument leaves that field as it is.
        val editedChildren = children.value.map { child -> child.copy() }.toMutableList()
        editedChildren.filter { child -> child.username == username }.forEach { child ->
            newName?.let { child.name = it }
            newAge?.let { child.age = it }
            newGender?.let { child.gender = it }
            newAvatar?.let { child.avatar = it }
        }
        children.value = editedChildren
    }

    fun removeChild(username: String) {
        // Only records whether any match existed before filtering; the result is just logged.
        val removed: Boolean = children.value.any { child -> child.username == username }
        Timber.i("Did delete child successfully: $removed.")
        children.value = children.value.filterNot { child -> child.username == username }.toMutableList()
    }
}
