/*
 * Starts or stops AppLinkService in response to Bluetooth and boot broadcasts. An ACL connection
 * from a device whose name contains a fixed marker string starts the service, and an ACL
 * disconnection from such a device stops it. The adapter turning off also stops it, and boot
 * completion starts it when the adapter is enabled. The service's static getInstance() decides
 * whether to act, so a start is sent only when no instance is live and a stop only when one is.
 * Any exception thrown while handling a broadcast is caught and dropped.
 */
package com.weldazo.explore.ford;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class AppLinkReceiver extends BroadcastReceiver {
	private BluetoothAdapter bluetoothAdapter;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Get the BluetoothDevice object from the Intent
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			String action = intent.getAction();
			// compareTo returns 0 only for an equal string, so this is an exact match on the
			// action.
			if (action.compareTo(BluetoothDevice.ACTION_ACL_CONNECTED) == 0) {
				// if sync device is connected, start proxy
				if (device.getName() != null) {
					if (device.getName().contains("SYNC")) {
						if (AppLinkService.getInstance() == null) {

							Intent proxyIntent = new Intent(context,
									AppLinkService.class);
							proxyIntent.putExtras(intent);
							context.startService(proxyIntent);
						}
					}
				}

			} else if (action
					.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {             //stop proxy on disconnecting device.

				if (device.getName().contains("SYNC")) {
					if (AppLinkService.getInstance() != null) {
						Intent proxyIntent = new Intent(context,
								AppLinkService.class);
						proxyIntent.putExtras(intent);
						context.stopService(proxyIntent);
					}
				}

			}
			else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){            //stop proxy if bluetooth is turning off.
				FordLog.log("ACTION_STATE_CHANGED","ACTION_STATE_CHANGED");
				// The -1 default, used when the extra is absent, never equals STATE_TURNING_OFF,
				// so in that case nothing is stopped.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

				if (state == BluetoothAdapter.STATE_TURNING_OFF){
					if (AppLinkService.getInstance() != null) {
						Intent proxyIntent = new Intent(context,
								AppLinkService.class);
						proxyIntent.putExtras(intent);
						context.stopService(proxyIntent);
					}
				}
			}
			else if (action.equals(Intent.ACTION_BOOT_COMPLETED)){       //start proxy on boot completed if bluetooth is on
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if(bluetoothAdapter!=null && bluetoothAdapter.isEnabled()){
					Intent proxyIntent = new Intent(context,
							AppLinkService.class);
					proxyIntent.putExtras(intent);
					context.startService(proxyIntent);

				}
			}
			
			else if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
			{
			}			
		} catch (Exception ex) {
		}
	}
}
