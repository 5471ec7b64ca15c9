/*
 * Looks up an IdcRoute for a key and reports whether lookups can work.
 */
package app.idc;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import net.garrobex.IdcRoute;

public interface IdcResolver {
    Optional<IdcRoute> resolveIdc(@NonNull String idc);
    boolean isAvailable();
}
