/*
 * Pairs a full path with a relative path, both null until set. It implements Serializable so it
 * can pass through Java serialization.
 */
package com.ixtania.bean;

import java.io.Serializable;

public class UploadData implements Serializable {
    String fullPath;
    String relativePath;

    public String getFullPath() {
        return fullPath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }
}
