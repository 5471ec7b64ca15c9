/*
 * Implements HostContext by forwarding every call to a swappable delegate, with one shared
 * instance held in InstanceHolder. The delegate must be assigned before any call, since each
 * method dereferences it directly and a null delegate throws NullPointerException.
 */
package live.host;

import android.content.Context;

public class DelegatingHostContext implements HostContext {

	public HostContext delegate;


	public static class InstanceHolder {
		/**
		 * Created when InstanceHolder is first accessed; the field is not final, so it can be
		 * replaced.
		 */
		public static DelegatingHostContext INSTANCE = new DelegatingHostContext();
	}


	@Override
	public Object lookup(Object host, String key) {
		return this.delegate.lookup(host, key);
	}


	@Override
	public boolean isEnabled() {
		return this.delegate.isEnabled();
	}

	@Override
	public boolean isVisible() {
		return this.delegate.isVisible();
	}
	
	@Override
	public int getState() {
		return this.delegate.getState();
	}
	
	@Override
	public boolean isActive() {
		return this.delegate.isActive();
	}

	@Override
	public Context getContext() {
		return this.delegate.getContext();
	}


}
