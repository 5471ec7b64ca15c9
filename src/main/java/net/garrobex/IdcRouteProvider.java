package net.garrobex;

import com.google.common.base.Optional;

/**
 * Names the IDC that serves a region, if it knows one.
 */
public interface IdcRouteProvider {
    Optional<String> resolve(String region);
}
