package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * A warehouse, returned from the warehouse picker under the "entity" extra.
 */
public class DWarehouse implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
