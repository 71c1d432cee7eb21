/*
 * Per-camera preview helper that turns display rotation events into a device rotation for the
 * VideoCaptureSource, and exposes frame rate statistics kept by its FrameRateMonitor. startPreview
 * clears the statistics and registers with the shared RotationEventDispatcher; stopPreview
 * unregisters and drops the capture source. The object's own lock guards the capture source and
 * the statistics, so rotation callbacks and stopPreview do not interleave. dumpFrameOnce is a
 * debugging aid that writes the planes of one frame to external storage.
 */
package com.jaltatia.clientservices.media.capture;

import android.media.Image;
import android.os.Environment;

import com.jaltatia.clientservices.media.Logger;
import com.jaltatia.clientservices.media.MediaServicesInstance;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

class CameraPreviewCallback implements RotationEventListener {
	
	private static final Logger mLog = Logger.getInstance(CameraPreviewCallback.class);
	
	protected VideoCaptureSource m_VideoCaptureSource = null;
	protected FrameRateMonitor m_FrameRateMonitor = new FrameRateMonitor("CameraPreviewCallback");

	private boolean m_bBackCamera = false;
	/**
	 * Camera sensor orientation in degrees, fixed at construction and used in every device
	 * rotation computation.
	 */
	private int m_nCameraRotationDegrees = 0;
	
	/**
	 * Set only after all three planes were written, so a failed dump is tried again on the next
	 * frame.
	 */
	private boolean m_bImageSaved = false;

	CameraPreviewCallback(final VideoCaptureSource videoCaptureSource, boolean bBackCamera, int cameraRotationDegrees){
	
		this.m_VideoCaptureSource = videoCaptureSource;
		this.m_bBackCamera = bBackCamera;
		this.m_nCameraRotationDegrees = cameraRotationDegrees;
	}	
	
	/**
	 * Copies the plane's bytes, as many as the buffer's capacity, into a new array and writes them
	 * to fname, replacing any existing file.
	 */
	private void dumpPlane(ByteBuffer buffer, String fname) throws FileNotFoundException, IOException{
		
		// Copy the data from this image-plane
		byte[] data = new byte[buffer.capacity()];
		
		buffer.get(data);

		// Write out plane data to file
		FileOutputStream fos = new FileOutputStream(fname);
		
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}
	
	protected void dumpFrameOnce(Image image){
		
		// ONLY SAVE THE FIRST FRAME
		if(!m_bImageSaved){
		
			// Assumes a three-plane image: planes 0, 1 and 2 are logged and dumped as Y, U and V.
			Image.Plane[] planes = image.getPlanes();
			
			// Output details of incoming frame
			mLog.logI("dumpFrameOnce",
					"Incoming resolution: {0}x{1}; (plane; pixel stride; row stride): (Y; {2}; {3}) (U; {4}; {5}) (V; {6}; {7}) ",
					image.getWidth(), image.getHeight(),
					planes[0].getPixelStride(), planes[0].getRowStride(),
					planes[1].getPixelStride(), planes[1].getRowStride(),
					planes[2].getPixelStride(), planes[2].getRowStride());
				
			try{
				
				// Create a folder '/dump' on the external storage
				String filePath = Environment.getExternalStorageDirectory().getPath() + "/dump";
				File file = new File(filePath);
				file.mkdirs();
			
				// Dump the frame planes
				dumpPlane(planes[0].getBuffer(), filePath + "/src_frame_yplane.bin");
				dumpPlane(planes[1].getBuffer(), filePath + "/src_frame_uplane.bin");
				dumpPlane(planes[2].getBuffer(), filePath + "/src_frame_vplane.bin");
			
			}catch(Throwable ex){
				
				mLog.logE("dumpFrameOnce", "Failed to dump frame", ex);
				// Rethrown unchecked, so the failure reaches the caller and m_bImageSaved stays
				// false.
				throw new RuntimeException("Failed to dump frame", ex);
			}
			
			m_bImageSaved = true;
		}

	}

	/**
	 * Synchronized on this as well as inside the monitor, matching the lock startPreview holds
	 * around reset.
	 */
	public synchronized int getMeasuredCaptureFrameRate()
	{
		return m_FrameRateMonitor.getMeasuredCaptureFrameRate();
	}

	public synchronized int getMeasuredDeliverFrameRate()
	{
		return m_FrameRateMonitor.getMeasuredDeliverFrameRate();
	}

	public synchronized int getRequestedCaptureFrameRate()
	{
		return m_FrameRateMonitor.getRequestedCaptureFrameRate();
	}

	public synchronized int getRequestedDeliverFrameRate()
	{
		return m_FrameRateMonitor.getRequestedDeliverFrameRate();
	}
	
	public boolean isBackCamera(){
		
		return this.m_bBackCamera;
	}
	
	@Override
	public synchronized void onRotationChanged(int nRotationId) {

		try {
			
			int displayRotation = RotationEventDispatcher.getRotationDegrees(nRotationId);
			int deviceRotation = 0;

			// Compute the device's rotation relative to its 'default' orientation. This
			// is computed differently for front/back cameras.
			if ( MediaServicesInstance.IsVantageDisplayLandscape() ){
				mLog.logW("onRotationChanged", "display: {0}, camera: {1}, device(K155): {2}", displayRotation, m_nCameraRotationDegrees, deviceRotation);
			}
			else if ( MediaServicesInstance.IsVantagePlatform3()){
				mLog.logW("onRotationChanged", "display: {0}, camera: {1}, device(K155): {2}", displayRotation, m_nCameraRotationDegrees, deviceRotation);
			}
			else {
				
				if (m_bBackCamera) {
					
					// Use the back camera rotation to compute the device rotation
					deviceRotation = (360 + m_nCameraRotationDegrees - displayRotation) % 360;
					mLog.logW("onRotationChanged", "display: {0}, camera: {1}, device(back): {2}", displayRotation, m_nCameraRotationDegrees, deviceRotation);
					
				} else {
					
					// Use the front camera rotation to compute the device rotation
					deviceRotation = (m_nCameraRotationDegrees + displayRotation) % 360;
					mLog.logW("onRotationChanged", "display: {0}, camera: {1}, device(front): {2}", displayRotation, m_nCameraRotationDegrees, deviceRotation);
				}
				
			}
			
			// Null once stopPreview has run; because both methods share this lock, a late rotation
			// event then changes nothing.
			if(this.m_VideoCaptureSource != null){
				
				// Pass the current camera rotation along with the device rotation
				this.m_VideoCaptureSource.setVideoDeviceRotation(deviceRotation, this.m_nCameraRotationDegrees);
			}
			
		} catch (Throwable ex) {

			// Failures are only logged; the listener stays registered and handles the next event.
			mLog.logE("onRotationChanged", "Failed to set rotation of camera", ex);
		}		
	}

	public void setRequestedCaptureFrameRate(int nRequestedFrameRate)
	{
		m_FrameRateMonitor.setRequestedCaptureFrameRate(nRequestedFrameRate);
	}

	public void setRequestedDeliverFrameRate(int nRequestedFrameRate)
	{
		m_FrameRateMonitor.setRequestedDeliverFrameRate(nRequestedFrameRate);
	}

	/**
	 * Resets the statistics under the lock, then registers for rotation events, which keep
	 * arriving until stopPreview unregisters.
	 */
	public void startPreview() throws IOException{
		
		synchronized(this){

			// clear the stats on start preview
			m_FrameRateMonitor.reset();
		}

		// Register as a rotation event listener
		RotationEventDispatcher.getSharedInstance().addListener(this);
	}

	/**
	 * Unregisters before dropping the capture source; an event already in progress finishes first,
	 * because clearing the source waits for the same lock.
	 */
	public void stopPreview(){

		// Un-register as a rotation event listener
		RotationEventDispatcher.getSharedInstance().removeListener(this);

		synchronized(this){

			m_VideoCaptureSource = null;
		}
	}

}
