package unnamed;

/**
 * KeyDispatchThread is used to dispatch key codes via the thread.
 * 
 */
final class KeyDispatchThread extends Thread {
	private ScreenFrame		frame;
	private final int		keyCode;

	KeyDispatchThread(ScreenFrame frame, int keyCode) {
		this.frame = frame;
		this.keyCode = keyCode;
	}

	/**
	 * The key is handled on this thread, not on the event loop thread.
	 */
	public final void run() {
		frame.mainContainer.handleKey(keyCode);
	}
}
