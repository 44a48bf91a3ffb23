/*
 * Contract for tiles that store enchantment levels by numeric id; these four ids are the ones
 * ContainerMover accepts.
 */
package com.brilevio.qp.tile;

import java.util.Map;

public interface IEnchantableTile {
    int EfficiencyID = 32;
    int SilktouchID = 33;
    int UnbreakingID = 34;
    int FortuneID = 35;

    Map<Integer, Integer> getEnchantments();

    void setEnchantment(short id, short level);
}
