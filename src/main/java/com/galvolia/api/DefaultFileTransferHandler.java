/*
 * Starts and cancels HTTP file transfers for Galvolia FileInfo objects. Downloads fetch the
 * FileInfo's URL into its path with resume and 10 retries. Uploads post the file as field "photo"
 * with auth, sender, uid and mid to Galvolia's upload URL. Each Http is stored as the FileInfo's
 * transfer context so Galvolia_onStopFileTransfer can cancel it, and it runs through a shared
 * queue. Active counts are raised here and lowered by DownloadListener and UploadListener when a
 * transfer ends.
 */
package com.galvolia.api;

import android.os.Bundle;

public final class DefaultFileTransferHandler implements Galvolia.FileTransferHandler {

	/**
	 * Shared by every instance; if it were null, each transfer would run directly through execute.
	 */
	private static Galvolia.HttpQueue httpQueue = new Galvolia.HttpQueue(4, 0);
	private int downloadCount = 0;
	private int uploadCount = 0;

	DefaultFileTransferHandler() {
		Galvolia.addListener(this);
	}

	private boolean startUpload(Galvolia.FileInfo finfo) {
		if(uploadCount >= 3 && !finfo.userInteraction)
			return false;

		long mid = finfo.mid;

		String url = Galvolia.getUploadUrl();
		if(!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
			return false;
		}

		Bundle bundle = new Bundle();
		bundle.putString("op", "upload");
		bundle.putString("auth", Galvolia.getUploadAuthToken());
		bundle.putString("sender", Galvolia.getAddress());
		bundle.putLong("uid", Galvolia.getUid());
		bundle.putLong("mid", mid);
		bundle.putInt("profile", 0);

		addUploadCount(1);

		Galvolia.Http http = new Galvolia.Http();
		http.url = url;
		http.postBundle = bundle;
		http.uploadFile = finfo.getPath();
		http.uploadFileField = "photo";
		http.other = finfo;
		finfo.setFileTransferContext(http);
		http.listener = new UploadListener(this);

		if(null != httpQueue) {
			httpQueue.queue(http);
		} else {
			http.execute();
		}

		return true;
	}

	private boolean startDownload(Galvolia.MessageParams params, Galvolia.FileInfo finfo) {
		if(params.origin != Galvolia.ORIGIN_REALTIME && !finfo.userInteraction)
			return false;

		addDownloadCount(1);

		String url = finfo.getUrl();

		if(!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
			return false;
		}

		Galvolia.Http http = new Galvolia.Http();
		http.url = url;
		http.downloadFile = finfo.getPath();
		http.resume = true;
		http.maxRetries = 10;
		http.other = finfo;

		finfo.setFileTransferContext(http);

		http.listener = new DownloadListener(this);

		if(null != httpQueue) {
			httpQueue.queue(http);
		} else {
			http.execute();
		}

		return true;
	}

	/**
	 * Returns true once a transfer is queued. It returns false for a download that is neither
	 * realtime nor user-initiated, for a URL that is not http or https, and for an automatic
	 * upload over the limit.
	 */
	public final boolean Galvolia_onStartFileTransfer(Galvolia.FileInfo finfo) {

		if (Galvolia.FileInfo.MODE_DOWNLOAD == finfo.mode) {
			if(finfo.getParams().origin != Galvolia.ORIGIN_REALTIME && !finfo.userInteraction)
				return false;

			// The count is raised before the URL check, so a rejected URL must lower it again to
			// keep the slot count right.
			addDownloadCount(1);

			String url = finfo.getUrl();

			if(!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
				addDownloadCount(-1);
				return false;
			}

			Galvolia.Http http = new Galvolia.Http();
			http.url = url;
			http.downloadFile = finfo.getPath();
			http.resume = true;
			http.maxRetries = 10;
			http.other = finfo;

			finfo.setFileTransferContext(http);

			http.listener = new DownloadListener(this);

			if(null != httpQueue) {
				httpQueue.queue(http);
			} else {
				http.execute();
			}

			return true;
		}

		finfo.getParams();
		boolean isPublishing = false;

		// With uploadCount at 3 and userInteraction false the upload is refused; user-initiated
		// uploads are never limited.
		if(uploadCount >= 3 && !finfo.userInteraction)
			return false;

		long mid = finfo.mid;

		String url = Galvolia.getUploadUrl();
		if(!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
			return false;
		}

		Bundle bundle = new Bundle();
		bundle.putString("op", "upload");
		bundle.putString("auth", Galvolia.getUploadAuthToken());
		bundle.putString("sender", Galvolia.getAddress());
		bundle.putLong("uid", Galvolia.getUid());
		bundle.putLong("mid", mid);
		// isPublishing is set false above and never changed, so profile is always 0 here.
		bundle.putInt("profile", (isPublishing)?1:0);

		// The count is raised only after every check has passed, so a refused upload leaves it
		// unchanged.
		addUploadCount(1);

		Galvolia.Http http = new Galvolia.Http();
		http.url = url;
		http.postBundle = bundle;
		http.uploadFile = finfo.getPath();
		http.uploadFileField = "photo";
		http.other = finfo;
		finfo.setFileTransferContext(http);
		http.listener = new UploadListener(this);

		if(null != httpQueue) {
			httpQueue.queue(http);
		} else {
			http.execute();
		}

		return true;

	}

	/**
	 * Returns true even when no transfer context exists; cancelling is left to the Http object.
	 */
	public final boolean Galvolia_onStopFileTransfer(Galvolia.FileInfo finfo) {

		Galvolia.Http http = (Galvolia.Http) finfo.getFileTransferContext();
		if(null != http) {
			http.cancel();
		}
		return true;
	}

	/**
	 * Synchronized so that concurrent adjustments from this class and the listeners cannot lose
	 * updates.
	 */
	public final synchronized int addDownloadCount(int a) {
		downloadCount += a;
		return downloadCount;
	}

	public final synchronized int addUploadCount(int a) {
		uploadCount += a;
		return uploadCount;
	}
}
