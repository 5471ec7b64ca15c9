/*
 * Gives stag a constructor for CDNUrl arrays; the returned array is typed as CDNUrl, so storing
 * any other object in it throws ArrayStoreException.
 */
package app.adapters;

import com.vimeo.stag.KnownTypeAdapters;
import com.velbeno.gifshow.entity.FamilyInfo$TypeAdapter;
import com.velbeno.gifshow.model.CDNUrl;

public class FamilyInfoArrayFactoryE implements KnownTypeAdapters.PrimitiveArrayConstructor {
    public FamilyInfoArrayFactoryE(FamilyInfo$TypeAdapter $outer) {
    }

    @Override
    public Object[] construct(int size) {
        return new CDNUrl[size];
    }
}
