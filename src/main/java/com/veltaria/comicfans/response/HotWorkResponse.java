/*
 * Parses an array payload into a list of HotWorkDTO, or an object payload into a single HotWorkDTO
 * carrying only pid and pname.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.HotWorkDTO;
import com.veltaria.comicfans.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HotWorkResponse extends ApiResponse {

	private List<HotWorkDTO> hotWorks;
	HotWorkDTO hotWork;
	
	public final List<HotWorkDTO> getHotWorks() {
		return hotWorks;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		// The list is created before the null check, so a call with a null array still leaves an
		// empty list.
		hotWorks = new ArrayList<HotWorkDTO>();
		
		if(array != null){
			for (int i = 0; i < array.length(); i++) {
				LogUtils.log("count", String.valueOf(array.length()));
				// This local shadows the hotWork field, which only parseObject sets.
				HotWorkDTO hotWork = new HotWorkDTO();
				try {
					// A failing element is still added to the list, partly filled, instead of
					// being dropped.
					hotWork.parse(array.getJSONObject(i));
					LogUtils.log("feed_id", hotWork.getFeedId());
					LogUtils.log("uid", hotWork.getUid());
				} catch (JSONException e) {
					e.printStackTrace();				
				} catch (Exception e) {
					e.printStackTrace();
				}				
				hotWorks.add(hotWork);
			}
		}
	}
	
	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		hotWork = new HotWorkDTO();
		// A missing pid or pname becomes an empty string.
		hotWork.setPid(jsonObject.optString("pid", ""));
		hotWork.setPname(jsonObject.optString("pname", ""));
	}
	
	public final HotWorkDTO getHotWork() {
		return hotWork;
	}
}
