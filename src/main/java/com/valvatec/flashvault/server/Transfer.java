package com.valvatec.flashvault.server;

/**
 * Result of moving one file: progress is the count of files done so far (1-based).
 */
public class Transfer {

    private int progress;
    private boolean isTransferred;
    private String message;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isTransferred() {
        return isTransferred;
    }

    public void setTransferred(boolean transferred) {
        isTransferred = transferred;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
