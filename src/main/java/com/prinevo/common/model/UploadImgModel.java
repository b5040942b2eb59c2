package com.prinevo.common.model;

/**
 * Answer of an image upload: data is the uploaded image's URL.
 */
public class UploadImgModel extends CodeModel {

    private String data;

    public String getData() {
        return data;
    }
}
