package com.galvolia.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class UploadListener implements Galvolia.HttpListener {

	final DefaultFileTransferHandler handler;

	UploadListener(DefaultFileTransferHandler h) {
        handler = h;
    }

    public final boolean Galvolia_onHttpProgress(Galvolia.Http http, int op, int progress) {
		Galvolia.FileInfo finfo = (Galvolia.FileInfo) http.other;

		// On completion of the reply (STATE_DOWNLOAD), it must be JSON with a non-empty "url" and
		// result true. Otherwise STATUS_FAILED is reported, the upload slot is released and false is
		// returned.
		if (100 == progress && Galvolia.Http.STATE_DOWNLOAD == op) {
			String result = http.getDataString();

			boolean success = false;
			String url = null;

			try {
				JSONObject jObject = new JSONObject(result);
				url = jObject.getString("url");
				success = jObject.getBoolean("result");
			} catch (Exception e) {

			}

			if (TextUtils.isEmpty(url) || !success) {
				Galvolia.updateFileTransferProgress(finfo, -1, Galvolia.FileInfo.STATUS_FAILED);
				handler.addUploadCount(-1);
				return false;
			}
			finfo.setUrl(url);
		}

		int status = finfo.getStatus();

		/* an existing STATUS_RETRYLATER is kept unless the transfer reached 100 */
		if (100 == progress || Galvolia.FileInfo.STATUS_RETRYLATER != status) {
			if (progress < 0)
				status = Galvolia.FileInfo.STATUS_RETRYLATER;
			else
				status = Galvolia.FileInfo.STATUS_INPROGRESS;
		}

		// Progress of 100 or more is passed on only as the final 100 of the reply.
		if (progress >= 100 && (100 != progress || Galvolia.Http.STATE_DOWNLOAD != op)) {
		} else {
			Galvolia.updateFileTransferProgress(finfo, progress, status);
		}

		// Releases the upload slot on completion or once the status is no longer in progress.
		if ((100 == progress && Galvolia.Http.STATE_DOWNLOAD == op) || Galvolia.FileInfo.STATUS_INPROGRESS != status) {
			handler.addUploadCount(-1);
		}

		return (100 == progress && Galvolia.Http.STATE_DOWNLOAD == op || Galvolia.FileInfo.STATUS_INPROGRESS == status);
	}

}
