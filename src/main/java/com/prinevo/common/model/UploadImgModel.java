/*
 * Response of upload/img. Its data is a plain string, not an object.
 */
package com.prinevo.common.model;

public class UploadImgModel extends CodeModel {

    private String data;

    public String getData() { return data; }
}
