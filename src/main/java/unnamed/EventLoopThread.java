/*
 * Runs the display loop: while the manager keeps running, it takes the oldest pending item under
 * the manager's lock, repaints the frame it belongs to, flushes the canvas and then drops the
 * item. A frame that differs from the current one also becomes current and is shown. With nothing
 * pending it sleeps 100 ms before checking again.
 */
package unnamed;

final class EventLoopThread extends Thread {
	private DisplayManager	manager;

	EventLoopThread(DisplayManager manager) {
		this.manager = manager;
	}

	public final void run() {
		while (manager.running) {
			synchronized (manager.lock) {
				if (manager.pending.size() > 0) {
					Object w = null;
					try {
						if ((w = manager.pending.elementAt(0)) instanceof ScreenFrame) {
							ScreenFrame frame = (ScreenFrame) w;
							frame.paint();

							// equals decides whether the frame is new; a repeated post of the
							// current frame only repaints it.
							if (manager.currentFrame == null
									|| !manager.currentFrame.equals(frame)) {
								manager.currentFrame = frame;
								frame.show();
							}
							System.gc();
						}
						else if (w instanceof Widget) {
							Widget widget = (Widget) w;

							if (widget.isVisible()) {
								ScreenFrame f = widget.getFrame();
								if (f != null) {
									f.paint();
								}
							}
							System.gc();
						}
					}
					catch (Exception e) {
						System.out.println(manager.currentFrame.getClass()
								.getName()
								+ "  err paint " + e);
						e.printStackTrace();
					}

					MainCanvas.instance.flushGraphics();

					if (w != null) {
						manager.pending.removeElement(w);
					}
					
					System.gc();
				}
				else {
					manager.lock.notifyAll();
					try {
						Thread.sleep(100);
					}
					catch (InterruptedException ie) {
					}
				}
			}

			System.gc();
		}
	}

}
