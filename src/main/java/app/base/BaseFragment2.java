/*
 * Declares an empty abstract base for framework Fragment subclasses; it adds no members.
 */
package app.base;

import android.app.Fragment;

public abstract class BaseFragment2 extends Fragment {}
