/*
 * Creates a CDNUrl array of the size stag asks for; construct(3) yields a CDNUrl[3] of nulls for
 * the adapter to fill.
 */
package app.adapters;

import com.vimeo.stag.KnownTypeAdapters;
import com.velbeno.gifshow.entity.FamilyInfo$TypeAdapter;
import com.velbeno.gifshow.model.CDNUrl;

public class FamilyInfoArrayFactoryG implements KnownTypeAdapters.PrimitiveArrayConstructor {
    public FamilyInfoArrayFactoryG(FamilyInfo$TypeAdapter $outer) {
    }

    @Override
    public Object[] construct(int size) {
        return new CDNUrl[size];
    }
}
