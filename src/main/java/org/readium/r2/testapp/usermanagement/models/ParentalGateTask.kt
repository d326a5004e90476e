/*
 * Builds a random addition question for the parental gate and checks a typed answer against the
 * sum.
 */
package org.readium.r2.testapp.usermanagement.models

class ParentalGateTask() {
    /**
     * Both operands are drawn once per task from 10 to 99 inclusive, so sums range from 20 to 198.
     */
    private val firstNumber = (TaskConstraints.RANGE_BEGINNING..TaskConstraints.RANGE_END).random()
    private val secondNumber = (TaskConstraints.RANGE_BEGINNING..TaskConstraints.RANGE_END).random()

    fun checkEquation(answer: Int): Boolean {
        return firstNumber + secondNumber == answer
    }

    /**
     * Unparseable text returns false rather than throwing.
     */
    fun checkEquation(answer: String): Boolean {
        return try {
            firstNumber + secondNumber == answer.toInt()
        } catch (nfe: NumberFormatException) {
            false
        }
    }

    fun getEquationText(): String {
        return "$firstNumber + $secondNumber ="
    }

    private object TaskConstraints {
        const val RANGE_BEGINNING = 10
        const val RANGE_END = 99
    }
}
