/*
 * Runs a Cocos2d-x game activity backed by the native "game" library and holds the static helpers
 * and native declarations the game uses for files, device data, login values and payment. onCreate
 * stores the login values from the launching Intent and the static context and me fields. On a
 * first run, tracked by the "isFirstRunCopy" flag in the "share" preferences, it copies the
 * bundled "phone" asset tree and UserDefault.xml under external storage. copyFileToSDCard extracts
 * phone.zip on a worker thread, then clears "isFirstRun" and calls the native firstFinish.
 * Purchases go from buyGold through a delayed Message to payHandler and then to BDGameSDK.pay.
 */
package com.solletor.game;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.solletor.game.baidu.R;
import com.solletor.game.baidu.bdActivity;
import com.testin.agent.TestinAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("SimpleDateFormat")
public class game extends Cocos2dxActivity {
	/**
	 * Assigned in onCreate; every static helper reads assets, preferences or system services
	 * through it, so none may run before onCreate.
	 */
	public static Context context;
	/**
	 * Assigned only near the end of onCreate, so the uploadException calls earlier in onCreate get
	 * whatever me held before: null in a fresh process.
	 */
	public static game me;
	/**
	 * Always ends with "/"; when external storage is not mounted it is just "/", because
	 * getCopySDCardPath returns an empty string.
	 */
	public static String sdcardPath;

	/**
	 * This and the next two fields come from Intent extras and are null when the launcher did not
	 * supply them; the getters below return them unchanged.
	 */
	public static String userName;
	public static String userId;
	public static String userSign;
	

	/**
	 * Compared with s_count in handler; it is reset to 0 once the two are equal.
	 */
	public static int s_total;
	/**
	 * Used both as the asset name and as the file name under sdcardPath, so the copied archive
	 * sits at sdcardPath + "phone.zip".
	 */
	private static String phoneZip = "phone.zip";

	private GLSurfaceView surfaceView;
	private long exitTime = 0;

	static {
		// Loads libgame.so when the class is initialised, before any native method below can be
		// called.
		System.loadLibrary("game");
	}


	/**
	 * The order matters: context must be set before getSDPath, because getCopySDCardPath reads the
	 * package name through it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("DIGITAL_KING->Game", "onCreate---------------------------");
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The "share" file holds "isFirstRunCopy" (assets still need copying) and "isFirstRun"
		// (zip still needs extracting); isFirstRun, setFirstRun and setupAPK read the same file.
		SharedPreferences sp = getSharedPreferences("share", Context.MODE_PRIVATE);
		
		Intent it = getIntent();
		userName = it.getStringExtra("user_name");
		userId = it.getStringExtra("user_id");
		userSign = it.getStringExtra("user_sign");
		Log.w("DIGITAL_KING->Game", "userName="+userName + "@" + "userId="+userId + "@" + "userSign="+userSign);

		// 初始化黑边
		{
			// 640 by 960 is the layout size handed to LTFillBlank along with the four edge
			// drawables.
			RectSize nRectSize = new RectSize(640, 960);
			LTFillBlank flblank = new LTFillBlank(this,nRectSize,R.drawable.image_left, R.drawable.image_right, R.drawable.image_buttom, R.drawable.image_up);
			flblank.setScaleExtra(1);                                       //场景布局扩展系数
			flblank.addViewToFillBlank();
		}
		
		context = this;
		sdcardPath=getSDPath();
		boolean isFirstRunCopy = sp.getBoolean("isFirstRunCopy", true);
		SharedPreferences.Editor editor = sp.edit();  

		// Only writes the top-level asset names to the log; a listing failure is reported but
		// startup goes on.
		AssetManager am = context.getResources().getAssets();  
        try {  
            String[] list = am.list("");  
            for (int i = 0; i < list.length; i++) {  
                   Log.w("--------------------DIGITAL_KING", list[i]);  
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
            TestinAgent.uploadException(me, "game Gain res", e);
        } 
        
		if (isFirstRunCopy)
		{
			Log.d("DIGITAL_KING->Game","第一次运行");
           // copied stays true only if every file in the "phone" tree was written.
           boolean copied = CopyAssets("phone", sdcardPath + "phone/");
			
			// The compound &= always evaluates its right side, so UserDefault.xml is copied even
			// when the tree copy failed.
			copied &= copyDefaultXml();
			
			// Storing !copied makes a failed copy retry on the next launch: if one file fails,
			// copied is false and the flag stays true.
			editor.putBoolean("isFirstRunCopy", !copied);
			editor.commit();
			
			try {
				File file = new File(getCopySDCardPath()+"/log");
				if (!file.exists()) {
					file.mkdirs();
				}

				GameLog.saveGameDate(this, this.getPackageManager().getPackageInfo(this.getPackageName(), 0));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				TestinAgent.uploadException(me, "save game info", e);
			}

		} else {
			Log.d("DIGITAL_KING->Game","不是第一次运行");   
			// When GameLog.getInstallPacketTime returns true, "isFirstRun" goes back to true, so
			// isFirstRun() reports "ok" again and the package info is saved again.
			boolean isCopyRes = GameLog.getInstallPacketTime(this);

			if (isCopyRes) {
				try {
					editor.putBoolean("isFirstRun", true);
					editor.commit();
					GameLog.saveGameDate(this, this.getPackageManager().getPackageInfo(this.getPackageName(), 0));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					TestinAgent.uploadException(me, "save game info", e);
				}
			}
		}
		
		me = this;
		
		// Created here because onResume, onPause, onStop and onDestroy forward to this object;
		// closing the ad shows a "continue game" toast.
		bdActivity.mActivityAdPage = new ActivityAdPage(me, new 
				ActivityAdPage.Listener() {
		
		            @Override
		            public void onClose() {
		        
		                // 关闭广告后的操作
		                Toast.makeText(me, "继续游戏", Toast.LENGTH_LONG).show();
		                
		            }
		        
		        });
		Log.d("DIGITAL_KING->Game->sdcard init", "Success:" + sdcardPath);
	}

	/**
	 * Receives a whole percentage, computed as Cur / Total * 100 in the progress-reporting
	 * CopyAssets.
	 */
	public static native void setPercent(int byte_read);

	/**
	 * Returns at once; the worker thread copies the zip out of the assets, counts its entries and
	 * extracts them with that count. Any exception ends the thread before setFirstRun and
	 * firstFinish, so the zip stays on disk and "isFirstRun" stays true. CopyAssetsFiles swallows
	 * its own errors, so extraction runs on whatever file exists.
	 */
	public static void copyFileToSDCard(){
		Log.w("dota-------------", "copyFileToSDCard start");
		
		new Thread(new Runnable() {  
		      public void run() {  
	            CopyAssetsFiles(phoneZip, sdcardPath+phoneZip);
	            try {
					List<File> list = XZip.GetFileList(sdcardPath+phoneZip, false, true);
					int Total = list.size();
					Log.w("UnZipFolder", sdcardPath+phoneZip+"===="+sdcardPath+";Total="+Total);
					XZip.UnZipFolder(sdcardPath+phoneZip, sdcardPath, Total);
				} catch (Exception e) {
					Log.d("error", e.toString());
					TestinAgent.uploadException(me, "game unzip error", e);
					return;
				}
	            Log.d("UnZipFolder", "=========UnZipFolder  sucess!");
	            // setFirstRun clears the flag and deletes the zip before firstFinish tells the
	            // native side the work is done.
	            setFirstRun();
	            firstFinish();
		      }  
		 }).start();  
	 

		// Logged as soon as the thread starts, not when the copy ends.
		Log.w("dota-------------", "copyFileToSDCard end");
	}


	public static native void setFailTag(int tag);
	public static native void firstFinish();
	

	//统计文件个数
	private static int CountAssets(String assetDir) {
		// Treats a name without "." as a directory and recurses; a name with "." counts as one
		// file. For example, a/x.png and a/b/y.png give 2. A branch whose listing fails adds 0.
		int Num = 0;
		String assets_files[];
		try {
			assets_files = context.getResources().getAssets().list(assetDir);
		} catch (IOException e) {
			TestinAgent.uploadException(me, "game CountAssets", e);
			return 0;
		}
		for (int i = 0; i < assets_files.length; i++) {
			String fileName = assets_files[i];
			if (!fileName.contains(".")) {
				// At the root, assetDir is empty, so the child path is the bare name without a
				// leading "/".
				if (assetDir.length() == 0) {
					Num += CountAssets(fileName);
				} else {
					Num += CountAssets(assetDir + "/" + fileName);
				}
			} else {
				Num++;
			}
		}
		return Num;
	}


	/**
	 * 将Assets文件下的UserDefault.xml拷贝到sd卡中
	 */
	private boolean copyDefaultXml() {
		// Writes to the hidden file ".UserDefault.xml" under sdcardPath and returns true only once
		// the whole asset has been written; any error returns false.
		try {
			InputStream myInput = getAssets().open("UserDefault.xml");
			File outFile = new File(sdcardPath, ".UserDefault.xml");
			OutputStream myOutput = new FileOutputStream(outFile);
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			myOutput.flush();
			myInput.close();
			myOutput.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
			
		}
		return false;
	}

	/**
	 * Mirrors an asset directory into dir, recursing into extensionless names the same way
	 * CountAssets does. An existing target is deleted and rewritten. A failing file sets the
	 * result to false, but the loop still copies the rest.
	 */
	private static boolean CopyAssets(String assetDir, String dir) {
		boolean copied = true;
		String[] files;
		try {
			files = context.getResources().getAssets().list(assetDir);
		} catch (IOException e1) {
			return false;
		}
		File mWorkingPath = new File(dir);
		// if this directory does not exists, make one.
		if (!mWorkingPath.exists()) {
			mWorkingPath.mkdirs();
		}
		
		
		Log.i("DIGITAL_KING->CopyAssets", "assetDir=" + assetDir + "|dir=" + dir);
		for (int i = 0; i < files.length; i++) {
			try {
				String fileName = files[i];
				if (!fileName.contains(".")) {
					if (assetDir.length() == 0) {
						copied &= CopyAssets(fileName, dir + fileName + "/");
					} else {
						copied &= CopyAssets(assetDir + "/" + fileName, dir + fileName
								+ "/");
					}
					continue;
				}
				File outFile = new File(mWorkingPath, fileName);
				InputStream in;
				if (assetDir.length() != 0) {
					in = context.getAssets().open(assetDir + "/" + fileName);
				} else {
					in = context.getAssets().open(fileName);
				}			
				
				//已经存在则删除
				if (outFile.exists())
				{
					outFile.delete();
				}

				OutputStream out = new FileOutputStream(outFile);

				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				copied = false;
			} catch (IOException e) {
				e.printStackTrace();
				copied = false;
			}
		}
		return copied;
	}

	
	
	/**
	 * Copies one asset to an absolute path and replaces any existing file; errors are only
	 * printed, so the caller cannot tell whether the copy succeeded.
	 */
	public static void CopyAssetsFiles(String assetFile, String fileName) {
		Log.i("DIGITAL_KING->CopyAssetsFiles", "assetFile=" + assetFile + "|fileName=" + fileName);
		try {
			InputStream in = context.getAssets().open(assetFile);			
			File outFile = new File(fileName);
			
			//已经存在则删除
			if (outFile.exists())
			{
				outFile.delete();
			}

			OutputStream out = new FileOutputStream(outFile);

			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same tree copy as the boolean CopyAssets, but it threads a running file count Cur through
	 * the recursion and returns it. Each file raises Cur and reports progress, so Total must be
	 * the number of files, as CountAssets gives.
	 */
	public static int CopyAssets(String assetDir, String dir, int Total, int Cur) {
		Log.i("DIGITAL_KING->CopyAssets", "assetDir=" + assetDir + "|dir=" + dir + "|Total=" + Total + "|Cur=" + Cur);
		String[] files;
		try {
			files = context.getResources().getAssets().list(assetDir);
		} catch (IOException e1) {
			return Cur;
		}
		File mWorkingPath = new File(dir);
		// if this directory does not exists, make one.
		if (!mWorkingPath.exists()) {
			mWorkingPath.mkdirs();
		}

		for (int i = 0; i < files.length; i++) {
			try {
				String fileName = files[i];
				if (!fileName.contains(".")) {
					if (assetDir.length() == 0) {
						Cur = CopyAssets(fileName, dir + fileName + "/", Total,
								Cur);
					} else {
						Cur = CopyAssets(assetDir + "/" + fileName, dir
								+ fileName + "/", Total, Cur);
					}
					continue;
				}
				File outFile = new File(mWorkingPath, fileName);
				InputStream in;
				if (assetDir.length() != 0) {
					in = context.getAssets().open(assetDir + "/" + fileName);
				} else {
					in = context.getAssets().open(fileName);
				}
				

				//已经存在则删除
				if (outFile.exists())
				{
					outFile.delete();
				}

				OutputStream out = new FileOutputStream(outFile);

				// Cur counts a file once its output stream is open, before the bytes are written.
				// With Total 200 and Cur 50 this reports 25; a Total of 0 gives Infinity, which
				// the int cast turns into Integer.MAX_VALUE.
				Cur++;
				setPercent((int) ((double) Cur / Total * 100));

				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Cur;
	}

	/**
	 * Reports a fixed 10 percent to the native side.
	 */
	public static void startCopyFiles() {
		setPercent(10);
	}
	

	/**
	 * Setting s_isFail keeps handler from calling the native exit when s_total reaches s_count.
	 */
	public static void setFail(int tag) {
		setFailTag(tag);
		s_isFail = true;
	}

	//完成拷贝提示
	public static int s_count = 100;
	/**
	 * s_count is the target that s_total is measured against in handler.
	 */
	public static boolean s_isFail = false;
	public static int s_percent = 0;
	public static int getCopyFilePercent() 
	{
		return s_percent;
	}

	private static Handler payHandler = new Handler(){
		// The Handler is bound to the looper of the thread that initialised the class, so pay runs
		// there rather than on the Timer thread that posts from buyGold. what 1 carries the order
		// fields; what 2 does nothing.
		@Override
        public void handleMessage(Message msg) {
        	Bundle data = msg.getData();
        	switch(msg.what){
        	case 1:
        		String orderID = data.getString("orderID");
    			String amount = data.getString("amount");
    			String tempStr = data.getString("tempStr");
    			pay(amount,orderID,tempStr);
        	break;
        	case 2:
        		
        	break;
        	}
        };
	};
	
	private static Handler handler = new Handler() {
		// Ignores msg.what and acts only on s_total: when it equals s_count it is reset and the
		// native exit runs unless s_isFail is set. With s_total 0 and s_count 100, a message does
		// nothing.
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				System.exit(0);
			} else if (s_total <= s_count) {
				if (s_total == s_count) {
					s_total = 0;
					if (!s_isFail){
						exit();
						s_isFail = false;
					}
				}
			}

		}
	};

	/**
	 * The message code is not read by handler, so the result depends only on s_total, s_count and
	 * s_isFail.
	 */
	public static void updateErrorDialog() {
		Log.e("DIGITAL_KING", "updateErrorDialog  error 错误啦!");
		try {
			handler.sendEmptyMessage(30068);
		} catch (Exception e) {
			
			e.printStackTrace();
			TestinAgent.uploadException(me, "game update error tips", e);
		}
	}

	public static native void exit();




	/**
	 * Hands the exit to BDGameSDK.gameExit; only its callback closes the float view, finishes the
	 * activity and ends the process.
	 */
	private void exitSDK() {
		//百度退出 开始
		BDGameSDK.gameExit(me, new OnGameExitListener() {
			 @Override
			public void onGameExit() {
					BDGameSDK.closeFloatView(me);
					finish();
					System.exit(0);
			}
	  	});
		//百度退出 结束
	}

	/**
	 * 弹出退出确认框
	 */
		protected void dialog() {
		    // Confirming closes the float view, finishes and ends the process, just like the
		    // exitSDK callback; cancelling only dismisses.
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("确认退出吗？");
		    builder.setTitle("提示");
		    builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
		    	@Override
		        public void onClick(DialogInterface dialog, int which) {
		    		dialog.dismiss();
		    		BDGameSDK.closeFloatView(me);
		    		finish();
		    		System.exit(0);
		        }
		    });
		    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
		    	@Override
		        public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		        }
		    });
		    builder.create().show();
		}
	/**
	 * A back-key press is consumed and goes to exitSDK; the menu key is only logged and then
	 * passed to the superclass like every other key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("DIGITAL_KING->Game->onKeyDown", "keyCode:"+keyCode);
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			
			//百度退出
			exitSDK();
			 return true;
		}
		else
		if (KeyEvent.KEYCODE_MENU == keyCode) 
		{
			Log.d("DIGITAL_KING->Game->onKeyDown", "KEYCODE_HOME");
		}
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser arguments are red, green, blue, alpha, depth and stencil bits: RGB565, no
		// alpha, 16-bit depth, 8-bit stencil.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// game should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}


	
	

	public static String getUserName()
	{
		Log.w("dota-----", "getUserName" + " userName=" + userName);
		return userName;
	}

	public static String getUID()
	{
		Log.w("dota-----", "getUID" + " userId=" + userId);
		return userId;
	}

	public static String getToken(){
		// Logged as "getSid", but it returns the "user_sign" Intent value.
		Log.w("dota-----", "getSid" + " userSign=" + userSign);
		return userSign;
	}

	public static String GetPhoneMIEI(){
		return getIMEI();
	}

	/**
	 * price is multiplied by 100 for the amount in cents and by 10 for the pass-through field;
	 * price 6 gives amount "600" and "60" in tempStr. tempStr joins roleid, roleName, zone,
	 * platformId, id, price*10 and billNo with commas.
	 */
	public static void buyGold(int price, String name, String roleid, String roleName, int zone, String billNo, int id, int platformId){
		Log.i("DIGITAL_KING", "Android---rechage buyGold!---price[" + price + "]|name["+name+"]|roleid["+roleid+"]|zone["+zone+"]|billNo["+billNo+"]|id["+id+"]|platformId["+platformId+"]");
	
		 String tempStr=roleid+","+roleName+","+zone+","+platformId+","+id+","+price*10+","+billNo;//透传字段，用来存区服，role等支付回调时判断 
		 
		  Message msg = Message.obtain();
		  Bundle data = new Bundle();
		  data.putString("orderID", ""+billNo);//订单号
		  data.putString("amount", ""+price*100);//总价原单位分
		  data.putString("tempStr", tempStr);//透传字段，用来存区服，role等支付回调时判断
		  msg.setData(data);
		  msg.what = 1;

		 // The Timer posts the message after 500 ms; payHandler then calls pay on its own thread.
		 Timer timer = new Timer();  
		  TimerTask task = new TimerTask(){  
		    public void run() {  
		    	payHandler.sendMessage(msg);
		    }  
		  };

		  timer.schedule(task, 500);  
	}
	


	   
	/**
	 * 生成支付订单
	 */
	private static PayOrderInfo buildOrderInfo(String amount, String orderId,String tempStr) {
		// A ratio of 1 and the product name "钻石" are fixed for every order.
		int ratio = 1;
		String cpOrderId = orderId;// 订单号
		String extInfo = tempStr;// 订单描述信息，订单完成后，查询订单会返回此信息。cp自己用于校验的信息（比如cp侧的玩家id，cp订单号等）
		String goodsName = "钻石";


		String totalAmount = amount; // 订单总额是以分为单位的整数，即1块钱 = 100分；

		// An empty amount becomes "0"; a non-numeric amount makes Long.parseLong throw
		// NumberFormatException.
		if (TextUtils.isEmpty(totalAmount)) 
		{
			totalAmount = "0";
		}
		PayOrderInfo orderInfo = new PayOrderInfo();
		orderInfo.setCooperatorOrderSerial(cpOrderId);//订单id
		orderInfo.setProductName(goodsName);//产品名或商品名
		long p = Long.parseLong(totalAmount);
		orderInfo.setTotalPriceCent(p);//产品价格（总价），以分为单位。100分=1元
		orderInfo.setRatio(ratio);//该产品兑换的游戏内货币的比例，即1单位现金能买到的 游戏内货币数量
		orderInfo.setExtInfo(extInfo);//可选，， 游戏透传字段，支付结束后返回给客户端
		// A new object is always returned, so the null check in pay always passes.
		return orderInfo;
	}

	/**
	 * 执行支付操作
	 */
	private static void pay(String amount, String orderId,String tempStr) {
		// The callback maps -32 to "submitted, result unknown", -31 to failure, 0 to success and
		// -30 to cancelled. Any other code shows an empty toast.
		PayOrderInfo orderInfo = buildOrderInfo(amount, orderId,tempStr);
		if (orderInfo != null) {
			BDGameSDK.pay(orderInfo, null, new IResponse<PayOrderInfo>() {

				@Override
				public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
					String text = "";
					switch (resultCode) {
					case -32:
						text = "订单已经提交，支付结果未知"; // 创建订单后，应反查游戏服务器的服务端，以确定是否支付成功
						break;

					case -31:
						text = "支付失败：" + resultDesc;
						break;

					case 0:
						text = "支付成功:" + resultDesc;
						break;

					case -30:
						text = "取消支付";
						break;

					default:
						break;

					}
					Toast.makeText(context, text, Toast.LENGTH_LONG).show();
				}
			});
		}
	}



	/**
	 * This method and the next two only log their arguments.
	 */
	public static void SYGSubmitExtendData(String roleID, String roleName, int roleLv, int zoneId, String zoneName){
		Log.w("DIGITAL_KING","SYGSubmitExtendData->roleID:" + roleID + "|roleName:"+roleName+"|roleLv:"+roleLv+"|zoneId:"+zoneId+"|zoneName:"+zoneName);
	}

	public static void CreatePlayer(int zoneId, String zoneName, String roleName){
		Log.w("dota-----", "CreatePlayer" + " zoneId=" + zoneId + "|zoneName=" + zoneName + "|roleName=" + roleName);
	}

	public static void GetPlayerLevel(int roleLv){
		Log.w("DIGITAL_KING","GetPlayerLevel->roleLv:" + roleLv);
	}
	
	@Override  
	protected  void onDestroy() {  
	super.onDestroy(); 
	bdActivity.mActivityAdPage.onDestroy();
	}  
	  
	/**
	 * The SDK float view is shown again on resume only when BDGameSDK reports a logged-in user.
	 */
	@Override  
	protected  void onResume() {
	super.onResume();
	bdActivity.mActivityAnalytics.onResume();
	bdActivity.mActivityAdPage.onResume();
	BDGameSDK.onResume(this);
	if (BDGameSDK.isLogined()) {BDGameSDK.showFloatView(this); } 
	}  
	  
	@Override  
	protected  void onStop() {  
	super.onStop();  
	bdActivity.mActivityAdPage.onStop();
	}  
	  
	@Override  
	protected  void onPause() {  
	super.onPause(); 
	bdActivity.mActivityAnalytics.onPause();
	bdActivity.mActivityAdPage.onPause();
	BDGameSDK.onPause(this); 
	}  
	/**
	 * Returns the strings "ok" or "false" rather than a boolean; a missing key counts as a first
	 * run.
	 */
	public static String isFirstRun() {
		SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
		boolean isFirstRun = sp.getBoolean("isFirstRun", true);
		String bl = "";
		if (isFirstRun) {
			bl = "ok";
		} else {
			bl = "false";
		}
		return bl;
	}

	/**
	 * Marks extraction as done and deletes the copied phone.zip, which is no longer needed after a
	 * successful unzip.
	 */
	public static void setFirstRun() 
	{
		SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isFirstRun", false);
		editor.commit();
		
		File outFile = new File(sdcardPath + phoneZip);
		if (outFile.exists()) {
			outFile.delete();
		}
		
	}

	/**
	 * Kills the process at once, without finishing the activity or going through
	 * BDGameSDK.gameExit.
	 */
	public static void exitGame() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 获取路径所在存储的可用空间大小（MB），路径不存在时返回0
	public static long getAvailableMemoryByPath(String path) {
		// The size is in whole megabytes, rounded down: 4096-byte blocks × 262144 free blocks =
		// 1073741824 bytes, which is 1024. A path that does not exist gives 0.
		long blockSize = 0;
		long availableBlocks = 0;
		long size = 0;
		File pFile = new File(path);
		if (pFile.exists()) {
			StatFs stat = new StatFs(path);
			availableBlocks = stat.getAvailableBlocks();
			blockSize = stat.getBlockSize();
			size = (blockSize * availableBlocks / 1024 / 1024);
		}
		return size;
	}

	public static String getSdcardPath() {
		return sdcardPath;
	}
	public static String getSDPath() {
		return getCopySDCardPath() + "/";
	}

	private static String getCopySDCardPath() {
		// Returns "" when external storage is not mounted; otherwise it returns the storage root +
		// "/android/data/" + the package name.
		File sdDir = null;
		String tString = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
			tString = sdDir.getPath() + "/android/data/"
					+ context.getPackageName();
		}

		return tString;
	}

	public static void setupAPK(String path) {
		Log.d("DIGITAL_KING->Game->setupAPK", "start path:" + path);
		// If extraction never finished ("isFirstRun" still true), "isFirstRunCopy" is set so the
		// next launch copies the assets again.
		SharedPreferences sp = me.getSharedPreferences("share", Context.MODE_PRIVATE);
		if (sp.getBoolean("isFirstRun", true)) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isFirstRunCopy", true);
			editor.commit();
		}

		//  处理下载下来的APK, 并进行安装
		{
			// Opens the downloaded file with the package-archive MIME type in a new task, then
			// finishes and ends the process.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(path)),"application/vnd.android.package-archive");
			me.startActivity(intent);
			me.finish();
			System.exit(0);
		}
	}

	//获取当前网络连接的类型信息，无网络时返回-1
	public static int getConnectedType() {
		// Returns a ConnectivityManager type constant such as TYPE_WIFI, or -1 when context is
		// null or no network is available.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
				return mNetworkInfo.getType();
			}
		}
		return -1;
	}
	public static void openWiFiSettingActivity() {
		//启动activity进入手机设置界面
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(intent);
	}
	//获取手机IMEI信息
	public static String getIMEI() {
		// Falls back from the telephony device id to the Wi-Fi MAC, then to the wlan0 file, then
		// to the current time in milliseconds. It never returns null, but the time fallback
		// differs on every call.
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String string = mTelephonyMgr.getDeviceId();
		if (string == null) {
			string = getMacAddress();
		}
		return string;
	}
	//获取WIFI【MAC】地址
	public static String getMacAddress() {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		String string = wifiInfo.getMacAddress();
		if (string == null) {
			string = getMac();
		}
		if (string == null) {
			string = String.valueOf(System.currentTimeMillis());
		}
		return string;
	}
	//解析文件【MAC】地址
	private static String getMac() {
		// Reads the first line of the wlan0 address through a shell cat and trims it; it returns
		// null if the command fails or prints nothing.
		String macSerial = null;
		String str = "";
		try {
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			str = input.readLine();
			if (str != null) {
				macSerial = str.trim();// 去空格
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
			TestinAgent.uploadException(me, "game Get Mac error", ex);
		}
		return macSerial;
	}
}
