package com.galvolia.api;

final class DownloadListener implements Galvolia.HttpListener {

	final DefaultFileTransferHandler handler;

	DownloadListener(DefaultFileTransferHandler h) {
		handler = h;
	}

	public final boolean Galvolia_onHttpProgress(Galvolia.Http http, int op, int progress) {
		Galvolia.FileInfo finfo = (Galvolia.FileInfo) http.other;
		int status = finfo.getStatus();

		/* an existing STATUS_RETRYLATER is kept unless the transfer reached 100 */
		if (100 == progress || Galvolia.FileInfo.STATUS_RETRYLATER != status) {
			if (progress < 0)
				status = Galvolia.FileInfo.STATUS_RETRYLATER;
			else
				status = Galvolia.FileInfo.STATUS_INPROGRESS;
		}

		Galvolia.updateFileTransferProgress(finfo, progress, status);

		// Releases the download slot on completion or once the status is no longer in progress.
		if (100 == progress || Galvolia.FileInfo.STATUS_INPROGRESS != status) {
			handler.addDownloadCount(-1);
		}

		return (100 == progress || Galvolia.FileInfo.STATUS_INPROGRESS == status);

	}
}
