/*
 * Snapshot of a file's name and path taken once at construction; a later rename of the file does
 * not update it.
 */
package com.zendetor.job.pathselector.entity;

import java.io.File;

public class FileBean {
    private final String name;
    private final String path;

    public FileBean(File file) {
        name = file.getName();
        path = file.getPath();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
