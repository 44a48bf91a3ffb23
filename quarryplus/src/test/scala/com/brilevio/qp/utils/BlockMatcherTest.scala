/*
 * Checks that a BlockMatcher built from BlockWrapper rules matches a state whose block any rule
 * names, matches nothing without rules, and keeps its rules when the source list changes later.
 */
package com.brilevio.qp.utils

import net.minecraft.init.Blocks
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class BlockMatcherTest {
  private def rule(block: net.minecraft.block.Block) = BlockWrapper(BlockData(block.getRegistryName, 0))
  private val stone = Blocks.field_150348_b.func_176223_P()
  private val dirt = Blocks.field_150346_d.func_176223_P()

  @Test def matchesAnyRuleNothingWithoutRulesAndSnapshotsItsSource(): Unit = {
    val source = new java.util.ArrayList[BlockWrapper]()
    assertFalse(new BlockMatcher(source).test(stone))
    source.add(rule(Blocks.field_150348_b))
    source.add(rule(Blocks.field_150346_d))
    val matcher = new BlockMatcher(source)
    assertTrue(matcher.test(stone))
    assertTrue(matcher.test(dirt))
    assertFalse(matcher.test(Blocks.field_150347_e.func_176223_P()))
    // Clearing the source after construction leaves the matcher's rules intact.
    source.clear()
    assertTrue(matcher.test(stone))
  }
}
