package com.prinevo.common.model;

/**
 * The server's answer: status "0" for success, else a message to show.
 */
public class CodeModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
