package eb.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * Copies the stream into the file, making missing parent folders, and closes the stream.
	 * Returns false when writing fails.
	 */
	public static boolean writeFile(String path, InputStream is) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			OutputStream os = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = is.read(buffer)) != -1;) {
					os.write(buffer, 0, n);
				}
			} finally {
				os.close();
				is.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
