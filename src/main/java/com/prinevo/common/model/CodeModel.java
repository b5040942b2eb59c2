/*
 * Status and message that every response model inherits from the JSON.
 */
package com.prinevo.common.model;

public class CodeModel {

    private String status;
    private String message;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
