package com.dravivex.ehr.event;

import com.dravivex.common.sdk.entity.EmployeeDataType;

/**
 * Events that ask for files to be uploaded.
 */
public class UploadEvent {

    /**
     * One local file of an employee's document type, to be uploaded.
     */
    public static class EmployeeDataTypeUploadEvent {
        public final String employeeId;
        public final EmployeeDataType dataType;
        public final String url;
        public final String path;

        public EmployeeDataTypeUploadEvent(String employeeId, EmployeeDataType dataType, String url, String path) {
            this.employeeId = employeeId;
            this.dataType = dataType;
            this.url = url;
            this.path = path;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public EmployeeDataType getDataType() {
            return dataType;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }
    }
}
