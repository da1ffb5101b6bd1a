/*
 * Adds a list of ResponseFontPackage objects to BaseResponse; the list is returned as stored, null
 * until set.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponseFontPackages extends BaseResponse {

	/**
	 * list package
	 */
	private List<ResponseFontPackage> packages;

	public List<ResponseFontPackage> getPackages() {
		return packages;
	}

	public void setPackages(List<ResponseFontPackage> packages) {
		this.packages = packages;
	}
}
