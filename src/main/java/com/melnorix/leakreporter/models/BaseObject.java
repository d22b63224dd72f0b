/*
 * Base model with placeholder members: every getter returns null, and every setter and
 * configureParsing discard their argument, so nothing is stored unless a subclass overrides them.
 */
package com.melnorix.leakreporter.models;

import java.util.Date;

import org.json.JSONObject;

public class BaseObject {

    public Long getId() {
        return null;
    }

    public void setId(Long id) {
    }

    public Date getCreatedAt() {
        return null;
    }

    public void setCreatedAt(Date createdAt) {
    }

    public Date getDeletedAt() {
        return null;
    }

    public void setDeletedAt(Date deletedAt) {
    }

    public Date getUpdatedAt() {
        return null;
    }

    public void setUpdatedAt(Date updatedAt) {
    }

    public void configureParsing(JSONObject result) {
    }
}
