package live;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Toast;

import com.kwai.kibt.livepartner.game.R;

/**
 * Follows whether a wired or Bluetooth headset is connected during a live; when one gets
 * connected, tells the streamer to keep using it so the stream carries no echo.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    public boolean connected;

    public HeadsetReceiver(boolean connected) {
        this.connected = connected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean nowConnected = connected;
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            nowConnected = intent.getIntExtra("state", 0) == 1;
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            nowConnected = false;
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            nowConnected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    == BluetoothProfile.STATE_CONNECTED;
        }
        if (nowConnected && !connected) {
            Toast.makeText(context, R.string.tip_use_headset, Toast.LENGTH_LONG).show();
        }
        connected = nowConnected;
    }
}
