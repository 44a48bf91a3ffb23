/*
 * Checks energy drawing on TileAdvQuarry and PowerManager's block-break cost formula.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.PowerManager
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class APowerTileTest {
  @Test
  def onlyDoUseDrawsAndTooLittleGivesNothing(): Unit = {
    val t = new TileAdvQuarry
    t.setStoredEnergy(300L)
    // With the third argument false, 200 is reported as usable out of 300 stored, yet nothing is
    // removed. A request of 400 to 500 against 300 held returns 0 even with the flag true.
    assertEquals(200L, t.useEnergy(200L, 200L, false, EnergyUsage.BREAK_BLOCK))
    assertEquals(300L, t.getStoredEnergy)
    assertEquals(0L, t.useEnergy(400L, 500L, true, EnergyUsage.BREAK_BLOCK))
    assertEquals(300L, PowerManager.useEnergy(t, 300L, EnergyUsage.BREAK_BLOCK))
    assertEquals(0L, t.getStoredEnergy)
  }

  @Test
  def breakEnergyGrowsWithFortuneAndSilkAndShrinksWithUnbreaking(): Unit = {
    val base = PowerManager.calcEnergyBreak(1.5f, 0, 0)
    // From the 15000000 base at 1.5, a second argument of -1 doubles the cost and 3 scales it by
    // 5/2. A third argument of 1 halves it, and a negative first argument costs 0.
    assertEquals(15000000L, base)
    assertEquals(base * 2, PowerManager.calcEnergyBreak(1.5f, -1, 0))
    assertEquals(base * 5 / 2, PowerManager.calcEnergyBreak(1.5f, 3, 0))
    assertEquals(base / 2, PowerManager.calcEnergyBreak(1.5f, 0, 1))
    assertEquals(0L, PowerManager.calcEnergyBreak(-1f, 0, 0))
  }
}
