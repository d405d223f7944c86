/*
 * Runs a list of ImageFilters as a chain. onDraw gives the group's input texture to the first
 * filter and the previous filter's output texture to each later one, and filters that take extra
 * inputs also get the group's input on unit 0. The last added filter becomes the terminal filter,
 * whose framebuffer getOutput returns. destroy, clearState, size changes, intensity and
 * initialization are passed on to every member.
 */
package effect.gl;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends ImageFilter {

	public FilterGroup(ArrayList<ImageFilter> filters) {
		this.filters = filters;
		// A null list gives an empty list; a non-empty list makes its last element the terminal
		// filter.
		if (filters == null)
			this.filters = new ArrayList<>();
		else if (!filters.isEmpty())
			setTerminalFilter(filters.get(filters.size() - 1));
		initialFilters = new ArrayList<>();
		// Filters given here that take extra inputs get the group's input texture, as in addFilter.
		for (ImageFilter filter : this.filters) {
			if (filter.getExtraInputCount() != 0) {
				initialFilters.add(filter);
			}
		}
	}

	@Override
	public void destroy() {
		// Members are destroyed and the list is emptied before the group's own resources, so a
		// later draw runs no filters.
		for (ImageFilter filter : filters) {
			filter.destroy();
		}
		filters.clear();
		terminalFilter = null;
		super.destroy();
	}

	@Override
	public synchronized void onDraw() {
		for (final ImageFilter filter : initialFilters) {
			filter.setInputTexture(inputTexture, 0);
		}
		if (filters != null) {
			final int number = filters.size();
			int previousTexture = inputTexture;
			// each filter draws from the output texture of the one before it
			for (int i = 0; i < number; ++i) {
				final ImageFilter current = filters.get(i);
				// Example with three filters: A reads inputTexture, B reads A's output, and C
				// reads B's output; C's framebuffer is the group's result.
				current.setSourceTexture(previousTexture);
				current.onDraw();
				previousTexture = current.getOutput().textureId;
			}

		}
	}

	@Override
	public final FrameBufferHolder getOutput() {
		if (terminalFilter != null) {
			return terminalFilter.getOutput();
		}
		return outputFrameBuffer;
	}

	@Override
	public void clearState() {
		for (final ImageFilter filter : filters) {
			filter.clearState();
		}
		super.clearState();
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		// The group needs its own framebuffer only when no terminal filter supplies the output.
		if (this.terminalFilter == null) {
			super.onOutputSizeChanged(width, height);
		}
		this.outputWidth = width;
		this.outputHeight = height;
		for (final ImageFilter filter : filters) {
			filter.onOutputSizeChanged(width, height);
		}
	}

	@Override
	public final boolean isRunning() {
		// True if any member is running, otherwise the group's own flag.
		for (final ImageFilter filter : filters) {
			if (filter.isRunning()) {
				return true;
			}
		}
		return running;
	}

	@Override
	public void setIntensity(float intensity) {
		this.intensity = intensity;
		for (final ImageFilter filter : filters) {
			filter.setIntensity(intensity);
		}
	}
        
	@Override
	public final void onInitialized() {
		for (final ImageFilter filter : filters) {
			filter.onInitialized();
		}
		running = true;
	}

	public void setTerminalFilter(ImageFilter terminalFilter) {
		this.terminalFilter = terminalFilter;
	}

	public final synchronized void addFilter(ImageFilter filter) {
		this.filters.add(filter);
		// Each add moves the terminal role to the newest filter, so the order of addFilter calls
		// sets both the chain order and the output.
		setTerminalFilter(filter);
		if (filter.getExtraInputCount() != 0) {
			initialFilters.add(filter);
		}
	}

	public List<ImageFilter> filters;

	public final ArrayList<ImageFilter> initialFilters;
	public ImageFilter terminalFilter;

}
