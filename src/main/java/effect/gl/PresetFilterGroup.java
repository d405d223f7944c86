/*
 * A FilterGroup built from a list the caller supplies, with no behaviour of its own.
 */
package effect.gl;

import java.util.ArrayList;

public final class PresetFilterGroup extends FilterGroup {

	/**
	 * 预设Filter组
	 */
	public PresetFilterGroup(ArrayList<ImageFilter> filterList) {
		super(filterList);
	}
}
