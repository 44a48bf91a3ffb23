// Stand-in of Minecraft 1.12.2's BlockStateContainer.
package net.minecraft.block.state;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
  private final Block block;
  private final List<IProperty<?>> properties;
  private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<>();
  private final List<IBlockState> validStates = new ArrayList<>();

  public BlockStateContainer(Block block, IProperty<?>... properties) {
    this.block = block;
    this.properties = List.of(properties);
    build(0, new LinkedHashMap<>());
  }

  private void build(int index, LinkedHashMap<IProperty<?>, Comparable<?>> values) {
    if (index == properties.size()) {
      Map<IProperty<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
      StateImplementation state = new StateImplementation(block, key);
      states.put(key, state);
      validStates.add(state);
      return;
    }
    IProperty<?> property = properties.get(index);
    for (Comparable<?> value : property.func_177700_c()) {
      values.put(property, value);
      build(index + 1, values);
    }
    values.remove(property);
  }

  public IBlockState func_177621_b() { return validStates.get(0); }
  public List<IBlockState> func_177619_a() { return validStates; }

  public class StateImplementation implements IBlockState {
    private final Block block;
    private final Map<IProperty<?>, Comparable<?>> values;

    protected StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    @Override public Block func_177230_c() { return block; }
    @Override public Map<IProperty<?>, Comparable<?>> func_177228_b() { return values; }

    @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
      Comparable<?> value = values.get(property);
      if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
      return property.func_177699_b().cast(value);
    }

    @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
      if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
      if (!property.func_177700_c().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block);
      if (values.get(property).equals(value)) return this;
      Map<IProperty<?>, Comparable<?>> next = new LinkedHashMap<>(values);
      next.put(property, value);
      return states.get(next);
    }

    @Override public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString()); }
  }
}
