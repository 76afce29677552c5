// Host stand-in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Number> values = new HashMap<String, Number>();
	private Number get(String name) { return values.containsKey(name) ? values.get(name) : 0; }
	public void func_74768_a(String name, int value) { values.put(name, value); }
	public int func_74762_e(String name) { return get(name).intValue(); }
	public void func_74776_a(String name, float value) { values.put(name, value); }
	public float func_74760_g(String name) { return get(name).floatValue(); }
}
