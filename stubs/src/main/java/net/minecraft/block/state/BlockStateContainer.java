// Stand-in of Minecraft 1.12.2's BlockStateContainer.
package net.minecraft.block.state;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
  private final Block block;
  private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<>();
  private StateImplementation first;

  public BlockStateContainer(Block block, IProperty<?>... properties) {
    this.block = block;
    build(properties, 0, new HashMap<>());
  }

  private void build(IProperty<?>[] properties, int index, Map<IProperty<?>, Comparable<?>> values) {
    if (index == properties.length) {
      StateImplementation state = new StateImplementation(Map.copyOf(values));
      states.put(state.values, state);
      if (first == null) first = state;
    } else for (Comparable<?> value : properties[index].func_177700_c()) {
      values.put(properties[index], value);
      build(properties, index + 1, values);
    }
  }

  public IBlockState func_177621_b() { return first; }

  public class StateImplementation implements IBlockState {
    private final Map<IProperty<?>, Comparable<?>> values;

    protected StateImplementation(Map<IProperty<?>, Comparable<?>> values) { this.values = values; }

    @Override public Block func_177230_c() { return block; }
    @Override public Map<IProperty<?>, Comparable<?>> func_177228_b() { return values; }

    @SuppressWarnings("unchecked")
    @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
      if (!values.containsKey(property)) throw new IllegalArgumentException(property + " is not in " + this);
      return (T) values.get(property);
    }

    @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
      Map<IProperty<?>, Comparable<?>> next = new HashMap<>(values);
      next.put(property, value);
      StateImplementation state = states.get(next);
      // An absent property also ends here, as the widened map matches no state; Minecraft reports
      // that case with its own message.
      if (state == null) throw new IllegalArgumentException("Cannot set " + property + " to " + value + " on " + this);
      return state;
    }

    /**
     * Prints the map as {name=value}, where Minecraft prints name[name=value].
     */
    @Override public String toString() { return block.getRegistryName() + values.toString(); }
  }
}
