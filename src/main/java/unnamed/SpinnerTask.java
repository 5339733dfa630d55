package unnamed;

import java.util.TimerTask;

import com.mw.application.AppState;

final class SpinnerTask extends TimerTask {

	private SpinnerWidget owner;

	SpinnerTask(SpinnerWidget spinnerWidget) {
		this.owner = spinnerWidget;
	}

	/**
	 * Steps frames 0 through 11, wrapping to 0, and repaints on every tick. Once its screen is no
	 * longer the current one, the spinner hides, which stops it; a wait screen left before the
	 * event loop first showed it would otherwise spin on unseen.
	 */
	public final void run() {
		if (this.owner.getFrame() != AppState.getCurrent()) {
			this.owner.hide();
			return;
		}
		SpinnerWidget.setFrameIndex(this.owner, SpinnerWidget.frameIndexOf(this.owner) + 1);
		if (SpinnerWidget.frameIndexOf(this.owner) > 11)
			SpinnerWidget.setFrameIndex(this.owner, 0);
		this.owner.requestRepaint();
	}

}
