package app.idc;

import annotation.NonNull2;

import com.google.common.base.Optional;

import net.garrobex.IdcRoute;

/**
 * Looks up an optional route for a non-null name.
 */
public interface IdcResolver {
    Optional<IdcRoute> resolveIdc(@NonNull2 String idc);
    boolean isAvailable();
}
