// Stands in for io.github.lizhangqu:coreprogress's ProgressUIListener (not served by Maven Central): download progress reported on the main thread.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {

    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
