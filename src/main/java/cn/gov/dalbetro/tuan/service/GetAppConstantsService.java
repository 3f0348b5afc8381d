package cn.gov.dalbetro.tuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app-constants service: declared so that AppUtils can stop it; it does no work here.
 */
public class GetAppConstantsService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
