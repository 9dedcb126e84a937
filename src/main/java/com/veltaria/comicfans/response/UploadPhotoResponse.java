/*
 * Builds an UploadPhotoDTO from the attach_id and name strings of an object payload, using empty
 * strings for missing keys.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.UploadPhotoDTO;

import org.json.JSONObject;

public final class UploadPhotoResponse extends ApiResponse {
	UploadPhotoDTO uploadPhoto;
	
	public final UploadPhotoDTO getUploadPhoto() {
		return uploadPhoto;
	}
	
	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		uploadPhoto = new UploadPhotoDTO();
		uploadPhoto.setAttachId(jsonObject.optString("attach_id", ""));
		uploadPhoto.setName(jsonObject.optString("name", ""));
	}
}
