/*
 * Filter for findTopDialogFragment: fragments for which isExcluded returns true are skipped.
 */
package com.kwai.library.widget.popup.common;

import androidx.fragment.app.Fragment;

public interface TopFragmentExcludedListener {
  boolean isExcluded(Fragment fragment);
}
