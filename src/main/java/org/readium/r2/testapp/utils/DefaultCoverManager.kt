/*
 * Holds a boolean choice of whether to use the default book cover. It is read once from private
 * shared preferences into LiveData that screens observe, toggled in memory by changeCover and
 * written back only when saveData is called. Instances come from the companion SingletonHolder
 * because the constructor is private. getCoverNumberFrom turns a book identifier into a cover
 * number from 1 to 7.
 */
package org.readium.r2.testapp.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

const val COVER_PREFERENCE = "bookCoverPreference"
const val SHARED_PREFERENCES = "defaultBookCoverPreferences"

class DefaultCoverManager private constructor(context: Context) {

    private var sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE)
    private var editor = sharedPreferences.edit()
    /**
     * sharedPreferences is declared above, so it is already set when this initialiser calls
     * loadData. The value starts non-null, and changeCover only ever stores a non-null value, so
     * the !! checks hold.
     */
    private val _isDefaultCoverSelected: MutableLiveData<Boolean> = MutableLiveData(loadData())
    val isDefaultCoverSelected: LiveData<Boolean>
        get() = _isDefaultCoverSelected

    fun changeCover() {
        _isDefaultCoverSelected.value = !(_isDefaultCoverSelected.value!!)
    }

    fun saveData() {
        // apply() writes the edit to disk asynchronously.
        editor.putBoolean(COVER_PREFERENCE, _isDefaultCoverSelected.value!!).apply()
    }

    private fun loadData(): Boolean {
        return sharedPreferences.getBoolean(COVER_PREFERENCE, false)
    }

    companion object : SingletonHolder<DefaultCoverManager, Context>(::DefaultCoverManager)
}

fun getCoverNumberFrom(identifier: String?): Int {
    // Values outside 1..7 fall back to 3, and only 0 can occur there. For example, hashCode -8
    // gives -8 % 7 = -1, plus 1 is 0, which yields cover 3.
    return getRandomCover(identifier).takeIf { it in 1..7 } ?: 3
}

// Maps the identifier's hash to a cover number; a null identifier hashes to 0
private fun getRandomCover(identifier: String?): Int {
    // Kotlin's % keeps the dividend's sign, so the sum lies in -5..7 and abs folds it into 0..7.
    // For example, hashCode 13 gives 6 + 1 = 7, and hashCode -13 gives -6 + 1 = -5, which becomes
    // 5.
    val hash: Int = identifier.hashCode() % 7 + 1
    return Math.abs(hash)
}
