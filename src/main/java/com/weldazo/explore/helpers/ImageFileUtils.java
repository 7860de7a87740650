package com.weldazo.explore.helpers;

import java.io.File;

public final class ImageFileUtils {

	public static String convertPngToJpg(String path) {
		File imgPng = new File(path);
		if (imgPng.getName() != null) {
			String[] split = imgPng.getName().split("\\.");
			if (split[split.length - 1].equals("png")) {
				File renamePngFile = new File(imgPng.getParent(),
						imgPng.getName());
				String filenameArray = imgPng.getName();
				int extensionPosition = filenameArray.lastIndexOf('.');
				filenameArray = extensionPosition > 0 ? filenameArray
						.substring(0, extensionPosition) : filenameArray;
				File toBeImgJpg = new File(imgPng.getParent(), filenameArray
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
