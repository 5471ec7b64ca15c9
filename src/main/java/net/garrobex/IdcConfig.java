package net.garrobex;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The region info: IDC routes from the server or the bundled file, and the providers asked, in
 * order, which IDC serves a region.
 */
public class IdcConfig {
    @SerializedName("routes")
    public List<IdcRoute> routes = new ArrayList<>();
    public transient List<IdcRouteProvider> routeProviders = new ArrayList<>();

    public List<IdcRoute> getRoutes() {
        return routes == null ? new ArrayList<>() : routes;
    }

    public List<IdcRouteProvider> getRouteProviders() {
        return routeProviders == null ? new ArrayList<>() : routeProviders;
    }

    public static boolean isEmpty(IdcConfig config) {
        return config.getRoutes().isEmpty();
    }
}
