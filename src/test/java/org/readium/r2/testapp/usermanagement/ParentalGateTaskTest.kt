/*
 * Tests ParentalGateTask over 50 fresh tasks. Each task's text is parsed as "a + b =" with both
 * numbers in 10..99. Only their sum, as a string or an Int, must be accepted.
 */
package org.readium.r2.testapp.usermanagement

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.usermanagement.models.ParentalGateTask

/** The parental-gate task: two numbers of 10..99 shown as "a + b =", answered only by their sum. */
class ParentalGateTaskTest {

    @Test
    fun onlyTheSumOfTheShownNumbersIsAccepted() {
        repeat(50) {
            val task = ParentalGateTask()
            // The anchored regex fails, and !! throws, unless the whole text has the form "a + b
            // =".
            val (a, b) = Regex("^(\\d+) \\+ (\\d+) =$").find(task.getEquationText())!!.destructured
            assertTrue(task.getEquationText(), a.toInt() in 10..99 && b.toInt() in 10..99)
            val sum = a.toInt() + b.toInt()

            assertTrue(task.checkEquation(sum.toString()))
            assertTrue(task.checkEquation(sum))
            assertFalse(task.checkEquation((sum + 1).toString()))
            // Rejects the two numbers written side by side, an empty answer and a word in place of
            // digits.
            assertFalse(task.checkEquation("$a$b"))
            assertFalse(task.checkEquation(""))
            assertFalse(task.checkEquation("twenty"))
        }
    }
}
