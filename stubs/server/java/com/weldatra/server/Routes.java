package com.weldatra.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The service codes the backend answers. Each area file registers its codes here, one line a
 * code: {@link #open} for codes anyone may call, {@link #user} for codes that need a logged-in
 * account (their Call has an account).
 */
public class Routes {

    /** One service code's work: returns the answer's data, or throws ApiError. */
    public interface Service {
        Object call(Call call);
    }

    static final class Route {
        final boolean login;
        final Service service;

        Route(boolean login, Service service) {
            this.login = login;
            this.service = service;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    public void open(String code, Service service) {
        put(code, new Route(false, service));
    }

    public void user(String code, Service service) {
        put(code, new Route(true, service));
    }

    /** Serves a code another area registers too: the calls that carry param is go to service. */
    public void share(String code, String param, Service service) {
        Route other = routes.get(code);
        routes.put(code, new Route(true, c -> other == null || c.param(param) != null ? service.call(c) : other.service.call(c)));
    }

    Route get(String code) {
        return routes.get(code);
    }

    private void put(String code, Route route) {
        if (routes.put(code, route) != null) {
            throw new IllegalStateException("service code registered twice: " + code);
        }
    }
}
