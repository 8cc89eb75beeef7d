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

		// On completion of op 1, the reply must be JSON with a non-empty "url" and result true.
		// Otherwise status 3 is reported, the upload slot is released and false is returned.
		if (100 == progress && 1 == op) {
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
				Galvolia.updateFileTransferProgress(finfo, -1, 3);
				handler.addUploadCount(-1);
				return false;
			}
			finfo.setUrl(url);
		}

		int status = finfo.getStatus();

		/* an existing status 2 is kept unless the transfer reached 100 */
		if (100 == progress || 2 != status) {
			if (progress < 0)
				status = 2;
			else
				status = 1;
		}

		// Progress of 100 or more is passed on only as the final 100 of op 1.
		if (progress >= 100 && (100 != progress || 1 != op)) {
		} else {
			Galvolia.updateFileTransferProgress(finfo, progress, status);
		}

		// Releases the upload slot on completion or once the status is no longer 1.
		if ((100 == progress && 1 == op) || 1 != status) {
			handler.addUploadCount(-1);
		}

		return (100 == progress && 1 == op || 1 == status);
	}

}
