/*
 * Counts captured and delivered frames and turns the counts into per-second rates over windows of
 * at least five seconds. It keeps the last measured rates alongside requested rates, 30 by
 * default, which are only stored and logged. Producers call incCaptureFrameCount and
 * incDeliverFrameCount per frame and updateFramerate periodically; every member is synchronized,
 * so these may run on different threads.
 */
package com.jaltatia.clientservices.media.capture;

import android.os.SystemClock;

import com.jaltatia.clientservices.media.Logger;

class FrameRateMonitor
{
	private static final Logger m_Log = Logger.getInstance(FrameRateMonitor.class);
	
	private String m_strContext = "";
	private long m_lDeliverFrameCount = 0;
	private long m_lCaptureFrameCount = 0;
	private int m_nReqCaptureFrameRate = 30;
	private int m_nReqDeliverFrameRate = 30;
	private int m_nActCaptureFrameRate = 0;
	private int m_nActDeliverFrameRate = 0;
	/**
	 * Start of the current window in elapsedRealtime milliseconds; 0 means none has started, and
	 * the first counted frame or first updateFramerate call starts one.
	 */
	private long m_lLastReportTime = 0;

	FrameRateMonitor(String strContext)
	{
		m_strContext = strContext;
	}

	synchronized int getMeasuredCaptureFrameRate()
	{
		return m_nActCaptureFrameRate;
	}

	synchronized int getMeasuredDeliverFrameRate()
	{
		return m_nActDeliverFrameRate;
	}

	synchronized int getRequestedCaptureFrameRate()
	{
		return m_nReqCaptureFrameRate;
	}

	synchronized int getRequestedDeliverFrameRate()
	{
		return m_nReqDeliverFrameRate;
	}

	synchronized void incCaptureFrameCount()
	{
		// Count a captured frame
		++m_lCaptureFrameCount;
		if (0 == m_lLastReportTime)
			m_lLastReportTime = SystemClock.elapsedRealtime();
	}

	synchronized void incDeliverFrameCount()
	{
		// Count a delivered frame
		++m_lDeliverFrameCount;
		if (0 == m_lLastReportTime)
			m_lLastReportTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Also clears m_lLastReportTime, so the next window is timed from the next counted frame or
	 * updateFramerate call.
	 */
	synchronized void reset()
	{
		m_lCaptureFrameCount = 0;
		m_lDeliverFrameCount = 0;
		m_lLastReportTime = 0;
		m_nActCaptureFrameRate  = 0;
		m_nActDeliverFrameRate = 0;
	}

	synchronized void setRequestedCaptureFrameRate(int nFrameRate)
	{
		m_nReqCaptureFrameRate = nFrameRate;
	}

	synchronized void setRequestedDeliverFrameRate(int nFrameRate)
	{
		m_nReqDeliverFrameRate = nFrameRate;
	}

	synchronized void updateFramerate() {
		long lNow = SystemClock.elapsedRealtime();

		if (0 == m_lLastReportTime)
			// First call
			m_lLastReportTime = lNow;
		else {
			// Update the count
			long lDiff = lNow - m_lLastReportTime;

			// Note: Report at around once every 5 seconds
			//       Will report less if doesn't receive enough frames
			if (lDiff >= (5 * 1000)) {
				// Rates are truncated frames per second: 150 captured frames over 5000 ms give 150
				// * 1000 / 5000 = 30, while 149 give 29.
				int nMeasuredCaptureFrameRate = (int)((m_lCaptureFrameCount * 1000) / lDiff);

				int nMeasuredDeliverFrameRate = (int)((m_lDeliverFrameCount * 1000) / lDiff);

				// Counts restart with each new window; until 5 s have passed they keep
				// accumulating, so a window is never shorter than that.
				m_lCaptureFrameCount = 0;
				m_lDeliverFrameCount = 0;
				m_lLastReportTime = lNow;

				// Check if there is a change in measured frame rate
				// NOTE: Require both to match
				if ((nMeasuredCaptureFrameRate != m_nActCaptureFrameRate) ||
					(nMeasuredDeliverFrameRate != m_nActDeliverFrameRate)) {
					// Save the values
					m_nActCaptureFrameRate = nMeasuredCaptureFrameRate;
					m_nActDeliverFrameRate = nMeasuredDeliverFrameRate;

					// Report the values
					m_Log.logD("updateFramerate", "{0} capture[req: {1} act: {2}] deliver[req: {3} act: {4}]",
							m_strContext, m_nReqCaptureFrameRate, m_nActCaptureFrameRate,
							m_nReqDeliverFrameRate, m_nActDeliverFrameRate);
				}
			}
		}
	}

}
