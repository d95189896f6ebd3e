/*
 * Request payload that pairs an employee id with a list of events, each event holding text content
 * and an event date kept as a plain string. The fields are public and are also exposed through
 * getters and setters, and nothing here checks or formats the values.
 */
package com.dravivex.ehr.ui.home.recruit.model;

import java.util.List;

public class AddEventReq {

    public String emp_id;
    public List<ObjectsBean> objects;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public List<ObjectsBean> getObjects() {
        return objects;
    }

    public void setObjects(List<ObjectsBean> objects) {
        this.objects = objects;
    }

    public static class ObjectsBean {
        public String content;
        public String event_dt;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEvent_dt() {
            return event_dt;
        }

        public void setEvent_dt(String event_dt) {
            this.event_dt = event_dt;
        }
    }
}
