package unnamed;

import java.util.TimerTask;

final class MultiTapTimerTask extends TimerTask {

	private MultiTapTextField owner;
	
	MultiTapTimerTask(MultiTapTextField textField) {
		this.owner = textField;
	}
	
	public final void run() {
		// Runs under the field's lock, as the key handler's timer check does, so a key cannot find
		// the timer running and then have it stopped with its character still pending.
		synchronized (this.owner) {
			// Notifies once for a pending multi-tap character, then clears the flag.
			if(MultiTapTextField.hasPendingCommit(this.owner)) {
				MultiTapTextField.notifyOwner(this.owner);
				MultiTapTextField.clearPendingCommit(this.owner, false);
			}
		
			// Once the timeout has passed since the last key, the timer stops.
			if(MultiTapTextField.lastKeyTimeOf(this.owner) + MultiTapTextField.timeoutOf(owner) < System.currentTimeMillis()) {
				MultiTapTextField.stopTimer(owner);
			}
		}
	}
	
}
