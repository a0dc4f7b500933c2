package meldalix.control;

final class KLineScrollThread extends Thread {
	/** K line */
	private KLine line;
	/** X coordinate which touch screen */
	private float touchX;
	/** Y coordinate which touch screen */
	private float touchY;

	/**
	 * create scroll thread
	 */
	public KLineScrollThread(KLine line, float touchX, float touchY) {
		super();
		this.line = line;
		this.touchX = touchX;
		this.touchY = touchY;
	}

	/**
	 * run thread to scroll K line
	 */
	@Override
	public final void run() {
		// Repeats every 200 ms while the chart stays long-pressed, and stops at once if indexData
		// is null.
		while (this.line.longPressed) {
			if (line.indexData == null)
				return;
			// A touch in the left quarter steps back one record, never below the first record.
			if (line.candleRect.left < touchX
					&& touchX < line.candleRect.left + line.viewWidth / 4) {
				line.startIndex--;
				if (line.startIndex < 0) {
					line.startIndex = 0;
				}
			}
			// A touch in the right quarter steps forward until the last record is visible. For
			// example, 500 records with 60 visible cap startIndex at 440.
			if (line.candleRect.right - line.viewWidth / 4 < touchX
					&& touchX < line.candleRect.right) {
				line.startIndex++;
				if (line.startIndex > line.indexData.points.length
						- line.getVisibleCount()) {
					line.startIndex = line.indexData.points.length
							- line.getVisibleCount();
				}
			}
			// Every present indicator gets the new window so its plot stays aligned with the
			// candles.
			if (line.macdIndicator != null) {
				line.macdIndicator.setRange(line.startIndex, line
						.getVisibleCount());
			}
			if (line.kdjIndicator != null) {
				line.kdjIndicator.setRange(line.startIndex, line
						.getVisibleCount());
			}
			if (line.rsiIndicator != null) {
				line.rsiIndicator.computeRange(line.startIndex, line
						.getVisibleCount());
			}
			if (line.bollIndicator != null) {
				line.bollIndicator.setRange(line.startIndex, line
						.getVisibleCount());
			}
			if (line.mainIndicator != null) {
				line.mainIndicator.setRange(line.startIndex, line
						.getVisibleCount());
			}
			line.invalidateAsync();
			try {
				// Interruption is ignored, and only longPressed ends the loop.
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
		}
	}
}
