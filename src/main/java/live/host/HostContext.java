/*
 * Exposes a host's enabled, visible and active flags, its state, its Context and keyed lookups.
 */
package live.host;

import android.content.Context;

public interface HostContext {
	boolean isEnabled();

	boolean isVisible();

	int getState();
	
	boolean isActive();

	Context getContext();

	Object lookup(Object host, String key);
}
