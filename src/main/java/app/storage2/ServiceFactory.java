/*
 * A ValueHolder whose getValue builds a new object on every call, chosen by kind: 0 gives a
 * FileManager, 1 an InitModuleManager, and any other value an AlbumPluginImpl.
 */
package app.storage2;

import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.velbeno.gifshow.album.AlbumPluginImpl;

import app.device.InitModuleManager;
import value.ValueHolder;

public final class ServiceFactory extends ValueHolder {
    public final int kind;

    public ServiceFactory(int kindVal) {
        this.kind = kindVal;
    }

    @Override
    public Object getValue() {
        switch (kind) {
            case 0:
                return new FileManager();
            case 1:
                return new InitModuleManager();
            // Negative values and any value above 1 also land here.
            default:
                return new AlbumPluginImpl();
        }
    }
}
