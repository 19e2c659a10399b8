/*
 * Registers the pay SDK environment once, when the process starts.
 */
package com.km.pirate1.uc;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class SoapApplication extends Application {

	@Override
	public void onCreate() {
		SDKCore.registerEnvironment(this);
	}
}
