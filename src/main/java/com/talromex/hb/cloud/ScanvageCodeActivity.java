/*
 * Scans a QR code with the camera and opens the matching equipment details. The surface callbacks
 * and onResume open the camera through CameraManager and create a CaptureHandler, which decodes
 * frames and calls back handleDecodeResult. The scanned text is decrypted with Base64DesDecryptor
 * and posted as form field "id" from a background thread. The "respData" field of the JSON reply
 * is then parsed into EquipmentInfo and handed to EquipmentInfoActivity. hasSurface records
 * whether the preview surface still exists, so the camera is opened exactly once per resume.
 */
package com.talromex.hb.cloud;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talromex.base.BasicActivity;
import com.talromex.entity.EquipmentInfo;
import com.talromex.qrcode.camera.CameraManager;
import com.talromex.qrcode.decoding.CaptureHandler;
import com.talromex.qrcode.decoding.InactivityTimer;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.Base64DesDecryptor;
import com.talromex.util.LogUtil;
import com.talromex.zxing.view.ViewfinderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@Deprecated
public class ScanvageCodeActivity extends BasicActivity implements SurfaceHolder.Callback {
	private ImageView backButton;

	/**
	 * Set when the surface is created and cleared when it is destroyed. It survives onPause, which
	 * lets onResume reuse a surface that was never torn down.
	 */
	private boolean hasSurface;

	private InactivityTimer inactivityTimer;
	
	private CaptureHandler cameraHandler;
	
	private ViewfinderView viewfinderView;

	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private String scanResult; // 扫描内容
	private Base64DesDecryptor qrDecoder=new Base64DesDecryptor(); //解码器
	@Override
	protected int getLayoutId() {
		return R.layout.activity_scanvage_code;
	}
	/* 
	 * SufaceView创建回调
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if surfaceCreated fires after onResume has
		// already opened it.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}
	/*
	 * SurfaceView销毁回调
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化布局
		initViews();
		
		// CameraManager must be initialised here, before onResume or surfaceCreated can call
		// CameraManager.get().
		CameraManager.init(getApplication());
		
		inactivityTimer = new InactivityTimer(this);	
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped and dropped before the driver closes, so initCamera builds
		// a fresh one on the next resume.
		if (cameraHandler != null) {
			cameraHandler.quitSynchronously();
			cameraHandler = null;
		}
		CameraManager.get().closeDriver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Reset to null so each new CaptureHandler starts without fixed barcode formats or a
		// character set.
		decodeFormats = null;
		characterSet = null;
	}
	
	/**
	 * 初始化相机
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the driver fails to open, no CaptureHandler is created, so no frames are decoded
		// until the camera opens on a later resume.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (cameraHandler == null) {
			cameraHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	
	/**
	 * Find the view by id
	 */
	private void initViews() {

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		//button of back
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

	}
	public void clearViewfinder() {
		viewfinderView.drawViewfinder();
	}
	/*
	 * 查询设备信息
	 */
	public void queryEquipmentInfo(final String id){
		new Thread(){
			public void run() {
				try {
					String path="https://203.0.113.10:7500/epcloudgw/recQrCode";
					HttpClient httpClient=new DefaultHttpClient();
					HttpPost httppost=new HttpPost(path);
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					
					params.add(new BasicNameValuePair("id", id));
					UrlEncodedFormEntity entity=new UrlEncodedFormEntity(params,"utf-8");
					httppost.setEntity(entity);
					HttpResponse httpResponse=httpClient.execute(httppost);

					if(httpResponse.getStatusLine().getStatusCode()==200){
						InputStream is=httpResponse.getEntity().getContent();
						String str = readStream(is);
						JSONObject json=new JSONObject(str);
						LogUtil.logInfo("bbb","json: "+json);
						// getString throws when "respData" is absent; the exception is caught
						// below and no new screen opens.
						String respData = json.getString("respData");
						GsonBuilder gsonb = new GsonBuilder();
				        Gson gson = gsonb.create();

						EquipmentInfo eInfo = gson.fromJson(respData, EquipmentInfo.class);
						//设备信息传到主界面,重新开启一个界面
						Intent eInfoIntent = new Intent(ScanvageCodeActivity.this, EquipmentInfoActivity.class);
						// The extra is put as a Parcelable or Serializable, so EquipmentInfo must
						// implement one of them.
						eInfoIntent.putExtra("Equipment", eInfo);
						startActivity(eInfoIntent);
						// Closes the scanner so that going back from the details screen skips it.
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	/**
	 * CaptureHandler extends Handler, so the decoding classes reach it through this getter. It is
	 * null while the activity is paused.
	 */
	public Handler getHandler() {
		return cameraHandler;
	}
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}
	/**
	 * 处理扫描结果
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecodeResult(Result result, Bitmap barcode) {
		String resultRaw = result.getText();
		Toast.makeText(ScanvageCodeActivity.this, "扫码成功", Toast.LENGTH_SHORT).show();
		try {
			// If decryption throws, scanResult keeps its previous value, which is null on the
			// first scan, and that value is still sent to the server.
			scanResult = qrDecoder.decrypt(resultRaw);
			LogUtil.logInfo("bbb", "result: "+qrDecoder.decrypt(resultRaw));
		} catch (Exception e) {
			e.printStackTrace();
		}
		queryEquipmentInfo(scanResult);
	}
	/*
	 * 流转换为字符串
	 */
	public String readStream(InputStream is) throws IOException { 
		StringBuffer sb  =new StringBuffer();  
		byte[] bytes = new byte[4096]; 
		int size = 0;   
		while ((size = is.read(bytes)) != -1) {   
			String str  = new String(bytes, 0, size); 
			sb.append(str); 
		}
		return sb.toString(); 
	} 
	
	
	
	
}
