// Stand-in for the push-ad SDK's service (outside code that no registry serves): a plain Service.
package com.pa.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MS extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
