package com.velbeno.gifshow.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the album screens.
 */
public class BaseKsaActivity extends AppCompatActivity {
}
