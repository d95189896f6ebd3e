package com.dravivex.common.sdk.entity;

import java.util.List;

/**
 * One node of an account's permission tree: a permission (codename) and whether the account has
 * it, with its sub-permissions as children.
 */
public class AccountAuthorityEntity {
    public int id;
    public String name;
    public String codename;
    public boolean has;
    public List<AccountAuthorityEntity> children;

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

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }

    public List<AccountAuthorityEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AccountAuthorityEntity> children) {
        this.children = children;
    }
}
