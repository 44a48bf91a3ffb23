/*
 * Base tile holding quarry settings: fortune and silk-touch block lists with include flags, a y
 * level, and an enchantment map keyed by numeric id. All of these are saved to and loaded from
 * NBT. The map is exposed only as an immutable copy, so changes must go through setEnchantment.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.utils.BlockData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

public abstract class TileBasic extends TileEntity implements IEnchantableTile {
    public final List<BlockData> fortuneList = new ArrayList<>();
    public final List<BlockData> silktouchList = new ArrayList<>();
    public boolean fortuneInclude;
    public boolean silktouchInclude;
    public int yLevel;
    private final Map<Integer, Integer> enchantments = new HashMap<>();

    public void setYLevel(int yLevel) {
        this.yLevel = yLevel;
        func_70296_d();
    }

    @Override
    public Map<Integer, Integer> getEnchantments() {
        // Returns a snapshot; changes made by the caller cannot reach the tile.
        return Map.copyOf(enchantments);
    }

    @Override
    public void setEnchantment(short id, short level) {
        // A level of 0 or below removes the id instead of storing it.
        if (level > 0)
            enchantments.put((int) id, (int) level);
        else
            enchantments.remove((int) id);
        func_70296_d();
    }

    private static NBTTagList writeList(List<BlockData> list) {
        NBTTagList tags = new NBTTagList();
        list.forEach(data -> tags.func_74742_a(data.toNBT()));
        return tags;
    }

    /**
     * Clears the list first, so loading replaces its contents instead of appending to them.
     */
    private static void readList(List<BlockData> list, NBTTagList tags) {
        list.clear();
        for (int i = 0; i < tags.func_74745_c(); i++)
            list.add(BlockData.fromNBT(tags.func_150305_b(i)));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74782_a("fortuneList", writeList(fortuneList));
        tag.func_74782_a("silktouchList", writeList(silktouchList));
        tag.func_74757_a("fortuneInclude", fortuneInclude);
        tag.func_74757_a("silktouchInclude", silktouchInclude);
        tag.func_74768_a("yLevel", yLevel);
        NBTTagCompound ench = new NBTTagCompound();
        // Ids become string keys in the NBT compound and are parsed back with Integer.parseInt
        // when loading.
        enchantments.forEach((id, level) -> ench.func_74768_a(id.toString(), level));
        tag.func_74782_a("ench", ench);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        readList(fortuneList, tag.func_150295_c("fortuneList", 10));
        readList(silktouchList, tag.func_150295_c("silktouchList", 10));
        fortuneInclude = tag.func_74767_n("fortuneInclude");
        silktouchInclude = tag.func_74767_n("silktouchInclude");
        yLevel = tag.func_74762_e("yLevel");
        // Cleared before loading so ids absent from the tag do not linger.
        enchantments.clear();
        NBTTagCompound ench = tag.func_74775_l("ench");
        for (String key : ench.func_150296_c())
            enchantments.put(Integer.parseInt(key), ench.func_74762_e(key));
    }
}
