package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * A company the register screen picks, returned from its picker under the "entity" extra.
 */
public class DCompany implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
