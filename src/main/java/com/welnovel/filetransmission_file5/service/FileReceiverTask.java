package com.welnovel.filetransmission_file5.service;

import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.utils.Md5Util;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Receives one file from a FileSenderTask into saveDir, then checks its size and MD5 against the
 * FileTransfer; a file that fails the check is deleted. The port is bound in the constructor, so a
 * sender may connect as soon as the task exists. close() ends it at any point.
 */
public class FileReceiverTask implements Runnable {

    public static final int PORT = 8989;

    private final File saveDir;

    private final OnTransferChangeListener listener;

    private final ServerSocket serverSocket;

    private volatile Socket socket;

    public FileReceiverTask(File saveDir, OnTransferChangeListener listener) throws IOException {
        this.saveDir = saveDir;
        this.listener = listener;
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(PORT));
    }

    @Override
    public void run() {
        FileTransfer fileTransfer = null;
        File file = null;
        try (ServerSocket server = serverSocket; Socket client = server.accept()) {
            socket = client;
            ObjectInputStream in = new ObjectInputStream(client.getInputStream());
            fileTransfer = (FileTransfer) in.readObject();
            listener.onReceiveFileTransfer(fileTransfer);
            saveDir.mkdirs();
            // Only the name part is used, so the sender cannot write outside saveDir.
            file = new File(saveDir, new File(fileTransfer.getFileName()).getName());
            fileTransfer.setFilePath(file.getAbsolutePath());
            listener.onStartTransfer(fileTransfer);
            try (OutputStream out = new FileOutputStream(file)) {
                FileSenderTask.copy(in, out, fileTransfer, listener);
            }
            listener.onStartComputeMD5(fileTransfer);
            if (file.length() != fileTransfer.getFileSize() || !Md5Util.getMD5(file).equals(fileTransfer.getMd5())) {
                throw new IOException("文件校验失败");
            }
            listener.onTransferSucceed(fileTransfer);
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            listener.onTransferFailed(fileTransfer, e);
        }
    }

    public void close() {
        try {
            serverSocket.close();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
