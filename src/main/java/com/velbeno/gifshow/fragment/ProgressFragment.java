package com.velbeno.gifshow.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * A blocking progress dialog shown while a list loads.
 */
public class ProgressFragment extends DialogFragment {
}
