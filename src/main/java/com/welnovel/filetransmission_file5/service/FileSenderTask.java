package com.welnovel.filetransmission_file5.service;

import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.utils.Md5Util;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends one file to a FileReceiverTask: the FileTransfer (with the MD5 filled in) and then the
 * file's bytes, both through one ObjectOutputStream. Cancelling its Future stops the copy loop,
 * which closes the socket.
 */
public class FileSenderTask implements Runnable {

    private final FileTransfer fileTransfer;

    private final String address;

    private final OnTransferChangeListener listener;

    public FileSenderTask(FileTransfer fileTransfer, String address, OnTransferChangeListener listener) {
        this.fileTransfer = fileTransfer;
        this.address = address;
        this.listener = listener;
    }

    @Override
    public void run() {
        try (Socket socket = new Socket()) {
            listener.onStartComputeMD5(fileTransfer);
            File file = new File(fileTransfer.getFilePath());
            fileTransfer.setMd5(Md5Util.getMD5(file));
            // Reported before connecting, so that a receiver that cannot be reached still ends a
            // started transfer with onTransferFailed.
            listener.onStartTransfer(fileTransfer);
            socket.connect(new InetSocketAddress(address, FileReceiverTask.PORT), 10000);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(fileTransfer);
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out, fileTransfer, listener);
            }
            out.flush();
            listener.onTransferSucceed(fileTransfer);
        } catch (Exception e) {
            listener.onTransferFailed(fileTransfer, e);
        }
    }

    /**
     * Copies in to the end, reporting progress each time the percentage of
     * fileTransfer.getFileSize() changes. Shared by both tasks.
     */
    static void copy(InputStream in, OutputStream out, FileTransfer fileTransfer,
                     OnTransferChangeListener listener) throws IOException, InterruptedException {
        long total = fileTransfer.getFileSize();
        long transferred = 0;
        long start = System.currentTimeMillis();
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            if (Thread.interrupted()) {
                throw new InterruptedException("传输已取消");
            }
            out.write(buffer, 0, len);
            transferred += len;
            int progress = total == 0 ? 100 : (int) (transferred * 100 / total);
            if (progress != lastProgress) {
                lastProgress = progress;
                long millis = Math.max(System.currentTimeMillis() - start, 1);
                double speed = transferred / 1024.0 / (millis / 1000.0);
                listener.onProgressChanged(fileTransfer, total, progress, speed, transferred,
                        (total - transferred) / 1024.0 / speed, millis / 1000);
            }
        }
    }
}
