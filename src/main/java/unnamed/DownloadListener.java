package unnamed;

/**
 * Told by ImageLoader when a download ends: status 1 with the image, or 0 when it failed.
 */
public interface DownloadListener {
    public void onDownloadResult(int status, Object data);
}
