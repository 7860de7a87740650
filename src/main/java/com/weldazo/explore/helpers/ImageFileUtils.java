/*
 * Renames a file ending in .png to the same name ending in .jpg, in the same folder, and returns
 * the new path. Other paths come back unchanged, and the file's bytes are not re-encoded.
 */
package com.weldazo.explore.helpers;

import java.io.File;

public final class ImageFileUtils {

	public static String convertPngToJpg(String path) {
		File imgPng = new File(path);
		if (imgPng.getName() != null) {
			String[] split = imgPng.getName().split("\\.");
			// The check is case-sensitive, so photo.PNG is left as it is; "/a/photo.png" becomes
			// "/a/photo.jpg".
			if (split[split.length - 1].equals("png")) {
				File renamePngFile = new File(imgPng.getParent(),
						imgPng.getName());
				String baseName = imgPng.getName();
				int extensionPosition = baseName.lastIndexOf('.');
				baseName = extensionPosition > 0 ? baseName
						.substring(0, extensionPosition) : baseName;
				File toBeImgJpg = new File(imgPng.getParent(), baseName
						+ ".jpg");
				renamePngFile.renameTo(toBeImgJpg);
				return toBeImgJpg.getPath();
			}else{
				return path;
			}

		} else {
			return path;
		}
	}

}
