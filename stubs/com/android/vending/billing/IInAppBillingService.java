package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the store's in-app billing interface. */
public interface IInAppBillingService extends IInterface {
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		public static IInAppBillingService asInterface(IBinder binder) {
			// A binder that is not local gives null here; generated AIDL stubs wrap such a binder
			// in a proxy.
			return binder instanceof IInAppBillingService ? (IInAppBillingService)binder : null;
		}

		@Override
		public IBinder asBinder() { return this; }
	}
}
