/*
 * Screen that inflates activity_toast_test and wires its buttons to click listeners. The info,
 * notify, alert and sub_thread buttons share singleton listeners, while the four activity buttons
 * get launchers bound to this activity, immediate or delayed, with 0 and 1 choosing the direction.
 * A non-empty title extra paints the container blue, which marks an instance opened with that
 * extra.
 */
package com.kuaishou.android.toast.test;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.kwai.kibt.livepartner.game.R;

public class ToastTestActivity extends AppCompatActivity {

  public static Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_toast_test);

    // A missing extra yields null, which TextUtils.isEmpty treats like an empty string, so the
    // default background stays.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
      findViewById(R.id.container).setBackgroundColor(Color.BLUE);
    }

    findViewById(R.id.info).setOnClickListener(InfoClickListener.INSTANCE);
    findViewById(R.id.notify).setOnClickListener(NotifyClickListener.INSTANCE);
    findViewById(R.id.alert).setOnClickListener(AlertClickListener.INSTANCE);
    findViewById(R.id.sub_thread).setOnClickListener(SubThreadClickListener.INSTANCE);

    // 0 opens the next activity, 1 the previous one
    findViewById(R.id.next_activity).setOnClickListener(new ActivityLauncher(this, 0));
    findViewById(R.id.next_activity_delay).setOnClickListener(new DelayedActivityLauncher(this, 0));

    findViewById(R.id.prev_activity).setOnClickListener(new ActivityLauncher(this, 1));
    findViewById(R.id.prev_activity_delay).setOnClickListener(new DelayedActivityLauncher(this, 1));
  }
}
