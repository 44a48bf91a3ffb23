package com.brilevio.qp.tile

import com.brilevio.qp.PowerManager
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class APowerTileTest {
  private def tile(): APowerTile = new APowerTile {
    configure(100L, 1000L)
    override protected def getSymbol: Symbol = Symbol("MiniQuarry")
    override protected def isWorking: Boolean = false
    override def G_ReInit(): Unit = configure(100L, 1000L)
  }

  @Test
  def receivedEnergyWaitsForTheNextTickAndIsCapped(): Unit = {
    val t = tile()
    assertEquals(100, t.receiveEnergy(500, false))
    assertEquals(0, t.receiveEnergy(5, false))
    assertEquals(0L, t.getStoredEnergy)
    t.func_73660_a()
    assertEquals(100L, t.getStoredEnergy)
    assertEquals(900L, t.receiveEnergy(5000L, false, false))
    t.func_73660_a()
    assertEquals(1000L, t.getStoredEnergy)
    assertEquals(0L, t.receiveEnergy(1L, false, false))
  }

  @Test
  def onlyDoUseDrawsAndTooLittleGivesNothing(): Unit = {
    val t = tile()
    t.setStoredEnergy(300L)
    assertEquals(200L, t.useEnergy(200L, 200L, false, EnergyUsage.BREAK_BLOCK))
    assertEquals(300L, t.getStoredEnergy)
    assertEquals(0L, t.useEnergy(400L, 500L, true, EnergyUsage.BREAK_BLOCK))
    assertEquals(300L, PowerManager.useEnergy(t, 300L, EnergyUsage.BREAK_BLOCK))
    assertEquals(0L, t.getStoredEnergy)
  }

  @Test
  def breakEnergyGrowsWithFortuneAndSilkAndShrinksWithUnbreaking(): Unit = {
    val base = PowerManager.calcEnergyBreak(1.5f, 0, 0)
    assertEquals(15000000L, base)
    assertEquals(base * 2, PowerManager.calcEnergyBreak(1.5f, -1, 0))
    assertEquals(base * 5 / 2, PowerManager.calcEnergyBreak(1.5f, 3, 0))
    assertEquals(base / 2, PowerManager.calcEnergyBreak(1.5f, 0, 1))
    assertEquals(0L, PowerManager.calcEnergyBreak(-1f, 0, 0))
  }
}
