/*
 * Pins RepeatTickBudget's clamps. repetitions never drops below 1, even for zero or negative
 * counts, and reaches 65 for 500. workLimit gives 0 for a negative first argument and leaves
 * Int.MaxValue unchanged.
 */
package com.brilevio.qp.modules

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class RepeatTickBudgetTest {
  @Test def repetitionsAndWorkLimitClampCountAndSpeed(): Unit = {
    assertEquals(1, RepeatTickBudget.repetitions(0))
    assertEquals(1, RepeatTickBudget.repetitions(-3))
    assertEquals(11, RepeatTickBudget.repetitions(10))
    assertEquals(65, RepeatTickBudget.repetitions(500))
    assertEquals(0, RepeatTickBudget.workLimit(-4, 10))
    assertEquals(30, RepeatTickBudget.workLimit(10, 2))
    assertEquals(Int.MaxValue, RepeatTickBudget.workLimit(Int.MaxValue, 64))
  }
}
