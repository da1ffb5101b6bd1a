/*
 * Writes a response body to a file when subscribed, reporting progress as a percentage. It then
 * compares the file's MD5 with the expected hash, if one was given. A completed write with a
 * matching or absent hash emits true, and a write error emits false. A mismatch deletes the file,
 * runs onComplete and emits nothing.
 */
package app.server.download;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.image.core.analysis.ImageUtils;
import app.server.callback.DownloadProgressCallback;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

public class ServerFileDownloader implements ObservableOnSubscribe<Boolean> {
	public final ResponseBody body;
	public final String path;
	public final DownloadProgressCallback progressListener;
	public final String expectedMd5;
	public final Runnable onComplete;

	public ServerFileDownloader(FontDownloader serverFont,
	                     ResponseBody resBody, String p,
	                     DownloadProgressCallback listener, String hash, Runnable end) {
		body = resBody;
		path = p;
		progressListener = listener;
		expectedMd5 = hash;
		onComplete = end;
	}

	@Override
	public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
		InputStream is = body.byteStream();
		// The total from the body is the divisor for every progress report below.
		long total = body.contentLength();

		FileOutputStream fos = null;
		boolean success = false;
		try {
			File saveFile = new File(path);
			fos = new FileOutputStream(saveFile);
			byte[] buff = new byte[1024];
			long sum = 0;
			int len;
			while ((len = is.read(buff)) != -1) {
				fos.write(buff, 0, len);
				sum += len;
				if (progressListener != null) {
					// Percent written. For example, 512 of 2048 bytes gives 25. sum is multiplied
					// before the division, so integer division keeps the percentage exact to the
					// unit.
					progressListener.onProgress((int) (sum * 100 / total));
				}
				long progress = 100 * sum / total;
			}
			// This line is reached only if the whole stream was copied without an IOException.
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// write save file exception
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// hashMismatch keeps the verdict, so the emit step below can tell a rejected file apart
		// from a write error.
		boolean hashMismatch = false;
		if (success && !TextUtils.isEmpty(expectedMd5)) {
			String saveFileHash = ImageUtils.getMD5Checksum(path);
			Log.d("Server Font", "Server Font fontHash " + expectedMd5 + ", saveFileHash " + saveFileHash);
			// A null or empty checksum counts as a mismatch.
			boolean isMD5Equal = !TextUtils.isEmpty(saveFileHash) && saveFileHash.equals(expectedMd5);
			if (!isMD5Equal) {
				// The rejected file is removed before onComplete runs, so onComplete never finds
				// the rejected file at the path.
				FileUtils.INSTANCE.deleteFile(path);
				if (onComplete != null) {
					onComplete.run();
				}
				hashMismatch = true;
			}
		}
		if (success) {
			// 校验失败时不发出结果
			if (!hashMismatch) {
				emitter.onNext(true);
			}
		} else {
			// A write error emits false, letting the subscriber report the failure.
			emitter.onNext(false);
		}
	}

}
