package com.weldatra.green.entity;

/**
 * Answer of a file upload: the id the server gave the stored file.
 */
public class UploadFileResult {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
