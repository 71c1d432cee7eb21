/*
 * Base camera capturer that owns two background looper threads, one for capture work and one for
 * preview, plus a VideoCaptureSource tied to the local video layer. useVideoCamera posts each
 * request to the capture thread. There openVideoCamera stops any running camera and starts the
 * requested one, then the outcome is posted to the main looper, to the completion handler given
 * with that request. startCamera and stopCamera here only check state, and isCameraStarted
 * returns false, so the camera work itself comes from overriding versions. destroy closes the
 * camera through the same asynchronous path and stops both threads once that finishes.
 */
package com.jaltatia.clientservices.media.capture;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.jaltatia.clientservices.media.Logger;
import com.jaltatia.clientservices.media.Utils;
import com.jaltatia.clientservices.media.gui.NativeObject;
import com.jaltatia.clientservices.media.gui.VideoLayerLocal;
import com.jaltatia.clientservices.media.gui.VideoSource;

import java.util.concurrent.Semaphore;

class CameraCapturer extends NativeObject implements ICameraCapturer{

	private static final Logger mLog = Logger.getInstance(CameraCapturer.class);
	
	protected VideoCaptureSource m_VideoCaptureSource = new VideoCaptureSource();
	protected Semaphore m_CameraOpenCloseLock = new Semaphore(1);
	
	private VideoCaptureController.Params m_VideoCaptureParams;
	/**
	 * Bound to the main looper so completion callbacks always run on the UI thread, whichever
	 * thread reports them.
	 */
	private Handler m_MainHandler = new Handler(Looper.getMainLooper());
 
	// Camera capture and preview are performed on separate threads
	private android.os.HandlerThread m_CaptureThread = null;
	private android.os.HandlerThread m_PreviewThread = null;
	
	/**
	 * Updated only after startCamera succeeds; openVideoCamera compares against it to detect a
	 * switch between cameras.
	 */
	protected VideoCamera m_LastVideoCameraType = null;
	
	protected CameraPreviewCallback m_PreviewCallback = null;
	
	protected VideoLayerLocal m_VideoLayerLocal = null;
	
	protected android.os.Handler m_CaptureHandler = null;
	
	protected android.os.Handler m_PreviewHandler = null;
	
	/**
	 * Each allow flag is true only when its system property reads exactly "1", and is read once in
	 * the constructor; any other value leaves it false.
	 */
	protected boolean m_bAllow1080p = false;

	protected boolean m_bAllow720p = false;

	protected boolean m_bAllow540p = false;

	protected boolean m_bAllow480p = false;
	
	/**
	 * Starts both background threads here so the capture handler exists before any useVideoCamera
	 * call; without it useVideoCamera can only report an error.
	 */
	CameraCapturer(){
		
		mLog.logI("CameraCapturer", "Build.MODEL={0}", Build.MODEL);
		mLog.logI("CameraCapturer", "Build.PRODUCT={0}", Build.PRODUCT);
		
		String x1080p = Utils.getSystemProperty("jaltatia.video.allow1080p");
		String x720p = Utils.getSystemProperty("jaltatia.video.allow720p");
		String x540p = Utils.getSystemProperty("jaltatia.video.allow540p");
		String x480p = Utils.getSystemProperty("jaltatia.video.allow480p");
		
		m_bAllow1080p = x1080p.equals("1");
		m_bAllow720p = x720p.equals("1");
		m_bAllow540p = x540p.equals("1");
		m_bAllow480p = x480p.equals("1");

		startBackgroundThreads();
	}
	
	/**
	 * Runs on the capture thread. A null cameraType only stops the running camera, which is how
	 * destroy shuts it down. The SpecialResolutionFileManager ref count is raised once per camera
	 * start and lowered when that camera stops or its start fails, keeping it matched to running
	 * cameras.
	 */
	private void openVideoCamera(VideoCamera cameraType) throws VideoCaptureException{
		
		mLog.logW("openVideoCamera", String.valueOf(cameraType));
		
		if(this.isCameraStarted()){
			
			// Always stop the running camera first
			this.stopCamera();
			SpecialResolutionFileManager.decrementRefCount();
		}
		
		if(cameraType != null){
			
			try{
				
				SpecialResolutionFileManager.incrementRefCount();
				
				if(this.m_VideoLayerLocal != null){
					
					// Switching from one camera type to another flags the layer as rotated; the
					// first open, with no last type, does not.
					if(m_LastVideoCameraType != null && m_LastVideoCameraType != cameraType){

						this.m_VideoLayerLocal.setRotated();
						
					}
					
					// The local preview is mirrored for every camera whose facing is not the Back
					// ordinal.
					this.m_VideoLayerLocal.setMirrored(VideoCamera.Back.ordinal() != cameraType.facing);
				}

				startCamera(cameraType);

				// Recorded only after a successful start, so a failed open keeps the previous type
				// for the next switch check.
				m_LastVideoCameraType = cameraType;
				
			}catch(Throwable ex){
				
				// Undo the increment above, since no camera runs for it, then wrap the failure for
				// useVideoCamera to report.
				SpecialResolutionFileManager.decrementRefCount();
				mLog.logE("openVideoCamera", "Failed to open camera", ex);
				throw new VideoCaptureException("Failed to open camera", ex);
				
			}
		}
	}

	/**
	 * Each thread is created only while its field is null, so a repeated call leaves running
	 * threads and their handlers alone.
	 */
	private void startBackgroundThreads(){
		
		if(m_CaptureThread == null){
			
			m_CaptureThread = new HandlerThread("CameraCapture", 0);
			m_CaptureThread.start();
			
			m_CaptureHandler = new Handler(m_CaptureThread.getLooper());
		}
		
		if(m_PreviewThread == null){
			
			m_PreviewThread = new HandlerThread("CameraPreview", 0);
			m_PreviewThread.start();
			
			m_PreviewHandler = new Handler(m_PreviewThread.getLooper());
			
		}
	}

	/**
	 * quitSafely needs API 18, hence the annotation. Both threads are asked to quit before either
	 * is joined so they wind down together; quitSafely still runs messages already due, so a
	 * queued camera stop executes. Fields are cleared only after a join completes; an interrupt
	 * leaves them set.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void stopBackgroundThreads(){

		if(m_CaptureThread != null){

			m_CaptureThread.quitSafely();
		}

		if(m_PreviewThread != null){

			m_PreviewThread.quitSafely();
		}

		try {

			if(m_CaptureThread != null){

				m_CaptureThread.join();

				m_CaptureThread = null;
				
				m_CaptureHandler = null;
			}
		} catch (InterruptedException e) {

			mLog.logE("stopBackgroundThreads", "Failed to stop capture thread", e);
		}
		
		try {

			if(m_PreviewThread != null){

				m_PreviewThread.join();

				m_PreviewThread = null;
				
				m_PreviewHandler = null;
			}
		} catch (InterruptedException e) {

			mLog.logE("stopBackgroundThreads", "Failed to stop preview thread", e);
		}
	}	
	
	/**
	 * Subclasses may override with their own version
	 */
	@Override
	public void destroy(){
		
		mLog.logI("destroy", "");
		
		// The close runs asynchronously on the capture thread; the threads are stopped from the
		// callback on the main thread, because joining the capture thread from one of its own
		// tasks could never return. If the capture handler is already gone, the error path still
		// stops them.
		this.useVideoCamera(null, new VideoCaptureCompletionHandler() {
			
			@Override
			public void onSuccess() {
				
				stopBackgroundThreads();
			}
			
			@Override
			public void onError(VideoCaptureException ex) {
				
				stopBackgroundThreads();
				mLog.logE("destroy", ": useVideoCamera with camera type = null failed.", ex);
			}
		});
		
		// These steps run right after the close is queued, before the capture thread has processed
		// it.
		if(this.m_VideoLayerLocal != null){
			
			this.m_VideoLayerLocal = null;
		}
		
		if(this.m_VideoCaptureSource != null){
			
			this.m_VideoCaptureSource.destroy();
			this.m_VideoCaptureSource = null;
		}
		
		super.destroy();
	}

	/**
	 * Maps an image format id to a name for logging; ids not listed fall back to hex, e.g. 3 gives
	 * "0x3".
	 */
	String getImageFormatString(int imageFormatId) { 
	     
		switch(imageFormatId){
	        
			case 0x00 : {return "UNKNOWN";}
			case 0x04 : {return "RGB_565";}
			case 0x10 : {return "NV16";}
			case 0x11 : {return "NV21";}
			case 0x14 : {return "YUY2";}
			case 0x20 : {return "RAW_SENSOR";}
			case 0x22 : {return "PRIVATE";}
			case 0x23 : {return "YUV_420_888";}
			case 0x24 : {return "RAW_PRIVATE";}
			case 0x25 : {return "RAW10";}
			case 0x26 : {return "RAW12";}
			case 0x27 : {return "YUV_422_888";}
			case 0x28 : {return "YUV_444_888";}
			case 0x29 : {return "FLEX_RGB_888";}
			case 0x2a : {return "FLEX_RGBA_8888";}
			case 0x20203859 : {return "Y8";}
			case 0x32315659 : {return "YV12";}
			case 0x3231564e : {return "NV12";}
			case 0x48454946 : {return "HEIC";}
			case 0x69656963 : {return "DEPTH_JPEG";}
			case 0x44363159: {return "DEPTH16";}
			case 0x100 : {return "JPEG";}
			case 0x101 : {return "DEPTH_POINT_CLOUD";}
			default: return "0x" + Integer.toHexString(imageFormatId);
	    }
	}

	@Override
	public int getMeasuredCaptureFrameRate()
	{
		// Each frame rate getter reports 0 until a preview callback has been created.
		return m_PreviewCallback != null ? m_PreviewCallback.getMeasuredCaptureFrameRate() : 0;
	}

	@Override
	public int getMeasuredDeliverFrameRate()
	{
		return m_PreviewCallback != null ? m_PreviewCallback.getMeasuredDeliverFrameRate() : 0;
	}

	@Override
	public VideoCaptureController.Params getParams() {

		return m_VideoCaptureParams;
	}

	@Override
	public int getRequestedCaptureFrameRate()
	{
		return m_PreviewCallback != null ? m_PreviewCallback.getRequestedCaptureFrameRate() : 0;
	}

	@Override
	public int getRequestedDeliverFrameRate()
	{
		return m_PreviewCallback != null ? m_PreviewCallback.getRequestedDeliverFrameRate() : 0;
	}

	@Override
	public VideoSource getVideoSource() {

		return m_VideoCaptureSource;
	}
	
	@Override
	public boolean hasVideoCamera(com.jaltatia.clientservices.media.capture.VideoCamera cameraType) throws com.jaltatia.clientservices.media.capture.VideoCaptureException {

		// A null type throws; any non-null type returns false in this version.
		if(cameraType == null){

			mLog.logE("hasApiCamera", "Does not support unspecified camera type");
			throw new VideoCaptureException("Does not support unspecified camera type");

		}

		return false;
	}

	/**
	 * Posts onError to the main thread, to the handler given with the request; an exception
	 * thrown by the application is logged instead of reaching the main looper. Nothing is posted
	 * for a null handler.
	 */
	void reportError(final VideoCaptureCompletionHandler handler, final VideoCaptureException ex){

		if(m_MainHandler != null && handler != null){

			m_MainHandler.post(new Runnable(){

				@Override
				public void run(){

					try{

						handler.onError(ex);
					}catch(Throwable ex2){

						mLog.logE("reportError", "Exception notifiying application: " + String.valueOf(ex), ex2);
					}
				}
			});
		}
		
	}

	/**
	 * Same delivery path as reportError, calling onSuccess.
	 */
	void reportSuccess(final VideoCaptureCompletionHandler handler){

		if(m_MainHandler != null && handler != null){

			m_MainHandler.post(new Runnable(){

				@Override
				public void run(){

					try{

						handler.onSuccess();
					}catch(Throwable ex2){

						mLog.logE("reportSuccess", "Exception notifiying application", ex2);
					}
				}
			});
		}		
	}
	
	@Override
	public void setBlurBars(boolean blurBars){
		
		if(this.m_VideoCaptureSource != null){
			
			this.m_VideoCaptureSource.setBlurBars(blurBars);
		}
	}
	
	/**
	 * The layer is kept for the mirroring and rotation steps in openVideoCamera and also handed to
	 * the capture source as its local sink.
	 */
	@Override
	public void setLocalVideoLayer(VideoLayerLocal videoLayer){
		
		this.m_VideoLayerLocal = videoLayer;
		
		if(this.m_VideoCaptureSource != null){
			
			this.m_VideoCaptureSource.setLocalVideoSink(videoLayer);
		}
	}
	
	@Override
	public void setParams(VideoCaptureController.Params params) {
		
		mLog.logI("setParams", "{0}", params);
		
		this.m_VideoCaptureParams = params;
	}
	
	public void setUsingVantageLibrary(){
		
		SpecialResolutionFileManager.setUsingVantageLibrary();
	}

	/**
	 * Subclasses may override with their own version
	 */
	public void startCamera(VideoCamera cameraType) throws VideoCaptureException{
		
		// The base version only validates: a null type or an already running camera throws.
		if(cameraType == null){
			
			mLog.logE("startCamera", "Can not start unspecified camera type");
			throw new VideoCaptureException("Can not start unspecified camera type");
		}
		
		if(this.isCameraStarted()){
			
			mLog.logE("startCamera", "Can not start camera - already running");
			throw new VideoCaptureException("Can not start camera - already running");
		}
	}
	
	/**
	 * Subclasses may override with their own version
	 */
	public void stopCamera() throws VideoCaptureException{

		// openVideoCamera calls this only after isCameraStarted returned true, so this check
		// guards direct calls.
		if(!this.isCameraStarted()){
			
			mLog.logE("stopCamera", "Can not stop camera - not running");
			throw new VideoCaptureException("Can not stop camera - not running");
		}
	}
	
	/**
	 * Returns false here, so the base openVideoCamera never takes its stop branch.
	 */
	public boolean isCameraStarted(){
		
		return false;
	}
	
	/**
	 * Queues the open on the capture thread, returning at once; the result
	 * arrives later on the main thread at this call's handler. If the capture thread is gone, as
	 * after destroy, the error is still delivered asynchronously through reportError.
	 */
	@Override
	public void useVideoCamera(final com.jaltatia.clientservices.media.capture.VideoCamera cameraType, final com.jaltatia.clientservices.media.capture.VideoCaptureCompletionHandler completionHandler) {

		mLog.logI("useVideoCamera", "");
		
		if(this.m_CaptureHandler != null){
			
			m_CaptureHandler.post(new Runnable(){
	
				@Override
				public void run(){
	
					try {
	
						openVideoCamera(cameraType);
						reportSuccess(completionHandler);
	
					} catch (VideoCaptureException e) {
	
						mLog.logE("useVideoCamera", "Failed to open camera.", e);
						reportError(completionHandler, new VideoCaptureException("Failed to open camera", e));
					}
				}
			});
		}
		else{
			
			reportError(completionHandler, new VideoCaptureException("Failed to open camera"));
		}
	}
}
