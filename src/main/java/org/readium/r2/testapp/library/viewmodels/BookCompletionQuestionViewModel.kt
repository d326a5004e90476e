/*
 * Holds the state of a five-level rating question: the chosen score, and the opacity of each face
 * button. Each pickFace call maps its face to a score and an array index. Picking the same face
 * twice clears the answer. The opacities are then reset: all but the chosen face are dimmed to
 * 0.5, or every face goes back to 1.0 when no answer is set. sendAnswer validates bookId and
 * reports a missing answer through onError; otherwise it tracks the score and calls onSuccess.
 */
package org.readium.r2.testapp.library.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import org.readium.r2.testapp.R
import org.readium.r2.testapp.analytics.AnalyticsManager

import timber.log.Timber

/**
 * Indices into buttonOpacities; the score stored for a face is always its index plus one.
 */
private const val LEVEL_VERY_BAD_INDEX = 0
private const val LEVEL_BAD_INDEX = 1
private const val LEVEL_OKAY_INDEX = 2
private const val LEVEL_GOOD_INDEX = 3
private const val LEVEL_GREAT_INDEX = 4

class BookCompletionQuestionViewModel(application: Application) : AndroidViewModel(application) {

    private var buttonOpacities = FloatArray(5)
    private val analyticsManager = AnalyticsManager.getInstance(application)
    /**
     * 0 means no face is picked; 1 to 5 run from very bad to great.
     */
    private var answer = 0
    var bookId: String? = null
    /**
     * Both callbacks must be assigned before sendAnswer reaches them, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onError: (Int) -> Unit
    lateinit var onSuccess: () -> Unit

    /**
     * Every button starts fully opaque, which matches answer 0.
     */
    init {
        for (i in 0..4) {
            buttonOpacities[i] = 1.0f
        }
    }

    fun getButtonVeryBadOpacity(): Float {
        return buttonOpacities[LEVEL_VERY_BAD_INDEX]
    }

    fun getButtonBadOpacity(): Float {
        return buttonOpacities[LEVEL_BAD_INDEX]
    }

    fun getButtonOkayOpacity(): Float {
        return buttonOpacities[LEVEL_OKAY_INDEX]
    }

    fun getButtonGoodOpacity(): Float {
        return buttonOpacities[LEVEL_GOOD_INDEX]
    }

    fun getButtonGreatOpacity(): Float {
        return buttonOpacities[LEVEL_GREAT_INDEX]
    }

    fun pickFaceVeryBad() {
        pickFace(1, LEVEL_VERY_BAD_INDEX)
    }

    /**
     * The answer must be set before the opacities, because setOpacitiesByIndex reads it. For
     * example, picking Bad once gives answer 2, keeps index 1 at 1.0 and sets the others to 0.5;
     * picking it again gives answer 0 and sets all five to 1.0.
     */
    private fun pickFace(newAnswer: Int, opaqueButtonIndex: Int) {
        this.answer = determineAnswer(newAnswer)
        setOpacitiesByIndex(opaqueButtonIndex)
    }

    // Picking the same face again clears the answer.
    private fun determineAnswer(newAnswer: Int) =
        if (this.answer == newAnswer) 0 else newAnswer

    private fun setOpacitiesByIndex(selectedIndex: Int) {
        buttonOpacities.forEachIndexed { i, _ ->
            if (this.answer == 0) {
                buttonOpacities[i] = 1.0f
            } else if (i == selectedIndex && this.answer != 0) {
                buttonOpacities[i] = 1.0f
            } else {
                buttonOpacities[i] = 0.5f
            }
        }
    }

    fun pickFaceBad() {
        pickFace(2, LEVEL_BAD_INDEX)
    }

    fun pickFaceOkay() {
        pickFace(3, LEVEL_OKAY_INDEX)
    }

    fun pickFaceGood() {
        pickFace(4, LEVEL_GOOD_INDEX)
    }

    fun pickFaceGreat() {
        pickFace(5, LEVEL_GREAT_INDEX)
    }

    fun sendAnswer() {
        val bookId = this.bookId
        if (bookId == null) {
            Timber.e("Book id is null")
            return
        }
        // Accepts an optional minus sign, digits and an optional fraction, such as "42" or "-3.5".
        // Other ids are only logged, and neither callback runs.
        if (!bookId.matches("-?\\d+(\\.\\d+)?".toRegex())) {
            Timber.e("Book id is not valid")
            return
        }
        if (this.answer == 0) {
            onError(R.string.pick_answer)
        } else {
            analyticsManager.trackBookCompletionQuestion(bookId, this.answer)
            onSuccess()
        }
    }
}
