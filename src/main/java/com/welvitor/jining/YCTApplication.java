package com.welvitor.jining;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.constant.MessageCodes;
import com.welvitor.jining.map.LocationHelper;
import com.welvitor.jining.util.Constants;
import com.welvitor.jining.util.store.DatabaseManager;
import com.welvitor.jining.util.store.DbHelper;

/**
 * 应用入口：保存全局 Context，选择服务器环境，打开数据库。
 */
public class YCTApplication extends Application {
	/**
	 * 设置项（Java 系统属性）：替代 AppConfig.serverUrl 的服务器地址，例如 http://127.0.0.1:8080/；
	 * 附近站点搜索也指向同一地址。
	 */
	public static final String SERVER_URL_PROPERTY = "bus.server.url";
	private static final int DB_VERSION = 1;

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();

		AppConfig.switchEnvironment("official");
		String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
		if (serverUrl != null && serverUrl.length() > 0) {
			AppConfig.serverUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
			Constants.BAIDU_NEARBY_SEARCH_URL = AppConfig.serverUrl + "geosearch/v2/nearby?";
		}

		DatabaseManager.getInstance().setContext(context);
		DatabaseManager.getInstance().setDatabase(
				new DbHelper(context, AppConfig.dbName, DB_VERSION).getWritableDatabase());

		LocationHelper.initLocation(context);
		// 启动时定位一次，换乘页的“我的位置”由此得到坐标和城市；与地图页一样，首个定位结果后停止
		LocationHelper.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MessageCodes.LOCATION_SUCCESS) {
					LocationHelper.stopLocation();
				}
			}
		});
		LocationHelper.startLocation();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}
}
