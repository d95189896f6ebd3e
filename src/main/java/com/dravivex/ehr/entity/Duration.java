package com.dravivex.ehr.entity;

import java.io.Serializable;

/**
 * A filter range sent as {"gte": .., "lte": ..}; -1 marks an open end.
 */
public class Duration implements Serializable {

    public int gte = -1;
    public int lte = -1;

    public int getGte() {
        return gte;
    }

    public void setGte(int gte) {
        this.gte = gte;
    }

    public int getLte() {
        return lte;
    }

    public void setLte(int lte) {
        this.lte = lte;
    }
}
