/*
 * Bean pairing a document's id with its name; the id is a primitive int, so one never set reads 0
 * rather than null.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.items;

/**
 * A document the order can be made on.
 */
public class DokumentiItems {

    private int id;
    private String name;

    public DokumentiItems() {
    }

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
