package com.galvolia.api;

final class DownloadListener implements Galvolia.HttpListener {

	final DefaultFileTransferHandler handler;

	DownloadListener(DefaultFileTransferHandler h) {
		handler = h;
	}

	public final boolean Galvolia_onHttpProgress(Galvolia.Http http, int op, int progress) {
		Galvolia.FileInfo finfo = (Galvolia.FileInfo) http.other;
		int status = finfo.getStatus();

		/* an existing status 2 is kept unless the transfer reached 100 */
		if (100 == progress || 2 != status) {
			if (progress < 0)
				status = 2;
			else
				status = 1;
		}

		Galvolia.updateFileTransferProgress(finfo, progress, status);

		// Releases the download slot on completion or once the status is no longer 1.
		if (100 == progress || 1 != status) {
			handler.addDownloadCount(-1);
		}

		return (100 == progress || 1 == status);

	}
}
