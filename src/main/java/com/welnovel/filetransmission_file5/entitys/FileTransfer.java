package com.welnovel.filetransmission_file5.entitys;

import java.io.File;
import java.io.Serializable;

/**
 * Describes one file being transferred. The sender writes it ahead of the file's bytes; on the
 * receiving side filePath is replaced by the path of the saved copy.
 */
public class FileTransfer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;

    private String fileName;

    private long fileSize;

    private String md5;

    private String senderName;

    public FileTransfer(File file) {
        filePath = file.getAbsolutePath();
        fileName = file.getName();
        fileSize = file.length();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @Override
    public String toString() {
        return "FileTransfer{fileName='" + fileName + "', filePath='" + filePath + "', fileSize=" + fileSize
                + ", md5='" + md5 + "', senderName='" + senderName + "'}";
    }
}
