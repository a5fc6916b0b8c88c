package com.welnovel.filetransmission_file5.utils.transfer;

import com.welnovel.filetransmission_file5.entitys.FileTransfer;

/**
 * Events of one transfer. They are called on the task's worker thread.
 */
public interface OnTransferChangeListener {

    void onStartComputeMD5(FileTransfer fileTransfer);

    void onStartTransfer(FileTransfer fileTransfer);

    /** Receiving side only: the description of the incoming file has arrived. */
    void onReceiveFileTransfer(FileTransfer fileTransfer);

    /**
     * @param progress      0..100
     * @param transferSpeed average speed in KB/s
     * @param remainSeconds estimated seconds left at that speed
     */
    void onProgressChanged(FileTransfer fileTransfer, long totalSize, int progress, double transferSpeed,
                           long transferredSize, double remainSeconds, long consumeSeconds);

    void onTransferSucceed(FileTransfer fileTransfer);

    /** fileTransfer is null when the receiver failed before the description arrived. */
    void onTransferFailed(FileTransfer fileTransfer, Exception e);
}
