/*
 * Takes document photos with the legacy Camera API and collects the scanned results into a photo
 * list. Each shot goes through a blur check, is written as a JPEG file and is opened in
 * ScanActivity; results arriving with request code 1 are added to the list. onStop releases the
 * camera and onRestart reopens it. The accelerometer triggers autofocus when the device moves.
 * canTakePicture blocks repeat captures, and keepPhotos decides whether onDestroy deletes the
 * collected files.
 */
package com.dravivex.ehr.ui.employee.camera;

import app.util2.Logger;
import app.helper.EventBusUtils;
import helper.CameraHelper;
import app.util3.AppFileStorage;
import app.util4.EhrUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.entity.LaborPhoto;
import com.dravivex.ehr.event.SaveLocalEvent;
import com.dravivex.oldehr.R;
import com.scanlibrary.ScanActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LaborContractActivity extends BaseActivity implements SensorEventListener{
	
	static {
        // Loads the opencv_java3 native library when the class initializes, before any blur check
        // can call HrUtils.isBlurByOpenCV.
        System.loadLibrary("opencv_java3");
    }
	
    public Camera camera;
    public PreviewClass preview;
    public FrameLayout previewContainer;
    public View captureButton;
    public View chooseButton;
    public View focusView;
    public TextView imageCountText;
    public ImageView thumbnail;
    /**
     * Cleared when a capture starts. onResume, createCamera and the retake button set it again, so
     * only one takePicture is in flight at a time.
     */
    public boolean canTakePicture = true;
    /**
     * While false, onDestroy deletes every collected photo file. The choose button and the
     * view-mode scan result set it true before finishing, so handed-off files survive.
     */
    public boolean keepPhotos = false;
    /**
     * In append mode it starts at the size of the passed list, and it grows by one for each
     * accepted scan.
     */
    public int photoCount = 0;
    
    public String photoDir;
    public List<LaborPhoto> photos;
    /**
     * Holds TYPE_NEW, TYPE_APPEND or TYPE_VIEW. Append seeds photos from the intent, and view
     * hides the list controls and finishes after one scan.
     */
    public int type;
    public static final int TYPE_NEW = 0;
    public static final int TYPE_APPEND = 1;
    public static final int TYPE_VIEW = 2;
    
    public Employee employee;
    public EmployeeDataType dataType;

    /**
     * Created by saveBitmap with the raw JPEG path, then completed in onActivityResult with the
     * scanned path.
     */
    public LaborPhoto currentPhoto; //当前拍摄的图片
    
    /**
     * onStop recycles any inBitmap attached here, after clearing the thumbnail.
     */
    public BitmapFactory.Options decodeOptions;
    public SensorManager sensorManager;
    public Sensor sensor;
    public long lastSensorTime; //上一次onSensorChanged时间
    /**
     * Cleared before each motion-triggered focus and set back in onAutoFocus, so movement does not
     * start a new focus while one is running.
     */
    public boolean focusPending = true; //上一次自动对焦已结束，可再次对焦
    /**
     * Previous accelerometer reading, compared with each sampled event to measure movement; init
     * records whether it has been filled yet.
     */
    public float lastX;
    public float lastY;
    public float lastZ;
    public boolean init;

    //拍照
    public final Camera.PictureCallback pictureCallback = new PictureTakenListener(this);

	/**
	 * Packs the employee, data type and mode into the intent. The photo list travels only for
	 * TYPE_APPEND, and the cast requires it to be an ArrayList of Parcelable photos.
	 */
	public static  void startThis(Context ctx, Employee emp, EmployeeDataType dataType, int type, List<LaborPhoto> photos){
		Intent it=new Intent(ctx, LaborContractActivity.class);
		it.putExtra("emp", emp);
        it.putExtra("type", type);
        it.putExtra("datatype", dataType);
		if(type == TYPE_APPEND) {
            it.putParcelableArrayListExtra("labor", (ArrayList<? extends Parcelable>)photos);
        }
		ctx.startActivity(it);
	}
	
	/**
	 * If the camera cannot be opened, this shows a toast and finishes. Otherwise it picks a
	 * picture size within the bounds given to CameraHelper, sets exposure compensation to 1,
	 * attaches a new preview and wires the capture and tap-to-focus handlers.
	 */
	public void createCamera() {
        camera = getCameraInstance();
        if(camera == null) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps the code below from touching a null camera.
            return;
        }

        canTakePicture = true;
        //设置相机参数
        Camera.Parameters params = camera.getParameters();

        //选取照片尺寸
        Point bestPictureSize = CameraHelper.findBestPictureResolution(context, params, 2000, 500, 2000, 500);
        Logger.log("选取照片尺寸--bx="+bestPictureSize.x+", by="+bestPictureSize.y);
        params.setPictureSize(bestPictureSize.x,bestPictureSize.y);
        params.setExposureCompensation(1);

        // Changes made on the Parameters object take effect only when applied here, so this must
        // come after every setter.
        camera.setParameters(params);

        preview = new PreviewClass(this, camera);
        // Each call adds a fresh preview view. releaseCamera removes it, so a stop followed by a
        // restart leaves a single preview in the container.
        previewContainer.addView(preview);

        captureButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get an image from the camera
                    if (canTakePicture) {
                        // Cleared before takePicture so a second tap before the callback is
                        // ignored.
                        canTakePicture = false;
                        focusView.setVisibility(View.INVISIBLE);
                        // Only the JPEG callback is supplied; PictureTakenListener receives the
                        // bytes and starts the blur check.
                        camera.takePicture(null, null, pictureCallback);
                    }
                }
            }
        );

        previewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap focuses whether or not focusPending is set.
                setCameraFocus(autoFocusCallback);
            }
        });
	}

    //对焦
    public final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback()  {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Re-arms motion-triggered focus whether the focus succeeded or not.
            focusPending = true;
            Log.d("autoFocus", "onAutoFocus:" + focusPending);
            focusView.setVisibility(View.INVISIBLE);
        }

    };

    // Accessors used by the picture-taking callbacks
    public static Camera getCamera(LaborContractActivity activity) {
        // These static helpers give the package's listener classes access to the camera, the
        // capture flag and the private saveBitmap.
        return activity.camera;
    }

    public static boolean setCanTakePicture(LaborContractActivity activity, boolean canTakePicture) {
        activity.canTakePicture = canTakePicture;
        // Returns the value passed in, not the previous one.
        return canTakePicture;
    }

    public static void saveCapturedBitmap(LaborContractActivity activity, Bitmap bitmap) {
        // Called from the blur-check worker thread or from the dialog's continue button on the UI
        // thread.
        activity.saveBitmap(bitmap);
    }

	/** 打开相机，获取Camera instance. */
    public Camera getCameraInstance(){
    	Camera cam = null;
        try {
        	// Camera.open opens the first back-facing camera. Any exception is swallowed and
        	// leaves cam null, which createCamera treats as failure.
        	cam = Camera.open();
        }
        catch (Exception e){
        	
        }
        // Orientation is computed for camera id 0 even when cam is null;
        // configureDisplayOrientation applies it only to a non-null camera.
        configureDisplayOrientation(this,0,cam);
        // cam is null if camera is not available
        return cam; 
    }
    
	@Override
	public int getViewRes() {
		return R.layout.activity_labor_contract;
	}
	
	@Override
	public void init() {
		employee = (Employee) getSerializableExtra("emp");
        dataType = (EmployeeDataType) getSerializableExtra("datatype");
        // 获取传感器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer feeds onSensorChanged, which uses movement to trigger autofocus.
        if(sensorManager != null) sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        photoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)+ "/images";
        // initView branches on this mode.
        type = getIntExtra("type");
	}

    @Override
	public void initView() {
		previewContainer = (FrameLayout) findViewById(R.id.camera_preview);
		captureButton = findViewById(R.id.button_capture);
		imageCountText=(TextView) findViewById(R.id.img_number);
        chooseButton = findViewById(R.id.button_choose);
        focusView = findViewById(R.id.viewFocuse);
        thumbnail = (ImageView) findViewById(R.id.camera_thumbnail);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 5;
        // Append mode shows the passed list's size as the starting count; a missing list falls
        // back to an empty one.
        if(type == TYPE_APPEND) {
            photos = getIntent().getParcelableArrayListExtra("labor");
            if(photos == null) {
                photos = new ArrayList<LaborPhoto>();
            }
            photoCount = photos.size();
            imageCountText.setText(Html.fromHtml("已拍照：<font color='red'>"+photoCount+"</font>"));
        }else{
            photos = new ArrayList<LaborPhoto>();
        }

        // View mode hides the choose button, counter and thumbnail, leaving only capture.
        if(type == TYPE_VIEW) {
            chooseButton.setVisibility(View.GONE);
            imageCountText.setVisibility(View.GONE);
            thumbnail.setVisibility(View.GONE);
        }

        // Needs previewContainer, captureButton and focusView, so it runs after they are looked
        // up.
        createCamera();

        chooseButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before finish so onDestroy keeps the files being handed off.
                    keepPhotos = true;
                    List<String> photoFiles = new ArrayList<String>();
                    for(LaborPhoto photo : photos) {
                        // Photos of type 88 are left out of the handoff, just as onDestroy skips
                        // them when deleting.
                        if(photo.getType() != 88)
                        photoFiles.add(photo.getFile());
                    }
                    //设置图片路径
                    EventBusUtils.sendEvent(new SaveLocalEvent(photoFiles));
                    finish();
                }
            }
        );
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or another request code leaves photos and photoCount unchanged.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            photoCount++;
            imageCountText.setText(Html.fromHtml("已拍照：<font color='red'>"+photoCount+"</font>"));
            String fullpath = data.getStringExtra("scannedResult");
            // Replaces the raw JPEG path with the path the scanner returns under "scannedResult".
            currentPhoto.setFile(fullpath);
            currentPhoto.setSelected(true);

            photos.add(currentPhoto);
            // In view mode the single result is posted as a RefreshEvent and the activity closes
            // at once.
            if(type == TYPE_VIEW) {
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PREVIEW, currentPhoto));
                keepPhotos = true;
                finish();
            }else {
                // The choose button appears once at least one scan has been accepted.
                chooseButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void onDestroy() {
    	// Runs when the user leaves without handing photos off, removing every file except those
    	// of type 88.
    	if(!keepPhotos){
    		Log.d("onDestroy", "goOtherDelete");
    		for(LaborPhoto photo : photos) {
                if(photo.getType() != 88) {
                    File file = new File(photo.getFile());
                    if (file.exists()) file.delete();
                }
            }
    	}
    	
    	super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor events while paused; onResume registers the listener again.
        sensorManager.unregisterListener(this);
        dismissLoading();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("MyCameraApp", "onRestart");
    	// Reopens the camera that onStop released.
    	createCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI sets the delivery rate, and onSensorChanged further limits processing to
        // one event per 2000 ms.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        canTakePicture = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event only records the time. Later events within 2000 ms of the last processed
        // one are dropped, so the first sample is handled about 2 s after listening starts.
        if(lastSensorTime ==0) lastSensorTime  = System.currentTimeMillis();
        if(System.currentTimeMillis() - lastSensorTime < 2000) return;
        lastSensorTime  = System.currentTimeMillis();

        Log.d("autoFocus", "onSensorChanged:" + focusPending);
        //当传感器监测到的数值发生变化时就会调用这个方法
        float xValue = event.values[0];
        float yValue = event.values[1];
        float zValue = event.values[2];

        // The first processed sample seeds the last values, so its deltas are zero and it never
        // triggers focus.
        if(!init) {
            lastX = xValue;
            lastY = yValue;
            lastZ = zValue;
            init = true;
        }

        float deltaX = Math.abs(lastX - event.values[0]);
        float deltaY = Math.abs(lastY - event.values[1]);
        float deltaZ = Math.abs(lastZ - event.values[2]);
        // 设置一定的晃动幅度
        if (focusPending && (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5)) {
            focusPending = false;
            Log.d("autoFocus", "setCameraFocus:" + focusPending);
            setCameraFocus(autoFocusCallback);
        }

        // Saved for comparison with the next processed sample.
        lastX = xValue;
        lastY = yValue;
        lastZ = zValue;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released on stop and reopened in onRestart through createCamera.
        releaseCamera();
        Log.d("MyCameraApp", "onStop");
        if(decodeOptions != null && decodeOptions.inBitmap != null && !decodeOptions.inBitmap.isRecycled()) {
            // The thumbnail is cleared first so it never draws a recycled bitmap.
            thumbnail.setImageBitmap(null);
            decodeOptions.inBitmap.recycle();
            decodeOptions.inBitmap = null;
        }
    }

    private Uri getPhotoUri(int type) {
		Uri photoUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			photoUri = FileProvider.getUriForFile(context,
				"com.dravivex.ehr.fileprovider",
				createPhotoFile(type));
		} else {
			photoUri = Uri.fromFile(createPhotoFile(type));
		}
		return photoUri;
	}
	
	/**
	 * Compresses the bitmap to JPEG at quality 98 in memory, recycles it, and writes the bytes to
	 * a new timestamped file recorded as currentPhoto. It then opens ScanActivity, passing 0 when
	 * dataType.isCertificate() and 4 otherwise. The bitmap must not be used after this call.
	 */
	private void saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            File pictureFile = createPhotoFile(1);
            if (pictureFile == null) return;

            bitmap.compress(Bitmap.CompressFormat.JPEG, 98, out);
            bitmap.recycle();
            System.gc();

            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(out.toByteArray());
            fos.close();
            currentPhoto = new LaborPhoto();
            currentPhoto.setFile(pictureFile.getAbsolutePath());
            Uri fileUri = EhrUtils.getFileUri(context, pictureFile);
            currentPhoto.setFileUri(fileUri);

            // Posted to the UI thread because saveBitmap may run on the blur-check worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScanActivity.start(context, dataType.isCertificate() ? 0 : 4, currentPhoto.getFile());
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
	private void configureDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        int degrees = 0;
        CameraInfo cameraInfo = new CameraInfo();
        Camera.getCameraInfo(cameraId,cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch(rotation){
        	case Surface.ROTATION_0:
        		degrees = 0;
        	break;
        	case Surface.ROTATION_90:
        		degrees = 90;
        	break;
        	case Surface.ROTATION_180:
        		degrees = 180;
        	break;
        	case Surface.ROTATION_270:
        		degrees = 270;
        	break;
        	default:
        	break;
        }
        
        int result;
        if(cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT){
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        }
        else{
        	Logger.log("screen_orientation_test..444444..info.orientation="+cameraInfo.orientation+", degrees="+degrees);
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        Logger.log("screen_orientation_test..55555..result="+result);
        if(camera!=null) camera.setDisplayOrientation(result);
    }
	
    private File createPhotoFile(int type) {
        // The file is named by the current time in milliseconds under AppFileStorage's photo
        // directory; saveBitmap creates it on disk when it opens the stream.
        File mediaFile = new File(AppFileStorage.getDataPath(context, "/photo/")+System.currentTimeMillis()+".jpg");
        Log.i("MyCameraApp", "mediaFile:" + mediaFile.getAbsolutePath());
        return mediaFile;
    }

    private void releaseCamera(){
        // Detaches the preview from its surface holder and container, then releases the camera.
        // Both fields are nulled so createCamera starts fresh.
        if (camera != null){
            preview.getHolder().removeCallback(preview);
            previewContainer.removeView(preview);
            preview = null;
            camera.release();
            camera = null;
        }
    }

    /**
     * 对焦
     */
    public void setCameraFocus(Camera.AutoFocusCallback cb) {
        // Shows the focus indicator if it is hidden; onAutoFocus hides it again when focus ends.
        if (focusView.getVisibility() == View.INVISIBLE) {
            focusView.setVisibility(View.VISIBLE);
            focusView.getParent().requestTransparentRegion(previewContainer);
        }

        if (camera != null) {
            try {
                // An exception from autoFocus is printed, not thrown, so a failed focus request
                // does not crash the sensor or tap handlers.
                camera.autoFocus(cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("autoFocus", "setCameraFocus:" + focusPending);
        }
    }
}
