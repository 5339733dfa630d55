package unnamed;

import java.util.TimerTask;

final class SpinnerTask extends TimerTask {

	private SpinnerWidget owner;

	SpinnerTask(SpinnerWidget spinnerWidget) {
		this.owner = spinnerWidget;
	}

	/**
	 * Steps frames 0 through 11, wrapping to 0, and repaints on every tick.
	 */
	public final void run() {
		SpinnerWidget.setFrameIndex(this.owner, SpinnerWidget.frameIndexOf(this.owner) + 1);
		if (SpinnerWidget.frameIndexOf(this.owner) > 11)
			SpinnerWidget.setFrameIndex(this.owner, 0);
		this.owner.requestRepaint();
	}

}
